/*
 * Prints an entry slip ("HOJA DE ENTRADA") to a printer through an EpsonLpt connection. setPort
 * stores the connection settings. printHeader resets the running totals, opens a fresh connection
 * with those settings and prints the header and the column titles. printDetail then prints each
 * item on two lines and adds to the totals. printFooter prints the item count and a signature
 * block, then closes the connection. Calls must run as header, details, footer, because
 * printDetail and printFooter use Lpt and fail with a NullPointerException while it is null.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class RedInSlip extends AbstractPrintSlip
{
	/**
	 * These three settings are passed to the EpsonLpt constructor in printHeader, so a change only
	 * takes effect on the next header.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	/**
	 * The format argument is accepted but not stored.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String format)
	{
		this.CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

/**
 * Lpt is created in printHeader and is closed and set to null in printFooter.
 */
EpsonLpt Lpt;
int leftMargin = 0;
int NumMargin = 15;
String invoicesID;
int invoiceType = 0;
int detailLines = 24;
int detailCount = 0;
int subsMargin = 15;
/**
 * These totals are reset to zero at each printHeader, so they cover one slip only.
 */
double slipExtPriceTotal = 0;
double slipExtCostTotal = 0;
double slipExtVatTotal = 0;
double extPriceNum;

public boolean printHeader (
String entryNumber,
String LineNumber,
String inStoreName,
String inLocation,
Date RedwayBillDate,
String inFromStoreNumber,
String inFromStoreName,
String inOrderDate,
String inOrderBy,
String inOrderStatus,
String inOrderType,
String inShippedVia,
String TotalCartons,
String TotalUnits,
String BoxNumber,
String inToStoreName,
String invoiceCounter,
String inAddressLine2,
String inAddressLine3,
String inCity,
String inState,
String inStateCode,
String inCountry,
String inZip,
String inPhone,
boolean cashIn,
String cashReg,
String entryNumber1,
String enteredBy,
String SalePerson,
String Status,
String TransactionType,
String CustomerName,
String StoreAddress1,
String StoreCity,
String StoreZip,
String StorePhonePrefix,
String StorePhoneNumber,
String StoreTimeZone,
String StoreFax)
{
	slipExtPriceTotal = 0;
	slipExtCostTotal = 0;
	slipExtVatTotal = 0;
	// Closes a connection left open by a header that had no matching footer, before a new one is
	// opened with the current port settings.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt( CommFlag, portNum, speed);

	int topMargin = 2;

	for(int count=0; count<topMargin; count++)
		Lpt.pCrLf();

	// onDate is the column offset that pushes the date toward the right edge.
	int onDate = 59; 

	String company = "Empresa Ejemplo";

	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(company, 39);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("RFC: XAXX010101000", 39);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("Calle Ejemplo #100", 39);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("Ciudad Ejemplo C.P. 00000", 39);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("Lugar de expedicion Ciudad Ejemplo", 39);

	// Text longer than 39 characters wraps onto a second centred line, so 50 characters print as
	// 39 and then 11. A null StoreCity throws here.
	if (StoreCity.length() > 0)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (StoreCity.length() > 39)
		{
			Lpt.pCenterString(StoreCity.substring(0, 39), 39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(StoreCity.substring(39), 39);
		}
		else
			Lpt.pCenterString(StoreCity, 39);
	}

	if (inToStoreName.length() > 0)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (inToStoreName.length() > 39)
		{
			Lpt.pCenterString(inToStoreName.substring(0, 39), 39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(inToStoreName.substring(39), 39);
		}
		else
			Lpt.pCenterString(inToStoreName, 39);
	}

	if (inAddressLine2.length() > 0)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (inAddressLine2.length() > 39)
		{
			Lpt.pCenterString(inAddressLine2.substring(0, 39), 39);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(inAddressLine2.substring(39), 39);
		}
		else
			Lpt.pCenterString(inAddressLine2, 39);
	}

	// The test is length > 1, so a one-character third address line is skipped.
	if (inAddressLine3.length() > 1)
	{
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		if (inAddressLine3.length() > 39)
		{
			Lpt.pCenterString(inAddressLine3.substring(0, 39), 39);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(inAddressLine3.substring(39), 39);
		}
		else
			Lpt.pCenterString(inAddressLine3, 39);
	}

	// Built even when its parts are empty, so inCity "A", inState "B" and StoreZip "1" give "A B
	// C.P. 1".
	String cityZip = new String(inCity + " " + inState + " C.P. " + StoreZip);
	String phone = "Tel. " + StorePhoneNumber;

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(cityZip, 39);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(inStateCode, 39);

	Lpt.pCrLf();
	// Unlike the lines above, the phone line gets no leftMargin padding.
	Lpt.pCenterString(phone, 39);

	Lpt.pCrLf();
	Lpt.pCrLf();
 	Lpt.pCenterString("HOJA DE ENTRADA", 39);
 
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin+onDate);
	Lpt.pDate(RedwayBillDate, 24);

	Lpt.pCrLf();
	Lpt.pString("Tienda: " + invoiceCounter,19);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Entrada Num.:", 13);
	Lpt.pString(LineNumber, 22);
	
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Salida Num. :", 13);
	Lpt.pString(cashReg, 22);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("Tienda      :",13);
	Lpt.pString(inStoreName + "    Caja: " + inLocation, 24);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("De la Tienda:", 13);
	Lpt.pString(inFromStoreNumber,4);
	Lpt.pString(" " + inFromStoreName, 19);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString("A la Tienda:", 13);
	Lpt.pString(BoxNumber, 4);
	Lpt.pString(" " + inToStoreName, 19);

	Lpt.pCrLf();
	Lpt.pString("Emp.: " + entryNumber1,32);

	Lpt.pCrLf();
	Lpt.pCrLf();

	// These column widths, 4 and 12 with one space between them, match the first detail line
	// printed by printDetail.
	Lpt.pSpace(leftMargin);
	Lpt.pString("CANT",4);
	Lpt.pSpace(1);
	Lpt.pString("ARTICULO",12);


	Lpt.pCrLf();
	// Resets the detail counter for the new slip.
	detailCount = 0;

	return(true);
}

