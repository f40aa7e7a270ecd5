/*
 * Prints single EAN-13 price labels through a ZebraIILpt connection, writing the barcode with its
 * own ZPL commands in pEAN13BarCode. Callers use setPort, open, printLabel and close in that
 * order, because Lpt exists only between open and close. Each loop pass starts a label at x offset
 * 0 and draws the trimmed descriptions, the currency price, pName8, a barcode from pName2 and the
 * current month number. It then sends the label and resets labelCount, so nothing is left pending
 * between calls. pName0 must still parse as an integer even though the barcode uses pName2.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;

public class ZebraZ4MEAN13Labels extends AbstractPrintLabels{
	 ZebraIILpt Lpt=null;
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
			
labelCount++;

	leftOffset=leftOffsetw1;
	Lpt.startLabel();

String s =pName0;
// pName0 is parsed on every pass; non-numeric text throws NumberFormatException before any field
// of that label is drawn.
Integer n = new Integer(s);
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
// pName3 shares its row with pName7 at x 200, so it is limited to 13 characters, while the first
// line, which has the full width, takes 20.
pName3=trimString(pName3,13);
pName7=trimString(pName7,9);

Lpt.pString("^PW1120");
 Lpt.printSmallText((leftOffset + leftText),name_topOffset,10,10, pName4);
 
Lpt.printSmallText((leftOffset + leftText), itemOffset, 10, 10, pName3);

Lpt.printSmallText((leftOffset + priceoffset), itemOffset, 10, 10, pName7);

NumberFormat numberFormatter;
numberFormatter = NumberFormat.getCurrencyInstance();
// The currency format follows the JVM default locale, so the symbol and separators depend on where
// the program runs.
String priceOut = numberFormatter.format(pName10);
Lpt.printText((leftOffset + leftText), price_topOffset, 2, priceOut);

Lpt.printSmallText((leftOffset + priceoffset),price_topOffset, 10, 10, pName8);
int x=0;
try{
 // Null or non-numeric text throws, and the label then prints without a barcode.
 pEAN13BarCode(Long.parseLong(pName2),(leftOffset + barcodeoffset), bar_oct,80,"N","Y","N");
}
catch(Exception ex)
{
	// no barcode is printed when the code isn't a valid number
}


java.util.Calendar inclD = Calendar.getInstance();
// Date.getMonth counts from 0 like Calendar.MONTH, so 1 is added; in December this prints 12.
int m = inclD.getTime().getMonth();
m=m+1;
monthStr = new Integer(m).toString();
Lpt.printText((leftOffset + payoffset), labelcountoffset, 3, monthStr);


/*end print */

	Lpt.printLabels(1);
	// Reset after every label because each pass sends its own label, so close finds nothing
	// pending.
	labelCount = 0;
			}
	
	
		return true;
	}
		
		
		public String trimString(String prnStr, int size){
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

		/**
		 * Writes a ZPL EAN-13 field straight to the printer. ^FO at pWidth,pHeight sets the field
		 * position, ^BY2 sets the module width, and ^BE takes pUValue as its orientation, then the
		 * bar height and the readable and above-text flags. ^FD then carries the data, so pCode
		 * 1234567 is sent as 000001234567. Any exception raised while writing is caught and
		 * dropped, so printLabel goes on to the month text.
		 */
		public void pEAN13BarCode(long pCode, int pWidth, int pHeight, int pLabelHeight,
			String pUValue, String pReadable, String pAboveText)
				    {
			  String pWidthStr=new String(new Integer(pWidth).toString());
			  String pHeightStr=new String(new Integer(pHeight).toString());
			  String pLabelHeightStr=new String(new Integer(pLabelHeight).toString());

				  try
			   {
				   Lpt.pString("^XA^FO");
				   Lpt.pString(pWidthStr+",");
				   Lpt.pString(pHeightStr);
				   Lpt.pString("^BY2");
				   Lpt.pCrLf();
				   Lpt.pString("^BE"+pUValue+",");
				   Lpt.pString(pLabelHeightStr);
				   Lpt.pString(","+pReadable+","+pAboveText);
				   Lpt.pCrLf();
				   Lpt.pString("^FD");
				   // ^BE takes 12 data digits and adds the check digit itself, so the code is
				   // zero-padded to width 12.
				   Lpt.pString(String.format(java.util.Locale.ROOT, "%012d", pCode));
				   Lpt.pString("^FS");
				   Lpt.pCrLf();
				  }
				catch(Exception ex)
				  {

				  }

			    }

}
