/*
 * Prints one standalone label per requested copy over an EltronUSB connection. open builds that
 * connection from the values stored by setPort, so setPort must run before open, and open must run
 * before printLabel and close. Each copy starts a label, writes three text lines in a left column
 * and three in a right column, sends the command strings from setNonContinuousMode and then
 * prints. close releases the connection and clears the field, so any later printing needs another
 * open.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronNonContinuousLabels extends AbstractPrintLabels {
    /**
     * printLabel in this class never changes this count, so close prints a pending label only if
     * something else has set it.
     */
    int labelCount = 0;
    EltronUSB usb = null;
    boolean CommFlag = false;
    /**
     * Defaults used when setPort is never called: port 1 at speed 9600.
     */
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronNonContinuousLabels() {
    }

    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDevice){
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDevice;
    }

    public void open(){
        try {
            // Any exception from connecting is printed to stdout and swallowed, which leaves usb
            // as it was: null after construction or after close.
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) { System.out.println("Exception x = " + x); }
    }

    public void close(){
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        // Dropping the reference after closing means the next print run needs open again.
        usb.closeIt();
        usb = null;
    }

    public boolean printLabel(int labelouantity,
                              String upc,
                              String firstText,
                              String brand,
                              String description,
                              String supplierName,
                              String size,
                              String color,
                              String category,
                              String cost,
                              String price,double msrp,
                              String qty, String itemNumber,
                              String shipped,
                              String ordered,
                              String backorded, String extraInfo, String desc1, String desc2,
                              String desc3, String desc4, String desc5, String desc6,
                              double tax_attr1, Date date, double tax_total, String custAccountCustUpc,
                              String custAccountNumber, String custAccountCustName, String lastName, String documentType){

        int pointX = 0;

        // A quantity of zero or less prints nothing but still returns true.
        for (int i = 0; i < labelouantity; i++) {
            // cycle through the number of copies
            pointX = 0;

            int pX = 0;
            pX = 200;
            usb.startLabel();


            // The parsed value is not printed; a upc that is not digits within int range
            // leaves upcCode at 0 and the copy still prints.
            int upcCode = 0;
            try { upcCode = (new Integer(upc)).intValue(); } catch (NumberFormatException nfe) { }

            pointX = 0;
            int barcodeShiftX = 5;
            int columnShiftX = 33;
            int priceColumnShiftX = 85;
            // column 2
            int columnShiftX2 = 300;
            int columnShiftRow2 = 10;
            //
            int barcodePriceSLineY = 0;
            int brandSLineY = 25;
            int barcodePositionShiftY = 70;
            int supplierSLineY = 50;

            // Formats msrp as currency in the JVM default locale; for example, 12.5 becomes $12.50
            // under a US locale.
            String strPrice = NumberFormat.getCurrencyInstance().format(msrp);


            // The left column sits at x = 200 + 0 + 5 = 205 and holds a fixed word at y 0 and
            // category at y 25; cost goes to x 210 at y 50.
            usb.printText(pX+pointX+barcodeShiftX, barcodePriceSLineY, 2, "Testing");
    		usb.printText(pX+pointX+barcodeShiftX, brandSLineY, 2, category);
            usb.printText(pointX+pX+columnShiftRow2, supplierSLineY, 2, cost);

            // column 2
            usb.printText(pX+pointX+columnShiftX2, barcodePriceSLineY, 2, upc);
            usb.printText(pX+pointX+columnShiftX2, brandSLineY, 2, strPrice);
            usb.printText(pX+pointX+columnShiftX2, supplierSLineY, 2, custAccountCustUpc);

            // Sent for every copy, after its text and before printLabels.
            setNonContinuousMode();


            // Each copy is printed as its own label, so nothing carries over between calls.
            usb.printLabels(1);
        }

        // The result is true whatever happened while sending.
        return true;
    }


    public void setNonContinuousMode() {
        // Each command string is followed by a line ending from pCrLf, and the sequence ends with
        // an extra empty line. An exception at any step stops the rest of the sequence and is
        // swallowed, so the caller gets no signal.
        try {
            usb.pCrLf();
            usb.pString("N");
            usb.pCrLf();
            usb.pString("Q203,024");
            usb.pCrLf();
            usb.pCrLf();

        } catch (Exception x) { }
    }



};
