/*
 * Supplies the parent bundle type with a fixed table of user-facing message texts, mostly Italian,
 * by overriding getContents. The table is built once per instance in a field initializer, and
 * getContents hands back that field as it is. Each row pairs an empty string with one message, and
 * the rows run from prompts and confirmations to progress and status lines for store, inventory,
 * pricing, database-update and import/export procedures.
 */
package com.teldelix.procs;

/**
 * Every row's first element is the same empty string, so rows are told apart only by their
 * position in messages3. The number in each trailing comment is that zero-based position: for
 * example, "Annulla" sits at index 6, and the "Zero not used" rows hold slots 0 and 40. A row
 * added or removed anywhere but the end shifts every later row down or up by one, so the trailing
 * numbers stop matching the real positions. getContents returns the messages3 reference itself,
 * not a copy, so any change a caller makes to the returned array changes this instance's table.
 */
public class LABundle_it extends LABundle {

	// Italian (it) messages
	private Object[][] messages3 = {

{"", "Zero not used"},	//  0 Zero not used
{"", "Invio Prezzi Stili ad Articoli"},	//  1 Invio Prezzi Stili ad Articoli
{"", "Riorganizzazione Memoria"},	//  2 Riorganizzazione Memoria
{"", "Aggiornamento Prezzi Articoli"},	//  3 Aggiornamento Prezzi Articoli
{"", "Ricalcolo Prezzi in Catalogo Prezzi"},	//  4 Ricalcolo Prezzi in Catalogo Prezzi
{"", "Aggiorna Prezzi"},	//  5 Aggiorna Prezzi
{"", "Annulla"},	//  6 Annulla
{"", "Sei sicuro di voler effettuare un Z-Out per questa data? "},	//  7 Sei sicuro di voler effettuare un Z-Out per questa data?
{"", "Vuoi ristampare lo Z-Out per questa data? "},	//  8 Vuoi ristampare lo Z-Out per questa data?
{"", "Conferma Z-Out"},	//  9 Conferma Z-Out
{"", "Sei sicuro di voler effettuare un Z-Out mensile?"},	// 10
{"", "Sei sicuro di voler aggiungere un punto vendita al tuo sistema TeldeLix(tm)?"},	// 11 Sei sicuro di voler aggiungere un punto vendita al tuo sistema TeldeLix(tm)?
{"", "Conferma Aggiunta Punto Vendita"},	// 12 Conferma Aggiunta Punto Vendita
{"", "Gli utenti sono tutti fuori dal sistema?"},	// 13 Gli utenti sono tutti fuori dal sistema?
{"", "Conferma che nessun utente è collegato"},	// 14 Conferma che nessun utente è collegato
{"", "Aggiunta punto vendita terminata"},	// 15 Aggiunta punto vendita terminata
{"", "Aggiunta punto vendita terminata"},	// 16 Aggiunta punto vendita terminata
{"", "Sei sicuro di voler iniziare un nuovo Inventario Fisico per questo punto vendita?"},	// 17
{"", "Conferma Inizio di Fisico"},	// 18
{"", "Le quantità correnti a disposizione sono state impostate come quantità di riferimento per l'inventario."},	// 19
{"", "Sei sicuro di voler applicare i conteggi all'Inventario Fisico per questo punto vendita?"},	// 20
{"", "Conferma Applicazione Conteggi a Fisico"},	// 21
{"", "Le quantità conteggiate sono state impostate come quantità fisiche per l'inventario."},	// 22
{"", "Conferma Applicazione Conteggi a Fisico"},	// 23
{"", "Sei sicuro di voler applicare le differenze all'Inventario Fisico per questo punto vendita?"},	// 24
{"", "Conferma Applicazione Fisico"},	// 25
{"", "Per numero articolo maggiore di: "},	// 26 Per numero articolo maggiore di:
{"", "Stampa aggiustamenti? "},	// 27
{"", "Applica Parametri Fisici"},	// 28
{"", "Aggiustamento Inventario Fisico aggiunto automaticamente "},	// 29
{"", "Applicazione differenze a Inventario Fisico per questo punto vendita terminata"},	// 30
{"", "Applicazione di Fisico Terminata"},	// 31
{"", "Eccezione Cancellazione Tabella Fisica"},	// 32 Eccezione Cancellazione Tabella Fisica
{"", "Sei sicuro di voler impostare i costi di Ordine come costi di Inventario?"},	// 33
{"", "Conferma Cambiamento Complessivo Costi"},	// 34
{"", "Stampa AggiustamentiCosto? "},	// 35
{"", "Parametri Aggiustamento Costo Complessivo"},	// 36
{"", "Aggiustamento Costo aggiunto automaticamente da Imposta Costi Ordine"},	// 37
{"", "Impostazione Costi Ordine come Costo Inventario terminata"},	// 38
{"", "Impostazione Costi Ordine terminata"},	// 39
{"", "Zero not used"},	// 40 Zero not used
{"", "Fai Corrispondere Documenti Trasferimento"},	// 41 Fai Corrispondere Documenti Trasferimento
{"", "Eliminazione null"},	// 42 Eliminazione null
{"", "Al punto vendita numero: "},	// 43
{"", "Stampa Uscite? "},	// 44
{"", "Parametri Uscite Automatici"},	// 45
{"", "Uscita bilanciamento inventario aggiunta automaticamente "},	// 46
{"", "Gestore Report"},	// 47
{"", "Converti Database Principale in Database Remoto"},	// 48 Converti Database Principale in Database Remoto
{"", "Cancellazione punti vendita extra da Registrazione"},	// 49 Cancellazione punti vendita extra da Registrazione
{"", "Cancellazione fatture extra"},	// 50 Cancellazione fatture extra
{"", "Cancellazione dettagli fattura extra"},	// 51 Cancellazione dettagli fattura extra
{"", "Cancellazione dettagli pagamento fatture extra"},	// 52 Cancellazione dettagli pagamento fatture extra
{"", "Rinumerazione dettagli fatture"},	// 53 Rinumerazione dettagli fatture
{"", "Rinumerazione dettaglio fatture pagamento"},	// 54 Rinumerazione dettaglio fatture pagamento
{"", "Rinumerazione fatture"},	// 55 Rinumerazione fatture
{"", "Collegamento dettagli fatture"},	// 56 Collegamento dettagli fatture
{"", "Collegamento dettagli fatture pagamento"},	// 57 Collegamento dettagli fatture pagamento
{"", "Collegamento fatture"},	// 58 Collegamento fatture
{"", "Cancellazione ricevute extra"},	// 59 Cancellazione ricevute extra
{"", "Cancellazione dettagli ricevute extra"},	// 60 Cancellazione dettagli ricevute extra
{"", "Rinumerazione dettagli ricevute"},	// 61 Rinumerazione dettagli ricevute
{"", "Rinumerazione ricevute"},	// 62 Rinumerazione ricevute
{"", "Collegamento dettagli ricevute"},	// 63 Collegamento dettagli ricevute
{"", "Collegamento ricevute"},	// 64 Collegamento ricevute
{"", "Cancellazione documenti scabino"},	// 65 Cancellazione documenti scabino
{"", "Cancellazione dettagli documenti scambio extra"},	// 66 Cancellazione dettagli documenti scambio extra
{"", "Rinumerazione dettagli documenti scambio"},	// 67 Rinumerazione dettagli documenti scambio
{"", "Rinumerazione documenti scambio"},	// 68 Rinumerazione documenti scambio
{"", "Collegamento dettagli documenti scambio"},	// 69 Collegamento dettagli documenti scambio
{"", "Collegamento documenti scambio"},	// 70 Collegamento documenti scambio
{"", "Svuotamento campi corrispondenza scambi"},	// 71 Svuotamento campi corrispondenza scambi
{"", "Svuotamento campi nessun errore scambi"},	// 72 Svuotamento campi nessun errore scambi
{"", "Svuotamento campi corrispondenza dettaglio scambi"},	// 73 Svuotamento campi corrispondenza dettaglio scambi
{"", "Cancellazione aggiustamenti extra"},	// 74 Cancellazione aggiustamenti extra
{"", "Cancellazione dettagli aggiustamenti extra"},	// 75 Cancellazione dettagli aggiustamenti extra
{"", "Rinumerazione dettagli aggiustamenti"},	// 76 Rinumerazione dettagli aggiustamenti
{"", "Rinumerazione aggiustamenti"},	// 77 Rinumerazione aggiustamenti
{"", "Collegamento dettagli aggiustamenti"},	// 78 Collegamento dettagli aggiustamenti
{"", "Collegamento aggiustamenti"},	// 79 Collegamento aggiustamenti
{"", "Cancellazione ordini fornitori extra"},	// 80 Cancellazione ordini fornitori extra
{"", "Cancellazione dettagli ordini fornitori extra"},	// 81 Cancellazione dettagli ordini fornitori extra
{"", "Rinumerazione dettaglio ordini"},	// 82 Rinumerazione dettaglio ordini
{"", "Rinumerazione Ordini Fornitori "},	// 83 Rinumerazione Ordini Fornitori
{"", "Collegamento dettagli ordini fornitori"},	// 84 Collegamento dettagli ordini fornitori
{"", "Collegamento dettagli ordini fornitori"},	// 85 Collegamento dettagli ordini fornitori
{"", "Cancellazione log sincronizzazione"},	// 86 Cancellazione log sincronizzazione
{"", "Cancellazione sinc Punti Vendita"},	// 87 Cancellazione sinc Punti Vendita
{"", "Cancellazione conteggi"},	// 88 Cancellazione conteggi
{"", "Cancellazione dettagli conteggi"},	// 89 Cancellazione dettagli conteggi
{"", "Cancella documenti conteggi esistenti"},	// 90
{"", "Calcola Minimi"},	// 91 Calcola Minimi
{"", "Preparazione Tabelle Minimi"},	// 92 Preparazione Tabelle Minimi
{"", "Data intervallo vendite da analizzare? "},	// 93
{"", "Moltiplica vendite per: "},	// 94
{"", "Limite Inferiore merce per Articolo "},	// 95
{"", "Limite superiore quantità per Articolo "},	// 96
{"", "Parametri per Minimi"},	// 97
{"", "Preparazione Query Merce"},	// 98
{"", "Preparazione Query Punti Vendita"},	// 99
{"", "Avvio Calcolo Massimi"},	// 100
{"", "Selezione merce"},	// 101
{"", "Analisi Vendite"},	// 102
{"", "Aggiornamento Minimi"},	// 103
{"", "Calcola Massimi"},	// 104 Calcola Massimi
{"", "Preparazione Tabelle Massimi"},	// 105
{"", "Parametri per Massimi"},	// 106
{"", "Avvio Calcolo Massimi"},	// 107
{"", "Aggiornamento Massimi"},	// 108
{"", "Aggiorna Database"},	// 109 Aggiorna Database
{"", "Controllo tabella Registrazioni"},	// 110
{"", "Creazione nuova tabella Registrazione"},	// 111
{"", "Spostamento Registrazione su nuova tabella"},	// 112
{"", "Cancellazione vecchia tabella Registrazioni"},	// 113
{"", "Controllo tabella Clienti"},	// 114
{"", "Aggiornamento tabella clienti"},	// 115
{"", "Controllo tabella Impiegati"},	// 116
{"", "Aggiornamento tabella impiegati"},	// 117
{"", "Controllo tabella Punti Vendita"},	// 118
{"", "Aggiornamento tabella punti vendita"},	// 119
{"", "Controllo tabella Gruppi"},	// 120
{"", "Aggiornamento tabella gruppi"},	// 121
{"", "Controllo tabella Sicurezza"},	// 122
{"", "Aggiornamento tabella sicurezza"},	// 123
{"", "Controllo tabella Griglia misure"},	// 124
{"", "Aggiornamento tabella Griglia Misure"},	// 125
{"", "Controllo tabella Griglia seconde misure"},	// 126
{"", "Aggiornamento tabella Griglia Seconde Misure"},	// 127
{"", "Controlla  i Registri Merce"},	// 128
{"", "Controllo Registri Merce"},	// 129
{"", "Aggiunta statistiche di vendita ai Stili"},	// 130
{"", "Aggiunta indici ai clienti"},	// 131
{"", "Aggiunta indici agli ordini fornitori"},	// 132
{"", "Aggiunta indici agli aggiustamenti"},	// 133
{"", "Aggiunta indici alle fatture"},	// 134
{"", "Aggiunta indici alle vendite mancate"},	// 135
{"", "Aggiunta indici alle uscite"},	// 136
{"", "Aggiunta indici alle ricevute"},	// 137
{"", "Aggiorna statistiche vendita"},	// 138
{"", "Statistiche aggiornate"},	// 139
{"", "Lettura data vendita Stili"},	// 140
{"", "Lettura data vendita Dipartimenti"},	// 141
{"", "Aggiunta statistiche di vendita ai Dipartimenti"},	// 142
{"", "Ottieni data vendita Marchi"},	// 143
{"", "Aggiunta statistiche di vendita ai Marchi"},	// 144
{"", "Lettura data vendita Fornitori"},	// 145
{"", "Aggiunta statistiche di vendita ai Fornitori"},	// 146
{"", "Lettura data vendita Punti Vendita"},	// 147
{"", "Aggiunta statistiche di vendita ai Punti Vendita"},	// 148
{"", "Impossibile connettersi al database. Controlla la configurazione."},	// 149
{"", "Aggiunta indici al catalogo articoli"},	// 150
{"", "Imposta Costo Ordine"},	// 151 Imposta Costo Ordine
{"", "Controllo costo Articoli"},	// 152 Controllo costo Articoli
{"", "XpertMatch (tm)"},	// 153
{"", "Controllo scambi"},	// 154 Controllo scambi
{"", "Controllo sulle corrispondenze tra uscite e entrate"},	// 155 Controllo sulle corrispondenze tra uscite e entrate
{"", "Sei sicuro di voler effettuare cambiamenti ai costi?"},	// 156 Sei sicuro di voler effettuare cambiamenti ai costi?
{"", "Accetta Costo Inventario"},	// 157 Accetta Costo Inventario
{"", "Accetta Costo Ordine"},	// 158 Accetta Costo Ordine
{"", "Accetta Prezzo Articolo"},	// 159 Accetta Prezzo Articolo
{"", "Moltiplica per questo fattore: "},	// 160
{"", "Applica al Costo di Inventario"},	// 161 Applica al Costo di Inventario
{"", "Applica al Costo d'Ordine"},	// 162 Applica al Costo d'Ordine
{"", "Impostazione selezione"},	// 163 Impostazione selezione
{"", "Controllo catalogo Articoli"},	// 164 Controllo catalogo Articoli
{"", "Selezione Articoli"},	// 165 Selezione Articoli
{"", "Generazione Aggiustamento Costo"},	// 166 Generazione Aggiustamento Costo
{"", "Modifica costi articoli"},	// 167 Modifica costi articoli
{"", "Cambio Costi Articoli terminato"},	// 168 Cambio Costi Articoli terminato
{"", "Cambio Costi terminato"},	// 169 Cambio Costi terminato
{"", "Cambia Prezzo Stile o Costo"},	// 170 Cambia Prezzo Stile o Costo
{"", "Sei sicuro di voler cambiare i costi degli stili o i prezzi?"},	// 171
{"", "Conferma Cambio Stili"},	// 172 Conferma Cambio Stili
{"", "Accetta Costo"},	// 173 Accetta Costo
{"", "Accetta Prezzo"},	// 174 Accetta Prezzo
{"", "Applica al Costo"},	// 175
{"", "Applica al Prezzo"},	// 176
{"", "Parametri Costo o Cambio Prezzo"},	// 177
{"", "Controllo catalogo Stili"},	// 178
{"", "Controllo costo stili"},	// 179 Controllo costo stili
{"", "Selezione Stili"},	// 180
{"", "Modifica costi stili"},	// 181 Modifica costi stili
{"", "Modifica prezzi stili"},	// 182 Modifica prezzi stili
{"", "Cambiamenti Terminati"},	// 183
{"", "Cambio Stili terminato"},	// 184 Cambio Stili terminato
{"", "Controllo tabella Prezzi"},	// 185
{"", "Creazione tabella prezzi temporanei"},	// 186
{"", "Spostamento Prezzi su tabella temporanea"},	// 187
{"", "Cancellazione vecchia tabella Prezzi"},	// 188 Cancellazione vecchia tabella Prezzi
{"", "Creazione nuova tabella Prezzi"},	// 189 Creazione nuova tabella Prezzi
{"", "Spostamento Prezzi su nuova tabella Prezzi"},	// 190
{"", "Cancellazione tabella Prezzi temporanea"},	// 191 Cancellazione tabella Prezzi temporanea
{"", "Sei sicuro di voler effettuare un X-Out? "},	// 192
{"", "Conferma X-Out"},	// 193
{"", "Seleziona per data: "},	// 194 Seleziona per data:
{"", "Seleziona per tempo: "},	// 195
{"", "Data e ora iniziale: "},	// 196
{"", "Fine Data e Ora: "},	// 197
{"", "Seleziona per Cassiere: "},	// 198 Seleziona per Cassiere:
{"", "Cassiere: "},	// 199
{"", "Seleziona per Addetto Vendite: "},	// 200 Seleziona per Addetto Vendite:
{"", "Addetto Vendite: "},	// 201 Addetto Vendite:
{"", "Seleziona per Stazione: "},	// 202
{"", "Stazione: "},	// 203
{"", "Parametri per Report X out"},	// 204
{"", "Prego inserire le quantità nel cassetto cassa."},	// 205
{"", "Sei sicuro di voler effettuare un blind X-Out? "},	// 206
{"", "Aggiornamento dettagli fattura"},	// 207
{"", "Controllo numero clienti sulle fatture"},	// 208
{"", "Aggiornamento fatture con num clienti"},	// 209
{"", "Aggiornamento fatture con numeri clienti"},	// 210
{"", "Aggiungi indici secondari"},	// 211
{"", "Quale è la frase di autorizzazione? "},	// 212
{"", "Frase Permessi"},	// 213
{"", "So cosa sto facendo"},	// 214
{"", "Incremento Numeri Documento"},	// 215
{"", "Creazione nuova tabella Margini"},	// 216
{"", "Per numero punto vendita: "},	// 217
{"", "Stampa Ordini Fornitori ? "},	// 218
{"", "Parametri Ordini Fornitori Automatici"},	// 219
{"", "Ordini Fornitori Automatici aggiunti automaticamente "},	// 220
{"", "Impostazione data sincronizzazione per tabella Indennità Fornitore"},	// 221
{"", "TeldeLix si interromperà"},	// 222
{"", "Esci da TeldeLix"},	// 223
{"", "Impostazione data sincronizzazione per Ordini Fornitori "},	// 224 Impostazione data sincronizzazione per Ordini Fornitori
{"", "Modifica contatto fornitore nel nome"},	// 225
{"", "Indicizzazione Clienti con Nomi Società"},	// 226
{"", "Creazione tabella articoli temporanei"},	// 227
{"", "Spostamento Articoli su tabella temporanea"},	// 228
{"", "Cancellazione vecchia tabella Articoli"},	// 229 Cancellazione vecchia tabella Articoli
{"", "Creazione nuova tabella Articoli"},	// 230
{"", "Spostamento Articoli su nuova tabella Articoli"},	// 231
{"", "Cancellazione tabella Articoli temporanea"},	// 232
{"", "Apertura o creazione catalogo tipi documento scambio"},	// 233 Apertura o creazione catalogo tipi documento scambio
{"", "Ordini Fornitori Automatici"},	// 234 Ordini Fornitori Automatici
{"", "Preparazione query"},	// 235
{"", "Data Spedizione:"},	// 236 Data Spedizione:
{"", "Data Cancellazione:"},	// 237 Data Cancellazione:
{"", "Negozio o punto vendita che riceverà"},	// 238
{"", "Controllo merce e massimi"},	// 239
{"", "Controllo Ordini Fornitori correnti"},	// 240
{"", "Generazione Ordini Fornitori "},	// 241
{"", "Aggiunta indici al catalogo registrazioni"},	// 242
{"", "Preparazione parametri"},	// 243
{"", "Esporta Inventario Yahoo"},	// 244
{"", "Includi articoli senza merce? "},	// 245
{"", "Parametri esportazione Yahoo"},	// 246
{"", "Preparazione selettore Merce"},	// 247
{"", "Preparazione ed esecuzione Query"},	// 248
{"", "Errore File"},	// 249
{"", "Esportazione Inventario"},	// 250
{"", "Importa questo file ordini XML "},	// 251
{"", "Parametri importazione Yahoo"},	// 252
{"", "Importazione ordini"},	// 253
{"", "Import Odini Yahoo"},	// 254
{"", " F A T T U R A Z I O N E"},	// 255 F A T T U R A Z I O N E
{"", "Cancella Tabelle Multi Query"},	// 256
{"", "L'articolo non esiste nel database."},	// 257
{"", "Ordine non processato."},	// 258
{"", "Imposta Generatori"},	// 259
{"", "Impostazione data sincronizzazione per Tipi Conteggio"},	// 260
{"", "$$$ Articoli in vendita"},	// 261
{"", "Controllo sulle corrispondenze tra entrate e correzioni alle entrate"},	// 262
{"", "Creazione tabella colori temporanei"},	// 263
{"", "Spostamento Colori su tabella temporanea"},	// 264
{"", "Cancellazione vecchia tabella Colori"},	// 265 Cancellazione vecchia tabella Colori
{"", "Creazione nuova tabella Colori"},	// 266
{"", "Spostamento Colori su nuova tabella Colori"},	// 267
{"", "Cancellazione tabella Colori temporanea"},	// 268
{"", "Creazione tabella clienti temporanei"},	// 269
{"", "Spostamento Clienti su tabella temporanea"},	// 270
{"", "Cancellazione vecchia tabella Clienti"},	// 271
{"", "Creazione nuova tabella Clienti"},	// 272
{"", "Spostamento Clienti su nuova tabella Clienti"},	// 273
{"", "Cancellazione tabella Clienti temporanea"},	// 274
{"", "Creazione tabella secmisure temporanei"},	// 275
{"", "Spostamento Seconde Misure su tabella temporanea"},	// 276
{"", "Cancellazione vecchia tabella Seconde Misure"},	// 277 Cancellazione vecchia tabella Seconde Misure
{"", "Creazione nuova tabella Seconde Misure"},	// 278 Creazione nuova tabella Seconde Misure
{"", "Spostamento Seconde Misure su nuova tabella Seconde Misure"},	// 279
{"", "Cancellazione tabella Seconde Misure temporanea"},	// 280
{"", "Creazione tabella stili temporanei"},	// 281
{"", "Spostamento Stili su tabella temporanea"},	// 282
{"", "Cancellazione vecchia tabella Stili"},	// 283 Cancellazione vecchia tabella Stili
{"", "Creazione nuova tabella Stili"},	// 284 Creazione nuova tabella Stili
{"", "Spostamento Stili su nuova tabella Stili"},	// 285
{"", "Cancellazione tabella Stili temporanea"},	// 286
{"", "Creazione tabella fornitori temporanei"},	// 287
{"", "Spostamento Fornitori su tabella temporanea"},	// 288
{"", "Cancellazione vecchia tabella Fornitori"},	// 289
{"", "Creazione nuova tabella Fornitori"},	// 290
{"", "Spostamento Fornitori su nuova tabella Fornitori"},	// 291
{"", "Cancellazione tabella Fornitori temporanea"},	// 292
{"", "NetLedger Inventory Export"},	// 293
{"", "Accetta Costo di Riferimento"},	// 294
{"", "Cancella vecchie  tabelle CCTrans"},	// 295
{"", "NetLedger (tm) Inventory Export"},	// 296 NetLedger (tm) Inventory Export
{"", "Aggiunta indici al catalogo stili"},	// 297 Aggiunta indici al catalogo stili
{"", "Aggiunta indici al catalogo dipartimenti"},	// 298
{"", "Aggiunta campi nuovo cliente"},	// 299
{"", "Sincronizzazione Registrazioni"},	// 300
{"", "Avanzamento Sinc Registrazioni"},	// 301
{"", "Associazione Registrazione Entrate Sinc"},	// 302
{"", " I M P O R T A Z I O N E  -   A V A N Z A M E N T O "},	// 303
{"", "Indirizzo File "},	// 304
{"", "Importa File"},	// 305
{"", "Importazione Informazione Indirizzi"},     // 306
{"", "Aggiunta cataloghi indirizzi"},	// 307
{"", "Impostazione data sincronizzazione per Cataloghi Indirizzi"},	// 308
{"", "Aggiunta nuovi campi agli Ordini Clienti"},	// 309
{"", "Calcolo Ore Lavorate"},	// 310
{"", "Data intervallo per calcolo ore? "},	// 311
{"", "Calcola Ore"},	// 312
{"", "Calcolo Ore Lavorate"},	// 313
{"", "Impostazione data sincronizzazione per Orologio"},	// 314
{"", "Trasferimenti Automatici"},	// 315
{"", "Creazione Catalogo Orari"},   // 316
{"", "Importazione Ordini Cliente"},	// 317
{"", "file Clienti da importare "},	// 318
{"", "Parametri importazione Clienti"},	// 319
{"", "Importazione Clienti"},	// 320 Importazione Clienti
{"", "Minima merce per Articolo "},	// 321
{"", "Massima merce per Articolo "},	// 322
{"", "Scegli visualizzazione"},	// 323
{"", "Linea"},	// 324
{"", "Stile"},	// 325
{"", "Colore"},	// 326
{"", "Misura"},	// 327
{"", "Quattro"},	// 328
{"", "Creazione Catalogo Campi Fattura"},	// 329
{"", "Impostazione data sincronizzazione per Catalogo Campi Fattura"},	// 330
{"", "Aggiunta Catalogo Tipi CP"},	// 331 Aggiunta Catalogo Tipi CP
{"", "Aggiunta Catalogo Registrazione CP"},	// 332 Aggiunta Catalogo Registrazione CP
{"", "Aggiunta Catalogo Periodi CP"},	// 333 Aggiunta Catalogo Periodi CP
{"", "Aggiorna Conti Attivi"},	// 334
{"", "Effettuazione Pagamenti"},	// 335 Effettuazione Pagamenti
{"", "Calcolo i giorni passati dovuti"},	// 336
{"", "Prego Procedere"},	// 337 Prego Procedere
{"", "Il sistema ha superato il test."},	// 338
{"", "Per quali date? "},	// 339
{"", "Punto Vendita: "},	// 340
{"", "Parametri"},	// 341
{"", "Quantità: "},	// 342
{"", "Obiettivo: "},	// 343
{"", "Numero ZOut: "},	// 344
{"", "BW Export Inventario"},	// 345
{"", "Aggiunta Catalogo Registro Contabilità"},	// 346 Aggiunta Catalogo Registro Contabilità
{"", "Cancella vecchie tabelle Lista Etichette"},	// 347
{"", "Aggiorna Contabilità"},	// 348
{"", "Invio Data: "},	// 349
{"", "Invio Data per Entrate Registro"},	// 350
{"", "Questo mese non è stato aperto per invii."},	// 351
{"", "Creazione Catalogo Permessi Punto Vendita"},	// 352
{"", "Impostazione data sincronizzazione per Catalogo Permessi Punto Vendita"},	// 353
{"", "Creazione catalogo Imballaggio"}, // 354
{"", "Impostazione data sincronizzazione per Catalogo Imballi"}, // 355
{"", "Creating GL Companies Catalog"}, // 356
{"", "Checking Config Table Catalog"}, // 357
{"", "Creating Art URLs Catalog"}, // 358
{"", "Setting synchronization date for Config Table Catalog"}, // 359
{"", "Create New GL Month"}, // 360
{"", "This month has not yet been created for posting."}, // 361
{"", "This month is not open for posting."}, // 362
{"", "Adding Promotions Catalogs"}, // 363
{"", "Setting new Require ZOut configuration"}, // 364
{"", "Moving AR Audit to temporary table"}, // 365
{"", "Deleting old AR Audit table"}, // 366
{"", "Creating new AR Audit table"}, // 367
{"", "Setting new default stock synchronization"}, // 368
{"", "Erase Count documents"}, // 369
{"", "Creating Proposed Slips Documents"}, // 370
{"", "Are you sure you want to apply counts to Physical Prepacks Inventory for this store?"}, // 371
{"", "Confirm Apply Counts to Physical Prepacks"}, // 372
{"", "Confirm Counts applied to Physical Prepacks"}, // 373
{"", "Effettua Inventario Fisico"}, // 374
{"", "Physical Inventory Prepack Break added automatically "}, // 375
{"", "Avvia Inventario Fisico"}, // 376
{"", "Creating Prepack catalogs"}, // 377
{"", "Are you sure you want to run a Break Single Size Prepack report?"}, // 378
{"", "Confirm Break Single Size Prepack report"}, // 379
{"", "Start Single Items Prepack Calculation"}, // 380
{"", "All single size prepacks and related items have been calculated."}, // 381
{"", "Finished calculating single size prepacks"}, // 382
{"", "Finished Start of Physical"}, // 383
{"", "The count quantities have been set as the physical quantities for the inventory."}, // 384
{"", "Creating Shipping Catalog"}, // 385
{"", "Setting synchronization date for Shipping Catalog"}, // 386
{"", "Setting Synchronize Dates for Credit Card Processors Catalog"}, // 387
{"", "Setting new Tax Number configuration"}, // 388
{"", "Doing lookups for Styles and Items"}, // 389
{"", "Finished lookups for Styles and Items"}, // 390
{"", "Fixing Items Colors"}, // 391
{"", "Fixing Item Colors"}, // 392
{"", "Importazione Articoli"}, // 393
{"", "Importa Inventario? "}, // 394
{"", "Select merchandise in this physical inventory"}, // 395
{"", "Auto Distribution"}, // 396
{"", "Select merchandise to distribute"}, // 397
{"", "Select stores from which to distribute merchandise"}, // 398
{"", "Select stores to distribute merchandise to"}, // 399
{"", "Select merchandise to order automatically"}, // 400
{"", "Select merchandise to transfer"}, // 401
{"", "Select merchandise for which to calculate maximums"}, // 402
{"", "Select store for which to calculate minimums"}, // 403
{"", "Select merchandise for which to calculate minimums"}, // 404
{"", "Select merchandise for which to change cost"}, // 405
{"", "Select merchandise for which to change price or cost"}, // 406
{"", "Creating Catalogs in New Database"}, // 407
{"", "Setting default payment manual use"}, // 408
{"", "Setting default invoice type manual use"}, // 409
{"", "Select merchandise to export to web store"}, // 410
{"", "Starting"}, // 411
{"", "XML File to import "}, // 412
{"", "Opening Lines Catalog"}, // 413
{"", "Opening Classes Catalog"}, // 414
{"", "Opening Subclasses Catalog"}, // 415
{"", "Opening Types Catalog"}, // 416
{"", "Opening Departments Catalog"}, // 417
{"", "Opening Items Catalog"}, // 418
{"", "Opening Styles Catalog"}, // 419
{"", "Opening Colors Catalog"}, // 420
{"", "Opening Sizes Catalog"}, // 421
{"", "Opening Second Sizes Catalog"}, // 422
{"", "Are you sure you want to erase all count documents?"}, // 423
{"", "Confirm Erase Counts"}, // 424
{"", "Fixing Styles and Items"}, // 425
{"", "Going to add indexes to count documents"}, // 426
{"", "Cancel Layaways"}, // 427
{"", "Grace days before canceling: "}, // 428
{"", "Print Invoices: "}, // 429
{"", "Grace days"}, // 430
{"", "Canceling expired layaways"}, // 431
{"", "New version detected! Checking database for updates needed."}, // 432
{"", "Setting sale order cancel status"}, // 433
{"", "Processing Receipts"}, // 434
{"", "Processing Adjustments"}, // 435
{"", "Processing Transfer Slips"}, // 436
{"", "Processing Invoices"}, // 437
{"", "Export Date: "}, // 438
{"", "Latest Date to Export"}, // 439
{"", "Fixing Styles and Clients"}, // 440
{"", "Do you want to erase the previous export files?"}, // 441
{"", "Previous files exist in: "}, // 442
{"", "Rebuilding Client Indexes"}, // 443
{"", "Opening Clients Catalog"}, // 444
{"", "Reading Clients Catalog"}, // 445
{"", "Total Amount: "}, // 446
{"", "Cash Amount: "}, // 447
{"", "Creating Packages Catalog"}, // 448
{"", "Setting synchronization date for Packages Catalog"}, // 449
{"", "Going to add indexes to sale orders"}, // 450
{"", "Print Slips "}, // 451
{"", "Distribute Singles Items "}, // 452
{"", "Distribute Prepacks "}, // 453
{"", "Break Prepacks for Distribution "}, // 454
{"", "Out Slips "}, // 455
{"", "Proposed Slips "}, // 456
{"", "Auto Distribution Parameters"}, // 457
{"", "Autodistribution Slip added automatically "}, // 458
{"", "Autodistribution Prepack Break added automatically "}, // 459
{"", "Processing by Style and Color combinations: "}, // 460
{"", "Processing Singles by Style and Color combinations: "}, // 461
{"", "Processing break prepacks: "}, // 462
{"", " U S C I T E"}, // 463
{"", " O U T   S L I P S   -   P R E P A C K S"}, // 464
{"", "Setting synchronization date for Prepack Stock Catalog"}, // 465
{"", "Fixing Style Photos Sizes"}, // 466
{"", "Are you sure you want to recalculate Prepack single quantities?"}, // 467
{"", "Confirm Recalculation of Prepack single quantities"}, // 468
{"", "Make sure no other processes or users are running on the database"}, // 469
{"", " S T O P   A L L   O T H E R   P R O C E S S E S"}, // 470
{"", "Set prepack single quantities to zero"}, // 471
{"", "Fix Size of Photos"}, // 472
{"", "Getting quantities of items in prepacks"}, // 473
{"", "Updating prepack single quantities"}, // 474
{"", "Getting stock that is available for transfer."}, // 475
{"", "Getting prepack stock that is available for transfer."}, // 476
{"", "Getting stock that is needed in transfer."}, // 477
{"", "Outputting Prepack transfer slips."}, // 478
{"", "Outputting Prepack break documents."}, // 479
{"", "Outputting single item transfer slips."}, // 480
{"", "Going to add indexes to proposed slips"}, // 481
{"", "Deleting prepack counts detail"}, // 482
{"", "Assign Corporate Sale Orders to Stores"}, // 483
{"", "Print Sale Orders "}, // 484
{"", "Date range of Corporate Sale Orders to assign? "}, // 485
{"", "First Corporate Sale Orders to assign: "}, // 486
{"", "Last Corporate Sale Orders to assign: "}, // 487
{"", "Assign Corporate Sale Orders Parameters"}, // 488
{"", "Select stores from which to fill orders"}, // 489
{"", "Getting stock that is available to fill orders."}, // 490
{"", "Getting stock that is needed for orders."}, // 491
{"", "Outputting Sale Orders."}, // 492
{"", "Special Order created automatically from Corporate Sale Order"}, // 493
{"", "Date range of Corporate Sale Orders to include on Purchase Order? "}, // 494
{"", "First Corporate Sale Orders to include on Purchase Order: "}, // 495
{"", "Last Corporate Sale Orders to include on Purchase Order: "}, // 496
{"", "Auto Purchase Order for Sale Orders Parameters"}, // 497
{"", "Auto Purchase Order for Corporate Sale Orders added automatically "}, // 498
{"", "Setting synchronization date for Sale Orders"}, // 499
{"", "Styles With Sales Report"}, // 500
{"", "Sales date range? "}, // 501
{"", "Styles Sold With Stock Parameters"}, // 502
{"", "Select stores to include in the report"}, // 503
{"", "Getting stock for report."}, // 504
{"", "Getting sales data."}, // 505
{"", "Preparing the Report"}, // 506
{"", "XpertPreview (tm)"}, // 507
{"", "No pages were generated!"}, // 508
{"", "Consider items pending on Sale Orders "}, // 509
{"", "Ignore items pending on Sale Orders before this date: "}, // 510
{"", "Getting assigned items: "}, // 511
{"", "E-Mail sold out report"}, // 512
{"", "Only include items whose item number is less than: "}, // 513
{"", "Only include items whose last receipt date is before this date: "}, // 514
{"", "Only include items whose last sale date is before this date: "}, // 515
{"", "Purge old items parameters"}, // 516
{"", "Checking stock on hand"}, // 517
{"", "Checking item registers"}, // 518
{"", "Checking item registers and stock on hand"}, // 519
{"", "Deleting old items with no stock"}, // 520
{"", "Updating Adjust Types"}, // 521
{"", "Updating Credit Charges"}, // 522
{"", "Updating Banks"}, // 523
{"", "Updating Credit Card Processors"}, // 524
{"", "Updating Credit Cards"}, // 525
{"", "Updating Second Size Matrix"}, // 526
{"", "Updating Size Matrix"}, // 527
{"", "Updating Sizes to Matrix"}, // 528
{"", "Updating Items to Prepacks"}, // 529
{"", "Updating Store Regions"}, // 530
{"", "Updating Vendor Terms"}, // 531
{"", "Updating Clients"}, // 532
{"", "Updating Invoices"}, // 533
{"", "Updating Purchase Orders"}, // 534
{"", "Updating Proposed Slips"}, // 535
{"", "Updating Sale Orders"}, // 536
{"", "Amazon Inventory Export"}, // 537
{"", "Finished printing?"}, // 538
{"", " C O N T I N U E"}, // 539
{"", "Amazon Orders Import"}, // 540
{"", "Amazon import Parameters"}, // 541
{"", "Erase all documents and items who date is on or before this date: "}, // 542
{"", "Purge history parameters"}, // 543
{"", "Deleting old styles with no items"}, // 544
{"", "Checking style registers"}, // 545
{"", "Style: "}, // 546
{"", " Brand: "}, // 547
{"", " No Clothing Type defined!"}, // 548
{"", " No Department defined!"}, // 549
{"", " No Style Keyword defined!"}, // 550
{"", "Fix the errors before uploading to Amazon(tm)."}, // 551
{"", " E R R O R   I N   E X P O R T !"}, // 552
{"", "Check Prices Registers"}, // 553
{"", "Checking Prices Registers"}, // 554

	};

	// getContents
	@Override
	protected Object[][] getContents() { return messages3; }
};
