/*
 * Prints a sales receipt on an Epson ticket printer through EpsonLpt, in a sequence the caller
 * drives. printHeader opens a new printer connection and prints the store block, date, register
 * line, optional customer lines and column headings. printDetail prints one item row per call,
 * with tax-included prices and an optional discount line. printFooter prints totals, payment type
 * and closing text, sends a cut command and closes the connection. printDetail and printFooter use
 * the connection opened by printHeader, so they must come after it; settings from setPort and
 * setCopy are read by the next header.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Ticket printing driver for an Epson receipt printer.
 */
public class KaratiInvoice extends AbstractPrintInvoice
{
	/**
	 * These defaults are what printHeader passes to EpsonLpt when setPort has not been called.
	 */
	boolean CommFlag = false;

	int portNum = 1;

	int speed = 9600;

	/**
	 * Open printer connection: null before the first printHeader and again after each printFooter.
	 */
	EpsonLpt			Lpt;

	/**
	 * The values are only stored; they take effect when the next printHeader opens a connection,
	 * not on one already open.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String parity)
	{
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	int	leftMargin	= 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;

	public boolean printHeader(
		String customerName,
		String customerAddress1,
		String customerAddress2,
		String customerAddress3,
		String customerAddress4,
		String customerID,
		String jobNumber,
		String documentNote,
		String documentNumber,
		int		invoiceType,
		Date date,
		String ticketNumber,
		String invoiceNumber,
		String registerNumber,
		String storeNumber,
		String cashier,
		String storeName,
		String cashierName,
		String orderNumber,
		Time time,
		String dano,
		String mes,
		String dia,
		String slsNamePrinted,
		String taxCertNo,
		String deliveryByNoName,
		String topLine,
		String topL2,
		String topL3,
		String topL4,
		String topL5,
		String topLine6,
		String employeeName,
		String topLine7,
		String headerLine5,
		String headerLine6,
		String headerLine7,
		String headerLine8,
		String headerLine9,
		String headerLine10,
		String headerLine11,
		String headerLine12,
		String headerLine13,
		double balance,
		double creditLimit,
		double unPaidBalance,
		double taxExemptRate,
		Date expDate,
		String currency,
		String labelPrice,
		String nameGiven,
		String nameTaken,
		String nameAuth
		)
	{
		this.invoicesID = invoiceNumber;
		this.invoiceType = invoiceType;
		// Closes any connection left open by a header that had no footer, then reopens it with the
		// current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString( "Tienda Ejemplo", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString( "Tienda Ejemplo S.A. de C.V.", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString( "Calle Ficticia 100", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString( "Col. Centro 00000 Ciudad Ejemplo ", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString( "RFC: XXX 000000 XX0", 39);
		Lpt.pCrLf();
		Lpt.pCenterString( "Tel. 5555-0100", 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+10);
		Lpt.pDate( date, 28 );
		Lpt.pCrLf();
		Lpt.pString( "Tienda: " + storeName, 14 );
		Lpt.pString( "Caja: " + registerNumber , 8 );
		Lpt.pString( "Ticket: " + ticketNumber , 17 );
		Lpt.pCrLf();
		Lpt.pString( "Emp.: " + employeeName , 32 );
		Lpt.pCrLf();
		// Each optional customer line prints only when its text is longer than one character, so
		// empty or one-character values are skipped; the arguments must not be null, since
		// length() is called on them.
		if ( customerName.length() > 1 )
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString( customerName , 40 );
		}
		// The line keyed on customerAddress1 prints customerAddress2 first in 15 columns, then
		// customerAddress1 in 25.
		if ( customerAddress1.length() > 1 )
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString( customerAddress2, 15 );
			Lpt.pString( customerAddress1, 25 );
		}
		if ( customerAddress3.length() > 1 )
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString( customerAddress3, 40 );
		}
		if ( customerAddress4.length() > 1 )
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString( customerAddress4, 40 );
		}
		if ( customerID.length() > 1 )
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString( customerID, 15 );
			Lpt.pString( jobNumber, 25 );
		}
		// copyFlag is set by setCopy and cleared at the end of printFooter, so the banner marks
		// only one ticket.
		if (copyFlag)
		{
			Lpt.pCrLf();
			Lpt.pCenterString( "**** -> C O P I A <- ****", 39);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString( "CANT", 4);
		Lpt.pSpace(1);
		Lpt.pString( "ARTICULO", 12 );
		Lpt.pSpace(1);
		Lpt.pString( "PRECIO", 10 );
		Lpt.pSpace(1);
		Lpt.pString( "IMPORTE", 12);
		detailCount = 0;
		return(true);
	}

	public boolean printDetail(
		String label,
		String itemNumber,
		String taxRuleNumber,
		String transText,
		String qty,
		String ordered,
		String priceString,
		String packString,
		double amount,
		double extPrice,
		double taxRate,
		double extPriceNum,
		String textLine1,
		String textLine2,
		String textLine3,
		String slsNumber,
		String slsNamePrinted,
		String bestBefore,
		double price,
		String extraLine1,
		String discreason,
		String printTaxRateFlag)
	{
		double discount = 0;
		// The field, not the parameter of the same name, is what the importe column prints below.
		this.extPriceNum = extPriceNum;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);				// apply left margin.
		Lpt.pString (label, 4);
		Lpt.pSpace(1);
		Lpt.pString (qty, 12);
		Lpt.pSpace(1);
		// Prices print with tax included: price 100 and taxRate 0.16 give 116.
		Lpt.pCurrency(((1+taxRate)*price),10);
		// Unit price minus extPrice; e.g. price 100 and extPrice 90 give a discount of 10.
		discount = price - extPrice;
		Lpt.pSpace(1);
		Lpt.pCurrency(((1+taxRate)*this.extPriceNum),10);

		Lpt.pCrLf();

		Lpt.pSpace(5);				// apply left margin.
		Lpt.pString (itemNumber, 7);

		// Differences under one cent either way count as no discount, so rounding noise prints no
		// discount line.
		if (discount < 0.01 && discount > -0.01)
		{
		}
		else
		{
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin+2);				// apply left margin.
			Lpt.pString( "Descuento (", 11);

			// For price 100 and extPrice 90 this gives about -0.1; adding 0.001 keeps a zero price
			// from dividing by zero.
			Lpt.pPercent(-1.0*(price - extPrice)/(price+0.001), 4);
			Lpt.pString( ") ", 2);
			Lpt.pSpace(10);
			// Discount amount with tax, printed negative: with taxRate 0.16 and the numbers above,
			// -11.6.
			Lpt.pCurrency(-1.0*(1+taxRate)*(price-extPrice), 10);
		}

		return(true);
	}

	public void endPrint()
	{
	}

	public int getNumberOfLines()
	{
		// Fixed count, whatever the lines printed.
		return(20);
	}

	public boolean printFooter(
		double subtotal,
		double lineDiscount,
		String brokenToLetters,
		double amount,
		double total,
		double subExempt,
		double amountTaxable,
		int paymentType,
		double tax,
		double cash,
		String line1,
		String line2,
		String line3,
		double cashBalance,
		String firstLine,
		double depositAmount)
	{
		double taxRate1 = 00.0;

		subsMargin = 15;

		Lpt.pCrLf();

		double discountTotal = lineDiscount;
		double exemptTotal = subExempt;
		double grossTotal = subtotal;

		Lpt.pSpace(15);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString( "Descuento:", 9 );
		Lpt.pCurrency( amountTaxable, 14 );

		if (subExempt > (0.1 + amount*0.15))
		{
			double discount = subExempt - amount*0.15;
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString( "Total   :", 9 );
		Lpt.pCurrency(total, 14 );
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		// The brokenToLetters value fills the four columns in front of the Articulos label.
		Lpt.pString( brokenToLetters, 4 );
		Lpt.pString( "Articulos", 9 );

		Lpt.pCrLf();
		Lpt.pCrLf();

		// The spelled-out total uses up to 80 columns.
		Lpt.pMoneyString( total+0.0051				// add a half penny in case rounding is wrong.
						  , " PESOS"
						  , 80
						  , true);

		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ", 17);

		// Codes 0 to 5 each print one label; any other code leaves the payment line with only its
		// caption.
		if(paymentType == 0)
			Lpt.pString("MIXTO", 18 );

		if(paymentType == 1)
        {
			Lpt.pString("EFECTIVO", 18 );
            // For cash payments, a nonzero cash argument is printed as the change (Cambio) line.
            if( cash != 0.0 )
            {
	            Lpt.pCrLf();
	            Lpt.pString("    Cambio:", 12);
	            Lpt.pCurrency( cash, 14);
            }
        }

		if(paymentType == 2)
			Lpt.pString("TARJETA CREDITO", 18 );

		if(paymentType == 3)
			Lpt.pString("CHEQUE", 15 );

		if(paymentType == 4)
			Lpt.pString("CUPONES", 15 );

		if(paymentType == 5)
			Lpt.pString("MONEDA EXTRANJERA", 18 );

        Lpt.pCrLf();

		Lpt.pCenterString ("PAGO EN UNA SOLA EXHIBICION", 40 );

		if ( line1.length() > 0 )
		{
		    Lpt.pCrLf();
			Lpt.pCenterString ( line1, 40 );
		}
		if ( line2.length() > 0 )
		{
		    Lpt.pCrLf();
			Lpt.pCenterString ( line2, 40 );
		}

		Lpt.pCrLf();
		Lpt.pCenterString ( "Este ticket forma parte",    40);

		Lpt.pCrLf();
		Lpt.pCenterString ( "de la factura del dia",    40);

		Lpt.pCrLf();

		int lineCount = 10;

		// Ten blank lines are fed before the cut command is sent.
		for (int index = 0; index < lineCount; index++)
			Lpt.pCrLf();

		// ESC i: paper cut command.
		byte[] myarray;
		myarray = new byte[2];

		myarray[0] = 27;
		myarray[1] = 105;

		try
		{
			// Any exception from the write is caught and dropped, so the connection below is still
			// closed and the method returns true.
			Lpt.write(myarray);
		}
		catch (Exception e)
		{
		}

		Lpt.pCrLf();
		Lpt.closeIt();
		// Cleared so the next printHeader opens a fresh connection; detail or footer calls before
		// another header would find it null.
		Lpt = null;

		copyFlag = false;
		return(true);
	}

	public boolean printPayDetail (
		double	paidAmount,
		double	fxrate,
		int	lineCode,
		String	description,
		int	authType,
		int	provider,
		String	authNum,
		String 	cardNo,
		String	exp)
	{
		// Payment details print nothing; the call only reports success.
		return(true);
	}

	boolean copyFlag = false;

	/**
	 * Takes effect at the next printHeader and lasts until the following printFooter.
	 */
	public void setCopy()
	{
		// mark the next ticket as a copy.
		copyFlag = true;
	}
}
