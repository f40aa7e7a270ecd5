/*
 * Provides the Italian table; only some rows are translated and the rest keep English text. Rows
 * stay at LABundle's positions because lookups go by index.
 */
package com.teldelix.cats.PromotionDistribution.m;

//italian
public class LABundle_it extends LABundle {
    private Object[][] italianContents = {
        {"", "Zero not used"},
        {"", "Codice:"},
        {"", "Promotion Distribution Code"},
        {"", "Nome:"},
        {"", "Name of the promotion distribution"},
        {"", "Note"},
        {"", "Notes about the promotion distribution"},
        {"", "Promotion Distribution Catalog"},
        {"", "C'è almeno un fornitore che fa riferimento a questa regione fornitore."},
    };

    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
