package com.teldelix.docs.APTrans.m;

/**
 * Picked by getBundle for Spanish locales. It follows the same row-number rule as LABundle: 85
 * rows in the base order, with rows 0 and 51 as fillers that hold the numbering.
 */
public class LABundle_es extends LABundle {
  @Override
  protected Object[][] getContents() {
    // Only this table is read, so nothing falls through to the English rows. An empty row yields
    // "LAString:ERROR(1)" from the one-argument getter, or the caller's default from the
    // two-argument one.
    return spanishContents;
  }

  private Object[][] spanishContents = {
      {"", "Zero not used"},
      {"", "Empleado"}, // 1 Employee
      {"", "Numero de Empleado"}, //2 Employee's Number
      {"", "Tienda"}, //3 Store:
      {"", "Tienda que hace la transaccion CxP"}, //4 Store making AP transaction
      {"", "Fecha:"}, //5 Date:
      {"", "Fecha Transaccion CxP"}, //6 AP Transaction date
      {"", "# Documento:"}, //7 Document #:
      {"", "Numero de documento que genero esta transacci\u00f3n CxP"}, //8 Document number generating this AP trans
      {"", "Fecha Documento:"}, // 9 Document Date:
      {"", "Fecha original Documento"}, //10 Original Document date
      {"", "Monto:"}, // 11 Amount:
      {"", "Monto original Cuentas por Pagar"}, //12 Accounts payable original amount
      {"", "Fecha Vencimiento:"}, // 13 Due Date:
      {"", "Fecha vencimiento documento"},//14 Document due date
      {"", "Tipo CxP"}, // 15 AP Type:
      {"", "Tipo de Transaccion Cuentas por Pagar"},//16 Accounts Payable Transaction Type
      {"", "Dias Atraso:"}, //17 Past Due Days:
      {"", "Dias atrasados de vencimiento"},//18 Days past due date
      {"", "Atraso:"}, //19 Past Due:
      {"", "Categoria de Atraso"}, // 20 Past Due Category
      {"", "Descripcion:"}, // 21 Description:
      {"", "Descripcion Entrada Diario"}, // 22 Journal Entry Description
      {"", "Cargo Total:"}, // 23 Total Debit:
      {"", "Suma total cargos"},//24 Total sum of debits
      {"", "Abono Total:"}, // 25 Total Credit:
      {"", "Suma total abonos"}, // 26 Total sum of credits
      {"", "Balance"}, // 27 Balance:
      {"", "Saldo deudor o disponible en esta transaccion"}, //28 Balance due or
      {"", "Notas:"},// 29 Notes:
      {"", "Notas acerca de la Transaccion CxP"}, //30 Notes about the AP Trans.
      {"", "Numero de linea"}, //31 line no.
      {"", "Numero Renglon"},//32 line number
      {"", "Numero CxP"}, //  ;33 AP Number
      {"", "Numero de renglon Documento CxP"}, //34 document num of line
      {"", "Numero Documento"}, //35 doc num
      {"", "Numero de Documento de este renglon"}, //36
      {"", "Fecha"}, //37 date
      {"", "Fecha Aplicacion"}, //38 date applied
      {"", "Cargo Disp."}, //39 avail debit
      {"", "Monto Cargo Disponible"}, //40 Available Debit Amount
      {"", "Cargo"}, // 41 Debit
      {"", "Monto Cargo"},  // 42 Debit Amount
      {"", "Abono Disp."}, //43 Avail. Credit
      {"", "Monto Abono Disponible"}, //44 Available Credit Amount
      {"", "Abono"}, // 45 Credit
      {"", "Monto Abono"}, //46 Credit Amount
      {"", "Cantidad"}, // 47 Amount
      {"", "Monto Neto (positivo o negativo)"}, //48 Net Amount (plus or minus)
      {"", "#Cuenta:"}, // 49 Account #:
      {"", "Nuestro Numero Cuenta:"}, //50 Our account number:
      {"", "Zero not used"},// 51
      {"", "Nombre:"},  // 52
      {"", "Nombre Cliente"},// 53
      {"", "Direccion 1:"}, // 54
      {"", "Primer renglos de la Direccion"}, // 55
      {"", "Direccion 2:"},  //56
      {"", "Segunda l\u00ednea de la direcci\u00f3n"}, //;57
      {"", "Direccion 3:"}, // 58
      {"", "Tercer renglon de la direccion."},// 59 Third line of Address
      {"", "Telefono"}, // 60
      {"", "N\u00famero de tel\u00e9fono del Cliente"}, //61
      {"", "Nombre del Cliente"}, // 62
      {"", "Proveedor"}, // 63 Vendor
      {"", "Aplicar Transacciones Manualmente"},//64 Manually Apply Transactions
      {"","Acepto"}, // 65
      {"", "Automatico"}, //66 Automatic
      {"", "Manual"}, //67 Manual
      {"", "Cancelar"}, //68 Cancel
      {"", "Quieres aplicar cualquier abono abierto automaticamente o manualmente?"},//69 Do you want apply any open credits...
      {"", "Quieres aplicar cargos abiertos automaticamente o manualmente?"},//70 Do you want apply to open debits...
      {"","Si   "}, // 71 Yes
      {"","No" }, // 72 No
      {"", "Aplicar estas transacciones?" }, // 73 Apply These Trans...
      {"", " A P L I C A R   T R A N S A C C I O N E S" }, //74 Apply Transactions
      {"", "Este proveedor no tiene creditos abiertos!" }, // 75 This vendor has no open credits!
      {"", "Este proveedor no tiene debitos abiertos!" }, // 76 This vendor has no open debits!
      {"", "El saldo es cero!" }, //77 The balance is zero!
      {"", " S A L D O   E N   C E R O" }, // 78 Zero Balance Amount
      {"", "Numero"}, // 79 Number
      {"", "Numbero transaccion Cuentas Por Pagar"}, // 80 AP Transaction Number
      {"", "Exportado"}, //81 Exported
      {"", "Se ha exportado este documento"}, // 82 Document has been exported
      {"", "Compa\u00f1ia:"}, // 83 Company
      {"", "Empresa contable de la transaccion"}, // 84 GL company for this trans.
  };
}
