/*
 * Holds the German texts for the preview dialog. The base bundle's locale lookup selects this
 * class, and its getContents hands this table to the inherited getLAString. Rows must stay in the
 * base table's order, because callers ask for each text by its number. Non-ASCII letters are
 * written as Unicode escapes.
 */
package com.qualavan.preview;

/**
 *  LABundle_de Print Preview German resource bundle
 *
 */
public class LABundle_de extends LABundle
{

  /**
   * Holds 27 rows, with index 0 as the placeholder, as in the base table. Moving or dropping a row
   * shifts every later number, so those lookups show the wrong text.
   */
  private Object[][] germanContents = {
                                       { "","Zero not used"                   }
                                       ,{ "","Seite Breite"                   }    //  1

                                       ,{ "","Fit page"                       }

                                       ,{ "","Erste seite"                    }
                                       ,{ "","Vorherige Seite(n)"             }
                                       ,{ "","Gehe zu seite..."               }
                                       ,{ "","N\u00e4chste seite(n)"          }
                                       ,{ "","Letzte seite"                   }

                                       ,{ "","Seiten"                         }    //  8
                                       ,{ "","Seite"                          }
                                       ,{ "","von"                            }

                                       ,{ "","Ung\u00fcltige seiten nummer"   }

                                       ,{ "","Gehe zu seite"                  }    // 12
                                       ,{ "","Seite nummer:"                  }

                                       ,{ "","Geschlossen"                    }

                                       ,{ "","Druck"                          }

                                       ,{ "","Seite einrichten"               }

                                       ,{ "","Sehen eine seite"               }
                                       ,{ "","Sehen viele seiten"             }
                                       ,{ "","Drag cursor"                    }
                                       ,{ "","Zoom cursor"                    }

                                       ,{ "","schliessen"                     }

                                       ,{ "","JPG dateien"                    }

                                       ,{ "","Kann den Text nicht finden"     }

                                       ,{ "","Suchen befunde"                 }
                                       ,{ "","Sichern wie image..."           }
                                       ,{ "","Suchen..."                      }
                                       };


  /**
   * Without this override the inherited method would return the base class's English table.
   */
  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }
}
