/*
 * Prints a return-to-supplier receipt through EpsonLpt using the port settings held in this
 * object. printHeader opens a new printer connection, clears the running totals and prints store,
 * customer and receipt details, then the column headings. printDetail prints two lines per item
 * and adds to the cost and tax totals. printFooter prints subtotal, tax and total from those
 * totals, wraps the notes, feeds paper and closes the connection. Calls must run header, details,
 * footer, because only printHeader creates Lpt and printFooter sets it back to null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

//========================================================================================
public class YaffarReturnReceipt extends AbstractPrintReceipt {
	
	public YaffarReturnReceipt()
	{
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	
	/**
	 * The stored values apply only when the next printHeader builds a new EpsonLpt, so an open
	 * connection keeps its old settings.
	 */
	public void setPort(boolean commFlag,int portNum1,int speed1,String portPort) 
	{
		// Set up the serial port parameters
		CommFlag=commFlag;
		portNum=portNum1;
		speed=speed1;		
	}

	/**
	 * Printer connection for the current receipt; it is null before the first header and after
	 * each footer.
	 */
	EpsonLpt Lpt;
	
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double receiptExtPriceTotal = 0.0;
	double receiptExtCostTotal = 0.0;
	double receiptExtVatTotal = 0.0;
	double extPriceNum;

