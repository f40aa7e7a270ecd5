/*
 * Prints a sales receipt on an EpsonLpt printer in three phases. printHeader opens a new printer
 * connection and writes fixed store lines, optional address and title lines, the date, store,
 * ticket and employee, optional vendor and auxiliary lines, a copy banner and the column headings.
 * printDetail is called once per item and writes to that same connection. printFooter writes the
 * totals, tax split, dollar amount, amount in words, payment method and merchant lines, then
 * closes the connection and sets it to null. The calls must come in that order: printDetail and
 * printFooter use Lpt without a null check, and Lpt is null before printHeader and after
 * printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 *  SorrentoInvoice2 prints an invoice as a receipt through an EpsonLpt printer.
 */
public class SorrentoInvoice2 extends AbstractPrintInvoice {

    /**
     * Connection settings are read only when printHeader builds a new EpsonLpt. The defaults are
     * flag false, port 1 and 9600.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * Takes effect only at the next printHeader, because an already open Lpt is not rebuilt.
     * pHandshake is not stored.
     */
    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pHandshake) {
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
    }
    /**
     * Holds one receipt's printer connection: printHeader creates it and printFooter closes it and
     * sets it to null.
     */
    EpsonLpt Lpt;
    /**
     * Spaces written before most lines. printHeader resets it to 0, so any earlier change is lost
     * when a receipt starts.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    /**
     * Copied from printHeader's invoicesId and printerType arguments.
     */
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    /**
     * Extended price of the most recent item, overwritten on each printDetail call.
     */
    double extPriceNum;

    /**
     *  printHeader Print the header of the invoice.
     */
    public boolean printHeader(
            String VendorCompany,
            String SubTitle,
            String SubTitleVal,
            String AuxName,
            String AuxName2,
            String AuxPhone,
            String AuxPhoneVal,
            String CompanyName,
            String Rfc,
            int printerType,
            Date invoiceDate,
            String invoiceNumber,
            String invoicesId,
            String serie,
            String approvalNo,
            String printTypeTitle,
            String storeName,
            String storeOwner,
            String storePhone,
            Time cashierOut,
            String branchAddress1,
            String branchAddress2,
            String branchAddress3,
            String branchAddress4,
            String street,
            String colony,
            String zipCode,
            String city,
            String state,
            String storePhone2,
            String webAddress,
            String empCode,
            String empName,
            String empEmail,
            String clientCode,
            String clientName,
            String clientAddress1,
            String clientAddress2,
            String clientAddress3,
            String clientAddress4,
            String clientCity,
            String clientState,
            String clientRfc,
            double subtotal,
            double tax,
            double discount,
            double total,
            Date xDate,
            String application,
            String procedure,
            String forObject,
            String accessObject,
            String recordNumber) {

        this.invoicesID = invoicesId;
        this.invoiceType = printerType;

        // Closes a connection left open by a header that had no footer before opening a new one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin = 15;
        Lpt.pCrLf();

        //branch Info
        Lpt.pSpace(leftMargin);
        // Five fixed lines, each centred in 39 columns, the width used throughout the header.
        Lpt.pCenterString("Tienda Modelo", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Empresa Ficticia Ltda", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Calle Ejemplo 1 Barrio Centro", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Municipio Demo CP 00000", 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("AAA-000000-AAA", 39);

        // Text longer than 39 characters is printed on two centred lines, split at character 39.
        // For example, 50 characters becomes 39 and then 11. The second piece is not split again.
        if (branchAddress1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (branchAddress1.length() > 39) {
                Lpt.pCenterString(branchAddress1.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(branchAddress1.substring(39), 39);
            } else {
                Lpt.pCenterString(branchAddress1, 39);
            }
        }
        if (printTypeTitle.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (printTypeTitle.length() > 39) {
                Lpt.pCenterString(printTypeTitle.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(printTypeTitle.substring(39), 39);
            } else {
                Lpt.pCenterString(printTypeTitle, 39);
            }
        }
        if (branchAddress3.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (branchAddress3.length() > 39) {
                Lpt.pCenterString(branchAddress3.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(branchAddress3.substring(39), 39);
            } else {
                Lpt.pCenterString(branchAddress3, 39);
            }
        }
        // Needs more than one character, so a single-character value is skipped. branchAddress1,
        // printTypeTitle and branchAddress3 print any non-empty text. Every length() test here
        // throws if its argument is null.
        if (branchAddress4.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (branchAddress4.length() > 39) {
                Lpt.pCenterString(branchAddress4.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(branchAddress4.substring(39), 39);
            } else {
                Lpt.pCenterString(branchAddress4, 39);
            }
        }

        // Printed even when the parts are empty. For example, "Av 5", "Centro" and "12345" become
        // "Av 5 Centro C.P. 12345".
        String AuxLine = new String(street + " " + colony + " C.P. " + zipCode);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(AuxLine, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(branchAddress2, 39);
        Lpt.pCrLf();
        // Unlike the neighbouring lines, no leftMargin spaces are written first. With leftMargin
        // at 0 the output is the same.
        Lpt.pCenterString("Tel. " + storePhone2, 39);
        Lpt.pCrLf();
        Lpt.pCrLf();

        // The date is indented by NumMargin (15) and printed in a 24-column field.
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(invoiceDate, 24);
        Lpt.pCrLf();
        // Store and ticket share one line, using 19 + 20 = 39 columns.
        Lpt.pString("Tienda: " + storeName, 19);
        Lpt.pString("Ticket: " + invoiceNumber, 20);
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + empName, 32);

        Lpt.pCrLf();

        // Each optional line prints only when its tested text has more than one character. For
        // SubTitle and AuxPhone the test is on the label, but the value is printed first in 15
        // columns and the label follows in 25.
        if (VendorCompany.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(VendorCompany, 40);
        }
        if (SubTitle.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(SubTitleVal, 15);
            Lpt.pString(SubTitle, 25);
        }
        if (AuxName.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AuxName, 40);
        }
        if (AuxName2.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AuxName2, 40);
        }
        if (AuxPhone.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AuxPhone, 15);
            Lpt.pString(AuxPhoneVal, 25);
        }
        // Set by setCopy and cleared by printFooter, so the banner marks only one receipt.
        if (copyFlag) {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }

        // Column widths are 4, 1, 12, 1, 10, 1 and 12. printDetail's first line uses the same
        // widths, except that its last figure is 10 wide.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString("CANT", 4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO", 12);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);

        detailCount = 0;
        return true;
    }

    /**
     * Prints one item against the connection opened by printHeader. priceMinusTax is the price
     * shown, and basePrice is the reference for detecting a discount.
     */
    public boolean printDetail(
            String line,
            String line2,
            String line3,
            String itemCode,
            String qtyClass,
            String qtyString,
            String priceString,
            String unitString,
            double unitPrice,
            double basePrice,
            double taxRate,
            double extPrice,
            String detailObj,
            String invoiceId,
            String altItemCode,
            String additionalString,
            String taxString,
            String currentStore,
            double priceMinusTax,
            String articuloIndustria,
            String articuloCategoria,
            String manualObj) {

        double tax = 0;
        double priceMinusTax2 = basePrice;
        // The incoming unitPrice is replaced by priceMinusTax, so the passed unitPrice never
        // reaches the output.
        unitPrice = priceMinusTax;
        extPriceNum=extPrice;

        // *** Detail Transaction
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(line, 4);
        Lpt.pSpace(1);
        Lpt.pString(itemCode, 12);
        Lpt.pSpace(1);
        // Prices print with tax added. For example, 100 with taxRate 0.16 prints 116.
        Lpt.pCurrency(unitPrice * (1 + taxRate), 10);
        // A difference strictly between -0.01 and 0.01 counts as no discount, and the extended
        // price then goes on this first line. Otherwise it moves to the discount line below.
        double defPrice = unitPrice - priceMinusTax2;

        if ((defPrice < .01) && (defPrice > -.01)) {
            Lpt.pSpace(1);
            Lpt.pCurrency(extPriceNum * (1 + taxRate), 10);
        }
        // *** Detail Information
        Lpt.pCrLf();
        // Second line: 5 spaces, then line2 in 7 columns, qtyString in 14 and priceString in 10.
        Lpt.pSpace(5);
        Lpt.pString(line2, 7);

        Lpt.pSpace(1);
        Lpt.pString(qtyString, 14);
        Lpt.pSpace(1);
        Lpt.pString(priceString, 10);

        //Discounts
        if ((defPrice < .01) && (defPrice > -.01)) {
        } else {
            // Discount line example: priceMinusTax 100, basePrice 90, taxRate 0.16. This gives
            // 116, about -0.1 passed to pPercent, -11.60, and the taxed extended price. The 0.001
            // added to the divisor avoids division by zero when the price is 0.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 1);
            Lpt.pCurrency((unitPrice * (1 + taxRate)), 10);
            Lpt.pString(" ", 1);
            Lpt.pPercent(((unitPrice - priceMinusTax2) / (unitPrice + .001)) * -1.00, 4);
            Lpt.pString("  ", 2);
            Lpt.pCurrency((unitPrice - priceMinusTax2) * (1 + taxRate) * -1, 10);
            Lpt.pSpace(1);
            Lpt.pCurrency(extPriceNum * (1 + taxRate), 10);
        }
        return true;
    }

    public boolean printFooter(
            double subtotal,
            double printSubtotal,
            String printArticles,
            double subtotalBeforeTax,
            double printTotal,
            double printTax,
            double discount,
            int paymentType,
            double currentPoints,
            double pointsEarned,
            String merchName,
            String merchAddress,
            String printSalesModifier,
            double dollarExchange,
            String cardType,
            double basicTax) {

        int nSpacer = 7;
        int spacer = 0;
        subsMargin = 15;

        Lpt.pCrLf();

        Lpt.pCrLf();
        double webTax = printSubtotal;
        double vTot = printTax;
        double vTax = subtotal;
        Lpt.pSpace(leftMargin);
        Lpt.pString(printArticles, 4);
        Lpt.pString("Articulos", 9);
        Lpt.pSpace(2);
        Lpt.pString("Subtotal:", 9);
        Lpt.pCurrency(subtotalBeforeTax, 14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pSpace(subsMargin);
        Lpt.pString("Descuento:", 9);
        Lpt.pCurrency(discount, 14);

        // tax above 15% of the subtotal is printed apart as ISU
        if (printTax > (subtotalBeforeTax * .15) + .1) {
            // The 0.1 tolerance keeps near-15% tax on one line. With subtotalBeforeTax 1000,
            // printTax 150.05 prints as IVA 150.05, while printTax 200 (above 150.1) prints IVA
            // 150 and ISU 50.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin);
            Lpt.pString("IVA     :", 9);
            Lpt.pCurrency(subtotalBeforeTax * .15, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin);
            Lpt.pString("ISU     :", 9);
            Lpt.pCurrency((printTax - (subtotalBeforeTax * .15)), 14);
        } else {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin);
            Lpt.pString("IVA     :", 9);
            Lpt.pCurrency(printTax, 14);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(subsMargin);
        Lpt.pString("Total   :", 9);
        Lpt.pCurrency(printTotal, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(subsMargin);
        // The dollar figure is printTotal multiplied by dollarExchange. For example, 1000 × 0.05
        // prints 50.
        Lpt.pString("US$ ", 5);
        Lpt.pCurrency((printTotal * (dollarExchange)), 14);

        Lpt.pCrLf();

        Lpt.pCrLf();
        // 0.0051 is added before the total goes to pMoneyString. A total stored as 99.99999
        // therefore arrives as 100.00509.
        Lpt.pMoneyString(printTotal + .0051, " PESOS", 80, true);
        Lpt.pCrLf();
        Lpt.pString("FORMA DE PAGO: ", 17);
        // Only values 0 to 3 have a text; any other value leaves the line with just the label.
        // CHEQUE uses a 15-column field instead of 18.
        if (paymentType == 0) {
            Lpt.pString("MIXTO", 18);
        } else if (paymentType == 1) {
            Lpt.pString("EFECTIVO", 18);
        } else if (paymentType == 2) {
            Lpt.pString("TARJETA CREDITO", 18);
        } else if (paymentType == 3) {
            Lpt.pString("CHEQUE", 15);
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(merchName, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(merchAddress, 40);
        Lpt.pCrLf();
        // Seven line feeds, plus one more below, advance the paper after the merchant lines.
        for (spacer = 0; spacer < nSpacer; spacer++) {
            Lpt.pCrLf();
        }

        Lpt.pCrLf();
        // After the close, Lpt is null, so the next receipt must begin with printHeader. Clearing
        // copyFlag limits the copy banner to this receipt.
        Lpt.closeIt();

        Lpt = null;

        copyFlag = false;
        return true;
    }

    /**
     * Prints nothing and always returns true. The payment method appears only through
     * printFooter's paymentType.
     */
    public boolean printPayDetail(
            double tenderedAmount,
            double changeAmount,
            int positionId,
            String description,
            int paymentType,
            int paymentWay,
            String amountTendered,
            String amountChange,
            String date) {
        return true;
    }

    /**
     * Does nothing; the connection is closed at the end of printFooter.
     */
    public void endPrint() {
    }

    /**
     * Always returns 20, regardless of detailLines or detailCount.
     */
    public int getNumberOfLines() {
        return 20;
    }

    boolean copyFlag = false;

    /**
     * Marks only the next receipt as a copy. printHeader prints the banner, and printFooter clears
     * the flag.
     */
    public void setCopy() {
        copyFlag = true;
    }
}
