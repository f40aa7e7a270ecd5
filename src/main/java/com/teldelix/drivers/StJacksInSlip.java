/*
 * Prints an inbound goods slip, with Spanish labels, on a slip printer driven through EpsonLpt.
 * printHeader stores the slip data in fields, opens a new printer connection with the settings
 * from setPort, and prints the header block. printDetail prints one item line per call; when a
 * page already holds detailLines items, it feeds to the page end, prints a continuation note and
 * replays the header from the stored fields. printFooter pads the rest of the page, prints the
 * totals and closing lines, and then closes the printer. Lpt is created only in printHeader, so
 * printHeader must be called before printDetail or printFooter.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class StJacksInSlip extends AbstractPrintSlip
{

	/**
	 * Header values are kept in fields so that printDetail can pass them back into printHeader
	 * when it starts a new page.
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
	String employee;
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

	// for Colon values
	double ColonRate = 8.75;

	// various operating parameters
	boolean CommFlag = false;
	/**
	 * Connection defaults; the constructor sets the same values again.
	 */
	int portNum = 1;
	int speed = 9600;

	// page printer
	EpsonLpt Lpt;
	/**
	 * Each printing section sets this to 3 itself, and printHeader puts it back to 0 when it
	 * finishes.
	 */
	int leftMargin = 0;

	// stuff for header
	int NumMargin = 15;

	// item lines
	int detailLines = 27;
	/**
	 * Items printed on the current page; detailLines is the page capacity, and printHeader resets
	 * both values.
	 */
	int detailCount = 0;

	/**
	 * Number of blank line feeds for the next feed loop, set just before each loop.
	 */
	int toJump = 0;


	public StJacksInSlip()
	{
		CommFlag = false;
		portNum = 1;
		speed = 9600;
	}


	/**
	 * Method setPort
	 *
	 *
	 * @param CommF
	 * @param PortNum
	 * @param Speed
	 * @param printFile
	 *
	 */
	public void setPort(boolean CommF, int PortNum, int Speed, String printFile)
	{
		// The values are only stored here and are first used when printHeader builds the next
		// EpsonLpt.
		CommFlag = CommF;
		portNum = PortNum;
		// printFile not used here
		speed = Speed;
	}


	/**
	 * Method printHeader
	 * Supposed to blow out store information.
	 * @return always true
	 */
	public boolean printHeader(String slipsID,
			String slipNum,
			String storeID,
			String station,
			Date invDate,
			String fromStoreID,
			String fromStoreName,
			String fromStoreCode,
			String fromStoreAddress1,
			String fromStoreAddress2,
			String fromStoreCity,
			String fromStoreState,
			String fromStoreTaxnumber,
			String fromStoreOther,
			String toStoreID,
			String toStoreName,
			String toStoreCode,
			String toStoreAddress1,
			String toStoreAddress2,
			String toStoreCity,
			String toStoreState,
			String toStoreTaxnumber,
			String toStoreOther,
			String employee,
			String docOfReference,
			boolean specialType,
			String outSlipNum,
			String transport,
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
			String toStoreEMail
			)
	{

		this.slipsID = slipsID;
		this.slipNum = slipNum;
		this.storeID = storeID;
		this.station = station;
		this.invDate = invDate;
		this.fromStoreID = fromStoreID;
		this.fromStoreName = fromStoreName;
		this.fromStoreCode = fromStoreCode;
		this.fromStoreAddress1 = fromStoreAddress1;
		this.fromStoreAddress2 = fromStoreAddress2;
		this.fromStoreCity = fromStoreCity;
		this.fromStoreState = fromStoreState;
		this.fromStoreTaxnumber = fromStoreTaxnumber;
		this.fromStoreOther = fromStoreOther;
		this.toStoreID = toStoreID;
		this.toStoreName = toStoreName;
		this.toStoreCode = toStoreCode;
		this.toStoreAddress1 = toStoreAddress1;
		this.toStoreAddress2 = toStoreAddress2;
		this.toStoreCity = toStoreCity;
		this.toStoreState = toStoreState;
		this.toStoreTaxnumber = toStoreTaxnumber;
		this.toStoreOther = toStoreOther;
		this.employee = employee;
		this.docOfReference = docOfReference;
		// specialType not used
		this.outSlipNum = outSlipNum;
		this.transport = transport;

		// Printer
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 3;
		toJump = 2;

		Lpt.useSlip();
		/*
		* Line feeds before the header
		*/
		int jumpIt = 0;
		while(jumpIt<toJump)
		{
			Lpt.pCrLf();
			jumpIt++;
		}

		Lpt.use79Char();

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

		/*
		* here is header stuff
		*/
		Lpt.pSpace(leftMargin + 56 - 8);
		// The title starts after 3 + 56 - 8 = 51 spaces and is printed in a 32-character field.
		Lpt.pString("Hoja de Entrada No.: " + this.slipNum, ( 41 - 9));

		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("ORIGEN DEL PRODUCTO ", 52);
		Lpt.pSpace( 7 );

		// A null code is replaced by spaces of the same width, so the station column after it
		// stays aligned.
		if(toStoreCode != null)
			Lpt.pString(toStoreCode, 4);
		else
			Lpt.pSpace(4);

		Lpt.pSpace( 15 );
		Lpt.pString(station, 5);  // yes it truncates

		Lpt.pCrLf();


		Lpt.pSpace(leftMargin);
		Lpt.pString("Cod. Tienda:", 13);


		if(fromStoreCode != null)
			Lpt.pString(fromStoreCode, 40);
		else
			Lpt.pSpace(40);

		// This has no space padding because nothing else follows on this line.
		if(toStoreName != null)
			Lpt.pString(toStoreName, 30 );


		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString("Nombre: ", 8);

		if(fromStoreName != null)
			Lpt.pString(fromStoreName, 20);
		else
			Lpt.pSpace(20);

		// These two blank fields move the date to column 3 + 8 + 20 + 30 + 7 = 68, where it gets
		// 12 characters.
		Lpt.pString(" ", 30);
		Lpt.pString(" ", 7);
		Lpt.pDDmmYY(invDate, 12);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

		// Each page starts with an empty item count.
		detailLines = 27;
		detailCount = 0;

		leftMargin = 0;
		return true;
	}


	/**
	 * Method printDetail
	 *
	 * Blow out detail line
	 *
	 * @return always true
	 */
	public boolean printDetail(String quantity,
			String description1,
			String unit,
			String description,
			String deptCode,
			String unitCost,
			String itemCode,
			String unitOfMeasure,
			double cost,
			double unitPrice,
			double taxRate,
			double amount,
			double totalCost,
			String note1,
			String note2
			)
	{

		// The check runs before the line is printed, so a page holds exactly 27 items and a break
		// happens only when a 28th item actually arrives.
		if(this.detailCount == this.detailLines)
		{
			toJump = 45;
			Lpt.pCrLf();
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			int jumpIt = 0;
			while(jumpIt<toJump)
			{
				Lpt.pCrLf();
				jumpIt++;
			}
			Lpt.useReceipt();
			// Fields are passed back into printHeader, which closes this page's printer, so the
			// new page shows the same header as the first.
			printHeader(slipsID, slipNum, storeID, station, invDate, fromStoreID, fromStoreName,
					fromStoreCode, fromStoreAddress1, fromStoreAddress2, fromStoreCity, 
					fromStoreState, fromStoreTaxnumber, fromStoreOther, toStoreID, toStoreName, 
					toStoreCode, toStoreAddress1,  toStoreAddress2,toStoreCity,  toStoreState, 
					toStoreTaxnumber, toStoreOther, employee, docOfReference, specialType, 
					outSlipNum, transport, fromStoreLegalName, fromStorePostCode, fromStoreFax,
					fromStorePhone1, fromStorePhone2, fromStoreEMail, toStoreLegalName, toStorePostCode, 
					toStoreFax, toStorePhone1, toStorePhone2, toStoreEMail);
		}
		leftMargin = 3;
		Lpt.pSpace( leftMargin);
		// The department and item codes are joined with a dash into a 14-character field, and the
		// description gets 36 characters.
		Lpt.pString(deptCode + "-" + itemCode , 10 + 4);
		Lpt.pString(description, 40 - 4);
		Lpt.pString(" ", 3);
		Lpt.pString(quantity, 6);
		Lpt.pString(" ", 1);
		// Prices are printed with tax included; for example, unitPrice 10.00 with taxRate 0.13
		// prints 11.30.
		Lpt.pCurrency(unitPrice * (1.0 + taxRate), 10);
		Lpt.pString(" ", 1);
		Lpt.pCurrency(amount * (1.0 + taxRate), 11);
		// Rates below 0.001 count as zero and get the E mark; all other rates get G.
		if(taxRate < 0.001)
		{
			Lpt.pString(" E", 2);
		}
		else
		{
			Lpt.pString(" G", 2);
		}
		Lpt.pCrLf();

		this.detailCount++;

		return true;
	}


	/**
	 * Method printFooter
	 * Print footer information
	 *
	 * @return always true
	 */
	public boolean printFooter(String itemCount,
			double discount,
			double tax,
			double total,
			String Line1,
			String Line2,
			String Line3
			)
	{

		// advance to end of page, dont assume something existed
		while(this.detailCount < this.detailLines)
		{
			Lpt.pCrLf();
			this.detailCount++;
		}

		leftMargin = 3;
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemCount, 4);
		Lpt.pString(" :Cantidad Articulos", 21);
		Lpt.pSpace( 40 - 25);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Son:", 40);
		Lpt.pString("Total    :", 11);
		Lpt.pString("C.", 2);
		// The total is also shown times ColonRate after "C."; a total of 100 shows 875 before the
		// plain currency amount.
		Lpt.pDouble(total * this.ColonRate, 14);
		Lpt.pString(" = ", 3);
		Lpt.pCurrency(total, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		// The amount written out in words is nudged up by 0.0051, so 12.50 is passed as 12.5051.
		Lpt.pMoneyString(total + .0051, " DOLARES", 80);
		Lpt.pCrLf();
		// The indent is printed even when Line1 is null, and the blank line after it is always
		// printed.
		Lpt.pSpace(leftMargin + 16);
		if(Line1 != null)
		{
			Lpt.pString(Line1);
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if(Line2 != null)
		{
			Lpt.pString(Line2);
			Lpt.pCrLf();
		}
		Lpt.pCrLf();
		if(Line3 != null)
		{
			Lpt.pSpace(leftMargin);
			Lpt.pString(Line3);
		}
		Lpt.pCrLf();

		toJump = 10;

		int jumpIt = 0;
		while(jumpIt<toJump)
		{
			Lpt.pCrLf();
			jumpIt++;
		}

		Lpt.pCrLf();
		// The printer returns to receipt mode before closing, and Lpt is cleared so the next
		// printHeader skips its close call.
		Lpt.useReceipt();
		Lpt.closeIt();
		Lpt = null;

		// Clears the copy flag set by setCopy, so it applies to one slip only.
		copyFlag = false;
		return true;
	}


	/**
	 * Method getNumberOfLines
	 * Number of lines the listing prints.
	 * @return 20
	 */
	public int getNumberOfLines()
	{
		// A fixed value that does not depend on detailLines, which allows 27 items per page.
		return 20;
	}
	/**
	 * Set by setCopy and cleared at the end of printFooter.
	 */
	boolean copyFlag = false;
	
	
	public void setCopy()	{
		copyFlag = true;
	}
}
