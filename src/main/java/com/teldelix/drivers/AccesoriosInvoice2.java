/*
 * Prints a sales ticket line by line through an EpsonLpt printer handle, centering most text in 39
 * columns. The expected order is setPort, then setCopy if the ticket is a copy, then printHeader,
 * which opens a new EpsonLpt. After that comes printDetail once per item, and finally printFooter,
 * which closes the printer, sets the handle to null and clears the copy flag. printDetail and
 * printFooter write through the handle that printHeader opened, so calling either before a header
 * throws a NullPointerException.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class AccesoriosInvoice2 extends AbstractPrintInvoice {
	/**
	 * CommFlag, portNum and speed are read only when printHeader builds the EpsonLpt, so these
	 * defaults apply if setPort is never called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Null before the first header and again after each footer.
	 */
	EpsonLpt Lpt;


	/**
	 * BarPort is accepted but ignored, and new settings take effect only at the next printHeader,
	 * since the printer is opened there.
	 */
	public void setPort(boolean CommFlag, int portNum, int speed, String BarPort) {
		this.CommFlag = CommFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;

	/**
	 * Uses only some of its parameters. Every HeadRow and CustRow argument that it tests must be
	 * non-null, because length() is called on each.
	 */
	public boolean printHeader(String CustRow1, String CustRow2,
			String CustRow2Label, String CustRow3, String CustRow4,
			String CustRow5Label, String CustRow5, String CustFaxNumber,
			String CustTIN, int InvoiceType, Date HeaderDate,
			String TicketNumString, String DocumentsID, String PartialPay,
			String TaxFlagString, String HeadRow2, String StoreName,
			String PeripNumString, String PeripNumString1, Time HeaderTime,
			String HeadRow1, String HeadRow5, String HeadRow3, String HeadRow4,
			String StreetAddress, String CityName, String ZipCode,
			String HeadRow6, String HeadRow7, String StorePhone,
			String HeadRow8, String HeadRow9, String EmployeeName,
			String DBSyncErrorFlagString, String DebugString,
			String FilterFlagString, String ExtraString1, String ExtraString2,
			String ExtraString3, String ExtraString4, String ExtraString5,
			String ExtraString6, String ExtraString7,
			double amountTendered, double runTotal, double DiscountPercent,
			double SalesTaxTotal, Date ReportingDate, String CustFaxCode,
			String InvCodeName, String InvCodeLine2, String InvCodeCSB,
			String FileHeader) {
		invoicesID = DocumentsID;
		invoiceType = InvoiceType;
		// Closes a handle left open by an unfinished ticket before opening a new one on the same
		// port.
		if (Lpt != null)
			Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ejemplo", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Ejemplo Comercial, S.A. de C.V.", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Ficticia 123", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Col. Centro 00000 Ciudad Ejemplo ", 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XAXX-010101-000", 39);

		// header rows wider than the ticket are wrapped onto a second line
		if (HeadRow1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// Example: a 50-character row prints characters 0–38 on one line and 39–49 centered on
			// the next.
			if (HeadRow1.length() > 39) {
				Lpt.pCenterString(HeadRow1.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(HeadRow1.substring(39), 39);
			} else {
				Lpt.pCenterString(HeadRow1, 39);
			}
		}
		if (HeadRow2.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (HeadRow2.length() > 39) {
				Lpt.pCenterString(HeadRow2.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(HeadRow2.substring(39), 39);
			} else {
				Lpt.pCenterString(HeadRow2, 39);
			}
		}
		if (HeadRow3.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (HeadRow3.length() > 39) {
				Lpt.pCenterString(HeadRow3.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(HeadRow3.substring(39), 39);
			} else {
				Lpt.pCenterString(HeadRow3, 39);
			}
		}
		// Unlike rows 1–3, which print when non-empty, row 4 needs at least two characters, so a
		// one-character row is skipped.
		if (HeadRow4.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (HeadRow4.length() > 39) {
				Lpt.pCenterString(HeadRow4.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(HeadRow4.substring(39), 39);
			} else {
				Lpt.pCenterString(HeadRow4, 39);
			}
		}

		// The address is centered as one string and is not wrapped like the header rows.
		String addressLine = new String(new StringBuffer().append(StreetAddress)
				.append(" ").append(CityName).append(" C.P. ").append(ZipCode)
				.toString());
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(addressLine, 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(HeadRow5, 39);
		Lpt.pCrLf();
		Lpt.pCenterString(new StringBuffer().append("Tel. ").append(StorePhone)
				.toString(), 39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// Indents the date by 15 columns, since NumMargin was set to 15 above.
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(HeaderDate, 24);
		Lpt.pCrLf();
		Lpt.pString(new StringBuffer().append("Tienda: ").append(StoreName)
				.toString(), 19);
		Lpt.pString(new StringBuffer().append("Ticket: ")
				.append(TicketNumString).toString(), 20);
		Lpt.pCrLf();
		Lpt.pString(new StringBuffer().append("Emp.: ").append(EmployeeName)
				.toString(), 32);
		Lpt.pCrLf();
		// Each customer row prints only when it is longer than one character. Row 5 is gated by
		// its label, not its value.
		if (CustRow1.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(CustRow1, 40);
		}
		if (CustRow2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(CustRow2Label, 15);
			Lpt.pString(CustRow2, 25);
		}
		if (CustRow3.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(CustRow3, 40);
		}
		if (CustRow4.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(CustRow4, 40);
		}
		if (CustRow5Label.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(CustRow5Label, 15);
			Lpt.pString(CustRow5, 25);
		}

		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
		}

		// Column headings total 41 characters: 4+1+12+1+10+1+12.
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT", 4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO", 12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO", 10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE", 12);

		detailCount = 0;

		return true;
	}

	/**
	 * Prints two lines per item, or three when discounted. Prices are shown with tax as price × (1
	 * + Tax), so Tax is a fraction, e.g. 0.15 gives ×1.15.
	 */
	public boolean printDetail(String PointsNumString, String BankFlagString,
			String DepartName, String PLU, String PartialPay, String Descrpt,
			String CustImage, String PriceFlagString, double Quantity,
			double Price, double Tax, double ExtPrice, String EDCDescriptionLine,
			String PackageLetter, String InvCodeLine1, String InvCodeTitle,
			String InvCodeLine2, String InvCodeLine3, double PriceWDisc,
			String ImagePrintString, String BarCode, String Disfrutalo) {
		double equivQuantity = 0;
		double showPrice = Price;
		double showPrice1 = PriceWDisc;
		double TaxStat = Tax;
		extPriceNum = ExtPrice;

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(PointsNumString, 4);
		Lpt.pSpace(1);
		Lpt.pString(PLU, 12);
		Lpt.pSpace(1);
		Lpt.pCurrency(showPrice1 * (1.0 + TaxStat), 10);
		// The item counts as undiscounted when PriceWDisc and Price differ by less than 0.01. Only
		// then is the extended price printed on the first line.
		if ((showPrice1 - showPrice) < .01 && (showPrice1 - showPrice) > -.01) {
			Lpt.pSpace(1);
			Lpt.pCurrency(extPriceNum * (1.0 + TaxStat), 10);
		}
		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString(BankFlagString, 7);
		Lpt.pSpace(1);
		Lpt.pString(Descrpt, 14);
		Lpt.pSpace(1);
		Lpt.pString(CustImage, 10);
		if ((showPrice1 - showPrice) < .01 && (showPrice1 - showPrice) > -.01) {
		} else {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 1);
			// Example: PriceWDisc 100, Price 90, Tax 0.15 prints 115.00, then about -0.1 from
			// pPercent, then a discount of -11.50, then ExtPrice × 1.15.
			Lpt.pCurrency(showPrice1 * (1.0 + TaxStat), 10);
			Lpt.pString(" ", 1);
			Lpt.pPercent(
					((showPrice1 - showPrice) / (showPrice1 + .001)) * -1.0, 4);
			Lpt.pString("  ", 2);
			Lpt.pCurrency((showPrice1 - showPrice) * (1.0 + TaxStat) * -1.0, 10);
			Lpt.pSpace(1);
			Lpt.pCurrency(extPriceNum * (1.0 + TaxStat), 10);
		}

		return true;
	}

	public boolean printFooter(double TotPieces, double RunningTotal,
			String StrQty, double TotalTax, double WholeTotal, double TaxTotal,
			double DisFactor, int L_PaySelect, double DepositAmt,
			double ChangeTndrAmt, String VoucherString, String ReturnRef,
			String ITCPR, double TransRate, String Ocean, double Tranship) {
		subsMargin = 15;
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(StrQty, 4);
		Lpt.pString("Articulos", 9);
		double runTotal = RunningTotal;
		double taxTotal = TaxTotal;
		double totPieces = TotPieces;
		Lpt.pSpace(2);
		Lpt.pString("Subtotal:", 9);
		// The Subtotal label prints the TotalTax argument.
		Lpt.pCurrency(TotalTax, 14);
		
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("Descuento:", 9);
		Lpt.pCurrency(DisFactor, 14);
		// When TaxTotal exceeds 15% of TotalTax by more than 0.10, it is split into IVA and ISU.
		// Example: TotalTax 100 and TaxTotal 20 give IVA 15.00 and ISU 5.00. With TaxTotal 15.05,
		// the whole 15.05 prints as IVA.
		if (TaxTotal > (TotalTax * .15) + .10) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(15);
			Lpt.pString("IVA     :", 9);
			Lpt.pCurrency(TotalTax * 0.15, 14);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(15);
			Lpt.pString("ISU     :", 9);
			Lpt.pCurrency(TaxTotal - (TotalTax * .15), 14);
		} else {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(15);
			Lpt.pString("IVA     :", 9);
			Lpt.pCurrency(TaxTotal, 14);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("Total   :", 9);
		Lpt.pCurrency(WholeTotal, 14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("US$ ", 5);
		// Converts the total by multiplying by TransRate.
		Lpt.pCurrency(WholeTotal * TransRate, 14);
		
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pMoneyString(WholeTotal + .0051, " PESOS", 80, true);
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ", 17);
		// Codes 0–3 name the payment method. Any other value leaves only the "FORMA DE PAGO:"
		// label.
		if (L_PaySelect == 0)
			Lpt.pString("MIXTO", 18);
		else if (L_PaySelect == 1)
			Lpt.pString("EFECTIVO", 18);
		else if (L_PaySelect == 2)
			Lpt.pString("TARJETA CREDITO", 18);
		else if (L_PaySelect == 3)
			Lpt.pString("CHEQUE", 15);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(VoucherString, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(ReturnRef, 40);


		Lpt.pCrLf();
		// Together with the feeds around it, this loop advances the paper nine lines past the last
		// text.
		int trailCnt = 7;
		for (int i = 0; i < trailCnt; i++)
			Lpt.pCrLf();
		Lpt.pCrLf();


		// Releases the port and clears the copy flag, so the copy banner applies to one ticket
		// only and the next ticket must begin with printHeader.
		Lpt.closeIt();
		Lpt = null;
		copyFlag = false;

		return true;
	}

	/**
	 * Prints nothing and always returns true.
	 */
	public boolean printPayDetail(double RunningTotal, double DocumentCount,
			int LineCount, String ITPR, int ImageFlag, int majorType,
			String VoucherString, String TIN, String CustName) {
		return true;
	}

	public void endPrint() {
		return;
	}

	/**
	 * Returns a fixed 20, independent of detailLines or what was printed.
	 */
	public int getNumberOfLines() {
		return 20;
	}

	/**
	 * Set by setCopy and cleared by printFooter. When set, printHeader adds the "C O P I A"
	 * banner.
	 */
	boolean copyFlag = false;

	public void setCopy() {
		copyFlag = true;
	}
}
