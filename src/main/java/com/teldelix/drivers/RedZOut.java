package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;

/**
 * Prints the daily or monthly Z report on an Epson printer. The calls must follow this order: a
 * Begin method, then the line and total methods, then the matching End method.
 */
public class RedZOut extends AbstractZOut
{
	double ColonRate = 8.75;

	/**
	 * The defaults are non-comm mode, port 1 and 9600 baud. They apply until setPort is called.
	 */
	public RedZOut()
	{
        CommFlag = false;
        portNum = 1;
        speed = 9600;
	}

  	/**
  	 * The new values only take effect at the next Begin call, because the printer object is
  	 * created there.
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
	EpsonLpt Lpt;

	int leftMargin = 0;
	int NumMargin = 15;		// Extra indent for the Corte No. and Hora lines
	int subsMargin = 5;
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
		// Each report opens a new printer from the current port settings.
		if (Lpt != null) ((PrintLpt)Lpt).closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		monthlyZOut = false;

		lstoreLegalName = pstoreLegalName;
		lstoreCode = pstoreCode;
		lstation = pstation;
		lstoreName = pstoreName;
		lZoutDate = pZoutDate;

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
		((PrintLpt)Lpt).pCrLf();

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(pstoreLegalName, 40);
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(pstoreAdd1, 40);
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(pstoreAdd2, 40);
		((PrintLpt)Lpt).pCrLf();

	    ((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
    	((PrintLpt)Lpt).pString("Cod.Tienda: ");
    	// A null store code prints four blanks, so the "Caja" text still starts in the same
    	// column.
    	if (pstoreCode != null)
    		((PrintLpt)Lpt).pString(pstoreCode, 4);
    	else
			((PrintLpt)Lpt).pSpace(4);
    	((PrintLpt)Lpt).pString("               Caja: " + pstation, 24);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
    	// A null store name leaves this line empty.
    	if (pstoreName != null)
    		((PrintLpt)Lpt).pString(pstoreName, 40);

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin + NumMargin);
    	((PrintLpt)Lpt).pString("Corte No.: ", 24);
    	((PrintLpt)Lpt).pString(pZOutNum, 6);

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
    	((PrintLpt)Lpt).pString("Corte Z Diario:             Z", 30);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pDate(pZoutDate,24);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin + NumMargin + 10);
		((PrintLpt)Lpt).pString("Hora: ");
		((PrintLpt)Lpt).pTime(new java.util.Date(),8);

    	((PrintLpt)Lpt).pCrLf();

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

		if (Lpt != null) ((PrintLpt)Lpt).closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
    	// This flag switches printDailyZLine to the per-month layout. printDailyZOutBegin sets
    	// it back to false, so a later daily report on this instance uses the daily layout again.
    	monthlyZOut = true;

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
		((PrintLpt)Lpt).pCrLf();

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(pstoreLegalName, 40);
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(pstoreAdd1, 40);
		((PrintLpt)Lpt).pCrLf();

		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString(pstoreAdd2, 40);
		((PrintLpt)Lpt).pCrLf();


	    ((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
    	((PrintLpt)Lpt).pString("Cod.Tienda: ");
    	if (pstoreCode != null)
    		((PrintLpt)Lpt).pString(pstoreCode, 4);
    	else
			((PrintLpt)Lpt).pSpace(4);
    	((PrintLpt)Lpt).pString("               Caja: " + pstation, 24);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
    	if (pstoreName != null)
    		((PrintLpt)Lpt).pString(pstoreName, 40);

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin + NumMargin);

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
    	((PrintLpt)Lpt).pString("Corte Z Mensual:            Z", 30);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pDate(pZoutDate,24);

		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin + NumMargin + 10);
		((PrintLpt)Lpt).pString("Hora: ");
		((PrintLpt)Lpt).pTime(new java.util.Date(),8);

    	((PrintLpt)Lpt).pCrLf();

      	return(true);
	}

	/**
	 * Call this only between a Begin and an End; otherwise Lpt is null and the first print throws.
	 * The total is the sum of the three amounts, e.g. 100.00 taxed + 13.00 tax + 20.00 exempt
	 * prints 133.00.
	 */
	public boolean printDailyZLine(Date pmonth, double pexemptSales
	, double ptaxedSales, double ptax
	, String pfirstTicket, String plastTicket)
	{

		// The daily layout shows the ticket range. The monthly layout shows only the month date.
		if (!monthlyZOut)
		{
			((PrintLpt)Lpt).pCrLf();

			((PrintLpt)Lpt).pSpace(leftMargin + 2);
			((PrintLpt)Lpt).pString("TICKETS: ");

			// A null ticket means the day had no sales. The text replaces it so the range lines
			// still print in their 21-character field.
			if (pfirstTicket == null)
			{
				pfirstTicket = new String("No Hubo Venta");
			}
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin + 5);
			((PrintLpt)Lpt).pString("Del No.: " + pfirstTicket, 21);

			if (plastTicket == null)
			{
				plastTicket = new String("No Hubo Venta");
			}
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin + 5);
			((PrintLpt)Lpt).pString(" Al No.: " + plastTicket, 21);

			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pCrLf();

