package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

/**
 * Prints jewelry price labels. open must run before printLabel and close after it. Each loop pass
 * prints one label immediately.
 */
public class GallopingGooseJewelryLabels extends AbstractPrintLabels {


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
	                  String longDescription,		// Long description of the item
			  String misc4,				// Misc field
			  String manufacturer,			// Manufacturer
	                  String productCategory,		// Product Category of the item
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
	    int idLen = 0;
    // idx holds the position of the first remaining double quote. Each pass replaces one, and the
    // loop ends because '' contains none. For example, 18" chain becomes 18'' chain. A null field
    // throws NullPointerException.
    int idx;


// Replace inch marks in the text fields with two single quotes

    while ((idx=longDescription.indexOf("\"")) != -1)
    			longDescription= longDescription.substring(0,idx) + "''" + longDescription.substring(idx+1);

    while ((idx=productSubCat.indexOf("\"")) != -1)
    			productSubCat= productSubCat.substring(0,idx) + "''" + productSubCat.substring(idx+1);

    while ((idx=mfgCodeAlt.indexOf("\"")) != -1)
    			mfgCodeAlt= mfgCodeAlt.substring(0,idx) + "''" + mfgCodeAlt.substring(idx+1);

    // Actual move the print data into the printer memory buffer


	for (int idxix = 0; idxix < labels; idxix++)
	    {

     int col1Start = 200;

       	Lpt.startLabel();

       	// Parsed again for every label. A non-numeric stockCode throws NumberFormatException.
       	// Leading zeros are dropped, so "00123" is encoded as 123.
       	int numberStockCode = new Integer(stockCode).intValue();

     int col1Offset = 5;
     int col2Offset = 10;
     int barCodeOffset = 300;


     int line1Start = 0;
     int line2Start = 25;
     int line3Start = 50;

 	// Text sits at x = 200 + 5 = 205 on rows 0, 25 and 50. The barcode starts at x = 200 + 300 =
 	// 500 on row 0.
 	Lpt.printText(col1Start + col1Offset,line1Start,2,longDescription);
	// The default locale sets the format, for example 12.5 gives $12.50 under a US locale.
	String reta= NumberFormat.getCurrencyInstance().format(salePrice);
	Lpt.printText(col1Start + col1Offset,line2Start,2,reta);
     Lpt.printText(col1Start + col2Offset,line3Start,2,saleString2);
     Lpt.pBarCode(numberStockCode,col1Start + barCodeOffset,line1Start,2,40);
	Lpt.printLabels(1); // Print number of labels on a page
	    } // end of loop for labels

        return true;

	}
}
