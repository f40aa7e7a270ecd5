package com.qualavan.report.barcode;

public class BarCodeMessagesEs extends BarCodeMessages
{

    /**
     * Only the second column is read, and the row position is the message code.
     */
    private Object[][] contents =
    {
        /**
         * The index of message codes start at 1. Zero is invalid
         */
        {"", "Zero not used"},
        {"", "Espacio insuficiente para imprimir Codgio Barra"},
        {"", "Error Digito Verificador"},
        {"", "Largo Interlazado Impar"}
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
