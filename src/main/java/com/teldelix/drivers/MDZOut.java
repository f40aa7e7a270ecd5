package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.PrintLpt;

import java.sql.Date;

/**
 * Prints the daily and monthly Z-out reports through EpsonLpt. Call order is a begin method, then
 * line or total calls, then the matching End method.
 */
public class MDZOut extends AbstractZOut
{

	double ColonRate=8.75;

	/**
	 * These values match the field initializers. setPort can replace them, but only before a begin
	 * method, because that is where the connection is built from them.
	 */
	public MDZOut()
	{	
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}
	
	/*
		Communications Parameters
	*/
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	/*
		Private Members
	*/
	EpsonLpt Lpt;

	/*
		METHODS
	*/
	//##JTD OVERRIDES
	//##JTD ShortName=pport
	//##JTD ParameterDescription=Puerto
	public void setPort(boolean pcommFlag, int pport, int pbaud, String pprotocol){
		// This takes effect at the next begin, since an open Lpt keeps the settings it was created
		// with.
		CommFlag = pcommFlag;
		portNum = pport;
		speed = pbaud;
	}

	int leftMargin=0;
	int NumMargin=15;
	int subsMargin=5;
	int toJump=0;
	String globalLastTicket;
	boolean monthlyZOut = false;

	public boolean printDailyZOutBegin( Date pZoutDate, String pstation,
									String pstoreID, String pstoreLegalName, String pstoreName,String pstoreCode,
									String pstoreAdd1,String pstoreAdd2,String pstoreAdd3,String pstoreTel,
									String pstoreDate,String pstoreTime,String pstorePromo,String pcorteNumber)
	{
		
		// A new printer connection is opened on every begin, and the End methods close it and set
		// Lpt to null. Every line or total call must come between a begin and its End, or it
		// throws NullPointerException.
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag, portNum, speed);
		monthlyZOut = false;

