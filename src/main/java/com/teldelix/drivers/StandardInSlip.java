/*
 * Prints an "IN SLIP" document through an EpsonLpt writer: a header with slip number, store,
 * station, date and from/to store ids, then two lines per item, then a totals footer. Callers use
 * setPort to choose the port, call printHeader once, call printDetail for each item, and finish
 * with printFooter. The header values are kept in fields. When a page fills, printDetail reuses
 * them to repeat the header on a fresh sheet. detailCount counts the detail lines used on the
 * current page, and printFooter uses it to pad every slip to the same footer position.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class StandardInSlip extends AbstractPrintSlip {

    /**
     * Header fields start as a single space and are overwritten by printHeader. printDetail passes
     * them back to printHeader to repeat the header after a page break.
     */
    String slipsID = " ";
    String slipNum = " ";
    String storeID = " ";
    String station = " ";
    /**
     * Null until printHeader stores the slip date.
     */
    java.sql.Date invDate;
    String fromStoreID = " ";
    String fromStoreName = " ";
    String fromStoreCode = " ";
    String fromStoreAddress1 = " ";
    String fromStoreAddress2 = " ";
    String fromStoreCity = " ";
    String fromStoreState = " ";
    String fromStoreTaxnumber = " ";
    String fromStoreOther = " ";
    String toStoreID = " ";
    String toStoreName = " ";
    String toStoreCode = " ";
    String toStoreAddress1 = " ";
    String toStoreAddress2 = " ";
    String toStoreCity = " ";
    String toStoreState = " ";
    String toStoreTaxnumber = " ";
    String toStoreOther = " ";
    String employee = " ";
    String docOfReference = " ";
    boolean specialType = false;
    String outSlipNum = " ";
    String transport = " ";
    String fromStoreLegalName = " ";
    String fromStorePostCode = " ";
    String fromStoreFax = " ";
    String fromStorePhone1 = " ";
    String fromStorePhone2 = " ";
    String fromStoreEMail = " ";
    String toStoreLegalName = " ";
    String toStorePostCode = " ";
    String toStoreFax = " ";
    String toStorePhone1 = " ";
    String toStorePhone2 = " ";
    String toStoreEMail = " ";

    double ColonRate = 8.75;
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Created by printHeader, then closed and set to null by printFooter. printDetail and
     * printFooter therefore need a printHeader call in between, or they throw a
     * NullPointerException.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    /**
     * Page capacity in detail lines. Each printDetail call uses two lines, so with 26 a page holds
     * 13 items.
     */
    int detailLines = 26;
    int detailCount = 0;
    int toJump = 0;
    double extPriceNum;

    /**
     * Only stores the settings. They take effect the next time printHeader builds an EpsonLpt, and
     * a writer that is already open keeps the old settings.
     */
    public void setPort(boolean CommFlag, int portNum,
            int speed, String parity) {
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
    }

    public boolean printHeader(String slipsID, String slipNum,
            String storeID, String station, java.sql.Date invDate,
            String fromStoreID, String fromStoreName, String fromStoreCode,
            String fromStoreAddress1, String fromStoreAddress2,
            String fromStoreCity, String fromStoreState,
            String fromStoreTaxnumber, String fromStoreOther, String toStoreID,
            String toStoreName, String toStoreCode, String toStoreAddress1,
            String toStoreAddress2, String toStoreCity, String toStoreState,
            String toStoreTaxnumber, String toStoreOther, String employee,
            String docOfReference, boolean specialType, String outSlipNum,
            String transport, String fromStoreLegalName,
            String fromStorePostCode, String fromStoreFax,
            String fromStorePhone1, String fromStorePhone2,
            String fromStoreEMail, String toStoreLegalName,
            String toStorePostCode, String toStoreFax, String toStorePhone1,
            String toStorePhone2, String toStoreEMail) {

        this.slipsID = slipsID;
        this.slipNum = slipNum;
        this.storeID = storeID;
        this.station = station;
        this.invDate = invDate;
        this.fromStoreID = fromStoreID;
        this.fromStoreName = fromStoreName;
        this.fromStoreCode = fromStoreCode;
        this.fromStoreAddress1 = fromStoreAddress1;
        this.fromStoreAddress2 = fromStoreAddress2;
        this.fromStoreCity = fromStoreCity;
        this.fromStoreState = fromStoreState;
        this.fromStoreTaxnumber = fromStoreTaxnumber;
        this.fromStoreOther = fromStoreOther;
        this.toStoreID = toStoreID;
        this.toStoreName = toStoreName;
        this.toStoreCode = toStoreCode;
        this.toStoreAddress1 = toStoreAddress1;
        this.toStoreAddress2 = toStoreAddress2;
        this.toStoreCity = toStoreCity;
        this.toStoreState = toStoreState;
        this.toStoreTaxnumber = toStoreTaxnumber;
        this.toStoreOther = toStoreOther;
        this.employee = employee;
        this.docOfReference = docOfReference;
        this.outSlipNum = outSlipNum;
        this.transport = transport;
        // A page break calls printHeader while a writer is still open, so the old writer is closed
        // before the new one replaces it.
        if (Lpt != null) Lpt.closeIt();
        this.Lpt = new EpsonLpt(CommFlag, portNum, speed);

        int copies = 2;

        // Two line feeds here and one more below give three blank lines above the title.
        for (int copyCount = 0; copyCount < copies; copyCount++) {
            Lpt.pCrLf();
        }

        Lpt.pCrLf();
        // With leftMargin 0 the title starts at column 59 and the slip number at column 67, 8
        // columns further right.
        int shiftValue = 59;
        Lpt.pSpace(leftMargin + shiftValue);
        Lpt.pString("IN SLIP", 27);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + shiftValue + 8);
        Lpt.pString(slipNum, 24);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + 10);
        Lpt.pString("Store  ", 13);
        Lpt.pString(storeID + "   " + "Station: " + station, 24);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pString("Date      :", 13);
        Lpt.pDate(invDate, 40);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString("From Store:", 39);
        Lpt.pString(fromStoreID, 4);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCrLf();

        // into store infomation
        Lpt.pSpace(leftMargin);
        Lpt.pString("To Store:", 39);
        Lpt.pString(toStoreID, 4);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The heading widths 11, 29, 24, 11 and 11 set the columns that printDetail fills in the
        // same order.
        Lpt.pString("Quantity", 11);

        Lpt.pString("Style", 29);

        Lpt.pString("Color", 24);

        Lpt.pString("Price", 11);

        Lpt.pString("Ext.Price", 11);
        Lpt.pCrLf();
        Lpt.pString(" Item #", 11);
        Lpt.pString("Size", 29);
        Lpt.pString("Second Size", 24);
        Lpt.pCrLf();

        // Starting each page at 0 is what lets the page-break test in printDetail trigger again 13
        // items later.
        detailCount = 0;
        detailLines = 26;
        return true;
    }

    public boolean printDetail(String itemNum,
            String quantity, String style1, String style2,
            String style3, String color, String size,
            String secondSize, double unitQty, double price,
            double discount, double extPrice, double tax,
            String note1, String note2) {
        // page full: feed out the sheet and start a new one with the same header
        if (detailCount >= detailLines) {
            // Forty-five line feeds run out the rest of the sheet before the header is reprinted.
            toJump = 45;
            Lpt.pCrLf();
            Lpt.pString("   Continues on next Page ...");
            for (int i = 0; i < toJump; i++) {
                Lpt.pCrLf();
            }
            // Reprints the header from the values stored by the last printHeader call. That call
            // closes the old writer, opens a new EpsonLpt and resets detailCount to 0.
            printHeader(
                    slipsID,
                    slipNum,
                    storeID,
                    station,
                    invDate,
                    fromStoreID,
                    fromStoreName,
                    fromStoreCode,
                    fromStoreAddress1,
                    fromStoreAddress2,
                    fromStoreCity,
                    fromStoreState,
                    fromStoreTaxnumber,
                    fromStoreOther,
                    toStoreID,
                    toStoreName,
                    toStoreCode,
                    toStoreAddress1,
                    toStoreAddress2,
                    toStoreCity,
                    toStoreState,
                    toStoreTaxnumber,
                    toStoreOther,
                    employee,
                    docOfReference,
                    specialType,
                    outSlipNum,
                    transport,
                    fromStoreLegalName,
                    fromStorePostCode,
                    fromStoreFax,
                    fromStorePhone1,
                    fromStorePhone2,
                    fromStoreEMail,
                    toStoreLegalName,
                    toStorePostCode,
                    toStoreFax,
                    toStorePhone1,
                    toStorePhone2,
                    toStoreEMail);

        }

        double amountDouble = 0;
        double priceDouble = 0;
        Lpt.pSpace(leftMargin);
        // The item number (4) and quantity (7) together fill the 11 columns under the Quantity
        // heading. Style, color, price and extended price then use the same widths as their
        // headings.
        Lpt.pString(itemNum, 4);
        Lpt.pString(quantity, 7);
        Lpt.pString(style2, 29);
        Lpt.pString(color, 24);

        Lpt.pCurrency(price, 11);
        Lpt.pCurrency(extPrice, 11);
        Lpt.pCrLf();
        // Counted after printing, so the page-break test sees 26 only after the 13th item. The
        // 14th call then starts a new page before it prints.
        detailCount++;

        // The 11-column indent puts size under the Size heading, which follows the 11-wide " Item
        // #" heading.
        Lpt.pSpace(leftMargin + 11);
        Lpt.pString(size, 35);
        Lpt.pString(secondSize, 35);
        Lpt.pCrLf();
        detailCount++;
        return true;
    }

    public boolean printFooter(String totalItems,
            double total1, double total2, double total3,
            String signature, String authDate, String authTime) {
        int rightMargin = 61;
        // skip to the end of the page of detail
        while (detailCount < detailLines) {
            Lpt.pCrLf();
            detailCount++;
        }
        Lpt.pSpace(leftMargin);
        Lpt.pString(totalItems, 4);
        Lpt.pString(" :Cantidad Articulos", 21);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + rightMargin);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + rightMargin);
        Lpt.pString("Total    :", 11);
        // Only total3 is printed, under the "Total" label at column 61 plus leftMargin.
        Lpt.pCurrency(total3, 14);
        Lpt.pCrLf();

        // Twenty trailing feeds move the finished slip out of the printer.
        int numOfLines = 20;
        for (int i = 0; i < numOfLines; i++) {
            Lpt.pCrLf();
        }
        // Clearing the flag here limits a setCopy call to the slip that this footer ends.
        copyFlag = false;
        Lpt.closeIt();
        // Setting the writer to null means the next slip must start with printHeader, which opens
        // a new writer.
        Lpt = null;
        return true;
    }

    /**
     * Returns a fixed 20. That matches the footer's trailing feed count, but the two values are
     * separate literals.
     */
    public int getNumberOfLines() {
        return 20;
    }

    /**
     * Set by setCopy and cleared at the end of each printFooter.
     */
    boolean copyFlag = false;

    public void setCopy() {
        copyFlag = true;
    }
}
