/*
 * Prints a slip on an EpsonLpt printer as a header, one row per item, and a totals footer, in one
 * of two layouts chosen by specialType. An optional setPort call sets the port values, then
 * printHeader saves every header value, opens the printer and prints the header. Each printDetail
 * call prints one row, and when the form is full it feeds out the page and calls printHeader again
 * with the saved values. printFooter pads the unused rows, prints totals that include the taxed
 * sum collected from the rows, and closes the printer. The shared state between calls is the
 * printer handle Lpt, the row counters and taxedAmount.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Holds one printer handle and one page state across the header, detail and footer calls, so an
 * instance prints one slip at a time.
 */
public class MDOutSlip extends AbstractPrintSlip {
	/**
	 * Header values are kept in fields so that printDetail can pass them back to printHeader when
	 * a page fills up.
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
	String transport, fromStoreLegalName,
            fromStorePostCode, fromStoreFax, fromStorePhone1, fromStorePhone2,
            fromStoreEMail, toStoreLegalName, toStorePostCode, toStoreFax,
            toStorePhone1, toStorePhone2, toStoreEMail;
	double ColonRate = 8.75;

	/**
	 * The port settings are read only when printHeader opens the printer, so a change made in the
	 * middle of a slip takes effect at the next header, including one printed by a page break.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * The open printer for the current slip is null before the first header and after each footer,
	 * so printDetail and printFooter need printHeader to have run first.
	 */
	EpsonLpt Lpt;

	/**
	 * printHeader sets leftMargin to 3 while laying out and leaves it at 0, but printDetail and
	 * printFooter set it back to 3 before they print.
	 */
	int leftMargin = 0;
	int NumMargin = 15;

	/**
	 * detailLines is the number of rows one form holds (27 in the normal layout, 23 in the special
	 * one) and is set by printHeader. detailCount counts the rows and padding lines printed on the
	 * current form.
	 */
	int detailLines, detailCount;
	int subsMargin = 15;
	/**
	 * Holds the count of line feeds for each feed loop: 2 at the top of the header, 45 on a page
	 * break and 10 after the footer.
	 */
	int toJump = 0;
	// extended prices of the G rows printed since the last footer
	double taxedAmount = 0;

	public MDOutSlip() {
		this.CommFlag = false;
		this.portNum = 1;
		this.speed = 9600;

	}

