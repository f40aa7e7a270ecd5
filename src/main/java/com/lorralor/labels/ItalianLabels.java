/*
 * Supplies the Italian text for the numbered labels that MainLabels looks up by position. Each row
 * pairs an empty key with the display text, and only the second column is read. Row order matches
 * the English table, so a given index names the same menu item in every language.
 */
package com.lorralor.labels;

/**
 * Only getContents is overridden; getLabel and getLabelOrDefault are inherited statics that read
 * whichever bundle MainLabels loaded, so this table is used only when that bundle is an instance
 * of this class.
 */
public class ItalianLabels extends MainLabels {
  /**
   * Rows must stay aligned with the other tables. For example, index 7 is "Esci" here and "Exit"
   * in English, and MainFrame uses it for the exit item. Every text must stay non-empty, because
   * getLabel returns an error string for an empty entry.
   */
  private Object[][] labelPairs = {
      {"", "Zero not used"}
      , {"", " X p e r t M a r t  -  N o r t h   B a y"}
      , {"", "File"}
      , {"", "Info Sistema"}
      , {"", "Mostra informazioni su sistema"}
      , {"", "Su TeldeLix"}
      , {"", "Mostra informazioni su Programma"}
      , {"", "Esci"}
      , {"", "Esci dal Programma"}
      , {"", "Transazioni"}
      , {"", "Crea Record Acquisto"}
      , {"", "Crea Record Ordine Fornitori"}
      , {"", "Crea IOU"}
      , {"", "Cataloghi"}
      , {"", "Fornitori"}
      , {"", "Usa Catalogo Fornitori"}
      , {"", "Fatture"}
      , {"", "Usa Catalogo Fatture"}
      , {"", "Punti Vendita"}
      , {"", "Usa Catalogo Punti Vendita"}
      , {"", "Pagamenti"}
      , {"", "Usa Catalogo Pagamenti"}
      , {"", "Documenti"}
      , {"", "Acquisti"}
      , {"", "Consulta documenti Acquisto"}
      , {"", "Configura"}
      , {"", "Configura File"}
      , {"", "Cambia opzioni di configurazione"}
      , {"", "Configura Oracle"}
      , {"", "Cambia le opzioni di configurazione di Oracle"}
      , {"", "Configura Conti Passivi"}
      , {"", "Configura Opzioni Conti Passivi"}
      , {"", "Configura Colori"}
      , {"", "Cambia opzioni di colore"}
      , {"", "Processi"}
      , {"", "Genera Pagamenti"}
      , {"", "Genera Report Pagamenti"}
      , {"", "Calcola le date pagamenti"}
      , {"", "Manutenzione"}
      , {"", "Aggiorna Prezzi"}
      , {"", "Effettua manutenzione"}
      , {"", "Report"}
      , {"", "Report Designer"}
      , {"", "Usa report designer"}
      , {"", " X p e r t M a r t  -  Import Retail Pro"}
      , {"", "Importa Inventario"}
      , {"", "Importa Inventario Rpro"}
      , {"", " X p e r t M a r t  -  Import Retail"}
      , {"", "Importa Retail 6"}
      , {"", "Importa Inventario Retail 6"}
      , {"", "Importa Retail 7"}
      , {"", "Importa Inventario Retail 7"}
      , {"", "Configura Inventario"}
      , {"", "Configura Opzioni Inventario"}
      , {"", "Sincronizza Negozio 6"}
      , {"", "Sincronizza Inventario Negozio 6"}
      , {"", "Importa Vendite 6"}
      , {"", "Importa Vendite Retail 6"}
      , {"", " X p e r t M a r t  -  Import"}
  };

  /**
   * Returns this class's own array, which hides the parent's private field of the same name; the
   * array itself is handed out, not a copy.
   */
  protected Object[][] getContents() {
    return labelPairs;
  }
}
