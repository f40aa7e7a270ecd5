/*
 * Prints a rat-tail price label through a ZebraIILpt connection and has the printer repeat it.
 * printLabel draws the layout once and passes numLabels to Lpt.printLabels, so every copy is
 * identical. setPort and open must come first, and close shuts the connection and clears Lpt. The
 * layout holds three description lines, the pName0 text, the month number, two vertical copies of
 * the price and a small barcode.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;

public class ZebraZ4MRatTailLabels extends AbstractPrintLabels{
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
			

		// All x positions are measured from this fixed 0 because the label is a single column.
		int leftOffset=0; //set label leftmargin

String s =pName0;
// pName0 must parse as a decimal int for the barcode; other text throws NumberFormatException
// before startLabel is called.
Integer n = new Integer(s);
int num = n.intValue();

int leftText=13;
int barCode_leftText=40;
int barcodeoffset=270;
int event_leftText=350; 
int priceoffset=150; 
int strToffset2=200; 
int strToffset=100; 

int name_topOffset=15; 
int line2_topOffset=35;
int line3_topOffset=55;
int offset=75;
int barCode_topOffsetY=25;

Lpt.startLabel();

/*print */
pName4 = trimString(pName4,13);
// All three text lines are cut to 13 characters, and trimString turns a null value into a single
// space.
pName3 = trimString(pName3,13);
pName7 = trimString(pName7,13);

Lpt.pString("^PW1120");

 Lpt.printSpecialText("B",(leftOffset + leftText), name_topOffset, 10, 10, pName4);
 Lpt.printSpecialText("B",(leftOffset + leftText), line2_topOffset, 10, 10, pName3);
 Lpt.printSpecialText("B",(leftOffset + leftText), line3_topOffset, 10, 10, pName7);

 // pName0 appears here as readable text and is also encoded in the barcode at x 270.
 Lpt.printSpecialText("B",(leftOffset + leftText), offset, 10, 10,pName0);// Barcodeno
 
 java.util.Calendar cal = Calendar.getInstance();
 // Calendar.MONTH is zero-based, so the 1 added next turns July's 6 into 7.
 int m = cal.get(Calendar.MONTH);
 
 m = m + 1;
 
 monthStr = new Integer(m).toString();
 
 // Only the month number is printed, at x 100 on the same row as the pName0 text.
 Lpt.printSmallText((leftOffset +strToffset), offset, 10, 10,monthStr );// date

 NumberFormat numberFormatter;
 numberFormatter = NumberFormat.getCurrencyInstance();
 String priceOut = numberFormatter.format(pName10);
 // The same formatted price is printed twice in vertical text, at x 150 and x 200, both starting
 // at the name row.
 Lpt.printVertText(leftOffset + priceoffset, name_topOffset, 10,10, priceOut);
 Lpt.printVertText(leftOffset + strToffset2, name_topOffset, 10,10, priceOut);
 
 // The small barcode sits at x 270, y 25, to the right of both price columns.
 Lpt.pSmallBarCode(num, leftOffset + barcodeoffset, barCode_topOffsetY,0,60);

// numLabels is passed on unchanged as the copy count, because the layout is built only once.
Lpt.printLabels(numLabels);//prints the requested number of labels

return true;
}
	
	
	/**
	 * A null value becomes a single space; text longer than size is cut to its first size
	 * characters.
	 */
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

}
