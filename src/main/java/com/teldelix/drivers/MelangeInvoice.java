/*
 * Prints a retail receipt on an Epson line printer through `EpsonLpt`, one section per call.
 * `printHeader` opens a new printer connection, prints the store heading, receipt number, date,
 * time and column heading, and works out the return deadline. `printDetail` prints each item,
 * `printPayDetail` each payment, `printFooter` the totals and `endPrint` the closing messages and
 * return policy before it closes the connection. `printHeader` must come first because it creates
 * `Lpt`, which every other method writes to. `printFooter` stores the messages that `endPrint`
 * reads and the cash amounts that `printPayDetail` prints.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MelangeInvoice extends AbstractPrintInvoice{




   /**
    * These three values are passed to the `EpsonLpt` constructor each time a connection is opened,
    * in `printHeader` or in `openDrawer`.
    */
   boolean CommFlag = false;
   int portNum = 1;
   int speed = 9600;
/**
 * New values take effect only at the next connection, so a receipt already being printed keeps its
 * port; `name` is not stored.
 */
public void setPort(boolean CommFlag,int portNum,int speed,String name) {
	this.CommFlag = CommFlag;
	this.portNum = portNum;
	this.speed = speed;
}


   int leftMargin = 0;
   int NumMargin = 15;
   String invoicesID;
   int invoiceType = 0;
   int detailLines=24;
   int detailCount = 0;
   int subsMargin = 15;
   /**
    * Reset by `printHeader`, then grows by each line's discount in `printDetail` and by the global
    * discount in `printFooter`.
    */
   double totalSavings = 0;
   /**
    * `saleDate` is scratch space for the date arithmetic; `returnDate` keeps its result until
    * `endPrint` prints it.
    */
   GregorianCalendar saleDate;
   Date returnDate;
   String storeName;
   double extPriceNum;
   double  netexempt;
   double  nettaxed;
   String  numberitems;
   double  subtotal;
   double  total;
   double  vat;
   double  globaldisc;
   int     paymentType;
   double  amountGiven;
   double  changeGiven;
   String  message1;
   String  message2;
   String  notes;

/**
 * Null between receipts; `printHeader` creates it and `endPrint` closes it and sets it back to
 * null.
 */
