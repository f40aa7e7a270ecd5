/*
 * Prints a merchandise-return receipt on a serial or parallel printer, using fixed-width columns
 * on a 39-character line. The caller sets the port with setPort and then calls printHeader,
 * printDetail once for each returned item, and printFooter last. printHeader opens the printer
 * object Lpt, which the other two methods share, and it zeroes the running totals. printDetail
 * adds to those totals, and printFooter prints them, closes the device and clears the copy flag.
 * setCopy may be called before printHeader so that the next receipt carries a copy banner.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class AccesoriosReturnReceipt extends AbstractPrintReceipt
{
    public AccesoriosReturnReceipt(){}
    boolean CommFlag = false;         //  True = COM false =  LPT
    int portNum = 1;                  //  number of Printer port
    int speed = 9600;
    /**
     * Opened by printHeader and set back to null by printFooter, so printDetail and printFooter
     * only work between those two calls.
     */
    EpsonLpt Lpt;

    public void setPort(boolean CommFlag, int portNum , int speed, String printerName)
    {
      this.CommFlag = CommFlag;
      this.portNum = portNum;
      this.speed = speed;
    }

    int leftMargin = 0;
    /**
     * Extra indent added to leftMargin that pushes the date toward the right edge of the line.
     */
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;

    /**
     * Running totals kept across printDetail calls and printed by printFooter. printHeader resets
     * them so one receipt's sums never carry into the next.
     */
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
        // The totals are reset before anything prints so that an earlier receipt cut short without
        // a footer cannot leak its sums into this one.
        receiptExtPriceTotal = 0.0;
        receiptExtCostTotal = 0.0;
        receiptExtVatTotal = 0.0;
        // A device left open by a receipt that never reached printFooter is closed here before a
        // new one is opened on the same port.
        if (Lpt != null)
            Lpt.closeIt();
        Lpt = new com.qualavan.util.EpsonLpt(CommFlag, portNum, speed);

        this.leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();

        NumMargin = 15;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Ejemplo",39);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Comercial Ejemplo, S.A. de C.V.",39);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Calle Ficticia 123",39);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Col. Ejemplo 00000 Mexico, D.F. ",39);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("XAXX-010101-000",39);

        // Each optional line prints only when it is non-empty, so every address argument must be
        // non-null or length() throws. Text longer than 39 characters is split once: a
        // 50-character value prints its first 39 characters, then the remaining 11 on the next
        // line.
        if (storeAddress4.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);

            if (storeAddress4.length() > 39)
            {
              Lpt.pCenterString(storeAddress4.substring(0,39),39);
              Lpt.pCrLf();
              Lpt.pSpace(leftMargin);
              Lpt.pCenterString(storeAddress4.substring(39),39);
            }else
                Lpt.pCenterString(storeAddress4,39);
        }

        if (storeAddress2.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);

            if (storeAddress2.length() > 39)
            {
              Lpt.pCenterString(storeAddress2.substring(0,39),39);
              Lpt.pCrLf();
              Lpt.pSpace(leftMargin);
              Lpt.pCenterString(storeAddress2.substring(39),39);
            }else
                Lpt.pCenterString(storeAddress2,39);
        }

        if (storeMailingName1.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);

            if (storeMailingName1.length() > 39)
            {
                Lpt.pCenterString(storeMailingName1.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(storeMailingName1.substring(39),39);
            }else{
                Lpt.pCenterString(storeMailingName1,39);
            }
        }

         // The test here is longer than 1, not 0, so a one-character city is skipped.
         if (storeCity.length() > 1)
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (storeCity.length() > 39)
            {
              Lpt.pCenterString(storeCity.substring(0,39),39);
              Lpt.pCrLf();
              Lpt.pSpace(leftMargin);
              Lpt.pCenterString(storeCity.substring(39),39);
            }else
                Lpt.pCenterString(storeCity,39);
        }

       String tmpStr = new String(storeMunicipality +" "+storeState +" C.P. "+ storeZip);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString(tmpStr,39);

       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
       Lpt.pCenterString(storeCountry,39);
       Lpt.pCrLf();

       Lpt.pCenterString("Tel. "+storePhone1,39);
       Lpt.pCrLf();
       Lpt.pCrLf();

        Lpt.pSpace(leftMargin+NumMargin);
        Lpt.pDate(tenderDate, 24);    // fechas a la derecha
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pCenterString("DEVOLUCION DE MERCANCIA", 39);
        Lpt.pCrLf();
        // The widths 19 and 20 together fill the 39-character line, so store and ticket share one
        // row.
        Lpt.pString("Tienda: "+storeName, 19);
        Lpt.pString("Ticket: "+TicketNo, 20);
        Lpt.pCrLf();

        Lpt.pString("Prove.: "+supplier, 29);
        Lpt.pCrLf();

        Lpt.pString("Factu.: "+invoiceNumber, 29);
        Lpt.pCrLf();

        Lpt.pString("Emp.: "+cashierName, 32);
        // The banner appears only after setCopy; printFooter clears the flag, so it marks a single
        // receipt.
        if (this.copyFlag)
        {
          Lpt.pCrLf();
          Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }

        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin);
        Lpt.pString("CANT",4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO",12);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO",10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE",12);
        return true;
    }

    public boolean printDetail(String qty, String sku, String size, String desc,
                               String color, String barCode, String upc, String cost,
                               double extPrice, double vatRate, double unitPrice, double taxRate,
                               double extCost, String reason, String description1)
    {
        double extCostNum = 0.0;
        // The parsed value is discarded, but a qty that is not an integer throws
        // NumberFormatException here, before any detail line prints.
        new Integer(qty).intValue();

        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin);
        Lpt.pString(qty,4);
        Lpt.pSpace(1);
        Lpt.pString(desc,12);
        Lpt.pSpace(1);
        // The second amount is extCost and not extPrice, so the receipt lists cost, and the totals
        // below are built from it as well.
        Lpt.pCurrency(unitPrice,10);
        Lpt.pSpace(1);
        Lpt.pCurrency(extCost,10);

        receiptExtCostTotal += extCost;
        // The tax is accumulated per line as extCost times taxRate. For example, extCost 100 with
        // taxRate 0.16 adds 100 to the cost total and 16 to the tax total.
        receiptExtVatTotal += extCost * taxRate;

        // A second row, indented 5 spaces to sit under the article column, shows sku, bar code and
        // upc.
        Lpt.pCrLf();
        Lpt.pSpace(5);
        Lpt.pString(sku,7);
        Lpt.pSpace(1);
        Lpt.pString(barCode,14);
        Lpt.pSpace(1);
        Lpt.pString(upc,10);
        return true;
    }

   public boolean printFooter(double returnTotal, double extCostTotal,
                               double extVatTotal, double returnVat,
                               double returnCost, String totalReturnItems,
                               String comment1, String comment2, String copyText)
    {
        this.subsMargin =15;

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(this.leftMargin);
        Lpt.pString(totalReturnItems,4);
        Lpt.pString("Articulos",9);
        Lpt.pSpace(3);
        Lpt.pString("Subtotal :",9);
        // The printed amounts come from the totals accumulated by printDetail, not from the
        // numeric parameters. Total is their sum: a cost total of 100 and a tax total of 16 print
        // as 116.
        Lpt.pCurrency(receiptExtCostTotal,14);
        Lpt.pCrLf();
        Lpt.pSpace(17);
        Lpt.pString("IVA      :",9);
        Lpt.pCurrency(receiptExtVatTotal,14);
        Lpt.pCrLf();
        Lpt.pSpace(17);
        Lpt.pString("Total    :",9);
        Lpt.pCurrency(receiptExtCostTotal+receiptExtVatTotal,14);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(this.leftMargin);
        Lpt.pCenterString(comment1, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(comment2, 40);
        Lpt.pCrLf();

        int toJump = 7;

        // Seven blank lines plus the final one feed the paper past the printer's cutting point.
        for (int i = 0 ; i < toJump ; i++)
             Lpt.pCrLf();

        Lpt.pCrLf(); 			// Carriage Return + Line Feed
        Lpt.closeIt();			// Close device.
        // Releasing the device forces the next receipt to open a fresh one in printHeader.
        Lpt = null;
        // The copy mark is cleared so it applies only to the receipt just finished.
        copyFlag = false;
        return true;
    }

    public int getNumberOfLines()
    {
        // A fixed count, independent of detailLines and of how many details were printed.
        return 20;
    }

    boolean copyFlag = false;
    /**
     * Marks only the next receipt printed as a copy; printFooter resets the flag.
     */
    public void setCopy()
    {
        copyFlag = true;
    }
}
