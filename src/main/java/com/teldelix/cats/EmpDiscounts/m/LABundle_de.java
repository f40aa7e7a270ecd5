/*
 * German table for the catalog, using the same eleven slots as the base, with slot 0 unused, and
 * picked by ResourceBundle for a German bundle locale.
 */
package com.teldelix.cats.EmpDiscounts.m;

public class LABundle_de extends LABundle {
    private Object[][] contents = { { "", "Zero not used" }, { "", "Mitarbeiter Rabatte Katalog" }, { "", "Rabatt %" }, { "", "Maximum rabatt f\u00fcr diese abteilung bei dieser grzooe" }, { "", "Rabatt Gruppe:" }, { "", "Name von Angestellten Rabatt Gruppe" }, { "", "Abteilung:" }, { "", "Name von Abteilung" }, { "", "Mitarbeiter Rabatte Katalgo" }, { "", "Rabatt Gruppe" }, { "", "Abteilung" } };
    
    @Override
    protected Object[][] getContents() {
        return this.contents;
    }
    
}
