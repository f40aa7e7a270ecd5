/*
 * Prints one 2-by-1 product label for each requested copy through a ZebraIILpt connection, and
 * each label is started and sent on its own. setPort stores the connection settings, open builds
 * Lpt from them, printLabel draws and sends the labels, and close shuts the connection and clears
 * Lpt. Fields sit at fixed dot positions, with a barcode built from pName0 and a prefixed value
 * built from pName26.
 */
package com.teldelix.drivers;

import com.qualavan.util.ZebraIILpt;

import java.sql.Date;

public class ZebraZ4M2by1Labels extends AbstractPrintLabels{
	 ZebraIILpt Lpt=null;
	  	int labelCount=0;
	  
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
				


           // Each pass starts, draws and sends one complete label, so numLabels is the number of
           // labels printed; zero or a negative value prints nothing and the method still returns
           // true.
           for(int i=0;i<numLabels;i++) 
			{
				
			int leftOffset=0; 
			//set label leftmargin
		
		Lpt.startLabel();

String s =pName0;
// pName0 must parse as a decimal int; any other text throws NumberFormatException out of the
// method after startLabel has already run for that label.
Integer n = new Integer(s);
int num = n.intValue();

	int leftText = 10;
int barcodeoffset=40; 
int priceoffset=200;
int strToffset=300     ;
int richard_barcodeoffset = 230; 
	int itemOffset=5;
int bar_oct=45;
int payoffset=100;
int labelcountoffset=70;
int payoffsetY2 = 160;
int payoffsetY3 = 185;
int offset = 80;
int offsetRp = 115; 

// ^PW sets the print width to 1120 dots before any field is placed.
Lpt.pString("^PW1120");
 
 Lpt.printText(leftOffset + leftText, itemOffset, 0,pName3);
 
Lpt.printText(leftOffset + priceoffset, itemOffset, 0, pName5);

Lpt.printText(leftOffset + priceoffset, bar_oct, 0, pName7);
Lpt.printText(leftOffset + priceoffset, offset, 1, pName8);
Lpt.printText(leftOffset + strToffset, offset, 1, pName9);
// pName26 is printed with a leading 9 added by hideString; a null value prints as 90.
Lpt.printText(leftOffset + richard_barcodeoffset, offsetRp, 0,hideString(pName26));


// The barcode goes at x 40, y 45, the same y as the pName7 text to its right at x 200.
Lpt.pBarCode(num, leftOffset + barcodeoffset, bar_oct,3,80);

Lpt.printSpecialText("B",(leftOffset+leftText), payoffsetY2, 10, 10,pName11);


Lpt.printSpecialText("B",(leftOffset+leftText), payoffsetY3, 10, 10, pName6);


/*end print */

Lpt.printLabels(1);
			}
	
	
		return true;
		}

		String filler="9";
		// prefixes the trimmed value with the filler digit
		String hideString(String pr1){
			if(pr1==null) pr1="0";
			String s2= pr1.trim();
			return filler+s2;
		}

}
