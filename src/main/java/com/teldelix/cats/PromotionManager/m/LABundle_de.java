/*
 * Provides German text for the promotion manager strings; the rows keep LABundle's order since
 * every caller reads them by position.
 */
package com.teldelix.cats.PromotionManager.m;

public class LABundle_de extends LABundle {
    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "Code:"},
        {"", "Unterstützung Manager" + " Code"},
        {"", "Name:"},
        {"", "Unterstützung Manager" + " Name"},
        {"", "Notizen:"},
        {"", "Notizen über den" + " Promotion Manager"},
        {"", "Unterstützung Manager Katalog"},
        {"", "Es gibt mindestens ein verkäufer der auf diese verkäufer region hinweist."},
    };

    @Override
    protected Object[][] getContents() {
	return germanContents;
    }
}
