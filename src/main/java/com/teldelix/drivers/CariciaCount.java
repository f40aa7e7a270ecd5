/*
 * Prints a count sheet on an Epson slip printer in three phases: printHeader opens the printer and
 * prints the title block, printDetail prints one item line per call, and printFooter prints the
 * item count and total and then closes the printer. The header arguments are kept in fields so
 * that printDetail can reprint the header on a new form when a page fills. The printer handle,
 * detailCount and pageNum are shared between the phases, so printHeader must run before any detail
 * or footer call.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CariciaCount extends AbstractPrintCount {
	
	public void setPort(boolean commFlag,int portNum,int speed,String options){
	}
	boolean CommFlag = false;
	int portNum=1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin=0;
	int NumMargin=15;
	int subsMargin=15;
	int toJump = 0;
	/**
	 * Number of detail lines a form holds before printDetail starts a new one.
	 */
	int detailLines = 50;
	int detailCount=0;
	/**
	 * Page number shown in the header; raised at each page break and set back to 1 by printFooter.
	 */
	int pageNum=1;

	Date theDate= null;
	String pcountsID=null;
	String pcountNum=null;
	String pstation=null;
	String pemployee=null;
	String pstoreID=null;
	String pStoreLegalName=null;
	String pStoreName=null;
	String pStoreCode=null;
	String pStoreAddress1=null;
	String pStoreAddress2=null;
	String pStoreCity=null;
	String pStoreState=null;
	String pStorePostCode = null;
	String pStoreTaxnumber=null;
	String pStoreOther=null;
	String pStoreFax=null;
	String pStorePhone1=null;
	String pStorePhone2=null;
	String pStoreEMail=null;

	public boolean printHeader(Date theDate,String pcountsID,String pcountNum,
	java.lang.String pstation,String pemployee,
	java.lang.String pstoreID,java.lang.String pStoreLegalName,java.lang.String pStoreName,
	java.lang.String pStoreCode,
	java.lang.String pStoreAddress1,java.lang.String pStoreAddress2,
	java.lang.String pStoreCity,java.lang.String pStoreState,
	java.lang.String pStorePostCode,
	java.lang.String pStoreTaxnumber,java.lang.String pStoreOther,
	java.lang.String pStoreFax,java.lang.String pStorePhone1,
	java.lang.String pStorePhone2,java.lang.String pStoreEMail){

		this.theDate=theDate;
		this.pcountsID=pcountsID;
		this.pcountNum=pcountNum;
		this.pstation=pstation;
		this.pemployee=pemployee;

		this.pstoreID=pstoreID ;
		this.pStoreLegalName=pStoreLegalName;
		this.pStoreName=pStoreName;
		this.pStoreCode=pStoreCode ;
		this.pStoreAddress1=pStoreAddress1;
		this.pStoreAddress2=pStoreAddress2;
		this.pStoreCity=pStoreCity;
		this.pStoreState=pStoreState;
		this.pStorePostCode=pStorePostCode ;
		this.pStoreTaxnumber=pStoreTaxnumber;
		this.pStoreOther=pStoreOther ;
		this.pStoreFax=pStoreFax;
		this.pStorePhone1=pStorePhone1;
		this.pStorePhone2=pStorePhone2;
		this.pStoreEMail=pStoreEMail;

		// Closes a printer left open by an earlier document or page, then opens a fresh connection
		// with the stored port fields.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		leftMargin=3;
		toJump=1;
		NumMargin=56;
	
		Lpt.useSlip();
	    for(int i=0;i<toJump;i++) Lpt.pCrLf();

		Lpt.use79Char();
		Lpt.pCrLf();

		Lpt.pCenterString("HOJA DE CONTEO ",80);
		Lpt.pCrLf();

		// With leftMargin 3 and NumMargin 56 this indents 51 columns; the page line below is
		// indented 37 (3+56-22).
		Lpt.pSpace(leftMargin+NumMargin-8);
		Lpt.pString("Hoja de Conteo No.: "+pcountNum,30);
		Lpt.pCrLf();

		Lpt.pSpace(7);
		Lpt.pString(pStoreCode,4);
		Lpt.pSpace(15);
		Lpt.pString(pstation,5);
		Lpt.pSpace(leftMargin+NumMargin-22);
		Lpt.pString("Pagina : "+ pageNum) ;
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod. Tienda:",13);
		if(pStoreName != null)
			Lpt.pString(pStoreName,30);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Nombre: ",8);
		Lpt.pString(" ",7);
		Lpt.pDDmmYY(theDate,12);
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Restarts the line count for the new form and drops the margin to 0, so detail and footer
		// lines start at column 0.
		detailCount=0;
		leftMargin=0;
		return true;
	}
	
	public boolean printDetail(String articleCode,String article,
	String style,String color,String description,
	String size,String unit,String pack,
	double quantity,double cost,double rate,double price,
	double weight,String note1, String note2) {
		double total=0.0;
		double xPrice=price;
		double xCost=cost;
		double xRate=rate;
		leftMargin=0;
		
		// page full: close this form and start a new one
		if(detailCount>=detailLines)
		 {
			// Feeds 20 blank lines after the continuation notice, switches to receipt mode and
			// closes the printer; printHeader then reopens it for the next page.
			toJump=20;
			Lpt.pCrLf();	
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			for(int i=0;i<toJump;i++) Lpt.pCrLf();
			Lpt.useReceipt();
			Lpt.closeIt();
			pageNum++;
			printHeader(theDate,pcountsID,pcountNum,pstation, pemployee,
			pstoreID,pStoreLegalName,pStoreName,pStoreCode,
			pStoreAddress1,pStoreAddress2,pStoreCity ,pStoreState ,pStorePostCode ,
			pStoreTaxnumber,pStoreOther,pStoreFax,pStorePhone1,pStorePhone2,
			pStoreEMail);
		}
		Lpt.pSpace(leftMargin);
		Lpt.pString(article,7);
		Lpt.pString(description,24);
		Lpt.pString(size,9);
		Lpt.pString(unit,9);
		Lpt.pString(" ",3);
		Lpt.pString(articleCode,6);
		Lpt.pString(" ",1);
		// Cost and price are printed with rate applied as a markup: cost 100 with rate 0.12 prints
		// as 112.
		Lpt.pCurrency(xCost*(1+xRate),10);
		Lpt.pString(" ",1);
		Lpt.pCurrency(xPrice*(1+xRate),11);
		Lpt.pCrLf();
		// The count rises after printing, so the page break fires on the 51st detail call of a
		// form.
		detailCount++;
	return true;
	}

	public boolean printFooter(String itemCount,double amount1,
	double amount2,double total,String line1,String line2,String line3) {

		subsMargin=15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemCount,4);
		Lpt.pString("Articulos",9);
		Lpt.pSpace(44);
		Lpt.pString("Total    :",9);
		Lpt.pCurrency(total,14);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(line1,40);
		Lpt.pCrLf();
		Lpt.pCenterString(line2,40);
		Lpt.pCrLf();

		int footerLines=12;
		// Twelve blank lines feed the slip out before the printer switches to receipt mode.
		for(int i=0;i<footerLines;i++) Lpt.pCrLf();
		copyFlag=false;
		pageNum=1;
		detailCount=0;
		Lpt.pCrLf();
		Lpt.useReceipt();
		Lpt.pCrLf();
		Lpt.closeIt();
		// With the handle dropped, a new printHeader call is needed before anything more can be
		// printed.
		Lpt=null;
		return true;
	}
	public int getNumberOfLines() {
		return 20;
	}
	boolean copyFlag=false;
	public void setCopy() {
	}
}
