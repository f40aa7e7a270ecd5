/*
 * Holds the Italian table of sale-order labels, tooltips and messages, chosen by
 * ResourceBundle.getBundle for a locale whose language is "it". It adds no methods of its own: the
 * static getLAString lookups in LABundle read this array through the getContents override. The
 * array is indexed by position. Entries must line up one for one with the base table, so that the
 * index a screen uses for a label finds the Italian counterpart of that label.
 */
package com.teldelix.trans.SaleOrder.m;

/**
 * Must extend LABundle because LABundle casts whatever getBundle returns to its own type before
 * storing it in the static bundle field.
 */
public class LABundle_it extends LABundle
{
  /**
   * Each row is {"", text}; column 0 is not read by the lookups, and row 0 is the placeholder that
   * index checks skip. Java accepts the trailing commas before the closing braces without adding
   * elements. Accented letters such as à are written literally, as in the Spanish table, so
   * compiling with a source encoding that lacks them would corrupt those texts. An empty text here
   * would make getLAString return the caller's default or ERROR(1) instead.
   */
  private Object[][] italianContents = {
    {"","Zero not used"},
    {"","Data Evento", // Contents[1]
    },{"","Data evento Registro",
    },{"","Data Scadenza",
    },{"","Data scadenza Ordine Cliente",
    },{"","No.",
    },{"","Numero Ordine Vendita",
    },
    {"","Punto Vendita:",
    },{"","Punto Vendita attivo su ordine cliente",
    },{"","Stazione:",
    },{"","Stazione attiva su ordine cliente",
    },{"","Data:",
    },{"","Data Ordine Vendita",
    },
    {"","ID:",
    },{"","Numero ID Impiegato",
    },{"","Addetto Vendite",
    },{"","Impiegato che vende",
    },
    
    
    {"","Tipo:",
    },{"","Tipo di Ordine Cliente",
    },{"","Listino prezzi:",
    },{"","Listino prezzi in uso",
    },{"","Foto:",
    },{"","Foto Stile",
    },
    {"","Num. Articoli",
    },{"","Numero Articoli in ordine clienti",
    },{"","Totale Pagamento",
    },{"","Quantità totale pagamenti elencata",
    },
    
    {"","Quantità non pagata",
    },{"","Quantità non pagata",
    },{"","Sottotale:",
    },{"","Sottotale Articoli",
    },
    {"","Riferimento:",
    },{"","Numero di Riferimento:",
    },{"","Note",
    },{"","Note Ordine Vendita:",
    },{"","Tipo Cr/Ch",
    },{"","Tipo di Credito o Addebito",
    },
    
    {"","Credito/Addebito:",
    },{"","Altro credito o debito",
    },{"","% Sconto:",
    },{"","Percentuale sconto globale",
    },{"","Sconto:",
    },{"","Sconto globale",
    },
    {"","Totale:",
    },{"","Totale Ordine Vendita",
    },{"","Ricevuta Totale",
    },{"","Tassa:",
    },
    
    {"","Tassa Ordine Vendita",
    },{"","Doppia Valuta:",
    },{"","Totale in due valute",
    },{"","Numero #:",
    },
    {"","Numero Impiegato:",
    },{"","Nome:",
    },{"","Nome Impiegato ",
    },{"","Cognome:",
    },{"","Cognome Impiegato ",
    },{"","Linea no.",
    },
    
    {"","Numero Linea",
    },{"","Numero",
    },{"","Numero letto",
    },{"","No. Articolo",
    },{"","Numero Articolo",
    },{"","Stile",
    },
   {"","Desc. Acquisto.",
    },{"","Zero not used",
    },{"","Marchio",
    },{"","Codice",
    },
    
    {"","Codice Articolo",
    },{"","Descriz.",
    },{"","Descrizione articolo non univoca",
    },{"","Manif. #",
    },{"","Il numero manifatturiere",
    },{"","Dipartimento",
    },
    {"","Colore",
    },{"","Colore Articolo",
    },{"","Misura",
    },{"","Misura Articolo",
    },
    
   {"","SecMisure",
    },{"","Seconda Misura Articolo",
    },{"","Riquadri",
    },{"","Numero Scatole",
    },{"","Qtà Singole",
    },{"","Quantità di Singole unità",
    },
    {"","Qtà",
    },{"","Quantità",
    },{"","Listino prezzi",
    },{"","Listino prezzi originale Articolo",
    },
    
    {"","% Sconto ",
    },{"","Sconto percent per questo Articolo",
    },{"","Sconto",
    },{"","Totale Sconto per questo Articolo",
    },{"","Prezzo Netto",
    },{"","Prezzo netto dopo sconto per Articolo",
    },
    {"","Est Prezzo",
    },{"","Estensione prezzo netto per articolo(i)",
    },{"","Tipo Pagamento",
    },{"","Tipo di pagamento",
    },
    
    {"","Valuta",
    },{"","Tipo di valuta",
    },{"","Quantità",
    },{"","Quantità di Pagamento",
    },{"","Data",
    },{"","Data Pagamento",
    },
    {"","Nome",
    },{"","Carta di Credito o Nome Assegno",
    },{"","Carta di Credito o Numero Assegno",
    },{"","Aut.",
    },
    
    {"","Netto",
    },{"","Valore netto del Pagamento",
    },{"","Sotto Tipo",
    },{"","Sotto Ammontare",
    },{"","Impiegato",
    },{"","Clienti",
    },
    {"","Spedisci a",
    },{"","Prodotto",
    },{"","Modulo",
    },{"","Concen.",
    },
    
    {"","Confezione",
    },{"","Opzione 1",
    },{"","Opzione 2",
    },{"", " F A T T U R A Z I O N E",
    },{"","Scegli valuta ",
    },{"","Scegli banca ",
    },{"","Accetta",
    },{"","Non hai selezionato il tipo di Ordine Cliente!",
    },{"","Nessun Tipo Ordine Cliente",
    },{"","Non hai specificato il cliente!",
    },
    
    {"","Nessun cliente selezionato",
    },{"", "L'ordine cliente non contiene articoli o totali!",
    },{"", " F A T T U R A  V U O T A",
    },{"","OK",
    },{"","Pagamento troppo piccolo.",
    },{"", " E R R O R E  D I  P A G A M E N T O",
    },{"","Bilancio Rateazioni",
    },{"","Bilancio Ordine Speciale",
    },{"","Non hai selezionato l'addetto vendite!",
    },{"","Nessun Addetto Vendite",
    },
    
    {"","Item Price",
    },{"","Price for Item in items catalog",
    },{"","Insured for:",
    },{"","Insured for amount"
    },{"","Ship Type"
    },{"","Type of shipping",
    },
    {"","Spedizione:",
    },{"","Shipping charge",
    },{"","You did not select the shipping type!",
    },{"","No Shipping Type",
    },
    
    {"","Corporate Order Balance",
    },{"","Campo Fattura:",
    },{"","Campo Fattura per indicare certe condizioni di vendita"
    }
  };


  /**
   * Returns the Italian array in place of the English one. Every default and error path of
   * getLAString is inherited as is, so an index beyond this array's end gives the default or
   * ERROR(2).
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }
}
