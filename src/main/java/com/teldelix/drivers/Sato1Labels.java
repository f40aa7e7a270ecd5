/*
 * Prints price labels on a Sato printer two across a row, placing each label's text, barcode and
 * price at fixed offsets. setPort stores the port settings, open creates the SatoLpt connection,
 * and printLabel fills the left and right slots of each row. close flushes a half-filled row
 * before closing. labelCount carries the slot position between printLabel calls, so one row can
 * hold labels from two separate calls.
 */
package com.teldelix.drivers;

import com.qualavan.util.SatoLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class Sato1Labels extends AbstractPrintLabels {
    SatoLpt Lpt = null;

    int labelCount = 0;
	boolean CommFlag = false;
	int portNum  = 1;
	int speed = 9600;

  	public void setPort(boolean pCommFlag, int pportNum, int pspeed, String sType)
  	{
    	CommFlag = pCommFlag;
    	portNum = pportNum;
    	speed = pspeed;
  	}

  	public void open() {
		Lpt = new SatoLpt(CommFlag, portNum, speed);
  	}

  	/**
  	 * A count of 1 means a row was started with only its left label; that row is printed here
  	 * before the connection closes.
  	 */
  	public void close() {
  		if (labelCount != 0)
  			Lpt.printLabels(1);
  		labelCount = 0;
		Lpt.closeIt();
  		Lpt = null;
  	}

	public boolean printLabel(int pnumLabels, String plabelID
	, String plabelTitle, String plabelUM, String plabelCategoryName
	, String plabelItemCode, String plabelUPC, String plabelWeight
	, String plabelDataLeft, String plabelDataCenter, String plabelDataRight
	, double plabelPrice	, String plabelCode
	, String plabelChar1, String plabelChar2, String plabelChar3, String plabelChar4
	, String plabelChar5, String plabelChar6, String plabelChar7, String plabelChar8
	, String plabelChar9, String plabelChar10, String plabelChar11, double plabelNumber1, Date plabelDate
	, double plabelNumber2, String plabelSTORE_NAME, String plabelKEY_NAME
	, String plabelCode2, String plabelCode3, String plabelCode4)
	{
		// Prints pnumLabels copies of the same label, and nothing when it is zero or negative.
		// Starting from an empty row, 3 copies fill one row, print it, and leave the third copy
		// waiting in a new row.
		for (int i = 0; i < pnumLabels; i++) {
			int t1break = 0;
			int initPoint = 0;
			// The label ID is parsed as a decimal int for the barcode, so a non-numeric ID throws
			// NumberFormatException.
			int barcode = new Integer(plabelID);
			labelCount++;
			// Two labels per row: the first one starts the label and sits at the left offset
			if (labelCount == 1) {
				initPoint = 230;
				Lpt.startLabel();
			} else {
				// The second slot uses the same layout shifted 323 to the right (553 - 230).
				initPoint = 553;
			}

			int baradby = 15;
			int tadjlft = 0;
            int tadjrt = 130;
            int tpayclk = 190;
            int tpanm = 185;
            int x1 = 0;
            int y1 = 0;
            int y2 = 15;
            int y3 = 30;
            int y4 = 70;
            int y5 = 90;
    		int barcodeHeight = 80;

            Lpt.printText(initPoint + x1, y1, 10, (byte)83, plabelCategoryName);
            Lpt.printText(initPoint + x1, y2, 10, (byte)83, plabelDataLeft);
            Lpt.printText(initPoint + x1, y3, 10, (byte)83, plabelDataCenter);
            Lpt.printText(initPoint + tadjrt, y3, 10, (byte)83, plabelDataRight);
            Lpt.pBarCode(barcode, initPoint + baradby, 50, 2, barcodeHeight);

    		// The price uses the default locale's currency format.
    		NumberFormat format = NumberFormat.getCurrencyInstance();
    		String price = format.format(plabelPrice);
            Lpt.printText(initPoint + tpanm, y4, 10, (byte)83, price);
    		Lpt.printText(initPoint + tpanm, y5, 10, (byte)83, plabelID);

			// The right slot completes the row, so the row is printed and the count restarts.
			if (labelCount == 2) {
				Lpt.printLabels(1);
				labelCount = 0;
			}
		}
		return(true);
	}
}
