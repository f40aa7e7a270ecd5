/*
 * Italian table, chosen by ResourceBundle.getBundle for an Italian default locale; both lookup
 * methods come from LABundle.
 */
package com.qualavan.query.action;

public class LABundle_it extends LABundle {

  /**
   * Keeps the English table's 33-row order, since each index is shared by every language and used
   * directly by callers.
   */
  private Object[][] italianContents =
    {
    /* 00*/ {"", "Zero not used"},
    /* 01*/ {"", "Su..."},
    /* 02*/ {"", "Su XpertQuery"},
    /* 03*/ {"", "XpertReports Copyright 1998-2002"},
    /* 04*/ {"", "Esegui"},
    /* 05*/ {"", "Esegui Query"},
    /* 06*/ {"", "Query eseguite in"},
    /* 07*/ {"", "secondi"},
    /* 08*/ {"", "Successo Esecuzione Query"},
    /* 09*/ {"", "Errore sconosciuto"},
    /* 10*/ {"", "Non c'\u00e8 nessuna connessione al Database"},
    /* 11*/ {"", "Errore Esecuzione Query"},
    /* 12*/ {"", "File"},
    /* 13*/ {"", "esiste. Vuoi sostituirla?"},
    /* 14*/ {"", "Salva Come"},
    /* 15*/ {"", "Errore File"},
    /* 16*/ {"", "Chiudi"},
    /* 17*/ {"", "Nuovo"},
    /* 18*/ {"", "Nuova Query"},
    /* 19*/ {"", "Apri"},
    /* 20*/ {"", "Ripristina"},
    /* 21*/ {"", ", "},
    /* 22*/ {"", "QueryXpert (tm)"},
    /* 23*/ {"", "Salva"},
    /* 24*/ {"", "Salva Come..."},
    /* 25*/ {"", "Massimizza"},
    /* 26*/ {"", "XpertQuery (tm)"},
    /* 27*/ {"", "Esegui SQL"},
    /* 28*/ {"", "Esegui SQL..."},
    /* 29*/ {"", "SQL eseguito in"},
    /* 30*/ {"", "Esecuzione SQL Riuscita"},
    /* 31*/ {"", "Aggiorna conteggio: "},
    /* 32*/ {"", "Risultato Esecuzione SQL"},
    };

  /**
   * Returning this table makes the singleton's inherited lookups answer in Italian.
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }
}
