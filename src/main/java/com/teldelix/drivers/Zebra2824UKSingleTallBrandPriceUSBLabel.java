/*
 * Prints tall item labels on an EltronUSB printer, with the price shown using a printer-specific
 * currency character instead of "$". setPort stores the settings that open passes to the EltronUSB
 * constructor, and close sends, shuts and nulls the connection. printLabel repeats the full layout
 * once per copy, sending each as a one-label job. The price is formatted with the US locale so
 * that it always starts with "$", and fixPoundSymbol then replaces that character before the text
 * is centered.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.nio.charset.Charset;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.Locale;

public class Zebra2824UKSingleTallBrandPriceUSBLabel extends AbstractPrintLabels {

  /**
   * Shared connection: open sets it, printLabel needs it non-null, and close clears it.
   */
  EltronUSB usb = null;

  /**
   * Reset by close; only a non-zero value makes close send one more label.
   */
  int labelCount = 0;

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName = null ;

	/**
	 * Stores settings only; they take effect at the next open.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
    this.deviceName = deviceName;
	}

  /**
   * An exception from the EltronUSB constructor is only printed, leaving usb unchanged, which is
   * null on a first attempt, so printLabel then returns false.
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
   * Nulls the connection after closeIt, so repeated calls are harmless.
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
                     String itemOption11,
                     String itemOption12) {

		// Zero or negative copies skip the loop and still return true.
		if (usb == null) return false;
		for (int index = 0; index < copies; index++) {

		int xx = 157;

		usb.startLabel();
		// Throws NumberFormatException for null, non-numeric or out-of-int-range text, after
		// startLabel has run.
		int barcode = new Integer(barcodeNumber).intValue();
		int padding = 0; //x threshold
		// Gives the barcode x (157 + 33 = 190) before being reused as a centering offset.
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
		// "XL": (16 - 2) / 2 * 13 = 91, giving x = 248; itemSize must be non-null.
		rowOne = rowOne * 13;

	       usb.printText(xx+padding + rowOne, lineFour, 3, size);

		size = "Size";

		String size2 = size;

	    //line 5 -- size caption
		rowOne = (16 - (size2.length()))/2;
		// The caption gets (16 - 4) / 2 * 15 = 90, giving x = 247.
		rowOne = rowOne * 15;

		usb.printText(xx+padding + rowOne, lineFive, 2, size2);

	    // Locale.US fixes the format regardless of the JVM locale, e.g. 12.99 becomes "$12.99", so
	    // the replacement below always has a '$' to swap.
	    String strPrice = NumberFormat.getCurrencyInstance(Locale.US).format(itemRetail);

	    strPrice = fixPoundSymbol(strPrice);

	    
	    // The replacement keeps the length, so "$12.99" still counts as 6 characters: offset 65, x
	    // = 222.
	    rowOne = (16 - (strPrice.length()))/2;
		rowOne = rowOne * 13;

	    String fullPrice = strPrice;

	    usb.printText(xx+padding + rowOne,linesix,2, fullPrice);    

        usb.printLabels(1);
        }
        return true;
    }
	
	// replaces the dollar sign with the printer's pound character
	public String fixPoundSymbol(String original) {

		String replacement = original;
		// Three identical bytes are decoded as windows-1252, a single-byte charset, so the result
		// has three characters and index 1 exists.
		byte bytes[] = new byte[3];
		bytes[0] = (byte)156;
		bytes[1] = (byte)156;
		bytes[2] = (byte)156;
		String h = new String(bytes, Charset.forName("windows-1252"));
		// replace(char, char) swaps every '$' and returns the text unchanged if there is none; a
		// null argument throws NullPointerException.
		replacement = replacement.replace('$',h.charAt(1));

		return replacement;
	}
}
