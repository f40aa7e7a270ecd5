package com.teldelix.cats.VendRegions.m;

/**
 * Italian Version - Localizable Resources Bundle.
 *
 */
public class LABundle_it extends LABundle {
    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    private Object[][] contents =
        {
        { "", "Zero not used" },
        { "", "Regioni Fornitori" },
        { "", "ID:" },
        { "", "Numero ID RegFornitori" },
        { "", "Mod-Data" },
        { "", "Data ultima modifica" },
        { "", "Codice:" },
        { "", "Codice RegFornitori" },
        { "", "Nome:" },
        { "", "Nome Tipo" },
        { "", "Note" },
        { "", "Note su Linea" },
        { "", "Catalogo Regioni Fornitori" },
        { "", "C\'è almeno un fornitore che fa riferimento a questa regione fornitore." },
    };

    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    @Override
    protected Object[][] getContents() {
        // Same row order as LABundle. Callers pass fixed indices, so inserting or dropping a row
        // shifts every later Italian label.
        return contents;
    }
}
