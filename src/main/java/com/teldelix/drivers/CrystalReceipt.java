/*
 * Prints a goods receipt with the "RECIBO DE MERCANCIA" title on an Epson printer through
 * EpsonLpt, over the port set by setPort. The calls follow the same order as the slip: optional
 * setCopy, then printHeader, then printDetail per item, then printFooter. printHeader opens the
 * printer and prints the store, date, supplier, invoice and employee block. printDetail prints one
 * line per item with quantity, article, size and colour and keeps no amounts. printFooter prints
 * the item count and any wrapped legal text, then cuts, closes and resets the shared printer
 * handle and copy flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 *
 * <p>Title: CrystalReceipt.java</p>
 * <p>Description: Print Receipt object to perform the operations in the objects</p>
 * <p>For printing receipts</p>
 * <p>Setable to LPT or COM.</p>
 *
 */
public class CrystalReceipt extends AbstractPrintReceipt {

    /**
     * These values are passed to EpsonLpt each time printHeader opens the printer.
     */
    boolean CommFlag = false;
    int portNum=1;
    int speed = 9600;

    public void setPort(boolean bFlag, int nPort, int nSpeed, String sDir){
        CommFlag=bFlag;
        portNum = nPort;
        speed = nSpeed;
    }


    /**
     * Printer for the receipt in progress. It exists only between printHeader and printFooter, so
     * the other print calls need a header first.
     */
    EpsonLpt Lpt;

    public CrystalReceipt() {
    }

