package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;

/**
 * Sale order driver that writes every argument to standard output instead of a printer. Every
 * print method returns true whatever it is given, so callers never see a print failure from this
 * class.
 */
public class ScreenSaleOrder extends AbstractPrintSaleOrder
{


    EpsonLpt Lpt;
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;        // Same for each copy of a sale order
    
    int invoiceType = 0;
    int detailLines    = 24;        // Detail lines on sales order
    int detailCount    = 0;        // Number of detail lines printed;
    int subsMargin     = 15;        // Set the point where the & signs will show
    double extPriceNum;

	/**
	 * Port settings are ignored here; output always goes to System.out.
	 */
	public void setPort(boolean isCommPort, int portNum, int speed, String pOptions) {}

    /**
     * Null strings print as "null" through string concatenation, so missing client or invoice
     * fields never stop the header. Only the client, invoice and phone values are written. The
     * ship-to, terms, contact, job, currency, e-mail and alias arguments and pinvTime are accepted
     * but not echoed.
     */
    public boolean printHeader(
    final String pCltNum	,		//Client Number
    final String pCompany	,		//Company
    final String pCltLstNam	,		//Client last name 
    final String pCltNam	,		//Client name
    final String pAddress1	,		//Client address 1
    final String pAddress2	,		//Client address 2
    final String pCltCity	,		//Client city
    final String pCltState	,		//Client state
    final String pTaxnumber	,		//Client tax number
    final String pCltOther	,		//Client other
    final int	 pinvoiceType	,	//INVOICES_TYPE
    final Date	 pinvDate		,	//Date of sale
    final String pinvoiceNum	,	//Invoice number
    final String pinvoicesID	,	//Invoice PK
    final String pstation	,		//Station
    final String pstoreID	,		//Store number
    final String pstoreName	,		//Store name
    final String pstoreCode	,		//Store code
    final String pemployee	,		//Cashier name
    final String referenceDoc,		//Referecne doc#
    final Time pinvTime	//Invoice time
    
//    For Invoice Types greater than Invoice
    	   
    , final String pshipAltAddress1	,	//ShipTo Alternate address 1 
    final String pshipAltAddress2		,	//ShipTo Alternate address 2 
    final String pshipAltCltCity		,	//ShipTo Client city
    final String pshipAltCltState		,	//ShipTo Client state
    final String pshipAltCltOther		,	//ShipTo Client other
    final String pshipAltCltZip		,	//ShipTo Client zip  
    final String pshipVia		,	//Ship to via 
    final String ptransitTerms		,	//Terms 
    final String pshipRef			, 	//Reference 
    final String ppoNumber			,	//Purchase Order Number 
    final String arContact			,	//AR Contact 
    final String apContact			,	//AP Contact 
    final String pmanager			,  	//Manager 
    final String pjobName			,	//Job name 
    final String pjobDescription	,	//Job description 
    final String pCltPhone1			,	//Client phone 1 
    final String pCltPhone2			,	//Client phone 2 
    final String pcustomerCurrName	,	//pcustomerCurrName 
    final String pcustomerCurrCode	,	//pcustomerCurrCode 
    final String pEmail				,	//EMail
    final String pAlias 					//pAlias  

    )
    {
	System.out.println("");
        System.out.println("********** Sale Order Header ************");
	System.out.println("pCltNum = "+pCltNum);
	System.out.println("pCompany = "+pCompany);		
	System.out.println("pCltLstNam = "+pCltLstNam);
	System.out.println("pCltNam = "+pCltNam);			
	System.out.println("pAddress1 = "+pAddress1);
	System.out.println("pAddress2 = "+pAddress2);				
	System.out.println("pCltCity = "+pCltCity);
	System.out.println("pCltState = "+pCltState);
	System.out.println("pTaxnumber = "+pTaxnumber);
	System.out.println("pCltOther = "+pCltOther);
    System.out.println("pCltPhone1 = "+pCltPhone1);
        System.out.println("pCltPhone2 = "+pCltPhone2);
        System.out.println(" ");

	System.out.println("pinvoiceType = "+pinvoiceType);
	System.out.println("pinvDate = "+pinvDate);					
	System.out.println("pinvoiceNum = "+pinvoiceNum);
	System.out.println("pinvoicesID = "+pinvoicesID);					
	System.out.println("pstation = "+pstation);
	System.out.println("pstoreID = "+pstoreID);					
	System.out.println("pstoreName = "+pstoreName);
	System.out.println("pstoreCode = "+pstoreCode);					
	System.out.println("pemployee = "+pemployee);
	System.out.println("referenceDoc = "+referenceDoc);
	System.out.println("pinvDate = "+pinvDate);

	// Unlike the concatenated lines above, a null pinvDate makes this format call throw. The text
	// follows the JVM default locale, so the same date reads differently on differently configured
	// machines.
	String DateStr = DateFormat.getDateInstance(DateFormat.MEDIUM).format(pinvDate);
	System.out.println("DateStr = "+DateStr);
        return true;
    }

