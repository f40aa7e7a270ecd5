package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
* <pre>
*
* This is a printer driver for the Out Slip
*
*</pre>
*
*/

public  class StJacksOutSlip extends AbstractPrintSlip
{

    /**
     * The header values are kept so that printDetail can reprint the same header when a slip fills
     * up.
     */
    String  slipsID;
    String  slipNum;
    String  storeID;
    String  station;
    Date  	invDate;
    String  fromStoreID;
    String  fromStoreName;
    String  fromStoreCode;
    String  fromStoreAddress1;
    String  fromStoreAddress2;
    String  fromStoreCity;
    String  fromStoreState;
    String  fromStoreTaxnumber;
    String  fromStoreOther;
    String  toStoreID;
    String  toStoreName;
    String  toStoreCode;
    String  toStoreAddress1;
    String  toStoreAddress2;
    String  toStoreCity;
    String  toStoreState;
    String  toStoreTaxnumber;
    String  toStoreOther;
    String  employee;
    String  docOfReference;
    boolean specialType;
    String  outSlipNum;
    String  transport;

    String  fromStoreLegalName;
    String  fromStorePostCode;
    String  fromStoreFax;
    String  fromStorePhone1;
    String  fromStorePhone2;
    String  fromStoreEMail;
    String  toStoreLegalName;
    String  toStorePostCode;
    String  toStoreFax;
    String  toStorePhone1;
    String  toStorePhone2;
    String  toStoreEMail;

	/**
	 * Each footer amount is also printed multiplied by this rate after the C. label.
	 */
	double ColonRate = 8.75;
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	int detailLines;		// The number of lines in body of Slip.
	int detailCount;	// The Slip detail 'line-number' counter.
	int subsMargin = 15;
	int toJump = 0;		// do this many Carraige Returns at slip end.	
	double taxedAmount = 0;	// extended prices of the G lines since the last footer.


	public StJacksOutSlip()
	{
		this.CommFlag = false;
		this.portNum = 1;
		this.speed = 9600;
	}


	/**
	 * These settings take effect only when printHeader creates the next EpsonLpt.
	 */
	public void setPort(boolean cFlag, int pNum, int spd, String setting)
	{
		this.CommFlag = cFlag;
		this.portNum = pNum;
		this.speed = spd;
	}

