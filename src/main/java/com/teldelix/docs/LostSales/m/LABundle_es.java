/*
 * Supplies the Spanish texts for the lost-sales string ids as a subclass of LABundle that replaces
 * only the table returned by getContents. ResourceBundle.getBundle can pick it through the _es
 * suffix when the bundle is resolved for a Spanish locale. The inherited static getLAString
 * methods then look up ids in this table by position. Row order must therefore match LABundle's
 * defaultContents, or labels would appear on the wrong fields. Placeholder and fallback behaviour,
 * including the rejection of id 0 and the "LAString:" error strings, comes unchanged from
 * LABundle.
 */
package com.teldelix.docs.LostSales.m;

/**
 * Carries no state or logic of its own beyond the table and its getter, so the bounds and
 * empty-text checks are those of LABundle.
 */
public class LABundle_es extends LABundle 
{
  private Object [][] spanishContents =
  {
    {"","Zero not used"},                                // 0
    {""," V E N T A   P E R D I D A"},                   // 1
    {"","Num."},                                               // 2
    {"","Numero Venta Perdida"},                                // 3
    {"","Avisar al Cliente"},                                   // 4
    {"","Avisar al cliente cuando esta disponible"},
    {"","Avisado"},                                           // 6
    {"","Se le ha avisado al cliente"},
    {"","Tienda"},                                           // 8
    {"","Tienda que hace venta perdida"},                       // 9
    {"","Estacion:"},
    {"","Estacion haciendo venta perdida"},                     
    {"","Fecha:"},                                     // 12
    {"","Fecha Venta Perdida"},                               // 13.
    {"","ID:"},                                           // 14
    {"","Numero ID Empleado"},                           // 15
    {"","Vendedor"},                                  // 16
    {"","Empleado que hizo venta"},                          // 17
    {"","Cant. Arts."},                                    // 18
    {"","Numero de Articulos en venta perdida"},                  // 19.

    {"","No-Catalogo"},                                   // 20
    {"","Marcar si el articulo no esta en el Catalogo"},               // 21
    {"","Subtotal:"},                                     // 22
    {"","Subtotal de Articulos"},                             // 23.

    {"","Departamento:"},                                   // 24
    {"","Departamento Probable"},                           // 25
    {"","Marca:"},                                        // 26.

    {"","Marca Solicitada"},                               // 27. 
    {"","Estilo"},                                        // 28
    {"","Estilo Solicitado"},                                // 29

    {"","Color:"},                                        // 30
    {"","Color Solicitado"},                               // 31
    {"","Talla:"},                                         // 32
    {"","Talla solicitada"},                                // 33

    {"","Segunda Talla:"},                                  // 34
    {"","Segunda Talla Solicitada"},                         // 35
    {"","Notas:"},                                        // 36
    {"","Notas acerca de Venta Perdida"},

    {"","Compa\u00f1ia:"},                                      // 38
    {"","Nombre Compa\u00f1ia"},                           // 39
    {"","Numero Fiscal"},                                        // 40
    {"","Numero Fiscal del Cliente"},                          // 41
    {"","Nombre:"},                                         // 42
    {"","Nombre Cliente"},                                 // 43

    {"","Apellido:"},                                   
    {"","Apellido Cliente"},                         // 45
    {"","Direccion 1:"},                                    // 46
    {"","Primer renglos de la Direccion"},                         // 47

    {"","Direccion 2:"},                                    // 48
    {"","Segunda l\u00ednea de la direcci\u00f3n"},                        // 49
    {"","Ciudad:"},                                         // 50
    {"","Ciudad del Cliente"},                               // 51

    {"","Estado:"},                                        // 52
    {"","Estado del Cliente"},                              // 53 
    {"","Num. Cliente"},                                   // 54
    {"","Numero del Cliente"},                              // 55

    {"","#Cuenta:"},                                    // 56
    {"","Nuestro Numero Cuenta:"},                           // 57
    {"","Exento Impuestos"},  
    {"","Marca si el cliente es exento de impuestos"},  

    {"","Nombre del Cliente"},                                // 60
    {"","Numero:"},                                       // 61  ??

    {"","Numero Empleado:"},                              // 62
    {"","Nombre Empleado"},                              // 63
    {"","Apellido del empleado"},                       // 64
    {"","Fecha Modificacion"},                                      // 65
    {"","Fecha Ultima Modificaci\u00f3n"},                            // 66
    {"","Numero de linea"},                                      // 67
    {"","Numero Renglon"},                                   // 68
    {"","Numero"},                                        // 69  ??
    {"","Numero escaneado"},                                // 70  ??

    {"","Num. Art."},                                      // 71
    {"","Numero de Articulo"},                                   // 72
    {"","Estilo"},                                         // 73
    {"","Descripcion Compras"},                                // 74
    {"","Zero not used"},                                
    {"","Color"},                                         // 76
    {"","Color del Articulo"},                                  // 77

    {"","Talla"},                                          // 78
    {"","Talla del Articulo"},                                   // 79
    {"","SegundaTalla"},                                       // 80
    {"","Segunda Talla del Articulo"},                            // 81  
    {"","Cant."},                                           // 82
    {"","Cantidad"},                                      // 83

    {"","Precio Lista"},                                    // 84
    {"","Precio Lista original del Articulo"},                  // 85  
    {"","% Desc."},                                       // 86
    {"","Porcentaje descuento para este Articulo"},                // 87

    {"","Descuento"},                                      // 88
    {"","Monto de Descuento este Articulo"},                 // 89
    {"","Precio Neto"},                                     // 90  
    {"","Precio neto para un Articulo despues del descuento"},             // 91

    {"","Precio Ext"},                                     // 92
    {"","Precio Neto Extendido de los articulos"},                // 93
    {"","Empleado"},                                      // 94
    {"","Cliente"},                                        // 95

    {"","Producto"},                                       // 96
    {"","Forma"},                                          // 97
    {"","Concen."},                                       // 98
    {"","Presentacion"},                                       // 99
    {"","Acepto"},                                        // 100

    {"","No escojistes el tipo de Venta Perdida"},     // 101 
    {"","No hay Tipo Venta Perdida"},                             // 102
    {"","La venta perdida no contiene articulos"},               // 103
    {""," V E N T A   P E R D I D A   E N   B L A N C O"}, // 104

    {"","El descuento es mayor al permitido."},                //105
    {"","No tienes permiso para hacer descuentos"},       // 106
    {"","Cancelar"},                                        // 107
    {"","Quieres borrar la información no del catalogo"}, // 108
    {"","Borrar informacion"},                             // 109

    {"","Talla:"},                                         // 110        
    {"","Talla solicitada"},                                // 111

    {"","Segunda Talla:"},                                  // 112
    {"","Segunda Talla Solicitada"},                         // 113
    {"","Numero escaneado"},                                // 114 Besides 70
    {"","Marca"},                                         // 115

    {"","Clave"},                                          // 116
    {"","Clave Articulo"},                                     // 117
    {"","Descrip."},                                      // 118
    {"","Descripcion no unico del articulo"},                   // 119

    {"","# Fabric."},                                      // 120
    {"","El numero del fabricante"},                     // 121
    {"","Opcion 1"},                                      // 122
    {"","Opcion 2"},                                      // 123
  };


  /**
   * Overrides the table source so that the shared bundle's lookups read spanishContents. For
   * example, getLAString(95) returns "Cliente", getLAString("x", 107) returns "Cancelar", and
   * getLAString("x", 0) returns "x" because row 0 is never served.
   */
  @Override
  protected Object [][] getContents()
  {
    
    // Returns the same array reference each time, so one lookup's bounds check and text read see
    // the same table.
    return(spanishContents);

  
  }

}
