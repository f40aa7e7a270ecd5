/*
 * Supplies Spanish text for accounts receivable transactions as a 73-row table, rows 0 to 72,
 * returned by the getContents override. Row 0 is a placeholder. Later rows hold field captions
 * with their longer descriptions, per-line captions, button words, questions and spaced-out
 * warning text. Rows 2 and 8 keep English text.
 */
package com.teldelix.trans.ARTrans.m;

public class LABundle_es extends LABundle {
    protected Object[][] getContents() {
        // Returns this instance's table, in place of any superclass table, whenever getContents is
        // called on a LABundle_es.
        return contents;
    }

    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "Num."},
            {"", "ARTrans number"},
            {"", "Empleado"},
            {"", "Numero de Empleado"},
            {"", "Tienda"},
            {"", "Tienda que hace Diario"},
            {"", "Fecha:"},
            {"", "ARTrans date"},
            {"", "# Documento:"},
            {"", "Numero de documento que genero esta transaccion de CxC"},
            {"", "Fecha Documento:"},
            {"", "Fecha original Documento"},
            {"", "Monto:"},
            {"", "Monto Original Cuentas por Cobrar"},
            {"", "Fecha Vencimiento:"},
            {"", "Fecha vencimiento documento"},
            {"", "Tipo CxC"},
            {"", "Tipo Transaccion Cuentas por Cobrar"},
            {"", "Descripcion:"},
            {"", "Descripcion Entrada Diario"},
            {"", "Cargo Total:"},
            {"", "Suma total cargos"},
            {"", "Abono Total:"},
            {"", "Suma total abonos"},
            {"", "Balance"},
            {"", "Saldo deudor o disponible en esta transaccion"},
            {"", "Notas:"},
            {"", "Notas acerca de la Transaccion CxC"},
            {"", "ARTrans_ID"},
            {"", "Numero Documento"},
            {"", "Numero de linea"},
            {"", "Numero Renglon"},
            {"", "Numero CxC"},
            {"", "Numero Documento CxC este renglon"},
            {"", "Numero de Documento de este renglon"},
            {"", "Fecha"},
            {"", "Fecha Aplicacion"},
            {"", "Cargo Disp."},
            {"", "Monto Cargo Disponible"},
            {"", "Cargo"},
            {"", "Monto Cargo"},
            {"", "Abono Disp."},
            {"", "Monto Abono Disponible"},
            {"", "Abono"},
            {"", "Monto Abono"},
            {"", "Cantidad"},
            {"", "Monto Neto (positivo o negativo)"},
            {"", "Cliente"},
            {"", "Automatico"},
            {"", "Manual"},
            {"", "Cancelar"},
            {"", "Quieres aplicar cualquier abono abierto automaticamente o manualmente?"},
            {"", "Quieres aplicar cargos abiertos automaticamente o manualmente?"},
            {"", "Acepto"},
            {"", "No se especifico el Numero de Documento"},
            {"", " F A L T A   N U M E R O   D E   D O C U M E N T O"},
            {"", "Aplicar"},
            {"", "No Aplicar"},
            {"", "Quieres aplicar cualquier abono abierto o dejar como un cargo abierto?"},
            {"", "Quieres aplicar cualquier cargo abierto o dejar como un abono abierto?"},
            {"", "El monto es cero!"},
            {"", " M O N T O   T R A N S A C C I O N   E S   C E R O"},
            {"", "Este cliente no tiene abonos abiertos!"},
            {"", "Este cliente no tiene cargos abiertos!"},
            {"", "Dias Atraso:"},
            {"", "Dias atrasados de vencimiento"},
            {"", "Atraso:"},
            {"", "Categoria de Atraso"},
            {"", "Compa\u00f1ia:"},
            {"", "Empresa contable de la transaccion"},
            {"", "Exportado"},
            {"", "Se ha exportado este documento"}
    };
}
