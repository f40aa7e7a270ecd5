/*
 * Drives an EltronUSB printer to print a small price-and-barcode label. setPort stores the
 * connection settings, open() builds the EltronUSB from them, printLabel composes and prints
 * labels through it, and close() releases it. printLabel returns false unless open() has succeeded
 * since the last close(), and the barcode string must parse as an int.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Small label with the retail price at the top left and the barcode on the same row to the right.
 * Each copy is printed separately.
 */
public class Zebra2824USBJewelryLabel extends AbstractPrintLabels {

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
   * If the EltronUSB constructor throws, the exception is only printed and Usb keeps its previous
   * value, so a failed first open leaves printLabel returning false.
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
   * Flushes one pending label only when labelCount is nonzero, then closes the device and nulls
   * Usb, so open() must run again before the next printLabel.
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
		// Each pass finds the first remaining double quote and splices in two single quotes, so
		// the loop ends once none is left. A null string throws NullPointerException here, before
		// startLabel is sent.
		itemDescription = itemDescription.substring(0, idx) + "''" + itemDescription.substring(idx + 1);
	}
	while ((idx = itemOptions.indexOf("\"")) != -1) {
		itemOptions = itemOptions.substring(0, idx) + "''" + itemOptions.substring(idx + 1);
	}
	while ((idx = itemOverrideDescription.indexOf("\"")) != -1) {
		itemOverrideDescription = itemOverrideDescription.substring(0, idx) + "''" + itemOverrideDescription.substring(idx + 1);
	}



	// Copies of zero or less print nothing and still return true.
	for (int index = 0; index < copies; index++) {

	int MarginLeft = 35;
	Usb.startLabel();
	// Throws NumberFormatException for null, non-numeric or out-of-int-range input.
	int barcode = new Integer(barcodeNumber).intValue();
	int priceLeft = 5; //space from left edge
	int barcodeLeft = 275;
	int Top = 0;


	// The format follows the JVM default locale.
	String priceTag = NumberFormat.getCurrencyInstance().format(itemRetail);
	Usb.printText(MarginLeft + priceLeft, Top, 2, priceTag);
	// The barcode x is 35 + 275 = 310, while the price starts at 35 + 5 = 40.
	Usb.pBarCode(barcode, MarginLeft + barcodeLeft, Top, 2, 35);

	// Each pass sends a single label, so printing n copies takes n print calls, and no delay
	// follows them.
	Usb.printLabels(1);
	}
	
	return true;
    }

  }