	/**
	 * Stores the settings that the next printHeader uses to open the printer.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String port) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;

	}

	public boolean printHeader(String slipsID, String slipNum, String storeID,
            String station, Date invDate,

            String fromStoreID, String fromStoreName, String fromStoreCode,
            String fromStoreAddress1, String fromStoreAddress2,
            String fromStoreCity, String fromStoreState,
            String fromStoreTaxnumber, String fromStoreOther,

            String toStoreID, String toStoreName, String toStoreCode,
            String toStoreAddress1, String toStoreAddress2, String toStoreCity,
            String toStoreState, String toStoreTaxnumber, String toStoreOther,

            String employee, String docOfReference, boolean specialType,
            String outSlipNum,

            String transport, String fromStoreLegalName,
            String fromStorePostCode, String fromStoreFax,
            String fromStorePhone1, String fromStorePhone2,
            String fromStoreEMail, String toStoreLegalName,
            String toStorePostCode, String toStoreFax, String toStorePhone1,
            String toStorePhone2, String toStoreEMail

	) {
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
		this.outSlipNum = outSlipNum;
		this.specialType = specialType;

		this.transport = transport;

		// A new printer is opened on every call, using the settings from setPort or the
		// constructor's defaults (CommFlag false, port 1, 9600). The old printer, such as the full
		// form's on a page break in printDetail, is closed first.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(this.CommFlag, this.portNum, this.speed);
		// The normal layout prints the slip number near the top, then the destination code and
		// name, the source store code and name, the station and the date, and then six blank lines
		// before the rows.
		if (!this.specialType) {
			leftMargin = 3;
			toJump = 2;
			NumMargin = 56;

			for (int x = 0; x < toJump; x++) {
				Lpt.pCrLf();
			}

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			// Starts at column 3 + 56 - 8 = 51 and centres the title in 32 columns.
			Lpt.pSpace(leftMargin + NumMargin - 8);
			Lpt.pCenterString("Hoja de Salida No.: " + slipNum, 32);

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);

			Lpt.pString("DESTINO DEL PRODUCTO ", 52);

			Lpt.pSpace(7);
			Lpt.pString(fromStoreCode, 4);

			Lpt.pSpace(15);
			Lpt.pString(station, 5);
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Cod. Tienda:", 13);
			// A null code still takes its 40 columns, so the source store name lands in the same
			// column either way.
			if (toStoreCode != null) {
				Lpt.pString(toStoreCode, 40);
			} else {
				Lpt.pSpace(40);
			}
			if (fromStoreName != null) {
				Lpt.pString(fromStoreName, 30);
			}
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Nombre: ", 8);
			if (toStoreName != null) {
				Lpt.pString(toStoreName, 20);
			}
			Lpt.pString(" ", 30);
			Lpt.pString(" ", 7);
			Lpt.pDDmmYY(invDate, 12);
			Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			// This form holds 27 rows before printDetail breaks the page.
			detailLines = 27;
			detailCount = 0;
			leftMargin = 0;
		} else {
			leftMargin = 3;
			toJump = 2;
			NumMargin = 56;

			for (int x = 0; x < toJump; x++) {
				Lpt.pCrLf();
			}

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + NumMargin);
			Lpt.pCenterString("NOTA DE REMISION", 25);

			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + NumMargin + 8);
			if (slipNum != null) {
				Lpt.pString(slipNum, 10);
			}

			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin + NumMargin + 4);
			if (fromStoreCode != null) {
				Lpt.pString(fromStoreCode, 4);
			}
			Lpt.pString(" ", 15);
			if (station != null) {
				Lpt.pString(station, 5);
			}
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Cliente    :", 13);
			if (toStoreName != null) {
				Lpt.pString(toStoreName, 40);
			}
			Lpt.pString(" ");
			if (fromStoreName != null) {
				Lpt.pString(fromStoreName, 30);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Registro   :", 13);
			if (toStoreTaxnumber != null) {
				Lpt.pString(toStoreTaxnumber, 53);
			}
			Lpt.pDDmmYY(invDate, 12);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Direccion  :", 13);
			// A null second address line becomes an empty string, so only the first line shows.
			Lpt.pString(toStoreAddress1 + " " + (toStoreAddress2 != null ? toStoreAddress2 : ""), 70);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Ciudad     :", 13);
			if (toStoreCity != null) {
				Lpt.pString(toStoreCity, 35);
			}
			if (toStoreState != null) {
				Lpt.pString(toStoreState, 35);
			}
			Lpt.pCrLf();

			Lpt.pSpace(leftMargin);
			Lpt.pString("Giro       :", 13);
			if (toStoreOther != null) {
				Lpt.pString(toStoreOther, 70);
			}
			Lpt.pCrLf();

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
	 * Prints one item row and counts it toward the form's capacity. The amounts are printed with
	 * tax included: for price 10.00, subtotal 20.00 and taxRate 0.13, the columns show 11.30 and
	 * 22.60.
	 */
	public boolean printDetail(String itemCode, String itemAltCode,
            String barCode, String description, String dptTag, String clsTag,
            String subclsTag, String taxTag, double qty, double price,
            double taxRate, double subtotal, double rebate, String collectable,
            String serial) {

		// The page is full. Feed out the rest of the form and print the same header again, which
		// closes it and resets detailCount to 0, so this row goes on the new form.
		if (detailCount == detailLines) {
			// 45 line feeds move the paper past the unused rest of the form before the next header
			// starts.
			toJump = 45;
			Lpt.pCrLf();
			Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
			for (int x = 0; x < toJump; x++) {
				Lpt.pCrLf();
			}
			printHeader(slipsID, slipNum, storeID, station, invDate,

            fromStoreID, fromStoreName, fromStoreCode, fromStoreAddress1,
                    fromStoreAddress2, fromStoreCity, fromStoreState,
                    fromStoreTaxnumber, fromStoreOther,

                    toStoreID, toStoreName, toStoreCode, toStoreAddress1,
                    toStoreAddress2, toStoreCity, toStoreState,
                    toStoreTaxnumber, toStoreOther, employee,
                    docOfReference, specialType, outSlipNum,

                    transport, fromStoreLegalName, fromStorePostCode,
                    fromStoreFax, fromStorePhone1, fromStorePhone2,
                    fromStoreEMail, toStoreLegalName, toStorePostCode,
                    toStoreFax, toStorePhone1, toStorePhone2, toStoreEMail);
		}

		// The columns are 3 spaces, 14 for department and subclass, 36 for the description, 3
		// blank, 6 for the item code, 10 and 11 for the two amounts, and 2 for the tax mark.
		leftMargin = 3;
		Lpt.pSpace(leftMargin);
		Lpt.pString(dptTag + "-" + subclsTag, 14);
		Lpt.pString(description, 36);
		Lpt.pString(" ", 3);
		Lpt.pString(itemCode, 6);
		Lpt.pString(" ", 1);
		Lpt.pCurrency(price * (1 + taxRate), 10);
		Lpt.pString(" ", 1);
		Lpt.pCurrency(subtotal * (1 + taxRate), 11);
		// A rate below 0.001 counts as exempt and prints E. Any other rate prints G and adds the
		// pre-tax subtotal, not the taxed amount, to taxedAmount. taxedAmount is not reset on a
		// page break, so the footer sums every form of the slip.
		if (taxRate < .001) {
			Lpt.pString(" E", 2);
		} else {
			Lpt.pString(" G", 2);
			taxedAmount += subtotal;
		}
		Lpt.pCrLf();
		// The count rises after the row is printed, so the check at the top breaks the page only
		// before row detailLines + 1, for example before the 28th row in the normal layout.
		detailCount++;
		return true;
	}

