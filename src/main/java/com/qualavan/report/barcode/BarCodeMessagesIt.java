package com.qualavan.report.barcode;

public class BarCodeMessagesIt extends BarCodeMessages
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
        {"", "Spazio Insufficiente per stampa codice a barre"},
        {"", "errore carattere di controllo"},
        {"", "Lunghezza Odd interleaved"}
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