//========================================================================================

	public boolean printHeader(String  cashier,
					String  cust_id,
					String  ordersID,
					java.sql.Date datePaid,
					int     invoiceType,
					String  nickName,
					String  lastName,
					String  firstName,
					String  soldto1Line,
					String  soldto2Line,
					String  soldto3Line,
					String  soldto4Line,
					String  soldtoStreetStreet,
					String  soldtoStreetColony,
					String  soldtoStreetPostNo,
					String  soldtoStreetPhone,
					String  shiptoStreet,
					String  shiptoCityState,
					String  shiptoStreet2,
					String  shiptoStreet3,
					String  shiptoStreet4,
					String  invoicesID,
					java.sql.Date invoiceDate,
					String  gcID,
					String  salesType,
					String  due_date,
					String  salesMan,
					String  creditTerm,
					String  shipPriorTo,
					String  storeAddress1,
					String  ShipVia
     )
	{
		// Closes any connection left open by a header that had no footer, so each receipt starts
		// on a fresh connection.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
			  		
		// Totals are per receipt, so they must be cleared here before printDetail adds to them.
		receiptExtPriceTotal = 0.0;
		receiptExtCostTotal = 0.0;
		receiptExtVatTotal = 0.0;

		leftMargin = 0;
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Tienda Ejemplo",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Empresa Demo SA",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ficticia 100",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("RFC: XAXX-0000-00000",39);
		
		// Calling length() on a null argument throws NullPointerException. A value longer than 39
		// is split at column 39; for example, a 50-character name prints as centered lines of 39
		// and 11 characters.
		if(soldto2Line.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(soldto2Line.length() > 39) {
				Lpt.pCenterString(soldto2Line.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(soldto2Line.substring(39),39);
			} else {
				Lpt.pCenterString(soldto2Line,39);
			}
		}
		if(lastName.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(lastName.length() > 39) {
				Lpt.pCenterString(lastName.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(lastName.substring(39),39);
			} else {
				Lpt.pCenterString(lastName,39);
			}
		}
		if(soldto4Line.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(soldto4Line.length() > 39) {
				Lpt.pCenterString(soldto4Line.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(soldto4Line.substring(39),39);
			} else {
				Lpt.pCenterString(soldto4Line,39);
			}
		}
		// Uses > 1 rather than > 0, so a one-character street is not printed.
		if(soldtoStreetStreet.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(soldtoStreetStreet.length() > 39) {
				Lpt.pCenterString(soldtoStreetStreet.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(soldtoStreetStreet.substring(39),39);
			} else {
				Lpt.pCenterString(soldtoStreetStreet,39);
			}
		}


		// This line is printed even when all three parts are empty, leaving only the fixed
		// separators.
		String strX = new String(soldtoStreetColony + " " + 
									soldtoStreetPostNo + " C.P. " + 
									soldtoStreetPhone);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(strX,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(soldto3Line,39);
		Lpt.pCrLf();

		Lpt.pCenterString("Tel. " + shiptoStreet2,39);
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		// Indents the date 15 columns (0 + 15) and prints it in a 24-column field.
		Lpt.pSpace(( leftMargin + NumMargin ));
		Lpt.pDate(datePaid,24);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("DEVOLUCION DE MERCANCIA",39);
		Lpt.pCrLf();
		Lpt.pCenterString("AL PROVEEDOR",39);
		Lpt.pCrLf();
		// The two fields are 19 + 20 = 39 columns wide, the same width as the centered lines.
		Lpt.pString("Tienda: " + firstName,19);
		Lpt.pString("Ticket: " + ordersID,20);
		Lpt.pCrLf();
		Lpt.pString("Prove.: " + ShipVia,29);
		Lpt.pCrLf();
		Lpt.pString("Factu.: " + invoicesID,29);
		Lpt.pCrLf();
		Lpt.pString("Emp.: " + soldto1Line,32);
		
		// The banner appears only if setCopy was called after the last printFooter.
		if(copyFlag) {
		Lpt.pCrLf();
		Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);
		return true;
	}

//========================================================================================	
	public boolean printDetail(
						String	quantity,
						String	itemCode,
						String	ordersID,
						String	code,
						String	gcPrice,
						String	color,
						String	size,
						String	unit,
						double	paidPrice,
						double	originalPrice,
						double	cost, 				// Unit Price
						double	vat,				// Rate as a fraction
						double	extPrice,			// Extended Price
						String	nickname,
						String	line3Store
					)
	{
		double intQuantity = 0;
		double tmp2 = paidPrice;
		double vatRate = vat;

		// Fails on a non-numeric quantity
		new Integer(quantity).intValue();

		// Item line widths are 4 + 1 + 12 + 1 + 10 + 1 + 10 = 39 columns.
		Lpt.pCrLf();							
		Lpt.pSpace(leftMargin);
		Lpt.pString(quantity,4);
		Lpt.pSpace(1);
		Lpt.pString(code,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(cost,10);
		Lpt.pSpace(1);
		Lpt.pCurrency(extPrice,10);
		
		// extPrice goes into the cost total, and tax is extPrice times the rate. For example,
		// 100.0 at vat 0.16 adds 100.0 and 16.0.
		receiptExtCostTotal += extPrice;
		receiptExtVatTotal += extPrice * vatRate;

		// The second line is indented 5 columns, past the quantity field, to sit under the article
		// column.
		Lpt.pCrLf();							 
		Lpt.pSpace(1+4);						
		Lpt.pString(itemCode,7);
		Lpt.pSpace(1);
		Lpt.pString(color,14);
		Lpt.pSpace(1);
		Lpt.pString(size,10);

		return true;
	}
	
//========================================================================================	
	public boolean printFooter(		
						double	subtotalInvoiced,
						double	extVatTotal,		
						double	invoiceTotalAmount,		
						double	invoiceCreditAmount,
						double	invoiceTemDisc,
						String  totalItems,
						String  promoID,
						String  auth1,
						String  invoiceNotes
					)				
	{

		// Subtotal, tax and total come from the totals built up by printDetail, not from the
		// amount arguments.
		subsMargin = 15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(totalItems,4);
		Lpt.pString("Articulos",9);
		Lpt.pSpace(3);
		Lpt.pString("Subtotal :",9);
		Lpt.pCurrency(receiptExtCostTotal,14);
		Lpt.pCrLf();
		Lpt.pSpace(subsMargin+2);
		Lpt.pString("IVA      :",9);
		Lpt.pCurrency(receiptExtVatTotal,14);
		Lpt.pCrLf();
		Lpt.pSpace(subsMargin+2);
		Lpt.pString("Total    :",9);
		// Total is the sum of the two totals; with the example above it is 100.0 + 16.0 = 116.0.
		Lpt.pCurrency(receiptExtCostTotal+receiptExtVatTotal,14);
		Lpt.pCrLf();
		
		// Wrap the notes into centered lines of 39 characters
		if(invoiceNotes != null) {
			// Notes of zero or one character are skipped. Longer notes are cut into 39-character
			// pieces, so 90 characters print as 39, 39 and 12.
			if(invoiceNotes.length() > 1) {
				int strLen = invoiceNotes.length();
				int printPos = 0;
				int strSplit = 39;
					while(printPos < strLen) {
						Lpt.pCrLf();
						// Because the test is strict, a remainder of exactly 39 goes to the else
						// branch, which ends the loop.
						if((printPos + strSplit) < strLen) {
							Lpt.pCenterString(invoiceNotes.substring(printPos, printPos + strSplit),strSplit);
							printPos += strSplit;
						} else {
							Lpt.pCenterString(invoiceNotes.substring(printPos, strLen),strSplit);
							printPos = strLen;
						}
					}
			}
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(promoID,40);
		Lpt.pCrLf();
		Lpt.pCenterString(auth1,40);
		Lpt.pCrLf();
		// Seven blank lines plus the final line feed move the paper past the printed text.
		final int extraLines = 7;	
		for(int i=0;i<extraLines; i++) {
			Lpt.pCrLf();				
		}
		Lpt.pCrLf();
		// After close, Lpt is null, so the next receipt must begin with printHeader. Clearing
		// copyFlag limits a copy banner to one receipt.
		Lpt.closeIt();
		Lpt = null;
		copyFlag = false;
		return true;
	}
	
//========================================================================================	
	public int getNumberOfLines() 
	{
		// Returns a fixed 20, whatever the detailLines field holds.
		return 20;
	}
	
	boolean copyFlag = false;
	/**
	 * Must be called before printHeader for the copy banner to appear on that receipt.
	 */
	public void setCopy() 
	{
		copyFlag = true;	
	}
}
