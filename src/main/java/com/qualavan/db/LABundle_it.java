/*
 * Gives LABundle an Italian table, used when getBundle resolves the bundle locale to Italian. Only
 * getContents is overridden, so LABundle's lookup code reads the 35 rows here unchanged. Row 0
 * keeps its English placeholder, which getLAString(int) never returns.
 */
package com.qualavan.db;

public class LABundle_it extends LABundle {

  /**
   * Rows must stay aligned by index with LABundle's defaultContents. Accented letters appear in
   * several rows, so the file must be compiled with its source encoding.
   */
  private Object[][] italianContents = {
      { "", "Zero not used"  }, // 0
      { "", "Operazione corrente fallita"  }, // 1
      { "", "Prego controllare configurazione database e poi"  }, // 2
      { "", "vuoi provare a riconnetterti?"  }, // 3
      { "", "Connessione Database Persa" }, // 4
      { "", "Il database server non sta funzionando correttamente " }, // 5
      { "", "Riferisci al tuo system administrator " }, // 6
      { "", "Prego riavviare il tuo computer se può essere di aiuto " }, // 7
      { "", "Valore richiesto non presente"  }, // 8
      { "", "è"  }, // 9
      { "", "uguale a"  }, // 10
      { "", "Inizializzazione"  }, // 11
      { "", "Fusione"  }, // 12
      { "", "Fusione completa!"  }, // 13
      { "", "Esecuzione"  }, // 14
      { "", "Esecuzione Query"  }, // 15
      { "", "Tabella"  }, // 16
      { "", "Nome Tabella"  }, // 17
      { "", "Colonna"  }, // 18
      { "", "Colonna nome"  }, // 19
      { "", "Alias"  }, // 20
      { "", "Colonna alias "  }, // 21
      { "", "Totale"  }, // 22
      { "", "Colonna totale"  }, // 23
      { "", "Ordine"  }, // 24
      { "", "Colonna ordine"  }, // 25
      { "", "Espressione"  }, // 26
      { "", "Colonna espressione"  }, // 27
      { "", "Nome"  }, // 28
      { "", "Alias Tabella" }, // 29
      { "", "# Prego inviare questo errore a support@retailsuite.example" }, // 30
      { "", "Un errore è stato registrato a: " }, // 31
      { "", "Il database server non sta funzionando " }, // 32
      { "", "Spegnimento Sistema" }, // 33
      { "", "ha valore duplicato. Dovrebbe essere unico o null" }, // 34

  };

  /**
   * Returns this table instead of the inherited defaultContents, which each instance still builds.
   */
  protected Object[][] getContents() {
    return italianContents;
  }

}
