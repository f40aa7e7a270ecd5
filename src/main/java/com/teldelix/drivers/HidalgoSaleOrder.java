/*
 * Prints a sale ticket in stages that share the printer object in Lpt and the invoiceType and
 * copyFlag fields. setPort stores the connection settings. printHeader then copies the client and
 * invoice data, closes any earlier printer object and opens a new one, and for invoiceType 1
 * prints the store block, ticket number, date and time, client block and column heading.
 * printDetail prints one item block per call, printPayDetail prints a payment line, and
 * printFooter prints totals and feed lines before clearing copyFlag. Every print method after
 * printHeader uses Lpt, so printHeader must run first. Only invoiceType 1 prints anything; type 2
 * only shows the order number in a dialog.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

import javax.swing.JOptionPane;

public class HidalgoSaleOrder extends AbstractPrintSaleOrder {
    /**
     * Connection settings are read only when printHeader builds the printer object, so setPort
     * must be called before printHeader; otherwise these defaults are used.
     */
    boolean CommFlag = false;
    
    int 	portNum = 1;
    int 	speed = 9600;
        
    /**
     * Filled by printHeader from its parameters; printing reads the parameters directly, not these
     * fields.
     */
    String 	Company;        // Company Name
    String 	CltLstNam; 	// Client last name
    String	CltNam; 	// Client name
    String	Address1; 	// Address Line 1
    String	Address2; // Address Line 2
    String 	CltCity; 	// City
    String 	CltState; 	// State
    String	Taxnumber; 	// Tax Number
    String CltOther;
    
	/**
	 * commStr is accepted but not stored.
	 */
	public void setPort(boolean commFlag, int port, int portSpeed, String commStr)
	{
		CommFlag = commFlag;
		portNum = port;
		speed = portSpeed;
	}
	
    // Invoice Header
    int      invoiceType = 0;
    /**
     * Selects the output for every print method: 1 prints the ticket, 2 makes printHeader show a
     * dialog, and any other value, including the default 0, prints nothing.
     */
    Date     invDate;
    String   invoiceNum;
    String   invoicesID;
    String   station;
    String 	 storeID;
    String 	 storeName; 
    String 	 storeCode; 
    String 	 employee; 
    String 	 docOfReference;
    Time     invTime;

    String pstoreLegalName;
    String pstoreTaxNum;
    String pstoreAdd1;
    String pstoreAdd2;
    String pstoreCity;
    String pstoreState;
	String pstorePostCode; 
    String pstoreOther;
    String pstoreFax;
    String pstorePhone1;
    String pstorePhone2;
    String pstoreEMail;
    
    String    saleEmployee;
    String    saleEmployeeNum;
    String    employeeNum;

	// Generic Lpt variable
    EpsonLpt Lpt;
    
    // Print flow control
    int 	leftMargin = 0;
    /**
     * detailLines is reset to 13 by printHeader, and detailCount counts the item blocks printed
     * since then.
     */
    int 	NumMargin = 15;
    int		detailLines = 24;
    int		detailCount = 0;
    int 	subsMargin = 15;
    int 	addressMargin = 0;
    int 	toJump = 0;
    
    // Variables used in Detail printing
        String nameStr		= "";

        double extPriceNum;
       
    /**
     * Every string that is tested with length() must be non-null, or the call throws
     * NullPointerException. The method returns true on every path.
     */
    public boolean printHeader(
        						String pDocumentType, 
                                   String pCompany, 
                                   String pCltLstNam, 
           					String pCltNam, 
        					String pAddress1, 
        					String pAddress2, 
        					String pCltCity, 
        					String pCltState, 
        					String pTaxnumber, 
        					String pCltOther, 
                                   int	 pinvoiceType, 
                                   Date pinvDate, 
                                   String pinvoiceNum, 
                                   String pinvoicesID, 
                                   String pstation, 
        						String pstoreID,
       					String pstoreName, 
       					String pstoreCode,
                                   String pemployee, 
                                   String pdocOfReference, 
       					Time pinvTime,
       					String pstoreLegalName,
       					String pstoreTaxNum,
       					String pstoreAdd1,
       					String pstoreAdd2,
       					String pstoreCity,
       					String pstoreState,
       					String pstorePostCode,
       					String pstoreOther,
       					String pstoreFax,
       					String pstorePhone1,
       					String pstorePhone2,
       					String pstoreEMail,
       					String pExtra1,
       					String pExtra2,
       					String pExtra3,
       					String pExtra4,
       					String pExtra5,
       					String pExtra6,
       					String pExtra7,
       					String pExtra8,
       					String pExtra9)
    {
            this.Company = pCompany;        // Company Name
            this.CltLstNam = pCltLstNam; 		// Client last name
            this.CltNam = pCltNam; 	// Client name
            this.Address1 = pAddress1; 	// Address Line 1
            this.Address2 = pAddress2; // Address Line 2
            this.CltCity = pCltCity; 	// City
            this.CltState = pCltState; 	// State
            this.Taxnumber = pTaxnumber; 	// Tax Number
    	    this.CltOther = pCltOther;
    	
    	// Invoice Header
    	    this.invoiceType = pinvoiceType;
    	    this.invDate = pinvDate;
    	    this.invoiceNum = pinvoiceNum;
    	    this.invoicesID = pinvoicesID;
    	    this.station = pstation;
    	    this.storeID = pstoreID;
    	    this.storeName = pstoreName; 
    	    this.storeCode = pstoreCode; 
    	    this.employee = pemployee; 
    	    this.docOfReference = pdocOfReference;
    	    this.invTime = pinvTime;

    		// Generic Lpt Setup
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(this.CommFlag, this.portNum, this.speed);
        // Per-ticket counters restart here, before any item line is printed.
        detailLines = 13;      
        detailCount = 0;
        Lpt.use79Char(); 
        Lpt.useReceipt();
        
        if (this.invoiceType == 1)
        {
        	
        	leftMargin = 0;
        	NumMargin = 15;
        	// copyFlag chooses the mode: useReceipt for a copy, useJournalReceipt otherwise.
        	if(copyFlag)
        	{
        		Lpt.useReceipt();
        	}
        	else
        	{
        		Lpt.useJournalReceipt();
        	}
        	Lpt.pCrLf();
        	Lpt.use99Char();
        	Lpt.pSpace(leftMargin);
        	Lpt.pCenterString("HIDALGO", 30); Lpt.pCrLf();
        	Lpt.use79Char();
    
            // Text longer than 39 characters is split at character 39. For example, 50 characters
            // print as lines of 39 and 11, and everything past the 39th character goes on the
            // second line. The same pattern repeats for the store name and address lines below.
            if(pstoreLegalName.length() > 0) {
            	Lpt.pCrLf();
            	Lpt.pSpace(leftMargin);
            	if(pstoreLegalName.length() > 39)
            	{
            		Lpt.pCenterString(pstoreLegalName.substring(0, 39), 39); Lpt.pCrLf();
                	Lpt.pSpace(leftMargin);
            		Lpt.pCenterString(pstoreLegalName.substring(39), 39);                	
            	}
            	else
            	{
                	Lpt.pCenterString(pstoreLegalName, 39);
            	}
                
            }
            if(pstoreName.length() > 0) {
            	Lpt.pCrLf();
            	Lpt.pSpace(leftMargin);
            	if(pstoreName.length() > 39)
            	{
            		Lpt.pCenterString(pstoreName.substring(0, 39), 39); Lpt.pCrLf();
                	Lpt.pSpace(leftMargin);
            		Lpt.pCenterString(pstoreName.substring(39), 39);                	
            	}
            	else
            	{
                	Lpt.pCenterString(pstoreName, 39);
            	}
                
            }   
            
            if(pstoreAdd1.length() > 0) {
            	Lpt.pCrLf();
            	Lpt.pSpace(leftMargin);
            	if(pstoreAdd1.length() > 39)
            	{
            		Lpt.pCenterString(pstoreAdd1.substring(0, 39), 39); Lpt.pCrLf();
                	Lpt.pSpace(leftMargin);
            		Lpt.pCenterString(pstoreAdd1.substring(39), 39);                	
            	}
            	else
            	{
                	Lpt.pCenterString(pstoreAdd1, 39);
            	}
                
            }
            if(pstoreAdd2.length() > 1) {
            	Lpt.pCrLf();
            	Lpt.pSpace(leftMargin);
            	if(pstoreAdd2.length() > 39)
            	{
            		Lpt.pCenterString(pstoreAdd2.substring(0, 39), 39); Lpt.pCrLf();
                	Lpt.pSpace(leftMargin);
            		Lpt.pCenterString(pstoreAdd2.substring(39), 39);                	
            	}
            	else
            	{
                	Lpt.pCenterString(pstoreAdd2, 39);
            	}
                
            }
            // Printed when either the city or the state is longer than one character, combined as
            // "City ST C.P. 12345". The postal code is added even when it is empty.
            if(pstoreCity.length() > 1 || pstoreState.length() > 1) {
            	String CityPost = new String(pstoreCity + " " + pstoreState + " C.P. " + pstorePostCode);
            	Lpt.pCrLf();
            	Lpt.pSpace(leftMargin);
            	Lpt.pCenterString(CityPost, 39);
            }
            // The tax number and phone line are printed even when their values are empty.
            Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
            Lpt.pCenterString(pstoreTaxNum, 39);
        	Lpt.pCrLf();
            Lpt.pCenterString("Tel. " + pstorePhone1, 39);
            Lpt.useJournalReceipt();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
        	// A copy gets a separate banner line before the register and ticket line.
        	if(copyFlag)
            {
        		Lpt.pCrLf();
        		Lpt.use99Char();
            	Lpt.pCenterString("* * C O P I A * *", 30);
            	Lpt.pCrLf();
            	Lpt.use79Char();
            	
            }
            // Register and ticket number share one line, 19 + 20 = 39 columns.
            Lpt.pString("Caja: " + pstation, 19);
            Lpt.pString("Ticket No.: " + pinvoiceNum, 20);
            Lpt.pCrLf();
            
        	// The receipt mode is chosen again because it was switched to journal mode before the
        	// register line.
        	if(copyFlag)
         	{
        		Lpt.useReceipt(); 
         	}
         	else
         	{
         		Lpt.useJournalReceipt();
         	}

        	Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Fecha: ", 8);
            Lpt.pDate(pinvDate, 24);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Hora: ");
            Lpt.pTime(pinvTime, 8);
            Lpt.pCrLf();
            
            // Client lines appear only for values longer than one character.
            if(pCompany.length() > 1)    // Company
            {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(pCompany, 40);
            }
            
            // Only the last name is tested, but the first and last names print together.
            if(pCltLstNam.length() > 1)    // Client name and last name
            {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(pCltNam + " " + pCltLstNam, 40);
            }

            if(pAddress1.length() > 1)		// Address
            {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(pAddress1,40);
            }
            
            if(pAddress2.length() > 1)		//  Address 
            {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(pAddress2,40);
            }
 
            if(pCltCity.length() > 1)		//  City and state 
            {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(pCltCity,15);
                Lpt.pString(pCltState,25);
            }
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // The 40-column heading matches the width of the price line that printDetail prints.
            Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
            Lpt.pCrLf();
            Lpt.pString("========================================",40);
           
        }
        else if (this.invoiceType == 2)
        {
            // The dialog result is ignored and nothing is printed, although the printer object has
            // already been opened.
            JOptionPane.showConfirmDialog(null, "Num.: " + pinvoiceNum, "Numero de Pedido", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        }

        return true;
    }
 
    /**
     * Must follow printHeader, because it uses Lpt. Amounts are multiplied by (1 + invTax), so
     * invTax is a fraction such as 0.16. Only the item number, other number, description, the
     * three price strings, dPrice, invAmtNum1, invAmtNum and invTaxNum are used.
     */
    public boolean printDetail(String sitemNum, 
                                  String sotherNum, 
                                  String scompName, 
                                   String sDescription, 
                                   String sUnitPrice2, 
                                   String sUpperLimit, 
                                   String sUnitPrice1, 
                                   String sLower2Limit, 
                                   
                                   double dPrice, 
                                   	double invAmtNum1,
        										double invTaxNum,

                                   double invAmtNum, 
                                   String sRecordNum, 
                                   String sotherDesc, 
                                   String sinvOtherNum,
                                   String sWarranty,
                                   String sLoyalty,
                                   String sAddMon,
                                   String sExtraText1,
                                   String sExtraText2,
                                   
                                   double dBonus1, 
        								String psItemLot)
    {
        double invAmt1 = invAmtNum1;
        double invAmt = invAmtNum;
        double invTax = invTaxNum;
        double price = dPrice; 
        Lpt.use79Char();
       	if(invoiceType == 1)
       	{
        	leftMargin = 0;
        	Lpt.pCrLf();
        	
        	if(copyFlag)
        	{
        		Lpt.useReceipt();
        	}
        	else
        	{
        		Lpt.useJournalReceipt();
        	}
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(sitemNum, 5);	// Code
        	Lpt.pString(sotherNum, 6);
        	Lpt.pCrLf();
        	
        	Lpt.pSpace(leftMargin + 5);
        	Lpt.pString(sDescription, 34);
        	
        	Lpt.pCrLf();
        	
        	Lpt.pSpace(leftMargin + 5);
        	Lpt.pString(sUnitPrice1 + " " + sLower2Limit + " " + sUpperLimit,34);
        	
        	Lpt.pCrLf();
        	
        	// Discount line when the sold amount is more than a cent below the list price
        	if (invAmt1 < (price - 0.01))
        	{
	        	Lpt.pSpace(leftMargin + 1);
	        	Lpt.pCurrency(price * (1 + (invTax)), 11);
	        	Lpt.pString(" ", 2);
	        	if (invAmt1 > 0.01)
	        	{
	        		// In this branch price is above 0.02, so the added 0.001 only shifts the ratio
	        		// slightly.
	        		Lpt.pPercent( ((price - invAmt1)) / (price + 0.001) * -1, 6);
	        	}
	        	else
	        	{
	        		// A free item (sold for 0.01 or less) passes a fixed -1 instead of a computed
	        		// ratio.
	        		Lpt.pPercent( -1, 6);	
	        	}
	        	Lpt.pString("  ", 2);
	        	Lpt.pCurrency(((price - invAmt1) * (1 + invTax) * -1), 9);
		    	Lpt.pCrLf();
	    	}
        	
        	// 14 + 2 + 11 + 2 + 11 = 40 columns, under the heading. Example with invAmt1 90,
        	// invAmt 180 and tax 0.16: @ 104.40 and 208.80.
        	Lpt.pSpace(leftMargin + 14);
        	Lpt.pString("@ ", 2);
        	Lpt.pCurrency(invAmt1 * (1 + invTax), 11);
        	Lpt.pString("  ", 2);
        	Lpt.pCurrency((invAmt * (1 + invTax)), 11);
        	Lpt.pCrLf();
           
            // Counted only for invoiceType 1 items.
            detailCount++;
        }
    
        return true;
    }
    
    /**
     * Of the parameters, only scutoffDate and scashAmt are printed, the date in 24 columns and the
     * amount in 14.
     */
    public boolean printPayDetail(double scashAmt,
    								double scashChange,
    								int sBoxesNum,
   									String svehicleDesc,
   									int sDays,
   									int sMileage,
   									String shouseDesc2,
   									Date scutoffDate,
   									String shouseDesc,
   									String slicenseNum)
    {
       	if (invoiceType == 1)
        {
        	Lpt.pCrLf();
    		Lpt.pString("Fecha:       Monto Pagado", 39);
        	Lpt.pCrLf();
            Lpt.pDate(scutoffDate, 24);
        	Lpt.pCurrency(scashAmt, 14);
         }
        return true;
    }
    
    /**
     * Prints the article count (sFootDescription in 4 columns), the grand total, the pending
     * credit amount and up to two centred text lines, then 8 line feeds. The remaining parameters
     * are not used.
     */
    public boolean printFooter(double dscTax, 
									double dsubTotal, 
									String sFootDescription, 
									double dscGrandTotal, 
									double dFooterGrandTotal,
									double dCreditAmt,
									double dInitialAmt,
									double dRecurrentAmt,
									int iSellsNum,
									double dSoftClientTotal,
									double dSignossTotal,
									String sFooterTextLine1,
									String sFooterTextLine2,
									String sWebASP)
    {
    	subsMargin = 15;
        if (invoiceType == 1)
        {
        	Lpt.pCrLf();
        	Lpt.pCrLf();
        	Lpt.pSpace(leftMargin);
        	Lpt.pString(sFootDescription, 4);
        	Lpt.pString("Arts.",9);
        	
        	Lpt.pSpace(2);
        	Lpt.pString("Total    :", 9);
        	Lpt.pCurrency(dFooterGrandTotal, 14);
        	Lpt.pCrLf();
        	
           	Lpt.pCrLf();

        	Lpt.pString("MONTO PEND.: ", 18);
        	Lpt.pCurrency(dCreditAmt, 20);
        	
	        if (sFooterTextLine1.length() > 0)
	        {
                Lpt.pCrLf();
	            Lpt.pCenterString(sFooterTextLine1, 40);
	        }
	        if (sFooterTextLine2.length() > 0)
	        {
                Lpt.pCrLf();
	            Lpt.pCenterString(sFooterTextLine2, 40);
	        }
                
            for(int x = 0; x < 8; x++)
        	{
            	Lpt.pCrLf();	
        	}
       }

        // Cleared for every invoice type, so copy mode lasts for one ticket only.
        copyFlag = false;
        
        return true;
    }
    
    public void endPrint() {
    }
    public void openDrawer() {
    }
    
    public void setCopy()
    {
    }
    
    /**
     * Fixed at 20, independent of detailLines.
     */
    public int getNumberOfLines() {
        return 20;
    }
    
    /**
     * Chooses useReceipt over useJournalReceipt and adds the copy banner; printFooter resets it.
     */
    boolean copyFlag = false;
}
