package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Prints a layaway receipt. printHeader opens the printer and endPrint closes it, so every other
 * print call must come between those two.
 */
public class StandardSaleOrder extends AbstractPrintSaleOrder{


	boolean CommFlag = false;	//True if running printer through a serial port instead of parallel printer

	int portNum = 1; //Port Number
	int speed = 9600;

	/**
	 * Call this before printHeader, which reads these values when it opens the printer. exPort is
	 * not read.
	 */
	public void setPort(boolean portFlag, int number, int baud, String exPort) {
		CommFlag = portFlag;
		portNum = number;
		speed = baud;
	}//"setPort"

	
	EpsonLpt Lpt;


	int leftMargin = 0; //Left Margin
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;	//Current count of detail lines


	int subsMargin = 15;
	double extPriceNum;

	/**
	 *@Description: starts printing and prints receipt header
	 */
	public boolean printHeader(
		String hdLine0, 
		String custName, 
		String custAcct, String acctLab, 
		String custAddr, 
		String custAdd2, 
		String custPhoneLab, 
		String custPhone1, 
		String custPhone2, 
		String custContact,
		int invType, 
		Date saleDate,
		String invoiceType, 
		String invID,
		String tickNum,
		String account, 
		String storeName, 
		String loginName, 
		String prefix, 
		String workOrder, 
		Time saleTime, 
		String repDesc,
		String salesman,
		String storeAddr1, 
		String storeAddr2, 
		String storeCity,
		String storeState,
		String storeZip,
		String coupon,
		String shipVia,
		String storePhone1, 
		String storePhone2, 
		String orderFrom,
		String hdLine1, 
		String hdLine2, 
		String hdLine3, 
		String hdLine4, 
		String hdLine5, 
		String hdLine6, 
		String hdLine7, 
		String hdLine8, 
		String hdLine9) {

		//Note invoice in for payments
		this.invoicesID = invID;
		this.invoiceType = invType;


		// A new printer connection is opened for each receipt. Lpt stays null until this line runs
		// and is null again after endPrint, so printing outside that window throws
		// NullPointerException.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 0;

		Lpt.pCrLf(); //Jump one line down
        Lpt.pCrLf(); //Jump one line down


		NumMargin = 15;


		//Print Store Header lines
        Lpt.pCrLf(); //Jump one line down
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeName, 39);

