/*
 * Prints price-tag labels on an Eltron printer through an EltronUSB connection. setPort stores the
 * connection settings, open builds the connection from them, each printLabel call prints every
 * copy as its own sheet, and close ends the connection. setPort may be skipped, leaving port 1 at
 * 9600 with CommFlag false and no device name. printLabel returns false without printing until
 * open has succeeded.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * One label per copy at x=260. labelCount never rises, so close() only closes the connection.
 */
public class HipWearLabels extends AbstractPrintLabels {
    EltronUSB usb = null;
    int labelCount = 0;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public HipWearLabels() {
    }

    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDevice){
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDevice;
    }

    public void open(){
        try {
            // On failure only the exception is printed, and usb keeps its previous value, which is
            // null on first use.
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) { System.out.println("Exception x = " + x); }
    }

    public void close(){
        if (usb == null) {
            return;
        }
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
      // Clearing usb makes a second close return at once, and printLabel returns false until open
      // is called again.
      usb = null;
    }

  /**
   * The printed price is the double argument price, not msrp. cost is a String here.
   */
  public boolean printLabel(int labelouantity, String upc, String firstText, String brand, String description,
                            String supplierName, String size, String color, String category, String topText,
                            String cost, double msrp, String qty, String itemNumber, String shipped,
                            String ordered, String backorded,
                            String extraInfo,
                            String desc1, String desc2, String desc3,
                            String desc4, String desc5, String desc6,

                            double price, Date date, double tax_total, String custAccountCustUpc,
                            String custAccountNumber, String custAccountCustName, String lastName, String documentType
  ){
    int pX = 0;
    int pointX = 0;

    if (usb == null) {
      return false;
    }

    // A quantity of 0 or less prints nothing, yet the method still returns true.
    for (int i = 0; i < labelouantity; i++) {
      // cycle through the number of copies
        pointX = 0;

        pX = 260;
        // Each pass calls startLabel here and printLabels at its end, so no sheet stays open
        // between calls.
        usb.startLabel();

      // upc must be digits within int range. Otherwise NumberFormatException is thrown after
      // startLabel.
      int upcCode = (new Integer(upc)).intValue();
      // The price goes at x=485 (260+225) on the same line, y=85, as the shop name, which starts
      // at x=260.
      int priceColumnShiftX = 225;

      int firstColumnShiftX = 0;
      int descriptionShiftX = 200;
      int secondColumnShiftX = 325;
      int barcodeShiftX = 10;
      int firstLineY = 0;
      int secondLineY = 45;
      int leftColumnY = 115;
      int barcodeSLineY = 120;
      int thirdLineY = 85;

      // Supplier
      usb.printText(pX+descriptionShiftX, firstLineY, 4, 1, 2, supplierName.toUpperCase());
      // Category
      usb.printText(pX+firstColumnShiftX, secondLineY, 2, category.toUpperCase());
      // Top text
      usb.printText(pX+descriptionShiftX, secondLineY, 2, topText.toUpperCase());
      // Shop name
      usb.printText(pX+firstColumnShiftX, thirdLineY, 4, 1, 2, "SAMPLESHOP");
      // Barcode
      usb.pBarCode(upcCode, pX+barcodeShiftX, barcodeSLineY, 5, 80);

      // Price
      String strPrice = NumberFormat.getCurrencyInstance().format(price);
      // Uses the default locale's currency format; for example, 12.5 gives "$12.50" under a US
      // locale.
      usb.printText(pX+priceColumnShiftX, thirdLineY, 3, strPrice);

        usb.printLabels(1);
    }

    return true;
  }

};
