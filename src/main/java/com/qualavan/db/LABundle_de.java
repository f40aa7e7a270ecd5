/*
 * Gives LABundle a German table, used when getBundle resolves the bundle locale to German. Only
 * getContents is overridden, so LABundle's lookup code runs unchanged on the 35 rows here. Some
 * rows keep English text, such as 1, 12 and 13.
 */
package com.qualavan.db;

public class LABundle_de extends LABundle {

  /**
   * Rows must stay aligned by index with LABundle's defaultContents, because an index past this
   * table's end makes getLAString(int) return an error marker. The file holds non-ASCII letters,
   * so it must be compiled with its source encoding.
   */
  private Object[][] germanContents = {
      { "", "Zero not used"  }, // 0
      { "", "Current operation failed"  }, // 1
      { "", "Bitte datenbank konfiguration kontrollieren und dann"  }, // 2
      { "", "entscheiden ob sie versuchen wollen wieder zu verbinden?"  }, // 3
      { "", "Datenbank Verbindung Verloren" }, // 4
      { "", "Der datenbank server arbeitet nicht richtig " }, // 5
      { "", "Berichte dies zu deinem system administrator" }, // 6
      { "", "Bitte ihren computer neustarten und schauen ob das hilft" }, // 7
      { "", "Erforderlicher wert fehlt"  }, // 8
      { "", "ist"  }, // 9
      { "", "gleich zu"  }, // 10
      { "", "Initialisierung"  }, // 11
      { "", "Merging"  }, // 12
      { "", "Merging done!"  }, // 13
      { "", "Ausführung"  }, // 14
      { "", "Ausführung Frage"  }, // 15
      { "", "Tabelle"  }, // 16
      { "", "Tabellen name"  }, // 17
      { "", "Column"  }, // 18
      { "", "Column name"  }, // 19
      { "", "Alias"  }, // 20
      { "", "Column alias"  }, // 21
      { "", "Total"  }, // 22
      { "", "Column total"  }, // 23
      { "", "Auftrag"  }, // 24
      { "", "Column order"  }, // 25
      { "", "Ausdruck"  }, // 26
      { "", "Column expression"  }, // 27
      { "", "Name"  }, // 28
      { "", "Tabelle alias" }, // 29
      { "", "# Bitte diesen error an support@retailsuite.example melden" }, // 30
      { "", "An error log has been created at: " }, // 31
      { "", "Der datenbank server arbeitet nicht" }, // 32
      { "", "System Schliessung" }, // 33
      { "", "has duplicated value. Should be unique or null" }, // 34

  };

  /**
   * Returns this table instead of the inherited defaultContents, which each instance still builds.
   */
  protected Object[][] getContents() {
    return germanContents;
  }

}
