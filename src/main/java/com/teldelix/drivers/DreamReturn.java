/*
 * Prints an exchange slip on a receipt printer reached through EpsonUSB, in a layout about 39 to
 * 40 columns wide. Callers set the port with setPort, then call printHeader, which opens the
 * connection, then printDetail for each item, then printPayDetail and printFooter, and finally
 * endPrint, which closes the connection. The usb field is shared state: every print method returns
 * early while it is null. Totals and messages stored by printFooter are read later by
 * printPayDetail and endPrint. setCopy marks the next header as a reprint.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DreamReturn extends AbstractPrintInvoice {
	/**
	 * These four values are passed unchanged to the EpsonUSB constructor in printHeader, so
	 * setPort must run before printHeader to take effect; otherwise port 1 at 9600 is used.
	 */
	boolean CommFlag=false;
	int portNum=1,speed=9600;
	String deviceName=null;
	public void setPort(boolean CommFlag,int portNum,int speed,String deviceName){
		this.CommFlag=CommFlag;
		this.portNum=portNum;
		this.speed=speed;
		this.deviceName=deviceName;
	}
	// SIZES
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;

	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	/**
	 * Reset to zero by printHeader, then increased by each item's savings in printDetail and by
	 * the global discount in printFooter.
	 */
	double totalSavings=0;
	double extPriceNum;
	/**
	 * Null means no job is open; created in printHeader and closed and set back to null in
	 * endPrint.
	 */
	EpsonUSB usb;
	GregorianCalendar saleDate;
	Date returnDate;
	/**
	 * Returns false only when constructing EpsonUSB throws; usb then stays null, so later detail,
	 * payment and footer calls also return false.
	 */
	public boolean printHeader(String m1, String m2, String m3, String m4, String m5, String m6,
			String m7, String m8, String m9, int invoiceType,
			Date csinvoicesDate, String csinvoicesLabel, String invoicesID, String m12,
			String m13, String m14, String m15, String m16, String m17,
			java.sql.Time csinvoicesTime, String m18, String m19, String m20,
			String m21, String m22, String m23, String m24, String m25,
			String m26, String m27, String m28, String m29, String m30,
			String m31, String m32, String m33, String m34, String m35,
			String m36, String m37, String m38, String m39, String m40,
		    double extPriceHeader, double vatHeader, double amountGivenHeader, double changeGivenHeader, Date saleDateHeader,
			String cellphone,String citytelContactNum,String citytelContactNum2,String smartContactNum,String smartContactNum2,String sunContactNum,String sunContactNum2) {


	totalSavings=0;
	this.invoicesID=invoicesID;
	this.invoiceType=invoiceType;
	{
		// Closes any connection left open by an unfinished job before opening a new one.
		if (usb != null) {
			usb.closeIt();
			usb = null;
		}
		try{
			usb= new EpsonUSB(this.CommFlag,this.portNum,this.speed,deviceName);
		}catch(Exception e){
			System.out.println("Exception x = "+e);
			return false;
		}
	}
	// Computes returnDate as the invoice date at midnight plus 14 days. For example, a sale at 3
	// pm on the 1st gives midnight on the 15th.
	saleDate=new GregorianCalendar();
	saleDate.setTime(csinvoicesDate);
	// HOUR_OF_DAY, HOUR and AM_PM are all cleared because Calendar can resolve the hour from
	// either field set; clearing only one could leave the time of day in place.
	saleDate.clear(Calendar.HOUR_OF_DAY);
	saleDate.clear(Calendar.HOUR);
	saleDate.clear(Calendar.AM_PM);
	saleDate.clear(Calendar.MINUTE);
	saleDate.clear(Calendar.SECOND);
	saleDate.clear(Calendar.MILLISECOND);

	saleDate.add(Calendar.DATE,14); // 14 Days
	returnDate=new Date(saleDate.getTime().getTime());

	leftMargin = 0;
	// draw header
	usb.pCrLf();
	usb.pCrLf();

	NumMargin = 15;
	usb.pCrLf();

	usb.pSpace(leftMargin);
	usb.pCenterString(m14, 39);
	usb.pCrLf();

	usb.pSpace(leftMargin);
	usb.pCenterString(m20, 39);
	// Joins m22, m23 and m24 with single spaces so they print as one centered line.
	String x=new String(m22+" "+m23+" "+m24);
	usb.pCrLf();

	usb.pSpace(leftMargin);
	usb.pCenterString( x, 39);

	usb.pCrLf();

	usb.pCenterString(m27, 39);
	usb.pCrLf();
	usb.pCenterString(m29, 39);

	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString(csinvoicesLabel, 39);
	usb.pCrLf();
	usb.pCrLf();
	// Prints the invoice date in 13 columns, followed by m15 with a leading space in another 13.
	usb.pShortDate(csinvoicesDate, 13);

	usb.pString(" "+m15,13);
	usb.pCrLf();
	usb.pCrLf();
	usb.pCenterString("EXCHANGE",39);
	usb.pCrLf();
	usb.pCrLf();

	// Each optional line prints only when its field is longer than one character, so empty and
	// one-character values are skipped; a null value throws here.
	if (m1.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(m1, 40);
		}

		// The test checks m2, but the line prints m3 as a 15-column label followed by m2 in 25
		// columns.
		if (m2.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(m3, 15);
			usb.pString(m2, 25);
		}

		if (m4.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(m4, 40);
		}

		if (m5.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(m5, 40);
		}

		if (m6.length() > 1)
		{
			usb.pCrLf();
			usb.pSpace(leftMargin);
			usb.pString(m6, 15);
			usb.pString( m7, 25);
		}

		// copyFlag is set by setCopy and cleared at the end of printFooter, so the banner appears
		// only on the job that follows setCopy.
		if (copyFlag)
		{
			usb.pCrLf();
			usb.pCenterString("**** -> REPRINT <- ****", 39);
		}

		usb.pCrLf();

		detailCount = 0;

		return true;
	}

	public boolean printDetail(String m1, String m2, String m3, String m4,
			String m5, String m6, String colorpointerdetail,
			String colornamedetail,double disccrp, double disccrn, double vatfactor,
			double taxfree, String userID,  String usernamedetail, String volume,String m5b,String parentproduct,String taxedOrNot,double nItemPrice,String note,String volumeClass,String tag) {
		if (usb == null) return false;
		// The quantity is parsed from m1; a non-numeric value throws NumberFormatException before
		// anything prints.
		int intpQty = (new Integer(m1)).intValue();
		double itemdisc = 0;
		double itemvat = 0;
		double itemSavings = 0;
		double per = disccrp;
		double nUnitPrice=disccrp;
		double nNewPrice=disccrn;
		double nQty=intpQty;
		double totalPrice=disccrp * intpQty;
		// Savings are (unit - new) × qty; for example, 10.00 and 8.00 with qty 3 give 6.00, which
		// is added to totalSavings. The block is skipped for a zero unit price, which keeps the
		// division from dividing by zero.
		if (nUnitPrice != 0) //percentage computation
		{
			itemSavings = ((nUnitPrice) - (nNewPrice)) * (nQty);
			per = itemSavings / nUnitPrice ;
			per = per * -1;
		}
		double z=disccrp;
		extPriceNum = taxfree;
		double z1=disccrp - disccrn;
		// First row: qty (3), description (12), m6 (8), "@" and unit price (9), separated by
		// single spaces, 37 columns in all.
		usb.pCrLf();
		usb.pSpace(leftMargin);
		usb.pString(m1, 3);
		usb.pSpace(1);
		usb.pString(m4,12);
		usb.pSpace(1);
		usb.pString(m6, 8);
		usb.pSpace(1);
		usb.pString("@", 1);
		usb.pSpace(1);
		usb.pCurrency(z, 9);
		usb.pCrLf();
		usb.pString("Item # ",7);
		usb.pSpace(1);
		usb.pString(m2,6);
		usb.pSpace(1);
		usb.pString(colorpointerdetail,4);
		usb.pSpace(1);
		// The 0.01 tolerance keeps equal prices out. The column shows the per-unit difference
		// as a negative, so 10.00 against 8.00 prints -2.00. Otherwise 9 blank columns keep the
		// extended price aligned.
		if (disccrn < z - 0.01)
		{
			usb.pCurrency((disccrp - disccrn) * -1, 9);
		} else usb.pSpace(9);

		// The extended price comes straight from taxfree and is not computed from qty and price.
		this.extPriceNum=taxfree;
		usb.pString(" ",1);
		usb.pCurrency(extPriceNum, 11);
		totalSavings += itemSavings;
		usb.pCrLf();

		usb.pCrLf();


		return true;
	}

	/**
	 * m3 selects the layout: 1 cash, 2 credit card, 3 check; any other value prints only the line
	 * feed. Cash uses amountGiven and changeGiven, which hold the values from the last printFooter
	 * call and are zero before the first one.
	 */
	public boolean printPayDetail(double m2,double CurrencyGivenRtn,int m3,String PayLabelRtn,int allowChangeRtn,int CurrencyTypeRtn,String ccaccountNo,String ccSignature,String ccnumber) {
		if (usb == null) return false;
		usb.pCrLf();
		switch (m3) {
		case 1:
			usb.pCrLf();
			usb.pString("CASH", 13);
			usb.pString("CHANGE", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pCurrency(amountGiven, 12);
			usb.pSpace(1);
			usb.pCurrency(changeGiven, 12);
			usb.pSpace(1);
			usb.pCurrency(m2, 12);
			break;
		case 2:
			usb.pCrLf();
			usb.pString("CREDIT CARD", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(ccSignature, 12);
			usb.pSpace(1);
			// show only the last four digits of longer card numbers
			if (ccnumber.length()>5) ccnumber =ccnumber.substring(ccnumber.length()-4, ccnumber.length());
			usb.pString(ccnumber,12);
			usb.pSpace(1);
			usb.pCurrency(m2, 12);
			break;
		case 3:
			usb.pCrLf();
			usb.pString("CHECK", 13);
			usb.pString("NUMBER", 13);
			usb.pString("TOTAL PAID", 13);
			usb.pCrLf();
			usb.pSpace(1);
			usb.pString(ccSignature, 12);
			usb.pSpace(1);
			usb.pString(ccnumber,12);
			usb.pSpace(1);
			usb.pCurrency(m2, 12);
			break;
		}
		return true;
	}

	double netexempt;
	double nettaxed;
	String numberitems;
	double subtotal;
	double total;
	double vat;
	double globaldisc;
	int paymentType;
	double amountGiven;
	double changeGiven;
	String message1;
	String message2;
	String notes;
	/**
	 * Stores the totals in fields, where m4 is the subtotal, m5 the total, m6 the tax and m7 the
	 * global discount, then prints them in a column indented 19 spaces.
	 */
	public boolean printFooter(double m1, double m2, String m3, double m4,
			double m5, double m6, double m7, int paymentType,
			double amountGiven, double changeGiven,String AgentName,
			String AgentPointer,String m21,double m22,String m23,double m24) {
		if (usb == null) return false;
		this.netexempt = m1;
		this.nettaxed = m2;
		this.numberitems = m3;
		this.subtotal = m4;
		this.total = m5;
		this.vat = m6;
		this.globaldisc= m7;
		this.paymentType =paymentType;
		this.amountGiven =amountGiven;
		this.changeGiven =changeGiven;
		// AgentName and AgentPointer become message1 and message2, which endPrint prints only when
		// they are non-empty.
		this.message1 =AgentName;
		this.message2 =AgentPointer;
		this.notes=m21;

		totalSavings+= m7;

		subsMargin = 19;
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		String x="Subtotal: ";
		usb.pString(x, 10);
		usb.pCurrency(m4, 10);
		// The Discount line appears only for a discount above 0.01, so zero or fractional-cent
		// amounts are left out.
		if ( this.globaldisc>.01){
			usb.pCrLf();usb.pCrLf();
			usb.pSpace(leftMargin + subsMargin);
			usb.pString("Discount: ", 10);
			usb.pCurrency(this.globaldisc, 10);
		}
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace( leftMargin + subsMargin);
		usb.pString("Tax     : ", 10);
		usb.pCurrency(m6, 10);
		usb.pCrLf();
		usb.pCrLf();
		usb.pSpace(leftMargin + subsMargin);
		usb.pString("Total   : ", 10);
		usb.pCurrency(m5, 10);
		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping",39);
		usb.pCrLf();
		usb.pCenterString("with us.",39);
		usb.pCrLf();


		// Payment type 8 adds the store credit terms and two signature lines.
		if (this.paymentType==8)
		{
			usb.pCrLf();
			usb.pCenterString("** Store Credit Policy **",39);
			usb.pCrLf();
			usb.pString("Store Credits may be",39);
			usb.pCrLf();
			usb.pString("redeemed for merchandise only.",39);
			usb.pCrLf();
			usb.pCrLf();
			usb.pString("No replacement Store Credits will be",39);
			usb.pCrLf();
			usb.pString("re-issued if lost, stolen or void.",39);
			usb.pCrLf();
			usb.pCrLf();
			usb.pString("The customer must be present and must",39);
			usb.pCrLf();
			usb.pString("present the valid original Store Credit",39);
			usb.pCrLf();
			usb.pString("slip in order to have it redeemed.",39);
			usb.pCrLf();
			usb.pCrLf();
			usb.pCenterString("CUSTOMER COPY",39);
			usb.pCrLf();
			usb.pCrLf();
			usb.pCenterString("_______________________",39);
			usb.pCrLf();
			usb.pCenterString("Customer's Signature and Date",39);
			usb.pCrLf();
			usb.pCrLf();
			usb.pCenterString("_______________________",39);
			usb.pCrLf();
			usb.pCenterString("Manager's Signature",39);
		}

		// The drawer opens after the totals are printed; clearing copyFlag means the next receipt
		// is not marked as a reprint unless setCopy is called again.
		openDrawer();
		usb.pCrLf();
		copyFlag = false;
		return true;
	}

	public void endPrint() {
		if (usb == null) return;
		usb.pCrLf();
		usb.pCenterString("Thank you for shopping",39);
		usb.pCrLf();
		usb.pCenterString("with us.",39);
		usb.pCrLf();
		usb.pCenterString("Keep this receipt for any exchanges", 39);
		usb.pCrLf();
		if ( message1.length()>0) {
			usb.pCrLf();
			usb.pCenterString(message1, 39);
		}
		if (message2.length()>0){
			usb.pCrLf();
			usb.pCenterString(message2, 39);
		}
		// Feeds twelve line feeds in all before the connection closes.
		int i = 11;
		for (int j = 0; j < i; j++) {
			usb.pCrLf();
		}
		usb.pCrLf();
		// Closing and nulling usb makes every print call do nothing until the next printHeader.
		usb.closeIt();
		usb=null;
	}

	/**
	 * Always returns 20, whatever detailLines holds.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag = false;

	public void setCopy() {
		copyFlag = true;
	}
	public void openDrawer(){
		// ESC p: drawer kick pulse
		byte []b = new byte[5];
		b[0]=0x1b;
		b[1]=0x70;
		b[2]=0x00;
		b[3]=0x64;
		b[4]=0x64;

		// Write errors are swallowed, so a drawer failure does not stop printFooter from returning
		// true.
		try{
		usb.write(b);
		}catch(Exception e){}
	}

}
