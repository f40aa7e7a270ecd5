/*
 * Prints one label per requested copy on a Zebra printer: a first text line, two more lines to the
 * right, and a barcode from strCode, all shifted 215 dots right. setPort records the port
 * settings, open builds the ZebraIILpt handle, printLabel writes and prints each copy, and close
 * flushes any pending label and releases the handle. open must come before printLabel or close,
 * since both use Lpt directly.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

public class ZebraLabelsSingle extends AbstractPrintLabels {

    ZebraIILpt Lpt = null;
    /**
     * Pending-label counter; close prints once more if it is nonzero.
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

        // A qty of zero or less prints nothing.
        for (int number = 0; number < qty; number++) {
            int xOffset = 215;
            // A non-numeric strCode throws NumberFormatException here, before labelCount is raised
            // or startLabel is sent.
            int iCode = new Integer(strCode).intValue();
            labelCount++;

            // labelCount is 0 at the start of every pass after a normal print, so this is true
            // each time and every copy gets its own startLabel.
            if (labelCount == 1) {
                Lpt.startLabel();
            }

            int indentLeft = 10;
            int codeIndentLeft = 40;
            int topRight = 200;

            int ln1 = 40;
            int ln2 = 80;
            int ln3 = 135;

            int topField = 105;
            //setup
            Lpt.pString("^PW1120"); // this is the width of the label in dots ("printer width")

            Lpt.printText(xOffset+indentLeft, ln1, 0, strText1);
            // The second and third lines start at x=415 (215+200), to the right of the barcode,
            // which starts at x=255 on the same row y=80.
            Lpt.printText(xOffset+topRight, ln2, 0, strText2);
            Lpt.printText(xOffset+topRight, ln3, 1, strText3);
            Lpt.pBarCode(iCode, xOffset+codeIndentLeft, ln2, 3, 80); //3 wide barcode


            // With one label per format, the copy is printed and the counter reset within the same
            // pass.
            if (labelCount == 1) {
                Lpt.printLabels(1);
                labelCount = 0;
            }
        }
        // Returns true whenever no exception is thrown.
        return true;
    }

}
