package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

/**
 * Prints labels two across, with columns at x 45 and x 470 and one format per pair.
 */
public class ZebraLabelsTwoWide extends AbstractPrintLabels {

    ZebraIILpt Lpt = null;
    int labelCount = 0;

    public ZebraLabelsTwoWide() {
        System.out.println("ZebraLabelsTwoWide()");
    }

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

    /**
     * Requires open() first. Lpt is null before open() and after close(), so any call then throws
     * NullPointerException.
     */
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

        int offset = 0;

        // labelCount persists across calls. With an odd qty the last label waits in the left
        // column; the next call fills the right column, or close() prints it alone.
        for (int number = 0; number < qty; number++) {
            // A non-numeric strCode throws NumberFormatException before labelCount is raised or
            // startLabel is sent.
            int iCode = new Integer(strCode).intValue();
            labelCount++;

            //first label starts a new row, the second goes to the right column
            if (labelCount == 1) {
                offset = 45;
                Lpt.startLabel();
            } else {
               offset = 470;
            }

            int indentLeft = 10; //how much indent for left field
            int codeIndentLeft = 100; //how much indent for the barcode

            int ln1 = 40;

            int ln2 = 80;
            int ln3 = 200;

            //setup
            Lpt.pString("^PW1120"); // this is the width of the label in dots ("printer width")

            // Texts are cut to 20 characters per column. A null strText1 or strColor throws
            // NullPointerException.
            String line1 = null;
            if (strText1.length() > 20)
                line1 = strText1.substring(0, 20);
            else line1 = strText1;
            String line2 = null;
            if (strColor.length() > 20)
                line2 = strColor.substring(0, 20);
            else line2 = strColor;

            Lpt.printText(offset+indentLeft, ln1, 0, line1);

            // In the right column the barcode lands at x 570 (470 + 100) and the text at x 480.
            Lpt.pBarCode(iCode, offset+codeIndentLeft, ln2, 3, 80);
            Lpt.printText(offset+indentLeft, ln3, 0, line2);

            // The format is printed only once both columns are filled.
            if (labelCount == 2) {
                Lpt.printLabels(1);
                labelCount = 0;
            }
        }
        return true;
    }

}
