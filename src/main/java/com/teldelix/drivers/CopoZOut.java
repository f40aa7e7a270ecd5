package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;

/**
 * Prints daily and monthly Z reports. Each report opens a new printer connection in its Begin
 * method and releases it in the matching End method. The line and total methods in between expect
 * Lpt to be open.
 */
public class CopoZOut extends AbstractZOut
{

	EpsonLpt Lpt = null;

	boolean CommFlag = false;
	int	 portNum = 1;
	int	 speed = 9600;

	/**
	 * comm is not stored. The flag, port and speed only take effect when the next Begin call
	 * creates the connection.
	 */
	public void setPort(boolean flag, int portNum, int speed, String comm){
		this.CommFlag = flag;
		this.portNum = portNum;
		this.speed = speed;
	}

	/**
	 * Only the counter and store numbers reach the printout. The other store fields are accepted
	 * but not printed. This method always returns true.
	 */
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

				if (Lpt != null) ((PrintLpt)Lpt).closeIt();
				Lpt = new EpsonLpt(CommFlag, portNum, speed);

			printStoreHeader(pstoreNum, pcountNum);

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
				if (Lpt != null) ((PrintLpt)Lpt).closeIt();
				Lpt = new EpsonLpt(CommFlag, portNum, speed);

			printStoreHeader(pstoreNum, pcountNum);

			printMonthZLine();

