/*
 * Holds the Spanish texts for the credit card transactions catalog, picked by the ResourceBundle
 * lookup in LABundle when the locale is Spanish.
 */
package com.teldelix.cats.CCTrans.m;

public class LABundle_es extends LABundle {
    /**
     * Row positions must match LABundle exactly, since each text is reached only by index. Row 15
     * uses a Spanish abbreviation in place of MOTO, and rows 42 to 48 still hold English text,
     * which is shown as is because only empty entries trigger a fallback.
     */
    private Object[][] spanishContents = {
            {"", "Zero not used"},
            {"", "ID:"}, //1
            {"", "Numero ID Transaccion Tarjeta Credito"},
            {"", "Numero:"}, //3
            {"", "Numero Tarjeta Credito"},
            {"", "Pistas:"}, //5
            {"", "Pistas Tarjetas Credito"},
            {"", "Vence:"}, //7
            {"", "Fecha Vencimiento Tarjeta Credito"},
            {"", "Clave:"}, //9
            {"", "Clave Seguridad Tarjeta Credito"},
            {"", "Direccion:"}, //11
            {"", "Direccion Tarjeta Credito"},
            {"", "Clave Postal:"}, //13
            {"", "Clave Postal Tarjeta Credito"},
            {"", "PTPC"}, //15
            {"", "Pedido Telefonico o por Correo"},
            {"", "Deslizado:"}, //17
            {"", "Se deslizo la Tarjeta"},
            {"", "Cliente:"}, //19
            {"", "Cliente Ventas"},
            {"", "Monto:"}, //21
            {"", "Monto Cargo"},
            {"", "Respuesta:"}, //23
            {"", "Respuesta Autorizacion"},
            {"", "Catálogo Transacciones Tarjeta Credito"},
            {"", "Fecha:"}, //26
            {"", "Fecha Transaccion"},
            {"", "Vence Anio:"}, //28
            {"", "Anio Vencimiento Tarjeta"},
            {"", "Vence Mes:"}, //30
            {"", "Mes Vencimiento Tarjeta"},
            {"", "Depsitado"}, //32
            {"", "Monto de Tarjeta de Credito fue Depositado"},
            {"", "Manual:"}, //34
            {"", "Autorizacion Manual o Telefonica"},
            {"", "Numero Pedido:"}, //36
            {"", "Numero Pedido devuelto"},
            {"", "Referencia"}, //38
            {"", "Numero de Referencia Devuelto"},
            {"", "No se pueden agregar registros de transacciones de tarjeta de credito se agregan automaticamente"},
            {"", "No se pueden eliminar registros de Transacciones de Tarjeta de Credito"},
            {"", "Deposit"},
            {"", "This transaction is already marked as deposited!"},
            {"", "This transaction has not been deposited!"},
            {"", " Confirm Manual Deposit"},
            {"", " You will need to manually enter authorization."},
            {"", " No Authorization Code"},
            {"", "Error opening Credit Card Manager "},
    };

    /**
     * Returned in place of the default array, so every index passed to getLAString under a Spanish
     * locale resolves against these rows, and a missing row would shift each later text.
     */
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
