/*
 * Prints a sale receipt on a 39–40 column printer through StarLpt. printHeader first closes any
 * leftover connection and opens a new one using the port settings saved by setPort. It then prints
 * the fixed store lines, the addresses, the date, the cashier lines and the column headings.
 * printDetail prints each item on two lines. printFooter prints the totals, the payment method and
 * the footer lines, then feeds the paper, sends a byte sequence, and closes and drops the
 * connection. Calls must therefore run header, then details, then footer, because the later two
 * use the Lpt that the header opened.
 */
package com.teldelix.drivers;

import com.qualavan.util.StarLpt;

import java.sql.Date;
import java.sql.Time;

public class RedInvoice extends AbstractPrintInvoice  {
	
	
	/**
	 * CommFlag, portNum and speed are passed to every new StarLpt; these defaults apply if setPort
	 * is never called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	/**
	 * The settings only affect the next connection, opened by printHeader or openDrawer, and the
	 * table argument is ignored.
	 */
	public void setPort(boolean portType, int num, int speed, String
			    table) {
	  CommFlag = portType;
	  portNum = num;
	  this.speed = speed;
	}	

    /**
     * Lpt is null between receipts; printHeader or openDrawer creates it, and printFooter closes
     * it and sets it back to null.
     */
    StarLpt Lpt;

	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;

	int detailLines= 24;
	int detailCount= 0;


	int subsMargin = 15;

	/**
	 * Holds the extended price of the most recent detail line.
	 */
	double extPriceNum;

	public boolean printHeader(String guestName, String roomNumber, String tltLabel1,
                               String folioNumber, String groupName, String tltLabel2, String groupNumber, 
							   String agentName, String agentLoc, int invType,
                               Date invoicesDate,
                               String ticketNumber,
                               String invoicesNumber,
                               String invoicesStation,
                               String title1,
                               String address1,
                               String storeName,
                               String salesRep,
                               String revenueCenter,
								Time invoicesTime,
								String title2,
								String subtitle,
								String address2,
								String address3,
								String city,
								String state,
								String zip,
								String telephoneNo,
								String RFCnum,
								String footerNote,
								String RFCname,
								String custoID,
								String costumer,
								String extraInfo1,
								String extraInfo2,
								String extraInfo3,
								String extraInfo4,
								String extraInfo5,
								String extraInfo6,
								String extraInfo7,
								String extraInfo8,
								String extraInfo9,
								String extraInfo10,
								double directs,
								double  grossTotal,
								double  taxTotal,
								double  netTotal,
								Date    dueDate,
								String sellTitle1,
								String sellTitle2,
								String sellLabel1,
								String sellLabel2,
								String sellLabel3) {

		this.invoicesID = invoicesNumber;
		this.invoiceType = invType;
		
		// A header called again without a footer would otherwise leave the earlier connection
		// open.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new StarLpt(CommFlag,  portNum, speed);

		leftMargin = 0;
		// Header 
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Tienda Ejemplo S.A. de C.V.",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("RFC: XAXX010101000",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ejemplo #100 Centro",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo C.P. 00000",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Lugar de expedicion Ciudad Ejemplo",39);


		// Text longer than 39 characters is split at 39 into two centred lines, and the rest is
		// not cut again, so a 50-character address prints 39 and then 11 characters. A null
		// address would throw a NullPointerException.
		if (address1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (address1.length() > 39)  {  // For Address1 that are long
				Lpt.pCenterString(address1.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address1.substring(39),39);
			} else
				Lpt.pCenterString(address1,39);
		}

		if (address2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (address2.length() > 39)  {  // For Address2 that are long
				Lpt.pCenterString(address2.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address2.substring(39),39);
			} else
				Lpt.pCenterString(address2,39);
		}
		// Unlike the first two addresses, address3 needs at least two characters to print.
		if (address3.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (address3.length() > 39)  {  // For Address3 that are long
				Lpt.pCenterString(address3.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address3.substring(39),39);
			} else
				Lpt.pCenterString(address3,39);
		}
		// Print Date and Order information.
		String S2 = new String(city + " " + state + " " + zip);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(S2, 
					       39);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(subtitle,39);
		
