/*
 * Prints EAN-13 price labels three across through a ZebraIILpt connection. setPort and open must
 * run before printLabel, and close sends any part-filled row before shutting the connection.
 * labelCount persists across printLabel calls and chooses the x offset of 0, 375 or 755 for each
 * label; a row is sent only when it holds three labels. The barcode comes from Lpt.pEAN13BarCode
 * using pName2.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;

public class ZebraZ4MEan13ThreeWideLabels extends AbstractPrintLabels{
	 ZebraIILpt Lpt=null;
	  	/**
	  	 * Counts the labels placed in the current row, from 0 to 3, and carries that count between
	  	 * printLabel calls until a row is sent or close runs.
	  	 */
	  	int labelCount=0;
	  	String monthStr;
	  
	  	boolean CommFlag=false;
	  	int portNum=1;
	  	int speed=9600;
		
		@Override
		@SuppressWarnings("empty-statement")
		public void setPort(boolean CommFlag2, int PortNum, int Speed, String printerPort) {
		     CommFlag=CommFlag2;
			portNum=PortNum;
			speed=Speed;
		}
		@Override
		public void open(){
			Lpt = new ZebraIILpt(CommFlag, portNum, speed);
		}
		
		@Override
		public void close() 
		 {
		  	if (labelCount != 0) {
					Lpt.printLabels(1);
				}
				labelCount = 0;
				
				
				Lpt.closeIt();
			
			Lpt=null;  	
		 }

		@Override
		public boolean printLabel(int numLabels, 
				String pName0, String pName1,String pName2,String pName3, String pName4,String pName5,String pName6,
				String pName7, String pName8,String pName9,double pName10,String pName11,String pName12, String pName13,String pName14,String pName15,
				String pName16, String pName17,String pName18,String pName19,String pName20,String pName21,String pName22,double pName23,Date pName24,
				double pName25, String pName26,String pName27, String pName28,String pName29,String pName30
			){
				


		int leftOffsetw1=0; //set label leftmargin
		int leftOffsetw2=375; //set label leftmargin
		int leftOffsetw3=755; //set label leftmargin
			for(int i=0;i<numLabels;i++) 
			{
				
			int leftOffset=0;	
			
String s =pName0;
// pName0 must be a decimal integer string; otherwise NumberFormatException leaves the method after
// labelCount has not yet been raised for this label.
Integer n = new Integer(s);
labelCount++;

// Only the first slot starts a new label. For example, numLabels 4 from an empty row fills slots 1
// to 3, sends them, then puts the fourth at offset 0, where it waits for a later call or close.
if(labelCount==1){		
	leftOffset=leftOffsetw1;
	Lpt.startLabel();
		}
		else
		if(labelCount==2){		
			leftOffset=leftOffsetw2;			
		}
		else
		if(labelCount==3){		
			leftOffset=leftOffsetw3;			
		}

int num = n.intValue();

	int leftText = 13;
int barcodeoffset=40;
int priceoffset=200;
int payoffset=250;
	int name_topOffset=40;
	int itemOffset=70;
int price_topOffset=95;
int bar_oct=125;
int labelcountoffset=145;

pName4=trimString(pName4,20);
// pName3 shares its row with pName7 at x 200 inside a 375-wide column, so it is cut to 13
// characters.
pName3=trimString(pName3,13);
pName7=trimString(pName7,9);

Lpt.pString("^PW1120");
 Lpt.printSmallText((leftOffset + leftText),name_topOffset,10,10, pName4);
 
Lpt.printSmallText((leftOffset + leftText), itemOffset, 10, 10, pName3);

Lpt.printSmallText((leftOffset + priceoffset), itemOffset, 10, 10, pName7);

NumberFormat numberFormatter;
numberFormatter = NumberFormat.getCurrencyInstance();
// Formatted with the currency settings of the JVM default locale.
String priceOut = numberFormatter.format(pName10);
Lpt.printText((leftOffset + leftText), price_topOffset, 2, priceOut);

Lpt.printSmallText((leftOffset + priceoffset),price_topOffset, 10, 10, pName8);
long EAN13Code = 0;
try
{
	// trim allows surrounding spaces. A null or non-numeric pName2 lands in the catch, the message
	// goes to standard output, and the label is still completed without a barcode.
	EAN13Code = new Long(pName2.trim());
	Lpt.pEAN13BarCode(EAN13Code, (leftOffset + barcodeoffset), bar_oct,60,"N","Y","N");
}
catch(Exception ex)
{
	System.out.println("Exception x = "+ ex);
}


java.util.Calendar inclD = Calendar.getInstance();
// Date.getMonth counts from 0, so adding 1 gives the calendar month number, for example 1 in
// January.
int m = inclD.getTime().getMonth();
m=m+1;
monthStr = new Integer(m).toString();
Lpt.printText((leftOffset + payoffset), labelcountoffset, 3, monthStr);

/*end print */

if (labelCount == 3) {
	Lpt.printLabels(1);//prints 3 labels side by side
	labelCount = 0;
}
			}


		return true;
	}
		
		
		public String trimString(String prnStr, int size){
			  // A null value becomes a single space; text longer than size keeps its first size
			  // characters, so "ABCDEFGHIJKLMNOP" with size 13 becomes "ABCDEFGHIJKLM".
			  if (prnStr == null) 
			  {
				  prnStr =" ";
			 }
			  if(prnStr.length()>size)  
			   {
			  	prnStr = prnStr.substring(0, size);
			 	}
			  return  prnStr;

			 }
}
