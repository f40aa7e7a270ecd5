/*
 * Prints a store transfer-out slip on a line printer through an EpsonLpt handle, in three phases
 * that must be called in order. printHeader opens a fresh printer connection from the port
 * settings, resets the running totals and prints the store, customer and transfer header lines in
 * a 39-column layout. Each printDetail call prints one item over two lines and adds its extended
 * amount and tax to the totals. printFooter prints the article count and a signature line, feeds
 * paper, then closes and drops the connection and clears the copy marker, so the next slip must
 * start again with printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * All print methods write through the single Lpt field, so they act on whichever slip printHeader
 * last started.
 */
public class RedOutSlip extends AbstractPrintSlip
{
	/**
	 * Port settings are read only when printHeader builds the EpsonLpt, so changing them with
	 * setPort mid-slip does not affect the slip being printed.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Null until printHeader and again after printFooter; printDetail and printFooter use it
	 * without a check and throw NullPointerException outside that window.
	 */
	EpsonLpt Lpt;
	public void setPort(boolean cFlag, int portNumber, int sp, String eol) { CommFlag = cFlag; portNum = portNumber; speed = sp;}
		
	int leftMargin = 0;
	int NumMargin = 15;
	
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	
	/**
	 * Running sums, zeroed in printHeader and increased by each printDetail call.
	 */
	double slipExtPriceTotal = 0;
	double slipExtCostTotal = 0;
	double slipExtVatTotal = 0;
	double extPriceNum;

