/*
 * Prints shelf labels three across on a Zebra printer through a ZebraIILpt connection, showing
 * each price with 15% VAT removed. Callers set the port with setPort, then call open, then make
 * one or more printLabel calls, then call close. open must run before printLabel because every
 * drawing call goes through Lpt. labelCount is kept across calls, so several printLabel calls can
 * fill one row of three, and close sends any part-filled row before it shuts the connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.Calendar;

public class ZebraT402ThreeWideLabels_15VAT extends AbstractPrintLabels{
	/**
	 * Created by open and set back to null by close; printLabel and close both need it to be set.
	 */
	ZebraIILpt Lpt=null;
  	/**
  	 * Counts the labels placed in the current row, from 0 to 3; it returns to 0 when a full row is
  	 * sent or when close runs.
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
	  	// A row holding one or two labels has been started but not yet sent, so it is printed here
	  	// rather than lost.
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
			double pName25,String pName26,String pName27, String pName28,String pName29,String pName30
		){
			

		int leftOffsetw1=50; //set label leftmargin
		int leftOffsetw2=300;
		int leftOffsetw3=550;
		// price excluding 15% VAT
		double excl = 0;
		// pName10 is taken as the VAT-inclusive price; for example 11.50 / 1.15 gives 10.00, which
		// is the amount the label shows.
		excl=pName10/1.15;

			for(int i=0;i<numLabels;i++) 
			{
				int leftOffset=0;

String s =pName0;
// pName0 must be a decimal integer string; any other text, including null, throws
// NumberFormatException out of printLabel. Its value becomes the barcode number.
Integer n = new Integer(s);
labelCount++;
          

// Only the first label of a row starts a new label format; the second and third labels are drawn
// into that same format at x offsets 300 and 550.
if (labelCount == 1) {
	leftOffset = leftOffsetw1; 
	Lpt.startLabel();
} else if (labelCount == 2) {
	leftOffset = leftOffsetw2; 
} else if (labelCount == 3) {
	leftOffset = leftOffsetw3; 
}

int num = n.intValue();

	int leftText=13;
	int barcodeoffset=40;
	int price_leftOffset=150; 
	int sale_leftOffset=200; 
	int name_topOffset=30;
	int name_topOffset2=50;
	int price_topOffset=70;
	int barcode_topOffset=100;
	int expiry_topOffset=115;

// The description lines are cut to 20 characters so they stay inside the 250-wide column between
// label offsets.
pName4=trimString(pName4,20);
pName3=trimString(pName3,20);
pName7=trimString(pName7,9);


/// Print first line of Descriptions
Lpt.printSpecialText("D",(leftOffset+leftText), name_topOffset, 10, 10,pName4);
/// Print Second line of Descriptions
Lpt.printSpecialText("D",(leftOffset+leftText), name_topOffset2, 10, 10,pName3);

/// Printing Excl price

NumberFormat numberFormatter;
numberFormatter = NumberFormat.getCurrencyInstance();
// Uses the currency format of the JVM default locale, so the symbol and decimal separator follow
// that locale.
String priceOut = numberFormatter.format(excl);
Lpt.printSpecialText("D",(leftOffset+leftText), price_topOffset, 10, 10, priceOut);
// The raw pName0 text is printed on the price row, at x 150 from the label's left edge.
Lpt.printSpecialText("D",(leftOffset+price_leftOffset), price_topOffset, 10, 10, pName0);


/// Printing bar code
	Lpt.pBarCode(num, leftOffset+barcodeoffset , barcode_topOffset , 5 ,65);
	
	java.util.Calendar cal = Calendar.getInstance();
	int m = cal.get(Calendar.MONTH);
	// Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
	m= m + 1;
	
	monthStr = new Integer(m).toString();

// After the third label the row is sent and the counter resets, so the next label starts a new row
// at offset 50.
if (labelCount == 3) {
	Lpt.printLabels(1);//prints 3 labels side by side
	labelCount = 0;
}


  }
        return true;
	}

	/*To ensure printed strings don't exceed a certain length  */
	public String trimString(String prnStr, int size){
	  // A null value becomes a single space so the printer still receives a field; longer text
	  // keeps only its first size characters, so 25 characters with size 20 keep the first 20.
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
