package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Prints an X cut report. printXOutBegin opens the device and printXOutEnd closes it, so
 * printInvoiceTypeLine works only between the two.
 */
public class AccesoriosXOut extends AbstractXOut {
    public AccesoriosXOut(){}
    boolean CommFlag = false; 	//  True = COM false =  LPT
    int portNum = 1;			//  number of Printer port
    int speed = 9600;
    EpsonLpt Lpt;

    /**
     * Read when printXOutBegin opens the device. printerName is not stored.
     */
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
	// One device per report, released in printXOutEnd.
	Lpt = new com.qualavan.util.EpsonLpt(CommFlag, portNum, speed);
	lstoreLegalName = storeLegalName;
	lstoreCode = storeCode;
        // ServerDateTime is the value printed after "Caja:" in the header.
        lstation = ServerDateTime;
        lstoreName = storeName;

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pCenterString(storeLegalName,40);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pCenterString(merchantName1,40);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pCenterString(merchantName2,40);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pString("Cod.Tienda: ");

        // Four spaces stand in for a missing code so the text after it keeps its column.
        if(lstoreCode!= null)
        {
            ((PrintLpt)Lpt).pString(lstoreCode,4);
        }else
            ((PrintLpt)Lpt).pSpace(4);

   	((PrintLpt)Lpt).pString("               Caja: "+ServerDateTime, 24);
   	((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin );
        // With no store name the line stays empty, but the line break still follows, so later
        // lines keep their position.
        if(lstoreName != null)
            ((PrintLpt)Lpt).pString(lstoreName, 40);

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+this.NumMargin);
  	((PrintLpt)Lpt).pString("Corte No.: ", 24);
        ((PrintLpt)Lpt).pString(movementNumber, 6);

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin);
    	((PrintLpt)Lpt).pString("Corte X:             X", 30);
      	((PrintLpt)Lpt).pCrLf();
        return true;
    }

    public boolean printInvoiceTypeLine(String invoiceType, int ticketTotal,
            String ticketLastNumber, String ticketFirstNumber,
            double merchTotal, double totalTax)
    {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+2);
        ((PrintLpt)Lpt).pString("TICKETS: ");
        // A null number prints as a placeholder text instead of "null" from string concatenation.
        if(ticketLastNumber == null)
           ticketLastNumber = new String("No Hubo Venta");
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+5);
        ((PrintLpt)Lpt).pString("Del No.: "+ticketLastNumber, 21);
        if(ticketFirstNumber == null)
           ticketFirstNumber = new String("No Hubo Venta");
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+5);
        ((PrintLpt)Lpt).pString(" Al No.: "+ticketFirstNumber, 21);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin+1);
  	((PrintLpt)Lpt).pString("  VENTAS TOTALES:");

      	((PrintLpt)Lpt).pCrLf();
      	((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+this.subsMargin);
      	((PrintLpt)Lpt).pString("    Ventas sin IVA: ");
      	((PrintLpt)Lpt).pCurrency(merchTotal,14);
     	((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+this.subsMargin);
      	((PrintLpt)Lpt).pString("    Ventas Con IVA: ");
        ((PrintLpt)Lpt).pCurrency(totalTax,14);
        return true;
    }

    /**
     * This method and the pay type methods below write only to standard output. Nothing from them
     * reaches the printer.
     */
    public boolean printInvoiceTypeLineEnd()
    {
        System.out.println("InvoiceTypeLineEnd");
        System.out.println("");
        return true;
    }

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

    public boolean printXOutEnd(double totalDifference)
    {

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin+this.subsMargin);
        ((PrintLpt)Lpt).pString("Diferencia entre venta y caja: ");
        ((PrintLpt)Lpt).pCurrency(totalDifference,14);
      	((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin);
  	((PrintLpt)Lpt).pCenterString("XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40);	
      	((PrintLpt)Lpt).pCrLf();

        // Seven feeds plus the one below advance eight lines before the device closes.
        toJump = 7;

        for (int i = 0 ; i < toJump ; i++)
             ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pCrLf(); 			// Carriage Return + Line Feed
        ((PrintLpt)Lpt).closeIt();			// Close device.
        // After this, any print call needs a new printXOutBegin.
        Lpt = null;
        return true;
    }

}