EpsonLpt Lpt;
   public boolean  printHeader(String msgNumber,String invoiceSource,
			String OrderNumber,String addresscode,
            String emerchantid, String ecustomerid, String soldToEmail,
            String soldto_contact,String soldto_company,int invoiceType,Date invoiceDate,
            String invoiceNumber,String invoicesID,String orderSource,String terminalID,
            String storeName,String materialName,String colorCode,String colorName,Time saleTime,
            String stylewebCode,String bigDescription,String storeAddress1,String storeAddress2,String storeCity,
			String storeState,String storePostal,String Countrycode,String storePhone,String storeState2,
            String storeLine3,String merchantName,String merchantAddress,String merchantCity,
            String merchantState,String merchantCountry,String merchantEmail,String merchantFax,String merchantZip,
			String custCity,String custState,String custPostal,String isCopy,double shipCharges,
			double status,double eldestatus,double erebillstatus,Date exportDateTime,
			String cancelledOn,String CancelledBy,String PONumber,String ECoustomerpo,String userID) {

		   this.storeName = storeName;
		   totalSavings = 0.0;
		   this.invoicesID = invoicesID;
		   this.invoiceType = invoiceType;

			// A receipt that never reached `endPrint` leaves its connection open, so that
			// connection is closed before a new one replaces it.
			if (Lpt != null) Lpt.closeIt();
			Lpt = new EpsonLpt(CommFlag,portNum,speed);

			   // items may be returned up to 14 days after the sale date
			   saleDate = new GregorianCalendar();
		      saleDate.setTime(invoiceDate);
		      // Clearing every time field moves the date to midnight, so the deadline is a plain
		      // day; a sale at 15:42 on day 3 gives day 17 at 00:00.
		      saleDate.clear(Calendar.HOUR_OF_DAY);
		      saleDate.clear(Calendar.HOUR);
		      saleDate.clear(Calendar.AM_PM);
		      saleDate.clear(Calendar.MINUTE);
		      saleDate.clear(Calendar.SECOND);
		      saleDate.clear(Calendar.MILLISECOND);
		      // Adding to `DAY_OF_MONTH` rolls into the next month or year when needed, so day 25
		      // of a 30-day month becomes day 9 of the next.
		      saleDate.add(Calendar.DAY_OF_MONTH,14);
		      returnDate = new Date(saleDate.getTime().getTime());

			   leftMargin = 0;
			   Lpt.pCrLf();
			   Lpt.pCrLf();

			   NumMargin = 15;


			   Lpt.pCrLf();

			   Lpt.pSpace(leftMargin);
			// Every centered line uses a 39-column field, which is the width the whole receipt is
			// laid out for.
			Lpt.pCenterString(storeName,39);
			Lpt.pCrLf();
			   Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeAddress1,39);

			   // City, then one space, then state and postal code joined with no space between
			   // them.
			   String storeCityLine = new String(storeCity +" " + storeState + storePostal);
			   Lpt.pCrLf();
			   Lpt.pSpace(leftMargin);
			Lpt.pCenterString(storeCityLine,39);

			Lpt.pCrLf();
			Lpt.pCenterString(storeState2,39);
			Lpt.pCrLf();
			Lpt.pCenterString(merchantName,39);
			   Lpt.pCrLf();
			   Lpt.pCrLf();

			Lpt.pSpace(leftMargin + 10);
			Lpt.pString("Receipt No. :"+invoiceNumber,39);
			   Lpt.pCrLf();Lpt.pCrLf();


			   // The date fills a 13-column field, then 10 spaces, then the short time, all on one
			   // line.
			   Lpt.pShortDate(invoiceDate,13);
			   DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

			   Lpt.pSpace( 10 );
			   Lpt.pString("Time: ");
			   Lpt.pString( timeFormat.format(saleTime));
			   Lpt.pCrLf();
			   Lpt.pCrLf();



			Lpt.pString(" "+merchantAddress,39);
			   Lpt.pCrLf();
			   Lpt.pCrLf();

			Lpt.pCenterString("Customer Receipt Copy",39);

			   // `copyFlag` is set by `setCopy` before this call and cleared at the end of
			   // `printFooter`.
			   if(copyFlag){
				   Lpt.pCrLf();
				   Lpt.pCenterString("**** -> REPRINT <- ****",39);
				   Lpt.pCrLf();
			   }

			   Lpt.pCrLf();
			   Lpt.pCrLf();

			   Lpt.pSpace(leftMargin);

			// The 40-character heading and the rule under it frame the item columns that
			// `printDetail` prints.
			Lpt.pString("ITEM               PRICE           TOTAL",40);
			   Lpt.pCrLf();

			   Lpt.pString("========================================",40);

			   detailCount = 0;


		return(true);
	}

   public boolean  printDetail(  String quantity,
            String styleId, String sizeId,
            String colorName, String upc,
            String size, String productSize,
            String material, double price,
            double discPrice, double lineDiscount,
                              double extPrice, String styleName,
			String localdiscountApproved,
			String filecode,
			String groupBy,
			String colorCode,String directory,
			double discountorprice, String promocode, String approvedBy,
			String ReasonCode){

		 // Quantity arrives as text; a value that is not an integer makes this throw
		 // `NumberFormatException` before anything is printed.
		 int firstDetail = new Integer(quantity).intValue();

			double realDiscount = 0;
			double retailValue = price;
			double pos_price = discPrice;
			  double tot_realdisc=0.0;
				double disc_percent = 0;

			// With a zero retail price, both the discount amount and the percentage stay 0, so
			// nothing is divided by zero. Example: price 50.00, sale price 40.00 and quantity 2
			// give a discount of 20.00 and a percentage of -0.2.
			if (retailValue != 0.0) {
				tot_realdisc = (retailValue-pos_price)*firstDetail;
				disc_percent=((retailValue-pos_price)/retailValue)*-1;
			}

	   // The amount printed is retail price times quantity (2 × 50.00 = 100.00 in the example),
	   // not the `extPrice` argument, which is only stored in a field.
	   double totalExtPrice = firstDetail * retailValue;

				this.extPriceNum=extPrice;

			double NotWorkingExtPrice=lineDiscount;

			// a discount line is printed only when the sale price differs from the retail price
			double diffva= (retailValue-pos_price);
			// A difference strictly inside ±0.01 counts as no discount, so rounding noise in the
			// doubles does not produce a discount line.
			if (diffva<0.01 && diffva>-0.01 )

				{

			 Lpt.pCrLf();
			 Lpt.pSpace(leftMargin);
			 Lpt.pString(styleName, 13);


			 Lpt.pSpace(1);
			 Lpt.pString(colorName, 10);

			 Lpt.pSpace(1);

				Lpt.pString( "QTY" ,4);

			   Lpt.pCrLf();
			   Lpt.pString( styleId ,10);
			   Lpt.pSpace(1);
			   Lpt.pString( size ,8);
			   Lpt.pSpace(1);
			   Lpt.pString( productSize ,4);
			   Lpt.pSpace(1);
			   Lpt.pString( quantity ,4);
			   Lpt.pSpace(1);
			   Lpt.pCurrency( totalExtPrice , 9);


	   } else {


		 Lpt.pCrLf();
		 Lpt.pSpace(leftMargin);
		 Lpt.pString(styleName, 13);


		 Lpt.pSpace(1);
		 Lpt.pString(colorName, 10);

		 Lpt.pSpace(1);


		 Lpt.pString( "QTY" ,4);

		   Lpt.pCrLf();
		   Lpt.pString( styleId ,10);
		   Lpt.pSpace(1);
		   Lpt.pString( size ,8);
		   Lpt.pSpace(1);
		   Lpt.pString( productSize ,4);
		   Lpt.pSpace(1);
		   Lpt.pString( quantity ,4);
		   Lpt.pSpace(1);
		   Lpt.pCurrency( totalExtPrice , 9);

	  // This branch prints the same two item lines as above, then adds the discount line; in the
	  // example it shows the percentage and -20.00.
	  Lpt.pCrLf();
	   Lpt.pSpace(1);
	   Lpt.pString( "-Discount (" , 11);
	   Lpt.pPercent( disc_percent , 5);
	   Lpt.pString( ") "     , 2);
	   Lpt.pSpace( 8 );
	   Lpt.pCurrency( tot_realdisc*-1 , 12 );

	   }

	   // This runs in both branches, so a difference of less than a cent still adds its small
	   // amount to the total.
	   totalSavings += tot_realdisc;
	   Lpt.pCrLf();



  return (true);


}

	/**
	 * Payment type 1 is cash, 2 is card and 3 is check; any other value prints only a blank line.
	 */
	public boolean printPayDetail(double       amountGivenPayment,
						double tendered_change,
											int        paymentTypePay,
											String     cardInvoiceNumberPay,
											int        paymentIDpay,
											int        paymentAmtCurrencyPay,
											String     creditCardNumber,
											String     accountName,
											String        accountNum){

	   System.out.println("*** printPayDetail()");

	   Lpt.pCrLf();

		   // cash
		   if( paymentTypePay == 1){

		   Lpt.pCrLf();
		   Lpt.pString( "CASH"   ,13);
		   Lpt.pString( "CHANGE"  ,13);
		   Lpt.pString( "TOTAL PAID"  ,13);
		   Lpt.pCrLf();

		   Lpt.pSpace(1);
		   // The cash and change columns read fields that `printFooter` fills, not this method's
		   // arguments. Called before `printFooter`, they show the previous receipt's values, or
		   // zero on the first receipt.
		   Lpt.pCurrency( amountGiven , 12 );
		   Lpt.pSpace(1);
		  Lpt.pCurrency( changeGiven ,12 );
		   Lpt.pSpace(1);
		  Lpt.pCurrency( (amountGivenPayment),12 );

		   }
		   // credit card
		   if( paymentTypePay == 2){

		   Lpt.pCrLf();
		   Lpt.pString("CREDIT CARD"   , 13);
		   Lpt.pString("NUMBER"   , 13);
		   Lpt.pString("TOTAL PAID"  , 13);
		   Lpt.pCrLf();

		   Lpt.pSpace(1);
		   Lpt.pString( accountName, 12 );
		   Lpt.pSpace(1);


		   // only the last four digits of the card number are printed
		   if (accountNum.length() > 5) {
		   accountNum = accountNum.substring(accountNum.length() - 4, accountNum.length());

		   }



		   Lpt.pString( accountNum , 12);

		   Lpt.pSpace(1);
		   Lpt.pCurrency( amountGivenPayment,12);

		   }




		    // check
		    if( paymentTypePay == 3){
										Lpt.pCrLf();

									   Lpt.pString("CHECK"   , 13);
									   Lpt.pString("NUMBER"   , 13);
									   Lpt.pString("TOTAL PAID"  , 13);
									   Lpt.pCrLf();

									   Lpt.pSpace(1);
									   Lpt.pString( accountName, 12 );
									   Lpt.pSpace(1);

									   // In the check branch the account number is printed as
									   // given.
									   Lpt.pString( accountNum , 12);
									   Lpt.pSpace(1);

									   Lpt.pCurrency( amountGivenPayment,12);

		    }





	   return(true);
	}




   /**
    * Stores its arguments in fields for `printPayDetail` and `endPrint`, then prints the totals
    * block.
    */
   public boolean  printFooter(double       netexempt,
        double nettaxed,
        String     numberitems,
        double     subtotal,
        double     total,
        double     vat,
        double     globaldisc,
        int        paymentType,
        double     amountGiven,
        double     changeGiven,
        String     message1,
        String     message2,
        String     notes,
        double tendered_change,
	    String chargeName,
	    double chargeAmount )
	{

			this.netexempt     = netexempt;
			this.nettaxed      = nettaxed;
			this.numberitems   = numberitems;
			this.subtotal      = subtotal;
			this.total         = total;
			this.vat           = vat;
			this.globaldisc    = globaldisc;
			this.paymentType   = paymentType;
			this.amountGiven   = amountGiven;
			this.changeGiven   = changeGiven;
			this.message1      = message1;
			this.message2      = message2;
			this.notes         = notes;


			totalSavings += globaldisc;


		   Lpt.pCrLf();
		   Lpt.pString( "========================================" , 40);
		   Lpt.pCrLf();

			// A margin of 19 plus a 10-column label and a 10-column amount fills the 39-column
			// width, so the totals line up at the right edge.
			subsMargin = 19;

			Lpt.pSpace( leftMargin + subsMargin);
			Lpt.pString("Subtotal: " , 10);
			Lpt.pCurrency( subtotal , 10);





		   // The discount line appears only above 0.01. The extra charge appears whenever its size
		   // exceeds 0.01, so negative charges print too.
		   if( globaldisc > .01 ) {
			  Lpt.pCrLf();
			  Lpt.pSpace( leftMargin + subsMargin );
			  Lpt.pString("Discount: ", 10);
			  Lpt.pCurrency( globaldisc , 10);

		   }



		 if(( chargeAmount > .01 ) || ( chargeAmount < -.01 ) ) {
			   Lpt.pCrLf();
			   Lpt.pSpace( leftMargin + subsMargin);
			   Lpt.pString( chargeName , 10);
			   Lpt.pCurrency( chargeAmount , 10);
		 }


		   Lpt.pCrLf();
		   Lpt.pSpace( leftMargin + subsMargin);
		   Lpt.pString("Tax     : " , 10);
		   Lpt.pCurrency( vat , 10);

			Lpt.pCrLf();
		   Lpt.pSpace( leftMargin + subsMargin);
		   Lpt.pString("Total   : " , 10);
		   Lpt.pCurrency( total , 10);


		   Lpt.pCrLf();
		   Lpt.pCrLf();

		   // Clearing the flag here limits the reprint banner to the one receipt that followed
		   // `setCopy`.
		   copyFlag = false;




	 return(true);
	}




	/**
	 * Needs `printFooter` to have run on this receipt: `message1` and `message2` must not be null,
	 * and `Lpt` must be open. An empty message is skipped.
	 */
	public void endPrint() {
		if( message1.length() > 0 ){
			Lpt.pCrLf();
			Lpt.pCenterString( message1 ,39);
		}
		if( message2.length() > 0 ){
			Lpt.pCrLf();
			Lpt.pCenterString( message2 ,39);
		}
			Lpt.pCrLf();
		Lpt.pCenterString( "Thank you for shopping at" ,39);
			Lpt.pCrLf();
		Lpt.pCenterString( storeName ,39);
			Lpt.pCrLf();
			Lpt.pCenterString( "Keep this receipt for any exchanges" ,39);
			Lpt.pCrLf();

			Lpt.pCrLf();Lpt.pCenterString( "** Return Policy **" ,39);
			Lpt.pCrLf();Lpt.pCenterString( "Unworn items may be returned or" ,39);
			Lpt.pCrLf();Lpt.pCenterString( "exchanged no later than" ,39);
			Lpt.pCrLf();
			// 13 spaces plus the 13-column date puts the deadline roughly in the middle of the 39
			// columns.
			Lpt.pSpace(13);

			Lpt.pShortDate(returnDate,13);
			Lpt.pCrLf();
			Lpt.pCenterString( "with tags attached and receipt." ,39);
			Lpt.pCrLf();
			Lpt.pCenterString( "Special order and sale items" ,39);
			Lpt.pCrLf();
			Lpt.pCenterString( "are not refundable" ,39);
			Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.pCenterString( "Boutique" ,39);
			Lpt.pCrLf();
			Lpt.pCenterString( "Be unique...live beautiful" ,39);
		// feed the paper past the cutter
		for( int x=0; x<11; x++ )
			Lpt.pCrLf();

			   Lpt.pCrLf();


		Lpt.closeIt();

		// With `Lpt` null, a later `openDrawer` opens its own short-lived connection.
		Lpt = null;

	}

	/**
	 * Returns 20 no matter what has been printed.
	 */
	public int getNumberOfLines() {
	return( 20 );
	}


    boolean copyFlag = false;

	public void setCopy(){
		copyFlag = true;
	}

    /**
     * `mframe` records whether the connection was opened here. Only such a short-lived connection
     * is closed afterwards, so an open receipt keeps its printer.
     */
    public void openDrawer(){



		// open a temporary connection when no receipt is being printed
		int mframe = 0;
		   if (Lpt == null){
			 Lpt = new EpsonLpt(CommFlag,portNum,speed);
			 mframe = 1;
		   }

			Lpt.openDrawer();
			if(mframe == 1){
				Lpt.closeIt();
				Lpt = null;
			}

	}

}
