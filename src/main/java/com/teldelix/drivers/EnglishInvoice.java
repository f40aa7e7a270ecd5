/*
 * Prints a customer receipt on a 39-column Epson line printer in fixed-width fields. Call setPort
 * first, then printHeader to open the printer. Then call printDetail for each line item, followed
 * by printFooter and printPayDetail, and finally endPrint, which closes the printer. printFooter
 * stores the totals and the cash given and change in fields. printPayDetail later reads the cash
 * and change from those fields, so printFooter must run before it for the cash amounts to belong
 * to this sale. copyFlag marks one receipt as a reprint and is cleared by printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class EnglishInvoice extends AbstractPrintInvoice
{

    /**
     * Port settings are only read when printHeader builds a new EpsonLpt, so changing them
     * mid-receipt affects only the next receipt.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Printer handle, open from printHeader until endPrint sets it back to null; every print
     * method other than printHeader needs it to be open.
     */
    EpsonLpt Lpt;

    /**
     * The device name is ignored; only the serial flag, port number and speed are kept.
     */
    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDeviceName)
    {
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
    }    

    int leftMargin = 0;
    int NumMargin = 15;

    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    
    /**
     * Totals and messages copied from the printFooter arguments; printPayDetail reads amountGiven
     * and changeGiven from here.
     */
    double extPriceNum;
    double netexempt;
    double nettaxed;
    String numberitems;
    double subtotal;
    double total;
    double vat;
    double globaldisc;
    int paymentType;
    double amountGiven;
    double changeGiven;
    String message1;
    String message2;
    String notes;

    public EnglishInvoice()
    {
    }

    public boolean printHeader(
        String s, String s1, String s2, 
        String s3, String s4, String s5,
        String s6, String s7, String s8, 
        int i, Date date, String s9, 
        String s10, String s11, String s12, 
        String companyName, String terminalId, String s15, 
        String s16, Time time, String s17, //time
        String s18, String branchName, String s20, 
        String addressLine1, String addressLine2, String addressLine3,
        String s24, String s25,
        String phone, 
        String s27, String s28,
        String cashierCode, String s30, String s31, 
        String s32, String s33, String s34, 
        String s35, String s36, String s37, 
        String s38, String s39,
        double d, double d1, double d2, 
        double d3, Date date1,
        String s40, String s41, String s42, 
        String s43, String s44)
    {

        // Any printer still open from an unfinished receipt is closed before a fresh one is
        // opened, so two handles never hold the port.
        invoicesID = s10;
        invoiceType = i;
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        leftMargin = 0;

        Lpt.pCrLf();
        Lpt.pCrLf();

        NumMargin = 15;

        //Heading (Storename, address)
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(companyName, 39);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(branchName, 39);
        
        String s7_2 = new String(addressLine1 + " " + addressLine2 + addressLine3);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(s7_2, 39);

        Lpt.pCrLf();
        Lpt.pCenterString(phone, 39);

        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString(s9, 39);

        //Date Sales
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Date, terminal and cashier take three 13-column fields, filling the 39-column width.
        Lpt.pShortDate(date, 13);
        Lpt.pString(" " + terminalId, 13);
        Lpt.pString(" " + cashierCode, 13);

        //Print Copy
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString("Customer Receipt Copy", 39);
        // copyFlag is set by setCopy and cleared by printFooter, so the reprint banner appears on
        // only one receipt.
        if (copyFlag)
        {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> REPRINT <- ****", 39);
        }

        Lpt.pCrLf();

        // Resets the per-receipt detail counter.
        detailCount = 0;
        return true;
    }

    public boolean printDetail(String s, String s1, String s2, 
        String s3, String s4, String s5, 
        String s6, String s7, double d, 
        double d1, double d2, double d3, 
        String s8, String s9, String s10, 
        String s11, String s12, String s13,
        double d4, String s14, String s15, String s16)
    {

        // The quantity arrives as text in s and must parse as an integer, otherwise a
        // NumberFormatException is thrown before anything prints.
        int i = new Integer(s).intValue();

        double ext = 0;
        double price = 0;
        double qty = 0;
        double cost = 0;
        double disc = 0;
        double tax = 0;
        double discountedPrice = 0;

        discountedPrice = d1;
        price = d;
        qty = i;
        // The extended amount is quantity times the undiscounted unit price, e.g. "3" and 2.50
        // give 7.50.
        ext = qty * price;
        // Guarding against a zero price avoids dividing by zero. The discount is a fraction of the
        // unit price, e.g. price 10 and discounted price 8 give (10-8)/10 = 0.2.
        if (price != 0)
            disc = ((price - discountedPrice) / price);

        tax = d2;
        extPriceNum = d3;

        //Details
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(s8, 24);
        
        Lpt.pSpace(1);
        Lpt.pString("QTY", 4);
        
        //Item
        Lpt.pCrLf();
        // The item row's widths are 10+1+8+1+4+1+4+1+9, which total 39 columns.
        Lpt.pString(s3, 10);
        Lpt.pSpace(1);
        Lpt.pString(s5, 8);
        Lpt.pSpace(1);
        Lpt.pString(s6, 4);
        Lpt.pSpace(1);
        Lpt.pString(s, 4);
        Lpt.pSpace(1);
        Lpt.pCurrency(ext, 9);
        
        //Discount
        if (disc > 0)
        {
            Lpt.pCrLf();
            // The 29 spaces plus 4+1+5 columns put the percentage in the rightmost columns.
            Lpt.pSpace(29);
            Lpt.pString("DISC", 4);
            Lpt.pSpace(1);
            Lpt.pPercent(disc, 5);
        }
        
        Lpt.pCrLf();
        Lpt.pCrLf();
        return true;
    }
    
    /**
     * Of the payment arguments, only paymentType2, totalPaid, brandCode and expiry are read. Codes
     * 1, 2 and 3 select cash, card or check, and any other code prints just one blank line.
     */
    public boolean printPayDetail(
            double totalPaid, double change, int paymentType2, 
            String s2, int s3, int s31, 
            String paymentType, String brandCode, String expiry) 
    {
        Lpt.pCrLf();
        
        if (paymentType2 == 1) //Cash
        {   
            Lpt.pCrLf();
            Lpt.pString("CASH", 13);
            Lpt.pString("CHANGE", 13);
            Lpt.pString("TOTAL PAID", 13);

            Lpt.pCrLf();
            Lpt.pSpace(1);
            // Cash given and change come from the fields stored by printFooter, not from the
            // totalPaid and change arguments.
            Lpt.pCurrency(amountGiven, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(changeGiven, 12);
            Lpt.pSpace(1);
            Lpt.pCurrency(totalPaid, 12);
        }

        if (paymentType2 == 2) //Credit Card
        {
            Lpt.pCrLf();
            Lpt.pString("CREDIT CARD", 13);
            Lpt.pString("NUMBER", 13);
            Lpt.pString("TOTAL PAID", 13);
            
            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pString(brandCode, 12);
            Lpt.pSpace(1);
            // Only strings longer than 5 characters are cut to their last four, e.g. "12345678"
            // prints "5678". A string of 5 or fewer characters prints whole.
            if (expiry.length() > 5)
                expiry = expiry.substring(expiry.length() - 4, expiry.length());
            Lpt.pString(expiry, 12); //last 4 digits
            Lpt.pSpace(1);
            Lpt.pCurrency(totalPaid, 12);
        }

        if (paymentType2 == 3) //Check
        {
            Lpt.pCrLf();
            Lpt.pString("CHECK", 13);
            Lpt.pString("NUMBER", 13);
            Lpt.pString("TOTAL PAID", 13);
            
            Lpt.pCrLf();
            Lpt.pSpace(1);
            Lpt.pString(brandCode, 12);
            Lpt.pSpace(1);
            Lpt.pString(expiry, 12); //CHECK NUMBER
            Lpt.pSpace(1);
            Lpt.pCurrency(totalPaid, 12);
        }
        return true;
    }
    

    public boolean printFooter(double ns, double nt, 
                                String ni, double sb, double tk, double v, 
                                double gd, int pt, double ag, double cg, 
                                String m1, String m2, String nts, 
                                double cv, String cn, double tc)
    {
        netexempt = ns;
        nettaxed = nt;
        numberitems = ni;
        subtotal = sb;
        total = tk;
        vat = v;
        globaldisc = gd;
        paymentType = pt;
        amountGiven = ag;
        changeGiven = cg;
        message1 = m1;
        message2 = m2;
        notes = nts;

        // Footer labels start at column 19, and 19+10+10 fills the 39-column line.
        subsMargin = 19;

        //2 blank lines
        Lpt.pCrLf();
        Lpt.pCrLf();

        //Sub Totals
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Subtotal: ", 10);
        Lpt.pCurrency(subtotal, 10);
        Lpt.pCrLf();

        //Sub Totals
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Tax     : ", 10);
        Lpt.pCurrency(vat, 10);
        Lpt.pCrLf();

        //Sub Totals
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Total   : ", 10);
        Lpt.pCurrency(total, 10);
        Lpt.pCrLf();
        
        // The two optional messages are centred only when they are non-empty.
        if (message1.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pCenterString(message1, 39);
        }
        
        if (message2.length() > 0)
        {
            Lpt.pCrLf();
            Lpt.pCenterString(message2, 39);
        }
        
        Lpt.pCrLf();

        copyFlag = false;

        return true;
    }

    /**
     * Prints the closing lines, then 12 line feeds. It closes the printer and clears the handle,
     * so printHeader must run again before the next receipt.
     */
    public void endPrint()
    {
        Lpt.pCrLf();
        Lpt.pCenterString("Thank you for shopping at Bluefield", 39);
        Lpt.pCrLf();
        Lpt.pCenterString("Keep this receipt for any exchange", 39);

        //Footer blank line
        for (int i = 0; i < 11; i++)
            Lpt.pCrLf();

        Lpt.pCrLf();
        Lpt.closeIt();
        Lpt = null;
    }

    public int getNumberOfLines()
    {
        // A fixed value that does not depend on detailLines or detailCount.
        return 20;
    }

    boolean copyFlag = false;

    public void setCopy()
    {
        copyFlag = true;
    }
}
