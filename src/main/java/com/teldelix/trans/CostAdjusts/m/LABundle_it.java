/*
 * Holds the Italian texts for the cost adjustment labels, used when LABundle's
 * ResourceBundle.getBundle call resolves an Italian bundle locale. getLAString looks rows up by
 * index through the overridden getContents, so the 69 entries must follow the same order and count
 * as the English table in LABundle. Moving one row shifts every later label, and cutting the table
 * short sends the last indices to the default text or ERROR(2).
 */
package com.teldelix.trans.CostAdjusts.m;

public class LABundle_it
    extends LABundle {


  /**
   * Every row keeps the empty first column of the English table; getLAString reads only the
   * second. Row 25 stays in English and is shown as written, because only empty text falls back.
   */
  private Object[][] contentsIt = {
      {"", "Zero not used"}, //0
      {"", "No."}, //1
      {"", "Imposta numero"}, //2
      {"", "Mod-Data"}, //3
      {"", "Data ultima modifica"}, //4
      {"", "Punto Vendita:"}, //5
      {"", "Punto Vendita attivo su AggiustamentoCosto"}, //6
      {"", "Stazione:"}, //7
      {"", "Stazione attiva su "}, //8
      {"", "Data:"}, //9
      {"", "Imposta data"}, //10
      {"", "Impiegato"}, //11
      {"", "Numero Impiegato"}, //12
      {"", "Note"}, //13
      {"", "Note su Aggiustamento"}, //14
      {"", "Num. Articoli"}, //15
      {"", "Numero Articoli in aggiustamentoCosto"}, //16
      {"", "Vecchio costo:"}, //17
      {"", "Totale Vecchio Costo"}, //18
      {"", "Nuovo Costo:"}, //19
      {"", "Totale Nuovo Costo"}, //20
      {"", "Cambio Costo:"}, //21
      {"", "Costo Totale Cambiato"}, //22
      {"", "No. Articolo"}, //23
      {"", "Numero Articolo"}, //24
      {"", "Adjust_ID"}, //25
      {"", "Numero Documento"}, //26
      {"", "Linea no."}, //27
      {"", "Numero Linea"}, //28
      {"", "Numero"}, //29
      {"", "Numero letto"}, //30
      {"", "Stile"}, //31
      {"", "Zero not used"}, //32
      {"", "Desc. Acquisto."}, //33
      {"", "Colore"}, //34
      {"", "Colore Articolo"}, //35
      {"", "Misura"}, //36
      {"", "Misura Articolo"}, //37
      {"", "Sec. Misura"}, //38
      {"", "Seconda Misura Articolo"}, //39
      {"", "Qtà"}, //40
      {"", "Quantità"}, //41
      {"", "Vecchio costo"}, //42
      {"", "Vecchio costo Articolo"}, //43
      {"", "Vecchio Tot. Costo "}, //44
      {"", "Vecchio costo netto esteso Articolo(i)"}, //45
      {"", "Nuovo Costo"}, //46
      {"", "Nuovo costo Articolo"}, //47
      {"", "Nuovo Tot. Costo "}, //48
      {"", "Nuovo costo netto esteso per Articolo(i)"}, //49
      {"", "Cambio Costo "}, //50
      {"", "Cambio Costo per Articolo"}, //51
      {"", " A G G I U S T A M E N T O  D I  C O S T O "}, //52
      {"", "Prodotto"}, //53
      {"", "Modulo"}, //54
      {"", "Concen."}, //55
      {"", "Confezione"}, //56
      {"", "Accetta"}, //57
      {"", "L'Aggiustamento Costo non contiene articoli o totale"}, //58
      {"", " A G G I U S T A M E N T O  D I  C O S T O  V U O T O"}, //59
      {"", "Marchio"}, //60
      {"", "Codice"}, //61
      {"", "Codice Articolo"}, //62
      {"", "Descriz."}, //63
      {"", "Descrizione articolo non univoca"}, //64
      {"", "Manif. #"}, //65
      {"", "Il numero manifatturiere"}, //66
      {"", "Opzione 1"}, //67
      {"", "Opzione 2"}, //68


  };

  /**
   * The static bundle in LABundle holds an instance of this class for Italian, so this override
   * decides which table getLAString reads.
   */
  @Override
  protected Object[][] getContents() {
    return contentsIt;
  }
}
