/*
 * Prints a layaway receipt to a receipt printer, section by section. printHeader opens a new `usb`
 * connection and prints the store details, the date and terminal id, the LAY AWAY title and any
 * optional address and terms lines. printDetail prints three lines for each item, printPayDetail
 * prints one row of date and amount paid, and printFooter prints the item count, the ordered
 * total, the amount owed and the end messages. endPrint prints the keep-receipt text and closes
 * the connection. Each section method returns false or does nothing while `usb` is null, so a
 * failed or missing printHeader suppresses the rest.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;

public class WinterberrySaleOrder  extends AbstractPrintSaleOrder
{
	/**
	 * Connection settings set by setPort and used only when printHeader opens the connection.
	 */
	boolean CommFlag = false; 
	int portNum      = 1; 
	int speed        = 9600; 
	String deviceName        = null; 
	/**
	 * Null until printHeader succeeds, and null again after endPrint.
	 */
	EpsonUSB usb;

	public void setPort(boolean CommFlag, int portNum, int speed, String deviceName) 
	{
		this.CommFlag 	= CommFlag;
		this.portNum  	= portNum;
		this.speed    	= speed;
                this.deviceName = deviceName;
	}


	int leftMargin = 0;
	int NumMargin  = 15;

	String invoicesID;

	int invoiceType   = 0;
	int detailLines   = 24;
	int detailCount   = 0;
	int subsMargin    = 15;

	double extPriceNum;
        

	/* Header Commons */
	public boolean printHeader(String billtoname,String addr1,String buyers_po_num,String buyerslabel,String addr2,String addr3,String ordersterms,
                                    String invoicesterms,String billtoaddr1,String vendorsID,int invoice_type,Date pinv_date,
                                    String sellname,String invoices_ID,String shiptoaddr1,String ordersID,String store_name, 
                                    String terminal_id, String store_address3,
                                    String store_address4,Time time,String store_address2,String store_address5,String store_address1,
                                    String country,String store_city,String store_state,String zip_code,String store_email,
                                    String next_message1,String store_phone,String next_message2,String store_fax,String vsellname,
                                    String BillTocity,String Billtostate,String shipto_no,String shiptoname,String shiptophone,
                                    String shiptoadd2,String ship_to_toaddr1,String fob
                                    )
	{

		invoicesID   = invoices_ID;
		invoiceType	 = invoice_type;

                try {
                    // Closing a leftover connection first means a repeated header opens a fresh
                    // one; if the new one cannot be created, `usb` stays null and false is
                    // returned.
                    if (usb != null) { usb.closeIt(); usb = null; }
                    usb = new EpsonUSB(CommFlag,portNum,speed,deviceName);
                }
		catch(Exception x){
			System.out.println("Exception x = " + x);
			return false;
                }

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

                String _str = new String(store_city + " " + store_state + zip_code);

		usb.pCrLf()    ;
		usb.pSpace(leftMargin)    ;
		usb.pCenterString(_str, 39);

		usb.pCrLf()    ;
		usb.pCenterString(store_phone, 39);
		usb.pCrLf();
		usb.pCrLf();		
		usb.pCenterString(sellname, 39);	

			
		usb.pCrLf(); 
		usb.pCrLf(); 
		usb.pShortDate(pinv_date ,13);
                // The terminal id follows the date on the same line, prefixed by a space.
                usb.pString(" " + terminal_id, 13);

		usb.pCrLf();
		usb.pCrLf();
		usb.pCenterString("L A Y   A W A Y", 39);
			
		usb.pCrLf(); 
		// Optional header lines print only for values longer than one character; a null value
		// would throw on length().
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
                    usb.pString(ordersterms,           15)   ;
                    usb.pString(invoicesterms,  25)   ;

                }

                // The reprint banner shows while the flag from setCopy is set; printFooter clears
                // it.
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

	public boolean printDetail(String shipped,String product_id,String upcCode,String description,String quantordered,String vendorsID,
		String classcode,String backordered,double unitprice,double NetCost,double listprice,double extPrice,
		String warrantystartdate,String warrantyterms,String warrantystate,String orderstatus,String paymenttermsdays,String clearing_house_code, 
		String lowardcode, String shortDescription, double nonReturnPercent, String productcode
					 )
	{
		if (usb == null) return false;
		// shipped must parse as a decimal integer, or the Integer constructor throws
		// NumberFormatException before anything is printed.
		int _quantship = new Integer(shipped).intValue();

               double _discamnt = 0d;
               double _amnt = unitprice * _quantship;
               double _discpc = 0d;
               double _netcost = NetCost;

               if (unitprice != 0)
               {
                   _discamnt = (unitprice - NetCost) * _quantship;
                   _discpc   = (_discamnt/unitprice) * -1;
               }

	       double netIncluded = listprice;

	       extPriceNum = extPrice;

               double _netCostNum = unitprice - NetCost;


               // Description, then quantity, vendor, class and unit price, then the item number;
               // no savings total is kept on this receipt.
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


               usb.pCrLf();

               return true;
	}



        /* Payment info */
	public boolean  printPayDetail (double ordersamountpaid     , double buyersestmateamnt, int paytype        , String ordersID,
	                                int paytermsdays          , int taxexempt       , String store_name, Date pay_date   , 
					String checkno            , String ponum )
	{
               if (usb == null) return false;
               usb.pCrLf();

               // One heading line over one value line: the date in a 24-wide field followed by the
               // amount in a 14-wide field.
               usb.pString("Date:       Amount Paid", 39);
               usb.pCrLf();

               usb.pDate(pay_date, 24);
               usb.pCurrency(ordersamountpaid, 14);
 	       
                return true;
        }
   
        public boolean printFooter (double database_costexempt   , double database_costtaxable, String number_of_items, 
                                    double sales_price       , double orders_amount_ordered     , double orders_amount_due,
                                    double taxcode           , double globaldiscountpc          , int paytype, 
                                    double cash_given        , double change_given              , String endmsg1, 
                                    String endmsg2           , String notes
                                   )
        {
            if (usb == null) return false;
            subsMargin      = 15;
            
            usb.pCrLf();
            usb.pCrLf();

            usb.pSpace(leftMargin);
            // Item count and ordered total share one line; the amount still owed is printed three
            // line feeds lower.
            usb.pString(number_of_items,4);
            usb.pString("Items",9);

            double netTaxed  = database_costtaxable;
            double tax       = taxcode;
            double netExempt = database_costexempt;
               
            usb.pSpace(2);
            usb.pString("Total    :",9);
            usb.pCurrency(orders_amount_ordered,14);

	
            usb.pCrLf();
            usb.pCrLf();
            usb.pCrLf();
            usb.pString("AMOUNT OWED: ", 18);
            usb.pCurrency(orders_amount_due, 20);


            // End messages print only when non-empty and are centred with a width of 40, one more
            // than the header lines use.
            if (endmsg1.length() > 0)
            {
                usb.pCrLf();
                usb.pCenterString(endmsg1, 40);
            }

            if (endmsg2.length() > 0)
            {
                usb.pCrLf();
                usb.pCenterString(endmsg2, 40);
            }

            for (int i=0;i<2;i++)
            {
                usb.pCrLf();
            }
	    
            // Clearing the flag limits a reprint banner to one receipt.
            copyFlag = false;
 
            return true;
        }


    public void endPrint()
	{
                // Skips the closing text when no connection is open. Otherwise it closes the
                // connection and sets `usb` to null, so a new receipt must begin with printHeader.
                if (usb == null) return;
                usb.pCrLf();
	        usb.pCenterString("Keep this receipt",39);

                usb.pCrLf();
	        usb.pCenterString("Receipt is required to make",39);

                usb.pCrLf();
	        usb.pCenterString("future layaway payments.",39);

                for (int i=0;i<4;i++)
                {
                    usb.pCrLf();
               }
			 usb.closeIt();
            usb 		= null;

            System.out.println("endPrint()");
	}

    public int getNumberOfLines() 
    {
        // Always 20, whatever has been printed.
        return 20;	 
    }

    boolean copyFlag = false;
    public void setCopy() 
    {
            copyFlag = true;
    }


    public void openDrawer()
    {
        // No bytes reach the printer here; the call only writes a banner to standard output.
        System.out.println("* * * * * * * * * * * * * *");
        System.out.println("*                         *");
        System.out.println("* O P E N   D R A W E R   *");
        System.out.println("*                         *");
        System.out.println("* * * * * * * * * * * * * *");
    }

}
