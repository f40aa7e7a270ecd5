/*
 * Prints a return or charge-and-credit ticket through an EpsonLpt handle built from the port
 * settings. A caller sets the connection with setPort, then calls printHeader, which closes any
 * earlier handle and opens a new one. It then calls printDetail once per item, and finally
 * printFooter, which feeds paper, closes the handle and sets it back to null. printDetail and
 * printFooter use the handle without a null check, so printHeader must run first in each cycle.
 * setCopy marks only the next ticket as a copy, and openDrawer works whether or not a ticket is in
 * progress.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class YaffarReturn extends AbstractPrintInvoice {

	/**
	 * Connection settings passed to every EpsonLpt built here; a change only affects handles
	 * opened afterwards, not one already open.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Printer handle; non-null from printHeader until printFooter closes it, or briefly inside
	 * openDrawer when no ticket is open.
	 */
	EpsonLpt Lpt;

	/**
	 * Keeps only the three connection settings; URL is not stored. Call before printHeader or
	 * openDrawer so the handle uses these values.
	 */
	public void setPort( boolean CommFlag, int portNum, int speed, String URL)
	{
	  this.CommFlag = CommFlag;
	  this.portNum = portNum;
	  this.speed = speed;
	}

    /**
     * leftMargin is reset to 0 by each header; NumMargin places the date 15 columns in.
     */
    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin  = 15;

    /**
     * Holds the extended price of the most recent item and is overwritten by every printDetail
     * call.
     */
    double extPriceNum;

    /**
     * Starts a ticket: prints the business block, optional header lines, date, title, store,
     * ticket and employee, bill-to lines, an optional copy banner and the item column headings. It
     * always returns true, and every String argument it reads must be non-null because length() is
     * called on it.
     */
    public boolean printHeader( String billToLine1,    String billToLine2,
                                String billToLine3,    String billToLine4,
                                String billToLine5,    String billToLine6,
                                String billToLine7,    String userBarCode,
                                String userName,       int invoiceType,
                                java.sql.Date ScreenDate,
                                String TicketNumber,   String invoicesID,
                                String headerInfo1,    String headerInfo2,
                                String headerInfo3,    String headerInfo4,
                                String headerInfo5,    String headerInfo6,
                                java.sql.Time ScreenTime,
                                String headerLine1,    String headerLine2,
                                String headerLine3,    String headerLine4,
                                String headerLine5,    String headerLine6,
                                String headerLine7,    String headerLine8,
                                String headerLine9,    String headerLine10,
                                String headerLine11,   String headerFormat7,
                                String employeeName,   String headerFormat9,
                                String headerFormat10, String headerFormat11,
                                String headerFormat12, String headerFormat13,
                                String headerFormat14, String headerFormat15,
                                String headerFormat16, String headerFormat17,
                                String headerFormat18,
                                double prevBalance,    double prevTotal,
                                double lastPayment,    double inDebt,
                                java.sql.Date DueDate, String msgLine1,
                                String msgLine2,       String msgLine3,
                                String msgLine4,       String msgLine5 )
       {
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;

		// Closing a leftover handle first means a header that follows an unfinished ticket does
		// not leave the old connection open.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();

        NumMargin = 15;

        /* Imprime los datos de la empresa */
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Zapaterias Ejemplo", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Comercializadora Ejemplo S.A. de C.V.", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Av. Ejemplo #100 Col. Centro", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Mexico D.F.", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("RFC: XXX-000000-000", 39);

        // Optional lines print only when non-empty; text longer than 39 characters is split, e.g.
        // a 50-character line prints characters 0 to 38 on one line and the remaining 11 on the
        // next.
        if (headerLine1.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerLine1.length() > 39)
            {
                Lpt.pCenterString(headerLine1.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine1.substring(39), 39);
            }
            else
            {
                Lpt.pCenterString(headerLine1, 39);
            }
        }
        if (headerInfo3.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerInfo3.length() > 39)
            {
                Lpt.pCenterString(headerInfo3.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerInfo3.substring(39), 39);
            }
            else
            {
                Lpt.pCenterString(headerInfo3, 39);
            }
        }
        if (headerLine3.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerLine3.length() > 39)
            {
                Lpt.pCenterString(headerLine3.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine3.substring(39), 39);
            }
            else
            {
                Lpt.pCenterString(headerLine3, 39);
            }
        }
        // This line needs at least two characters, so a one-character value is skipped, unlike the
        // lines above.
        if (headerLine4.length() > 1)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerLine4.length() > 39)
            {
                Lpt.pCenterString(headerLine4.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine4.substring(39), 39);
            }
            else
            {
                Lpt.pCenterString(headerLine4, 39);
            }
        }
        // Always printed; with all three parts empty it still reads "  C.P. ".
        String LineaTel = new String(headerLine5 + " " + headerLine6 + " C.P. " + headerLine7);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(LineaTel, 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(headerLine2, 39);

        Lpt.pCrLf();
        Lpt.pCenterString("Tel. " + headerLine10, 39);

        Lpt.pCrLf();
        Lpt.pCrLf();
        
        // The date starts at column 15 (leftMargin 0 plus NumMargin 15) in a 24-wide field, so it
        // ends at column 39, the width used for centered text.
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(ScreenDate, 24);

        Lpt.pCrLf();
        Lpt.pCrLf();

		// Type 10 gets the charge-and-credit title; any other value, including the default 0, gets
		// the return title.
		if(invoiceType != 10)
            Lpt.pCenterString("TICKET DEVOLUCION", 39);
        else
            Lpt.pCenterString("CARGO Y ABONO", 39);


        /*** Muestra datos adicionales del recibo. ***/
        Lpt.pCrLf();
        // Field widths 19 and 20 add up to the 39-column line width.
        Lpt.pString("Tienda: " + headerInfo4, 19);
        Lpt.pString("Ticket: " + TicketNumber, 20);

        Lpt.pCrLf();
        Lpt.pString("Emp.: " + employeeName, 32);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(ScreenDate, 24);
        Lpt.pCrLf();

        if( billToLine1.length() > 1 )
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(billToLine1, 40);

        }

        if( billToLine2.length() > 1 )
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(billToLine3, 15);
            Lpt.pString(billToLine2, 25);
        }

        if( billToLine4.length() > 1 )
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(billToLine4, 40);
        }

        if( billToLine5.length() > 1 )
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(billToLine5, 40);
        }

        if( billToLine6.length() > 1 )
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(billToLine7, 15);
            Lpt.pString(billToLine6, 25);
        }

        // Printed only if setCopy was called since the last footer.
        if( copyFlag )
        {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }

        // The first three heading widths (4, 12, 10) match the columns printDetail uses for each
        // item row.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("CANT", 4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO", 12);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);

        // Per-ticket counter, reset for each new header.
        detailCount = 0;
        return true;
    }

    /**
     * Prints one item as a code/name/price row, a barcode/model/description row and, when prices
     * differ, a discount row. Amounts are shown with tax by multiplying by (1 + taxFactor), e.g.
     * list 100 with taxFactor 0.16 prints 116. It needs the handle opened by printHeader and
     * always returns true.
     */
    public boolean printDetail( String ProductInternalCode, String barCode,
                                String productRef,       String productName,
                                String thisUnitSymbol,   String modelName,
                                String description,      String productPriceCurrency,
                                double quantity,         double unitPrice,
                                double taxFactor,        double extPrice,
                                String taxInternalCode,  String taxName,
                                String taxSymbol,        String taxExempt,
                                String taxGroupName,     String taxCategory,
                                double originalPrice,
                                String extraData1,       String extraData2, String extraData3)
    {
        double totalDiscount = 0;
        double discountedPrice = unitPrice;
        double listPrice = originalPrice;
        double thisTax = taxFactor;
        extPriceNum = extPrice;

		  Lpt.pCrLf();
		  Lpt.pSpace(leftMargin);
		  Lpt.pString(ProductInternalCode, 4);
		  Lpt.pSpace(1);
		  Lpt.pString(productName, 12);
		  Lpt.pSpace(1);
		  Lpt.pCurrency(listPrice * (1+ thisTax), 10);

		  // Positive when the charged unit price is below the list price.
		  totalDiscount = listPrice - discountedPrice;

			Lpt.pSpace(1);
			Lpt.pCurrency(extPriceNum * (1 + thisTax), 10);

            Lpt.pCrLf();
            Lpt.pSpace(5);
            Lpt.pString(barCode, 7);
            Lpt.pSpace(1);
            Lpt.pString(modelName, 14);
            Lpt.pSpace(1);
            Lpt.pString(description, 10);

            // The discount row appears when list and charged price differ by at least a cent
            // either way. Example: list 100, unit 80, tax 0.16 gives a percent argument of 20 /
            // 100.001 * -1, about -0.2, and an amount of 20 * 1.16 * -1 = -23.20. The .001 keeps a
            // list price of 0 from dividing by zero.
            if( ( ( totalDiscount < 0.01 ) && ( totalDiscount > -0.01 ) ) == false){
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin + 2);
                Lpt.pString( "Descuento (" ,11);
		        Lpt.pPercent( (listPrice - discountedPrice) / (listPrice + .001) * -1, 4);
                Lpt.pString( ") ", 2);
                Lpt.pSpace(10);
                Lpt.pCurrency( (listPrice - discountedPrice) * (1 + thisTax) * -1, 10);
            }

    return true;
    }

    /**
     * Prints nothing and always returns true; the payment method appears only through
     * printFooter's iPayMethodId.
     */
    public boolean printPayDetail( double             dAmount,
                                   double             dExchangeRate,
                                   int                iDenominationId,
                                   String             sDenominationName,
                                   int                ipaymentMethodId,
                                   int                iCurrencyId,
                                   String             sdescription,
                                   String             sdescription2,
                                   String             sdescription3  )
    {
        return true;
    }

   /**
    * Prints totals, tax, the amount in words, the payment method and closing messages, then ends
    * the ticket by closing the handle, nulling it and clearing copyFlag. Any later printDetail or
    * printFooter needs a new printHeader first.
    */
   public boolean printFooter( double prevBalance,    double oldBalance,
                                String ProductsCount,  double curSubTotal,
                                double curGrandTotal, double curTax,
                                double discount,       int iPayMethodId,
                                double dNewBalance,    double dOldPayments,
                                String msg1,           String msg2,
                                String sMoneyInLetters, double dSavings,
                                String sSavingsLabel,   double dSavingsValue )
    {
    subsMargin = 15;

    /* Imprime la siguiente seccion del recibo. */
    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(ProductsCount , 4);
    Lpt.pString("Articulos" , 9);

    double ProdCount = oldBalance;
    double TaxRate   = curTax;
    double GrandT    = prevBalance;

    Lpt.pSpace(2);
    // 4 + 9 + 2 columns put "Subtotal:" at column 15, lining it up with the Descuento, Total and
    // IVA labels, which are each preceded by 15 spaces.
    Lpt.pString("Subtotal:", 9);
    Lpt.pCurrency(curSubTotal, 14);

    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(15);
    Lpt.pString("Descuento:", 9);
    Lpt.pCurrency(discount, 14);

    double diftot = 0;

    if( curTax > curSubTotal * 0.15 + 0.1 )
        diftot = curTax - curSubTotal * 0.15;

    /** Si hay ahorro, lo imprime */
    if( ( dSavingsValue > 0.01 ) || ( dSavingsValue < -0.01 ) )
    {
        // Printed only when savings are at least a cent from zero in either direction; widths 29
        // and 10 make 39 columns.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(sSavingsLabel, 29);
        Lpt.pCurrency(dSavingsValue, 10);
    }

    /** Imprime el Total de la venta */
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(15);
    Lpt.pString("Total   :", 9);
    Lpt.pCurrency(curGrandTotal, 14);

    /** Imprime la leyenda "EL PRECIO INCLUYE" */
    Lpt.pCrLf();
    Lpt.pString("EL PRECIO INCLUYE:" , 20);

    /** Imprime el IVA */
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pSpace(15);
    Lpt.pString("IVA     :", 9);
    Lpt.pCurrency(curTax, 14);

    /** Imprime la cantidad de productos vendidos */
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    Lpt.pString(ProductsCount, 4);
    Lpt.pString("Articulos" , 9);

    /** Imprime la cantidad con letra */
    Lpt.pCrLf();
    Lpt.pCrLf();
    // 0.0051 is added before conversion, e.g. a total stored as 99.9999 is passed as 100.005.
    Lpt.pMoneyString(curGrandTotal + 0.0051, " PESOS", 80, true);

    /** Imprime la Forma de Pago */
    Lpt.pCrLf();
	 Lpt.pString( "FORMA DE PAGO: ", 17);

	 // Codes 0 to 5 map to labels; any other code leaves only the "FORMA DE PAGO: " prefix.
	 if( iPayMethodId == 0 )
	 		  Lpt.pString( "MIXTO", 18);
	 else if( iPayMethodId == 1 )
	 		  Lpt.pString( "EFECTIVO", 18);

	 else if( iPayMethodId == 2 )
		     Lpt.pString( "TARJETA CREDITO", 18);

    else if( iPayMethodId == 3 )
        Lpt.pString( "CHEQUE", 15);

    else if( iPayMethodId == 4 )
        Lpt.pString( "CUPONES", 15);

    else if( iPayMethodId == 5 )
        Lpt.pString( "MONEDA EXTRANJERA", 18);

     /*** Imprime el texto centrado en lineas de 39 columnas ***/

     Lpt.pCrLf();
     Lpt.pSpace( leftMargin );

     // Splits sMoneyInLetters into 39-character chunks, each centered on its own line; e.g. 90
     // characters give chunks 0-38, 39-77 and 78-89. himiLine is the exclusive end index, clamped
     // to the length so the last substring stays in range. Null or one-character text prints
     // nothing.
     if(sMoneyInLetters != null && sMoneyInLetters.length() > 1)
     {
        int i;
        int himiLine;
        int msgLen;
        int col = 39;
        msgLen = sMoneyInLetters.length();

        for(i = 0; i < msgLen;)
        {
           Lpt.pCrLf();
           if(i + col < msgLen)
              himiLine = i + col;
           else
              himiLine = msgLen;

           Lpt.pCenterString(sMoneyInLetters.substring( i, himiLine ), col);
           i = i + col;
        }
     }

    /*** Imprime las leyendas finales ***/
    if( msg1.length() > 1 )
    {
        // Messages need at least two characters, must be non-null, and are centered in width 40
        // rather than 39.
        Lpt.pCrLf();
        Lpt.pCenterString(msg1, 40);
    }
    if( msg2.length() > 1 )
    {
        Lpt.pCrLf();
        Lpt.pCenterString(msg2, 40);
    }

    // Together with the extra pCrLf below, eight line ends follow the last message before the
    // handle closes.
    int feeds = 7;

    for(int i = 0; i < feeds; i++)
     Lpt.pCrLf();

    Lpt.pCrLf();
    // Nulling the handle marks the ticket finished, so openDrawer and the next printHeader see no
    // open connection, and clearing copyFlag limits a copy banner to one ticket.
    Lpt.closeIt();
    Lpt = null;
        copyFlag = false;

    return true;
    }

    public void endPrint()
    {
    }

    public int getNumberOfLines()
    {
        // Fixed at 20, independent of detailLines.
        return 20;
    }



    boolean copyFlag = false;

    /**
     * Affects only the next printHeader; printFooter clears it.
     */
    public void setCopy()
    {
        copyFlag = true;
    }


    /**
     * caso is 1 only when this call opened the handle, so only that temporary handle is closed
     * afterwards; a handle opened by printHeader stays open for the ticket in progress.
     */
    public void openDrawer()
    {

       int caso = 0;
       if( Lpt == null)
       {
          Lpt = new EpsonLpt(CommFlag, portNum, speed);
          caso = 1;
       }

        Lpt.openDrawer();
        if( caso == 1 )
        {
           Lpt.closeIt();
           Lpt = null;
        }
    }


}