		Lpt.pCrLf();
		Lpt.pCenterString(" " + footerNote, 39);

		Lpt.pCrLf();
		Lpt.pCrLf();
		// The date is indented 15 columns from the left margin.
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(invoicesDate, 24);

		Lpt.pCrLf();

		// Store and station share one line at 19 columns each, and the ticket line is indented 19
		// so that it sits under the station.
		S2 = "Tienda  : " + storeName;
		Lpt.pString(S2, 19);
		S2 = " Estac.: " + invoicesStation;
		Lpt.pString(S2, 19);
		Lpt.pCrLf();
		Lpt.pSpace(19);
		S2 = "Ticket  : " + ticketNumber;
		Lpt.pString(S2, 20);
		Lpt.pCrLf();
		S2 = "Cajero  : " + salesRep;
		Lpt.pString(S2, 28);
		Lpt.pCrLf();
		S2 = "Vendedor: " + costumer;
		Lpt.pString(S2, 28);
		Lpt.pCrLf();

		// Each optional line prints only when its text is longer than one character. Labelled
		// lines give the label 15 columns and the value 25.
		if (guestName.length() > 1)  {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(guestName, 40);
		}
		if (roomNumber.length() > 1)  {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(tltLabel1, 15);
			Lpt.pString(roomNumber, 25);
		}
		if (folioNumber.length() > 1)  {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(folioNumber, 40);
		}
		if (groupName.length() > 1)  {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(groupName, 40);
		}

