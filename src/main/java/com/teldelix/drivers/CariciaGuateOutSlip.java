/*
 * Prints an outgoing stock slip on an Epson-style slip printer through EpsonLpt, in one of two
 * layouts chosen by specialType. printHeader must come first: it stores every header value, opens
 * the printer connection and prints the header. printDetail then prints one item row per call and
 * counts the rows. When a form is full, printDetail closes it and reprints the header from the
 * stored fields on a fresh form. printFooter prints the totals and notes in the same layout as the
 * header, switches back to receipt mode, then closes and releases the printer.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;

public class CariciaGuateOutSlip extends AbstractPrintSlip {
    String slipsID;
    String slipNum;
    String storeID;
    String station;
    Date invDate;
    String fromStoreID;
    String fromStoreName;
    String fromStoreCode;
    String fromStoreAddress1;
    String fromStoreAddress2;
    String fromStoreCity;
    String fromStoreState;
    String fromStoreTaxnumber;
    String fromStoreOther;
    String toStoreID;
    String toStoreName;
    String toStoreCode;
    String toStoreAddress1;
    String toStoreAddress2;
    String toStoreCity;
    String toStoreState;
    String toStoreTaxnumber;
    String toStoreOther;
    String employee;
    String docOfReference;
    boolean specialType;
    String outSlipNum;
    String transport;

    String fromStoreLegalName;
    String fromStorePostCode;
    String fromStoreFax;
    String fromStorePhone1;
    String fromStorePhone2;
    String fromStoreEMail;
    String toStoreLegalName;
    String toStorePostCode;
    String toStoreFax;
    String toStorePhone1;
    String toStorePhone2;
    String toStoreEMail;
    double ColonRate = 8.75;
    
    /**
     * CommFlag, portNum and speed are handed to the EpsonLpt constructor each time printHeader
     * opens the printer, so setPort only takes effect on the next header.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Null until printHeader creates it, and set back to null by printFooter, so detail and footer
     * calls need an open header first.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    int detailLines;    // Maximum detail lines per form
    int detailCount;    // Number to keep track of the details printed
    int subsMargin = 15;
    /**
     * Number of line feeds, reassigned before each feed loop: 1 or 2 at the top of a form, 45
     * after a continuation notice, 10 after the footer.
     */
    int toJump = 0;

    /**
     * Resets the connection settings to the same values the field initialisers give.
     */
    public CariciaGuateOutSlip() {
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    /**
     * Stores the serial flag, port number and baud rate for the next printer connection that
     * printHeader opens.
     */
    public void setPort(boolean commFlag, int portNo, int baudRate, String portString) {
        CommFlag = commFlag;
        portNum = portNo;
        speed = baudRate;
    }

    public boolean printHeader(String _slipsID, String _slipNum, String _storeID, String _station, Date _invDate,
			String _fromStoreID, String _fromStoreName, String _fromStoreCode,
			String _fromStoreAddress1, String _fromStoreAddress2,
			String _fromStoreCity, String _fromStoreState,
			String _fromStoreTaxnumber, String _fromStoreOther,
			String _toStoreID, String _toStoreName, String _toStoreCode,
	                String _toStoreAddress1, String _toStoreAddress2,
			String _toStoreCity, String _toStoreState, String _toStoreTaxnumber,
		        String _toStoreOther, String _employee, String _docOfReference,
			boolean _specialType, String _outSlipNum, String _transport,
			String _fromStoreLegalName, String _fromStorePostCode,
			String _fromStoreFax, String _fromStorePhone1,
			String _fromStorePhone2, String _fromStoreEMail,
		        String _toStoreLegalName, String _toStorePostCode,
		        String _toStoreFax, String _toStorePhone1,
		        String _toStorePhone2, String _toStoreEMail) {

	    // Every header argument is kept in a field so printDetail can pass the same values back to
	    // printHeader when it starts a continuation form.
	    slipsID = _slipsID;
	    slipNum = _slipNum;
	    storeID = _storeID;
	    station = _station;
	    invDate = _invDate;
	    
	    fromStoreID = _fromStoreID;			
	    fromStoreName = _fromStoreName;
	    fromStoreCode = _fromStoreCode;
	    fromStoreAddress1 = _fromStoreAddress1;
	    fromStoreAddress2 = _fromStoreAddress2;
	    fromStoreCity = _fromStoreCity;
	    fromStoreState = _fromStoreState;
	    fromStoreTaxnumber = _fromStoreTaxnumber;
	    fromStoreOther = _fromStoreOther;
	    
	    toStoreID = _toStoreID;
	    toStoreName = _toStoreName;
	    toStoreCode = _toStoreCode;
	    toStoreAddress1 = _toStoreAddress1;
	    toStoreAddress2 = _toStoreAddress2;
	    toStoreCity = _toStoreCity;
	    toStoreState = _toStoreState;
	    toStoreTaxnumber = _toStoreTaxnumber;
	    toStoreOther = _toStoreOther;
	   
	    employee = _employee;
	    docOfReference = _docOfReference;
	    outSlipNum = _outSlipNum;
	    specialType = _specialType;
	    transport = _transport;

    	    // A printer still open from an earlier slip is closed before a new connection is made
    	    // with the current port settings.
    	    if (Lpt != null) Lpt.closeIt();
    	    Lpt = new EpsonLpt(CommFlag, portNum, speed);

	    // The standard layout is a "Hoja de Salida" with 50 rows per form; the special layout is a
	    // "NOTA DE REMISION" with a customer tax, address and city block and 23 rows per form.
	    if (!specialType) {
		leftMargin = 3;
	        toJump = 1;
		NumMargin = 56;

		Lpt.useSlip();
		for (int i=0; i<toJump; i++) {
		    Lpt.pCrLf();
		}
	        Lpt.use79Char();
		// Indents 3 + 56 - 8 = 51 columns before the centred slip number.
		Lpt.pSpace(leftMargin+NumMargin-8);
		Lpt.pCenterString("Hoja de Salida No.: " + slipNum, 32);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("DESTINO DEL PRODUCTO ", 51);
		Lpt.pSpace(10);
		Lpt.pString("Cod. Tienda: ", 13);
		Lpt.pRightJustifyString(fromStoreCode, 4);
		Lpt.pCrLf();
		// second line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod. Tienda:", 13);
		// A null destination code is replaced by 35 blanks, so the source store name after it
		// stays in the same column.
		if (toStoreCode!=null)
		    Lpt.pString(toStoreCode, 35);
		else
		    Lpt.pSpace(35);
		if (fromStoreName!=null)
		    Lpt.pRightJustifyString(fromStoreName, 30);
		Lpt.pCrLf();
		// third line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Nombre: ", 8);
		if (toStoreName!=null)
		    Lpt.pString(toStoreName, 20);
		else
		    Lpt.pSpace(20);
		Lpt.pString(" ", 32);
		Lpt.pString("Fecha : ", 8);
		Lpt.pDDmmYY(invDate, 10);
		
		Lpt.pCrLf();
		Lpt.pCrLf();

		// These heading widths (9, 21, 7, 7, 6, 11, 11) match the detail row, whose fields are 8,
		// 20, 6, 6, 5 and 10 wide, each followed by one blank, then an 11-wide extended price.
		Lpt.pString("ARTICULO", 9);
		Lpt.pString("ESTILO", 21);
		Lpt.pString("COLOR", 7);
		Lpt.pString("TALLA", 7);
		Lpt.pString("CANT.", 6);
		Lpt.pString("PRECIO", 11);
		Lpt.pString("PREC. EXT:", 11);
		Lpt.pCrLf();

		Lpt.pCrLf();
		// Sets the row limit for a standard form and restarts the row count, which printDetail
		// compares against it.
		detailLines = 50;
	        detailCount = 0;
		// The margin is cleared so detail rows start at column zero; the header's indent of 3
		// applies only to the header lines.
		leftMargin = 0;
	    } else {
		leftMargin = 3;
	        toJump = 2;
		NumMargin = 56;

		Lpt.useSlip();
		for (int i=0; i<toJump; i++) {
		    Lpt.pCrLf();
		}
	        Lpt.use79Char();
		Lpt.pCrLf();
		Lpt.pCrLf();
		// With margin 3 and NumMargin 56, the title starts 59 columns in; the slip number below it
		// starts at 67 and the store code at 63.
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pCenterString("NOTA DE REMISION", 25);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin+8);
		if (slipNum!=null)
		    Lpt.pString(slipNum, 10);
		Lpt.pCrLf();

		Lpt.pCrLf();	
		// second line
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin+4);
		if (fromStoreCode!=null)
		    Lpt.pString(fromStoreCode, 8);
		Lpt.pString(" ", 11);
		if (station!=null)
		    Lpt.pString(station, 5);
		Lpt.pCrLf();
		// third line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cliente    :", 13);
		if (toStoreName!=null)
		    Lpt.pString(toStoreName, 40);
		Lpt.pString(" ");
		if (fromStoreName!=null)
		    Lpt.pString(fromStoreName, 30);
		Lpt.pCrLf();
		// Fourth line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Registro   :", 13);
		if (toStoreTaxnumber!=null)
		    Lpt.pString(toStoreTaxnumber, 46);
		Lpt.pString("Fecha : ", 7);
		Lpt.pDDmmYY(invDate, 12);
		Lpt.pCrLf();
		// Fifth line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Direccion  :", 13);
		// A null second address line becomes an empty string, so the joined address ends with a
		// trailing blank and no extra text.
		Lpt.pString(toStoreAddress1+" "+
			    (toStoreAddress2!=null ? toStoreAddress2 : ""), 70);
		Lpt.pCrLf();
		// Sixth line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Ciudad     :", 13);
		if (toStoreCity!=null)
		    Lpt.pString(toStoreCity, 35);
		if (toStoreState!=null)
		    Lpt.pString(toStoreState, 35);
		Lpt.pCrLf();
		// Seventh line
		Lpt.pSpace(leftMargin);
		Lpt.pString("Giro       :", 13);
		if (toStoreOther!=null)
		    Lpt.pString(toStoreOther, 70);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();
		// The special layout has a longer header, so only 23 detail rows fit before a continuation
		// form is started.
		detailLines = 23;
		detailCount = 0;
		leftMargin = 0;

	    } 

	    return true;
	}
    
    public boolean printDetail( String quantity, String article, String articleDescription,
			     String style, String styleCode, String color, String size, String colorCode,
			     double ignoreVat, double price, double vatRate, double exPrice, double exPriceVat,
			     String volDiscount, String options) {

	    // Form is full: close it and start a new one with the same header
	    if (detailCount==detailLines) {
		// The test is equality, and printHeader resets detailCount to 0, so with 50 rows per form
		// the 51st call prints the notice, feeds 45 lines, reopens the printer and reprints the
		// header, then prints its own row as row 1 of the new form.
		toJump = 45;
		Lpt.pCrLf();
		Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
		for (int i=0; i<toJump; i++) {
		    Lpt.pCrLf();
		}

		Lpt.closeIt();

	      printHeader( slipsID,  slipNum,  storeID,  station,  invDate,
				    fromStoreID,  fromStoreName,  fromStoreCode,
				    fromStoreAddress1,  fromStoreAddress2,
				    fromStoreCity,  fromStoreState,  fromStoreTaxnumber,
				    fromStoreOther,  toStoreID,  toStoreName,
				    toStoreCode,  toStoreAddress1,
				    toStoreAddress2,  toStoreCity,
				    toStoreState,  toStoreTaxnumber,
				    toStoreOther,  employee,  docOfReference,
				    specialType,  outSlipNum,
				    transport, fromStoreLegalName, fromStorePostCode,
				     fromStoreFax,  fromStorePhone1,
				     fromStorePhone2,  fromStoreEMail,
				     toStoreLegalName,  toStorePostCode,
				     toStoreFax,  toStorePhone1,
				     toStorePhone2,  toStoreEMail);
		} 

	    // The margin is forced to zero here as well, since the footer sets it to 3.
	    leftMargin = 0;

	    Lpt.pSpace(leftMargin);
	    Lpt.pString(article, 8);
	    Lpt.pSpace(1);
	    Lpt.pString(style, 20);
	    Lpt.pSpace(1);
	    Lpt.pString(color, 6);
	    Lpt.pSpace(1);
	    Lpt.pString(size, 6);
	    Lpt.pSpace(1);
	    Lpt.pString(quantity, 5);
	    Lpt.pSpace(1);

	    // Unit and extended prices are printed with VAT added; for example, price 10.00 with
	    // vatRate 0.12 prints 11.20.
	    Lpt.pCurrency((price*(1+vatRate)), 10);
	    Lpt.pString(" ", 1);
	    Lpt.pCurrency((exPrice*(1+vatRate)), 11);

	    // Any VAT rate below 0.001 marks the row "E" (exento); all others get "G" (gravado),
	    // matching the legend in the special footer.
	    if (vatRate < .001) {
		Lpt.pString(" E", 2);
	    } else {
		Lpt.pString(" G", 2);
            }

	    Lpt.pCrLf();

	    // Counts the row just printed; printDetail compares this against detailLines to decide
	    // when to start a new form.
	    detailCount++;

            return true;
	}
    
    public boolean printFooter(String articleCount, double totalGravado, double totalVat, double totalAmt, String note1, String note2, String note3) {

	Lpt.pCrLf();
	subsMargin = 40;
	leftMargin = 3;
	double grav = totalGravado;
	double iv = totalVat;
	double ex = 0.0;

	// The standard footer shows only the article count and total, with the amount in words in
	// quetzales. The special footer adds taxed amount, IVA, subtotal and exempt lines, and spells
	// the amount in dollars.
	if (!specialType) {
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(articleCount, 4);
	    Lpt.pString(" :Cantidad Articulos", 21);
	    Lpt.pSpace(subsMargin-25);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString("Son:", subsMargin);
	    Lpt.pSpace(5);
	    Lpt.pString("Total    :", 11);
	    Lpt.pCurrency((totalAmt), 14);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    // The amount in words receives the total plus 0.0051; a total of 100.00 is passed as
	    // 100.0051.
	    Lpt.pMoneyString((totalAmt+.0051), " QUETZALES", 80);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (note1!=null)
		Lpt.pString(note1,50);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (note2!=null)
		Lpt.pString(note2,50);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (note3!=null)
		Lpt.pString(note3,85);
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    toJump = 10;
	    for (int i=0; i<toJump; i++) {
		Lpt.pCrLf();
	    }
	    Lpt.pCrLf();
	    // The printer is put back in receipt mode before closing. Lpt is then set to null, so the
	    // next printHeader skips its close call and opens a fresh connection.
	    Lpt.useReceipt();
	    
	    Lpt.closeIt();
	    Lpt = null;
	} else {
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(articleCount, 4);
	    Lpt.pString(" :Cantidad Articulos", 21);
	    Lpt.pSpace(subsMargin-25);
	    Lpt.pString("G=Gravado:", 11);
	    Lpt.pCurrency(grav, 14);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin+subsMargin);
	    Lpt.pString("IVA      :", 11);
	    Lpt.pCurrency(iv, 14);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin+subsMargin);
	    Lpt.pString("SubTotal :", 11);
	    Lpt.pCurrency(iv+grav, 14);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin+subsMargin);
	    Lpt.pString("E=Exento :", 11);
	    // The exempt line always prints 0.0, because ex is never changed from its initial value.
	    Lpt.pCurrency(ex, 14);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString("Son: ", subsMargin);
	    Lpt.pString("Total    :", 11);
	    Lpt.pCurrency((totalAmt), 14);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pMoneyString((totalAmt+.0051), " DOLARES", 80);
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (note1!=null)
		Lpt.pString(note1,85);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (note2!=null)
		Lpt.pString(note2,85);
	    Lpt.pCrLf();
	    if (note3!=null)
		Lpt.pString(note3,85);
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin+30);
	    Lpt.pCenterString("Original - Triplicado Cliente / Duplicado Emisor", 50);
	    toJump = 10;
	    for (int i=0; i<toJump; i++) {
		Lpt.pCrLf();
	    }
	    Lpt.pCrLf();
	    Lpt.useReceipt();
	    
	    Lpt.closeIt();
	    Lpt = null;
	}

	// Clears the copy flag that setCopy sets, so it lasts for one slip at most.
	copyFlag = false;

        return true;

    }

    /**
     * Reports a fixed 20, independent of the detailLines limit that printHeader sets.
     */
    public int getNumberOfLines() {
	return 20;
    }

    boolean copyFlag = false;
    
    public void setCopy() {
	copyFlag = true;
    }
    
}
