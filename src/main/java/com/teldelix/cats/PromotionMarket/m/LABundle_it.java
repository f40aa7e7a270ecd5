/*
 * Italian table for the promotion market strings, in the default row order; rows 1, 3, 5 and 8 are
 * Italian, and the English rows are returned as they are because lookups fall back only on empty
 * text.
 */
package com.teldelix.cats.PromotionMarket.m;

public class LABundle_it extends LABundle {

    private Object[][] italianContents = {
        {"", "Zero not used"},
        {"", "Codice:"},
        {"", "Promotion Market Code"},
        {"", "Nome:"},
        {"", "Promotion Market Name"},
        {"", "Note"},
        {"", "Notes about the Promotion Market"},
         {"", "Promotion Market Catalog"},
        {"", "C'è almeno un fornitore che fa riferimento a questa regione fornitore."},
    };

    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
