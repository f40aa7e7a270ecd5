/*
 * Provides the Italian table; some rows remain in English. Each row keeps its LABundle position
 * for index lookups.
 */
package com.teldelix.cats.PromotionManager.m;

//italian
public class LABundle_it extends LABundle {
    private Object[][] italianContents = {
        {"", "Zero not used"},
        {"", "Codice:"},
        {"", "Promotion Manager Code"},
        {"", "Nome:"},
        {"", "Promotion Manager Name"},
        {"", "Note"},
        {"", "Notes about the Promotion Manager"},
        {"", "Promotion Manager Catalog"},
        {"", "C'è almeno un fornitore che fa riferimento a questa regione fornitore."},
    };

    @Override
    protected Object[][] getContents() {
	return italianContents;
    }
}
