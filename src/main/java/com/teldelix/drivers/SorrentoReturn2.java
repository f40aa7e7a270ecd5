/*
 * Prints a return ticket to an Epson-style printer through EpsonLpt, in three phases the caller
 * must run in order. printHeader opens a new printer connection and writes the fixed store block,
 * the supplied company and ticket fields, and the column headings. printDetail writes one item per
 * call. printFooter writes totals, the tax split, the amount in words and the payment type, then
 * closes the connection. The Lpt field is the only link between the phases, so calling printDetail
 * or printFooter without a preceding printHeader finds Lpt null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class SorrentoReturn2 extends AbstractPrintInvoice {

    /**
     * Connection settings for the EpsonLpt constructor; if setPort is never called, port 1 at 9600
     * is used.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    EpsonLpt Lpt;

    /**
     * The values take effect only when printHeader next builds a connection, so calling this
     * mid-ticket does not change the open port.
     */
    public void setPort(boolean commFlag, int portNum, int speed, String help) {

        this.CommFlag = commFlag;
        this.portNum = portNum;
        this.speed = speed;
    }
    /**
     * leftMargin is reset to 0 in printHeader; NumMargin is the indent before each 24-column date
     * field.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;

    /**
     * Holds only the current item's extended amount; each printDetail call overwrites it.
     */
    double extPriceNum;

    public boolean printHeader(String pTitle, String pCashier,
            String pTerminalIdLabel, String pTerminalNumber,
            String pRegisteredId, String pTerminalIdLabel2,
            String pRegisteredId2, String pResolutionCode,
            String pResolutionDate, int pInvoiceType, Date pInvoiceDate,
            String pInvoiceNumber, String pInvoicesId, String pLabel1,
            String pLabel2, String StoreDesc, String StoreAddr1,
            String StoreAddr2, String StoreAddr3, Time pInvoiceTime,
            String pPrinter, String CompName, String CompAddr1, String CompAddr2,
            String CompCity, String CompState, String CompZip, String CompcTitle,
            String CompPhone, String CompFax, String DriverLabel,
            String DriverLicens, String ValueLabel, String DriverValue,
            String Event, String PersonelLabel, String PersonelName,
            String UsaCostLabel, String ExtraLabel1, String ExtraLabel2,
            String ExtraLabel3, String ExtraLabel4, String ExtraLabel5,
            double ItbmsPercent, double USadConvertion,
            double Discount, double CostUsa, Date InvoiceUsaDate,
            String UsaStation, String UsaRegister, String InvoiceUsaNumber,
            String InvoiceUsaEnc, String MXLabel2) {

        this.invoicesID = pInvoicesId;
        this.invoiceType = pInvoiceType;

        // A connection left open by a ticket whose footer never ran is closed before it is
        // replaced.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        this.leftMargin = 0;

        Lpt.pCrLf();
        Lpt.pCrLf();

        NumMargin = 15;


        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        // Every centered line uses a 39-column field, the same width as the item columns below.
        Lpt.pCenterString("Tienda Ejemplo", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Distribuidora Ficticia SA", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Calle Falsa No. 100 Col. Centro", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Delg. Ejemplo C.P. 00000", 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("XXX-000000-XXX", 39);

        // Text over 39 characters goes on two centered lines. For example, 50 characters print as
        // 39 and then 11. The second part is not cut again.
        if (pPrinter.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (pPrinter.length() > 39) {
                Lpt.pCenterString(pPrinter.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(pPrinter.substring(39), 39);
            } else {
                Lpt.pCenterString(pPrinter, 39);
            }
        }

        if (StoreDesc.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (StoreDesc.length() > 39) {
                Lpt.pCenterString(StoreDesc.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(StoreDesc.substring(39), 39);
            } else {
                Lpt.pCenterString(StoreDesc, 39);
            }
        }

        if (CompAddr1.length() > 0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (CompAddr1.length() > 39) {
                Lpt.pCenterString(CompAddr1.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(CompAddr1.substring(39), 39);
            } else {
                Lpt.pCenterString(CompAddr1, 39);
            }
        }

        // This check needs more than one character, so a one-character CompAddr2 is skipped,
        // unlike the non-empty checks above.
        if (CompAddr2.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (CompAddr2.length() > 39) {
                Lpt.pCenterString(CompAddr2.substring(0, 39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(CompAddr2.substring(39), 39);
            } else {
                Lpt.pCenterString(CompAddr2, 39);
            }
        }

        // City, state and zip are joined on one centered line, which is printed even when all
        // three are empty.
        String CompCityState = new String(CompCity + " " + CompState + " C.P. " + CompZip);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(CompCityState, 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pCenterString(CompName, 39);

        Lpt.pCrLf();

        // The "Tel." label is followed by CompFax, and no leftMargin space is written first, which
        // makes no difference while leftMargin is 0.
        Lpt.pCenterString("Tel. " + CompFax, 39);


        Lpt.pCrLf();
        Lpt.pCrLf();

        // The date is indented 15 spaces into a 24-wide field; the same date is printed again
        // under the store and ticket lines.
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(pInvoiceDate, 24);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("TICKET DEVOLUCION", 39);


        Lpt.pCrLf();
        // Store and ticket share one row of 19 + 20 = 39 columns.
        Lpt.pString("Tienda: " + StoreAddr1, 19);
        Lpt.pString("Ticket: " + pInvoiceNumber, 20);
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + ValueLabel, 32);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + NumMargin);
        Lpt.pDate(pInvoiceDate, 24);
        Lpt.pCrLf();


        // Each optional line prints only when its text has more than one character.
        if (pTitle.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(pTitle, 40);
        }
        if (pCashier.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);

            Lpt.pString(pTerminalIdLabel, 15);
            Lpt.pString(pCashier, 25);
        }
        if (pTerminalNumber.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(pTerminalNumber, 40);
        }
        if (pRegisteredId.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(pRegisteredId, 40);
        }
        if (pTerminalIdLabel2.length() > 1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(pTerminalIdLabel2, 15);
            Lpt.pString(pRegisteredId2, 25);
        }

        // setCopy sets copyFlag and printFooter clears it, so the banner appears on one ticket
        // only.
        if (copyFlag){
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****", 39);
        }
        // The heading widths 4+1+12+1+10+1+12 line up with the columns written by printDetail.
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
     * Writes two lines per item, or three when the item has a price difference. itbms is used as a
     * fraction: base 100 with itbms 0.16 prints 116.00 as the unit price.
     */
    public boolean printDetail(String quantity, String depDescription,
            String upc, String sku, String pDetailDescription,
            String pUnit, String pImpuesto, String pImpuestoInicipalTxt,
            double pItemUnitPrice, double pBaseWithTax, double itbms,
            double pExtAmtNum, String pItemDescription, String pClvSat,
            String pUnidadSat, String pClave, String pUnidad, String pFactura,
            double pBaseCurrency, String pUSADep, String clvUsaSat,
            String unitUsaSat) {

        double priceDiff = 0;

        double baseWithTax = pBaseWithTax;
        double baseCurrency = pBaseCurrency;
        double itbmsPercent = itbms;

        extPriceNum = pExtAmtNum;

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(quantity, 4);
        Lpt.pSpace(1);
        Lpt.pString(sku, 12);
        Lpt.pSpace(1);
        Lpt.pCurrency(baseCurrency * (1 + itbmsPercent), 10);

        // A difference under one cent either way counts as none. In that case the extended amount
        // goes on the first line and no third line is written.
        priceDiff = baseCurrency - baseWithTax;

        if (priceDiff < .01 && priceDiff > -.01) {
            Lpt.pSpace(1);
            Lpt.pCurrency(extPriceNum * (1 + itbmsPercent), 10);
        }

        Lpt.pCrLf();
        Lpt.pSpace(5);

        // The second line starts 5 spaces in, under the ARTICULO column.
        Lpt.pString(depDescription, 7);
        Lpt.pSpace(1);
        Lpt.pString(pUnit, 14);
        Lpt.pSpace(1);
        Lpt.pString(pImpuesto, 10);

        if (priceDiff < .01 && priceDiff > -.01) {
            ;
        } else {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin + 1);
            Lpt.pCurrency(baseCurrency * (1 + itbmsPercent), 10);
            Lpt.pString(" ", 1);
            // The percent is -(base - baseWithTax) / (base + .001); the .001 keeps a zero base
            // from dividing by zero. With base 100 and baseWithTax 90 this is about -0.1, and the
            // amount at 277 with itbms 0.16 is -11.60.
            Lpt.pPercent(((baseCurrency - baseWithTax) / (baseCurrency + .001)) * -1, 4);
            Lpt.pString("  ", 2);
            Lpt.pCurrency(((baseCurrency - baseWithTax) * (1 + itbmsPercent)) * -1, 10);
            Lpt.pSpace(1);
            Lpt.pCurrency(extPriceNum * (1 + itbmsPercent), 10);
        }

        return true;
    }

    /**
     * Prints nothing; the payment type is printed by printFooter from its paytype argument.
     */
    public boolean printPayDetail(double cashAmount, double checkAmount,
            int saveType, String description, int mixPayments, int mixOption,
            String cardDesc, String cardTransNumber, String mixPaymentNumber) {

        return true;
    }

    /**
     * Always returns true.
     */
    public boolean printFooter(double pSubTotal, double pDonationAmount,
            String pTotalQty, double pTotalAmount, double AmountDue,
            double pTotalTax, double pDiscount, int paytype, double cashReceived,
            double changeDue, String CopyFlag, String cComments, String separator,
            double pCheckCurrency, String pItemsWDisc1, double pDiscount2) {


        subsMargin = 15;

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(pTotalQty, 4);
        Lpt.pString("Articulos", 9);

        double localSubTotal = pDonationAmount;
        double pTax1 = pTotalTax;
        double pTotal = pSubTotal;

        // The 4-column count, 9-column label and these 2 spaces total 15, which matches
        // subsMargin, so the following labels align under "Subtotal:".
        Lpt.pSpace(2);
        Lpt.pString("Subtotal:", 9);
        // The subtotal shown is pTotalAmount, not pSubTotal.
        Lpt.pCurrency(pTotalAmount, 14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(subsMargin);
        Lpt.pString("Descuento:", 9);
        Lpt.pCurrency(pDiscount, 14);

        // Tax above 15% of pTotalAmount plus a 0.10 tolerance is split into IVA at 15% and the
        // rest as ISU. With a total of 100 and tax of 20, 20 > 15.10, so IVA prints 15.00 and ISU
        // 5.00. Tax of 15.05 prints as a single IVA line.
        if (pTotalTax > (pTotalAmount * 0.15 + .10)) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin);
            Lpt.pString("IVA     :", 9);
            Lpt.pCurrency(pTotalAmount * 0.15, 14);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin);
            Lpt.pString("ISU     :", 9);
            Lpt.pCurrency(pTotalTax - (pTotalAmount * 0.15), 14);
        } else {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin);
            Lpt.pString("IVA     :", 9);
            Lpt.pCurrency(pTotalTax, 14);
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(subsMargin);
        Lpt.pString("Total   :", 9);
        Lpt.pCurrency(AmountDue, 14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(subsMargin);
        Lpt.pString("US$ ", 5);
        // The dollar figure is AmountDue multiplied by pCheckCurrency.
        Lpt.pCurrency(AmountDue * pCheckCurrency, 14);

        Lpt.pCrLf();
        Lpt.pCrLf();

        double Total = AmountDue;
        // The 0.0051 is added only to the value passed to pMoneyString; the numeric total printed
        // above stays as AmountDue.
        Total += 0.0051;

        Lpt.pMoneyString(Total, " PESOS", 80, true);
        Lpt.pCrLf();
        Lpt.pString("FORMA DE PAGO: ", 17);
        // Only paytype values 0 to 3 have a label; any other value leaves the text after "FORMA DE
        // PAGO:" blank.
        if (paytype == 0) {
            Lpt.pString("MIXTO", 18);
        } else if (paytype == 1) {
            Lpt.pString("EFECTIVO", 18);
        } else if (paytype == 2) {
            Lpt.pString("TARJETA CREDITO", 18);
        } else if (paytype == 3) {
            Lpt.pString("CHEQUE", 15);
        }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // This prints the CopyFlag string argument, which is separate from the boolean copyFlag
        // field.
        Lpt.pCenterString(CopyFlag, 40);
        Lpt.pCrLf();
        Lpt.pCenterString(cComments, 40);
        Lpt.pCrLf();

        // Seven feeds in the loop plus one more give eight blank lines after the comments.
        int i = 7;
        for (int c = 0; c < i; c++) {
            Lpt.pCrLf();
        }
        Lpt.pCrLf();

//  Closing
        Lpt.closeIt();
        // The connection is released here, so the next ticket must begin with printHeader.
        Lpt = null;

        copyFlag = false;

        return true;



    }

    public void endPrint() {
    }

    /**
     * Returns a fixed 20, whatever detailLines or detailCount hold.
     */
    public int getNumberOfLines() {
        return 20;
    }

    /**
     * Read by printHeader and reset by printFooter.
     */
    boolean copyFlag = false;
    public void setCopy() {
        copyFlag = true;
    }
}
