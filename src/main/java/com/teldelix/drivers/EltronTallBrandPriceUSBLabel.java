/*
 * Prints tall brand and price labels two to a sheet: the first copy starts a sheet at x 190, and
 * the second goes to x 425 and triggers printing. labelCount carries a half-filled sheet across
 * printLabel calls until a second label or close prints it. Each label shows a fixed store line, a
 * barcode of the numeric upcCode, brand and product name on one line, the model style code, a
 * centred size, the word Size and the price. open builds the EltronUSB connection from the setPort
 * values, and close prints any pending sheet before releasing it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronTallBrandPriceUSBLabel extends AbstractPrintLabels {
    EltronUSB usb = null;
    /**
     * Sheet fill count, 0 or 1 between copies, shared across printLabel calls and reset by close.
     */
    int labelCount = 0;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronTallBrandPriceUSBLabel() {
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
        // Lets close return quietly when no connection is open.
        if (usb == null) return;
        // A sheet holding only its left label is printed here so it goes out before closing.
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }

    public boolean printLabel(
            // quantity which defines how many labels should be printed
            int quantity, String upcCode, String styleCode,
            String categoryLeaf, String prodName, String categoryline1,
            String brandName, String brandNumber, String modelStyleCode,
            String colorName, String colorNumber, double retailPrice,
            String colorGroup, String currentStoreId, String fireTime, String fireTime2,
            String upcCode2, String prodStyleCode, String styleBrandStoreId, String styleBrandBrandId,
            String styleBrandAttr1, String styleBrandAttr2,
            String styleBrandSize, String styleBrandSizeDesc1,
            double amount, Date date, double labelQuantity,
            String styleCodeAttr3, String styleCodeAttr4, String prodStyleCodeExtra1, String prodNameExtra1, String prodNameExtra2
    ){

        // Returns false when open failed or close has run.
        if (usb == null) return false;
        // A quantity of zero or less prints nothing and returns true.
        for (int i = 0; i < quantity; i++) {

            // Label #1, #2
            int pX = 0;

            // upcCode must be digits within int range, or NumberFormatException is thrown before a
            // sheet is started.
            int upcCodeInt = (new Integer(upcCode)).intValue();
            // Counted only after the parse succeeds, so a bad upcCode leaves the sheet state
            // unchanged.
            labelCount ++;
            // Quantity 3 from an empty sheet: copy 1 starts at x 190, copy 2 goes to x 425 and
            // prints, and copy 3 starts a new sheet that waits for the next call or close.
            if (labelCount == 1){
                pX = 190;
                usb.startLabel();
            } else pX = 425;

            int priceColumnShiftX = 85;
            int columnShiftX = 105;

            int storeShiftX = 35;

            // Rows run top to bottom: store 25, barcode 50, brand 140, model 165, size 190, Size
            // word 215, price 265.
            int firstLineY = 25;
            int barcodeSLineY = 50;
            int brandNameSLineY = 140;
            int modelStyleSLineY = 165;
            int sizeSLineY = 190;
            int sizeLabelSLineY = 215;
            int priceSLineY = 265;


            // Fixed store text in size 3 at the label's left edge.
            usb.printText(pX, firstLineY, 3, "Sample Outlet");

            // Barcode
            usb.pBarCode(upcCodeInt, pX+33, barcodeSLineY, 3, 80);

            // ---- bnd & brand name ----------------
            // Brand
            usb.printText(pX, brandNameSLineY, 2, brandName);
            // Product name
            usb.printText(pX+columnShiftX, brandNameSLineY, 2, prodName);

            // ---- model style code ----------------
            // Model Style
            usb.printText(pX, modelStyleSLineY, 2, modelStyleCode);

            // ---- size decription ----------------
            // Size, centred on the label
            int sizeDescriptionCenterPos = (16 - styleBrandSize.length())/2;
            usb.printText(pX+sizeDescriptionCenterPos*13, sizeSLineY, 3, styleBrandSize);
            // ---- size label ----------------
            usb.printText(pX+storeShiftX, sizeLabelSLineY, 2, "Size");
            // ---- price ----------------
            usb.printText(pX+priceColumnShiftX, priceSLineY, 3, NumberFormat.getCurrencyInstance().format(retailPrice));

            // Two labels per sheet: print once the second one is filled
            if (labelCount == 2){
                usb.printLabels(1);
                labelCount = 0;
            }
        }

        // Returns true even if a sheet is still pending.
        return true;
    }


};
