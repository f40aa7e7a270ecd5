/*
 * Supplies the Spanish accounts receivable strings. getBundle can choose this class for a locale
 * whose language is "es", and LABundle's static lookups then read it through getContents. Its 72
 * rows line up with LABundle's keys 0 to 71, so getLAString(46) returns "Cliente" here. Row 6 is
 * still English and is returned as written, because only empty text falls back.
 */
package com.teldelix.docs.ARTrans.m;

/**
 * Adds only the table and its getContents override; the lookup rules and the static bundle field
 * live in LABundle.
 */
public class LABundle_es extends LABundle {

private Object[][] contents = {
                {"", "Zero not used"},    // 0
                {"", "Empleado"},                // 1
                {"", "Numero de Empleado"},       // 2
                {"", "Tienda"},                  // 3
                {"", "Tienda que hace Diario"},  // 4
                {"", "Fecha:"},                   // 5
                {"", "ARTrans date"},            // 6
                {"", "# Documento:"},                   // 7
                {"", "Numero de documento que genero esta transaccion de CxC"},         // 8
                {"", "Fecha Documento:"},          // 9
                {"", "Fecha original Documento"},  // 10
                {"", "Monto:"},                 // 11
                {"", "Monto Original Cuentas por Cobrar"},             // 12
                {"", "Fecha Vencimiento:"},               // 13
                {"", "Fecha vencimiento documento"},       // 14
                {"", "Tipo CxC"},                // 15
                {"", "Tipo Transaccion Cuentas por Cobrar"},   // 16
                {"", "Descripcion:"},            // 17
                {"", "Descripcion Entrada Diario"},      // 18
                {"", "Cargo Total:"},            // 19
                {"", "Suma total cargos"},     // 20
                {"", "Abono Total:"},           // 21
                {"", "Suma total abonos"},                 // 22
                {"", "Balance"},                // 23
                {"", "Saldo deudor o disponible en esta transaccion"},             // 24
                {"", "Notas:"},                  // 25
                {"", "Notas acerca de la Transaccion CxC"},               // 26

                {"", "ARTrans_ID"},              // 27
                {"", "Numero Documento"},         // 28
                {"", "Numero de linea"},                // 29
                {"", "Numero Renglon"},             // 30
                {"", "Numero CxC"},                     // 31
                {"", "Numero Documento CxC este renglon"},   // 32
                {"", "Numero de Documento de este renglon"},               // 33
                {"", "Fecha"},                    // 34
                {"", "Fecha Aplicacion"},            // 35
                {"", "Cargo Disp."},            // 36
                {"", "Monto Cargo Disponible"},  // 37
                {"", "Cargo"},            // 38
                {"", "Monto Cargo"},      // 39
                {"", "Abono Disp."},           // 40
                {"", "Monto Abono Disponible"},            // 41
                {"", "Abono"},           // 42
                {"", "Monto Abono"},                   // 43
                {"", "Cantidad"},                  // 44
                {"", "Monto Neto (positivo o negativo)"},                  // 45
                {"", "Cliente"},                  // 46
                {"", "Aplicar Transacciones Manualmente"},   // 47
                {"", "Acepto"},                     // 48
                {"", "Automatico"},         // 49
                {"", "Manual"},                 // 50
                {"", "Cancelar"},                 // 51
                {"", "Quieres aplicar cualquier abono abierto automaticamente o manualmente?"},       // 52
                {"", "Quieres aplicar cargos abiertos automaticamente o manualmente?"},       // 53
                {"", "Si   "},             // 54
                {"", "No"},          // 55
                {"", "Aplicar estas transacciones?"},       // 56
                {"", " A P L I C A R   T R A N S A C C I O N E S"},         // 57
                {"", "Este cliente no tiene abonos abiertos!"},     // 58
                {"", "Este cliente no tiene cargos abiertos!"},     // 59
                {"", "El saldo es cero!"},     // 60
                {"", " S A L D O   E N   C E R O"},                  // 61
                {"", "Dias Atraso:"},          // 62
                {"", "Dias atrasados de vencimiento"},        // 63
                {"", "Atraso:"},               // 64
                {"", "Categoria de Atraso"},  // 65
                {"", "Numero"},                // 66
                {"", "Numero Transaccion Cuentas por Cobrar"},                // 67
                {"", "Exportado"},                // 68
                {"", "Se ha exportado este documento"},   // 69
                {"", "Compa\u00f1ia:"},                // 70
                {"", "Empresa contable de la transaccion"}   // 71
};

  /**
   * This override is what lets the inherited static lookups see Spanish text; without it they
   * would read LABundle's private English table even when this class is loaded.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the field itself, not a copy, so the repeated getContents calls in one lookup all
    // index the same array.
    return contents;
  }
}
// EOF LABundle_es.java
