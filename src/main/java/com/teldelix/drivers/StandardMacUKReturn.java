/*
 * Prints a store-credit slip on a receipt printer through the usb device object, mostly in
 * 39-column centered lines and fixed-width fields. printHeader must run first: it closes any open
 * device, opens a new one from the settings given to setPort, computes a return date and prints
 * the store block, sale date and customer lines. After that, printDetail is called once per item,
 * and printPayDetail and printFooter add the payment and totals. endPrint prints closing text,
 * feeds paper and closes the device. printDetail, printPayDetail, printFooter and endPrint each
 * return at once when no device is open. totalSavings is summed across printDetail and
 * printFooter, and the remarks stored by printFooter are printed later by endPrint.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Standard Mac UK return (store credit) driver
 */

public class StandardMacUKReturn extends AbstractPrintInvoice {

    // Communication instructions (initialized some defaults)
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;
    /**
     * Stores the connection settings only; they take effect when printHeader next opens the
     * device, not on a device that is already open.
     */
    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDeviceName) {
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDeviceName;
    } // setPort()
    /**
     * Null until printHeader opens a device successfully, and set back to null by endPrint; the
     * print methods test it before writing.
     */
    EpsonUSB usb;

    // Other initializations
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Reset by printHeader, then increased by each item's price difference in printDetail and by
     * the global discount in printFooter.
     */
    double totalSavings = 0;
    GregorianCalendar saleDate;
    Date returnDate;
    double extPriceNum;

    double netexempt;
    double nettaxed;
    String numberitems;
    double subtotal;
    double total;
    double vat;
    double globaldisc;
    int paymentType;
    double amountGiven;
    double changeGiven;
    String message1;
    String message2;
    String notes;

    public boolean printHeader(String sh1, String sh2, String sh3,
                               String sh4, String sh5, String sh6, String sh7, String sh8, String sh9,
                               int invoiceType,
                               Date sh11, String sh12, String sh13,
                               String sh14, String sh15, String sh16, String sh17, String sh18,
                               String sh19, Time sh20, String sh21, String sh22, String sh23,
                               String sh24, String sh25, String sh26, String sh27, String sh28,
                               String sh29, String sh30, String sh31, String sh32, String sh33,
                               String sh34, String sh35, String sh36, String sh37, String sh38,
                               String sh39, String sh40, String sh41, String sh42, String sh43,
                               double sh44, double sh45, double sh46, double sh47, Date sh48,
                               String sh49, String sh50, String sh51, String sh52, String sh53,
                               String sh54, String sh55) {
        // Resetting here keeps amounts from the previous slip out of the new total.
        totalSavings = 0;
        invoicesID = sh13;
        this.invoiceType = invoiceType;
        // Open the USB port (or serial port) for output
        if (usb != null) {
            // A device left open by a slip that never reached endPrint is closed before a new one
            // is opened.
            usb.closeIt();
            usb = null;
        }
        // If opening fails, the exception is printed to the console and false is returned; usb
        // stays null, so the later print calls return false.
        try {
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        } catch(Exception x) {
            System.out.println("Exception x = " + x);
            return false;
        }

        // Return date is the sale date (time cleared) plus 14 days
        saleDate = new GregorianCalendar();
        // The time-of-day fields are cleared so the date falls at midnight before the 14 days are
        // added; for example, a sale at 15:42 on the 3rd gives midnight on the 17th.
        saleDate.setTime(sh11);
        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);
        // add carries over into the next month and year, so a sale on the 25th of a 31-day month
        // gives the 8th of the following month.
        saleDate.add(Calendar.DAY_OF_MONTH,14);

        // Built from the epoch milliseconds of the adjusted calendar.
        returnDate = new Date(saleDate.getTime().getTime());

        leftMargin = 0;

        usb.pCrLf();
        usb.pCrLf();

        NumMargin = 15;
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(sh16,39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(sh23, 39);
        // Three header fields are joined with single spaces into one centered line.
        String centerString = new String(sh25 + " " + sh26 + " " + sh27);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(centerString,39);
        usb.pCrLf();
        usb.pCenterString(sh30,39);
        usb.pCrLf();
        usb.pCenterString(sh32,39);


        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString(sh12,39);
        usb.pCrLf();
        usb.pCrLf();
        // The sale date in short form in a 13-column field, then sh17 after a space.
        usb.pShortDate(sh11,13);
        usb.pString(" "+sh17,13);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("STORE CREDIT",39);

        usb.pCrLf();
        usb.pCrLf();

        // Each optional customer line prints only when its field is longer than one character, so
        // empty and one-character values are skipped.
        if (sh1.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(sh1,40);
        }

        // The test is on sh2, and the line prints sh3 in 15 columns followed by sh2 in 25.
        if (sh2.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(sh3,15);
            usb.pString(sh2,25);
        }
        if (sh4.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(sh4,40);
        }
        if (sh5.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(sh5,40);

        }
        // Tests sh6 and prints sh6 in 15 columns, then sh7 in 25.
        if (sh6.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(sh6,15);
            usb.pString(sh7,25);
        }
        // setCopy sets this flag and printFooter clears it, so the reprint mark appears only on
        // the slip that follows setCopy.
        if (copyFlag) {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****",39);
        }
        usb.pCrLf();
        detailCount = 0;
        return true;

    } // printHeader()

    /**
     *  This will be called once for each item.
     */
    public boolean printDetail(String _qty, String _code, String _upc,
                               String _description, String _supplier, String _size, String _color,
                               String _desc2, double _price, double _sale, double _disc,
                               double _extPrice, String _orderSumabb, String _orderSumabd,
                               String _orderSumabc, String _orderSumabs, String _invoiceSumabb,
                               String _invoiceSumabd,
                               double _sold, String _seasonid, String _Vendor,String _invDetID) {
		if (usb == null) return false;
		// The quantity string must parse as an integer; a non-numeric value throws
		// NumberFormatException.
		int _intQty = new Integer(_qty).intValue();
        double tmpPayCost = 0.0;
        double tmpInvDiff = _sale;
        double tmpInvPrice = _price * (double)_intQty;
        double tmpInStoreDiff = 0.0;
        double tmpPRatio = 0.0;
        // A zero price skips the division, so both the difference and the ratio stay 0.
        if (_price != 0) {
      	 // Example: price 20.00, sale 15.00 and quantity 2 give a difference of 10.00 and a ratio
      	 // of -0.5.
      	 tmpInStoreDiff = (_price - _sale) * (double)_intQty;
      	 tmpPRatio = tmpInStoreDiff / _price * -1.0;
        }
        double tmpPosDiff = _disc;
        extPriceNum = _extPrice;
         tmpInvDiff = _price - _sale;

        // The first item line holds quantity, description, size, '@' and unit price in fields 3,
        // 12, 8, 1 and 9 wide, separated by single spaces.
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pString(_qty, 3);
        usb.pSpace(1);
        usb.pString(_description,12);
        usb.pSpace(1);
        usb.pString(_size,8);
        usb.pSpace(1);
        usb.pString("@",1);
        usb.pSpace(1);
        // next item is a dollar amount field(double), `right-justified`, max-length 9
        pCurrency(_price*1.0,9);

        usb.pCrLf();
        usb.pString("Item # ",7);
        usb.pSpace(1);
		usb.pString(_code,6);
		usb.pSpace(1);
		usb.pString(_color,4);
		usb.pSpace(1);
        // next item is a dollar amount field(double), `right-justified`, max-length 9
		if (_sale < _price - .01) {
            pCurrency((_price-_sale)*1.0*-1.0,9);
        } else {
            usb.pSpace(9);
        }
        extPriceNum = _extPrice;
        // next item is a dollar amount field(double), `right-justified`, max-length 11
        usb.pString(" ",1);
        pCurrency(extPriceNum*1.0,11);
        // Adds the quantity-scaled difference, 10.00 in the example above, to the running savings
        // for this slip.
        totalSavings = totalSavings + tmpInStoreDiff;
        usb.pCrLf();
        usb.pCrLf();
        return true;

    } // printDetail()


    /**
     * sumCardType selects the block: 1, 2 and 3 each print three 13-column headings and a row of
     * values, and any other value prints only the leading line feed. The cash row uses amountGiven
     * and changeGiven as last stored by printFooter, which are 0 until it has run.
     */
    public boolean printPayDetail(double sumCustAB, double sumInvAB,
                                  int sumCardType, String sumCardNumber, int sumCardExpMo, int sumCardExpYr,
                                  String sumCardRef, String sumAuthCode, String sumCardSig) {
        if (usb == null) return false;
        usb.pCrLf();
        if (sumCardType == 1) {
            usb.pCrLf();
            usb.pString("CASH",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            pCurrency(amountGiven,12);
            usb.pSpace(1);
            pCurrency(changeGiven,12);
            usb.pSpace(1);
            pCurrency(sumCustAB,12);
        }
        if (sumCardType == 2) {
            usb.pCrLf();
            usb.pString("CREDIT CARD",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(sumCardNumber,12);
            usb.pSpace(1);
            String ln = sumCardRef;
            // References longer than five characters are cut to their last four; for example,
            // '1234567' prints '4567', while a five-character value prints whole.
            if (ln.length() > 5)
                ln = ln.substring(ln.length()-4,ln.length());
            usb.pString(ln,12);
            usb.pSpace(1);
            pCurrency(sumCustAB,12);
        }
        if (sumCardType == 3) {
            usb.pCrLf();
            usb.pString("CHECK",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();
            usb.pSpace(1);
            usb.pString(sumCardNumber,12);
            usb.pSpace(1);
            usb.pString(sumCardRef,12);
            usb.pSpace(1);
            pCurrency(sumCustAB,12);
        }
        return true;
    } // printPayDetail()


    /**
     * Stores the totals in fields for later use, adds the global discount to totalSavings, and
     * prints subtotal, an optional discount, tax and total, each indented 19 spaces.
     */
    public boolean printFooter(double sumEXAB, double sumNTAB,
                               String sumNumberOfItems, double sumPreTAXAmount, double sumSUMAB,
                               double sumInvAB, double sumGlobalDiscount, int sumCardType, double sumAmountGiven,
                               double sumChangeGiven, String sumRemark1, String sumRemark2,
                               String sumNotes, double sumTAXAB2, String sumVendor,
                               double sumGST) {
        if (usb == null) return false;
        netexempt = sumEXAB;
        nettaxed = sumNTAB;
        numberitems = sumNumberOfItems;
        subtotal = sumPreTAXAmount;
        total = sumSUMAB;
        // The Tax line prints vat, which comes from sumInvAB.
        vat = sumInvAB;
        globaldisc = sumGlobalDiscount;
        paymentType = sumCardType;
        amountGiven = sumAmountGiven;
        changeGiven = sumChangeGiven;
        message1 = sumRemark1;
        message2 = sumRemark2;
        notes = sumNotes;
        totalSavings = totalSavings + sumGlobalDiscount;
        subsMargin = 19;
        usb.pCrLf();
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Subtotal: ",10);
        pCurrency(subtotal,10);
        // The discount line appears only when the global discount is above one cent.
        if (globaldisc > 0.01) {
            usb.pCrLf();
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Discount: ",10);
            pCurrency(globaldisc,10);
        }
        usb.pCrLf();
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Tax     : ",10);
        pCurrency(vat,10);
        usb.pCrLf();
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Total   : ",10);
        pCurrency(total,10);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping",39);
        usb.pCrLf();
        usb.pCenterString("with us.",39);
        usb.pCrLf();
        // Payment type 8 adds the store credit policy text and two signature lines.
        if (paymentType == 8) {
            usb.pCrLf();
            usb.pCenterString("** Store Credit Policy **",39);
            usb.pCrLf();
            usb.pString("Store Credits may be",39);
            usb.pCrLf();
            usb.pString("redeemed for merchandise only.",39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pString("No replacement Store Credits will be",39);
            usb.pCrLf();
            usb.pString("re-issued if lost, stolen or void.",39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pString("The customer must be present and must",39);
            usb.pCrLf();
            usb.pString("present the valid original Store Credit",39);
            usb.pCrLf();
            usb.pString("slip in order to have it redeemed.",39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("CUSTOMER COPY",39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("_______________________",39);
            usb.pCrLf();
            usb.pCenterString("Customer's Signature and Date",39);
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("_______________________",39);
            usb.pCrLf();
            usb.pCenterString("Manager's Signature",39);

        }

        // Sends the drawer command on every footer, whatever the payment type.
        openDrawer();
        usb.pCrLf();
        // Clearing the flag here limits a reprint mark set by setCopy to one slip.
        copyFlag = false;
        return true;

    } // printFooter()

    /**
     * message1 and message2 come from printFooter, so it must have run first with non-null
     * remarks. The device is closed and usb set to null at the end, so a second call returns at
     * once.
     */
    public void endPrint() {
        if (usb == null) return;
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping",39);
        usb.pCrLf();
        usb.pCenterString("with us.", 39);
        usb.pCrLf();
        usb.pCenterString("Keep this receipt for any exchanges",39);
        usb.pCrLf();
        if (message1.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message1, 39);
        }
        if (message2.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(message2,39);
        }
        // feed paper
        int lines = 11;
        // Together with the feed after the loop, twelve line feeds follow the messages before the
        // device is closed.
        for (int i=0;i<lines;i++) {
            usb.pCrLf();
        }
        usb.pCrLf();
        // close the USB port
        usb.closeIt();
        usb = null;

    } // endPrint()

    /**
     * Always returns 20, whatever the value of detailLines or the number of items printed.
     */
    public int getNumberOfLines() {
        return 20;
    } // getNumberOfLines()

    boolean copyFlag = false;
    /**
     * sets value for copyFlag, which lets printer know that it is a duplicate.
     */
    public void setCopy() {
        copyFlag = true;
        // notifies the printer that this is a duplicate copy

    } // setCopy()

    /**
     * Opens cash drawer.
     */
    public void openDrawer() {
        // Open Cash Drawer
        byte[] tmp = new byte[5];
        // Five raw bytes are written directly to the device. Any exception from the write is
        // ignored, including the one raised when no device is open.
        tmp[0] = (byte)0x1B;
        tmp[1] = (byte)0x70;
        tmp[2] = 0;
        tmp[3] = 100;
        tmp[4] = 100;
        try {
            usb.write(tmp);
        } catch(Exception e) { }
    } // openDrawer()

    /**
     * prints a field in currency format, with leading spaces
     *  @param amt The amount to print in currency format
     *  @param width The maximum width this string can be.
     */
    public void pCurrency(double amt, int width) {
        // The '$' from the US format is later replaced with the character at index 1 of these
        // bytes, decoded as ISO-8859-1 so the byte value is kept when written back.
        byte[] bb = new byte[3];
        bb[0] = (byte)0x9C;
        bb[1] = (byte)0x9C;
        bb[2] = (byte)0x9C;
        String sss = new String(bb, StandardCharsets.ISO_8859_1);
        char yen = sss.charAt(1);
        // Formats with the US currency pattern, for example 1234.5 becomes $1,234.50. An amount
        // wider than the field keeps only its first width characters, so it loses its rightmost
        // digits.
        String ss1 = NumberFormat.getCurrencyInstance(Locale.US).format(amt);
        if (ss1.length() > width) {
            ss1 = ss1.substring(0,width);
        }
        ss1 = ss1.replace('$',yen);
        // The cut above means the padding count is never negative; for example, '$12.50' in width
        // 9 gets three leading spaces and is right-aligned.
        int num = width - ss1.length();
        // Put leading spaces in string to format
        byte[] ba = new byte[num];
        for (int i=0;i<num;i++)
            ba[i] = 0x20;
        // Write errors are ignored, so a failed field leaves the line short but does not stop the
        // slip.
        try {
            usb.write(ba);
            usb.write(ss1.getBytes(StandardCharsets.ISO_8859_1));
        } catch(Exception e) { }
    }


} // StandardMacUKReturn.java
