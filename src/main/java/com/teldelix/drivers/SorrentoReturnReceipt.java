/*
 * Prints a goods-return receipt, in 39 or 40 columns, through an EpsonLpt printer connection.
 * printHeader opens a fresh connection, zeroes the running totals and prints the fixed store
 * lines, the caller's header fields and the column titles. Each printDetail call then prints two
 * lines for one item and adds to the subtotal and VAT. printFooter prints the totals, feeds paper,
 * closes the connection and clears the copy mark. The calls must run header, details, footer,
 * because the detail and footer methods use the connection that only printHeader creates.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class SorrentoReturnReceipt extends AbstractPrintReceipt {

    /**
     * These values match the field initializers, so setPort is the only way to change the
     * connection settings.
     */
    public SorrentoReturnReceipt() {
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * The open printer connection, which is null before the first header and after each footer;
     * printDetail and printFooter assume it is set.
     */
    EpsonLpt Lpt;

    /**
     * The settings only take effect at the next printHeader, which builds the connection from
     * them; the ventana argument is not read.
     */
    public void setPort(boolean flag, int port, int speed, String ventana) {
        CommFlag = flag;
        portNum = port;
        this.speed = speed;
    }

    int leftMargin = 0;
    /**
     * Indent for the date line; with the 24-column date it fills the 39-column width.
     */
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Reset in printHeader; the shown methods never add to it.
     */
    double receiptExtPriceTotal = 0;
    /**
     * Receipt subtotal, summed from each detail's extp.
     */
    double receiptExtCostTotal = 0;
    double receiptExtVatTotal = 0;
    double extPriceNum;

    public boolean printHeader(String storeID,
                               String clerkID,

                               String ticketID,

                               Date date,

                               int transactionID,
                               String custPhone,

                               String headerLine2,

                               String storeName,

                               String employeeName,

                               String headerLine1,

                               String companyLine,

                               String headerLine3,

                               String headerLine4,

                               String street,

                               String city,

                               String zipCode,

                               String state,

                               String country,

                               String phone,

                               String fax,

                               String comments,

                               String invoiceNumber,
                               Date invoiceDate,

                               String custNum,

                               String custName,

                               String custStreet1,

                               String custStreet2,

                               String custCity,

                               String custRFC,

                               String custZip,

                               String supplierName) {

        // Closes a connection left open by a receipt that never reached printFooter before opening
        // a new one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        // Zeroing here makes each receipt's totals start fresh, since printFooter does not reset
        // them.
        receiptExtPriceTotal = 0;
        receiptExtCostTotal = 0;
        receiptExtVatTotal = 0;

        leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();

        NumMargin = 15;
        Lpt.pCrLf();

        // print header
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Tienda Ejemplo", 39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Empresa Ficticia", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Av. Modelo 100 Centro", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Ciudad Ejemplo C.P. 00000", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("XAXX-010101-000",39);

        // values longer than one line are split over two lines
        if (headerLine1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // A 50-character value prints its first 39 characters on one line and the remaining 11
            // centered on the next; only two lines are used, so anything past 78 characters all
            // lands on the second.
            if (headerLine1.length() > 39) {
                Lpt.pCenterString(headerLine1.substring(0, 39), 39);

                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine1.substring(39), 39);

            } else {
                Lpt.pCenterString(headerLine1, 39);
            }
        }
        if (headerLine2.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerLine2.length() > 39) {
                Lpt.pCenterString(headerLine2.substring(0, 39), 39);

                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine2.substring(39), 39);

            } else {
                Lpt.pCenterString(headerLine2, 39);
            }
        }
        if (headerLine3.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerLine3.length() > 39) {
                Lpt.pCenterString(headerLine3.substring(0, 39), 39);

                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine3.substring(39), 39);

            } else {
                Lpt.pCenterString(headerLine3, 39);
            }
        }
        // Unlike the other three header lines, this one needs at least two characters, so a
        // one-character value is skipped.
        if (headerLine4.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (headerLine4.length() > 39) {
                Lpt.pCenterString(headerLine4.substring(0, 39), 39);

                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(headerLine4.substring(39), 39);

            } else {
                Lpt.pCenterString(headerLine4, 39);
            }
        }


        // Joins the store address into one centered line, e.g. street, city, then "C.P." and the
        // zip code.
        String lineaux = new String(street + " " + city + " C.P. " + zipCode);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lineaux, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(companyLine, 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Tel. " + phone, 39);

        Lpt.pCrLf();

        Lpt.pCrLf();

        Lpt.pSpace(leftMargin + NumMargin);

        Lpt.pDate(date, 24);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("DEVOLUCION DE MERCANCIA", 39);
        Lpt.pCrLf();
        // Store and ticket share one line at 19 plus 20 columns, which is the 39-column width.
        Lpt.pString("Tienda: " + storeName, 19);
        Lpt.pString("Ticket: " + ticketID, 20);
        Lpt.pCrLf();
        Lpt.pString("Prove.: " + supplierName, 29);
        Lpt.pCrLf();
        Lpt.pString("Factu.: " + invoiceNumber, 29);
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + employeeName, 32);

        // copyFlag is set by setCopy, so setCopy must come before printHeader for the banner to
        // appear.
        if (copyFlag) {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }

        // Line titles
        Lpt.pCrLf();
        // Titles use widths 4, 12, 10 and 12 with single spaces between them, the same column
        // starts as the first detail line.
        Lpt.pSpace(leftMargin);
        Lpt.pString("CANT", 4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO", 12);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);

        return true;
    }

    public boolean printDetail(String qty,
                               String upc,
                               String slid,

                               String desc,
                               String reas,
                               String lot,

                               String qoh,
                               String rcn,

                               double listPrice,
                               double cost,
                               double price,
                               double csvatp,

                               double extp,
                               String forcetax,
                               String remark) {

        // fails on a non-numeric quantity
        new Integer(qty).intValue();

        // First item line: quantity, description, unit price and extended price.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(qty, 4);
        Lpt.pSpace(1);
        Lpt.pString(desc, 12);
        Lpt.pSpace(1);
        Lpt.pCurrency(price, 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(extp,10);
        
        // VAT treats csvatp as a rate fraction: extp 100 with csvatp 0.16 adds 100 to the subtotal
        // and 16 to the VAT.
        receiptExtCostTotal += extp;
        receiptExtVatTotal  += extp*csvatp;
        
        // Second item line, indented 5 columns: UPC, lot and the qoh value.
        Lpt.pCrLf();
        Lpt.pSpace(5);
        Lpt.pString(upc, 7);
        Lpt.pSpace(1);
        Lpt.pString(lot, 14);
        Lpt.pSpace(1);
        Lpt.pString(qoh, 10);
       
        return true;
    }

    public boolean printFooter(double extotal1,
                               double extotal2,
                               double extotal3,
                               double extotal4,
                               double extotal5,
                               String storeid,
                               String callstring,
                               String invoiceURL,
                               String comments) {

        // Set here but not read by any shown method.
        subsMargin = 15;

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The printed amounts come from the totals built by printDetail; the extotal parameters
        // are not read.
        Lpt.pString(storeid, 4);
        Lpt.pString("Articulos", 9);
        Lpt.pSpace(3);
        Lpt.pString("Subtotal :",9);
        Lpt.pCurrency(receiptExtCostTotal, 14);
        Lpt.pCrLf();
        Lpt.pSpace(17);
        Lpt.pString("IVA      :",9);
        Lpt.pCurrency(receiptExtVatTotal, 14);
        Lpt.pCrLf();
        Lpt.pSpace(17);
        Lpt.pString("Total    :",9);
        // Total is subtotal plus VAT, e.g. 100 plus 16 gives 116.
        Lpt.pCurrency(receiptExtCostTotal+receiptExtVatTotal, 14);
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // These two lines are centered on 40 columns, one wider than the rest of the receipt.
        Lpt.pCenterString(callstring, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(invoiceURL, 40);
        Lpt.pCrLf();

        // Seven line feeds here plus one after the loop advance the paper eight lines past the
        // last text.
        int lines = 7;
        for (int i = 0; i < lines; i++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();

        // Nulling the connection makes a detail or footer call without a new header fail rather
        // than print to a closed port.
        Lpt.closeIt();
        Lpt = null;
        // Clearing the flag limits the copy banner to the one receipt it was set for.
        copyFlag = false;
        return true;
    }

    /**
     * Always 20, whatever the header values or the number of items.
     */
    public int getNumberOfLines() {
        return 20;
    }

    /**
     * Read by printHeader to add the copy banner and reset by printFooter.
     */
    boolean copyFlag = false;

    public void setCopy() {
        copyFlag = true;
    }

}
