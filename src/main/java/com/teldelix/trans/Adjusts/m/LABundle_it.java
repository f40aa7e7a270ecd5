/*
 * Italian label table chosen by ResourceBundle when the bundle locale resolves to Italian, then
 * read by row number through the base getLAString methods. Row order mirrors the base table across
 * all 80 rows, since a label's number is its only identity. A row inserted mid-table would relabel
 * every field after it. Accented letters appear as Unicode escapes.
 */
package com.teldelix.trans.Adjusts.m;

/**
 *  Holds the Italian language strings for the adjustment transaction.
 */

  public class LABundle_it   extends LABundle {

    /**
     * Column 0 stays empty and is ignored; column 1 holds the displayed text and must not be
     * empty, or the lookup returns its fallback instead. Worked case: getLAString(78) returns
     * "Totale aggiustamento", while getLAString(80) returns "LAString:ERROR(2)" because the last
     * index is 79.
     */
    private Object[][] italianContents =
        {
        // LOCALIZE THIS !!!!!!!!!
        { "","Zero not used" },
        { "","No." },
        { "","Imposta numero" },
        { "","Mod-Data" },
        { "","Data ultima modifica" },
        { "","Punto Vendita:" },
        { "","Punto Vendita attivo su aggiustamento" },
        { "","Stazione:" },
        { "","Stazione attiva su aggiustamento" },
        { "","Data:" },
        { "","Imposta data" },
        { "","Impiegato" },
        { "","Numero Impiegato" },
        { "","Num. Articoli" },
        { "","Numero Articoli in aggiustamento" },
        { "","Totale:" },
        { "","Ricevuta Totale" },
        { "","Note" },
        { "","Note su Aggiustamento" },
        { "","Imposta Tipo:" },
        { "","Tipo di Aggiustamento" },
        { "","Linea no." },
        { "","Numero Linea" },
        { "","Numero" },
        { "","Numero letto" },
        { "","No. Articolo" },
        { "","Numero Articolo" },
        { "","Stile" },
        { "","Desc. Acquisto." },
        { "","Zero not used" },
        { "","Colore" },
        { "","Colore Articolo" },
        { "","Misura" },
        { "","Misura Articolo" },
        { "","SecMisure" },
        { "","Seconda Misura Articolo" },
        { "","Qt\u00e0" },
        { "","Quantit\u00e0" },
        { "","Listino prezzi" },
        { "","Listino prezzi originale Articolo" },
        { "","% Sconto " },
        { "","Sconto percent per questo Articolo" },
        { "","Sconto" },
        { "","Totale Sconto per questo Articolo" },
        { "","Prezzo Netto" },
        { "","Prezzo netto dopo sconto per Articolo" },
        { "","Est Prezzo" },
        { "","Estensione prezzo netto per articolo(i)" },
        { "", " A G G I U S T A M E N T I" },
        { "","Impostazione Tipo" },
        { "","Prodotto" },
        { "","Modulo" },
        { "","Concen." },
        { "","Confezione" },
        { "","Accetta" },
        { "","L'aggiustamento non contiene nessun articolo o totale!" },
        { "", " A G G I U S T A M E N T O  V U O T O"},
        { "", "Riquadri" },
        { "","Numero Scatole" },
        { "", "Qt\u00e0 Singole" },
        { "","Quantit\u00e0 di Singole unit\u00e0" },
        { "", "Marchio" },
        { "", "Codice" },
        { "","Codice Articolo" },
        { "", "Descriz." },
        { "","Descrizione articolo non univoca" },
        { "", "Manif. #" },
        { "","Il numero manifatturiere" },
        { "", "Opzione 1" },
        { "", "Opzione 2" },
        { "", "Codice a Barre:" },
        { "","Codice a Barre del imballaggio" },
        { "", "Imballo:" },
        { "","Nome Imballo" },
        { "", "Costo" },
        { "","Cost for Item" },
        { "", "Ext Cost" },
        { "","Extended cost for Item(s)" },
        { "","Totale aggiustamento" },
        { "", " P R E P A C K   B R E A K"}
        };

      /**
       * This override swaps the Italian array in for the base defaultContents during every lookup
       * made while Italian is the bundle locale.
       */
      protected Object[][] getContents() {
        return italianContents;
      }

  }
