/*
 * Prints sales-closing reports, daily or monthly, on a receipt printer driven through EpsonLpt.
 * Each report is a sequence of calls on one open printer: a begin method opens a fresh EpsonLpt
 * from the stored port settings and prints the header, then printDailyZLine, printMonthTotal and
 * printDailyLayAways add sections, and a matching end method prints the closing banner, feeds
 * paper and closes the printer. The monthlyZOut flag set by the begin methods decides how
 * printDailyZLine lays out each entry. Section and end methods dereference Lpt directly, so
 * calling them before a begin method, or after an end method has nulled Lpt, throws
 * NullPointerException.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class ObsessionZOut extends AbstractZOut
{

/**
 * Field initializers run before this body, so these assignments leave the same defaults already
 * declared on the fields.
 */
public ObsessionZOut()
{
   CommFlag = false;
   portNum  = 1;
   speed    = 9600;
}


double ColonRate = 8.75;
boolean CommFlag = false;
int portNum = 1;
int speed = 9600;


/**
 * The new settings take effect only when the next begin method builds a new EpsonLpt; a printer
 * that is already open keeps its old port and speed. portLocked is not read here.
 */
public void setPort(boolean CF, int portnum, int portspeed, String portLocked)
{

   CommFlag = CF;
   portNum  = portnum;
   speed    = portspeed;
}

/**
 * Column offsets in spaces: leftMargin starts every line, subsMargin adds indent for amount rows
 * (column 0+5=5), and NumMargin adds indent for number and time lines (the time line starts at
 * 0+15+10=25).
 */
int leftMargin=0;
int NumMargin = 15;
int subsMargin = 5;

/**
 * toJump is the count of blank feeds set by the end methods, and globalLastTicket keeps the last
 * ticket passed to the most recent printDailyZLine call.
 */
int toJump=0;
String globalLastTicket=null;
boolean monthlyZOut = false;

 /**
  * Header values saved by printDailyZOutBegin; printMonthlyZOutBegin does not overwrite them.
  */
 String lstoreLegalName;
 String lstoreCode;
 String lstation;
 String lstoreName;
 java.sql.Date lZoutDate;

 EpsonLpt Lpt;

public boolean printDailyZOutBegin(Date ZoutDate, String pstation, String pstoreID, String pstoreLegalName,
                                String pstoreName, String pstoreCode, String pstoreTaxNum, String pstoreAdd1,
                                String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode,
                                String pstoreOther, String zoutNumber)
{

   // Closing any printer left open by an earlier begin without an end keeps two EpsonLpt instances
   // from holding the port at once.
   if (Lpt != null) Lpt.closeIt();
   Lpt = new EpsonLpt(CommFlag, portNum, speed);
   // Reset so that daily lines print the ticket range block rather than a date line.
   monthlyZOut = false;
	lstoreLegalName = pstoreLegalName;
	lstoreCode = pstoreCode;
	lstation = pstation;
	lstoreName = pstoreName;
	lZoutDate = ZoutDate;

	Lpt.pCrLf();Lpt.pCrLf();

   Lpt.pSpace(leftMargin);
	Lpt.pCenterString("ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ",40);
   Lpt.pCrLf();Lpt.pCrLf();

   Lpt.pSpace(leftMargin);
   Lpt.pCenterString(pstoreLegalName, 40);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pCenterString(pstoreAdd1, 40);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pCenterString(pstoreAdd2, 40);
   Lpt.pCrLf();Lpt.pCrLf();

   Lpt.pSpace(leftMargin);
   // A null store code is replaced by four spaces so the Caja text that follows stays in the same
   // column.
   Lpt.pString("Cod.Tienda: "); 
   if (pstoreCode != null) 
	   Lpt.pString(pstoreCode,4);
   else 
	   Lpt.pSpace(4);
   Lpt.pString("               Caja: "+ pstation,24);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   // When the store name is null only the line break is printed, leaving a blank line.
   if (pstoreName != null) Lpt.pString(pstoreName,40);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + NumMargin);
   Lpt.pString("Corte No.: ",24); 
   Lpt.pString(zoutNumber,6);


   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pString("Corte Z Diario:             Z",30);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pDate(ZoutDate,24);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + NumMargin + 10);
   // The time printed is the current clock, not the time part of ZoutDate.
   Lpt.pString("Hora: "); Lpt.pTime(new java.util.Date(),8);Lpt.pCrLf();

   return true;
}