			((PrintLpt)Lpt).pSpace(leftMargin + 1);
			((PrintLpt)Lpt).pString("  VENTAS TOTALES:");

		}
	   	else
	   	{
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pSpace(leftMargin);
		  	((PrintLpt)Lpt).pDate(pmonth, 24);
   		}

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString(" G=Ventas Gravadas: ");
    	((PrintLpt)Lpt).pCurrency(ptaxedSales, 14);

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("      Impuesto IVA: ");
    	((PrintLpt)Lpt).pCurrency(ptax, 14);

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("  E=Ventas Exentas: ");
    	((PrintLpt)Lpt).pCurrency(pexemptSales, 14);

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("    Ventas Totales: ");
    	((PrintLpt)Lpt).pCurrency((ptaxedSales + ptax + pexemptSales), 14);

		// In daily mode this may hold the "No Hubo Venta" text. In monthly mode a null last ticket
		// stays null.
		globalLastTicket = plastTicket;
      	return true;
	}

	/**
	 * This uses the same sums as a daily line. The ticket arguments are only logged, never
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

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pCrLf();
  		((PrintLpt)Lpt).pSpace(leftMargin + 1);
    	((PrintLpt)Lpt).pString("  VENTAS TOTALES:");

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("   Ventas Gravadas: ");
    	((PrintLpt)Lpt).pCurrency(ptaxedSales, 14);

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("      Impuesto IVA: ");
    	((PrintLpt)Lpt).pCurrency(ptax, 14);

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("    Ventas Exentas: ");
    	((PrintLpt)Lpt).pCurrency(pexemptSales, 14);

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("    Ventas Totales: ");
    	((PrintLpt)Lpt).pCurrency((ptaxedSales + ptax + pexemptSales), 14);

			return true;
    }

	/**
	 * Layaways are printed as negative amounts. For example, sales of 500.00 and layaways of 50.00
	 * print -50.00 and a net of 450.00.
	 */
	public boolean printDailyLayAways(Date pmonth, double ptotalSales,
	double peceptLayaways)
	{
    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pCrLf();
  		((PrintLpt)Lpt).pSpace(leftMargin + 1);
    	((PrintLpt)Lpt).pString("  PAGOS ANTICIPOS");

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("      Total Ventas: ");
    	((PrintLpt)Lpt).pCurrency(ptotalSales, 14);

    	((PrintLpt)Lpt).pCrLf();

	   	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("         Anticipos: ");
    	((PrintLpt)Lpt).pCurrency(peceptLayaways * -1, 14);

    	((PrintLpt)Lpt).pCrLf();

	   	((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
    	((PrintLpt)Lpt).pString("Ventas + Anticipos: ");
    	((PrintLpt)Lpt).pCurrency(ptotalSales + (peceptLayaways * -1), 14);

			return true;
    }

    /**
     * The printer is closed and cleared, so any print call after this needs a new Begin.
     */
    public boolean printDailyZOutEnd()
    {
      	System.out.println("");
      	System.out.println("printDailyZOutEnd");

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
		((PrintLpt)Lpt).pCrLf();

    	// Together with the line after the loop, this feeds eight lines past the closing banner.
    	toJump = 7;

    	for (int i = 0; i < toJump; i++)
    	{
			((PrintLpt)Lpt).pCrLf();
    	}
    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).closeIt();
		Lpt = null;

		return(true);
    }

    /**
     * This feeds the same eight lines as the daily end, plus one extra blank line before them.
     */
    public boolean printMonthlyZOutEnd()
    {
      	System.out.println("");
      	System.out.println("printMonthlyZOutEnd");

    	((PrintLpt)Lpt).pCrLf();
    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pSpace(leftMargin);
		((PrintLpt)Lpt).pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
		((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).pCrLf();

    	toJump = 7;

    	for (int i = 0; i < toJump; i++)
    	{
			((PrintLpt)Lpt).pCrLf();
    	}

    	((PrintLpt)Lpt).pCrLf();
		((PrintLpt)Lpt).closeIt();
		Lpt = null;

		return(true);
    }
}
