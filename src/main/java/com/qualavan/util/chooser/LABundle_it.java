/*
 * Holds the Italian display texts for the chooser package, returned to LABundle by getContents as
 * two-column rows whose first column repeats unchanged, so only position tells rows apart. The
 * trailing comments number rows 1 to 112 after a placeholder row 0, in the same order as the
 * Spanish and Japanese tables. A single number therefore picks the matching text in every
 * language, for example 46, which NumberEditor asks for to label its thousands check box.
 */
package com.qualavan.util.chooser;

/**
 * Contributes nothing but the table and keeps no lookup logic of its own. Keeping the numbering
 * aligned matters more than wording here. Row 23 must stay the width label and row 24 the height
 * label, because RectangleEditor2 asks for those numbers next to its width and height spinners,
 * and rows 21 and 22 serve its x and y spinners the same way.
 */
public class LABundle_it extends LABundle 
{
  /**
   * Hands out the instance's own array on every call, not a copy, so code that changes an entry
   * changes it for all later lookups through this instance.
   */
  @Override
  protected Object[][] getContents() { return contents46; }
  /**
   * Leading and trailing spaces belong to the text, as row 6 shows against row 4, and they are not
   * the same in every language; for example, row 7 here ends with a space while the Spanish row 7
   * does not. Rows 67 to 69 keep the quoted N and X markers exactly as the other languages do.
   * Rows 70 to 76 and 97 to 103 give full and short weekday names, both starting with Sunday, and
   * rows 84 to 95 give the months in calendar order. Accented vowels are written as escapes.
   */
  private Object[][] contents46 = { 
    {"", "Zero not used"},
    { "", "Trasparente", },                                                    // 1
    { "", "Pi\u00f9 colori...", },                                             // 2
    { "", "Riempi effetti...", },                                              // 3

    { "", "Colore", },                                                         // 4
    { "", "Testo", },                                                          // 5
    { "", " Colore ", },                                                       // 6
    { "", " Sfondo: ", },                                                      // 7
    { "", " Primo piano: ", },                                                 // 8
    { "", " Scatola ", },                                                       // 9
    { "", " Nessun Scatola: ", },                                              // 10
    { "", " Scatola piena: ", },                                               // 11
    { "", " Ombra ", },                                                        // 12
    { "", " Ombra: ", },                                                       // 13
    { "", " Colore Ombra: ", },                                                // 14
    { "", " Bordo ", },                                                        // 15
    { "", "Linea", },                                                          // 16
    { "", "Ampiezza:", },                                                      // 17
    { "", "Colore:", },                                                        // 18
    { "", "Ampiezza: ", },                                                     // 19
    { "", "Colore: ", },                                                       // 20

    { "", " x: ", },                                                           // 21
    { "", " y: ", },                                                           // 22
    { "", " spessore: ", },                                                    // 23
    { "", " altezza: ", },                                                     // 24

    { "", "Sinistro", },                                                       // 25
    { "", "Centro", },                                                         // 26
    { "", "Destra", },                                                         // 27
    { "", "Top", },                                                            // 28
    { "", "Fondo", },                                                          // 29
    { "", "Orizzontale:", },                                                   // 30
    { "", "Verticale:", },                                                     // 31
    { "", "Intervallo:", },                                                    // 32
    { "", " rimasto: ", },                                                     // 33
    { "", " cima: ", },                                                        // 34
    { "", " destra: ", },                                                      // 35
    { "", " fondo: ", },                                                       // 36

    { "", "Generale", },                                                       // 37
    { "", "Numero", },                                                         // 38
    { "", "Valuta", },                                                         // 39
    { "", "Percentuale", },                                                    // 40
    { "", "Data", },                                                           // 41
    { "", "Tempo", },                                                          // 42
    { "", "Data/Ora", },                                                       // 43
    { "", "Categoria:", },                                                     // 44
    { "", " Anteprima ", },                                                    // 45
                                                                             
    // NumberEditor                                                            
    { "", "Usa separatore migliaia (,)", },                                    // 46
    { "", "Se valore \u00e8 0 stampa: ", },                                    // 47
    { "", " Posizioni decimali: ", },                                          // 48
    { "", " Numeri negativi: ", },                                             // 49
    { "", " Formati: ", },                                                     // 50
    { "", " Simbolo valuta: ", },                                              // 51
    { "", "Mostra segno '%'", },                                               // 52
                                                                             
    { "", "Oggetto che usa il Generale", },                                    // 53
    { "", "formato non usa una specifica", },                                  // 54
    { "", "formattazione", },                                                 // 55
    { "", "Settimane alla data", },                                            // 56
    { "", "Mese fino alla data", },                                           // 57
    { "", "Anno alla data", },                                                 // 58
    { "", "Settimane alla data scorso anno", },                                // 59
    { "", "Mese fino alla data scorso anno", },                               // 60
    { "", "Anno alla data scorso anno", },                                     // 61
    { "", "Oggi", },                                                          // 62
    { "", "Ieri", },                                                          // 63
    { "", "Ultimi 'N' giorni", },                                              // 64
    { "", "Ultimi 'N' settimane", },                                           // 65
    { "", "Ultimi 'N' mesi", },                                                // 66
    { "", "'N' giorni 'X' giorni fa", },                                       // 67
    { "", "'N' settimane 'X' settimane fa", },                            // 68
    { "", "'N' mesi 'X' mesi ago", },                                      // 69
    { "", "Domenica", },                                                      // 70
    { "", "Luned\u00ec", },                                                   // 71
    { "", "Marted\u00ec", },                                                  // 72
    { "", "Mercoled\u00ec", },                                                // 73
    { "", "Gioved\u00ec", },                                                  // 74
    { "", "Venerd\u00ec", },                                                  // 75
    { "", "Sabato", },                                                        // 76
    { "", "Dinamico", },                                                     // 77
    { "", "Intervallo Data", },                                                  // 78
    { "", "Inizia:", },                                                      // 79
    { "", "Fine:", },                                                        // 80
    { "", "Intervallo numerico", },                                            // 81
    { "", "Intervallo dinamico", },                                             // 82
    { "", "Primo giorno della settimana", },                                 // 83
    { "", "Gennaio", },                                                       // 84
    { "", "Febbraio", },                                                      // 85
    { "", "Marzo", },                                                         // 86
    { "", "Aprile", },                                                        // 87
    { "", "Maggio", },                                                        // 88
    { "", "Giugno", },                                                        // 89
    { "", "Luglio", },                                                        // 90
    { "", "Agosto", },                                                        // 91
    { "", "Settembre", },                                                    // 92
    { "", "Ottobre", },                                                      // 93
    { "", "Novembre", },                                                      // 94
    { "", "Dicembre", },                                                      // 95
    { "", "Oggi \u00e8 ", },                                                 // 96
    { "", "Dom", },                                                          // 97
    { "", "Lun", },                                                          // 98
    { "", "Mar", },                                                          // 99
    { "", "Mer", },                                                          // 100
    { "", "Gio", },                                                          // 101
    { "", "Ven", },                                                          // 102
    { "", "Sab", },                                                          // 103
    { "", "Opzioni dinamiche", },                                            // 104
                                                                             
    { "", "XpertDate (tm)", },                                               // 105
                                                                             
    { "", "Descrizione dinamica ", },                                        // 106
    { "", "Descrizione dinamica e Intervallo Data", },                      // 107
                                                                             
    { "", "XpertDateTime (tm)", },                                           // 108
    { "", "Tempo: ", },                                                      // 109
    { "", "Se valore non \u00e8 un numero: ", },                            // 110
    { "", "Se valore \u00e8 infinito: ", },                                 // 111
    { "", "Usa parentesi per negativi", },                                    // 112
  };
}
