/*
 * Prints one label per requested copy through a ZebraIILpt handle: five text rows, a
 * currency-formatted price and a barcode from strCode, all shifted 250 dots right. setPort stores
 * the port settings, open creates the handle, printLabel writes and prints each copy, and close
 * flushes a pending label and releases the handle. printLabel and close need open to have run
 * first, since Lpt starts as null.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;

public class ZebraLabelsOneLargePrice extends AbstractPrintLabels {

    /**
     * Created by open and set back to null by close.
     */
    ZebraIILpt Lpt = null;
    /**
     * Raised and reset within each pass, so after a normal printLabel it is 0 and close only
     * closes the port.
     */
    int labelCount = 0;

    //defaults
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    //=========================================================================
    //PASS THROUGH PORT SETTINGS
    //=========================================================================
    public void setPort(boolean comm, int port, int speed, String portUrl) {

        CommFlag = comm;
        portNum = port;
        this.speed = speed;
    }



    public void open() {
        Lpt = new ZebraIILpt(CommFlag, portNum, speed);
    }

    public void close() {
        if (labelCount != 0) { //forces zebra, flushes the print buffer
            Lpt.printLabels(1);
        }
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Prints label
     */
    public boolean printLabel(int qty, String strCode, String strName, String strFranValue, String strText1, String strColor,
                           String strSize, String strExtCd, String strText2, String strText3, String strText4,
                           double dblPrice, String strOrderNum, String strCustName, String strStreet,
                           String strCity, String strState, String strZip, String strCustCd, String strCustPhone,
                           String strDlrName, String strDlrOrderNum, String strSalesPerson, String strText5,
                           double dblPrepAmt, Date orderDate, double amountDue,
                           String strSKey1, String strSKey2, String strSKey3, String strSKey4, String strSKey5) {

        int xOffset = 0;
        int topMonthOffset = 0;
        // A qty of zero or less prints nothing.
        for (int number = 0; number < qty; number++) {
            labelCount++;

            // With the 250-dot shift, text starts at x=260, while the price and barcode start at
            // x=290.
            xOffset = 250;

            Lpt.startLabel();
            // Parsed after startLabel, so a non-numeric strCode throws NumberFormatException with
            // a label already begun and labelCount at 1.
            int iCode = new Integer(strCode).intValue();
            int indentLeft = 10;
            int codeIndentLeft = 40;
            int topRight = 200;

            int ln1 = 30;
            int ln2 = 60;
            int ln3 = 90;
            int ln4 = 120;
            int ln5 = 150;

            int topField = 180;
            int line17 = 210;
            //setup
            Lpt.pString("^PW1120"); // this is the width of the label in dots ("printer width")

            Lpt.printText(xOffset + indentLeft, ln1, 0, strSize);
            Lpt.printText(xOffset + indentLeft, ln2, 0, strText1);
            Lpt.printText(xOffset + indentLeft, ln3, 0, strExtCd);
            Lpt.printText(xOffset + indentLeft, ln4, 0, strText2);
            Lpt.printText(xOffset + indentLeft, ln5, 1, strText3);
            // Currency format of the default locale, so a price of 12.5 prints as "$12.50" in a US
            // locale.
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            String priceFormated = nf.format(dblPrice);
            // The price goes at (290, 180), between the last text row at y=150 and the barcode at
            // y=210.
            Lpt.printText(xOffset + codeIndentLeft, topField, 1, priceFormated);
            Lpt.pBarCode(iCode, xOffset + codeIndentLeft, line17, 3, 90);
            // Prints this copy right away, so no label is left pending between passes.
            Lpt.printLabels(1);
            labelCount = 0;

        }
        return true;
    }
}