public boolean printDetail(
String inQty,
String inPartNumber,
String inDate,
String inDescription,
String inColor,
String inSize,
String ModApprov,
String BancoNum,
double inListPrice,
double inDiscountPercentage,
double inDiscountAmount,
double inVatPercentage,
double inVatAmount,
String Kardex, String SerialNumber)
{
	double netPrice = 0;

	double listPriceNum = 0;
	double quantity = 0;

	quantity = listPriceNum = inVatAmount;

	// inQty must be integer text; values such as "2.5" or "" throw NumberFormatException.
	quantity = new Integer(inQty).intValue();
	double vatPercent = inDiscountAmount;

	// The line total is inVatAmount times quantity, so qty "3" and 2.5 give 7.5, which is added to
	// slipExtCostTotal.
	extPriceNum = (inVatAmount * quantity);

	slipExtCostTotal += extPriceNum;
	slipExtVatTotal += (extPriceNum * vatPercent);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pString(inQty,4);
	Lpt.pSpace(1);
	Lpt.pString(inDescription, 12);

	Lpt.pCrLf();
	// The indent of 5 equals the quantity width plus one space, so part, colour and size line up
	// under the description.
	Lpt.pSpace(5);

	Lpt.pString(inPartNumber,7);
	Lpt.pSpace(1);

	Lpt.pString(inColor,14);
	Lpt.pSpace(1);
	Lpt.pString(inSize,10);

	return(true);
}

public boolean printFooter(
String lineCount,
double totalAmountNum,
double inTotalCost,
double inCreditThisTran,
String inChangeDue,
String inTran,
String inRegTime)
{
	int pcsSplit = 61;

 	Lpt.pCrLf();
 	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	// lineCount is printed as given; the accumulated totals are not printed.
	Lpt.pString(lineCount,4);
	Lpt.pString(":Articulos ", 15);
	Lpt.pString("Total:", 7 );

 	Lpt.pCrLf();

 	Lpt.pCrLf();
 	Lpt.pCrLf();
 	Lpt.pCrLf();
 	Lpt.pCenterString("_______________________", 39);
 	Lpt.pCrLf();
 	Lpt.pCenterString("F I R M A", 39);
 	Lpt.pCrLf();

int extraLines = 8;

	for(int count=0; count<extraLines; count++)
		Lpt.pCrLf();

	// After this, printDetail and printFooter need a new printHeader, and the copy flag is
	// cleared.
	Lpt.closeIt();
	Lpt=null;
	copyFlag = false;
	return(true);
}
/**
 * Returns a fixed 20.
 */
public int getNumberOfLines() { return(20); };
boolean copyFlag = false;
/**
 * Sets the flag that printFooter clears.
 */
public void setCopy() { copyFlag = true; };
}
