/*
 * Prints a Z-out closing report, daily or monthly, through one shared EpsonLpt connection held in
 * Lpt. setPort stores the connection settings. A Begin method opens a new connection with them and
 * prints the store header and title line. printDailyZLine or printMonthTotal then print the sales
 * block. The matching End method prints the closing banner, cuts the receipt, repeats the header
 * lines on the journal, then closes the connection and sets it to null. Every body and End call
 * needs a Begin first, or Lpt is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CopoZOut extends AbstractZOut
{

	/**
	 * Created by each Begin method and set back to null by each End method; every print method
	 * between them uses it.
	 */
	EpsonLpt Lpt = null;

	boolean CommFlag = false;
	int	 portNum = 1;
	int	 speed = 9600;

	/**
	 * Only stores the values used when the next Begin method opens a connection. The comm argument
	 * is ignored, and a connection already open keeps its old settings.
	 */
	public void setPort(boolean flag, int portNum, int speed, String comm){
		this.CommFlag = flag;
		this.portNum = portNum;
		this.speed = speed;
	}

	public boolean printDailyZOutBegin(Date theDate,
				String pcountNum,
				String pstoreNum,
				String pStoreLegalName,
				String pStoreName,
				String pStoreAddr1,
				String pStoreAddr2,
				String pStorePrintName,
				String pStoreTaxnumber,
				String pStoreOther,
				String pStorePhone1,
				String pStorePhone2,
				String pStoreFax,
				String EMail)
			{
		// this is to startup the instructions.

				if (Lpt != null) Lpt.closeIt();
				// Any connection left over from an earlier report is closed before this one
				// replaces it.
				Lpt = new EpsonLpt(CommFlag, portNum, speed);

			printStoreHeader(pstoreNum, pcountNum);

			// Calls the private no-argument title line, not the public overload that prints sales
			// figures.
			printDailyZLine();

		return true;
		}


	public boolean printMonthlyZOutBegin(Date theDate,
				String pcountNum,
				String pstoreNum,
				String pStoreLegalName,
				String pStoreName,
				String pStoreAddr1,
				String pStoreAddr2,
				String pStorePrintName,
				String pStoreTaxnumber,
				String pStoreOther,
				String pStorePhone1,
				String pStorePhone2,
				String pStoreFax)
			{
				if (Lpt != null) Lpt.closeIt();
				Lpt = new EpsonLpt(CommFlag, portNum, speed);

			printStoreHeader(pstoreNum, pcountNum);

			printMonthZLine();

		return true;
		}



	// Print a line that has regular data on it.
	public boolean printDailyZLine(Date theDate, double exemptSales, double salesTaxed1, double saleTaxed2, String firstTicket, String lastTicket )
			{
		int leftMargin = 0;

			 Lpt.pCrLf();
			 Lpt.pCenterDate(theDate, 39);
			 Lpt.pCrLf();

		double total = (exemptSales + salesTaxed1 + saleTaxed2);
		// The figures print only when the sum is at least one cent from zero. A total of 0.004
		// falls inside the band and prints the no-sales banner, while a negative total such as
		// -5.00 still prints the figures.
		if ((total >= 0.01) || (total <= -0.01))
		{
		     Lpt.pString("Del Ticket:", 18);
		     Lpt.pString(firstTicket, 15);
		     Lpt.pCrLf();
		     Lpt.pString("Al Ticket:", 18);
		     Lpt.pString(lastTicket, 15);
		     Lpt.pCrLf();
		  Lpt.pString("E=Ventas Exentas:", 20);
		  Lpt.pCurrency(exemptSales, 15);
		  Lpt.pCrLf();
		  Lpt.pString("G=Ventas Gravadas:", 20);
		  // Both taxed amounts share one line. For 10 exempt with 20 and 5 taxed, this line shows
		  // 25 and the total line shows 35.
		  Lpt.pCurrency(salesTaxed1+saleTaxed2, 15);
		  Lpt.pCrLf();
		  Lpt.pString("Venta Total:", 20);
		  Lpt.pCurrency(exemptSales+salesTaxed1+saleTaxed2, 15);
		  Lpt.pCrLf();
		}
		else
		{
			// The banner is printed between use99Char and use79Char, so later lines go back to the
			// 79 setting.
			Lpt.use99Char();
			Lpt.pCenterString("**SIN VENTA EN EL DIA**", 30);
			Lpt.use79Char();
			Lpt.pCrLf();
		}
		return true;
		}

	// Lay-aways are not printed on this report.
	public boolean printDailyLayAways(Date theDate, double layAways79, double layAways99)
		{
			// Returns without touching Lpt, so it works even when no connection is open.
			return true;
		}


	// Print a line that has monthly totals data on it.
	public boolean printMonthTotal(Date theDate, 	double exemptSales, double salesTaxed1, double saleTaxed2,
														String firstTicketOfMonth, String lastTicketofMonth)
		{
		int leftMargin = 0;

		 Lpt.pCrLf();
		Lpt.use99Char();
		Lpt.pCenterString("Resumen Del Mes", 30);
		Lpt.use79Char();
		 Lpt.pCrLf();

		double total = (exemptSales + salesTaxed1 + saleTaxed2);
		// Uses the same one-cent test and layout as the daily line; the taxed sum is computed once
		// and reused for both lines.
		double sales = salesTaxed1+saleTaxed2;
		if ((total >= 0.01) || (total <= -0.01))
		{
		     Lpt.pString("Del Ticket:", 18);
		     Lpt.pString(firstTicketOfMonth, 15);
		     Lpt.pCrLf();
		     Lpt.pString("Al Ticket:", 18);
		     Lpt.pString(lastTicketofMonth, 15);
		     Lpt.pCrLf();
		  Lpt.pString("E=Ventas Exentas:", 20);
		  Lpt.pCurrency(exemptSales, 15);
		  Lpt.pCrLf();
		  Lpt.pString("G=Ventas Gravadas:", 20);
		  Lpt.pCurrency(sales, 15);
		  Lpt.pCrLf();
		  Lpt.pString("Venta Total:", 20);
		  Lpt.pCurrency(exemptSales+sales, 15);
		  Lpt.pCrLf();
		}
		else
		{
			Lpt.use99Char();
			Lpt.pCenterString("**SIN VENTA EN EL MES**", 30);
			Lpt.use79Char();
			Lpt.pCrLf();
		}
		return true;
		}


	//---------------------------------------------------------------
	// This method is used to close the Z for a particular date and
	// close the instances.
	//---------------------------------------------------------------
	public boolean printDailyZOutEnd()
		 {
		// The trailer must print before closeIt. Nulling the field stops the next Begin from
		// closing this connection again.
		printZOutEnd();
	    Lpt.closeIt();
		Lpt = null;
		return true;
	}

	//---------------------------------------------------------------
	// This method is used to close the Z for a particular date and
	// close the instances.
	//---------------------------------------------------------------
	public boolean printMonthlyZOutEnd()
		 {
		printZOutEnd();
	    Lpt.closeIt();
		Lpt = null;
		return true;
	}

	// ----------------------------- private methods ----------------------------------//

	private void printStoreHeader(String pstoreNum, String pcountNum)
			{
		int leftMargin = 0;

			Lpt.pCrLf();
			// Selects journal and receipt together for the header. printZOutEnd later splits them
			// with useReceipt and useJournal.
			Lpt.useJournalReceipt();
			Lpt.pCrLf();
			Lpt.pString("ZZZZZZZZZZZZZZZ Corte Z ZZZZZZZZZZZZZZ", 38);
			Lpt.pCrLf();


			Lpt.use99Char();
			Lpt.pCrLf();
	  Lpt.pSpace(leftMargin);
	  Lpt.pCenterString("Comercial Modelo, S.A.", 30);
			Lpt.use79Char();
			Lpt.pCrLf();

	  Lpt.pSpace(leftMargin);
			Lpt.pCenterString("IVA DL 000   Reg. 00000-0", 40);
			Lpt.pCrLf();

	  Lpt.pSpace(leftMargin);
			Lpt.pCenterString("NIT 0000-000000-0000", 40);
			Lpt.pCrLf();

					 	 // The store and register numbers are each written with width 6 after
					 	 // their labels.
					 	 Lpt.pString("Sucursal ", 10);
					 	 Lpt.pString(pstoreNum, 6);
					 	 Lpt.pString(" Caja ", 6);
					 	 Lpt.pString(pcountNum, 6);
					 	 Lpt.pCrLf();
		}
	private void printDailyZLine()
		{
						 		Lpt.pCrLf();

						 		Lpt.pString("Corte Z Diario: ", 30);

		}

	private void printMonthZLine()
		{
						 		Lpt.pCrLf();

						 		Lpt.pCenterString("Corte Z Mensual: ", 30);

		}

	private void printZOutEnd()
			 {
		int leftMargin = 0;

			Lpt.pCrLf();
			Lpt.pString("ZZZZZZZZZZZZZZZ Corte Z ZZZZZZZZZZZZZZ", 38);
			Lpt.pCrLf();

			// After the shared closing banner, only the receipt gets five line feeds (one plus
			// four) before cutPaper. The journal then repeats the three centred header lines.
			Lpt.useReceipt();
			Lpt.pCrLf();
			for ( int x = 0; x < 4; x++){
				Lpt.pCrLf();
			}
			Lpt.cutPaper();
			Lpt.pCrLf();
			Lpt.useJournal();
			Lpt.pCrLf();
			Lpt.use99Char();
			 Lpt.pSpace(leftMargin);

	  Lpt.pCenterString("Comercial Modelo, S.A.", 30);
			Lpt.use79Char();
			Lpt.pCrLf();

	  Lpt.pSpace(leftMargin);
			Lpt.pCenterString("IVA DL 000   Reg. 00000-0", 40);
			Lpt.pCrLf();

	  Lpt.pSpace(leftMargin);
			Lpt.pCenterString("NIT 0000-000000-0000", 40);
			Lpt.pCrLf();

			}

	};
