/*
 * Tests which byte sequence makes the printer open an attached cash drawer; it prints no invoice.
 * printHeader opens a new EpsonUSB connection with the setPort settings, then calls openDrawer1 to
 * openDrawer5 in order. Each of these writes its own bytes, then waits on a modal yes/no Swing
 * dialog. On Yes, it prints a line naming that sequence, so the paper records which codes worked.
 * The detail, payment, footer and voucher methods only return true, and endPrint does nothing, so
 * the connection stays open until the next printHeader closes it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class StandardMacTestCashDrawerInvoice extends AbstractPrintInvoice {
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  String    deviceName = null;

  /**
   * The stored settings take effect only when the next printHeader constructs the connection.
   */
  public void     setPort(boolean CommFlg, int portN, int spd, String name) {
    CommFlag = CommFlg; portNum = portN; speed = spd;
    deviceName = name;
  }

  /**
   * This stays null until printHeader succeeds. The openDrawer methods need it open, because their
   * Yes branch calls usb outside any try block.
   */
  EpsonUSB                 usb;
  int         leftMargin = 0;
  int         NumMargin = 15;
  String      invoicesID;
  int         invoiceType = 0;
  int         detailLines = 24;
  int         detailCount = 0;
  int         subsMargin = 15;


  double      totalSavings = 0.00;
  double      returnCreditBal = 0.00;
  GregorianCalendar saleDate;
  java.sql.Date returnDate;
  String pCompany, pCltLstNam, pCltNam, pAddress1, pAddress2, pCltCity, pCltState;
  String pTaxnumber, pCltOther;
  int pinvoiceType; Date pinvDate; String pinvoiceNum, pinvoicesID,pstation,
        pstoreID, pstoreName, pstoreCode, pemployee, referenceDoc;
  Time pinvTime; String pstoreLegalName,pstoreTaxNum,
        pstoreAdd1,pstoreAdd2,pstoreCity,pstoreState,pstorePostCode,pstoreOther,
        pstoreFax,pstorePhone1,pstorePhone2,pstoreEMail, psaleEmployee,
        psaleEmployeeNum, pemployeeNum;
  String pCltAddress3,pCltNumber,pCltAccount,pCltPostCode,pCltCountry,
        pCltEMail,pCltPhone1,pCltPhone2;
  double pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit;
  Date ppermitDate; String ppermit, pstartNum,pendNum,pfiscalSeries,pfiscalNum;
  double extPriceNum, netexempt,nettaxed; String numberitems;
  double subtotal,total,vat,globaldisc;
  int paymentType; double amountGiven, changeGiven;
  String message1,message2,notes;

  // Opens the printer and runs every drawer-open test sequence in turn.
  public boolean  printHeader(String pCompany, 
                              String pAddress1, String pAddress2, String pCltCity, 
                              String pCltState, String pCltZip, 
                              String pTaxnumber,
                              String pCltOther,String pCltNam,
                              int pinvoiceType, Date pinvDate,String pinvoiceNum, String pinvoicesID,
                              String pstation,
                              String pstoreID, String pstoreName, String pstoreCode, String pemployee, 
                              String referenceDoc,
                              Time pinvTime,
                              String pstoreLegalName,String pstoreTaxNum,
                              String pstoreAdd1,String pstoreAdd2,String pstoreCity,String pstoreState,
                              String pstorePostCode,String pstoreOther,
                              String pstoreFax,String pstorePhone1,String pstorePhone2,String pstoreEMail, 
                              String psaleEmployee,
                              String psaleEmployeeNum, String pemployeeNum,

                              String pCltAddress3,String pCltNumber,String pCltAccount,String pCltPostCode,
                              String pCltCountry,String pCltEMail,String pCltPhone1,String pCltPhone2,
                              double pCltLayaway, double pCltCreditlim, double pCltBalance, double pCltRetnCredit,

                              Date ppermitDate, String ppermit, String pstartNum, String pendNum, 
                              String pfiscalSeries,String pfiscalNum,
                              String message1,String message2)
  {
    try {
        // The old connection is closed and cleared before the new one is built, so a constructor
        // exception leaves usb null and printHeader returns false.
        if (usb != null) { usb.closeIt(); usb = null; }
        usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
    } catch(Exception x) { System.out.println("Exception x = "+x); return false; }

    // Each step blocks on its dialog before the next sequence is sent, so the user can tell which
    // code opened the drawer.
    openDrawer1();
    openDrawer2();
    openDrawer3();
    openDrawer4();
    openDrawer5();

    return true;
  }
  

  public boolean printDetail(
        String quantity,
        String itemNumber, String colorCode, String itemDescription, String fractionCode,
        String costCode, String taxCode, String length, double costPrice, double retailPrice,
        double discountNum, double extPriceNum, String extra1, String extra2,  String extra3,
        String extra4, String extra5, String extra6, double extraAmount,
        String extra7, String extra8, String extra9)
   {
    // Returns true without printing, so a caller can run the normal invoice flow against this test
    // driver.
    return true;
  }



  public boolean printPayDetail (
        double amount, double change, int payType, String itemLength,
        int invoiceType, int invoiceStage, String totalPayment,
        String terminal, String record)
  {
    return true;
  }

  public   boolean printFooter(
           double subtotal, double discount, String totalItems,
           double tax, double totalAmount, double totalPayment, double dueAmt,
           int payType, double amountGiven, double changeGiven,
           String offer, String servicio, String visita,
           double returnCredit, String totalSaved, double rtnCredGiven)    {
    return true;
  }

  /**
   * Leaves the connection open; printHeader closes it on the next run.
   */
  public void     endPrint() {
  }
  /**
   * Fixed at 20 lines.
   */
  public int      getNumberOfLines() {
     return(20);
  }

  boolean copyFlag = false;
  /**
   * copyFlag is set here but is not read by any method in this class.
   */
  public void     setCopy() {
    copyFlag = true;
  }

  public void    openDrawer1() {
    // ESC p 0 100 100: drawer kick pulse on pin 2
    try {
         // The five bytes are built and sent in one write. Any exception is swallowed, so the
         // dialog still appears even if nothing reached the printer.
         byte[] openDraw1 = new byte[5];
           openDraw1[0] = (byte)'\033';
           openDraw1[1] = (byte)'p';
           openDraw1[2] = (byte)0;
           openDraw1[3] = (byte)'d';
           openDraw1[4] = (byte)'d';
           usb.write(openDraw1);
    }
    catch (Exception ex) { }

    // showConfirmDialog returns 0 (YES_OPTION) for Yes. No returns 1 and closing the window
    // returns -1, and both skip the confirmation line.
    int num = JOptionPane.showConfirmDialog(null,
               "Did the cash drawer open?", "Check Cash Drawer 1 Open Code",
                      JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    if(num == 0) {
      // The confirmation line is the only printed output of the test, one line per sequence the
      // user confirmed.
      usb.pCrLf(); usb.pCenterString("The open drawer 1 commands worked!", 39);
      return;
    }
  }

  public void    openDrawer2() {
    // single BEL byte
    try {
         byte[] openDraw2 = new byte[1];
           openDraw2[0] = 7;
           usb.write(openDraw2);
    }
    catch (Exception ex) { }

    int num = JOptionPane.showConfirmDialog(null,
               "Did the cash drawer open?", "Check Cash Drawer 2 Open Code",
                      JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    if(num == 0) {
      usb.pCrLf(); usb.pCenterString("The open drawer 2 commands worked!", 39);
      return;
    }
  }

  public void    openDrawer3() {
    try {
         // Unlike openDrawer1, the third byte here is the character '0', not the numeric value
         // zero, and the last two bytes are also characters.
         byte[] openDraw3 = new byte[5];
           openDraw3[0] = (byte)'\033';
           openDraw3[1] = (byte)'p';
           openDraw3[2] = (byte)'0';
           openDraw3[3] = (byte)'7';
           openDraw3[4] = (byte)'y';
           usb.write(openDraw3);
    }
    catch (Exception ex) { }

    int num = JOptionPane.showConfirmDialog(null,
               "Did the cash drawer open?", "Check Cash Drawer 3 Open Code",
                      JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    if(num == 0) {
      usb.pCrLf(); usb.pCenterString("The open drawer 3 commands worked!", 39);
      return;
    }
  }

  public void    openDrawer4() {
    try {
         byte[] openDraw4 = new byte[5];
           // '\007' and '\012' are octal escapes for the byte values 7 and 10.
           openDraw4[0] = (byte)'\033';
           openDraw4[1] = (byte)'\007';
           openDraw4[2] = (byte)'\012';
           openDraw4[3] = (byte)'2';
           openDraw4[4] = (byte)'\007';
           usb.write(openDraw4);
    }
    catch (Exception ex) { }

    int num = JOptionPane.showConfirmDialog(null,
               "Did the cash drawer open?", "Check Cash Drawer 4 Open Code",
                      JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    if(num == 0) {
      usb.pCrLf(); usb.pCenterString("The open drawer 4 commands worked!", 39);
      return;
    }
  }

  public void    openDrawer5() {
    try {
         // These five bytes are the same as those openDrawer3 sends, so dialogs 3 and 5 test the
         // same output.
         byte[] openDraw5 = new byte[5];
           openDraw5[0] = (byte)'\033';
           openDraw5[1] = (byte)'p';
           openDraw5[2] = (byte)'0';
           openDraw5[3] = (byte)'7';
           openDraw5[4] = (byte)'y';
           usb.write(openDraw5);
    }
    catch (Exception ex) { }

    int num = JOptionPane.showConfirmDialog(null,
               "Did the cash drawer open?", "Check Cash Drawer 5 Open Code",
                      JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
    if(num == 0) {
      usb.pCrLf(); usb.pCenterString("The open drawer 5 commands worked!", 39);
      return;
    }
  }

   /**
    * A no-op that always reports success.
    */
   public boolean  printCCVoucher ( double d1,
                                     String header0, String header1, String header2,
                                     String header3) { return true; }



}
