/*
 * Prints a sales receipt on an Epson USB printer through an EpsonUSB handle, then offers a second
 * gift copy of the same sale without prices. The calls run in order: setPort, then printHeader,
 * which opens the device, keeps every header argument in the p fields and starts a new item list.
 * printDetail runs once per item, printing it and recording its text fields; printPayDetail and
 * printFooter follow. endPrint prints the terms, asks by dialog for the gift copy, replays the
 * stored header and items with giftInvoice set, and closes the device. openDrawer and
 * printCCVoucher open a device only when none is open and close only the one they opened.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds all state of one sale between calls: the printer handle, the copied header arguments and
 * the recorded item rows, so an instance prints one receipt at a time.
 */
public class StandardMac7DayGiftInvoice extends AbstractPrintInvoice
{
    /**
     * These port settings reach the EpsonUSB constructor only when a device is opened, so setPort
     * must run before printHeader, openDrawer or printCCVoucher opens one.
     */
    boolean     CommFlag       = false;
    int         portNum        = 1;
    int         speed          = 9600;
    String      deviceName     = null;
    /**
     * True only while endPrint replays the items for the gift copy; printDetail then prints
     * neither markdowns nor prices.
     */
    boolean     giftInvoice    = false;
    /**
     * Open printer handle, or null when none is open. printHeader opens it if null and it stays
     * open until endPrint closes it; the other print methods return false or do nothing while it
     * is null.
     */
    EpsonUSB    usb;

    // set the comm parameters before starting building the print job
    public void setPort( boolean parambit1, int paramint1,int paramint2, String paramname)
    {
        CommFlag = parambit1;
        portNum = paramint1;
        speed = paramint2;
        deviceName = paramname;
    }

    /**
     * Column offset added before most lines; at 0 the row layouts below each fit in 39 columns.
     */
    int                 leftMargin                  = 0;
    int                 NumMargin                   = 15;
    String              invoicesID                  = null;
    int                 invoiceType                 = 0;

    int                 detailLines                 = 24;
    int                 detailCount                 = 0;

    int                 subsMargin                  = 15;

    /**
     * Sum of per-item markdowns plus the global discount, reset by printHeader so it covers one
     * receipt.
     */
    double              totalSavings                = 0;
    /**
     * Customer return credit from printHeader, printed by the store-credit branch of
     * printPayDetail.
     */
    double              returnCreditBal             = 0;
    /**
     * Scratch calendar used by printHeader to derive returnDate.
     */
    GregorianCalendar   saleDate                    = null;
    java.sql.Date            returnDate                  = null;
    String              storeName                   = null;

    /**
     * One Vector of 17 strings per printDetail call, in printDetail's parameter order; endPrint
     * reads them back by position to reprint the items.
     */
    Vector itemsVector = null;
    /**
     * Copies of the printHeader arguments, kept so endPrint can print the same header a second
     * time.
     */
    String pCompany,
        pCltLstNam,
        pCltNam,
        pAddress1,
        pAddress2,
        pCltCity,
        pCltState,
        pTaxnumber,
        pCltOther;

    int pinvoiceType;
    java.sql.Date pinvDate;
    String pinvoiceNum, pinvoicesID, pstation, pstoreID, pstoreName, pstoreCode, pemployee, referenceDoc;
    java.sql.Time pinvTime;
    String pstoreLegalName, pstoreTaxNum, pstoreAdd1, pstoreAdd2, pstoreCity, pstoreState, pstorePostCode, pstoreOther, pstoreFax, pstorePhone1, pstorePhone2, pstoreEMail, psaleEmployee, psaleEmployeeNum;
    String pemployeeNum, pCltAddress3, pCltNumber, pCltAccount, pCltPostCode, pCltCountry,pCltEMail, pCltPhone1, pCltPhone2;
    double pCltLayaway, pCltCreditlim, pCltBalance, pCltRetnCredit;
    java.sql.Date ppermitDate;
    String ppermit, pstartNum, pendNum, pfiscalSeries, pfiscalNum,pinvoiceFlag,pcustomerIdNum;