        Lpt.pCrLf(); //Jump one line down
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeAddr1, 39);   //Address 1

        String cityLine = new String(storeCity + " " + storeState + storeZip);
        Lpt.pCrLf(); //Jump one line down
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(cityLine, 39);   //City State Zip

        Lpt.pCrLf(); //Jump one line down
        Lpt.pCenterString(storePhone1, 39);   //Phone 1

        Lpt.pCrLf();

        Lpt.pCrLf();//Center title
        Lpt.pCenterString(invoiceType, 39);
        Lpt.pCrLf();

        Lpt.pCrLf(); //Jump one line down
        Lpt.pShortDate(saleDate, 13);
        Lpt.pString(" " + loginName,13);

        Lpt.pCrLf(); //Jump one line down
        Lpt.pCrLf(); //Jump one line down

        Lpt.pCenterString("L A Y   A W A Y", 39);
        Lpt.pCrLf(); //Jump one line down

        // Values of one character are skipped as well as empty ones. A null value throws here.
        if (custName.length() > 1) {
          Lpt.pCrLf(); //Jump one line down
          Lpt.pSpace(leftMargin);
          Lpt.pString(custName, 40);
        }

        if (custAcct.length() > 1) {
          Lpt.pCrLf(); //Jump one line down
          Lpt.pSpace(leftMargin);
          Lpt.pString(acctLab, 15);
          Lpt.pString(custAcct, 25);
        }

		if (custAddr.length() > 1) {
		  Lpt.pCrLf(); //Jump one line down
          Lpt.pSpace(leftMargin);
          Lpt.pString(custAddr, 40);
        }

		if (custAdd2.length() > 1) {
		  Lpt.pCrLf(); //Jump one line down
          Lpt.pSpace(leftMargin);
          Lpt.pString(custAdd2, 40);
        }

        if (custPhoneLab.length() > 1) {
          Lpt.pCrLf(); //Jump one line down
          Lpt.pSpace(leftMargin);
          Lpt.pString(custPhoneLab, 15);
          Lpt.pString(custPhone1, 25);
        }

        // copyFlag is set by setCopy and cleared at the end of printFooter, so the reprint banner
        // appears on one receipt only.
        if (copyFlag) {
	        Lpt.pCrLf(); //Jump one line down
    	    Lpt.pCenterString("**** -> REPRINT <- ****", 39);
	    }

        Lpt.pCrLf(); //Jump one line down


		//Reset detail count for starting
		detailCount = 0;



		return true;
	}

	
	public boolean printDetail(
		String qty, 
		String product, 
		String detailCmt,
		String itemNum,
		String vendProd,
		String color,
		String size,
		String status,
		double netPrice,
		double listPrice,
		double invPrice,
		double extPriceNum, 
		String descr, 
		String unit,
		String catalogCost,
		String multDivFlag,
		String factor,
		String uof,	//UNIT OF FOOT
		String uom,	//UNIT OF METER
		String pieces,
		double discBaseAmt,
		String prodTaxable
	) {


		// qty must be a whole number. A value such as "2.5" or an empty string throws
		// NumberFormatException before anything is printed.
		int myQty = new Integer(qty).intValue();
		double myPrice = 0;

		double mySOEXTP = 0;

		double netPriceC = netPrice;
		// The printed extended price is worked out here, not taken from the extPriceNum argument.
		// For example, 3 at 4.50 gives 13.50.
		mySOEXTP = myQty * netPriceC;		//Extended price = quantity * price


		double listPriceC = listPrice;


		//Discount as fraction of the price
		double discAmt = 0;
		// The check avoids dividing by zero on a free item. For example, net 20 and list 15 give
		// 0.25.
		if (netPriceC != 0) {
			discAmt = (netPriceC - listPriceC)/netPriceC;
		}

		this.extPriceNum = extPriceNum;

		Lpt.pCrLf(); //Jump one line down
		Lpt.pSpace(leftMargin);
		// 24 for the description plus 1 space puts "QTY" at column 25. That matches the qty column
		// on the next line: 10+1+8+1+4+1 = 25.
		Lpt.pString(descr, 24);
		Lpt.pSpace(1);
		Lpt.pString("QTY", 4);


		Lpt.pCrLf(); //Jump one line down

		Lpt.pString(itemNum, 10);
		Lpt.pSpace(1);
		Lpt.pString(color, 8);
		Lpt.pSpace(1);
		Lpt.pString(size, 4);
		Lpt.pSpace(1);

		Lpt.pString(qty,4);
		Lpt.pSpace(1);
		Lpt.pCurrency(mySOEXTP,9);



		// A line is printed only when list is below net. Equal or higher list prices print no
		// discount.
		if (discAmt > 0) {
			Lpt.pCrLf(); //Jump one line down
			// 29 spaces plus 4+1+5 ends at column 39, the same width as the centered lines.
			Lpt.pSpace(29);
			Lpt.pString("DISC", 4);
			Lpt.pSpace(1);
			Lpt.pPercent(discAmt, 5);
		}
		
		Lpt.pCrLf(); //Jump one line down
		Lpt.pCrLf(); //Jump one line down

		return true;
	}


	public boolean printPayDetail(
									 double amtPaid, 
											double amtDue,
											int currency, //Not used
									 String command0,
									 int type, //Not used
									 int pmtID, //Not used
									 String paidOutTo,
									 Date paidOutDate,
									 String paidByName,
									 String cardNum
											) {
			Lpt.pCrLf(); //Jump one line down
			Lpt.pString("Date:       Amount Paid", 39);
			Lpt.pCrLf(); //Jump one line down

			Lpt.pDate(paidOutDate, 24);
			Lpt.pCurrency(amtPaid, 14);

        return true;
    }



	public boolean printFooter(
								double total, 
								double tax1,
								String itemCountStr,
								double tax2, 
								double sodetailsTotal, 
								double due, 
								double amtPaid,
								double discount,	
								int showDiscount,
								double retStock,									
								double delivery,
								String comment1,
								String comment2,
								String comment3 ) {


		subsMargin = 15;

		Lpt.pCrLf(); //Jump one line down
        Lpt.pCrLf(); //Jump one line down

        //Item count line
        Lpt.pSpace(leftMargin);
        // 4+9+2+9+14 = 38 columns, which fits the 39-column line.
        Lpt.pString(itemCountStr, 4);
        Lpt.pString("Items", 9);

		Lpt.pSpace(2);
		Lpt.pString("Total    :", 9);
		Lpt.pCurrency(sodetailsTotal, 14);

		Lpt.pCrLf(); //Jump one line down
		Lpt.pCrLf(); //Jump one line down
		Lpt.pCrLf(); //Jump one line down
		Lpt.pString("AMOUNT OWED: ", 18);
		Lpt.pCurrency(due, 20);


		//Print Comments line 1 and 2
        if (comment1.length() > 0) {
			Lpt.pCrLf(); //Jump one line down
			Lpt.pCenterString(comment1, 40);
	    }
        if (comment2.length() > 0) {
			Lpt.pCrLf(); //Jump one line down
			Lpt.pCenterString(comment2, 40);
		}
        

        int footerLineCnt = 2;
	    int ii = 0;
        for (ii=0; ii < footerLineCnt; ii++) {
        	Lpt.pCrLf();
        }       
        

// This is cleared here so the next receipt is not marked as a reprint.
copyFlag = false;
		return true;
	}

	
	/**
	 * After this, Lpt is null. printHeader must run again before anything else can print.
	 */
	public void endPrint() {


        Lpt.pCrLf(); //Jump one line down
        Lpt.pCenterString("Keep this receipt", 39);

        Lpt.pCrLf(); //Jump one line down
        Lpt.pCenterString("Receipt is required to make", 39);

        Lpt.pCrLf(); //Jump one line down
        Lpt.pCenterString("future layaway payments.", 39);


        int footerLineCnt = 4;	//Eject n lines at end of print
        int ii = 0;
        for (ii=0; ii < footerLineCnt; ii++) {
        	Lpt.pCrLf();
        }       

        Lpt.closeIt();
        Lpt = null;


			System.out.println("endPrint()");
	}	//"endPrint"




	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag = false;
	public void setCopy() {
		copyFlag = true;
	}	//"setCopy"


	/**
	 * This only writes a banner to standard output. No command is sent to the printer.
	 */
	public void openDrawer() {
			System.out.println("* * * * * * * * * * * * * *");
			System.out.println("*                         *");
			System.out.println("* O P E N   D R A W E R   *");
			System.out.println("*                         *");
			System.out.println("* * * * * * * * * * * * * *");
	}

}
