/*
 * Prints an outgoing-goods slip titled HOJA DE SALIDA on an Epson printer through EpsonLpt, one
 * slip per printHeader, printDetail and printFooter sequence. printHeader opens a new printer
 * connection from the settings stored by setPort, zeroes the slip totals and prints the sending
 * store block, slip data and column titles. printDetail prints two lines per item and then pauses,
 * and printFooter prints the total and a signature line, feeds paper and closes the connection.
 * Lpt and copyFlag are shared across these calls, so printHeader must come first, and setCopy must
 * be called before printHeader to mark that slip as a copy.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class EstandarUPCOutSlipDelay extends AbstractPrintSlip {

    /**
     * These three settings are only read when printHeader builds a new EpsonLpt, so changing them
     * affects the next slip, not one already open.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;                       // default

    // System delay
    int millisecondsDelay = 500;

    /**
     * Printer connection for the slip in progress, created in printHeader and closed and set to
     * null in printFooter; printDetail and printFooter throw NullPointerException if called while
     * it is null.
     */
    EpsonLpt Lpt;

    public EstandarUPCOutSlipDelay() {

    }


    public void setPort(boolean CommFlag, int portNum, int speed, String logFile){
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
    /**
     * Running totals for one slip, zeroed by printHeader; printDetail adds to the cost and VAT
     * totals.
     */
    double slipExtPriceTotal = 0.0;
    double slipExtCostTotal = 0.0;
    double slipExtVatTotal  = 0.0;
    double extPriceNum;


    /**
     * Every String argument whose length() is tested must be non-null, or a NullPointerException
     * is thrown partway through, after earlier lines have already gone to the printer.
     */
    public boolean printHeader(String invoiceType, String slipNumber,
            String fromStoreNumber, String toStoreNumber, Date slipDate,
            String fromStoreCode, String fromStoreName, String storeNumber,
            String fromStoreAddress, String fromStoreAddress2,
            String fromStoreCity, String fromStoreState,
            String fromStoreCountry, String fromStoreZone,
            String toStoreCode, String toStoreName,
            String toStoreAddress, String toStoreAddress2,
            String toStoreCity, String toStoreState,
            String toStoreCountry, String toStorePostalCode,
            String toStorePhoneNumber, String countyCod, String userCod,
            boolean canceled, String cancelDate, String userName,
            String companyName, String fromStorePostalCode,
            String fromStoreAreaCode, String fromStorePhoneNumber,
            String fromStoreFax, String truckNumber, String truckDriver,
            String slipType, String Columns, String Count,
            String comments, String reference) {

        // Centered text uses width-20, that is 39 columns, the same width as the item description
        // line in printDetail.
        int width = 59;

        slipExtPriceTotal = 0.0;
        slipExtCostTotal  = 0.0;
        slipExtVatTotal   = 0.0;

        // Closes a connection left open by a slip that never reached printFooter before opening
        // the new one.
        if (Lpt != null)
            Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum, speed);
        if( companyName.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( companyName.length() > (width-20)) {
                Lpt.pCenterString(companyName.substring(0,width-20), width-20);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(companyName.substring(width-20), width-20);
            } else
                Lpt.pCenterString(companyName, width-20);
        }
        if( fromStoreName.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( fromStoreName.length() > (width-20)) {
                Lpt.pCenterString(fromStoreName.substring(0,width-20), width-20);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(fromStoreName.substring(width-20), width-20);
            } else
                Lpt.pCenterString(fromStoreName, width-20);
        }
        if( fromStoreAddress.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( fromStoreAddress.length() > (width-20)) {
                Lpt.pCenterString(fromStoreAddress.substring(0,width-20), width-20);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(fromStoreAddress.substring(width-20), width-20);
            } else
                Lpt.pCenterString(fromStoreAddress, width-20);
        }
        // This test is length() > 1, so a one-character second address line is skipped as well as
        // an empty one.
        if( fromStoreAddress2.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Division en lineas segun ancho del Papel
            if ( fromStoreAddress2.length() > (width-20)) {
                Lpt.pCenterString(fromStoreAddress2.substring(0,width-20), width-20);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(fromStoreAddress2.substring(width-20), width-20);
            } else
                Lpt.pCenterString(fromStoreAddress2, width-20);
        }
        // String concatenation turns a null city, state or postal code into the text null rather
        // than failing.
        String city = new String(fromStoreCity + " " + fromStoreState + " " +
                "C.P. " + fromStorePostalCode);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(city, width-20);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(fromStoreCountry, width-20);
        Lpt.pCrLf();
        Lpt.pCenterString("Tel. " + fromStorePhoneNumber, width-20);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("HOJA DE SALIDA", width-20);
        Lpt.pCrLf();
        Lpt.pString("Tienda: " + storeNumber, 19);

        /* Salida */
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Salida Num. :", 13);
        Lpt.pString(slipNumber, 22);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Fecha       :", 13);
        Lpt.pDate(slipDate, 40);

        /* Bodegas */
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("De la Tienda:", 13);
        Lpt.pString(fromStoreCode, 4);

        Lpt.pString(" " + fromStoreName, 19);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("A la Tienda :", 13);
        Lpt.pString(toStoreCode, 4);

        Lpt.pString(" " + toStoreName, 19);

        Lpt.pCrLf();
        Lpt.pString("Emp.: " + userName, 32);
        Lpt.pCrLf();
        // The copy banner appears only when setCopy was called before this header; printFooter
        // clears the flag, so it marks a single slip.
        if ( copyFlag ) {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", width-20);
        }
        /* Titulos */
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Title fields add up to 13+1+6+2+6+5+6 = 39 columns, the same total as the item line in
        // printDetail (13+1+3+1+10+1+10).
        Lpt.pSpace(leftMargin);
        Lpt.pString("ARTICULO", 13);
        Lpt.pSpace(1);
        Lpt.pString("CANT.", 6);
        Lpt.pSpace(2);
        Lpt.pString("PRECIO", 6);
        Lpt.pSpace(5);
        Lpt.pString("TOTAL", 6);
        Lpt.pCrLf();
        detailCount = 0;

        return true;
    }
    /**
     * Prints the item code, quantity and VAT-inclusive cost and price on one line and the
     * description on the next, then waits millisecondsDelay. vatPc is applied as a fraction, so
     * cost 100 with vatPc 0.16 prints 116.
     */
    public boolean printDetail(String quantity, String codeCounty,
            String storeCounty, String description,
            String storeCode, String unitType,
            String departmentCode, String plu,
            double qty, double cost,
            double vatPc, double price, double weight,
            String itemCode, String countyCod)
    {
        slipExtCostTotal += extPriceNum;
        slipExtVatTotal  += extPriceNum * vatPc;

        // new Integer(quantity) throws NumberFormatException for text such as 1.5 or an empty
        // string, before anything for this item is printed.
        int qtyInt =   new Integer(quantity).intValue();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(itemCode, 13);
        Lpt.pSpace(1);
        Lpt.pString(quantity, 3);
        Lpt.pSpace(1);
        Lpt.pCurrency(cost*(1+vatPc), 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(price*(1+vatPc), 10);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(description, 39);
        // Pauses 500 ms by default after each item; an interruption is only logged to standard
        // output and the method still returns true.
        try {
            Thread.sleep(millisecondsDelay);
        } catch (Exception x) {
            System.out.println("2 Exception x = "+x);
        }
        return(true);
    }

    /**
     * Of the amount arguments, only total is printed; after the closing lines the connection is
     * closed, so another slip needs a new printHeader call.
     */
    public boolean printFooter(String uniqueCodes, double extPriceTotal,
            double vatTotal, double total,
            String folio,
            String spaceName, String parking) {
        int width = 61;
        Lpt.pCrLf();
        try {
            Thread.sleep(millisecondsDelay);
        } catch (Exception x) {
            System.out.println("2 Exception x = "+x);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The count line uses 4+15+7+12 = 38 columns: codes, the Articulos label, the Total label
        // and the amount.
        Lpt.pString(uniqueCodes, 4);
        Lpt.pString(":" + "Articulos ", 15);
        Lpt.pString("Total:", 7);
        Lpt.pCurrency(total, 12);
        Lpt.pCrLf();
        try {
            Thread.sleep(millisecondsDelay);
        } catch (Exception x) {
            System.out.println("2 Exception x = "+x);
        }
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("_______________________", 39);
        Lpt.pCrLf();
        try {
            Thread.sleep(millisecondsDelay);
        } catch (Exception x) {
            System.out.println("2 Exception x = "+x);
        }
        Lpt.pCenterString("F I R M A", 39);
        // Eight line feeds advance the paper past the signature line.
        int count = 8;
        for(int i = 0; i < count; i++)
            Lpt.pCrLf();
        // Closing and clearing Lpt ends the slip; the next printHeader opens a fresh connection.
        Lpt.closeIt();
        Lpt = null;
        // Reset so a later slip is not marked as a copy unless setCopy is called again.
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
