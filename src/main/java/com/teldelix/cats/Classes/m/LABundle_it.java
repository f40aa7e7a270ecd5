/*
 * Supplies the Italian class catalog texts. For an Italian locale, ResourceBundle.getBundle in
 * LABundle loads this class by its _it suffix, and getLAString reads rows from the table
 * getContents returns. Rows must keep the order and count of LABundle's defaults, because callers
 * address them by index. For example, row 16 is the first text given to the CLASS column in
 * ClassCatalog.
 */
package com.teldelix.cats.Classes.m;

public class LABundle_it extends LABundle {

    /**
     * Row 0 is only a placeholder, since getLAString rejects indexes below 1.
     */
    private Object[][] italianContents =
            {
                {
                    "",
                    "Zero not used"
                },
                {
                    "",
                    "Classi di Merce"
                },
                {
                    "",
                    "ID:"
                },
                {
                    "",
                    "Numero ID Classi"
                },
                {
                    "",
                    "Mod-Data"
                },
                {
                    "",
                    "Data ultima modifica"
                },
                {
                    "",
                    "Grafica:"
                },
                {
                    "",
                    "Icona o Immagine per Classe"
                },
                {
                    "",
                    "Codice:"
                },
                {
                    "",
                    "Codice Classi"
                },
                {
                    "",
                    "Nome:"
                },
                {
                    "",
                    "Nome Classe"
                },
                {
                    "",
                    "Note"
                },
                {
                    "",
                    "Note su Linea"
                },
                {
                    "",
                    "Catalogo Classi di Merce"
                },
                {
                    "",
                    "C'è almeno un dipartimento che fa riferimento a questa classe."
                },
                {
                    "",
                    "Classe:"
                }
            };

    /**
     * Because this overrides getContents, the static lookups in LABundle read this table instead
     * of the English defaults.
     */
    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