    /**
     * extPriceNum keeps the last item's extended price; the fields after it are filled by
     * printFooter, and printPayDetail later reads amountGiven and changeGiven while endPrint reads
     * message1 and message2.
     */
    double extPriceNum;
    double netexempt, nettaxed;
    String numberitems;
    double subtotal, total, vat, globaldisc;
    int paymentType;
    double amountGiven, changeGiven;
    String message1, message2, notes;

    /**
     * Starts a receipt: stores every argument, clears the item list and savings, opens the printer
     * if none is open, and prints the store block, invoice number, date, seller and customer
     * lines. It returns false only when opening the printer throws, after printing the exception
     * and before printing anything.
     */
    public boolean printHeader( 
                String paramCompany,
                String paramCltLstNam,
                String paramCltNam,
                String paramAddress1,
                String paramAddress2,
                String paramCltCity,
                String paramCltState,
                String paramTaxnumber,
                String paramCltOther,
                int paramInvType,
                java.sql.Date paramInvDate,
                String paramInvNum,
                String paramInvId,
                String paramstation,
                String paramstoreID,
                String paramstoreName,
                String paramstoreCode,
                String paramemployee,
                String paramreferenceDoc,
                java.sql.Time paramInvoiceTime,
                String paramstoreLegalName,
                String paramstoreTaxNum,
                String paramstoreAdd1,
                String paramstoreAdd2,
                String paramstoreCity,
                String paramstoreState,
                String paramstorePostCode,
                String paramstoreOther,
                String paramstoreFax,
                String paramstorePhone1,
                String paramstorePhone2,
                String paramstoreEMail,
                String paramsaleEmployee,
                String paramsaleEmployeeNum,
                String paramemployeeNum,
                String paramCltAddress3,
                String paramCltNumber,
                String paramCltAccount,
                String paramCltPostCode,
                String paramCltCountry,
                String paramCltEMail,
                String paramCltPhone1,
                String paramCltPhone2,
                double paramCltLayaway,
                double paramCltCreditlim,
                double paramCltBalance,
                double paramCltRetnCredit,
                java.sql.Date parampermitDate,
                String parampermit,
                String parampstartNum,
                String paramendNum,
                String parampfiscalSeries,
                String parampfiscalNum,
                String parampinvoiceFlag,
                String parampcustomerIdNum
            )

