/*
 * Prints a store-credit return receipt on a receipt printer through the usb connection object.
 * setPort stores the connection settings. printHeader opens a fresh connection and prints the
 * store and customer block. printDetail prints each returned item, printPayDetail and printFooter
 * print the tender and totals, and endPrint prints closing text and closes the connection. Every
 * print method returns false without printing when no connection is open, so printHeader must come
 * first and nothing prints after endPrint until the next header.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class LatitudeReturn extends AbstractPrintInvoice {
    /**
     * Connection settings passed unchanged to the connection constructor in printHeader; these
     * defaults apply when setPort is never called.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;
    
    
    /** Creates a new instance of LatitudeReturn */
    public LatitudeReturn() {
    }
    
    /** Sets the printer port settings. */
    public void setPort(boolean comm, int p, int s, String deviceName) {
        // New settings take effect only when the next printHeader opens a connection; a connection
        // that is already open keeps its old settings.
        CommFlag = comm;
        portNum = p;
        speed = s;
        this.deviceName = deviceName;
    }
    
    /**
     * Open printer connection: null before the first printHeader, after a failed open and after
     * endPrint, which is what each print method tests before writing anything.
     */
    EpsonUSB usb;
    
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    
    /**
     * Running savings for the current receipt. printHeader resets it, and each printDetail adds
     * its line markdown while printFooter adds the global discount.
     */
    double totalSavings = 0.00D;
    
    /**
     * Working calendar and result of the return-date calculation in printHeader; both are replaced
     * on every header.
     */
    GregorianCalendar saleDate;
    java.sql.Date returnDate;
    
    double extPriceNum;
    
    /**
     * Totals and messages copied from the latest printFooter call. printPayDetail reads
     * amountGiven and changeGiven, and endPrint reads message1 and message2, so these hold the
     * previous footer's values, or defaults, until printFooter runs.
     */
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
    
    
    /** Prints the store credit header. */
    public boolean printHeader(
        String mayor_info, String custString, String label5, String label6,
        String fechaAvailStr, String label7, String editText14, String vat1,
        String vat2,
        int invoiceType,Date fechaDate, String invoiceTitle, String invoicesID,String cashID, String outletString2,
        String outletNameStr, String saleTimeStr, String refundItems,
        String editText5, Time saleTime, String lookupCustInvoice, String lookupTaxEditText, String outletAddrStr,
        String vatLabel, String outletAddrStr2, String outletAddrStr3, String outletAddrStr4,
        String outletEmailStr, String outletUrl, String outletTelStr, String outletCredIdStr,
        String edittext1, String mayor_title,
        String rw_auth_id1, String rw_auth_id2, String rw_auth_name1, String rw_auth_rec_id,
        String rw_cust_name, String rw_cust_email, String rw_cust_phone,
        String salesmanName, String extraLine1, String extraLine2,
        double currency1, double currency2, double currency3, double currency4,
        java.sql.Date expDate, String expMsg1, String expMsg2,
        String cashier, String server,
        String footerMsg1, String footerMsg2,
		String footerMsg3
		) {
            
            // Resetting here makes the savings total cover only the items of the receipt this
            // header starts.
            totalSavings = 0.00D;
            this.invoicesID = invoicesID;
            this.invoiceType = invoiceType;
            try {
                // A connection left from an unfinished receipt is closed before opening a new one;
                // if opening fails, usb is set to null so later print calls return false instead
                // of writing.
                if (usb != null) usb.closeIt();
                usb = new EpsonUSB(CommFlag, portNum, speed, deviceName);
            } catch (Exception e) {
                System.out.println("Exception x = " + e);
                usb = null;
                return false;
            }
            
            // Return date: the sale date at midnight plus 14 days.
            saleDate = new GregorianCalendar();
            saleDate.setTime(fechaDate);
            // HOUR, AM_PM and HOUR_OF_DAY are all cleared because Calendar can rebuild the hour
            // from HOUR and AM_PM when only HOUR_OF_DAY is unset; with all three unset the time
            // resolves to midnight, so a sale at 15:30 yields midnight fourteen days later.
            saleDate.clear(Calendar.HOUR_OF_DAY);
            saleDate.clear(Calendar.HOUR);
            saleDate.clear(Calendar.AM_PM);
            saleDate.clear(Calendar.MINUTE);
            saleDate.clear(Calendar.SECOND);
            saleDate.clear(Calendar.MILLISECOND);
            saleDate.add(Calendar.DATE,14);
            // Converted through epoch milliseconds so the field holds the midnight instant
            // computed above.
            returnDate  = new java.sql.Date(saleDate.getTime().getTime());
            
            leftMargin=0;
            usb.pCrLf();
            
            usb.pCrLf();
            NumMargin=15;
            usb.pCrLf();
            usb.pSpace(leftMargin);
            // Centred lines use a 39-column width throughout, while left-aligned optional lines
            // use 40 columns, either whole or as a 15-column label plus a 25-column value.
            usb.pCenterString(outletNameStr,39);
            usb.pCrLf();    
            usb.pSpace(leftMargin);
            
            usb.pCenterString(outletAddrStr, 39);
            // The three address parts are joined with single spaces into one centred line.
            String citystatezipStr = new String ( outletAddrStr2 + " "+ outletAddrStr3+" "+outletAddrStr4);
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pCenterString(citystatezipStr, 39);
            
            usb.pCrLf();    
            usb.pCenterString(outletTelStr, 39);
            
            usb.pCrLf();    
            usb.pCenterString(edittext1, 39);
            
            usb.pCrLf();
            usb.pCrLf();
            
            usb.pCenterString(invoiceTitle, 39);
            usb.pCrLf();
            
            usb.pCrLf();
            // Date and time share a line: the short date in 13 columns, then the time with a
            // leading space in another 13.
            usb.pShortDate(fechaDate,13);
            usb.pString(" "+saleTimeStr, 13);
            usb.pCrLf();
            
            usb.pCrLf();
            
            usb.pCenterString("STORE CREDIT", 39);
            
            usb.pCrLf();
            usb.pCrLf();
            
            // Each optional line prints only when its text has more than one character, so an
            // empty or single-character string skips the line and a null string throws
            // NullPointerException.
            if (mayor_info.length() > 1) {
                usb.pCrLf();
                usb.pSpace(leftMargin);
                usb.pString(mayor_info, 40);
            }
            // label5 and label7 print only as captions; whether each pair prints is decided by
            // custString and by label7 respectively.
            if (custString.length() > 1) {
                usb.pCrLf();
                usb.pSpace(leftMargin);
                usb.pString(label5,15);
                usb.pString(custString, 25);
            }
            if (label6.length() > 1) {
                usb.pCrLf();
                usb.pSpace(leftMargin);
                usb.pString(label6, 40);
            }
            if (fechaAvailStr.length() > 1) {
                usb.pCrLf();
                usb.pSpace(leftMargin);
                usb.pString(fechaAvailStr, 40);
            }
            if (label7.length() > 1) {
                usb.pCrLf();
                usb.pSpace(leftMargin);
                usb.pString(label7,15);
                usb.pString(editText14, 25);
            }
            
            // copyFlag is set by setCopy before this header and cleared by printFooter, so the
            // reprint banner marks only the receipt printed after setCopy.
            if (copyFlag) {
                usb.pCrLf();
                usb.pCenterString("**** -> REPRINT <- ****", 39);
            }
            
            usb.pCrLf();
            
            detailCount = 0;
            return true;
            
            
        }
        
        
        /***********************************to print the details of the sale.*************************/
        public boolean printDetail(
            String quantityStr, String skuStr, String styleK1Str, String prodDescStr, String styleK2Str, String styleK3Str,
            String priceNum,
            String priceStr, double d_Price, double d_AmountWithReturn, double d_GlobalDiscVat, double extPriceNum,
            String catDesc, String fetchedFchVen, String catDesc1, String catDesc2, String catDesc3, String catDesc4,
            double manualPrice, String nameTypeDisc, String nameDisc, String prodId
        ){
            if (usb == null) return false;
            
            // Quantity must be a whole-number string: "2" parses, while "2.0" or an empty string
            // throws NumberFormatException before anything prints for the line.
            int qty = new Integer(quantityStr).intValue();
            double unit_price_orig = 0;
            double unit_disc_price = d_AmountWithReturn;
            double unit_price = d_Price;
            
            double sale_amount = qty * unit_price;
            double discAmtNet = 0;
            double extint = 0;
            // For a zero price discAmtNet stays 0. Otherwise price 20.00, discounted price 15.00
            // and quantity 2 give (20.00 - 15.00) * 2 = 10.00, which is later added to
            // totalSavings.
            if (unit_price != 0)
            {
                discAmtNet = ( unit_price - unit_disc_price )*qty;
                double pctDiscount =  discAmtNet / unit_price * -1;
            }
            double retVid = d_GlobalDiscVat;
            this.extPriceNum = extPriceNum;
            double discAmt = unit_price - unit_disc_price;
             
            // The first item line is quantity (3), description (12), style (8), "@" and unit price
            // (9), separated by single spaces.
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(quantityStr,3);
            usb.pSpace(1);
            usb.pString(prodDescStr,12);
            usb.pSpace(1);
            usb.pString(styleK3Str, 8);
            usb.pSpace(1);
            usb.pString("@",1);
            usb.pSpace(1);
            usb.pCurrency(unit_price * 1d,9);
             
            usb.pCrLf();
            // The second line starts at column 0 rather than leftMargin. It carries the item
            // number, priceNum, the markdown column and the extended price, which prints as passed
            // in rather than being recomputed from quantity and price.
            usb.pString("Item # ",7);
            usb.pSpace(1);
            usb.pString(skuStr, 6);
            usb.pSpace(1);
            usb.pString(priceNum,4);
            usb.pSpace(1);
             
            // The per-unit markdown prints as a negative amount only when the discounted price is
            // more than one cent below the price. A price of 20.00 reduced to 15.00 prints -5.00, and
            // an unchanged price gets the blanks.
            if (unit_disc_price < (unit_price - 0.01D))
            {
                usb.pCurrency((unit_price - unit_disc_price) * 1D * -1D, 9);
            }
            else{
                usb.pSpace(9);
            }
            
            this.extPriceNum = extPriceNum;
            usb.pString(" ",1);
            usb.pCurrency(this.extPriceNum * 1D,11);
            
            // Adds the full-quantity savings, unlike the printed markdown, which is per unit.
            totalSavings += discAmtNet;
            
            usb.pCrLf();
           // A blank line separates each item from the next.
           usb.pCrLf();
             
              
            return true;    
        }
        
        /***********************************to print the payment details of the sale.***************************/
        public boolean printPayDetail(
            double billTotalAmount, double billPaidAmount, int tnId, String logUser, int spid, int slid, String salesmanName,
            String cardType, String cardNumber
        ) {
            if (usb == null) return false;
             
            usb.pCrLf();
             
            // tnId picks the tender layout: 1 is cash, 2 is credit card and 3 is check; any other
            // value prints only the blank line above.
            if (tnId == 1)
            {
                usb.pCrLf();
                usb.pString("CASH",13);
                usb.pString("CHANGE",13);
                usb.pString("TOTAL PAID",13);
                usb.pCrLf();
                usb.pSpace(1);
                // Cash given and change are the values stored by the most recent printFooter, so
                // printFooter has to run before this method for them to match the current sale.
                usb.pCurrency(this.amountGiven,12);
                usb.pSpace(1);
                usb.pCurrency(this.changeGiven, 12);
                usb.pSpace(1);
                usb.pCurrency(billTotalAmount, 12);
                
            }
            else if (tnId == 2)
            {
                usb.pCrLf();
                usb.pString("CREDIT CARD",13);
                usb.pString("NUMBER",13);
                
                usb.pString("TOTAL PAID",13);
                
                usb.pCrLf();
                usb.pSpace(1);
                usb.pString(cardType,12);
                usb.pSpace(1);
                // Only the last four digits of the card number are printed.
                if (cardNumber.length() > 5)
                {
                    cardNumber = cardNumber.substring(cardNumber.length()-4,cardNumber.length());
                }
                 
                usb.pString(cardNumber,12);
                usb.pSpace(1);
                
                usb.pCurrency(billTotalAmount, 12);
                 
            }
            else if (tnId == 3)
            {
                usb.pCrLf();
                usb.pString("CHECK",13);
                usb.pString("NUMBER",13);
                
                usb.pString("TOTAL PAID",13);
                
                usb.pCrLf();
                usb.pSpace(1);
                // The check layout prints the same cardType and cardNumber arguments as the card
                // layout, here without shortening the number.
                usb.pString(cardType,12);
                usb.pSpace(1);
                usb.pString(cardNumber,12);
                usb.pSpace(1);
                usb.pCurrency(billTotalAmount, 12);
                
            }
             
        return true;
         
        }
         
        
        
        /***********************************to print total amount of the sale.****************************************/
        public boolean printFooter(
                
            double netexempt, double nettaxed, String numberitems, double subtotal,
            double total, double vat, double globaldisc,
            int paymentType, double amountGiven, double changeGiven,
            String message1, String message2,
            String notes, double b1, String noFiscal, double fiscal
            
        ) {
            if (usb == null) return false;
            
            // These fields let printPayDetail read amountGiven and changeGiven and let endPrint
            // read message1 and message2 after this call returns.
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
            
            totalSavings += globaldisc;
            
            // Totals are indented 19 columns so that the 10-column label plus the 10-column amount
            // ends at column 39.
            subsMargin=19;
            
            
            usb.pCrLf();
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Subtotal: ",10);
            usb.pCurrency(subtotal,10);
             
            // The discount line appears only for a global discount above one cent; zero or
            // negative values print nothing.
            if ( globaldisc > 0.01D ) {
                usb.pCrLf();
                usb.pCrLf();
                usb.pSpace(leftMargin + subsMargin);
                usb.pString("Discount: ",10);
                usb.pCurrency(globaldisc,10);
            }
            usb.pCrLf();
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);    
            
            usb.pString("Tax     : ",10);
            usb.pCurrency(vat,10);
             
            usb.pCrLf();
            usb.pCrLf();
            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Total   : ",10);
            usb.pCurrency(total,10);
             
             
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("Thank you for shopping",39);
            usb.pCrLf();
            usb.pCenterString("with us.",39);
            usb.pCrLf();
             
             
            // Payment type 8 adds the store-credit policy text and two signature lines after the
            // thank-you message.
            if (this.paymentType == 8)
            {
                usb.pCrLf();
                usb.pCenterString("** Store Credit Policy **",39);
                usb.pCrLf();
                usb.pString("Store Credits may be",39);
                usb.pCrLf();
                usb.pString("redeemed for merchandise only.",39);
                usb.pCrLf();
                usb.pCrLf();
                usb.pString("No replacement Store Credits will be",39);
                usb.pCrLf();
                usb.pString("re-issued if lost, stolen or void.",39);
                usb.pCrLf();
                usb.pCrLf();
                usb.pString("The customer must be present and must",39);
                usb.pCrLf();
                usb.pString("present the valid original Store Credit",39);
                usb.pCrLf();
                usb.pString("slip in order to have it redeemed.",39);
                usb.pCrLf();
                usb.pCrLf();
                usb.pCenterString("CUSTOMER COPY",39);
                usb.pCrLf();
                usb.pCrLf();
                 
                usb.pCenterString("_______________________",39);
                usb.pCrLf();
                usb.pCenterString("Customer's Signature and Date",39);
                usb.pCrLf();
                usb.pCrLf();
                 
                usb.pCenterString("_______________________",39);
                usb.pCrLf();
                usb.pCenterString("Manager's Signature",39);
                
            }
            
            
            // The drawer is kicked once per receipt, at the end of the footer and before its final
            // line feed.
            openDrawer();
            
            usb.pCrLf();
            
            // Clearing copyFlag ends the reprint marking, so the next header prints normally
            // unless setCopy is called again.
            copyFlag = false;
            
            
            return true;
            
        }
        
        /**
         * Prints the closing thank-you and exchange text, the footer messages and then line feeds,
         * and closes the connection; setting usb to null makes later print calls return false
         * until printHeader opens a new one.
         */
        public void endPrint() {
            if (usb == null) return;
            usb.pCrLf();
            usb.pCenterString("Thank you for shopping", 39);
            usb.pCrLf();
            usb.pCenterString("with us.", 39);
            usb.pCrLf();
            usb.pCenterString("Keep this receipt for any exchanges", 39);
            
            usb.pCrLf();
            usb.pCrLf();
            usb.pCenterString("Seabreeze Store", 39);
            usb.pCrLf();
            usb.pCenterString("The Coolest Clothing in the Caribbean", 39);
            usb.pCrLf();
            // message1 and message2 come from printFooter. Each prints only if non-empty, and a
            // null value, as when printFooter has not yet been called, throws
            // NullPointerException.
            if (message1.length() > 0) {
                usb.pCrLf();
                usb.pCenterString(message1, 39);
            }
            if (message2.length() > 0) {
                usb.pCrLf();
                usb.pCenterString(message2, 39);
            }
            
            // Eleven blank lines plus the one after the loop give twelve line feeds after the last
            // text, before the connection closes.
            int blankLines = 11;
            for (int i=0;i<blankLines;i++) {
                usb.pCrLf();
            }
            
            usb.pCrLf();
            
            usb.closeIt();
            usb =null;
        }
        
        /**
         * Returns a fixed count of 20 regardless of what has been printed.
         */
        public int getNumberOfLines() {
            return 20;
        }
        
        /**
         * Reprint marker: set by setCopy, read by printHeader, cleared by printFooter.
         */
        boolean copyFlag = false;
        
        public void setCopy() {
            copyFlag = true;
        }
        
        /** Sends the ESC p command that kicks the cash drawer open. */
        public void openDrawer(){
            
            byte[] cmd = new byte[5];
            cmd[0]= (byte)0x1b;
            cmd[1]= (byte)0x70;
            cmd[2]= (byte)0x00;
            cmd[3]= (byte)0x64;
            cmd[4]= (byte)0x64;
            // Any exception from the write is swallowed so that the footer still completes; usb
            // must already be open, as it is when printFooter calls this.
            try {
                usb.write(cmd);
            } catch (Exception e){ };
        }
        
        
    }
