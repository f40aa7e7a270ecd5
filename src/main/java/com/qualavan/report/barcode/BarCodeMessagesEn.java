package com.qualavan.report.barcode;

public class BarCodeMessagesEn extends BarCodeMessages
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
        {"", "Insufficent space to print barcode"},
        {"", "Checksum error"},
        {"", "Odd interleaved length"}
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
