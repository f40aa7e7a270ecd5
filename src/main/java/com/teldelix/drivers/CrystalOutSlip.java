/*
 * Prints a goods-out slip with the "HOJA DE SALIDA" title on an Epson printer reached through
 * EpsonLpt, over a parallel or serial port chosen by setPort. The caller sets the port, optionally
 * calls setCopy, then calls printHeader once, printDetail once per item and printFooter once.
 * printHeader opens the printer and zeroes the running totals, printDetail adds each item's
 * extended cost to them, and printFooter prints the total, cuts the paper and closes the printer.
 * The printer handle and the copy flag are shared across these calls, so the order matters.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 *
 * <p>Title: CrystalOutSlip.java</p>
 * <p>Description: Print Slip object to perform the operations in the objects</p>
 * <p>Setable to LPT or COM.</p>
 *
 */
public class CrystalOutSlip extends AbstractPrintSlip {

  /**
   * Port settings that printHeader hands to the EpsonLpt constructor, so a setPort call takes
   * effect from the next slip.
   */
  boolean CommFlag = false;
  int portNum=1;
  int speed = 9600;

  /**
   * Only stores the values; no port is opened until printHeader.
   */
  public void setPort(boolean bFlag, int nPort, int nSpeed, String sDir){
      CommFlag=bFlag;
      portNum = nPort;
      speed = nSpeed;
    }


    /**
     * Printer for the slip in progress. printHeader creates it and printFooter sets it back to
     * null, so printDetail or printFooter called without a prior header throws
     * NullPointerException.
     */
    EpsonLpt Lpt;

    public CrystalOutSlip() {
    }
    // CONTROL COLUMS
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Running totals that cover only the lines printed since the last printHeader.
     */
    double slipExtPriceTotal = 0;
    double slipExtCostTotal = 0;
    double slipExtVatTotal = 0;
    /**
     * Extended amount of the most recent detail line, overwritten on every printDetail call.
     */
    double extPriceNum;

