/*
 * Writes an X-out report to standard output instead of a printer, as plain "name = value" lines
 * built by string concatenation. The class keeps no fields, so each method stands alone: nothing
 * checks the order of calls, and every method returns true unconditionally. The begin and end
 * methods and the *LineEnd methods only add labels and blank lines that split the console output
 * into sections.
 */
package com.teldelix.drivers;

import java.sql.Date;
import java.sql.Time;

public class ScreenXOut extends AbstractXOut
{

    /**
     * Port settings are ignored because output goes to System.out, so calling this before or after
     * any print method changes nothing.
     */
    public void setPort(boolean isCommPort, int portNum, int speed, String pOptions) {}

    public boolean printXOutBegin(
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
        String        pxNumber,            // X number
        boolean        DateFlag,            // Do not print date and time
        Date StartDate,        // Start print date
        Date EndDate,            // End print date
        boolean        TimeFlag,            // Do not print date and time
        Time StartTime,        // Start print time
        Time EndTime,            // End print time
        boolean        CashierFlag,        // Do not print cashier name
        String        pemployeeNum,    // Employee Number
        String        pemployee,            // Cashier name
        boolean        SalesFlag,            // Do not print sales name
        String        psaleEmployeeNum,    // Employee Number
        String        psaleEmployee,        // Sales name
        boolean        StationFlag,        // Inclde all stations
        String        Station                // which station
        )
    {
	// A null String argument prints as the text null, because concatenation converts it, so none
	// of these lines throws on null input.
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
	System.out.println("pxNumber = "+pxNumber);
        // The four boolean flags are only echoed; the date, time, cashier, sales and station
        // values are printed whatever the flags hold.
        System.out.println("DateFlag = "+DateFlag);
	// Date values print in yyyy-mm-dd form and Time values in hh:mm:ss form, through their own
	// toString.
	System.out.println("StartDate = "+StartDate);
	System.out.println("EndDate = "+EndDate);
        System.out.println("TimeFlag = "+TimeFlag);
	System.out.println("StartTime = "+StartTime);
	System.out.println("EndTime = "+EndTime);
        System.out.println("CashierFlag = "+CashierFlag);
	System.out.println("pemployeeNum = "+pemployeeNum);	    
        System.out.println("pemployee = "+pemployee);
        System.out.println("SalesFlag = "+SalesFlag);
	System.out.println("psaleEmployeeNum = "+psaleEmployeeNum);	    
        System.out.println("psaleEmployee = "+psaleEmployee);
        System.out.println("StationFlag = "+StationFlag);
        System.out.println("Station = "+Station);
	// The blank line closes the header block, so the type lines that follow start a new section.
	System.out.println("");

        return true;
    
    }

    /**
     * Doubles print through Double.toString with no rounding or currency format, so 12.5 shows as
     * 12.5 but 12345678.0 shows as 1.2345678E7.
     */
    public boolean printInvoiceTypeLine(
        String pinvoiceType,
        int ptypeCount,
        String pfirstTicket,
        String plastTicket,
        double pnetSales,
        double psalesWTax
    )
    {

	System.out.println("invoiceType = "+pinvoiceType);        
	System.out.println("typeCount = "+ptypeCount);
	System.out.println("firstTicket = "+pfirstTicket);            
	System.out.println("lastTicket = "+plastTicket);
	System.out.println("netSales = "+pnetSales);
	System.out.println("salesWTax = "+psalesWTax);
	return true;
        }

    /**
     * This writes only a marker and a blank line; no totals are accumulated from the preceding
     * printInvoiceTypeLine calls.
     */
    public boolean printInvoiceTypeLineEnd()
    {
	System.out.println("InvoiceTypeLineEnd");
	System.out.println("");
	return true;
    }
    
    /**
     * pPayCount is an int and prints with no decimal point, while ppayTotal prints in double form,
     * for example 3 and 150.0.
     */
    public boolean printPayTypeLine(
        String pPayType,            
        int pPayCount,            
        double ppayTotal    
        )
    {

	System.out.println("payType = "+pPayType);        
	System.out.println("payCount = "+pPayCount);
	System.out.println("total = "+ppayTotal);
	return true;
    }
    
    public boolean printPayTypeLineEnd()
    {
	System.out.println("printPayTypeLineEnd");
	System.out.println("");
	return true;
    }
        
    /**
     * This works like printPayTypeLine with the currency label added; totalTotal is written under
     * the key countTotal, not under its own name.
     */
    public boolean printPayTypeCurrencyLine(
        String pPayType,
        String pPayTypeCurrency,            
        int pPayCount,            
        double ppayTotal,
        double totalTotal
        )
    {

	System.out.println("payType = "+pPayType);
	System.out.println("payTypeCurrency = "+pPayTypeCurrency);           	    
	System.out.println("payCount = "+pPayCount);
	System.out.println("total = "+ppayTotal);
	System.out.println("countTotal = "+totalTotal);
	return true;
    }
    
    public boolean printPayTypeCurrencyLineEnd()
    {
	System.out.println("printPayTypeCurrencyLineEnd");
	System.out.println("");
	return true;
    }    
    /**
     * pCashDiff is written under the key totalDifference, and a negative value keeps its minus
     * sign, for example -2.5.
     */
    public boolean printXOutEnd(double pCashDiff)
    {
	System.out.println("printXOutEnd");
	System.out.println("totalDifference = "+pCashDiff);
	System.out.println("");
        return true;
    }


}
