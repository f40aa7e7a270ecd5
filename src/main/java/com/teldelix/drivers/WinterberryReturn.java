/*
 * Prints a return receipt to a receipt printer through the `usb` connection, one call per section.
 * printHeader opens a fresh connection, resets the running savings total and prints the store
 * details, the date, the RETURN RECEIPT title and any optional address and terms lines.
 * printDetail then prints three lines for each returned item and adds that item's
 * price-to-net-cost difference to totalSavings. printFooter stores the totals and messages in
 * fields, prints subtotal, optional discount, tax and total, and pulses the cash drawer; endPrint
 * prints the closing text and stored messages and then closes the connection. Every section method
 * returns false or does nothing while `usb` is null, so the whole sequence depends on printHeader
 * succeeding first, and printPayDetail prints cash amounts that printFooter stores.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class WinterberryReturn extends AbstractPrintInvoice
{
	/**
	 * Connection settings copied by setPort and handed unchanged to the connection constructor in
	 * printHeader and printCCVoucher, so setPort must run before those calls to take effect.
	 */
	boolean CommFlag = false; 
	int portNum      = 1; 
	int speed        = 9600; 
    String deviceName = null;
	/**
	 * Open printer connection. It is null before printHeader, after a failed open and after
	 * endPrint, and each section method checks it before writing.
	 */
	EpsonUSB usb;

    public void setPort(boolean CommFlag, int portNum, int speed, String deviceName) 
    {
            this.CommFlag 	= CommFlag;
            this.portNum  	= portNum;
            this.speed    	= speed;
            this.deviceName = deviceName;
    }


	/**
	 * Spaces printed before most left-aligned lines; printHeader resets it to 0 for each receipt.
	 */
	int leftMargin = 0;
	int NumMargin  = 15;

	String invoicesID;

	int invoiceType   = 0;
	int detailLines   = 24;
	int detailCount   = 0;
	int subsMargin    = 15;

        /**
         * Running sum of item discounts for the current receipt. printHeader zeroes it,
         * printDetail adds to it for each item and printFooter adds the global discount.
         */
        double totalSavings=0d;
	/**
	 * The sale date moved to midnight and 14 days later by printHeader; returnDate holds the same
	 * instant as a java.sql.Date.
	 */
	GregorianCalendar saleDate;
	Date returnDate;
	Date pinvDate;
	double extPriceNum;

	/**
	 * Footer values stored by printFooter; amountGiven and changeGiven are read later by
	 * printPayDetail for cash payments, and message1 and message2 by endPrint.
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

        /* Header Commons */
	public boolean printHeader(String addr1   , String buyers_po_num    , String buyerslabel, String addr2        , String addr3      , String ordersterms,
                           String invoicesterms,String billtoaddr1      , String vendorsID  , int invoice_type    , Date pinv_date    , String sellname   ,
                           String invoices_ID   , String   shiptoaddr1    , String ordersID    , String store_name , String store_address2, String store_address3, 
                           String store_address4, Time time             , String terminal_id, String store_address5, String store_address1, String country,
                           String store_city , String store_state  , String zip_code     , String store_email, String next_message1, String store_phone,
                           String next_message2, String store_fax , String vsellername, String BillTocity   , String Billtostate, String shipto_no, 
                           String shiptoname  , String shiptophone  , String shiptoadd2, String ship_to_toaddr1       , String fob        , String shiption   , 
                           String termscode   , double cashdiscpc  , double discdays1   , double discdays2   , double discamnt    , Date to_print_date , 
                           String shiptocity  , String shiptostate , String shiptozip    , String travel_id, String rep_id      , String shipto_email, 
                           String vendors_email
                    )
	{
		// Kept so that printCCVoucher can print the sale date after the header has been printed.
		pinvDate = pinv_date;
                // Savings restart at zero for each receipt so that amounts from an earlier receipt
                // do not carry over.
                totalSavings=0d;

                invoicesID   = invoices_ID;
		invoiceType	 = invoice_type;

                try {
                    // Any connection left open by an earlier receipt is closed first. If the
                    // constructor then throws, `usb` stays null and the method returns false, so
                    // the later section calls print nothing.
                    if (usb != null) { usb.closeIt(); usb = null; }
                    usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
                }
                catch(Exception x){
                    System.out.println("Exception x = " + x);
                    return false;
                }

                /* Return deadline: sale date plus 14 days */
                saleDate = new GregorianCalendar();
                saleDate.setTime(pinv_date);
                // Clearing the time fields makes the calendar resolve to midnight of the sale day
                // before the 14 days are added; a sale at 15:30 on day 3 of a month gives 00:00 on
                // day 17.
                saleDate.clear(Calendar.HOUR_OF_DAY);
                saleDate.clear(Calendar.HOUR);
                saleDate.clear(Calendar.AM_PM);
                saleDate.clear(Calendar.MINUTE);
                saleDate.clear(Calendar.SECOND);
                saleDate.clear(Calendar.MILLISECOND);
                saleDate.add(Calendar.DATE, 14); 

                returnDate = new Date(saleDate.getTime().getTime());

                leftMargin = 0;

                usb.pCrLf();
                usb.pCrLf();

                NumMargin = 15;

                usb.pCrLf()    ;
                usb.pSpace(leftMargin)    ;
                usb.pCenterString(store_name, 39)   ;

                usb.pCrLf()    ;
                usb.pSpace(leftMargin)    ;
                usb.pCenterString(store_address1, 39);

                // City, state and zip are joined with single spaces into one centred line.
                String _str = new String(store_city + " " + store_state + " " + zip_code);

                usb.pCrLf()    ;
                usb.pSpace(leftMargin)    ;
                usb.pCenterString(_str, 39);

                usb.pCrLf()    ;
                usb.pCenterString(store_phone, 39);

                usb.pCrLf();
                usb.pCenterString(store_fax, 39);

                usb.pCrLf();
                usb.pCrLf();		
                usb.pCenterString(sellname, 39);	

                
                usb.pCrLf(); 
                usb.pCrLf(); 
                usb.pShortDate(pinv_date ,13);

                usb.pCrLf();
                usb.pCrLf();
            	usb.pCenterString("RETURN RECEIPT", 39);
            	
                usb.pCrLf(); 
                usb.pCrLf(); 
                // Optional lines print only when the text is longer than one character, so empty
                // and one-character values are skipped; a null value would throw on length(), so
                // these arguments must be non-null.
                if(addr1.length() > 1)
                {
                    usb.pCrLf();
                    usb.pSpace(leftMargin);
                    usb.pString(addr1, 40); 
                }


                if(buyers_po_num.length() > 1)
                {
                    usb.pCrLf()    ;
                    usb.pSpace(leftMargin)    ;
                    // The label and its value share one line, in fields 15 and 25 characters wide.
                    usb.pString(buyerslabel,    15)   ;
                    usb.pString(buyers_po_num,25)   ;
                }

                if(addr2.length() > 1)
                {
                    usb.pCrLf();
                    usb.pSpace(leftMargin);
                    usb.pString(addr2, 40);
                }

                if(addr3.length() > 1)
                {
                    usb.pCrLf()    ;
                    usb.pSpace(leftMargin)    ;
                    usb.pString(addr3    , 40);
                }
                
                if(ordersterms.length() > 1)
                {
                    usb.pCrLf()    ;
                    usb.pSpace(leftMargin)    ;
                    usb.pString(ordersterms       , 15)   ;
                    usb.pString(invoicesterms, 25)   ;
                }

                // The flag is set by setCopy and cleared at the end of printFooter, so only the
                // receipt being reprinted carries this banner.
                if (copyFlag)
                {
                    usb.pCrLf();
                    usb.pCenterString("**** -> REPRINT <- ****", 39);
                }

                usb.pCrLf();

                detailCount = 0;

                return true;
	}
    
        /* Data Lines Commons */

	public boolean printDetail(String shipped          , String product_id  , String upcCode            , String description , String quantordered     , String vendorsID,
                           String classcode        , String backordered   , double unitprice           , double NetCost     , double listprice        , double extPrice           ,
                           String warrantystartdate, String warrantyterms, String warrantystate        , String orderstatus , String paymenttermsdays , String clearing_house_code, 
                           double nonReturnPercent , String lowardcode   , String shortDescription     , String productcode
                           )
	{
	    // Prints nothing when no connection is open, for example after printHeader has failed.
	    if (usb == null) return false;
	    // shipped must be a decimal integer string; any other text makes the Integer constructor
	    // throw NumberFormatException.
	    int _quantship = new Integer(shipped).intValue();

	    double _discamnt = 0d;
            double _amnt = unitprice * _quantship;
            double _discpc = 0d;
            double _netcost = NetCost;

            // The discount is taken only for a non-zero price. A unit price of 20, a net cost of
            // 15 and a quantity of 2 give (20 - 15) * 2 = 10, which is added to totalSavings
            // below.
            if (unitprice != 0)
            {
                _discamnt = (unitprice - NetCost) * _quantship;
                _discpc   = (_discamnt/unitprice) * -1;
            }

            double netIncluded = listprice;

            this.extPriceNum = extPrice;

            double _netCostNum = unitprice - NetCost;

            // Each item takes three lines: the description, then quantity, vendor, class and unit
            // price, then the item number.
            usb.pCrLf();
            usb.pCrLf();

            usb.pSpace(leftMargin);
            usb.pSpace(2);
            usb.pString(description, 39);

            usb.pCrLf();

            usb.pSpace(leftMargin);
            usb.pString(shipped,3);
            usb.pSpace(1);
            usb.pString(vendorsID,14);
            usb.pSpace(1);
            usb.pString(classcode,7);
            usb.pSpace(1);
            usb.pString("@",1);
            usb.pSpace(1);
            usb.pCurrency(unitprice,8);

            usb.pCrLf();
            usb.pSpace(leftMargin);

            usb.pSpace(2);
            usb.pString("Item # ",7);
            usb.pSpace(1);
            usb.pString(product_id,6);
            usb.pSpace(1);

            totalSavings = totalSavings + (_discamnt);

            usb.pCrLf();

            return true;
	}



        /* Payment info */
	public boolean printPayDetail (double ordersamountpaid , double buyersestmateamnt, int paytype, String ordersID , int paytermsdays   ,
                                   int taxexempt           , String store_name       , String checkno , String ponum
                                  )
        {
            if (usb == null) return false;
            usb.pCrLf();

            // Each payment type prints a row of three 13-wide headings over a row of values; a
            // paytype other than 1, 2 or 3 prints only the blank line above.
            if (paytype == 1) /* Cash */
            {
                usb.pCrLf();
                usb.pString("CASH"          ,13);
                usb.pString("CHANGE"        ,13);
                usb.pString("TOTAL PAID"    ,13);

                usb.pCrLf();

                usb.pSpace(1);

                // The cash and change values come from fields set by printFooter, so printFooter
                // must run first for this receipt, or the previous receipt's values, or zeros, are
                // printed.
                usb.pCurrency(amountGiven  ,12);
                usb.pSpace(1);
                usb.pCurrency(changeGiven  ,12);
                usb.pSpace(1);
                usb.pCurrency(ordersamountpaid  ,12);
            }

            if (paytype == 2) /* Credit Card */
            {
                usb.pCrLf();
                usb.pString("CREDIT CARD"  ,13);
                usb.pString("NUMBER"       ,13);
                usb.pString("TOTAL PAID"   ,13);

                usb.pCrLf();

                usb.pSpace(1);

                usb.pString(checkno   ,12);
                usb.pSpace(1);

                // A card number longer than five characters is cut to its last four, so a
                // 16-character number prints only its characters 13 to 16.
                if (ponum.length() > 5)
                {
                     ponum = ponum.substring(ponum.length() - 4,ponum.length());
                }
                usb.pString(ponum     ,12);
                usb.pSpace(1);
                usb.pCurrency(ordersamountpaid,12);
            }

            if (paytype == 3) /* Check */
            {
                usb.pCrLf();
                usb.pString("CHECK"  ,13);
                usb.pString("NUMBER" ,13);
                usb.pString("TOTAL PAID" ,13);

                usb.pCrLf();

                usb.pSpace(1);
                usb.pString(checkno   ,12);
                usb.pSpace(1);
                usb.pString(ponum       ,12);
                usb.pSpace(1);
                usb.pCurrency(ordersamountpaid,12);

            }

            return true;
        }
   
        public boolean printFooter (double database_costexempt, double database_costtaxable, String number_of_items, 
                                    double sales_price        , double orders_amount_due   , double taxcode        ,
                                    double globaldiscountpc   , int paytype                , double cash_given     , 
                                    double change_given       , String endmsg1             , String endmsg2        , String notes,
                                    double cashdiscamnt       , String terms_code          , double amountTendered 
                                    )
       {
            if (usb == null) return false;
            // endPrint reads message1 and message2 without a null check, so this call must come
            // before endPrint.
            netexempt       = database_costexempt;
            nettaxed        = database_costtaxable;
            numberitems     = number_of_items;
            subtotal        = sales_price;
            total           = orders_amount_due;
            vat             = taxcode;
            globaldisc      = globaldiscountpc;
            paymentType     = paytype;
            amountGiven     = cash_given; 
            changeGiven     = change_given; 
            message1        = endmsg1;
            message2        = endmsg2;
            this.notes      = notes;

            // The global discount amount is added to the savings: item savings of 10 plus a global
            // discount of 5 give 15.
            totalSavings += globaldiscountpc; 

            // Totals are indented 19 spaces past the left margin.
            subsMargin      = 19;

            usb.pCrLf();
            usb.pCrLf();

            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Subtotal: ",10);
            usb.pCurrency(sales_price  ,10);

            // The discount line appears only for amounts above 0.01, so a zero or rounding-level
            // discount is left off.
            if (globaldisc > 0.01)
            {
                usb.pCrLf();
                usb.pCrLf();

                usb.pSpace(leftMargin + subsMargin);
                usb.pString("Discount: ",10);
                usb.pCurrency(globaldiscountpc,10);
            }

            usb.pCrLf();
            usb.pCrLf();

            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Tax     : ",10);
            usb.pCurrency(taxcode   ,10);

            usb.pCrLf();
            usb.pCrLf();

            usb.pSpace(leftMargin + subsMargin);
            usb.pString("Total   : ",10);
            usb.pCurrency(orders_amount_due   ,10);

            usb.pCrLf();

            // The drawer is pulsed after the total line, while the connection is still open.
            openDrawer();
            usb.pCrLf();

            // Clearing the reprint flag here makes setCopy apply to one receipt only.
            copyFlag = false;
 
            return true;
        }


    public void endPrint()
    {
        // Does nothing when no connection is open.
        if (usb == null) return;
        usb.pCrLf();

        usb.pCrLf();

        usb.pString("We are happy to have been able to help",39);
        usb.pCrLf();
        
        usb.pCenterString("you with a return today. Please keep",39);
        usb.pCrLf();

        usb.pString("Maplecrest Shop in mind next time you",39);
        usb.pCrLf();

        usb.pCenterString("are searching for",39);
        usb.pCrLf();

        usb.pCenterString("Unique Furnishings & Folly",39);
        usb.pCrLf();

        // Each extra message prints on its own centred line, and only when it is non-empty.
        if (message1.length() > 0)
        {
            usb.pCrLf();
            usb.pCenterString(message1, 39);
        }

        if (message2.length() > 0)
        {
            usb.pCrLf();
            usb.pCenterString(message2, 39);
        }

        // Twelve line feeds in all follow the messages. The connection is then closed and `usb`
        // set to null, so the next receipt must start with printHeader.
        for (int i=0;i<11;i++)
        {
            usb.pCrLf();
        }
        usb.pCrLf();
        usb.closeIt();
        usb 		= null;
    }

    public int getNumberOfLines() 
    {
        // Returns a fixed 20 whatever has been printed.
        return 20;	 
    }

    boolean copyFlag = false;
    public void setCopy() 
    {
            copyFlag = true;
    }


    public void openDrawer()
    {
        /* ESC p 0 - pulse the cash drawer kick-out connector */
        byte[] seq = new byte[5];

        seq[0] = 27;
        seq[1] = 112;
        seq[2] = 0;
        seq[3] = 100;
        seq[4] = 100;

        
        // A failed write is ignored, so printFooter continues and returns true even when the pulse
        // is not sent.
        try {
            usb.write(seq);
        }
        catch(Exception x)
        {
        }
    }

    public boolean printCCVoucher(double amount, String holders_name, String expires, String card_type, String card_number) 
    {
        // Records whether this method opened the connection itself, so that it closes only a
        // connection it opened and leaves one opened by printHeader available for the rest of the
        // receipt.
        boolean internalUSB = false;

        if (usb == null)
        {
            try
            {
                usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
            }
            catch(Exception x)
            {
                return false;
            }

            internalUSB = true;
        }

        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        usb.pString(card_number, 12);
        usb.pSpace(8);
        // pinvDate comes from the last printHeader call and is null if no header has been printed
        // on this object.
        usb.pShortDate(pinvDate, 13);

        usb.pCrLf();

        usb.pCenterString(card_type, 39);
        usb.pCrLf();

        // The caller passes the card number in holders_name; only its last four characters are printed.
        if (holders_name != null && holders_name.length() > 5) { holders_name = holders_name.substring(holders_name.length()-4,holders_name.length());}
        usb.pCenterString(holders_name, 39);
        usb.pCrLf();
        
        usb.pString("Expires: ");
        usb.pString(expires, 10);
        usb.pString("   Amount: ");
        usb.pCurrency(amount, 12);
        usb.pCrLf();
        usb.pCrLf();
        
        usb.pCenterString("I agree to pay above total amount", 39);
        usb.pCrLf();
        usb.pCenterString("according to card issuer agreement.", 39);
        usb.pCrLf();

        // Blank lines leave room above the signature line.
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        usb.pCenterString("X___________________________________", 39);
        usb.pCrLf();
        usb.pCenterString("Customer's Signature", 39);
        usb.pCrLf();
        
        usb.pCenterString("Thank you", 39);
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();

        if (internalUSB == true)
        {
            usb.closeIt(); 
            usb = null;
        }
        return true;
    } 

}
