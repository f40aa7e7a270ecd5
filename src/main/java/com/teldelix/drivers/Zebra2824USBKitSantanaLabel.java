/*
 * Prints a rectangular item label on an EltronUSB printer: a shortened description, the sale
 * price, an override description, options, a barcode and two fixed lines of text. setPort must
 * precede open, which builds the shared Usb connection from the stored settings. close releases
 * the connection and nulls it. printLabel lays out and sends one label per copy, all offset by a
 * left margin of 60. hideString prefixes trimmed text with the filler field.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBKitSantanaLabel extends AbstractPrintLabels {

    /**
     * Null until open succeeds and after close; printLabel returns false while it is null.
     */
    EltronUSB Usb = null;
    
    int labelCount = 0;
    
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName;
	
	/**
	 * Stores values only; they take effect at the next open.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}
	
    /**
     * A constructor exception is printed and swallowed, so Usb stays as it was and a first failed
     * open leaves printLabel returning false.
     */
    public void open() {
    	try {
        	Usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
		} catch (Exception e) {
			System.out.println("Exception x = " + e);
		}
    }
    
    /**
     * The final null assignment makes a second close a no-op.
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
	
		// itemDescription, itemOverrideDescription and itemOptions must be non-null, and
		// barcodeNumber must parse as an int, or an exception escapes mid-label.
		if (Usb == null) return false;
		// Each copy is a separate layout and a separate one-label job; zero or fewer copies print
		// nothing and still return true.
		for (int index = 0; index < copies; index++) {
			
			int MarginLeft = 60;
			
			Usb.startLabel();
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

			// A 20-character description keeps characters 0 to 14; 15 or fewer characters pass
			// through whole.
			String desc2;
			// description is cut to 15 characters
			if (itemDescription.length() > 15)
				desc2 = itemDescription.substring(0, 15);
			else 				
				desc2 = itemDescription;

			Usb.printText(MarginLeft + brandDescLeft, brandDescTop, 2, desc2);
			// Prints itemSalePrice, not itemRetail, in the default-locale currency format at x =
			// 260, y = 35.
			String priceTag = NumberFormat.getCurrencyInstance().format(itemSalePrice);
			Usb.printText(MarginLeft + priceLeft, brandDescTop, 3, priceTag);
			Usb.printText(MarginLeft + brandDescLeft, styleModelTop, 3, itemOverrideDescription.trim());
			Usb.printText(MarginLeft + brandDescLeft, barcodePriceTop, 2, itemOptions.trim());
			// The barcode shares the price column, x = 260, and starts at y = 55.
			Usb.pBarCode(barcode, MarginLeft + priceLeft, styleModelTop, 3, 80);
			Usb.printText(MarginLeft + brandDescLeft, barcodeTextTop, 2, "Made in the");
			Usb.printText(MarginLeft + brandDescLeft, sizeTop, 2, "Philippines");

			Usb.printLabels(1);
		}

	return true;
    }

	String filler = "91735";

	String hideString(String original) {

		String hiddenString;

		// Null becomes "0", so the result is the filler followed by "0"; " 42 " yields the filler
		// followed by "42".
		if (original == null) original = "0";
		hiddenString = original.trim();
		hiddenString = filler + hiddenString;

		return hiddenString;
	}

}
