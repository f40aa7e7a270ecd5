/*
 * Supplies the Italian accounts receivable strings. getBundle can choose this class for a locale
 * whose language is "it", and LABundle's static lookups then read it through getContents. Its 72
 * rows follow LABundle's key order, so getLAString(51) returns "Annulla" and getLAString("x", 71)
 * returns row 71's English text rather than "x". Any non-empty row, whether translated or not, is
 * returned as written.
 */
package com.teldelix.docs.ARTrans.m;

/**
 * Holds no lookup code; getLAString, the static bundle and the error markers all come from
 * LABundle.
 */
public class LABundle_it extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", "Impiegato"},                // 1
                {"", "Numero Impiegato"},       // 2
                {"", "Punto Vendita:"},                  // 3
                {"", "Punto Vendita attivo su RC"},  // 4
                {"", "Data:"},                   // 5
                {"", "Data ARTrans"},            // 6
                {"", "Documento #:"},                   // 7
                {"", "Numero Documento che genera transazione CA"},         // 8
                {"", "Data Documento:"},          // 9
                {"", "Data documento Originale"},  // 10
                {"", "Quantit\u00e0:"},                 // 11
                {"", "Totale iniziale Conti Attivi"},             // 12
                {"", "Data dovuta:"},               // 13
                {"", "Data dovuta Documento"},       // 14
                {"", "Tipi CA:"},                // 15
                {"", "Tipo Transazione Conti Attivi"},   // 16
                {"", "Descrizione:"},            // 17
                {"", "Descrizione Entrate Registro"},      // 18
                {"", "Debito Totale:"},            // 19
                {"", "Totale somma di debiti"},     // 20
                {"", "Credito Totale:"},           // 21
                {"", "Totale somma di crediti"},                 // 22
                {"", "Bilancio:"},                // 23
                {"", "Bilancia dovuto o disponibile su questa transazione"},             // 24
                {"", "Note"},                  // 25
                {"", "Note su Transazione CA"},               // 26

                {"", "ARTrans_ID"},              // 27
                {"", "Numero Documento"},         // 28
                {"", "Linea no."},                // 29
                {"", "Numero Linea"},             // 30
                {"", "Numero CA"},                     // 31
                {"", "Numero Documento CA di questa linea"},   // 32
                {"", "Numero Documento di questa linea"},               // 33
                {"", "Data"},                    // 34
                {"", "Data Applicata"},            // 35
                {"", "Debito Disp."},            // 36
                {"", "Totale Debito Disponibile"},  // 37
                {"", "Debito"},            // 38
                {"", "Quantit\u00e0 Debito"},      // 39
                {"", "Credito Disp."},           // 40
                {"", "Totale Credito Disponibile"},            // 41
                {"", "Credito"},           // 42
                {"", "Totale Credito"},                   // 43
                {"", "Quantit\u00e0"},                  // 44
                {"", "Quantit\u00e0 Netta (pi\u00f9 o meno)"},                  // 45
                {"", "Clienti"},                  // 46
                {"", "Applica Transazione Manualmente"},   // 47
                {"", "Accetta"},                     // 48
                {"", "Automatico"},         // 49
                {"", "Manuale"},                 // 50
                {"", "Annulla"},                 // 51
                {"", "Vuoi applicare ogni credito aperto automaticamente o manualmente? "},       // 52
                {"", "Vuoi applicare ogni debito aperto automaticamente o manualmente? "},       // 53
                {"", "S\u00ec"},             // 54
                {"", "No"},          // 55
                {"", "Effettuare queste transazioni?"},       // 56
                {"", " E F F E T T U A  L E  T R A N S A Z I O N I"},         // 57
                {"", "Questo cliente non ha crediti aperti! "},     // 58
                {"", "Questo cliente non ha debiti aperti! "},     // 59
                {"", "Il bilancio \u00e8 zero!"},     // 60
                {"", " Z E R O   T O T A L E  B I L A N C I O"},                  // 61
                {"", "Giorni Passato Dovuto:"},          // 62
                {"", "Giorni trascorsi dalla data dovuta"},        // 63
                {"", "Passato Dovuto:"},               // 64
                {"", "Categoria Passato Dovuto"},  // 65
                {"", "Numero"},                // 66
                {"", "numero transazione Conti Attivi"},                // 67
                {"", "Esportato"},                // 68
                {"", "Questo documento \u00e8 stato esportato"},   // 69
                {"", "Societ\u00e0:"},                // 70
                {"", "GL company the transaction is for"}   // 71
};

  /**
   * Without this override the inherited getContents would hand the static lookups LABundle's
   * English table, and the Italian rows would never be read.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the live array, not a copy, so any change to it alters later lookups.
    return contents;
  }
}
// EOF LABundle_it.java
