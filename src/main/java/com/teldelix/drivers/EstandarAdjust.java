/*
 * Prints an adjustment sheet on a slip printer through EpsonLpt in three phases. printHeader opens
 * a new printer connection and prints the title, sheet number, store, page and column headings.
 * printDetail prints two lines per item, and when detailCount reaches detailLines it ends the page
 * and calls printHeader again with the stored sheet fields. printFooter prints the totals and
 * captions, resets paging and closes the connection. printHeader must run before the other two
 * methods because they write to Lpt, and after printFooter Lpt stays null until printHeader runs
 * again.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class EstandarAdjust extends AbstractPrintAdjust {

	public void setPort(boolean commFlag, int port, int speed, String config) {
	}

	/**
	 * CommFlag, portNum and speed are passed to the EpsonLpt constructor each time printHeader
	 * opens the printer.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	int subsMargin = 15;
	int toJump = 0;
	/**
	 * detailCount rises by two per item, so with detailLines at 50 a page holds 25 items.
	 */
	int detailLines = 50;
	int detailCount = 0;
	/**
	 * pageNum appears in the header, goes up on each page break and is set back to 1 by
	 * printFooter.
	 */
	int pageNum = 1;

	// info de la hoja
	String pcountsID = null;
	/**
	 * These header values are kept so that a page break can reprint the same header.
	 */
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
	public boolean printHeader(String psaleID1,
			String pSaleNum1, String pstation1, String employee1,
			String pstoreID1, String pStoreLegalName1, String pStoreName1,
			String pStoreCode1, String pStoreAddress11, String pStoreAddress21,
			String pStoreCity1, String pStoreState1, String pStorePostCode1,
			String pStoreTaxnumber1, String pStoreOther1, String pStoreFax1,
			String pStorePhone11, String pStorePhone21, String pStoreEMail1) {
		this.theDate = theDate;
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

		// A connection left open from an earlier page or sheet is closed before a new one is
		// opened.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		// These margins apply only to the header; leftMargin goes back to 0 at the end, so details
		// and the footer start at column zero. With NumMargin 56, the sheet number is preceded by
		// 3+56-8=51 spaces and the page label by 3+56-22=37.
		leftMargin = 3;
		toJump = 1;
		NumMargin = 56;

		// Slip mode is switched back with useReceipt before every close, both on a page break and
		// in the footer.
		Lpt.useSlip();

		// make space
		for (int i = 0; i < toJump; i++) {
			Lpt.pCrLf();
		}
		Lpt.use79Char();
		Lpt.pCrLf();
		String tittle = "HOJA DE AJUSTE ";
		Lpt.pCenterString(tittle, 80);
		Lpt.pCrLf();
		Lpt.pSpace((leftMargin + NumMargin - 8));
		Lpt.pString("Hoja de Ajuste No.: " + pcountNum, 30);
		Lpt.pCrLf();
		Lpt.pSpace(7);
		Lpt.pString(pStoreCode, 4);
		Lpt.pSpace(15);
		Lpt.pString(pstation, 5);
		Lpt.pSpace((leftMargin + NumMargin - 22));
		Lpt.pString("Pagina : " + pageNum);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod. Tienda:", 13);
		if (pStoreName != null)
			Lpt.pString(pStoreName, 30);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Nombre: ", 8);
		Lpt.pString(" ", 7);
		Lpt.pDDmmYY(this.theDate, 12);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Cantidad", 11);
		Lpt.pString("Producto", 29);
		Lpt.pString("Forma", 24);
		Lpt.pString("Precio", 11);
		Lpt.pString("Prec.Ext", 11);
		Lpt.pCrLf();

		Lpt.pString("  #Artic.", 11);
		Lpt.pString("Concentracion", 29);
		Lpt.pString("Presentacion", 24);
		Lpt.pCrLf();

		// The count restarts so that each new page gets its own detailLines budget.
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
		leftMargin = 0;

		// detalle
		double rate;
		double price;
		double extPrice;

		rate = taxRate;
		price = unitPrice;
		extPrice = totalPrice;

		// revisa si desbordo el numero de lineas por hoja
		if (detailCount >= detailLines) {
			// cambia de pagina
			// make space
			toJump = 20;
			Lpt.pCrLf();
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			for (int i = 0; i < toJump; i++) {
				Lpt.pCrLf();
			}
			Lpt.useReceipt();
			Lpt.closeIt();

			// pageNum is raised before the header is reprinted, so the new page shows the next
			// number.
			this.pageNum++;
			printHeader(pcountsID, pcountNum, pstation, pemployee, pstoreID,
					pStoreLegalName, pStoreName, pStoreCode, pStoreAddress1,
					pStoreAddress2, pStoreCity, pStoreState, pStorePostCode,
					pStoreTaxnumber, pStoreOther, pStoreFax, pStorePhone1,
					pStorePhone2, pStoreEMail);

		}

		Lpt.pSpace(leftMargin);
		Lpt.pString(articleNo, 4);

		Lpt.pString(quantity, 7);
		Lpt.pString(productName, 29);
		Lpt.pString(presentation1, 24);
		// Prices are printed with tax added, with taxRate as a fraction: a unitPrice of 10.00 at
		// 0.12 prints as 11.20.
		Lpt.pCurrency(price * (1 + rate), 10);
		Lpt.pString(" ", 1);
		Lpt.pCurrency(extPrice * (1 + rate), 11);
		Lpt.pCrLf();

		detailCount++;

		// The second line of an item is indented 11 columns.
		Lpt.pSpace(leftMargin + 11);
		Lpt.pString(concentration, 35);
		Lpt.pString(presentation, 35);
		Lpt.pCrLf();

		detailCount++;
		return true;
	}

	public boolean printFooter(String subTotalQty, double subTotal100,
			double subTotal200, double totalTotal, String caption1,
			String caption2, String caption3) {
		subsMargin = 15;

		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(subTotalQty, 4);
		Lpt.pString("Articulos", 9);
		Lpt.pSpace((44));
		Lpt.pString("Total    :", 9);
		// totalTotal is printed as given, with no tax added.
		Lpt.pCurrency(totalTotal, 14);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(caption1, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(caption2, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(caption3, 40);
		Lpt.pCrLf();

		// Twelve blank lines feed the paper out before it is released.
		int jumps = 12;
		for (int i = 0; i < jumps; i++) {
			Lpt.pCrLf();
		}
		copyFlag = false;
		pageNum = 1;
		detailCount = 0;

		Lpt.pCrLf();
		Lpt.useReceipt();
		Lpt.closeIt();
		// Setting Lpt to null makes the next printHeader skip its close step.
		Lpt = null;
		return true;
	}

	/** numero de lineas del tamaño del papel */
	public int getNumberOfLines() {
		return 24;
	}

	boolean copyFlag = false;

	public void setCopy() {
	}
}
