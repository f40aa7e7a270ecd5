/*
 * Prints a goods-out slip on an Epson slip printer through EpsonLpt, in one of two layouts chosen
 * by specialType: a plain out-sheet, or a remittance note with tax totals. A caller sets the port
 * with setPort, then calls printHeader once, printDetail once per row and printFooter to finish.
 * printHeader opens the printer handle that the other two write to, and printFooter closes it and
 * sets it to null, so each new slip needs a fresh printHeader. printDetail counts rows against a
 * per-layout page limit and reprints the header from the stored fields when a form fills; it also
 * sums the taxed extended prices that printFooter reads and clears.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

	public class CariciaOutSlip extends AbstractPrintSlip {
	
		/**
		 * Header values are kept here so that printDetail can pass them back to printHeader when a
		 * form fills and the header must be printed again.
		 */
		String slipsID;
		String slipNum;
		String storeID;
		String station;
		Date invDate;
		String fromStoreID;
		String fromStoreName;
		String fromStoreCode;
		String fromStoreAddress1;
		String fromStoreAddress2;
		String fromStoreCity;
		String fromStoreState;
		String fromStoreTaxnumber;
		String fromStoreOther;
		String toStoreID;
		String toStoreName;
		String toStoreCode;
		String toStoreAddress1;
		String toStoreAddress2;
		String toStoreCity;
		String toStoreState;
		String toStoreTaxnumber;
		String toStoreOther;
		String employee ;
		String docOfReference;
		boolean specialType;
		String outSlipNum;
		String transport;
		String fromStoreLegalName;
		String fromStorePostCode;
		String fromStoreFax;
		String fromStorePhone1;
	    String fromStorePhone2;
	    String fromStoreEMail;
	    String toStoreLegalName;
	    String toStorePostCode;

	    String toStoreFax;
	    String toStorePhone1;
	    String toStorePhone2;
	    String toStoreEMail;
	   
	   double ColonRate = 8.75;

	    /**
	     * Connection settings that printHeader reads each time it opens the printer; the
	     * constructor default is port 1 at 9600 baud with CommFlag false.
	     */
	    boolean CommFlag;
	    int portNum;
	    int speed;
	    /**
	     * Printer handle, opened in printHeader and closed and set to null in printFooter;
	     * printDetail and printFooter expect it to be open.
	     */
	    EpsonLpt Lpt;

	    int leftMargin;
	    int NumMargin;

	    /**
	     * Rows allowed per form (50 for the plain layout, 23 for the remittance note) and rows
	     * printed on the current form; printHeader sets both.
	     */
	    int detailLines;
	    int detailCount;
	    int subsMargin;
	    int toJump;
	    // Extended prices of the G rows printed since the last footer.
	    double taxedAmount;


	/**
	 * The margins and jump count set here are overwritten by printHeader, which sets leftMargin,
	 * toJump and NumMargin for the chosen layout.
	 */
	public CariciaOutSlip() {
		CommFlag = false;
		portNum = 1;
		speed = 9600;
		leftMargin =0;
		subsMargin = 15;
		NumMargin = 15;
		toJump = 0;
	}
	/**
	 * Only stores the values; they take effect at the next printHeader, which builds the EpsonLpt
	 * from them.
	 */
	public void setPort(boolean lan, int portNum, int baud, String s)
	{
		CommFlag = lan;
		this.portNum = portNum;
		speed = baud;
	}

    public boolean printHeader(String slipsID, String slipNum, String storeID, String station, Date invDate, String fromStoreID, String fromStoreName, String fromStoreCode, String fromStoreAddress1, String fromStoreAddress2, String fromStoreCity, String fromStoreState, String fromStoreTaxnumber, String fromStoreOther, String toStoreID, String toStoreName, String toStoreCode, String toStoreAddress1, String toStoreAddress2, String toStoreCity, String toStoreState, String toStoreTaxnumber, String toStoreOther, String employee, String docOfReference, boolean specialType, String outSlipNum, String transport, String fromStoreLegalName, String fromStorePostCode, String fromStoreFax, String fromStorePhone1, String fromStorePhone2, String fromStoreEMail, String toStoreLegalName, String toStorePostCode, String toStoreFax, String toStorePhone1, String toStorePhone2, String toStoreEMail)
	{
		this.slipsID = slipsID;
		this.slipNum = slipNum;

		this.storeID  = storeID;     // ubicaccion de la tienda
		this.station  = station;     // estacion de venta
		this.invDate = invDate;
		this.fromStoreID  = fromStoreID;
		this.fromStoreName  = fromStoreName;
		this.fromStoreCode  = fromStoreCode;
		this.fromStoreAddress1  = fromStoreAddress1;
		this.fromStoreAddress2  = fromStoreAddress2;
		this.fromStoreCity  = fromStoreCity;
		this.fromStoreState  = fromStoreState;
		this.fromStoreTaxnumber =fromStoreTaxnumber;
		this.fromStoreOther  =fromStoreOther;
		this.toStoreID  = toStoreID;
		this.toStoreName  = toStoreName;
		this.toStoreCode  =toStoreCode;
		this.toStoreAddress1  = toStoreAddress1;
		this.toStoreAddress2  = toStoreAddress2;
		this.toStoreCity  =toStoreCity;
		this.toStoreState  = toStoreState;
		this.toStoreTaxnumber  = toStoreTaxnumber;
		this.toStoreOther  =toStoreOther;
		this.employee = employee;
		this.docOfReference = docOfReference;
		this.outSlipNum = outSlipNum;
		this.specialType = specialType;
		this.transport = transport;

		// Closes any handle still open, from an unfinished slip or from the page break in
		// printDetail, before opening a new one on the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);
		// In the plain layout the title starts at column (3 + 56) - 8 = 51 and is centred in 32
		// columns, and the form holds 50 detail rows.
		if ( specialType == false )
		{
			leftMargin = 3;
			toJump = 1;
			NumMargin = 56;
			Lpt.useSlip();
			for (int i=0;i<toJump;i++)
			Lpt.pCrLf();
			Lpt.use79Char();
			Lpt.pSpace((leftMargin + NumMargin) - 8);
			Lpt.pCenterString("Hoja de Salida No.: " + slipNum,32);
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("DESTINO DEL PRODUCTO ",51);
			Lpt.pSpace(10);
			Lpt.pString("Cod. Tienda: ",13);
			Lpt.pRightJustifyString(fromStoreCode,4);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Cod. Tienda:",13);
			if (toStoreCode!= null ) Lpt.pString(toStoreCode,35);
			else Lpt.pSpace(35);
			if(fromStoreName!=null) Lpt.pRightJustifyString(fromStoreName,30);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Nombre: ",8);
			if (toStoreName!= null ) Lpt.pString(toStoreName,20);
			else Lpt.pSpace(20);
			Lpt.pString(" ",32);
			Lpt.pString("Fecha : ",8);
			Lpt.pDDmmYY(invDate,10);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pString("ARTICULO",9);
			Lpt.pString("ESTILO",21);
			Lpt.pString("COLOR",7);
			Lpt.pString("TALLA",7);
			Lpt.pString("CANT.",6);
			Lpt.pString("PRECIO",11);
			Lpt.pString("PREC. EXT:",11);
			Lpt.pCrLf();
			Lpt.pCrLf();
			// leftMargin goes back to 0 so the detail rows begin at the left edge.
			detailLines = 50;
			detailCount = 0;
			leftMargin = 0;
			return true;
		}
		else
		{
			// In the remittance note layout two lines are skipped at the top, the slip number sits
			// at column 3 + 56 + 8 = 67, and only 23 detail rows fit below the customer block.
			leftMargin = 3;
			toJump = 2;
			NumMargin = 56;
			Lpt.useSlip();
			for (int i=0;i<toJump;i++)
			Lpt.pCrLf();
			Lpt.use79Char();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + NumMargin);
			Lpt.pCenterString("NOTA DE REMISION",25);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + NumMargin + 8);
			if(slipNum!=null)Lpt.pString(slipNum,10);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + NumMargin + 4);
			if(fromStoreCode!=null) Lpt.pString(fromStoreCode,8);Lpt.pString(" ",11);
			if(station!=null) Lpt.pString(station,5);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Cliente    :",13);
			if(toStoreName!=null)Lpt.pString(toStoreName,40);
			Lpt.pString(" ");
			if(fromStoreName!=null)Lpt.pString(fromStoreName,30);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Registro   :",13);
			if (toStoreTaxnumber!=null) Lpt.pString(toStoreTaxnumber,46);
			Lpt.pString("Fecha : ",7);
			Lpt.pDDmmYY(invDate,12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Direccion  :",13);
			// A null toStoreAddress2 is replaced by an empty string before the two address lines
			// are joined with a space.
			Lpt.pString(toStoreAddress1 + " " + (toStoreAddress2 != null ? toStoreAddress2 : ""),70);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Ciudad     :",13);
			if(toStoreCity!=null) Lpt.pString(toStoreCity,35);
			if(toStoreState!=null)Lpt.pString(toStoreState,35);
         		Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Giro       :",13);
			if(toStoreOther!=null) Lpt.pString(toStoreOther,70);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			detailLines = 23;
			detailCount = 0;
			leftMargin = 0;
		}
		return true;
	}

    /**
     * Printed prices include tax: with price 10.00 and taxRate 0.13 the unit column shows 11.30.
     * Rows with taxRate below 0.001 are flagged E; the rest are flagged G and add their pre-tax
     * extendedPrice to taxedAmount for the footer.
     */
    public boolean printDetail(String quantity, String article, String description, String style, String reference, String color, String size, String unit, double unitPrice, double price, double taxRate, double extendedPrice, double discountRate, String note1, String note2)
	{
		// page full: close this form and start a new one with the same header
		if( detailCount == detailLines )
		{
				// 45 line feeds push the finished form out before the handle is closed;
				// printHeader then opens a new one and sets detailCount back to 0.
				toJump = 45;
				Lpt.pCrLf();
				Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
				for (int i=0;i<toJump;i++)
					Lpt.pCrLf();
				Lpt.closeIt();
	       		printHeader(slipsID, slipNum, storeID, station, invDate, fromStoreID, fromStoreName, fromStoreCode, fromStoreAddress1, fromStoreAddress2, fromStoreCity, fromStoreState, fromStoreTaxnumber, fromStoreOther, toStoreID, toStoreName, toStoreCode, toStoreAddress1, toStoreAddress2, toStoreCity, toStoreState, toStoreTaxnumber, toStoreOther,employee, docOfReference, specialType, outSlipNum,transport, fromStoreLegalName, fromStorePostCode, fromStoreFax, fromStorePhone1,fromStorePhone2, fromStoreEMail, toStoreLegalName, toStorePostCode, toStoreFax, toStorePhone1, toStorePhone2, toStoreEMail);
		}

		leftMargin = 0;
		Lpt.pSpace(leftMargin);
		Lpt.pString(article,8);
		Lpt.pSpace(1);
		Lpt.pString(style,20);
		Lpt.pSpace(1);
		Lpt.pString(color,6);

		Lpt.pSpace(1);
		Lpt.pString(size,6);

		Lpt.pSpace(1);
		Lpt.pString(quantity,5);
		Lpt.pSpace(1);
		Lpt.pCurrency(price*(1 + taxRate),10);
		Lpt.pString(" ",1);
		Lpt.pCurrency(extendedPrice*(1 + taxRate),11);
		if(taxRate < .001)
		{
			Lpt.pString(" E",2);
		}
		else
		{
			Lpt.pString(" G",2);
			// The pre-tax amount is added, not the taxed amount shown on the row, because the
			// footer prints IVA separately and adds it back in SubTotal.
			taxedAmount += extendedPrice;
		}
		Lpt.pCrLf();
		// The count is checked at the start of the next call, so the break happens before the row
		// that would not fit, not after the last row that does.
		detailCount++;
		return true; 
	}

    /**
     * Works from the taxedAmount gathered by printDetail. For the exempt figure, exemptAmount
     * 150.004 and taxable 100.00 give round(5000.4) = 5000, so 50.00 is printed.
     */
    public boolean printFooter(String itemCount, double exemptAmount, double ivaAmount, double total, String note1, String note2, String note3)
	{
		Lpt.pCrLf();
		subsMargin = 40;
		leftMargin = 3;
		// The G rows are the taxable part; the rest of the subtotal, in cents, is the E rows.
		double taxable = taxedAmount;
		double iva = ivaAmount;
		double exempt = Math.round((exemptAmount - taxable) * 100) / 100.0;
		// Cleared before anything is printed, in both layouts, so the next slip starts its sum
		// from zero.
		taxedAmount = 0;
		// The plain layout prints only the item count, total, amount in words and notes; the G,
		// IVA, SubTotal and E lines appear only in the else branch.
		if( specialType == false )
		{
			Lpt.pSpace(leftMargin);
			Lpt.pString(itemCount,4);
			Lpt.pString(" :Cantidad Articulos",21);
			Lpt.pSpace(subsMargin - 25);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son:",subsMargin);
			Lpt.pSpace(5);
			Lpt.pString("Total    :",11);
			Lpt.pCurrency(total,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// The amount in words is given total plus 0.0051, so a total of 25.00 is passed as
			// 25.0051.
			Lpt.pMoneyString(total+0.0051," DOLARES",80);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
			if( note1 != null )Lpt.pString(note1,50);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if( note2 != null )Lpt.pString(note2,50);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if( note3 != null )Lpt.pString(note3,85);
			Lpt.pCrLf();

			Lpt.pCrLf();
			toJump = 10;
			for( int i = 0; i < toJump; ++i )
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.useReceipt();
			Lpt.closeIt();
			// With the handle set to null, printDetail or printFooter cannot run again until
			// printHeader opens a new one.
			Lpt = null;
		}
		else
		{	Lpt.pSpace(leftMargin);
			Lpt.pString(itemCount,4);
			Lpt.pString(" :Cantidad Articulos",21);
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:",11);
			Lpt.pCurrency(taxable,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :",11);
			Lpt.pCurrency(iva,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :",11);
			// SubTotal is IVA plus the G amount; with taxable 100.00 and iva 13.00 it shows
			// 113.00, and the exempt part is listed after it.
			Lpt.pCurrency(iva + taxable,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("E=Exento :",11);
			Lpt.pCurrency(exempt,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son: ",subsMargin);
			Lpt.pString("Total    :",11);
			Lpt.pCurrency(total,14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pMoneyString(total+0.0051," DOLARES",80);
			Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
			if( note1 != null )Lpt.pString(note1,85);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if( note2 != null )Lpt.pString(note2,85);
			Lpt.pCrLf();
			if( note3 != null )Lpt.pString(note3,85);
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 30);
			Lpt.pCenterString("Original - Triplicado Cliente / Duplicado Emisor",50);

			toJump = 10;
			for( int i = 0; i < toJump; ++i )
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.useReceipt();
			Lpt.closeIt();
			Lpt = null;
		}
		// The flag set by setCopy lasts only until the end of the current slip.
		copyFlag = false;
		return true;
	}

	/**
	 * Returns a fixed 20 in both layouts, independent of the 50 or 23 rows that printHeader allows
	 * per form.
	 */
	public int getNumberOfLines()
	{
		return 20;		
	}

    boolean copyFlag = false;

	/**
	 * Marks the current slip as a copy; printFooter clears the mark.
	 */
	public void setCopy() {
		copyFlag = true;
	}


}
