/*
 * Prints a return receipt through EpsonLpt in three stages driven by the caller. printHeader
 * copies the client, store, employee and permit data into fields, opens a new printer connection
 * and prints the heading block. printDetail then prints one item per call, and printFooter prints
 * the totals, payment type and permit lines, cuts the paper and closes the connection. Text is
 * printed only when invoiceType is 1 or 5; other types send only mode commands. setPort must come
 * before printHeader, and printHeader before printDetail and printFooter, because those two use
 * the connection without checking it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CariciaGuateReturnSinFolio extends AbstractPrintInvoice {
    /**
     * Client data from printHeader. For types 1 and 5 the header calls length() on most of these,
     * so they must be non-null then.
     */
    String Company;
    String CltLstNam;
    String CltNam;
    String Address1;
    String Address2;
    String CltCity;
    String CltState;
    String Taxnumber;
    String CltOther;

    /**
     * Set on each printHeader call; only 1 and 5 produce printed text in the three print methods.
     */
    int invoiceType = 0;
    /**
     * Store, document and employee fields, all overwritten by every printHeader. storeName,
     * storeAdd1, storeAdd2, storePostCode and storePhone1 are measured with length() for types 1
     * and 5, so they must be non-null.
     */
    Date invDate;
    String invoiceNum;
    String invoicesID;
    String station;
    String storeID;
    String storeName;
    String storeCode;
    String employee;
    String docOfReference;
    Time invTime;
    String storeLegalName;
    String storeTaxNum;
    String storeAdd1;
    String storeAdd2;
    String storeCity;
    String storeState;
    String storePostCode;
    String storeOther;
    String storeFax;
    String storePhone1;
    String storePhone2;
    String storeEMail;
    String saleEmployee;
    String saleEmployeeNum;
    String employeeNum;

    String pCltAddress3 = "";
    String pCltNumber = "";
    String pCltAccount = "";
    String pCltPostCode = "";
    String pCltCountry = "";
    String pCltEMail = "";
    String pCltPhone1 = "";
    String pCltPhone2 = "";
    double pCltLayaway = 0d;
    double pCltCreditlim = 0d;
    double pCltBalance = 0d;
    double pCltRetnCredit = 0d;

    /**
     * Permit data saved by printHeader and printed only in the footer's authorization lines;
     * ppermitDate stays null if no header has run.
     */
    Date ppermitDate = null;
    String ppermit = "";
    String pstartNum = "";
    String pendNum = "";
    String pfiscalSeries = "";
    String pfiscalNum = "";

    double ColonRate = 8.75;
    boolean CommFlag = false;
    /**
     * Read only when printHeader builds a new EpsonLpt, so a setPort call made after a header
     * takes effect with the next receipt.
     */
    int portNum = 1;
    int speed = 9600;
    /**
     * Connection for the current receipt: created by printHeader, then closed and set to null by
     * printFooter (types 1 and 5) or by endPrint.
     */
    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    int detailLines = 0;
    int detailCount = 0;
    /**
     * Footer label offset; printFooter sets it to 14 before using it.
     */
    int subsMargin = 15;
    int toJump = 0;

    /**
     * Repeats the field defaults: network flag off, port 1, speed 9600.
     */
    public CariciaGuateReturnSinFolio() {
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    /**
     * Only stores the values. pInetPort goes to CommFlag and is passed with port and speed to the
     * EpsonLpt created by the next printHeader.
     */
    public void setPort(boolean pInetPort, int pPort, int pSpeed, String pReportNumber) {
        this.CommFlag = pInetPort;
        this.portNum = pPort;
        this.speed = pSpeed;
    }

    public boolean printHeader(String ppCompany, String ppCltLstNam, String ppCltNam,
                               String ppAddress1, String ppAddress2, String ppCltCity, String ppCltState, String ppTaxnumber, String ppCltOther,
                               int ppInvoiceType, Date ppInvDate, String ppInvoiceNum, String ppInvoicesID, String ppStationID,
                               String ppStoreID, String ppStoreName, String ppStoreCode, String ppEmployeeNum, String ppDocOfReference, Time ppInvTime,
                               String ppStoreLegalName, String ppStoreTaxNum, String ppStoreAdd1, String ppStoreAdd2, String ppStoreCity, String ppStoreState,
                               String ppStorePostCode, String ppStoreOther, String ppStoreFax, String ppStorePhone1, String ppStorePhone2, String ppStoreEMail,
                               String ppSaleEmployee, String ppSaleEmployeeNum, String ppEmployee, String ppPeriod, String ppPrePrint,
                               String ppCltCode, String ppDocCode, String ppBtId, String ppRankExchangeRate, String ppRankDiscAmount, String ppNationalCurCode,
                               double ppNationalTax, double ppNationalCostOfSales, double ppNationalSalesAmount,
                               double ppNationalBase, Date papermitDate,
                               String ppapermit, String ppastartNum, String ppaendNum, String ppfiscalSeries, String ppfiscalNum) {

        Company = ppCompany;
        CltLstNam = ppCltLstNam;
        CltNam = ppCltNam;
        Address1 = ppAddress1;
        Address2 = ppAddress2;
        CltCity = ppCltCity;
        CltState = ppCltState;
        Taxnumber = ppTaxnumber;
        CltOther = ppCltOther;
        invoiceType = ppInvoiceType;
        invDate = ppInvDate;
        invoiceNum = ppInvoiceNum;
        invoicesID = ppInvoicesID;
        station = ppStationID;
        storeID = ppStoreID;
        storeName = ppStoreName;
        storeCode = ppStoreCode;
        employee = ppEmployeeNum;
        docOfReference = ppDocOfReference;
        invTime = ppInvTime;
        saleEmployee = ppSaleEmployee;
        saleEmployeeNum = ppSaleEmployeeNum;

        // Overwrites the value just taken from ppEmployeeNum, so employee and employeeNum both end
        // up holding ppEmployee.
        employee = ppEmployee;
        storeLegalName = ppStoreLegalName;
        storeTaxNum = ppStoreTaxNum;
        storeAdd1 = ppStoreAdd1;
        storeAdd2 = ppStoreAdd2;
        storeCity = ppStoreCity;
        storeState = ppStoreState;
        storePostCode = ppStorePostCode;
        storeOther = ppStoreOther;
        storeFax = ppStoreFax;
        storePhone1 = ppStorePhone1;
        storePhone2 = ppStorePhone2;
        storeEMail = ppStoreEMail;
        saleEmployee = ppSaleEmployee;
        saleEmployeeNum = ppSaleEmployeeNum;
        employeeNum = ppEmployee;
        ppermitDate = papermitDate;
        ppermit = ppapermit;
        pstartNum = ppastartNum;
        pendNum = ppaendNum;
        pfiscalSeries = ppfiscalSeries;
        pfiscalNum = ppfiscalNum;

        // Closes any connection left open by an earlier receipt, so each header starts on a fresh
        // EpsonLpt built from the current port settings.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        detailLines = 13;
        detailCount = 0;
        Lpt.use79Char();
        Lpt.useReceipt();

        if (invoiceType == 1 || invoiceType == 5)
        {
            leftMargin = 0;
            NumMargin = 15;
            Lpt.pCrLf();
            Lpt.useJournalReceipt();
            Lpt.pCrLf();

            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            // The fixed heading lines are centered in 40 columns; the store lines below are
            // centered in 39.
            Lpt.pCenterString("COMERCIAL EJEMPLO, LTDA.", 40);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("NIT: 000000-0", 40);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("Tels: 555-0100 / 01", 40);
            if (storeName.length() > 0) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                // A name longer than 39 characters prints as two centered lines, characters 0 to
                // 38 and then the rest; a 50-character name gives lines of 39 and 11. An empty
                // name prints nothing.
                if (storeName.length() > 39) {
                    Lpt.pCenterString(storeName.substring(0, 39), 39);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(storeName.substring(39), 39);
                } else {
                    Lpt.pCenterString(storeName, 39);
                }
            }
            if (storeAdd1.length() > 0) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                // Same two-line split as storeName.
                if (storeAdd1.length() > 39) {
                    Lpt.pCenterString(storeAdd1.substring(0, 39), 39);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(storeAdd1.substring(39), 39);
                } else {
                    Lpt.pCenterString(storeAdd1, 39);
                }
            }
            // This check needs at least two characters, so a one-character storeAdd2 is skipped,
            // unlike the empty-only checks above.
            if (storeAdd2.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                if (storeAdd2.length() > 39) {
                    Lpt.pCenterString(storeAdd2.substring(0, 39), 39);
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pCenterString(storeAdd2.substring(39), 39);
                } else {
                    Lpt.pCenterString(storeAdd2, 39);
                }
            }
            // The post code is appended only when it is longer than two characters: city "Zona 1",
            // state "Centro" and code "01001" give "Zona 1 Centro C.P. 01001".
            String cityLine = new String(storeCity + " " + storeState);
            if (storePostCode.length() > 2) {
                cityLine = cityLine + " C.P. " + storePostCode;
            }
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(cityLine, 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(storeTaxNum, 39);

            if (storePhone1.length() > 0) {
                Lpt.pCrLf();
                Lpt.pCenterString("Tel. " + storePhone1, 39);
            }

            Lpt.useJournalReceipt();
            // Set by setCopy and cleared at the end of printFooter, so the COPIA banner appears on
            // one receipt only.
            if (copyFlag) {
                Lpt.pCrLf();
                Lpt.pCenterString(" * * * C O P I A * * *", 39);
            }
            Lpt.pCrLf();
            Lpt.useJournalReceipt();

            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Fecha: ", 7);
            Lpt.pDate(invDate, 24);
            Lpt.pCrLf();
            Lpt.useJournalReceipt();

            Lpt.pSpace(leftMargin);
            Lpt.pString("Hora: ", 6);
            // Uses the parameter directly, which is the same value just stored in invTime.
            Lpt.pTime(ppInvTime, 8);
            Lpt.pCrLf();

            // Each client line needs at least two characters to print, so a blank or one-character
            // value drops that line.
            if (Company.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(Company, 40);
            }
            // Whether this line prints depends on the last name alone. The first name fills 15
            // columns and the last name the next 25.
            if (CltLstNam.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(CltNam, 15);
                Lpt.pString(CltLstNam, 25);
            }

            if (Address1.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(Address1, 40);
            }
            if (Address2.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(Address2, 40);
            }
            if (CltCity.length() > 1) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(CltCity, 15);
                Lpt.pString(CltState, 25);
            }
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Column headings and a rule end the header; each printDetail call adds its item below
            // them.
            Lpt.pString("UNID CODIGO        VALOR          TOTAL", 40);
            Lpt.pCrLf();
            Lpt.pString("========================================", 40);
        }

        return true;
    }

    public boolean printDetail(String ppLineNum, String ppItemCod, String ppUnitCd,
                               String ppUnitNam, String ppReference, String ppDesc1,
                               String ppDesc2, String ppDocProc, double ppQtyFinal,
                               double ppUnitPrice, double ppUnitTax, double ppLineSum,
                               String tempString, String ppItemAccountGroup, String ppCostOfSales, String ppSalesAmount, String ppBase,
                               String ppBaseAmount, double ppBilledCost, String ppSerialNum,
                               String ppCS_ExchangeRate, String ppCS_RateValue) {
        double lineSum = ppLineSum;
        double UnitTax = ppUnitTax;
        double UnitPrice = ppUnitPrice;
        double QtyFinal = ppQtyFinal;

        Lpt.use79Char();
        // For other invoice types only the 79-character mode command is sent, and no item text is
        // printed.
        if (invoiceType == 1 || invoiceType == 5)
        {
            leftMargin = 0;
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // tempString is printed as given, in a 39-column field, as the first line of each
            // item.
            Lpt.pString(tempString, 39);
            Lpt.pCrLf();

            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin);
            // The line number takes 5 columns, and the unit name and both descriptions share the
            // remaining 35.
            Lpt.pString(ppLineNum, 5);
            Lpt.pString(ppUnitNam + " " + ppDesc1 + " " + ppDesc2, 35);
            Lpt.pCrLf();

            // This line prints only when UnitPrice is more than .01 below QtyFinal. Example:
            // QtyFinal 100, UnitPrice 80, UnitTax 0.12 prints 112.00, a percent of -(20 / 100.001)
            // ≈ -0.2, and -22.40.
            if (UnitPrice < QtyFinal - .01) {
                Lpt.pSpace(leftMargin + 1);
                Lpt.pCurrency(QtyFinal * (1.00 + UnitTax), 11);
                Lpt.pString(" ", 2);
                // At a unit price of .01 or less, a fixed -1.0 is printed instead of the ratio.
                // For UnitPrice 0 and QtyFinal 100 the ratio would be -(100 / 100.001), just short
                // of -1.
                if (UnitPrice > .01) {
                    Lpt.pPercent(((QtyFinal - UnitPrice) / (QtyFinal + .001)) * -1.0, 6);
                } else {
                    Lpt.pPercent(-1.0, 6);
                }
                Lpt.pString("  ", 2);
                Lpt.pCurrency((QtyFinal - UnitPrice) * (1.00 + UnitTax) * -1.0, 9);
                Lpt.pCrLf();
            }

            Lpt.pSpace(leftMargin + 12);
            Lpt.pString("@ ", 2);
            // Unit price and line total print with tax included: UnitPrice 80 and UnitTax 0.12
            // print 89.60, and lineSum 160 prints 179.20.
            Lpt.pCurrency(UnitPrice * (1.00 + UnitTax), 11);
            Lpt.pString("  ", 2);
            Lpt.pCurrency(lineSum * (1.00 + UnitTax), 11);
            // Lines with a tax rate under .001 are marked E; all others are marked G.
            if (ppUnitTax < .001) {
                Lpt.pString(" E", 2);
            } else {
                Lpt.pString(" G", 2);
            }
        }
        return true;
    }

    public boolean printFooter(double ppTotIncTaxAmount, double ppTotExclTaxAmount, String ppMoney, double ppTotTax,
                               double ppTotal, double ppAmtTend, double ppSalesPayAmt, int ppTransType, double ppRate,
                               double ppChange, String pPrMsgStr1, String pPrMsgStr2, String ppMoneyStr,
                               double ppConvertedTotal, String ppBankStr, double ppSurcharge) {
        Lpt.use79Char();
        if (invoiceType == 1 || invoiceType == 5)
        {
            // Offset 14 lines the footer labels up under the 14-column ppMoney field of the
            // Sub-Total line.
            subsMargin = 14;
            Lpt.pCrLf();

            Lpt.useJournalReceipt();
            Lpt.pString("=======================================", 40);
            // Example: ppSalesPayAmt 10, excluding-tax total 60 and including-tax total 40 give a
            // rate of 0.1; ppAmtTend 20 then gives a part of 2. If both totals are zero, double
            // division yields NaN or Infinity, which reaches the printout only when ppAmtTend is
            // nonzero.
            double dDiscRate = ppSalesPayAmt / (ppTotExclTaxAmount + ppTotIncTaxAmount);
            double dDiscIncTaxPart = 0d;
            if (ppAmtTend != 0d) dDiscIncTaxPart = ppAmtTend * dDiscRate;

            Lpt.pCrLf();
            Lpt.pString(ppMoney, 14);
            Lpt.pString(" Sub-Total:", 12);
            // With the numbers above: 20 + 60 + 40 + 10 + 2 = 132.
            Lpt.pCurrency(ppAmtTend + ppTotExclTaxAmount + ppTotIncTaxAmount +
                    ppSalesPayAmt + dDiscIncTaxPart, 14);

            if (ppSalesPayAmt != 0.0) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin + subsMargin);
                Lpt.pString(" Descuento:", 12);
                // Printed negative; with the numbers above it is -(10 + 2) = -12.
                Lpt.pCurrency((ppSalesPayAmt + dDiscIncTaxPart) * -1.0, 14);
            }
            if (ppSurcharge != 0.0) {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin + subsMargin);
                Lpt.pString(" Carg/Abon:", 12);
                Lpt.pCurrency(ppSurcharge, 14);
            }
            Lpt.pCrLf();

            Lpt.useJournalReceipt();
            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("     TOTAL:", 12);
            Lpt.pCurrency(ppTotal, 14);
            Lpt.pCrLf();

            // Adds .0051 before the amount is written out in words, so a total of 99.995 is passed
            // as 100.0001.
            Lpt.pMoneyString(ppTotal + .0051, " Quetzales", 80);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("Total Pago:", 12);
            // The total plus the change: a total of 87.50 with change of 12.50 prints 100.00.
            Lpt.pCurrency(ppTotal + ppChange, 14);
            Lpt.pCrLf();

            Lpt.pSpace(leftMargin + subsMargin);
            Lpt.pString("    Cambio:", 12);
            Lpt.pCurrency(ppChange, 14);

            Lpt.pCrLf();
            Lpt.pCrLf();

            String pPay = new String();
            // Types 0 to 5 have labels; any other value leaves pPay empty, and the line reads "F.
            // Pago: " with nothing after it.
            switch (ppTransType) {
                case 0:
                    pPay = "Pago Mixto";
                    break;
                case 1:
                    pPay = "Efectivo";
                    break;
                case 2:
                    pPay = "Tarjeta de Credito";
                    break;
                case 3:
                    pPay = "Cheque";
                    break;
                case 4:
                    pPay = "Cupones";
                    break;
                case 5:
                    pPay = "Moneda Extranjera";
                    break;
            }
            Lpt.pCenterString("F. Pago: " + pPay, 40);
            Lpt.pCrLf();
            Lpt.pCenterString("Atendio: " + saleEmployee, 40);
            Lpt.pCrLf();
            Lpt.pCrLf();

            // The authorization block prints the permit number, its date and the numbering range
            // that printHeader saved.
            Lpt.pString("Aut. Según Res. No.", 40);
            Lpt.pCrLf();

            Lpt.pString(ppermit, 15);
            Lpt.pString(" de fecha ", 10);
            Lpt.pDDmmYY(ppermitDate, 15);
            Lpt.pCrLf();

            Lpt.pString("Del ", 5);
            Lpt.pString(pstartNum, 15);
            Lpt.pString(" al ", 5);
            Lpt.pString(pendNum, 15);
            Lpt.pCrLf();

            Lpt.useReceipt();
            Lpt.pCrLf();
            Lpt.pCenterString("Sujeto a Pagos Trimestrales del ISR", 40);

            if (pPrMsgStr1.length() > 0) {
                Lpt.pCrLf();
                Lpt.pCenterString(pPrMsgStr1, 40);
            }
            if (pPrMsgStr2.length() > 0) {
                Lpt.pCrLf();
                Lpt.pCenterString(pPrMsgStr2, 40);
            }

            // Five line feeds before the cut, so the last printed lines clear the cutter.
            toJump = 5;
            for (int i = 0; i < toJump; i++) Lpt.pCrLf();
            Lpt.cutPaper();
            Lpt.pCrLf();
            // The connection is closed and cleared here, so the next receipt needs printHeader to
            // open a new one before printDetail or printFooter.
            Lpt.closeIt();

            Lpt = null;
        }
        // Reset for every invoice type, so a copy request never carries over to the next receipt.
        copyFlag = false;

        return true;
    }

    /**
     * Accepts payment details but prints nothing and always returns true; the payment type appears
     * only through printFooter's ppTransType.
     */
    public boolean printPayDetail(double ppTtlPayAmt, double ppSalesPayAmt, int ppTransType, String ppSerialNum, int ppTillId, int ppBatchNum,
                                  String ppBankStr, String ppDateS, String ppTime) {
        return true;
    }

    /**
     * A fixed 20, whatever the receipt contains.
     */
    public int getNumberOfLines() {
        return 20;
    }

    boolean copyFlag = false;

    /**
     * Affects only the next header; printFooter clears the flag again.
     */
    public void setCopy() {
        copyFlag = true;
    }

    /**
     * Does nothing when no connection is open, so it can follow a printFooter that has already
     * closed it.
     */
    public void endPrint() {
        if (Lpt != null) {
            Lpt.closeIt();
            Lpt = null;
        }
    }

}
