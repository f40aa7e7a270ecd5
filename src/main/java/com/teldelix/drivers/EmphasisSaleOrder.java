/*
 * Prints a layaway receipt on an Epson line printer through EpsonLpt, with most lines centred on
 * 39 columns. The calls must come in order: setPort stores the connection settings, and
 * printHeader opens a new EpsonLpt with them and writes the store and customer block. printDetail
 * and printPayDetail then add item and payment lines, printFooter writes the totals, and endPrint
 * writes the closing notice and closes the printer. The Lpt field is the shared state; it is null
 * before the first printHeader and after endPrint, so any other print call at those times throws a
 * NullPointerException. setCopy raises copyFlag so the next header carries a reprint banner.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

//--| ===============================================================
public class EmphasisSaleOrder extends AbstractPrintSaleOrder {

    /**
     * Connection settings are read only when printHeader builds a new EpsonLpt, so a change made
     * mid-receipt takes effect on the next receipt.
     */
    boolean      CommFlag = false;
    int          portNum = 1;
    int          speed = 9600;
    /**
     * Printer handle used by every print method; null until printHeader runs and again after
     * endPrint.
     */
    EpsonLpt     Lpt;

    /**
     * Only stores the settings; no port is opened here.
     */
    public void setPort (boolean CFlag, int PNum, int PSpeed, String prtType)
    {
        this.CommFlag = CFlag;
        this.portNum = PNum;
        this.speed = PSpeed;
    }

    int     leftMargin = 0;
    int     NumMargin = 15;
    String  invoicesID;
    int     invoiceType = 0;
    int     detailLines = 24;
    int     detailCount = 0;
    int     subsMargin = 15;                   // Subtotals and Tax
    double  extPriceNum;

    /**
     * Starts a receipt by opening the printer and printing company lines, legend, date, the
     * layaway title, the customer block and, after setCopy, a reprint banner.
     */
    public boolean printHeader(String Account, String Address1, String Address2, String Address3, String Address4, String Address5, String HeaderType, String Phone, String StatusDescription, String InvoiceName, int InvoiceType, Date TrnDate, String InvoiceLegend, String InvoiceMemo, String InvoiceStatus, String Location, String CompanyName, String CompName2, String CompAdd1, String CompAdd2, Time TrnTime, String pNumCatalogItems, String PurchaseOrderListItem, String pIntro1, String pIntro2, String pStore, String pRegister, String pMonthTable, String pFirstRentOff, String pBaseFeeOff, String pBaseFee, String pPctSalesOff, String pFixedDiscount, String pFirstTimeRenter, String pPricingAlt, String pDelRenting, String pTotalTaxRentOff, String pGTotaloff, String pExtra1, String pExtra2, String pExtra3, String pExtra4 )
    {
       invoicesID = InvoiceMemo;
       invoiceType = InvoiceType;
       // A handle left open by a receipt that never reached endPrint is closed before the new one
       // replaces it.
       if (Lpt != null) Lpt.closeIt();
       Lpt = new EpsonLpt(CommFlag, portNum, speed);
       // Margin values are reset on each header so nothing from the previous receipt carries over.
       this.leftMargin = 0;
       Lpt.pCrLf();                // 2- blank lines
       Lpt.pCrLf();                //    "
       NumMargin = 15;


       Lpt.pCrLf();
       Lpt.pSpace (leftMargin);
       Lpt.pCenterString (CompanyName, 39);
       Lpt.pCrLf();
       Lpt.pSpace (leftMargin);
       Lpt.pCenterString (pIntro1, 39);
       // No separator goes between register and month table: store "12", register "3" and table
       // "A" give "12 3A".
       String Address = new String(pStore + " " + pRegister + pMonthTable);
       Lpt.pCrLf();
       Lpt.pSpace (leftMargin);
       Lpt.pCenterString (Address, 39);
       Lpt.pCrLf();
       Lpt.pCenterString (pBaseFee, 39);


       Lpt.pCrLf();                // 2- blank lines
       Lpt.pCrLf();                //    "
       Lpt.pCenterString (InvoiceLegend, 39);
       Lpt.pCrLf();
       Lpt.pCrLf();                // blank line
       // The date takes 13 columns and the second company name 13 more, its leading space counted
       // inside that width.
       Lpt.pShortDate(TrnDate, 13); Lpt.pString(" "+CompName2,13);
       Lpt.pCrLf();
       Lpt.pCrLf();
       Lpt.pCenterString ("L A Y   A W A Y", 39);
       Lpt.pCrLf();
       // Each customer line prints only when its text is longer than one character, so an empty or
       // one-character value is skipped; a null value throws on length().
       if (Address1.length() > 1) {
          Lpt.pCrLf();                // blank line
          Lpt.pSpace (leftMargin);
          Lpt.pString ( Address1, 40);
       }
       // The test is on Address2, but the line prints Address3 in 15 columns and then Address2 in
       // 25, 40 in all.
       if (Address2.length() > 1) {
          Lpt.pCrLf();
          Lpt.pSpace (leftMargin);
          Lpt.pString ( Address3, 15);
          Lpt.pString ( Address2, 25);
       }
       if (Address4.length() > 1) {
          Lpt.pCrLf();                // blank line
          Lpt.pSpace (leftMargin);
          Lpt.pString ( Address4, 40);
       }
       if (Address5.length() > 1) {
          Lpt.pCrLf();                // blank line
          Lpt.pSpace (leftMargin);
          Lpt.pString ( Address5, 40);
       }
       if (HeaderType.length() > 1) {
          Lpt.pCrLf();
          Lpt.pSpace (leftMargin);
          Lpt.pString ( HeaderType, 15);
          Lpt.pString ( Phone, 25);
       }
       // copyFlag stays true until printFooter clears it, so the banner marks one receipt only.
       if ( copyFlag)   {
           Lpt.pCrLf();
           Lpt.pCenterString("**** -> REPRINT <- ****", 39);
       }
       Lpt.pCrLf();
       detailCount = 0;
       return true;
    }

    public boolean printDetail(String pQuantity, String pSerialNum, String pLotNum, String pItemNumber, String pItemDesc1, String pItemDesc2, String pLocation, String pDetailComment, double pLineQuantity, double pLineUnitCost, double pUnitCost, double pExtended,String pItemDesc3, String pItemDesc4, String pItemDesc5, String pItemDesc6, String pItemDesc7, String pItemDesc8, String pItemDesc9, String pItemDesc10, double pExtPriceNum, String PurchaseOrderListItem)
    {
       // pQuantity must hold a whole number; null or text such as "2.5" throws
       // NumberFormatException.
       int   quantity = new Integer(pQuantity).intValue();
       double discount = 0.0;
       double unitPrice = pLineUnitCost;
       // The price per item comes from pLineQuantity, so 3 items at 20.00 print an extended price
       // of 60.00.
       double extUnitPrice = pLineQuantity;
       double extPrice = quantity * extUnitPrice;
       double discPercent = 0.0;
       // The guard avoids division by zero; discPercent stays 0 and no discount line prints.
       if (extUnitPrice != 0.0) {
         // Discount as a fraction: prices 20.00 and 15.00 give (20 - 15) / 20 = 0.25.
         discPercent = (extUnitPrice-unitPrice)/extUnitPrice;
       }
       double quantityNum = pUnitCost;
       this.extPriceNum = pExtended;
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin); Lpt.pString(pItemDesc3, 24);Lpt.pSpace (1);Lpt.pString("QTY", 4);
       Lpt.pCrLf();
       // Field widths and single spaces add to 10+1+8+1+4+1+4+1+9 = 39 columns.
       Lpt.pString(pItemNumber, 10);Lpt.pSpace (1);
       Lpt.pString(pItemDesc2, 8);Lpt.pSpace (1);Lpt.pString(pLocation, 4);
       Lpt.pSpace (1);Lpt.pString(pQuantity, 4);Lpt.pSpace (1);Lpt.pCurrency(extPrice, 9);
       if (discPercent > 0.0) {
         Lpt.pCrLf();
         // 29 spaces, "DISC" in 4, one space and the percent in 5 also end at column 39, under the
         // price.
         Lpt.pSpace(29);Lpt.pString("DISC", 4);Lpt.pSpace (1);
         Lpt.pPercent (discPercent, 5);
       }
       Lpt.pCrLf();
       Lpt.pCrLf();
       return  true;
    }

    /**
     * Prints the payment date and the amount paid.
     */
    public boolean printPayDetail(double pAmount,
                                  double pBalance,
                                  int pRefType,
                                  String pIntro,
                                  int pPayNumber,
                                  int pEstNumber,
                                  String pPayType,
                                  Date pDate,
                                  String pLegend,
                                  String pPurchaseOrder) {
       Lpt.pCrLf();
       Lpt.pString("Date:       Amount Paid", 39);
       Lpt.pCrLf();
       // Date in 24 columns and amount in 14 put the amount's right edge at column 38.
       Lpt.pDate (pDate, 24);
       Lpt.pCurrency (pAmount, 14);
      return true;
    }

    public boolean printFooter(double SubTotal, double SubTotalItems, String pNumCatalogItems, double pFreightSales, double totalRent, double totalRentals, double pSalesTaxes, double pFreightTaxes, int pFreightTaxCodeApplied, double pRentalTaxes, double pReturnToStores, String pFooter1, String pFooterEventDescription, String pRentulationTransaction )
    {
       subsMargin = 15;

       Lpt.pCrLf();
       Lpt.pCrLf();
       Lpt.pSpace (leftMargin);
       // totalRent is printed as the total after the item count; totalRentals below is the amount
       // owed.
       Lpt.pString(pNumCatalogItems, 4); Lpt.pString("Items", 9);  Lpt.pSpace (2); Lpt.pString("Total    :", 9);
       Lpt.pCurrency (totalRent, 14);
       Lpt.pCrLf();
       Lpt.pCrLf();
       Lpt.pCrLf();
       Lpt.pString("AMOUNT OWED: ", 18);
       Lpt.pCurrency (totalRentals, 20);
       // Footer lines need only a non-empty string here, unlike the header's longer-than-one rule.
       if (pFooter1.length() > 0) {
          Lpt.pCrLf();
          Lpt.pCenterString(pFooter1, 40);
       }
       if (pFooterEventDescription.length() > 0) {
          Lpt.pCrLf();
          Lpt.pCenterString(pFooterEventDescription, 40);
       }
      int p = 2;
      for (int i=0;i < p; i++)
        Lpt.pCrLf();
      // setCopy must be called again before the next printHeader for another reprint banner.
      copyFlag = false;

      return true;
    }

    /**
     * Finishes the receipt; calling it twice, or before printHeader, throws because Lpt is then
     * null.
     */
    public void endPrint(){
       Lpt.pCrLf();
        Lpt.pCenterString("Keep this receipt", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Receipt is required to make", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("future layaway payments.", 39);
       for (int i=0;i < 4; i++)
        Lpt.pCrLf();
       Lpt.closeIt();
       // Nulling the handle makes the next printHeader open a fresh connection instead of closing
       // this one again.
       Lpt = null;
       System.out.println("endPrint()");
    }

    /**
     * A fixed count, not tied to detailLines or to how many items were printed.
     */
    public int getNumberOfLines() {return 20;}

    boolean copyFlag = false;

    public void setCopy()                 {
        copyFlag = true;
    }

    /**
     * Writes a banner to standard output only; no command is sent to the printer.
     */
    public void openDrawer () {
        System.out.println("* * * * * * * * * * * * * *");
        System.out.println("*                         *");
        System.out.println("* O P E N   D R A W E R   *");
        System.out.println("*                         *");
        System.out.println("* * * * * * * * * * * * * *");
    }

    // END C L A S S  E M P H A S I S S A L E O R D E R
    //--|  ===========================================
}