	/**
	*	Prints the header of the out slip
	*/
	public boolean printHeader ( // The Slip-Head information
						String slipsID ,
						String slipNum ,
						String stationID,
						String station ,
						Date   invDate ,
						String fromStoreID ,
						String fromStoreName ,
						String fromStoreCode ,
						String fromStoreAddress1,
						String fromStoreAddress2,
						String fromStoreCity ,
						String fromStoreState ,
						String fromStoreTaxnumber,
						String fromStoreOther,
						String toStoreID ,
						String toStoreName ,
						String toStoreCode ,
						String toStoreAddress1,
						String toStoreAddress2,
						String toStoreCity ,
						String toStoreState ,
						String toStoreTaxnumber,
						String toStoreOther,
						String employee ,
						String docReference,
						boolean specialType,
						String outSlipNum,
						String carrier,
						String fromStoreLegalName,
						String fromStorePostCode,
						String fromStoreFax,
						String fromStorePhone1,
						String fromStorePhone2,
						String fromStoreEMail,
						String toStoreLegalName,
						String toStorePostCode,
						String toStoreFax,
						String toStorePhone1,
						String toStorePhone2,
						String toStoreEMail )
	{
		this.slipsID =  slipsID;
		this.slipNum =  slipNum;
		// storeID receives the stationID argument, and the re-print in printDetail passes it back
		// in that same position.
		this.storeID =  stationID;
		this.station =  station;
		this.invDate = invDate;
		this.fromStoreID = fromStoreID;
		this.fromStoreName =  fromStoreName;
		this.fromStoreCode =  fromStoreCode;
		this.fromStoreAddress1 =  fromStoreAddress1;	
		this.fromStoreAddress2 =  fromStoreAddress2;
		this.fromStoreCity =  fromStoreCity;
		this.fromStoreState =  fromStoreState;
		this.fromStoreTaxnumber =  fromStoreTaxnumber;
		this.fromStoreOther =  fromStoreOther;
		this.toStoreID =  toStoreID;
		this.toStoreName =  toStoreName;
		this.toStoreCode =  toStoreCode;
		this.toStoreAddress1 =  toStoreAddress1;
		this.toStoreAddress2 =  toStoreAddress2;
		this.toStoreCity =  toStoreCity;
		this.toStoreState =  toStoreState;
		this.toStoreTaxnumber =  toStoreTaxnumber;
		this.toStoreOther =  toStoreOther;
		this.employee =  employee;
		this.docOfReference = docReference;	
		this.specialType = specialType;
		this.transport = carrier;

		// open a Commport or File.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		// The normal slip prints the out-slip number; the special slip prints a NOTA DE REMISION
		// layout with customer, tax-registration and address lines.
		if ( ! specialType )
		{
			leftMargin = 3;
			toJump = 2;
			NumMargin = 56;
			// spend a bit of time building the header
			Lpt.useSlip();
			// move paper 2 lines into slip.
			for ( int icnt = 0; 
				icnt < toJump;
				icnt++)
				Lpt.pCrLf();
			Lpt.use79Char();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			// With leftMargin 3 and NumMargin 56, this indents the slip number by 51 spaces.
			Lpt.pSpace( leftMargin + NumMargin - 8 );
			Lpt.pCenterString("Hoja de Salida No.: " + slipNum,32);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace( leftMargin );
			Lpt.pString( "DESTINO DEL PRODUCTO " , 52);
			Lpt.pSpace( 7 );
			Lpt.pString( fromStoreCode , 4);
			Lpt.pSpace( 15 );
			Lpt.pString( station , 5);
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin );
			Lpt.pString( "Cod. Tienda:" , 13);
			if ( toStoreCode != null )
				Lpt.pString( toStoreCode , 40 );
			else
				Lpt.pSpace( 40 );
			if ( fromStoreName != null )
			{
				Lpt.pString( fromStoreName , 30 );
			}	
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin );
			Lpt.pString( "Nombre: " , 8);
			if ( toStoreName != null )
				Lpt.pString( toStoreName , 20);
			Lpt.pString( " " , 30);
		
			Lpt.pString( " " , 7 );
			Lpt.pDDmmYY( invDate , 12 );
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
	
			Lpt.pCrLf();
	
			Lpt.pCrLf();
			Lpt.pCrLf();

