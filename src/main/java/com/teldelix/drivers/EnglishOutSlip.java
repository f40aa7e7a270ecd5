/*
 * Prints a transfer slip for goods sent from one store to another, in Spanish labels on a
 * 39-column Epson printer. setPort stores the port settings. printHeader opens the printer and
 * prints the store, date and employee block plus column headings. printDetail adds two lines per
 * item. printFooter prints the item count, total and signature line, then closes the printer.
 * Calls must therefore follow the order header, details, footer. copyFlag adds a copy banner to
 * the next slip only.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EnglishOutSlip extends AbstractPrintSlip
{

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    EpsonLpt Lpt;

    /**
     * The device name is ignored; the settings take effect at the next printHeader.
     */
    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDeviceName)
    {
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
    }

    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    
    double extPriceNum;

    public EnglishOutSlip()
    {
    }

    public boolean printHeader(String s, String invoiceNumber, String s2, String s3,
                               Date invoiceDate, String fromStoreCode, String fromStoreName,
                               String s7, String s8, String s9,
                               String s10, String s11, String s12,
                               String s13, String toStoreCode, String toStoreName,
                               String s16, String s17, String s18,
                               String s19, String s20, String s21,
                               String s22, String s23, String s24, 
                               boolean flag, String s26, String deliveryBoy,
                               String s28, String s29, String s30,
                               String s31, String s32, String s33,
                               String s34, String s35, String s36,
                               String s37, String s38, String s39)
    {

        // Closes a printer left open by an unfinished slip before opening a new one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        //Feed blank lines
        int feed = 2;
        for (int i = 0; i < feed; i++)
            Lpt.pCrLf();
        
        Lpt.pCenterString("HOJA DE SALIDA", 39);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Salida Num. :", 13);
        Lpt.pString(invoiceNumber, 22);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Tienda      :", 13);
        // Store and register share one 24-column field, so long values are limited by pString's
        // width.
        Lpt.pString(s2 + "    Caja: " + s3, 24);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Fecha       :", 13);
        Lpt.pDate(invoiceDate, 40);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("De la Tienda:", 13);
        Lpt.pString(fromStoreCode, 4);
        Lpt.pString(" " + fromStoreName, 19);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("A la Tienda :", 13);
        Lpt.pString(toStoreCode, 4);
        Lpt.pString(" " + toStoreName, 19);
        
        //Delivery boy
        Lpt.pCrLf();
        // The employee line is printed without the left margin, unlike the rows above it.
        Lpt.pString("Emp.: " + deliveryBoy, 32);
        
        //Print Copy
        if (copyFlag)
        {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }
        
        //Column headers
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("CANT", 4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO", 12);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);

        detailCount = 0;
        return true;
    }

    /**
     * Only orderedQty, s11, itemNum, itemName, sellByName, priceWithoutTax, taxRate and total are
     * printed or used. The quantity is printed as given, never parsed.
     */
    public boolean printDetail(String orderedQty, String s11, String s12,
                               String itemNum, String s16, String itemName, 
                               String sellByName, String sGTIN, double price,
                               double priceWithoutTax, double taxRate, double total, double d3
                                , String mark, String md_price)
    {
        double tax = 0;
        double discountedPrice = 0;

        discountedPrice = priceWithoutTax;
        tax = taxRate;
        extPriceNum = total;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(orderedQty, 4);
        Lpt.pSpace(1);
        Lpt.pString(itemNum, 12);
        Lpt.pSpace(1);
        // Prices are shown tax-inclusive by multiplying by one plus the rate, e.g. 10.00 at rate
        // 0.16 prints 11.60. The row is 4+1+12+1+10+1+10 = 39 columns.
        Lpt.pCurrency(discountedPrice*(1.0 + tax), 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum*(1.0 + tax), 10);
        
        //Second Line
        Lpt.pCrLf();
        // The 5-space indent puts the second line under the item column.
        Lpt.pSpace(5);
        Lpt.pString(s11, 7);
        Lpt.pSpace(1);
        Lpt.pString(itemName, 14);
        Lpt.pSpace(1);
        Lpt.pString(sellByName, 10);
        
        return true;
    }

    /**
     * The footer total is printed from iTotal as passed; details are not summed here.
     */
    public boolean printFooter(String orderedQty, double ii, double ia, double iTotal, 
                                String purchaseNumber, String itf, String taxItem)
    {
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(orderedQty, 4);
        Lpt.pString(":Articulos ", 15);
        Lpt.pString("Total:", 7);
        Lpt.pCurrency(iTotal, 12);

        //Footer blank line
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        Lpt.pCenterString("_______________________", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("F I R M A", 39);
        
        for (int i = 0; i < 8; i++)
            Lpt.pCrLf();
        
        // The printer is closed here, so no print call may follow until the next printHeader.
        Lpt.closeIt();
        Lpt = null;

        copyFlag = false;

        return true;
    }

    public int getNumberOfLines()
    {
        return 20;
    }

    boolean copyFlag = false;

    public void setCopy()
    {
        copyFlag = true;
    }
}
