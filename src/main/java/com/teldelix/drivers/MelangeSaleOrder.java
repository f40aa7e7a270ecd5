/*
 * Prints a layaway receipt on a line printer through EpsonLpt, with most text laid out in 39- or
 * 40-column fields. The caller sets the port with setPort, then calls printHeader, printDetail
 * once per item, printPayDetail, printFooter and finally endPrint. printHeader opens the Lpt
 * connection and endPrint closes it and sets it to null, so the other print methods throw a
 * NullPointerException if called before a header or after endPrint. setCopy sets copyFlag so the
 * next header prints a reprint banner, and printFooter clears it again.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class MelangeSaleOrder extends AbstractPrintSaleOrder {
	
	boolean CommFlag=false;
	int    portNum=1;
	int    speed=9600;
	/**
	 * The stored values are read only when printHeader builds a new EpsonLpt, so a change here
	 * applies from the next receipt on; FW is not stored.
	 */
	public void setPort(boolean CF,int Pnum,int Speed,String FW){
		CommFlag=CF;
		portNum=Pnum;
		speed=Speed;
	}
	
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin=15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;
	
	public boolean printHeader(String term,
							   String cashOut,
							   String phone,
							   String phoneOut,
						       String custKey,
							   String custOut,
							   String taxCode,
							   String tableKey,
							   String headerLine1,
							   String headerLine2,
							   int dineType,
							   Date invoiceDate,
							   String title,
							   String key,
							   String clerkID,
							   String clerkOut,
							   String Address1,
							   String Address2,
							   String Address3,
							   String Address4,
							   Time saleTimeNow,
							   String CardTrxIdx,
							   String CardSpaceA,
							   String CardHolder,
							   String CardApproCode,
							   String City,
							   String State,
							   String Zip,
							   String CardRefX,
							   String CardSpaceB,
							   String CardRespondCode,
							   String InvAddress1,
							   String InvAddress2,
							   String InvAddress3,
							   String InvAddress4,
							   String InvAddress5,
							   String InvName,
						 	   String InvID,
						 	   String InvReason,
						 	   String InvSign,
						 	   String InvExtra1,
						 	   String InvExtra2
						 	   ){
		
	invoicesID = key;
	invoiceType = dineType;
	// Closes a connection left open by a header that had no matching endPrint, so each receipt
	// starts on a fresh connection.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag,portNum,speed);
	leftMargin = 0;
	Lpt.pCrLf();
	Lpt.pCrLf();
	NumMargin=15;
	
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(Address1,39);
	
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(CardHolder,39);
	// Zip is appended right after State with no separator, so "Springfield", "IL", "62701" prints
	// as "Springfield IL62701".
	String CityState = new String((new StringBuffer()).append(City).
										  append(" ").
										  append(State).
										  append(Zip).toString());
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(CityState,39);
	Lpt.pCrLf();
	Lpt.pCenterString(CardRespondCode,39);
	Lpt.pCrLf();
	Lpt.pCenterString(InvAddress2,39);
	
	Lpt.pCrLf();
	Lpt.pCrLf();
	
	Lpt.pCenterString(title,39);
	Lpt.pCrLf();
	Lpt.pCrLf();
	
	// Date and Address2 share one line in two 13-column fields.
	Lpt.pShortDate(invoiceDate,13);
	Lpt.pString(new StringBuffer(" ").append(Address2).toString(),13);
	
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("L A Y   A W A Y",39);
	Lpt.pCrLf();
		// Each optional line prints only when its gating value has more than one character, so an
		// empty or single-character value skips the whole line. For phone and taxCode, that gating
		// value also decides whether the paired label or value (phoneOut, tableKey) is printed.
		if(cashOut.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(cashOut,40);
		}
		if(phone.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(phoneOut,15);
			Lpt.pString(phone,25);
		}
		if(custKey.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(custKey,40);
		}
		if(custOut.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(custOut,40);
		}
		if(taxCode.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(taxCode,15);
			Lpt.pString(tableKey,25);
		}
	
		// copyFlag stays true until printFooter clears it, so only the receipt that follows a
		// setCopy call shows the banner.
		if (copyFlag){
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}
	Lpt.pCrLf();
	detailCount = 0;
	
	return true;
	}
		

	public boolean printDetail(String quant,
							   String code,
							   String listPriceStr,
							   String TaxCode,
							   String Discount,
							   String netPriceStr,
							   String footNote,
							   String UPCcode,
							   double discountPercent,
							   double netPrice,
							   double totalDiscount,
							   double extPriceNum,
							   String descrip,
							   String line1,
							   String descrip2,
							   String weight,
							   String weightPrice,
							   String comment,
							   String upperCase,
							   String mailingPrice,
							   double weightValue,
							   String dimension){
	
	// quant must be a decimal integer string, otherwise the Integer constructor throws a
	// NumberFormatException and nothing is printed for this item.
	int quantity = (new Integer(quant)).intValue();
	double discount;
	// netPrice is treated as the discounted unit price and discountPercent as the undiscounted
	// one. For example, discountPercent 20.00, netPrice 15.00 and quant "2" give totalListPrice
	// 40.00 and discount (20-15)/20 = 0.25.
	double listPrice = netPrice;
	double netPricetmp = discountPercent;
	double totalListPrice = netPricetmp * quantity;
	double extListPrice;
	// discount as a fraction of the undiscounted price
	if (netPricetmp != 0.0)
		discount =  ((netPricetmp-listPrice)/netPricetmp);
	else
		discount = 0.0;
	extListPrice = totalListPrice;
	// The parameter shadows the field of the same name, so this. is needed to store it.
	this.extPriceNum = extPriceNum;

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(descrip, 24);
	Lpt.pSpace(1);
	Lpt.pString("QTY",4);
	Lpt.pCrLf();
	Lpt.pString(TaxCode, 10);
	Lpt.pSpace(1);
	Lpt.pString(netPriceStr,8);
	Lpt.pSpace(1);
	Lpt.pString(footNote,4);
	Lpt.pSpace(1);
	Lpt.pString(quant,4);
	Lpt.pSpace(1);
	// The extended column shows the undiscounted total (40.00 in the example above), not the
	// extPriceNum argument.
	Lpt.pCurrency(extListPrice,9);
	// A DISC line prints only for a positive fraction. A net price above the list price gives a
	// negative discount, and a zero list price gives zero, so neither prints the line.
	if(discount > 0.0){
		Lpt.pCrLf();
		Lpt.pSpace(29);
		Lpt.pString("DISC",4);
		Lpt.pSpace(1);
		Lpt.pPercent(discount,5);
	}
	Lpt.pCrLf();
	Lpt.pCrLf();
	
	return true;
	}
	
	public boolean printPayDetail(double LAyTotal,
								  double amount,
								  int tender,
								  String cardCode,
								  int termNum,
								  int paidOut,
								  String headerLine1,
								  Date datePaid,
								  String Responce,
								  String Signafure){
		
		// Of the arguments, only datePaid and LAyTotal are printed.
		Lpt.pCrLf();
		Lpt.pString("Date:       Amount Paid",39);
		Lpt.pCrLf();
		Lpt.pDate(datePaid,24);
		Lpt.pCurrency(LAyTotal,14);
		
		return true;
	}
	
	public boolean printFooter(double subTotal,
							   double tax,
							   String units,
							   double itemTotal,
							   double totalDiscount,
							   double TotalDue,
							   double adjAmount,
							   double change,
							   int    taxGroups,
							   double AmountTend,
							   double discPercent,
							   String valueOut,
							   String invoiceID,
							   String dateOut){
		subsMargin = 15;
		Lpt.pCrLf();
		
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin);
		Lpt.pString(units, 4);
		Lpt.pString("Items", 9);
		
		Lpt.pSpace(2);
		// This line prints the totalDiscount argument, not subTotal or itemTotal.
		Lpt.pString("Total    :",9);
		Lpt.pCurrency(totalDiscount, 14);

				Lpt.pCrLf();
				Lpt.pCrLf();
				Lpt.pCrLf();
				
				Lpt.pString("AMOUNT OWED: ", 18);
				Lpt.pCurrency(TotalDue,20);
				
				// Unlike the header's checks, these lines print for any non-empty value.
				if(valueOut.length() > 0){
					Lpt.pCrLf();
					Lpt.pCenterString(valueOut,40);
				}
				if(invoiceID.length() > 0){
					Lpt.pCrLf();
					Lpt.pCenterString(invoiceID,40);
				}
				
				int    termLines = 2;
				for (int lcv = 0;(lcv < (termLines));lcv++){
					Lpt.pCrLf();
				}	
			 
		// Resetting the flag here keeps the reprint banner off the next receipt unless setCopy is
		// called again.
		copyFlag=false;
		
		return true;
	}
	
	public void endPrint(){
			Lpt.pCrLf();
			Lpt.pCenterString("Keep this receipt",39);
			Lpt.pCrLf();
			Lpt.pCenterString("Receipt is required to make",39);
			Lpt.pCrLf();
			Lpt.pCenterString("future layaway payments.",39);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCenterString("Melange",39);
			Lpt.pCrLf();
			Lpt.pCenterString("Be unique...live beautiful",39);
			
			int    termLines = 7;
			for (int lcv = 0;(lcv < (termLines));lcv++){
				Lpt.pCrLf();
			}	
			// Once Lpt is null, the next receipt must begin with printHeader, whose null check
			// then skips the close.
			Lpt.closeIt();
			Lpt = null;
			
			
			System.out.println("endPrint()");
			return;
	}
	
	/**
	 * Returns a fixed 20, independent of the detailLines and detailCount fields.
	 */
	public int getNumberOfLines(){
		return(20);
	}
	
	boolean copyFlag = false;
	
	public void setCopy(){
		copyFlag = true;
	}
	
	/**
	 * Writes a banner to standard output only; nothing is sent through Lpt.
	 */
	public void openDrawer(){
		System.out.println("* * * * * * * * * * * * * *");
		System.out.println("*                         *");
		System.out.println("* O P E N   D R A W E R   *");
		System.out.println("*                         *");
		System.out.println("* * * * * * * * * * * * * *");
	}
	
}
