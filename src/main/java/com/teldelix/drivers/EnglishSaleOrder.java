/*
 * Prints a lay-away receipt through an EpsonLpt printer connection, as one implementation of
 * AbstractPrintSaleOrder. A caller sets the port with setPort, and printHeader then opens a fresh
 * connection. printDetail and printPayDetail write item and payment rows onto it, printFooter
 * writes totals and feeds paper, and endPrint closes it. The Lpt field is the shared state, and
 * every method that prints after the header dereferences it, so printHeader must run first and
 * endPrint last. setCopy marks one receipt as a reprint until printFooter clears the flag.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class EnglishSaleOrder extends AbstractPrintSaleOrder {
    /**
     * Port settings default to false, port 1 and 9600, and are read only when printHeader
     * constructs the EpsonLpt.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * sxName is ignored. New settings take effect at the next printHeader, not on a connection
     * that is already open.
     */
    public void setPort(boolean CommOption, int PortNo, int spd, String sxName ) {
        CommFlag = CommOption;
        portNum = PortNo;
        speed = spd;
    }

    /**
     * The connection belongs to the receipt in progress. It is null before the first header and
     * after endPrint.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;

    @Override
    public boolean printHeader(
            String taxName
            , String lineName1
            , String lineValue1
            , String lineCaption1
            , String lineName2
            , String lineName3
            , String lineName4
            , String lineValue4
            , String orderName
            , String orderField
            , int invoiceTypex
            , Date invoiceDate
            , String storeDesc2
            , String invoicesIDx
            , String timeLabel
            , String customerLabel
            , String storeName
            , String cableAddr
            , String customerName
            , String customerLocalizedLabel
            , Time invoiceTime
            , String address1
            , String address2
            , String address3
            , String addressLabel
            , String localiz1
            , String localiz2
            , String localiz3
            , String storeNameField
            , String dateLabel
            , String storeDesc1
            , String tableName
            , String tableType
            , String diningOpt
            , String txtQty
            , String txtItm
            , String txtDesc
            , String txtPrice
            , String txtAmount
            , String subAddress
            , String footerText1
            , String footerText2
    ) {

        invoicesID = invoicesIDx;
        invoiceType = invoiceTypex;

        // Closes a connection left by a receipt that never reached endPrint, so each header starts
        // on a new EpsonLpt built from the current port settings.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        leftMargin = 0;

        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin = 15;
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeName, 39);

        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(address3, 39);

        String tmpAddr2;

        tmpAddr2 = new String(localiz1 + " " + localiz2 + localiz3);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(tmpAddr2, 39);

        Lpt.pCrLf();
        Lpt.pCenterString(storeDesc1, 39);


        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pCenterString(storeDesc2, 39);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pShortDate(invoiceDate, 13);
        Lpt.pString(" " + cableAddr, 13);

        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pCenterString("L A Y   A W A Y", 39);

        Lpt.pCrLf();
        // Each optional line prints only when its text is longer than one character, so a
        // single-character value counts as blank. A null value throws NullPointerException here.
        if (lineName1.length() > 1) {

            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString(lineName1, 40);
        }


        // This caption/value pair is gated on the value, so an empty caption with a value still
        // prints a blank 15-column label.
        if (lineValue1.length() > 1) {
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString(lineCaption1, 15);
            Lpt.pString(lineValue1, 25);
        }

        if (lineName2.length() > 1) {
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString(lineName2, 40);
        }
        if (lineName3.length() > 1) {
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString(lineName3, 40);
        }
        // Gated on lineName4 alone, so lineValue4 prints whenever the name does.
        if (lineName4.length() > 1) {
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pString(lineName4, 15);
            Lpt.pString(lineValue4, 25);
        }
        // The reprint banner depends on setCopy having been called since the last printFooter.
        if (copyFlag) {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> REPRINT <- ****", 39);

        }
        Lpt.pCrLf();


        detailCount = 0;

        return true;
    }

    int subsMargin = 15;
    double extPriceNum;

    @Override
    public boolean printDetail(String qtyx
            , String qtyName
            , String amtName
            , String itemName
            , String itemCaption
            , String itemCode
            , String unitName
            , String itemty
            , double itemPrice
            , double itemCost
            , double itemWeight
            , double extPrice
            , String itemDesc
            , String refNumber
            , String amtimsDiscs
            , String imsDiscName
            , String qtysName
            , String qtysItem
            , String wgtsName
            , String wtgsAmt
            , double qtysQty
            , String amtsLine
    ) {


        // qtyx must parse as a whole number, or NumberFormatException is thrown. The raw text, not
        // the parsed value, fills the quantity column.
        int qty = (new Integer(qtyx)).intValue();
        double extAmt = 0;
        double costAmt = itemCost;
        double itmPrice = itemPrice;
        // The amount printed is recomputed as qty times itemPrice and does not use extPrice. For
        // example, 3 at 2.50 prints 7.50.
        double imsExtAmt = (qty * itmPrice);
        // discount rate of the charged price relative to the list price
        double imsDiscs = 0;
        // Discount is the fraction by which cost falls below price. Price 10 and cost 8 give 0.2.
        // The guard avoids dividing by zero. A zero price, or a cost at or above the price, prints
        // no DISC row.
        if (itmPrice != 0) {
            imsDiscs = (itmPrice - costAmt) / (itmPrice);
        }

        double px = itemWeight;

        this.extPriceNum = extPrice;

        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString(itemDesc, 24);
        Lpt.pSpace(1);
        Lpt.pString("QTY", 4);


        Lpt.pCrLf();


        Lpt.pString(itemName, 10);
        Lpt.pSpace(1);
        Lpt.pString(itemCode, 8);

        Lpt.pSpace(1);
        Lpt.pString(unitName, 4);

        Lpt.pSpace(1);
        Lpt.pString(qtyx, 4);

        Lpt.pSpace(1);
        Lpt.pCurrency(imsExtAmt, 9);

        if (imsDiscs > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(29);
            Lpt.pString("DISC", 4);
            Lpt.pSpace(1);
            Lpt.pPercent(imsDiscs, 5);
        }
        Lpt.pCrLf();

        Lpt.pCrLf();


        return true;
    }

    // payment details
    public boolean printPayDetail(
            double payAmt
            , double balAmt
            , int cnt
            , String orelinePayName
            , int payCodes
            , int listLength
            , String paymentType
            , Date payDate
            , String payName
            , String paymentName
    ) {
        Lpt.pCrLf();
        // The caption is repeated for every payment, followed by the date in 24 columns and the
        // amount in 14.
        Lpt.pString("Date:       Amount Paid", 39);
        Lpt.pCrLf();

        Lpt.pDate(payDate, 24);
        Lpt.pCurrency(payAmt, 14);
        return true;
    }

    @Override
    public boolean printFooter(
            double netAmt
            , double taxAmt
            , String qtyName
            , double oreItemCount
            , double subAmt
            , double payTotal
            , double discAmt
            , double change
            , int tip
            , double serviceCharge
            , double tip1
            , String remark
            , String storeName
            , String footer
    ) {
        subsMargin = 15;
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString(qtyName, 4);
        Lpt.pString("Items", 9);

        double remainder = taxAmt;
        double disc = discAmt;
        double price = netAmt;

        Lpt.pSpace(2);
        // Shows subAmt. netAmt, taxAmt and discAmt are not printed anywhere in the footer.
        Lpt.pString("Total    :", 9);
        Lpt.pCurrency(subAmt, 14);
        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pCrLf();

        // The owed line shows payTotal as passed in. Nothing here subtracts payments from the
        // total.
        Lpt.pString("AMOUNT OWED: ", 18);
        Lpt.pCurrency(payTotal, 20);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(remark, 40);

        Lpt.pCrLf();
        Lpt.pCenterString(storeName, 40);

        // Feeds six blank lines after the store name before the receipt ends.
        int space = 6;
        for (int inx = 0; inx < space; inx++) {
            Lpt.pCrLf();
        }
        // Clearing the flag limits the reprint banner to one receipt. Another reprint needs
        // setCopy again before its header.
        copyFlag = false;
        return true;

    }

    @Override
    public void endPrint() {
        // This requires an open connection. Calling it before any printHeader, or twice in a row,
        // dereferences null and throws.
        Lpt.closeIt();

        // Nulling the field lets the next printHeader skip its close step.
        Lpt = null;
        System.out.println("endPrint()");
    }

    @Override
    public int getNumberOfLines() {
        // Returns a fixed 20 whatever was printed.
        return 20;
    }

    boolean copyFlag = false;

    @Override
    public void setCopy() {
        copyFlag = true;
    }

    @Override
    public void openDrawer() {

        // Only writes a banner to standard output. Nothing is sent over the printer connection.
        System.out.println("* * * * * * * * * * * * * *");
        System.out.println("*                         *");
        System.out.println("* O P E N   D R A W E R   *");
        System.out.println("*                         *");
        System.out.println("* * * * * * * * * * * * * *");
    }
}
