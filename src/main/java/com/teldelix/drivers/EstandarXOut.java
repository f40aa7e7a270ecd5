/*
 * Prints an X cut report, an interim cash summary, to an EpsonLpt printer. printXOutBegin opens a
 * fresh printer handle and prints the banner, store, register and cut number. printInvoiceTypeLine
 * prints the ticket range and the sales totals with and without VAT. The pay-type methods and the
 * two line-end methods write only to standard output, never to the printer. printXOutEnd prints
 * the difference amount and the closing banner, feeds paper and closes the handle, so it must come
 * last and printXOutBegin must come first.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class EstandarXOut extends AbstractXOut
{
    public EstandarXOut()
    {
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    boolean	CommFlag = false;
    int		portNum = 1;
    int		speed = 9600;
    EpsonLpt Lpt;

    /**
     * The new settings take effect only when printXOutBegin next creates the printer handle.
     */
    public	void		setPort(boolean cFlag, int pNum, int sp, String prFile) {
        CommFlag = cFlag;
        portNum = pNum;
        speed	= sp;
    }

    int	leftMargin	= 0;
    int NumMargin	= 15;
    int subsMargin = 5;
    int toJump = 0;
    double	ColonRate=8.75;

    String	lstoreLegalName, lstoreCode,lstation,lstoreName;
    Date	lZoutDate;

    public	boolean printXOutBegin
            (	String		clientStoreID,				String		clientStoreName,	String		StoreLegalName,
                String		StoreNameLine,				String		StoreCode,		String		TerminalTitle1,
                String		TerminalTitle2,				String		TerminalTitle3,		String		TerminalTitle4,
                String		TerminalTitle5,				String		TerminalTitle6,		String		TerminalTitle7,
                String		cutNumber,					boolean		cutOptional,		Date		openHour,
                Date		lastDebugShowTime,			boolean		zoutRequired,		Time		fromHour,
                Time		toHour,						boolean		newOpenCash,		String		userTitle,
                String		employeeNumberTitle3,		boolean		isSupervisor,		String		currentUserEmpNo,
                String		currentUserEmpName,			boolean		reprint,			String		superUserEmpNo
            ) {
        // Closes a handle left open by a report that never reached printXOutEnd.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        lstoreLegalName		= StoreLegalName;
        lstoreCode			= StoreCode;
        lstation			= clientStoreID;
        lstoreName			= StoreNameLine;

        //1st Line title
        Lpt.pCrLf();	Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
        Lpt.pCrLf();	Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(StoreLegalName, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(TerminalTitle2, 40);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(TerminalTitle3, 40);

        Lpt.pCrLf();	Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pString("Cod.Tienda: ");
        // A null store code prints four spaces instead, so the register number stays in the same
        // column.
        if(StoreCode != null)
            Lpt.pString(StoreCode, 4);
        else
            Lpt.pSpace(4);

        // The leading spaces are part of the 24-character field, which leaves only a few
        // characters for the register number.
        Lpt.pString("               Caja: " + lstation, 24);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if(StoreNameLine != null)
            Lpt.pString(StoreNameLine, 40);

        Lpt.pCrLf();		Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pString("Corte No.: ", 24);
        Lpt.pString(cutNumber, 6);

        Lpt.pCrLf();	Lpt.pSpace(leftMargin);
        Lpt.pString("Corte X:             X", 30);
        Lpt.pCrLf();
        return true;
    }

    public	boolean printInvoiceTypeLine(String invoiceType_Id, int invoiceType, String invoiceNumBegin, String invoiceNumEnd, double totalWithoutTax, double totalDiscountWithTax) {
        // Throws NullPointerException unless printXOutBegin has opened the printer and
        // printXOutEnd has not yet closed it.
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + 2);

        Lpt.pString("TICKETS: ");

        // With no sales, both ends of the range show "No Hubo Venta" instead of a ticket number.
        if(invoiceNumBegin == null)
            invoiceNumBegin = new String("No Hubo Venta");

        Lpt.pCrLf();	Lpt.pSpace(leftMargin + 5);
        Lpt.pString("Del No.: " + invoiceNumBegin, 21);

        if(invoiceNumEnd == null)
            invoiceNumEnd = new String("No Hubo Venta");

        Lpt.pCrLf();	Lpt.pSpace(leftMargin + 5);
        Lpt.pString(" Al No.: " + invoiceNumEnd, 21);

        Lpt.pCrLf();	Lpt.pCrLf();	Lpt.pSpace(leftMargin + 1);
        Lpt.pString("  VENTAS TOTALES:");
        Lpt.pCrLf();	Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas sin IVA: ");
        Lpt.pCurrency(totalWithoutTax	, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("    Ventas Con IVA: ");
        Lpt.pCurrency(totalDiscountWithTax, 14);

        return true;
    }

    /**
     * Writes only to the console; nothing goes to the printer.
     */
    public	boolean printInvoiceTypeLineEnd() {
        System.out.println("InvoiceTypeLineEnd");
        System.out.println("");
        return true;
    }

    /**
     * These values are written to the console only and never appear on the printed report.
     */
    public boolean printPayTypeLine(String payType,int numPayType, double totalPayType) {
        System.out.println ("payType = "+payType);
        System.out.println ("payCount = "+numPayType);
        System.out.println ("total = "+totalPayType);
        return true;
    }

    public	boolean printPayTypeLineEnd() {
        System.out.println ("printPayTypeLineEnd");
        System.out.println ("");
        return true;
    }

    /**
     * collectedPartialTotal is accepted but not written anywhere.
     */
    public boolean printPayTypeCurrencyLine(
            String collected_technology_id,String currency_id,int paycount,double collectedTotal,double collectedPartialTotal) {
        System.out.println ("payType = "+collected_technology_id);
        System.out.println ("payTypeCurrency = "+currency_id);
        System.out.println ("payCount = "+paycount);
        System.out.println ("total = "+collectedTotal);
        return true;
    }

    public	boolean printPayTypeCurrencyLineEnd() {
        System.out.println ("printPayTypeCurrencyLineEnd");
        System.out.println ("");
        return true;
    }

    public	boolean printXOutEnd(double abs) {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Diferencia entre venta y caja: ");
        // The value is printed as passed, so a negative difference prints with its sign.
        Lpt.pCurrency(abs, 14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
        Lpt.pCrLf();
        // Seven line feeds plus one more give eight before closing.
        toJump = 7;
        for(int i=0; i<toJump; i++)		Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.closeIt();
        // Setting Lpt to null means the next report must start with printXOutBegin.
        Lpt = null;
        return true;
    }
}
