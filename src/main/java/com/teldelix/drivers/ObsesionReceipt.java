/*
 * Prints a goods receipt through EpsonLpt and totals its lines itself. printHeader closes any open
 * connection, opens a new one from the setPort settings and zeroes receiptExtPriceTotal. It then
 * prints the company, trade name, address, tax id, phone, store, ticket, supplier and employee, an
 * optional copy banner and the column titles. Each printDetail computes a line amount from the
 * received quantity and unit price, prints it and adds it to receiptExtPriceTotal. printFooter
 * prints that sum as the total, feeds paper, closes the connection and clears the copy mark. The
 * methods must run in that order on one instance, because Lpt is null outside that window.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class ObsesionReceipt extends AbstractPrintReceipt {

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    EpsonLpt Lpt;

    public ObsesionReceipt(){
        this.CommFlag = false;
        this.portNum = 1;
        this.speed = 9600;
    }

    /**
     * Settings are applied when the next printHeader opens the connection, not to one already
     * open.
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
    /**
     * Running sum of the printed line amounts. printHeader resets it, so one receipt's total never
     * includes another receipt's lines.
     */
    double receiptExtPriceTotal = 0;
    double extPriceNum;

    public boolean printHeader(String purchaseNum,
        String receiptNum, String ticketNumber, Date receiptDate, int docType,
        String storeName, String companyName, String employeeId, String employeeName, String supplierType,
        String taxId, String tradeName, String supplierAccount, String address, String city,
         String zipCode, String invoiceState, String billToFax,
                                    String phoneNumber, String invoiceCountry, String creatorId,
                                    String recordVersion, Date expectedReceiptDate,
                                    String supplierName, String supplierTaxId, String supplierAddress, String supplierCity, String supplierState, String supplierInvoiceNum,
                                    String creditConditions, String supplierInvoiceRemarks)
	{
		// Closes a connection left open by an unfinished receipt before opening the new one.
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag,portNum,speed); 
		receiptExtPriceTotal = 0;
                leftMargin = 0;

                Lpt.pCrLf();

                 Lpt.pCrLf();
                NumMargin = 15;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(companyName,39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(tradeName,39);
		String myAddress=new String(address+" "+ city +" C.P. "+zipCode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(myAddress,39);

		Lpt.pCrLf();
		Lpt.pString(taxId,20);
		Lpt.pCrLf();
		Lpt.pString(phoneNumber,20);
		Lpt.pString(billToFax,19);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pString("Tienda: "+storeName,19);
		Lpt.pString("Ticket: "+ticketNumber,22);
		Lpt.pCrLf();
		Lpt.pString("Prove.: "+supplierName,29);
		Lpt.pCrLf();
		Lpt.pString("Emp.: "+employeeName,32);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+NumMargin);
		Lpt.pCrLf();
                // The banner prints only if setCopy was called since the last printFooter.
                if (copyFlag) {
                    Lpt.pCrLf();
                    Lpt.pCenterString("**** -> C O P I A <- ****",39);
                }
		Lpt.pCrLf();   
		Lpt.pSpace(leftMargin);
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

    public boolean printDetail(    String quantityReceived,
        String itemId,
        String poNum,
            String description,
        String itemName,
        String description1,
        String orderNum,
        String note,
        double unitPrice,
        double exchangeRate,
        double extPrice,
        double lineDiscountPercent,
        double lineDiscountAmount,
        String taxable,
        String lotNumber)

  	{
          double amountOfDiscount = 0;
          double xunitPrice = unitPrice;
          double xlineDiscountPercent = lineDiscountPercent;
          // quantityReceived must be whole-number text. For example, "3" at a unit price of 12.5
          // gives 37.5, while "2.5", blank or null text throws NumberFormatException from the
          // Integer constructor.
          extPriceNum = (new Integer(quantityReceived)).intValue()*xunitPrice;

          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(quantityReceived,4);        //trae cantidad
          Lpt.pSpace(1);
          Lpt.pString(description,12); //trae la descripcion
          Lpt.pSpace(1);
          // Scaled by one plus lineDiscountPercent: 12.5 with 0.1 prints 13.75, and the line
          // amount of 37.5 becomes 41.25.
          Lpt.pCurrency(xunitPrice * (1 + xlineDiscountPercent),10);
          Lpt.pSpace(1);

          amountOfDiscount = extPriceNum * (1 + xlineDiscountPercent);
          Lpt.pCurrency(amountOfDiscount,10);
          // Adds the scaled amount that was actually printed, so the footer total equals the sum
          // of the printed line amounts.
          receiptExtPriceTotal = receiptExtPriceTotal+(amountOfDiscount);

          Lpt.pCrLf();
          Lpt.pSpace(5);
          Lpt.pString(itemId,7);
          Lpt.pSpace(1);
          Lpt.pString(description1,14);
          Lpt.pSpace(1);
          Lpt.pString(orderNum,10);
          return(true);
	}

        /**
         * The total printed here is the accumulated receiptExtPriceTotal, not the docTotal
         * argument. With lines of 41.25 and 10 it prints 51.25.
         */
        public boolean printFooter(
                    double docSubtotal,
                    double docTaxAmount,
                    double duttyTax,
                    double IGIC,
                    double docTotal,
                    String totalItems,
                    String xcompanyName,
                    String xaddrLine1,
                    String xrfc) {
		
                subsMargin = 15;

		Lpt.pCrLf();	//salto de linea
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(totalItems,4);
		Lpt.pString("Articulos",9);
                Lpt.pSpace(2);
		Lpt.pString("Total    :",9);
                Lpt.pCurrency(receiptExtPriceTotal,14);
                Lpt.pCrLf(); 
                Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(xcompanyName,40);
		Lpt.pCrLf();
                Lpt.pCenterString(xaddrLine1,40);
		Lpt.pCrLf();
		// These feeds plus the one after advance the paper past the last text before the
		// connection closes.
		for (int i=0; i < 7; i++)
		{
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		Lpt.closeIt();

		Lpt = null;
                // Cleared so that only the receipt printed after setCopy carries the banner.
                copyFlag = false;
		return (true);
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
     * Marks the next receipt as a copy; it must be called before printHeader to take effect.
     */
    public void setCopy(){
        copyFlag = true;
    }

}
