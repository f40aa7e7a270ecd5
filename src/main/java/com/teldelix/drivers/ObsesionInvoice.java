/*
 * Prints a sales ticket through EpsonLpt, one document per header, detail and footer cycle.
 * printHeader closes any connection still open, opens a new one from the port settings stored by
 * setPort, and prints the store block, the optional discount, permit, bank and order lines, a copy
 * banner when setCopy was called, and the column titles. Each printDetail call adds two lines for
 * one item on that connection. printFooter prints the total, the amount in words and the payment
 * type, feeds paper, closes the connection and clears the copy mark. printDetail and printFooter
 * use Lpt without a null check, so calling either before printHeader or after printFooter throws
 * NullPointerException.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class ObsesionInvoice extends AbstractPrintInvoice {

    /**
     * Port settings are read only when printHeader builds the EpsonLpt, so these defaults apply if
     * setPort is never called.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Open printer connection for the current document; it is null before the first printHeader
     * and after each printFooter.
     */
    EpsonLpt Lpt;

    public ObsesionInvoice(){

    }

    /**
     * New settings take effect at the next printHeader, because a connection that is already open
     * keeps the settings it was built with.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String unused) {
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
    }

    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType =0;
    int detailLines = 24;
    int detailCount = 0;

    int subsMargin = 15;
    double extPriceNum;

    public boolean printHeader(
        String discountConcept, String permitNumber, String permitLabel,
        String discountAmount, String bankAccount,
        String orderNumber, String orderLabel, String docType, String docTypeName,
        int invoiceType, Date invoiceDate,
        String documentNumber, String invoicesID, String companyId, String storeName, String companyName,
        String xCompanyName, String employeeIDNumber, String registerNumber,
        Time xInvoiceTime, String xTaxId, String taxID, String invoiceComplie, String xcompanyName2,
        String xAddress, String xCity, String xZip, String xState, String xFax,
        String xPhoneNumber, String xEmail, String soldToName, String creatorName, String soldToAddress1,
        String soldToAddress2, String xSoldToCity, String xSoldToState, String xSoldToZipCode,
        String xSoldToTaxID, String xSoldToEMail, String xShipToName,
        String xShipToAddress1, String xShipToAddress2,
        double xSubtotal, double xTaxAmount, double xDiscount, double xTotal, Date xShipDate,
        String xShipToCity, String xShipToState, String xShipToZipCode,
        String trackingNumber, String xpaymentType)
	{
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;

		// Closes a connection left open by a document that never reached printFooter, so only one
		// connection is held at a time.
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag,portNum,speed);

                leftMargin = 0;

                Lpt.pCrLf();

                 Lpt.pCrLf();
                NumMargin = 15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyName,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(invoiceComplie,39);
		
		
		// String concatenation turns a null part into the text "null", so a missing city or zip
		// prints that word instead of failing.
		String myAddress=new String(xAddress+" "+ xCity +" C.P. "+xZip);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(myAddress,39);

		Lpt.pCrLf();
		Lpt.pString(taxID,20);
		Lpt.pCrLf();
		Lpt.pString(xPhoneNumber,20);
		Lpt.pString(xFax,19);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("Tienda: "+storeName,19);
		Lpt.pString("Ticket: "+documentNumber,22);
		Lpt.pCrLf();
		Lpt.pString("Emp.: "+creatorName,32);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
                Lpt.pDate(invoiceDate,24);
		Lpt.pCrLf();
		// Each optional line prints only when its text has two or more characters, so an empty or
		// one-character value is skipped. A null argument throws NullPointerException here.
		if (discountConcept.length() > 1) {
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(discountConcept,40);
                }
                if (permitNumber.length() > 1) {
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(permitLabel,15);
                    Lpt.pString(permitNumber,25);
                }
                if (discountAmount.length() > 1) {
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(discountAmount,40);
                }
                if (bankAccount.length() > 1) {
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(bankAccount,40);
                }
                if (orderNumber.length() > 1) {
                    Lpt.pCrLf();
                    Lpt.pSpace(leftMargin);
                    Lpt.pString(orderLabel,15);
                    Lpt.pString(orderNumber,25);
                }
                // setCopy sets this flag and printFooter clears it, so only the document printed
                // right after setCopy gets the banner.
                if (copyFlag) {
                    Lpt.pCrLf();
                    Lpt.pCenterString("**** -> C O P I A <- ****",39);
                }
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);

		// Title widths 4, 12, 10 and 12, separated by single spaces, line up with the quantity,
		// description and two amount fields that printDetail prints.
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
	        Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
	        Lpt.pString("IMPORTE",12);
		detailCount=0;
		return (true);
	}

    /**
     * Prints one item as two lines. The first holds quantity, description, unit price and line
     * amount. The second, indented five spaces, holds sku, extra description and alternate sku.
     */
    public boolean printDetail(String quantity, String sku, String itemName, String description, String note,
        String extraDescription, String altSku, String remarks,
        double extPrice, double unitPrice, double lineDiscountPercent, double extPriceNum,
        String xuom, String xtaxForLine, String xbarCode, String lotNumber, String binNumber, String serialNumber,
        double lineDiscountAmount, String warehouseId, String locationId, String orderNum)
  	{
          double amountOfDiscount = 0;
          double xunitPrice = unitPrice;
          double xextPrice = extPrice;
          double xlineDiscountPercent = lineDiscountPercent;
          // Stored in the field, where it is the base of the printed line amount.
          this.extPriceNum = extPriceNum;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(quantity,4);        //trae cantidad
		Lpt.pSpace(1);
		Lpt.pString(description,12); //trae la descripcion
		Lpt.pSpace(1);
                // Both amounts are scaled by one plus lineDiscountPercent as a fraction. A unit
                // price of 100 with 0.10 prints 110, and an extPriceNum of 300 prints 330.
                Lpt.pCurrency(xunitPrice * (1 + xlineDiscountPercent),10);
		Lpt.pSpace(1);
                amountOfDiscount = this.extPriceNum * (1 + xlineDiscountPercent);
                Lpt.pCurrency(amountOfDiscount,10);
                Lpt.pCrLf();
                Lpt.pSpace(5);
                Lpt.pString(sku,7);             //trae sku
                Lpt.pSpace(1);
                Lpt.pString(extraDescription,14);
		Lpt.pSpace(1);
                Lpt.pString(altSku,10);

                return(true);
	}

	/**
	 * Prints nothing and reports success; the payment line is printed by printFooter instead.
	 */
	public boolean printPayDetail(double xreceived, double xsubtotal,
									int xiclient,String xCardName,
									int xpaytype, int xcardtype,
									String xCardNo,String xStatus, String xmagReadFlag)
	{
		return (true);

	}
        /**
         * Finishes the document and releases the printer, so it must follow printHeader on the
         * same instance.
         */
        public boolean printFooter(
                                  double xremainingChange,
                                  double xreceived,
                                  String currencyCode,
                                  double subtotal,
                                  double total,
                                  double xamountDiscount,
                                  double payToDate,
                                  int xpaymentType,
                                  double xchargeCard,
                                  double xcurrentTaxRate,
                                  String xcompanyName,
                                  String xaddrLine1,
                                  String xrfc,
                                  double xTaxAmount,
                                  String xaddrLine2,
                                  double xTotal333) {
                int i;                	
                subsMargin = 15;

		Lpt.pCrLf();	//salto de linea
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// currencyCode fills the four-character slot in front of the "Articulos" label.
		Lpt.pString(currencyCode,4);
                Lpt.pString("Articulos",9);
                Lpt.pSpace(2);
                Lpt.pString("Total    :",9);
                Lpt.pCurrency(total,14);
                Lpt.pCrLf(); Lpt.pCrLf();
                // total in words; the small offset keeps the cents from rounding down
                Lpt.pMoneyString(total + 0.0051," PESOS",80);
                Lpt.pCrLf();Lpt.pString("FORMA DE PAGO: ",17); 
                // Codes 0 to 3 map to mixed, cash, credit card and check. Any other value leaves
                // the payment label with nothing after it.
                if (xpaymentType == 0)  Lpt.pString("MIXTO",18);
                else if (xpaymentType == 1) Lpt.pString("EFECTIVO",18);
                else if (xpaymentType == 2) Lpt.pString("TARJETA CREDITO",18);
                else if (xpaymentType == 3) Lpt.pString("CHEQUE",15);
		Lpt.pCrLf();Lpt.pSpace(leftMargin);Lpt.pCenterString(xcompanyName,40);
		Lpt.pCrLf();Lpt.pCenterString(xaddrLine1,40);
		Lpt.pCrLf();
		// Eight line feeds in all advance the paper after the last text, before the connection
		// closes.
		for (i=0; i < 7; i++){
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
                // Closing and nulling the connection ends the document, so the next printHeader
                // must open a new one.
                Lpt.closeIt();

		Lpt = null;
                // Clearing the mark here stops a copy banner from carrying into the next document.
                copyFlag = false;
		return (true);
	}


	public void endPrint()
	{
		return;
	}

	/**
	 * Returns a fixed 20, whatever has been printed.
	 */
	public int getNumberOfLines()
	{
		return(20);   /*para recorrer las lineas*/
	}
    boolean copyFlag = false;

    /**
     * Marks only the next document as a copy. Call it before printHeader, since that is where the
     * banner is printed.
     */
    public void setCopy(){
        copyFlag = true;
    }
}