	/**
	 * Borra les linies pendents.
	 * Ha de ser cridada abans de imprimir les seves linies
	 */
	public  boolean printHeader(  String numberPrefix,					//A
								  				String invoiceNumber,						//B
								  				String invoiceCreditNumber,			//C
								  				String firstServername,					//D
								  				Date invoiceTransDate,					//E
								    				String normalStoreCode,					//F 
								    				String normalStoreDescription, 	//G
								    				String storeAlt,								//H
								    				String customerDescription, 		//I
								    				String customerAddress, 				//J 
								    				String customerTown, 							//K
								    				String customerState, 						//L
								    				String customerCountry, 					//M
								    				String customerCode, 							//N
								    				String termCode, 									//O
								    				String invoiceDescription, 				//P
								    				String smanDesc, 									//Q
								    				String subTotDiscount, 						//R
								    				String freight, 										//S
								    				String tipAmount, 								//T 
								    				String surchage, 									//U
								    				String discount, 									//V
								    				String misc1, 										//W
								    				String misc2, 										//X
								    				String total, 										//Y
								    				boolean isTaxable,								//Z
								    				String invAddr, 									//Aa
								    				String invoicesEmp, 							//Ba
								    				String invCust, 									//Ca
								    				String customerPostcode, 					//Da
								    				String invoicesClientCode,				//Ea
								    				String invoicesPhone, 						//Fa
								    				String invoicesExpiration,				//Ga
								    				String invoicesCredit,						//Ha
								    				String invoicesSync,							//Ia
								    				String invoicesComplement,				//Ja
								    				String invoicesRemittance, 				//Ka
								    				String invoicesAddress,						//Lc
								    				String invoicesOrderNum,	 				//Mc
								    				String invoicesReference)	 			//Nc
	{
		
		slipExtPriceTotal = 0;
		slipExtCostTotal = 0;
		slipExtVatTotal = 0;
		// Closes a connection left open by a slip that never reached printFooter before opening a
		// new one with the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		int i;
		for(i=0; i < 2; i++) Lpt.pCrLf();
		
		int	pXpos = 59;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Tiendas Ejemplo S.A. de C.V.",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("RFC: XAXX010101000",39);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ejemplo #100 Centro", 39);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo C.P. 00000",39);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Lugar de expedicion Ciudad Ejemplo",39);

		
		// Each optional text line prints only when non-empty, and text over 39 characters wraps
		// onto a second centered line, e.g. a 50-character value prints its first 39 characters,
		// then the remaining 11.
		if(invCust.length() > 0)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(invCust.length() > 39)
			{
				Lpt.pCenterString(invCust.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(invCust.substring(39),39);
			} else
			{
				Lpt.pCenterString(invCust,39);
			}
		}
		
		if(normalStoreDescription.length() > 0)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(normalStoreDescription.length() > 39)
			{
				Lpt.pCenterString(normalStoreDescription.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(normalStoreDescription.substring(39),39);
			} else
			{
				Lpt.pCenterString(normalStoreDescription,39);
			}
		}
		
		if(customerDescription.length() > 0)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(customerDescription.length() > 39)
			{
				Lpt.pCenterString(customerDescription.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(customerDescription.substring(39),39);
			} else
			{
				Lpt.pCenterString(customerDescription,39);
			}
		}
		
		// Needs more than one character, so a single-character address is skipped.
		if(customerAddress.length() > 1)
		{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(customerAddress.length() > 39)
			{
				Lpt.pCenterString(customerAddress.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(customerAddress.substring(39),39);
			} else
			{
				Lpt.pCenterString(customerAddress,39);
			}
		}
		// Printed unconditionally, so with empty town, state and postcode the line still shows the
		// spaces and the C.P. label; a null part appears as the text null.
		String local = new String(customerTown + " " + customerState + " C.P. " + customerPostcode);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(local,39);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(customerCountry,39);
		Lpt.pCrLf();
		Lpt.pCenterString("Tel. " + invoicesPhone,39);
		

		Lpt.pCrLf();
		Lpt.pCrLf();
		
		Lpt.pCenterString("HOJA DE SALIDA",39);
		

		Lpt.pCrLf();
		Lpt.pString("Tienda: "+storeAlt,19);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Salida Num. :",13);
		Lpt.pString(invoiceNumber,22);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha       :",13);
		Lpt.pDate(invoiceTransDate,40);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:",13);
		Lpt.pString(normalStoreCode,4);
		Lpt.pString(" "+normalStoreDescription,19);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda :",13);
		Lpt.pString(termCode,4);
		Lpt.pString(" "+invoiceDescription,19);
		Lpt.pCrLf();
		Lpt.pString("Emp.: " + invoicesEmp,32); 
		
		Lpt.pCrLf();
		// The flag comes from setCopy and is cleared in printFooter, so the copy banner appears on
		// one slip only.
		if(copyFlag) 
		{ 
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
			
			
		}
		
		// Headings match the 4-wide quantity and 12-wide description columns of the first detail
		// line.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
					
		detailCount = 0;
		return true;
	}
	
	public  boolean printDetail(String itemQuantity,
		   					String itemCode,
		    					String itemUOM,
		    					String itemDescription,
		    					String itemSerial1,
		    					String itemSerial2,
		    					String itemSerial3,
		    					String itemSerial4,
		    					double itemQuantityNumber,
		    					double extPriceNumber,
		    					double itemTaxRate,
		    					double extCostNumber,
		    					double extPriceNum,
		    					String rmaNum,
		    					String pos)
		{
			
			// Quantity must be integer text; "2.5" or an empty string makes the Integer
			// constructor throw NumberFormatException before anything is printed for the item.
			int quantity = new Integer(itemQuantity).intValue();
			// The extended amount is unit amount times quantity, e.g. 12.50 with quantity "3"
			// gives 37.50, and a tax rate of 0.16 then adds 6.00 to the tax total.
			this.extPriceNum = extPriceNum * quantity;
			slipExtCostTotal += this.extPriceNum;
			slipExtVatTotal += this.extPriceNum*itemTaxRate;
			
			// The first line holds quantity and description under the headings; the second,
			// indented 5 columns to start under the description, holds the code and two serial
			// fields.
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(itemQuantity,4);
			Lpt.pSpace(1);
			Lpt.pString(itemDescription,12);
			Lpt.pCrLf();
			Lpt.pSpace(5);
			Lpt.pString(itemCode,7);
			Lpt.pSpace(1);
			Lpt.pString(itemSerial2,14);
			Lpt.pSpace(1);
			Lpt.pString(itemSerial3,10);

			return true;
		}

	public  boolean printFooter(String numArticles, double osTotal, double osPost,
	   						double osVat, String strings, String strings2,
	   						String strings3)
	{
			
			int	pXpos = 61;

			Lpt.pCrLf();
			
			Lpt.pCrLf();
			
			
			Lpt.pSpace(leftMargin);
			// The article count is taken as given by the caller, not counted from the detail
			// calls.
			Lpt.pString(numArticles,4);
			Lpt.pString(":Articulos ",15);
			Lpt.pString("Total:",7);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCenterString("_______________________",39);
			Lpt.pCrLf();
			Lpt.pCenterString("F I R M A",39);
			int i;
			// Avança el paper abans de tancar
			for(i=0; i < 8; i++)Lpt.pCrLf();
			
			// Closing and nulling the handle ends the slip; any later printDetail fails until
			// printHeader opens a new connection.
			Lpt.closeIt();
			Lpt = null;
			copyFlag = false;
			return true;
			
	}

	/**
	 * Returns the constant 20, independent of detailLines or of how many details were printed.
	 */
	public int getNumberOfLines()
	{
		return 20;
	}
	boolean copyFlag = false;
	/**
	 * Must be called before printHeader for the banner to appear on the next slip.
	 */
	public void setCopy() { copyFlag = true; }
}
