/*
 * Prints one tall label per copy, each started and printed before the next. Each label shows a
 * fixed store line, a barcode of the numeric upcCode, the brand, the product name, the model style
 * code, a centred size, a centred word Size and a centred price. The label's left edge is at x
 * 307, and every other x is an offset from it. open builds the EltronUSB connection from the
 * setPort values and close releases it; labels are never held back, so close has no pending sheet
 * to print.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronSingleTallBrandPriceUSBLabel extends AbstractPrintLabels {
    EltronUSB usb = null;
    int labelCount = 0;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronSingleTallBrandPriceUSBLabel() {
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
        if (usb == null) return;
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }

    /**
     * The int parameter named labelCount shadows the field, so the loop count comes from the
     * caller and the field stays 0.
     */
    public boolean printLabel(
            // CounT = quantity which defines how many labels should be printed
            int labelCount, String upcCode, String styleCode, String categoryLeaf, String prodName,
            String categoryline1, String brandName, String brandNumber, String modelStyleCode,
            String colorName, String colorNumber, double retailPrice, String colorGroup,
            String currentStoreId, String fireTime, String fireTime2,
            String upcCode2, String prodStyleCode, String styleBrandStoreId, String styleBrandBrandId,
            String styleBrandAttr1, String styleBrandAttr2,
            String styleBrandSize, String styleBrandSizeDesc1,
            double amount, Date date, double labelQuantity, String storeName, String storeNumber,
            String macId, String addressInfo, String labelDriver
    ){

        // Returns false when open failed or close has run.
        if (usb == null) return false;
        for (int i = 0; i < labelCount; i++) {

            int pX = 0;
            pX = 307;
            // The label is started before the parse, so a bad upcCode throws after startLabel.
            usb.startLabel();

            // Leading zeros are lost, and more digits than an int holds throw
            // NumberFormatException; for example, 12345678905 exceeds 2147483647.
            int upcCodeInt = (new Integer(upcCode)).intValue();
            int pointX = 0;
            int barcodeShiftX = 33;
            int priceColumnShiftX = 85;
            int columnShiftX = 105;

            int storeShiftX = 75;

            int barcodeSLineY = 35;
            int storeSLineY = 65;
            int barcodePositionY = 100;
            int brandNameSLineY = 240;
            int prodNameSLineY = 270;
            int modelStyleSLineY = 300;
            int sizeSLineY = 330;
            int sizeLabelSLineY = 360;
            int priceSLineY = 390;


            // The store line is fixed text at x 307, y 65, in size 3.
            usb.printText(pX+pointX, storeSLineY, 3, "Sample Outlet");

            // Barcode
            usb.pBarCode(upcCodeInt, pX+barcodeShiftX, barcodePositionY, 3, 80);

            // Brand
            usb.printText(pX+pointX, brandNameSLineY, 2, brandName);

            // Product name
            usb.printText(pX+pointX, prodNameSLineY, 2, prodName);

            // Model Style
            usb.printText(pX+pointX, modelStyleSLineY, 2, modelStyleCode);

            // Size, centred on the label
            int sizeCenterShiftX = (16 - styleBrandSize.length())/2*13;
            usb.printText(pX+sizeCenterShiftX, sizeSLineY, 3, styleBrandSize);

            // Size
            String sizeLabel = "Size";
            // For the word Size: (16 - 4) / 2 * 15 = 90, so x is 397.
            int sizeLabelCenterShiftX = (16 - sizeLabel.length())/2*15;
            usb.printText(pX+sizeLabelCenterShiftX, sizeLabelSLineY, 2, sizeLabel);

            // Price - changed from integer to double
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            double doublePrice = retailPrice;

            // Default-locale currency: $12.50 has 6 characters, giving a shift of (16 - 6) / 2 *
            // 13 = 65 and x 372.
            String priceText = nf.format(doublePrice);
            int priceCenterShiftX = (16 - priceText.length())/2*13;
            usb.printText(pX+priceCenterShiftX, priceSLineY, 2, priceText);

            // Each copy prints immediately, one label per start.
            usb.printLabels(1);
        }

        // Returns true even when the count is zero.
        return true;
    }


};
