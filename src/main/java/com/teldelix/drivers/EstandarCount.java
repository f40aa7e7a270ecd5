/*
 * Prints a count sheet in three calls that share one EpsonLpt and a set of fields. printHeader
 * stores the sheet and store fields, asks the user whether to print, and only then opens the
 * printer and writes the title, numbers, date and column headings. printDetail writes one item per
 * line, and printFooter writes the totals, wraps the observations text, feeds paper, resets page
 * and copy state and closes the printer. printFlag, set by the header's dialog, makes detail and
 * footer return without printing when the user cancelled. Lpt is null after the footer, so each
 * sheet must begin with printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

import javax.swing.JOptionPane;

/**
 * Prints the count sheet. At the header the user is asked whether to print. If they cancel,
 * printFlag stays false and detail and footer print nothing.
 */
public class EstandarCount extends AbstractPrintCount {

	/**
	 * The body is empty, so CommFlag, portNum and speed keep their field values, and printHeader
	 * passes those to the EpsonLpt constructor.
	 */
	public void setPort(boolean commFlag, int port, int speed, String config) {
	}

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Overwritten on every printHeader call, so it always reflects the latest dialog answer and
	 * not one from an earlier sheet.
	 */
	boolean printFlag = true;

	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	int subsMargin = 15;
	int toJump = 0;
	int detailLines = 50;
	int detailCount = 0;
	int pageNum = 1;

	// info de la hoja
	java.sql.Date theDate = null;
	String pcountsID = null;
	String pcountNum = null;
	String pstation = null;
	String pemployee = null;
	String pstoreID = null;
	String pStoreLegalName = null;
	String pStoreName = null;
	String pStoreCode = null;
	String pStoreAddress1 = null;
	String pStoreAddress2 = null;
	String pStoreCity = null;
	String pStoreState = null;
	String pStorePostCode = null;
	String pStoreTaxnumber = null;
	String pStoreOther = null;
	String pStoreFax = null;
	String pStorePhone1 = null;
	String pStorePhone2 = null;
	String pStoreEMail = null;

	/** encabezado */
	public boolean printHeader(Date theDate1, String psaleID1,
			String pSaleNum1, String pstation1, String employee1,
			String pstoreID1, String pStoreLegalName1, String pStoreName1,
			String pStoreCode1, String pStoreAddress11, String pStoreAddress21,
			String pStoreCity1, String pStoreState1, String pStorePostCode1,
			String pStoreTaxnumber1, String pStoreOther1, String pStoreFax1,
			String pStorePhone11, String pStorePhone21, String pStoreEMail1) {
		this.theDate = theDate1;
		this.pcountsID = psaleID1;
		this.pcountNum = pSaleNum1;
		this.pstation = pstation1;
		this.pemployee = employee1;
		this.pstoreID = pstoreID1;
		this.pStoreLegalName = pStoreLegalName1;
		this.pStoreName = pStoreName1;
		this.pStoreCode = pStoreCode1;
		this.pStoreAddress1 = pStoreAddress11;
		this.pStoreAddress2 = pStoreAddress21;
		this.pStoreCity = pStoreCity1;
		this.pStoreState = pStoreState1;
		this.pStorePostCode = pStorePostCode1;
		this.pStoreTaxnumber = pStoreTaxnumber1;
		this.pStoreOther = pStoreOther1;
		this.pStoreFax = pStoreFax1;
		this.pStorePhone1 = pStorePhone11;
		this.pStorePhone2 = pStorePhone21;
		this.pStoreEMail = pStoreEMail1;

		// Only Cancel suppresses printing. Closing the dialog returns CLOSED_OPTION, so printing
		// goes ahead.
		if (JOptionPane.showConfirmDialog(null,
				"Quieres imprimir la hoja?", "Imprimir Hoja Conteo",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.CANCEL_OPTION) {
			printFlag = false;
			// Returns true even when printing is declined, so the caller goes on with details and
			// footer. Those check printFlag before touching Lpt, which is not opened here.
			return true;
		}
		printFlag = true;

		// Closes a printer left open by an earlier header that had no footer, so only one
		// connection is held at a time.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		leftMargin = 0;
		toJump = 1;
		NumMargin = 56;

		// make space
		for (int i = 0; i < toJump; i++) {
			Lpt.pCrLf();
		}

		Lpt.pCrLf();
		String tittle = "Hoja Conteo ";
		Lpt.pCenterString(tittle, 39);
		Lpt.pCrLf();
		// leftMargin 0 plus NumMargin 56 minus 8 gives 48 spaces.
		Lpt.pSpace((leftMargin + NumMargin - 8));
		Lpt.pString("Hoja Conteo: " + pcountNum, 30);
		Lpt.pCrLf();
		Lpt.pSpace(7);
		Lpt.pString(pStoreCode, 4);
		Lpt.pSpace(15);
		Lpt.pString(pstation, 5);
		// With leftMargin 0 and NumMargin 56 this gives 34 spaces before the page number.
		Lpt.pSpace((leftMargin + NumMargin - 22));
		Lpt.pString("Pagina : " + pageNum);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Clave Tienda:", 13);
		if (pStoreName != null)
			Lpt.pString(pStoreName, 30);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Nombre: ", 8);
		Lpt.pString(" ", 7);
		Lpt.pDDmmYY(this.theDate, 12);
		// The copy banner goes on its own line after the date, centered in the same 39 columns as
		// the title.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
		}
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT", 4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO", 12);
		Lpt.pSpace(1);
		Lpt.pString("TALL", 10);
		Lpt.pSpace(1);
		Lpt.pString("COLOR", 12);
		Lpt.pCrLf();

