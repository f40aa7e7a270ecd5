/*
 * Italian string table for the brand form, chosen by ResourceBundle.getBundle through the _it
 * suffix when the lookup targets Italian. getLAString reads column 1 of the row at the requested
 * index. So index 13 gives "Marchi", 25 gives the store header "Punto Vendita", and 23 gives the
 * matrix button caption "Mostra vista griglia".
 */
package com.teldelix.cats.Brands.m;

/**
 * Only getContents differs from LABundle. Like the base it has 30 rows, so indexes 1 to 29 resolve
 * and 30 gives "LAString:ERROR(2)"; row 0 is a placeholder never returned.
 */
public class LABundle_it extends LABundle {

           //==========================================================================
           // Variables         
           //==========================================================================
           
  	         private Object[][] itContents = {
                //    COMMENT                       , KEY STRING 
                     { "", "Zero not used"                                   },
                     { "", "ID:"                                             },
                     { "", "Numero ID Marchio"                               },
                     { "", "Mod-Data"                                        },
                     { "", "Data ultima modifica"                            },
                     { "", "Codice:"                                         },
                     { "", "Codice Marchio"                                  },
                     { "", "Marchio:"                                        },
                     { "", "Nome Marchio"                                    },
                     { "", "Note"                                            },
                     { "", "Note su Linea"                                   },
                     { "", "Logo"                                            },
                     { "", "Logo o immagine del Marchio"                     },
                     { "", "Marchi"                                          },
                     { "", "C'è almeno uno stile che fa riferimento a questo marchio."},
                     { "", "U. Venduto S.Settimana:"                         },
                     { "", "Numero Unità vendute ultima settimana"           },
                     { "", "$ Venduto S.Week:"                               },
                     { "", "$ Totale vendite settimana trascorsa"             },
                     { "", "U. Venduto 4 Settimane:"                          },
                     { "", "Numero Unità vendute ultime quattro settimane"   },
                     { "", "$ Venduto 4 Settimane:"                          },
                     { "", "$ Totale vendite ultime quattro settimane"        },
                     { "", "Mostra vista griglia"                            },
                     { "", "Prodotto"                                        },
                     { "", "Punto Vendita"                                   },
                     { "", "Stile"                                           },
                     { "", "Codice"                                          },
                     { "", "Marchio"                                         },
                     { "", "XpertMatrix (tm)"                                }
                   };

           //==========================================================================
           // Implementation of getContents
           //==========================================================================
          
             protected Object[][] getContents(){  
               // Keep the rows in LABundle's order, because BrandForm asks by index. An emptied
               // text gives "LAString:ERROR(1)" from getLAString(int) and the fallback string from
               // the two-argument form.
               return itContents;
           }

}
