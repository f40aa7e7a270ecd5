/*
 * Prints a merchandise receipt ("Recibo de Ingreso") on an Epson slip printer: store and vendor
 * header, one row per item, then a total and message footer. Calls must go setPort (optional),
 * then printHeader, then printDetail per item, then printFooter, because the header opens the
 * printer handle that the other two write to and the footer closes and clears it. printHeader
 * keeps all its arguments in fields, so printDetail can reprint the same header on a new form when
 * a page fills. The running total survives such a break, and setCopy marks only the next receipt
 * as a copy.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CariciaReceipt extends AbstractPrintReceipt
{

	/**
	 * Instance field initializers run before this body, so these assignments only repeat the
	 * declared defaults.
	 */
	public CariciaReceipt ()
	{
		super();
		CommFlag = false;
		 portNum = 1;
		speed = 9600;
	}
	boolean CommFlag = false;
	int portNum =1;
	int speed = 9600;
	/**
	 * Blank lines fed after the continuation notice so the full form clears the printer.
	 */
	int toJump = 0;
	int pageNum = 1;	

	EpsonLpt Lpt;
	public void setPort(boolean _CommFlag, int _portNum, int _speed, String _fileName)
	{
		CommFlag = _CommFlag;
		portNum = _portNum;
		speed = _speed;
	}
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	/**
	 * Item rows per form; the row that would exceed this starts a continuation form.
	 */
	int detailLines = 42; 
	int detailCount = 0;
	int subsMargin = 15;

	/**
	 * Sum of tax-inclusive line amounts, added to by printDetail and printed by printFooter.
	 */
	double receiptExtPriceTotal = 0;
	String purOrd = null;
	String station = null;
	String receiptNum = null;
	Date receiptDate = null;
	int receiptType = 0;
	String pstoreID = null;
	String pstoreName = null;
	String pstoreCode = null;
	String pemployee = null;
	String pstoreLegalName = null;
	String pstoreTaxNum = null;
	String pstoreAdd1 = null;
	String pstoreAdd2 = null;
	String pstoreCity = null;
	String pstoreState = null;
	String pstorePostCode = null;
	String pstoreOther = null;
	String pstoreFax = null;
	String pstorePhone1 = null;
	String pstorePhone2 = null;
	String pstoreEMail = null;
	String vendInvNum = null;
	java.sql.Date vendInvDate = null;
	String Company = null;
	String Address1 = null;
	String Address2 = null;
	String Address3 = null;
	String Account = null;
	String Contact = null;
	String Phone1 = null;
	String vendCode = null;
	/**
	 * Pre-tax amount of the most recent item: pieces times cost.
	 */
	double extPriceNum;

public boolean printHeader(String _purOrd, String _station,String _receiptNum, java.sql.Date _receiptDate, int _receiptType,
		String _pstoreID, String _pstoreName, String _pstoreCode, String _pemployee,
		String _pstoreLegalName, String _pstoreTaxNum, String _pstoreAdd1,
		String _pstoreAdd2, String _pstoreCity, String _pstoreState, String _pstorePostCode, 
		String _pstoreOther, String _pstoreFax, String _pstorePhone1, String _pstorePhone2,
		String _pstoreEMail, String _vendInvNum, java.sql.Date _vendInvDate, String _Company,
		String _Address1, String _Address2, String _Address3, String _Account, String _Contact, String _Phone1, String _vendCode)
	{
		purOrd = _purOrd;
		station = _station;
		receiptNum = _receiptNum;
		receiptDate = _receiptDate;
		receiptType = _receiptType;
		pstoreID = _pstoreID;
		pstoreName = _pstoreName;
		pstoreCode = _pstoreCode;
		pemployee = _pemployee;
		pstoreLegalName = _pstoreLegalName;
		pstoreTaxNum = _pstoreTaxNum;
		pstoreAdd1 = _pstoreAdd1;
		pstoreAdd2 = _pstoreAdd2;
		pstoreCity = _pstoreCity;
		pstoreState = _pstoreState;
		pstorePostCode = _pstorePostCode;
		pstoreOther = _pstoreOther;
		pstoreFax = _pstoreFax;
		pstorePhone1 = _pstorePhone1;
		pstorePhone2 = _pstorePhone2;
		pstoreEMail = _pstoreEMail;
		vendInvNum = _vendInvNum;
		vendInvDate = _vendInvDate;
		Company = _Company;
		Address1 = _Address1;
		Address2 = _Address2;
		Address3 = _Address3;
		Account = _Account;
		Contact = _Contact;
		Phone1 = _Phone1;
		vendCode = _vendCode;

        // A previous handle is still open when this is called from the page-break path in
        // printDetail, so it is closed before a new one is opened with the current port settings.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// Starting a header zeroes the total, so printDetail saves and restores it around a page
		// break.
		receiptExtPriceTotal = 0.0;
    	Lpt.useSlip();	
    	leftMargin = 0;
		Lpt.pCrLf();

		Lpt.pCrLf();

		NumMargin = 15;

        Lpt.use79Char();
        Lpt.pString("Recibo de Ingreso: " + _receiptNum, 40);
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
        Lpt.pString("Tienda : ", 10);
        Lpt.pString(_pstoreCode, 16);
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
        Lpt.pString(_pstoreName, 39);
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
        Lpt.pString(_pstoreAdd1, 39);
        String tempStr = new String(_pstoreCity + " " + _pstoreState + " C.P. " + _pstorePostCode);

        Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
        Lpt.pString(tempStr, 39);
        Lpt.pCrLf();
        Lpt.pString(_pstoreTaxNum, 20);
        Lpt.pCrLf();
        Lpt.pString(_pstorePhone1, 20);
        Lpt.pString(_pstoreFax, 19);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pString("Prove.: " + _Company, 29);
        Lpt.pCrLf();
        Lpt.pString("Factura: " + _vendInvNum, 29);
        Lpt.pString(" Fecha: ", 8);
        Lpt.pDDmmYY(_vendInvDate, 12);
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + pemployee, 32);
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pCrLf();
        // copyFlag is set by setCopy and cleared by printFooter, so the banner appears on every
        // form of one receipt only.
        if (copyFlag)
		{
            Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
	    }
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("NUM.ART.",8);
        Lpt.pSpace(1);
        Lpt.pString("ESTILO", 20);
        Lpt.pSpace(1);
        Lpt.pString("COLOR", 6);
        Lpt.pSpace(1);
        Lpt.pString("TALLA", 6);
        Lpt.pSpace(1);
        Lpt.pString("CANT.", 5);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);
		// Resetting the row counter here is what lets a continuation form hold another full set of
		// detail rows.
		detailCount = 0;
        Lpt.pCrLf();
		
		return true;
	}

