/*
 * Provides German text for the promotion distribution strings; getContents returns this table when
 * ResourceBundle selects this class. Rows must stay at LABundle's positions because callers read
 * them by index.
 */
package com.teldelix.cats.PromotionDistribution.m;

public class LABundle_de extends LABundle {
    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "Code:"},
        {"", "Unterstützung Verteilung" + " Code"},
        {"", "Name:"},
        {"", "Name von der" + " Promotion Distribution"},
        {"", "Notizen:"},
        {"", "Notizen über die" + " promotion distribution"},
        {"", "Unterstützung Verteilung Katalog"},
        {"", "Es gibt mindestens ein verkäufer der auf diese verkäufer region hinweist."},
    };

    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
