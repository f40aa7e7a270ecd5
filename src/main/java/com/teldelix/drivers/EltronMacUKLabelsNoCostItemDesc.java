/*
 * Prints one label per copy, each started and printed on its own: description, lastName, a barcode
 * of the numeric upc and msrp as a price. The price is formatted as US currency, and
 * fixPoundSymbol then replaces its dollar sign with another character, so the amount keeps US
 * digit grouping and a decimal point. open builds the EltronUSB connection from the setPort
 * values, and close releases it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.nio.charset.Charset;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.Locale;

public class EltronMacUKLabelsNoCostItemDesc extends AbstractPrintLabels {
    int labelCount = 0;
    EltronUSB usb = null;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronMacUKLabelsNoCostItemDesc() {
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

    public boolean printLabel(int labelouantity, String upc, String firstText, String brand, String description,
                              String supplierName, String size, String color, String category, String cost,
                              String price, double msrp, String qty, String itemNumber, String shipped,
                              String ordered, String backorded, String extraInfo, String desc1, String desc2,
                              String desc3, String desc4, String desc5, String desc6, double tax_attr1, Date date,
                              double tax_total, String custAccountCustUpc, String custAccountNumber,
                              String custAccountCustName, String lastName, String documentType
    ){

        int pointX = 0;

        // Returns false when open failed or close has run.
        if (usb == null) return false;
      // A quantity of zero or less prints nothing and returns true.
      for (int i = 0; i < labelouantity; i++) {
          // cycle through the number of copies
          int pX = 0;
            pX = 310;
            // The label is started before the upc parse, so a bad upc throws after startLabel and
            // nothing is printed for that copy.
            usb.startLabel();

          int upcCode = (new Integer(upc)).intValue();
          int priceColumnShiftX = 85;
          int barcodePriceSLineY = 5;
          int brandSLineY = 30;
          // Layout from x 310: description at y 5, lastName at y 30, price at x 395 and y 50, and
          // the barcode at x 343 from y 70.
          int barcodePositionShiftY = 70;
          int supplierSLineY = 50;

          // Description
          usb.printText(pX+pointX,0+barcodePriceSLineY,2,description);

          // Last name
          usb.printText(pX+pointX,0+brandSLineY,2, lastName);

          // Barcode
          usb.pBarCode(upcCode, pX+pointX+33, barcodePositionShiftY, 3, 80);

          // Price
          price = NumberFormat.getCurrencyInstance(Locale.US).format(msrp);
          price = fixPoundSymbol(price);
          usb.printText(pX+pointX+priceColumnShiftX,0+supplierSLineY,3,price);

          // Each copy is printed at once, so labelCount stays 0 here and close finds no pending
          // sheet.
          usb.printLabels(1);
        }

        return true;
    }

    /**
     * Replaces every '$' with the character at index 1 of these bytes decoded in windows-1252, the
     * code page EltronUSB sends text in.
     */
    public String fixPoundSymbol(String s) {
      // All three bytes are equal, so the character taken at index 1 matches the one at any index.
      // Only '$' is changed, and a string without one comes back equal.
      String tmp = s;
      // printer code page character used in place of the dollar sign
      byte[] bb = new byte[3];
      bb[0] = -100;
      bb[1] = -100;
      bb[2] = -100;
      // String.replace(char, char) swaps every occurrence in one pass; Charset.forName throws if
      // the runtime does not support windows-1252.
      tmp = tmp.replace('$', (new String(bb, Charset.forName("windows-1252"))).charAt(1));
      return tmp;
    }

  };
