/*
 * Spanish table for LABundle: getContents returns these 18 rows in place of the parent's. Every
 * row except the placeholder at 0 is translated.
 */
package com.teldelix.cats.APAudit.m;

public class LABundle_es extends LABundle
{



    /**
     * Row positions must match LABundle's indexes, because getLAString picks the entry by position
     * and reads column 1.
     */
    private Object[][] contents = { {"", "Zero not used"},  // 0
         {"", "Auditoria Cuentas por Pagar"},  //1
         {"","ID Proveedor"}, //2
         {"","Numero ID Proveedor"}, //3
         {"","Fecha Auditoria CxP"}, //4
         {"","Fecha en que se afecto el saldo"}, //5
         {"","Saldo Inicial"}, //6
         {"","Saldo antes de aplicar la transaccion"}, //7
         {"","Monto Transaccion"}, //8
         {"","Monto aplicado al saldo"}, //9
         {"","Tipo Transaccion"}, //10
         {"","Tipo Transaccion CxP"}, //11
         {"","Saldo Final"}, //12
         {"","Saldo despues de aplicar la transaccion"}, //13
         {"","Num. Documento:"}, //14
         {"","El numero del documento que cambio el saldo"}, //15
         {"","Tipo"}, //16
         {"","Tabla Auditoria Cuentas por Pagar"}  //17
    };

/**
 * The override is what makes getLAString see this array and not the parent's private one.
 */
@Override
protected Object[][] getContents() {
  return contents;
  }
}
