/*
 * Prints a return or credit ticket on an EpsonLpt printer as a fixed sequence of text rows.
 * setPort stores the connection settings, and printHeader later uses them to open a new printer
 * handle. printDetail is called once per returned item on that open handle. printFooter prints the
 * totals, closes the handle and clears it. Calling printDetail or printFooter without a preceding
 * printHeader leaves Lpt null and throws a NullPointerException. The copyFlag field lasts for one
 * ticket, from setCopy until the next printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class KaratiReturn extends AbstractPrintInvoice  {

	/**
	 * These three values only take effect when printHeader builds the next EpsonLpt, so setPort
	 * must run before the header to change the port.
	 */
	boolean CommFlag=false;
	int     portNum=1;
	int     speed  =9600;
	
	public void setPort(boolean flag, int port, int arate, String comment)
	{
		CommFlag=flag;
		portNum =port;
		speed   =arate;
	}

	int leftMargin =0;
	int NumMargin  =15;
	String invoicesID;
	int    invoiceType = 0;		
	int    detailLines = 24;
	/**
	 * printHeader resets detailCount to zero, and nothing in this class increments it.
	 */
	int    detailCount = 0;
	int    subsMargin  = 15;
	double extPriceNum;

    public boolean printHeader(
        String line1,
        String itemName1,
        String partNumber1,
        String line2,
        String line3,
        String partNumber2,
        String itemName2,
        String salesTax,
        String custPONo1,
        int returnType,
        java.sql.Date setAsDie,
        String returnTicket,
        String invoicesID,
        String custPONo2,
        String custCode,
        String custAddress1,
        String storeName,
        String custAddress2,
        String storePhone,
        java.sql.Time setAsTime,
        String orderNo1,
        String orderNo2,
        String orderNo3,
        String orderNo4,
        String orderNo5,
        String shipViaTable,
        String orderBy,
        String confirmTo,
        String brokers,
        String carrier,
        String driver,
        String carrierNo,
        String clerkName,
        String custPO3,
        String custPO4,
        String rentalDays,
        String computerName,
        String salesRep,
        String discountPct,
        String jobNo,
        String extraInfo1,
        String extraInfo2,
        String extraInfo3,
        double exchangeRate,
        double exchangeRate2,
        double jobAmount,
        double jobBalance,
        java.sql.Date jobDate,
        String taxType,
        String creditResult,
        String creditInfo,
        String creditExp,
        String learscoreInfo)
    {
        // Stores the ticket id and type in fields so the values outlive this call.
        this.invoicesID=invoicesID;
        invoiceType=returnType;
        // open printer port
        if (Lpt != null) Lpt.closeIt();
        // Opens a new handle each time a header is printed, after closing any handle left open by
        // a ticket that never reached printFooter.
        Lpt = new EpsonLpt(CommFlag,portNum,speed);
        leftMargin =0;
        //new header
        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin  =15;
        Lpt.pCrLf();
  		Lpt.pSpace(leftMargin);
  		Lpt.pCenterString("Comercial Ejemplo", 39);
  		Lpt.pCrLf();
  		Lpt.pSpace(leftMargin);
  		Lpt.pCenterString("Comercial Ejemplo S.A. de C.V.", 39);
  		Lpt.pCrLf();
  		Lpt.pSpace(leftMargin);
  		Lpt.pCenterString("Calle Ficticia 100", 39);
  		Lpt.pCrLf();
  		Lpt.pSpace(leftMargin);
  		Lpt.pCenterString("Col. Centro 00000 Ciudad Modelo ", 39);
  		Lpt.pCrLf();
  		Lpt.pSpace(leftMargin);
  		Lpt.pCenterString("RFC: XXX 000000 XX0", 39);
  		Lpt.pCrLf();
  		Lpt.pCenterString("Tel. 5555-0100", 39);
   		Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(setAsDie,24);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Type 10 is printed as a charge-and-credit slip, and every other value is printed as a
        // return ticket.
        if( returnType != 10 )
        	Lpt.pCenterString("TICKET DEVOLUCION",39);
        else
        	Lpt.pCenterString("CARGO Y ABONO",39);
        Lpt.pCrLf();
        Lpt.pString("Tienda: " + storeName,19);
        Lpt.pString("Ticket: " + returnTicket,20);
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + clerkName,32);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(setAsDie, 24);
        Lpt.pCrLf();
        // Each optional line prints only when its text is longer than one character, so empty or
        // single-character values are skipped. A null value throws a NullPointerException.
        if(  line1.length() > 1 )
        {
        	Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(line1,40);
        }
        // The test is on itemName1, but partNumber1 is printed in front of it in the 15-column
        // slot.
        if(  itemName1.length() > 1 )
        {
            Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(partNumber1,15);
        	Lpt.pString(itemName1,25);
        }
        if(  line2.length() > 1 )
        {
            Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(line2,40);
        }
        if(  line3.length() > 1 )
        {
            Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(line3,40);
        }
        // Unlike the first pair, this test is on partNumber2 and also controls whether itemName2
        // prints.
        if(  partNumber2.length() > 1 )
        {
            Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(partNumber2,15);
        	Lpt.pString(itemName2,25);
        }
        // The copy banner appears only after setCopy and before the next printFooter clears the
        // flag.
        if(copyFlag==true) {
            Lpt.pCrLf();
          	Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }
		Lpt.pCrLf();
        //new line
		Lpt.pSpace(leftMargin);
		// These column widths (4, 12, 10 and 12, separated by single spaces) line up with the
		// fields printDetail writes on each item row.
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);
        detailCount = 0;
        return (true);

    }

    public boolean printDetail(
        String quantity,
        String quantityUnit,
        String partNumber1,
        String itemName1,
        String partNumber2,
        String itemName2,
        String itemName3,
        String itemName4,
        double quantityRate,
        double price,
        double discount,
        double extPrice,
        String partNumber3,
        String itemName5,
        String taxFlag,
        String rentalDays,
        String itemName6,
        String course,
        double lsprice,
        String hostResult,
        String terminalID,
        String learcore)
    {
		double conv1    = 0.0;
		double priceNum  = price;
        double amount1   = lsprice;
        double discNum   = discount;
        extPriceNum      = extPrice;
        //new line
		  Lpt.pCrLf();
		//new line
		  Lpt.pSpace(leftMargin);
		  Lpt.pString(quantity, 4);
		  Lpt.pSpace(1);
		  Lpt.pString(itemName1, 12);
		  Lpt.pSpace(1);
		  // Both amounts are scaled by 1 + discount. For example, a list price of 100 with
		  // discount 0.15 prints as 115.00, and an extended price of 200 prints as 230.00.
		  Lpt.pCurrency(amount1 * (1 + discNum),10);
		  // difference between list price and selling price
		  double priceDiff = amount1 - priceNum;
		  Lpt.pSpace(1);
		  Lpt.pCurrency(extPriceNum * (1 + discNum),10);
          Lpt.pCrLf();
		//new line
		  Lpt.pSpace(5);
		  Lpt.pString(quantityUnit, 7);
		  Lpt.pSpace(1);
		Lpt.pString(itemName2, 14);
		Lpt.pSpace(1);
		Lpt.pString(itemName3, 10);
		// The discount row is added only when the list and selling prices differ by at least 0.01.
		// Example: list 100 and price 90 give priceDiff 10, so the percent passed is -10/100.001
		// (about -0.1), and the amount is -10 times (1 + discount).
		if(((priceDiff < 0.01) & (priceDiff > -0.01)) == false )
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 2);
			Lpt.pString("Descuento (",  11);
			// Adding 0.001 to the divisor avoids dividing by zero when the list price is 0.
			Lpt.pPercent(- (amount1 - priceNum) / (amount1 + 0.001), 4);
			Lpt.pString(") ",  2);
			Lpt.pSpace(10);
			Lpt.pCurrency(- (amount1 - priceNum) * (1 + discNum),10);
		}
		return (true);
    }

    public boolean printPayDetail(
        double payment,
        double outstandingBalances,
        int paymentType,
        String courseDescription,
        int creditDays,
        int installmentNumber,
        String securityverCodeVersionNumber,
        String shortResponseMessage,
        String paymentPlanText)
    {
        // Prints nothing and always reports success, so payment lines are left off this ticket.
        return (true);
    }

    public boolean printFooter(
        double saleAmount,
        double discount,
        String itemCnt,
        double subtotal,
        double total,
        double grossTotal,
        double discountAmt,
        int paymentType,
        double balanceDue1,
        double balanceDue2,
        String jobCouponMessageLine1,
        String jobCouponMessageLine2,
        String shipViaTable,
        double salesHoursAmt,
        String currencySymbol,
        double exchangeRate)
    {
        subsMargin  = 15;
        //new line
		Lpt.pCrLf();
        //new line
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemCnt,4);
		Lpt.pString("Articulos",9);
        double balanceDue = total;
        double subtotalNum = subtotal;
        //new line
		  Lpt.pSpace(2);
		  Lpt.pString("Subtotal:",9);
		  Lpt.pCurrency(subtotalNum, 14);
        //new line
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("Descuento:",9);
		Lpt.pCurrency(discountAmt, 14);
		double vatAmt = 0;
		double iepsAmt = 0;
		// anything above the 15% VAT is reported as ISU
		if (grossTotal > (subtotalNum *  .15 + 0.10)) {
 	 		iepsAmt = grossTotal - subtotalNum * .15;
		}
        //new line
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("Total   :",9);
		Lpt.pCurrency(balanceDue, 14);
        //new line
		Lpt.pCrLf();
		Lpt.pString("EL PRECIO INCLUYE:",20);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("IVA     :",9);
		// IVA is always shown as 15% of the subtotal, whatever tax was actually charged. For
		// example, a subtotal of 100 prints 15.00.
		vatAmt = subtotalNum * .15;
		Lpt.pCurrency(vatAmt, 14);
        //new line
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("ISU     :",9);
		Lpt.pCurrency(iepsAmt, 14);
		//new line
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemCnt,4);
		Lpt.pString("Articulos",9);
		//new line
		Lpt.pCrLf();
        //new line
		Lpt.pCrLf();
 		// The total passed for spelling out in words is raised by 0.0051, so a total of 250.00 is
 		// passed as 250.0051.
 		Lpt.pMoneyString(balanceDue + 0.0051," PESOS",80, true);
        //new line
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ",17);
		// Types 0 to 5 each map to a label, and any other value leaves the payment method blank
		// after the prompt.
		if(paymentType == 0) Lpt.pString("MIXTO",18);
		if(paymentType == 1) Lpt.pString("EFECTIVO",18);
		if(paymentType == 2) Lpt.pString("TARJETA CREDITO",18);
		if(paymentType == 3) Lpt.pString("CHEQUE",15);
		if(paymentType == 4) Lpt.pString("CUPONES",15);
		if(paymentType == 5) Lpt.pString("MONEDA EXTRANJERA",18);
        //new line
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(jobCouponMessageLine1,40);
        //new line
		Lpt.pCrLf();
		Lpt.pCenterString(jobCouponMessageLine2,40);
        //new line
		Lpt.pCrLf();
		//End of Page
		for (int i = 0; i < 7; i++) {
		   Lpt.pCrLf();
		}
		Lpt.pCrLf();
		// close LPT and dispose Lpt.
		Lpt.closeIt();
		Lpt = null;
		copyFlag = false ;
		return (true);
    }

    /**
     * Does nothing, because printFooter already closes the printer.
     */
    public void endPrint() {
    }


	public int getNumberOfLines() {
		// Returns a fixed 20 no matter how many detail rows have been printed.
		return(20);
	}


    EpsonLpt Lpt;

   boolean copyFlag = false;

    /**
     * Marks only the next printed ticket as a copy, since printFooter resets the flag.
     */
    public void setCopy(){copyFlag = true;}
}
