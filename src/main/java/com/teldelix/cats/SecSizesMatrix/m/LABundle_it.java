/*
 * Provides the Italian table for the SecSizesMatrix texts, selected for Italian locales. Rows are
 * looked up by position, so this table keeps the base table's 23-row order.
 */
package com.teldelix.cats.SecSizesMatrix.m;

public class LABundle_it extends LABundle {
    /**
     * Each key reads the row at that position, so inserting or removing a row here would shift
     * every later key's text.
     */
    private Object[][] italianContents = {
    {"","Zero not used"}, // 0
        {"","Zero not used"},
        {"", "Griglia Seconde Misure:"},
        {"", "Nome Griglia Seconde Misure"},
        {"","Catalogo Griglia SecMisure"},
        {"", "Mostra seconde misure nel frame griglia"},
        {"", "Seconde Misure"},
        {"", "Griglia Seconde Misure"},
        {"", "C'è almeno uno stile che fa riferimento a questa griglia seconde misure."},
        {"", "Catalogo Griglia Confezioni"},
        {"", "Griglia Confezioni:"}, //10
        {"", "Nome Griglia Confezioni"},
        {"", "Mostra confezioni su frame griglia"},
        {"", "Confezioni"},
        {"", "Griglia Confezioni"},
        {"", "Codice:"},
        {"", "Codice o abbreviazione della Griglia Seconde Misure"},
        {"", "Opzione 2 Catalogo Griglia"},
        {"", "Opzione 2 Griglia:"},
        {"", "Nome Griglia Opzione 2"},
        {"", "Mostra opzione 2 su frame griglia"}, //20
        {"", "Opzione 2"},
        {"", "Opzione 2 Griglia"},
    };
    /**
     * Overriding only getContents lets the inherited lookup methods read this table.
     */
    @Override
    protected Object[][] getContents()
    {
       return italianContents;
    }
}
