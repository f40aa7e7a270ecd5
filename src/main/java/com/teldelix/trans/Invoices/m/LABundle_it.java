/*
 * Provides the Italian counterpart of the invoice text table, in the same shape as the Spanish
 * one: rows of two entries, with an empty first entry and the display text second. getContents is
 * the only member through which the LABundle superclass or its callers reach these rows, and it
 * returns the array built at construction. The row number in each trailing comment is the array
 * index, so the same index selects the matching message in either language table.
 */
package com.teldelix.trans.Invoices.m;

/**
 * Italian subclass of LABundle that overrides only getContents; everything else it does comes from
 * LABundle unchanged.
 */
public class LABundle_it extends LABundle {
  /**
   * Holds 204 rows numbered 00 to 203, each an Object[2] of an empty string and the text. The
   * comma after the last row is allowed by Java array initializers and adds no element, so the
   * count stays at 204, the same as the Spanish table. Row 62 repeats the "Zero not used"
   * placeholder of row 00 so the rows after it keep the same index as their Spanish counterparts;
   * dropping it would shift rows 63 through 203 down by one. Some rows hold identical text, such
   * as 26 and 27, both "Quantità non pagata". Removing either one as a duplicate would also move
   * every later index. A row appended here as 204 stays parallel with the Spanish table only if a
   * row is appended there at the same index.
   */
  private Object[][] italianContents = {
   {"","Zero not used"},     // 00
   {"","Accetta"}, // 01
   {"","No."},     // 02
   {"","numero Fattura"},     // 03
   {"","Punto Vendita:"},     // 04
   {"","Punto Vendita attivo su fattura"},     // 05
   {"","Stazione:"},     // 06
   {"","Stazione attiva su fattura"},     // 07
   {"","Data:"},     // 08
   {"","Data Fattura"},     // 09
   {"","ID:"},     // 10
   {"","Numero ID Impiegato"},     // 11
   {"","Addetto Vendite"},     // 12
   {"","Impiegato che vende"},     // 13
   {"","Tipo Fattura:"},     // 14
   {"","Tipo di Fattura"},     // 15
   {"","Listino prezzi:"},     // 16
   {"","Listino prezzi in uso"},     // 17
   {"","Foto:"},     // 18
   {"","Foto Stile"},     // 19
   {"","Num. Articoli"},  // 20
   {"","Numero Articoli in fattura"},  // 21
   {"","Note"},  // 22
   {"","Note Fattura:"},   // 23
   {"","Totale Pagamento"},  // 24
   {"","Quantità totale pagamenti elencata"}, // 25
   {"","Quantità non pagata"},  // 26
   {"","Quantità non pagata"},  // 27
   {"","Sottotale:"},    // 28
   {"","Sottotale Articoli"},   // 29
   {"","Riferimento:"},   // 30
   {"","Numero di Riferimento:"},   // 31
   {"","Campo Fattura:"},   // 32
   {"","Campo Fattura per indicare certe condizioni di vendita"},   // 33
   {"","Tipo Cr/Ch"},   // 34
   {"","Tipo di Credito o Addebito"},   // 35
   {"","Credito/Addebito:"},   // 36
   {"","Altro credito o debito"},   // 37
   {"","% Sconto:"},   // 38
   {"","Percentuale sconto globale"},  // 39
   {"","Sconto:"},     // 40
   {"","Sconto globale"},    // 41
   {"","Totale:"},     // 42
   {"","Ricevuta Totale"},    // 43
   {"","Tassa:"},      // 44
   {"","Tassa Fattura"},    // 45
   {"","Doppia Valuta:"},   // 46
   {"","Totale in due valute"},   // 47
   {"","Numero:"},   // 48
   {"","Numero Impiegato:"},      // 49
   {"","Nome:"},      // 50
   {"","Nome Impiegato "},   // 51
   {"","Cognome:"},     // 52
   {"","Cognome Impiegato "},   // 53
   {"","Linea no."}, // 54
   {"","Numero Linea"}, // 55
   {"","Leggi/Inserisci"},    // 56
   {"","Numero letto"}, // 57
   {"","No. Articolo"},   // 58
   {"","Numero Articolo"},    // 59
   {"","Stile"},   // 60
   {"","Desc. Acquisto."}, // 61
   {"","Zero not used"}, // 62
   {"","Marchio"}, // 63
   {"","Codice"}, // 64
   {"","Codice Articolo"}, // 65
   {"","Descriz."}, // 66
   {"","Descrizione articolo non univoca"}, // 67
   {"","Manif. #"}, // 68
   {"","Il numero manifatturiere"}, // 69
   {"","Dipartimento"}, // 70
   {"","Colore"}, // 71
   {"","Colore Articolo"}, // 72
   {"","Misura"}, // 73
   {"","Misura Articolo"}, // 74
   {"","SecMisure"}, // 75
   {"","Seconda Misura Articolo"}, // 76
   {"","Riquadri"}, // 77
   {"","Numero Scatole"}, // 78
   {"","Qtà Singole"}, // 79
   {"","Quantità di Singole unità"}, // 80
   {"","Qtà"},  // 81
   {"","Quantità"}, // 82
   {"","Listino prezzi"}, // 83
   {"","Listino prezzi originale Articolo"}, // 84
   {"","% Sconto "}, // 85
   {"","Sconto percent per questo Articolo"}, // 86
   {"","Sconto"}, // 87
   {"","Totale Sconto per questo Articolo"}, // 88
   {"","Prezzo Netto"}, // 89
   {"","Prezzo netto dopo sconto per Articolo"}, // 90
   {"","Est Prezzo"}, // 91
   {"","Estensione prezzo netto per articolo(i)"}, // 92
   {"","Fattura_ID"}, // 93
   {"","Numero Documento"}, // 94
   {"","Tipo Pagamento"}, // 95
   {"","Tipo di pagamento"}, // 96
   {"","Valuta"}, // 97
   {"","Tipo di valuta"}, // 98
   {"","Quantità"}, // 99
   {"","Quantità di Pagamento"}, // 100
   {"","Nome"}, // 101
   {"","Carta di Credito o Nome Assegno"}, // 102
   {"","Numero"}, // 103
   {"","Carta di Credito o Numero Assegno"}, // 104
   {"","Aut."}, // 105
   {"","Netto"}, // 106
   {"","Valore netto del Pagamento"}, // 107
   {"","Sotto Tipo"}, // 108
   {"","Sotto Ammontare"}, // 109
   {"","Impiegato"}, // 110
   {"","Clienti"}, // 111
   {"","Spedisci a"}, // 112
   {"","Prodotto"}, // 113
   {"","Modulo"}, // 114
   {"","Concen."}, // 115
   {"","Confezione"}, // 116
   {"","Opzione 1"}, // 117
   {"","Opzione 2"}, // 118
   {"","INFORMAZIONE CARTA DI CREDITO"}, // 119
   {"","Scegli valuta "}, // 120
   {"","Il cliente ha meno credito disponibile del totale"}, // 121
   {"", " C R E D I T O  D I S P O N I B I L E  I N S U F F I C I E N T E"}, // 122
   {"","Non hai selezionato il tipo Fattura!"}, // 123
   {"","Nessun Tipo Fattura"}, // 124
   {"","Non hai selezionato l'addetto vendite!"}, // 125
   {"","Nessun Addetto Vendite"}, // 126
   {"","La data fattura non è consentita nella data corrente Z Out"}, // 127
   {"","Data non in Periodo Z-Out"}, // 128
   {"","Questa fattura necessita di numero tassa!"}, // 129
   {""," NECESSARIO NUMERO TASSA"}, // 130
   {"","La fattura non contiene articoli o totali!"}, // 131
   {""," F A T T U R A  V U O T A"}, // 132
   {"","Linea con quantità zero!"}, // 133
   {""," Z E R O   L I N E A  Q U A N T I T A'"}, // 134
   {"","Pagamento incompleto"}, // 135
   {""," E R R O R E  D I  P A G A M E N T O"}, // 136
   {"","Pagamento troppo grande."}, // 137
   {"","Nessuna Quantità Specificata per Pagamento CA."}, // 138
   {""," N E S S U N  E R R R O R E  P A G A M E N T O  C O N T O  A T T I V O"}, // 139
   {"","Tipo errato Credito Addebito per Pagamento CA."}, // 140
   {""," T I P O  E R R A T O D I C R E D I T O/D E B I T O"}, // 141
   {"","Il cliente non ha tale bilancio di ritorno"}, // 142
   {""," G U A D A G N O  I N S U F F I C I E N T E"}, // 143
   {"","Il cliente non ha tale ritorno ordini speciali"}, // 144
   {""," I N S U F I C I E N T   S P E C I A L   O R D E R   B A L A N C E"}, // 145
   {"","Da pagare cash"}, // 146
   {"","Il totale pagamento non è corretto"}, // 147
   {"","Cambia dato"}, // 148
   {"","Errore richiesta Autorizzazione Carta di Credito "}, // 149
   {"","Fattura Credito da Punto Vendita "}, // 150
   {"","Numero di Riferimento: "}, // 151
   {"","Restituisci Fattura Credito da POS "}, // 152
   {"","Pagamento CA da Punto Vendita"}, // 153
   {"","Cliccare per stampare foglio firma Carta di Credito"}, // 154
   {"","Impiegato non autorizzato alla vendita."}, // 155
   {"","Devi inserire il numero ordine cliente."}, // 156
   {"","Bilancio Ordine Speciale"}, // 157
   {"","Non c'è nessun Ordine Clienti su file di questo tipo"}, // 158
   {"","Articoli"}, // 159
   {"","Totale"}, // 160
   {"","Fiscal Series"}, // 161
   {"","Identification of this Fiscal Series"}, // 162
   {"","Fiscal No."}, // 163
   {"","Fiscal invoice number"}, // 164
   {"","Change: "}, // 165
   {"","Cient ID"}, // 166
   {"","Clients Identification Number"}, // 167
   {"","This invoice requires a customer identification number!"}, // 168
   {""," C U S T O M E R   I D   N U M B E R   R E Q U I R E D"}, // 169
   {"","This invoice requires an invoice flag!"}, // 170
   {""," I N V O I C E   F L A G   R E Q U I R E D"}, // 171
   {"","The invoice total is a negative quantity!"}, // 172
   {""," N E G A T I V E   I N V O I C E   Q U A N T I T Y"}, // 173
   {"","Item Price"}, // 174
   {"","Price for Item in items catalog"}, // 175
   { "", "You need to specify the credit or charge type" }, // 176
   { "", " C R E D I T  /  C H A R G E   T Y P E   N O T   S P E C I F I E D" }, // 177
   { "", "# Prego inviare questo errore a support@helpdesk.example" }, // 178
   { "", "Un errore è stato registrato a: " }, // 179
   { "", "Going to rollback transaction" }, // 180
   { "", "Transaction was not saved!" }, // 181
   { "", "The store credit cannot be for more than the total" }, // 182
   { "", " T O O   M U C H   S T O R E   C R E D I T" }, // 183
   { "", "Insured for:" }, // 184
   { "", "Insured for amount" }, // 185
   { "", "Ship Type" }, // 186
   { "", "Type of shipping" }, // 187
   { "", "Spedizione:" }, // 188
   { "", "Shipping charge" }, // 189
   { "", "Do you want to e-Mail a copy of the invoice? " }, // 190
   { "", "E-Mail Invoice" }, // 191
   { "", "Invoice" }, // 192
   { "", "Copy of Invoice" }, // 193
   { "", "A copy of your Invoice is attached." }, // 194
   { "", "Do you want to print a packing slip? " }, // 195
   { "", "Print Packing Slip" }, // 196
   { "", "Do you want to e-Mail a copy of the packing slip? " }, // 197
   { "", "E-Mail Packing Slip" }, // 198
   { "", "Packing-Slip" }, // 199
   { "", "Copy of Packing Slip" }, // 200
   { "", "A copy of your packing slip is attached." }, // 201
   { "", "You did not select the shipping type!" }, // 202
   { "", "No Shipping Type" }, // 203
  };

  /**
   * Returns the Italian table directly, without copying, so all callers share one array per
   * instance and any edit made through the returned reference persists for later calls. Since
   * italianContents is private and set only by its initializer, the result after construction is
   * always this same 204-row table.
   */
  @Override
  protected Object[][] getContents() { return italianContents; }
}
