/*
 * Lays out price labels two to a sheet. The first copy starts a sheet at x 190, and the second
 * fills the other half at x 425 and triggers printing. The fill count in labelCount survives
 * between printLabel calls, so a later call continues a half-filled sheet; close prints any
 * half-filled sheet before closing the EltronUSB connection that open built from the setPort
 * values. Each label shows the description, up to eight characters of category, cost, a barcode of
 * the numeric upc and msrp as currency, with every double quote in the text turned into two
 * apostrophes.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronMacTwoPriceQuote extends AbstractPrintLabels {
    /**
     * Labels placed on the current sheet: 0 before a sheet starts, 1 after its left label, and
     * back to 0 once the second label prints.
     */
    int labelCount = 0;
    EltronUSB usb = null;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronMacTwoPriceQuote() {
    }

    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDevice){
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDevice;
    }

    /**
     * A failed connection is only printed to stdout. usb then stays null, so printLabel returns
     * false and close does nothing.
     */
    public void open(){
        try {
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) { System.out.println("Exception x = " + x); }
    }

    public void close(){
        // Lets close return quietly after a failed open or a repeated close.
        if (usb == null) return;
        // A count of 1 means a sheet holding only its left label is pending, so it is printed
        // before the connection closes.
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }

    public boolean printLabel(int labelouantity, String upc, String firstText, String brand, String description,
                              String style, String size, String color, String category, String cost,
                              String price, double msrp, String qty, String itemNumber, String shipped,
                              String ordered, String backorded, String extraInfo, String desc1, String desc2,
                              String desc3, String desc4, String desc5, String desc6, double tax_attr1, Date date,
                              double tax_total, String custAccountCustUpc, String custAccountNumber,
                              String custAccountCustName, String lastName, String documentType){

        int indent = 0;
        int pointX = 0, pointY = 0;

        // Returns false without printing when open failed or close has already run.
        if (usb == null) return false;
        for (int i = 0; i < labelouantity; i++) {
            // cycle through the number of copies
            pointX = 0;
            pointY = 0;

            // upc must be digits within int range (up to 2147483647). Anything else throws
            // NumberFormatException before the sheet is started.
            int upcCode = (new Integer(upc)).intValue();
            // Incremented only after the parse, so a bad upc leaves the sheet count unchanged.
            labelCount ++;
            int pX = 0;
            // Quantity 3 from an empty sheet: copy 1 starts a sheet at x 190, copy 2 goes to x 425
            // and prints it, and copy 3 starts a new sheet that stays pending until the next call
            // or close.
            if (labelCount == 1){
                pX = 190;
                usb.startLabel();
            } else pX = 425;

            pointX = 0;
            int barcodeShiftX = 25;
            int priceColumnShiftX = 95;
            int columnShiftX = 105;

            int barcodePriceSLineY = 5;
            int brandSLineY = 30;
            int supplierSLineY = 55;
            int catSLineY = supplierSLineY;
            int costSLineY = 165;

            // Desc
            for (; description.indexOf("\"") != -1; ) {
                int piz = description.indexOf("\"");
                description = description.substring(0, piz)+"''"+description.substring(piz + 1);
            }
            usb.printText(pointX+pX,0+barcodePriceSLineY,2,description);

            // Category
            for (; category.indexOf("\"") != -1; ) {
                int piz = category.indexOf("\"");
                category = category.substring(0, piz)+"''"+category.substring(piz + 1);
            }
            // Category is cut to 8 characters, so Outerwear-Men prints as Outerwea; shorter values
            // print whole, and an empty one prints empty.
            usb.printText(pX+pointX,0+brandSLineY,2, category.substring(0, Math.min(8, category.length())));

            // Cost
            for (; cost.indexOf("\"") != -1; ) {
                int piz = cost.indexOf("\"");
                cost = cost.substring(0, piz)+"''"+cost.substring(piz + 1);
            }
            // Cost shares the category line, shifted 95 to the right: x 285 on the left label and
            // x 520 on the right.
            usb.printText(pX+pointX+priceColumnShiftX,0+brandSLineY,2, cost);

            // Barcode
            usb.pBarCode(upcCode, pX+pointX+barcodeShiftX, supplierSLineY, 3, 60);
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

    /**
     * Applies the same quote replacement as the inline loops in printLabel, to one string; each
     * pass rescans the string from the start.
     */
    String changeQuotesToDoubleApostrophe(String src){
        // Replace every double quote with two apostrophes (" with '')
        for (; src.indexOf("\"") != -1; ) {
            int piz = src.indexOf("\"");
            src = src.substring(0, piz)+"''"+src.substring(piz + 1);
        }

        return src;
    }
};
