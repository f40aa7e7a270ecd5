/*
 * Supplies the Italian text for the lost-sales screens as a table of rows, which the getContents
 * override hands out. Each row is a two-element Object array. Its first element is always an empty
 * string and its second is the text to show, so only a row's position tells it apart from the
 * others. The Japanese subclass below holds the same 125 rows, from 0 through 124, and the
 * trailing index comments mark each row's position.
 */
package com.teldelix.trans.LostSales.m;

/**
 * Its only override is getContents. All other behaviour comes from LABundle.
 */
public class LABundle_it extends LABundle {

  /**
   * Rows 0 and 77 hold the placeholder "Zero not used" so that the rows after them keep their
   * positions. Inserting or deleting a row moves every later entry by one, which would put the
   * wrong text at those positions. Add new rows at the end instead, and add the matching row to
   * the Japanese table at the same index. Many rows pair a short label with a longer description
   * of the same field. For example, 8 "Punto Vendita:" goes with 9 "Punto Vendita della vendita
   * mancata", and 84 "Qtà" goes with 85 "Quantità". Other rows stand alone, such as 96 to 102 and
   * the messages 103 to 108. The field is not final, but nothing in this class assigns it after
   * initialization.
   */
  private Object[][] italianContents = {
                {"", "Zero not used"},	/*index 0*/
                {"", " V E N D I T E  M A N C A T E"},	/*index 1*/
                {"", "No."},	/*index 2*/
                {"", "Numero Vendita Mancata"},	/*index 3*/
                {"", "Avverti Cliente"},	/*index 4*/
                {"", "Avverti il cliente quando disponibile"},	/*index 5*/
                {"", "Avvisato"},	/*index 6*/
                {"", "Il cliente è stato avvisato"},	/*index 7*/
                {"", "Punto Vendita:"},	/*index 8*/
                {"", "Punto Vendita della vendita mancata"},	/*index 9*/
                {"", "Stazione:"},	/*index 10*/
                {"", "Stazione della vendita mancata"},	/*index 11*/
                {"", "Data:"},	/*index 12*/
                {"", "Data Vendite Mancate"},	/*index 13*/
                {"", "ID:"},	/*index 14*/
                {"", "Numero ID Impiegato"},	/*index 15*/
                {"", "Addetto Vendite"},	/*index 16*/
                {"", "Impiegato che vende"},	/*index 17*/
                {"", "Num. Articoli"},	/*index 18*/
                {"", "Numero Articoli in vendita mancata"},	/*index 19*/
                {"", "Non-Catalog"},	/*index 20*/
                {"", "Controlla se l'articolo non è in catalogo"},	/*index 21*/
                {"", "Sottotale:"},	/*index 22*/
                {"", "Sottotale Articoli"},	/*index 23*/
                {"", "Dipartimento:"},	/*index 24*/
                {"", "Dipartimento Probabile"},	/*index 25*/
                {"", "Marchio:"},	/*index 26*/
                {"", "Marchi richiesti"},	/*index 27*/
                {"", "Stile:"},	/*index 28*/
                {"", "Stile richiesto"},	/*index 29*/
                {"", "Colore:"},	/*index 30*/
                {"", "Colore richiesto"},	/*index 31*/
                {"", "Misura:"},	/*index 32*/
                {"", "Misura richiesta"},	/*index 33*/
                {"", "Seconda Misura:"},	/*index 34*/
                {"", "Seconda Misura richiesta"},	/*index 35*/
                {"", "Note"},	/*index 36*/
                {"", "Note su vendita mancata"},	/*index 37*/
                {"", "Società:"},	/*index 38*/
                {"", "Nome Società"},	/*index 39*/
                {"", "Tassa #:"},	/*index 40*/
                {"", "numero tassazione Cliente:"},	/*index 41*/
                {"", "Nome:"},	/*index 42*/
                {"", "nome Cliente "},	/*index 43*/
                {"", "Cognome:"},	/*index 44*/
                {"", "cognome Cliente "},	/*index 45*/
                {"", "Indirizzo 1:"},	/*index 46*/
                {"", "Prima linea Indirizzo"},	/*index 47*/
                {"", "Indirizzo 2:"},	/*index 48*/
                {"", "Seconda linea Indirizzo"},	/*index 49*/
                {"", "Città:"},	/*index 50*/
                {"", "Città del cliente:"},	/*index 51*/
                {"", "Stato:"},	/*index 52*/
                {"", "Stato del cliente:"},	/*index 53*/
                {"", "Num Cliente:"},	/*index 54*/
                {"", "Numero Cliente:"},	/*index 55*/
                {"", "Conto #:"},	/*index 56*/
                {"", "Nostro numero conto:"},	/*index 57*/
                {"", "Esenzione Tassa:"},	/*index 58*/
                {"", "Segnala se cliente è esente tasse"},	/*index 59*/
                {"", "Nome del Cliente "},	/*index 60*/
                {"", "Numero:"},	/*index 61*/
                {"", "Numero Impiegato:"},	/*index 62*/
                {"", "Nome Impiegato "},	/*index 63*/
                {"", "Cognome Impiegato "},	/*index 64*/
                {"", "Fattura_ID"},	/*index 65*/
                {"", "Numero Documento"},	/*index 66*/
                {"", "Mod-Data"},	/*index 67*/
                {"", "Data ultima modifica"},	/*index 68*/
                {"", "Linea no."},	/*index 69*/
                {"", "Numero Linea"},	/*index 70*/
                {"", "Numero"},	/*index 71*/
                {"", "Numero letto"},	/*index 72*/
                {"", "No. Articolo"},	/*index 73*/
                {"", "Numero Articolo"},	/*index 74*/
                {"", "Stile"},	/*index 75*/
                {"", "Desc. Acquisto."},	/*index 76*/
                {"", "Zero not used"},	/*index 77*/
                {"", "Colore"},	/*index 78*/
                {"", "Colore Articolo"},	/*index 79*/
                {"", "Misura"},	/*index 80*/
                {"", "Misura Articolo"},	/*index 81*/
                {"", "SecMisure"},	/*index 82*/
                {"", "Seconda Misura Articolo"},	/*index 83*/
                {"", "Qtà"},	/*index 84*/
                {"", "Quantità"},	/*index 85*/
                {"", "Listino prezzi"},	/*index 86*/
                {"", "Listino prezzi originale Articolo"},	/*index 87*/
                {"", "% Sconto "},	/*index 88*/
                {"", "Sconto percent per questo Articolo"},	/*index 89*/
                {"", "Sconto"},	/*index 90*/
                {"", "Totale Sconto per questo Articolo"},	/*index 91*/
                {"", "Prezzo Netto"},	/*index 92*/
                {"", "Prezzo netto dopo sconto per Articolo"},	/*index 93*/
                {"", "Est Prezzo"},	/*index 94*/
                {"", "Estensione prezzo netto per articolo(i)"},	/*index 95*/
                {"", "Impiegato"},	/*index 96*/
                {"", "Clienti"},	/*index 97*/
                {"", "Prodotto"},	/*index 98*/
                {"", "Modulo"},	/*index 99*/
                {"", "Concen."},	/*index 100*/
                {"", "Confezione"},	/*index 101*/
                {"", "Accetta"},	/*index 102*/
                {"", "Non hai selezionato il tipo di Vendite Mancate!"},	/*index 103*/
                {"", "Nessun Tipo Vendita Mancata"},	/*index 104*/
                {"", "La vendita mancata non contiene articoli!"},	/*index 105*/
                {"", " M A N C A T A  V E N D I T A  V U O T A"},	/*index 106*/
                {"", "Sconto più grande del consentito."},	/*index 107*/
                {"", "Non sei autorizzato a fare sconti."},	/*index 108*/
                {"", "Annulla"},	/*index 109*/
                {"", "Cancellare informazioni fuori-catalogo?"},	/*index 110*/
                {"", "Cancella informazione"},	/*index 111*/
                {"", "Riquadri"},	/*index 112*/
                {"", "Numero Scatole"},	/*index 113*/
                {"", "Qtà Singole"},	/*index 114*/
                {"", "Quantità di Singole unità"},	/*index 115*/
                {"", "Marchio"},	/*index 116*/
                {"", "Codice"},	/*index 117*/
                {"", "Codice Articolo"},	/*index 118*/
                {"", "Descriz."},	/*index 119*/
                {"", "Descrizione articolo non univoca"},	/*index 120*/
                {"", "Manif. #"},	/*index 121*/
                {"", "Il numero manifatturiere"},	/*index 122*/
                {"", "Opzione 1"},	/*index 123*/
                {"", "Opzione 2"},	/*index 124*/
        };


  /**
   * Returns the field itself, not a copy, so every call gets the same array object. If a caller
   * writes into the returned array or one of its rows, later callers see the change, including
   * those using this bundle through LABundle.
   */
  @Override
  protected Object[][] getContents()
  {
    // The array has 125 rows, so the last valid index is 124, which holds {"", "Opzione 2"}.
    // Reading index 125 throws ArrayIndexOutOfBoundsException. Reading element 0 of any row gives
    // the empty string, not a distinct key.
    return (italianContents);
  }


}
