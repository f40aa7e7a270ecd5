/*
 * Prints an X-cut (intermediate till report) on a serial or parallel printer. printXOutBegin opens
 * the shared printer object Lpt, stores some store details and prints the heading block.
 * printInvoiceTypeLine prints the ticket range and the sales totals. printXOutEnd prints the
 * difference line, feeds the paper and closes the device. The invoice-type-end and pay-type
 * methods write only to standard output and never touch the printer, so they work even when no
 * device is open.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class AccesoriosXOut extends AbstractXOut {
    public AccesoriosXOut(){}
    boolean CommFlag = false; 	//  True = COM false =  LPT
    int portNum = 1;			//  number of Printer port
    int speed = 9600;
    /**
     * Valid only from printXOutBegin until printXOutEnd, which sets it back to null;
     * printInvoiceTypeLine and printXOutEnd need it open.
     */
    EpsonLpt Lpt;

    public void setPort(boolean CommFlag, int portNum , int speed ,String printerName)
    {
      this.CommFlag = CommFlag;
      this.portNum = portNum;
      this.speed = speed;
    }

    int leftMargin = 0;
    int NumMargin = 15;
    int subsMargin = 5;
    int toJump = 0;
    /**
     * Copies of printXOutBegin arguments kept on the object; lstation holds the ServerDateTime
     * value.
     */
    String lstoreLegalName;
    String lstoreCode;
    String lstoreName;
    String lstation;
    java.sql.Date lZoutDate;

    public boolean printXOutBegin(String ServerDateTime,String cashierName, String storeLegalName,
            String storeName, String storeCode, String Temp1, String merchantName1, String merchantName2,
            String merchantVat, String Temp2, String Temp3, String Temp4, String movementNumber,
            boolean ZoutHasBeenBatched, java.sql.Date reportBeginDate, java.sql.Date Date1,
            boolean isUSAStore, java.sql.Time openTime, java.sql.Time closeTime,
            boolean theZRange, String Temp5, String Temp6,
            boolean GoShowSomeTotals, String Temp7, String Temp8,
            boolean CorteNormal, String Temp9)
    {
	// A new device is opened on each call without closing any earlier one, so each printXOutBegin
	// must be matched by a printXOutEnd.
	Lpt = new com.qualavan.util.EpsonLpt(CommFlag, portNum, speed);
	lstoreLegalName = storeLegalName;
	lstoreCode = storeCode;
        lstation = ServerDateTime;
        lstoreName = storeName;

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin);
        Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin);
        Lpt.pCenterString(storeLegalName,40);
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin);
        Lpt.pCenterString(merchantName1,40);
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin);
        Lpt.pCenterString(merchantName2,40);
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin);
        Lpt.pString("Cod.Tienda: ");

        // A null store code still takes up 4 spaces so the rest of the row keeps its column.
        if(lstoreCode!= null)
        {
            Lpt.pString(lstoreCode,4);
        }else
            Lpt.pSpace(4);

   	Lpt.pString("               Caja: "+ServerDateTime, 24);
   	Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin );
        // When the store name is null, nothing prints on this row, leaving it blank.
        if(lstoreName != null)
            Lpt.pString(lstoreName, 40);

        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+this.NumMargin);
  	Lpt.pString("Corte No.: ", 24);
        Lpt.pString(movementNumber, 6);

        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin);
    	Lpt.pString("Corte X:             X", 30);
      	Lpt.pCrLf();
        return true;
    }

    public boolean printInvoiceTypeLine(String invoiceType, int ticketTotal,
            String ticketLastNumber, String ticketFirstNumber,
            double merchTotal, double totalTax)
    {
        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+2);
        Lpt.pString("TICKETS: ");
        // A missing ticket number is replaced by a fixed text, so an X-cut with no sales still
        // prints both lines. Note that the last number prints under the "Del" label and the first
        // number under "Al".
        if(ticketLastNumber == null)
           ticketLastNumber = new String("No Hubo Venta");
        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+5);
        Lpt.pString("Del No.: "+ticketLastNumber, 21);
        if(ticketFirstNumber == null)
           ticketFirstNumber = new String("No Hubo Venta");
        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+5);
        Lpt.pString(" Al No.: "+ticketFirstNumber, 21);
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin+1);
  	Lpt.pString("  VENTAS TOTALES:");

      	Lpt.pCrLf();
      	Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+this.subsMargin);
      	Lpt.pString("    Ventas sin IVA: ");
      	// merchTotal prints under the without-VAT label and totalTax under the with-VAT label,
      	// each right-aligned in 14 columns.
      	Lpt.pCurrency(merchTotal,14);
     	Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+this.subsMargin);
      	Lpt.pString("    Ventas Con IVA: ");
        Lpt.pCurrency(totalTax,14);
        return true;
    }

    /**
     * Writes only to the console; the printed report gets nothing at this point.
     */
    public boolean printInvoiceTypeLineEnd()
    {
        System.out.println("InvoiceTypeLineEnd");
        System.out.println("");
        return true;
    }

    /**
     * Pay-type totals reach standard output only and are not printed on the report.
     */
    public boolean printPayTypeLine(String paytype, int payCount, double total )
    {
        System.out.println("payType = " + paytype);
        System.out.println("payCount = " + payCount);
        System.out.println("total = " + total);
        return true;
    }

    public boolean printPayTypeLineEnd()
    {
        System.out.println("printPayTypeLineEnd");
        System.out.println("");
        return true;
    }

    /**
     * totalDollars is accepted, but only totalLocal is written out.
     */
    public boolean printPayTypeCurrencyLine(String paytype,
											String currency,
											int countPayments,
											double totalLocal,
											double totalDollars)
    {
        System.out.println("payType = " + paytype);
        System.out.println("payTypeCurrency = " + currency);
        System.out.println("payCount = " + countPayments);
        System.out.println("total = " + totalLocal);
        return true;
    }

    public boolean printPayTypeCurrencyLineEnd()
    {
        System.out.println("printPayTypeCurrencyLineEnd");
        System.out.println("");
        return true;
    }

    /**
     * Must be the last call, after printXOutBegin, because it closes the device and sets Lpt to
     * null.
     */
    public boolean printXOutEnd(double totalDifference)
    {

        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin+this.subsMargin);
        Lpt.pString("Diferencia entre venta y caja: ");
        Lpt.pCurrency(totalDifference,14);
      	Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin);
  	Lpt.pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);	
      	Lpt.pCrLf();

        // Seven blank lines plus the final one advance the paper so the whole report clears the
        // cutter.
        toJump = 7;

        for (int i = 0 ; i < toJump ; i++)
             Lpt.pCrLf();

        Lpt.pCrLf(); 			// Carriage Return + Line Feed
        Lpt.closeIt();			// Close device.
        Lpt = null;
        return true;
    }

}
