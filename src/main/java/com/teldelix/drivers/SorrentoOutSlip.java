/*
 * Prints a store-to-store outgoing slip ("HOJA DE SALIDA") on a printer reached through EpsonLpt,
 * in three phases. printHeader opens a new printer connection from the settings stored by setPort,
 * prints a fixed banner, the address block, the slip fields and the column headings, and resets
 * the totals. printDetail prints two lines per item and adds to the running cost and VAT totals.
 * printFooter prints the item count, the cost total and a signature line, then closes the
 * connection. Calls must go header, details, footer, because the connection exists only between
 * printHeader and printFooter, and a copy flag set by setCopy lasts for one slip.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class SorrentoOutSlip extends AbstractPrintSlip {
	boolean CommFlag = false; 
	int portNum = 1;
	int speed=9600;
	
	/**
	 * Stores the connection settings that the next printHeader uses to open the printer; a change
	 * made after printHeader does not affect the slip already in progress.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String VendCode) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}
	
	
	/**
	 * Printer connection, non-null only from printHeader until printFooter; printDetail and
	 * printFooter use it without a null check.
	 */
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;

	String invoicesID;
	int invoiceType = 0;

	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = NumMargin;

	/**
	 * Running totals for the current slip; of these, only slipExtCostTotal is printed, in the
	 * footer.
	 */
	double slipExtPriceTotal = 0.00;
	double slipExtCostTotal = 0.00;
	double slipExtVatTotal = 0.00;
	double extPriceNum;

	public boolean printHeader(String vendorName, String slipNumber, String dateSlip,
			String timeSlip, java.sql.Date validSlipDate,
			String fromStore, String fromStoreName, String store,
			String addressLine1, String addressLine2, String city,
			String state, String zipCode, String vendCode, String toStore,
			String toStoreName, String storeContact, String storePhone,
			String storeFax, String storeSAPCode, String inputControl,
			String customNumber, String noSeries, String vendTaxId,
			String vendCurrency, boolean vendVATResponsible,
			String cityLastName, String UserName, String copyDesc,
			String postalCode2, String stateDesc, String storeTelephone,
			String serviceName, String asnNumber, String soNumber, String warehouseDesc,
			String warehouseBin, String supplNumber, String vendData,
			String expDate) {

		// Resetting here keeps a new slip from starting with the previous slip's totals.
		slipExtPriceTotal = 0.00;
		slipExtCostTotal = 0.00;
		slipExtVatTotal = 0.00;

		// Closes any connection left open by a slip that never reached printFooter, then opens a
		// new one with the current port settings.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		for (int i = 0; i < 2; i++)
			Lpt.pCrLf();

		int CharLine = 59;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		// Header lines are centered in a width of 39, the width used throughout the slip.
		Lpt.pCenterString("Tienda Modelo", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Empresa Ejemplo", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Falsa 123", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ciudad Ejemplo 00000", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XAXX-010101-000", 39);
		// A value over 39 characters is split across two lines; for example, a 50-character
		// copyDesc prints characters 0 to 38, then 39 to 49 on the next line. An empty value is
		// skipped, and a null value throws at length().
		if (copyDesc.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (copyDesc.length() > 39) {
				Lpt.pCenterString(copyDesc.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(copyDesc.substring(39), 39);
			} else
				Lpt.pCenterString(copyDesc, 39);
		}
		if (fromStoreName.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (fromStoreName.length() > 39) {
				Lpt.pCenterString(fromStoreName.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(fromStoreName.substring(39), 39);
			} else
				Lpt.pCenterString(fromStoreName, 39);
		}
		if (addressLine1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (addressLine1.length() > 39) {
				Lpt.pCenterString(addressLine1.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(addressLine1.substring(39), 39);
			} else
				Lpt.pCenterString(addressLine1, 39);
		}
		// addressLine2 is printed only when it has at least two characters.
		if (addressLine2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);

			if (addressLine2.length() > 39) {
				Lpt.pCenterString(addressLine2.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(addressLine2.substring(39), 39);
			} else
				Lpt.pCenterString(addressLine2, 39);
		}
		String StateLine = new String(city + " " + state + " C.P. "
				+ postalCode2);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(StateLine, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(zipCode, 39);
		Lpt.pCrLf();
		Lpt.pCenterString("Tel. " + storeTelephone, 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCenterString("HOJA DE SALIDA", 39);
		Lpt.pCrLf();


		// Store, slip number, date, from and to stores, and user each get their own line, with
		// labels padded to 13 columns so the values line up.
		Lpt.pString("Tienda: " + store, 19);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Salida Num. :", 13);
		Lpt.pString(slipNumber, 22);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("Fecha       :", 13);
		Lpt.pDate(validSlipDate, 40);


		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("De la Tienda:", 13);
		Lpt.pString(fromStore, 4);
		Lpt.pString(" " + fromStoreName, 19);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("A la Tienda :", 13);
		Lpt.pString(toStore, 4);
		Lpt.pString(" " + toStoreName, 19);


		Lpt.pCrLf();

		Lpt.pString("Emp.: " + UserName, 32);

		Lpt.pCrLf();
		
		// The copy banner appears only when setCopy was called after the last printFooter.
		if (this.copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
		}

		// These headings sit over the quantity, description, unit cost and extended cost columns
		// that printDetail prints.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT", 4);

		Lpt.pSpace(1);
		Lpt.pString("ARTICULO", 12);

		Lpt.pSpace(1);
		Lpt.pString("COSTO", 10);

		Lpt.pSpace(1);
		Lpt.pString("IMPORTE", 12);

		detailCount = 0;

		return (true);
	}

	/**
	 * Each item takes two lines: quantity, description, unit cost and extended cost, then item
	 * code, product code and measure indented by five spaces.
	 */
	public boolean printDetail(String detQty, String detCode, String detCart,
			String detDesc, String detMatCode,
			String detProdCode, String detMeasure, String detObs,
			double detWeight, double detIGV, double detVat,
			double detUnitPrice,
			double unitCost,
			String excepTicketNum,
			String extraInfo) {

		double detUnitCost = 0.00;
		double detCost = unitCost;
		double vatNum = detVat;
		double costNum = unitCost;

		// detQty must be a decimal integer; a blank or non-numeric value throws
		// NumberFormatException before anything is printed or totaled.
		Integer intVal = new Integer(detQty);
		int qtyNum = intVal.intValue();

		// For example, unitCost 12.50 and quantity 4 give 50.00 added to the cost total. With
		// detVat 0.16, 8.00 is added to the VAT total, so the rate must arrive as a fraction, not
		// a percentage.
		extPriceNum = costNum * qtyNum;
		slipExtCostTotal = slipExtCostTotal + extPriceNum;
		slipExtVatTotal = slipExtVatTotal + ((extPriceNum) * vatNum);

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString(detQty, 4);

		Lpt.pSpace(1);
		Lpt.pString(detDesc, 12);

		Lpt.pSpace(1);
		Lpt.pCurrency(detCost, 10);

		Lpt.pSpace(1);
		Lpt.pCurrency(extPriceNum, 10);

		Lpt.pCrLf();

		Lpt.pSpace(5);
		Lpt.pString(detCode, 7);

		Lpt.pSpace(1);
		Lpt.pString(detProdCode, 14);

		Lpt.pSpace(1);
		Lpt.pString(detMeasure, 10);

		return (true);
	}

	/**
	 * subPrint is printed as given, not counted from the printDetail calls; the total comes from
	 * the accumulated slipExtCostTotal.
	 */
	public boolean printFooter(String subPrint, double igv, double price,
			double previousTk, String noTickets, String remks1, String remks2
			) {

		int CharLine = 61;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(subPrint, 4);
		Lpt.pString(":Articulos ", 15);
		Lpt.pString("Total:", 7);
		Lpt.pCurrency(slipExtCostTotal, 12);

		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pCrLf();

		Lpt.pCrLf();
		Lpt.pCenterString("_______________________", 39);
		Lpt.pCrLf();
		Lpt.pCenterString("F I R M A", 39);

		// Blank lines feed the paper past the signature line.
		for (int i = 0; i < 8; i++)
			Lpt.pCrLf();

		// After closing, Lpt is set to null, so printDetail or printFooter called before the next
		// printHeader throws NullPointerException.
		Lpt.closeIt();

		Lpt = null;
		
		// Clearing the flag makes the next slip an original unless setCopy is called again.
		this.copyFlag = false;
		return (true);
	}

	public int getNumberOfLines() {
		return (20);
	}
	
    boolean copyFlag = false;
    /**
     * Marks only the next slip as a copy; printFooter clears the flag.
     */
    public void setCopy() {
    	this.copyFlag = true;
    }
}
