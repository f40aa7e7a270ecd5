/*
 * German table, picked by ResourceBundle.getBundle when the default locale's language is German;
 * it inherits both lookup methods from LABundle.
 */
package com.qualavan.query.action;

public class LABundle_de extends LABundle {

  /**
   * Holds the same 33 rows in the same index order as the English table, because callers look
   * entries up by number; a reordered row here would show the wrong text only in German.
   */
  private Object[][] germanContents =
    {
    /* 00*/ {"", "Zero not used"},
    /* 01*/ {"", "\u00fcber..."},
    /* 02*/ {"", "About XpertQuery"},
    /* 03*/ {"", "XpertReports Copyright 1998-2002"},
    /* 04*/ {"", "Ausf\u00fchren"},
    /* 05*/ {"", "Ausf\u00fchren Frage"},
    /* 06*/ {"", "Frage ausgef\u00fchrt in"},
    /* 07*/ {"", "Sekunden"},
    /* 08*/ {"", "Frage Ausf\u00fchrung Erfolg"},
    /* 09*/ {"", "Unbekannter Fehler"},
    /* 10*/ {"", "Es gibt keine verbindung zur Datenbank"},
    /* 11*/ {"", "Frage Ausf\u00fchrung Fehler"},
    /* 12*/ {"", "Datei"},
    /* 13*/ {"", "exists. Do you want to replace it?"},
    /* 14*/ {"", "Sichern Wie"},
    /* 15*/ {"", "Datei Fehler"},
    /* 16*/ {"", "schliessen"},
    /* 17*/ {"", "Neu"},
    /* 18*/ {"", "Neue Frage"},
    /* 19*/ {"", "\u00d6ffnen"},
    /* 20*/ {"", "Revert"},
    /* 21*/ {"", ", "},
    /* 22*/ {"", "QueryXpert (tm)"},
    /* 23*/ {"", "Sichern"},
    /* 24*/ {"", "Sichern Wie..."},
    /* 25*/ {"", "Maximieren"},
    /* 26*/ {"", "XpertQuery (tm)"},
    /* 27*/ {"", "Ausf\u00fchren SQL"},
    /* 28*/ {"", "Ausf\u00fchren SQL..."},
    /* 29*/ {"", "SQL f\u00fchrte aus in"},
    /* 30*/ {"", "SQL Ausf\u00fchrungs Erfolg"},
    /* 31*/ {"", "Aktualisieren anzahl: "},
    /* 32*/ {"", "SQL Ausf\u00fchrungs Ergebnis"},
    };

  /**
   * The inherited lookups reach this through the singleton, so they read this table instead of the
   * English one.
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
