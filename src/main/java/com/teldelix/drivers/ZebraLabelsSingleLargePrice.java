/*
 * Prints one label per requested copy on a Zebra printer: five left-aligned text rows, a
 * currency-formatted price to the right, and a barcode at the bottom. setPort stores the port
 * settings, open builds the ZebraIILpt handle, printLabel writes and prints each copy, and close
 * flushes a pending label and releases the handle. open must run before printLabel and close,
 * because Lpt is null until then.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;

public class ZebraLabelsSingleLargePrice extends AbstractPrintLabels {

    ZebraIILpt Lpt = null;
    /**
     * Nonzero only while a label is begun but not printed; close flushes in that case.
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

        // A qty of zero or less sends nothing and returns true.
        for (int number = 0; number < qty; number++) {
            int xOffset = 0;
            // A non-numeric strCode throws NumberFormatException before labelCount is raised or
            // startLabel is sent.
            int iCode = new Integer(strCode).intValue();
            labelCount++;

            // Reset at the end of each pass, so every copy starts its own label.
            if (labelCount == 1) {
                Lpt.startLabel();
            }

            int indentLeft = 10;
            int codeIndentLeft = 40;
            int topRight = 200;

            // Text rows are 30 dots apart, from y=30 to y=150.
            int ln1 = 30;
            int ln2 = 60;
            int ln3 = 90;
            int ln4 = 120;
            int ln5 = 150;
            int ln6 = 180;

            int topField = 210;
            //setup
            Lpt.pString("^PW1120"); // this is the width of the label in dots ("printer width")

            Lpt.printText(xOffset+indentLeft, ln1, 1, strSize);
            Lpt.printText(xOffset+indentLeft, ln2, 0, strText1);
            Lpt.printText(xOffset+indentLeft, ln3, 0, strExtCd);
            Lpt.printText(xOffset+indentLeft, ln4, 1, strText2);
            Lpt.printText(xOffset+indentLeft, ln5, 1, strText3);
            // Uses the default locale's currency format, so 9.99 prints as "$9.99" in a US locale.
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            String priceFormated = nf.format(dblPrice);
            // The price goes at (200, 180), right of the text column and one row below the last
            // text row.
            Lpt.printText(xOffset+topRight, ln6, 1, priceFormated);
            // The barcode at (40, 210) sits below every text row.
            Lpt.pBarCode(iCode, xOffset+codeIndentLeft, topField, 3, 80); //3 wide barcode


            // Each copy is printed immediately and the counter cleared.
            if (labelCount == 1) {
                Lpt.printLabels(1);
                labelCount = 0;
            }
        }
        return true;
    }

}
