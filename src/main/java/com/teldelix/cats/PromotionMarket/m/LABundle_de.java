/*
 * German table for the promotion market strings, served through LABundle's lookups when the bundle
 * resolves to this class; its rows follow the default table's order, and rows 1 and 3 keep the
 * same text.
 */
package com.teldelix.cats.PromotionMarket.m;

public class LABundle_de extends LABundle {

    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "Code:"},
        {"", "Unterstützung Markt Code"},
        {"", "Name:"},
        {"", "Unterstützung Markt Name"},
        {"", "Notizen:"},
        {"", "Notizen über den Promotion Markt"},
        {"", "Unterstützung Markt Katalog"},
        {"", "Es gibt mindestens ein verkäufer der auf diese verkäufer region hinweist."},
    };

    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
