package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Prints price labels. open must run before printLabel and close after it. Each loop pass prints
 * one label immediately.
 */
public class GallopingGooseLabelsOneNew extends AbstractPrintLabels {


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
	    deviceName=extra;
	    
}


public void open()
     {

	    // A failed construction is only printed. Lpt then stays null, so printLabel and close
	    // would throw NullPointerException.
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
			  String taxCode,			// Tax Code
			  String seasonDesc) 			// Season Description
	{
    // Actual move the print data into the printer memory buffer

	for (int idxix = 0; idxix < labels; idxix++)
	    {

       	Lpt.startLabel();

       	// A non-numeric stockCode throws NumberFormatException after startLabel has been sent.
       	int numberStockCode = new Integer(stockCode).intValue();

     int col1Start = 260;


     int line1Start = 0;
     // The row names are not in top-down order: line4Start (92) lies above line3Start (120).
     int line2Start = 45;
     int line3Start = 120;
     int line4Start = 92;

     int col1LineStart = 0;
     int col2LineStart = col1LineStart + 10;

    // These fields are upper-cased but not trimmed. A null field throws NullPointerException.
    Lpt.printText(col1Start + col1LineStart,line1Start,4,1,1,longDescription.toUpperCase());
    Lpt.printText(col1Start + col1LineStart,line2Start,4,1,2,productSubCat.toUpperCase());
    Lpt.printText(col1Start + col1LineStart,line4Start,2,"MAPLE LANE SHOP");
 	String reta= NumberFormat.getCurrencyInstance().format(salePrice);
	// The price is at x = 260 + 290 = 550 on row 120, the same row as the barcode at x 270 and the
	// prefixed string at x 260.
	Lpt.printText(col1Start + 290,line3Start,5,1,2,reta);
	Lpt.printText(col1Start + 225,line4Start,3,mfgCodeAlt);
     Lpt.pBarCode(numberStockCode,col1Start + 10,line3Start,5,80);
 	// The printed value is the filler plus the trimmed saleString2, for example "A12 " prints as
 	// "91735A12".
 	Lpt.printText(col1Start ,line3Start,3,hideString(saleString2));

	Lpt.printLabels(1); // Print number of labels on a page

	       } // end of loop for labels

        return true;

	}
    String filler = "91735";
	
	// Prefixes the trimmed value with the filler digits
	String hideString(String stringIn){
			String stringOut = null;
			
			if (stringIn == null) stringIn = "0";
			stringIn = stringIn.trim();;
			stringOut = filler + stringIn;
			return stringOut;
			
			}

}
