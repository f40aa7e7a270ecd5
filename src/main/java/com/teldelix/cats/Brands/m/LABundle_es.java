/*
 * Spanish string table for the brand form, chosen by ResourceBundle.getBundle through the _es
 * suffix when the lookup targets Spanish. getLAString reads column 1 of the row at the requested
 * index. So index 13 gives "Marcas", 5 gives "Clave:", and 24 gives the row caption used for
 * pharmacy or generic setups in the matrix grid.
 */
package com.teldelix.cats.Brands.m;

/**
 * Only getContents differs from LABundle. The table keeps the base's 30 rows, so indexes 1 to 29
 * resolve and 30 yields "LAString:ERROR(2)"; row 0 is never returned.
 */
public class LABundle_es extends LABundle {

           //==========================================================================
           // Variables         
           //==========================================================================
           
  	         private Object[][] esContents = {
                //    COMMENT                       , KEY STRING 
                     { "", "Zero not used"                                   },
                     { "", "ID:"                                             },
                     { "", "Numero ID Marca"                                 },
                     { "", "Fecha Modificacion"                              },
                     { "", "Fecha Ultima Modificación"                       },
                     { "", "Clave:"                                          },
                     { "", "Clave de la Marca"                               },
                     { "", "Marca:"                                          },
                     { "", "Nombre de la Marca"                              },
                     { "", "Notas:"                                          },
                     { "", "Notas acerca de la Linea"                        },
                     { "", "Logo"                                            },
                     { "", "Icono of Foto para la Marca"                     },
                     { "", "Marcas"                                          },
                     { "", "Hay por lo menos un estilo que se refiere a esta marca"},
                     { "", "U. Vendidas Semana P."                           },
                     { "", "Unidades vendidas las semana pasada"             },
                     { "", "$ Vendido Ult. Sem.:"                            },
                     { "", "Monto $ ventas semana pasada"                    },
                     { "", "U. Vend 4 Sem.:"                                 },
                     { "", "Numero de unidades vendidas las ultimas cuatro semanas"},
                     { "", "$ Vend. 4 Sem.:"                                 },
                     { "", "Monto en ventas de las ultimas cuatro semanas"   },
                     { "", "Mostrar vista matricial"                         },
                     { "", "Producto"                                        },
                     { "", "Tienda"                                          },
                     { "", "Estilo"                                          },
                     { "", "Clave"                                           },
                     { "", "Marca"                                           },
                     { "", "XpertMatrix (mr)"                                }
                   };

           //==========================================================================
           // Implementation of getContents
           //==========================================================================
          
             protected Object[][] getContents(){  
               // Row order must match LABundle, since every caller asks by index. Emptying a text
               // makes getLAString(int) return "LAString:ERROR(1)" and the two-argument form
               // return its fallback.
               return esContents;
           }
}