		// The detail area holds 27 lines on the normal slip and 23 on the special one; printDetail
		// starts a new sheet when detailCount reaches this value.
		detailLines = 27;
		detailCount = 0;
        // The header prints at margin 3, but the margin is cleared here; printDetail and
        // printFooter each set their own.
        leftMargin = 0;
		return true;
		}
		else
		{
			leftMargin = 3;
			toJump = 2;
			NumMargin = 56;
			// spend a bit of time building the header
			Lpt.useSlip();
			// move paper 2 lines into slip.
			for ( int icnt = 0; 
				icnt < toJump; 
				icnt++)
				Lpt.pCrLf();

			Lpt.use79Char();
			Lpt.pCrLf();
			Lpt.pCrLf();
			// The title indent is 3 + 56 = 59 spaces, and the number below it is indented to 67.
			Lpt.pSpace( leftMargin + NumMargin );
			Lpt.pCenterString("NOTA DE REMISION",25);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace( leftMargin + NumMargin + 8);
			if ( slipNum != null )
				Lpt.pString( slipNum, 10);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace( leftMargin + NumMargin + 4);
			if ( fromStoreCode != null )
				Lpt.pString( fromStoreCode , 4);
			Lpt.pString( " " , 15);
			if ( station != null )
				Lpt.pString( station , 5);
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin );
			Lpt.pString( "Cliente    :" , 13);
			if ( toStoreName != null )
				Lpt.pString( toStoreName , 40);
			Lpt.pString( " " );
			if ( fromStoreName != null )
				Lpt.pString( fromStoreName , 30);
			Lpt.pCrLf();
			
			Lpt.pSpace( leftMargin );
			Lpt.pString( "Registro   :" , 13);
			if ( toStoreTaxnumber != null )
				Lpt.pString( toStoreTaxnumber , 53);	
			Lpt.pDDmmYY( invDate , 12 );
			Lpt.pCrLf();
			
			Lpt.pSpace( leftMargin );
			Lpt.pString( "Direccion  :" , 13);
			// This line is not null-checked; Java string concatenation prints a null address part
			// as the text null.
			Lpt.pString( toStoreAddress1 + " " + (toStoreAddress2 != null ? toStoreAddress2 : ""), 70);		
			Lpt.pCrLf();
			
			Lpt.pSpace( leftMargin );
			Lpt.pString( "Ciudad     :" , 13);
			if ( toStoreCity != null )
				Lpt.pString( toStoreCity , 35);
			if ( toStoreState != null )
				Lpt.pString( toStoreState , 35 );
			Lpt.pCrLf();
			
			Lpt.pSpace( leftMargin );
			Lpt.pString( "Giro       :" , 13);
			if ( toStoreOther != null )
				Lpt.pString( toStoreOther , 70 );
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

		// The special slip has a taller header, so only 23 detail lines fit.
		detailLines = 23;
		detailCount = 0;
        leftMargin = 0;
		return true;
		}
	}



    /**
    *
    * The printer driver does not do doing any double coung
    * but just prints the data directly to the printer; it only
    * adds up the G lines' amounts for the footer.
    *
    * @param   unitCode    The sku bar code number of this item
    * @param   itemId      The sku number of this item
    * @param   barcode     THIS FIELD NOT USED
    * @param   description The description
    * @param   category    The category or dept number
    * @param   number      The item number  .
    * @param   brand       The brand
    * @param   size        The size .
    * @param   quantity    The quantity or number of items in a box.
    * @param   unitPrice   The price of each unit
    * @param   taxRate     The tax rate for this item. Example : 0.13
    * @param   amount      The total for this line item
    * @param   discount    THIS FIELD NOT USED
    * @param   color       THIS FIELD NOT USED
	* @param   notes       NOT USED
    * @return  boolean     True for success.
    *
    */


	public boolean printDetail  (
        String  unitCode,
        String  itemId,
        String  barcode,
        String  description,
        String  category,
        String  number,
        String  brand,
        String  size,
        double  quantity,
        double  unitPrice,
        double  taxRate,
        double  amount,
        double  discount,
        String  color,
	String  notes)
	{
		// the slip is full: finish this form and continue on a new one
		if ( detailCount == detailLines )
		{
			// Feeds 45 blank lines after the continuation notice to eject the full sheet before
			// the next one starts.
			toJump = 45;
			Lpt.pCrLf();
			Lpt.pString( "   CONTINUA EN OTRO FORMULARIO ..." );
			// off-feed single sheet
			for ( int icnt = 0; 
				icnt < toJump; 
				icnt++)
				Lpt.pCrLf();
			Lpt.useReceipt();
			// printHeader closes this sheet, opens a new EpsonLpt with the stored fields and sets
			// detailCount back to 0, so the line being printed becomes the first line of the new
			// slip.
			// re-print header
			printHeader(	slipsID, 
							slipNum, 
							storeID, 
							station, 
							invDate, 
							fromStoreID, 
							fromStoreName, 
							fromStoreCode, 
							fromStoreAddress1, 
							fromStoreAddress2, 
							fromStoreCity, 
							fromStoreState, 
							fromStoreTaxnumber, 
							fromStoreOther, 
							toStoreID, 
							toStoreName, 
							toStoreCode, 
							toStoreAddress1, 
							toStoreAddress2, 
							toStoreCity, 
							toStoreState, 
							toStoreTaxnumber, 
							toStoreOther, 
							employee, 
							docOfReference,  
							specialType, 
							outSlipNum,  
							transport,  
							fromStoreLegalName,  
							fromStorePostCode, 
							fromStoreFax, 
							fromStorePhone1, 
							fromStorePhone2,
							fromStoreEMail, 
							toStoreLegalName, 
							toStorePostCode,
							toStoreFax, 
							toStorePhone1,  
							toStorePhone2,
							toStoreEMail );
		}

        // Detail lines are indented 3 spaces, matching the header margin.
        leftMargin = 3;
    
 		Lpt.pSpace( leftMargin );
		// Column widths 14+36+3+6+1+10+1+11+2 give 84 characters after the 3-space margin.
		Lpt.pString( category + "-" + brand , 14 );
		Lpt.pString( description , 36 );
		Lpt.pString(" " , 3);
		Lpt.pString(unitCode , 6);
		Lpt.pString(" " , 1);
		// Prices print with tax added: a unitPrice of 10.00 at a taxRate of 0.13 prints as 11.30.
		Lpt.pCurrency(unitPrice*(1.0+taxRate) , 10);
		Lpt.pString(" " , 1);
		Lpt.pCurrency(amount*(1.0+taxRate) , 11);
		// Any rate below 0.001 counts as exempt and is marked E; every other rate is marked G.
		if ( taxRate < 0.001 )
			Lpt.pString(" E",2);
		else
		{
			Lpt.pString(" G",2);
			taxedAmount += amount;
		}
		Lpt.pCrLf();
		// increment line number of Slip
		detailCount++;
		return true;
	}


    /**
    * Prints the footer.
    *
    * @param   pnumItem      The total number of items summed over all lines
    * @param   pamount       The subtotal before tax; less the G lines it is the exempt amount (E=Exento)
    * @param   ptax          The tax amount (IVA)
    * @param   ptotal        The total of the slip
    * @param   pnote1        First note line
    * @param   pnote2        Second note line
    * @param   pnote3        THIS IS NOT USED
    * @return  boolean       True for success.
    */

	public boolean printFooter ( String pnumItem ,
								double pamount ,
								double ptax ,
								double ptotal ,
								String pnote1 ,
								String pnote2 ,
								String pnote3)
	{
		// jump to the the neccesary no of lines to fill Slip.
		while ( detailCount < detailLines )
		{
			Lpt.pCrLf();
			detailCount+=1;
        }

		subsMargin = 40;
		leftMargin = 3;
		// The G lines are the taxable part (G=Gravado); the rest of the subtotal, in cents, is the
		// exempt part.
		double gravados = taxedAmount;
		double exentos = Math.round( ( pamount - gravados ) * 100 ) / 100.0;
		taxedAmount = 0;
		// From here pamount holds the tax (IVA) and the exempt amount lives only in exentos; the
		// special footer prints pamount on the IVA line.
		pamount = ptax;
		if ( ! specialType )
		{
			Lpt.pSpace( leftMargin );
			Lpt.pString( pnumItem , 4 );
			Lpt.pString(" :Cantidad Articulos", 21);
			Lpt.pSpace( subsMargin - 25 );
			Lpt.pCrLf();
			Lpt.pSpace( leftMargin );
			Lpt.pString( "Son:" , subsMargin );
		
			Lpt.pString( "C." , 2 );

			// Converts the dollar total for the C. column: a total of 20.00 at a ColonRate of 8.75
			// prints as 175.00.
			Lpt.pDouble( (ptotal*ColonRate) , 14 );

		System.out.println("ColonRate = " + ColonRate);
		System.out.println("pvat = " + ptax);
		System.out.println("ptotal = " + ptotal);

			Lpt.pString( " = " , 3);
			Lpt.pString( "Total    :" , 11) ;
			Lpt.pCurrency( ptotal , 14 );
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin );
			// Adds a little over half a cent before the amount is written in words: 12.345 becomes
			// 12.3501.
			Lpt.pMoneyString( ptotal + .0051 , " DOLARES" , 80  );
			Lpt.pCrLf();
		
			Lpt.pSpace( leftMargin + 16 );
			if ( pnote1 != null )
				Lpt.pString( pnote1 , 85 );
			Lpt.pCrLf();
			Lpt.pSpace( leftMargin );

			if ( pnote2 != null )
				Lpt.pString( pnote2 , 85 );
			Lpt.pCrLf();
			Lpt.pCrLf();
	
			// Set toJump
			toJump = 10;
			// off-feed single sheet
			for ( int icnt = 0; 
				icnt < toJump; 
				icnt++)
				Lpt.pCrLf();
			Lpt.pCrLf();
			// close the printer and file
			Lpt.useReceipt();
			Lpt.closeIt();
			// Lpt is null after this, so printHeader must run again before any further printDetail
			// or printFooter call.
			Lpt = null;
		}

		else
		{
			Lpt.pSpace( leftMargin );
			Lpt.pString( pnumItem , 4 );
			Lpt.pString(" :Cantidad Articulos", 21);
			Lpt.pSpace( subsMargin - 25 );
			Lpt.pString( "G=Gravado:" , 11) ;
			Lpt.pString( "C." , 2 );
			Lpt.pDouble( (gravados*ColonRate) , 14 );

			Lpt.pString( " = " , 3);
			Lpt.pCurrency( gravados , 14 );
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin + subsMargin);
			Lpt.pString( "IVA      :" , 11 );
			Lpt.pString( "C." , 2 );
			Lpt.pDouble( (pamount*ColonRate) , 14 );

			Lpt.pString( " = " , 3);
			Lpt.pCurrency( pamount , 14 );
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin + subsMargin);
			Lpt.pString( "SubTotal :" , 11 );
			Lpt.pString( "C." , 2 );
			Lpt.pDouble( ((pamount + gravados)*ColonRate) , 14 );

			Lpt.pString( " = " , 3);
			Lpt.pCurrency( pamount + gravados , 14 );
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin + subsMargin);
			Lpt.pString( "E=Exento :" , 11) ;
			Lpt.pString( "C." , 2 );
			Lpt.pDouble( (exentos*ColonRate) , 14 );

			Lpt.pString( " = " , 3);
			Lpt.pCurrency( exentos , 14 );
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin );
			Lpt.pString( "Son: ", subsMargin);
			Lpt.pString( "Total    :" , 11);
			Lpt.pString( "C." , 2 );
			Lpt.pDouble( (ptotal*ColonRate) , 14 );

			Lpt.pString( " = " , 3);
			Lpt.pCurrency( ptotal , 14 );
			Lpt.pCrLf();

			Lpt.pSpace( leftMargin );
			// Adds a little over half a cent before the amount is written in words, as in the
			// normal footer.
			Lpt.pMoneyString( ptotal + .0051 , " DOLARES" , 80  );
			Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.pSpace( leftMargin );
			if ( pnote1 != null )
				Lpt.pString( pnote1 , 85 );

			Lpt.pCrLf();
			Lpt.pSpace( leftMargin );
			if ( pnote2 != null )
				Lpt.pString( pnote2 , 85 );

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace( leftMargin + 30 );
			Lpt.pCenterString( "Original - Triplicado Cliente / Duplicado Emisor",50);

			// Set toJump
			toJump = 10;
			// off-feed single sheet
			for ( int icnt = 0; 
				icnt < toJump; 
				icnt++)
				Lpt.pCrLf();
			// close the printer and file
			Lpt.pCrLf();
			Lpt.useReceipt();
			Lpt.closeIt();
			// Lpt is null after this, so printHeader must run again before any further printDetail
			// or printFooter call.
			Lpt = null;
		}

		// set copy flag false
		copyFlag = false;
		return true;
	}
	
	/**
	 * @see com.teldelix.drivers.AbstractPrintSlip#getNumberOfLines( )
	 */
	public int getNumberOfLines( ) {
		return 20;
	}

	boolean copyFlag = false;

	/**
	*	Sets a flag for printing a copy
	*/
	public void setCopy()
	{
		copyFlag = true;
	}
}