public boolean printMonthlyZOutBegin(Date ZoutDate, String pstation, String pstoreID, String pstoreLegalName,
                                String pstoreName, String pstoreCode, String pstoreTaxNum, String pstoreAdd1,
                                String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode,
                                String pstoreOther)
{
	// 1. ZoutDate
	// 2. pstation
 	// 3. pstoreID  <----NO SE IMPRIME
	// 4. pstoreLegalName
	// 5. pstoreName
	// 6. pstoreCode
	// 7. pstoreTaxNum    <----NO SE IMPRIME
	// 8. pstoreAdd1
	// 9. pstoreAdd2
	// 10. pstoreCity      <----NO SE IMPRIME
	// 11. pstoreState     <----NO SE IMPRIME
	// 12. pstorePostCode  <----NO SE IMPRIME
	// 13. pstoreOther     <----NO SE IMPRIME


   System.out.println("");
   // Every argument is echoed to standard output, including the ones the printout leaves out.
   System.out.println("printMonthlyZOutBegin");
   System.out.println("ZoutDate = "+ ZoutDate);
   System.out.println("pstation = "+ pstation);
   System.out.println("pstoreID = "+ pstoreID);
   System.out.println("pstoreLegalName = "+ pstoreLegalName);
   System.out.println("pstoreName = "+ pstoreName);
   System.out.println("pstoreCode = "+ pstoreCode);
   System.out.println("pstoreTaxNum = "+ pstoreTaxNum);
   System.out.println("pstoreAdd1 = "+ pstoreAdd1);
   System.out.println("pstoreAdd2 = "+ pstoreAdd2);
   System.out.println("pstoreCity = "+ pstoreCity);
   System.out.println("pstoreState = "+ pstoreState);
   System.out.println("pstorePostCode = "+ pstorePostCode);
   System.out.println("pstoreOther = "+ pstoreOther);

   System.out.println("Nueva Version.");

   if (Lpt != null) Lpt.closeIt();
   Lpt = new EpsonLpt(CommFlag, portNum, speed);
	// Until the next daily begin call, printDailyZLine prints a date line per entry instead of the
	// ticket range block.
	monthlyZOut = true;

	Lpt.pCrLf();Lpt.pCrLf();

   Lpt.pSpace(leftMargin);
	Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
   Lpt.pCrLf();Lpt.pCrLf();

   Lpt.pSpace(leftMargin);
   Lpt.pCenterString(pstoreLegalName, 40);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pCenterString(pstoreAdd1, 40);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pCenterString(pstoreAdd2, 40);
   Lpt.pCrLf();Lpt.pCrLf();

   Lpt.pSpace(leftMargin);
   Lpt.pString("Cod.Tienda: "); 
   if (pstoreCode != null) 
       Lpt.pString(pstoreCode,4);
   else 
	   Lpt.pSpace(4);
   Lpt.pString("               Caja: "+ pstation,24);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   if (pstoreName != null) Lpt.pString(pstoreName,40);
   Lpt.pCrLf();
   // The monthly header has no report number, so this indent is followed directly by the line
   // break.
   Lpt.pSpace(leftMargin + NumMargin);

   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pString("Corte Z Mensual:            Z",30);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
   Lpt.pDate(ZoutDate,24);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + NumMargin + 10);
   Lpt.pString("Hora: "); Lpt.pTime(new java.util.Date(),8);Lpt.pCrLf();

   return true;
}