		// The group number line is controlled by the length of tltLabel2, not of groupNumber.
		if (tltLabel2.length() > 1)  {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(tltLabel2, 15);
			Lpt.pString(groupNumber, 25);
		}
		
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
			
		}
		
		// The heading widths 4+1+12+1+10+1+12 add up to 41 columns.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT", 4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO", 12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO", 10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE", 12);


		detailCount 	 = 0;
		return true;
	}
	public boolean printDetail(

				   String invoicesItem,
				   String itemPicture, 

				   String itemType, 
                   String itemName,
				   String itemSpecs, 

				   String itemNo,
				   String itemCategory, 

				   String pileNumber,

				   double size,
				   double price, // Item Price

				   double discount,

				   double extPrice,
                      
				   String disputeType,
				   String disputeValue,
                   		
				   String whereFrom,

				   String extraInfo,
				   String extraReference,
				   String extraDate,

				   double extraAmount,
				   String extraField1,
				   String extraField2,
				   String extraField3

				   ) {


		// The discount argument is used as a tax fraction, so a price of 100 with a discount of
		// 0.16 prints 116.
		double taxPercentage = discount; // there is no real discount, is used for the real tax present

		extPriceNum = extPrice;
		
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// The first line shows the item number in 4 columns and the name in 30. The second is
		// indented 6 and shows the picture field, then the unit price and the extended price, both
		// including tax, in 10 columns each.
		Lpt.pString(invoicesItem, 4);
		Lpt.pSpace(1);
		Lpt.pString(itemName, 30);
		Lpt.pSpace(1);
        Lpt.pCrLf();
		Lpt.pSpace(6);
		Lpt.pString(itemPicture, 7);
		Lpt.pSpace(1);
		Lpt.pCurrency(price*(1. + taxPercentage), 10);
		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum*(1. + taxPercentage), 10);
		Lpt.pCrLf();

		return(true);
	}

	public boolean printFooter(
				   double grossTotal,
				   double tipTotal,
				   String itemCount,
				   double subTotal,
				   double netTotal,
				   double taxTotal,
				   double exemptTotal,
				   int    paymentMethod,
				   double discTotal,
				   double payBack,
				   String footerLine1,
				   String footerLine2,
				   String payList,  // list of payouts or type of payment used
				   double totalPayed,
				   String taxName,
				   double taxDiscDifference
				   ) {
		Lpt.pCrLf();
		subsMargin = 15;
		
		Lpt.pSpace(subsMargin);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin + 1 );

		// TaxValue is the tax above 15% of the subtotal, beyond a 0.10 tolerance: with subTotal
		// 100 and taxTotal 16, 16 > 15.10 gives 1.0, while taxTotal 15.05 leaves it 0.
		double TaxValue = 0.0;

		if (taxTotal > 0.10 + 0.15*subTotal)
			TaxValue = taxTotal - 0.15*subTotal;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin + 1 );
		Lpt.pString("Total   :", 9);
		Lpt.pCurrency(netTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
        Lpt.pString(itemCount, 4);
		Lpt.pString("Articulos", 9);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// Adding 0.0051 lifts a total stored just under a whole amount, so 9.9999 becomes 10.005
		// before it is written out in words.
		Lpt.pMoneyString((netTotal + 0.0051), " PESOS", 80, true);
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ", 17);
		// Codes 0 to 5 choose the label; any other code leaves "FORMA DE PAGO:" with nothing after
		// it.
		if (paymentMethod == 0) {  // MIXTO PAYED
			Lpt.pString("MIXTO", 18);
		} else
			if (paymentMethod == 1) {  // EFECTIVO PAYED
				Lpt.pString("EFECTIVO", 18);
				Lpt.pCrLf();
				Lpt.pString("Total Pago:", 12);
				// Amount paid is the net total plus the change, for example 85 + 15 = 100. The
				// change line is shown only when the change is at least one cent.
				Lpt.pCurrency(netTotal + payBack, 14);
				if (payBack > .00999) {
					Lpt.pCrLf();
					Lpt.pString("Cambio    :", 12);
					Lpt.pCurrency(payBack, 14);
				}
			
			} else
				if (paymentMethod == 2) {  // TARJETA
					Lpt.pString("TARJETA CREDITO", 18);
				} else
					if (paymentMethod == 3) {  // Cheque
						Lpt.pString("CHEQUE", 15);
					} else
						if (paymentMethod == 4) {  // Voucher
							Lpt.pString("CUPONES", 15);
						} else
							if (paymentMethod == 5) {  // MONEDA EXTRANJERA
								Lpt.pString("MONEDA EXTRANJERA", 18);
							}
	
	
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		Lpt.pCenterString(footerLine1, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(footerLine2, 40);
		Lpt.pCrLf();
		// Seven passes of two line feeds each give 14 blank lines before the byte sequence.
		int i = 7;
		while (i > 0 ) {        // printing blank lines
			Lpt.pCrLf();
			Lpt.pCrLf();
			i=i-1;
		}  
	
		// paper cut command
		byte CutP[] = new byte[3];
		CutP[0] = 29;
		CutP[1] = 86;
		CutP[2] = 0;
		// A write failure is swallowed so that the connection below is still closed.
		try {
			Lpt.write(CutP);
		} catch (Exception e) {
		}

		Lpt.pCrLf();


		// After this, detail or footer calls without a new header would throw a
		// NullPointerException. Clearing copyFlag limits the copy mark to a single receipt.
		Lpt.closeIt();
		Lpt = null;
        copyFlag = false;
		return(true);
	}

	
	/**
	 * Payment details are accepted but nothing is printed, and the method always returns true.
	 */
	public boolean printPayDetail(double transType, double exchange, int index, String debitDetail,  

				   int authCode,
				   int systraceAudit, 
				   String payReference,
				   String payType,
				   String payCurrency) {
        return true;
	}
	public void endPrint() {
	}

	/**
	 * Returns a fixed 20, independent of detailLines.
	 */
	public int getNumberOfLines() { return 20; }

    /**
     * Set by setCopy before a header to print the copy banner; printFooter resets it.
     */
    boolean copyFlag =  false;
    public void setCopy() { copyFlag = true; }

	/**
	 * With no receipt open, a temporary connection is created and closed after the drawer opens.
	 * During a receipt, the open Lpt is reused and left open.
	 */
	public void openDrawer() { 
        boolean closer = false;
	    if (Lpt == null) {
			Lpt = new StarLpt(CommFlag,  portNum, speed);
			closer = true;
        }

        Lpt.openDrawer();
        if (closer == true) {
			Lpt.closeIt();
			Lpt = null;
        }
    }

	
}
