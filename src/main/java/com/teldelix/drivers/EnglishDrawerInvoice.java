/*
 * Prints a customer receipt on a line printer and can open the cash drawer, one call sequence per
 * sale. printHeader opens a fresh EpsonLpt connection from the port settings and prints the store
 * header. printDetail then prints each item, and printFooter prints the totals and stores them in
 * fields. printPayDetail reads the cash amounts that printFooter stored, so for cash it must come
 * after printFooter. endPrint closes and clears the connection, so the next receipt has to start
 * with printHeader again.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class EnglishDrawerInvoice extends AbstractPrintInvoice {
	/**
	 * These port settings are read only when printHeader builds its EpsonLpt, so a change made by
	 * setPort applies from the next receipt on.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	
	public void setPort(boolean commflag, int portnum, int speed, String slit) {
		CommFlag = commflag;
		this.portNum = portnum;
		this.speed = speed;		
	}
	int leftMargin=0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines=24;
	int detailCount=0;
	int subsMargin = 15;
	EpsonLpt Lpt;
	double extPriceNum;

	
	public boolean printHeader(
									String companyName,
									String companyAddress,
									String companyPhone,
									String propSteet,
									String propcity,
									String propstate,
									String companyPrefix,
									String companyFax,
									String companyEmail,
									int invoiceType,
									Date dateOfSale,
									String printerSlip,
									String invoicesID,
									String storeID,
									String storeName,
									String storeBannerName, 
									String stationID, 
									String addrFooterLine1,
									String addrFooterLine2, 
									Time timeOfSale,
									String styleNumber, 
									String saleStoreName, 
									String storeAddress,
									String storeCity,
									String storePrefix,
									String openStoreName,
									String storePhone,
									String customerFirst,
									String customerLast, 
									String headLine3,
									String headLine4,
									String customerHouseNumber,
									String styleTypeCode,
									String saleStreetName, 
									String saleCity, 
									String saleState,
									String hoursOpen,
									String dowFrom, 
									String dowTo, 
									String advertiseMessage,
									String corpHeader,
									String storeHeader, 
									String moonName, 
	
									double commission, 
									double conRate, 
									double conAmount,
									double manager,
									Date closingTime,
									String cashier, 
									String techCode, 
									String salesID,
									String cashierID,
									String saleFlags) {

		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;
		// Closes a connection left open by a receipt that never reached endPrint before a new one
		// is opened on the same port.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// skip three lines
		leftMargin=0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		// Put required header
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeBannerName,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeAddress,39);
	
		// Builds the third header line from the store prefix, the store name and the phone number.
		String ownerLastFirst = new String(storePrefix+" "+openStoreName+storePhone);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(ownerLastFirst,39);
		
		Lpt.pCrLf();
		Lpt.pCenterString(headLine3,39);
		
		// Title Line .............................................................
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString(printerSlip,39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// Date, station and style code go in three 13-character columns, which together fill the
		// 39-character width used for the centered lines.
		Lpt.pShortDate(dateOfSale, 13);
		Lpt.pString(" "+stationID,13);
		Lpt.pString(" "+styleTypeCode,13);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Customer Receipt Copy",39);
		// copyFlag is set by setCopy and cleared at the end of printFooter, so the reprint banner
		// appears on one receipt only.
		if(copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}
		Lpt.pCrLf();
		detailCount=0;
		
		return true;
	}


	public boolean printDetail(
				String quant,  					// 4
				String itemNumber,
				String wholePrice,
				String theStyleID,		// 10
				String remarks,
				String sizeCode, 				// 8
				String colorCode,				// 4
				String styleFlags,
				double netPrice,
				double unitNetPrice,
				double percents,
				double extPrice,
				String description,			//24
				String saleFlags,
				String comments,
				String tech,
				String ordered,
				String serialNumber,
				double localPrice,
				String salesman, 
				String skuCode, 
				String devUsage) {
			
		// A quantity that is not an integer throws NumberFormatException before any line is
		// printed for this item.
		int		iQuant=(new Integer(quant)).intValue();
		// Example: quantity 2 at netPrice 10.00 prints 20.00 in the price column.
		double	grossRetailPrice = (double)iQuant * netPrice;  

		// discount rate of the unit net price against the list price
		double	percent=0.0;
			// Example: netPrice 20.00 and unitNetPrice 15.00 give 0.25. A zero netPrice leaves the
			// rate at 0, which avoids dividing by zero and prints no discount line.
			if(netPrice!=0.0)
				percent = (netPrice-unitNetPrice)/netPrice;

        extPriceNum=extPrice;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(description,24);
		Lpt.pSpace(1);
		Lpt.pString("QTY",4);
		Lpt.pCrLf();
		// Widths 10+1+8+1+4+1+4+1+9 add up to 39, the receipt width.
		Lpt.pString(theStyleID,10);
		Lpt.pSpace(1);
		Lpt.pString(sizeCode,8);
		Lpt.pSpace(1);
		Lpt.pString(colorCode,4);

		Lpt.pSpace(1);
		Lpt.pString(quant,4);
		Lpt.pSpace(1);
		Lpt.pCurrency(grossRetailPrice,9);
	
          // The discount line appears only when the unit price is below netPrice. Its 29 spaces
          // plus 4+1+5 characters also end at column 39.
          if(percent >0.0) {
		Lpt.pCrLf();
		Lpt.pSpace(29);
		Lpt.pString("DISC",4);
		Lpt.pSpace(1);
		Lpt.pPercent(percent, 5);
		  }
		Lpt.pCrLf();
		Lpt.pCrLf();
		return true;
	}


double vat;
public boolean printFooter(
							double netexempt,
							double nettaxed,
							String numberitems,
							double subtotal,
							double total,
							double vat,
							double globaldisc,
							int paymentType,
							double amountGiven,
							double changeGiven,
							String message1,
							String message2,
							String notes,
							double couponAmount,
							String couponNumber,
							double commission
							) {
						
		// Kept in fields because printPayDetail later prints amountGiven and changeGiven from here
		// rather than from its own arguments.
		this.netexempt = netexempt;
		this.nettaxed = nettaxed;
		this.numberitems = numberitems;
		this.subtotal = subtotal;
		this.total = total;
		this.vat = vat;		
		this.globaldisc = globaldisc;
		this.paymentType = paymentType;
		this.amountGiven = amountGiven;
		this.changeGiven = changeGiven;
		this.message1 = message1;
		this.message2 = message2;
		this.notes = notes;
		// A 19-space indent, a 10-character label and a 10-character amount line the totals up
		// against the 39-character right edge.
		subsMargin=19;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Subtotal: ",10);
		Lpt.pCurrency(subtotal, 10);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Tax     : ",10);
		Lpt.pCurrency(vat, 10);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("Total   : ",10);
		Lpt.pCurrency(total, 10);

		Lpt.pCrLf();
		// An empty message prints nothing, not even a blank line.
		if(this.message1.length()>0) {
			Lpt.pCrLf();
			Lpt.pCenterString(this.message1,39);
			}
		if(this.message2.length()>0) {
			Lpt.pCrLf();
			Lpt.pCenterString(this.message2,39);
			}
		
	// The drawer is opened only for payment types 0 and 1. Any other type prints the receipt
	// without opening it.
	if(paymentType == 0 || paymentType == 1)
		openDrawer();
		
	Lpt.pCrLf();
	
	
		// Resets the reprint banner, so a later receipt shows it only if setCopy is called again.
		copyFlag=false;

		return true;	
	}
		
	/**
	 * Ends with 12 line feeds in total, then closes the printer and sets it to null. Any print
	 * call made before the next printHeader would then dereference null.
	 */
	public void endPrint() {
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at Emphasis", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchange", 39);
		int i=0;
		int k=11;
		for(i=0; i< k; i++)
			Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt=null;
	}
  /**
   * Returns a fixed 20 and does not depend on detailLines or detailCount.
   */
  public  int getNumberOfLines() {
  	return 20;
  }
  
	public boolean printPayDetail(double 	tender,
											double	totalTend,
											int	code,
											String cardCode,
											int	cardCodeNum,
											int	creditCount,
											String	payOne,
											String	payTwo,
											String	payThree) {

	Lpt.pCrLf();
	// Code 1 prints cash. Each heading is 13 wide, and each value is a space plus 12 characters,
	// so the values sit under their headings.
	if(code==1) {
	    	Lpt.pCrLf();
		Lpt.pString("CASH",13);
		Lpt.pString("CHANGE",13);
		Lpt.pString("TOTAL PAID",13);
		
		Lpt.pCrLf();
	    	Lpt.pSpace(1);
		Lpt.pCurrency(amountGiven,12);
	    	Lpt.pSpace(1);
		Lpt.pCurrency(changeGiven,12);
	    	Lpt.pSpace(1);
		Lpt.pCurrency(tender,12);
		
	  }
	// Code 2 prints payTwo and a shortened form of payThree.
	if(code==2) {
	    	Lpt.pCrLf();
		Lpt.pString("CREDIT CARD",13);
		Lpt.pString("NUMBER",13);
		Lpt.pString("TOTAL PAID",13);
		
		Lpt.pCrLf();
	    	Lpt.pSpace(1);
		Lpt.pString(payTwo,12);
	    	Lpt.pSpace(1);
		// print only the last four digits of the card number
		String y = payThree;
		// Example: "123456789" has length 9, so start is 5 and "6789" is printed. A value of five
		// characters or fewer is printed whole.
		if(y.length()>5) {
			int start = y.length()-4;
			y=y.substring(start,y.length());
		  }	
		Lpt.pString(y,12);
	    	Lpt.pSpace(1);
		Lpt.pCurrency(tender,12);
		
					
	  }
	// Code 3 prints payTwo and payThree as they are. Any other code prints only the leading line
	// feed.
	if(code==3) {
	    	Lpt.pCrLf();
		Lpt.pString("CHECK",13);
		Lpt.pString("NUMBER",13);
		Lpt.pString("TOTAL PAID",13);
		
		Lpt.pCrLf();
	    	Lpt.pSpace(1);
		Lpt.pString(payTwo,12);
	    	Lpt.pSpace(1);
		Lpt.pString(payThree,12);
	    	Lpt.pSpace(1);
		Lpt.pCurrency(tender,12);
  }

		return true;
	}

   String message1;
   String message2;
   
	double amountGiven;
	double changeGiven;

	String notes;

	double netexempt;
	double nettaxed;
	double total;
	double globaldisc;

	String numberitems;
	double subtotal;
	int    paymentType;

	boolean copyFlag=false;
	public void setCopy() {
		copyFlag=true;
	}

/**
 * Sends ESC p with its pin and pulse parameters as a five-character string. All bytes are ASCII,
 * so the default charset keeps them.
 * A failure is swallowed so the receipt still prints.
 */
public void openDrawer() {
	// ESC p: cash drawer kick command
	byte[] k = new byte[5];
	k[0]=0x1b;
	k[1]=0x70;
	k[2]=0x00;
	k[3]=0x19;
	k[4]=0x78;
	try {
		Lpt.pString(new String(k),5);
	    } 
	    catch (Exception e) {}
	}
}
