/*
 * Prints a store-credit return slip on an EpsonUSB printer device in fixed-width columns. A caller
 * sets the connection with setPort, then calls printHeader to open the device and print the store
 * block, printDetail for each item, printPayDetail for the payment if needed, printFooter for the
 * totals and a drawer pulse, and endPrint to print closing lines and close the device. Each print
 * method returns false, and endPrint returns at once, while usb is null, that is before
 * printHeader or after endPrint. Item savings build up in totalSavings, which printHeader resets
 * and printFooter adds the discount to. printFooter also stores the messages that endPrint prints
 * later.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

public class StandardMacReturn extends AbstractPrintInvoice
{


  /**
   * These connection values are stored by setPort and read only when printHeader opens a device.
   */
  boolean CommFlag = false;
  int portNum  = 1;
  int speed = 9600;
  String deviceName = null;

  /**
   * Null before printHeader and after endPrint. Every print method tests it first.
   */
  EpsonUSB usb;

   /**
    * Only stores the values. A device already open keeps its settings until the next printHeader
    * closes it and opens a new one.
    */
   public void setPort(boolean DLLvar, int port, int speed, String dName)
   {
      CommFlag = DLLvar;
      portNum = port;
      this.speed = speed;
      this.deviceName = dName;
   }


  int leftMargin = 0;
  int NumMargin = 15;

  String invoicesID;
  int invoiceType = 0;
  int detailLines = 24;
  int detailCount = 0;
  int subsMargin = 15;
  /**
   * Total of price minus cost over all items. printHeader sets it to 0, each printDetail adds its
   * item's savings, and printFooter adds the global discount.
   */
  double totalSavings = 0;


  /**
   * After printHeader this calendar holds the return date, not the sale date, because the date is
   * shifted in place.
   */
  GregorianCalendar saleDate;
  Date returnDate;
  /**
   * Filled by printFooter. printPayDetail reads amountGiven and changeGiven from here, so both are
   * 0 until a printFooter call on this object has stored them.
   */
  double extPriceNum, netexempt, nettaxed, subtotal, total, vat, globaldisc, amountGiven, changeGiven;
  int paymentType;
  String numberitems, message1, message2, notes;

  /**
   *  This is the first method to be called. Prints all the header data.
   *
   *@param  invoicesID    String
   *@return         boolean
   */
  public boolean printHeader(String storeline1,
                             String storeline2,
                             String storeline3,
                             String storeline4,
                             String storeline5,
                             String storeline6,
                             String storeline7,
                             String storeline8,
                             String storeline9,
                             int invoiceType,
                             java.sql.Date invoicesDate,
                             String invoicesInvoice,
                             String invoicesID,
                             String customerPhone,
                             String customerEMail,
                             String storeName,
                             String invoicesTime,
                             String customerLastName,
                             String customerFirstName,
                             java.sql.Time invoicesOther,
                             String storeID,
                             String storeCode,
                             String storeAddress1,
                             String storeAddress2,
                             String storeCity,
                             String storeState,
                             String storePostalCode,
                             String storeOther,
                             String storeFax,
                             String storePhone1,
                             String storePhone2,
                             String storeEMail,
                             String invItemID,
                             String invPID,
                             String invDesc1,
                             String invDesc2,
                             String invDesc3,
                             String invDesc4,
                             String invDesc5,
                             String invDesc6,
                             String invNote,
                             String invSrl,
                             String invMaster,
                             double invRetail,
                             double invCost,
                             double invExtPrice,
                             double discount,
                             java.sql.Date invDatePurchased,
                             String invCatalog,
                             String invStore,
                             String invEmployeePID,
                             String invPaymentID,
                             String invCheckNum,
                             String invCCBank,
                             String invDDAcct)


  {

    // Resets the savings total so each new slip starts from zero.
    totalSavings = 0;
    this.invoicesID = invoicesID;


    this.invoiceType = invoiceType;

        try{
            // Opens the device from the setPort settings. An exception is printed to the
            // console and printHeader returns false.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }catch(Exception x){System.out.println("Exception x = " + x); return(false);}

        String address2;
        // Return date: the sale date with its time of day cleared, plus 14 days. A sale at 15:30
        // on the 3rd gives midnight on the 17th. Both hour fields and AM_PM are cleared so none
        // carries the hour over. invoicesDate must not be null.
        saleDate = new GregorianCalendar();
        saleDate.setTime(invoicesDate);
        saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
        saleDate.clear(GregorianCalendar.HOUR);
        saleDate.clear(GregorianCalendar.AM_PM);
        saleDate.clear(GregorianCalendar.MINUTE);
        saleDate.clear(GregorianCalendar.SECOND);
        saleDate.clear(GregorianCalendar.MILLISECOND);
        saleDate.add(GregorianCalendar.DATE, 14);
        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        leftMargin = 0;
        usb.pCrLf();
        usb.pCrLf();
        NumMargin = 15;
        usb.pCrLf();

        usb.pSpace(leftMargin);
        // The store name, address, phone and e-mail are each centered in 39 columns, one per line.
        usb.pCenterString(storeName, 39);
        usb.pCrLf();

        usb.pSpace(leftMargin);
        usb.pCenterString(storeAddress1, 39);

        // String concatenation turns a null city, state or postal code into the text "null".
        address2 = new String(storeCity + " " + storeState + " " + storePostalCode);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(address2, 39);
        usb.pCrLf();
        usb.pCenterString(storePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(storeEMail, 39);
        usb.pCrLf();
        usb.pCrLf();
        // The invoice number is centered on its own line after a blank line.
        usb.pCenterString(invoicesInvoice, 39);


        usb.pCrLf();
        usb.pCrLf();
        // Short date in 13 columns, then the time, with a leading space, in 13 more.
        usb.pShortDate(invoicesDate, 13);
        usb.pString(" " + invoicesTime, 13);
        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("STORE CREDIT", 39);
        usb.pCrLf();
        usb.pCrLf();


        // Each storeline argument must be non-null, since length() is called on it. A line is
        // printed only when it is longer than one character, so empty and one-character values are
        // skipped.
        if (storeline1.length() > 1)
        {
          usb.pCrLf();

          usb.pSpace(leftMargin);
          usb.pString(storeline1, 40);
        }

        // The test on storeline2 decides whether a shared line is printed. It holds storeline3 in
        // the first 15 columns and storeline2 in the next 25.
        if (storeline2.length() > 1)
        {
          usb.pCrLf();

          usb.pSpace(leftMargin);
          usb.pString(storeline3, 15);
            usb.pString(storeline2, 25);


        }

        if (storeline4.length() > 1)
        {
          usb.pCrLf();

          usb.pSpace(leftMargin);
          usb.pString(storeline4, 40);
        }

        if ( storeline5.length() > 1)
        {
          usb.pCrLf();

          usb.pSpace(leftMargin);

            usb.pString(storeline5, 40);
        }

        // Likewise, storeline6 decides whether a line is printed with storeline6 in 15 columns and
        // storeline7 in 25.
        if ( storeline6.length() > 1)
        {
          usb.pCrLf();

          usb.pSpace(leftMargin);

            usb.pString(storeline6, 15);
            usb.pString(storeline7, 25);
        }

        // Set by setCopy and cleared by printFooter, so the reprint banner appears only in the
        // header of the slip printed after setCopy.
        if (copyFlag)
        {
          usb.pCrLf();
          usb.pCenterString("**** -> REPRINT <- ****", 39);
        }

        usb.pCrLf();



        // Resets the item count for the slip that starts here.
        detailCount = 0;

        return(true);
  }

  /**
   *  This method takes care of printing all the items data.
   *
   *@param  quantity      String
   *@param  invPID        String
   *@param  invDesc2      String
   *@param  invDesc4      String
   *@param  invDesc5      String
   *@param  unitExtPrice  double
   *@param  unitExtCost   double
   *@param  extPriceNum   double
   *@return         boolean
   */
  public boolean printDetail(java.lang.String quantity,
                             java.lang.String invPID,
                             java.lang.String invDesc1,
                             java.lang.String invDesc2,
                             java.lang.String invDesc3,
                             java.lang.String invDesc4,
                             java.lang.String invDesc5,
                             java.lang.String invDesc6,
                             double unitExtPrice,
                             double unitExtCost,
                             double discount,
                             double extPriceNum,
                             String invNote,
                             String catalog,
                             String inventoryPID,
                             String inventoryCatalogID,
                             String srl,
                             String dateAdded,
                             double  fixedPrice,
                             String reqCatalog,
                             String invID,
                             String master)

  {
    // Returns false until printHeader has opened the device, and again after endPrint.
    if (usb == null) return(false);

    // quantity must be integer text. Integer.parseInt throws NumberFormatException otherwise,
    // before anything is printed for the item.
    int qty = Integer.parseInt(quantity);

    double lineExtPrice = 0.00;
    double lineExtAmt = qty * unitExtPrice;
    double fixedChange = 0.00;
    double tempSavings = 0.00;
    double changePerc = 0.00;


    // Savings are only computed for a nonzero price. With price 20.00, cost 15.00 and quantity 2,
    // tempSavings is 10.00. A zero price leaves tempSavings at 0, so nothing is added to
    // totalSavings.
    if(unitExtPrice != 0.0)
    {
      tempSavings = (unitExtPrice - unitExtCost) * qty;
      changePerc = ((tempSavings/unitExtPrice))  * -1 ;
    }

    this.extPriceNum = extPriceNum;

    double reducedBy = unitExtPrice - unitExtCost;

    // Each item takes two rows. The first holds quantity, invDesc2, invDesc4, "@" and unit price;
    // the second holds the item number, invDesc5, the reduction and the extended amount.
    usb.pCrLf();

    usb.pSpace(leftMargin);
    usb.pString(quantity, 3);
    usb.pSpace(1);
    usb.pString(invDesc2, 12);
    usb.pSpace(1);
    usb.pString(invDesc4, 8);
    usb.pSpace(1);
    usb.pString("@", 1);
    usb.pSpace(1);
   usb.pCurrency((1 *(unitExtPrice * 1)), 9);
    usb.pCrLf();
    usb.pString("Item # ", 7);
    usb.pSpace(1);
    usb.pString(invPID, 6);
    usb.pSpace(1);
    usb.pString(invDesc5, 4);
    usb.pSpace(1);
 // Prints the reduction as a negative amount only when cost is more than a cent below price. Price
 // 20.00 and cost 15.00 print -5.00; equal values print no zero reduction. Otherwise 9 blanks
 // keep the extended amount aligned.
 if(unitExtCost < (unitExtPrice - .01))
          usb.pCurrency((1 *(( unitExtPrice - unitExtCost) * 1)*-1), 9);
        else
          usb.pSpace(9);

    this.extPriceNum = extPriceNum;
    usb.pString(" ", 1);
    // The extended amount comes from the extPriceNum argument as given, not from quantity times
    // price.
    usb.pCurrency((1 * (this.extPriceNum * 1)), 11);

    // Adds this item's savings to the total for the slip. printFooter later adds the global
    // discount to the same total.
    totalSavings = totalSavings + tempSavings;

    // Two line feeds leave a blank row between items.
    usb.pCrLf();
    usb.pCrLf();


    return(true);
  }

    public boolean printPayDetail(double amountTendered,
                                    double change,
                                    int paymentType,
                                    String payCheckNum,
                                int payFlag1,
                                int payFlag2,
                                java.lang.String invDDAcct,
                                String payCCType,
                                String payCCNum)
    {
        // Returns false when no device is open. It returns true for every paymentType, even those
        // that print nothing.
        if (usb == null) return(false);

        usb.pCrLf();
        // Type 1 prints the cash and change columns from the amountGiven and changeGiven fields,
        // and only TOTAL PAID from the amountTendered argument.
        if (paymentType == 1)
        {
          usb.pCrLf();
          usb.pString("CASH", 13);
          usb.pString("CHANGE", 13);
          usb.pString("TOTAL PAID", 13);
          usb.pCrLf();
          usb.pSpace(1);
       usb.pCurrency(amountGiven, 12);
          usb.pSpace(1);
       usb.pCurrency(changeGiven, 12);
          usb.pSpace(1);
       usb.pCurrency(amountTendered, 12);


        }

        // Type 2 prints the card type, the card number and the amount tendered. payCCNum must be
        // non-null here, since length() is called on it.
        if (paymentType == 2)
        {
          usb.pCrLf();
          usb.pString("CREDIT CARD", 13);
          usb.pString("NUMBER", 13);
          usb.pString("TOTAL PAID", 13);
          usb.pCrLf();
          usb.pSpace(1);

          usb.pString(payCCType, 12);

          usb.pSpace(1);

          // Numbers longer than five characters are cut to their last four. "4111222233334444"
          // prints as "4444", while a five-character value is printed whole.
          if(payCCNum.length()>5)
          {
            payCCNum = payCCNum.substring((payCCNum.length()-4), payCCNum.length());
          }

          usb.pString(payCCNum, 12);

          usb.pSpace(1);
       usb.pCurrency(amountTendered, 12);
        }

        // Type 3 prints payCCType and payCCNum, unshortened, under the CHECK and NUMBER headings.
        // Any paymentType other than 1, 2 or 3 prints only the leading line feed.
        if (paymentType == 3)
        {
          usb.pCrLf();
          usb.pString("CHECK", 13);
          usb.pString("NUMBER", 13);
          usb.pString("TOTAL PAID", 13);
          usb.pCrLf();
          usb.pSpace(1);
          usb.pString(payCCType, 12);

          usb.pSpace(1);
          usb.pString(payCCNum, 12);

          usb.pSpace(1);
          usb.pCurrency(amountTendered, 12);
      }

      return(true);
    }

   /**
    *  The last method. Need to print the ending information
    *
    *@param  subTotalAmt     double
    *@param  total           double
    *@param  taxRate         double
    *@param  totalDiscount   double
    *@param  paymentType     int
    *@return               boolean
    */
    public boolean printFooter(double netExempt,
                                 double net,
                                 String numberItems,
                                 double subTotalAmt,
                                 double total,
                                 double taxRate,
                                 double totalDiscount,
                                 int paymentType,
                                 double amountGiven,
                                 double changeGiven,
                                 String customerMessage1,
                                 String customerMessage2,
                                 String notes,
                                 double taxAmount,
                                 String customerPO,
                                 double storeCredit)

    {
        // Returns false when no device is open. Otherwise the device is left open for endPrint.
        if (usb == null) return(false);


        // The arguments are stored in fields because printPayDetail reads the cash amounts from
        // them and endPrint reads the messages.
        this.netexempt = netExempt;
        this.nettaxed = net;
        this.numberitems = numberItems;
        this.subtotal = subTotalAmt;
        this.total = total;
        this.vat = taxRate;
        this.globaldisc = totalDiscount;
        this.paymentType = paymentType;
        this.amountGiven = amountGiven;
        this.changeGiven = changeGiven;
        this.message1 = customerMessage1;
        this.message2 = customerMessage2;
        this.notes = notes;
        // Adds the global discount to the item savings. With item savings of 10.00 and a discount
        // of 2.50 the total becomes 12.50. A second printFooter call on the same slip would add
        // the discount again.
        this.totalSavings = totalSavings + globaldisc;

      // 19 blanks plus a 10-column label and a 10-column amount fill 39 columns on each totals
      // row.
      subsMargin = 19;

      usb.pCrLf();
        usb.pCrLf();
       usb.pSpace(leftMargin + subsMargin);
      usb.pString("Subtotal: ", 10);
        usb.pCurrency(this.subtotal, 10);

      //See if discounts were given
      if (this.globaldisc > 0.01)
      {
        usb.pCrLf();
        usb.pCrLf();
       usb.pSpace(leftMargin + subsMargin);
       usb.pString("Discount: ", 10);
        usb.pCurrency(this.globaldisc, 10);
      }

      usb.pCrLf();
      usb.pCrLf();

       usb.pSpace(leftMargin + subsMargin);
      usb.pString("Tax     : ", 10);
        // The Tax row prints the taxRate argument, which is stored in vat.
        usb.pCurrency(this.vat, 10);

      usb.pCrLf();
      usb.pCrLf();

       usb.pSpace(leftMargin + subsMargin);
       usb.pString("Total   : ", 10);
         usb.pCurrency(this.total, 10);

             usb.pCrLf();
             usb.pCrLf();
       usb.pCenterString("Thank you for shopping", 39);

      usb.pCrLf();
       usb.pCenterString("with us.", 39);
      usb.pCrLf();


       // paymentType 8 adds the store credit policy text, a customer copy heading and lines for
       // the customer's and manager's signatures.
       if (this.paymentType == 8)
       {
         usb.pCrLf();
         usb.pCenterString("** Store Credit Policy **", 39);

         usb.pCrLf();
         usb.pString("Store Credits may be", 39);

         usb.pCrLf();
         usb.pString("redeemed for merchandise only.", 39);

         usb.pCrLf();
         usb.pCrLf();
         usb.pString("No replacement Store Credits will be", 39);

         usb.pCrLf();
         usb.pString("re-issued if lost, stolen or void.", 39);

         usb.pCrLf();
         usb.pCrLf();
         usb.pString("The customer must be present and must", 39);

         usb.pCrLf();
         usb.pString("present the valid original Store Credit", 39);

         usb.pCrLf();
         usb.pString("slip in order to have it redeemed.", 39);
         usb.pCrLf();
         usb.pCrLf();
         usb.pCenterString("CUSTOMER COPY", 39);
         usb.pCrLf();
         usb.pCrLf();

         usb.pCenterString("_______________________", 39);
         usb.pCrLf();
         usb.pCenterString("Customer's Signature and Date", 39);
         usb.pCrLf();
         usb.pCrLf();

         usb.pCenterString("_______________________", 39);
         usb.pCrLf();
         usb.pCenterString("Manager's Signature", 39);

       }



      // The drawer pulse is sent on every printFooter call that gets past the null check.
      openDrawer();


      // The device stays open here. endPrint prints the closing lines and closes it.
      usb.pCrLf();
     // Clearing the flag keeps the reprint banner off the next slip.
     copyFlag = false;

      return(true);
    }


    /***
    * This method prints the closing lines and releases the printer
    */
   public void endPrint()
   {
     // Returns at once when no device is open, so a second endPrint call does nothing.
     if (usb == null) return;

     usb.pCrLf();
       usb.pCenterString("Thank you for shopping", 39);

      usb.pCrLf();
       usb.pCenterString("with us.", 39);

       usb.pCrLf();
       usb.pCenterString("Keep this receipt for any exchanges", 39);
       usb.pCrLf();
       
        // message1 and message2 come from the last printFooter call, so printFooter must run first
        // with non-null messages. Empty messages are skipped.
        if (this.message1.length() > 0)
        {
          usb.pCrLf();
          usb.pCenterString(this.message1, 39);
        }
        if (this.message2.length() > 0)
        {
          usb.pCrLf();
          usb.pCenterString(this.message2, 39);
        }

        // 11 line feeds plus one more carry the last line past the printer before the device is
        // closed.
        int nextLine = 11;
        for(int i=0; i < nextLine; i++)
        {
            usb.pCrLf();
        }
	     usb.pCrLf();


      // After closing, usb is null, so every print method returns false until printHeader opens a
      // new device.
      usb.closeIt();
      usb=null;


   }

   /**
    * Returns a fixed 20. The value is not taken from detailLines or detailCount.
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
    * Only sets the flag. printHeader reads it and printFooter clears it.
    */
   public void setCopy()
   {
     copyFlag = true;
   }

 /*
 ESC 'p' sequence that pulses the cash drawer: 27, 'p', 0, 100, 100
 */
 public void openDrawer()
 {

	 byte[] openDrawerEscSequence =
	 {
	 	27, 'p', 0, 100, 100
	 };

	 // Any exception from the write is discarded, so printFooter goes on and still returns true.
	 // usb is non-null here because printFooter has already checked it.
	 try {
		 usb.write(openDrawerEscSequence);
	 } catch (Exception e) {}

 }

}
