/*
 * Prints price labels on an Eltron label printer through `EltronLpt`. `open` creates the
 * connection from the `setPort` settings, and `printLabel` then prints each copy as its own label.
 * Each label carries the store name, a barcode, the product name, style and color code, and the
 * size and price centered. `close` prints one more label if `labelCount` is nonzero, then releases
 * the connection; `open` must come before the other two calls.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class MelangeLabel extends AbstractPrintLabels {


	EltronLpt Lpt = null;
	int labelCount = 0;
	
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	public void setPort(boolean CommFlag,int portNum,int speed,String name) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}


	public void open(){
		Lpt = new EltronLpt(CommFlag, portNum, speed);

	}

	public void close(){

		// A pending count prints one more label before the connection closes; the count is then
		// reset for the next batch.
		if( labelCount!=0 )
			Lpt.printLabels(1);

		labelCount = 0;
		Lpt.closeIt();
		Lpt = null;

	}

	public boolean printLabel(int numberOfCopies,
		 String barcode,
		 String msrpText,
		 String priceBeforeTax,
		 String styleName,
		 String sizeInfo,
		 String productName,
		 String imageFile,
		 String colorCode,
		 String ean,
		 String importDate,
		 double price,
		 String textMessage,
		 String seasonMonth,
		 String seasonYear,
		 String color,
		 String costBeforeTax,
		 String soh,
		 String costAfterTax,
		 String gst,
		 String brand,
		 String season, String size, String sizeId,
			double Breath,Date labelDate,
			double Height,String SKUValue,

		String invalidType,
		String isUPC,
		String addnote, String labelType){

		for( int c=0; c< numberOfCopies; c++ ){

			final int barcodeLeftMargin = 307;

			Lpt.startLabel();

			// The barcode text must parse as an int; other text, or a value outside the int range,
			// throws `NumberFormatException`.
			int inBar = new Integer(barcode).intValue();

			final int COL1 = 0;

			final int barBottomMargin = 33;
			final int lineOneBottomMargin = 85;
			final int lineTwoMargin = 105;
			final int lineThreeMargin = 75;
			final int lineFourMargin = 35;
			final int defaultAlignmentMargin = 65;
			final int barTopMargin = 100;

			final int productNameMargin = 240;
			final int styleMargin = 270;
			final int colorMargin = 300;
			final int sizeMargin = 330;
			final int sizeHeadingMargin = 360;
			final int priceMargin = 390;


			Lpt.printText( barcodeLeftMargin+COL1,defaultAlignmentMargin,3,"     Boutique" );
			Lpt.pBarCode(inBar,barcodeLeftMargin+barBottomMargin,barTopMargin,3,80);
			Lpt.printText( barcodeLeftMargin+COL1,productNameMargin,2,productName );
			Lpt.printText( barcodeLeftMargin+COL1,styleMargin,2,styleName );
			Lpt.printText( barcodeLeftMargin+COL1,colorMargin,2,colorCode );
			// center the text on a 16 character wide line
			int sizeOffset = ((16 - size.length() ) / 2 * 13);
			Lpt.printText( barcodeLeftMargin+sizeOffset,sizeMargin,3,size );
			String sizeHeading = new String("Size");
			// Uses 15 dots per character instead of 13: (16 - 4) / 2 × 15 = 90.
			int sizeHeadingOffset = ((16 - sizeHeading.length() ) / 2 * 15);
			Lpt.printText( barcodeLeftMargin+sizeHeadingOffset,sizeHeadingMargin,2, sizeHeading );

			// Formats in the JVM's default locale, so the symbol and the length of the text follow
			// that locale; "$12.50" gives an offset of 65.
			String priceString = NumberFormat.getCurrencyInstance().format( price );
			int priceOffset = ((16 - priceString.length() ) / 2 * 13);
			Lpt.printText( barcodeLeftMargin+priceOffset,priceMargin,2, priceString);
		// Each copy is printed as soon as it is built, one label per pass of the loop.
		Lpt.printLabels(1);
	}
	return( true );
}
}