		// Saved because printDailyZOutEnd prints the store header and dates again, after this
		// method's parameters are gone.
		lstoreLegalName=pstoreLegalName;
		lstoreCode=pstoreCode;
		lstation=pstation;
		lstoreName=pstoreName;
		lZoutDate=pZoutDate;
		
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
		Lpt.pCenterString("IVA DL 296   Reg. 000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0000-000000-000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		// A null store code still takes 4 blank columns, so "Caja" stays at the same position.
		if (pstoreCode!=null)
			Lpt.pString(pstoreCode,4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + pstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// A null store name leaves the line empty, but the line break still follows so the layout
		// does not shift.
		if(pstoreName!=null)
			Lpt.pString(pstoreName,40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pString("Corte No.: " + pcorteNumber,24);
		Lpt.pCrLf();
        Lpt.use99Char();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Corte Z Diario:             Z",30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(pZoutDate,24);
		Lpt.pCrLf();
		// The time starts at column 0+15+10 = 25, and "Hora: " (6) plus an 8-wide time reaches
		// column 39, inside the 40-column line.
		Lpt.pSpace(leftMargin+NumMargin+10);
		Lpt.pString("Hora: ");
		// This prints the wall-clock time of printing, not a time taken from the Z-out date.
		Lpt.pTime(new java.util.Date(),8);
		Lpt.pCrLf();

		return true;
	}

	public boolean printMonthlyZOutBegin(Date pZoutDate, String pstation,
									String pstoreID, String pstoreLegalName, String pstoreName,String pstoreCode,
									String pstoreTaxNum,String pstoreAdd1,String pstoreAdd2,String pstoreCity,
									String pstoreState,String pstorePostCode,String pstoreOther)
	{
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
		Lpt=new EpsonLpt(CommFlag, portNum, speed);
		// printDailyZLine reads this flag. When it is true, each line is printed as a dated row of
		// the monthly report instead of the daily ticket block.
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
		Lpt.pCenterString("IVA DL 296   Reg. 000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0000-000000-000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		if (pstoreCode!=null)
			Lpt.pString(pstoreCode,4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + pstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if(pstoreName!=null)
			Lpt.pString(pstoreName,40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pCrLf();
		Lpt.use99Char();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Corte Z Mensual:            Z",30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(pZoutDate,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin+10);
		Lpt.pString("Hora: ");
		Lpt.pTime(new java.util.Date(),8);
		Lpt.pCrLf();

		return true;

	}

//##JTD NEEDLE
  //##JTD Additional = PresS S S
  //##JTD Description = Imprime las Ventas del D a,  Linea por Linea
  //##JTD Far Description = Ventas del D a

		//##JTD	 ShortName = ZoutDate
		//##JTD	 Description = Fecha de Ventas
		//##JTD	 ParameterDescription = Fecha de Ventas
		//##JTD	 TypeField = DateField

		//##JTD	 ShortName = exemptSales
		//##JTD	 Description = Ventas Exentas
		//##JTD	 ParameterDescription = Ventas Exentas
		//##JTD	 TypeField = CurrencyField

		//##JTD	 ShortName = taxedSales
		//##JTD	 Description = Ventas Gravadas
		//##JTD	 ParameterDescription = Ventas Gravadas
		//##JTD	 TypeField = CurrencyField

		//##JTD	 ShortName = tax
		//##JTD	 Description = Impuesto Ventas
		//##JTD	 ParameterDescription = Impuesto Ventas
		//##JTD	 TypeField = CurrencyField

		//##JTD	 ShortName = firstTicket
		//##JTD	 Description = Ticket Inicial
		//##JTD	 ParameterDescription = Ticket Inicial de la Revisi n
		//##JTD	 TypeField = TextField

		//##JTD	 ShortName = lastTicket
		//##JTD	 Description = Ticket Final
		//##JTD	 ParameterDescription = Ticket Final de la Revisi n
		//##JTD	 TypeField = TextField

	public boolean printDailyZLine(Date pZoutDate, double pexemptSales, double ptaxedSales,
											double ptax, String pfirstTicket, String pglobalLastTicket )
	{
		System.out.println("");
		System.out.println("printDailyZLine");

		System.out.println("ZoutDate = "+pZoutDate);
		System.out.println("exemptSales = "+pexemptSales);
		System.out.println("taxedSales = "+ptaxedSales);
		System.out.println("tax = "+ptax);
		System.out.println("firstTicket = "+pfirstTicket);
		System.out.println("lastTicket = "+pglobalLastTicket);

		if (monthlyZOut == false)
		{
			Lpt.pCrLf();
			Lpt.use99Char();
			Lpt.pSpace(leftMargin+2);
			Lpt.pString("TICKETS: ");
			Lpt.pCrLf();		
			Lpt.pSpace(leftMargin+5);
			Lpt.pString("Del No.: " + pfirstTicket, 21);
			Lpt.pCrLf();				
			Lpt.pSpace(leftMargin+5);
			Lpt.pString(" Al No.: " + pglobalLastTicket, 21);
			Lpt.pCrLf();
			Lpt.pCrLf();			
			Lpt.use99Char();
			Lpt.pSpace(leftMargin+1);
			Lpt.pString("  VENTAS TOTALES:");
		}
		else
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pDate(pZoutDate,24);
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
		Lpt.pCurrency(pexemptSales,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("    Ventas Totales: ");
		// The total is taxed + tax + exempt, so 100.00 + 13.00 + 20.00 prints 133.00.
		Lpt.pCurrency(ptaxedSales + ptax + pexemptSales,14);
		// printDailyZOutEnd prints this value and derives the next ticket number from it. It is
		// not cleared between runs, so it holds whatever the most recent printDailyZLine call
		// passed in.
		globalLastTicket=pglobalLastTicket;
		return true;
	}

//##JTD NEEDLE
  //##JTD Additional = PresS S S
  //##JTD Description = Imprime las Ventas del Mes por D as
  //##JTD Far Description = Ventas del Mes

		//##JTD	 ShortName = MZoutDate
		//##JTD	 Description = Fecha de Ventas Totales
		//##JTD	 ParameterDescription = Fecha de Ventas Totales
		//##JTD	 TypeField = DateField

		//##JTD	 ShortName = MexemptSales
		//##JTD	 Description = Ventas Exentas
		//##JTD	 ParameterDescription = Ventas Exentas
		//##JTD	 TypeField = CurrencyField

		//##JTD	 ShortName = MtaxedSales
		//##JTD	 Description = Ventas Gravadas
		//##JTD	 ParameterDescription = Ventas Gravadas
		//##JTD	 TypeField = CurrencyField

		//##JTD	 ShortName = Mtax
		//##JTD	 Description = Impuesto Ventas
		//##JTD	 ParameterDescription = Impuesto Ventas
		//##JTD	 TypeField = CurrencyField

		//##JTD	 ShortName = MfirstTicket
		//##JTD	 Description = Ticket Inicial
		//##JTD	 ParameterDescription = Ticket Inicial de la Revisi n
		//##JTD	 TypeField = TextField

		//##JTD	 ShortName = MlastTicket
		//##JTD	 Description = Ticket Final
		//##JTD	 ParameterDescription = Ticket Final de la Revisi n
		//##JTD	 TypeField = TextField

	public boolean printMonthTotal(Date pZoutDate, double pexemptSales, double ptaxedSales,
											double ptax, String pfirstTicket, String plastTicket )
	{
		System.out.println("");
		System.out.println("printMonthTotal");

		System.out.println("MZoutDate = "+pZoutDate);
		System.out.println("MexemptSales = "+pexemptSales);
		System.out.println("MtaxedSales = "+ptaxedSales);
		System.out.println("Mtax = "+ptax);
		System.out.println("MfirstTicket = "+pfirstTicket);
		System.out.println("MlastTicket = "+plastTicket);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.use99Char();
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
		Lpt.pCurrency(pexemptSales,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+subsMargin);
		Lpt.pString("    Ventas Totales: ");
		Lpt.pCurrency(ptaxedSales + ptax + pexemptSales,14);

		return true;
	}

//##JTD NEEDLE
  //##JTD Additional = PresS S S
  //##JTD Description = MonlyZOutEnd
  //##JTD Far Description = Fin Corte Z Mensual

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
		// Five blank lines feed the report past the cutter before cutPaper.
		toJump=5;
		for (int i=0;i<toJump;i++)
			Lpt.pCrLf();
		Lpt.cutPaper();
		Lpt.pCrLf();
		// After this, Lpt is null, so any further print call on this instance fails until one of
		// the begin methods opens the printer again.
		Lpt.closeIt();
		Lpt=null;
		return true;
	}



//##JTD NEEDLE
	//##JTD Additional = PresS S S
	//##JTD Description = Ventas por Tienda
	//##JTD Far Description = Imprime las ventas de la Tienda

		//##JTD	ShortName = dailyZOutDate
		//##JTD	ParameterDescription = Fecha ZOUT Diaria
		//##JTD	Description = Fecha de las Ventas
		//##JTD	TypeField = DateField

		//##JTD	ShortName = dailySalesNotex
		//##JTD	ParameterDescription = Ventas No Exentas
		//##JTD	Description = Ventas No Exentas
		//##JTD	TypeField = CurrencyField

		//##JTD	ShortName = dailySalesEx
		//##JTD	ParameterDescription = Ventas Exentas
		//##JTD	Description = Ventas Exentas
		//##JTD	TypeField = CurrencyField

	public boolean printDailyLayAways(Date dailyZOutDate,double dailySalesNotex,double dailySalesEx)
	{


		return true;
	}


	/**
	 * This needs printDailyZOutBegin first for the saved header fields, and printDailyZLine for
	 * the last ticket number.
	 */
	public boolean printDailyZOutEnd()
	{
		/*		Printing Fin Z Out			*/
		System.out.println("");
		System.out.println("printDailyZOutEnd");
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ ZZZZZZZZZ ZZZZZZZZZZZZZZ",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.use99Char();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ULTIMO NUMERO UTILIZADO",30);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+2);
		Lpt.pString("Ticket No.:     " + globalLastTicket+"      REV.",40);

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
		Lpt.pCrLf();
		Lpt.pCrLf();

		toJump=5;
		for (int i=0;i<toJump;i++)
			Lpt.pCrLf();

		// The receipt is cut before the journal section, so the Z report ends on its own paper and
		// the day-close blocks come after it.
		Lpt.cutPaper();

		/*		Printing Fin Dia		*/
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Everything from here to closeIt goes through useJournal: the day-end block and then the
		// day-start block for the following date.
		Lpt.useJournal();


		Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(lstoreLegalName,40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0000-000000-000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		if (lstoreCode!=null)
			Lpt.pString(lstoreCode,4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + lstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if(lstoreName!=null)
			Lpt.pString(lstoreName,40);
		Lpt.pCrLf();
                Lpt.use99Char();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Fin de Dia:            ",30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(lZoutDate,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin+10);
		Lpt.pString("Hora: ");
		Lpt.pTime(new java.util.Date(),8);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.use99Char();

		/*		Ultimo Numero de Ticket		*/
		Lpt.pSpace(leftMargin);
		
		Lpt.pCenterString("ULTIMO NUMERO UTILIZADO",30);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin+2);
		Lpt.pString("Ticket No.:     " + globalLastTicket+"      REV.",40);
		Lpt.pCrLf();

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%",40);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(lstoreLegalName,40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("IVA DL 296   Reg. 000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("NIT 0000-000000-000-0",40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("GIRO:FAB.DE OTROS PROD.DE VESTUARIO",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod.Tienda: ");
		if (lstoreCode!=null)
			Lpt.pString(lstoreCode,4);
		else
			Lpt.pSpace(4);
		Lpt.pString("               Caja: " + lstation,24);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if(lstoreName!=null)
			Lpt.pString(lstoreName,40);
		Lpt.pCrLf();
        Lpt.use99Char();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Inicio de Dia:         ",30);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		// next day: Z-out date plus one calendar day
		Lpt.pDate(GregorianDateMethods.addOneDay(lZoutDate),24);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.use99Char();

		/*		Primer Numero de Ticket		*/

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("PRIMER NUMERO A UTILIZAR",30);
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin+2);
		// This stays null when no ticket was recorded, and the line below then prints the text
		// "null" as the next ticket number.
		Long lnextTicket = null;
		if (globalLastTicket != null)
		{
			// The last ticket must be all digits, or the Long constructor throws
			// NumberFormatException and the closing block is never printed; leading zeros are
			// dropped, so "000123" gives 124.
			long nextTicket = new Long(globalLastTicket).longValue()+1;
			lnextTicket = new Long(nextTicket);
                }

		Lpt.pString("Ticket No.:     " + lnextTicket+"      REV.",40);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%",40);
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.closeIt();
		Lpt=null;
		return true;
	}

        String lstoreLegalName,lstoreCode,lstation,lstoreName;
        Date lZoutDate;
  
}
