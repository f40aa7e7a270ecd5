/*
 * Supplies the Italian texts for the lost-sales string ids as a subclass of LABundle whose only
 * change is the table returned by getContents. ResourceBundle.getBundle can pick it through the
 * _it suffix when the bundle is resolved for an Italian locale. The inherited static getLAString
 * methods read this table by row position. Each row must therefore mean the same as the row at
 * that position in LABundle's defaultContents. Row 20 keeps the English "Non-Catalog" and is shown
 * unchanged, because substitution happens only for empty texts or out-of-range ids.
 */
package com.teldelix.docs.LostSales.m;

/**
 * Adds no lookup logic, so ids, the rejection of id 0 and the error strings of the one-argument
 * getLAString come from LABundle.
 */
public class LABundle_it extends LABundle 
{
  /**
   * Italian table with 124 rows for ids 0 to 123, following the English order, with column 0 empty
   * and column 1 the text. Rows 5, 7, 10, 37, 44, 58, 59 and 75 lack an id comment but hold their
   * positions, so removing or adding one would shift every later id. Accented characters such as
   * the à in row 82 are written directly in the string literals rather than as escapes.
   */
  private Object [][] italianContents =
  {
    {"","Zero not used"},                                // 0
    {""," V E N D I T E  M A N C A T E"},                // 1
    {"","No."},                                               // 2
    {"","Numero Vendita Mancata"},                                // 3

    {"","Avverti Cliente"},                                   // 4
    {"","Avverti il cliente quando disponibile"},
    {"","Avvisato"},                                           // 6
    {"","Il cliente è stato avvisato"},
    {"","Punto Vendita:"},                                           // 8
    {"","Punto Vendita della vendita mancata"},                       // 9

    {"","Stazione:"},
    {"","Stazione della vendita mancata"},                     // 11
    {"","Data:"},                                         // 12
    {"","Data Vendite Mancate"},                               // 13.

    {"","ID:"},                                           // 14
    {"","Numero ID Impiegato"},                           // 15
    {"","Addetto Vendite"},                                  // 16
    {"","Impiegato che vende"},                          // 17

    {"","Num. Articoli"},                                    // 18
    {"","Numero Articoli in vendita mancata"},                  // 19.

    {"","Non-Catalog"},                                   // 20
    {"","Controlla se l'articolo non è in catalogo"},               // 21
    {"","Sottotale:"},                                     // 22
    {"","Sottotale Articoli"},                             // 23.

    {"","Dipartimento:"},                                   // 24
    {"","Dipartimento Probabile"},                           // 25
    {"","Marchio:"},                                        // 26.

    {"","Marchi richiesti"},                               // 27. 
    {"","Stile:"},                                        // 28
    {"","Stile richiesto"},                                // 29

    {"","Colore:"},                                        // 30
    {"","Colore richiesto"},                               // 31
    {"","Misura:"},                                         // 32
    {"","Misura richiesta"},                                // 33

    {"","Seconda Misura:"},                                  // 34
    {"","Seconda Misura richiesta"},                         // 35
    {"","Note"},                                        // 36
    {"","Note su vendita mancata"},

    {"","Società:"},                                      // 38
    {"","Nome Società"},                           // 39
    {"","Tassa #:"},                                        // 40
    {"","numero tassazione Cliente:"},                          // 41

    {"","Nome:"},                                         // 42
    {"","nome Cliente "},                                  // 43


    {"","Cognome:"},                                   
    {"","cognome Cliente "},                         // 45
    {"","Indirizzo 1:"},                                    // 46
    {"","Prima linea Indirizzo"},                         // 47

    {"","Indirizzo 2:"},                                    // 48
    {"","Seconda linea Indirizzo"},                        // 49
    {"","Città:"},                                         // 50
    {"","Città del cliente:"},                               // 51

    {"","Stato:"},                                        // 52
    {"","Stato del cliente:"},                              // 53 
    {"","Num Cliente:"},                                   // 54
    {"","Numero Cliente:"},                              // 55

    {"","Conto #:"},                                    // 56
    {"","Nostro numero conto:"},                           // 57

    {"","Esenzione Tassa:"},   
    {"","Segnala se cliente è esente tasse"},  

    {"","Nome del Cliente "},                                // 60
    {"","Numero:"},                                       // 61  ??

    {"","Numero Impiegato:"},                              // 62
    {"","Nome Impiegato "},                              // 63
    {"","Cognome Impiegato "},                       // 64
    {"","Mod-Data"},                                      // 65
    {"","Data ultima modifica"},                            // 66
    {"","Linea no."},                                      // 67

    {"","Numero Linea"},                                   // 68
    {"","Numero"},                                        // 69  ??
    {"","Numero letto"},                                // 70  ??

    {"","No. Articolo"},                                      // 71
    {"","Numero Articolo"},                                   // 72
    {"","Stile"},                                         // 73
    {"","Desc. Acquisto."},                                // 74
    {"","Zero not used"},                                
    {"","Colore"},                                         // 76
    {"","Colore Articolo"},                                  // 77

    {"","Misura"},                                          // 78
    {"","Misura Articolo"},                                   // 79
    {"","SecMisure"},                                       // 80
    {"","Seconda Misura Articolo"},                            // 81  
    {"","Qtà"},                                           // 82
    {"","Quantità"},                                      // 83

    {"","Listino prezzi"},                                    // 84
    {"","Listino prezzi originale Articolo"},                  // 85  
    {"","% Sconto "},                                       // 86
    {"","Sconto percent per questo Articolo"},                // 87

    {"","Sconto"},                                      // 88
    {"","Totale Sconto per questo Articolo"},                 // 89
    {"","Prezzo Netto"},                                     // 90  
    {"","Prezzo netto dopo sconto per Articolo"},             // 91

    {"","Est Prezzo"},                                     // 92
    {"","Estensione prezzo netto per articolo(i)"},                // 93
    {"","Impiegato"},                                      // 94
    {"","Clienti"},                                        // 95

    {"","Prodotto"},                                      // 96
    {"","Modulo"},                                // 97
    {"","Concen."},                                       // 98
    {"","Confezione"},                                    // 99

    {"","Accetta"},                                       // 100
    {"","Non hai selezionato il tipo di Vendite Mancate!"},     // 101 
    {"","Nessun Tipo Vendita Mancata"},                             // 102
    {"","La vendita mancata non contiene articoli!"},               // 103
    {""," M A N C A T A  V E N D I T A  V U O T A"},     // 104

    {"","Sconto più grande del consentito."},                //105
    {"","Non sei autorizzato a fare sconti."},       // 106
    {"","Annulla"},                                        // 107
    {"","Cancellare informazioni fuori-catalogo?"}, // 108
    {"","Cancella informazione"},                             // 109

    {"","Misura:"},                                         // 110        
    {"","Misura richiesta"},                                // 111

    {"","Seconda Misura:"},                                  // 112
    {"","Seconda Misura richiesta"},                         // 113
    {"","Numero letto"},                                // 114 Besides 70
    {"","Marchio"},                                         // 115

    {"","Codice"},                                          // 116
    {"","Codice Articolo"},                                     // 117
    {"","Descriz."},                                      // 118
    {"","Descrizione articolo non univoca"},                   // 119

    {"","Manif. #"},                                      // 120
    {"","Il numero manifatturiere"},                     // 121
    {"","Opzione 1"},                                      // 122
    {"","Opzione 2"},                                      // 123

  };


  /**
   * Overrides the table source so that the static lookups on the shared bundle read
   * italianContents. For example, getLAString(95) returns "Clienti", getLAString(107) returns
   * "Annulla", and getLAString("x", 124) returns "x" because the table ends at row 123.
   */
  @Override
  protected Object [][] getContents()
  {
    
    // Returns the same array on every call, so the repeated getContents calls within one lookup
    // all read this one table.
    return(italianContents);

  
  }

}
