/*
 * Prints a rectangular item label on an EltronUSB printer, with a description cut to fifteen
 * characters, the retail price, an override description, options and a barcode. setPort must run
 * before open, which builds the shared Usb connection from the stored settings. printLabel draws
 * through that connection, and close ends the connection and nulls it. One layout is built, the
 * printer is asked for every copy in one call, and then a short pause follows that grows by 400 ms
 * per copy. hideString returns trimmed text with the filler in front.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBRectangleLabelNew extends AbstractPrintLabels {

    /**
     * Null before open, after a failed open and after close; printLabel checks it first.
     */
    EltronUSB Usb = null;
    
    /**
     * Reset by close, which sends one extra label only when this is non-zero.
     */
    int labelCount = 0;
    
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName;
    
    /**
     * Stores settings for the next open; it does not touch a connection that is already open.
     */
    public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
        this.CommFlag = commFlag;
        this.portNum = portNum;
        this.speed = speed;
        this.deviceName = deviceName;
    }
    
    /**
     * If construction fails, the exception is only printed and Usb keeps its previous value, so
     * printLabel may return false and close() do nothing.
     */
    public void open() {
        try {
            Usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception e) {
            System.out.println("Exception x = " + e);
        }
    }
    
    /**
     * Nulling the field last makes later calls return at once and makes printLabel report false.
     */
    public void close() {
        
        if (Usb == null) return;
        if (labelCount != 0) Usb.printLabels(1);
        labelCount = 0;
        Usb.closeIt();
        Usb = null;
        
    }
    
    
    public boolean printLabel(
                              int copies,
                              String barcodeNumber,
                              String itemid,
                              String itemPrice,
                              String itemDescription,
                              String itemPattern,
                              String itemVendor,
                              String itemVendorStyle,
                              String itemOptions,
                              String itemOverrideDescription,
                              String itemSubDescription,
                              double itemRetail,
                              String itemOption1,
                              String itemOption2,
                              String itemOption3,
                              String itemOption4,
                              String itemOption5,
                              String itemOption6,
                              String itemOption7,
                              String itemOption8,
                              String itemOption9,
                              String itemOption10,
                              String itemSize,
                              String itemFit,
                              double itemSalePrice,
                              Date itemSaleEndDate,
                              double itemWholeSale,
                              String itemColorID,
                              String itemCost,
                              String itemPeriodValue,
                              String itemCInventoryGroup,
                              String itemClassification) {
        
        // Returns before any printer command when not connected; after that, null text fields or a
        // bad barcodeNumber throw part-way through the label.
        if (Usb == null) return false;
        {
            
            // The surrounding braces only scope these locals, so the block runs once whatever
            // copies is.
            int MarginLeft = 60;
            
            Usb.startLabel();
            // Throws NumberFormatException for null, non-numeric or out-of-int-range text, after
            // startLabel has run.
            int barcode = new Integer(barcodeNumber).intValue();
            
            int brandDescLeft = 0;
            int barcodeLeft = 33;
            int rowThree = 85;
            int rowFour = 105;
            int priceLeft = 200;
            int barcodeTop = 5;
            int brandDescTop = 35;
            int styleModelTop = 55;
            int barcodePriceTop = 75;
            int linespread = 100;
            int barcodeTextTop = 125;
            int sizeTop = 145;
            int bottomTop = 175;
            
            String desc = "";
            
            // A 20-character description keeps characters 0 to 14; a null description throws
            // NullPointerException here.
            String desc2;
            // description is cut to 15 characters
            if (itemDescription.length() > 15)
                desc2 = itemDescription.substring(0, 15);
            else
                desc2 = itemDescription;
            
            Usb.printText(MarginLeft + brandDescLeft, brandDescTop, 2, desc2);
            // Prints itemRetail in the default-locale currency format at x = 260, y = 35.
            String priceTag = NumberFormat.getCurrencyInstance().format(itemRetail);
            Usb.printText(MarginLeft + priceLeft, brandDescTop, 3, priceTag);
            // trim is applied to the override description and the options, so both must be
            // non-null.
            Usb.printText(MarginLeft + brandDescLeft, styleModelTop, 3, itemOverrideDescription.trim());
            Usb.printText(MarginLeft + brandDescLeft, barcodePriceTop, 2, itemOptions.trim());
            // The barcode sits in the price column at x = 260, y = 55.
            Usb.pBarCode(barcode, MarginLeft + priceLeft, styleModelTop, 3, 80);
            
            // A single request for every copy; copies of 0 is passed through unchanged to the
            // printer.
            Usb.printLabels(copies);
        }
        
        // Pauses 400 ms per copy, e.g. 2 s for 5 copies; zero copies gives no wait, and an
        // interrupt ends the wait and is ignored.
        try { Thread.sleep( 400*copies); } catch (InterruptedException ie) {}
        
        return true;
    }
    
    String filler = "91735";
    
    String hideString(String original) {
        
        String hiddenString;
        
        // Null becomes "0", so the result is the filler followed by "0"; other input is trimmed
        // before the filler is prepended.
        if (original == null) original = "0";
        hiddenString = original.trim();
        hiddenString = filler + hiddenString;
        
        return hiddenString;
    }
 }
