/*
 * Prints a goods receipt titled RECIBO DE MERCANCIA on an Epson printer through EpsonLpt, in a
 * printHeader, printDetail, printFooter sequence. printHeader opens a new connection from the
 * setPort settings, resets the totals and margins, and prints the address block, date, receipt
 * references and column titles in a 39-column layout. printDetail prints two lines per item, and
 * printFooter prints the store code, optional long text and messages, feeds paper and closes the
 * connection. copyFlag, set by setCopy before printHeader, marks one receipt as a copy and is
 * cleared in printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCReceipt extends AbstractPrintReceipt {

    /**
     * Field initializers run before this body in Java, so these assignments repeat the same
     * defaults.
     */
    public EstandarUPCReceipt() {
        CommFlag = false;
        portNum = 1;
        speed = 9600;                       // default
    }

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;                       // default

    /**
     * Created by printHeader and set to null by printFooter; printDetail and printFooter throw
     * NullPointerException when it is null.
     */
    EpsonLpt Lpt;

    public void setPort(boolean CommFlag, int portNum, int speed, String logFile) {

        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;

    }

    int leftMargin =   0 ;
    int NumMargin = 15 ;

    String   invoicesID;
    int invoiceType = 0;


    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    double receiptExtPriceTotal = 0.0;
    double receiptExtCostTotal = 0.0;
    double receiptExtVatTotal  = 0.0;
    double extPriceNum;


    /**
     * title, addressLine, addressLine2 and addressLine3 must be non-null because their length() is
     * read; only some of the other arguments reach the printer.
     */
    public boolean printHeader(String companyName, String companyPhone,
            String receiptId, java.sql.Date receiptDate,
            int countyTotal, String companyDescription,
            String addressLine, String storeName,
            String userName, String title,
            String addressLine1, String addressLine2,
            String addressLine3, String city,
            String stateName, String zipCode,
            String countryTelCode, String areaCode,
            String phoneNbr, String fax,
            String extraPhone, String invoiceId,
            java.sql.Date receptionDate, String supplierId,
            String invoiceAmount, String freight,
            String duty, String deduction,
            String retention, String vat,
            String supplierName) {

        if (Lpt != null)
            Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum, speed);
        receiptExtPriceTotal = 0.0;
        receiptExtCostTotal  = 0.0;
        receiptExtVatTotal   = 0.0;
        // Margins are reset for each receipt; NumMargin indents the date line.
        leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin      =   15 ;
        if( title.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( title.length() > 39) {
                Lpt.pCenterString(title.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(title.substring(39), 39);
            } else
                Lpt.pCenterString(title, 39);
        }
        if( addressLine.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( addressLine.length() > 39) {
                Lpt.pCenterString(addressLine.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(addressLine.substring(39), 39);
            } else
                Lpt.pCenterString(addressLine, 39);
        }
        if( addressLine2.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( addressLine2.length() > 39) {
                Lpt.pCenterString(addressLine2.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(addressLine2.substring(39), 39);
            } else
                Lpt.pCenterString(addressLine2, 39);
        }
        // The test is length() > 1, so a one-character third address line is skipped.
        if( addressLine3.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( addressLine3.length() > 39) {
                Lpt.pCenterString(addressLine3.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(addressLine3.substring(39), 39);
            } else
                Lpt.pCenterString(addressLine3, 39);
        }
        String cityLine = new String(city + " " + stateName + " " +
                "C.P. " + zipCode);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(cityLine, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // addressLine1 is printed after the city line and without the empty check used for the
        // other address lines.
        Lpt.pCenterString(addressLine1, 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Tel. " + phoneNbr, 39);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // The date starts after 0 + 15 spaces in a 24-column field, ending at column 39.
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(receiptDate, 24);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("RECIBO DE MERCANCIA", 39);
        Lpt.pCrLf();
        // Store and receipt share one line: 19 + 20 = 39 columns.
        Lpt.pString("Tienda: " + storeName, 19);
        Lpt.pString("Recibo: " + receiptId, 20);
        Lpt.pCrLf();
        Lpt.pString("Prove.: " + supplierName, 29);
        Lpt.pCrLf();
        Lpt.pString("Factu.: " + invoiceId, 29);
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + userName, 32);
        if ( copyFlag ) {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("CANT", 4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO", 12);
        Lpt.pSpace(1);
        Lpt.pString("TALL", 10);
        Lpt.pSpace(1);
        Lpt.pString("COLOR", 12);
        return(true);
    }

    /**
     * price is cost and vatPc is taxRate; the third column is cost with tax and the fourth is the
     * qty argument with tax, so qty 10 and taxRate 0.16 print 11.6.
     */
    public boolean printDetail(String quantity, String itemNumber,
            String itemScanNumber, String itemDescription,
            String capacityType, String quantityType,
            String exchangeEmpty, String plu,
            double cost, double unitPrice,
            double weight, double taxRate,
            double qty, String productCode,
            String listCode)
    {
        double qtyDouble =   0.0;
        double price =   cost;
        double vatPc =   taxRate;

        // Throws NumberFormatException unless quantity is an integer string, before any line of
        // this item is printed.
        int qtyInt =   new Integer(quantity).intValue();

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(productCode, 13);
        Lpt.pSpace(1);
        Lpt.pString(quantity, 3);
        Lpt.pSpace(1);
        Lpt.pCurrency(price*(1+vatPc), 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(qty*(1+vatPc), 10);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(itemDescription, 39);
        return(true);
    }

    /**
     * sQty and message must be non-null, since only longText is null-checked; the footer ends with
     * nine line feeds in total and closes the connection.
     */
    public boolean printFooter(
            double productQty, double subTotal, double tax,
            double total,      double totalAmount,
            String storeCode,
            String sQty,       String message,
            String longText
            )
    {
        subsMargin = 15;
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Codigos
        Lpt.pSpace(leftMargin);
        Lpt.pString(storeCode, 4);
        Lpt.pString("Articulos", 9);
        Lpt.pCrLf();

        // Long text is printed centered in chunks of the line width
        if ( longText!=null && longText.length() > 1) {
            int x =longText.length(), y=39;
            // Walks the text in 39-character steps, so 100 characters print as 0-39, 39-78 and
            // 78-100, three centered lines.
            for(int y0=0; y0<x; ) {
                Lpt.pCrLf();
                // The strict < sends a final full chunk to the else branch: for 78 characters the
                // second pass prints 39-78 there and sets y0 to 78, ending the loop.
                if ( (y0+y) < x) {
                    Lpt.pCenterString(longText.substring(y0,y0+y), y);
                    y0 += y;
                } else {
                    Lpt.pCenterString(longText.substring(y0,x), y);
                    y0 = x;
                }
            }
        }

        // Both of these lines center in 40 columns, one wider than the rest of the receipt.
        if ( sQty.length() > 0) {
            Lpt.pCrLf();
            Lpt.pCenterString(sQty, 40);
        }
        if ( message.length() > 0) {
            Lpt.pCrLf();
            Lpt.pCenterString(message, 40);
        }
        Lpt.pCrLf();
        int count = 7;
        for(int i = 0; i < count; i++)
            Lpt.pCrLf();
        Lpt.pCrLf();
        // Ends the receipt; a new printHeader is needed before printing again.
        Lpt.closeIt();
        Lpt = null;
        // Cleared so only the receipt started after setCopy is marked as a copy.
        copyFlag = false;
        return(true);
    }

    public int getNumberOfLines() {
        return(20);
    }

    boolean copyFlag = false;
    public void setCopy( ) {
        copyFlag = true;
    }
}
