/*
 * Prints price and barcode labels three across through a ZebraIILpt printer object. setPort stores
 * connection settings that open() uses to build that object, so settings must be set before
 * open(). printLabel puts each copy into the next of three columns by a horizontal offset,
 * starting a new row at the first column and printing the row after the third. labelCount carries
 * across calls, and close() prints any partly filled row before releasing the port.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;

public class ZebraZ4MThreeWideLabels extends AbstractPrintLabels {
    ZebraIILpt Lpt = null;
    int labelCount = 0;
    String monthStr;

    boolean	CommFlag = false;
    int 	portNum	= 1;
    int 	speed	= 9600;

    /**
     * The Control argument is not stored; new settings take effect only on the next open().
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
        // A row holding one or two labels has not been printed yet, so it is flushed here.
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

        int col1Label = 0;
        int col2Label = 375;
        int col3Label = 755;

        for (int i=0; i<copies; i++) {

            int  extraLabelTabs=0;

            // barcode1 must parse as an int, or a NumberFormatException is thrown.
            int barcodeInt  = new Integer(barcode1).intValue();
            labelCount = labelCount + 1;
            // Because labelCount survives between calls, two earlier labels plus copies=2 put the
            // first copy at offset 755, which prints the row, and the second at offset 0 in a new
            // row.
            if (labelCount == 1) {
                extraLabelTabs = col1Label;
                Lpt.startLabel();
            } else if (labelCount == 2) {
                extraLabelTabs = col2Label;
            } else if (labelCount == 3) {
                extraLabelTabs = col3Label;
            }

            int col1        = 13;
            int col3        = 40;
            int col2        = 200;
            int col4        = 250;
            int rec1        = 40;
            int rec2        = 70;
            int rec3        = 95;
            int rec6        = 125;
            int rec7        = 145;

            // LEFT LABEL
            name2 = trimString(name2, 20);
            // Null names become a single space; longer names are cut to the given width.
            name1 = trimString(name1, 13);
            name4 = trimString(name4, 9 );

            Lpt.pString("^PW1120");

            Lpt.printSmallText(col1+extraLabelTabs, rec1, 10, 10, name2);
            Lpt.printSmallText(col1+extraLabelTabs, rec2, 10, 10, name1);
            Lpt.printSmallText(col2+extraLabelTabs, rec2, 10, 10, name4);
            // Uses the default locale's currency format.
            String dollar = NumberFormat.getCurrencyInstance().format(price1);
            Lpt.printText(col1+extraLabelTabs, rec3, 2, dollar );
            Lpt.printSmallText(col2+extraLabelTabs, rec3, 10, 10, leftLabel3 );
            Lpt.pBarCode(barcodeInt, col3+extraLabelTabs, rec6, 5, 80 );

            //Calendar Month
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so adding one gives 1 to 12.
            monthStr = new Integer(cal.get(Calendar.MONTH) + 1).toString();
            Lpt.printText(col4+extraLabelTabs, rec7, 3, monthStr );

            //Needs to print
            if (labelCount==3) {
                // The third column completes the row, so it is printed and the count restarts.
                Lpt.printLabels(1);
                labelCount = 0;
            }
        }

        return true;
    }

    public String trimString(String s, int length) {
        if (s==null)
            s = " ";

        if (s.length() > length)
            return s.substring(0, length);
        else
            return s;
    }
}
