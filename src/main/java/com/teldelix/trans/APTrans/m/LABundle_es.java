/*
 * Gives Spanish text for the AP transaction labels and messages, used when LABundle's getBundle
 * call resolves the locale to LABundle_es. Rows keep the base order, marked by the same 1, 35, 48
 * and 65 comments. A few rows, such as index 2 and index 8, stay in English and are returned
 * unchanged because they are non-empty.
 */
package com.teldelix.trans.APTrans.m;

public class LABundle_es extends LABundle {

  //** BEGIN RESOURCE STRINGS **/
  private java.lang.Object[][] rows13  = {
    { "","Zero not used" },

    { "","Num." },                                      // 1
    { "","APTrans number" },
    { "","Empleado" },
    { "","Numero de Empleado" },
    { "","Tienda" },
    { "","Tienda que hace Diario" },
    { "","Fecha:" },
    { "","APTrans date" },
    { "","# Documento:" },
    { "","Numero de documento que genero esta transacción CxP" },
    { "","Fecha Documento:" },
    { "","Fecha original Documento" },
    { "","Monto:" },
    { "","Monto Original Cuentas por Cobrar" },
    { "","Fecha Vencimiento:" },
    { "","Fecha vencimiento documento" },
    { "","Tipo CxP" },
    { "","Tipo Transaccion Cuentas por Cobrar" },
    { "","Dias Atraso:" },
    { "","Dias atrasados de vencimiento" },
    { "","Atraso:" },
    { "","Categoria de Atraso" },
    { "","Descripcion:" },
    { "","Descripcion Entrada Diario" },
    { "","Cargo Total:" },
    { "","Suma total cargos" },
    { "","Abono Total:" },
    { "","Suma total abonos" },
    { "","Balance" },
    { "","Saldo deudor o disponible en esta transaccion" },
    { "","Notas:" },
    { "","Notas acerca de la Transaccion CxP" },
    { "","#Cuenta:" },
    { "","Nuestro Numero Cuenta:" },

    { "","Zero not used" },                            // 35

    { "","Nombre:" },
    { "","Nombre Cliente" },
    { "","Direccion 1:" },
    { "","Primer renglos de la Direccion" },
    { "","Direccion 2:" },
    { "","Segunda l\u00ednea de la direcci\u00f3n" },
    { "","Direccion 3:" },
    { "","Tercer renglon de la direccion." },
    { "","Telefono" },
    { "","Número de teléfono del Cliente" },
    { "","Proveedor :" },
    { "","Nombre Proveedor " },

    { "","APTrans_ID" },                               // 48
    { "","Numero Documento" },
    { "","Numero de linea" },
    { "","Numero Renglon" },
    { "","Numero CxP" },
    { "","Numero de renglon Documento CxP" },
    { "","Numero de Documento de este renglon" },
    { "","Fecha" },
    { "","Fecha Aplicacion" },
    { "","Cargo Disp." },
    { "","Monto Cargo Disponible" },
    { "","Cargo" },
    { "","Monto Cargo" },
    { "","Abono Disp." },
    { "","Monto Abono Disponible" },
    { "","Abono" },
    { "","Monto Abono" },
    { "","Cantidad" },                                    // 65

    { "","Monto Neto (positivo o negativo)" },
    { "", "Proveedor" },
    { "", "Automatico" },
    { "", "Manual" },
    { "", "Cancelar" },
    { "", "Quieres aplicar cualquier abono abierto automaticamente o manualmente?" },
    { "", "Quieres aplicar cargos abiertos automaticamente o manualmente?" },
    { "", "Acepto" },
    { "", "No se especifico el Numero de Documento" },
    { "", " F A L T A   N U M E R O   D E   D O C U M E N T O" },
    { "", "Aplicar"},
    { "", "No Aplicar"},
    { "", "Quieres aplicar cualquier abono abierto o dejar como un cargo abierto?" },
    { "", "Quieres aplicar cualquier cargo abierto o dejar como un abono abierto?"},
    { "", "El monto es cero!"},
    { "", " M O N T O   T R A N S A C C I O N   E S   C E R O"},
    { "", "Este cliente no tiene abonos abiertos!"},
    { "", "Este cliente no tiene cargos abiertos!"},
    { "", "Compa\u00f1ia:" },
    { "", "Empresa contable de la transaccion" },
    { "", "Exportado" },
    { "", "Se ha exportado este documento" }

  };

  //** END RESOURCE STRINGS **/
  /**
  * returns the array to the parent.
  */
  protected java.lang.Object[][] getContents() {
    // Returning this class's own array routes LABundle's static lookups to the Spanish rows, so
    // getLAString(70) yields "Cancelar". Without this override, the inherited base English rows
    // would be returned. Rows must be added or removed at the same positions as in the other
    // tables, or later indexes would drift.
    return rows13;
  }
}