	/**
	 * Prints the totals and notes, then closes the printer and sets Lpt to null, so the next slip
	 * has to begin with printHeader.
	 */
	public boolean printFooter(String pieces, double taxablesubTotal,
            double taxableTax, double grandTotal, String note1, String note2,
            String printer) {

		// Blank lines fill the unused rows so that the totals always land at the same place on the
		// form. With 5 rows on a normal form, 22 lines are fed.
		while (detailCount < detailLines) {
			Lpt.pCrLf();
			detailCount++;
		}

		subsMargin = 40;
		leftMargin = 3;
		// the G rows are the taxed part; the rest of the first amount, in cents, is printed as exempt
		double taxableSubTotal = taxedAmount;
		// If taxablesubTotal is 50.00 and the G rows summed to 30.00, this gives 20.00. Rounding
		// to cents removes the floating-point residue of the subtraction.
		double nonTaxableSubTotal = Math.round((taxablesubTotal - taxableSubTotal) * 100) / 100.0;
		// Clearing the sum here lets the next slip start its G total from zero.
		taxedAmount = 0;
		// The normal layout prints only the piece count, the grand total and the total in words.
		// The special layout also prints the G amount, the tax, their sum and the exempt amount
		// before the grand total.
		if (!specialType) {
			Lpt.pSpace(leftMargin);
			Lpt.pString(pieces, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
			Lpt.pSpace(subsMargin - 25);

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son:", subsMargin);
			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(grandTotal, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pMoneyString(grandTotal + .0051, " DOLARES", 80);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 16);
			if (note1 != null) {
				Lpt.pString(note1, 85);
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (note2 != null) {
				Lpt.pString(note2, 85);
			}

			Lpt.pCrLf();
			Lpt.pCrLf();

			toJump = 10;
			for (int x = 0; x < toJump; x++) {
				Lpt.pCrLf();
			}
			Lpt.pCrLf();
			Lpt.closeIt();
			Lpt = null;
		} else {
			Lpt.pSpace(leftMargin);
			Lpt.pString(pieces, 4);
			Lpt.pString(" :Cantidad Articulos", 21);
			Lpt.pSpace(subsMargin - 25);
			Lpt.pString("G=Gravado:", 11);
			Lpt.pCurrency(taxableSubTotal, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("IVA      :", 11);
			Lpt.pCurrency(taxableTax, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("SubTotal :", 11);
			// This line is the G amount plus the taxableTax argument, computed here rather than
			// taken from the caller.
			Lpt.pCurrency(taxableTax + taxableSubTotal, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + subsMargin);
			Lpt.pString("E=Exento :", 11);
			Lpt.pCurrency(nonTaxableSubTotal, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString("Son: ", subsMargin);
			Lpt.pString("Total    :", 11);
			Lpt.pCurrency(grandTotal, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pMoneyString(grandTotal + .0051, " DOLARES", 80);
			Lpt.pCrLf();

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (note1 != null) {
				Lpt.pString(note1, 85);
			}

			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (note2 != null) {
				Lpt.pString(note2, 85);
			}
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 30);
			Lpt.pCenterString(
					"Original - Triplicado Cliente / Duplicado Emisor", 50);
			toJump = 10;
			for (int x = 0; x < toJump; x++) {
				Lpt.pCrLf();
			}
			Lpt.pCrLf();
			Lpt.closeIt();
			Lpt = null;
		}

		// The flag is cleared after each footer, so setCopy has to be called again for each slip.
		copyFlag = false;
		return true;
	}

	/**
	 * Returns a fixed 20, whatever detailLines is set to for either layout.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	boolean copyFlag = false;

	public void setCopy() {
		copyFlag = true;
	}

}
