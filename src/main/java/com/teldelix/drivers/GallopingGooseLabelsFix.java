package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Prints price labels. Unlike the other label classes, this one does no inch-mark replacement, and
 * every text line is upper-cased and trimmed.
 */
public class GallopingGooseLabelsFix extends AbstractPrintLabels {


	EltronLpt Lpt = null; // Physical connection for printing

	int labelCount = 0; // number of printed labels on a page

	boolean CommFlag=false;
	int portNum=1;
	int speed=9600;
String deviceName=null;
	public void setPort(boolean commFlag,
            		 int port,
            		 int speed,
            		 String extra){
     		CommFlag=commFlag;
     		portNum=port;
     		this.speed=speed;
	    // The extra argument is kept as deviceName.
	    deviceName=extra;
	    
}


public void open()
     {

    // A failed construction is only printed. Lpt then stays null, so printLabel and close would
    // throw NullPointerException.
    try {
     	Lpt = new EltronLpt(CommFlag, portNum, speed);
	    	}
	    catch (Exception x){
	    	System.out.println("Exception x = " + x);
	    }
	}

public void close()
     {
	if (labelCount != 0)
		{
	        Lpt.printLabels(1); // Print number of partial labels on a page
	     }


        labelCount = 0;
     	Lpt.closeIt();
     	Lpt = null;
	}

public boolean printLabel(int labels, 			// Number of labels to print for item
			  String stockCode,			// Internal stock code
			  String shortDescription, 		// Description of the item
			  String mfgCode,			// Manufactures Code
               String longDescription,	// Long description of the item
			  String misc4,				// Misc field
			  String manufacturer,			// Manufacturer
               String productCategory,	// Product Category of the item
			  String productSubCat,			// Product Sub Category
			  String mfgCodeAlt,			// Additional field
               String serialNo,			// Serial number
			  double salePrice,				// Sale Price
			  String productType,			// Product type
			  String size,				// Size
               String color,				// Color
			  String siteID,			// Site ID
			  String fabricCare,			// Fabric care
               String season,				// Season id
			  String upc,				// UPC code
			  String ActualDesc,			// Actual Description
               String misc9,				// Misc field
			  String misc10,			// Misc field
			  String colorCode,			// Color code
               String trackingNo,			// Tracking Number
			  double listPrice,			// List Price
               Date saleDate,			// Sale Date
			  double salePrice2,			// Additional price
			  String saleString2,			// Salestring 2
			  String colorDescription,		// Color description
               String miscPackKey,			// MiscPackKey
			  String taxCode, 			// Tax Code
			  String seasonDesc)			// Season Description
	{
		    // Actual move the print data into the printer memory buffer
		    for (int idxix = 0; idxix < labels; idxix++)
		    {
		    	int numberStockCode = 0;
		
		    	Lpt.startLabel();

		        // A non-numeric stockCode throws NumberFormatException on the first label, after
		        // startLabel has already been sent.
		        numberStockCode = new Integer(stockCode).intValue();
		
		    	int col1Start = 260;
		
		    	int line1Start = 0;
		    	int line2Start = 25;
		    	int line3Start = 50;
		    	int line4Start = 75;
		
		    	int col1LineStart = 0;
		    	int col2LineStart = col1LineStart + 10;
		
		    	int line5start = 115;
		    	int line6start = 205;
		
		    	// The four text rows are at x 260 and y 0, 25, 50 and 75. A null field throws
		    	// NullPointerException.
		    	Lpt.printText(col1Start + col1LineStart,line1Start,3,longDescription.toUpperCase().trim());
		    	Lpt.printText(col1Start + col1LineStart,line2Start,3,manufacturer.toUpperCase().trim());
		    	Lpt.printText(col1Start + col1LineStart,line3Start,3,productSubCat.toUpperCase().trim());
		    	Lpt.printText(col1Start + col1LineStart,line4Start,3,mfgCodeAlt.toUpperCase().trim());
		
	    	String reta = "";        
	    	reta= NumberFormat.getCurrencyInstance().format(salePrice);
		
		    	// The price is placed at x = 260 + 225 = 485 on the second row, to the right of
		    	// the text lines.
		    	Lpt.printText(col1Start + 225,line2Start,4,1,2,reta);
		
		    	// The barcode starts at x = 260 + 10 = 270 on row 115. saleString2 prints below it
		    	// on row 205.
		    	Lpt.pBarCode(numberStockCode,col1Start + col2LineStart,line5start,5,80);
		    	Lpt.printText(col1Start + 225,line6start,2,saleString2);
		
		    	Lpt.printLabels(1); // Print number of labels on a page
	
		    } // end of loop for labels
	
		return true;

	}
	
		/**
		 * hideString puts these digits in front of the value.
		 */
		String filler = "91735";
		
		// Prefixes the trimmed value with the filler digits
		String hideString(String stringIn){
				// A null value becomes "0", giving "917350". A padded " 42 " gives "9173542".
				String stringOut = null;
				
				if (stringIn == null) stringIn = "0";
				stringIn = stringIn.trim();;
				stringOut = filler + stringIn;
				return stringOut;
				
				}


}
