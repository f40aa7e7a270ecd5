/*
 * Holds the German table of eight entries, indexed like LABundle's. The getContents override makes
 * LABundle's static lookups read this array when getBundle selects this class.
 */
package com.qualavan.autoemail;

/**
 * German LATTE language resources.
 */
public class LABundle_de extends LABundle {
    private Object[][] contents = {
        {"", "Zero not used"},               // 0
        {"", "Von:"},                        // 1
        {"", "To:"},                         // 2
        {"", "Gegenstand"},                  // 3
        {"", "Senden"},                      // 4
        {"", "XpertMail (tm)"},              // 5
        {"", "Abbrechen"},                   // 6
        {"", "Attachments:"},                // 7
    };

    protected Object[][] getContents() { return contents; }
}
