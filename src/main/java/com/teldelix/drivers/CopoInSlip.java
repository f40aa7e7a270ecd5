/*
 * Prints an incoming stock-transfer form, titled HOJA DE ENTRADA, on an Epson printer in slip mode
 * through EpsonLpt. Calls are expected in the order setPort, printHeader, printDetail once per
 * item, then printFooter, all sharing the printer held in Lpt and the line count in detailCount.
 * printHeader saves its arguments, opens a fresh printer, writes the title block and column
 * headings, and resets the count. printDetail writes two lines per item and, once the form is
 * full, ends it and reprints the header from the saved fields. printFooter pads the detail area,
 * prints the totals and releases the printer.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CopoInSlip extends AbstractPrintSlip {
	
	/**
	 * Header values kept so the header can be reprinted on a continuation form. Only those
	 * printHeader assigns are refreshed; the rest, such as fromStoreLegalName or toStoreEMail,
	 * keep their single-space initial value when passed back to printHeader.
	 */
	String slipsID = " ",
	slipNum = " ",
	storeID = " ",
	station = " ",
	
	fromStoreID = " ",
	fromStoreName = " ",
	fromStoreCode = " ",
	fromStoreAddress1 = " ",
	fromStoreAddress2 = " ",
	fromStoreCity = " ",
	fromStoreState = " ",
	fromStoreTaxnumber = " ",
	fromStoreOther = " ",
	
	toStoreID = " ",
	toStoreName = " ",
	toStoreCode = " ",
	toStoreAddress1 = " ",
	toStoreAddress2 = " ",
	toStoreCity = " ",
	toStoreState = " ",
	toStoreTaxnumber = " ",
	toStoreOther = " ",
	
	employee = " ",
	docOfReference = " ",
	outSlipNum = " ",
	transport = " ",
	fromStoreLegalName = " ",
	fromStorePostCode = " ",
	fromStoreFax = " ",
	fromStorePhone1 = " ",
	fromStorePhone2 = " ",
	fromStoreEMail = " ",
	
	toStoreLegalName = " ",
	toStorePostCode = " ",
	toStoreFax = " ",
	toStorePhone1 = " ",
	toStorePhone2 = " ",
	toStoreEMail = " ";
	
	Date invDate;
	boolean specialType = false;
	double ColonRate = 8.75,extPriceNum;
	boolean CommFlag = false;
	int portNum = 1,
		speed = 9600;
	EpsonLpt Lpt;
	/**
	 * detailLines counts printed lines, not items: each printDetail call adds two, so 26 lines
	 * hold 13 items per form. toJump is the number of line feeds after the continuation notice.
	 */
	int leftMargin = 0,
		NumMargin = 15,
		detailLines = 26,
		detailCount = 0, 
		toJump = 0;
	
	/**
	 * Only stores the connection settings; they take effect at the next printHeader, which builds
	 * a new EpsonLpt from them, so a printer already open keeps its old settings.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String port) {
		CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
	}
	
	public boolean printHeader(String slipsID, String slipNum, String storeID, String station, Date invDate,
			String fromStoreID, String fromStoreName, String fromStoreCode, String fromStoreAddress1,
			String fromStoreAddress2, String fromStoreCity, String fromStoreState,
			String fromStoreTaxnumber, String fromStoreOther, String toStoreID,
			String toStoreName, String toStoreCode, String toStoreAddress1,
			String toStoreAddress2, String toStoreCity, String toStoreState,
			String toStoreTaxnumber, String toStoreOther, String employee,
			String docOfReference, boolean specialType,
			String outSlipNum, String transport, String fromStoreLegalName, String fromStorePostCode, String fromStoreFax,
			String fromStorePhone1, String fromStorePhone2, String fromStoreEMail,
			String toStoreLegalName, String toStorePostCode, String toStoreFax,
			String toStorePhone1, String toStorePhone2, String toStoreEMail) {
		
		int lineas = 2;
		int colToCol = 59;
		
		this.slipsID = slipsID;
		this.slipNum = slipNum;
		this.storeID = storeID;
		this.station = station;
		this.invDate = invDate;
		
		this.fromStoreID = fromStoreID;
		this.fromStoreName = fromStoreName;
		this.fromStoreCode = fromStoreCode;
		this.fromStoreAddress1 = fromStoreAddress1;
		this.fromStoreAddress2 = fromStoreAddress2;
		this.fromStoreCity = fromStoreCity;
		this.fromStoreState = fromStoreState;
		this.fromStoreTaxnumber = fromStoreTaxnumber;
		this.fromStoreOther = fromStoreOther;
		
		this.toStoreID = toStoreID;
		this.toStoreName = toStoreName;
		this.toStoreCode = toStoreCode;
		this.toStoreAddress1 = toStoreAddress1;
		this.toStoreAddress2 = toStoreAddress2;
		this.toStoreCity = toStoreCity;
		this.toStoreState = toStoreState;
		this.toStoreTaxnumber = toStoreTaxnumber;
		this.toStoreOther = toStoreOther;
		
		this.employee = employee;
		this.docOfReference = docOfReference;
		
		this.outSlipNum = outSlipNum;
		this.transport = transport;
		
		// Closes any printer left open by an earlier slip before replacing it, so each header
		// starts on a new EpsonLpt built from the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		
		Lpt.useSlip();
		
		for (int i=0;i<lineas;i++) {Lpt.pCrLf();}
		
		Lpt.use79Char();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+colToCol);
		Lpt.pString("HOJA DE ENTRADA",27);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+colToCol+8);
		Lpt.pString(slipNum,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+10);
		Lpt.pString("Tienda  ",13);
		Lpt.pString(storeID+"      Caja: "+station,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha      :",13);
		Lpt.pDate(invDate,40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:",39);
		Lpt.pString(fromStoreID,4);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda:",39);
		Lpt.pString(toStoreID,4);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCrLf();
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// The heading widths 11, 29, 24, 11 and 11 match the detail row, where 4 for the item
		// number plus 7 for the quantity make up the first 11.
		Lpt.pString("Cantidad",11);
		Lpt.pString("Producto",29);
		Lpt.pString("Forma",24);
		Lpt.pString("Precio",11);
		Lpt.pString("Prec.Ext",11);
		Lpt.pCrLf();
		
		Lpt.pString("  #Artic.",11);
		Lpt.pString("Concentracion",29);
		Lpt.pString("Presentacion",24);
		Lpt.pCrLf();
		
		detailCount = 0;
		detailLines = 26;
		
		return true;
	}

	public boolean printDetail(String itemNumber, String quantity,
			String units, String concentration, String concentrationExt,
			String presentation, String barcodeNumber, String laboratory,
			double inventoryPrice, double price, double discountPrice,
			double extPriceWoDiscount, double extPriceWithDiscount,
			String serialNumbers, String comment) {
		
		// Page full: finish this form and start a new one with the same header
		if (detailCount>=detailLines) {
			
			toJump = 45;
			
			Lpt.pCrLf();
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			for (int i=0; i<toJump;i++) {
				Lpt.pCrLf();
			}
			
			Lpt.useReceipt();
			Lpt.closeIt();
			
			// Reprinting the header opens a new EpsonLpt and sets detailCount back to 0, so the
			// item being printed goes at the top of the new form.
			printHeader(slipsID, slipNum, storeID, station, invDate,
					fromStoreID, fromStoreName, fromStoreCode, fromStoreAddress1,
					fromStoreAddress2, fromStoreCity, fromStoreState,
					fromStoreTaxnumber, fromStoreOther, toStoreID,
					toStoreName, toStoreCode, toStoreAddress1,
					toStoreAddress2, toStoreCity, toStoreState,
					toStoreTaxnumber, toStoreOther, employee,
					docOfReference, specialType, outSlipNum,
					transport, fromStoreLegalName, fromStorePostCode, fromStoreFax,
					fromStorePhone1, fromStorePhone2, fromStoreEMail,
					toStoreLegalName, toStorePostCode, toStoreFax,
					toStorePhone1, toStorePhone2, toStoreEMail);
		}
		
		double discount = 0, extPrice = 0;
		
		//Number of articule
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemNumber, 4);
		
		//Cantidad
		Lpt.pString(quantity ,7);
		
		//Concentracion
		Lpt.pString(concentration,29);
		
		//Presentacion
		Lpt.pString(presentation,24);
		
		//Precio unitario
		Lpt.pCurrency(price,11);
		Lpt.pCurrency(extPriceWithDiscount, 11);
		
		Lpt.pCrLf();
		detailCount++;
		
		// The second line is indented 11 columns so it starts under the Producto column.
		Lpt.pSpace(leftMargin+11);
		
		Lpt.pString(barcodeNumber,35);
		
		Lpt.pString(laboratory, 35);
		
		Lpt.pCrLf();
		detailCount++;

		return true;
	}

	public boolean printFooter(String totalNumberOfItems, double totalOfSale, double others, double totalSale, 
			String Son, String paymentsList, String footerCreated) {
		
		int leftToRight = 61;
		
		// Feeds blank lines up to detailLines so the totals always land at the same place; for
		// example 5 items use 10 lines, so 16 feeds are added. After a continuation the count
		// covers the current form only.
		while (detailCount<detailLines) {
			Lpt.pCrLf();
			detailCount++;
		}
		
		Lpt.pSpace(leftMargin);
		
		Lpt.pString(totalNumberOfItems,4);
		
		Lpt.pString(" :Cantidad Articulos",21);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin+leftToRight);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+leftToRight);
		Lpt.pString("Total    :",11);
		Lpt.pCurrency(totalSale,14);
		Lpt.pCrLf();
		
		Lpt.pSpace(leftMargin);		
		Lpt.pString("Son:       Referencia #: ",26);
		Lpt.pCrLf();		
		Lpt.pSpace(leftMargin);	
		// The amount in words is built from totalSale plus 0.0051, while the Total line above
		// prints totalSale itself.
		Lpt.pMoneyString(totalSale+0.0051," COLONES",80);
		Lpt.pCrLf();
		
		int lineas = 20;
		for (int i=0;i<lineas;i++) {Lpt.pCrLf();}
		
		// Clears the flag set by setCopy so it covers only the slip just finished.
		copyFlag = false;
		
		Lpt.useReceipt();
		Lpt.closeIt();
		
		// With the printer dropped, printDetail or printFooter need a new printHeader first, and
		// the next printHeader has nothing to close.
		Lpt = null;
		return true;
	}

	public int getNumberOfLines() {
		return 20;
	}
	
	boolean copyFlag = false;
	
	public void setCopy() {
		copyFlag = true;
	}

}
