/*
 * Holds the Spanish texts for the preview dialog, found by the base bundle's locale-named lookup.
 * The inherited getLAString reads this table through the overridden getContents. Callers use the
 * same row numbers as the default table, so the order must match it.
 */
package com.qualavan.preview;

/**
 *  LABundle_es Print Preview Spanish resource bundle
 *
 */
public class LABundle_es extends LABundle
{

  /**
   * Has 27 rows, 0 to 26. Row 0 is never returned, because getLAString rejects index zero.
   */
  private Object[][] spanishContents = { { "", "Zero not used"          }
                                       , { "", "Ancho Pagina"           }

                                       , { "", "Tama\u00f1o pagina"     }

                                       , { "", "Primera Pagina"         }
                                       , { "", "Pagina(s) previa(s)"    }
                                       , { "", "Ir a la pagina..."      }
                                       , { "", "Siguiente pagina(s)"    }
                                       , { "", "Ultima pagina"          }

                                       , { "","Paginas"                 }
                                       , { "","Pagina"                  }
                                       , { "","de"                      }

                                       , { "","Numero de pagina invalida" }

                                       , { "","Ir a la pagina"          }
                                       , { "","Numero de Pagina"        }

                                       , { "","  Cerrar  "             }

                                       , { "","Imprimir"                }

                                       , { "","Configurar Pagina"       }

                                       , { "","Ver una pagina"          }
                                       ,{ "","Ver varias paginas"       }
                                       ,{ "","Arrastrar Cursor"         }
                                       ,{ "","Cursor Zoom"              }

                                       , { "","Cerrar"                  }

                                       , { "","Archivos JPG"            }

                                       , { "","No se encuentra texto"   }
                                       , { "","Resultados busqueda"     }
                                       , { "","Guardar como imagen..."  }
                                       , { "","Buscar..."               }
                                       };


  /**
   * Returning this array is what makes every numbered lookup produce Spanish text instead of the
   * base English table.
   */
  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
