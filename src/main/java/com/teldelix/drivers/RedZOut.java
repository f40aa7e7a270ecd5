/*
 * Prints a Z-out closing report, daily or monthly, on a line printer driven through EpsonLpt. A
 * report starts with printDailyZOutBegin or printMonthlyZOutBegin, which opens a fresh printer
 * connection from the current port settings and prints the header. The body methods
 * printDailyZLine, printMonthTotal and printDailyLayAways then write onto that same connection.
 * printDailyZOutEnd or printMonthlyZOutEnd prints the closing banner, feeds paper, closes the
 * connection and clears it. The monthlyZOut flag set by the begin methods picks the layout
 * printDailyZLine uses, and setPort only takes effect at the next begin call because that is where
 * the connection is created.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class RedZOut extends AbstractZOut
{
	double ColonRate = 8.75;

	/**
	 * Assigns the same defaults the field initializers already give (CommFlag false, port 1, speed
	 * 9600), so a new instance uses port 1 unless setPort is called.
	 */
	public RedZOut()
	{
        CommFlag = false;
        portNum = 1;
        speed = 9600;
	}

  	/**
  	 * Only stores the settings and ignores sType; an open report keeps its existing connection
  	 * until the next begin method reopens it.
  	 */
  	public void setPort(boolean pCommFlag, int pportNum, int pspeed, String sType)
  	{
    	CommFlag = pCommFlag;
    	portNum = pportNum;
    	speed = pspeed;
  	}

  	boolean CommFlag = false;
  	int portNum  = 1;
  	int speed = 9600;
	/**
	 * Null until a begin method runs and null again after an end method; every body method writes
	 * through it, so a begin call must come first.
	 */
	EpsonLpt Lpt;

	int leftMargin = 0;
	int NumMargin = 15;		// Extra indent for the Corte No. and Hora lines
	/**
	 * Extra indent for the amount rows in the body sections.
	 */
	int subsMargin = 5;
	/**
	 * Count of line feeds the end methods emit after the closing banner; each end method sets it
	 * to 7.
	 */
	int toJump = 0;
	String globalLastTicket;
	boolean monthlyZOut = false;

	String lstoreLegalName;
	String lstoreCode;
	String lstation;
	String lstoreName;
	Date lZoutDate;


	public boolean printDailyZOutBegin(Date pZoutDate, String pstation
	, String pstoreID
	, String pstoreLegalName, String pstoreName
	, String pstoreCode, String pstoreTaxNum
	, String pstoreAdd1, String pstoreAdd2
	, String pstoreCity, String pstoreState, String pstorePostCode
	, String pstoreOther, String pZOutNum)
	{
		// Closes a connection left open by a report that never reached its end method, before
		// opening a new one.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// Resets a monthly layout left by an earlier report on this instance.
		monthlyZOut = false;

		lstoreLegalName = pstoreLegalName;
		lstoreCode = pstoreCode;
		lstation = pstation;
		lstoreName = pstoreName;
		lZoutDate = pZoutDate;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Header lines are centered in a 40-column field.
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
		Lpt.pCrLf();

    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreLegalName, 40);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd1, 40);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd2, 40);
		Lpt.pCrLf();

	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString("Cod.Tienda: ");
    	// A missing store code prints four spaces instead, so the Caja label stays at the same
    	// column.
    	if (pstoreCode != null)
    		Lpt.pString(pstoreCode, 4);
    	else
			Lpt.pSpace(4);
    	Lpt.pString("               Caja: " + pstation, 24);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	if (pstoreName != null)
    		Lpt.pString(pstoreName, 40);

    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);
    	Lpt.pString("Corte No.: ", 24);
    	Lpt.pString(pZOutNum, 6);

    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString("Corte Z Diario:             Z", 30);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(pZoutDate,24);

		Lpt.pCrLf();
		// Hora is indented 25 columns (0 + 15 + 10) and shows the current clock time, not the
		// report date.
		Lpt.pSpace(leftMargin + NumMargin + 10);
		Lpt.pString("Hora: ");
		Lpt.pTime(new java.util.Date(),8);

    	Lpt.pCrLf();

		return true;
	}

	public boolean printMonthlyZOutBegin(Date pZoutDate, String pstation,
	String pstoreID
	, String pstoreLegalName, String pstoreName
	, String pstoreCode, String pstoreTaxNum
	, String pstoreAdd1, String pstoreAdd2
	, String pstoreCity, String pstoreState, String pstorePostCode
	, String pstoreOther)
	{
      	// Traces every header argument to standard output before printing.
      	System.out.println("");
      	System.out.println("printMonthlyZOutBegin");
      	System.out.println("ZoutDate = " + pZoutDate);
      	System.out.println("pstation = " + pstation);
      	System.out.println("pstoreID = " + pstoreID);
      	System.out.println("pstoreLegalName = " + pstoreLegalName);
      	System.out.println("pstoreName = " + pstoreName);
      	System.out.println("pstoreCode = " + pstoreCode);
      	System.out.println("pstoreTaxNum = " + pstoreTaxNum);
      	System.out.println("pstoreAdd1 = " + pstoreAdd1);
      	System.out.println("pstoreAdd2 = " + pstoreAdd2);
      	System.out.println("pstoreCity = " + pstoreCity);
      	System.out.println("pstoreState = " + pstoreState);
      	System.out.println("pstorePostCode = " + pstorePostCode);
      	System.out.println("pstoreOther = " + pstoreOther);

    	System.out.println("Nueva Version.");

		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
    	// This flag switches printDailyZLine to the per-month layout. printDailyZOutBegin sets
    	// it back to false, so a later daily report on this instance uses the daily layout again.
    	monthlyZOut = true;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
		Lpt.pCrLf();

    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreLegalName, 40);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd1, 40);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(pstoreAdd2, 40);
		Lpt.pCrLf();


	    Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString("Cod.Tienda: ");
    	if (pstoreCode != null)
    		Lpt.pString(pstoreCode, 4);
    	else
			Lpt.pSpace(4);
    	Lpt.pString("               Caja: " + pstation, 24);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	if (pstoreName != null)
    		Lpt.pString(pstoreName, 40);

    	// The monthly header takes no Z-out number, so this indented line stays empty where the
    	// daily header prints Corte No.
    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin);

    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
    	Lpt.pString("Corte Z Mensual:            Z", 30);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(pZoutDate,24);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + NumMargin + 10);
		Lpt.pString("Hora: ");
		Lpt.pTime(new java.util.Date(),8);

    	Lpt.pCrLf();

      	return(true);
	}

	public boolean printDailyZLine(Date pmonth, double pexemptSales
	, double ptaxedSales, double ptax
	, String pfirstTicket, String plastTicket)
	{

		// Daily layout: the ticket range comes first, then the totals heading.
		if (!monthlyZOut)
		{
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + 2);
			Lpt.pString("TICKETS: ");

			// A null ticket number prints as No Hubo Venta.
			if (pfirstTicket == null)
			{
				pfirstTicket = new String("No Hubo Venta");
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 5);
			Lpt.pString("Del No.: " + pfirstTicket, 21);

			if (plastTicket == null)
			{
				plastTicket = new String("No Hubo Venta");
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 5);
			Lpt.pString(" Al No.: " + plastTicket, 21);

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + 1);
			Lpt.pString("  VENTAS TOTALES:");

		}
	   	else
	   	{
			// Monthly layout: each call prints one month, labelled by the pmonth date instead of a
			// ticket range.
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
		  	Lpt.pDate(pmonth, 24);
   		}

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString(" G=Ventas Gravadas: ");
    	Lpt.pCurrency(ptaxedSales, 14);

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("      Impuesto IVA: ");
    	Lpt.pCurrency(ptax, 14);

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("  E=Ventas Exentas: ");
    	Lpt.pCurrency(pexemptSales, 14);

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("    Ventas Totales: ");
    	// The total is the sum of the three amounts; for example, 100.00 taxed + 13.00 tax + 20.00
    	// exempt prints 133.00.
    	Lpt.pCurrency((ptaxedSales + ptax + pexemptSales), 14);

		// In daily mode this holds the substituted text when plastTicket was null; in monthly mode
		// it holds the argument as passed.
		globalLastTicket = plastTicket;
      	return true;
	}

	/**
	 * Prints the grand-totals block; the ticket arguments reach only the console trace and are not
	 * printed.
	 */
	public boolean printMonthTotal(Date pmonth, double pexemptSales
	, double ptaxedSales, double ptax
	, String pfirstTicket, String plastTicket)
	{
      	System.out.println("");
      	System.out.println("printMonthTotal");
      	System.out.println("MZoutDate = " + pmonth);
      	System.out.println("MexemptSales = " + pexemptSales);
      	System.out.println("MtaxedSales = " + ptaxedSales);
      	System.out.println("Mtax = " + ptax);
      	System.out.println("MfirstTicket = " + pfirstTicket);
      	System.out.println("MlastTicket = " + plastTicket);

    	Lpt.pCrLf();
    	Lpt.pCrLf();
  		Lpt.pSpace(leftMargin + 1);
    	Lpt.pString("  VENTAS TOTALES:");

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("   Ventas Gravadas: ");
    	Lpt.pCurrency(ptaxedSales, 14);

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("      Impuesto IVA: ");
    	Lpt.pCurrency(ptax, 14);

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("    Ventas Exentas: ");
    	Lpt.pCurrency(pexemptSales, 14);

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("    Ventas Totales: ");
    	Lpt.pCurrency((ptaxedSales + ptax + pexemptSales), 14);

			return true;
    }

	/**
	 * Layaway payments are shown as a deduction: with ptotalSales 500 and peceptLayaways 50 it
	 * prints -50.00 and then 450.00.
	 */
	public boolean printDailyLayAways(Date pmonth, double ptotalSales,
	double peceptLayaways)
	{
    	Lpt.pCrLf();
    	Lpt.pCrLf();
  		Lpt.pSpace(leftMargin + 1);
    	Lpt.pString("  PAGOS ANTICIPOS");

    	Lpt.pCrLf();
    	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("      Total Ventas: ");
    	Lpt.pCurrency(ptotalSales, 14);

    	Lpt.pCrLf();

	   	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("         Anticipos: ");
    	Lpt.pCurrency(peceptLayaways * -1, 14);

    	Lpt.pCrLf();

	   	Lpt.pSpace(leftMargin + subsMargin);
    	Lpt.pString("Ventas + Anticipos: ");
    	Lpt.pCurrency(ptotalSales + (peceptLayaways * -1), 14);

			return true;
    }

    public boolean printDailyZOutEnd()
    {
      	System.out.println("");
      	System.out.println("printDailyZOutEnd");

    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
		Lpt.pCrLf();

    	// Seven line feeds in the loop plus one after it advance the paper before the connection
    	// closes.
    	toJump = 7;

    	for (int i = 0; i < toJump; i++)
    	{
			Lpt.pCrLf();
    	}
    	Lpt.pCrLf();
		Lpt.closeIt();
		// Because Lpt is cleared here, another report needs a new begin call before any body
		// method.
		Lpt = null;

		return(true);
    }

    public boolean printMonthlyZOutEnd()
    {
      	System.out.println("");
      	System.out.println("printMonthlyZOutEnd");

    	// Compared with the daily footer, this one adds a blank line before and after the banner.
    	Lpt.pCrLf();
    	Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
		Lpt.pCrLf();
		Lpt.pCrLf();

    	toJump = 7;

    	for (int i = 0; i < toJump; i++)
    	{
			Lpt.pCrLf();
    	}

    	Lpt.pCrLf();
		Lpt.closeIt();
		Lpt = null;

		return(true);
    }
}
