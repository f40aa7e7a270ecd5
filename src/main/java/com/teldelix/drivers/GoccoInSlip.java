/*
 * Prints an entry slip titled HOJA DE ENTRADA on an EpsonLpt printer. printHeader opens a new
 * printer connection and prints a fixed company block. It then prints optional address lines
 * wrapped at 38 characters, the entry and exit numbers, the from and to stores and the column
 * headings, and zeroes the counters. Each printDetail call prints a two-line item entry and adds
 * to the cost and VAT totals. printFooter prints the cost total and a signature line, then closes
 * the printer. printHeader must come first because Lpt is created only there.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class GoccoInSlip extends AbstractPrintSlip
{
	
	/**
	 * Passed to the EpsonLpt constructor in printHeader, so setPort changes apply from the next
	 * header.
	 */
	boolean CommFlag=false;
	int portNum=1;
	int speed=9600;
		
	public void setPort(boolean flag, int port, int baud, String macAddr)
	{
		CommFlag=flag;
		portNum=port;
		speed=baud;
	}

	/**
	 * Null until printHeader creates it and set back to null by printFooter.
	 */
	EpsonLpt Lpt=null;

	
	int leftMargin=0;
	int NumMargin=15;
	String invoicesID;
	int invoiceType=0;
	int detailLines=24;
	int detailCount=0;
	int subsMargin=15;
	double slipExtPriceTotal=0.0;
	/**
	 * Cost total is the sum of newCost times quantity, printed in the footer; the VAT total adds
	 * each extended cost times vatRate. Both are zeroed by printHeader.
	 */
	double slipExtCostTotal=0.0;
	double slipExtVatTotal=0.0;

	/**print the entry slip header
	*/
	public boolean printHeader(	String storeID,	
															String entryNum,	
															String storeName, 
															String cashBox, 
															Date entryDate, 
															String fromStoreCode,	
															String fromStoreName,	
															String fromStoreAdd1,	
															String fromStoreAdd2,	
															String fromStoreCity,	
															String fromStoreState,	
															String fromStorePostCode,	
															String fromStorePhone,	
															String toId,		
															String toStoreCode,	
															String toStoreName,	
															String toStoreLabel,	
															String address1,
															String address2,
															String city,
															String state,
															String taxId,
															String data1,
															String data2,
															String data3,
															
															boolean header, 
															
															String exitNum, 
															String employee,	
															String data4,
															String data5,
															String data6,
															String data7,
															String data8,
															String data9,
															String storeAddress,
															String postCode,
															String data10,
															String phone,
															String data11,
															String data12
															)
		{
			// Number of spaces placed before the entry date, which pushes the date toward the
			// right side of the line.
			final int indent=59;	
			
			// allocate printer
			if (Lpt != null) Lpt.closeIt();
			// Closes any connection an earlier slip left open before opening one with the current
			// port settings.
			Lpt = new EpsonLpt(CommFlag,portNum,speed);
						
			// add lines for top margin
			int topLines=2;
			for(int i=0; i<topLines; i++)
				Lpt.pCrLf();
			
			// print slip
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			
			Lpt.pCenterString("Tienda Ejemplo",39);
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Corporacion Ejemplo S.A. de C.V.",39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Calle Ejemplo No. 100 Col. Centro",39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("Delg. Ejemplo C.P. 00000",39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString("XAX-010101-000",39);

			// store address as address line
			if(storeAddress.length()>0)
				{
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					// Text longer than 39 characters is split after character 38 and both parts
					// are centred on their own lines. For example, 50 characters print as 38 and
					// then 12. A remainder still over 39 is passed whole. Calling length() means
					// storeAddress, toStoreName, address1 and address2 must be non-null; an empty
					// value prints no line.
					if(storeAddress.length()>39)
						{
							Lpt.pCenterString(storeAddress.substring(0,38),39);
							Lpt.pCrLf();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(storeAddress.substring(38),39);
						} else
							{
							Lpt.pCenterString(storeAddress,39);
							}									
				}		
			// destination store name as address line			
			if(toStoreName.length()>0)
				{
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if(toStoreName.length()>39)
						{
							Lpt.pCenterString(toStoreName.substring(0,38),39);
							Lpt.pCrLf();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(toStoreName.substring(38),39);
						} else
							{
							Lpt.pCenterString(toStoreName,39);
							}									
				}											

			// address1 as address line			
			if(address1.length()>0)
				{
					Lpt.pCrLf();
					Lpt.pSpace(leftMargin);
					if(address1.length()>39)
						{
							Lpt.pCenterString(address1.substring(0,38),39);
							Lpt.pCrLf();
							Lpt.pSpace(leftMargin);
							Lpt.pCenterString(address1.substring(38),39);
						} else
							{
							Lpt.pCenterString(address1,39);
							}									
				}											
	
		// address2 as address line
		if(address2.length()>0)
			{
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if(address2.length()>39)
				{
				Lpt.pCenterString(address2.substring(0,38),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(address2.substring(38),39);
				} else
					{
					Lpt.pCenterString(address2,39);
					}									
		}											
	
						
				
			// String concatenation prints a null city, state or postal code as the text "null".
			String tempPrint=
			new String(city+" "+state+" C.P. "+postCode);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString(tempPrint,39);
							
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);	
			Lpt.pCenterString(taxId,39);

			Lpt.pCrLf();
			Lpt.pCenterString("Tel. "+phone,39);
			
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCenterString("HOJA DE ENTRADA",39);
		
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+indent);
			// The date starts after leftMargin plus the 59-space indent.
			Lpt.pDate(entryDate,24);
	
			Lpt.pCrLf();
			Lpt.pString("Tienda: "+toStoreLabel,19);
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Entrada Num.:",13);
			Lpt.pString(entryNum,22);
		
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Salida Num. :",13);
			Lpt.pString(exitNum,22);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Tienda      :",13);
			Lpt.pString(storeName+"    Caja: "+cashBox,24);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("De la Tienda:",13);
			Lpt.pString(fromStoreCode,4);
			Lpt.pString(" "+fromStoreName,19);
			
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("A la Tienda:",13);
			Lpt.pString(toStoreCode,4);
			// toStoreName appears here as well as in the wrapped address lines above.
			Lpt.pString(" "+toStoreName,19);			

			Lpt.pCrLf();
			Lpt.pString("Emp.: "+employee,32);		
			Lpt.pCrLf();
		
	  	Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// Heading widths 4, 12, 10 and 12 line up with the quantity, description, cost and
			// amount columns that printDetail prints.
			Lpt.pString("CANT",4);
		  Lpt.pSpace(1);          
			Lpt.pString("ARTICULO",12);
		  Lpt.pSpace(1);          
			Lpt.pString("COSTO",10);						
		  Lpt.pSpace(1);          
			Lpt.pString("IMPORTE",12);
		  
			Lpt.pCrLf();
	
			// Totals are zeroed here, so each slip totals only the items printed after its own
			// header.
			detailCount=0;
			slipExtCostTotal=0.0;
			slipExtVatTotal=0.0;
			
			return(true);
	
		}
		
				
	/**print the slip detail
	*/
		
	double extPriceNum;

	/**
	 * Uses newCost both as the unit cost shown and for the extended amount. With qty "2", newCost
	 * 15.00 and vatRate 0.16, the line shows 15.00 and 30.00, the cost total gains 30.00 and the
	 * VAT total gains 4.80.
	 */
	public boolean printDetail
	
	(String qty,
			String id,	
			String managCode,	
			String description,	
			String stdCostStrg,
			String stdPriceStrg,
			String stdVatStrg,
			String skuPriceStrg,
			double biggestPrice,
			double smallestPrice,
			double vatRate,
			double oldCost,
			double newCost,
			String alu,
			String storeCode
			)
		

	{
					
		double priceNum=0.0;
		double stdCostNum=newCost;
		double skuPriceNum=newCost;
		// new Integer(String) throws NumberFormatException for empty, spaced or non-integer text,
		// so qty must be plain digits.
		int numRegs=new Integer(qty).intValue();
			 
		// add up extended values
		extPriceNum=newCost*numRegs;
		slipExtCostTotal+=extPriceNum;

		slipExtVatTotal+=(extPriceNum*vatRate);
		
		// print details
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(qty,4);
		Lpt.pSpace(1);
		Lpt.pString(description,12);
	  Lpt.pSpace(1);          
		Lpt.pCurrency(stdCostNum,10);						
	  Lpt.pSpace(1);      
		Lpt.pCurrency(extPriceNum,10);
		
		// line 2
		Lpt.pCrLf();
		// The second line is indented 5 spaces and prints id, stdPriceStrg and stdVatStrg exactly
		// as the caller formatted them.
		Lpt.pSpace(5);
		Lpt.pString(id,7);
	  Lpt.pSpace(1);          
		Lpt.pString(stdPriceStrg,14);
	  Lpt.pSpace(1);          
		Lpt.pString(stdVatStrg,10);
		
		return(true);		
	}
						
	/**print the slip footer
	*/
	public boolean printFooter(	
	String clerk,
	double part1,
	double part2,
	double part3,
	String manager,
	String shipper,
	String data8
	)
	{	
		int unusedLines=61;
		// move down
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		// total
		Lpt.pSpace(leftMargin);
		// The count printed before ":Articulos" is the clerk argument, and the Total is the
		// accumulated slipExtCostTotal rather than any of the part arguments.
		Lpt.pString(clerk,4);
	  Lpt.pString(":Articulos ",15);			
		Lpt.pString("Total:",7);
		Lpt.pCurrency(slipExtCostTotal,12);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		
		// Four line feeds above leave room to sign above the rule.
		Lpt.pCenterString("_______________________",39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A",39);
		
	  Lpt.pCrLf();
	  	
	  // More lines at bottom with no chars
		int lines=8;
		for(int i=0; i<lines; i++)
		Lpt.pCrLf();
  	
		// After close the next slip must start with printHeader; copyFlag is cleared so a later
		// slip starts unmarked.
		Lpt.closeIt();
		
		Lpt=null;
		
		copyFlag=false;
		
		return(true);
		}

		/**
		 * Returns a fixed 20 print lines.
		 */
		public int getNumberOfLines()
		{
					// Number of lines that this printer provides for print area
					
					return(20);
		}

		boolean copyFlag=false;
		/**
		 * The flag stays set until printFooter clears it.
		 */
		public void setCopy()
		{
			copyFlag=true;
		}





}
