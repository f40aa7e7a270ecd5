/*
 * Prints a paginated count sheet on an Epson slip printer through EpsonLpt. printHeader must run
 * first: it stores the header values in fields, opens a fresh printer connection and resets the
 * line count. printDetail then prints two lines per item. Once a page is full, printDetail closes
 * the page and calls printHeader again with the stored values and the next page number.
 * printFooter prints the totals and closing text, resets the page and line counts and releases the
 * printer, so a new sheet starts with another printHeader call.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class AccesoriosCount extends AbstractPrintCount{

    // Default Port
    boolean CommFlag = false;
    int portNum      = 1;
    int speed        = 9600;

    /**
     * The body is empty, so the printer opens with the field values CommFlag false, port 1 and
     * 9600; nothing in this class changes them.
     */
    public void setPort(boolean commFlag, int portNum, int speed, String devicePort) {
    }    

    /**
     * Created by printHeader and set to null by printFooter; printDetail and printFooter
     * dereference it, so a header must be printed first.
     */
    EpsonLpt Lpt;

    // LeftMargin for alignment
    int leftMargin   = 0;
    int NumMargin    = 15;
    int subsMargin   = 15;
    int toJump       = 0;
    /**
     * A page holds this many detail lines; each item uses two, so 25 items fill a page.
     */
    int detailLines  = 50;
    int detailCount  = 0;
    /**
     * Printed in the header, incremented on each page break and reset to 1 by printFooter.
     */
    int pageNum      = 1;

    Date     theDate    = null;
    String   pcountsID  = null;
    String   pcountNum  = null;
    String   pstation   = null;
    String   pemployee  = null;
    String   pstoreID   = null;

    String   pStoreLegalName	= null;
    String   pStoreName      	= null;
    String   pStoreCode     	= null;
    String   pStoreAddress1   	= null;
    String   pStoreAddress2   	= null;
    String   pStoreCity   	= null;
    String   pStoreState  	= null;
    String   pStorePostCode	= null;
    String   pStoreTaxnumber 	= null;
    String   pStoreOther  	= null;
    String   pStoreFax    	= null;
    String   pStorePhone1	= null;
    String   pStorePhone2	= null;
    String   pStoreEMail	= null;


    public boolean printHeader(Date theDate, String pcountsID, String pcountNum, String pstation, String pemployee,
    				String pstoreID, String pStoreLegalName, String pStoreName, String pStoreCode, String pStoreAddress1,
    				String pStoreAddress2, String pStoreCity, String pStoreState, String pStorePostCode, String pStoreTaxnumber,
    				String pStoreOther, String pStoreFax, String pStorePhone1, String pStorePhone2, String pStoreEMail) {

	// Keep the header values so that a new page can repeat them
	this.theDate = theDate;
	this.pcountsID = pcountsID;
	this.pcountNum = pcountNum;
	this.pstation = pstation;
	this.pemployee = pemployee;
	this.pstoreID = pstoreID;
	this.pStoreLegalName = pStoreLegalName;
	this.pStoreName = pStoreName;
	this.pStoreCode = pStoreCode;
	this.pStoreAddress1 = pStoreAddress1;
	this.pStoreAddress2 = pStoreAddress2;
	this.pStoreCity = pStoreCity;
	this.pStoreState = pStoreState;
	this.pStorePostCode = pStorePostCode;
	this.pStoreTaxnumber = pStoreTaxnumber;
	this.pStoreOther = pStoreOther;
	this.pStoreFax = pStoreFax;
	this.pStorePhone1 = pStorePhone1;
	this.pStorePhone2 = pStorePhone2;
	this.pStoreEMail = pStoreEMail;

	// Prints the header
        // Initialize the lpt for a header
        if (Lpt != null) Lpt.closeIt();
        // Any open connection is closed first, so a page break, which calls this method again,
        // ends the previous page's job before a new one starts.
        Lpt = new EpsonLpt(CommFlag, portNum, speed);

        leftMargin=0;

        // Skip 
        toJump = 1;
        // With leftMargin 0, the count number below starts after 48 spaces (56 - 8) and the page
        // label after 34 spaces (56 - 22).
        NumMargin=56;

        
        Lpt.useSlip();
 	for(int i=0;i<toJump;i++) {
          Lpt.pCrLf();
        }

        Lpt.use79Char();

	Lpt.pCrLf();

	Lpt.pCenterString("HOJA DE CONTEO ", 80);	//Title
    	Lpt.pCrLf();

	   Lpt.pSpace(leftMargin+NumMargin-8);
        Lpt.pString("Hoja de Conteo No.: " + pcountNum, 30);
        Lpt.pCrLf();

	Lpt.pSpace(7);
	Lpt.pString((pStoreCode), 4); 		//Store code

        Lpt.pSpace(15);
        Lpt.pString(pstation, 5);	//Station

	Lpt.pSpace(leftMargin+NumMargin-22);
	Lpt.pString("Pagina : " + pageNum);  	//Page
        Lpt.pCrLf();


        Lpt.pSpace(leftMargin);
	// The label prints either way, but the store name follows only when it is not null.
	Lpt.pString("Cod. Tienda:",13);
        if (pStoreName !=null)
        	Lpt.pString(pStoreName,30); 		//Store name
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
	// This line pairs the Nombre label with the date passed in.
	Lpt.pString("Nombre: ",8);
	Lpt.pString(" ",7);
	Lpt.pDDmmYY(theDate, 12); 		//The date
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
	Lpt.pString("Cantidad",11); 				//"Qty"
	Lpt.pString("Producto",29); 				//"Product"
	Lpt.pString("Forma",24);
        Lpt.pString("Precio",11);                       //"Price"
        Lpt.pString("Prec.Ext",11);                     //"Ext.Price"
	Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
	Lpt.pString("  #Artic.",11);
	Lpt.pString("Concentracion",29);
	Lpt.pString("Presentacion",24);
	Lpt.pCrLf();

       // Each new page starts its line count at zero, which lets printDetail's page-break test
       // fire again 25 items later.
       detailCount = 0;
       leftMargin = 0;
        return true;
     }
    public boolean printDetail(String iNumPairs, String iDName, String iStyleNumber, String sDescription, String iColorDesc, String iSizeDesc1, String iSizeDesc, String iSizeDesc2, double iPrice, double iNetPrice, double iTaxRate, double iQty, double iWholesalePrice, String iUPC, String iItemCode ) {

	double netPrice = 0.0;
	double tax = 0.0 ;
	double qty = 0.0;

       netPrice    = iNetPrice;
       tax         = iTaxRate;
       qty         = iQty;

        leftMargin = 0;

        // With detailLines 50, the 26th item finds detailCount at 50. It then prints the
        // continuation note, feeds 20 lines, closes the printer and reprints the header for the
        // next page before printing the item.
        if (detailCount >= detailLines)

          {
        toJump = 20;

        Lpt.pCrLf();
        	Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");

        for (int i=0; i<toJump;i++) {
          Lpt.pCrLf();
        }

	Lpt.useReceipt();
	Lpt.closeIt();

        // Make new page
        pageNum++;

        // Reuses the fields saved by the previous header call; this reopens Lpt and resets
        // detailCount.
        printHeader( theDate, pcountsID, pcountNum, pstation, pemployee, pstoreID, pStoreLegalName, pStoreName, pStoreCode, pStoreAddress1, pStoreAddress2, pStoreCity, pStoreState, pStorePostCode, pStoreTaxnumber, pStoreOther, pStoreFax, pStorePhone1, pStorePhone2, pStoreEMail);

          }

    	Lpt.pSpace(leftMargin);
	Lpt.pString(iNumPairs, 4);          //Quantity

	Lpt.pString(iDName, 7);             //Product
        Lpt.pString(sDescription , 29);       //Description

        Lpt.pString(iSizeDesc1, 24);

	// Both amounts add tax as a rate: a net price of 100 with tax 0.16 prints 116, and a quantity
	// argument of 200 prints 232 in the extended column.
	Lpt.pCurrency(netPrice*(1+tax), 10);  //Price
	Lpt.pString(" ", 1);                  //Free
	Lpt.pCurrency(qty*(1+tax), 11); //Ext Price
	Lpt.pCrLf();

	// Counted once per printed line, so each item adds two toward the page limit.
	detailCount++;
       // Line 2
          Lpt.pSpace(leftMargin+11);
          Lpt.pString(iSizeDesc, 35);
          Lpt.pString(iSizeDesc2, 35);
	Lpt.pCrLf();

	detailCount++;
      return true;
     }

    /**
     * Prints the counted quantity and dVatAmount as the total, then the company name and first
     * statement, each centered in 40 columns.
     */
    public boolean printFooter(String sCounted, double sExpected, double sAmount, double dVatAmount, String sCompany, String sStatement1, String sStatement2 ) {

        subsMargin=15;

    	Lpt.pCrLf();
    	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pString(sCounted,4);  //Counted
	Lpt.pString("Articulos",9); //Articulos

	Lpt.pSpace(44);

        Lpt.pString("Total    :",9); // Total Amount
        Lpt.pCurrency(dVatAmount, 14);

	Lpt.pCrLf();
	Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
	Lpt.pCenterString(sCompany,40);
	Lpt.pCrLf();
	Lpt.pCenterString(sStatement1,40);  //Statement
	Lpt.pCrLf();

    int feed=12;                                    // END FORM
    for (int i=0; i<feed; i++) {
        Lpt.pCrLf();
     }

	// Resetting the page and line counts here lets the next sheet begin at page 1 with the same
	// object.
	copyFlag = false;
	pageNum = 1;

	detailCount = 0;

	Lpt.pCrLf();
	Lpt.useReceipt();
	Lpt.closeIt();
	// With Lpt null, printHeader finds no connection to close; any detail or footer call before a
	// new header would fail on the null reference.
	Lpt = null;

       return true;
    }

    public int getNumberOfLines() {
        // Returns a fixed 20, independent of detailLines.
        return 20;
    }

    boolean copyFlag = false;
    /**
     * The body is empty; copyFlag is only ever cleared, by printFooter.
     */
    public void setCopy() {
	
    }

}
