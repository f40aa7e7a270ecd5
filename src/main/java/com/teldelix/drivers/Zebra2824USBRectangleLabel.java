/*
 * Prints a rectangular item label on an EltronUSB printer, with a shortened description, the
 * retail price, an override description, options and a barcode. setPort supplies the settings that
 * open hands to the EltronUSB constructor, and printLabel needs the resulting Usb connection.
 * close releases the connection and nulls it. printLabel lays the label out once, asks the printer
 * for every copy in one call, and then pauses two seconds per copy.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824USBRectangleLabel extends AbstractPrintLabels {

  /**
   * Set by open, nulled by close; printLabel returns false while it is null.
   */
  EltronUSB Usb = null;

  int labelCount = 0;

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName;

	/**
	 * Stores values only; an existing connection keeps the settings it was built with.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}

  /**
   * A constructor exception is only printed, leaving Usb unchanged, so printLabel may return false
   * afterwards.
   */
  public void open() {
  try
  {

    Usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
  }
  catch (Exception e)
  {
    System.out.println("Exception x = " + e);
  }
  }

  /**
   * Nulls the connection after closeIt, so repeated calls return at once.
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

	// Beyond a live connection, itemDescription, itemOverrideDescription and itemOptions must be
	// non-null and barcodeNumber must parse as an int.
	if (Usb == null) return false;
	int MarginLeft = 60;
	Usb.startLabel();
	// Throws NumberFormatException for null, non-numeric or out-of-int-range text, after
	// startLabel has run.
	int barcode = new Integer(barcodeNumber).intValue();

	int itemDescLeft = 0;
	int barcodeLeft = 33;
	int rowThree = 85;
	int rowFour = 105;
	int barcodePriceLeft = 200;
	int space = 5;
	int itemDescTop = 35;
	int styleModelTop = 55;
	int barcodePriceTop = 75;
	int linespread = 100;
	int madeInTop = 125;
	int countryTop = 145;
	int bottomTop = 175;

	String styleCode = "";
	// "ABCDEFGHIJKLMNOPQRST" prints as "ABCDEFGHIJKLMNO"; 15 characters or fewer are printed
	// whole.
	String desc;
	// description is cut to 15 characters
	if (itemDescription.length() > 15) 
		desc = itemDescription.substring(0, 15);
	else
		desc = itemDescription;

	Usb.printText(MarginLeft + itemDescLeft, itemDescTop, 2, desc);
	// Prints itemRetail in the default-locale currency format at x = 260, y = 35, the same row as
	// the description.
	String priceTag = NumberFormat.getCurrencyInstance().format(itemRetail);
	Usb.printText(MarginLeft + barcodePriceLeft, itemDescTop, 3, priceTag);
	Usb.printText(MarginLeft + itemDescLeft, styleModelTop, 3, itemOverrideDescription.trim());
	Usb.printText(MarginLeft + itemDescLeft, barcodePriceTop, 2, itemOptions.trim());
	// The barcode sits under the price at x = 260, y = 55.
	Usb.pBarCode(barcode, MarginLeft + barcodePriceLeft, styleModelTop, 3, 80);

	// Every copy comes from this single layout.
	Usb.printLabels(copies);

	// Waits 2000 ms per copy, e.g. 4 s for 2 copies; an interrupt ends the wait early and is
	// ignored.
	try { Thread.sleep( 2000*copies); } catch (InterruptedException ie) {}
	return true;
    }

	String filler = "91735";

	String hideString(String original) {

		String hiddenString;

		// Null becomes "0"; the trimmed text is then appended to the filler, so " 7 " yields the
		// filler followed by "7".
		if (original == null) original = "0";
		hiddenString = original.trim();
		hiddenString = filler + hiddenString;

		return hiddenString;
	}
 }
