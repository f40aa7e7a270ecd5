package com.teldelix.trans.Invoices.m;

import com.qualavan.change.ChangeCalculatorDialog;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.teldelix.drivers.AbstractPrintInvoice;
import com.teldelix.tools.SerialInfo;
import com.teldelix.trans.SaleTransForm;
import java.awt.Font;
import java.sql.Date;
import java.sql.Time;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Invoice-style sale transaction that steers field focus and discount allocation and sends header,
 * detail lines, footer and payments to a printer.
 */
public class InvoiceTransaction extends SaleTransForm {
    /**
     * These strings default to empty and are passed unchanged to the header and footer printers.
     */
    protected String customerName = "";
    protected String customerCode = "";
    protected String customerAddress = "";
    protected String customerPhone = "";
    protected String copyText = "";
    protected String bottomText1 = "";
    protected String bottomText2 = "";
    protected String bottomText3 = "";
    protected String bottomText4 = "";
    protected String bottomText5 = "";
    protected String bankAccount = "";
    protected String bottomText7 = "";
    protected String bottomText8 = "";

    /**
     * Read only when printing with payment info shown.
     */
    SerialInfo lastPayment;
    String customNote1 = null;
    String customNote2 = null;
    AbstractPrintInvoice printer = null; //used when not previewing
    AbstractPrintInvoice previewPrinter = null; //used when previewing
    ChangeCalculatorDialog cashRegister = null;
    FormColumn itemSku;
    FormColumn cancelButton;
    FormColumn classField;
    FormColumn clientLastName;
    FormColumn clientFirstName;
    FormColumn addItemButton;
    FormColumn clearButton;
    FormColumn netTaxedField;
    FormColumn amountField;
    FormColumn editButton;
    FormColumn currencyField;
    FormColumn customerField2;
    FormColumn dateField3;
    FormColumn notesField;
    FormColumn referenceField;
    FormColumn amountField2;
    FormColumn clientIdNumField;
    /**
     * These values are passed unchanged to printFooter.
     */
    int firstItemType = 0;
    double changeDue = 0.0;
    double footerAmount = 0.0;
    double paidAmount = 0.0;
    double balanceAmount = 0.0;

    /**
     * Applies the automatic discount against one payment row and returns the resulting balance
     * due. With no automatic discount, it returns the balance unchanged without touching totals.
     * discountCredit keeps growing across calls until allocateAmounts resets it.
     */
    Double allocatePayment(Integer key) {
        double balanceDue = balanceDueField.getDouble();
        double discountAmt = autoDiscountAmt;
        if (discountAmt > 0) {
            // The discount credit is earned in proportion to what is still owed. With balance due
            // 50, net total 100 and a row amount of 20, the credit grows by 20 * 0.5 = 10. With a
            // discount of 15, 5 then remains.
            double discRatio = balanceDue / netTotalField.getDouble();
            double amount = paymentRows.lookupCol(key, amountField).getDouble();
            discountCredit += amount * discRatio;
            // Once credit exceeds the discount, the remainder is clamped to 0 so the tender
            // tracker never receives a negative discount.
            double discountRemaining = discountAmt - discountCredit;
            if (discountRemaining < 0)
                discountRemaining = 0;

            tenderTracker.setAmount(discountRemaining);
            recalcTotals();
            // recalcTotals changes the balance due field, so it is read again to return the
            // post-discount balance.
            balanceDue = balanceDueField.getDouble();
        }
        return new Double(balanceDue);
    }

    @Override
    public void focusFirstField(RecordForm form) {
        // lastListener is replaced only by a non-null form, so a null argument keeps the previous
        // one.
        if (form != null) {
            lastListener = form;
        }
        if (useLineFocus) {
            form.requestFieldFocus(lineFocusField);
        }
        else {
            form.requestFieldFocus(lineNumCol);
        }
    }