    // CONTROL COLUMS
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    double receiptExtPriceTotal = 0;
    double receiptExtCostTotal = 0;
    double receiptExtVatTotal = 0;
    double extPriceNum;

/**
  * This prints the header of the receipt
  */
public boolean printHeader(String txId, String strchar, String receiptNo, Date fourDat, int six, String snStrE, String hederLine,
      String store, String empName, String topLine, String cityLine, String left4Line, String sup1,
      String street, String colony, String zipCode, String costLine, String right4Line, String phone,
      String sup2, String sup3, String invoiceNo, Date dat9, String Role, String snStr,
      String tfalsel, String tfalseb, String tfalsebe,String txt11, String txt12, String supName) {

          // A printer left open by an unfinished receipt is closed before a new one is opened.
          if (Lpt != null) Lpt.closeIt();
          Lpt = new EpsonLpt(CommFlag,portNum,speed);

          receiptExtPriceTotal = 0;
          receiptExtCostTotal = 0;
          receiptExtVatTotal = 0;

          // The margins are reset on every header, so the date always starts 15 columns in.
          leftMargin = 0;


           Lpt.pCrLf();
           Lpt.pCrLf();

           NumMargin = 15;

      // Print cool headers.
      if(topLine.length()>0){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(topLine.length()>39){
                  Lpt. pCenterString(topLine.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(topLine.substring(39), 39);

              }else
                  Lpt. pCenterString(topLine, 39);
      }

      if(hederLine.length()>0){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(hederLine.length()>39){
                  Lpt. pCenterString(hederLine.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(hederLine.substring(39), 39);

              }else
                  Lpt. pCenterString(hederLine, 39);
      }

      if(left4Line.length()>0){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(left4Line.length()>39){
                  Lpt. pCenterString(left4Line.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(left4Line.substring(39), 39);

              }else
                  Lpt. pCenterString(left4Line, 39);
      }

      // sup1 is printed only when it has at least two characters, unlike the other heading lines.
      if(sup1.length()>1){
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              if(sup1.length()>39){
                  Lpt. pCenterString(sup1.substring(0, 39), 39);
                  Lpt.pCrLf();
                  Lpt. pSpace(leftMargin);
                  Lpt. pCenterString(sup1.substring(39), 39);

              }else
                  Lpt. pCenterString(sup1, 39);
      }

      // Printed even when street, colony and zip are empty.
      String dirStr = new String(street+" "+colony+" C.P. "+zipCode);

              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt. pCenterString(dirStr,39);
              Lpt.pCrLf();
              Lpt. pSpace(leftMargin);
              Lpt. pCenterString(cityLine,39);
              Lpt.pCrLf();
              Lpt. pCenterString("Tel. "+phone,39);

              // extra space before titled
              Lpt.pCrLf();

              Lpt.pCrLf();
              Lpt. pSpace(leftMargin+NumMargin);
              Lpt.pDate(fourDat, 24);

              Lpt.pCrLf();
              Lpt.pCrLf();

              Lpt.pCenterString("RECIBO DE MERCANCIA", 39);
              Lpt.pCrLf();
              Lpt.pString("Tienda: "+store,19);
              // Store and receipt number share one line in fields of 19 and 20 columns.
              Lpt.pString("Recibo: "+receiptNo,20);
              Lpt.pCrLf();
              Lpt.pString("Prove.: "+supName, 29);
              Lpt.pCrLf();
              Lpt.pString("Factu.: "+invoiceNo, 29);
              Lpt.pCrLf();
              Lpt.pString("Emp.: "+empName, 32);    // empName

          // The copy banner depends on setCopy having been called before this header.
          if(copyFlag){
              Lpt.pCrLf();
              Lpt.pCenterString("**** -> C O P I A <- ****", 39);
          }

          Lpt.pCrLf();

              // Print Description Line
              Lpt. pSpace(leftMargin);
              // The headings name the columns of printDetail: quantity, article, size, colour.
              Lpt.pString("CANT", 4);
              Lpt. pSpace(1);
              Lpt.pString("ARTICULO",12);
              Lpt. pSpace(1);
              Lpt.pString("TALL",10);
              Lpt. pSpace(1);
              Lpt.pString("COLOR",12);
              return true;
    }

//Detail print column Fields.
public boolean printDetail(String oneStr, String twoStr, String snStr, String snStrA,
                              String snStrB, String snStrC, String snStrD, String snStrE,
                              double currA, double currB, double dNum, double currD,
                              double currE,String char4,String ddtar) {

            double currents = 0.0d;
            double CPrice = currA;
            double dwad = currD;
            // oneStr must be an integer string, or NumberFormatException is thrown before the line
            // is printed.
            int num = new Integer(oneStr).intValue();

            Lpt.pCrLf();

            Lpt. pSpace(leftMargin);
            // The fields are 3, 6, 10, 6 and 8 columns with single spaces between them, 37 columns
            // in all.
            Lpt.pString(oneStr, 3);  // Quantity
            Lpt. pSpace(1);
            Lpt.pString(twoStr,6);
            Lpt. pSpace(1);
            Lpt.pString(snStrA,10);
            Lpt. pSpace(1);
            Lpt.pString(snStrD,6);
            Lpt. pSpace(1);
            Lpt.pString(snStrC,8);

            return true;

    }


public boolean printFooter(double zone1, double currency2, double amount3, double amount4, double amount5, String snStrf, String snStrg, String snStrh, String snStr) {

    subsMargin = 15;

    Lpt.pCrLf();
    Lpt.pCrLf();

    Lpt. pSpace(leftMargin);        // Total Quantity
    // The count comes from the snStrf text supplied by the caller.
    Lpt.pString(snStrf,4);
    Lpt.pString("Articulos", 9);
    Lpt.pCrLf();

    // Print Legalese in chunks of one line each
    if(snStr!=null && snStr.length()>1){
        int iT = snStr.length();
        int Lmax = 39;
        int start = 0;
        while(start<iT){
            Lpt.pCrLf();
            int end = start+Lmax;
            if(end<iT){
                Lpt.pCenterString(snStr.substring(start, end),Lmax);
                start = end;
            }else{
                Lpt.pCenterString(snStr.substring(start, iT),Lmax);
                start = iT;
            }
        }
    }

       // snStrg and snStrh must not be null, since length() is called on them. Each is centred in
       // 40 columns and skipped when empty.
       if(snStrg.length()>0){
           Lpt.pCrLf();
           Lpt.pCenterString(snStrg, 40);
       }
        
       if(snStrh.length()>0){
           Lpt.pCrLf();
           Lpt.pCenterString(snStrh, 40);
       }
    Lpt.pCrLf();

        // Extra margins to simulate end.
        int jntmp=0;
        int ttmp=7;
        // Seven feeds plus one more advance the paper before the cut, and one more feed follows
        // it.
        for (jntmp=0; jntmp<ttmp; jntmp++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();

        Lpt.cutPaper();
        Lpt.pCrLf();
        Lpt.closeIt();

        // Clearing the handle and copyFlag makes the next receipt an original and forces a new
        // printHeader.
        Lpt = null;
        copyFlag = false;
        return true;
    }

    /**
     * Fixed value that does not depend on the lines printed.
     */
    public int getNumberOfLines(){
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
