/*
 * Base for pole display drivers. Subclasses supply port setup, open and close, line writing,
 * scrolling and cursor control, and writeQtyDescrAmount builds one formatted item line on top of
 * writeLine.
 */
package com.qualavan.drivers;

import com.qualavan.util.LatteOut;

import java.text.NumberFormat;

public abstract class AbstractPoleDisplayDriver {
    public abstract void setPort(boolean portType, int portNum, int speed, String deviceName);

    public abstract boolean open();

    public abstract boolean close();

    public abstract void eraseDisplay();

    public abstract void writeLine(int lineNum, String line);

    public abstract void scrollLine(int lineNum, String text);

    public abstract void cursorOn();

    public abstract void cursorOff();

    /**
     * @param lineNum
     * @param lineLength
     * @param qty
     * @param description
     */
    public void writeQtyDescrAmount(int lineNum, int lineLength, int qty, String description, double amount) {
        // An optional quantity goes on the left and a currency amount on the right, and the
        // description is cut or space-padded to fill the rest. With lineLength 20, qty 3,
        // description "COFFEE" and amount 0, the line is "3 " plus "COFFEE" and 12 spaces, which
        // makes 20 characters.
        String qtyString = "";
        String amountString = "";
        // A zero quantity or zero amount leaves that part out entirely, so the description gets
        // its width.
        if (qty != 0) {
            String qtyNum = new Integer(qty).toString();
            qtyString = qtyNum + " ";
            }
        int fieldLength = lineLength - qtyString.length();
        if (amount != 0.0) {
            NumberFormat number = NumberFormat.getCurrencyInstance();
            String amountNum = number.format(amount);
            amountString = " " + amountNum;
            }
        fieldLength = fieldLength - amountString.length();
        if (description == null)
            description = "";
        if (description.length() > fieldLength)
            description = description.substring(0, fieldLength);
        int spaceLength = fieldLength - description.length();
        byte[] fillInSpace = null;
        if (spaceLength > 0) {
            fillInSpace = new byte[spaceLength];
            for (int i = 0; i < spaceLength; i++)
                fillInSpace[i] = ' ';
            }
        String outputString = "";
        try {
            if (fillInSpace != null)
                outputString += new String(fillInSpace);
            description += outputString;
            }
        catch (Exception e) {
            LatteOut.println("Exception = " + e);
            }
        writeLine(lineNum, qtyString + description + amountString);
        }
}
