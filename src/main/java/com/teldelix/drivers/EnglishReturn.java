/*
 * Prints a customer return slip on an Epson printer through EpsonLpt. printHeader opens a fresh
 * printer connection from the setPort settings and prints the store details, ticket, employee and
 * date, any non-empty client lines, and a reprint banner when setCopy was called. printDetail then
 * prints each returned item with its line total and a discount percentage. printFooter prints the
 * subtotal, tax and total as passed in, the two messages and a closing line, then closes the
 * connection. The header must run first because it creates Lpt, which the later calls use.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class EnglishReturn extends AbstractPrintInvoice{
	
	/**
	 * The commport connection flag
	 */
	boolean CommFlag = false;
	/**
	 * the COMM port number
	 */
	int portNum = 1;
	/**
	 * The COMM port speed
	 */
	int speed = 9600;
	/**
	 * The printer driver
	 */	
	EpsonLpt Lpt;
	
	/**
	 * Sets the communication port information
	 * @param CommFlag true for comm connections, false for parallel
	 * @param portNum the COMM port number
	 * @param speed the COMM port speed to be used
	 * @param portAddress the parallel port address
	 */
	public void setPort(boolean CommFlag,int portNum,int speed,String portAddress){
		// The values are only stored here and are used when the next printHeader creates a new
		// EpsonLpt.
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;	
	}
	
	//	print parameters
	int leftMargin = 0;
	int NumMargin = 15;	
	
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;

	/**
	 * Copies of the latest detail and footer arguments, overwritten on each call.
	 */
	double extPriceNum;
	double netexempt;
	double nettaxed;
	String numberitems;
	double subtotal;
	double total ;
	double vat ;
	double globaldisc;
	int paymentType ;
	double amountGiven;
	double changeGiven;
	String message1 ;
	String message2 ;
	String notes ;

	
