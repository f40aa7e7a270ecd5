/*
 * Supplies the Italian texts for the purchase order screens as a positional table that replaces
 * the English one. LABundle loads its static bundle through ResourceBundle.getBundle with the
 * current locale, and the standard naming lookup resolves an Italian locale to this subclass. Its
 * getContents then hands back the Italian rows. The inherited getLAString methods read those rows
 * by index, so each row here must sit at the same position as the English row it translates.
 */
package com.teldelix.docs.POrders.m;

/**
 * Extending LABundle is what lets the lookup result be cast to LABundle in the inherited static
 * initializer, and both getLAString methods are inherited unchanged.
 */
public class LABundle_it
    extends LABundle {

    /**
     * Only the second column is read, and only as a String. Row 0 is never returned. An empty
     * text, or a row missing from the end, yields defaultString or an ERROR marker, not the
     * English text. Inserting or removing a row shifts every later index.
     */
    private Object[][]	italianContents = { {"", "Zero not used"},
		{"", " ORDINI AI FORNITORI DEI PUNTI VENDITA"},
		{"", "No."},
		{"", "Numero Ordine Fornitori Multiplo"},
		{"", "Punto Vendita:"},
		{"", "Punto Vendita attivo su FOrdine"},
        {"", "Stazione:"},
		{"", "Stazione attiva su FOrdine"},
        {"", "Data:"},
		{"", "Data Ordine Fornitori"},
		{"", "ID:"},
		{"", "Numero ID Impiegato"},
        {"", "Data Spedizione:"},
		{"", "Data in cui l'ordine dovrebbe essere spedito"},
        {"", "Data Cancellazione:"},
		{"", "Data cancellazione ordine"},
        {"", "Tipo Pagamento:"},
		{"", "Tipo di pagamento per fornitore"},
		{"", "Giorni Credito"},
		{"", "Giorni di credito su fattura Fornitore"},
		{"", "Note"},
		{"", "Note su Ordine Fornitori"},
		{"", "Num. Articoli"},
		{"", "Numero Articoli in ordine"},
        {"", "Sottotale:"},
		{"", "Sottotale Articoli"},
		{"", "% Sconto:"},
        {"", "Percentuale sconto globale"},
		{"", "Sconto:"},
        {"", "Sconto globale"},
		{"", "% Sconto 2:"},
		{"", "Seconda percentuale sconto globale"},
		{"", "Sconto 2:"},
		{"", "Secondo Sconto globale"},
        {"", "% Sconto 3:"},
		{"", "Percentuale Terzo Sconto Globale"},
		{"", "Sconto 3:"},
		{"", "Terzo Sconto Globale"},
		{"", "Netto:"},
		{"", "Totale netto prima delle tasse"},
        {"", "Tassa:"},
		{"", "Tassa Ordine Fornitori"},
		{"", "Totale:"},
        {"", "Totale Ordine Fornitori"},
		{"", "Conto #:"},
        {"", "Nostro numero conto:"},
		{"", "Zero not used"},
		{"", "Nome:"},
		{"", "nome Cliente "},
		{"", "Indirizzo 1:"},
		{"", "Prima linea Indirizzo"},
		{"", "Indirizzo 2:"},
		{"", "Seconda linea Indirizzo"},
		{"", "Indirizzo 3:"},
		{"", "Terza linea Indirizzo"},
		{"", "Telefono:"},
        {"", "telefono Cliente"},
		{"", "Nome del Cliente "},
        {"", "Numero #:"},
		{"", "Numero Impiegato:"},
		{"", "No. Articolo"},
		{"", "Numero Articolo"},
		{"", "FOrdine_ID"},
		{"", "Numero Documento"},
        {"", "Linea no."},
		{"", "Numero Linea"},
		{"", "Numero"},
        {"", "Stile"},
        {"", "Desc. Acquisto."},
		{"", "Marchio"},
        {"", "Codice"},
		{"", "Codice Articolo"},
        {"", "Descriz."},
		{"", "Descrizione articolo non univoca"},
		{"", "Manif. #"},
        {"", "Il numero manifatturiere"},
		{"", "Colore"},
		{"", "Descrizione Articolo"},
		{"", "Misura"},
		{"", "Misura Articolo"},
		{"", "Sec. Misura"},
		{"", "Seconda Misura Articolo"},
        {"", "Qt\u00e0"},
		{"", "Quantit\u00e0"},
		{"", "Ricv"},
		{"", "Quantit\u00e0 Ricevuta"},
		{"", "In corso"},
		{"", "Quantit\u00e0 in Sospeso"},
		{"", "Costo Ordine Fornitori"},
		{"", "Costo Ordine Fornitori per Articolo"},
		{"", "Sconto"},
		{"", "Sconto percent per questo Articolo"},
		{"", "Costo Netto"},
		{"", "Costo netto dopo sconto per Articolo"},
        {"", "Tot. Costo "},
		{"", "Estensione costo netto per articolo(i)"},
        {"", "IVA"},
		{"", "IVA su costo Netto"},
		{"", "Impiegato"},
		{"", "Fornitore"},
		{"", "Prodotto"},
		{"", "Modulo"},
		{"", "Concen."},
		{"", "Confezione"},
		{"", "Opzione 1"},
		{"", "Opzione 2"},
		{"", " ORDINI FORNITORI"},
		{"", "Numero FOrdine"},
		{"", "Origine Punto Vendita:"},
		{"", "Punto Vendita attivo su Ordine Fornitori"},
		{"", "Multi :"},
		{"", "Costo FOrdine"},
		{"", "Costo FOrdine per Articolo"}

    };

    /**
     * gets the contents of this translation.
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        // This override alone selects the Italian table, because getLAString calls getContents on
        // the loaded bundle. LABundle's private English contents field is not read for this
        // instance.
        return italianContents;
    }

}
