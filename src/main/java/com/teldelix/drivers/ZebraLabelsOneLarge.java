/*
 * Prints one label per requested copy on a Zebra printer through a ZebraIILpt handle: five text
 * rows shifted 250 dots right, then a barcode built from strCode. setPort stores the connection
 * settings, open builds the handle from them, printLabel composes and prints each copy, and close
 * flushes any pending label and drops the handle. Calls must come in that order, because
 * printLabel and close use Lpt without a null check.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

public class ZebraLabelsOneLarge extends AbstractPrintLabels {

    /**
     * Printer handle, set by open and cleared by close; printLabel and close fail with
     * NullPointerException while it is null.
     */
    ZebraIILpt Lpt = null;
    /**
     * Labels composed since the last printLabels call; close sends one more print only when this
     * is nonzero.
     */
    int labelCount = 0;

    //defaults
    boolean CommFlag = false;
    /**
     * Defaults that open uses when setPort was never called.
     */
    int portNum = 1;
    int speed = 9600;

    //=========================================================================
    //PASS THROUGH PORT SETTINGS
    //=========================================================================
    public void setPort(boolean comm, int port, int speed, String portUrl) {

        // portUrl is not kept; only the flag, port number and speed reach open.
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
        // Without a prior open, Lpt is null here and close throws NullPointerException.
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
        // A qty of zero or less sends nothing and still returns true.
        for (int number = 0; number < qty; number++) {
            // labelCount is reset once the label is printed, so close() only flushes an unprinted
            // label.
            labelCount++;

            // Every field is shifted 250 dots right, so text starts at x=260 and the barcode at
            // x=290.
            xOffset = 250;
            Lpt.startLabel();

            // Parsed after labelCount was raised and startLabel sent, so a non-numeric strCode
            // throws NumberFormatException with a label already begun.
            int iCode = new Integer(strCode).intValue();

            int indentLeft = 10;
            int codeIndentLeft = 40;
            int topRight = 200;

            // Text rows are 30 dots apart, from y=30 down to y=150, and the barcode sits lower at
            // y=210.
            int ln1 = 30;
            int ln2 = 60;
            int ln3 = 90;
            int ln4 = 120;
            int ln5 = 150;

            int topField = 180;
            int line17 = 210;
            //setup
            Lpt.pString("^PW1120"); // this is the width of the label in dots ("printer width")

            //----------------------------------------------------------------------
            //this is what's printed on the label
            Lpt.printText(xOffset + indentLeft, ln1, 0, strSize);
            Lpt.printText(xOffset + indentLeft, ln2, 0, strText1);
            Lpt.printText(xOffset + indentLeft, ln3, 0, strExtCd);
            Lpt.printText(xOffset + indentLeft, ln4, 0, strText2);
            Lpt.printText(xOffset + indentLeft, ln5, 1, strText3);
            Lpt.pBarCode(iCode, xOffset + codeIndentLeft, line17, 3, 90);
            // Pairs with the startLabel of this same pass, so each copy goes out as its own label.
            Lpt.printLabels(1);
            labelCount = 0;

            //----------------------------------------------------------------------

        }
        // Returns true on every normal finish; failures show up only as exceptions.
        return true;
    }
}