    /**Calculate discount that is credit based**/
    void allocateAmounts() {
        // Spreads the automatic discount across qualifying payment rows.
        double netTotal = 0.0;
        double totalAmount = 0;
        double altDiscMod = 0.0;

        totalAmount = grossField.getDouble() + miscFeeField.getDouble();

        // The credit is rebuilt from scratch on every call, so running this again does not double
        // count earlier rows.
        discountCredit = 0.0;

        if (autoDiscountAmt > 0) {
            for (int i = 0; i < paymentRows.rowCount(); i++) {
                Integer key = paymentRows.rowKeyAt(i);

                // Only payment rows whose pay type id is 2 earn discount credit. All other rows
                // are ignored here.
                if (paymentRows.lookupCol(key, payTypeIdField).getInt() == 2) {

                    double lineAmountPaid = paymentRows.lookupCol(key,
                            lineAmountField).getDouble();
                    double amount = paymentRows.lookupCol(key, amountField).
                            getDouble();

                    // Each row earns its share of the gross-plus-misc-fee total. With gross 90,
                    // misc fee 10, line amount paid 40 and amount 25, the credit grows by 25 * 40
                    // / 100 = 10.
                    discountCredit += amount * (lineAmountPaid / totalAmount);
                    tenderTracker.setAmount(autoDiscountAmt - discountCredit);
                }
            }
            //adjust discount
            if (autoDiscountAmt - discountCredit > 0) {
                tenderTracker.setAmount(autoDiscountAmt - discountCredit);
            } else {
                tenderTracker.setAmount(0);
            }

            // Totals are recalculated only when an automatic discount exists. Otherwise this
            // method changes nothing but discountCredit.
            recalcTotals();
        }
    }

    /**Fix Colors of a few fields**/
    @Override
    public void styleFields() {
        // Components are found through the last bound form, so nothing is styled before a form has
        // been bound.
        if (lastListener == null)
            return;

        JTextComponent tc = (JTextComponent)lastListener.
                             findFieldComponent(netTotalField);
        // Only the net total gets the large font. Both net total and balance due get the disabled
        // text colour.
        if (useLargeFont) {
            tc.setFont(new Font("Arial", Font.BOLD, 24));
        }

        //set foreground for disabled fields
        tc.setDisabledTextColor(disabledColor);

        tc = (JTextComponent) lastListener.findFieldComponent(balanceDueField);
        tc.setDisabledTextColor(disabledColor);

        //call correct focus
        if (amountFocus) {
            lastListener.requestFieldFocus(invoiceNumField);
        }
        else if (payTypeFocus) {
            lastListener.requestFieldFocus(payTypeCodeField);
        }
        else if (dateFocus) {
            lastListener.requestFieldFocus(dateField3);
            //select all
            JComponent tf = lastListener.findFieldComponent(dateField3);
            // Selection is attempted only after focus is requested. If the component cannot be
            // cast, the exception is swallowed and focus stays where it was set.
            try {
              ( (JTextField) tf).selectAll();
            }
            catch (Exception cc) {

            }
        }
    }

    @Override
    public void bindSaleEmployee(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        // The employee field is looked up on this form itself rather than on the passed form.
        findField("SALEEMPLOYEES_ID").requestComponentFocus();
    }

    @Override
    public void bindClient(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        // The client field is looked up in the lines grid.
        linesGrid.findField("CLIENTS_ID").requestComponentFocus();
    }

    @Override
    public void bindEmployee(RecordForm form) {//binds to date
        if (form != null) {
            lastListener = form;
        }
        form.requestFieldFocus(dateField3);
    }

    @Override
    public void bindItemDiscount(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        // Focus moves to the item discount only when discounts or promotions are allowed;
        // otherwise it stays put.
        if(discountAllowed || promoAllowed) {
            form.requestFieldFocus(lineRows.findField("ITEMDISC"));
        }
    }

    @Override
    public void bindPayments(RecordForm form) {
        if (form != null) {
            lastListener = form;
        }
        form.requestFieldFocus(paymentRows.findField("PAYMENTS_ID"));
        // The summary is printed after focus moves to the payments field.
        printSummary();
    }

    public void printInvoice() {
        // Always prints to the live printer, never the preview printer.
        printDocument(false);
    }

