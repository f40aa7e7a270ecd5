/*
 * Holds the Italian rows for the shared bundle: when ResourceBundle.getBundle resolves LABundle
 * for the it language it can return this class, and its getContents override then feeds both
 * getLAString methods from this array.
 */
package com.teldelix.tools;

public class LABundle_it extends LABundle
{
  /**
   * Position in this array is the lookup index, so row n must carry the same message as row n of
   * the base table; a missing or extra row would shift every later text by one. With 58 rows,
   * indices 1 to 57 resolve, row 0 is never returned, and any index from 58 up gets the default
   * string or ERROR(2). The first column stays empty because the lookups read only column 1.
   */
  private Object[][] italianContents=
  {
    // Zero
    {"","Zero not used"},
    // 1
    {"","Prego Selezionare Merce"},
    // 2
    {"","Prego Selezionare Punto Vendita"},
    // 3
    {"","Prego Selezionare Cliente"},
    // 4
    {"","Opzioni"},
    // 5
    {"","Opzione Uno, Opzione Due, Opzione Tre"},
    // 6
    {"","Stili"},
    // 7
    {"","Scegli uno stile"},
    // 8
    {"","Conti Registro Contabilit\u00e0"},
    // 9
    {"","Scegli un conto Registro Contabilit\u00e0"},
    // 10
    {"","INFORMAZIONE CARTA DI CREDITO"},
    // 11
    {"","Accetta"},
    // 12
    {"","Inserimento Manuale"},
    // 13
    {"","Annulla"},
    // 14
    {"","Carte Sottratte: "},
    // 15
    {"","Errore lettura Carta"},
    // 16
    {"","INFORMAZIONE CARTA DI CREDITO - INSERIMENTO MANUALE"},
    // 17
    {"","Numero Carta di Credito: "},
    // 18
    {"","Anno Scadenza: "},
    // 19
    {"","Mese Scadenza: "},
    // 20
    {"","Possessore Carta di Credito non presente? "},
    // 21
    {"","Codice Sicurezza: "},
    // 22
    {"","Indirizzo via: "},
    // 23
    {"","CAP: "},
    // 24
    {"","Telefono: "},
    // 25
    {"","ERRORE: Reinserire Numero Carta di Credito"},
    // 26
    {"","Declinato. Codice: "},
    // 27
    {"","D E C L I N A T O"},
    // 28
    {"","Codice Autorizzazione: "},
    // 29
    {"","numero di Riferimento: "},
    // 30
    {"","Numero Ordine: "},
    // 31
    {"","A U T O R I Z Z A Z I O N E  M A N U A L E"},
    // 32
    {"","Indirizzo"},
    // 33
    {"","Scegli un indirizzo"},
    // 34
    {"","Provincia"},
    // 35
    {"","Scegli una regione"},
    // 36
    {"","Citt\u00e0"},
    // 37
    {"","Scegli una citt\u00e0"},
    // 38
    {"","Sezione Citt\u00e0"},
    // 39
    {"","Scegli una sezione della citt\u00e0"},
    // 40
    {"","Stato"},
    // 41
    {"","Scegli uno stato"},
    // 42
    {"","Errore preparazione carta di credito "},
    // 43
    {"","Errore preparazione  Processore Carte di Credito "},
    // 44
    {"","Errore richiesta autorizzazione "},
    // 45
    {"","Errore apertura modulo Echo "},
    // 46
    {"","Errore: impossibile depositare! "},
    // 47
    {"","Articoli"},
    // 48
    {"","Scegli un articolo"},
    // 49
    {"","Promotions"},
    // 50
    {"","Choose a promotion"},
    // 51
    {"","Imballi"},
    // 52
    {"","Choose a prepack"},
    // 53
    {"","Merchandise Selector"},
    // 54
    {"","Store Selector"},
    // 55
    {"","Barcode file to import "},
    // 56
    {"","File with barcodes"},
    // 57
    {"","Invalid Security Code: "},
  };

  /**
   * Returns the Italian array in place of the inherited defaultContents, so the base table is
   * bypassed once this class is chosen.
   */
  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