		return true;
		}



	// Print a line that has regular data on it.
	public boolean printDailyZLine(Date theDate, double exemptSales, double salesTaxed1, double saleTaxed2, String firstTicket, String lastTicket )
			{
		int leftMargin = 0;

			 ((PrintLpt)Lpt).pCrLf();
			 ((PrintLpt)Lpt).pCenterDate(theDate, 39);
			 ((PrintLpt)Lpt).pCrLf();

		double total = (exemptSales + salesTaxed1 + saleTaxed2);
		// A total within a cent of zero counts as a day without sales. For example, a rounding
		// remainder of 0.004 prints the banner. A negative total of a cent or more still prints
		// the breakdown.
		if ((total >= 0.01) || (total <= -0.01))
		{
		     ((PrintLpt)Lpt).pString("Del Ticket:", 18);
		     ((PrintLpt)Lpt).pString(firstTicket, 15);
		     ((PrintLpt)Lpt).pCrLf();
		     ((PrintLpt)Lpt).pString("Al Ticket:", 18);
		     ((PrintLpt)Lpt).pString(lastTicket, 15);
		     ((PrintLpt)Lpt).pCrLf();
		  ((PrintLpt)Lpt).pString("E=Ventas Exentas:", 20);
		  ((PrintLpt)Lpt).pCurrency(exemptSales, 15);
		  ((PrintLpt)Lpt).pCrLf();
		  ((PrintLpt)Lpt).pString("G=Ventas Gravadas:", 20);
		  ((PrintLpt)Lpt).pCurrency(salesTaxed1+saleTaxed2, 15);
		  ((PrintLpt)Lpt).pCrLf();
		  ((PrintLpt)Lpt).pString("Venta Total:", 20);
		  ((PrintLpt)Lpt).pCurrency(exemptSales+salesTaxed1+saleTaxed2, 15);
		  ((PrintLpt)Lpt).pCrLf();
		}
		else
		{
			// The wide font is used only for the banner. Switching back to 79 characters keeps the
			// lines after it at normal width.
			Lpt.use99Char();
			((PrintLpt)Lpt).pCenterString("**SIN VENTA EN EL DIA**", 30);
			Lpt.use79Char();
			((PrintLpt)Lpt).pCrLf();
		}
		return true;
		}

	// Lay-aways are not printed on this report.
	public boolean printDailyLayAways(Date theDate, double layAways79, double layAways99)
		{
			// Lay-aways are skipped, but this still returns true so the caller carries on.
			return true;
		}


	// Print a line that has monthly totals data on it.
	public boolean printMonthTotal(Date theDate, 	double exemptSales, double salesTaxed1, double saleTaxed2,
														String firstTicketOfMonth, String lastTicketofMonth)
		{
		int leftMargin = 0;

		 ((PrintLpt)Lpt).pCrLf();
		Lpt.use99Char();
		((PrintLpt)Lpt).pCenterString("Resumen Del Mes", 30);
		Lpt.use79Char();
		 ((PrintLpt)Lpt).pCrLf();

		double total = (exemptSales + salesTaxed1 + saleTaxed2);
		// Both taxed amounts are printed as one figure. For example, 10.00 + 5.00 prints 15.00.
		double sales = salesTaxed1+saleTaxed2;
		if ((total >= 0.01) || (total <= -0.01))
		{
		     ((PrintLpt)Lpt).pString("Del Ticket:", 18);
		     ((PrintLpt)Lpt).pString(firstTicketOfMonth, 15);
		     ((PrintLpt)Lpt).pCrLf();
		     ((PrintLpt)Lpt).pString("Al Ticket:", 18);
		     ((PrintLpt)Lpt).pString(lastTicketofMonth, 15);
		     ((PrintLpt)Lpt).pCrLf();
		  ((PrintLpt)Lpt).pString("E=Ventas Exentas:", 20);
		  ((PrintLpt)Lpt).pCurrency(exemptSales, 15);
		  ((PrintLpt)Lpt).pCrLf();
		  ((PrintLpt)Lpt).pString("G=Ventas Gravadas:", 20);
		  ((PrintLpt)Lpt).pCurrency(sales, 15);
		  ((PrintLpt)Lpt).pCrLf();
		  ((PrintLpt)Lpt).pString("Venta Total:", 20);
		  ((PrintLpt)Lpt).pCurrency(exemptSales+sales, 15);
		  ((PrintLpt)Lpt).pCrLf();
		}
		else
		{
			Lpt.use99Char();
			((PrintLpt)Lpt).pCenterString("**SIN VENTA EN EL MES**", 30);
			Lpt.use79Char();
			((PrintLpt)Lpt).pCrLf();
		}
		return true;
		}


	//---------------------------------------------------------------
	// This method is used to close the Z for a particular date and
	// close the instances.
	//---------------------------------------------------------------
	public boolean printDailyZOutEnd()
		 {
		// The footer must print before closeIt. Clearing Lpt means any later print call fails
		// until a Begin method reopens the port.
		printZOutEnd();
	    ((PrintLpt)Lpt).closeIt();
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
	    ((PrintLpt)Lpt).closeIt();
		Lpt = null;
		return true;
	}

	// ----------------------------- private methods ----------------------------------//

	private void printStoreHeader(String pstoreNum, String pcountNum)
			{
		int leftMargin = 0;

			((PrintLpt)Lpt).pCrLf();
			// The header goes to both the journal and the receipt.
			Lpt.useJournalReceipt();
			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pString("ZZZZZZZZZZZZZZZ Corte Z ZZZZZZZZZZZZZZ", 38);
			((PrintLpt)Lpt).pCrLf();


			Lpt.use99Char();
			((PrintLpt)Lpt).pCrLf();
	  ((PrintLpt)Lpt).pSpace(leftMargin);
	  ((PrintLpt)Lpt).pCenterString("Comercial Modelo, S.A.", 30);
			Lpt.use79Char();
			((PrintLpt)Lpt).pCrLf();

	  ((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pCenterString("IVA DL 000   Reg. 00000-0", 40);
			((PrintLpt)Lpt).pCrLf();

	  ((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pCenterString("NIT 0000-000000-0000", 40);
			((PrintLpt)Lpt).pCrLf();

					 	 ((PrintLpt)Lpt).pString("Sucursal ", 10);
					 	 ((PrintLpt)Lpt).pString(pstoreNum, 6);
					 	 ((PrintLpt)Lpt).pString(" Caja ", 6);
					 	 ((PrintLpt)Lpt).pString(pcountNum, 6);
					 	 ((PrintLpt)Lpt).pCrLf();
		}
	private void printDailyZLine()
		{
						 		((PrintLpt)Lpt).pCrLf();

						 		((PrintLpt)Lpt).pString("Corte Z Diario: ", 30);

		}

	private void printMonthZLine()
		{
						 		((PrintLpt)Lpt).pCrLf();

						 		((PrintLpt)Lpt).pCenterString("Corte Z Mensual: ", 30);

		}

	private void printZOutEnd()
			 {
		int leftMargin = 0;

			((PrintLpt)Lpt).pCrLf();
			((PrintLpt)Lpt).pString("ZZZZZZZZZZZZZZZ Corte Z ZZZZZZZZZZZZZZ", 38);
			((PrintLpt)Lpt).pCrLf();

			// From here the receipt prints alone. Five line feeds move the text past the cutter,
			// and then the store block is printed again on the journal only.
			Lpt.useReceipt();
			((PrintLpt)Lpt).pCrLf();
			for ( int x = 0; x < 4; x++){
				((PrintLpt)Lpt).pCrLf();
			}
			Lpt.cutPaper();
			((PrintLpt)Lpt).pCrLf();
			Lpt.useJournal();
			((PrintLpt)Lpt).pCrLf();
			Lpt.use99Char();
			 ((PrintLpt)Lpt).pSpace(leftMargin);

	  ((PrintLpt)Lpt).pCenterString("Comercial Modelo, S.A.", 30);
			Lpt.use79Char();
			((PrintLpt)Lpt).pCrLf();

	  ((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pCenterString("IVA DL 000   Reg. 00000-0", 40);
			((PrintLpt)Lpt).pCrLf();

	  ((PrintLpt)Lpt).pSpace(leftMargin);
			((PrintLpt)Lpt).pCenterString("NIT 0000-000000-0000", 40);
			((PrintLpt)Lpt).pCrLf();

			}

	};