		detailCount = 0;
		leftMargin = 0;

		return true;
	}

	public boolean printDetail(String articleNo, String quantity,
			String barCode, String productName, String concentration1,
			String presentation1, String concentration, String presentation,
			double unitPriceOri, double unitPrice, double taxRate,
			double totalPrice, double totalPriceOri, String bioProduct,
			String secretProduct) {
		double rate;
		double price;
		double extPrice;

		rate = taxRate;
		price = unitPrice;
		extPrice = totalPrice;

		// Must come before any Lpt call, because Lpt is not opened when printing was declined.
		if (!printFlag)
			return true;

		leftMargin = 0;

		// detalle
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(articleNo, 3);
		Lpt.pSpace(1);
		Lpt.pString(quantity, 5);
		Lpt.pSpace(1);
		Lpt.pString(productName, 14);
		Lpt.pSpace(1);
		Lpt.pString(concentration, 6);
		Lpt.pSpace(1);
		Lpt.pString(presentation1, 5);

		detailCount++;

		return true;
	}

	public boolean printFooter(String subTotalQty, double subTotal100,
			double subTotal200, double totalTotal, String caption1,
			String caption2, String caption3) {
		subsMargin = 15;

		if (!printFlag)
			return true;

		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(subTotalQty, 4);
		Lpt.pString("Articulos", 9);
		Lpt.pSpace((44));
		Lpt.pString("Total    :", 9);
		Lpt.pCurrency(totalTotal, 14);
		Lpt.pCrLf();

		// observaciones
		if (caption3 != null && caption3.length() > 1) {
			int stringLenght = caption3.length();
			int lineLenght = 39;
			int acumulaPosition = 0;
			while (acumulaPosition < stringLenght) {
				Lpt.pCrLf();
				// The test is strict, so a remainder of exactly 39 goes to the else branch: for 78
				// characters the first pass prints 0 to 39, then 39 plus 39 is not below 78 and
				// the rest prints as the last piece.
				if (acumulaPosition + lineLenght < stringLenght) {
					Lpt.pCenterString(caption3.substring(acumulaPosition, acumulaPosition
									+ lineLenght), lineLenght);
					acumulaPosition += lineLenght;
				} else {
					Lpt.pCenterString(caption3.substring(acumulaPosition,stringLenght),
							lineLenght);
					acumulaPosition = stringLenght;
				}
			}
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(caption1, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(caption2, 40);
		Lpt.pCrLf();

		int jumps = 12;
		for (int i = 0; i < jumps; i++) {
			Lpt.pCrLf();
		}
		// Resets the page number and copy flag so the next sheet starts at page 1 without the copy
		// banner.
		copyFlag = false;
		pageNum = 1;
		detailCount = 0;

		Lpt.pCrLf();
		// Unlike the adjustment sheet, there is no switch back to the receipt station before
		// closing.
		Lpt.closeIt();
		Lpt = null;
		return true;
	}

	/** numero de lineas del tamaño del papel */
	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag = false;

	public void setCopy() {
	}
}
