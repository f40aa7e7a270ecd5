/*
 * Drives a 39-column receipt printer through an Lpt connection to print one customer receipt and
 * to open the cash drawer. Call them in this order: setPort if needed, then printHeader, then
 * printDetail once per item, then printFooter and printPayDetail, then endPrint. printHeader opens
 * the connection and endPrint closes it, so the item, payment and footer methods need a header
 * printed first. Each printing method returns true. setCopy marks the next receipt as a reprint
 * until printFooter clears the mark.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;

public class EmphasisInvoice extends AbstractPrintInvoice  {
    /**
     * Connection settings are read each time an Lpt is built, in printHeader and openDrawer, so
     * setPort must be called before those to take effect.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;

    /**
     * Only the first three arguments are stored. The new values apply from the next connection
     * opened, not to one already open.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String numero){
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
    } 

    /**
     * This is the open printer connection for the receipt in progress, or null between receipts.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;

    public boolean printHeader(String branchId, String endDate, String attendantId,
                               String cashierId, String beginDate, String association, String invoiceNum, String customer, String defaultCustomer, int invoiceType,
                               Date invoiceDate, String receiptTitle, String invoicesID, String customerName, String customerAddress, String name,
                               String terminalId, String phone, String cashierLastName, Time time, String shipName, String shipAddress, String branchName,
                               String shipAddressOneLine, String address, String city, String zipCode, String shipState, String shipZipCode,
                               String storePhone, String sourceName, String sourceAddress, String cashierName, String sourceAddressOneLine,
                               String sourceCity, String sourceState, String sourceZipCode, String sourcePhone, String shipCity, String shipPhone,
                               String remarks, String salesPerson, String reference, double subTotal, double total,
                               double vat, double totalBeforePromotionalDiscounts, Date leBeginDate, String giftMessage, String storeName,
                               String notes, String invoiceNumber, String shipStoreName) {

        this.invoicesID = invoicesID;
        this.invoiceType = invoiceType;

        // Closing an existing connection first keeps a receipt that was never finished from
        // leaving its connection open.
        if (Lpt != null)
            Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag,portNum,speed);
        leftMargin = 0;
        Lpt.pCrLf();
        Lpt.pCrLf();
        NumMargin = 15;
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(name, 39);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(branchName, 39);
        // The city and zip code are joined with no space between them.
        String lineTwo = new String(address + " " + city + zipCode);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lineTwo, 39);
        Lpt.pCrLf();
        Lpt.pCenterString(storePhone, 39);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString(receiptTitle, 39);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Date, terminal and cashier fields take 13 columns each, filling the 39-column width.
        Lpt.pShortDate(invoiceDate, 13);
        Lpt.pString(" " + terminalId, 13);
        Lpt.pString(" " + cashierName, 13);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("Customer Receipt Copy", 39);
        // The flag is set by setCopy and cleared in printFooter, so the reprint banner appears on
        // one receipt only.
        if(copyFlag){
        	Lpt.pCrLf();
        	Lpt.pCenterString("**** -> REPRINT <- ****", 39);
        }
        Lpt.pCrLf();
        detailCount = 0;
        return true;
    }
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;

    public boolean printDetail(String sellQty, String itemId, String productId, String itemNum,
                               String department, String unit, String size, String batchId, double itemPrice, double productCost,
                               double bNumeric86, double extPriceNum,
                               String description, String associationId, String aProId, String apId, String apacId, String salePersonLastName,
                               double actCustomerDiscount, String invoiceLineNo, String promotionType, String promotionalDiscountType) {
        // The quantity must be a whole-number string, or parsing throws NumberFormatException
        // before anything is printed.
        int iSellQty = new Integer(sellQty);
        // The line amount is quantity times unit price, before any discount, for example 3 × 4.50
        // = 13.50.
        double originalExtPrice = iSellQty * itemPrice;
        double skuDiscountPrc = 0.0;
        // discount rate relative to the item price
        if(itemPrice != 0.0)
            skuDiscountPrc = (itemPrice - productCost) / itemPrice;
        double lNumeric325 = bNumeric86;
        this.extPriceNum = extPriceNum;
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The "QTY" heading is printed above every item, not once per receipt.
        Lpt.pString(description, 24);
        Lpt.pSpace(1);
        Lpt.pString("QTY",4);
        Lpt.pCrLf();
        // The fields fill exactly 39 columns: 10+1+8+1+4+1+4+1+9.
        Lpt.pString(itemNum,10);
        Lpt.pSpace(1);
        Lpt.pString(unit, 8);
        Lpt.pSpace(1);
        Lpt.pString(size, 4);
        Lpt.pSpace(1);
        Lpt.pString(sellQty,4);
        Lpt.pSpace(1);
        Lpt.pCurrency(originalExtPrice,9);
        // A discount line is printed only when cost is below price. For example, price 10 and cost
        // 8 give 0.2. If cost equals or exceeds price, the rate is zero or negative and no line is
        // printed.
        if (skuDiscountPrc > 0.0){
            Lpt.pCrLf();
            // 29 spaces, then "DISC" (4), a space and a 5-wide percent, reach column 39.
            Lpt.pSpace(29);
            Lpt.pString("DISC",4);
            Lpt.pSpace(1);
            Lpt.pPercent(skuDiscountPrc,5);
        }
        Lpt.pCrLf();
        Lpt.pCrLf();
        return true;
    }

    public boolean printPayDetail(double tax, double totalAfterPromotionalDiscount,
                                  int paymentCode, String paymentNum, int appId, int branchId,
                                  String giftMessage, String authorization, String ccLastFour) {
        Lpt.pCrLf();
        // Codes 1, 2 and 3 select cash, card or check. Any other code prints only a blank line. In
        // each case, the "TOTAL PAID" column shows the tax argument.
        if(paymentCode == 1) {
            Lpt.pCrLf();
            Lpt.pString("CASH", 13);
            Lpt.pString("CHANGE", 13);
            Lpt.pString("TOTAL PAID", 13);
            Lpt.pCrLf();
            Lpt.pSpace(1);
            // The amount given and change come from fields that printFooter stores. For them to be
            // current, printFooter must run before this method.
            Lpt.pCurrency(amountGiven, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(changeGiven, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(tax, 12);
        }
        if(paymentCode == 2) {
            Lpt.pCrLf();
            Lpt.pString("CREDIT CARD", 13);
            Lpt.pString("NUMBER", 13);
            Lpt.pString("TOTAL PAID", 13);
            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pString(authorization,12);
            Lpt.pSpace(1);
            // only the last four digits of the card number are printed
            if(ccLastFour.length() > 5)
                ccLastFour = ccLastFour.substring(ccLastFour.length()-4,ccLastFour.length());
            Lpt.pString(ccLastFour,12);
            Lpt.pSpace(1);
            Lpt.pCurrency(tax, 12);
        }
        if(paymentCode == 3) {
            Lpt.pCrLf();
            Lpt.pString("CHECK", 13);
            Lpt.pString("NUMBER", 13);
            Lpt.pString("TOTAL PAID", 13);

            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pString(authorization,12);
            Lpt.pSpace(1);
            Lpt.pString(ccLastFour,12);
            Lpt.pSpace(1);
            Lpt.pCurrency(tax, 12);
        }
        return true;
    }

    /**
     * printFooter stores all these values. printPayDetail reads the cash amounts, and printDetail
     * sets extPriceNum.
     */
    double amountGiven;
    double changeGiven;
    double extPriceNum;
    double globaldisc;
    double subtotal;
    double total;
    double nettaxed;
    double netexempt;
    double vat;
    int paymentType;
    String numberitems;
    String message1;
    String message2;
    String notes;

    public boolean printFooter(double netexempt, double nettaxed, String numberitems,
                               double subtotal, double total, double vat,
                               double globaldisc, int paymentType,
                               double amountGiven, double changeGiven, String message1, String message2, String notes, double balance, String vendorName, double costDiscount) {
        this.netexempt = netexempt;
        this.nettaxed = nettaxed;
        this.numberitems = numberitems;
        this.subtotal = subtotal;
        this.total = total;
        this.vat = vat;
        this.globaldisc = globaldisc;
        this.paymentType = paymentType;
        this.amountGiven = amountGiven;
        this.changeGiven = changeGiven;
        this.message1 = message1;
        this.message2 = message2;
        this.notes = notes;
        // A 19-space indent plus a 10-wide label and 10-wide amount right-aligns each total to
        // column 39.
        subsMargin = 19;
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("Subtotal: ",10);
        Lpt.pCurrency(subtotal,10);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("Tax     : ",10);
        Lpt.pCurrency(vat,10);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString("Total   : ",10);
        Lpt.pCurrency(total,10);
        Lpt.pCrLf();
        // Both messages must be non-null. An empty message prints nothing, not even a blank line.
        if(this.message1.length() > 0) {
        	Lpt.pCrLf();
        	Lpt.pCenterString(this.message1, 39);
        }
        if(this.message2.length() > 0) {
        	Lpt.pCrLf();
        	Lpt.pCenterString(this.message2, 39);
        }
        Lpt.pCrLf();
        copyFlag = false;
        return true;
    }

    public void endPrint() {
        Lpt.pCrLf();
        Lpt.pCenterString("Thank you for shopping at Brightwell", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Keep this receipt", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Receipt is required for exchanges", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("No exchanges after 14 days", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Merchandise must be in good condition", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("in original box. No exceptions.", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Store credit will be issued.", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("No money will be returned.", 39);
        // The loop feeds 11 lines and one more follows, 12 in all, to advance the paper past the
        // tear point.
        int j = 11;
        for(int i = 0; i < j; i++)
            Lpt.pCrLf();
        Lpt.pCrLf();
        // Nulling the connection after closing lets openDrawer know no receipt is in progress and
        // lets printHeader skip the close.
        Lpt.closeIt();
        Lpt = null;
    }

    /**
     * The value is a fixed count and does not depend on how many items were printed.
     */
    public int getNumberOfLines(){
        return 20;
    }

    boolean copyFlag = false;
    /**
     * The flag takes effect only if set before printHeader, which reads it.
     */
    public void setCopy(){
        copyFlag = true;
    }
    
    public void openDrawer(){
    	boolean opened = false;
    	// With no receipt in progress, a connection is opened just for the drawer and closed
    	// again. During a receipt, the open connection is reused and left open for the remaining
    	// print calls.
    	if (Lpt == null){
    		Lpt = new EpsonLpt(CommFlag,portNum,speed);
    		opened = true;
    	}
    	Lpt.openDrawer();
    	if (opened == true){
    		Lpt.closeIt();
    		Lpt = null;
    	}
    }
}
