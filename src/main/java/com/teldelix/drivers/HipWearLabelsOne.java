package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Label driver for an EltronUSB printer. Of the many parameters, printLabel reads only itemID,
 * itemdesc1, itemdesc4 and itemRetailPrice.
 */
public class HipWearLabelsOne extends AbstractPrintLabels {

    EltronUSB usb = null;
    int labelCount = 0;

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    /* Lets application set up the port settings outside of driver
     * because our driver doesn't know details of how this stuff
     * should be set up.
     */
public void setPort(boolean CommFlag,
                          int portnum,
                          int speed,
                          java.lang.String devicename) {
    this.CommFlag = CommFlag;
    this.portNum = portnum;
    this.speed = speed;
    this.deviceName = devicename;
    }
    
    /* Start the Printer and open the device
     *
     */
    public void open() {
        // A failed open is only printed to the console, and usb stays null, so printLabel returns
        // false and close does nothing.
        try {
        this.usb = new EltronUSB(CommFlag, portNum, speed, deviceName);

        } catch(Exception x) {
        System.out.println("Exception x = " + x);
        }
    }

    /* Close the printer, print the label and clear counter
     *
     */
    public void close() {
        // One pending batch is printed only when labelCount is non-zero. The counter is reset and
        // the device released either way.
        if (usb == null) return;
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }


    public boolean printLabel(int qty, String itemID, String styleNum,
            String vendorData, String vendorStyle,
            String itemdesc1, String itemdesc2, String itemdesc3, String itemdesc4,
            String itemdesc5, String gender, double itemRetailPrice, String country, String ageGroup,
            String itemType, String itemCategory,
            String itemSize, String itemFabric, String itemColor, String itemStore, String categoryDsc, String BarCodeSize,
            String BarCodeType, String extraInfo, double CreditVal, Date printDate, double taxRate, String PickUpItem, String globpickup,
            String globtaxinc, String CompanyInfoSize, String CompanyEspecialText) {

        // Each copy is a full label of its own, and a qty of zero or less prints nothing but still
        // returns true.
        if (usb == null) return false;
        for (int i = 0; i < qty; i++) {
            int labelStart = 0;
            int doc_title_x = 260;
            int code_x = 0;
            int img_x = 10;
            int price_x = 225;
            int retail_x = 290;
            int activ_x = 325;
            int doc_title_y = 45;
            int code_y = 115;
            int img_y = 120;
            int desc_y = 0;
            int price_y = 92;
            usb.startLabel();
            // itemID must be a decimal integer string, or the parse throws NumberFormatException.
            int barCode = (new Integer(itemID)).intValue();
            // Every x position is offset from doc_title_x. For example, the price lands at 260 +
            // 225 = 485 and the barcode at 260 + 10 = 270.
            usb.printText(doc_title_x + code_x, desc_y, 4, 1, 2, itemdesc1.toUpperCase());
            usb.printText(doc_title_x + code_x, doc_title_y, 4, 1, 2, itemdesc4.toUpperCase());
            usb.printText(doc_title_x + code_x, price_y, 2, "HIP WEAR");
            usb.pBarCode(barCode, doc_title_x+img_x, img_y, 5, 80);
            // The price is formatted with the default locale's currency, so 12.5 prints as
            // "$12.50" under a US locale.
            NumberFormat formatCur = NumberFormat.getCurrencyInstance();
            String itemRPrice = formatCur.format(itemRetailPrice);
            usb.printText(doc_title_x + price_x, price_y, 3, itemRPrice);
            usb.printLabels(1);
        }
        return true;
    }
}
