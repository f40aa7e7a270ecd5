/*
 * Formats a merchandise receipt and sends it, line by line, to an EpsonUSB printer device in
 * fixed-width columns. A caller sets the connection with setPort, then calls printHeader once,
 * printDetail for each item, and printFooter to finish. printHeader opens the device into the usb
 * field, and printFooter closes it and sets the field to null, so printDetail and printFooter
 * return false when called outside that sequence. Header values are kept in fields so that
 * printDetail can reprint the header itself when a page fills after detailLines items. The
 * copyFlag set by setCopy adds a copy banner to every header until printFooter clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;

public class StandardMacReceipt extends AbstractPrintReceipt
{
   // CONSTRUCTOR
  public StandardMacReceipt(){
    // Runs after the field initializers and gives the same values: the flag off, port 1 and speed
    // 9600. setPort replaces them before printHeader passes them to the EpsonUSB constructor.
    CommFlag = false;
    portNum = 1;
    speed = 9600;
  }

  //DEFAULTS
  int toJump = 0;
  int pageNum = 1;
  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;
  /**
   * Stays null until setPort sets it, and is then passed unchanged to the EpsonUSB constructor.
   */
  String deviceName = null;

  /**
   * Null before the first printHeader and again after printFooter closes the device. printDetail
   * and printFooter check it first and return false while it is null.
   */
  EpsonUSB usb;

   /**
    * Only stores the four values. They take effect at the next printHeader, which opens a new
    * device with them, so a call in the middle of a receipt does not change the device already
    * open.
    */
   public void setPort(boolean DLLvar, int port, int speed, String dName)
   {
      CommFlag = DLLvar;
      portNum = port;
      this.speed = speed;
      this.deviceName = dName;
   }


  /**
   * Every print method sets leftMargin back to 0, so every row starts at the first column.
   * NumMargin is only added to it once in the header.
   */
  int leftMargin = 0;
  int NumMargin = 15;

  String invoicesID;
  int invoiceType = 0;
  /**
   * Number of items per page. printDetail starts a new page when detailCount reaches this value.
   */
  int detailLines = 42;
  /**
   * Counts items printed since the last header. printHeader sets it to 0, and printDetail adds one
   * after each item.
   */
  int detailCount = 0;
  int subsMargin = 15;
  /**
   * Set to 0 by each printHeader call, including the reprint at a page break.
   */
  double receiptExtPriceTotal = 0;
  String  purOrd = null,
          station = null,
          receiptNum = null;
  Date  receiptDate = null;
  int receiptType = 0;


  String pstoreID = null,
         pstoreName = null,
         pstoreCode = null,
         pemployee = null,
         pstoreLegalName = null,
         pstoreTaxNum = null,
         pstoreAdd1 = null,
         pstoreAdd2 = null,
         pstoreCity = null,
         pstoreState = null,
         pstorePostCode = null,
         pstoreOther = null,
         pstoreFax = null,
         pstorePhone1 = null,
         pstorePhone2 = null,
         pstoreEMail = null,
         vendInvNum = null;
   Date  vendInvDate = null;
   String        Company = null,
                 Address1 = null,
                 Address2 = null,
                 Address3 = null,
                 Account = null,
                 Contact = null,
                 Phone1 = null,
                 vendCode = null;

   /**
    * Holds the extended amount of the most recent item printed by printDetail.
    */
   double extCostNum;


  /**
   *  This is the first method to be called. Prints all the header data.
   *
   *@param  purOrd    String
   *@return         boolean
   */
  public boolean printHeader(
                      String  purOrd,
                     String  station,
                     String  receiptNum,
                     Date   receiptDate,
                     int    receiptType,
                     String pstoreID,
                     String  pstoreName,
                     String  pstoreCode,
                     String  pemployee,
                     String  pstoreLegalName,
                     String  pstoreTaxNum,
                     String  pstoreAdd1,
                     String  pstoreAdd2,
                     String  pstoreCity,
                     String  pstoreState,
                     String  pstorePostCode,
                     String  pstoreOther,
                     String  pstoreFax,
                     String  pstorePhone1,
                     String  pstorePhone2,
                     String  pstoreEMail,
                     String  vendInvNum,
                     Date   vendInvDate,
                     String  Company,
                     String  Address1,
                     String  Address2,
                     String  Address3,
                     String  Account,
                     String  Contact,
                     String  Phone1,
                     String  vendCode)
  {
    //FIRST, LOAD THEM UP
         this.purOrd = purOrd;
         // Every argument is copied into its field before printing, because printDetail passes
         // these fields back to printHeader when it starts a new page.
         System.out.println("this.purOrd = " + this.purOrd);
         this.station = station;
         this.receiptNum = receiptNum;
         this.receiptDate = receiptDate;
         this.receiptType = receiptType;
         this.pstoreID = pstoreID;
         this.pstoreName = pstoreName;
         this.pstoreCode = pstoreCode;
         this.pemployee = pemployee;
         this.pstoreLegalName = pstoreLegalName;
         this.pstoreTaxNum = pstoreTaxNum;
          this.pstoreAdd1 = pstoreAdd1;
         this.pstoreAdd2 = pstoreAdd2;
         this.pstoreCity = pstoreCity;
          this.pstoreState = pstoreState;
         System.out.println("this.pstoreState = " + this.pstoreState);
          this.pstorePostCode = pstorePostCode;
         this.pstoreOther = pstoreOther;
         this.pstoreFax = pstoreFax;
         this.pstorePhone1 = pstorePhone1;
         this.pstorePhone2 = pstorePhone2;
         this.pstoreEMail = pstoreEMail;
         this.vendInvNum = vendInvNum;
         this.vendInvDate = vendInvDate;
         this.Company = Company;
         this.Address1 = Address1;
         this.Address2 = Address2;
         this.Address3 = Address3;
         this.Account = Account;
         this.Contact = Contact;
         this.Phone1 = Phone1;
         this.vendCode = vendCode;
         System.out.println("this.vendCode = " + this.vendCode);



        try{
            // A new device is opened on every call, including the reprint after a page break,
            // and any previous one still open is closed first. Exceptions here are printed to the
            // console and false is returned.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
System.out.println("usb = " + usb);
        }catch(Exception x){System.out.println("Exception x = " + x); return(false);}

        // Reset on every header, so a page break also resets it.
        receiptExtPriceTotal = 0.0;

        leftMargin = 0;
        usb.pCrLf();
        usb.pCrLf();
        NumMargin = 15;
        // The receipt number is printed after its label in a 40-column field, on a line of its
        // own.
        usb.pString("Merchandise Receipt: " + receiptNum, 40);
        usb.pCrLf();

        usb.pSpace(leftMargin);
        usb.pString("Store : ", 10);
        usb.pString(pstoreCode, 16);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pstoreName, 39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(pstoreAdd1, 39);

        // String concatenation turns a null city, state or post code into the text "null" instead
        // of throwing.
        String address2 = new String(pstoreCity + " " + pstoreState + " " + pstorePostCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(address2, 39);
        usb.pCrLf();
        // The tax number takes a full line. Phone (20 columns) and fax (19 columns) then share the
        // next line, filling 39 columns.
        usb.pString(pstoreTaxNum, 20);
        usb.pCrLf();
        usb.pString(pstorePhone1, 20);
        usb.pString(pstoreFax, 19);

        usb.pCrLf();
        usb.pCrLf();
        // Vendor name and invoice number each get 29 columns, with their labels counted inside
        // that width.
        usb.pString("Vendor: " + Company, 29);

        usb.pCrLf();
        usb.pString("Invoice: " + vendInvNum, 29);
        usb.pCrLf();
        usb.pString(" Date: ", 8);
        // The invoice date is formatted by pDDmmYY into 12 columns after the 8-column " Date: "
        // label.
        usb.pDDmmYY(vendInvDate, 12);
        usb.pCrLf();
        usb.pString("Emp.: " + pemployee, 32);

        usb.pCrLf();

        usb.pSpace(leftMargin + NumMargin);
        usb.pCrLf();
        // copyFlag stays set until printFooter clears it, so a page-break reprint of the header
        // also shows the banner.
        if (copyFlag)
        {
          usb.pCrLf();
          usb.pCenterString("**** -> C O P Y <- ****", 39);
        }
        usb.pCrLf();
        // Two heading rows mirror the two rows printDetail prints per item: quantity, style, color
        // and price first, then item number, size and extended price.
        usb.pSpace(leftMargin);
        usb.pString("QTY", 5);
        usb.pSpace(1);
        usb.pString("STYLE", 20);
        usb.pSpace(1);
        usb.pString("COLOR", 6);
        usb.pSpace(1);
        usb.pString("PRICE", 10);
        usb.pCrLf();
        usb.pString("ITEM #", 8);
        usb.pSpace(1);
        usb.pString("SIZE", 6);
        usb.pSpace(1);
        usb.pString("EXT. PRICE", 12);

        // Restarts the page count after each header, so every page, including a continuation page,
        // holds up to detailLines items.
        detailCount = 0;
        usb.pCrLf();

        return(true);
  }

  /**
   *  This method takes care of printing all the items data.
   *
   *@param  quantity       String
   *@param  itemID         String
   *@param  style          String
   *@param  item_size      String
   *@param  item_color     String
   *@param  price          double
   *@param  cost           double
   *@param  extCostNum     double
   *@return         boolean
   */
  public boolean printDetail(String   quantity,
                             String itemID,
                             String  vendItemCode,
                             String  style,
                             String  desc1,
                             String  item_size,
                             String  item_color,
                             String  desc3,
                             double  price,
                             double  cost,
                             double  itemTotalCost,
                             double  totalCost,
                             double  extCostNum,
                             String  transID,
                             String  pompSrl
                             )
  {
      // Returns false before printHeader has opened the device or after printFooter has closed it.
      if (usb == null) return(false);

      double lineExtPrice = 0.00;
      // quantity must be integer text. Integer.parseInt throws NumberFormatException for blank
      // text or text like "1.5".
      double lineExtAmt = Integer.parseInt(quantity) * price;
      this.extCostNum = Integer.parseInt(quantity) * cost;

      // Page break: prints a continuation note and feeds 45 blank lines. It then prints the
      // header again, which closes and reopens the device and sets detailCount back to 0 before
      // this item is printed.
      if(detailCount == detailLines)
      {
        //jump page at the end
        toJump=45;
        // With detailLines 42, the 43rd call finds detailCount equal to 42. It prints the note and
        // 45 line feeds, the header reprint resets the count to 0, and this item becomes the first
        // on the new page with a count of 1.
        usb.pCrLf();
          usb.pString("   CONTINUED ON ANOTHER PAGE ...");
        for(int i=0;i<toJump;i++)
        {
          usb.pCrLf();
        }


        // If reopening the device fails, the item is not printed and false is returned to the
        // caller.
        if (!printHeader(purOrd,
                   station,
                   receiptNum,
                   receiptDate,
                   receiptType,
                   pstoreID,
                   pstoreName,
                   pstoreCode,
                   pemployee,
                   pstoreLegalName,
                   pstoreTaxNum,
                   pstoreAdd1,
                   pstoreAdd2,
                   pstoreCity,
                   pstoreState,
                   pstorePostCode,
                   pstoreOther,
                   pstoreFax,
                   pstorePhone1,
                   pstorePhone2,
                   pstoreEMail,
                   vendInvNum,
                   vendInvDate,
                   Company,
                   Address1,
                   Address2,
                   Address3,
                   Account,
                   Contact,
                   Phone1,
                   vendCode))
          return(false);
      }


        leftMargin = 0;


        // First row: quantity (3), style (12), size (8), "@" and unit price (9), with single
        // spaces between, 37 columns in all.
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(quantity, 3);
        usb.pSpace(1);
        usb.pString(style, 12);
        usb.pSpace(1);
        usb.pString(item_size, 8);
        usb.pSpace(1);
        usb.pString("@", 1);
        usb.pSpace(1);
        // The unit price is printed unchanged; the multiplications by 1 leave the value the same.
        usb.pCurrency((1 *(price * 1)), 9);
        usb.pCrLf();
        usb.pString("Item # ", 7);
        usb.pSpace(1);
        usb.pString(itemID, 6);
        usb.pSpace(1);
        usb.pString(item_color, 4);
        usb.pSpace(1);
        // Prints itemTotalCost minus cost when the two differ. With cost 20.00 and itemTotalCost
        // 15.00 it prints -5.00. Equal values print 9 blanks, which keep the extended amount in
        // its column.
        if(itemTotalCost != cost)
          usb.pCurrency((1 *(( cost - itemTotalCost) * 1)*-1), 9);
        else
          usb.pSpace(9);
        // The printed extended amount is the extCostNum argument, which replaces the quantity
        // times cost product stored earlier in this call.
        this.extCostNum = extCostNum;
        usb.pString(" ", 1);
        usb.pCurrency((1 * (this.extCostNum * 1)), 11);

        // The count increases only after the item is printed, so the page-break test at the next
        // call sees the full page.
        detailCount = detailCount + 1;


        return(true);
  }

   /**
    *  The last method. Need to print the ending information
    *
    *@param  subtotal       double
    *@param  discount       double
    *@param  total          double
    *@param  subsAfterDisc  double
    *@param  tax            double
    *@param  numItems       String
    *@param  message1       String
    *@param  message2       String
    *@param  message3       String
    *@return               boolean
    */
   public boolean printFooter(double  subtotal,
                              double  discount,
                              double  total,
                              double  subsAfterDisc,
                              double  tax,
                              String numItems,
                              String  message1,
                              String message2,
                              String message3
                              )
   {
        // Returns false before printHeader or when printFooter has already closed the device.
        if (usb == null) return(false);
        leftMargin = 0;
     usb.pCrLf();
     usb.pCrLf();
      subsMargin = 15;
      usb.pSpace(leftMargin);
        // Item count in 5 columns, followed by the ":Items" label on the same line.
        usb.pString(numItems, 5);

       usb.pString(" :Items", 10);
       usb.pCrLf();
      // Each total row is 16 blanks, a 10-column label, one space and a 12-column amount, which
      // right-aligns the figures over the same 39 columns.
      usb.pSpace(16);
        usb.pString("Subtotal    :", 10);

       usb.pSpace(1);
         usb.pCurrency(subtotal, 12);

     usb.pCrLf();
      usb.pSpace(16);
        usb.pString("Disc    :", 10);

         usb.pSpace(1);
       usb.pCurrency(discount, 12);
     usb.pCrLf();
      usb.pSpace(16);
        usb.pString("Subtotal    :", 10);

       usb.pSpace(1);
         usb.pCurrency(subsAfterDisc, 12);
     usb.pCrLf();
     usb.pSpace(16);
      usb.pString("Tax    :", 10);
       usb.pSpace(1);
         usb.pCurrency(tax, 12);

      usb.pCrLf();
      usb.pSpace(16);
        usb.pString("Total    :", 10);

       usb.pSpace(1);
         usb.pCurrency(total, 12);
      usb.pCrLf();
      usb.pCrLf();
      usb.pSpace(leftMargin);
      // The first two messages are centered in 40 columns. message3 is centered in 80.
      usb.pCenterString(message1, 40);
      usb.pCrLf();
      usb.pCenterString(message2, 40);
      usb.pCrLf();
      usb.pCenterString(message3, 80);
      usb.pCrLf();

     // 20 line feeds plus one more carry the last printed line past the printer's output before
     // the device is closed.
     int nextLine = 20;
     //feed blank lines before closing the printer
     for(int i=0; i< nextLine; i++)
     {
       usb.pCrLf();
     }
      usb.pCrLf();
      // After closing, usb is null, so further printDetail or printFooter calls return false until
      // printHeader opens a new device.
      usb.closeIt();
      usb=null;
     // Clearing the flag limits the copy banner to the receipt that was being printed when setCopy
     // was called.
     copyFlag = false;

     return(true);
   }

   /**
    * Returns a fixed 20. The value is not taken from detailLines (42) or detailCount.
    */
   public int getNumberOfLines()
   {
     return 20;
   }

   /**
    *  Sets copy flag to true... so if another copy of the receipt is printed ->
    *   COPY will displayed
    */
   boolean copyFlag = false;
   /**
    * Only sets the flag. It is read by printHeader, including its reprints at page breaks, until
    * printFooter clears it.
    */
   public void setCopy()
   {
     copyFlag = true;
   }
}
