/*
 * German string table for the brand form, chosen by ResourceBundle.getBundle through the _de
 * suffix when the lookup targets German. getLAString reads column 1 of the row at the requested
 * index. So index 13 gives "Marken", 7 gives "Marke:", and 23 gives the caption of the matrix
 * toolbar button.
 */
package com.teldelix.cats.Brands.m;

/**
 * Only getContents differs from LABundle. The table has 30 rows like the base, so indexes 1 to 29
 * all resolve and 30 gives "LAString:ERROR(2)"; row 0 is a placeholder never returned.
 */
public class LABundle_de extends LABundle {

           //==========================================================================
           // Variables         
           //==========================================================================
           
  	         private Object[][] deContents = {
                //    COMMENT                       , KEY STRING 
                     { "", "Zero not used"                                   },
                     { "", "ID:"                                             },
                     { "", "Marken ID Nummer"                          },
                     { "", "Mod-Datum"                                        },
                     { "", "Datum zuletzt verändert"                                  },
                     { "", "Code:"                                           },
                     { "", "Marken Code"                               },
                     { "", "Marke:"                                        },
                     { "", "Name von der Marke"                         },
                     { "", "Notizen:"                                          },
                     { "", "Notizen über die Linie"                      },
                     { "", "Logo"                                            },
                     { "", "Logo o picture of the Brand"               },
                     { "", "Marken"                                    },
                     { "", "Es gibt mindestens ein stil der auf diese Marke hinweist."},
                     { "", "U. Sold L.Week:"                                 },
                     { "", "Number of Units sold last week"                  },
                     { "", "$ Verkäufe L.woche:"                                  },
                     { "", "$ Mengenverkäufe letzte Woche"                        },
                     { "", "U. Sold 4 Weeks:"                                },
                     { "", "Number of Units sold last four weeks"            },
                     { "", "$ Verkäufe 4 wochen:"                                 },
                     { "", "$ Mengenverkäufe der letzten vier wochen"               },
                     { "", "Zeigen matrix ansicht"                                },
                     { "", "Produkt"                                         },
                     { "", "Laden"                                           },
                     { "", "Stil"                                           },
                     { "", "Code"                                            },
                     { "", "Marke"                                           },
                     { "", "XpertMatrix (tm)"                                }
                   };

           //==========================================================================
           // Implementation of getContents
           //==========================================================================
          
             protected Object[][] getContents(){  
               // Rows must stay in LABundle's order because BrandForm asks by index. Emptying a
               // text makes getLAString(int) return "LAString:ERROR(1)" and the two-argument form
               // return its fallback.
               return deContents;
           }


}
