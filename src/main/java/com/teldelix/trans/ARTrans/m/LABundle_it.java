/*
 * Supplies Italian text for accounts receivable transactions as a 73-row table, rows 0 to 72,
 * which the getContents override returns. Row 0 is a placeholder, marked by its trailing index
 * comment. The rows after it run through field captions paired with descriptions, per-line
 * captions, button words and questions, and spaced-out warning text. Row 70 keeps English text.
 */
package com.teldelix.trans.ARTrans.m;

public class LABundle_it extends LABundle {
    protected Object[][] getContents() {
        // Hands back this instance's table, in place of any superclass table, whenever getContents
        // is called on a LABundle_it.
        return contents;
    }

    /**
     * Row numbers match the other ARTrans locale tables shown here. Row 25 is the balance caption
     * (Bilancio:) and row 26 its description, and row 57 is the apply word (Applica). Accented
     * letters, as in row 13 (Quantità:), are written directly, so the source must be read with an
     * encoding that keeps them. The field is set only after the superclass constructor has
     * returned.
     */
    private Object[][] contents = {
            {"", "Zero not used"},   // 0
            {"", "No."},
            {"", "Numero ARTrans"},
            {"", "Impiegato"},
            {"", "Numero Impiegato"},
            {"", "Punto Vendita:"},
            {"", "Punto Vendita attivo su RC"},
            {"", "Data:"},
            {"", "Data ARTrans"},
            {"", "Documento #:"},
            {"", "Numero Documento che genera transazione CA"},
            {"", "Data Documento:"},
            {"", "Data documento Originale"},
            {"", "Quantità:"},
            {"", "Totale iniziale Conti Attivi"},
            {"", "Data dovuta:"},
            {"", "Data dovuta Documento"},
            {"", "Tipi CA:"},
            {"", "Tipo Transazione Conti Attivi"},
            {"", "Descrizione:"},
            {"", "Descrizione Entrate Registro"},
            {"", "Debito Totale:"},
            {"", "Totale somma di debiti"},
            {"", "Credito Totale:"},
            {"", "Totale somma di crediti"},
            {"", "Bilancio:"},
            {"", "Bilancia dovuto o disponibile su questa transazione"},
            {"", "Note"},
            {"", "Note su Transazione CA"},
            {"", "ARTrans_ID"},
            {"", "Numero Documento"},
            {"", "Linea no."},
            {"", "Numero Linea"},
            {"", "Numero CA"},
            {"", "Numero Documento CA di questa linea"},
            {"", "Numero Documento di questa linea"},
            {"", "Data"},
            {"", "Data Applicata"},
            {"", "Debito Disp."},
            {"", "Totale Debito Disponibile"},
            {"", "Debito"},
            {"", "Quantità Debito"},
            {"", "Credito Disp."},
            {"", "Totale Credito Disponibile"},
            {"", "Credito"},
            {"", "Totale Credito"},
            {"", "Quantità"},
            {"", "Quantità Netta (più o meno)"},
            {"", "Clienti"},
            {"", "Automatico"},
            {"", "Manuale"},
            {"", "Annulla"},
            {"", "Vuoi applicare ogni credito aperto automaticamente o manualmente? "},
            {"", "Vuoi applicare ogni debito aperto automaticamente o manualmente? "},
            {"", "Accetta"},
            {"", "Nessun Numero Documento Specificato!"},
            {"", " N U M E R O  D O C U M E N T O  M A N C A N T E"},
            {"", "Applica"},
            {"", "Non si applica"},
            {"", "Vuoi applicare ogni credito aperto o lasciarlo come debito aperto? "},
            {"", "Vuoi applicare ogni debito aperto o lasciarlo come credito aperto? ? "},
            {"", "La quantità è zero!"},
            {"", " Z E R O   T R A N S A Z I O N I"},
            {"", "Questo cliente non ha crediti aperti! "},
            {"", "Questo cliente non ha debiti aperti! "},
            {"", "Giorni Passato Dovuto:"},
            {"", "Giorni trascorsi dalla data dovuta"},
            {"", "Passato Dovuto:"},
            {"", "Categoria Passato Dovuto"},
            {"", "Società:"},
            {"", "GL company the transaction is for"},
            {"", "Esportato"},
            {"", "Questo documento è stato esportato"}
    };
}
