/*
 * Prints a return ("TICKET DEVOLUCION") receipt on a line printer through EpsonLpt. setPort stores
 * the connection settings, and printHeader uses them to open a new EpsonLpt for each receipt.
 * printHeader then prints the fixed company lines, the store lines, the dates, the memos, an
 * optional copy marker and the column headings. printDetail prints each item on that open printer.
 * printFooter prints totals, tender type, legends and blank feed lines, then closes the printer,
 * sets Lpt to null and clears the copy flag, so each receipt must run header, details, footer in
 * that order.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

/*********************************************************************************
 * Warning:  Always leave at least two blank space at the end that be used to
 * 			 separate invoices
 *********************************************************************************/         

public class AccesoriosReturn2 extends AbstractPrintInvoice
{
	boolean CommFlag = false;
	int portNum = 1, speed = 9600;
	/**
	 * Stores the serial flag, port number and speed; they take effect only at the next
	 * printHeader, which builds its EpsonLpt from them.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String impresora)
	{
		this.CommFlag = CommFlag;
		this.portNum = portNum; 
		this.speed = speed; 
	}

	/**
	 * Printer for the receipt in progress: created in printHeader, closed and set to null at the
	 * end of printFooter.
	 */
	EpsonLpt Lpt;
	int leftMargin = 0;
	/**
	 * Indent, in columns, of the date lines in the header.
	 */
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;	
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Extended local total of the item most recently passed to printDetail.
	 */
	double extPriceNum;
	
