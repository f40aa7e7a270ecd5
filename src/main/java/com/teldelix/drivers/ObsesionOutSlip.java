/*
 * Prints an outgoing-goods slip through EpsonLpt. printHeader closes any open connection, opens a
 * new one from the setPort settings, and prints the slip number, store and register, date, source
 * and destination stores, employee, an optional copy banner and the column titles. printDetail
 * adds two lines per item. printFooter prints the item count and total, then a signature line,
 * feeds paper, closes the connection and clears the copy mark. Lpt is non-null only between
 * printHeader and printFooter, so a detail or footer call outside that window throws
 * NullPointerException.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class ObsesionOutSlip extends AbstractPrintSlip {

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    EpsonLpt Lpt;

    public ObsesionOutSlip(){
        
    }

    /**
     * Stored settings are used only when the next printHeader opens its connection.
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

    public boolean printHeader(String slipType,
            String slipNumber, String storeId, String cashRegister, Date postDate,
            String fromStoreId, String fromStoreName, String fromInventTransId, String employeeName, String employeeId, String xaddress, String xcity,
            String xstate, String xzip, String toStoreId, String toStoreName, String toInventTransId,
            String xaddress1, String xcity1, String xstate1, String xzip1,
             String xcountry1, String xphone1, String xfax1, String docOfReference, boolean itemImages,
            String documentNumber, String creatorName, String xfromCostCenter, String xfromAccCode,
            String xfromAccCodeName, String xtoCostCenter, String xtoAccCode, String xtoAccCodeName,
            String weightUomId, String countUomId, String encodedNotes, String encodedFleteNotes, String encodedFleteItems,
            String remarks)
	{
		// Closes a connection left over from a slip that never reached printFooter before opening
		// the new one.
		if (Lpt != null) Lpt.closeIt();
		Lpt=new EpsonLpt(CommFlag,portNum,speed); 
                for (int i = 0; i < 2; i++) Lpt.pCrLf();
                int colBase = 59;
		Lpt.pCenterString("HOJA DE SALIDA",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Salida Num. :",13);
		Lpt.pString(slipNumber, 22);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Tienda      :",13);
		// Store id and register are joined into one string and printed in a single field of width
		// 24.
		Lpt.pString(storeId+"    Caja: "+cashRegister,24); 
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
                Lpt.pString("Fecha       :",13); 
		Lpt.pDate(postDate,40);
		Lpt.pCrLf();  
		Lpt.pSpace(leftMargin);
                Lpt.pString("De la Tienda:",13); 
		Lpt.pString(fromStoreId,4);
                Lpt.pString(" "+fromStoreName,19); 
                Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
                Lpt.pString("A la Tienda :",13); 
		Lpt.pString(toStoreId,4); 
                Lpt.pString(" "+toStoreName,19); 
                Lpt.pCrLf();
		Lpt.pString("Emp.: "+creatorName,32);
		Lpt.pCrLf();
                // The banner appears only if setCopy was called since the last printFooter.
                if (copyFlag) {
                    Lpt.pCrLf();
                    Lpt.pCenterString("**** -> C O P I A <- ****",39);
                }
		Lpt.pCrLf();   
		Lpt.pSpace(leftMargin);
		// Title widths match the fields printDetail uses, so the columns line up under these
		// headings.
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
     * Prints one item as two lines: quantity, description, unit price and line amount, then sku,
     * description1 and orderNum indented five spaces.
     */
    public boolean printDetail(    String quantity,
        String sku,
        String itemName,
        String description,
        String uom,
        String description1,
        String orderNum,
        String note,
        double extPrice,
        double unitPrice,
        double lineDiscountPercent,
        double extPriceNum,
        double lineDiscountAmount,
        String taxable,
        String lotNumber)

  	{
          double amountOfDiscount = 0;
          double xunitPrice = unitPrice;
          double xextPrice = extPrice;
          double xlineDiscountPercent = lineDiscountPercent;
          this.extPriceNum = extPriceNum;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(quantity,4);        //trae cantidad
		Lpt.pSpace(1);
		Lpt.pString(description,12); //trae la descripcion
		Lpt.pSpace(1);
                // Amounts are scaled by one plus lineDiscountPercent. A unit price of 50 with 0.2
                // prints 60, and an extPriceNum of 150 prints 180.
                Lpt.pCurrency(xunitPrice * (1 + xlineDiscountPercent),10);
		Lpt.pSpace(1);
                amountOfDiscount = this.extPriceNum * (1 + xlineDiscountPercent);
                Lpt.pCurrency(amountOfDiscount,10);
                Lpt.pCrLf();
                Lpt.pSpace(5);
                Lpt.pString(sku,7);
                Lpt.pSpace(1);
                Lpt.pString(description1,14);
		Lpt.pSpace(1);
                Lpt.pString(orderNum,10);
                return(true);
	}

        /**
         * Ends the slip. The item count and total printed here come from the caller's totalItems
         * and total, not from the detail lines.
         */
        public boolean printFooter(String totalItems,
                                  double subtotal,
                                  double xTaxAmount,
                                  double total,
                                  String xcompanyName,
                                  String xaddrLine1,
                                  String xrfc) {
                int colBase = 61;

		Lpt.pCrLf();	//salto de linea
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(totalItems,4);
                Lpt.pString(":Articulos ",15);
                Lpt.pString("Total:",7);
                Lpt.pCurrency(total,12);

                Lpt.pCrLf(); Lpt.pCrLf();
                Lpt.pCrLf(); Lpt.pCrLf();
		// The blank lines above and the rule with F I R M A under it leave room for a signature.
		Lpt.pCenterString("_______________________",39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A",39);
		// Feeds the paper clear of the signature block before the connection is closed and
		// dropped.
		for (int i=0; i < 8; i++)
		{
			Lpt.pCrLf();
		}
                Lpt.closeIt();

		Lpt = null;
                // Reset so the copy banner applies to one slip only.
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
     * Marks the next slip as a copy; it must be called before printHeader to show.
     */
    public void setCopy(){
        copyFlag = true;
    }
}
