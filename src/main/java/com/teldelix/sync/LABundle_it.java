/*
 * Supplies a fixed table of status and prompt texts for a sync process, most in Italian and some
 * in English, through a single accessor. The subclass holds the table in one field, and its only
 * method hands that same array back to whatever calls it through the inherited type. Nothing is
 * computed: each text is found by its row position, counted from zero. The numbered range comments
 * inside the table mark those positions, so a maintainer can find a message number without
 * counting rows. The class keeps no other state and needs no call order.
 */
package com.teldelix.sync;

/**
 * Adds no behaviour beyond overriding getContents. It lets the inherited LABundle type reach the
 * table below. Every row has the same shape, so code that reads the returned array can treat all
 * rows alike. The rows differ only in their second element and in where they sit in the table.
 */
public class LABundle_it extends LABundle {

	/**
	 * Each row is a two-element array. The first element is the same empty string in every row,
	 * and the second is the message text. Because the first column never varies, a row is told
	 * apart only by its index. The range comments such as 0 - 9 or 720 - 736 track that index, and
	 * there are 783 rows, numbered 0 to 782. Inserting or deleting a row shifts every later
	 * message. For example, "Interruzione" sits at 170 because 170 rows come before it; dropping
	 * any earlier row would move it to 169. Many texts repeat in neighbouring rows, as rows 7 and
	 * 8 do, so a text alone does not identify its row. Some texts end in ": " or "? ", so anything
	 * appended to them is already spaced apart.
	 */
	private Object[][] messageTable = {
				//0 - 9
				{"","Zero not used"},
				{"","Ok"},
				{"","Processa"},
				{"","Inizio processo sincronizzazione"},
				{"","Err"},
				{"","Errore processo sincronizzazione"},
				{"","Processo Sincronizzazione terminato con successo"},
				{"","Uscita Catalogo Registrazioni"},
				{"","Uscita Catalogo Registrazioni"},
				{"","Uscita Catalogo Merce"},

				//10 - 19
				{"","Uscita Catalogo Merce"},
				{"","Uscita Catalogo Clienti"},
				{"","Uscita Catalogo Clienti"},
				{"","Uscita Catalogo Fisico"},
				{"","Uscita Catalogo Fisico"},
				{"","Uscita Documenti Aggiustamento"},
				{"","Uscita Documenti Aggiustamento"},
				{"","Uscita Documenti Conteggio"},
				{"","Uscita Documenti Conteggio"},
				{"","Uscita Documenti Vendita Clienti"},

				//20 - 29
				{"","Uscita Documenti Vendita Clienti"},
				{"","Uscita Documenti Scambio"},
				{"","Uscita Documenti Scambio"},
				{"","Uscita Documenti Fattura"},
				{"","Uscita Documenti Fattura"},
				{"","Uscita Vendite Mancate Documents"},
				{"","Uscita Documenti Vendite Mancate"},
				{"","Uscita Documenti Ordini Fornitori"},
				{"","Uscita Documenti Ordini Fornitori"},
				{"","Uscita Documenti Ricevute"},

				//30 - 39
				{"","Uscita Documenti Ricevute"},
				{"","Uscita entrate orologio"},
				{"","Uscita entrate orologio"},
				{"","Uscita Catalogo Impiegati"},
				{"","Uscita Catalogo Impiegati"},
				{"","Uscita Catalogo Gruppi"},
				{"","Uscita Catalogo Gruppi"},
				{"","Uscita Catalogo Tipi Aggiustamento"},
				{"","Uscita Catalogo Tipi Aggiustamento"},
				{"","Uscita Catalogo Tipo Conteggi"},

				//40 - 49
				{"","Uscita Catalogo Tipo Conteggi"},
				{"","Uscita Catalogo Marchi"},
				{"","Uscita Catalogo Marchi"},
				{"","Uscita Catalogo Catene"},
				{"","Uscita Catalogo Catene"},
				{"","Uscita Catalogo Classi"},
				{"","Uscita Catalogo Classi"},
				{"","Uscita Catalogo Azioni Cliente"},
				{"","Uscita Catalogo Azioni Cliente"},
				{"","Uscita Catalogo Categorie Cliente"},

				//50 - 59
				{"","Uscita Catalogo Categorie Cliente"},
				{"","Uscita Catalogo Sconti Cliente"},
				{"","Uscita Catalogo Sconti Cliente"},
				{"","Uscita Catalogo Gruppi Sconto Cliente"},
				{"","Uscita Catalogo Gruppi Sconto Cliente"},
				{"","Uscita Catalogo Origini Cliente"},
				{"","Uscita Catalogo Origini Cliente"},
				{"","Uscita Catalogo RegioneCliente"},
				{"","Uscita Catalogo RegioneCliente"},
				{"","Uscita Catalogo Stato Cliente"},

				//60 - 69
				{"","Uscita Catalogo Stato Cliente"},
				{"","Uscita Catalogo TipiCliente"},
				{"","Uscita Catalogo TipiCliente"},
				{"","Uscita Catalogo Colori"},
				{"","Uscita Catalogo Colori"},
				{"","Uscita Catalogo Dipartimenti"},
				{"","Uscita Catalogo Dipartimenti"},
				{"","Uscita Catalogo TipiDocumento"},
				{"","Uscita Catalogo TipiDocumento"},
				{"","Uscita Catalogo Campi Fattura"},

				//70 - 79
				{"","Uscita Catalogo Campi Fattura"},
				{"","Uscita Catalogo Tipi Fattura"},
				{"","Uscita Catalogo Tipi Fattura"},
				{"","Uscita Catalogo Documenti Scambio"},
				{"","Uscita Catalogo Documenti Scambio"},
				{"","Uscita Catalogo Tipo Ordine"},
				{"","Uscita Catalogo Tipo Ordine"},
				{"","Uscita Catalogo Credito Addebito"},
				{"","Uscita Catalogo Credito Addebito"},
				{"","Uscita Catalogo Ragioni Sconto"},

				//80 - 89
				{"","Uscita Catalogo Ragioni Sconto"},
				{"","Uscita Catalogo Linee"},
				{"","Uscita Catalogo Linee"},
				{"","Uscita Catalogo Materiali"},
				{"","Uscita Catalogo Materiali"},
				{"","Uscita Catalogo CategPagamento"},
				{"","Uscita Catalogo CategPagamento"},

				{"","Uscita Catalogo Pagamenti"},
				{"","Uscita Catalogo Pagamenti"},
				{"","Uscita Catalogo ListiniPrezzi"},

				//90 - 99
				{"","Uscita Catalogo ListiniPrezzi"},
				{"","Uscita Catalogo Stagioni"},
				{"","Uscita Catalogo Stagioni"},
				{"","Uscita Catalogo Collezioni"},
				{"","Uscita Catalogo Collezioni"},
				{"","Uscita Catalogo SecMisure"},
				{"","Uscita Catalogo SecMisure"},
				{"","Uscita Catalogo Misure"},
				{"","Uscita Catalogo Misure"},
				{"","Uscita Catalogo Griglia Misure"},

				//100 - 109
				{"","Uscita Catalogo Griglia Misure"},
				{"","Uscita Catalogo Misure Griglia"},
				{"","Uscita Catalogo Misure Griglia"},
				{"","Uscita Catalogo Griglia Seconde Misure"},
				{"","Uscita Catalogo Griglia Seconde Misure"},
				{"","Uscita Catalogo Griglia Seconde Misure"},
				{"","Uscita Catalogo Griglia Seconde Misure"},
				{"","Uscita Catalogo CatPuntoVendita"},
				{"","Uscita Catalogo CatPuntoVendita"},
				{"","Uscita Catalogo Permessi Punto Vendita"},

				//110 - 119
				{"","Uscita Catalogo Permessi Punto Vendita"},
				{"","Uscita Catalogo Regioni Punto Vendita"},
				{"","Uscita Catalogo Regioni Punto Vendita"},
				{"","Uscita Catalogo Punti Vendita"},
				{"","Uscita Catalogo Punti Vendita"},
				{"","Uscita Catalogo Sottoclassi"},
				{"","Uscita Catalogo Sottoclassi"},
				{"","Uscita Catalogo Tasse"},
				{"","Uscita Catalogo Tasse"},
				{"","Uscita Catalogo TipiTasse"},

				//120 - 129
				{"","Uscita Catalogo TipiTasse"},
				{"","Uscita Catalogo ZoneTasse"},
				{"","Uscita Catalogo ZoneTasse"},
				{"","Uscita Catalogo Trasporto"},
				{"","Uscita Catalogo Trasporto"},
				{"","Uscita Catalogo Tipi"},
				{"","Uscita Catalogo Tipi"},
				{"","Uscita Catalogo Indennità Fornitori"},
				{"","Uscita Catalogo Indennità Fornitori"},
				{"","Uscita Catalogo Fornitori"},

				//130 - 139
				{"","Uscita Catalogo Fornitori"},
				{"","Uscita Catalogo RegioniFornitori"},
				{"","Uscita Catalogo RegioniFornitori"},
				{"","Uscita Catalogo ScadenzeFornitori"},
				{"","Uscita Catalogo ScadenzeFornitori"},
				{"","Uscita Catalogo TipiFornitori"},
				{"","Uscita Catalogo TipiFornitori"},
				{"","Uscita Catalogo XSecurity"},
				{"","Uscita Catalogo XSecurity"},
				{"","Outputting Config Table Catalog"},

				//140 - 149
				{"","Output Config Table Catalog"},
				{"","Outputting Art URLs Catalog"},
				{"","Output Art URLs Catalog"},
				{"","Uscita Catalogo Stili"},
				{"","Uscita Catalogo Stili"},
				{"","Uscita Catalogo Articoli"},
				{"","Uscita Catalogo Articoli"},
				{"","Uscita Catalogo Prezzi"},
				{"","Uscita Catalogo Prezzi"},
				{"","Uscita Catalogo Prezzi Quantità"},

				//150 - 159
				{"","Uscita Catalogo Prezzi Quantità"},
				{"","Uscita Catalogo Prezzi Datati"},
				{"","Uscita Catalogo Prezzi Datati"},
				{"","Uscita Catalogo Prefissi"},
				{"","Uscita Catalogo Prefissi"},
				{"","Uscita Catalogo Città"},
				{"","Uscita Catalogo Città"},
				{"","Uscita Catalogo Selezione Città"},
				{"","Uscita Catalogo Selezione Città"},
				{"","Uscita Catalogo Province"},

				//160 - 169
				{"","Uscita Catalogo Province"},
				{"","Uscita Catalogo Paesi"},
				{"","Uscita Catalogo Paesi"},
				{"","Uscita Catalogo Stati"},
				{"","Uscita Catalogo Stati"},
				{"","Uscita Catalogo Codici Postali"},
				{"","Uscita Catalogo Codici Postali"},
				{"","Uscita Sinc Catalogo Punti Vendita"},
				{"","Uscita Sinc Catalogo Punti Vendita"},
				{"","Crea backup"},

				//170 - 179
				{"","Interruzione"},
				{"","Utente ha interrotto processo"},
				{"","Annulla"},
				{"","Scarica"},
				{"","Scaricamento con successo: "},
				{"","Errore scaricamento: "},
				{"","Scarica Inizializzazione Cataloghi"},
				{"","Scarica Inizializzazione Cataloghi Slave"},
				{"","Inizializza Cataloghi"},
				{"","Inserimento Catalogo Impiegati"},

				//180 - 189
				{"","Inserisci Catalogo Impiegati"},
				{"","Inserimento Catalogo Gruppi"},
				{"","Inserisci Catalogo Gruppi"},
				{"","Inserimento Catalogo XSecurity"},
				{"","Inserisci Catalogo XSecurity"},
				{"","Inputting Config Table Catalog"},
				{"","Input Config Table Catalog"},
				{"","Inputting Art URLs Catalog"},
				{"","Input Art URLs Catalog"},
				{"","Inserimento Catalogo Linee"},

				//190 - 199
				{"","Inserisci Catalogo Linee"},
				{"","Inserimento Catalogo Classi"},
				{"","Inserisci Catalogo Classi"},
				{"","Inserimento Catalogo Sottoclassi"},
				{"","Inserisci Catalogo Sottoclassi"},
				{"","Inserimento Catalogo Tipi"},
				{"","Inserisci Catalogo Tipi"},
				{"","Inserimento Catalogo Dipartimenti"},
				{"","Inserisci Catalogo Dipartimenti"},
				{"","Inserimento Catalogo Marchi"},

				//200 - 209
				{"","Inserisci Catalogo Marchi"},
				{"","Inserimento Catalogo RegioniFornitori"},
				{"","Inserisci Catalogo RegioniFornitori"},
				{"","Inserimento Catalogo ScadenzeFornitori"},
				{"","Inserisci Catalogo ScadenzeFornitori"},
				{"","Inserimento Catalogo TipiFornitori"},
				{"","Inserisci Catalogo TipiFornitori"},
				{"","Inserimento Catalogo Indennità Fornitori"},
				{"","Inserisci Catalogo Indennità Fornitori"},
				{"","Inserimento Catalogo Fornitori"},

				//210 - 219
				{"","Inserisci Catalogo Fornitori"},
				{"","Inserimento Catalogo Materiali"},
				{"","Inserisci Catalogo Materiali"},
				{"","Inserimento Catalogo TipiTasse"},
				{"","Inserisci Catalogo TipiTasse"},
				{"","Inserimento Catalogo ZoneTasse"},
				{"","Inserisci Catalogo ZoneTasse"},
				{"","Inserimento Catalogo Tasse"},
				{"","Inserisci Catalogo Tasse"},
				{"","Inserimento Catalogo Stagioni"},

				//220 - 229
				{"","Inserisci Catalogo Stagioni"},
				{"","Inserimento Catalogo Collezioni"},
				{"","Inserisci Catalogo Collezioni"},
				{"","Inserimento Catalogo Colori"},
				{"","Inserisci Catalogo Colori"},
				{"","Inserimento Catalogo Misure"},
				{"","Inserisci Catalogo Misure"},
				{"","Inserimento Catalogo Griglia Misure"},
				{"","Inserisci Catalogo Griglia Misure"},
				{"","Inserimento Catalogo Misure Griglia"},

				//230 - 239
				{"","Inserisci Catalogo Misure Griglia"},
				{"","Inserimento Catalogo SecMisure"},
				{"","Inserisci Catalogo SecMisure"},
				{"","Inserimento Catalogo Griglia Seconde Misure"},
				{"","Inserisci Catalogo Griglia Seconde Misure"},
				{"","Inserimento Catalogo ListiniPrezzi"},
				{"","Inserisci Catalogo ListiniPrezzi"},
				{"","Inserimento Catalogo Catene"},
				{"","Inserisci Catalogo Catene"},
				{"","Inserimento Catalogo CatPuntoVendita"},

				//240 - 249
				{"","Inserisci Catalogo CatPuntoVendita"},
				{"","Inserimento Catalogo Permessi Punto Vendita"},
				{"","Inserisci Catalogo Permessi Punto Vendita"},
				{"","Inserimento Catalogo Regioni Punto Vendita"},
				{"","Inserisci Catalogo Regioni Punto Vendita"},
				{"","Inserimento Catalogo Punti Vendita"},
				{"","Inserisci Catalogo Punti Vendita"},
				{"","Inserimento Catalogo Azioni Cliente"},
				{"","Inserisci Catalogo Azioni Cliente"},
				{"","Inserimento Catalogo Categorie Cliente"},

				//250 - 259
				{"","Inserisci Catalogo Categorie Cliente"},
				{"","Inserimento Catalogo Sconti Cliente"},
				{"","Inserisci Catalogo Sconti Cliente"},
				{"","Inserimento Catalogo Gruppi Sconto Cliente"},
				{"","Inserisci Catalogo Gruppi Sconto Cliente"},
				{"","Inserimento Catalogo Origini Cliente"},
				{"","Inserisci Catalogo Origini Cliente"},
				{"","Inserimento Catalogo RegioneCliente"},
				{"","Inserisci Catalogo RegioneCliente"},
				{"","Inserimento Catalogo Stato Cliente"},

				//260 - 269
				{"","Inserisci Catalogo Stato Cliente"},
				{"","Inserimento Catalogo TipiCliente"},
				{"","Inserisci Catalogo TipiCliente"},
				{"","Inserimento Catalogo Tipi Aggiustamento"},
				{"","Inserisci Catalogo Tipi Aggiustamento"},
				{"","Inserimento Catalogo Tipo Conteggi"},
				{"","Inserisci Catalogo Tipo Conteggi"},
				{"","Inserimento Catalogo TipiDocumento"},
				{"","Inserisci Catalogo TipiDocumento"},
				{"","Inserimento Catalogo Campi Fattura"},

				//270 - 279
				{"","Inserisci Catalogo Campi Fattura"},
				{"","Inserimento Catalogo Tipi Fattura"},
				{"","Inserisci Catalogo Tipi Fattura"},
				{"","Inserimento Catalogo Documenti Scambio"},
				{"","Inserisci Catalogo Documenti Scambio"},
				{"","Inserimento Catalogo Tipo Ordine"},
				{"","Inserisci Catalogo Tipo Ordine"},
				{"","Inserimento Catalogo Credito Addebito"},
				{"","Inserisci Catalogo Credito Addebito"},
				{"","Inserimento Catalogo Ragioni Sconto"},

				//280 - 289
				{"","Inserisci Catalogo Ragioni Sconto"},
				{"","Inserimento Catalogo CategPagamento"},
				{"","Inserisci Catalogo CategPagamento"},
				{"","Inserimento Catalogo Pagamenti"},
				{"","Inserisci Catalogo Pagamenti"},
				{"","Inserimento Catalogo Banche"},
				{"","Inserisci Catalogo Banche"},

				{"","Inserimento Catalogo CarteCredito"}, //287
				{"","Inserisci Catalogo CarteCredito"},
				{"","Inserimento Catalogo Valute"},

				//290 - 299
				{"","Inserisci Catalogo Valute"},
				{"","Inserimento Catalogo Trasporto"},
				{"","Inserisci Catalogo Trasporto"},
				{"","Inserimento Catalogo Stili"},
				{"","Inserisci Catalogo Stili"},
				{"","Inserimento Catalogo Articoli"},
				{"","Inserisci Catalogo Articoli"},
				{"","Inserimento Catalogo Prezzi"},
				{"","Inserisci Catalogo Prezzi"},
				{"","Inserimento Catalogo Prezzi Quantità"},

				//300 - 309
				{"","Inserisci Catalogo Prezzi Quantità"},
				{"","Inserimento Catalogo Prezzi Datati"},
				{"","Inserisci Catalogo Prezzi Datati"},
				{"","Inserimento Catalogo Prefissi"},
				{"","Inserisci Catalogo Prefissi"},
				{"","Inserimento Catalogo Città"},
				{"","Inserisci Catalogo Città"},
				{"","Inserimento Catalogo Selezione Città"},
				{"","Inserisci Catalogo Selezione Città"},
				{"","Inserimento Catalogo Province"},

				//310 - 319
				{"","Inserisci Catalogo Province"},
				{"","Inserimento Catalogo Paesi"},
				{"","Inserisci Catalogo Paesi"},
				{"","Inserimento Catalogo Stati"},
				{"","Inserisci Catalogo Stati"},
				{"","Inserimento Catalogo Codici Postali"},
				{"","Inserisci Catalogo Codici Postali"},
				{"","Inserimento Catalogo Clienti"},
				{"","Inserisci Catalogo Clienti"},
				{"","Inserimento Catalogo Merce"},

				//320 - 329
				{"","Inserisci Catalogo Merce"},
				{"","Inserimento Ordini Fornitori "},
				{"","Inserisci Ordini Fornitori "},
				{"","Crea inizializzazione catalogo"},
				{"","Uscita Catalogo Sconti Cliente"}, //324
				{"","Uscita Catalogo Seconde Misure"},
				{"","Uscita Catalogo Seconde Misure"},
				{"","Uscita Catalogo Griglia Seconde Misure"},
				{"","Uscita Catalogo MisureGriglia"},
				{"","Uscita Catalogo Misure Griglia"},

				//330 - 339
				{"","Uscita Ordini Fornitori "},
				{"","Uscita Ordini Fornitori "},
				{"","Scarica Sincronizzazione Catalogo"},
				{"","Scarica Sincronizzazione Cataloghi Slave"},
				{"","Unzip"}, //334
				{"","Errore unzip: "},
				{"","Carica"},
				{"","Caricamento con successo: "},
				{"","Errore caricamento: "},
				{"","Processo sincronizzazione catalogo"},

				//340 - 349
				{"","Inserimento Catalogo Tipo Conteggi"},
				{"","Inserimento Catalogo Carte di Credito"},
				{"","Inserisci Catalogo Carte di Credito"},
				{"","Inserimento Catalogo Seconde Misure"},
				{"","Inserisci Catalogo Seconde Misure"},
				{"","Inserimento Catalogo Categorie Punto Vendita"},
				{"","Inserisci Catalogo Categorie Punto Vendita"},
				{"","Inserimento Catalogo Tipo Fornitori"},
				{"","Inserisci Catalogo Tipo Fornitori"},
				{"","Inserimento Registrazione Sinc"},

				//350 - 359
				{"","Inserisci Registrazione Sinc"},
				{"","Sincronizza Cataloghi"},
				{"","Uscita Catalogo Credito Addebito"},
				{"","Uscita Credit Catalogo Addebiti"},
				{"","Uscita Catalogo Valute"},
				{"","Outputting Art URLs Catalog"},
				{"","Output Art URLs Catalog"},
				{"","Uscita Registrazione Sinc"},
				{"","Uscita Registrazione Sinc"}, // 358
				{"","Sinc"}, //359

				//360 - 369
				{"","Più di 45 giorni alla Sinc: "},
				{"","Carica Sincronizzazione Catalogo"},
				{"","Carica Inizializzazione Catalogo"},
				{"","Per quale punto vendita? "},
				{"","Valori Parametro"},
				{"","Numero Punto Vendita è più alto di quello consentito dalla licenza."},
				{"","Scarica Documenti Rigenerati"},
				{"","Numero Punto Vendita è più alto del numero punti vendita."},
				{"","Processa documenti in"},
				{"","Inserimento Ricevute"}, //369

				//370 - 379
				{"","Inserisci Ricevute"},
				{"","Inserimento Aggiustamenti"},
				{"","Inserisci Aggiustamenti"},
				{"","Inserimento Documenti Scambio"},
				{"","Inserisci Documenti Scambio"},
				{"","Inserimento Fatture"},
				{"","Inserisci Fatture"},
				{"","Inserimento Vendite Mancate"},
				{"","Inserisci Vendite Mancate"},
				{"","Inserimento Orologio"},

				//380 - 389
				{"","Inserisci Orologio"},
				{"","Uscita Ricevute"},
				{"","Uscita Ricevute"},
				{"","Uscita Aggiustamenti"},
				{"","Uscita Aggiustamenti"},
				{"","Uscita Documenti Scambio"},
				{"","Uscita Documenti Scambio"},
				{"","Uscita Fatture"},
				{"","Uscita Fatture"},
				{"","Uscita Vendite Mancate"},

				//390 - 399
				{"","Uscita Vendite Mancate"},
				{"","Uscita Orologio"},
				{"","Uscita Orologio"},
				{"","Per quale intervallo data? "},
				{"","Date per Rigenerazione"},
				{"","Scaricamento Documenti"},
				{"","Processa Sincronizzazione Documento"},
				{"","Sincronizza documenti"},
				{"","Uscita Aggiustamenti"},
				{"","Uscita Aggiustamenti"},

				//400 - 409
				{"","Caricamento Documenti"},
				{"","Carica Documenti Rigenerati"},
				{"","Scarica programma ShopDesk"},
				{"","Carica programma ShopDesk"},
				{"","Cancella vecchi dati sincronizzazione"},
				{"","Caricamento directory report"},
				{"","Directory Report Caricati"},
				{"","Inizio pulizia vecchi dati"},
				{"","Cancellazione File Entrata"},
				{"","Cancellazione File Uscita"},

				//410 - 419
				{"","Cancellazione File FTP"},
				{"","Cancellazione log sincronizzazione"},
				{"","Pulizia vecchi dati terminata"},
				{"","Cancellazione precedenti numeri seriali"},
				{"","Cancellazione contenuti catalogo registrazioni"},
				{"","Inserimento Catalogo Registrazioni"},
				{"","Inserisci Catalogo Registrazioni"},
				{"","Cancellazione contenuti catalogo clienti"},
				{"","Inserimento Catalogo Clienti"},
				{"","Cancellazione contenuti catalogo merce"},

				//420 - 429
				{"","Cancellazione contenuti aggiustamento documenti"},
				{"","Cancellazione contenuti dettagli documenti aggiustamento"},
				{"","Inserimento Documenti Aggiustamento"},
				{"","Inserisci Documenti Aggiustamento"},
				{"","Updating collegamenti documenti aggiustamenti"},
				{"","Cancellazione contenuti documenti fatture"},
				{"","Cancellazione contenuti dettagli documenti fatture"},
				{"","Cancellazione contenuti dettagli pagamenti documenti fatture"},
				{"","Inserimento Documenti Fattura"},
				{"","Inserisci Documenti Fattura"},

				//430 - 439
				{"","Aggiornamento collegamenti documenti fatture"},
				{"","Cancellazione contenuti documenti ricevute"},
				{"","Cancellazione contenuti dettagli documenti ricevute"},
				{"","Inserimento Documenti Ricevute"},
				{"","Inserisci Documenti Ricevute"},
				{"","Aggiornamento collegamenti documenti ricevute"},
				{"","Cancellazione contenuti documenti scambio"},
				{"","Cancellazione contenuti dettagli documenti scambio"},
				{"","Inserimento Documenti Scambio"},
				{"","Inserisci Documenti Scambio"},

				//440 - 449
				{"","Aggiornamento collegamenti documenti scambio"},
				{"","Cancellazione contenuti documenti vendite mancate"},
				{"","Cancellazione contenuti dettagli documenti vendite mancate"},
				{"","Inserimento Vendite Mancate Documents"},
				{"","Inserisci Documenti Vendite Mancate"},
				{"","Aggiornamento collegamenti vendite mancate"},
				{"","Cancellazione contenuti documenti ordini fornitori"},
				{"","Cancellazione contenuti dettagli documenti ordini fornitori"},
				{"","Inserimento Documenti Ordini Fornitori"},
				{"","Inserisci Documenti Ordini Fornitori"},

				//450 - 459
				{"","Aggiornamento collegamenti documenti ordini fornitori"},
				{"","Cancellazione contenuti orologio"},
				{"","Inserimento Entrate Orologio"},
				{"","Inserisci Entrate Orologio"},
				{"","Aggiornamento collegamenti record orologio"},
				{"","Sei sicuro di voler CANCELLARE l'intero database? "},
				{"","Conferma CANCELLAZIONE Database"},
				{"","Hai fatto una copia del database? "},
				{"","Conferma che il database è stato copiato"},
				{"","Quale è la frase di autorizzazione? "},

				//460 - 469
				{"","Frase Permessi"},
				{"","So cosa sto facendo"},
				{"","Cancellazione contenuti catalogo fisico"},
				{"","Inserimento Catalogo Fisico"},
				{"","Inserisci Catalogo Fisico"},
				{"","Cancellazione contenuti documenti conteggio"},
				{"","Cancellazione contenuti dettagli documenti conteggio"},
				{"","Inserimento Documenti Conteggio"},
				{"","Inserisci Documenti Conteggio"},
				{"","Cancellazione contenuti documenti ordini clienti"},

				//470 - 479
				{"","Cancellazione contenuti dettagli documenti ordini clienti"},
				{"","Cancellazione contenuti dettagli pagamenti documenti ordini clienti"},
				{"","Inserimento Documenti Vendita Clienti"},
				{"","Inserisci Documenti Vendita Clienti"},
				{"","Cancellazione contenuti catalogo Impiegati"},
				{"","Cancellazione contenuti catalogo Gruppi"},
				{"","Cancellazione contenuti catalogo XSecurity"},
				{"","Erasing the contents of the Config Table catalog"},
				{"","Erasing the contents of the Art URLs catalog"},
				{"","Cancellazione contenuti catalogo Linee"},

				//480 - 489
				{"","Cancellazione contenuti catalogo Classi"},
				{"","Cancellazione contenuti catalogo Sottoclassi"},
				{"","Cancellazione contenuti catalogo Tipi"},
				{"","Cancellazione contenuti catalogo Dipartimenti"},
				{"","Cancellazione contenuti catalogo Marchi"},
				{"","Cancellazione contenuti catalogo Regioni Fornitori"},
				{"","Cancellazione contenuti catalogo Scadenze Fornitori"},
				{"","Inserimento Catalogo Scadenze Fornitori"},
				{"","Cancellazione contenuti catalogo Tipi Fornitori"},
				{"","Cancellazione contenuti catalogo Indennità Fornitore"},

				//490 - 499
				{"","Cancellazione contenuti catalogo Fornitori"},
				{"","Cancellazione contenuti catalogo Materiali"},
				{"","Cancellazione contenuti catalogo Tipi Tasse"},
				{"","Inserimento Catalogo Tipo Tasse"},
				{"","Cancellazione contenuti catalogo Zone Tasse"},
				{"","Inserimento Catalogo Zone Tassazione"},
				{"","Cancellazione contenuti catalogo Tasse"}, //496
				{"","Cancellazione contenuti catalogo Stagioni"},
				{"","Cancellazione contenuti catalogo Collezioni"},
				{"","Cancellazione contenuti catalogo Colori"},

				//500 - 509
				{"","Cancellazione contenuti catalogo Misure"},
				{"","Cancellazione contenuti catalogo Griglia Misure"},
				{"","Cancellazione contenuti catalogo Griglia Misure"},
				{"","Cancellazione contenuti catalogo Seconde Misure"},
				{"","Cancellazione contenuti catalogo Griglia Seconde Misure"},
				{"","Cancellazione contenuti catalogo Griglia Seconde Misure"},
				{"","Inserimento Catalogo Griglia Seconde Misure"},
				{"","Cancellazione contenuti catalogo Listini Prezzi"},
				{"","Cancellazione contenuti catalogo Catene"},
				{"","Cancellazione contenuti catalogo Categorie Punto Vendita"},

				//510 - 519
				{"","Cancellazione contenuti catalogo Permessi Punto Vendita"},
				{"","Cancellazione contenuti catalogo Regioni Punto Vendita"},
				{"","Cancellazione contenuti catalogo Punti Vendita"},
				{"","Cancellazione contenuti catalogo Azioni Clienti"},
				{"","Cancellazione contenuti catalogo Categorie Cliente"},
				{"","Cancellazione contenuti catalogo Sconti Cliente"},
				{"","Cancellazione contenuti catalogo Gruppi Sconto Cliente"},
				{"","Cancellazione contenuti catalogo Regioni Clienti"},
				{"","Inserimento Catalogo Regioni Cliente"},
				{"","Inserisci Catalogo Regioni Cliente"},

				//520 - 529
				{"","Cancellazione contenuti catalogo Stato Clienti"},
				{"","Cancellazione contenuti catalogo Tipi Clienti"},
				{"","Inserimento Catalogo Tipo Clienti"},
				{"","Inserisci Catalogo Tipo Clienti"},
				{"","Cancellazione contenuti catalogo Tipi Aggiustamento"},
				{"","Cancellazione contenuti catalogo Tipi Conteggio"},
				{"","Cancellazione contenuti catalogo TipoDocumenti."},
				{"","Inserimento Catalogo Tipi Documenti"},
				{"","Inserisci Catalogo Tipi Documenti"},
				{"","Cancellazione contenuti catalogo Campi Fattura"},

				//530 - 539
				{"","Cancellazione contenuti catalogo Tipi Fattura"},
				{"","Cancellazione contenuti catalogo TipiScambi"},
				{"","Cancellazione contenuti catalogo Tipi Ordini Clienti"},
				{"","Cancellazione contenuti catalogo Credito Addebito"},
				{"","Cancellazione contenuti catalogo Ragioni Sconto"},
				{"","Cancellazione contenuti catalogo Categorie Pagamento"},
				{"","Inserimento Catalogo Categorie Pagamento"},
				{"","Inserisci Catalogo Categorie Pagamento"},
				{"","Cancellazione contenuti catalogo Pagamenti"},
				{"","Cancellazione contenuti catalogo Banche"},

				//540 - 549
				{"","Cancellazione contenuti catalogo Carte di Credito"},
				{"","Cancellazione contenuti catalogo Valuta"},
				{"","Cancellazione contenuti catalogo Trasporto"},
				{"","Cancellazione contenuti catalogo Stili"},
				{"","Cancellazione contenuti catalogo Articoli"},
				{"","Cancellazione contenuti catalogo Prezzi"},
				{"","Inserimento Sinc Catalogo Punti Vendita"},
				{"","Inserisci Sinc Catalogo Punti Vendita"},
				{"","Imposta Cataloghi Date In"},
				{"","Quale data impostare? "},

				//550 - 559
				{"","Imposta Sincronizza Data In"}, //550
				{"","Imposta Cataloghi Date Out"},
				{"","Imposta Sincronizza Data Out"},
				{"","Imposta Date In Sinc Documento"},
				{"","Chiamata"},
				{"","Chiamata ISP: "},
				{"","Scaduto!"},
				{"","Riattacca"},
				{"","Sconnesso da ISP: "},
				{"","Inizio processo Sincronizzazione: "}, //559

				//560 - 569
				{"","Errore Processo Sincronizzazione: "}, //560
				{"","Conclusione con successo Processo Sincronizzazione: "},
				{"","Errore scaricamento documento: "},
				{"","Caricamento con successo documento: "},
				{"","Errore caricamento documento: "},
				{"","Scaricamento con successo del catalogo: "},
				{"","Errore scaricamento del catalogo: "},
				{"","Caricamento con successo catalogo: "},
				{"","Errore caricamento catalogo: "},
				{"","Processo:"},

				//570 - 579
				{"","Avvio: "},
				{"","Errore nel Processo: "},
				{"","Conclusione con successo: "},
				{"","Connesso"},
				{"","Connesso a ISP: "},
				{"","Sconnesso"},
				{"","Scaduto"},
				{"","Riattacca ISP: "},
				{"","FTP"},
				{"","Connesso a FTP: "},

				//580 - 589
				{"","Errore di connessione a FTP: "},
				{"","Errore di connessione a : "},
				{"","Sconnesso da FTP: "},
				{"","Processo cancellato dall'utente"},
				{"","Sincronizza report"},
				{"","Modifica directory report"},
				{"","Crea Directory Report"},
				{"","Entrato nella Directory Report"},
				{"","Directory Scaricamento Report"},
				{"","Directory Scaricamento Report"},

				//590 - 599
				{"","Outputting Promotions Catalog"},
				{"","Output Promotions Catalog"},
				{"","Inputting Promotions Catalog"},
				{"","Input Promotions Catalog"},
				{"","Erasing the contents of the Promotions catalog"},
				{"","Outputting Items To Prepack Catalog"},
				{"","Output Items To Prepack Catalog"},
				{"","Outputting Prepacks Catalog"},
				{"","Output Prepacks Catalog"},
				{"","Outputting Sizerun Catalog"},

				//600 - 609
				{"","Output Sizerun Catalog"},
				{"","Outputting Sizes To Sizerun Catalog"},
				{"","Output Sizes To Sizerun Catalog"},
				{"","Inputting Items To Prepack Catalog"},
				{"","Input Items To Prepack Catalog"},
				{"","Inputting Prepacks Catalog"},
				{"","Input Prepacks Catalog"},
				{"","Inputting Sizerun Catalog"},
				{"","Input Sizerun Catalog"},
				{"","Inputting Sizes To Sizerun Catalog"},

				//610 - 619
				{"","Input Sizes To Sizerun Catalog"},
				{"","Outputting Sizeruns Catalog"},
				{"","Output Sizeruns Catalog"},
				{"","Outputting Sizes To Sizeruns Catalog"},
				{"","Output Sizes To Sizeruns Catalog"},
				{"","Erasing the contents of the Items To Prepack catalog"},
				{"","Erasing the contents of the Prepacks catalog"},
				{"","Erasing the contents of the Sizeruns catalog"},
				{"","Inputting Sizeruns Catalog"},
				{"","Input Sizeruns Catalog"},

				//620 - 629
				{"","Erasing the contents of the Sizes To Sizeruns catalog"},
				{"","Inputting Sizes To Sizeruns Catalog"},
				{"","Input Sizes To Sizeruns Catalog"},
				{"","Outputting Proposed Slip Documents"},
				{"","Output Proposed Slip Documents"},
				{"","Inputting Proposed Slips"},
				{"","Input Proposed Slips"},
				{"","Outputting Proposed Slips"},
				{"","Output Proposed Slips"},
				{"","Inputting Proposed Slip Documents"},

				//630 - 639
				{"","Input Proposed Slip Documents"},
				{"","Erasing the contents of proposed slip documents"},
				{"","Erasing the contents of proposed slip documents details"},
				{"","Input Second Sizes To Matrix Catalog"},
				{"","Output Sizes Matrix To Catalog"},
				{"","Inputting Prepack Breaks"},
				{"","Input Prepack Break"},
				{"","Outputting Prepack Break"},
				{"","Output Prepack Break"},
				{"","Outputting Shipping Catalog"},

				//640 - 649
				{"","Output Shipping Catalog"},
				{"","Inputting Shipping Catalog"},
				{"","Input Shipping Catalog"},
				{"","Erasing the contents of the Shipping catalog"},
				{"","Outputting Credit Card Processors Catalog"},
				{"","Output Credit Card Processors Catalog"},
				{"","Inputting Credit Card Processors Catalog"},
				{"","Input Credit Card Processors Catalog"},
				{"","Erasing the contents of the Credit Card Processors catalog"},
				{"","Deleting Client Discount Catalog Entries"},

				//650 - 659
				{"","Deleting Client Discount Groups Catalog Entries"},
				{"","Deleting Quantity Prices Catalog Entries"},
				{"","Deleting Dated Prices Catalog Entries"},
				{"","Outputting Packages Catalog"},
				{"","Output Packages Catalog"},
				{"","Inputting Packages Catalog"},
				{"","Input Packages Catalog"},
				{"","Erasing the contents of the Packages catalog"},
				{"","Outputting PrePackStock Catalog"},
				{"","Output PrePackStock Catalog"},

				//660 - 669
				{"","Inputting PrePackStock Catalog"},
				{"","Input PrePackStock Catalog"},
				{"","Output PrePack Stock Catalog"},
				{"","Outputting Prepack Audit Catalog"},
				{"","Output Prepack Audit Catalog"},
				{"","Inputting Prepack Audit Catalog"},
				{"","Input Prepack Audit Catalog"},
				{"","Erasing the contents of slip documents prepack details"},
				{"","Erasing the contents of the Prepack Audit catalog"},
				{"","Deleting Packages Catalog Entries"},

				//670 - 679
				{"","Outputting Corporate Sale Order Documents"},
				{"","Output Corporate Sale Order Documents"},
				{"","Inputting Sale Orders"},
				{"","Input Sale Orders"},
				{"","Outputting Sale Orders"},
				{"","Output Sale Orders"},
				{"","Erasing the contents of the prepack audit catalog"},
				{"","Erasing the contents of the prepack stock catalog"},
				{"","Inputting Prepack Stock Catalog"},
				{"","Input Prepack Stock Catalog"},

				//680 - 689
				{"","Erasing the contents of proposed slips"},
				{"","Erasing the contents of proposed slips details"},
				{"","Erasing the contents of proposed slips prepack details"},
				{"","Updating proposed slip links"},
				{"","Erasing the contents of corporate sale orders documents"},
				{"","Erasing the contents of corporate sale order documents details"},
				{"","Erasing the contents of corporate sale order documents payment details"},
				{"","Inputting Corporate Sale Order Documents"},
				{"","Input Corporate Sale Order Documents"},
				{"","Outputting AR Periods Catalog"},

				//690 - 699
				{"","Output AR Periods Catalog"},
				{"","Outputting AR Transaction Types Catalog"},
				{"","Output AR Transaction Types Catalog"},
				{"","Outputting AR Audit Catalog"},
				{"","Output AR Audit Catalog"},
				{"","Outputting Credit Card Transactions Catalog"},
				{"","Output Credit Card Transactions Catalog"},
				{"","Outputting General Ledger Accounts Catalog"}, //697
				{"","Output General Ledger Accounts Catalog"},
				{"","Outputting General Ledger Account Balances Catalog"},

				//700 - 709
				{"","Output General Ledger Account Balances Catalog"},
				{"","Outputting General Ledger Account Types Catalog"},
				{"","Output General Ledger Account Types Catalog"},
				{"","Outputting General Ledger Companies Catalog"},
				{"","Output General Ledger Companies Catalog"},
				{"","Outputting General Ledger Departments Catalog"},
				{"","Output General Ledger Departments Catalog"},
				{"","Outputting General Ledgers Top Accounts Catalog"},
				{"","Output General Ledgers Top Accounts Catalog"},
				{"","Outputting Maximum Parameters Catalog"},

				//710 - 719
				{"","Output Maximum Parameters Catalog"},
				{"","Outputting Minimum Parameters Catalog"},
				{"","Output Minimum Parameters Catalog"},
				{"","Outputting Promotion Distribution Catalog"},
				{"","Output Promotion Distribution Catalog"},
				{"","Outputting Promotion Manager Catalog"},
				{"","Output Promotion Manager Catalog"},
				{"","Outputting Promotion Market Catalog"},
				{"","Output Promotion Market Catalog"},
				{"","Outputting Serial Numbers Catalog"},

				//720 - 736
				{"","Output Serial Numbers Catalog"},
				{"","Outputting ShopDesk Registry Catalog"},
				{"","Output ShopDesk Registry Catalog"},

				{"","Backup database"},
				{"","Already running skip: "},
				{"","Synch Busy"},
				{"","Exit Synch Busy"}, //726

				{"","Erasing the contents of the AR Periods catalog"},
				{"","Inputting AR Periods Catalog"},
				{"","Input AR Periods Catalog"},
				{"","Erasing the contents of the AR Transaction Types catalog"},
				{"","Inputting AR Transaction Types Catalog"},
				{"","Input AR Transaction Types Catalog"},
				{"","Erasing the contents of the Timeclock catalog"},
				{"","Inputting Timeclock Catalog"},
				{"","Input Timeclock Catalog"},
				{"","Erasing the contents of the araudit catalog"},

				//737 - 746
				{"","Inputting AR Audit Catalog"},
				{"","Input AR Audit Catalog"},
				{"","Erasing the contents of the Credit Card Transactions catalog"},
				{"","Inputing Credit Card Transactions Catalog"},
				{"","Input Credit Card Transactions Catalog"},
				{"","Erasing the contents of the General Ledger Accounts catalog"},
				{"","Inputing General Ledger Accounts Catalog"},
				{"","Input General Ledger Accounts Catalog"},
				{"","Erasing the contents of the General Ledger Account Balances catalog"},
				{"","Inputing General Ledger Account Balances Catalog"},

				//747 - 756
				{"","Input General Ledger Account Balances Catalog"},
				{"","Erasing the contents of the General Ledger Account Types catalog"},
				{"","Inputing General Ledger Account Types Catalog"},
				{"","Input General Ledger Account Types Catalog"},
				{"","Erasing the contents of the General Ledger Companies catalog"},
				{"","Inputing General Ledger Companies Catalog"},
				{"","Input General Ledger Companies Catalog"},
				{"","Erasing the contents of the General Ledger Departments catalog"},
				{"","Inputing General Ledger Departments Catalog"},
				{"","Input General Ledger Departments Catalog"},

				//757 - 766
				{"","Erasing the contents of the Maximum Parameters catalog"},
				{"","Inputing Maximum Parameters Catalog"},
				{"","Input Maximum Parameters Catalog"},
				{"","Erasing the contents of the Minimum Parameters catalog"},
				{"","Inputing Minimum Parameters Catalog"},
				{"","Input Minimum Parameters Catalog"},
				{"","Erasing the contents of the Promotion Distribution catalog"},
				{"","Inputing Promotion Distribution Catalog"},
				{"","Input Promotion Distribution Catalog"},
				{"","Erasing the contents of the Promotion Manager catalog"},

				//767 - 776
				{"","Inputing Promotion Manager Catalog"},
				{"","Input Promotion Manager Catalog"},
				{"","Erasing the contents of the Promotion Market catalog"},
				{"","Inputing Promotion Market Catalog"},
				{"","Input Promotion Market Catalog"},
				{"","Inputing Promotions Catalog"},
				{"","Erasing the contents of the Serial Numbers catalog"},
				{"","Inputing Serial Numbers Catalog"},
				{"","Input Serial Numbers Catalog"},
				{"","Inputing Shipping Catalog"},

				//777 - 782
				{"","Erasing the contents of the XMRegistry catalog"},
				{"","Inputing XMRegistry Catalog"},
				{"","Input XMRegistry Catalog"},
				{"","Erasing the contents of the Clients catalog"},
				{"","Restore Database"},
				{"","Download Web Store Document Synchronization"},
			};

		/**
		 * Returns the table field itself, the same array object on every call, not a copy. Because
		 * of that, any change a caller makes to the array or to one of its rows can be seen by
		 * later callers. The protected signature, returning Object[][], lets code written against
		 * LABundle read the table without knowing about this class.
		 */
		@Override
		protected Object[][] getContents() {
			// The returned array's length sets how many message numbers exist. With 783 rows, any
			// index from 0 to 782 is in range, and 783 or above lies past the end.
			return messageTable;
		}
}
