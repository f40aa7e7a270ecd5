/*
 * Supplies the Italian labels for Resettable's lookups by row number. Each row pairs an empty key
 * with a label, and getContents exposes the table so lookup and lookupCol index it directly. Row 0
 * is never returned, because both methods treat indices of zero or below as invalid. The table has
 * 72 rows, indices 0 to 71, in the English order; AppSettings asks for row 64, which here is
 * "Percent Tassa" and in English "Tax Percent".
 */
package com.lorralor.settings;

/**
 *  Italian input data Resource Bundle
 *
 */
public class ItalianBundle extends Resettable
{
  /**
   * Adding or removing a row shifts every later label; a request for row 72 or above falls outside
   * the table and lookupCol yields its ERROR(2) marker.
   */
  private Object[][] italianContents =
  {
      {"", "Zero not used"}
      ,
      {"","Opzioni di Configurazione"}
      ,
      {"","Configura Conti Passivi"},
      {"","Report"},
      {"","Dati Retail Pro"},
      {"","Database"},
      {"","Nome Database"},
      {"","Driver"},
      {"","NomeUtente"},
      {"","Password"},
      {"","Salva password"},
      {"","Percentuale IVA"},
      {"","Percentuale IVA da usare"},
      {"","Numero Copie"},
      {"","Numero copie di Acquisti da stampare"},
      {"","Messaggio predefinito"},
      {"","Messaggio per IOUs"},
      {"","Documenti"},
      {"","Ultimo Numero Acquisto"},
      {"","Componenti"},
      {"","Sfondo"},
      {"","Primo Piano"},
      {"","Sfondo focalizzato"},
      {"","Primo Piano focalizzato"},
      {"","Selezione Sfondo"},
      {"","Selezione Primo Piano"},
      {"","Cataloghi Fornitori"},
      {"","Colore catalogo Fornitori"},
      {"","Cataloghi Punto Vendita"},
      {"","Colore catalogo Punti Vendita"},
      {"","Cataloghi Fatture"},
      {"","Colore Catalogo Tipi Fatture"},
      {"","Cataloghi Pagamenti"},
      {"","Colore Catalogo Pagamenti"},
      {"","Cataloghi Sistema"},
      {"","Colore Catalogo Ragioni Sospensione"},
      {"","Colore Tipi Documento"},
      {"","Colore Documento Acquisti"},
      {"","Colore Documento IOUs"},
      {"","Tipo di Importazione"},
      {"","Retail Edge (tm)"},
      {"","Punto Vendita XML Yahoo (tm)"},
      {"","CSV tipo 1"},
      {"","File"},
      {"","file Clienti da importare"},
      {"","file Fornitore da importare"},
      {"","file importazione Dipartimenti"},
      {"","File Inventario da importare"},
      {"","File Vendite da importare"},
      {"","Stile Yahoo (tm)"},
      {"","Id Stile Yahoo (tm)"},
      {"","Descrizione Stile Yahoo (tm)"},
      {"","Nome Fornitore Yahoo (tm)"},
      {"","Id Nome Fornitor Yahoo (tm)"},
      {"","Codice Nome Fornitore Yahoo (tm)"},
      {"","Decrizione Nome Fornitore Yahoo (tm)"},
      {"","Stile / Colore"},
      {"","CSV Generico "},
      {"","Directory Immagine"},
      {"","Note"},
      {"","Note a note testo "},
      {"","Note su descrizione HTML"},
      {"","PCVA"},
      {"","Modulo Acme Wear"},
      {"","Percent Tassa"},
      {"","file Colori da importare "},
      {"","File da importare Griglia Misure"},
      {"","File Misure da importare"},
      {"","file Stili da importare"},
      {"","Secondo file Inventario da importare"},
      {"","File Magazzini da importare"},
      {"","File Listino prezzi da importare"}
  };

  /**
   * Hands back the table as is, so its rows are exactly what Resettable sees when this bundle is
   * the one loaded.
   */
  @Override
  protected Object[][] getContents()
  {
    return (italianContents);
  }
}
