/*
 * Prints a merchandise return receipt ("Recibo de Devolucion") on an Epson slip printer, with the
 * same header, detail row and footer layout as the intake receipt. setPort settings are used when
 * printHeader opens the printer handle, printDetail writes rows to it, and printFooter feeds the
 * slip out, closes the handle and clears it. Unlike the intake receipt, printHeader keeps none of
 * its arguments, and printDetail prints each item directly with no continuation form.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CariciaReturnReceipt extends AbstractPrintReceipt
{

	/**
	 * Field initializers already give these values before this body runs.
	 */
	public CariciaReturnReceipt ()
	{
		super();
		CommFlag = false;
		 portNum = 1;
		speed = 9600;
	}
	boolean CommFlag = false;
	int portNum =1;
	int speed = 9600;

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
	int detailLines = 24; 
	int detailCount = 0;
	int subsMargin = 15;

	/**
	 * Running tax-inclusive total, zeroed by each printHeader and printed by printFooter.
	 */
	double receiptExtPriceTotal = 0;
	double extPriceNum;

public boolean printHeader(String _purOrd, String _station,String _receiptNum, java.sql.Date _receiptDate, int _receiptType,
		String _pstoreID, String _pstoreName, String _pstoreCode, String _pemployee,
		String _pstoreLegalName, String _pstoreTaxNum, String _pstoreAdd1,
		String _pstoreAdd2, String _pstoreCity, String _pstoreState, String _pstorePostCode, 
		String _pstoreOther, String _pstoreFax, String _pstorePhone1, String _pstorePhone2,
		String _pstoreEMail, String _vendInvNum, java.sql.Date _vendInvDate, String _Company,
		String _Address1, String _Address2, String _Address3, String _Account, String _Contact, String _Phone1, String _vendCode)
	{
        // Closes any handle left open by a header printed without a matching footer, then opens
        // one with the current port, speed and serial/parallel choice.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
		receiptExtPriceTotal = 0.0;
    	Lpt.useSlip();	
    	leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;

        Lpt.use79Char();
        Lpt.pString("Recibo de Devolucion: " + _receiptNum, 40);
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
        Lpt.pString("Emp.: " + _pemployee, 32);
        Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pCrLf();
        // Set by setCopy; printFooter clears it so only the receipt that follows gets the banner.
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
        Lpt.pCrLf();
		// Counts rows from zero for each receipt; printDetail increments it once per item.
		detailCount = 0;
		return true;
	}

public boolean printDetail(String pieces, String article, String barcode, String style, 
	String nombre, String color, String size, String description,
	double cost, double i, double discount, double taxrate,
	double grossCost, String tax1, String tax2)
{
	// Each row multiplies the integer pieces value by cost, then applies taxrate as a fraction.
	// For example, pieces "2", cost 50 and taxrate 0.16 prints 58 per unit and 116 for the row,
	// and adds 116 to the total. A non-numeric pieces string throws NumberFormatException.
	double subtotal = 0.0;
	double extPrice = cost;
	double tax = taxrate;

	// Extended Price Calculation
	extPriceNum = new Integer(pieces).intValue() * extPrice;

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
    Lpt.pCurrency(extPrice*(1+tax), 10);
	Lpt.pSpace(1);
    Lpt.pCurrency(extPriceNum*(1+tax), 12);    
	receiptExtPriceTotal = receiptExtPriceTotal + extPriceNum*(1+tax);
    Lpt.pCrLf();
	detailCount++;
	return true;
}

/**
 * Prints the accumulated total rather than any amount passed in, then centers the three messages,
 * feeds 20 blank lines and returns the printer to receipt mode.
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

	for (int j=0; j<lineCount;j++)
		Lpt.pCrLf();
	Lpt.useReceipt();
	Lpt.pCrLf();
	Lpt.closeIt();
	// The handle is dropped after closing, so another printHeader is needed before any further
	// detail or footer call.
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
