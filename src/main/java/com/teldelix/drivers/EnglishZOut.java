/*
 * Prints a sales Z Out report, daily or monthly, on an Epson printer through EpsonLpt. A Begin
 * method opens a fresh EpsonLpt from CommFlag, portNum and speed, closing any earlier one first.
 * It prints the store header and sets monthlyZOut. The body methods then write to that same Lpt,
 * and the matching End method prints the closing banner, feeds paper, closes Lpt and sets it to
 * null. A Begin call must therefore come before any body or End call, and each print method
 * returns true.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Driver for printing English language Z Out / POS printer.
**/
public class EnglishZOut extends AbstractZOut {

	double ColonRate=8.75;

	/**
	 * Only stores the connection settings; they take effect at the next Begin call, which builds
	 * the EpsonLpt from them. PName is not kept.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed,String PName) {
		this.CommFlag=CommFlag;
		this.portNum=portNum;
		this.speed=speed;
	}	

	/**
	 * Sets the same defaults as the field initializers: CommFlag false, port 1, speed 9600.
	 */
	public EnglishZOut() {
		CommFlag=false;
		portNum=1;
		speed=9600;
	}
	
	boolean CommFlag=false;
	int portNum=1;
	int speed=9600;
	EpsonLpt Lpt;
	/**
	 * leftMargin offsets every line; NumMargin further indents the Z Out number and time;
	 * subsMargin indents the amount rows; toJump is the count of blank lines fed by the End
	 * methods.
	 */
	int leftMargin=0;
	int NumMargin=15;
	int subsMargin=5;
	int toJump=0;
	/**
	 * Last ticket passed to printDailyZLine. In the daily layout a null has already been replaced
	 * by "No Sales".
	 */
	String globalLastTicket;
	boolean monthlyZOut=false;
	/**
	 * Header values kept by printDailyZOutBegin; printMonthlyZOutBegin does not set them.
	 */
	String lstoreLegalName;
	String lstoreCode;
	String lstation;
	String lstoreName;
	Date lZoutDate;
	