/*
pieces, 		number of pieces
article, 		article number
barcode,		bar code
style, 			style
nombre, 		name
color, 			color
size,			size
 */


public boolean printDetail(String pieces, String article, String barcode, String style, 
	String nombre, String color, String size, String description,
	double cost, double i, double discount, double taxrate,
	double grossCost, String tax1, String tax2)
{
	// Tax is applied as a fraction: with pieces "3", cost 100 and taxrate 0.16, the unit price
	// prints as 116, the row amount as 348, and 348 is added to the total. A pieces string that is
	// not an integer throws NumberFormatException before anything is printed.
	double subtotal = 0.0;
	double extPrice = cost;
	double tax = taxrate;

	// Extended Price Calculation
	extPriceNum = new Integer(pieces).intValue() * extPrice;

	// Page full: finish this form and start a new one with the same header
	if (detailCount == detailLines)
	{
		// Reached on the 43rd item when detailLines is 42: the notice is printed, the form is fed
		// out and closed, and printHeader opens a new handle and prints the stored header.
		toJump = 45;
		Lpt.pCrLf();
		Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
		for (int j=0; j<toJump;j++)
			Lpt.pCrLf();	
		Lpt.closeIt();
		double runningTotal = receiptExtPriceTotal;
	printHeader(purOrd, station, receiptNum, receiptDate, receiptType,
		pstoreID, pstoreName, pstoreCode, pemployee,
		pstoreLegalName, pstoreTaxNum, pstoreAdd1,
		pstoreAdd2, pstoreCity, pstoreState, pstorePostCode, 
		pstoreOther, pstoreFax, pstorePhone1, pstorePhone2,
		pstoreEMail, vendInvNum, vendInvDate, Company,
		Address1, Address2, Address3, Account, Contact, Phone1, vendCode); 
		// Restores the total that printHeader zeroed, so the footer covers items from all forms.
		receiptExtPriceTotal = runningTotal;

		

	}
	leftMargin = 0;
    Lpt.pSpace(leftMargin);
   	Lpt.pString(article,8);
	Lpt.pSpace(1);
    Lpt.pString(style, 20);
	Lpt.pSpace(1);
    Lpt.pString(color, 6);
    Lpt.pSpace(1);
    Lpt.pString(size, 6);
    Lpt.pSpace(1);    
    Lpt.pString(pieces, 5);
    Lpt.pSpace(1);  
    // Column widths match the header row: 8, 20, 6, 6, 5, 10 and 12 characters, each separated by
    // one space.
    Lpt.pCurrency(extPrice*(1+tax), 10);
	Lpt.pSpace(1);
    Lpt.pCurrency(extPriceNum*(1+tax), 12);    
	receiptExtPriceTotal = receiptExtPriceTotal + extPriceNum*(1+tax);
    Lpt.pCrLf();
	detailCount++;
	return true;
}

/**
 * The printed total is receiptExtPriceTotal, summed from the detail rows, together with the
 * caller's item count and up to three centered messages.
 */
public boolean printFooter(double discAmount, double discTaxAmount,
	double subTotalAmt, double freightAmount, double totalAmt,
	String itemCount, String Mens1, String Mens2, String Mens3)
{
	leftMargin = 0;
	subsMargin = 15;

	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pSpace(34);
	Lpt.pString("Articulos:", 10);
	Lpt.pString(itemCount, 5);
	Lpt.pSpace(1);
	Lpt.pString("Total    :", 10);
	Lpt.pSpace(1);	
	Lpt.pCurrency(receiptExtPriceTotal, 12);    
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(Mens1, 40);
	Lpt.pCrLf();
	Lpt.pCenterString(Mens2, 40);
	Lpt.pCrLf();    	
	Lpt.pCenterString(Mens3, 80);
	Lpt.pCrLf();
	int lineCount = 20;

	// Feeds the slip out before switching the printer back to receipt mode and releasing it.
	for (int j=0; j<lineCount;j++)
		Lpt.pCrLf();
	Lpt.useReceipt();
	Lpt.pCrLf();
	Lpt.closeIt();
	// Clearing the handle keeps the next printHeader from closing it a second time, and any
	// printDetail or printFooter call before a new header throws NullPointerException.
	Lpt = null;
	copyFlag = false;
	return true;
}

public int getNumberOfLines()
{
	return(20);
}

boolean copyFlag = false;

public void setCopy()
{
	copyFlag = true;
}

}