    /**
     * Prints each value bare, one per line and without labels. pwhereStr comes out between the
     * local number and the item name, not in parameter order. Doubles use Double.toString, so 2.5
     * prints as "2.5" and ten million as "1.0E7". The tax, free, global discount and discount
     * description arguments are not echoed.
     */
    public boolean printDetail(
        final String    pCatNum,                // Category Items
        final String   pstockNum,        // Stock Number
        final String   pstockLocalNum,    // Local Number on Local DB
        final String   pitemName,            // Description of Item
        final String   puofMeas,            // Unit of Measure
        final String   pitemFormat1,        // Item format 1
        final String   pitemFormat2,        // Item format 2
        final String   pitemFormat3,        // Item format 3        
        final double   pquantity,        // Quantity of items
        final double   pbasePrice,        // Base price from store item
        final double   pitemPrice,        // Special price from invitem
        final double   pextPrice,        // Extend the price and quantity
        final String   pwhereStr,        // Where string from sql statement
        final String pitemTaxAmount1,    //Tax Amount #1
        final String pitemTaxAmount2,    //Tax Amount #2
        final String pitemTaxAmount3,    //Tax Amount #3
        final String pitemTaxPercent1,  //Tax Percent #1
        final String pitemTaxPercent2,  //Tax Percent #2
        final String pitemTaxPercent3,  //Tax Percent #3
        final String pitemFree1,          //pitemFree1
        final double pitemGlobalDisc,        //Item Global Disc
        final String pdiscDescription            //Discount Desciption
        )
    {
	System.out.println("");
        System.out.println("********** Sale Order Detail ************");
        System.out.println(pCatNum);
        System.out.println(pstockNum);
        System.out.println(pstockLocalNum);
        System.out.println(pwhereStr);
        System.out.println(pitemName);
        System.out.println(puofMeas);
        System.out.println(pitemFormat1);
        System.out.println(pitemFormat2);
        System.out.println(pitemFormat3);
        System.out.println(pquantity);
        System.out.println(pbasePrice);
        System.out.println(pitemPrice);
        System.out.println(pextPrice);
        return true;
    }

    /**
     * One call per payment line. Each value is labelled with its parameter name so amounts in two
     * currencies can be told apart.
     */
    public boolean printPayDetail(
        final double ppayAmount, 	//paytotal   
        final double ppayOrgAmount,	//paytotal*ratetochar   
        final int    ppayType,		// pay type
        final String ppayTypeStr,	//pay type String
        final int    ppaySubType,	//pay type
        final int    pCurrencyType,	//currency type
        final String pCurrencyTypeStr,	//currency type String
        final java.sql.Date   pPayDate,		//dueDate    
        final String ppayName,		//payname
        final String ppayNumber		//paynumber
        )
    {
	System.out.println("");
        System.out.println("********** Sale Order Payments ************");
	System.out.println("ppayAmount = "+ppayAmount);
	System.out.println("ppayOrgAmount = "+ppayOrgAmount);	    
	System.out.println("ppayType = "+ppayType);	    
	System.out.println("ppayTypeStr = "+ppayTypeStr);	    
	System.out.println("ppaySubType = "+ppaySubType);	    
	System.out.println("pCurrencyType = "+pCurrencyType);	    
	System.out.println("pCurrencyTypeStr = "+pCurrencyTypeStr);
	System.out.println("pPayDate = "+pPayDate);
	System.out.println("ppayName = "+ppayName);        

	System.out.println("ppayNumber = "+ppayNumber);
    	return true;
    
    }

    /**
     * The footer ends one sale order, so it also clears the copy flag set by setCopy.
     */
    public boolean printFooter(
               double           pnetexempt,            // Sale exempt from tax
               double           pnettaxed,            // Sale subject to tax
           String        pnumberitems,        // Number of items on sale
           double        psubtotal,            // Subtotal before tax
           double        ptotal,                // Total after tax
           double        plackPay,
           double        pvat,                // Amount of vat charged
           double        pglobaldisc,            // Amount of global disc charged
           int        paymentType,
           double        amountGiven,
           double        changeGiven,
           String        pmessage1,
           String    pmessage2,
           String    pnotes
        )
    {
        System.out.println("");
        System.out.println("********** Sale Order Footer ************");
        System.out.println("pnetexempt = "+pnetexempt);                    
        System.out.println("pnettaxed = "+pnettaxed);
        System.out.println("pnumberitems = "+pnumberitems);            
        System.out.println("psubtotal = "+psubtotal);
        System.out.println("ptotal = "+ptotal);
        System.out.println("pvat = "+pvat);
        System.out.println("pglobaldisc = "+pglobaldisc);
	System.out.println("plackPay = "+plackPay);
        System.out.println("paymentType = "+paymentType);
        System.out.println("amountGiven = "+amountGiven);
        System.out.println("changeGiven = "+changeGiven);
	System.out.println("message1 = "+pmessage1);
	System.out.println("message2 = "+pmessage2);   
	System.out.println("notes = "+pnotes);
	// Resetting here limits a setCopy call to the sale order that finishes with this footer.
	copyFlag=false;
	return true;
    }

	public void endPrint(){
    		System.out.println("endPrint()");
		}

	/**
	 * Always reports 20 lines, whatever port or detailLines setting is in place.
	 */
	public int getNumberOfLines(){
        	return 20;
	}
		
	/**
	 * Set only by setCopy and cleared only by printFooter.
	 */
	boolean copyFlag = false;
	public void setCopy(){
		copyFlag = true;
		}

	/**
	 * No drawer hardware is driven; a text banner marks the point where a drawer would open.
	 */
	public void openDrawer()
	{
		 System.out.println("* * * * * * * * * * * * * *");
		 System.out.println("*                         *");                           
		 System.out.println("* O P E N   D R A W E R   *");
		 System.out.println("*                         *");                           
		 System.out.println("* * * * * * * * * * * * * *");
	}
	


}
