/*
 * Prints a retail invoice as fixed-width text through an EpsonLpt connection that is kept in the
 * Lpt field between calls. setPort stores the port settings, and printHeader uses them to create
 * the connection. printHeader then writes store, customer, promo and column-heading lines,
 * printDetail adds one row per item to the same connection, and printFooter writes totals, payment
 * and closing messages before closing and clearing it. copyFlag is set by setCopy, adds a copy
 * banner to the next header, and is reset by printFooter. openDrawer reuses an open connection or
 * opens a temporary one.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Prints an invoice in condensed mode, about 40 columns wide. Calls must go printHeader, then
 * printDetail for each item, then printFooter, because only printHeader opens the printer
 * connection and printFooter closes it.
 */
public class VickyInvoice extends com.teldelix.drivers.AbstractPrintInvoice {

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    EpsonLpt Lpt;

    /**
     * The settings only take effect when printHeader or openDrawer next constructs an EpsonLpt
     * from these fields.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String partialDriverFile) {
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

    public boolean printHeader(String line1,
	    String promoDesc1, String promoPriceDesc1,
	    String line2, String line3,
	    String promoDesc2, String promoPriceDesc2,
	    String purchaseReference,
	    String returnReference,
	    int invoicesType,
	    Date date,
	    String ticketNo,
	    String invoicesID,
	    String noCaja,
	    String salesPerson,
	    String customerName,
	    String rfcNum,
	    String creditNum,
	    String trxID,
	    Time invoiceTime,
	    String nom1,
	    String nom2a,
	    String nom2b,
	    String nom2c,
	    String nom3a,
	    String nom3b,
	    String nom3c,
	    String nom4a,
	    String nom4b,
	    String nom4c,
	    String rfcNumberT,
	    String nom6a,
	    String nom6b,
	    String nom6c,
	    String nom6d,
	    String nom6e,
	    String custName,
	    String custRfc,
	    String custStreet,
	    String pStoreName,
	    String pTerminalName,
	    String pOperatorName,
	    String pDiscountCaption,
	    double pDiscount,
	    double pDiscountPercent,
	    double pTaxes,
	    double pTotal,
	    Date pDueDate,
	    String pInstruction1,
	    String pInstruction2,
	    String pInstruction3,
	    String pInstruction4,
	    String pInstruction5) {
	this.invoicesID = invoicesID;
	this.invoiceType = invoicesType;
	// A connection left open by a header without a footer is closed before the field is
	// overwritten, so the earlier instance is not left holding the port.
	if (Lpt != null) Lpt.closeIt();
	Lpt = new EpsonLpt(CommFlag, portNum, speed);
	// Margins are reset for each invoice so values from a previous invoice do not carry over.
	leftMargin = 0;
	NumMargin = 15;
	// header
	this.Lpt.setCondensed();
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("Tienda Ejemplo", 39);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString("RFC: AAA000000AA0", 39);
	// Each String parameter tested with length() must be non-null, or a NullPointerException is
	// thrown. Only strWord in printFooter is null-checked.
	if (nom1.length() > 0) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    // Text over 39 characters is split at index 38. For example, a 50-character value prints
	    // characters 0–37 centered, then 38–49 centered on the next line. Exactly 39 characters
	    // takes the else branch.
	    if (nom1.length() > 39) {
		Lpt.pCenterString(nom1.substring(0, 38), 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(nom1.substring(38), 39);
	    } else {
		Lpt.pCenterString(nom1, 39);
	    }
	}
	if (customerName.length() > 0) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (customerName.length() > 39) {
		Lpt.pCenterString(customerName.substring(0, 38), 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(customerName.substring(38), 39);
	    } else {
		Lpt.pCenterString(customerName, 39);
	    }
	}
	if (nom2b.length() > 0) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (nom2b.length() > 39) {
		Lpt.pCenterString(nom2b.substring(0, 38), 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(nom2b.substring(38), 39);
	    } else {
		Lpt.pCenterString(nom2b, 39);
	    }
	}
	// The test here is > 1, not > 0, so a one-character value is skipped.
	if (nom2c.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (nom2c.length() > 39) {
		Lpt.pCenterString(nom2c.substring(0, 38), 39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString(nom2c.substring(38), 39);
	    } else {
		Lpt.pCenterString(nom2c, 39);
	    }
	}
	// The address line is printed even when its parts are empty, giving for example " C.P. "
	// alone.
	String tempString = nom3a + " " + nom3b + " C.P. " + nom3c;
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(tempString, 39);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pCenterString(nom2a, 39);
	Lpt.pCrLf();
	Lpt.pCenterString("Tel. " + nom4c, 39);
	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	// The fields take 12 + 10 + 1 + 8 = 31 columns.
	Lpt.pString("Expedido el ", 12);
	Lpt.pDDmmYY(date, 10);
	Lpt.pSpace(1);
	Lpt.pTime(invoiceTime, 8);
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pCrLf();
	Lpt.pString("Vendedor: " + nom6b, 39);
	Lpt.pCrLf();
	Lpt.pString("Fecha: ", 7);
	Lpt.pDate(date, 30);
	Lpt.pCrLf();
	Lpt.pString("Caja: ", 6);
	Lpt.pString(noCaja, 5);
	Lpt.pCrLf();
	Lpt.pString("Ticket: " + ticketNo, 20);
	// Like the later optional lines, this one is printed only when the value has at least two
	// characters.
	if (custName.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(custName, 40);
	}
	Lpt.pCrLf();
	if (line1.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(line1, 40);
	}
	if (promoDesc1.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(promoPriceDesc1, 15);
	    Lpt.pString(promoDesc1, 25);
	}
	if (line2.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(line2, 40);
	}
	if (line3.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(line3, 40);
	}
	if (promoDesc2.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(promoDesc2, 15);
	    Lpt.pString(promoPriceDesc2, 25);
	}
	if (copyFlag) {
	    Lpt.pCrLf();
	    Lpt.pCenterString("**** -> C O P I A <- ****", 39);
	    Lpt.pCrLf();
	}

	// columns
	Lpt.pCrLf();
	// The headings take 4+1+7+1+10+1+6+1+8 = 39 columns, matching the widths that printDetail uses
	// for each row.
	Lpt.pString("CANT", 4);
	Lpt.pSpace(1);
	Lpt.pString("ESTILO", 7);
	Lpt.pSpace(1);
	Lpt.pString("COLOR", 10);
	Lpt.pSpace(1);
	Lpt.pString("TALLA", 6);
	Lpt.pSpace(1);
	Lpt.pString("IMPORTE", 8);
	detailCount = 0;
	return true;
    }

    double extPriceNum;

    public boolean printDetail(String amountCount,
	    String barcodeDescription,
	    String location,
	    String referencia,
	    String sku,
	    String colorSubstring,
	    String tallaSubstring,
	    String versionDesc,
	    double descuento,
	    double price,
	    double iva,
	    double extPriceNum,
	    String extPriceString,
	    String extPriceStringCur,
	    String ivaString,
	    String descString,
	    String locationString,
	    String referenciaString,
	    double unitPrice,
	    String pAuthCode,
	    String pRequestedPrice,
	    String pCustomerContact) {
	this.extPriceNum = extPriceNum;
	// Lpt exists only between printHeader and printFooter. A call outside that window dereferences
	// null. Each row takes 3+1+8+1+10+1+6+1+9 = 40 columns.
	Lpt.pCrLf();
	Lpt.pString(amountCount, 3);
	Lpt.pSpace(1);
	Lpt.pString(referencia, 8);
	Lpt.pSpace(1);
	Lpt.pString(colorSubstring, 10);
	Lpt.pSpace(1);
	Lpt.pString(tallaSubstring, 6);
	double discount = unitPrice - price;
	Lpt.pSpace(1);
	// iva is treated as a fraction. For example, extPriceNum 100 with iva 0.16 prints 116.
	Lpt.pCurrency(this.extPriceNum * (1 + iva), 9);
	return true;
    }

    int subsMargin = 15;

    public boolean printFooter(double totalPayment,
	    double subTotal1,
	    String itemCountString,
	    double subTotal2,
	    double subTotal,
	    double tax,
	    double discount,
	    int payMethod,
	    double importe,
	    double changeAmount,
	    String godOb1,
	    String godOb2,
	    String strWord,
	    double increment,
	    String incrHeader,
	    double extraIncrement) {
	// The 0.01 thresholds treat sub-cent residues as zero. extraIncrement prints when its
	// magnitude exceeds a cent, so negative adjustments such as -5 also appear.
	subsMargin = 15;
	double importeTotal = subTotal1;
	if (discount > 0.01) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pSpace(17);
	    Lpt.pString("Descuento:", 9);
	    Lpt.pCurrency(discount, 14);
	}
	if ((extraIncrement > 0.01) || (extraIncrement < -0.01)) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString(incrHeader, 29);
	    Lpt.pCurrency(extraIncrement, 10);
	}

	Lpt.pCrLf();
	Lpt.pCrLf();

	Lpt.pSpace(leftMargin);
	Lpt.pString(itemCountString, 4);
	Lpt.pString("Articulos", 9);
	Lpt.pSpace(4);
	Lpt.pString("Total   :", 9);
	Lpt.pCurrency(subTotal, 14);

	Lpt.pCrLf();
	Lpt.pSpace(leftMargin);
	Lpt.pSpace(17);
	Lpt.pString("IVA     :", 9);
	Lpt.pCurrency(tax, 14);

	Lpt.pCrLf();
	// Just over half a cent is added before the amount is spelled out. For example, 12.345 becomes
	// 12.3501.
	Lpt.pMoneyString(subTotal + 0.0051, " PESOS", 80, true);
	Lpt.pCrLf();
	Lpt.pString("FORMA DE PAGO: ", 17);
	// A payMethod outside 0–5 prints only the "FORMA DE PAGO: " label.
	if (payMethod == 0) {
	    Lpt.pString("MIXTO", 18);
	} else if (payMethod == 1) {
	    Lpt.pString("EFECTIVO", 18);
	    Lpt.pCrLf();
	    Lpt.pString("Pago:", 7);
	    // The amount paid is rebuilt from the total plus change. For example, subTotal 85 and
	    // changeAmount 15 print Pago 100.
	    Lpt.pCurrency(subTotal + changeAmount, 10);
	    Lpt.pSpace(1);
	    Lpt.pString("Cambio:", 12);
	    Lpt.pCurrency(changeAmount, 10);
	} else if (payMethod == 2) {
	    Lpt.pString("TARJETA CREDITO", 18);
	} else if (payMethod == 3) {
	    Lpt.pString("CHEQUE", 15);
	} else if (payMethod == 4) {
	    Lpt.pString("CUPONES", 15);
	} else if (payMethod == 5) {
	    Lpt.pString("MONEDA EXTRANJERA", 18);
	}
	Lpt.pCrLf();
	// wrap the message into centered lines of fixed width
	if ((strWord != null) && (strWord.length() > 1)) {
	    // The message is cut into centered 39-character chunks. A 90-character message prints
	    // characters 0–38, 39–77 and then 78–89. A message of exactly 78 characters ends in the
	    // else branch, because 39 + 39 < 78 is false.
	    int i;
	    int length = strWord.length();
	    int lineWidth = 39;
            for (i = 0;i < length;) {
                Lpt.pCrLf();
                if ((i + lineWidth) < length) {
                    Lpt.pCenterString(strWord.substring(i, (i + lineWidth)), lineWidth );
                    i += lineWidth;
		} else {
                    Lpt.pCenterString(strWord.substring(i, length), lineWidth );
                    i = length;
                }
	    }
	}
	if (godOb1.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pCenterString(godOb1, 40);
	}
	if (godOb2.length() > 1) {
	    Lpt.pCrLf();
	    Lpt.pCenterString(godOb2, 40);
	}
	Lpt.pCrLf();
	Lpt.pCenterString("En Ropa Interior No Hay Cambios Ni", 40);
	Lpt.pCrLf();
	Lpt.pCenterString("DEVOLUCIONES", 40);
	// These six feeds plus the next one give seven line feeds before the connection is closed.
	for (int i = 0; (i < 6); i++) {
	    Lpt.pCrLf();
	}
	Lpt.pCrLf();
	Lpt.closeIt();
	// Clearing the field lets the next printHeader skip closeIt and tells openDrawer that no
	// connection is open.
	Lpt = null;
	// The copy banner applies to one printed invoice only.
	copyFlag = false;
	return true;
    }

    public boolean printPayDetail(double qty,
	    double pricePerUnit,
	    int payIndex,
	    String descriptionPay,
	    int weightFlag,
	    int boLocIndex,
	    String moneda,
	    String strImporte,
	    String strTipoCambio) {
	return true;
    }

    public void endPrint() {
    }

    public int getNumberOfLines() {
	// The method returns the constant 20, whatever the detailLines and detailCount fields hold.
	return 20;
    }
    boolean copyFlag = false;

    public void setCopy() {
	copyFlag = true;
    }
    
    public void openDrawer() {
	// Between printHeader and printFooter the open connection is reused and left open. Otherwise a
	// temporary one is opened, then closed and nulled, so Lpt is back to how it was before the
	// call.
	boolean closePrinter = false;
	if( Lpt == null  ){
	    Lpt = new EpsonLpt(CommFlag, portNum, speed);
	    closePrinter = true;
	}
	Lpt.openDrawer();
	if (closePrinter == true) {
	    Lpt.closeIt();
	    Lpt = null;
        }
    }
}
