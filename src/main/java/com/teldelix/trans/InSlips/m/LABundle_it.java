/*
 * Holds the Italian texts for the in-slip screens. ResourceBundle.getBundle selects this class for
 * an Italian locale when LABundle sets its static bundle, and getLAString indexes its table. It
 * mirrors the base table index for index, so getLAString(6) returns "Al punto vendita:" where the
 * base table gives "To Store:".
 */
package com.teldelix.trans.InSlips.m;

/**
 * Adds no behaviour; only the table that getContents returns changes.
 */
public class LABundle_it extends LABundle {
    /**
     * The last four rows, 98 to 101, are still English. Since they are non-empty, getLAString
     * returns them as they are rather than the caller's default. Translating them means replacing
     * the second column in place, keeping every index fixed; likewise row 52 must stay a row, even
     * as a placeholder, or everything after it moves.
     */
    private Object [][] contentsIt ={
        {"", "Zero not used"},
        {"", " E N T R A T E"},
        {"", "No."},
        {"", "numero Entrate"},
        {"", "Data:"},
        {"", "Data Entrate"},
        {"", "Al punto vendita:"},
        {"", "Punto Vendita che riceve trasferimento"},
        {"", "Stazione:"},
        {"", "Stazione attiva su fattura"},
        {"", "Tipo:"},
        {"", "Tipo Documento Scambio"},
        {"", "Uscita No."},
        {"", "Il numero uscita per questo trasferimento"},
        {"", "Trasporto:"},
        {"", "Modo o mezzi di trasporto"},
        {"", "Da Punto Vendita:"},
        {"", "Punto Vendita dal quale la merce è ricevuta"},
        {"", "Punto Vendita al quale è inviata la merce"},
        {"", "Riferimento"},
        {"", "Numero di Riferimento per documento scambio"},
        {"", "Associato"},
        {"", "Associato a Uscite"},
        {"", "Nessun Errore"},
        {"", "Nessun Errore Uscite"},
        {"", "ID:"},
        {"", "Numero ID Impiegato"},
        {"", "Num. Articoli"},
        {"", "Numero Articoli in uscita"},
        {"", "Sottotale:"},
        {"", "Subtotale Ricevuta"},
        {"", "Tassa:"},
        {"", "Tassa Documento Scambio"},
        {"", "Totale:"},
        {"", "Ricevuta Totale"},
        {"", "Note"},
        {"", "Note riguardo Trasferimento"},
        {"", "Numero #:"},
        {"", "Numero Impiegato:"},
        {"", "Nome:"},
        {"", "Nome Impiegato "},
        {"", "Cognome:"},
        {"", "Cognome Impiegato "},
        {"", "Uscita_ID"},
        {"", "Numero Documento"},
        {"", "Linea no."},
        {"", "Numero Linea"},
        {"", "Numero"},
        {"", "Numero letto"},
        {"", "No. Articolo"},
        {"", "Numero Articolo"},
        {"", "Stile"},
        {"", "Zero not used"},
        {"", "Desc. Acquisto."},
        {"", "Marchio"},
        {"", "Codice"},
        {"", "Codice Articolo"},
        {"", "Descriz."},
        {"", "Descrizione articolo non univoca"},
        {"", "Manif. #"},
        {"", "Il numero manifatturiere"},
        {"", "Colore"},
        {"", "Colore Articolo"},
        {"", "Misura"},
        {"", "Misura Articolo"},
        {"", "SecMisure"},
        {"", "Seconda Misura Articolo"},
        {"", "Riquadri"},
        {"", "Numero Scatole"},
        {"", "Qtà Singole"},
        {"", "Quantità di Singole unità"},
        {"", "Qtà"},
        {"", "Quantità"},
        {"", "Listino prezzi"},
        {"", "Listino prezzi originale Articolo"},
        {"", "Prezzo Netto"},
        {"", "Prezzo netto dopo sconto per Articolo"},
        {"", "Est Prezzo"},
        {"", "Estensione prezzo netto per articolo(i)"},
        {"", "Impiegato"},
        {"", "Prodotto"},
        {"", "Modulo"},
        {"", "Concen."},
        {"", "Confezione"},
        {"", "Opzione 1"},
        {"", "Opzione 2"},
        {"", "Accetta"},
        {"", "L'entrata non contiene articoli o totali!"},
        {"", " E N T R A T A  V U O T A"},
        {"", "Non hai specificato il trasferimento dal punto vendita!"},
        {"", " N E S S U N O  D A L  P U N T O  V E N D I T A"},
        {"", "Non puoi trasferire al tuo negozio stesso!"},
        {"", " S T E S S O  P U N T O  V E N D I T A"},
        {"", "In Numero Uscita è troppo piccolo per quel punto vendita!"},
        {"", " I L  N U M E R O  D I  U S C I T A  E'  T R O P P O  P I C C O L O"},
        {"", "In Numero Uscita è troppo grande per quel punto vendita!"},
        {"", " I L  N U M E R O  D I  U S C I T A  E'  T R O P P O  G R A N D E"},
        {"", "Num. Prepacks"},
        {"", "Number of Prepacks on out slip"},
        {"", "Slip Total"},
        {"", "You must enter the number of the out slip."},
        {"", "There is already an inslip made for this outslip!"}

    };

    /**
     * Returned directly to getLAString's bounds check. The array's length, 102 rows here, sets the
     * highest index that yields a text; at 102 or beyond, the two-argument form returns its
     * default.
     */
    @Override
    protected Object[][] getContents(){
        return  contentsIt;
    }

}
