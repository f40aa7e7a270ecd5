/*
 * Holds the Italian texts for the preview dialog, chosen by name from the base bundle's locale
 * lookup. The inherited getLAString reads this table through getContents and returns the second
 * column of the requested row.
 */
package com.qualavan.preview;

/**
 *  Print Preview Italian resource bundle
 *
 */
public class LABundle_it extends LABundle
{

  /**
   * Has 27 rows in the default table's order; a text left empty here would make getLAString fall
   * back to its default or marker string.
   */
  private Object[][] italianContents = { { "","Zero not used" }
                                       , { "","Spessore pagina" }

                                       , { "","Adatta pagina"   }

                                       , { "","Prima pagina"    }
                                       , { "","Pagina(e) precedente(i)" }
                                       , { "","Vai a pagina..." }

                                       , { "","Prossima Pagina(e)" }
                                       , { "","Ultima pagina"   }

                                       , { "","Pagine" }
                                       , { "","Pagina" }
                                       , { "","di" }

                                       , { "","Numero Pagina non valido" }

                                       , { "","Vai a pagina"    }
                                       , { "","Numero Pagina:"  }

                                       , { "","  Chiudi  "     }

                                       , { "","Stampa"          }

                                       , { "","Setup Pagina"    }

                                       , { "","Visualizza una pagine" }
                                       , { "","Visualizza molte pagine" }
                                       , { "","Trascina cursore"      }
                                       , { "","cursore Zoom"          }

                                       , { "","Chiudi"          }

                                       , { "","file JPG"        }

                                       , { "","Testo non trovato:" }
                                       , { "","Risultati ricerca"  }
                                       , { "","Salva come immagine..." }
                                       , { "","Cerca..." }
                                       };



  /**
   * Overrides the base accessor so that lookups read this array and not the inherited English one.
   */
  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
