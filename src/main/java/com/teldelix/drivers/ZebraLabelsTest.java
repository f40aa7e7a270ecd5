/*
 * Sends a fixed ZPL test label without using any of printLabel's arguments, including qty, so each
 * call yields one test format. The port handling is the same as in the other drivers: setPort
 * stores settings, open creates the ZebraIILpt handle, and close releases it.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

public class ZebraLabelsTest extends AbstractPrintLabels {

    ZebraIILpt Lpt = null;
    /**
     * Never raised here, so close sends no extra print.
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
        // Never true for this class, because printLabel does not touch labelCount.
        if (labelCount != 0) { //forces zebra, flushes the print buffer
            Lpt.printLabels(1);
        }
        labelCount = 0;
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * Prints a fixed test label, ignoring the passed values
     */
    public boolean printLabel(int qty, String strCode, String strName, String strFranValue, String strText1, String strColor,
                           String strSize, String strExtCd, String strText2, String strText3, String strText4,
                           double dblPrice, String strOrderNum, String strCustName, String strStreet,
                           String strCity, String strState, String strZip, String strCustCd, String strCustPhone,
                           String strDlrName, String strDlrOrderNum, String strSalesPerson, String strText5,
                           double dblPrepAmt, Date orderDate, double amountDue,
                           String strSKey1, String strSKey2, String strSKey3, String strSKey4, String strSKey5) {

        // Writes raw ZPL: ^XA opens the format and the ^XZ at the end closes it, instead of using
        // startLabel and printLabels.
        Lpt.pString("^XA");
        // ^LH moves the label home to (30,30), so the ^FO origins below are offsets from it.
        Lpt.pString("^LH30,30");
        // Prints the text ZEBRA in font D at field origin (20,10).
        Lpt.pString("^FO20,10^AD^FDZEBRA^FS");
        // ^B3 draws a Code 39 barcode of AAA001 at (20,60).
        Lpt.pString("^FO20,60^B3^FDAAA001^FS");
        Lpt.pString("^XZ");

        // Returns true without checking anything the printer sends back.
        return true;
    }

}
