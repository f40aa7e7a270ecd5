/*
 * German label rows for the SyncLog catalog. ResourceBundle picks this subclass for German locales
 * by its _de suffix. The inherited getLAString methods then index this array in place of the
 * default rows, so row order must match LABundle.
 */
package com.teldelix.cats.SyncLog.m;

public class LABundle_de extends LABundle {

    private Object[][] germanContents = {

             { "", "Zero not used" },

             { "", "Zero not used" },

             { "", "Laden" },

             { "", "Laden nummer" },

             { "", "SyncLog Date" },

             { "", "Synchronsiert log war betroffen" },

             { "", "Eingabe Art" },

             { "", "Synchronisiert log eingabe art" },

             { "", "Handlung" },

             { "", "Handlung Details" },

        { "", "Status" },

        { "", "Status einzelheiten" },

        { "", "Synchronisiert Log Katlaog" }
    };

    @Override
    protected Object[][] getContents() {
        return germanContents;
    }

}
