/*
 * Prints two-up SKU labels with a price line through ZebraIILpt. open connects, printLabel places
 * each copy in the left or right column and prints the row when both are filled, and close sends a
 * half-filled row and disconnects. labelCount holds the row state between calls, so open must
 * precede printing and close must follow it.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;

public class ZebraLabelsDoubleLargePrice extends AbstractPrintLabels
{
    ZebraIILpt Lpt = null;
    int labelCount = 0;

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    public void setPort(boolean pCommFlag, int pportNum, int pspeed, String strNothing)
    {
        CommFlag = pCommFlag;
        portNum = pportNum;
        speed = pspeed;
    }
    public void open()
    {
        Lpt = new ZebraIILpt(CommFlag, portNum, speed);
    }

    public void close()
    {
        // A pending left-only row is printed here before the connection closes.
        if(labelCount != 0)
            Lpt.printLabels(1);
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Uses the same layout as the large double labels: five text lines at y = 30 to 150 and the
     * barcode at 210, with an added price line at y = 180. Columns start at x = 20 and 330.
     */
    public boolean printLabel(int copies, String skuBarCode, String skuNumber, String skuDesc1, String skuDesc2, String skuColor, String skuSize, String skuStyle, String skuOther1, String skuOther2, String skuOther3, double price, String otherPrice1, String otherPrice2, String otherPrice3, String cl, String dep, String cat, String subcat, String rep, String vn, String cp, String up, String mup, double avg, Date dt, double cgs, String notUsed1, String notUsed2, String notUsed3, String notUsed4, String notUsed5)
    {
        int leftPos = 0;
        int idx;

        for (idx = 0; idx < copies; idx++) {
            int sippetPos = 0;

            // skuBarCode must parse as an int. Otherwise NumberFormatException is thrown before
            // startLabel begins the row.
            int snum = new Integer (skuBarCode).intValue();
            labelCount++;
            // two labels per row: left and right column
            if(labelCount == 1) {
                leftPos = 20;
                Lpt.startLabel();
            }
            else
                leftPos = 330;

            int labelLeft = 10;
            int offBy = 40;
            int unusedLeft = 200;
            int line1Y = 30;
            int line2Y = 60;
            int line3Y = 90;
            int line4Y = 120;
            int line5Y = 150;
            int priceY = 180;
            int barCodeY = 210;
            // ZPL print width of 1120 dots, sent with every label.
            Lpt.pString("^PW1120");
            Lpt.printText(leftPos + labelLeft, line1Y, 1, skuSize);
            Lpt.printText(leftPos + labelLeft, line2Y, 0, skuDesc2);
            Lpt.printText(leftPos + labelLeft, line3Y, 0, skuStyle);

            Lpt.printText(leftPos + labelLeft, line4Y, 1, skuOther1);

            Lpt.printText(leftPos + labelLeft, line5Y, 1, skuOther2);

            // The price uses the default locale's currency format, so 12.5 gives $12.50 under a US
            // locale. It is aligned with the barcode's x position, between the text lines and the
            // barcode.
            Lpt.printText(leftPos + offBy, priceY, 1, NumberFormat.getCurrencyInstance().format(price));

            Lpt.pBarCode(snum, leftPos + offBy, barCodeY, 3, 80);

            if(labelCount == 2) {
                Lpt.printLabels(1);
                labelCount = 0;
            }
        }
        return true;
    }
}