/**
 * AbstractPrintInvoice interface.
 */	
 public boolean printHeader(String client, String clientLine2, String clientLabel2, String clientLine3, String clientLine4,
								String clientLabel5, String clientLine5, String line8, String line9,
								int invoiceType, Date date, String ticket, String invoicesID, String line14, String location,
								String storeName, String line17, String reference, String line19, Time time, String line21,
								String line22, String status, String line24, String line25, String line26, String line27, 
								String line28, String line29, String line30, String line31, String line32, String line33, 
								String line34, String line35, String line36, String line37, String line38, String line39, 
								String line40, String line41, String line42, String line43, 
								double numberLines, double netTaxed, double netExempt, double totalNet, Date dueDate, 
								String line49, String line50, String line51,String line52,String line53){	

		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;	
		// Closes a connection left open by a slip whose footer was never printed before opening a
		// new one.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);	
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();	
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(storeName,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(status,39);
		String city = new String(line25+" "+line26+" "+line27);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(city,39);
		Lpt.pCrLf();
		Lpt.pString(line22,20);
		Lpt.pCrLf();
		Lpt.pString(line30,20);
		Lpt.pString(line29,19);
		
		Lpt.pCrLf();
		Lpt.pCenterString("Customer Return Copy",39);
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("Store : "+location,19);
		Lpt.pString("Ticket: "+ticket,22);	
		Lpt.pCrLf();

		Lpt.pString("Emp.: "+reference,32);	
		Lpt.pCrLf();		
		// Indents the date by 15 columns and prints it 24 wide, so it ends at column 39 like the
		// centred lines.
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pDate(date,24);		
		
		Lpt.pCrLf();
	
		// Each client block prints only when the string tested is longer than one character, so
		// empty or one-character values add no line.
		if (client.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(client,40);			
		}
		if (clientLine2.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(clientLabel2,15);
			Lpt.pString(clientLine2,25);			
		}
		if (clientLine3.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(clientLine3,40);			
		}
		if (clientLine4.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(clientLine4,40);			
		}		
		if (clientLabel5.length() > 1){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(clientLabel5,15);
			Lpt.pString(clientLine5,25);			
		}
		
		// The banner shows only on the slip printed right after setCopy, because printFooter
		// clears copyFlag.
		if (copyFlag){
			Lpt.pCrLf();				
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
		}		
		
		Lpt.pCrLf();
		detailCount = 0;		
		return true;
	}	
	
  public boolean printDetail( String quantity, String description, String line3, 
														String partNumber, String invPrice, String invoiceId, String item, 
														String line8, double unitPrice, double netPrice, double lineTax,
														double extPriceNum, String line13, String line14, String line15, 
														String line16,String line17, String line18, double line19, 
														String qtyOrdered, String line21, String unit ){
		
		// The quantity must parse as a whole number, or NumberFormatException is thrown before
		// anything prints.
		int qty = new Integer(quantity).intValue();
		double taxRate = 0;		// not used
		double totalPrice = 0;
		double unitCost = 0;
		double markupRate = 0;
		
		// With unitPrice 10.00 and netPrice 8.00 the rate is (10 - 8) / 10 = 0.20, while a zero
		// unit price skips the division and leaves the rate at 0.
		unitCost = netPrice;
		// The line total uses the list unit price, not the net price; for example 2 at 10.00 gives
		// 20.00.
		totalPrice = qty*unitPrice;
		// discount of the net price relative to the unit price
		if (unitPrice!=0)
			markupRate = (unitPrice-unitCost)/unitPrice;
		
		taxRate = lineTax;
		this.extPriceNum = extPriceNum;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// A 24-character blank field plus one space puts the QTY heading at column 26, above the
		// quantity field of the item row below.
		Lpt.pString(" ",24);
		Lpt.pSpace(1);
		Lpt.pString("QTY",4);		
		Lpt.pCrLf();		

		// The item row fields and gaps fill 39 columns: part 10, invoice 8, item 4, quantity 4 and
		// price 9.
		Lpt.pString(partNumber,10);
		Lpt.pSpace(1);
		Lpt.pString(invoiceId,8);
		Lpt.pSpace(1);
		Lpt.pString(item,4);
		Lpt.pSpace(1);	
		Lpt.pString(quantity,4);
		Lpt.pSpace(1);
		Lpt.pCurrency(totalPrice,9);		
		
		// The DISC line prints only for a positive rate, so a net price equal to or above the unit
		// price shows none.
		if (markupRate>0){
			Lpt.pCrLf();
			Lpt.pSpace(29);
			Lpt.pString("DISC",4);
			Lpt.pSpace(1);
			Lpt.pPercent(markupRate,5);
		}

		Lpt.pCrLf();
		Lpt.pCrLf();
		return true;
	}
		
 /**
  * Accepts payment details, prints nothing and returns true.
  */
 public boolean printPayDetail(double line1, double line2, int line3, 
							String line4, int line5, int line6, 
							String line7,String line8, String line9){	
		return true;
	}
		
 public boolean printFooter( double netexempt, double nettaxed, String numberitems, double subtotal, double total,double vat,double globaldisc,
									int paymentType,double amountGiven,double changeGiven,String message1,String message2,String notes,double dueAmount,String line47,double paidTotal){
 	 								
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
	this.message1=message1;

	this.message2 = message2;
	this.notes = notes;									 		
	// A 19-column indent makes the 10-wide label and the 10-wide amount end at column 39.
	subsMargin = 19;	
	Lpt.pCrLf();	
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Subtotal: ",10); 
	Lpt.pCurrency(subtotal,10);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Tax     : ",10); 
	Lpt.pCurrency(vat,10);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("Total   : ",10); 
	Lpt.pCurrency(total,10);
	Lpt.pCrLf();
	// Each message prints only when non-empty, on its own line centred in 39 columns.
	if (message1.length()>0){
		Lpt.pCrLf();
		Lpt.pCenterString(message1,39);
	}
	if (message2.length()>0){
		Lpt.pCrLf();
		Lpt.pCenterString(message2,39);
	}
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCenterString("Thank you for shopping at Sample Store",39);
	Lpt.pCrLf();
	
	// Feeds eleven blank lines, then closes the connection and drops Lpt, so the next slip must
	// start with printHeader.
	int feedLines = 11;
	for (int i=0; i<feedLines; i++)
		Lpt.pCrLf();	
	//	print Cleanup	
	Lpt.closeIt();
	Lpt = null;
	// Clearing the flag limits the reprint banner to the one slip after setCopy.
	copyFlag = false;
	return true;
	}
	
	public int getNumberOfLines(){
		// A fixed count that does not depend on how many details were printed.
		return 20;	
	}
	
	boolean copyFlag = false;
	public void setCopy(){
		copyFlag = true;	
	}
	
	/**
	 * Does nothing, since printFooter already closes the connection.
	 */
	public void endPrint(){
		
	}
}
