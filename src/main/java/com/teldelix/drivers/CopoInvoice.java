/*
 * Prints four kinds of sales document on an EpsonLpt printer, picked by the invType given to
 * printHeader. setPort stores the connection settings. printHeader closes any earlier printer,
 * opens a new one with those settings, prints the header and resets the line counter. printDetail
 * then prints one item per call, and printFooter prints the totals. Lpt, invoiceType, leftMargin,
 * invoicesID and detailCount are shared across these calls, so printHeader must run first because
 * it creates Lpt. The footer closes the printer for types 1 to 3, while endPrint or the next
 * header closes it for type 4.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CopoInvoice extends AbstractPrintInvoice
{
        /**
         * CommFlag, portNum and speed are read only when printHeader builds a new EpsonLpt, so
         * values set after a header take effect from the next document.
         */
        boolean CommFlag = false;
        int portNum = 1;
        int speed = 9600;
        EpsonLpt Lpt;

    public void setPort(boolean flag, int port, int spd, String driver)
    {
        CommFlag = flag;
        portNum = port;
        speed = spd;
    }
    /**
     * leftMargin is reset to 0 in every header branch; NumMargin indents only the store, ticket
     * and date lines of the receipt type.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    /**
     * Holds the pkId passed to printHeader, printed later in the slip footers at width 6 after the
     * reference label.
     */
    String invoicesID;
    // 1: receipt, 2: tax credit voucher, 3: final consumer invoice, 4: debit note
    int invoiceType = 0;

    /**
     * Uses only a handful of its parameters and always returns true. For an invType outside 1 to 4
     * it opens the printer but prints nothing, and printDetail and printFooter then print nothing
     * as well.
     */
    public boolean printHeader(String companyName, String addr1, String addr2, String addr3, 
							   String addr4, String zip, String city, String customerRegNo, 
							   String addr5, int invType,
							   Date date, String ticketNo, String pkId, String regNo, String termId,
							   String cashierName, String salesRepName, String transType, String phone,
							   Time timeOpen, String p14, String p15, String p16, String p17, String 
								gstNo, String custName, String talker, String TaxRefNo,
							   String salesTaxList, String salesTaxId, String salesPersonList, String dept, String invoiceNo,String chargeType, String shipVia, String receiptType,String paid, String message, String sales1, String sales2, String sales3, String sales4,String taxId, double standardTaxRate, double taxableTotal, double taxTotal,double totalAmount, Date invDate, String termPayment, String returnRefName, String takenBy, String registerId,String company )
	{
	invoicesID = pkId;
	invoiceType = invType;
	// Closes a printer left open from an earlier document (a type 4 footer does not close it)
	// before opening a new connection with the stored settings.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag, portNum, speed);
	    // Receipt layout: blank fields are skipped, so the header length varies with the data.
	    if(invoiceType == 1)
	    {
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.useReceipt();
		Lpt.pCrLf();
		// The title is centered at width 30 while use99Char is active, and use79Char is then
		// selected for the 40-wide lines that follow.
		Lpt.use99Char();

		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("El Copo, S.A. de C.V.", 30);
		Lpt.use79Char();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 48786-4", 40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0614-011090-1010", 40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pString("Tienda: " + termId + "      Caja: " + regNo, 24);
		Lpt.pCrLf();
		// The ticket and date lines are sent after useJournalReceipt, and useReceipt is selected
		// again before the customer block.
		Lpt.useJournalReceipt();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pString("Ticket: " + ticketNo, 24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(date, 24);
		Lpt.pCrLf();
		Lpt.useReceipt();
		//  Print Customer name
		if(companyName.length() > 1){
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(companyName, 40);
		}
		// The test is on addr1, but addr2 prints first in 15 columns with addr1 after it in 25.
		if(addr1.length() > 1){
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(addr2, 15);
		    Lpt.pString(addr1, 25);
		}
		//  Print Address 1
		if(addr3.length() > 1){
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(addr3, 40);
		}
		//  Print Address 2
		if(addr4.length() > 1){
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(addr4, 40);
		}
		if(zip.length() > 1){
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(zip, 15);
		    Lpt.pString(city, 25);
		}
		Lpt.pCrLf();
	    }
	    else if(invoiceType == 2)
	    {
		leftMargin = 0;
		int topMargin = 2;
		// Slip layout shared by types 2, 3 and 4: two feed lines of top margin, the title indented
		// 59 columns and the ticket number 8 further, at column 67.
		Lpt.useSlip();
		for(int nn = 0; nn < topMargin; nn++){
		    Lpt.pCrLf();
		}
		Lpt.use79Char();

		int compressedMargin = 59;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + compressedMargin);
		Lpt.pString("COMPROBANTE CREDITO FISCAL", 27);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + compressedMargin + 8);
		Lpt.pString(ticketNo, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + 10);
		Lpt.pString("Tienda  ", 13);
		Lpt.pString(termId + "      Caja: " + regNo, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha      :", 13);
		Lpt.pDate(date, 40);
		Lpt.pCrLf();
		//  Print Customer name

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Cliente    :", 13);
		  Lpt.pString(companyName, 70);
		  Lpt.pCrLf();

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Registro   :", 13);
		  Lpt.pString(customerRegNo, 60);
		  Lpt.pCrLf();

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Nombre     :", 13);
		  Lpt.pString(addr2, 25);
		  Lpt.pString(addr1, 45);
		  Lpt.pCrLf();
		//  Print Address 1

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Direccion  :", 13);
		  Lpt.pString(addr3, 70);
		  Lpt.pCrLf();
		//  Print Address 2
		  Lpt.pSpace(leftMargin);
		  Lpt.pString("           :", 13);
		  Lpt.pString(addr4, 70);
		  Lpt.pCrLf();
		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Ciudad     :", 13);
		  Lpt.pString(zip, 35);
		  Lpt.pString(city, 35);
		  Lpt.pCrLf();
		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Giro       :", 13);
		  Lpt.pString(addr5, 70);
		  Lpt.pCrLf();
		  Lpt.pCrLf();
		  Lpt.pCrLf();

		// Gives the item area 24 lines; printFooter pads with blank lines up to this count.
		detailLines = 24;
		detailCount = 0;
	    }
		// Plain if rather than else if, but the type values exclude one another, so at most one
		// branch runs.
		if(invoiceType == 3)
	    {
		leftMargin = 0;
		int topMargin = 2;
		Lpt.useSlip();
		for(int nn = 0; nn < topMargin; nn++){
		    Lpt.pCrLf();
		}
		Lpt.use79Char();

		int compressedMargin = 59;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + compressedMargin);
		Lpt.pString("FACTURA CONSUMIDOR FINAL", 27);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + compressedMargin + 8);
		Lpt.pString(ticketNo, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin + 10);
		Lpt.pString("Tienda  ", 13);
		Lpt.pString(termId + "      Caja: " + regNo, 24);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha      :", 13);
		Lpt.pDate(date, 40);
		Lpt.pCrLf();
		//  Print Customer name

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Cliente    :", 13);
		  Lpt.pString(companyName, 70);
		  Lpt.pCrLf();

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Registro   :", 13);
		  Lpt.pString(customerRegNo, 60);
		  Lpt.pCrLf();

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Nombre     :", 13);
		  Lpt.pString(addr2, 25);
		  Lpt.pString(addr1, 45);
		  Lpt.pCrLf();
		//  Print Address 1

		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Direccion  :", 13);
		  Lpt.pString(addr3, 70);
		  Lpt.pCrLf();
		//  Print Address 2
		  Lpt.pSpace(leftMargin);
		  Lpt.pString("           :", 13);
		  Lpt.pString(addr4, 70);
		  Lpt.pCrLf();
		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Ciudad     :", 13);
		  Lpt.pString(zip, 35);
		  Lpt.pString(city, 35);
		  Lpt.pCrLf();
		  Lpt.pSpace(leftMargin);
		  Lpt.pString("Giro       :", 13);
		  Lpt.pString(addr5, 70);
		  Lpt.pCrLf();
		  Lpt.pCrLf();
		  Lpt.pCrLf();
		  
		detailLines = 24;
		detailCount = 0;
	    }
	    // The debit-note branch does not set detailLines and relies on the field's value, which
	    // every assignment sets to 24.
	    if(invoiceType == 4)
	    {
		leftMargin = 0;
		int topMargin = 2;
		Lpt.useSlip();
		for(int nn = 0; nn < topMargin; nn++){
		    Lpt.pCrLf();
		}
		Lpt.use79Char();

		int compressedMargin = 59;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + compressedMargin);
		Lpt.pString("NOTA DE DEBITO", 27);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + compressedMargin + 8);
		Lpt.pString(ticketNo, 24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 10);
		Lpt.pString("Tienda  ", 13);
		Lpt.pString(termId + "      Caja: " + regNo, 24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha      :", 13);
		Lpt.pDate(date, 40);
		Lpt.pCrLf();
		//  Print Customer name
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cliente    :", 13);
		Lpt.pString(companyName, 70);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Registro   :", 13);
		Lpt.pString(customerRegNo, 60);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Nombre     :", 13);
		Lpt.pString(addr2, 25);
		Lpt.pString(addr1, 45);
		Lpt.pCrLf();
		//  Print Address 1
		Lpt.pSpace(leftMargin);
		Lpt.pString("Direccion  :", 13);
		Lpt.pString(addr3, 70);
		Lpt.pCrLf();
		//  Print Address 2
		Lpt.pSpace(leftMargin);
		Lpt.pString("           :", 13);
		Lpt.pString(addr4, 70);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Ciudad     :", 13);
		Lpt.pString(zip, 35);
		Lpt.pString(city, 35);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Giro       :", 13);
		Lpt.pString(addr5, 70);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

	    }

	// Reset for every type so the line count of a new slip starts at zero.
	detailCount = 0;
		return true;
    }

    double extPriceNum;

    /**
     * lP is p9, ePr is p10, p11 is the tax rate and p12 the extended price. Each branch prints one
     * item in the layout chosen by printHeader and returns true.
     */
    public boolean printDetail( String p1, String p2, String p3, String p4, String p5,
								String p6, String p7, String p8, double p9, double p10,
								double p11, double p12, String p13, String p14, String p15,
								String p16, String p17, String p18, double p19, String p20,
								String p21, String p22)
    {
	double lineDiscPrice = 0.00;
	double linePrice = 0.00;
	double ePr = p10;
	double lP = p9;

	if(invoiceType == 1)
	{
	    // Receipt lines multiply every amount by 1 + tr, so the receipt shows prices with tax
	    // included.
	    Lpt.pCrLf();
	    Lpt.useJournalReceipt();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(p1, 3);
	    Lpt.pString(p4, 26);
	    // p6, p7 and p8 each add an indented continuation line only when non-empty.
	    if(p6.length() > 0)
	    {
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 3);
		Lpt.pString(p6, 26);
	    }
	    if(p7.length() > 0)
	    {
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 3);
		Lpt.pString(p7, 26);
	    }
	    if(p8.length() > 0)
	    {
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 3);
		Lpt.pString(p8, 26);
	    }
		
	    Lpt.pCrLf();
	    double tr = p11;
	    // Prints the list price and discount line when the effective price is more than one cent
	    // below the list price. For example, with lP 10.00, ePr 8.00 and tr 0.13, it prints 11.30,
	    // a percent of about -0.20 and -2.26. The 0.001 added to lP keeps the division defined
	    // when the list price is 0.
	    if(ePr < lP - 0.01)
	    {
		Lpt.pSpace(leftMargin + 1);
		Lpt.pCurrency((lP) *(1+ tr), 11);
		Lpt.pString(" ", 2);
		Lpt.pPercent((lP - ePr)/(lP+0.001) * -1, 4);
		Lpt.pString("  ", 2);
		Lpt.pCurrency((lP - ePr) * (1+ tr)* -1, 9);
		Lpt.pCrLf();
	    }
	    // Unit price after "@ ", then the extended price, both with tax; with ePr 8.00 and tr 0.13
	    // the unit price is 9.04.
	    Lpt.pSpace(leftMargin + 12);
	    Lpt.pString("@ ", 2);
	    Lpt.pCurrency((ePr*(1+tr)), 11);
	    double exPr = p12;
	    Lpt.pString("  ", 2);
	    Lpt.pCurrency((exPr  * (1+ tr)), 11);
            // The rate is tested against 0.001 rather than 0, so a rate stored as a tiny nonzero
            // double still marks the item E. This matches the G=Gravado and E=Exento legend in the
            // footer.
            if(p11 < 0.001){
		Lpt.pString(" E", 2);
	    } else {
		Lpt.pString(" G", 2);
	    }
	}
		// Type 2 prints prices without tax. The extended price goes on the first line only when lP
		// equals ePr exactly (a double compare); otherwise 11 spaces keep the columns aligned and
		// a third line shows it.
		if(invoiceType == 2)
	{
	    double extPr = p12;
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(p1, 4);
	    Lpt.pString(p2, 7);
	    Lpt.pString(p4, 29);
	    Lpt.pString(p6, 24);
		Lpt.pCurrency(lP, 11);
	    if(lP == ePr){
			Lpt.pCurrency(extPr, 11);
		} else {
			Lpt.pSpace(11);
		}
	    if(p11 < 0.001){
			Lpt.pString(" E", 2);
	    } else {
			Lpt.pString(" G", 2);
	    }
	    Lpt.pCrLf();
	    // Every printed line adds to detailCount, giving 2 lines per item or 3 with a discount
	    // line, so printFooter knows how much of the 24-line area is used.
	    detailCount += 1;
	    Lpt.pSpace(leftMargin + 11);
	    Lpt.pString(p7, 35);
	    Lpt.pString(p8, 35);
	    Lpt.pCrLf();
	    detailCount += 1;
	    // With lP 10.00 and ePr 8.00 this prints (8 - 10) / 10.001 ≈ -0.19998 as the percent and
	    // -2.00 as the difference. The 0.001 keeps the division defined at a list price of 0.
	    if(lP != ePr)
	    {
			Lpt.pSpace(leftMargin + 48);
			Lpt.pPercent((ePr - lP)/(lP+0.001), 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency((lP - ePr) *-1, 10);
			Lpt.pCurrency((ePr), 11);
			Lpt.pCurrency((extPr), 11);
			Lpt.pCrLf();
			detailCount += 1;
	    }
	
	}
	// Same layout as type 2, but every amount is multiplied by 1 + p11; at a rate of 0.13, a list
	// price of 10.00 prints as 11.30.
	if(invoiceType == 3)
	{
	    double extPr = p12;
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(p1, 4);
	    Lpt.pString(p2, 7);
	    Lpt.pString(p4, 29);
	    Lpt.pString(p6, 24);
		Lpt.pCurrency(lP*(1+p11), 11);
	    if(lP == ePr){
			Lpt.pCurrency(extPr*(1+p11), 11);
		} else {
			Lpt.pSpace(11);
		}
	    if(p11 < 0.001){
			Lpt.pString(" E", 2);
	    } else {
			Lpt.pString(" G", 2);
	    }
	    Lpt.pCrLf();
	    detailCount += 1;
	    Lpt.pSpace(leftMargin + 11);
	    Lpt.pString(p7, 35);
	    Lpt.pString(p8, 35);
	    Lpt.pCrLf();
	    detailCount += 1;
	    if(lP != ePr)
	    {
			Lpt.pSpace(leftMargin + 48);
			Lpt.pPercent((ePr - lP)/(lP+0.001), 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency((lP - ePr) * (1+ p11)*-1, 10);
			Lpt.pCurrency((ePr*(1+p11)), 11);
			Lpt.pCurrency((extPr*(1+p11)), 11);
			Lpt.pCrLf();
			detailCount += 1;
	    }
	
	}
	// Same columns and amounts as type 2, without tax.
	if(invoiceType == 4)
	{
	    double extPr = p12;
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(p1, 4);
	    Lpt.pString(p2, 7);
	    Lpt.pString(p4, 29);
	    Lpt.pString(p6, 24);
		Lpt.pCurrency(lP, 11);
	    if(lP == ePr){
			Lpt.pCurrency(extPr, 11);
		} else {
			Lpt.pSpace(11);
		}
	    if(p11 < 0.001){
			Lpt.pString(" E", 2);
	    } else {
			Lpt.pString(" G", 2);
	    }
	    Lpt.pCrLf();
	    detailCount += 1;
	    Lpt.pSpace(leftMargin + 11);
	    Lpt.pString(p7, 35);
	    Lpt.pString(p8, 35);
	    Lpt.pCrLf();
	    detailCount += 1;
	    if(lP != ePr)
	    {
			Lpt.pSpace(leftMargin + 48);
			Lpt.pPercent((ePr - lP)/(lP+0.001), 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency((lP - ePr) * -1, 10);
			Lpt.pCurrency((ePr), 11);
			Lpt.pCurrency((extPr), 11);
			Lpt.pCrLf();
			detailCount += 1;
	    }
	
	}
		return true;
    }
	int subsMargin = 15;

    /**
     * p1 is the exempt total, p2 the taxed total, p6 the tax, p5 the grand total and p3 the item
     * count text. Always returns true.
     */
    public boolean printFooter(double p1, double p2, String p3, double p4,	double p5, double p6, double p7, int p8, double p9, double p10, String p11, String p12, String p13, double p14, String p15,double p16)
	{
	if(invoiceType == 1)
	{
		subsMargin = 15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.useJournalReceipt();

		Lpt.pSpace(leftMargin);
		Lpt.pString(p3, 4);
		Lpt.pString("Articulos", 21);
		Lpt.pCrLf();

		// The G line shows p6 + p2, the taxed amount with tax added, matching the tax-inclusive
		// item prices on the receipt.
		double lTa = p2;
		double lIVA = p6;
		Lpt.pSpace(subsMargin);
		Lpt.pString("G=Gravado:", 11);
		Lpt.pCurrency(lIVA+lTa,14);
		Lpt.pCrLf();
		double lEx = p1;
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("E=Exento :", 11);
		Lpt.pCurrency(lEx,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + subsMargin);
		Lpt.pString("Total    :", 11);
		Lpt.pCurrency(p5, 14);
		Lpt.pCrLf();
		Lpt.useReceipt(); 

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.use99Char();
		Lpt.pCenterString("GRACIAS POR SU COMPRA", 30);
		Lpt.use79Char();

		// Four feed lines before cutPaper; after closing, Lpt is null, so a later endPrint does
		// nothing.
		int feedLines = 4;

		for(int n1=0; n1 < feedLines; n1++){
			Lpt.pCrLf();
		}
		Lpt.cutPaper();
		Lpt.pCrLf();

		Lpt.closeIt();
		Lpt = null;
 	  	}

		if(invoiceType == 2)
		{
			// Pads the item area to detailLines so the totals land on the same row of every slip.
			// For example, three items with one discount take 2 + 2 + 3 = 7 lines, and 17 blank
			// lines follow. If items used more than 24 lines, nothing is padded and the totals
			// move down.
			while(detailCount < detailLines){
		   		Lpt.pCrLf();
			    	detailCount += 1;
			}
			subsMargin = 61;
			Lpt.pSpace(leftMargin);
			Lpt.pString(p3, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
		
			// After the 4- and 21-wide count fields, 36 more spaces bring the G label to column
			// 61, the same indent as the leftMargin + subsMargin lines below it.
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(p2, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :", 11);
			Lpt.pCurrency(p6, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :", 11);
			Lpt.pCurrency((p6+p2), 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("E=Exento :", 11);
			Lpt.pCurrency(p1,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(p5, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son:       Referencia #: ", 26);
			Lpt.pString(invoicesID, 6);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// The total plus 0.0051 goes to pMoneyString with " COLONES" at width 80, printed
			// under the "Son:" label.
			Lpt.pMoneyString((p5 + 0.00510), " COLONES", 80);
			Lpt.pCrLf();
		
		// Twenty feed lines plus one more follow, then useReceipt is selected before the printer
		// is closed.
		int feedLines = 20;
		for(int n1=0; n1 < feedLines; n1++){
			Lpt.pCrLf();
		}

		Lpt.pCrLf();
		Lpt.useReceipt();
		Lpt.closeIt();
		Lpt = null;

	}
		
		if(invoiceType == 3)
		{
			while(detailCount < detailLines){
		   		Lpt.pCrLf();
			    	detailCount += 1;
			}
			subsMargin = 61;
			Lpt.pSpace(leftMargin);
			Lpt.pString(p3, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
		
			// No IVA or SubTotal lines here; the two feeds in their place keep the Total on the
			// same row as in types 2 and 4. The G line shows p6 + p2 to match the tax-inclusive
			// item prices.
			Lpt.pSpace(subsMargin - 25);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(p6+p2, 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("E=Exento :", 11);
			Lpt.pCurrency(p1,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(p5, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son:       Referencia #: ", 26);
			Lpt.pString(invoicesID, 6);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pMoneyString((p5 + 0.00510), " COLONES", 80);
			Lpt.pCrLf();
		
		int feedLines = 20;
		for(int n1=0; n1 < feedLines; n1++){
			Lpt.pCrLf();
		}

		Lpt.pCrLf();
		Lpt.useReceipt();
		Lpt.closeIt();
		Lpt = null;
	}
		
		// Prints like type 2 but leaves Lpt open; endPrint or the next printHeader closes it.
		if(invoiceType == 4)
		{
			while(detailCount < detailLines){
		   		Lpt.pCrLf();
			    	detailCount += 1;
			}
			subsMargin = 61;
			Lpt.pSpace(leftMargin);
			Lpt.pString(p3, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
		
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(p2, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :", 11);
			Lpt.pCurrency(p6, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :", 11);
			Lpt.pCurrency((p6+p2), 14);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("E=Exento :", 11);
			Lpt.pCurrency(p1,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(p5, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son:       Referencia #: ", 26);
			Lpt.pString(invoicesID, 6);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pMoneyString((p5 + 0.00510), " COLONES", 80);
			Lpt.pCrLf();
		
		int feedLines = 20;
		for(int n1=0; n1 < feedLines; n1++){
			Lpt.pCrLf();
		}

		Lpt.pCrLf();
		Lpt.useReceipt();
	}
		
		// Clears the flag set by setCopy, so a setCopy call applies to at most one document.
		copyFlag = false;
 	  	return true;
    }

    /**
     * Prints nothing for payments and always returns true.
     */
    public boolean printPayDetail(double p1, double p2, int p3, String p4,
				  int p5, int p6, String p7, String p8, String p9)
    {
	return true;
    }
    public void endPrint()
    {
	// After printFooter for types 1 to 3, Lpt is already closed and null.
	if (Lpt != null) Lpt.closeIt();
	Lpt = null;
    }
    /**
     * Returns 20 whatever the document type, separate from the 24-line item area in detailLines.
     */
    public int getNumberOfLines()
    {
	return 20;
    }

    /**
     * Number of lines reserved for items on slip documents; detailCount counts the lines
     * printDetail has used and is reset by printHeader.
     */
    int detailLines = 24;
    int detailCount = 0;
    boolean copyFlag = false;
    public void setCopy()
    {
	copyFlag = true;
	
    }



}
