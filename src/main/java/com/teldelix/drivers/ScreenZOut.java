/*
 * Writes daily and monthly Z-out reports to standard output as "name = value" lines instead of
 * sending them to a printer. The class keeps no fields, so the begin, line, total and end methods
 * never share data, and nothing enforces the order they are called in. Each method returns true
 * unconditionally, and null Strings print as the text null. The sections are told apart only by
 * their marker lines and blank lines, and by the key names each method writes.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenZOut extends AbstractZOut
{

    /**
     * Port settings are discarded because there is no device to open; output always goes to
     * System.out.
     */
    public void setPort(boolean isCommPort, int portNum, int speed, String pOptions) {}

    /**
     * The daily header writes pzNumber right after the store ID, ahead of the legal name, so its
     * line order differs from the parameter order.
     */
    public boolean printDailyZOutBegin(            
        Date    pZoutDate,            // Date of z out
        String        pstation,            // station Name
        String        pstoreID,            // Store ID
        String        pstoreLegalName,    // Store legal name
        String        pstoreName,            // Store name
        String        pstoreCode,            // store code
        String        pstoreTaxNum,        // Store tax number
        String        pstoreAdd1,            // store address 1
        String        pstoreAdd2,            // store address 2
        String        pstoreCity,            // store address city
        String        pstoreState,        // store address state
        String        pstorePostCode,        // store post code
        String        pstoreOther,        // store other
        String        pzNumber            // z number
        )

    {

	// The leading empty line and the method-name marker separate this block from any earlier
	// console output.
	System.out.println("");
	System.out.println("printDailyZOutBegin");
	System.out.println("ZoutDate = "+pZoutDate);
	System.out.println("pstation = "+pstation);
	System.out.println("pstoreID = "+pstoreID);
	System.out.println("pzNumber = "+pzNumber);
    	System.out.println("pstoreLegalName = "+pstoreLegalName);		
        System.out.println("pstoreName = "+pstoreName);            	
        System.out.println("pstoreCode = "+pstoreCode);
        System.out.println("pstoreTaxNum = "+pstoreTaxNum);            
        System.out.println("pstoreAdd1 = "+pstoreAdd1);
        System.out.println("pstoreAdd2 = "+pstoreAdd2);
        System.out.println("pstoreCity = "+pstoreCity);
        System.out.println("pstoreState = "+pstoreState);
        System.out.println("pstorePostCode = "+pstorePostCode);
        System.out.println("pstoreOther = "+pstoreOther);
        return true;
    
    }


    /**
     * The monthly header takes the same store fields as the daily one but has no z number
     * parameter, so none is printed.
     */
    public boolean printMonthlyZOutBegin(            
        Date    pZoutDate,            // Date of z out
        String        pstation,            // station Name
        String        pstoreID,            // Store ID
        String        pstoreLegalName,    // Store legal name
        String        pstoreName,            // Store name
        String        pstoreCode,            // store code
        String        pstoreTaxNum,        // Store tax number
        String        pstoreAdd1,            // store address 1
        String        pstoreAdd2,            // store address 2
        String        pstoreCity,            // store address city
        String        pstoreState,        // store address state
        String        pstorePostCode,        // store post code
        String        pstoreOther        // store other
        )

    {

	System.out.println("");
	System.out.println("printMonthlyZOutBegin");
	System.out.println("ZoutDate = "+pZoutDate);
	System.out.println("pstation = "+pstation);
	System.out.println("pstoreID = "+pstoreID);
    	System.out.println("pstoreLegalName = "+pstoreLegalName);		
        System.out.println("pstoreName = "+pstoreName);            	
        System.out.println("pstoreCode = "+pstoreCode);
        System.out.println("pstoreTaxNum = "+pstoreTaxNum);            
        System.out.println("pstoreAdd1 = "+pstoreAdd1);
        System.out.println("pstoreAdd2 = "+pstoreAdd2);
        System.out.println("pstoreCity = "+pstoreCity);
        System.out.println("pstoreState = "+pstoreState);
        System.out.println("pstorePostCode = "+pstorePostCode);
        System.out.println("pstoreOther = "+pstoreOther);
        return true;
    
    }

	/**
	 * pzDate prints in yyyy-mm-dd form; the two sales amounts and the tax are printed as they
	 * arrive, with no totals computed here.
	 */
	public boolean printDailyZLine(        
        Date    pzDate,        //date zout
        double pEsales,        //exempt sales
        double pTsales,        //taxable sales
        double pTotalTax,    //Total tax
        String pfirstTicket, //ticket numbers
        String plastTicket
    
        )
		{

		System.out.println("");
		System.out.println("printDailyZLine");
		System.out.println("ZoutDate = "+pzDate);
		System.out.println("exemptSales = "+pEsales);
		System.out.println("taxedSales = "+pTsales);
		System.out.println("tax = "+pTotalTax);
		System.out.println("firstTicket = "+pfirstTicket);            
		System.out.println("lastTicket = "+plastTicket);
		return true;
		}


	/**
	 * Keys are not always parameter names: zNetSales is written under exemptSales and zSalesWTax
	 * under taxedSales, so anything reading this output must go by the keys.
	 */
	public boolean printDailyByInvoiceType( 
		String  zInvoiceType,        //Invoice Type
        Date    zDate,        //date zout
        double  zNetSales,        //exempt sales
        double  zSalesWTax,        //taxable sales
        double  zTotalTax,    //Total tax
        int     zNumInvoices,	        //number of invoices
        String  zFirstTicket, //ticket numbers
        String  zLastTicket,        
        String  zFirstReference,        
        String  zLastReference        
        )
		{
		
		// This block opens with a single space rather than an empty string, so the separator line
		// is not fully blank.
		System.out.println(" ");
		System.out.println("invoiceType = "+zInvoiceType);
		System.out.println("ZoutDate = "+zDate);
		System.out.println("exemptSales = "+zNetSales);
		System.out.println("taxedSales = "+zSalesWTax);
		System.out.println("tax = "+zTotalTax);
		// zNumInvoices is an int and prints with no decimal point, for example 7, while the
		// amounts print as doubles such as 7.0.
		System.out.println("numInvoices = "+zNumInvoices);
		System.out.println("firstTicket = "+zFirstTicket);            
		System.out.println("lastTicket = "+zLastTicket);
		System.out.println("firstReference = "+zFirstReference);       
		System.out.println("lastReference = "+zLastReference);
		
		return true;
		}	
    
	/**
	 * Takes the same arguments as printDailyZLine but writes its own marker and keys.
	 */
	public boolean printMonthTotal(            
        Date    pzDate,        //date zout
        double pEsales,        //exempt sales
        double pTsales,        //taxable sales
        double pTotalTax,    //Total tax
        String pfirstTicket, //ticket numbers
        String plastTicket
                )
		{
		
		System.out.println("");
		System.out.println("printMonthTotal");
		// The M prefix on every key keeps these lines apart from the ones printDailyZLine writes.
		System.out.println("MZoutDate = "+pzDate);
		System.out.println("MexemptSales = "+pEsales);
		System.out.println("MtaxedSales = "+pTsales);
		System.out.println("Mtax = "+pTotalTax);
		System.out.println("MfirstTicket = "+pfirstTicket);            
		System.out.println("MlastTicket = "+plastTicket);
        return true;
		}

	/**
	 * The monthly variant of printDailyByInvoiceType, with a start and end date in place of a
	 * single date and the same key remapping for the sales amounts.
	 */
	public boolean printMonthlyByInvoiceType( 
		String  zInvoiceType,                
        Date    startDate,        //Start date zout
        Date    endDate,        //End date zout
        double  zNetSales,        //exempt sales
        double  zSalesWTax,        //taxable sales
        double  zTotalTax,    //Total tax
        int     zNumInvoices,	        //number of invoices
        String  zFirstTicket, //ticket numbers
        String  zLastTicket,        
        String  zFirstReference,        
        String  zLastReference        
	
		)

		{

		System.out.println(" ");
		System.out.println("invoiceType = "+zInvoiceType);
		// Both dates print in yyyy-mm-dd form; the code does not check that startDate falls on or
		// before endDate.
		System.out.println("startDate = "+startDate);
		System.out.println("endDate = "+endDate);
		System.out.println("exemptSales = "+zNetSales);
		System.out.println("taxedSales = "+zSalesWTax);
		System.out.println("tax = "+zTotalTax);
		System.out.println("numInvoices = "+zNumInvoices);
		System.out.println("firstTicket = "+zFirstTicket);            
		System.out.println("lastTicket = "+zLastTicket);
		System.out.println("firstReference = "+zFirstReference);       
		System.out.println("lastReference = "+zLastReference);
		
		return true;
	

		}

    /**
     * This writes neither a marker line nor a blank line, so its output runs straight on from
     * whatever came before.
     */
    public boolean printDailyLayAways(            
        Date zDailyLayAwayDate,    //Date of lay away
        double  zDailyLayAwayTotalAmount,    //Total Lay Away Amount
        double  zDailyLayAwayTotalPaid    //Total Lay Away Paid
        )
        {
                
        // zDailyLayAwayDate is never written; the total amount appears under totalSales and the
        // amount paid under layAwayAmount.
        System.out.println("totalSales = "+zDailyLayAwayTotalAmount);
        System.out.println("layAwayAmount = "+zDailyLayAwayTotalPaid);        
        return true;
        }

    /**
     * This writes only a separator and a marker; it does not close or flush anything.
     */
    public boolean printDailyZOutEnd()

		{
		System.out.println("");
		System.out.println("printDailyZOutEnd");
        return true;
		}
	
    /**
     * Mirrors printDailyZOutEnd for the monthly report and likewise ends nothing but the console
     * section.
     */
    public boolean printMonthlyZOutEnd()

		{
		System.out.println("");
		System.out.println("printMonthlyZOutEnd");
        return true;
		}


}
