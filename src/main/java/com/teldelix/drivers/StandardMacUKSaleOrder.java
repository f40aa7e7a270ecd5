/*
 * Prints a layaway receipt through the usb device object, mostly as 39-column centered lines and
 * fixed-width fields. printHeader closes any open device, opens a new one from the setPort
 * settings and prints the store block, date and customer lines. printDetail then prints each item,
 * printPayDetail prints one dated payment row per call, and printFooter prints the item count, the
 * total and the amount owed. endPrint prints fixed closing text, feeds paper, closes the device
 * and sets usb to null. copyFlag carries a reprint mark from setCopy to the next header and is
 * cleared in printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Standard Mac Sales Order class driver
 */

public class StandardMacUKSaleOrder extends AbstractPrintSaleOrder {

    // Communication instructions (initialized some defaults)
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;
    /**
     * Stores the settings only; printHeader uses them the next time it opens the device.
     */
    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDeviceName) {
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDeviceName;
    } // setPort()

    /**
     * Null until printHeader opens a device successfully, and again after endPrint; the print
     * methods test it before writing.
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

    double extPriceNum;


    public boolean printHeader(String sh1, String sh2, String sh3,
                                          String sh4, String sh5, String sh6, String sh7,
                                          String sh8, String sh9, String sh10, int invoiceType,
                                          Date sh12, String sh13, String sh14, String sh15,
                                          String sh16, String sh17, String sh18, String sh19,
                                          String sh20, Time sh21, String sh22, String sh23,
                                          String sh24, String sh25, String sh26, String sh27,
                                          String sh28, String sh29, String sh30, String sh31,
                                          String sh32, String sh33, String sh34, String sh35,
                                          String sh36, String sh37, String sh38, String sh39,
                                          String sh40, String sh41, String sh42) {
                  
        invoicesID = sh14;      
        this.invoiceType = invoiceType;                       
        // Open the USB port (or serial port) for output
        try {                       
            // Closing and opening share one try block, so an exception from either one is printed
            // to the console and false is returned.
            if (usb != null) { usb.closeIt(); usb = null; }
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        } catch(Exception x) {
            System.out.println("Exception x = " + x);
            return false;
        }

        leftMargin = 0;
        usb.pCrLf();
        usb.pCrLf();

        NumMargin = 15;
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(sh17,39);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(sh24,39);
        // sh26 and sh27 are joined by a space, and sh27 and sh28 are joined with none.
        String centerString = new String(sh26 + " " + sh27 + sh28);
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(centerString,39);
        usb.pCrLf();
        usb.pCenterString(sh31,39);


        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString(sh13,39);
        usb.pCrLf();
         usb.pCrLf();
        // The order date in short form in a 13-column field, then sh18 after a space.
        usb.pShortDate(sh12,13);
        usb.pString(" "+sh18,13);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("L A Y   A W A Y",39);

        usb.pCrLf();

        // Each optional line prints only when the field tested is longer than one character, so
        // empty and one-character values are skipped.
        if (sh2.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(sh2,40);
        }
        // The test is on sh3, and the line prints sh4 in 15 columns followed by sh3 in 25.
        if (sh3.length() > 1) {
           usb.pCrLf();
           usb.pSpace(leftMargin);
           usb.pString(sh4,15);
           usb.pString(sh3,25);
        }
        if (sh5.length() > 1) {
           usb.pCrLf();
           usb.pSpace(leftMargin);
           usb.pString(sh5,40);
        }
        if (sh6.length() > 1) {
           usb.pCrLf();
           usb.pSpace(leftMargin);
           usb.pString(sh6,40);
        }
        if (sh7.length() > 1) {
           usb.pCrLf();
           usb.pSpace(leftMargin);
           usb.pString(sh7,15);
           usb.pString(sh8,25);
        }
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
                               String _invoiceSumabd, String _invoiceSumabc, String _invoiceSumabs,
                               double _sold, String _seasonid) {
        if (usb == null) return false;
        // The quantity string must parse as an integer; a non-numeric value throws
        // NumberFormatException.
        int _intQty = new Integer(_qty).intValue();
        double tmpPayCost = 0.0;
        double tmpInvDiff = _sale;
        double tmpInvPrice = _price * (double)_intQty;
        double tmpInStoreDiff = 0.0;
        if (_price != 0) {
            double tmpPRatio = (_price - _sale) / _price;
        }
        double tmpPosDiff = _disc;
        extPriceNum = _extPrice;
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
        // Only one line feed follows each item here, and no running savings total is kept.
        pCurrency(extPriceNum*1.0,11);
        usb.pCrLf();
        return true;
    } // printDetail()


    /**
     * Each call prints a heading and one row: the date passed as sumAuthCode in a 24-column field,
     * then sumCustAB right-aligned in 14 columns. The card type, number and reference are not
     * printed.
     */
    public boolean printPayDetail(double sumCustAB, double sumInvAB,
                                  int sumCardType, String sumCardNumber, int sumCardExpMo, int sumCardExpYr,
                                  String sumCardRef, java.sql.Date sumAuthCode, String sumCardSig, String sumCardName) {
        if (usb == null) return false;
        usb.pCrLf();
		usb.pString("Date:       Amount Paid",39);
		usb.pCrLf();
        usb.pDate(sumAuthCode,24);
        pCurrency(sumCustAB,14);
        return true;
    } // printPayDetail()


    /**
     * Prints the item count, the total from sumSUMAB and the amount owed from sumInvAB. The remark
     * lines print only when they are non-empty, and the remarks must not be null because their
     * length is read.
     */
    public boolean printFooter(double sumEXAB, double sumNTAB,
                               String sumNumberOfItems, double sumPreTAXAmount, double sumSUMAB,
                               double sumInvAB, double sumGlobalDiscount, double sumAmountPaid,
                               int sumCardType, double sumAmountGiven,
                               double sumChangeGiven, String sumRemark1, String sumRemark2,
                               String sumNotes) {
        if (usb == null) return false;
        subsMargin = 15;
        usb.pCrLf();
        usb.pCrLf();

        usb.pSpace(leftMargin);
        usb.pString(sumNumberOfItems,4);
        usb.pString("Items",9);
        double tmpNTAB = sumNTAB;
        double tmpDisc = sumGlobalDiscount;
        double tmpEXAB = sumEXAB;
        usb.pSpace(2);
        usb.pString("Total    :",9);
        // Item count (4), label (9), two spaces and a 9-wide label put the total in a 14-column
        // field after them.
        pCurrency(sumSUMAB,14);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        // The label and the amount use fields 18 and 20 wide.
        usb.pString("AMOUNT OWED: ",18);
        pCurrency(sumInvAB,20);

        if (sumRemark1.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(sumRemark1, 40);
        }
        if (sumRemark2.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(sumRemark2,40);
        }

        int lines = 2;
        for (int i=0;i<lines;i++) {
            usb.pCrLf();
        }

        // Clearing the flag here limits the reprint mark to one receipt.
        copyFlag = false;

        return true;

    } // printFooter()

    /**
     * Prints only fixed closing text, because the footer remarks were already printed by
     * printFooter. It then feeds eleven lines, closes the device, sets usb to null so a second
     * call returns at once, and logs to the console.
     */
    public void endPrint() {
        if (usb == null) return;
        usb.pCrLf();
        usb.pCenterString("Keep this receipt",39);
        usb.pCrLf();
        usb.pCenterString("Receipt is required to make", 39);
        usb.pCrLf();
        usb.pCenterString("future layaway payments.",39);

        // feed paper
        int lines = 11;
        for (int i=0;i<lines;i++) {
            usb.pCrLf();
        }

        // close the USB port
        usb.closeIt();
        usb = null;
        System.out.println("endPrint()");

    } // endPrint()

    /**
     * Always returns 20, whatever the value of detailLines or the number of items printed.
     */
    public int getNumberOfLines() {
        return 20;
    } // getNumberOfLines()


    boolean copyFlag = false;
    public void setCopy() {
        copyFlag = true;
    } // setCopy()

    /**
     * Writes a banner to standard output only; nothing is sent to the printer.
     */
    public void openDrawer() {
            System.out.println("* * * * * * * * * * * * * *");
            System.out.println("*                         *");
            System.out.println("* O P E N   D R A W E R   *");
            System.out.println("*                         *");
            System.out.println("* * * * * * * * * * * * * *");
    } // openDrawer()

    public void pCurrency(double amt, int width) {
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
        // The '$' is replaced with the character at index 1 of the three bytes above, decoded with
        // ISO-8859-1.
        ss1 = ss1.replace('$',yen);
        // The cut above means the padding count is never negative; for example, '$7.25' in width
        // 14 gets nine leading spaces.
        int num = width - ss1.length();
        // Put leading spaces in string to format
        byte[] ba = new byte[num];
        for (int i=0;i<num;i++)
            ba[i] = 0x20;
        // Write errors are ignored, so a failed field leaves the line short but does not stop the
        // receipt.
        try {
            usb.write(ba);
            usb.write(ss1.getBytes(StandardCharsets.ISO_8859_1));
        } catch(Exception e) { }
    }


} // StandardMacUKSaleOrder.java
