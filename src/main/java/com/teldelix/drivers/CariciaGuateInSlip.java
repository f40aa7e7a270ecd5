/*
 * Prints an inbound transfer slip on an Epson slip printer. The constructor or setPort sets the
 * connection, and printHeader stores the document data and prints the destination and origin
 * stores, the outgoing slip number and the date. printDetail prints one item line per call and
 * starts a new form every 27 lines, and printFooter prints the item count, the total and the total
 * spelled out before closing the printer. The stored header fields let printDetail reprint the
 * header on each new form. The printer handle lives only from printHeader to printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CariciaGuateInSlip extends AbstractPrintSlip {

	double ColonRate=8.75;
	boolean CommFlag = false;
	int portNum=1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin=0 ;
	int NumMargin=15;
    int detailLines=50;
	int detailCount=0;
	int toJump = 0;
	
	String slipsID=null;
	String slipNum=null;
	String storeID=null;
	String station=null;
	Date invDate=null;
	String fromStoreID=null;
	String fromStoreName=null;
	String fromStoreCode=null;
	String fromStoreAddress1=null;
	String fromStoreAddress2=null;
	String fromStoreCity=null;
	String fromStoreState=null;
	String fromStoreTaxnumber=null;
	String fromStoreOther=null;
	String toStoreID=null;
	String toStoreName=null;
	String toStoreCode=null;
	String toStoreAddress1=null;
	String toStoreAddress2=null;
	String toStoreCity=null;
	String toStoreState=null;
	String toStoreTaxnumber=null;
	String toStoreOther=null;
	String employee=null;
	String docOfReference=null;
	boolean specialType=false;
	String outSlipNum=null;
	String transport=null;
	String fromStoreLegalName=null;
	String fromStorePostCode=null;
	String fromStoreFax=null;
	String fromStorePhone1=null;
	String fromStorePhone2=null;
	String fromStoreEMail=null;
	String toStoreLegalName=null;
	String toStorePostCode=null;
	String toStoreFax=null;
	String toStorePhone1=null;
	String toStorePhone2=null;
	String toStoreEMail=null;

	/**
	 * Stores the connection settings used by the next printHeader call; options is not read.
	 */
	public void setPort(boolean commFlag,int portNum,int speed,String options){
		this.CommFlag=commFlag;
		this.portNum=portNum;
		this.speed=speed;
	}

	public CariciaGuateInSlip(){
		CommFlag=false;
		portNum=1;
		speed = 9600;
    }

    public boolean printHeader(String slipsID,String slipNum,
	String storeID,String station,Date invDate,
	String fromStoreID,String fromStoreName,String fromStoreCode,
	String fromStoreAddress1,String fromStoreAddress2,
	String fromStoreCity,String fromStoreState,String fromStoreTaxnumber,
	String fromStoreOther,
	String toStoreID,String toStoreName,String toStoreCode,
	String toStoreAddress1,String toStoreAddress2,
	String toStoreCity,String toStoreState,String toStoreTaxnumber,
	String toStoreOther,
	String employee,String docOfReference,boolean specialType,String outSlipNum,String transport,
	java.lang.String fromStoreLegalName,java.lang.String fromStorePostCode,java.lang.String fromStoreFax,
	java.lang.String fromStorePhone1,java.lang.String fromStorePhone2,java.lang.String fromStoreEMail,
	java.lang.String toStoreLegalName,java.lang.String toStorePostCode,java.lang.String toStoreFax,
	java.lang.String toStorePhone1,java.lang.String toStorePhone2,java.lang.String toStoreEMail) {

		this.slipsID=slipsID ;
		this.slipNum=slipNum ;
		this.storeID=storeID;
		this.station=station;
		this.invDate=invDate ;
		this.fromStoreID =fromStoreID;
		this.fromStoreName=fromStoreName;
		this.fromStoreCode =fromStoreCode ;
		this.fromStoreAddress1 =fromStoreAddress1;
		this.fromStoreAddress2 =fromStoreAddress2;
		this.fromStoreCity =fromStoreCity;
		this.fromStoreState =fromStoreState ;
		this.fromStoreTaxnumber =fromStoreTaxnumber;
		this.fromStoreOther =fromStoreOther;
		this.toStoreName =toStoreName;
		this.toStoreCode =toStoreCode;
		this.toStoreAddress1 =toStoreAddress1 ;
		this.toStoreAddress2 =toStoreAddress2;
		this.toStoreCity =toStoreCity;
		this.toStoreTaxnumber =toStoreTaxnumber;
		this.toStoreOther =toStoreOther;
		this.employee =employee;
		this.docOfReference =docOfReference ;
		this.outSlipNum =outSlipNum;
		this.specialType =specialType;
		this.transport =transport ;

		// Any printer left open is closed before a new connection is opened; this also happens on
		// each page break.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		leftMargin=0;
		toJump=2;
		Lpt.useSlip();
	    for(int i=0;i<toJump;i++) Lpt.pCrLf();

		Lpt.use79Char();
		int numMargin=56;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

		// With leftMargin 0 and numMargin 56 the slip number is indented 48 columns.
		Lpt.pSpace(leftMargin+numMargin-8);
		Lpt.pString("Hoja de Entrada No.: "+slipNum,32) ;
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("ORIGEN DEL PRODUCTO ",52);
		Lpt.pCrLf();

		Lpt.pSpace(2);
		Lpt.pString("A la Tienda: ",14);
		
		// When the store code is null, six spaces take the place of the 4-column code and its
		// 2-space gap, so the name starts in the same column.
		if(toStoreCode != null){
			Lpt.pString(toStoreCode,4);
			Lpt.pSpace(2);
		} else Lpt.pSpace(6);
	
		if(toStoreName!=null)
			Lpt.pString(toStoreName,30);

		Lpt.pSpace(3);
		Lpt.pString(station,5);
		
		Lpt.pCrLf();

		Lpt.pSpace(2);
		Lpt.pString("De la Tienda: ",14);
		
		if(fromStoreCode != null){
			Lpt.pString(fromStoreCode,4);
			Lpt.pSpace(2);
		} else Lpt.pSpace(6);
	
		
		if(fromStoreName!=null)
			Lpt.pString(fromStoreName,30);
		
		Lpt.pCrLf();

		Lpt.pString("Hoja Salida: ",14);   
		Lpt.pString(outSlipNum,20);
		Lpt.pString(" ",23);
		Lpt.pString("FECHA: ",7);
		Lpt.pDDmmYY(invDate,12);   

		Lpt.pCrLf();
		Lpt.pCrLf();
		
		// Column titles for the item lines that printDetail prints below them.
		Lpt.pString("ARTICULO",9);
		Lpt.pString("ESTILO",21);
		Lpt.pString("COLOR",7);
		Lpt.pString("TALLA",7);
		Lpt.pString("CANT.",6);
		Lpt.pString("PRECIO",11);
		Lpt.pString("PREC. EXT:",11);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		// Replaces the field default of 50 so each form holds 27 detail lines, and restarts the
		// count for the new form.
		detailLines=27;
		detailCount=0;
		leftMargin=0;
		return true;
	}

	public boolean printDetail(String articleCode,String article,
	String style,String color,String description,
	String size,String unit,String pack,
	double quantity,double cost,double rate,double price,
	double weight,String note1, String note2){
		// page full: close this form and start a new one
		if(detailCount>=detailLines)
		 {
			// On a full form, 45 line feeds push the rest of the slip out and the printer is
			// closed before printHeader reopens it; unlike the count sheet, this path does not
			// switch to receipt mode first.
			toJump=45;
			Lpt.pCrLf();	
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			for(int i=0;i<toJump;i++) Lpt.pCrLf();
			Lpt.closeIt();
			printHeader(slipsID,slipNum,storeID,station,invDate,
				fromStoreID,fromStoreName,fromStoreCode,
				fromStoreAddress1,fromStoreAddress2,
				fromStoreCity,fromStoreState,fromStoreTaxnumber,
				fromStoreOther,toStoreID,toStoreName,toStoreCode,
				toStoreAddress1,toStoreAddress2,
				toStoreCity,toStoreState,toStoreTaxnumber,
				toStoreOther,
				employee,docOfReference,specialType,outSlipNum,transport,
				fromStoreLegalName,fromStorePostCode,fromStoreFax,
				fromStorePhone1,fromStorePhone2,fromStoreEMail,
				toStoreLegalName,toStorePostCode,toStoreFax,
				toStorePhone1,toStorePhone2,toStoreEMail);
		}
		// leftMargin is applied twice, so every detail line is indented 6 columns.
		leftMargin=3;
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(leftMargin);
		
		Lpt.pString(article,8);
		Lpt.pSpace(1);
		Lpt.pString(description,20);
		Lpt.pSpace(1);		
		Lpt.pString(size,6);
		Lpt.pSpace(1);
		Lpt.pString(unit,6);
		Lpt.pSpace(1);
		Lpt.pString(articleCode,5);
		Lpt.pSpace(1);
		// Both amounts include rate as a markup: price 10 with rate 0.12 prints as 11.2.
		Lpt.pCurrency(cost*(1+rate),10);
		Lpt.pString(" ",1);
		Lpt.pCurrency(price*(1+rate),11);
		// A rate below 0.001 marks the line E and any other rate marks it G, so rate 0 gives E and
		// 0.12 gives G.
		if(rate<0.001)
			Lpt.pString(" E",2);		
		else
			Lpt.pString(" G",2);		
		Lpt.pCrLf();
		detailCount++;
		
		return true;			
	}

	public boolean printFooter(String itemCount,double amount1,
	double amount2,double total,String line1,String line2,String line3) {
		Lpt.pCrLf();
		int labelWidth=40;
		leftMargin=3;
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemCount,4);
		Lpt.pString(" :Cantidad Articulos",21);
		// Pads 15 spaces (40-25) after the item count label.
		Lpt.pSpace(labelWidth-25);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Son:",labelWidth);
		Lpt.pSpace(11);
		Lpt.pString("Total    :",11);
		Lpt.pCurrency(total,14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		// The total is raised by 0.0051 before it is written out in words with the QUETZALES
		// suffix; 99.995 becomes 100.0001.
		Lpt.pMoneyString(total+0.0051," QUETZALES",80);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		// Each closing line is printed only when it is not null, but the line feed follows either
		// way, so the footer keeps the same height.
		if(line1!=null)
			Lpt.pString(line1,50);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if(line2!=null)
			Lpt.pString(line2,50);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if(line3!=null)
			Lpt.pString(line3,85);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		toJump=10;
		for(int i=0;i<toJump;i++) Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.useReceipt();
		// Closing and clearing the handle ends the document; the next slip must begin with
		// printHeader.
		Lpt.closeIt();
		Lpt=null;

		copyFlag=false;
		return true;
	}

	public int getNumberOfLines() {
		return 20;
	}
	
	boolean copyFlag=false;
	/**
	 * Sets the copy flag, which printFooter clears again at the end of each slip.
	 */
	public void setCopy(){
		copyFlag=true;
	}
}
