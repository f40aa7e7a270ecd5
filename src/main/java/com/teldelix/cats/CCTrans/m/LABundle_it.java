/*
 * Holds the Italian texts for the credit card transactions catalog, picked by the ResourceBundle
 * lookup in LABundle when the locale is Italian.
 */
package com.teldelix.cats.CCTrans.m;

public class LABundle_it extends LABundle {
    /**
     * Each row has to sit at the same index as its English counterpart in LABundle, because
     * callers pass fixed numbers. Rows 1 to 41 are translated, while rows 42 to 48 keep English
     * wording that getLAString returns unchanged, since only empty text makes it fall back.
     */
    private Object[][] italianContents = {
            {"", "Zero not used"},
            {"", "ID:"}, //1
            {"", "Numero ID Transazione Carta di Credito"},
            {"", "Numero:"}, //3
            {"", "Numero Carta di Credito"},
            {"", "Corsi:"}, //5
            {"", "Guide Carta di Credito"},
            {"", "Scade:"}, //7
            {"", "Data Scadenza Carta di Credito"},
            {"", "Codice:"}, //9
            {"", "Codice Sicurezza Carta di Credito"},
            {"", "Indirizzo:"}, //11
            {"", "Indirizzo Carta di Credito"},
            {"", "CAP:"}, //13
            {"", "Carta di Credito Codice Postale"},
            {"", "MOTO:"}, //15
            {"", "Ordine via Posta o Ordine via Telefono"},
            {"", "Sottratta:"}, //17
            {"", "Carta di Credito è stata sottratta"},
            {"", "Clienti:"}, //19
            {"", "Cliente Vendite"},
            {"", "Quantità:"}, //21
            {"", "Quantità Addebito"},
            {"", "Risposta:"}, //23
            {"", "Risposta Autorizzazione"},
            {"", "Catalogo Transazioni Carta di Credito"},
            {"", "Data:"}, //26
            {"", "Data Transazione"},
            {"", "Scade Anno:"}, //28
            {"", "Anno Scadenza Carta di Credito"},
            {"", "Scade Mese:"}, //30
            {"", "Mese Scadenza Carta di Credito"},
            {"", "Depositato:"}, //32
            {"", "somma da Carta di Credito è stata Depositata"},
            {"", "Manuale:"}, //34
            {"", "Autorizzazione manuale or telefonica"},
            {"", "Numero Ordine:"}, //36
            {"", "Numero Ordine ritornato"},
            {"", "Riferimento:"}, //38
            {"", "Numero di Riferimento restituito"},
            {"", "record Transazioni Carta di Credito non possono essere aggiunte manualmente, vengono aggiunte automaticamente."},
            {"", "record Transazioni Carta di Credito non possono essere cancellate."},
            {"", "Deposit"},
            {"", "This transaction is already marked as deposited!"},
            {"", "This transaction has not been deposited!"},
            {"", " Confirm Manual Deposit"},
            {"", " You will need to manually enter authorization."},
            {"", " No Authorization Code"},
            {"", "Error opening Credit Card Manager "},
    };

    /**
     * Overrides the parent's contents, so the Italian bundle answers every indexed lookup from
     * this array, and dropping or inserting a row would misalign all later keys.
     */
    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
