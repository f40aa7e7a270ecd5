/*
 * Prints a customer receipt about 40 columns wide on an EpsonLpt printer connection, which
 * printHeader opens and endPrint closes. printHeader resets the per-receipt state, works out the
 * exchange deadline and prints the store block, receipt number, date, time, cashier and item
 * column headings. printDetail is then called once per item and printPayDetail once per payment.
 * printFooter saves the totals and payment amounts into fields and prints the summary. endPrint
 * prints the messages, the exchange policy with the deadline and a paper feed, then closes the
 * connection. setPort must come before printHeader, because each new connection is built from the
 * stored port settings.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.util.GregorianCalendar;

public class EternityInvoice extends AbstractPrintInvoice
{
    /**
     * Connection settings used by every new EpsonLpt; a change only affects the next connection
     * that printHeader or openDrawer opens.
     */
    boolean CommFlag = false;
    int portNum      = 1;
    int speed        = 9600;
    /**
     * Only stores the flag, port number and speed; portName is not kept.
     */
    public void setPort(boolean commFlag,
                           int     portNumber,
                           int     portSpeed,
                           String  portName)
    {
        CommFlag = commFlag;
        portNum  = portNumber;
        speed    = portSpeed;
    }

    /**
     * The current printer connection. It is null before the first printHeader and after endPrint,
     * and openDrawer reuses it when it is not null.
     */
    EpsonLpt Lpt;
    /**
     * Columns of padding before header and item lines; printHeader sets it back to 0 for each
     * receipt.
     */
    int leftMargin    = 0;
    int NumMargin     = 15;

	String invoicesID;
	int    invoiceType  = 0;
    int    detailLines  = 24;
    int    detailCount  = 0;

	/**
	 * Indent of the footer summary. printFooter sets it to 19, so a 10-column label plus a
	 * 10-column amount ends at column 39, the width used for centred lines.
	 */
	int    subsMargin   = 15;
    /**
     * Sum of the item savings from printDetail plus the global discount from printFooter;
     * printHeader resets it to 0.
     */
    double totalSavings = 0.0;
    GregorianCalendar saleDate;
    /**
     * Exchange deadline computed in printHeader and printed by endPrint.
     */
    Date returnDate;
    String storeName;
    /**
     * The fields from here down to notes are copies of the printFooter arguments. endPrint reads
     * message1 and message2 from them, and the cash block of printPayDetail reads amountGiven and
     * changeGiven.
     */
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


    /**
     * Uses only a few of its arguments: the store and address lines, telex, invoice number, date
     * and time, cashier, invoice type and IDs. It always returns true.
     */
    public boolean printHeader(      String headerlabel1,    String headerlabme2,
                               String headerlabel3,    String headerlabme4,
                               String headerlabel5,    String headerlabme6,
                               String headerlabel7,    String headerlabme8,
                               String tilldate,        int    invoiceType,
                               Date   invoiceDate,     String invoiceNumber,
                               String invoicesID,      String invoicesSID,
                               String inviceSID,       String storaname,
                               String storeoaddress1,  String storeoaddress2,
                               String storeoCity,      Time   invoiceTime,
                               String storeoAcd,       String storeoPost,
                               String storaAname,      String storeophone,
                               String addressline1,    String addressline2,
                               String storePostalcode, String fax,
                               String storeSID,        String telex,
                               String storeid,         String organization,
                               String cashier,         String registeredTo,
                               String idpayer,         String idpayer1,
                               String idpayer2,        String idpayer3,
                        	   String idpayer4,        String idpayer5,
                               String idpayer6,        String idpayer7,
                               String idpayer8,
                               double totalpart1,      double totalpart2,
                               double totalpart3,      double hue1,
                        	   Date tiempo,
                        	   String leyenda,         String   r,
                               String caudal,          String part2,
                               String totalservicio
                               )
    {

        this.storeName = storaname;
        totalSavings = 0;
        this.invoicesID = invoicesID;
        this.invoiceType    = invoiceType;
        // Closes any connection still left open by an earlier receipt before opening a fresh one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum,speed);
        saleDate        = new GregorianCalendar();
        saleDate.setTime(invoiceDate);

        // exchange deadline: 14 days after the sale date
        saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
        saleDate.clear(GregorianCalendar.HOUR);
        saleDate.clear(GregorianCalendar.MINUTE);
        saleDate.clear(GregorianCalendar.SECOND);
        saleDate.clear(GregorianCalendar.MILLISECOND);
        saleDate.add(GregorianCalendar.DATE,14);
        returnDate      = new Date(saleDate.getTime().getTime());

        leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin  = 15;

        // ------------ format storename
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storaname,39);

        // --------------- address
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storaAname, 39);
        // The postal code is joined straight onto addressline2 with no space between them.
        String cad = new String(addressline1 + " " + addressline2 + storePostalcode);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(cad, 39);
        // -------------- phone
        Lpt.pCrLf();
        // The value printed on the phone line is the telex argument.
        Lpt.pCenterString(telex, 39);
        // ------------ receipt number
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + 10);
        Lpt.pString("Receipt No. :" + invoiceNumber, 39);
        // ------------ date and time

        Lpt.pCrLf();
        Lpt.pCrLf();
        // The date takes 13 columns, then 10 spaces, then the time in the default locale's short
        // format.
        Lpt.pShortDate(invoiceDate,13);
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        Lpt.pSpace(10);
        Lpt.pString("Time: ");
        Lpt.pString(df.format(invoiceTime));

        // ---------------- person
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pString(" " + cashier,39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("Customer Receipt Copy",39);
		// copyFlag is set by setCopy and cleared at the end of printFooter, so only the receipt
		// that follows setCopy gets the REPRINT banner.
		if(copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> REPRINT <- ****",39);
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
        // ---------------- details headers
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("ITEM               PRICE           TOTAL",40);
	    Lpt.pCrLf();
        Lpt.pString("========================================",40);

        detailCount = 0;
        return true;
    }

    /**
     * Prints two rows per item and, when the unit price differs from the extended price by a cent
     * or more, a discount row. quantity must be a decimal integer, because new Integer throws
     * NumberFormatException otherwise.
     */
    public boolean printDetail(   String quantity,  String idarticle, String idinvoice,
                                  String idarticle2, String invoiceLineNumber,
                                  String detalledescription1,   String detalledescription2, String detalledescription3,
                                  double price, double extPrice, double exchange,
                                  double extPriceNum,
                                  String date, String name,
                                  String user, String Terminal,
                                  String idinvoice11, String idinvoice12, double idinvoice13,
                                  String idinvoice14, String idinvoice15, String idinvoice16 )
    {
        int _quantity = new Integer(quantity).intValue();
        double _discount = 0.0;
        double _extPrice = extPrice;
        double _price    = price;
        // Gross amount before any discount; this is the value printed in the item row.
        double _amount   = _quantity * _price;
        double _savings  = 0.0;
        double _discper  = 0.0;
        // The check for a zero price avoids a division by zero. Example: price 50, extPrice 40,
        // quantity 2 gives savings (50-40)*2 = 20 and a percent value of -(20/50) = -0.4.
        if(_price != 0.0)
        {
            _savings   = (_price - _extPrice) * _quantity;
            _discper   = (_savings / _price) * -1.0;
        }
        double _exchange = exchange;

        this.extPriceNum = extPriceNum;
        
        // Per-unit difference, used only to decide whether the discount row is printed; a
        // difference of less than a cent either way counts as no discount.
        double discount =  price - extPrice ;
        
        // First row: date (13 columns), idarticle2 (10) and "QTY". Second row: idarticle (10),
        // description1 (8), description2 (4), quantity (4) and the gross amount (9).
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(date,13);
		Lpt.pSpace(1);
		Lpt.pString(idarticle2,10);
		Lpt.pSpace(1);
		Lpt.pString("QTY",4);
		Lpt.pCrLf();
		Lpt.pString(idarticle,10);
		Lpt.pSpace(1);
		Lpt.pString(detalledescription1,8);
		Lpt.pSpace(1);
		Lpt.pString(detalledescription2,4);
		Lpt.pSpace(1);
		Lpt.pString(quantity,4);
		Lpt.pSpace(1);
   
        Lpt.pCurrency(_amount,9);
        if((discount < .01) && (discount > -.01)) {
               // no discount
        } else {
               Lpt.pCrLf();
               Lpt.pSpace(1);
               Lpt.pString("-Discount (",11);
               Lpt.pPercent(_discper,5);
               Lpt.pString(") ",2);
               Lpt.pSpace(8);
               // Savings are printed negated, so a positive saving shows as a deduction.
               Lpt.pCurrency(_savings * -1.0,12);
        }
        // Added even when no discount row was printed, so differences smaller than a cent still
        // build up here.
        totalSavings += _savings;
        Lpt.pCrLf();
        return true;
    }

    /**
     * Prints three 13-column headings and the matching values for cash (1), credit card (2) or
     * check (3). Any other type prints only a blank line. Always returns true.
     */
    public boolean printPayDetail(double amount, double returnchange, int paymenttype, String cardName, int cardID, int splitline, String paymentNote, String paymentName, String paymentNumber)
    {
		System.out.println("*** printPayDetail()");
        Lpt.pCrLf();

		if (paymenttype == 1) {							//Payment by cash
			Lpt.pCrLf();
			Lpt.pString("CASH",13);
			Lpt.pString("CHANGE",13);
			Lpt.pString("TOTAL PAID",13);
        	Lpt.pCrLf();
			Lpt.pSpace(1);
			// The cash block prints the amountGiven and changeGiven fields, which only printFooter
			// sets, not the returnchange argument.
			Lpt.pCurrency(amountGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(changeGiven, 12);
			Lpt.pSpace(1);
			Lpt.pCurrency(amount, 12);
		}
		if (paymenttype == 2) {							//Payment by credit card
			Lpt.pCrLf();
			Lpt.pString("CREDIT CARD",13);
			Lpt.pString("NUMBER",13);
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(paymentName,12);
			Lpt.pSpace(1);
			// only the last four digits of the card number are printed
			if (paymentNumber.length() > 5) {
				paymentNumber = paymentNumber.substring(paymentNumber.length() - 4, paymentNumber.length());
			}
			Lpt.pString(paymentNumber,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(amount, 12);
		}
		if (paymenttype == 3) {							//Payment by check
			Lpt.pCrLf();
			Lpt.pString("CHECK",13);
			Lpt.pString("NUMBER",13);
			Lpt.pString("TOTAL PAID",13);
			Lpt.pCrLf();
			Lpt.pSpace(1);
			Lpt.pString(paymentName,12);
			Lpt.pSpace(1);
			Lpt.pString(paymentNumber,12);
			Lpt.pSpace(1);
			Lpt.pCurrency(amount, 12);
		}
		return true;
    }

/**
 * Saves its arguments into fields and prints the summary block. The Discount row appears only when
 * globaldisc is above 0.01. The extra row, labelled with the caller's extraLabel cut or padded to
 * 10 columns, appears when extradd is more than a cent away from zero.
 */
public boolean printFooter(  double netexempt,      double nettaxed,
                             String numberitems,  double subtotal,
                             double total,        double vat,
                             double globaldisc,   int paymentType,
                             double amountGiven,  double changeGiven,
                             String message1,     String message2,
                             String notes,        double netpay,
                             String extraLabel,   double extradd)
	{
		this.netexempt      = netexempt;
		this.nettaxed       = nettaxed;
		this.numberitems    = numberitems;
		this.subtotal       = subtotal;
		this.total          = total;
		this.vat            = vat;
		this.globaldisc     = globaldisc;
		this.paymentType    = paymentType;
		this.amountGiven    = amountGiven;
		this.changeGiven    = changeGiven;
		this.message1       = message1;
		this.message2       = message2;
		this.notes          = notes;

		totalSavings += globaldisc;

		subsMargin = 19;
		// --------------- summary --------------------------------------------
		Lpt.pCrLf();
		Lpt.pString("========================================",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Subtotal: ",10);
		Lpt.pCurrency(subtotal,10);
		if(globaldisc > .01) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Discount: ",10);
			Lpt.pCurrency(globaldisc,10);
		}
		if((extradd > .01) || (extradd < -.01)) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString(extraLabel,10);
			Lpt.pCurrency(extradd,10);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Tax     : ",10);
		Lpt.pCurrency(vat,10);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Total   : ",10);
		Lpt.pCurrency(total,10);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// Clearing this here limits the REPRINT banner to one receipt.
		copyFlag = false;
		return true;
	}

    /**
     * Needs printHeader (for Lpt and returnDate) and printFooter (for message1 and message2) to
     * have run for this receipt; each message line is printed only when it is non-empty.
     * Afterwards Lpt is null, so the next printHeader or openDrawer opens a new connection.
     */
    public void endPrint() {
		if(message1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message1,39);
		}
		if(message2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pCenterString(message2,39);
		}
		// ------------------ Thank You for Shopping message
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
		Lpt.pShortDate(returnDate,13);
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

		// blank lines to feed the paper out
		int filler = 11;
		// These 11 line feeds plus the one after the loop advance the paper by 12 lines before the
		// connection is closed.
		for(int id = 0; id < filler; id++) {
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt = null;
	}

    /**
     * A fixed value that does not depend on how many lines were actually printed.
     */
    public int getNumberOfLines() { return 20; }
	boolean copyFlag = false;
	public void setCopy() {
		copyFlag = true;
	}

	/**
	 * During a receipt it reuses the open connection. Otherwise it opens a temporary connection
	 * and closes it again, so Lpt ends up null just as it was.
	 */
	public void openDrawer()
            {
                boolean shouldClose = false;
                if(Lpt == null)
                {
                    Lpt = new EpsonLpt(CommFlag,portNum,speed);
                    shouldClose = true;
                }
                Lpt.openDrawer();
                if(shouldClose == true)
                {
                    Lpt.closeIt();
                    Lpt = null;
                }
            }
}
