/*
 * Supplies the Italian label table. It is used when the bundle lookup in LABundle resolves to this
 * class. The index-based getLAString methods in LABundle read whatever getContents returns, so
 * this table replaces the default one without any other change to the lookup.
 */
package com.teldelix.docs.CostAdjusts.m;

public class LABundle_it extends LABundle {
    /**
     * Positions mirror the default table. Index 5 gives "Punto Vendita:" where the default gives
     * "Store:", and a row added or removed in the middle shifts every later index. Only column 1
     * is read.
     */
    private Object[][] italianContents = {
        {"", "Zero not used"},
        {"", "No."},
    {"", "Imposta numero"},
    {"", "Mod-Data"},
    {"", "Data ultima modifica"},
    {"", "Punto Vendita:"},
    {"", "Punto Vendita attivo su AggiustamentoCosto"},
    {"", "Stazione:"},
    {"", "Stazione attiva su "},
    {"", "Data:"},
    {"", "Imposta data"},
    {"", "ID:"},
    {"", "Numero ID Impiegato"},
    {"", "Note"},
    {"", "Note su Aggiustamento"},
    {"", "Num. Articoli"},
    {"", "Numero Articoli in aggiustamentoCosto"},
    {"", "Vecchio costo:"},
    {"", "Totale Vecchio Costo"},
    {"", "Nuovo Costo:"},
    {"", "Totale Nuovo Costo"},
    {"", "Cambio Costo:"},
    {"", "Costo Totale Cambiato"},
    {"", "Numero #:"},
    {"", "Numero Impiegato:"},
    {"", "No. Articolo"},
    {"", "Numero Articolo"},
    {"", "Adjust_ID"},
    {"", "Numero Documento"},
    {"", "Linea no."},
    {"", "Numero Linea"},
    {"", "Numero"},
    {"", "Numero letto"},
    {"", "Stile"},
    {"", "Zero not used"},
    {"", "Desc. Acquisto."},
    {"", "Colore"},
    {"", "Colore Articolo"},
    {"", "Misura"},
    {"", "Misura Articolo"},
    {"", "Sec. Misura"},
    {"", "Seconda Misura Articolo"},
    {"", "Qtà"},
    {"", "Quantità"},
    {"", "Vecchio costo"},
    {"", "Vecchio costo Articolo"},
    {"", "Vecchio Tot. Costo "},
    {"", "Vecchio costo netto esteso Articolo(i)"},
    {"", "Nuovo Costo"},
    {"", "Nuovo costo Articolo"},
    {"", "Nuovo Tot. Costo "},
    {"", "Nuovo costo netto esteso per Articolo(i)"},
    {"", "Cambio Costo "},
    {"", "Cambio Costo per Articolo"},
    {"", " A G G I U S T A M E N T O  D I  C O S T O "},
    {"", "Impiegato"},
    {"", "Prodotto"},
    {"", "Modulo"},
    {"", "Concen."},
    {"", "Confezione"},
    {"", "Numero letto"},
    {"", "Misura Articolo"},
    {"", "Seconda Misura Articolo"},
    {"", "Marchio"},
    {"", "Codice"},
    {"", "Codice Articolo"},
    {"", "Descriz."},
    {"", "Descrizione articolo non univoca"},
    {"", "Manif. #"},
    {"", "Il numero manifatturiere"},
    {"", "Opzione 1"},
    {"", "Opzione 2"}
    };

    /**
     * Replaces the default table for both getLAString methods. An index past the last row yields
     * ERROR(2), or the caller's fallback text.
     */
    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
