/*
 * Drives an EltronUSB printer to print one label layout with retail price, pattern, options and a
 * barcode. setPort stores the connection settings, open() creates the EltronUSB, printLabel
 * composes the label once and asks the device for all copies, and close() releases it. printLabel
 * returns false unless open() succeeded since the last close(), and the barcode string must parse
 * as an int.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Prints price, pattern and options at y 0, 20 and 40, with the barcode at the right. All copies
 * go out in one printLabels call.
 */
public class Zebra2824USBJewelryPDColorLabel  extends AbstractPrintLabels {

  EltronUSB Usb = null;

  int labelCount = 0;

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	String deviceName;

	public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
		this.deviceName = deviceName;
	}

  /**
   * A constructor exception is only printed, and Usb keeps its previous value, which is null
   * before any successful open.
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
   * Flushes one label only while labelCount is nonzero, then closes the device and nulls Usb, so
   * printing again requires another open().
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

	if (Usb == null) return false;
	int spare = 0;
	int idx = 0;
	//replace " with ''
	while ((idx = itemDescription.indexOf("\"")) != -1) {
		// Each pass swaps the first double quote for two single quotes, so 6" chain becomes 6''
		// chain and the loop ends once none remain. A null value throws NullPointerException
		// before startLabel is sent.
		itemDescription = itemDescription.substring(0, idx) + "''" + itemDescription.substring(idx + 1);
	}
	// The rewritten options are what line three prints, so a quote there shows as two single
	// quotes.
	while ((idx = itemOptions.indexOf("\"")) != -1) {
		itemOptions = itemOptions.substring(0, idx) + "''" + itemOptions.substring(idx + 1);
	}
	while ((idx = itemOverrideDescription.indexOf("\"")) != -1) {
		itemOverrideDescription = itemOverrideDescription.substring(0, idx) + "''" + itemOverrideDescription.substring(idx + 1);
	}



	// All three text lines start at x 35 + 5 = 40 and step down by 20, from y 0 to 20 to 40.
	int MarginLeft = 35;
	Usb.startLabel();
	// Throws NumberFormatException for null, non-numeric or out-of-int-range input.
	int barcode = new Integer(barcodeNumber).intValue();
	int priceLeft = 5; //space from left edge
	int barcodePriceLeft = 275;
	int priceTop = 0;
	int lineTwoTop = 20;
	int lineThreeTop = 40;

	//line 1 price
	String priceTag = NumberFormat.getCurrencyInstance().format(itemRetail);
	Usb.printText(MarginLeft + priceLeft, priceTop, 2, priceTag);
	//line 2 pattern
	Usb.printText(MarginLeft + priceLeft, lineTwoTop, 2, itemPattern);
	//line 3 options
	Usb.printText(MarginLeft + priceLeft, lineThreeTop, 2, itemOptions);
	// The barcode shares the top row with the price, at x 35 + 275 = 310.
	Usb.pBarCode(barcode, MarginLeft + barcodePriceLeft, priceTop, 2, 35);

	// Copies of zero or less go to the device unchanged, and a negative count then gives the sleep
	// below a negative time, which makes Thread.sleep throw IllegalArgumentException.
	Usb.printLabels(copies);

	// Blocks about 2 seconds per copy and swallows interrupts. Above 1073741 copies the product
	// overflows and sleep throws IllegalArgumentException.
	try { Thread.sleep( 2000*copies); } catch (InterruptedException ie) {}
	return true;
    }

  }
