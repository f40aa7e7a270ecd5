/*
 * Gives Italian text for the AP transaction labels and messages, used when LABundle's getBundle
 * call resolves the locale to LABundle_it. Rows keep the base table's index order, marked by the
 * same 1, 35, 48 and 65 comments, so getLAString(13) returns "Quantità:" here. The labels read
 * CPTrans and CP where the base reads APTrans and AP, as at index 48, and index 85 remains
 * English. Accented letters are literal, so the source encoding must keep them.
 */
package com.teldelix.trans.APTrans.m;

/**
 * <p>Overview: ITALIAN verson</p>
 */
public class LABundle_it extends LABundle {

  //** BEGIN RESOURCE STRINGS **/
  private java.lang.Object[][] rows14  = {
    { "","Zero not used" },

    { "","No." },                                      // 1
    { "","Numero CPTrans" },
    { "","Impiegato" },
    { "","Numero Impiegato" },
    { "","Punto Vendita:" },
    { "","Punto Vendita attivo su RC" },
    { "","Data:" },
    { ""," Data CPTrans" },
    { "","Documento #:" },
    { "","Numero Documento che genera transazione CP" },
    { "","Data Documento:" },
    { "","Data documento Originale" },
    { "","Quantità:" },
    { "","Totale iniziale Conti Attivi" },
    { "","Data dovuta:" },
    { "","Data dovuta Documento" },
    { "","Tipo AP:" },
    { "","Tipo Transazione Conti Attivi" },
    { "","Giorni Passato Dovuto:" },
    { "","Giorni trascorsi dalla data dovuta" },
    { "","Passato Dovuto:" },
    { "","Categoria Passato Dovuto" },
    { "","Descrizione:" },
    { "","Descrizione Entrate Registro" },
    { "","Debito Totale:" },
    { "","Totale somma di debiti" },
    { "","Credito Totale:" },
    { "","Totale somma di crediti" },
    { "","Bilancio:" },
    { "","Bilancia dovuto o disponibile su questa transazione" },
    { "","Note" },
    { "","Note su Transazione CP" },
    { "","Conto #:" },
    { "","Nostro numero conto:" },

    { "","Zero not used" },                            // 35

    { "","Nome:" },
    { "","nome Cliente " },
    { "","Indirizzo 1:" },
    { "","Prima linea Indirizzo" },
    { "","Indirizzo 2:" },
    { "","Seconda linea Indirizzo" },
    { "","Indirizzo 3:" },
    { "","Terza linea Indirizzo" },
    { "","Telefono:" },
    { "","telefono Cliente" },
    { "","Fornitore :" },
    { "","Nome Fornitore " },

    { "","CPTrans_ID" },                               // 48
    { "","Numero Documento" },
    { "","Linea no." },
    { "","Numero Linea" },
    { "","Numero CP" },
    { "","Numero Documento  CP di questa linea" },
    { "","Numero Documento di questa linea" },
    { "","Data" },
    { "","Data Applicata" },
    { "","Debito Disp." },
    { "","Totale Debito Disponibile" },
    { "","Debito" },
    { "","Quantità Debito" },
    { "","Credito Disp." },
    { "","Totale Credito Disponibile" },
    { "","Credito" },
    { "","Totale Credito" },
    { "","Quantità" },                                    // 65

    { "","Quantità Netta (più o meno)" },
    { "", "Fornitore" },
    { "", "Automatico" },
    { "", "Manuale" },
    { "", "Annulla" },
    { "", "Vuoi applicare ogni credito aperto automaticamente o manualmente? " },
    { "", "Vuoi applicare ogni debito aperto automaticamente o manualmente? " },
    { "", "Accetta" },
    { "", "Nessun Numero Documento Specificato!" },
    { "", " N U M E R O  D O C U M E N T O  M A N C A N T E" },
    { "", "Applica"},
    { "", "Non si applica"},
    { "", "Vuoi applicare ogni credito aperto o lasciarlo come debito aperto? " },
    { "", "Vuoi applicare ogni debito aperto o lasciarlo come credito aperto? ? "},
    { "", "La quantità è zero!"},
    { "", " Z E R O   T R A N S A Z I O N I"},
    { "", "Questo cliente non ha crediti aperti! "},
    { "", "Questo cliente non ha debiti aperti! "},
    { "", "Società:" },
    { "", "GL company the transaction is for" },
    { "", "Esportato" },
    { "", "Questo documento è stato esportato" }
  };

  //** END RESOURCE STRINGS **/
  /**
  * returns the array to the parent.
  */
  protected java.lang.Object[][] getContents() {
    // Overriding getContents routes the shared bundle's lookups to the Italian rows; the inherited
    // private base array still exists in each instance but is bypassed. Because lookups are purely
    // by position, a row added or removed here shifts every later index relative to the other
    // languages, so changes must go in at the same place in every table.
    return rows14;
  }
}
