/*
 * Prints a Spanish-language stock entry slip on an EpsonLpt connection. printHeader opens a new
 * connection and prints the title, entry and exit numbers, store, date, source and destination
 * stores, employee and column headings. Each printDetail call then adds two lines for one item,
 * with prices raised by the tax rate. printFooter prints the item count, the total and a signature
 * line, then closes and clears Lpt. printDetail and printFooter use Lpt without a null check, so
 * printHeader must run first.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class ObsesionInSlip extends AbstractPrintSlip {

	/**
	 * These port values take effect when printHeader builds the EpsonLpt.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;

	public void setPort(boolean pCommFlag, int pportNum, int pspeed, String percentLine) {
		this.CommFlag = pCommFlag;
		this.portNum = pportNum;
		this.speed = pspeed;
	}

	// Layout Datos
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;

	public boolean printHeader(String invoicesID, String entryNumber, String locationName, String registerID, java.sql.Date dateTrans, String fromLocationID, String fromLocationName, String timeRef, String fromLocationAddr1, String fromLocationAddr2, String fromLocationCity, String fromLocationState, String fromLocationPostCode, String fromLocationPhone, String toLocationID, String toLocationName, String toLocationAddr1, String toLocationAddr2, String toLocationCity, String toLocationState, String toLocationPostCode, String toLocationPhone, String transTypeDesc, String headerText1, String headerText2, boolean CreditFlag, String entryID, String employeeName, String note1, String note2, String note3, String note4, String note5, String note6, String note7, String note8,
			String note9, String note10, String note11, String note12) {
		int j;

		// Closes any connection from a slip that was never finished before opening a new one.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(this.CommFlag, this.portNum, this.speed);

		for (j = 0; j < 2; j++) {
			Lpt.pCrLf();
		}

		Lpt.pCenterString("HOJA DE ENTRADA", 39);
		Lpt.pCrLf();

		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Entrada Num.:", 13);
		Lpt.pString(entryNumber, 22);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Salida Num. :", 13);
		Lpt.pString(entryID, 22);

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Tienda      :", 13);
		// Store name and register ID share a single 24-character field.
		Lpt.pString(locationName + "    Caja: " + registerID, 24);
		Lpt.pCrLf();

		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Fecha       :", 13);
		Lpt.pDate(dateTrans, 40);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("De la Tienda:", 13);
		Lpt.pString(fromLocationID, 4);
		Lpt.pString(" " + fromLocationName, 19);

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("A la Tienda:", 13);
		Lpt.pString(toLocationID, 4);
		Lpt.pString(" " + toLocationName, 19);
		Lpt.pCrLf();
		Lpt.pString("Emp.: " + employeeName, 32);
		Lpt.pCrLf();
		Lpt.pCrLf();

		// The column widths 4, 12 and 10 match the first three fields of each printDetail line.
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("CANT", 4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO", 12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO", 10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE", 12);
		Lpt.pCrLf();

		// detailCount starts at zero for each new slip.
		this.detailCount = 0;
		return true;
	}

	public int getNumberOfLines() {
		// A fixed 20, whatever detailLines or detailCount hold.
		return 20;
	}

	/**
	 * Overwritten by each printDetail call with that line's extended price before tax.
	 */
	double extPriceNum;

	public boolean printDetail(String qtyString,
			String textQuantity,
			String barcodeString,
			String itemID,
			String taxID,
			String textItemName,
			String itemString,
			String extPriceString,
			double taxNum,
			double price,
			double taxRate,
			double extPriceNum,
			double extQtyNum,
			String itemSerial,
			String itemColor) {

		double taxWhere = 0;
		double unitPrice = 0;

		// Prices are printed with tax included
		taxWhere = 1 + taxRate;
		// The parameter shadows the field, so this. is needed to store it.
		this.extPriceNum = extPriceNum;

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString(qtyString, 4);
		Lpt.pSpace(1);
		Lpt.pString(itemID, 12);
		Lpt.pSpace(1);
		// For example, price 10 with taxRate 0.16 gives taxWhere 1.16 and a printed unit price of
		// 11.60.
		unitPrice = price * taxWhere;
		Lpt.pCurrency(unitPrice, 10);
		Lpt.pSpace(1);
		// The extended price gets the same factor: 30 at a rate of 0.16 prints 34.80.
		Lpt.pCurrency(this.extPriceNum * taxWhere, 10);

		Lpt.pCrLf();
		// The second line is indented 5 spaces and carries the quantity text, item name and
		// itemString.
		Lpt.pSpace(5);
		Lpt.pString(textQuantity, 7);
		Lpt.pSpace(1);
		Lpt.pString(textItemName, 14);
		Lpt.pSpace(1);
		Lpt.pString(itemString, 10);

		return true;
	}

	public boolean printFooter(String sNumItems, double sabsTax, double sexemptTax, double finalNum, String textPaymentAmount1, String textPaymentDesc1, String textItemChange) {

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString(sNumItems, 4);
		Lpt.pString(":Articulos ", 15);
		Lpt.pString("Total:", 7);
		// finalNum is printed as given, with no tax factor applied.
		Lpt.pCurrency(finalNum, 12);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("_______________________", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A", 39);
		Lpt.pCrLf();

		for (int i = 0; i < 8; i++) {
			Lpt.pCrLf();
		}

		// Closing and clearing Lpt ends the slip; copyFlag is reset so a setCopy request does not
		// carry over to the next slip.
		Lpt.closeIt();
		Lpt = null;
		this.copyFlag = false;

		return true;
	}

	/**
	 * Set by setCopy and cleared by printFooter.
	 */
	boolean copyFlag = false;

	public void setCopy() {
		copyFlag = true;
	}
}
