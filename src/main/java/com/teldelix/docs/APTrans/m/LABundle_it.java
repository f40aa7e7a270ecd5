package com.teldelix.docs.APTrans.m;

/**
 * Picked by getBundle for Italian locales. Callers pass row numbers, so the table must keep
 * LABundle's 85 rows in the base order, with rows 0 and 51 as fillers.
 */
public class LABundle_it extends LABundle {
  @Override
  protected Object[][] getContents() {
    // Replaces the base table outright. Row 84 still holds English text, and it is shown as is,
    // because only an empty entry triggers the default or the error marker.
    return italianContents;
  }

  private Object[][] italianContents = {
      {"", "Zero not used"},
      {"", "Impiegato"}, // 1 Employee
      {"", "Numero Impiegato"}, //2 Employee's Number
      {"", "Punto Vendita:"}, //3 Store:
      {"", "Punto Vendita attivo su transazione CP"}, //4 Store making AP transaction
      {"", "Data:"}, //5 Date:
      {"", "Data Transazione CP"}, //6 AP Transaction date
      {"", "Documento #:"}, //7 Document #:
      {"", "Numero Documento che genera transazione CP"}, //8 Document number generating this AP trans
      {"", "Data Documento:"}, // 9 Document Date:
      {"", "Data documento Originale"}, //10
      {"", "Quantit\u00e0:"}, // 11 Amount:
      {"", "Totale iniziale Conti Passivi"}, //12
      {"", "Data dovuta:"}, // 13 Due Date:
      {"", "Data dovuta Documento"},//14
      {"", "Tipo AP:"}, // 15 AP Type:
      {"", "tipo transazione Conti Passivi"},//16
      {"", "Giorni Passato Dovuto:"}, //17 Past Due Days:
      {"", "Giorni trascorsi dalla data dovuta"},//18
      {"", "Passato Dovuto:"}, //19
      {"", "Categoria Passato Dovuto"}, // 20
      {"", "Descrizione:"}, // 21 Description:
      {"", "Descrizione Entrate Registro"}, // 22
      {"", "Debito Totale:"}, // 23 Total Debit:
      {"", "Totale somma di debiti"},//24
      {"", "Credito Totale:"}, // 25 Total Credit:
      {"", "Totale somma di crediti"}, // 26
      {"", "Bilancio:"}, // 27 Balance:
      {"", "Bilancia dovuto o disponibile su questa transazione"}, //28 Balance due or
      {"", "Note"},// 29 Notes:
      {"", "Note su Transazione CP"}, //30
      {"", "Linea no."}, //31 line no.
      {"", "Numero Linea"},//32 line number
      {"", "Numero CP"}, //  ;33 AP Number
      {"", "Numero Documento  CP di questa linea"}, //34 document num of line
      {"", "Numero Documento"}, //35 doc num
      {"", "Numero Documento di questa linea"}, //36
      {"", "Data"}, //37 date
      {"", "Data Applicata"}, //38 date applied
      {"", "Debito Disp."}, //39 avail debit
      {"", "Totale Debito Disponibile"}, //40
      {"", "Debito"}, // 41 Debit
      {"", "Quantit\u00e0 Debito"},  // 42 Debit Amount
      {"", "Credito Disp."}, //43 Avail. Credit
      {"", "Totale Credito Disponibile"}, //44
      {"", "Credito"}, // 45 Credit
      {"", "Totale Credito"}, //46 Credit Amount
      {"", "Quantit\u00e0"}, // 47 Amount
      {"", "Quantit\u00e0 Netta (pi\u00f9 o meno)"}, //48 Net Amount (plus or minus)
      {"", "Conto #:"}, // 49 Account #:
      {"", "Nostro numero conto:"}, //50 Our account number:
      {"", "Zero not used"},// 51
      {"", "Nome:"},  // 52
      {"", "nome Cliente "},// 53
      {"", "Indirizzo 1:"}, // 54
      {"", "Prima linea Indirizzo"}, // 55
      {"", "Indirizzo 2:"},  //56
      {"", "Seconda linea Indirizzo"}, //;57
      {"", "Indirizzo 3:"}, // 58
      {"", "Terza linea Indirizzo"},// 59 Third line of Address
      {"", "Telefono:"}, // 60
      {"", "telefono Cliente"}, //61
      {"", "Nome del Cliente "}, // 62
      {"", "Fornitore"}, // 63
      {"", "Applica Transazione Manualmente"},//64 Manually Apply Transactions
      {"", "Accetta"}, // 65
      {"", "Automatico"}, //66 Automatic
      {"", "Manuale"}, //67 Manual
      {"", "Annulla"}, //68 Cancel
      {"", "Vuoi applicare ogni credito aperto automaticamente o manualmente? "},//69
      {"", "Vuoi applicare ogni debito aperto automaticamente o manualmente? "},//70
      {"", "S\u00ec"}, // 71 Yes
      {"","No" }, // 72 No
      {"", "Effettuare queste transazioni?" }, // 73 Apply These Trans...
      {"", " E F F E T T U A  L E  T R A N S A Z I O N I" }, //74
      {"", "Questo fornitore non ha crediti aperti! " }, // 75
      {"", "Questo cliente non ha debiti aperti! " }, // 76
      {"", "Il bilancio \u00e8 zero!" }, //77
      {"", " Z E R O   T O T A L E  B I L A N C I O" }, // 78
      {"", "Numero"}, // 79 Number
      {"", "numero transazione Conti Passivi"}, // 80
      {"", "Esportato"}, //81
      {"", "Questo documento \u00e8 stato esportato"}, // 82
      {"", "Societ\u00e0:"}, // 83
      {"", "GL company the transaction is for"}, // 84

  };
}