    /**
     * <p>This prints the header of the slip</p>
     */
    public boolean printHeader(String temp, String oneStr, String twoStr, String tree, Date fourDat, String fromStoreCode, String fromStoreName, String store,
                               String line2, String line3, String street, String colony, String city, String snStrA, String toStoreCode, String toStoreName,
                               String snStrB, String snStrC, String snStrD, String snStrE, String snStrF, String snStrG, String snStrH, String snStrI, String snStrJ, boolean printFlag,
                               String recipt, String empName, String headLine, String zipCode, String twelveStr, String phone, String supName, String sixteenStr,
                               String invCat, String supCode, String invRef, String todayDat, String snStrK, String snStrL){
      // Totals are cleared first so a new slip never carries amounts from the previous one.
      slipExtPriceTotal = 0;
      slipExtCostTotal = 0;
      slipExtVatTotal = 0;
      // A connection left open, for example by a slip that never reached printFooter, is closed
      // before a new one is opened.
      if (Lpt != null) Lpt.closeIt();
      Lpt = new EpsonLpt(CommFlag,portNum,speed);
      int inveliceFull = 59;

      // Print cool headers.
      if(headLine.length()>0){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(headLine.length()>39){
                  Lpt. pCenterString(headLine.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(headLine.substring(39), 39);

              }else
                  Lpt. pCenterString(headLine, 39);
      }
     if(fromStoreName.length()>0){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(fromStoreName.length()>39){
                  Lpt. pCenterString(fromStoreName.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(fromStoreName.substring(39), 39);

              }else
                  Lpt. pCenterString(fromStoreName, 39);
      }

     if(line2.length()>0){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(line2.length()>39){
                  Lpt. pCenterString(line2.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(line2.substring(39), 39);

              }else
                  Lpt. pCenterString(line2, 39);
      }

     // Unlike the lines above, line3 needs at least two characters, so a one-character value is
     // not printed.
     if(line3.length()>1){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(line3.length()>39){
                  Lpt. pCenterString(line3.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(line3.substring(39), 39);

              }else
                  Lpt. pCenterString(line3, 39);
      }

      // The address line is printed even when its parts are empty, leaving at least the literal "
      // C.P. " text.
      String dirStr = new String(street+" "+colony+" C.P. "+zipCode);

              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt. pCenterString(dirStr,39);
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt. pCenterString(city,39);
              Lpt.pCrLf();
              Lpt. pCenterString("Tel. "+phone,39);

              Lpt.pCrLf();


              Lpt.pCrLf();
              Lpt.pCenterString("HOJA DE SALIDA", 39);
              Lpt.pCrLf();
              Lpt.pString("Tienda: "+store,19);
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt.pString("Salida Num. :", 13);
              Lpt.pString(oneStr, 22);
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt.pString("Fecha       :", 13);
              Lpt.pDate(fourDat, 40);

              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt.pString("De la Tienda:", 13);
              Lpt.pString(fromStoreCode, 4);
              Lpt.pString(" "+fromStoreName, 19);

              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt.pString("A la Tienda :", 13);
              Lpt.pString(toStoreCode, 4);
              Lpt.pString(" "+toStoreName, 19);

              Lpt.pCrLf();
              Lpt.pString("Emp.: "+empName, 32);
              Lpt.pCrLf();


          // The banner appears only if setCopy was called before this header; printFooter clears
          // the flag again.
          if(copyFlag){
              Lpt.pCrLf();
              Lpt.pCenterString("**** -> C O P I A <- ****", 39);
          }

          Lpt.pCrLf();

              // Print Description Line
              Lpt. pSpace(leftMargin);
              // The headings line up with the first three detail fields: 4, 12 and 10 columns
              // separated by single spaces.
              Lpt.pString("CANT", 4);
              Lpt. pSpace(1);
              Lpt.pString("ARTICULO",12);
              Lpt. pSpace(1);
              Lpt.pString("COSTO",10);
              Lpt. pSpace(1);
              Lpt.pString("IMPORTE",12);

              detailCount = 0;
              return true;
    }

//Detail print column Fields.
    /**
     * This prints the detail of the slip
     */
    public boolean printDetail(String oneStr,       // 1 quantity
                              String twoStr,
                              String snStr,
                              String snStrA,
                              String snStrB,
                              String snStrC,
                              String snStrD,
                              String snStrE,
                              double currA,
                              double currB,
                              double dNum,                   // 11 vat value
                              double currD,
                              double currE,             // 13 -- Cost Price ( Here )
                              String snStrH,
                              String snStrI){
        currA =0.0d;
        // Both prices come from currE, the cost price, so currA and currB do not change what is
        // printed.
        double CPrice = currE;
        double SPrice = currE;
        // The quantity text must parse as an int, or NumberFormatException is thrown before
        // anything is printed for this line.
        int num = new Integer(oneStr).intValue();

        // Example: quantity "3" and currE 12.50 give 37.50, which is added to the cost total; with
        // dNum 0.16 the VAT total grows by 6.00.
        extPriceNum = currE*num;
        // Add to totals.
        slipExtCostTotal += extPriceNum;
        slipExtVatTotal += (extPriceNum*dNum);

            Lpt.pCrLf();

            Lpt. pSpace(leftMargin);
            Lpt.pString(oneStr, 4);  // Quantity
            Lpt. pSpace(1);
            Lpt.pString(snStrA,12);
            Lpt. pSpace(1);
                Lpt.pCurrency(CPrice, 10);

            Lpt. pSpace(1);
            Lpt.pCurrency(extPriceNum, 10);

            //Second line
            Lpt.pCrLf();

            // The five-space indent puts the second line under the article column, with fields of
            // 7, 14 and 10 columns.
            Lpt. pSpace(5);
            Lpt.pString(twoStr,7);
            Lpt. pSpace(1);
            Lpt.pString(snStrC,14);
            Lpt. pSpace(1);
            Lpt.pString(snStrD,10);

       return true;

    }


    /**
     * This prints the footer of the slip
     */
    public boolean printFooter(String detCount, double zone1, double currency2, double amount3, String snStrf, String snStrg, String snStrh){
    int invoiceFull = 61;

    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt. pSpace(leftMargin);        // Total Quantity
    // The count shown is the detCount text supplied by the caller, not detailCount, followed by
    // the cost total accumulated since the header.
    Lpt.pString(detCount,4);
    Lpt.pString(":Articulos ", 15);
    Lpt.pString("Total:",7);
        Lpt.pCurrency(slipExtCostTotal, 12);

    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt.pCrLf();
    Lpt.pCrLf();
    Lpt.pCenterString("_______________________",39);

    Lpt.pCrLf();
    Lpt.pCenterString("F I R M A",39);

    // Extra margins to simulate end.
    int extraLines = 8;
    for (int i=0; i<extraLines; i++) {
        Lpt.pCrLf();
    }

    // Closing the printer, dropping the handle and clearing copyFlag mean the next slip needs a
    // new printHeader and prints as an original unless setCopy is called again.
    Lpt.cutPaper();
    Lpt.closeIt();
    Lpt = null;
    copyFlag = false;   
    return true;
    }


    /**
     * Fixed value that does not depend on detailLines or on the lines actually printed.
     */
    public int getNumberOfLines() {
        return 20;
    }



    boolean copyFlag = false;

    /**
     * Changes the flag ensuring to print as a copy
     */
    public void setCopy(){
        copyFlag=true;
    }



}
