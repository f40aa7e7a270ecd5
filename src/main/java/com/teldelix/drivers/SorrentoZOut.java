package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class SorrentoZOut extends com.teldelix.drivers.AbstractZOut
{
	/**
	 * SorrentoZOut - Constructor method
	 *
	 */
	public SorrentoZOut() 
	{
		// These repeat the field initial values, so a new instance uses port 1 at 9600 with
		// CommFlag false until setPort changes them.
		CommFlag=false;
		portNum=1;
		speed=9600;
	}
  
	double ColonRate  =  8.75;
	
	boolean CommFlag = false;
	int portNum = 1;
	int speed  = 9600;
	EpsonLpt Lpt;

	
	/**
	 * setPort - Sets the port where to send the output
	 *@param boolean pCommFlag - COM Flag
	 *@param int pportNum - Port Number
	 *@param int pspeed - Port Speed
	 *@param String pdirectory - Directory where to save the files and create the lst form
	 */
	public void setPort(boolean pCommFlag,int pportNum,int pspeed,String pdirectory) 
	{
			// These take effect only at the next Begin call, because the printer is built from
			// them there.
			CommFlag = pCommFlag;
			portNum = pportNum;
			speed  = pspeed;
	}

	int leftMargin = 0;
	int NumMargin = 15;
	int subsMargin = 5;
	int toJump = 0;
	String globalLastTicket;
	boolean monthlyZOut = false;
	String lstoreLegalName;
	String lstoreCode;
	String lstation;
	String lstoreName;
	Date lZoutDate;	
	/**
	 * printDailyZOutBegin - Print the Graphic Header that begins the daily report
	 *&param Date pzOutDate - ZOut Date
	 *&param String pstation - Station number
	 *&param String pstoreID - Store ID
	 *&param String pstoreLegalName - Store Legal Name
	 *&param String pstoreName - Store Name
	 *&param String pstoreCode - Store Code
	 *&param String pstoreTaxNum - Store Tax Number
	 *&param String pstoreAdd1 - Store Address 1
	 *&param String pstoreAdd2 - Store Address 2
	 *&param String pstoreCity - Store City
	 *&param String pstoreState - Store State
	 *&param String pstorePostCode - Store Post Code
	 *&param String pstoreOther - Store Other
	 *&param String pcutNumber - Cut number
	 *&return boolean true if no errors
	 */	
	public boolean printDailyZOutBegin(	java.sql.Date pzOutDate,
										String pstation, 
										String pstoreID, 
										String pstoreLegalName, 
										String pstoreName,
										String pstoreCode,
										String pstoreTaxNum,
										String pstoreAdd1,
										String pstoreAdd2,
										String pstoreCity,
										String pstoreState,
										String pstorePostCode,
										String pstoreOther,
										String pcutNumber)
	{
		// The printer connection is opened only here and in printMonthlyZOutBegin, so every other
		// print method needs one of these called first. The port settings in effect at this moment
		// are the ones used.
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag, portNum, speed);
		monthlyZOut = false;
		lstoreLegalName = pstoreLegalName;
		lstoreCode = pstoreCode;
		lstation = pstation;
		lstoreName  = pstoreName;
		lZoutDate = pzOutDate;

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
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
		Lpt.pString("Cod.Tienda: ");		
		// A null store code still takes 4 columns so "Caja" stays aligned. The 12-character label
		// plus widths 4 and 24 make up the 40 columns used by the centred lines.
		if(pstoreCode != null)
			Lpt.pString(pstoreCode,4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: "+pstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// With a null name the line feed below still runs, leaving a blank line.
		if(pstoreName != null)
			Lpt.pString(pstoreName,40);	
			
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pString("Corte No.: ",12);
		Lpt.pString(pcutNumber,6);
	    
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);	
		Lpt.pString("Corte Z Diario:             Z",30);	    
	    
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);			
		Lpt.pDate(pzOutDate,24);
		Lpt.pCrLf();
		// The indent is 0 + 15 + 10 = 25 columns, then 6 for "Hora: " and 8 for the time, ending
		// at column 39.
		Lpt.pSpace(leftMargin+NumMargin+10);			
		Lpt.pString("Hora: ");
		// This prints the current clock time, not a time taken from pzOutDate.
		Lpt.pTime(new java.util.Date(),8);
		Lpt.pCrLf();
		
		return true;
	}	
	
	/**
	 * printMonthlyZOutBegin - Print the Graphic Header that begins the Monthly report
	 *&param Date pzOutDate - ZOut Date
	 *&param String pstation - Station number
	 *&param String pstoreID - Store ID
	 *&param String pstoreLegalName - Store Legal Name
	 *&param String pstoreName - Store Name
	 *&param String pstoreCode - Store Code
	 *&param String pstoreTaxNum - Store Tax Number
	 *&param String pstoreAdd1 - Store Address 1
	 *&param String pstoreAdd2 - Store Address 2
	 *&param String pstoreCity - Store City
	 *&param String pstoreState - Store State
	 *&param String pstorePostCode - Store Post Code
	 *&param String pstoreOther - Store Other
	 *&return boolean true if no errors
	 */
	public boolean printMonthlyZOutBegin(	java.sql.Date pzOutDate,
											String pstation, 
											String pstoreID, 
											String pstoreLegalName, 
											String pstoreName,
											String pstoreCode,
											String pstoreTaxNum,
											String pstoreAdd1,
											String pstoreAdd2,
											String pstoreCity,
											String pstoreState,
											String pstorePostCode,
											String pstoreOther)
		{
			System.out.println("");
			System.out.println("printMonthlyZOutBegin");
			System.out.println("ZoutDate = "+pzOutDate);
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
			Lpt=new EpsonLpt(CommFlag, portNum, speed);
			// printDailyZOutBegin sets this back to false. Until then, every later printDailyZLine on
			// the same instance prints the monthly form.
			monthlyZOut = true;
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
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
			Lpt.pString("Cod.Tienda: ");		
			if(pstoreCode != null)
				Lpt.pString(pstoreCode,4);
			else
				Lpt.pSpace(4);
			Lpt.pString("               Caja: "+pstation,24);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(pstoreName != null)
				Lpt.pString(pstoreName,40);	
			
			Lpt.pCrLf();
			// This indents where the daily header prints the cut number. The monthly header has no
			// cut number, so this line stays blank.
			Lpt.pSpace(leftMargin+NumMargin);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pString("Corte Z Mensual:            Z",30);	    
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);			
			Lpt.pDate(pzOutDate,24);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+NumMargin+10);			
			Lpt.pString("Hora: ");
			Lpt.pTime(new java.util.Date(),8);
			Lpt.pCrLf();
			return true;
		}
	
	/**
	 * printDailyZLine - Print a line of the daily report
	 *&param Date pzOutDate - ZOut Date
	 *&param double pexemptSales - Exempt Sales
	 *&param double ptaxedSales - Taxed Sales
	 *&param double ptax - Total Tax
	 *&param String pfirstTicket - First ticket
	 *&param String plastTicket - Last ticket
	 *&return boolean true if no errors
	 */		
	public boolean printDailyZLine( java.sql.Date pzOutDate,
									double pexemptSales, 
									double ptaxedSales, 
									double ptax, 
									String pfirstTicket, 
									String plastTicket)
	{
	// Daily mode prints the ticket range and a heading. Monthly mode prints only the date, giving
	// one dated block of amounts per call.
	if(!monthlyZOut)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+2);			
		Lpt.pString("TICKETS: ");
		
		// A null ticket is printed as "No Hubo Venta". In daily mode that text, not null, is what
		// globalLastTicket receives.
		if(pfirstTicket == null)
		{
			pfirstTicket = new String("No Hubo Venta");
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+5);			
		Lpt.pString("Del No.: "+pfirstTicket,21);
	
		if(plastTicket == null)
		{
			plastTicket = new String("No Hubo Venta");
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+5);		
		Lpt.pString(" Al No.: "+plastTicket,21);		
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+1);			
		Lpt.pString("  VENTAS TOTALES:");
	}
	else
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);			
		Lpt.pDate(pzOutDate,24);		
	}
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);			
	Lpt.pString(" G=Ventas Gravadas: ");
	Lpt.pCurrency(ptaxedSales,14);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);			
	Lpt.pString("      Impuesto IVA: ");
	Lpt.pCurrency(ptax,14);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);
	Lpt.pString("  E=Ventas Exentas: ");
	Lpt.pCurrency( pexemptSales ,14);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+subsMargin);			
	Lpt.pString("    Ventas Totales: ");
	// The total is taxed plus tax plus exempt, e.g. 100.00 + 13.00 + 20.00 = 133.00.
	Lpt.pCurrency( ( ptaxedSales + ptax + pexemptSales) ,14);
	// In monthly mode plastTicket is stored as passed, null included.
	globalLastTicket = plastTicket;
	return true;
	}
	
	
	/**
	 * printMonthTotal - Prints All sales month total
	 * @param Date pzOutDate - Zout Date
	 * @param double pexemptSales - Total Exempts Sales
	 * @param double ptaxedSales - Total Taxes Sales
	 * @param double ptax - Total Tax
	 * @param String pfirstTicket - Month First Ticket
	 * @param String plastTicket - Month Last Ticket
	 * &return boolean true if no errors
	 */
	public boolean printMonthTotal (java.sql.Date pzOutDate,
									double pexemptSales, 
									double ptaxedSales, 
									double ptax, 
									String pfirstTicket, 
									String plastTicket)
	{
			// This trace goes to standard output, separate from the printed report.
			System.out.println("");
			System.out.println("printMonthTotal");
			System.out.println("MZoutDate = "+pzOutDate);
			System.out.println("MexemptSales = "+pexemptSales);
			System.out.println("MtaxedSales = "+ptaxedSales);
			System.out.println("Mtax = "+ptax);
			System.out.println("MfirstTicket = "+pfirstTicket);
			System.out.println("MlastTicket = "+plastTicket);		
			// monthlyZOut is not checked here, so the same block prints whichever header came
			// first.
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+1);			
			Lpt.pString("  VENTAS TOTALES:");
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);			
			Lpt.pString("   Ventas Gravadas: ");
			Lpt.pCurrency(ptaxedSales,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);			
			Lpt.pString("      Impuesto IVA: ");
			Lpt.pCurrency(ptax,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);
			Lpt.pString("    Ventas Exentas: ");
			Lpt.pCurrency( pexemptSales ,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);			
			Lpt.pString("    Ventas Totales: ");
			Lpt.pCurrency( ( ptaxedSales + ptax + pexemptSales) ,14);
			return true;	
	}
	
		
	
	/**
	 * printDailyLayAways - Print the layaways total
	 *&param Date pzOutDate - ZOut Date
	 *&param double ptotalSales - Total Sales
	 *&param double layAways - Total LayAways
	 *&return boolean true if no errors
	 */	
	public boolean printDailyLayAways( java.sql.Date pzOutDate,
											double ptotalSales, 
											double layAways)
	{
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+1);			
			Lpt.pString("  PAGOS ANTICIPOS");
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);			
			Lpt.pString("      Total Ventas: ");
			Lpt.pCurrency(ptotalSales,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);			
			Lpt.pString("         Anticipos: ");
			// The layaway amount is printed negated and then added: a total of 500.00 with layAways
			// 120.00 prints -120.00 and 380.00.
			Lpt.pCurrency(layAways * -1,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+subsMargin);			
			Lpt.pString("Ventas + Anticipos: ");
			Lpt.pCurrency(ptotalSales + (layAways * -1) ,14);		
			return true;
	}


	
	/**
	 * printDailyZOutEnd - Print the Graphic Ending of the report
	 *&return boolean true if no errors
	 */	
	public boolean printDailyZOutEnd()
	{
			System.out.println("");
			System.out.println("printDailyZOutEnd");			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
			Lpt.pCrLf();
			//Extra line feeds before closing the port.
			toJump = 7;
			// Seven feeds here plus the one after the loop give eight line feeds after the footer.
			for (int x = 0 ; x < toJump ; x++)
		    {
				Lpt.pCrLf();
			}
			Lpt.pCrLf();
			Lpt.closeIt();
			// Once the printer is dropped, any print call before the next Begin throws
			// NullPointerException.
			Lpt = null;
			return true;	
	}


	
	
	/**
	 * printMonthlyZOutEnd - Print the Graphic Ending of the report
	 *&return boolean true if no errors
	 */	
	public boolean printMonthlyZOutEnd()
	{
			System.out.println("");
			System.out.println("printMonthlyZOutEnd");			
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
			Lpt.pCrLf();
			Lpt.pCrLf();
			toJump = 7;
			for (int x = 0 ; x < toJump ; x++)
		    {
				Lpt.pCrLf();
			}
			Lpt.pCrLf();
			Lpt.closeIt();
			// Once the printer is dropped, any print call before the next Begin throws
			// NullPointerException.
			Lpt = null;
			return true;
		
	}

}
