/*
 * Prints a price label two to a sheet, with the left label at x 190 and the right at x 425. Each
 * label shows the description, the first eight characters of category, cost, a barcode from the
 * numeric upc and the formatted msrp. Before each copy it pauses 250 ms, so n copies take at least
 * n quarter seconds. labelCount carries a half-filled sheet across printLabel calls until a second
 * label or close prints it; close also shuts the EltronUSB connection that open built from the
 * setPort values.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronMacTwoPriceSlow extends AbstractPrintLabels {
    /**
     * Labels placed on the current sheet: 0 or 1 between copies, reset after the second label
     * prints.
     */
    int labelCount = 0;
    EltronUSB usb = null;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronMacTwoPriceSlow() {
    }

    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDevice){
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDevice;
    }

    public void open(){
        try {
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) { System.out.println("Exception x = " + x); }
    }

    public void close(){
        // Returns quietly when there is no open connection.
        if (usb == null) return;
        // A pending left-only sheet is printed before the connection closes.
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }

    public boolean printLabel(int labelouantity, String upc, String firstText, String brand, String description,
                              String supplierName, String size, String color, String category, String cost,
                              String price, double msrp, String qty, String itemNumber, String shipped,
                              String ordered, String backorded, String extraInfo, String desc1, String desc2,
                              String desc3, String desc4, String desc5, String desc6, double tax_attr1,
                              Date date, double tax_total, String custAccountCustUpc, String custAccountNumber,
                              String custAccountCustName, String lastName, String documentType){

        int indent = 0;
        int pointX = 0, pointY = 0;

        // Returns false when there is no connection, before any pause.
        if (usb == null) return false;
        for (int i = 0; i < labelouantity; i++) {
            // cycle through the number of copies, slowing down for the printer
                try {
                    // An interrupt cuts the pause short and is swallowed, which clears the
                    // thread's interrupted status, and the copy still prints.
                    Thread.sleep(250);
                }
                catch (InterruptedException e) {
                }

            pointX = 0;
            pointY = 0;

            // upc must parse as an int. Otherwise NumberFormatException escapes before startLabel.
            int upcCode = (new Integer(upc)).intValue();
            // Counted only after a successful parse, so a bad upc does not disturb the sheet
            // state.
            labelCount ++;
            int pX = 0;
            // The first label of a sheet starts it; the second reuses it at x 425.
            if (labelCount == 1){
                pX = 190;
                usb.startLabel();
            } else pX = 425;

        int priceColumnShiftX = 95;
        int columnShiftX = 105;
        int barcodePriceSLineY = 5;
        int brandSLineY = 30;
        // The barcode top is at y 55, the same line as supplierSLineY, below the description at 5
        // and the category and cost at 30.
        int barcodePositionShiftY = 55;
        int supplierSLineY = 55;
        int costSLineY = 165;

        // Desc
        // begin validate chacters
        for (; description.indexOf("\"") != -1; ) {
            int piz = description.indexOf("\"");
            description = description.substring(0, piz)+"''"+description.substring(piz + 1);
        }
        // end validate characters
        usb.printText(pointX+pX,0+barcodePriceSLineY,2,description);

        // Category
        // begin validate chacters
        for (; category.indexOf("\"") != -1; ) {
            int piz = category.indexOf("\"");
            category = category.substring(0, piz)+"''"+category.substring(piz + 1);
        }
        // end validate characters
        usb.printText(pX+pointX,0+brandSLineY,2, category.substring(0, Math.min(8, category.length())));

        // Cost
        // begin validate chacters
        for (; cost.indexOf("\"") != -1; ) {
            int piz = cost.indexOf("\"");
            cost = cost.substring(0, piz)+"''"+cost.substring(piz + 1);
        }
        // end validate characters
        usb.printText(pX+pointX+priceColumnShiftX,0+brandSLineY,2, cost);

        // Barcode
        usb.pBarCode(upcCode, pX+pointX+25, barcodePositionShiftY, 3, 60);
        // MSRP
        price = NumberFormat.getCurrencyInstance().format(msrp);
        usb.printText(pX+pointX,0+costSLineY,3,price);

        // Two labels per sheet: print once the second one is filled
        if (labelCount == 2){
            usb.printLabels(1);
            labelCount = 0;
        }
        }

        // Returns true even when the quantity is zero.
        return true;
    }

};
