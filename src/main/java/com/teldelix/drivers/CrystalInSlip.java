/*
 * Prints a Spanish-language entry slip ("HOJA DE ENTRADA") on an Epson-style printer through
 * EpsonLpt, with calls made in the order printHeader, printDetail once per item, then printFooter.
 * printHeader zeroes the running totals and opens a fresh printer connection from the stored port
 * settings. printDetail adds each line's extended price into the cost and VAT totals. printFooter
 * prints the cost total and a signature block, cuts the paper and closes the connection. Lpt is
 * non-null only between printHeader and printFooter, so printDetail or printFooter called outside
 * that window dereferences null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

// Epson Generic Printer
public class CrystalInSlip extends AbstractPrintSlip {

    /**
     * Port settings used only when printHeader builds a new EpsonLpt, so changes through setPort
     * take effect on the next slip.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    public void setPort(boolean newCommFlag, int newPortNum, int newSpeed, String newPrinterName) {
        CommFlag = newCommFlag;
        portNum = newPortNum;
        speed = newSpeed;
    }

    /**
     * Printer connection owned by the slip in progress; created in printHeader and closed and
     * nulled in printFooter.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    double slipExtPriceTotal = 0;
    /**
     * Sum of every detail's extended price (unit price times quantity) since the last printHeader;
     * printFooter prints it as the slip total.
     */
    double slipExtCostTotal = 0;
    /**
     * Accumulates extended price times vatPct per detail; it is reset with the other totals but
     * not printed by this class.
     */
    double slipExtVatTotal = 0;
    double extPriceNum;

    public boolean printHeader(
            String slipType,
            String entryNum,
            String storeNum,
            String cashNum,
            Date date,
            String fromStoreNum,
            String fromStoreName,
            String fromPayTypName,
            String fromPayTypNum,
            String initialReceiptNum,
            String finalReceiptNum,
            String phoneTransIDNum,
            String clientNum,
            String clientName,
            String toStoreNum,
            String toStoreName,
            String shopName,
            String line2,
            String line3,
            String storeAddress,
            String storeTown,
            String address,
            String line4,
            String initialAmount,
            String finalAmount,
            boolean CancelPrintFlag,
            String orderNum,
            String cashierFirstName,
            String customerLogo,
            String voucherNumEx,
            String line1,
            String line10,
            String storeName,
            String customerName,
            String logo,
            String storeZipCode,
            String storeCUIT,
            String storePhone,
            String fromClientNum,
            String fromClientName) {

        slipExtPriceTotal = 0;
        slipExtCostTotal = 0;
        slipExtVatTotal = 0;
        // Closes a connection still open from a slip that never reached printFooter before opening
        // a new one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        // Only used to place the date: with leftMargin 0 the date is written after 59 spaces.
        int amountCols = 59;

        /************  Print the header  *****************/
        if (logo.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Text over 39 characters is split so that the first 39 are centered on one line and
            // the rest on the next, e.g. a 50-character logo prints as 39 then 11. Each of logo,
            // line1, line2 and line3 must be non-null, since length() is called on it.
            if (logo.length() > 39) {
                Lpt.pCenterString(logo.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(logo.substring(39), 39);
            } else {
                Lpt.pCenterString(logo, 39);
            }
        }
        if (line1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (line1.length() > 39) {
                Lpt.pCenterString(line1.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(line1.substring(39), 39);
            } else {
                Lpt.pCenterString(line1, 39);
            }
        }
        if (line2.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (line2.length() > 39) {
                Lpt.pCenterString(line2.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(line2.substring(39), 39);
            } else {
                Lpt.pCenterString(line2, 39);
            }
        }
        // line3 is printed only when it has at least two characters, whereas logo, line1 and line2
        // need just one.
        if (line3.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (line3.length() > 39) {
                Lpt.pCenterString(line3.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(line3.substring(39), 39);
            } else {
                Lpt.pCenterString(line3, 39);
            }
        }

        // Joins address, town and postal code, e.g. "Av. 12", "Centro", "1000" gives "Av. 12
        // Centro C.P. 1000".
        String storeNameFull = new String(storeAddress + " " + storeTown + " C.P. " + storeZipCode);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeNameFull, 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(address, 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Tel. " + storePhone, 39);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("HOJA DE ENTRADA", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + amountCols);
        Lpt.pDate(date,24);

        Lpt.pCrLf();
        Lpt.pString("Tienda: " + shopName, 19);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // Each label is padded to 13 columns so the values line up in one column below each other.
        Lpt.pString("Entrada Num.:", 13);
        Lpt.pString(entryNum, 22);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Salida Num. :", 13);
        Lpt.pString(orderNum, 22);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("Tienda      :", 13);
        Lpt.pString(storeNum + "    Caja: " + cashNum, 24);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("De la Tienda:", 13);
        Lpt.pString(fromStoreNum, 4);
        Lpt.pString(" " + fromStoreName, 19);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("A la Tienda:", 13);
        Lpt.pString(toStoreNum, 4);
        Lpt.pString(" " + toStoreName, 19);

        Lpt.pCrLf();
        Lpt.pString("Emp.: " + cashierFirstName, 32);

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // Column headings use widths 4, 12 and 10 separated by single spaces, the same layout as
        // the first row of each detail.
        Lpt.pString("CANT", 4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO", 12);
        Lpt.pSpace(1);
        Lpt.pString("COSTO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);
        Lpt.pCrLf();
        detailCount = 0;

        return true;
    }

    public boolean printDetail(
            String quantity,
            String itemNum,
            String salePrice,
            String description1,
            String description2,
            String desLinna,
            String desRubro,
            String itemId,
            double extPriceTot,
            double extDiscTotal,
            double vatPct,
            double vatTotal,
            double dirExtPrice,
            String updateFlag,
            String type) {

        // dirExtPrice is taken as the unit price and multiplied by quantity, e.g. quantity "3" and
        // 2.50 give 7.50, and with vatPct 0.21 the VAT total grows by 1.575. quantity must be a
        // whole number string or new Integer throws NumberFormatException.
        double dirExtCost = dirExtPrice;
        double dirUnitPrice = dirExtPrice;
        extPriceNum = dirUnitPrice * (new Integer(quantity)).intValue();
        slipExtCostTotal += extPriceNum;
        slipExtVatTotal += extPriceNum * vatPct;
        // Each item prints two rows: quantity, description, unit and extended price, then item
        // number, desLinna and desRubro indented by five spaces.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(quantity, 4);
        Lpt.pSpace(1);
        Lpt.pString(description1, 12);
        Lpt.pSpace(1);
        Lpt.pCurrency(dirUnitPrice, 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum, 10);
        Lpt.pCrLf();
        Lpt.pSpace(5);
        Lpt.pString(itemNum, 7);
        Lpt.pSpace(1);
        Lpt.pString(desLinna, 14);
        Lpt.pSpace(1);
        Lpt.pString(desRubro, 10);

        return true;
    }

    public boolean printFooter(String invoiceTotal,
            double subsTotal,
            double grandTotal,
            double discAmount,
            String dueDate,
            String paymentStat,
            String invoiceFree) {

        int amountCols = 61;

        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // invoiceTotal is printed as the article count, followed by the cost total accumulated by
        // printDetail rather than any footer argument.
        Lpt.pString(invoiceTotal, 4);
        Lpt.pString(":Articulos ", 15);
        Lpt.pString("Total:", 7);
        Lpt.pCurrency(slipExtCostTotal, 12);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("_______________________", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("F I R M A", 39);
        Lpt.pCrLf();
        // Feeds eight blank lines after the signature block before cutPaper is called.
        int AdvanceLines = 8;
        for (int i = 0; i < AdvanceLines; i++) {
            Lpt.pCrLf();
        }

        Lpt.cutPaper();

        Lpt.pCrLf();
        Lpt.closeIt();
        // Nulling Lpt stops the next printHeader from closing this connection again, and clearing
        // copyFlag makes a setCopy request last for one slip only.
        Lpt = null;
        copyFlag = false;
        return true;
    }

    /**
     * Fixed at 20 and independent of the detailLines field.
     */
    public int getNumberOfLines() {
        return 20;
    }
    /**
     * Set by setCopy and cleared at the end of printFooter.
     */
    boolean copyFlag = false;

    public void setCopy() {
        copyFlag = true;
    }
}
