package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

/**
 * Prints a return receipt on an Epson printer. Calls are expected in the order printHeader,
 * printDetail for each item, printPayDetail, printFooter, endPrint. The printer connection is
 * opened in printHeader and released in endPrint.
 */
public class EternityReturn extends AbstractPrintInvoice  {
	
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;
	
	/**
	 * The device argument is ignored. The new settings take effect only when the next EpsonLpt is
	 * built.
	 */
	public void setPort( boolean bCommFlag, int nPortNum, int nSpeed, String device ) {
		CommFlag = bCommFlag;
		portNum = nPortNum;
		speed = nSpeed;
	}

	int leftMargin = 0;

	int NumMargin =15;

	String invoicesID;
	int invoiceType=0;
	int detailLines =24;
	int detailCount =0;
	int subsMargin =15;
	double totalSavings=0D;

	GregorianCalendar saleDate;
	Date returnDate;
	String storeName;
	double extPriceNum;
	double netexempt;
	double nettaxed;
	String numberitems;
	double subtotal;
	double total;
	double vat;
	double globaldisc;
	int paymentType;
	double amountGiven;
	double changeGiven;
	String message1;
	String message2;
	String notes;


	public boolean printHeader(String sCustomer,String sCustomerID,String sCustIDNum,
																	String sCustAddress,String sCustCity,String sCustState,
																	String sCustZip,String sCustCountry,String sCompanyName,
																	int invoiceType,Date dateCreated,String  sInvoiceNumber,
																	String invoicesID, String sStoreCode, String sEmployeeID,
																	String storeName, String sStoreID, String sRegister,
																	String sCashier,
																	Time saleTime,String sDescript,String sReference,
																	String sAddress,String sAddress2,String sCity,
																	String sState,String sZip,String sCountry,
																	String sFax,String phoneNumber,
																	String sMessage1,String sMessage2,String sSalesPerson,
																	String sWeeklyTotal,String sWeeklyRank,String sMonthlyTotal,
																	String sMonthlyRank,String sNotes1,String sNotes2,
																	String sNotes3,String sNotes4,String sCreditCard,
																	String sFlags,
																	double dOldBalance,
																	double dNewBalance,double dCurrentSales,double dMinimumPayment,
																	Date dateDueBy,
																	String sFilter0,String sFilter1,String sFilter2,String sFilter3, 
																	String sFilter4 ) {

			this.storeName = storeName;
			totalSavings =0;
			this.invoicesID = invoicesID;
			this.invoiceType = invoiceType;

			// A new connection is built for every receipt, and endPrint closes it. Calling
			// printHeader twice without endPrint closes the first connection here.
			if (Lpt != null) Lpt.closeIt();
			Lpt = new EpsonLpt( CommFlag, portNum, speed );

			// Exchanges are accepted until 14 days after the sale date
			saleDate = new GregorianCalendar();
			// A null dateCreated fails here, before anything is printed.
			saleDate.setTime( dateCreated );
			saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
			saleDate.clear(GregorianCalendar.HOUR);
			saleDate.clear(GregorianCalendar.MINUTE);
			saleDate.clear(GregorianCalendar.SECOND);
			saleDate.clear(GregorianCalendar.MILLISECOND);
			// Adding to DAY_OF_MONTH rolls over month and year ends. For example, a sale on 25
			// January gives 8 February.
			saleDate.add(GregorianCalendar.DAY_OF_MONTH, 14);
			// This is fixed at header time and printed by endPrint as the exchange deadline.
			returnDate = new Date(saleDate.getTime().getTime());

			leftMargin=0;
			Lpt.pCrLf();
			Lpt.pCrLf();
			NumMargin=15;
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeName, 39);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(sAddress ,39);
			String localizationStr=new String(sCity + " " + sState + " " + sZip);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(localizationStr,39);
			Lpt.pCrLf();
			Lpt.pCenterString(phoneNumber,39);
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin+10);
			Lpt.pString(new StringBuffer().append("RETURN NO.:").append(sInvoiceNumber).toString(),39);
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pShortDate(dateCreated , 13);
			Lpt.pSpace(10);
			Lpt.pString("Time: ");
			Lpt.pTime(saleTime, 8);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pString(" " + sSalesPerson ,13);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCenterString("Customer Receipt Copy",39);
			
			// copyFlag is set by setCopy and cleared in printFooter, so setCopy must be called
			// before each reprint's header.
			if (copyFlag) {
				Lpt.pCrLf();
				Lpt.pCenterString("**** -> REPRINT <- ****",39);
				Lpt.pCrLf();				
			}
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("ITEM               PRICE           TOTAL" ,40);
			Lpt.pCrLf();
			Lpt.pString("========================================" ,40);

			detailCount =0;
			return true;
			}

	/**
	 * nQuantity must parse as an int, otherwise a NumberFormatException is thrown before anything
	 * is printed.
	 */
	public boolean printDetail(	String nQuantity ,String sReceiptID ,String sReceiptID2,
															String sStyleNumber, String sParkingCode,String sSize,
															String sColor,String sDescription22, double dCurrentPrice,
															double dCurrentSalePrice, double dBasePrice,
															double dExtendedAmount,String sPart1,String sPart2,
															String sPart3,String sPart4,String sOptionalID,
															String sReference,double dMarkupPercent,
															String sNotes,String sSalesPerson, String description) {
		//Quantity
		int intQuantity = (new Integer(nQuantity)).intValue();
		double dInvoices = 0D;
		
		double itemPrice = dCurrentPrice;
		double itemSalePrice = dCurrentSalePrice;
		// The line amount uses the list price, not the sale price. For example, a price of 20 with
		// quantity 2 prints 40.
		double itemQtyPrice = itemPrice * intQuantity;
		
		double discountValue = 0;
		double discountPercent = 0D;
		// A zero list price would divide by zero, so the discount stays 0 in that case.
		if ( itemPrice != 0D ) {
			// Discount covers the whole quantity. For example, a list price of 20, a sale price of
			// 15 and quantity 2 give 10.
			discountValue = (itemPrice - itemSalePrice) * intQuantity;
			discountPercent = ((itemPrice - itemSalePrice) / (itemPrice)) * -1D;
		}
	
		double dUnitixedPrice = dBasePrice;
		this.extPriceNum=dExtendedAmount;
		double itemDiff = itemPrice - itemSalePrice;
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(sPart1, 13);
		Lpt.pSpace(1);
		Lpt.pString(sStyleNumber, 10);
		Lpt.pSpace(1);
		Lpt.pString("QTY", 4);
		
		Lpt.pCrLf();
		Lpt.pString(sReceiptID, 10);
		Lpt.pSpace(1);
		Lpt.pString(sSize, 8);
		Lpt.pSpace(1);
		Lpt.pString(sColor, 4);
		Lpt.pSpace(1);
		Lpt.pString(nQuantity, 4);
		Lpt.pSpace(1);		
		Lpt.pCurrency(itemQtyPrice, 9);
		
		// Unit price differences under one cent either way count as rounding and get no discount
		// line. A sale price above the list price still prints a line, with a positive amount.
		if ( ! ( ( itemDiff < .01D ) && ( itemDiff > -.01D ) ) ) {
			Lpt.pCrLf();
			Lpt.pSpace(2);
			Lpt.pString("-Discount (", 11);
			Lpt.pPercent(discountPercent, 4);
			Lpt.pString(") ", 2);
			Lpt.pSpace(11);		
			Lpt.pCurrency( discountValue * -1D, 9);
		}
		
		// Savings are added even when the discount line is suppressed.
		totalSavings += discountValue;
		
		Lpt.pCrLf();
		
		return true;
	}
		

	/**
	 * Methods 1, 2 and 3 print cash, card and check blocks. Any other value prints only a blank
	 * line. The cash block reads amountGiven and changeGiven from fields that printFooter sets, so
	 * they hold 0 or the previous receipt's values until printFooter runs.
	 */
	public boolean printPayDetail(double amountPaid, double balance, int paymentMethod,
																	String sTransDescript, int publicationDate, int expDate,
																	String sCardBatch, String cardType, String cardNumber ){

			System.out.println("*** printPayDetail()");

			Lpt.pCrLf();

            // cash
            if (paymentMethod == 1) {
		      Lpt.pCrLf();

              Lpt.pString("CASH", 13 );
              Lpt.pString("CHANGE", 13 );
              Lpt.pString("TOTAL PAID", 13 );
			  Lpt.pCrLf();
              Lpt.pSpace(1);
              Lpt.pCurrency(amountGiven, 12 );
              Lpt.pSpace(1);
              Lpt.pCurrency(changeGiven, 12 );
              Lpt.pSpace(1);
              Lpt.pCurrency(amountPaid, 12 );

            }
            // credit card
            if (paymentMethod == 2) {
		      Lpt.pCrLf();

              Lpt.pString("CREDIT CARD", 13 );
              Lpt.pString("NUMBER", 13 );
              Lpt.pString("TOTAL PAID", 13 );
			  Lpt.pCrLf();
              Lpt.pSpace(1);
							Lpt.pString(cardType, 12 );
							Lpt.pSpace(1);
							// Numbers longer than 5 characters are cut to their last 4, for
							// example "4111222233334444" becomes "4444". A null cardNumber fails
							// here.
							if ( cardNumber.length() > 5 )
								cardNumber = cardNumber.substring(cardNumber.length()-4,cardNumber.length());
							Lpt.pString(cardNumber, 12 );

              Lpt.pSpace(1);
              Lpt.pCurrency(amountPaid, 12 );
            }
            // check
            if (paymentMethod == 3) {
		      Lpt.pCrLf();

              Lpt.pString("CHECK", 13 );
              Lpt.pString("NUMBER", 13 );
              Lpt.pString("TOTAL PAID", 13 );
			  Lpt.pCrLf();
              Lpt.pSpace(1);
							Lpt.pString(cardType, 12 );
							Lpt.pSpace(1);
							Lpt.pString(cardNumber, 12 );
              Lpt.pSpace(1);
              Lpt.pCurrency(amountPaid, 12 );
            }


			return true;
	}

	/**
	 * The messages stored here are read by endPrint, so this must run first. Otherwise endPrint
	 * fails on a null message1.
	 */
	public boolean printFooter( double netexempt, double nettaxed, String numberitems,
															double subtotal, double total, double vat,
															double globaldisc, int paymentType, double amountGiven,
															double changeGiven, String message1, String message2,
															String notes, double dGrossQty, String sSalesPerson,
															double dNetQty ) {

			this.netexempt=netexempt;
			this.nettaxed=nettaxed;
			this.numberitems=numberitems;
			this.subtotal=subtotal;
			this.total=total;
			this.vat=vat;
			this.globaldisc=globaldisc;
			this.paymentType=paymentType;
			this.amountGiven=amountGiven;
			this.changeGiven=changeGiven;
			this.message1=message1;
			this.message2=message2;
			this.notes=notes;

			// Receipt-level discount is added to the per-line savings from printDetail.
			totalSavings+=globaldisc;
			subsMargin=19;
			Lpt.pCrLf();
			Lpt.pString("========================================" ,40);
			
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Subtotal: ",10);
			Lpt.pCurrency(subtotal, 10 );

			// The discount line is printed only when the discount exceeds one cent.
			if (this.globaldisc > .01) {
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin + subsMargin);
				Lpt.pString("Discount: ",10);
				Lpt.pCurrency(this.globaldisc, 10 );
			}
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Tax     : ",10);
			Lpt.pCurrency(vat, 10 );
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total   : ",10);
			Lpt.pCurrency(total, 10 );
			
			Lpt.pCrLf();

			// This is cleared so the next receipt is not marked as a reprint.
			this.copyFlag=false;

			return true;
	}

	public void endPrint() {
		
		// An empty message prints nothing, but a null message throws.
		if ( message1.length() > 0 ) {
			Lpt.pCrLf();
			Lpt.pCenterString(message1,39);
		}

		if ( message2.length() > 0 ) {		
			Lpt.pCrLf();
			Lpt.pCenterString(message2,39);
		}
		
		Lpt.pCrLf();
		Lpt.pCenterString("Thank you for shopping at",39);
		Lpt.pCrLf();
		Lpt.pCenterString(storeName,39);
		Lpt.pCrLf();
		Lpt.pCenterString("Keep this receipt for any exchanges",39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("** Exchange Policy **",39);
		Lpt.pCrLf();
		Lpt.pCenterString("Unworn items may be exchanged",39);
		Lpt.pCrLf();
		Lpt.pString("      no later than ",20);
		Lpt.pShortDate(returnDate, 13 );
		Lpt.pCrLf();
		Lpt.pCenterString("with tags attached and receipt.",39);
		Lpt.pCrLf();
		Lpt.pCenterString("In-store credit only.",39);
		Lpt.pCrLf();
		Lpt.pCenterString("No cash refunds",39);
		Lpt.pCrLf();
		Lpt.pCenterString("Sized Jewelry and Sale",39);
		Lpt.pCrLf();
		Lpt.pCenterString("items are not returnable.",39);

		// Together with the feed after the loop, this gives 12 line feeds after the last policy
		// line before the connection is closed.
		int lc=11;
		for (int i=0; i< lc; i++) {
			Lpt.pCrLf();
		}
		Lpt.pCrLf();

		Lpt.closeIt();
		// Clearing Lpt lets openDrawer tell that no receipt is in progress.
		Lpt=null;

	}

	public int getNumberOfLines() {
		return 20;
	}
	
	boolean copyFlag = false;
	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * While a receipt is open, the drawer uses its connection. Otherwise a temporary connection is
	 * opened and closed again, leaving Lpt null as before.
	 */
	public void openDrawer() {

		boolean bOpenedHere = false;

		if ( Lpt==null ) {
			Lpt = new EpsonLpt( CommFlag, portNum, speed );
			bOpenedHere=true;
		}

		Lpt.openDrawer();

		if (bOpenedHere) {
			Lpt.closeIt();
			Lpt=null;
		}

	}

}
