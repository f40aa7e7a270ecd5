package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;

/**
 * Prints a merchandise return receipt on an Epson printer. Call printHeader, then printDetail once
 * per item, then printFooter. The device exists only between printHeader and printFooter, so any
 * other order reaches a null Lpt.
 */
public class AccesoriosReturnReceipt extends AbstractPrintReceipt
{
    public AccesoriosReturnReceipt(){}
    boolean CommFlag = false;         //  True = COM false =  LPT
    int portNum = 1;                  //  number of Printer port
    int speed = 9600;
    EpsonLpt Lpt;

    /**
     * These values are read only when printHeader opens the device, so a change made mid-receipt
     * applies to the next receipt. printerName is not stored.
     */
    public void setPort(boolean CommFlag, int portNum , int speed, String printerName)
    {
      this.CommFlag = CommFlag;
      this.portNum = portNum;
      this.speed = speed;
    }

    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;

    double receiptExtPriceTotal = 0.0;
    double receiptExtCostTotal = 0.0;
    double receiptExtVatTotal = 0.0;
    double extPriceNum;

    public boolean printHeader(String ServerDateTime, String Register, String TicketNo, java.sql.Date tenderDate, int isUsaStore,
                               String drawerID, String storeAddress2, String storeName,
                               String cashierName, String storeAddress4, String storeCountry,
                               String storeMailingName1, String storeCity, String storeMunicipality,
                               String storeState, String storeZip, String storeMailingName2,
                               String mgrID, String storePhone1, String storePhone2,
                               String storeRfc, String invoiceNumber, java.sql.Date invoiceDate,
                               String displayOneCode, String countySalesTax, String storeLegalName,
                               String ShiftNumber, String Temp1, String Temp2, String Temp3,
                               String supplier)
    {
        // The running totals restart here so each receipt sums only its own detail lines.
        receiptExtPriceTotal = 0.0;
        receiptExtCostTotal = 0.0;
        receiptExtVatTotal = 0.0;
        // A new device is opened for each receipt. printFooter closes it and clears the reference.
        if (Lpt != null)
            ((PrintLpt)Lpt).closeIt();
        Lpt = new com.qualavan.util.EpsonLpt(CommFlag, portNum, speed);

        this.leftMargin = 0;
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        // With leftMargin 0, the date field runs 15 spaces plus 24 columns, which ends at the
        // 39-column width.
        NumMargin = 15;

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pCenterString("Ejemplo",39);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pCenterString("Comercial Ejemplo, S.A. de C.V.",39);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pCenterString("Calle Ficticia 123",39);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pCenterString("Col. Ejemplo 00000 Mexico, D.F. ",39);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pCenterString("XAXX-010101-000",39);

        // storeAddress4 must not be null. Text over 39 columns wraps once: a 50-character value
        // prints as 39 characters, then 11 on the next line. The second part is not split again.
        if (storeAddress4.length() > 0)
        {
            ((PrintLpt)Lpt).pCrLf();
            ((PrintLpt)Lpt).pSpace(leftMargin);

            if (storeAddress4.length() > 39)
            {
              ((PrintLpt)Lpt).pCenterString(storeAddress4.substring(0,39),39);
              ((PrintLpt)Lpt).pCrLf();
              ((PrintLpt)Lpt).pSpace(leftMargin);
              ((PrintLpt)Lpt).pCenterString(storeAddress4.substring(39),39);
            }else
                ((PrintLpt)Lpt).pCenterString(storeAddress4,39);
        }

        if (storeAddress2.length() > 0)
        {
            ((PrintLpt)Lpt).pCrLf();
            ((PrintLpt)Lpt).pSpace(leftMargin);

            if (storeAddress2.length() > 39)
            {
              ((PrintLpt)Lpt).pCenterString(storeAddress2.substring(0,39),39);
              ((PrintLpt)Lpt).pCrLf();
              ((PrintLpt)Lpt).pSpace(leftMargin);
              ((PrintLpt)Lpt).pCenterString(storeAddress2.substring(39),39);
            }else
                ((PrintLpt)Lpt).pCenterString(storeAddress2,39);
        }

        if (storeMailingName1.length() > 0)
        {
            ((PrintLpt)Lpt).pCrLf();
            ((PrintLpt)Lpt).pSpace(leftMargin);

            if (storeMailingName1.length() > 39)
            {
                ((PrintLpt)Lpt).pCenterString(storeMailingName1.substring(0,39),39);
                ((PrintLpt)Lpt).pCrLf();
                ((PrintLpt)Lpt).pSpace(leftMargin);
                ((PrintLpt)Lpt).pCenterString(storeMailingName1.substring(39),39);
            }else{
                ((PrintLpt)Lpt).pCenterString(storeMailingName1,39);
            }
        }

         // A city of 0 or 1 characters is skipped, while the other optional lines skip only empty
         // values.
         if (storeCity.length() > 1)
         {
            ((PrintLpt)Lpt).pCrLf();
            ((PrintLpt)Lpt).pSpace(leftMargin);
            if (storeCity.length() > 39)
            {
              ((PrintLpt)Lpt).pCenterString(storeCity.substring(0,39),39);
              ((PrintLpt)Lpt).pCrLf();
              ((PrintLpt)Lpt).pSpace(leftMargin);
              ((PrintLpt)Lpt).pCenterString(storeCity.substring(39),39);
            }else
                ((PrintLpt)Lpt).pCenterString(storeCity,39);
        }

       // A null part prints as "null" through string concatenation.
       String tmpStr = new String(storeMunicipality +" "+storeState +" C.P. "+ storeZip);
       ((PrintLpt)Lpt).pCrLf();
       ((PrintLpt)Lpt).pSpace(leftMargin);
       ((PrintLpt)Lpt).pCenterString(tmpStr,39);

       ((PrintLpt)Lpt).pCrLf();
       ((PrintLpt)Lpt).pSpace(leftMargin);
       ((PrintLpt)Lpt).pCenterString(storeCountry,39);
       ((PrintLpt)Lpt).pCrLf();

       ((PrintLpt)Lpt).pCenterString("Tel. "+storePhone1,39);
       ((PrintLpt)Lpt).pCrLf();
       ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(leftMargin+NumMargin);
        ((PrintLpt)Lpt).pDate(tenderDate, 24);    // fechas a la derecha
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pCenterString("DEVOLUCION DE MERCANCIA", 39);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pString("Tienda: "+storeName, 19);
        ((PrintLpt)Lpt).pString("Ticket: "+TicketNo, 20);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pString("Prove.: "+supplier, 29);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pString("Factu.: "+invoiceNumber, 29);
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pString("Emp.: "+cashierName, 32);
        // The copy banner covers one receipt only, because printFooter resets copyFlag.
        if (this.copyFlag)
        {
          ((PrintLpt)Lpt).pCrLf();
          ((PrintLpt)Lpt).pCenterString("**** -> C O P I A <- ****", 39);
        }

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pString("CANT",4);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString("ARTICULO",12);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString("PRECIO",10);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString("IMPORTE",12);
        return true;
    }