public boolean printDailyZLine(Date ZoutDate, double exemptSales, double taxedSales, double tax, String firstTicket,
            String lastTicket)
{
	// 1. ZoutDate
	// 2. exemptSales
	// 3. taxedSales
	// 4. tax
	// 5. firstTicket
	// 6. lastTicket

	if (!monthlyZOut)
	{
		// Daily layout: the ticket range is printed first, then the sales rows follow under a
		// totals heading.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 2);
		Lpt.pString("TICKETS: ");
		// A null ticket means the day had no sales and is printed as the text "No Hubo Venta".
		if (firstTicket == null) firstTicket = new String("No Hubo Venta");
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 5);
		Lpt.pString("Del No.: "+ firstTicket,21);
		if (lastTicket == null) lastTicket = new String("No Hubo Venta");
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 5);
		Lpt.pString(" Al No.: "+ lastTicket,21);			
		Lpt.pCrLf();Lpt.pCrLf();
		Lpt.pSpace(leftMargin + 1);
		Lpt.pString("  VENTAS TOTALES:");
	}else{
		// Monthly layout: each entry is headed only by its date, with no ticket range.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pDate(ZoutDate,24);
	}

   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString(" G=Ventas Gravadas: ");   Lpt.pCurrency(taxedSales,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("      Impuesto IVA: ");   Lpt.pCurrency(tax,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("  E=Ventas Exentas: ");   Lpt.pCurrency(exemptSales,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   // The total is the sum of the three amounts; for example taxed 100, tax 13 and exempt 20 print
   // 133.
   Lpt.pString("    Ventas Totales: ");   Lpt.pCurrency(taxedSales + tax + exemptSales,14);

	// In daily mode this stores the substituted text when lastTicket was null, while in monthly
	// mode the raw argument, possibly null, is stored.
	globalLastTicket = lastTicket;

	return true;
}

/**
 * Prints the grand totals block under the monthly entries; the date and ticket arguments are only
 * echoed to standard output.
 */
public boolean printMonthTotal(Date MZoutDate, double MexemptSales, double MtaxedSales, double Mtax, String MfirstTicket,
            String MlastTicket)
{
	// 1. ZoutDate  <----NO SE IMPRIME
	// 2. exemptSales
	// 3. taxedSales
	// 4. tax
	// 5. firstTicket
	// 6. lastTicket

   System.out.println("");
   System.out.println("printMonthTotal");
   System.out.println("MZoutDate = "+ MZoutDate);
   System.out.println("MexemptSales = "+ MexemptSales);
   System.out.println("MtaxedSales = "+ MtaxedSales);
   System.out.println("Mtax = "+ Mtax);
   System.out.println("MfirstTicket = "+ MfirstTicket);
   System.out.println("MlastTicket = "+ MlastTicket);

   Lpt.pCrLf();Lpt.pCrLf();
   Lpt.pSpace(leftMargin + 1);
   Lpt.pString("  VENTAS TOTALES:");
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("   Ventas Gravadas: ");   Lpt.pCurrency(MtaxedSales,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("      Impuesto IVA: ");   Lpt.pCurrency(Mtax,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("    Ventas Exentas: ");   Lpt.pCurrency(MexemptSales,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("    Ventas Totales: ");   Lpt.pCurrency(MtaxedSales + Mtax + MexemptSales,14);
	return true;
}

public boolean printDailyLayAways(Date Ldate, double sales, double advances)
{
   Lpt.pCrLf();Lpt.pCrLf();
   Lpt.pSpace(leftMargin + 1);
   Lpt.pString("  PAGOS ANTICIPOS");
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("      Total Ventas: ");   Lpt.pCurrency(sales,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   // Advances are printed negated and subtracted; for example sales 500 and advances 200 print
   // -200 and a combined 300.
   Lpt.pString("         Anticipos: ");   Lpt.pCurrency(advances * -1,14);
   Lpt.pCrLf();
   Lpt.pSpace(leftMargin + subsMargin);
   Lpt.pString("Ventas + Anticipos: ");   Lpt.pCurrency(sales + advances * -1,14);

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

   // After the banner, seven feeds plus the one below give eight line breaks.
   toJump = 7;
   for (int l = 0; l < toJump; l++) Lpt.pCrLf();

   Lpt.pCrLf();

   // Lpt is nulled after closing so the next begin method opens a new printer.
   Lpt.closeIt();
   Lpt = null;

   return true;
}

/**
 * Same as printDailyZOutEnd except for the M banner and one extra line break after it.
 */
public boolean printMonthlyZOutEnd()
{
   System.out.println("");
   System.out.println("printMonthlyZOutEnd");

   Lpt.pCrLf();
   Lpt.pSpace(leftMargin);
	Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
   Lpt.pCrLf();Lpt.pCrLf();

   toJump = 7;
   for (int l = 0; l < toJump; l++) Lpt.pCrLf();

   Lpt.pCrLf();

   Lpt.closeIt();
   Lpt = null;

   return true;
}

}