    /**Prints the invoice header, lines, footer and payments**/
    public void printDocument(boolean preview) {

        //Set header info
        String deliveryDate = qtyHeldField.getString();
        String expenseFreq = costField.getString();
        String quotePayment = unitPriceField.getString();
        String total = cardExpField.getString();
        String quotePosition = cashbackField.getString();
        String totalSurcharge = couponField.getString();
        String totalPackaging = taxRateField.getString();
        String quotePercent = dateField.getString();
        String prefix = codeField.getString();
        String specialQuotePercent = descField.getString();
        int offerRef = invoiceNumField.getInt();
        Date docDate = invoiceDateField.getDate();
        String refNum = customerRefField.getString();
        String returnNum = receiptNumField.getValue().toString();
        String notes = notesField.getString();
        String accountCity = customerCityField.getString();
        String offerInfo = clientIdNumField.getString();
        String clientInfo = "";
        String description = "";
        // Client name and description are printed only when a client is selected. Otherwise both
        // go out as empty strings.
        if (clientSelected) {
            clientInfo = clientFirstName.getString() + " " +
                    clientLastName.getString();
            description = addItemButton.getString();
        }
        String extraNotes = noteField.getString();
        Time itemTime = dateSoldField.getTime();

        // All three lookups are keyed by the dateField3 value. The printed employee text is NAME
        // followed by a space and LASTNAME.
        String employeeInfo = (String) dataLookup.lookupValue("EMPLOYEES",
                "EMPLOYEES_ID", "NAME", dateField3.getValue());
        employeeInfo += " " + (String) dataLookup.lookupValue("EMPLOYEES",
                "EMPLOYEES_ID", "LASTNAME", dateField3.getValue());
        String discountInfo = (String) dataLookup.lookupValue("EMPLOYEES",
                "EMPLOYEES_ID", "EMPNUM", dateField3.getValue());

        // These single-space values are passed to the printer as they stand.
        String shippingCode = " ";
        String invTotal = " ";
        String localNotes = authField.getString();
        String accNumber = " ";
        String serialNumber = " ";
        String reference = lineTotalField.getString() + " " +
                descriptionField.getString();
        String validationNum = tenderField.getString() + " " +
                changeField.getString();
        double shippingDiff = 0.00;
        double commercialCredit = 0.00;
        double currentAccount = 0.00;
        double creditRetention = 0.00;
        Date insuranceDate = null;
        String insuranceNum = "";
        String insuranceLaw = "";
        String insuranceSeries = "";
        String collectionLaw = "";
        String collectionInfo = "";

        // When payment info is shown, lastPayment is dereferenced, so it must already be set
        // before printing.
        if (showPaymentInfo) {
            collectionLaw = referenceField.getString();
            collectionInfo = amountField2.getString();

            insuranceDate = lastPayment.getIssueDate();
            insuranceNum = lastPayment.getSeriesCode();
            insuranceLaw = lastPayment.getStartSerial();
            insuranceSeries = lastPayment.getEndSerial();
        }

        // collectionInfo gets the same amount2 text whether it is enabled through this flag or
        // through showPaymentInfo.
        if (showAmount2) {
            collectionInfo = amountField2.getString();
        }

        // A type id of 0 means no client lookup, and retention credit stays 0. A non-null value is
        // parsed from its string form, so a non-numeric value throws NumberFormatException.
        if (itemTypeField.getInt() != 0) {
            Object atof = dataLookup.lookupValue("CLIENTS", "CLIENTS_ID",
                    "RETNCREDIT", itemTypeField.getValue());
            if (atof != null) {
                creditRetention = new Double(atof.toString()).doubleValue();
            }
        }
        String toAddress3 = "";
        if (secondaryItemField.getInt() != 0) {
            // The flags catalogue is opened lazily, only the first time a nonzero flag needs its
            // text.
            if (invoiceFlagsCat == null) {
                openInvoiceFlagsCat();
            }
            toAddress3 = invoiceFlagsCat.getFlagText(secondaryItemField.getInt());
        }

        // The header is sent to either the live or the preview printer with identical argument
        // lists. A change to one call must be mirrored in the other, and the same holds for the
        // detail and footer calls below.
        if (!preview) {
            printer.printHeader(deliveryDate, expenseFreq, quotePayment,
                                                        total,
                                                        quotePosition,
                                                        totalPackaging,
                                                        quotePercent, prefix,
                                                        specialQuotePercent,
                                                        offerRef, docDate,
                                                        refNum,
                                                        returnNum, notes,
                                                        accountCity,
                                                        companyName,
                                                        companyAddress,
                                                        clientInfo,
                                                        extraNotes, itemTime,
                                                        companyTaxId,
                                                        companyPhone,
                                                        printOriginal,
                                                        printCopyFlag,
                                                        printReceipt,
                                                        headerText,
                                                        headerText2,
                                                        headerText3,
                                                        footerText1,
                                                        footerText2,
                                                        footerText3,
                                                        footerText4,
                                                        employeeInfo,
                                                        discountInfo,
                                                        description,
                                                        totalSurcharge,
                                                        shippingCode,
                                                        invTotal,
                                                        localNotes,
                                                        accNumber,
                                                        serialNumber,
                                                        reference,
                                                        validationNum,
                                                        shippingDiff,
                                                        commercialCredit,
                                                        currentAccount,
                                                        creditRetention,
                                                        insuranceDate,
                                                        insuranceNum,
                                                        insuranceLaw,
                                                        insuranceSeries,
                                                        collectionLaw,
                                                        collectionInfo,
                                                        toAddress3,
                                                        offerInfo,
                                                        customerName,
                                                        customerCode,
                                                        customerAddress,
                                                        customerPhone,
                                                        copyText);
        }
        else {
            previewPrinter.printHeader(deliveryDate, expenseFreq, quotePayment,
                                                        total,
                                                        quotePosition,
                                                        totalPackaging,
                                                        quotePercent, prefix,
                                                        specialQuotePercent,
                                                        offerRef, docDate,
                                                        refNum,
                                                        returnNum, notes,
                                                        accountCity,
                                                        companyName,
                                                        companyAddress,
                                                        clientInfo,
                                                        extraNotes, itemTime,
                                                        companyTaxId,
                                                        companyPhone,
                                                        printOriginal,
                                                        printCopyFlag,
                                                        printReceipt,
                                                        headerText,
                                                        headerText2,
                                                        headerText3,
                                                        footerText1,
                                                        footerText2,
                                                        footerText3,
                                                        footerText4,
                                                        employeeInfo,
                                                        discountInfo,
                                                        description,
                                                        totalSurcharge,
                                                        shippingCode,
                                                        invTotal,
                                                        localNotes,
                                                        accNumber,
                                                        serialNumber,
                                                        reference,
                                                        validationNum,
                                                        shippingDiff,
                                                        commercialCredit,
                                                        currentAccount,
                                                        creditRetention,
                                                        insuranceDate,
                                                        insuranceNum,
                                                        insuranceLaw,
                                                        insuranceSeries,
                                                        collectionLaw,
                                                        collectionInfo,
                                                        toAddress3,
                                                        offerInfo,
                                                        customerName,
                                                        customerCode,
                                                        customerAddress,
                                                        customerPhone,
                                                        copyText);
        }

        // These placeholders are never changed before printing; only detailNote and detailMemo
        // reach the detail lines.
        String ruc = " ";
        String payAmount = " ";
        String toAddress2 = " ";
        String toAddress1 = " ";
        String sourceClass = " ";
        String currentClass = " ";
        double oldClassAmount = 0.00;
        double origClassAmount = 0.00;
        double remainingAmount = 0.00;
        double dayAmount = 0.00;
        double monthAmount = 0.00;
        String initialAmount = " ";
        int lineCount = 0;
        String initDate = " ";
        String acceptance = " ";
        String serialText = " ";
        String batchText = " ";
        String lotText = " ";
        String detailNote = " ";
        String detailMemo = " ";
        String footNote = " ";
        String footMemo = " ";
        String footRemark = " ";

        for (int z = 0; z < lineRows.rowCount(); z++) {
            Integer key = lineRows.rowKeyAt(z);

            String refItem = lineRows.lookupCol(key, lineCodeCol).getString();
            String discountDate = lineRows.lookupCol(key, lineNameCol).getString();
            String discountWeek = lineRows.lookupCol(key, lineVendCol).getString();
            String refPartialPay = lineRows.lookupCol(key, lineSizeCol).getString();
            String partialPayOrd = lineRows.lookupCol(key, lineColorCol).getString();
            String partialPayPer = lineRows.lookupCol(key, lineUnitCol).getString();
            String partialNo = lineRows.lookupCol(key, lineQtyCol).getString();
            String partialPayNum = lineRows.lookupCol(key, lineDescCol).getString();
            String partialNum = lineRows.lookupCol(key, itemSku).getString();
            double totalPay = lineRows.lookupCol(key, linePriceCol).getDouble();
            double priceRef = lineRows.lookupCol(key, listPriceField).getDouble();
            double refPartialAmount = lineRows.lookupCol(key, lineCostCol).getDouble();
            double partialPayAmount = lineRows.lookupCol(key, lineDiscCol).getDouble();
            double partialPayTotal = lineRows.lookupCol(key, lineTaxCol).getDouble();
            int lineNum = lineRows.lookupCol(key, lineNumCol).getInt();
            String payAccount = lineRows.lookupCol(key, lineNoteCol).getString();
            String receiv = lineRows.lookupCol(key, descLineField).getString();
            String inventoryCode = lineRows.lookupCol(key, surchargeField).getString();
            String remarks = lineRows.lookupCol(key, classField).getString();
            String resolution = lineRows.lookupCol(key, cancelButton).getString();

            if (isReturn) { //if a return modify tax and line num
                partialPayTotal = partialPayTotal * -1;
                lineNum = lineNum * -1;
            }

            String orderNo = new Integer(lineNum).toString();

            if (!preview) {
                printer.printDetail(orderNo,
                                    discountWeek,
                                    refItem,
                                    partialPayNum,
                                    partialNum,
                                    discountDate,
                                    partialNo,
                                    partialPayPer,
                                    refPartialAmount,
                                    partialPayAmount,
                                    totalPay,
                                    partialPayTotal,
                                    payAccount,
                                    receiv,
                                    inventoryCode,
                                    remarks,
                                    detailNote,
                                    detailMemo,
                                    priceRef,
                                    refPartialPay,
                                    partialPayOrd,
                                    resolution);
            }
            else {
                previewPrinter.printDetail(orderNo,
                                           discountWeek,
                                           refItem,
                                           partialPayNum,
                                           partialNum,
                                           discountDate,
                                           partialNo,
                                           partialPayPer,
                                           refPartialAmount,
                                           partialPayAmount,
                                           totalPay,
                                           partialPayTotal,
                                           payAccount,
                                           receiv,
                                           inventoryCode,
                                           remarks,
                                           detailNote,
                                           detailMemo,
                                           priceRef,
                                           refPartialPay,
                                           partialPayOrd,
                                           resolution);

            }
        }

        // Each footer total is rounded with formatAmount on read, and again after a return negates
        // it.
        double grossMonetaryItem = clearButton.getDouble();
        grossMonetaryItem = formatAmount(grossMonetaryItem);
        double confidence = netTaxedField.getDouble();
        confidence = formatAmount(confidence);
        int pos = terminalField.getInt();
        double valueFactor = subtotalField.getDouble();
        valueFactor = formatAmount(valueFactor);
        double accumulatedValueFactor = netTotalField.getDouble();
        accumulatedValueFactor = formatAmount(accumulatedValueFactor);
        double monetaryItemFactor = paidField.getDouble();
        monetaryItemFactor = formatAmount(monetaryItemFactor);
        double accumulatedItemFactor = discountTotalField.getDouble();
        accumulatedItemFactor = formatAmount(accumulatedItemFactor);

        String signature = transField.getString();

        double helpAddress = taxRate;

        // "-" is printed when no price level is chosen or the lookup finds nothing.
        String allAlert2 = "-";
        if (priceLevelField.getInt() != 0) {
            Object atof = dataLookup.lookupValue("CREDCHAR", "CREDCHAR_ID",
                                                 "CREDCHAR",
                                                 priceLevelField.getValue());
            if (atof != null) {
                allAlert2 = atof.toString();
            }
        }

        // The misc fee is printed unsigned even for returns.
        double alertAmount2 = miscFeeField.getDouble();

        // Returns print the footer totals with negated signs. Gross, net-taxed and the discount
        // total are negated only when nonzero, because 0.0 * -1 gives -0.0 in Java. The other
        // totals and the terminal number are always negated.
        if (isReturn) {
            //modify accumulated
            if (grossMonetaryItem != 0) {
                grossMonetaryItem = formatAmount(grossMonetaryItem * -1);
            }
            if (confidence != 0) {
                confidence = formatAmount(confidence * -1);
            }
            pos = pos * -1;
            valueFactor = formatAmount(valueFactor * -1);
            accumulatedValueFactor = formatAmount(accumulatedValueFactor * -1);
            monetaryItemFactor = formatAmount(monetaryItemFactor * -1);
            if (accumulatedItemFactor != 0) {
                accumulatedItemFactor = formatAmount(accumulatedItemFactor * -1);
            }
        }

        String rucAccount = new Integer(pos).toString();

        if (!preview) {
            printer.printFooter(grossMonetaryItem,
                                confidence,
                                rucAccount,
                                valueFactor,
                                accumulatedValueFactor,
                                monetaryItemFactor,
                                accumulatedItemFactor,
                                firstItemType,
                                changeDue,
                                footerAmount,
                                customNote1,
                                customNote2,
                                signature,
                                helpAddress,
                                allAlert2,
                                alertAmount2,
                                bottomText1, bottomText2, bottomText3,
                                bottomText4, bottomText5, bankAccount, bottomText7, bottomText8
                                );
        }
        else {
            previewPrinter.printFooter(grossMonetaryItem,
                                       confidence,
                                       rucAccount,
                                       valueFactor,
                                       accumulatedValueFactor,
                                       monetaryItemFactor,
                                       accumulatedItemFactor,
                                       firstItemType,
                                       changeDue,
                                       footerAmount,
                                       customNote1, customNote2, signature,
                                       helpAddress,
                                       allAlert2, alertAmount2, bottomText1, bottomText2, bottomText3,
                                       bottomText4, bottomText5, bankAccount, bottomText7,
                                       bottomText8);

        }

        double limitAmount = 0.00;
        double beginAmount = 0.00;

        int lowerLimit = 0;
        String supervisorApproved = "-";

        int seq = 0;
        int drawerVersion = 0;
        String paymentName = "-*-";

        String amountPay = null;

        String observations = "-";
        String descriptionLine = "-";

        for (int i = 0; i < paymentRows.rowCount(); i++) {
            Integer key = paymentRows.rowKeyAt(i);

            // The row is selected before its columns are read.
            paymentRows.selectRow(key);

            limitAmount = paymentRows.lookupCol(key, lineAmountField).
                          getDouble();
            beginAmount = paymentRows.lookupCol(key, lineIdField).getDouble();

            lowerLimit = paymentRows.lookupCol(key, payTypeIdField).getInt();
            supervisorApproved = paymentRows.lookupCol(key, customerField2).
                                 getString();

            seq = paymentRows.lookupCol(key, payTypeAltField).getInt();
            drawerVersion = paymentRows.lookupCol(key,
                                                  payAmtField).getInt();
            amountPay = paymentRows.lookupCol(key, currencyField).getString();
            paymentName = paymentRows.lookupCol(key, editButton).getString();
            observations = paymentRows.lookupCol(key, payDescField).getString();

            printer.printPayDetail(limitAmount,
                                   beginAmount,
                                   lowerLimit,
                                   supervisorApproved,
                                   seq,
                                   drawerVersion,
                                   amountPay,
                                   paymentName,
                                   observations);
        }

        if (cashDrawerEnabled) {
            // The drawer opens and the change dialog shows when forceChange is set or the paid
            // amount exceeds one cent. A paid amount of 0.005, for example, does not open it.
            if (forceChange || paidAmount > 0.01) {
                openDrawer();
                // The dialog receives the same values getPaidAmount and getChangeAmount return.
                cashRegister.showChangeDialog(paidAmount,balanceAmount);
            }

        }

        // The print is ended last, after header, lines, footer, payment lines and the drawer step.
        printer.endPrint(); //issue end print
    }

    public double getPaidAmount() {
        return paidAmount;
    }
    /**
     * Returns balanceAmount, the value the change dialog shows as change.
     */
    public double getChangeAmount() {
        return balanceAmount;
    }
    @Override
    public void initDefaults(RecordForm form) {
        // The form argument is ignored, and every stage runs with calculation and first-position
        // opening on.
        runAll(true, true, true,true, true);
    }

    public boolean runChecked(boolean firstTime, boolean lineItemStage,
                              boolean paymentsNow) {
        return runAll(firstTime, lineItemStage, paymentsNow, true, true);
    }
@Override
public boolean allowEdit(boolean firstTime, boolean lineItemStage, boolean paymentsNow, boolean calculate) {
    // This entry point always opens the first position.
    return runAll(firstTime, lineItemStage, paymentsNow, calculate, true);
}
    /**
     * All entry points funnel here and always pass false as the last doInvoice argument.
     */
    public boolean runAll(boolean firstTime, boolean lineItemStage,
                          boolean paymentsNow, boolean calculate,boolean openFirstPos) {
        return doInvoice(firstTime, lineItemStage, paymentsNow, calculate, openFirstPos, false);
    }

}