    public boolean printDetail(String qty, String sku, String size, String desc,
                               String color, String barCode, String upc, String cost,
                               double extPrice, double vatRate, double unitPrice, double taxRate,
                               double extCost, String reason, String description1)
    {
        double extCostNum = 0.0;
        // qty must parse as an int. Otherwise NumberFormatException is thrown before anything for
        // this item is printed or added to the totals.
        new Integer(qty).intValue();

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pString(qty,4);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString(desc,12);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pCurrency(unitPrice,10);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pCurrency(extCost,10);

        // Both totals grow from extCost. For example, extCost 100.0 with taxRate 0.16 adds 100.0
        // to the subtotal and 16.0 to IVA, so the printed total grows by 116.0. taxRate must
        // therefore be a fraction, not a percentage.
        receiptExtCostTotal += extCost;
        receiptExtVatTotal += extCost * taxRate;

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(5);
        ((PrintLpt)Lpt).pString(sku,7);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString(barCode,14);
        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString(upc,10);
        return true;
    }

   /**
    * The amounts printed come from the fields accumulated by printDetail since printHeader. The
    * amount arguments and copyText are not printed.
    */
   public boolean printFooter(double returnTotal, double extCostTotal,
                               double extVatTotal, double returnVat,
                               double returnCost, String totalReturnItems,
                               String comment1, String comment2, String copyText)
    {
        this.subsMargin =15;

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pString(totalReturnItems,4);
        ((PrintLpt)Lpt).pString("Articulos",9);
        ((PrintLpt)Lpt).pSpace(3);
        ((PrintLpt)Lpt).pString("Subtotal :",9);
        ((PrintLpt)Lpt).pCurrency(receiptExtCostTotal,14);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(17);
        ((PrintLpt)Lpt).pString("IVA      :",9);
        ((PrintLpt)Lpt).pCurrency(receiptExtVatTotal,14);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(17);
        ((PrintLpt)Lpt).pString("Total    :",9);
        ((PrintLpt)Lpt).pCurrency(receiptExtCostTotal+receiptExtVatTotal,14);

        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(this.leftMargin);
        ((PrintLpt)Lpt).pCenterString(comment1, 40);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCenterString(comment2, 40);
        ((PrintLpt)Lpt).pCrLf();

        // Seven feeds here plus the one below give eight line feeds after the comments before the
        // device closes.
        int toJump = 7;

        for (int i = 0 ; i < toJump ; i++)
             ((PrintLpt)Lpt).pCrLf();

        ((PrintLpt)Lpt).pCrLf(); 			// Carriage Return + Line Feed
        ((PrintLpt)Lpt).closeIt();			// Close device.
        // With the device gone, another printDetail or printFooter needs a fresh printHeader
        // first.
        Lpt = null;
        copyFlag = false;
        return true;
    }

    public int getNumberOfLines()
    {
        // Fixed at 20, independent of detailLines and detailCount.
        return 20;
    }

    boolean copyFlag = false;
    /**
     * Marks only the next receipt as a copy. The flag is cleared when printFooter completes.
     */
    public void setCopy()
    {
        copyFlag = true;
    }
}
