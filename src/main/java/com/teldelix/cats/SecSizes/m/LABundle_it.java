/*
 * Italian strings for the second sizes module, chosen by ResourceBundle.getBundle for an Italian
 * locale and served by index through the static getLAString methods of LABundle.
 */
package com.teldelix.cats.SecSizes.m;

/**
 * Language bundle for Italian language
 */
public class LABundle_it extends LABundle {

    /**
     * With 24 rows, valid indexes run from 1 to 23; getLAString(24) fails the length check and
     * returns its default or the error text.
     */
    private Object[][] contents = { { "", "Zero not used" },
            { "", "Zero not used" }, { "", "Mod-Data" },
            { "", "Data ultima modifica" }, { "", "Codice:" },
            { "", "Codice Seconde Misure" }, { "", "Seconda Misura:" },
            { "", "Nome Seconde Misure" }, { "", "Note" },
            { "", "Note su Linea" }, { "", "Catalogo Seconde Misure" },
            { "", "Catalogo Confezioni" }, { "", "Confezione:" },
            { "", "Nome Confezione" }, { "", "Codice del Pacco" },
            { "", "Note su Confezione" },
            { "", "C'è almeno un articolo e una griglia sec.misure che fa riferimento a questa seconda misura." },
            { "", "C'è almeno un articolo che fa riferimento a questa seconda misura." },
            { "", "C'è almeno una griglia seconde misure che fa riferimento a questa misura." },
            { "", "Opzione 2 Catalogo" }, { "", "Opzione 2:" },
            { "", "Nome Opzione 2" }, { "", "Codice dell'Opzione 2" },
            { "", "Note su Opzione 2" } };

    /*
     * (non-Javadoc)
     * 
     * @see com.qualavan.util.ContentsBundle#getContents()
     */
    @Override
    protected Object[][] getContents() {
        // Overrides so lookups see this Italian array rather than the base one.
        return contents;
    }

}
