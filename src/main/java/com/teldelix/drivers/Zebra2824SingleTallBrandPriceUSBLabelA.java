/*
 * Drives an EltronUSB printer to print tall labels with a barcode, brand, description, options, a
 * centered size, a fixed caption and a centered retail price. setPort must run before open,
 * because open builds the EltronUSB connection from the stored fields. printLabel then draws
 * through the shared usb field, and close shuts the connection and clears it. Each copy is laid
 * out afresh and sent as its own one-label job with no pause afterwards, and all x positions start
 * from a left edge of 127.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824SingleTallBrandPriceUSBLabelA extends AbstractPrintLabels {

    /**
     * Set by open and cleared by close; printLabel returns false while it is null.
     */
    EltronUSB usb = null;

    /**
     * Never incremented here, so close only sends its extra printLabels(1) if some other code sets
     * it.
     */
    int labelCount = 0;

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null ;

    /**
     * Stores settings only; a connection that is already open keeps the settings it was built
     * with.
     */
    public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
        CommFlag = commFlag;
        this.portNum = portNum;
        this.speed = speed;
        this.deviceName = deviceName;
    }

    /**
     * If construction fails, the exception is only printed and usb keeps its previous value. A
     * null usb makes printLabel return false and close() do nothing.
     */
    public void open() {
        try
        {

            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        }
        catch (Exception e)
        {
            System.out.println("Exception x = " + e);
        }
    }

    /**
     * Nulls the field after closeIt, so repeated calls are harmless and later prints return false.
     */
    public void close() {

        if (usb == null) return;
        if (labelCount != 0) usb.printLabels(1);
        labelCount = 0;
        usb.closeIt();
        usb = null;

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
                              String itemInventoryGroup,
                              String itemClassification) {

        // Returns before any printer command when not connected; barcodeNumber and itemSize must
        // also be valid, or an exception escapes mid-label.
        if (usb == null) return false;
        // Left edge for this layout, so the barcode lands at x = 127 + 33 = 160.
        int xx = 127;
        
        // Repeats the full layout for each copy; zero or negative copies print nothing and still
        // return true.
        for (int index = 0; index < copies; index++) {

        usb.startLabel();
        // Parsed on every pass; non-numeric, null or out-of-int-range text throws
        // NumberFormatException on the first pass, after startLabel.
        int barcode = new Integer(barcodeNumber).intValue();
        int padding = 0; //x threshold
        // Serves first as the barcode x offset and then as the centering offset, so the barcode
        // must be drawn before it is overwritten.
        int rowOne = 33;
        int rowThree = 85;
        int rowFour = 105;
        int rowFive = 75;
        int descriptionline = 35;
        int pricex = 65;


        int linespread = 100;
        int lineOne = 240; //brand
        int lineTwo = 270; //description
        int lineThree = 300; //options
        int lineFour = 330; //size
        int lineFive = 360; //size caption
        int linesix = 390; //price


        //start barcode
        usb.pBarCode(barcode ,xx+ rowOne,linespread, 3, 80);

        //line 1
         usb.printText(xx+padding, lineOne, 2, itemVendor); //brand

         //line 2
         usb.printText(xx+padding, lineTwo, 2, itemDescription);
         //line3
         usb.printText(xx+padding, lineThree, 2, itemOptions);

                String size = itemSize;
        //line 4 size, centered in a 16 character field
        rowOne = (16 - (size.length()))/2;
        // "XL": (16 - 2) / 2 = 7, times 13 = 91, giving x = 218. Integer division truncates, so a
        // 17-character size gives an offset of 0 and a 20-character size gives -26.
        rowOne = rowOne * 13;

           usb.printText(xx+padding + rowOne, lineFour, 3, size);

        size = "Size";

        String size2 = size;

        //line 5 -- size caption
        rowOne = (16 - (size2.length()))/2;
        // The caption "Size" gets (16 - 4) / 2 * 15 = 90, giving x = 217.
        rowOne = rowOne * 15;

        usb.printText(xx+padding + rowOne, lineFive, 2, size2);

        // The default locale decides the symbol; a 6-character "$12.99" gives (16 - 6) / 2 * 13 =
        // 65, so x = 192.
        String strPrice = NumberFormat.getCurrencyInstance().format(itemRetail);

        
        rowOne = (16 - (strPrice.length()))/2;
        rowOne = rowOne * 13;

        String fullPrice = strPrice;

        usb.printText(xx+padding + rowOne,linesix,2, fullPrice);    

        // One label per pass, so copies are sent as separate jobs rather than a single multi-copy
        // request.
        usb.printLabels(1);
        }
        return true;
    }

}
