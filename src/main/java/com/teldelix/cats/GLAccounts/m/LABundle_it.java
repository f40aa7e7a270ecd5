/*
 * Provides Italian text for the general ledger account screens by overriding the table that
 * LABundle's static lookups index. The _it suffix lets ResourceBundle.getBundle choose this class
 * when the locale LABundle passes to it is Italian.
 */
package com.teldelix.cats.GLAccounts.m;

/**
 * Only the contents change, and getLAString, its bounds checks and the rejected row 0 are
 * inherited as they are.
 */
public class LABundle_it extends LABundle {
    /**
     * Kept in the same 49-row order as the default table so that a row number maps to the same
     * message. Row 32, for instance, is "Punto Vendita:" here and "Store:" in the default table.
     */
    private Object[][] italianContents = {
            {"", "Zero not used"},
            {"", "Conti Registro Contabilità"},
            {"", "Numero Conto:"},
            {"", "Numero Conto"},
            {"", "Numero Livello 1:"},
            {"", "Numero Conto Livello 1"},
            {"", "Numero Livello 2:"},
            {"", "Numero Conto Livello 2"},
            {"", "Numero Livello 3:"},
            {"", "Numero Conto Livello 3"},
            {"", "Numero Livello 4:"},
            {"", "Numero Conto  Livello 4"},
            {"", "Conto:"},
            {"", "Nome Conto Registro Contabilità"},
            {"", "Abbreviazione:"},
            {"", "Abbreviazione Conto Registro Contabilità"},
            {"", "Invio:"},
            {"", "Controlla se questo conto è un conto inviabile"},
            {"", "Note"},
            {"", "Note su Conto"},
            {"", "Tipo Conto:"},
            {"", "Tipo Conto Registro Contabilità"},
            {"", "Tipo Conto"},
            {"", "Devi inserire solo cifre per un numero."},
            {"", "Il numero non è della corretta lunghezza"},
            {"", "Il numero è troppo lungo."},
            {"", "Il numero è troppo breve"},
            {"", "Il numero è troppo lungo"},
            {"", "Conto Livello Top:"},
            {"", "Conto Livello Top"},
            {"", "Dipartimento:"},
            {"", "Dipartimento Registro Contabilità"},
            {"", "Punto Vendita:"},
            {"", "Conto Punto Vendita"},
            {"", "Dipartimento"},
            {"", "Punto Vendita"},
            {"", "Non hai specificato il conto livello top."},
            {"", "Numero Livello uno è della misura errata"},
            {"", "Numero Livello due è della misura errata"},
            {"", "Non hai specificato il dipartimento"},
            {"", "Devi inserire solo cifre per numeri livello uno."},
            {"", "Numero Livello uno è troppo corto"},
            {"", "Numero Livello uno è troppo lungo"},
            {"", "Devi inserire solo cifre per numeri livello due."},
            {"", "Il numero livello 2 è troppo lungo."},
            {"", "Devi inserire solo cifre per numeri livello tre."},
            {"", "Numero Livello tre è troppo lungo."},
            {"", "Devi inserire solo cifre per numeri livello quattro."},
            {"", "Numero Livello quattro è troppo lungo."},

    };

    /**
     * The lookups call getContents on the shared bundle, so this override is the single point
     * where the Italian rows replace the default ones.
     */
    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
