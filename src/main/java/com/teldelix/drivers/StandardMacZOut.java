/*
 * Prints end-of-period sales (Z-out) reports on an Epson printer through EpsonUSB, in a daily form
 * and a monthly form. Each report needs a fixed call order. A Begin method closes any connection
 * left open, opens a fresh one and prints the banner. The line and total methods print figures on
 * that connection. The matching End method prints the closing banner, feeds paper, closes the
 * connection and sets it to null. setPort only stores settings, which the next Begin uses.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

public class StandardMacZOut extends AbstractZOut{

    /**
     * Shared by every print method. Null means no report is in progress, so the line, total and
     * End methods return false before Begin or after End.
     */
    EpsonUSB usb = null;

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    /**
     * Takes effect only when a Begin method next opens a connection, so call it before Begin.
     */
    public void setPort(boolean Flag, int pn, int spd, String name)
    {
        CommFlag = Flag;
        portNum = pn;
        speed = spd;
        deviceName = name;

    }

    /**
     * Of the many parameters only storeName and storeID reach the printer. Returns false, printing
     * nothing, if the connection cannot be opened.
     */
    public boolean printDailyZOutBegin(Date xdate, String storeID, String storeName, String storeAddress1, String storeAddress2,
         String storeAddress3, String storeCity, String storeState, String storeCountry, String storePostCode,
          String storePhone1, String storePhone2, String storeFax, String registerID){

      try {
          // A failed open is logged and the method returns false without printing.
          if (usb != null) { usb.closeIt(); usb = null; }
          usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
      }
      catch (Exception x){
          System.out.println("Exception x = " + x);
          return false;
      }

      // printStoreHeader prints its first argument after "Store " and its second after " Station
      // ", so here the store name takes the first slot and the store ID the second.
      printStoreHeader(storeName, storeID);
      printDailyZLine();

      return true;
    }

    public boolean printMonthlyZOutBegin(Date xdate, String storeID, String storeName, String storeAddress1, String storeAddress2,
         String storeAddress3, String storeCity, String storeState, String storeCountry, String storePostCode,
          String storePhone1, String storePhone2, String storeFax){

      try {
          if (usb != null) { usb.closeIt(); usb = null; }
          usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
      }
      catch (Exception x){
          System.out.println("Exception x = " + x);
          return false;
      }
      // The monthly report starts with one more line feed than the daily one.
      usb.pCrLf();
      printStoreHeader(storeName, storeID);
      printMonthZLine();


      return true;
    }

    public boolean printDailyZLine(Date xdate,
                 double exempt,
                 double taxed,
                 double taxed2,
                 String fromInvoiceNum,
                 String toInvoiceNum
                  ){
        if (usb == null) return false;
        boolean retfind = false;

        usb.pCrLf();
        usb.pCenterDate(xdate,39);  // centres and prints date
        usb.pCrLf();
        // A total within one cent of zero counts as no sales. For example exempt 0.004 plus taxed
        // 0.003 gives 0.007, which prints the banner instead of the figures. A negative total such
        // as -5.00 still prints the figures.
        double tot = exempt + taxed + taxed2;
        if(tot >= 0.01 || tot <= -0.01){
        usb.pString("From Ticket:", 17);
        usb.pString(fromInvoiceNum,15);
        usb.pCrLf();
        usb.pString("To Ticket:", 17);
        usb.pString(toInvoiceNum,15);
        usb.pCrLf();
        usb.pString("E=Exempt Sales:", 17);
        usb.pCurrency(exempt,15);
        usb.pCrLf();
        usb.pString("T=Taxed Sales:", 17);
        // The two taxed amounts print as one combined figure, so taxed 10.00 and taxed2 2.50 show
        // as 12.50.
        usb.pCurrency(taxed + taxed2,15);        
        usb.pCrLf();
        usb.pString("Total Sales:", 17);
        usb.pCurrency(exempt + taxed + taxed2,15);
        usb.pCrLf();
        }
        else
        {
        usb.pCenterString("** NO SALES FOR DAY **",39);
        usb.pCrLf();
        }
        return true;

    };

    public boolean printDailyLayAways(Date xdate,
                 double layawayCancels,
                 double layawayDeposits
                 ){

        return true;

    };

    /**
     * Uses the same layout and one-cent test as printDailyZLine. The heading is centred in 30
     * columns and the no-sales banner in 39.
     */
    public boolean printMonthTotal(Date xdate,
                 double exempt,
                 double taxed,
                 double taxed2,
                 String fromInvoiceNum,
                 String toInvoiceNum
      ){
      if (usb == null) return false;
      int wkTot = 0;
        usb.pCrLf();
        usb.pCenterString("Month Summary",30);
        usb.pCrLf();
        double tot = exempt + taxed + taxed2;
        double tx = taxed + taxed2;
        if(tot >= 0.01 || tot <= -0.01){

        usb.pString("From Ticket:", 17);
        usb.pString(fromInvoiceNum,15);
        usb.pCrLf();
        usb.pString("To Ticket:", 17);
        usb.pString(toInvoiceNum,15);
        usb.pCrLf();
        usb.pString("E=Exempt Sales:", 17);
        usb.pCurrency(exempt,15);
        usb.pCrLf();
        usb.pString("T=Taxed Sales:", 17);
        usb.pCurrency(tx,15);
        usb.pCrLf();
        usb.pString("Total Sales:", 17);
        usb.pCurrency(exempt + tx,15);
        usb.pCrLf();
        }
        else
        {
        usb.pCenterString("** NO SALES IN THE MONTH **",39);
        usb.pCrLf();

        }
        

        return true;

    };

    /**
     * After closing, usb is null, so a second End call returns false and a new report needs a
     * Begin call.
     */
    public boolean printDailyZOutEnd(){
        if (usb == null) return false;
        printZOutEnd();
        usb.closeIt();
        usb = null;
        return true;
    };
    public boolean printMonthlyZOutEnd(){
        if (usb == null) return false;
        printZOutEnd();
        usb.closeIt();
        usb = null;
        return true;
    };

    /**
     * The banner takes 38 columns. The store line uses label widths 10 and 10 and value widths 6
     * and 6, 32 columns in all.
     */
    private void printStoreHeader(String storeID, String registerID) {
        int rightMargin = 0;
        usb.pCrLf();
        usb.pCrLf();
        
        usb.pString("ZZZZZZZZZZZZZZ -Z OUT- ZZZZZZZZZZZZ", 38);
        usb.pCrLf();
        rightMargin = 15;
        usb.pCrLf();
        usb.pString("Store ", 10);
        usb.pString(storeID,6);
        usb.pString(" Station ", 10);
        usb.pString(registerID,6);
        usb.pCrLf();

    }; // prints Z out banner, store and station
    private void printDailyZLine() {
        usb.pCrLf();
        usb.pString("Daily Z out: ", 30);
    };
    private void printMonthZLine() {
        usb.pCrLf();
        usb.pCenterString("Monthly: ", 30);
    };

    /**
     * Feeds eight line feeds after the closing banner: two, then four in the loop, then two more.
     */
    private void printZOutEnd() {
        int rightMargin = 0;
        usb.pCrLf();
        usb.pString("ZZZZZZZZZZZZZZ -Z OUT- ZZZZZZZZZZZZ", 38);
        usb.pCrLf();
        usb.pCrLf();
        int i = 4;
        for(i = 0; i < 4; i++)usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
    }

    public boolean printDailyByInvoiceType(String invCode, Date invDate, double sales, double returns, double totl, int count,
                    String cashTykes, String cashTotl, String chqTykes, String chqTotl, String ccrdTykes, String ccrdTotl,
                    String lawyTykes, String lawyTotl, String crntTykes, String crntTotl){
        return true;
    }

    public boolean printMonthlyByInvoiceType(String invCode, Date frmDate, Date toDate, double sales, double returns, double totl, int count,
                    String cashTykes, String cashTotl, String chqTykes, String chqTotl, String ccrdTykes, String ccrdTotl,
                    String lawyTykes, String lawyTotl, String crntTykes, String crntTotl){
        return true;
    }



}