	public boolean printHeader(String memo1, 
				String memo1Value,
				String memo1Label,
				String memo2,
				String memo3,
				String memo4,
				String memo4Value,
				String ESC, 
				String PrinterOn,
				int invoiceType,
				java.sql.Date InvoiceDate,
				String ticket,
				String invoicesID, 
				String storeLineA0,
				String terminal,
				String storeName0, //store name 
				String storelabel,
				String storeLineB0, 
				String storeLineC0, 
				java.sql.Time savedTime,
				String storeLine1,
				String storeLine2,
				String storeCrossStreet1, 
				String storeReference, 
				String storeColony, 
				String storeCity,
				String storeZIPCode,
				String storeStreet,  
				String storeCrossStreet2, 
				String storeLine3,
				String storeAddress,
				String storePhone,
                String empleado,
				String storeName,
				String storeScheduleSun, 
				String storeScheduleMon, 
				String storeScheduleTue, 
				String storeScheduleWed, 
				String storeScheduleThr, 
				String storeScheduleFri, 
				String storeScheduleSat, 
				String backGroundHeader, 
				String backGroundFooter, 
				double customerCreditAmount,
				double customerCreditBalance, 
				double customerCreditAvailable,
				double customerCreditAvailableCurrent,
				java.sql.Date customerEditExpiration, 
				String customerRFC,
				String Barcode,	
                String cajero,
                String creditos,								
				String copy)
	{
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;
		// Closes any printer left open by a header whose footer never ran, before opening a fresh
		// one with the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString("Comercial Ejemplo", 39);
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString("Comercial Ejemplo, S.A. de C.V.", 39);
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString("Calle Ejemplo 100", 39);
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString("Col. Centro 00000 Ciudad Ejemplo ", 39);
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString("XAXX-010101-000", 39);
    	
    	// A store line longer than 39 columns is split: the first 39 characters are centered, then
    	// the rest is centered on a second line, so a 50-character line prints as 39 and 11. Each
    	// of these strings must be non-null, since length() is called on it.
    	if (storeLine1.length()>0)
    	{
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
	    	if (storeLine1.length() > 39 )
	    	{
	    		Lpt.pCenterString(storeLine1.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(storeLine1.substring(39), 39);
	    	}	
	    	else
	    		Lpt.pCenterString(storeLine1, 39);
    	}
    	if (storeName0.length()>0)
    	{
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
	    	if (storeName0.length() > 39 )
	    	{
	    		Lpt.pCenterString(storeName0.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(storeName0.substring(39), 39);
	    	}	
	    	else
		    	Lpt.pCenterString( storeName0, 39);
    	}
    	if (storeCrossStreet1.length()>0)
    	{
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
	    	if (storeCrossStreet1.length() > 39 )
	    	{
	    		Lpt.pCenterString(storeCrossStreet1.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(storeCrossStreet1.substring(39), 39);
	    	}	
	    	else
	    		Lpt.pCenterString(storeCrossStreet1, 39);
    	}
    	// Unlike the lines above, the reference prints only when it has at least two characters.
    	if (storeReference.length()>1)
    	{
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
	    	if (storeReference.length() > 39 )
	    	{
	    		Lpt.pCenterString(storeReference.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(storeReference.substring(39), 39);
	    	}	
	    	else
	    		Lpt.pCenterString(storeReference, 39);
    	}
    	// Colony, city and ZIP are always printed, with no length check, even when all are empty.
    	String cityrow = new String (storeColony + " " + storeCity + " C.P. " + storeZIPCode );
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString(cityrow, 39);
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString(storeLine2, 39);
    	Lpt.pCrLf();
    	Lpt.pCenterString("Tel. " + storeLine3, 39);
    	Lpt.pCrLf();
    	Lpt.pCrLf();
    	
    	// The date is printed twice, indented by NumMargin, once above the title and once below
    	// the employee line.
    	Lpt.pSpace(leftMargin + NumMargin);
    	Lpt.pDate( InvoiceDate, 24);
    	Lpt.pCrLf();
    	Lpt.pCrLf();
    	Lpt.pCenterString("TICKET DEVOLUCION" , 39);
    	Lpt.pCrLf();
    	// Store and ticket share one line: 19 plus 20 gives the 39-column width used for
    	// centering.
    	Lpt.pString("Tienda: " + storelabel, 19);
    	Lpt.pString("Ticket: " + ticket, 20);
    	Lpt.pCrLf();
    	Lpt.pString("Emp.: " + empleado, 32);
    	Lpt.pCrLf();
     	Lpt.pSpace(leftMargin + NumMargin);
    	Lpt.pDate( InvoiceDate, 24);
    	Lpt.pCrLf();   
    	   	
       	// Each memo prints only when longer than one character; memo1Label is printed only when
       	// memo1Value passes that test.
       	if (memo1.length() >1)
    	{		
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(memo1, 40);
        }

       	if ( memo1Value.length() > 1 )
    	{		
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(memo1Label, 15);
           Lpt.pString(memo1Value,25);
       	}

    	if ( memo2.length() > 1 )
    	{     
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(memo2, 40);
    	}

    	if ( memo3.length() > 1)
    	{     
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(memo3, 40);
    	}

    	if ( memo4.length() > 1)
    	{     
           Lpt.pCrLf();
           Lpt.pSpace(leftMargin);
           Lpt.pString(memo4, 15);
           Lpt.pString(memo4Value,25);
    	}	
    	// copyFlag is set by setCopy and cleared in printFooter, so the marker appears only on the
    	// one receipt printed after setCopy.
    	if ( copyFlag )
    	{     
           Lpt.pCrLf();
    	   Lpt.pCenterString( "**** -> C O P I A <- ****", 39);
    	}    	
		// Column headings take 4+1+12+1+10+1+12 columns; printDetail pads its first row to the
		// same widths.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString("CANT",4);
	    Lpt.pSpace(1);
    	Lpt.pString("ARTICULO", 12);
	    Lpt.pSpace(1);
    	Lpt.pString("PRECIO" ,10);
	    Lpt.pSpace(1);
    	Lpt.pString("IMPORTE" ,12);
    	detailCount = 0;
		return true;
	}

	public boolean printDetail(
				String detail1,
				String detail2, 
				String detail22, 
				String detail3, 
				String detail4, 
				String detail5Color, 
				String detail6Size, 
				String detail7, 								
				double ticketItemQuantity, 
				double ticketItemAmount,
				double ticketvat,
				double TicketItemAmountTotalLocl,
				String ticketItemAccountCode,
				String ticketItemAccountName,
				String ticketItemIDKey,
				String ticketTaxList,
				String ticketDetail5,
				String ticketDetail6,
				double ticketItemPrice,
				String ticketTermCode,
				String ticketCurrencyCode,
				String ticketCostCenterCode
				 )
	{
		// detail6 is the list amount and detail8 the price actually charged; ticketvat is a rate
		// fraction, so every printed money value is multiplied by (1 + ticketvat).
		double	detail5 = 0;
		double detail6 = ticketItemAmount; //list price
		double detail8 = ticketItemPrice;
		extPriceNum = TicketItemAmountTotalLocl;
		double diferencia = 0;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString(detail1,4);
	    Lpt.pSpace(1);
    	Lpt.pString(detail3, 12);
	    Lpt.pSpace(1);
    	Lpt.pCurrency( detail8*(1.0+ticketvat), 10);
    	
    	// Price and list amount within one cent count as equal, and then the extended total ends
    	// the first row. Otherwise a third row shows the discount. For example, price 80, list 100
    	// and VAT 0.16 give diferencia -20, price 92.80, percent 20/80.001 (about 0.25, relative
    	// to the charged price) and amount 23.20. The 0.001 keeps the division off zero when the
    	// price is 0.
    	diferencia = detail8 - detail6;
    	if ( diferencia < .01 && diferencia > -.01)
    	{	
	    	Lpt.pSpace(1);
    		Lpt.pCurrency(extPriceNum*(1.0+ticketvat), 10);    	
    	}
       	
    	// Second row, indented 5: code in 7 columns, color in 14, size in 10.
    	Lpt.pCrLf();
    	Lpt.pSpace(5);
    	Lpt.pString(detail2, 7);
        Lpt.pSpace(1);
    	Lpt.pString(detail5Color, 14);
    	Lpt.pSpace(1);
    	Lpt.pString(detail6Size, 10);
    		
    	if ( !(diferencia < .01 && diferencia > -.01))
    	{    				
    		Lpt.pCrLf();    	
	    	Lpt.pSpace(leftMargin+1);
	    	Lpt.pCurrency( detail8*(1.0+ticketvat), 10);  //precio con iva
	    	Lpt.pString(" ", 1);
	    	Lpt.pPercent( diferencia/(detail8+0.001)*-1.0, 4);    //Descuento  precio real
	    	Lpt.pString( "  ", 2);
	    	Lpt.pCurrency( diferencia*(1.0+ticketvat)*-1.0, 10);    //importe real
	    	Lpt.pSpace(1);
	    	Lpt.pCurrency(extPriceNum*(1.0+ticketvat), 10);    	
    	}
		return true;
	}
	
	/**
	 * Prints nothing and returns true, so tender lines never appear on this receipt.
	 */
	public boolean printPayDetail( 
			double ticketDetail9,			      	
	      	double ticketTipCurrency, 
	      	int ticketTipTenderTypeID,
	      	String ticketTipTenderTypeDesc,
	      	int	ticketTenderLineID,
	      	int	ticketTenderPrintOrder, 
	      	String ticketPayTerminal,
	      	String ticketPayMailCode,
	      	String ticketVoucher)
	{
		return true;
	}

	public boolean printFooter( 
				double ticketTotalamount,
				double ticketnetamount,
				String ticketQuantity,
				double ticketUsSubTotal,
				double ticketUsTotalUsd,
				double ticketUsIva,
				double ticketusTotalDiscountUsd,
				int ticketTenderTypeID, 
				double ticketTotalDiscount,
				double ticketTotalQuantity,		
				String strLegend1, 
				String strLegend2, 
				String ticketVoucher,
				double ticketTotalCurrencyRate,
				String ticketRemission,
				double ticketPgServer)
	{	
		subsMargin = 15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	// The quantity (4), "Articulos" (9) and 2 spaces fill 15 columns, so "Subtotal:" lines up
    	// with the later labels indented by subsMargin.
    	Lpt.pString(ticketQuantity ,4);
    	Lpt.pString("Articulos" , 9);
    				
    	double ticketTotal = ticketTotalamount;
    	double TotalSubTotal = ticketnetamount;
    	double ticketTotalIva = ticketUsIva;
    	
		Lpt.pSpace(2);
    	Lpt.pString("Subtotal:" , 9);
    	Lpt.pCurrency( ticketUsSubTotal,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pSpace(subsMargin);
    	Lpt.pString("Descuento:" , 9);
    	Lpt.pCurrency(ticketusTotalDiscountUsd, 14);
    	// Tax above 15% of the subtotal plus ten cents is split into IVA at 15% and ISU for the
    	// rest. For example, subtotal 100 with tax 20 prints IVA 15.00 and ISU 5.00, while tax
    	// 15.05 prints as a single IVA line.
    	if (ticketTotalIva > ticketUsSubTotal*.15 + .1 )
    	{
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
    		Lpt.pSpace(subsMargin);
       		Lpt.pString("IVA     :" , 9);
        	Lpt.pCurrency(ticketUsSubTotal*.15, 14);
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
    		Lpt.pSpace(subsMargin);
       		Lpt.pString("ISU     :" , 9);
        	Lpt.pCurrency(ticketTotalIva -ticketUsSubTotal*.15, 14);
    	}
    	else
    	{	
    		Lpt.pCrLf();
    		Lpt.pSpace(leftMargin);
    		Lpt.pSpace(subsMargin);
       		Lpt.pString("IVA     :" , 9);
        	Lpt.pCurrency(ticketTotalIva, 14);
    	}	
    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pSpace(subsMargin);
    	Lpt.pString("Total   :" , 9);
    	Lpt.pCurrency(ticketUsTotalUsd, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pSpace(subsMargin);
      	// The second total is ticketUsTotalUsd multiplied by ticketTotalCurrencyRate.
      	Lpt.pString("US$ ", 5);
      	Lpt.pCurrency(ticketUsTotalUsd * ticketTotalCurrencyRate, 14);
      	Lpt.pCrLf();
      	Lpt.pCrLf();
      	// Adds 0.0051 to the total before pMoneyString writes it in words with the " PESOS"
      	// suffix, within 80 columns.
      	Lpt.pMoneyString(ticketUsTotalUsd + 0.0051," PESOS",80,true);      	
      	Lpt.pCrLf();

      	Lpt.pString("FORMA DE PAGO: ", 17);
      	// IDs 0 to 3 map to mixed, cash, credit card and check; any other ID leaves the label
      	// blank.
      	if (ticketTenderTypeID == 0)
         	Lpt.pString("MIXTO", 18);
      	else if (ticketTenderTypeID == 1)
	      	Lpt.pString("EFECTIVO", 18);
      	else if (ticketTenderTypeID == 2)
         	Lpt.pString("TARJETA CREDITO", 18);
      	else if (ticketTenderTypeID == 3)
         	Lpt.pString("CHEQUE", 15);
		Lpt.pCrLf();
    	Lpt.pSpace(leftMargin);
    	Lpt.pCenterString(strLegend1, 40);
		Lpt.pCrLf();
    	Lpt.pCenterString(strLegend2, 40);
		Lpt.pCrLf();
	       
      	// Eight line feeds in all leave the blank space that, per the warning above, separates one
      	// invoice from the next.
      	int lines = 7; 
      	for (int i=0; i < lines; i++) //Espacios al final
      	{
      		Lpt.pCrLf();
      	}
		Lpt.pCrLf();
		// Closing and nulling Lpt ends the receipt; the next printHeader must open a new printer
		// before any detail is printed.
		Lpt.closeIt();
		Lpt = null;
		// Resets the marker so the following receipt prints as an original unless setCopy is
		// called again.
		copyFlag = false;
		return true;
	}

	/**
	 * Does nothing; the printer is already closed at the end of printFooter.
	 */
	public void endPrint()
	{
	}

	/**
	 * Returns a fixed 20, independent of detailLines or the number of items printed.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}

	boolean copyFlag = false;
	/**
	 * Must be called before printHeader to mark that receipt as a copy.
	 */
	public void setCopy()
	{
		copyFlag = true;
	}
}