	public  boolean printDailyZOutBegin (Date pZoutDate, String pstation, String pstoreID, String	pstoreLegalName,String	pstoreName, String pstoreCode, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String	pstoreCity, String	pstoreState, String	pstorePostCode, String	pstoreOther, String zOutNumber){
		// Closes any handle left open, so calling Begin twice without End does not keep the
		// earlier port open.
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag,portNum,speed);
		// Clearing the flag makes later printDailyZLine calls use the ticket-range layout.
		monthlyZOut=false;
		lstoreLegalName=pstoreLegalName;
		lstoreCode=pstoreCode;
		lstation=pstation;
		lstoreName=pstoreName;
		lZoutDate=pZoutDate;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  Z OUT  ZZZZZZZZZZZZZZ",40);	
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreLegalName,40);	
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd1,40);	
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd2,40);	
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("STORE CODE: ");
		// A null store code prints as four spaces so the Station text keeps its column.
		if (pstoreCode!= null) {
			Lpt.pString(pstoreCode,4);
		}else{
			Lpt.pSpace(4);
		}
		Lpt.pString("            "+"Station: "+pstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (pstoreName!= null) {
			Lpt.pString(pstoreName,40);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pString("Z Out Num.: ",24);
		Lpt.pString(zOutNumber,6);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
			Lpt.pString("Daily Z Out:             Z",30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(pZoutDate,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin+10);
		Lpt.pString("Time: ");
		// The printed time is the current clock time, not the report date passed in.
		Lpt.pTime(new java.util.Date(),8);	
		Lpt.pCrLf();
		return true;
		}

	/**
	 * Sets monthlyZOut, which printDailyZOutBegin clears; printDailyZLine checks it to choose the
	 * monthly layout.
	 */
	public  boolean printMonthlyZOutBegin (Date ZoutDate, String pstation, String pstoreID, String pstoreLegalName,
												String pstoreName, String pstoreCode, String pstoreTaxNum, 
												String pstoreAdd1, String pstoreAdd2, String pstoreCity,
												String pstoreState, String pstorePostCode, String pstoreOther){
		System.out.println("");
		System.out.println("printMonthlyZOutBegin");
		System.out.println("ZoutDate = "+ZoutDate);
		System.out.println("pstation = "+pstation);
		System.out.println("pstoreID = "+pstoreID);
		System.out.println("pstoreLegalName = "+pstoreLegalName);
		System.out.println("pstoreName = "+pstoreName);
		System.out.println("pstoreCode = "+pstoreCode);
		System.out.println("pstoreTaxNum = "+pstoreTaxNum);
		System.out.println("pstoreAdd1 = "+pstoreAdd1);
		System.out.println("pstoreAdd2 = "+pstoreAdd2);
		System.out.println("pstoreCity = "+pstoreCity);
		System.out.println("pstoreState = "+pstoreState);
		System.out.println("pstorePostCode = "+pstorePostCode);
		System.out.println("pstoreOther = "+pstoreOther);
		System.out.println("Nueva Version.");
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag,portNum,speed);
		// Makes the following printDailyZLine calls print a dated row per day instead of a ticket
		// range.
		monthlyZOut=true;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  Z OUT  MMMMMMMMMMMMMM",40);	
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreLegalName,40);	
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd1,40);	
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd2,40);	
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Store Code: ");
		if (pstoreCode != null) {
			Lpt.pString(pstoreCode,4);
		}else{
			Lpt.pSpace(4);
		}
		Lpt.pString("            "+"Station: "+pstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (pstoreName != null) {
			Lpt.pString(pstoreName,40);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pCrLf();	
		Lpt.pSpace(leftMargin);
		Lpt.pString("Monthly Z Out:            Z",30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(ZoutDate,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin+10);
		Lpt.pString("Time: ");
		Lpt.pTime(new java.util.Date(),8);	
		Lpt.pCrLf();
		return true;
	}
	public  boolean printDailyZLine (Date DDate, double exemptSales, double taxedSales, double tax, String firstTicket, String lastTicket){
		// Daily layout prints the From/To ticket range, with null tickets shown as "No Sales",
		// then a TOTAL SALES heading. Monthly layout prints only the line's date as a row heading.
		// Both then share the amount rows below.
		if (!monthlyZOut){
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+2);
			Lpt.pString("TICKETS: ");
			if (firstTicket==null) {
					firstTicket=new String("No Sales");
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+5);
			Lpt.pString("From: "+firstTicket,21);
			if (lastTicket==null) {
					lastTicket=new String("No Sales");
			}
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin+5);
			Lpt.pString(" To.: "+lastTicket,21);

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+1);
			Lpt.pString("  TOTAL SALES:");
		}else{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pDate(DDate,24);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString(" T=Taxed Sales: ");
		Lpt.pCurrency(taxedSales,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("      Sales Tax: ");
		Lpt.pCurrency(tax,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("  E=Exempt Sales: ");
		Lpt.pCurrency(exemptSales,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("    Total Sales: ");
		// Total is taxed + tax + exempt, e.g. 100.00 + 8.75 + 20.00 = 128.75.
		Lpt.pCurrency(taxedSales+tax+exemptSales,14);
		globalLastTicket=lastTicket;

		return true;
	}
	/**
	 * Prints the month totals block with the same sum as printDailyZLine. It does not check
	 * monthlyZOut, so it prints in either mode.
	 */
	public  boolean printMonthTotal (Date MZoutDate, double MexemptSales, double MtaxedSales, double Mtax,  String MfirstTicket, String MlastTicket){
			System.out.println("");
			System.out.println("printMonthTotal");
			System.out.println("MZoutDate = "+MZoutDate);
			System.out.println("MexemptSales = "+MexemptSales);
			System.out.println("MtaxedSales = "+MtaxedSales);
			System.out.println("Mtax = "+Mtax);
			System.out.println("MfirstTicket = "+MfirstTicket);
			System.out.println("MlastTicket = "+MlastTicket);
 			Lpt.pCrLf();
			Lpt.pCrLf();
		Lpt.pSpace(leftMargin+1);
		Lpt.pString("  TOTAL SALES:");
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("   Taxed Sales: ");
		Lpt.pCurrency(MtaxedSales,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("      Tax: ");
		Lpt.pCurrency(Mtax,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("    Exempt Sales: ");
		Lpt.pCurrency(MexemptSales,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("    Total Sales: ");
		Lpt.pCurrency(MtaxedSales+Mtax+MexemptSales,14);
		return true;
	}
	public  boolean printDailyLayAways (Date DZOutDate, double totalSales, double layAways){

		// The whole section is skipped when layAways is exactly zero.
		if (layAways != 0) {

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+1);
			Lpt.pString("  LAY AWAYS");
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("      Total Sales: ");
			Lpt.pCurrency(totalSales,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("         Lay Aways: ");
			// Lay aways print negated and are added that way. For example, totalSales 500 and
			// layAways 50 print -50 and 450.
			Lpt.pCurrency(layAways*-1,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("Sales + LayAways: ");
			Lpt.pCurrency(totalSales+layAways*-1,14);
		}
		return true;
	}
	public  boolean printDailyZOutEnd (){
		System.out.println("");
		System.out.println("printDailyZOutEnd");
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  Z OUT  ZZZZZZZZZZZZZZ",40);	
		Lpt.pCrLf();
		// Seven blank lines plus one more are fed before closing. Lpt is then null, so a new Begin
		// must precede any further printing.
		toJump=7;
		for (int i=0;i<toJump;i++){
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		
		Lpt.closeIt();
		Lpt=null;	
		return true;
	}
	public  boolean printMonthlyZOutEnd (){
		System.out.println("");
		System.out.println("printMonthlyZOutEnd");
		// The monthly footer adds a blank line before and after the banner, which the daily footer
		// does not.
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  Z OUT  MMMMMMMMMMMMMM",40);	
		Lpt.pCrLf();
		Lpt.pCrLf();
		toJump=7;
		for (int i=0;i<toJump;i++){
			Lpt.pCrLf();
		}
		Lpt.pCrLf();	
		
		Lpt.closeIt();
		Lpt=null;	
		return true;
	}
}
