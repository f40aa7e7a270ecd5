/*
 * Prints a customer receipt on an Epson printer reached through EpsonUSB, in stages that share one
 * open device handle. printHeader closes any earlier handle, opens a new one with the settings
 * from setPort, prints the store, invoice and customer block and resets the per-receipt totals.
 * printDetail is then called per item, printPayDetail per tender and printFooter for notes and
 * totals, and endPrint prints the return policy, feeds paper and closes the device. printPayDetail
 * reads amountGiven and changeGiven, and endPrint reads message1 and message2, all of which only
 * printFooter stores, so the footer must come before endPrint. openDrawer and printCCVoucher reuse
 * the open handle or open one just for their own output.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.GregorianCalendar;

public class HipWearMacInvoice extends AbstractPrintInvoice  {


    /**
     * Port settings passed to every EpsonUSB constructor call in this class, so a setPort call
     * takes effect at the next open, not on a device already open.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    /* Lets application set up the port settings outside of driver
     * because our driver doesn't know details of how this stuff
     * should be set up. */

    public void setPort(boolean CommFlag,
                          int portnum,
                          int speed,
                          java.lang.String devicename) {

    this.CommFlag = CommFlag;
    this.portNum = portnum;
    this.speed = speed;
    this.deviceName = devicename;
    }

    /**
     * Null whenever no device is open; printDetail, printPayDetail, printFooter and endPrint
     * return early on null instead of printing.
     */
    EpsonUSB usb;
    /**
     * Stays 0 in this class, so the pSpace(leftMargin) calls add no indent beyond their explicit
     * offsets.
     */
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    /**
     * printFooter sets this to 19 before indenting the totals, so the totals block starts 19
     * columns past leftMargin.
     */
    int subsMargin = 15;
    /**
     * Reset by printHeader, grows by each item's savings in printDetail and by the global discount
     * in printFooter.
     */
    double totalSavings = 0.0;
    /**
     * Taken from the customer's return credit in printHeader and printed unchanged as the store
     * credit balance in printPayDetail.
     */
    double returnCreditBal = 0.0;
    GregorianCalendar saleDate;
    /**
     * Sale date plus 14 days, rebuilt by every printHeader call.
     */
    java.sql.Date returnDate;

    // SUMMARY
    String pCompany,pCltLstNam,pCltNam,pAddress1,pAddress2,pCltCity,
            pCltState,pTaxnumber,pCltOther;
    int pinvoiceType;
    /**
     * Kept after the header so printCCVoucher can print the date of the last invoice header.
     */
    Date pinvDate;
    String pinvoiceNum,pinvoicesID,pstation,pstoreID,pstoreName,pstoreCode,
            pemployee,referenceDoc;
    Time pinvTime;
    String pstoreLegalName,pstoreTaxNum,pstoreAdd1,pstoreAdd2,pstoreCity,
            pstoreState,pstorePostCode,pstoreOther,pstoreFax,pstorePhone1,
            pstorePhone2,pstoreEMail,psaleEmployee,psaleEmployeeNum,
            pemployeeNum;
    String pCltAddress3,pCltNumber,pCltAccount,pCltPostCode,pCltCountry,
            pCltEMail,pCltPhone1,
            pCltPhone2;
    double pCltLayaway,pCltCreditlim,pCltBalance,pCltRetnCredit;
    Date ppermitDate;
    String ppermit,pstartNum,pendNum,pfiscalSeries,pfiscalNum;
    // PRODUCT DETAIL
    double  extPriceNum;
    //SUMMARY
    double netexempt,nettaxed;
    String numberitems;
    double subtotal,total,vat,globaldisc;
    // PAYMENTS INFO
    int paymentType;
    /**
     * Set only by printFooter, but printed by the cash and other branches of printPayDetail, so
     * before any footer these print 0.0.
     */
    double amountGiven,changeGiven;
    /**
     * endPrint calls length() on message1 and message2, so printFooter must have stored non-null
     * messages first or endPrint throws a NullPointerException.
     */
    String message1,message2,notes;


    public boolean printHeader(String Company,
                               String CltLstNam,
                               String CltNam,
                               String Address1,
                               String Address2,
                               String CltCity,
                               String CltState,
                               String Taxnumber,
                               String CltOther,
                               int invoiceType,
                               Date invDate,
                               String invoiceNum,
                               String invoicesID,
                               String station,
                               String storeID,
                               String storeName,
                               String storeCode,
                               String employee,
                               String referenceDoc,
                               Time invTime,
                               String storeLegalName,
                               String storeTaxNum,
                               String storeAdd1,
                               String storeAdd2,
                               String storeCity,
                               String storeState,
                               String storePostCode,
                               String storeOther,
                               String storeFax,
                               String storePhone1,
                               String storePhone2,
                               String storeEMail,
                               String saleEmployee,
                               String saleEmployeeNum,
                               String employeeNum,
                               String CltAddress3,
                               String CltNumber,
                               String CltAccount,
                               String CltPostCode,
                               String CltCountry,
                               String CltEMail,
                               String CltPhone1,
                               String CltPhone2,
                               double CltLayaway,
                               double CltCreditlim,
                               double CltBalance,
                               double CltRetnCredit,
                               Date permitDate,
                               String permit,
                               String startNum,
                               String endNum,
                               String fiscalSeries,
                               String fiscalNum) {


    pCompany = Company; pCltLstNam = CltLstNam; pCltNam = CltNam;
    pAddress1 = Address1; pAddress2 = Address2; pCltCity = CltCity; pCltState = CltState;
    pTaxnumber = Taxnumber; pCltOther = CltOther;
    pinvoiceType = invoiceType; pinvDate = invDate; pinvoiceNum = invoiceNum;
    pinvoicesID = invoicesID; pstation = station; pstoreID= storeID;
    pstoreName = storeName; pstoreCode = storeCode; pemployee = employee;
    this.referenceDoc = referenceDoc;
    pinvTime = invTime;
    pstoreLegalName = storeLegalName; pstoreTaxNum = storeTaxNum; pstoreAdd1 = storeAdd1;
    pstoreAdd2 = storeAdd2; pstoreCity = storeCity; pstoreState = storeState;
    pstorePostCode = storePostCode; pstoreOther = storeOther; pstoreFax =storeFax;
    pstorePhone1 = storePhone1; pstorePhone2 = storePhone2; pstoreEMail = storeEMail;
    psaleEmployee = saleEmployee; psaleEmployeeNum = saleEmployeeNum;
    pemployeeNum = employeeNum;
    pCltAddress3 = CltAddress3; pCltNumber = CltNumber; pCltAccount = CltAccount;
    pCltPostCode = CltPostCode; pCltCountry = CltCountry; pCltEMail = CltEMail; pCltPhone1 = CltPhone1;
    pCltPhone2 = CltPhone2; pCltLayaway = CltLayaway; pCltCreditlim = CltCreditlim;
    pCltBalance = CltBalance; pCltRetnCredit = CltRetnCredit;

    // Savings start from zero for each receipt, because printDetail and printFooter only add to
    // this total.
    totalSavings = 0.0;
    this.invoicesID = invoicesID;
    this.invoiceType = invoiceType;

        // A header called while an earlier receipt is still open closes that handle first, so each
        // receipt gets its own device session.
        if (usb != null) {
            usb.closeIt();
            usb = null;
        }
        try {
        // A failed open is printed to the console, and the header is not printed.
        this.usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        } catch(Exception x) {
        System.out.println("Exception x = " + x);
        return false;
        }
        returnCreditBal = CltRetnCredit;
        // Starting from the invoice date, the time fields are cleared before adding 14 days; a
        // sale on the 3rd of a month gives a return date on the 17th.
        saleDate = new GregorianCalendar();
        saleDate.setTime(invDate);
        saleDate.clear(GregorianCalendar.HOUR_OF_DAY);
        saleDate.clear(GregorianCalendar.HOUR);
        saleDate.clear(GregorianCalendar.MINUTE);
        saleDate.clear(GregorianCalendar.SECOND);
        saleDate.clear(GregorianCalendar.MILLISECOND);
        saleDate.add(GregorianCalendar.DAY_OF_MONTH, 14);
        // return date is the sale date plus 14 days
        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        // Layout lines are centered in 39 columns, the receipt width used throughout this class.
        usb.pCrLf();
        usb.pCrLf();
        NumMargin = 15;
        usb.pCrLf(); usb.pSpace(leftMargin);
        usb.pCenterString(storeName, 39);
        usb.pCrLf(); usb.pSpace(leftMargin);
        usb.pCenterString(storeAdd1, 39);
        // Joins city, state and postal code with single spaces; a null part is printed as the text
        // "null" by string concatenation.
        String cityNow = new String(storeCity + " " + storeState + " " + storePostCode);
        usb.pCrLf(); usb.pSpace(leftMargin);
        usb.pCenterString(cityNow, 39);
        usb.pCrLf();
        usb.pCenterString(storePhone1, 39);
        usb.pCrLf();
        usb.pCenterString(storeEMail, 39);

        usb.pCrLf(); usb.pCrLf();
        usb.pCenterString(invoiceNum, 39);
        usb.pCrLf(); usb.pCrLf();
        // Date takes 13 columns, followed by the sale employee's name in 13 more.
        usb.pShortDate(invDate, 13);
        usb.pString(" " + saleEmployee, 13);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy", 39);
        usb.pCrLf();

        // Each customer line prints only when its field is longer than one character, so empty or
        // one-character placeholders are skipped; a null field throws a NullPointerException here.
        if (Company.length() > 1) {
            usb.pCrLf(); usb.pSpace(leftMargin);
            usb.pString(Company, 40);
        }
        // The check is on the last name, but the line prints the first name in 15 columns and then
        // the last name in 25.
        if (CltLstNam.length() > 1) {
            usb.pCrLf(); usb.pSpace(leftMargin);
        usb.pString(CltNam, 15);usb.pString(CltLstNam, 25);
        }
        if (Address1.length() > 1) {
            usb.pCrLf(); usb.pSpace(leftMargin);
            usb.pString(Address1, 40);
        }
        if (Address2.length() > 1) {
            usb.pCrLf(); usb.pSpace(leftMargin);
            usb.pString(Address2, 40);
        }
        // State prints only together with a city that passes the length check.
        if (CltCity.length() > 1) {
            usb.pCrLf(); usb.pSpace(leftMargin);
            usb.pString(CltCity, 15); usb.pString(CltState, 25);
        }
        // copyFlag is set by setCopy and cleared at the end of printFooter, so the reprint marker
        // appears on only one receipt.
        if (copyFlag) {
            usb.pCrLf(); usb.pCenterString("**** -> REPRINT <- ****", 39);
        }
         usb.pCrLf();

        detailCount = 0;

        return true;
    }

    public boolean printDetail(
                        String line,
                        String taxcode,
                        String forSale,
                        String description,
                        String BarCode,
                        String Style,
                        String Color,
                        String Size,
                        double UnitPrice,
                        double SellingPrice,
                        double TaxRate,
                        double extPriceNum,
                        String itemSerial,
                        String lotNum,
                        String expYear,
                        String expMonth,
                        String classLevel,
                        String itemInfo,
                        double Cost,
                        String unit,
                        String lotItemID,
                        String selectedDiscount) {
            if (usb == null) return false;



            // The line argument is both the quantity and the first printed column; it must be an
            // integer string such as "2", or a NumberFormatException is thrown.
            int quantity = (new Integer(line)).intValue();
            double purchasePrice = 0.0;

            double listPrice = UnitPrice;
            double sellPrice = SellingPrice;
            double regAmount = quantity * listPrice;
            double savings = 0.0;
            double tax = 0.0;
            // A zero list price skips the division, so savings stay 0.0 for free or unpriced
            // items.
            if (listPrice != 0.0) {
                // Savings are the per-unit markdown times quantity; a list price of 20.00 sold at
                // 15.00 with quantity 2 gives 10.00.
                savings = (listPrice - sellPrice) * quantity;
                tax = (savings / (listPrice)) * -1.0;
            }
            double unSellTotalCopy = TaxRate;
            this.extPriceNum = extPriceNum;
            double priceDiff = listPrice - sellPrice;

            // First item row is quantity 4, description 13, style 8, color 4 and tax code 6, with
            // single spaces between, 39 columns in all.
            usb.pCrLf(); usb.pSpace(leftMargin); usb.pString(line, 4);
            usb.pSpace(1); usb.pString(description, 13);
            usb.pSpace(1); usb.pString(Style, 8);
            usb.pSpace(1); usb.pString(Color, 4);
            usb.pSpace(1); usb.pString(taxcode, 6);
            usb.pCrLf();
            // regular price and discount only when the item is sold more than a cent below list
            if (sellPrice < (listPrice - 0.01)) {
                usb.pSpace(leftMargin + 1);
                usb.pCurrency(1.0 * listPrice, 11);
                usb.pString(" ", 2);
                // The discount percent is negative, and 0.001 is added to the list price to keep
                // the denominator nonzero; list 20.00 sold at 15.00 gives about -0.25.
                usb.pPercent(((listPrice - sellPrice) /
                    (listPrice + 0.001)) * -1.0, 4);
                usb.pString("  ", 2);
                // The per-unit markdown is printed as a negative amount, -5.00 in the same
                // example.
                usb.pCurrency( (listPrice - sellPrice) *
                    1.0 * -1.0, 9);
                usb.pCrLf();
            }
            // Price row indents 12 columns, then "@ " with the selling price in 11 columns, then
            // the caller's extended price in 11 more; the extended price is not recomputed from
            // quantity here.
            usb.pSpace(leftMargin + 12); usb.pString("@ ", 2);
            usb.pCurrency(1.0 * sellPrice, 11);
            this.extPriceNum = extPriceNum;
            usb.pString("  ", 2);
            usb.pCurrency(1.0 * this.extPriceNum, 11);
            // Running savings over all items, later increased by the global discount in
            // printFooter.
            this.totalSavings += savings;

        return true;
    }

    public boolean printPayDetail(
                                    double totalAmount,
                                 double amount,
                                 int payType,
                                 String tendDisc,
                                 int paytypesArraytypeToPayIndex,
                                 int typeToPayIndex,
                                 String payText,
                                 String typeText,
                                 String cardNumber) {
            if (usb == null) return false;

            usb.pCrLf();
            // Pay type codes handled here are 1 cash, 2 credit card, 3 check and 8 store credit;
            // any other value prints the generic OTHER block.
            if (payType == 1) {
                // CASH
                usb.pCrLf();
                usb.pString("CASH", 13);
                usb.pString("CHANGE", 13);
                usb.pString("TOTAL PAID", 13);
                usb.pCrLf();
                usb.pSpace(1);
                usb.pCurrency(this.amountGiven, 12);
                usb.pSpace(1);
                usb.pCurrency(this.changeGiven, 12);
                usb.pSpace(1);
                usb.pCurrency(totalAmount, 12);
            } else if (payType == 2) {
                // CREDIT
                usb.pCrLf(); usb.pString("CREDIT CARD", 13); usb.pString("NUMBER", 13); usb.pString("TOTAL PAID", 13); usb.pCrLf();
                usb.pSpace(1); usb.pString(typeText,12);
                usb.pSpace(1);
                // Card numbers longer than five characters are cut to their last four, so a
                // 16-digit number prints as four digits; five or fewer characters print in full.
                if (cardNumber.length() > 5) {
                    cardNumber = cardNumber.substring(cardNumber.length()-4,
                        cardNumber.length());
                }
                usb.pString(cardNumber,12); usb.pSpace(1);
                usb.pCurrency(totalAmount, 12);
            } else if (payType == 3) {
                // CHECK
                usb.pCrLf(); usb.pString("CHECK", 13); usb.pString("NUMBER", 13); usb.pString("TOTAL PAID", 13); usb.pCrLf();
                usb.pSpace(1); usb.pString(typeText,12); usb.pSpace(1);
                // For checks the number passed in cardNumber prints in full, with no shortening.
                usb.pString(cardNumber,12); usb.pSpace(1);
                usb.pCurrency(totalAmount, 12);
            } else if (payType == 8) {
                // STORE CREDIT
                usb.pCrLf(); usb.pString("STORE CREDIT USED:",24); usb.pCurrency(totalAmount, 12); usb.pCrLf();
                // Prints the balance stored by printHeader, which this payment does not reduce.
                usb.pString("STORE CREDIT BALANCE:",24); usb.pCurrency(this.returnCreditBal, 12); usb.pCrLf();
            } else {
                // OTHER
                usb.pCrLf(); usb.pString("OTHER", 13); usb.pString("CHANGE", 13); usb.pString("TOTAL PAID", 13); usb.pCrLf();
                usb.pSpace(1); usb.pCurrency(this.amountGiven, 12); usb.pSpace(1);
                usb.pCurrency(this.changeGiven, 12); usb.pSpace(1);
                usb.pCurrency(totalAmount, 12);
            }
            return true;
    }

    public boolean printFooter(
                               double tendexempt,
                               double taxedamount,
                               String tnumb,
                               double subtotal,
                               double totalAmount,
                               double vat,
                               double globaldisc,
                               int paymentType,
                               double amountGiven,
                               double changeGiven,
                               String message1,
                               String message2,
                               String notes,
                               double extraAmount,
                               String OtherData,
                               double AmountPay) {
        if (usb == null) return false;

        // Footer values are kept in fields because printPayDetail and endPrint read some of them
        // later.
        this.netexempt = tendexempt;
        this.nettaxed = taxedamount;
        this.numberitems = tnumb;
        this.subtotal = subtotal;
        this.total = totalAmount;
        this.vat = vat;
        this.globaldisc = globaldisc;
        this.paymentType = paymentType;
        this.amountGiven = amountGiven;
        this.changeGiven = changeGiven;
        this.message1 = message1;
        this.message2 = message2;
        this.notes = notes;
        if (this.notes != null) {
            if (this.notes.length() > 1) {
                // print the notes centered in chunks of one line width
                int length = notes.length();
                int width = 39;
                // Notes are cut into 39-character chunks, each centered on its own line; a
                // 90-character note prints as characters 0-39, 39-78 and 78-90 on three lines.
                for (int i = 0; i < length; i += width) {
                    usb.pCrLf();
                    if (i+width < length) {
                        usb.pCenterString(this.notes.substring(i, i+width), width);
                    } else {
                        usb.pCenterString(this.notes.substring(i, length), width);
                    }
                }
            }
        }

        // Global discount counts toward the receipt's total savings as well as printing below.
        totalSavings = totalSavings + globaldisc;
        subsMargin = 19;
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin); usb.pString("Subtotal: ", 10); usb.pCurrency(subtotal, 10);
        // The discount line appears only for a discount above one cent.
        if (this.globaldisc > 0.01) {
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin); usb.pString("Discount: ", 10); usb.pCurrency(this.globaldisc, 10);
        }
        // The extra line, labelled by OtherData, appears when AmountPay is more than one cent away
        // from zero in either direction.
        if (AmountPay > 0.01 || AmountPay < -0.01) {
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin); usb.pString(OtherData, 10); usb.pCurrency(AmountPay, 10);
        }
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin); usb.pString("Tax     : ", 10); usb.pCurrency(vat, 10);
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin); usb.pString("Total   : ", 10); usb.pCurrency(totalAmount, 10);
        usb.pCrLf(); usb.pCrLf();

        // Clearing the reprint flag here means a later receipt prints without the marker unless
        // setCopy is called again.
        copyFlag = false;
        return true;
    }

    public void endPrint() {
        if (usb == null) return;

        // Start of the closing section: policy text, optional messages, paper feed and closing the
        // device.
        System.out.println("*** endPrint()");
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Returns are for merchandise exchange",39); usb.pCrLf();
        usb.pCenterString("only and must be presented unworn,",39); usb.pCrLf();
        usb.pCenterString("unwashed with tags attached and the ",39); usb.pCrLf();
        usb.pCenterString("original receipt within 10 days.",39); usb.pCrLf();
        usb.pCenterString("No cash refunds. Store credit only.",39); usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping with us.",39);

        if (message1.length() > 0) {
            usb.pCrLf(); usb.pCenterString(message1, 39);
        }
        if (message2.length() > 0) {
            usb.pCrLf(); usb.pCenterString(message2, 39);
        }

        // feed the paper past the cutter
        int feedLines = 14;

        for (int i=0;i<feedLines;i++) {
            usb.pCrLf();
        }
        usb.pCrLf();
        // Closing and nulling the handle ends the receipt, so later detail or footer calls return
        // false until the next printHeader.
        usb.closeIt();
        usb = null;
    }

    public int getNumberOfLines() {
        return 20;
    }

    boolean copyFlag = false;
    /**
     * Marks the next receipt header as a reprint.
     */
    public void setCopy() {
        copyFlag = true;
    }

  /**
   * If a receipt is in progress the drawer opens through its handle, which stays open; otherwise
   * the device is opened only for this call and closed again, and a failed open returns after a
   * console message.
   */
  public void openDrawer() {

boolean interimOpen = false;

            if (usb == null) {
                try {
                    this.usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
                } catch (Exception x) {
                    System.out.println("Exception x = " + x);
                    return;
                }
                interimOpen = true;
            }

            usb.openDrawer();
            if (interimOpen == true) {
                usb.closeIt();
                usb = null;
            }
  }

  /*
   * Prints a credit card voucher, opening the printer temporarily if needed.
   */
    public boolean printCCVoucher(double total,
            String stars,
            String month,
            String authCode,
            String ccL4) {
       // The same temporary-open pattern is used here, and a failed open is printed to the console
       // and nothing is printed.
       boolean interimOpen = false;

            if (usb == null) {
                try {
                    this.usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
                } catch (Exception x) {
                    System.out.println("Exception x = " + x);
                    return false;
                }
                interimOpen = true;
            }

        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        // Card digits take 12 columns, then 8 spaces and the date of the last invoice header in 13
        // columns.
        usb.pString(ccL4, 12); usb.pSpace(8); usb.pShortDate(pinvDate, 13);
        usb.pCrLf(); usb.pCenterString(authCode, 39);
        // The caller passes the card number in stars; only its last four characters are printed.
        if (stars != null && stars.length() > 5) { stars = stars.substring(stars.length()-4,stars.length());}
        usb.pCrLf(); usb.pCenterString(stars, 39);
        // Labels here use pString without a width, while the month and amount are given 10 and 12
        // columns.
        usb.pCrLf(); usb.pString("Expires: "); usb.pString(month, 10); usb.pString("   Amount: "); usb.pCurrency(total, 12);
        usb.pCrLf(); usb.pCrLf(); usb.pCenterString("I agree to pay above total amount", 39);
        usb.pCrLf(); usb.pCenterString("according to card issuer agreement.", 39);
        // Blank lines leave room for the signature line that follows.
        usb.pCrLf(); usb.pCrLf(); usb.pCrLf(); usb.pCrLf();
        usb.pCrLf(); usb.pCrLf(); usb.pCenterString("X___________________________________", 39);
        usb.pCrLf(); usb.pCenterString("Customer's Signature", 39); usb.pCrLf(); usb.pCenterString("Thank you", 39);
        usb.pCrLf(); usb.pCrLf(); usb.pCrLf(); usb.pCrLf(); usb.pCrLf(); usb.pCrLf(); usb.pCrLf(); usb.pCrLf();
        // Only a device opened by this call is closed, so an open receipt keeps its handle for the
        // rest of its printing.
        if (interimOpen == true) {
            usb.closeIt();
            usb = null;
        }
        return true;
    }
}
