package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Prints price labels. open must run before printLabel and close after it. Each loop pass prints
 * one label immediately.
 */
public class GallopingGooseLabels extends AbstractPrintLabels {


	EltronLpt Lpt = null; // Physical connection for printing

	int labelCount = 0; // number of printed labels on a page

	boolean CommFlag=false;
	int portNum=1;
	int speed=9600;
// set the port so we can open it when we need it
	public void setPort(boolean commFlag,
            		 int port,
            		 int speed,
            		 String extra){
     		CommFlag=commFlag;
     		portNum=port;
     		this.speed=speed;


}


public void open()
     {
     	Lpt = new EltronLpt(CommFlag, portNum, speed);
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
    // Replace inch marks in the text fields with two single quotes

    {
    // Each pass replaces the first remaining double quote with two single quotes, so 14" becomes
    // 14''. saleString2 and misc4 are printed without this replacement. A null field throws
    // NullPointerException.
    int idx=0;
    while ((idx=longDescription.indexOf("\"")) != -1)
    			longDescription= longDescription.substring(0,idx) + "''" + longDescription.substring(idx+1);
    while ((idx=productSubCat.indexOf("\"")) != -1)
    			productSubCat= productSubCat.substring(0,idx) + "''" + productSubCat.substring(idx+1);
    while ((idx=mfgCodeAlt.indexOf("\"")) != -1)
    			mfgCodeAlt= mfgCodeAlt.substring(0,idx) + "''" + mfgCodeAlt.substring(idx+1);
    }
	for (int idxix = 0; idxix < labels; idxix++)
	    {

       	Lpt.startLabel();

       	// Parsed for every label. A non-numeric stockCode throws NumberFormatException, and
       	// leading zeros are lost in the barcode.
       	int numberStockCode = new Integer(stockCode).intValue();

		int col1Start = 310;


		int line1Start = 0;
		int line2Start = 22;
		int line3Start = 44;
     		int line4Start = 64;
  
		int col1LineStart = 0;
		// The second text column starts at x = 310 + 105 = 415.
		int col2LineStart = col1LineStart + 105;
		int col3LineStart = col1LineStart + 145;

     	int line5start = 160;

		Lpt.printText(col1Start + col1LineStart,line1Start,2,longDescription);
		Lpt.printText(col1Start + col1LineStart,line2Start,2,productSubCat);
		Lpt.printText(col1Start + col2LineStart,line2Start,2,saleString2);
		Lpt.printText(col1Start + col1LineStart,line3Start,3,mfgCodeAlt);
		Lpt.printText(col1Start + col2LineStart,line3Start,2,misc4);
 

     	// The barcode starts at x = 310 + 33 = 343 on row 64. The price is printed at the same x
     	// on row 160, below the barcode.
     	Lpt.pBarCode(numberStockCode,col1Start + 33,line4Start,3,65);

		// The currency symbol and decimals follow the default locale.
		String reta= NumberFormat.getCurrencyInstance().format(salePrice);
		Lpt.printText(col1Start + 33,line5start,4,reta);
		Lpt.printLabels(1); // Print number of labels on a page
	       	    } // end of loop for labels

        return true;

	}
}
