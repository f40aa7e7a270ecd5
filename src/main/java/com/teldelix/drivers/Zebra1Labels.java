/*
 * Prints SKU labels through ZebraIILpt, two labels side by side per row. open creates the
 * connection from the setPort settings, printLabel places each copy in the left or right column
 * and prints the row once both are filled, and close sends any half-filled row before
 * disconnecting. labelCount carries the row's fill state across printLabel calls, so open must
 * come first and close last.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

public class Zebra1Labels extends AbstractPrintLabels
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
        // A row holding only a left label is printed before the connection closes.
        if(labelCount != 0)
        {
            Lpt.printLabels(1);
        }
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Each of the copies iterations places one label, and copies of zero or less prints nothing.
     * With copies = 3 on an empty row, two labels fill and print a row, and the third starts a new
     * row at x = 40 that waits for the next label or close. Only skuBarCode, skuDesc2, skuOther1
     * and skuOther2 reach the label.
     */
    public boolean printLabel(int copies, String skuBarCode, String skuNumber,
                              String skuDesc1, String skuDesc2, String skuColor,
                              String skuSize, String skuStyle, String skuOther1,
                              String skuOther2, String skuOther3, double price,
                              String otherPrice1, String otherPrice2,
                              String otherPrice3, String cl, String dep,
                              String cat, String subcat, String rep,
                              String vn, String cp, String up,
                              String mup,
                              double avg, Date dt, double cgs,
                              String notUsed1, String notUsed2, String notUsed3,
                              String notUsed4, String notUsed5)
    {
        int leftPos = 0;
        int idx;

        for (idx = 0; idx < copies; idx++) {
            int sippetPos = 0;

            // skuBarCode must parse as an int. A non-numeric value or one outside int range throws
            // NumberFormatException before the label is counted or startLabel is sent.
            int snum = new Integer (skuBarCode).intValue();
            labelCount++;
            // two labels per row: left and right column
            if(labelCount == 1) {
                leftPos = 40;
                Lpt.startLabel();
            }
            else
                leftPos = 470;

            int descLeft = 10;
            int offBy = 40;
            int textLeft = 200;
            int descY = 40;
            int textY = 80;
            int ybas = 135;
            int yTo = 105;

            // ZPL print-width command for 1120 dots, sent again with each label's fields.
            Lpt.pString("^PW1120");
            Lpt.printText(leftPos + descLeft, descY, 0, skuDesc2);

            Lpt.printText(leftPos + textLeft, textY, 0, skuOther1);

            Lpt.printText(leftPos + textLeft, ybas, 1, skuOther2);

            Lpt.pBarCode(snum, leftPos + offBy, textY, 3, 80);

            if(labelCount == 2){
              Lpt.printLabels(1);
              labelCount = 0;
            }
        }

        return true;
    }



}
