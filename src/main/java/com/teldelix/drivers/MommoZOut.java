/*
 * Prints daily and monthly Z-out reports on an EpsonLpt printer connection. A report starts with
 * printDailyZOutBegin or printMonthlyZOutBegin, which open a new connection, print the header and
 * set monthlyZOut. Then come printDailyZLine calls and, for monthly reports, printMonthTotal. The
 * matching end method prints the closing banner, feeds paper, cuts, and closes and clears Lpt.
 * Each method after a begin writes through Lpt without a null check, so it must come between a
 * begin and an end call.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class MommoZOut extends AbstractZOut {
	/**
	 * CommFlag, portNum and speed are read only when a begin method builds a new EpsonLpt, so a
	 * setPort call affects the next report, not one already open.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Open printer connection; it is set by the begin methods and set to null by the end methods.
	 */
	EpsonLpt Lpt;

	public MommoZOut() {
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}

	public void setPort(boolean pCommFlag, int pportNum, int pspeed, String percentLine) {
		this.CommFlag = pCommFlag;
		this.portNum = pportNum;
		this.speed = pspeed;
	}

	// Layout Datos
	int leftMargin = 0;
	/**
	 * NumMargin and subsMargin are extra indents added to leftMargin; with the defaults, amount
	 * lines start at column 5.
	 */
	int NumMargin = 15;
	int subsMargin = 5;
	/**
	 * Number of blank lines fed before the cut; both end methods set it to 7.
	 */
	int toJump = 0;
	/**
	 * Holds the last sTicketNum passed to printDailyZLine, after any null replacement.
	 */
	String globalLastTicket;

	/**
	 * printDailyZOutBegin copies its header arguments into these fields; printMonthlyZOutBegin
	 * leaves them unchanged.
	 */
	boolean monthlyZOut = false;
	String lstoreLegalName;
	String lstoreCode;
	String lstation;
	String lstoreName;
	java.sql.Date lZoutDate;

	public boolean printDailyZOutBegin(java.sql.Date pZoutDate, String pstation, String pstoreID, String pstoreLegalName, String pstoreName, String pstoreCode, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode, String pstoreOther, String pZanOutNum) {
		// Closes any connection left open by a report that never reached its end method before a
		// new one is opened.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(this.CommFlag, this.portNum, this.speed);
		// Resets the mode so later printDailyZLine calls print the receipt-range layout.
		this.monthlyZOut = false;
		
		this.lstoreLegalName = pstoreLegalName;
		this.lstoreCode = pstoreCode;
		this.lstation = pstation;
		this.lstoreName = pstoreName;
		this.lZoutDate = pZoutDate;
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		Lpt.pSpace(this.leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  Z OUT  ZZZZZZZZZZZZZZ",40);
		Lpt.pCrLf();

		// Each optional header line is skipped when its value is null.
		if (pstoreLegalName != null) {
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pCenterString(pstoreLegalName,40);
		}
		if (pstoreAdd1 != null) {
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pCenterString(pstoreAdd1,40);
		}
		if (pstoreAdd2 != null) {
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pCenterString(pstoreAdd2,40);
		}
		
		Lpt.pCrLf();
		if (pstoreCode != null) {
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pString("Store Code: ");
			Lpt.pString(pstoreCode,4);
		}
		else {
			// Without a store code, no new line or label is printed, only 4 spaces in place of the
			// 4-character code field, so Station follows on the current line.
			Lpt.pSpace(4);
		}
		Lpt.pString("             Station: "+pstation,24);

		if (pstoreName != null) {
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pString(pstoreName,40);
		}

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + NumMargin);
		Lpt.pString("Z Out Num.: ",12);
		Lpt.pString(pZanOutNum,6);

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Dialy Z Out:             Z",30);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pDate(pZoutDate,24);
		Lpt.pCrLf();
		// With the defaults this indents the time by 0 + 15 + 10 = 25 spaces.
		Lpt.pSpace(this.leftMargin + this.NumMargin + 10);
		Lpt.pString("Time: ");
		// Prints the current clock time, not a time taken from pZoutDate.
		Lpt.pTime(new java.util.Date(),8);
		Lpt.pCrLf();
				
		return true;
	}


	/**
	 * Sets monthlyZOut, which changes how printDailyZLine lays out every later line on this
	 * instance until printDailyZOutBegin sets it back to false.
	 */
	public boolean printMonthlyZOutBegin(java.sql.Date pZoutDate, String pstation, String pstoreID, String pstoreLegalName, String pstoreName, String pstoreCode, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode, String pstoreOther) {
		System.out.println("");
		System.out.println("printMonthlyZOutBegin");
		System.out.println("ZoutDate = "+pZoutDate);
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
		Lpt = new EpsonLpt(this.CommFlag, this.portNum, this.speed);

		this.monthlyZOut = true;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  Z OUT  MMMMMMMMMMMMMM",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		// Legal name and address lines are printed here without the null checks that the daily
		// header uses.
		Lpt.pCenterString(pstoreLegalName,40);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pCenterString(pstoreAdd1,40);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pCenterString(pstoreAdd2,40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Store Code: ");
		if (pstoreCode != null){
			Lpt.pString(pstoreCode,4);
		}
		else{
			Lpt.pSpace(4);
		}
		Lpt.pString("           Station: "+pstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		if (pstoreName != null){
			Lpt.pString(pstoreName,40);
		}
		Lpt.pCrLf();
		// Pads by NumMargin and then ends the line, which leaves it blank.
		Lpt.pSpace(this.leftMargin + this.NumMargin);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pString("Monthly Z Out:            Z",30);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pDate(pZoutDate,24);
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.NumMargin + 10);
		Lpt.pString("Time: ");
		Lpt.pTime(new java.util.Date(),8);
		Lpt.pCrLf();

		return true;
	}

	public boolean printDailyZLine(java.sql.Date dZoutDate, double dExeTotalTurn, double dTotalTurn, double dTotalTaxes, String sFromTicket, String sTicketNum) {

		// Daily mode prints the receipt range and a TOTAL SALES heading; monthly mode prints the
		// line's date instead. Both then print the same four amounts.
		if (!this.monthlyZOut) {
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin+2);
			Lpt.pString("RECEIPTS: ");
			// A null ticket number is replaced by the "There were no sales" text, so the range
			// lines still print.
			if (sFromTicket == null) {
				sFromTicket = new String("There were no sales");
			}

			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin+5);
			Lpt.pString("From number: "+sFromTicket,21);
			if (sTicketNum == null) {
				sTicketNum = new String("There were no sales");
			}

			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin+5);
			Lpt.pString("To number.: "+sTicketNum,21);
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(this.leftMargin+1);
			Lpt.pString("  TOTAL SALES:");
		}
		else {
			Lpt.pCrLf();
			Lpt.pSpace(this.leftMargin);
			Lpt.pDate(dZoutDate,24);
		}
			
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString(" G=Taxable Sales: ");
		Lpt.pCurrency(dTotalTurn,14);

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("      VAT Tax: ");
		Lpt.pCurrency(dTotalTaxes,14);
		
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("  E=Exempt Sales: ");
		Lpt.pCurrency(dExeTotalTurn,14);
		
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("    Total Sales: ");
		// The total is taxable plus tax plus exempt; for example, 100 + 16 + 20 prints 136.
		Lpt.pCurrency(dTotalTurn + dTotalTaxes + dExeTotalTurn,14);
				
		// In daily mode this may be the no-sales text; in monthly mode it is the raw argument and
		// can be null.
		this.globalLastTicket = sTicketNum;
		
		return true;
	}

	public boolean printMonthTotal(java.sql.Date dZoutDate, double dExeTotalTurn, double dTotalTurn, double dTotalTaxes, String sFromTicket, String sTicketNum) {
		double dGSTTaxes = 0;
		double dPSTTaxes = 0;
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin+1);
		Lpt.pString("     TOTAL SALES:");

		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("   Taxable Sales: ");
		Lpt.pCurrency(dTotalTurn,14);
		
		// Total tax split into GST (7/15) and PST (8/15)
		dGSTTaxes = (dTotalTaxes / 15) * 7;
		// With dTotalTaxes = 30, GST is 30 / 15 * 7 = 14 and PST is 30 / 15 * 8 = 16, so the two
		// parts add back to the total tax, apart from double rounding.
		dPSTTaxes = (dTotalTaxes / 15) * 8;
		
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("         GST Tax: ");
		Lpt.pCurrency(dGSTTaxes,14);
		
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("         PST Tax: ");
		Lpt.pCurrency(dPSTTaxes,14);
		
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("    Exempt Sales: ");
		Lpt.pCurrency(dExeTotalTurn,14);
		
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin + this.subsMargin);
		Lpt.pString("     Total Sales: ");
		Lpt.pCurrency(dTotalTurn + dTotalTaxes + dExeTotalTurn,14);
		
		return true;
	}

	public boolean printDailyLayAways(java.sql.Date pZoutDate, double dExeTotalTurn, double dTotalTurn) {
		// Prints nothing and always reports success.
		return true;
	}

	public boolean printDailyZOutEnd() {
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  Z OUT  ZZZZZZZZZZZZZZ",40);
		Lpt.pCrLf();

		this.toJump = 7;
		// Seven feeds plus the one after the loop give 8 line feeds before the cut.
		for (int i = 0; i < this.toJump; i++) {
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		cutPaper();
		// Lpt is closed and cleared, so any further printing needs a new begin call.
		Lpt.closeIt();
		Lpt = null;
		return true;

	}

	public boolean printMonthlyZOutEnd() {
		System.out.println("");
		System.out.println("printMonthlyZOutEnd");
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(this.leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  Z OUT  MMMMMMMMMMMMMM",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		this.toJump = 7;
		// As in the daily end, 8 feeds in all are sent before the cut.
		for (int i = 0; i < this.toJump; i++) {
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		cutPaper();
		Lpt.closeIt();
		Lpt = null;
		return true;

	}
        
        
    // Sends the ESC d 1 printer command; write errors are ignored
    public void cutPaper(){
        // The three command bytes are sent in a single write.
        byte[] CutPaperBuf = { 27, 100, 1 };
        try{
            Lpt.write(CutPaperBuf);
        }catch(Exception r){
        }
        // A line feed follows the cut command, outside the try block.
        Lpt.pCrLf();
    }


}
