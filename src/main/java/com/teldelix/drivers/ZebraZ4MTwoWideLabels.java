/*
 * Prints labels two across through a ZebraIILpt port handle that open creates and close releases,
 * so open must come before printLabel or close. printLabel places each copy in the left or right
 * column, and labelCount, shared across calls, tracks which column is next. A row prints once its
 * right column is filled, and close prints a half-filled row.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

public class ZebraZ4MTwoWideLabels extends AbstractPrintLabels {
    ZebraIILpt Lpt = null;
    int labelCount = 0;

    boolean	CommFlag = false;
    int 	portNum	= 1;
    int 	speed	= 9600;

    /**
     * The settings are used only at the next open; Control is ignored.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String Control) {
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
    }

    @Override
    public void open() {
        Lpt = new ZebraIILpt(CommFlag, portNum, speed);
    }

    @Override
    public void close() {
        // Flush a lone left label left over from an odd total count.
        if (labelCount != 0) Lpt.printLabels(1);
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    public boolean printLabel(
        int copies, String barcode1, String barcode2, String leftLabel1, String name1,
        String name2, String leftLabel2, String name3, String name4, String leftLabel3,
        String extra, double price1, String leftLabel4, String leftLabel5, String leftLabel6, String name5,
        String name6, String bc2, String bc3,String bc4, String bc5,
        String bc6, String bc7, String bc8, double price2, Date pdate, double price3,
        String dim1, String dim2, String dim3, String dim4, String dim5) {

        int col1Label = 40;
        int col2Label = 470;
        // labelCount persists across calls, so odd-numbered labels land at 40 and even-numbered
        // ones at 470.
        for (int i=0; i<copies; i++) {
            int  extraLabelTabs=col1Label;
            // barcode1 must parse as an int, or a NumberFormatException is thrown.
            int barcodeInt  = new Integer(barcode1).intValue();
            labelCount = labelCount + 1;
            // Any count other than 2 starts a new label at the left. With three copies from a
            // reset count: copy 1 starts at 40, copy 2 goes to 470 and the row prints, and copy 3
            // starts a new label at 40.
            if (labelCount == 2) {
                extraLabelTabs = col2Label;
            } else {
                Lpt.startLabel();
                extraLabelTabs = col1Label;
            }

            int col1        = 10;
            int col3        = 40;
            int col2        = 200;
            int rec1        = 40;
            int rec2        = 80;
            int rec3        = 135;
            int rec4        = 105;

            Lpt.pString("^PW1120");
            Lpt.printText(col1+extraLabelTabs, rec1, 0,name1 );
            Lpt.printText(col2+extraLabelTabs, rec2, 0,name4 );
            Lpt.printText(col2+extraLabelTabs, rec3, 1, leftLabel3);
            // The barcode shares the name4 row but starts at offset 40, left of name4 at 200.
            Lpt.pBarCode(barcodeInt, col3+extraLabelTabs, rec2, 3, 80 );

            if (labelCount==2) {
                // Both columns are placed, so print and restart at the left.
                Lpt.printLabels(1);
                labelCount = 0;
            }
        }

        // The result is always true; a bad barcode surfaces as an exception instead.
        return true;
    }
}