    {
        pCompany = paramCompany;
        pCltLstNam = paramCltLstNam;
        pCltNam = paramCltNam;
        pAddress1 = paramAddress1;
        pAddress2 = paramAddress2;
        pCltCity = paramCltCity;
        pCltState = paramCltState;
        pTaxnumber = paramTaxnumber;
        pCltOther = paramCltOther;
        pinvoiceType = paramInvType;
        pinvDate = paramInvDate;
        pinvoiceNum = paramInvNum;
        pinvoicesID = paramInvId;
        pstation = paramstation;
        pstoreID = paramstoreID;
        pstoreName = paramstoreName;
        pstoreCode = paramstoreCode;
        pemployee = paramemployee;
        referenceDoc = paramreferenceDoc;
        pinvTime = paramInvoiceTime;
        pstoreLegalName = paramstoreLegalName; 
        pstoreTaxNum = paramstoreTaxNum; 
        pstoreAdd1 = paramstoreAdd1; 
        pstoreAdd2 = paramstoreAdd2; 
        pstoreCity = paramstoreCity; 
        pstoreState = paramstoreState; 
        pstorePostCode = paramstorePostCode; 
        pstoreOther = paramstoreOther; 
        pstoreFax = paramstoreFax; 
        pstorePhone1 = paramstorePhone1; 
        pstorePhone2 = paramstorePhone2; 
        pstoreEMail = paramstoreEMail; 
        psaleEmployee = paramsaleEmployee; 
        psaleEmployeeNum = paramsaleEmployeeNum;
        pemployeeNum = paramemployeeNum; 
        pCltAddress3 = paramCltAddress3; 
        pCltNumber = paramCltNumber; 
        pCltAccount = paramCltAccount; 
        pCltPostCode = paramCltPostCode; 
        pCltCountry = paramCltCountry;
        pCltEMail = paramCltEMail; 
        pCltPhone1 = paramCltPhone1; 
        pCltPhone2 = paramCltPhone2;
        pCltLayaway = paramCltLayaway; 
        pCltCreditlim = paramCltCreditlim; 
        pCltBalance = paramCltBalance; 
        pCltRetnCredit = paramCltRetnCredit;

        // A new list for each header; endPrint keeps a reference to the previous list before it
        // calls this method again.
        itemsVector =  new Vector();

        storeName = paramstoreName;
        
        totalSavings = 0;

        invoicesID = paramInvId;

        invoiceType = paramInvType;

        try
        {
        // Created only when no device is open, so the gift copy printed from endPrint reuses the
        // handle already open.
        if (usb == null)
            usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
        }
        catch(Exception evt)
        {
            System.out.println ("Exception x = " + evt);
            return false;
        }

        returnCreditBal = paramCltRetnCredit;

        // returnDate is the invoice date plus 14 days; the time fields are cleared first so only
        // the day carries over.
        saleDate = new GregorianCalendar();
        saleDate.setTime(paramInvDate);

        saleDate.clear(Calendar.HOUR_OF_DAY);
        saleDate.clear(Calendar.HOUR);
        saleDate.clear(Calendar.AM_PM);
        saleDate.clear(Calendar.MINUTE);
        saleDate.clear(Calendar.SECOND);
        saleDate.clear(Calendar.MILLISECOND);

        saleDate.add(Calendar.DATE, 14);
        returnDate = new java.sql.Date(saleDate.getTime().getTime());

        usb.pCrLf();
        usb.pCrLf();

        NumMargin = 15;

        // Store lines are centered in 39 columns, the receipt width used throughout.
        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(paramstoreName,39);

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(paramstoreAdd1,39);

        String cLine = new String(paramstoreCity + " " + paramstoreState + " " + paramstorePostCode);

        usb.pCrLf();
        usb.pSpace(leftMargin);
        usb.pCenterString(cLine,39);

        usb.pCrLf();
        usb.pCenterString(paramstorePhone1,39);

        usb.pCrLf();
        usb.pCenterString(paramstoreEMail,39);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString(paramInvNum,39);

        usb.pCrLf();
        usb.pCrLf();
        // Date and seller name sit side by side, 13 columns each.
        usb.pShortDate(paramInvDate,13);
        usb.pString(" " + paramsaleEmployee,13);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("Customer Receipt Copy",39);

        // customer header ( start new line after store ID)
        usb.pCrLf();

        // A customer line prints only when its value is longer than one character, so empty or
        // one-character fields leave no blank line; these arguments must not be null because
        // length() is called on them.
        if (paramCompany.length() > 1 )
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(paramCompany,40);
        }
        // Gated on the last name alone, this line prints the first name in 15 columns and the last
        // name in 25, 40 columns in all.
        if (paramCltLstNam.length() > 1 )
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(paramCltNam,15);
            usb.pString(paramCltLstNam,25);
        }
        if (paramAddress1.length() > 1 )
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(paramAddress1,40);
        }
        if (paramAddress2.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(paramAddress2,40);
        }
        // The city line is likewise gated on the city alone and carries the state beside it.
        if (paramCltCity.length() > 1)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(paramCltCity,15);
            usb.pString(paramCltState,25);
        }

        // copyFlag comes from setCopy and is cleared at the end of printFooter, so the reprint
        // mark appears on the customer copy and not on the gift copy that endPrint prints
        // afterwards.
        if (copyFlag)
        {
            usb.pCrLf();
            usb.pCenterString("**** -> REPRINT <- ****",39);
        }
        usb.pCrLf();

        detailCount = 0;
       
        return true;
    }

    /**
     * Prints one item and records its 17 string arguments; the double arguments are used only for
     * this printing and are not stored. Returns false, recording nothing, when no printer is open.
     */
    public boolean printDetail(
        String paramqty,
        String paramitemNum,
        String paramdept,
        String paramitemName,
        String paramorigPrice,
        String paramdiscPrc,
        String paramtaxRate,
        String paramtotalPrice,
        double paramIamount,
        double paramDamount, 
        double paramCost, 
        double paramextPrice,
        String paramunitOfMeasure, 
        String paramunitPrice, 
        String paramdept_Items, 
        String paramdiscFlag, 
        String paramdiscount_Items,
        String paramOrigDiscPrc,
        double paramFutureDel,
        String paramLineid,
        String parampinvoicesID,
        String paramzitemGroup
        )
    {
        if (usb == null) return false;
        // The add order here is the read order in endPrint's replay, so adding or moving a field
        // means changing both places.
        Vector tempVect = new Vector();
        tempVect.add(paramqty);
        tempVect.add(paramitemNum);
        tempVect.add(paramdept);
        tempVect.add(paramitemName);
        tempVect.add(paramorigPrice);
        tempVect.add(paramdiscPrc);
        tempVect.add(paramtaxRate);
        tempVect.add(paramtotalPrice);
        tempVect.add(paramunitOfMeasure); 
        tempVect.add(paramunitPrice); 
        tempVect.add(paramdept_Items); 
        tempVect.add(paramdiscFlag); 
        tempVect.add(paramdiscount_Items); 
        tempVect.add(paramOrigDiscPrc);
        tempVect.add(paramLineid);
        tempVect.add(parampinvoicesID);
        tempVect.add(paramzitemGroup);

        itemsVector.add(tempVect);

        // paramqty must be whole-number text such as "2"; anything else throws
        // NumberFormatException after the row is recorded and before this item prints.
        int qty = new Integer(paramqty).intValue();

        double price = paramDamount;
        double regPrice =  paramIamount;
        double cost = paramCost;

        // This product is replaced by paramextPrice before anything is printed.
        double extendedPrice = qty * regPrice;
        double tSavings = 0;
        double percDisc = 0;
        double itemTotal = 0;
        double unitPrice = 0;


        // Savings are figured only when there is a regular price. Example: regular 20.00, sold at
        // 15.00, qty 2 gives tSavings 10.00 and percDisc -0.5; the gift replay passes 0 and adds
        // nothing.
        if ( regPrice != 0 ) 
        {
            tSavings = (regPrice - price) * qty;
            percDisc = (tSavings / regPrice) * -1;
        }

        extPriceNum = paramextPrice;

        usb.pCrLf();
        usb.pSpace(leftMargin);

        // Item row: qty 4, name 13, discount price 8, tax 4 and item number 6 columns, with four
        // single spaces, 39 columns in all.
        usb.pString(paramqty,4);
        usb.pSpace(1);
        usb.pString(paramitemName,13);
        usb.pSpace(1);
        usb.pString(paramdiscPrc,8);
        usb.pSpace(1);
        usb.pString(paramtaxRate,4);
        usb.pSpace(1);
        usb.pString(paramitemNum,6);

        usb.pCrLf();

        //NO GIFT REC MARK DOWNS
        if (giftInvoice || price >= (regPrice - 0.01)) 
        {
        }
        else
        {
            // Reached only on a non-gift receipt when the sale price is below the regular price
            // minus one cent, which leaves out equal prices. Example: regular 20.00, sold at 15.00
            // prints 20.00, about -25% and -5.00.
            usb.pSpace(leftMargin + 1);
            usb.pCurrency(regPrice * 1, 11);
            usb.pString(" ",2);
            // The extra .001 keeps the divisor above zero when the regular price is 0; pPercent
            // receives a fraction, not a percent.
            usb.pPercent(((regPrice - price) / (regPrice+.001)) * -1, 4);
            usb.pString("  ",2);
            usb.pCurrency(((regPrice - price) * 1) * -1, 9);
            usb.pCrLf();
        }

        // The price line starts at column 12; on the gift copy only this indent and a line break
        // are printed.
        usb.pSpace( leftMargin + 12);

        if (!giftInvoice)
        {
            usb.pString("@ ",2);
            usb.pCurrency(price * 1, 11);
            // The caller's extended price is what prints, not qty times the regular price.
            extendedPrice = paramextPrice;

            usb.pString("  ",2);
            usb.pCurrency((extendedPrice * 1),11);
        }

        // Also runs on the gift replay, where tSavings is 0.
        totalSavings += tSavings;

        usb.pCrLf();

        return (true);
    }



    /**
     * Prints one tender block chosen by paramcheckCashType: 1 prints a CASH layout, 2 CREDIT CARD,
     * 3 CHECK, 8 store credit, and any other value the OTHER layout. Returns false when no printer
     * is open.
     */
    public boolean printPayDetail( 
                 double paramamountPaid,
                 double paramamountBack,
                 int paramcheckCashType,
                 String paramcardName,
                 int paramcardType,
                 int parampaymentType,
                 String parampmtNum,
                 String paramcardNumber,
                 String paramcardExpDate)
    {
        if (usb == null) return false;
        usb.pCrLf();

        if (paramcheckCashType == 1)
        {
            usb.pCrLf();
            usb.pString("CASH",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();

            usb.pSpace(1);
            // amountGiven and changeGiven are fields filled by printFooter, not this call's
            // arguments, so printFooter must run before this call for the current sale's cash and
            // change to show.
            usb.pCurrency(amountGiven,12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven,12);
            usb.pSpace(1);
            usb.pCurrency((paramamountPaid * 1),12);
        }
        else if (paramcheckCashType == 2)
        {
            usb.pCrLf();
            usb.pString("CREDIT CARD",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();

            usb.pSpace(1);
            usb.pString(paramcardNumber,12);
            usb.pSpace(1);

            // An expiry string of five characters or fewer prints whole; a longer one keeps its
            // last four, so seven characters become characters 4 to 7.
            String temp = paramcardExpDate;
            
            // only the last four characters are printed
            if (paramcardExpDate.length() > 5) 
            {
                temp = paramcardExpDate.substring(paramcardExpDate.length() - 4, paramcardExpDate.length());
            }

            usb.pString(temp,12);
            usb.pSpace(1);
            usb.pCurrency((paramamountPaid * 1),12);
        }
        else if (paramcheckCashType == 3)
        {
            usb.pCrLf();
            usb.pString("CHECK",13);
            usb.pString("NUMBER",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();

            usb.pSpace(1);
            usb.pString(paramcardNumber,12);
            usb.pSpace(1);
            // For checks the second column prints paramcardExpDate as given, untrimmed.
            usb.pString(paramcardExpDate,12);
            usb.pSpace(1);
            usb.pCurrency((paramamountPaid * 1),12);
        }

        else if (paramcheckCashType == 8)
        {
            usb.pCrLf();
            usb.pString("STORE CREDIT USED:", 24);
            usb.pCurrency((paramamountPaid * 1), 12);
            usb.pCrLf();
            usb.pString("STORE CREDIT BALANCE:", 24);
            // The balance is the return credit given to printHeader, not a figure derived from
            // this payment.
            usb.pCurrency(returnCreditBal, 12);
            usb.pCrLf();

        }
        else
        {
            usb.pCrLf();
            usb.pString("OTHER",13);
            usb.pString("CHANGE",13);
            usb.pString("TOTAL PAID",13);
            usb.pCrLf();

            usb.pSpace(1);
            usb.pCurrency(amountGiven,12);
            usb.pSpace(1);
            usb.pCurrency(changeGiven,12);
            usb.pSpace(1);
            usb.pCurrency((paramamountPaid * 1),12);
        }

        return (true);
    }

    /**
     * Stores the totals, tender and messages for later calls, prints wrapped notes and the totals
     * block, and clears the reprint mark. Returns false when no printer is open.
     */
    public boolean printFooter(
        double paramExemptAmt,
        double paramTaxedAmt,
        String paramTotalItems,
        double paramSubTotal,
        double paramTotal,
        double paramTax,
        double paramGlobalDiscount,
        int paramPaymentType,
        double paramamountTendered,
        double paramamountBack,
        String paramExtra1,
        String paramExtra2,
        String paramNotes, 
        double paramCardPmt, 
        String paramCardName, 
        double paramCardType 
    )
    {
        if (usb == null) return false;
        netexempt = paramExemptAmt;
        nettaxed = paramTaxedAmt;
        numberitems = paramTotalItems;
        subtotal = paramSubTotal;
        total = paramTotal;
        vat = paramTax;
        globaldisc = paramGlobalDiscount;
        paymentType = paramPaymentType;
        amountGiven = paramamountTendered;
        changeGiven = paramamountBack;
        message1 = paramExtra1;
        message2 = paramExtra2;
        notes = paramNotes;

        // Notes of one character or fewer are skipped.
        if (notes != null && notes.length() > 1) 
        {
           
            int charCount = 0;
            int charMax = 0;
            int totalChars = 0;
            int totalCharCount = 0;
            int lc2 = 39;

            totalChars = notes.length();

            totalCharCount = 0;

            // print the notes centered, 39 characters per line
            while (totalCharCount < totalChars)
            {
                charMax = lc2;

                // A 39-character chunk is cut while text remains past it; otherwise the rest
                // prints as one line. Example: 100 characters print as 39, 39 and 22; exactly 39
                // characters print as one line.
                if ((charCount + lc2) < totalChars)
            {
                    usb.pCrLf();
                    usb.pCenterString(notes.substring(totalCharCount,totalCharCount+charMax),39);
                    totalCharCount += lc2;
                    charCount += lc2;
                }
                else
                {
                    usb.pCrLf();
                    usb.pCenterString(notes.substring(totalCharCount,totalChars),lc2);
                    totalCharCount = totalChars;
                    charCount = totalChars;
                }
            }
        }

        // Only the running sum changes here; totalSavings is not printed by this method.
        totalSavings += paramGlobalDiscount;

        subsMargin = 19;

        usb.pCrLf();
        // Totals sit at column 19 with a 10-column label and a 10-column amount, ending at column
        // 39.
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Subtotal: ",10);
        usb.pCurrency((subtotal * 1),10);

        // A discount of 0.01 or less, negatives included, prints no line.
        if(globaldisc > 0.01)
        {
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Discount: ",10);
            usb.pCurrency(globaldisc,10);
        }

        // paramCardType is printed as an amount under the paramCardName label when it is more than
        // 0.01 away from zero.
        if(paramCardType > 0.01 || paramCardType < -0.01) 
        {
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString(paramCardName,10);
            usb.pCurrency((paramCardType * 1),10);
        }

        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Tax     : ",10);
        usb.pCurrency(vat,10);
        usb.pCrLf();
        usb.pSpace(leftMargin + subsMargin);
        usb.pString("Total   : ",10);
        usb.pCurrency((total * 1),10);

        usb.pCrLf();
        usb.pCrLf();

        // Cleared so the reprint mark covers only one receipt.
        copyFlag = false;

        return (true);
    }


    /**
     * Finishes the customer copy with return terms, messages and feed lines, then asks for a gift
     * copy; on cancel it closes the printer, otherwise it reprints header and items without
     * prices, prints the gift terms and closes. printFooter must run first, because message1 and
     * message2 must be non-null here.
     */
    public void endPrint()
    {
        if (usb == null) return;
        System.out.println("*** endPrint()");

        //WRITE TERMS OF RETURN
        usb.pCrLf();
        usb.pCrLf();
        
        usb.pCenterString("Returns are for merchandise exchange",39);
        usb.pCrLf();
        
        usb.pCenterString("only and must be presented with the",39);
        usb.pCrLf();
        usb.pCenterString("original receipt and in the original",39);
        usb.pCrLf();
        usb.pCenterString("condition within 7 days.",39);
        usb.pCrLf();
        usb.pCenterString("No cash refunds.",39);
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping with us.",39);

        if (message1.length() > 0) 
        {
            usb.pCrLf();
            usb.pCenterString(message1,39);
        }

        if (message2.length() > 0) 
        {
            usb.pCrLf();
            usb.pCenterString(message2,39);
        }

        // end of formfeed
        int cnt = 11;
        for (int ctr = 0; ctr < cnt; ctr++)
        {
            usb.pCrLf();
        }

        // keep the items of the customer copy, printHeader starts a new list
        Vector vTemp = itemsVector;

        // The size is taken now, so the replay prints exactly the customer copy's items even
        // though each replayed printDetail adds a row to the new list.
        int itemsSize = vTemp.size();

        // The dialog blocks until answered. Only CANCEL_OPTION skips the gift copy; OK or any
        // other result goes on to print it.
        int selOption = JOptionPane.showConfirmDialog(null,"Do you want to print a gift receipt?","Gift Receipt Print", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (selOption == JOptionPane.CANCEL_OPTION) 
        {
            usb.pCrLf();
            // Closing and nulling the handle makes the next printHeader open a fresh device.
            usb.closeIt();
            usb = null;
            return;
        }
        
        // Set before the replay so printDetail leaves out markdowns and prices.
        giftInvoice = true;


        // Replays the header from the stored p fields; printHeader reuses the open device, starts
        // a new item list and resets totalSavings, and its result is not checked.
        printHeader( 
            pCompany,
            pCltLstNam,
            pCltNam,
            pAddress1,
            pAddress2,
            pCltCity,
            pCltState,
            pTaxnumber,
            pCltOther,
            pinvoiceType,
            pinvDate,
            pinvoiceNum,
            pinvoicesID,
            pstation,
            pstoreID,
            pstoreName,
            pstoreCode,
            pemployee,
            referenceDoc,
            pinvTime,
            pstoreLegalName,
            pstoreTaxNum,
            pstoreAdd1,
            pstoreAdd2,
            pstoreCity,
            pstoreState,
            pstorePostCode,
            pstoreOther,
            pstoreFax,
            pstorePhone1,
            pstorePhone2,
            pstoreEMail,
            psaleEmployee,
            psaleEmployeeNum,
            pemployeeNum,
            pCltAddress3,
            pCltNumber,
            pCltAccount,
            pCltPostCode,
            pCltCountry,
            pCltEMail,
            pCltPhone1,
            pCltPhone2,
            pCltLayaway,
            pCltCreditlim,
            pCltBalance,
            pCltRetnCredit,
            ppermitDate,
            ppermit,
            pstartNum,
            pendNum,
            pfiscalSeries,
            pfiscalNum,
            pinvoiceFlag,
            pcustomerIdNum
        );

         // PRINT ITEM RECORDS

        Vector row = null;

        // Each stored row is fed back in parameter order with 0 for every amount, so only the text
        // columns print.
        for (int ctr = 0; ctr < itemsSize; ctr++)
        {
            row = (Vector) vTemp.elementAt(ctr);

            int ctrItem = 0;

            printDetail(
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                0,
                0,
                0,
                0,
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),

                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),

                0,
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++),
                (String)row.elementAt(ctrItem++)
            );

        }

        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("Returns are for merchandise exchange",39);
        usb.pCrLf();
        
        usb.pCenterString("only and must be presented with the",39);
        usb.pCrLf();
        usb.pCenterString("original receipt within 14 days.",39);
        usb.pCrLf();
        usb.pCenterString("No cash refunds.",39);
        usb.pCrLf();
        usb.pCenterString("Thank you for shopping with us.",39);

        if (message1.length() > 0) 
        {
            usb.pCrLf();
            usb.pCenterString(message1,39);
        }

        if (message2.length() > 0) 
        {
            usb.pCrLf();
            usb.pCenterString(message2,39);
        }

        // end of formfeed
        cnt = 11;
        for (int ctr = 0; ctr < cnt ; ctr++)
        {
            usb.pCrLf();
        }

        // Reset before closing so the next sale prints prices again.
        giftInvoice = false;

        usb.pCrLf();
        usb.closeIt();
        usb = null;
        return;
    }

    /**
     * Returns a fixed 20 whatever the item count or detailLines.
     */
    public int getNumberOfLines()
    {
        return (20);
    }

    /**
     * Set by setCopy, read by printHeader and cleared by printFooter.
     */
    boolean copyFlag = false;

    public void setCopy()
    {
        copyFlag = true;
    }

    /**
     * Opens the cash drawer through the printer. When no device is open it opens one for this
     * call, marks that in flag and closes it afterwards, so a device held by a receipt in progress
     * stays open. If opening throws, the exception is printed and the drawer is not opened.
     */
    public void openDrawer()
    {
        int flag = 0;
        if(usb == null)
        {
            try
            {
                usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
            }
            catch(Exception e)
            {
                System.out.println("Exception x = " + e);
                return;
            }
            flag = 1;
        }
        usb.openDrawer();
        if(flag==1)
        {
            usb.closeIt();
            usb = null;
        }
    }

    /**
     * Prints a card slip with a label, the invoice date, store name, card text, expiry, amount,
     * agreement text and a signature line. The date is pinvDate from the latest printHeader. Opens
     * and closes a device only when none was open, and returns false only when opening fails.
     */
    public boolean printCCVoucher(
                                    double pAmount,
                                    String pCCName,
                                    String pCCExpires,
                                    String pstoreName,
                                    String pTextName
                                    )
    {
        int flag = 0;
        if(usb == null)
        {
            try
            {
                usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
            }
            catch(Exception e)
            {
                System.out.println("Exception x = " + e);
                return false;
            }
            flag = 1;
        }

        // format sheet
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        // Label 12 columns, 8 spaces, then the date in 13 columns.
        usb.pString(pTextName,12);
        usb.pSpace(8);
        usb.pShortDate(pinvDate,13);


        usb.pCrLf();
        usb.pCenterString(pstoreName,39);

        // card type, expires amount
        usb.pCrLf();
        // The caller passes the card number in pCCName; only its last four characters are printed.
        if (pCCName != null && pCCName.length() > 5) { pCCName = pCCName.substring(pCCName.length()-4,pCCName.length());}
        usb.pCenterString(pCCName,39);

        usb.pCrLf();
        usb.pString("Expires: ");
        usb.pString(pCCExpires,10);
        usb.pString("   Amount: ");
        usb.pCurrency(pAmount,12);

        // card info
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("I agree to pay above total amount",39);
        usb.pCrLf();
        usb.pCenterString("according to card issuer agreement.",39);
        usb.pCrLf();

        // end of formfeed
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("X___________________________________",39);
        usb.pCrLf();
        usb.pCenterString("Customer's Signature",39);
        usb.pCrLf();
        usb.pCenterString("Thank you",39);

        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        // Only a device opened by this call is closed, so a receipt in progress keeps its handle.
        if(flag==1)
        {
            usb.closeIt();
            usb = null;
        }

        return true;
    }
}
