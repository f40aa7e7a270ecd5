/*
 * Prints a fixed-width sales receipt through EpsonLpt in three phases. printHeader opens a new
 * connection using the port settings from setPort, then prints the store block, date, ticket data
 * and column headings. printDetail prints one item per call, and printFooter prints the totals,
 * the tax lines, the amount in words and the payment method. The connection lives in the shared
 * Lpt field, so printDetail and printFooter need printHeader to have run first in the same cycle.
 * printFooter closes the connection and clears the copy mark set by setCopy.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class GoccoInvoice extends AbstractPrintInvoice {


	/**
	 * These three values go straight to the EpsonLpt constructor in printHeader; the defaults
	 * apply if setPort is never called.
	 */
	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	/**
	 * Only stores the settings, so a change takes effect at the next printHeader, which is where
	 * the connection is opened.
	 */
	public void setPort(boolean CommFlag_, int portNum_, int speed_, String prnname_) {
		this.CommFlag = CommFlag_;
		this.portNum = portNum_;
		this.speed = speed_;

	}

	/**
	 * Opened in printHeader, used by printDetail, and closed and set to null in printFooter.
	 */
	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;
	int detailCount = 0;
	int subsMargin = 15;
	double extPriceNum;

	public boolean printHeader(String currency, String vatStatus, String customerName, String customerCodeType,
			String customerCode, String customercountry, String customerAccount, String customerAddress,
			String customerId, int invoiceType, Date invoicesDate, String invoicesCode, String invoicesID,
			String invoicesName, String invoicesAddress, String orgName, String orgAddress, String orgCountry,
			String orgRegion, Time orgTimeZone, String orgTaxID, String orgCurrency, String orgAdditional1,
			String orgAdditional2, String pdvStreet, String pdvSubCity, String pdvCity, String pdvRegion,
			String pdvCountry, String pdvTelephone, String pdvTaxID, String pdvLocalId, String pdvNetAddress,
			String pdvBankAccount, String pdvAdditional, String pdvSerial, String legalRep, String fiscalReg,
			String zoneName, String zoneAdditional1, String zoneAdditional2, String zoneAdditional3,
			String zoneAdditional4, double taxRate, double shipToCost, double shipToTax, double roundingValue,
			Date shipToArrivalDate, String additional1, String additional2, String additional3, String additional4,
			String additional5) {

		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;


		// Closes any connection left open by a receipt that never reached printFooter before a new
		// one is opened.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag, portNum, speed);

		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();

		NumMargin = 15;

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Tiendas Modelo", 39);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Comercial Ejemplar S.A. de C.V.", 39);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Calle Falsa No. 123 Col. Centro", 39);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Delg. Ejemplo C.P. 00000", 39);
		Lpt.pCrLf();


		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XAXX-010101-000", 39);

		// Lines longer than 39 characters are split over two centered lines
		if (orgTaxID.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (orgTaxID.length() > 39) {
				Lpt.pCenterString(orgTaxID.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(orgTaxID.substring(39), 39);
			} else {
				Lpt.pCenterString(orgTaxID, 39);
			}
		}

		if (orgName.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			// Only one split is made: a 90-character value prints 39 characters, then passes the
			// remaining 51 to a single centered call.
			if (orgName.length() > 39) {
				Lpt.pCenterString(orgName.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(orgName.substring(39), 39);
			} else {
				Lpt.pCenterString(orgName, 39);
			}
		}

		if (orgAdditional1.length() > 0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (orgAdditional1.length() > 39) {
				Lpt.pCenterString(orgAdditional1.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(orgAdditional1.substring(39), 39);
			} else {
				Lpt.pCenterString(orgAdditional1, 39);
			}
		}

		// The test is length > 1 rather than > 0, so a one-character orgAdditional2 is not
		// printed.
		if (orgAdditional2.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (orgAdditional2.length() > 39) {
				Lpt.pCenterString(orgAdditional2.substring(0, 39), 39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(orgAdditional2.substring(39), 39);
			} else {
				Lpt.pCenterString(orgAdditional2, 39);
			}
		}


		// The address line is always printed with its separators; empty parts leave runs of spaces
		// around " C.P. ".
		String ad = new String(pdvStreet + " " + pdvSubCity + " C.P. " + pdvCity);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(ad, 39);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(orgCurrency, 39);


		Lpt.pCrLf();
		Lpt.pCenterString("Tel. " + pdvTelephone, 39);

		Lpt.pCrLf();
		Lpt.pCrLf();

		// The date is indented by NumMargin, which is 15 columns.
		Lpt.pSpace(leftMargin + NumMargin);
		Lpt.pDate(invoicesDate, 24);

		Lpt.pCrLf();
		// Two fields of 19 and 20 columns share one 39-column row.
		Lpt.pString("Tienda: " + orgAddress, 19);
		Lpt.pString("Ticket: " + invoicesCode, 20);


		Lpt.pCrLf();
		Lpt.pString("Emp.: " + pdvNetAddress, 32);


		Lpt.pCrLf();

		// Each optional line prints only when its value is longer than one character, and a null
		// argument throws NullPointerException at length(). The vatStatus and customercountry
		// lines also carry customerName and customerAccount.
		if (currency.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(currency, 40);
		}
		if (vatStatus.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerName, 15);
			Lpt.pString(vatStatus, 25);
		}
		if (customerCodeType.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerCodeType, 40);
		}
		if (customerCode.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerCode, 40);
		}
		if (customercountry.length() > 1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customercountry, 15);
			Lpt.pString(customerAccount, 25);
		}

		// copyFlag is set by setCopy and cleared by printFooter, so the banner marks one receipt
		// only.
		if (copyFlag) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****", 39);
		}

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

	public boolean printDetail(String sku, String barcode, String code, String detailName, String variant,
			String unitName, String catalogName, String categoryName, double quantity, double unitPrice,
			double taxRate, double valorporlinea, String technicalName, String detail1, String detail2,
			String datePA, String dateCAD, String dateRealTime, double listPrice, String detail3, String detail4,
			String detail5) {


		// The line's extended value is kept in a field and printed tax-inclusive below.
		this.extPriceNum = valorporlinea;

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pString(sku, 4);
		Lpt.pSpace(1);
		Lpt.pString(detailName, 12);
		Lpt.pSpace(1);
		// The list price is shown with tax: listPrice 100 and taxRate 0.15 print 115.
		Lpt.pCurrency(listPrice * (1 + taxRate), 10);

		// Per-unit discount: listPrice 100 and unitPrice 90 give 10.
		double descuento = listPrice - unitPrice;

		Lpt.pSpace(1);

		Lpt.pCurrency(extPriceNum * (1 + taxRate), 10);

		Lpt.pCrLf();

		Lpt.pSpace(5);
		Lpt.pString(barcode, 7);
		Lpt.pSpace(1);
		Lpt.pString(unitName, 14);
		Lpt.pSpace(1);
		Lpt.pString(catalogName, 10);

		// Only print a discount line when the difference is not negligible
		if (descuento < 0.01 && (descuento > -0.01)) {
		} else {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin + 2);
			Lpt.pString("Descuento (", 11);
			// The 0.001 added to the divisor avoids dividing by zero when listPrice is 0. For 10
			// off 100, about -0.1 is passed to pPercent.
			Lpt.pPercent((listPrice - unitPrice) / (listPrice + 0.001) * -1, 4);
			Lpt.pString(") ", 2);
			Lpt.pSpace(10);
			// The discount is printed tax-inclusive and negated: 10 * 1.15 * -1 = -11.5.
			Lpt.pCurrency((listPrice - unitPrice) * (1 + taxRate) * -1, 10);
		}

		return true;
	}

	public boolean printFooter(double invoicesInBalance, double invoicesInBalanceInPrincipal, String invoicesOutCurrency,
			double invoicesOutSubTotal, double invoicesOutTotal, double invoicesOutPayments,
			double invoicesOutPromotionalRebate, int invoicesOutPromotional, double invoicesOutAdjustment,
			double invoicesOutTermsDiscount, String orgName, String orgAddress, String additional1, double total,
			String foliosVigen1, double availableBill) {
		subsMargin = 15;

		Lpt.pCrLf();

		double invoicesOutResponsiblePaidBalance = invoicesInBalanceInPrincipal;
		double invoicesOutPromotionredPercentage = invoicesOutPayments;
		double invoicesOutResponsibleDiscount = invoicesInBalance;

		Lpt.pSpace(2);
		Lpt.pString("Subtotal:", 9);

		Lpt.pCurrency(invoicesOutSubTotal, 14);
		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("Descuento:", 9);
		Lpt.pCurrency(invoicesOutPromotionalRebate, 14);
		double invoicesOutCharge = 0;
		// ISU is the part of invoicesOutPayments above 15% of the subtotal, and it applies only
		// when the excess is more than 0.1. With a subtotal of 1000 and payments of 200, 200 >
		// 150.1, so the charge is 50. Payments of 150.05 give 0.
		if (invoicesOutPromotionredPercentage > invoicesOutSubTotal * .15 + 0.1) {

			invoicesOutCharge = invoicesOutPromotionredPercentage - invoicesOutSubTotal * .15;
		}

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("Total   :", 9);
		Lpt.pCurrency(invoicesOutTotal, 14);

		Lpt.pCrLf();
		Lpt.pString("EL PRECIO INCLUYE:", 20);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("IVA     :", 9);
		// IVA is a fixed 15% of the subtotal and does not depend on the taxRate passed to
		// printDetail.
		Lpt.pCurrency(invoicesOutSubTotal * .15, 14);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(subsMargin);
		Lpt.pString("ISU     :", 9);
		Lpt.pCurrency(invoicesOutCharge, 14);

		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(invoicesOutCurrency, 4);
		Lpt.pString("Articulos", 9);

		Lpt.pCrLf();
		Lpt.pCrLf();

		// 0.0051 is added before the amount is printed in words, so 99.995 becomes 100.0001.
		Lpt.pMoneyString(invoicesOutTotal + 0.0051, " PESOS", 80, true);
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ", 17);

		// Codes 0 to 5 select the payment label; any other value leaves only "FORMA DE PAGO: " on
		// the line.
		if (invoicesOutPromotional == 0) {
			Lpt.pString("MIXTO", 18);
		} else if (invoicesOutPromotional == 1) {
			Lpt.pString("EFECTIVO", 18);
		} else if (invoicesOutPromotional == 2) {
			Lpt.pString("TARJETA CREDITO", 18);
		} else if (invoicesOutPromotional == 3) {
			Lpt.pString("CHEQUE", 15);
		} else if (invoicesOutPromotional == 4) {
			Lpt.pString("CUPONES", 15);
		} else if (invoicesOutPromotional == 5) {
			Lpt.pString("MONEDA EXTRANJERA", 18);
		}

		Lpt.pCrLf();

		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(orgName, 40);
		Lpt.pCrLf();
		Lpt.pCenterString(orgAddress, 40);
		Lpt.pCrLf();

		// These seven feeds plus the one after the loop advance eight lines past the address.
		int feedLines = 7;
		for (int i = 0; i < feedLines; i++) {
			Lpt.pCrLf();
		}

		Lpt.pCrLf();

		// After this, Lpt is null, so calling printDetail or printFooter again without printHeader
		// throws NullPointerException.
		Lpt.closeIt();
		Lpt = null;
		copyFlag = false;

		return true;
	}

	@Override
	public boolean printPayDetail(double invoiceInGross, double invoiceInNet, int payId, String cmcTaxNum,
			int acstateId, int processState, String invoiceInSequence, String invoiceInSerial, String payName) {
		// Prints nothing and always reports success.
		return true;
	}

	public void endPrint() {
	}
	/**
	 * Returns a fixed 20.
	 */
	public int getNumberOfLines(){
		return 20;
	}
	boolean copyFlag = false;

	/**
	 * Marks only the next receipt printed as a copy, because printFooter resets the flag.
	 */
	public void setCopy() {
		copyFlag = true;
	}
}
