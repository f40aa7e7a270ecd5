/*
 * Prints a sales ticket on a printer driven through EpsonLpt, in phases the caller runs in order.
 * printHeader opens a new printer connection from the settings stored by setPort, then prints the
 * store heading, the sale data, the customer data and the item column titles. Each printDetail
 * call prints one item, and printFooter prints the totals, the payment type and a paper cut, then
 * closes the connection. The Lpt field carries the connection between phases, so printDetail and
 * printFooter need printHeader to have run first on the same instance.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class AccesoriosInvoice extends com.teldelix.drivers.AbstractPrintInvoice {

	boolean CommFlag = false;
	int portNum = 1;
	int speed = 9600;

	/**
	 * The settings are only read when printHeader creates the connection, so a change affects the
	 * next ticket, not one already being printed.
	 */
	public void setPort(boolean commFlag,int portNum,int speed,String port) {
		CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
	}

	EpsonLpt Lpt;
	int leftMargin = 0;
	int NumMargin = 15;
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;

	public boolean printHeader(String name,String customerId,String customerIdLabel,String customerLine1,String customerLine2,
														 String customerPhone,String customerPhoneLabel,String customerLine3,String customerLine4,
														 int invoiceType,Date dateIssue,String ticket,String invoicesID,String register,String salesID,
														 String line2,String store,String paymentRef,String customerName,Time timeIssue,
														 String line1,String city,String line3,String line4,String street,String colony,String postalCode,
														 String state,String country,String phone,String fax,String email,String employee,
														 String reference,String probableShipDate,String salesPerson,String expedite,String terms,
														 String fCode,String container,String shipVia,String trackingNumber,String accountNumber,
														 double freight,double insurance,double charges,double totalWeight,Date expirationDate,
														 String poDetail,String obs,String customer,String u1,String userID) {
		this.invoicesID = invoicesID;
		this.invoiceType = invoiceType;
		// Closes a connection left open, for example by a ticket that never reached printFooter,
		// before opening a new one for this ticket.
		if (Lpt != null) Lpt.closeIt();
		Lpt = new EpsonLpt(CommFlag,portNum,speed);
		leftMargin = 0;
		Lpt.pCrLf();
		Lpt.pCrLf();
		NumMargin = 15;
		Lpt.pCrLf();
		// headers
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Tienda Demo",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Comercial Ejemplo, S.A. de C.V.",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Av. Principal 100",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("Col. Centro 00000 Ciudad Ejemplo ",39);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pCenterString("XAXX-010101-000",39);
		// Linea 1
		if (line1.length()>0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (line1.length()>39) {
				Lpt.pCenterString(line1.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line1.substring(39, line1.length()),39);
			} else Lpt.pCenterString(line1,39);
		}
		// Linea 2
		if (line2.length()>0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (line2.length()>39) {
				Lpt.pCenterString(line2.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line2.substring(39, line2.length()),39);
			} else Lpt.pCenterString(line2,39);
		}
		// Linea 3
		if (line3.length()>0) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (line3.length()>39) {
				Lpt.pCenterString(line3.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line3.substring(39, line3.length()),39);
			} else Lpt.pCenterString(line3,39);
		}
		// Linea 4
		if (line4.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			if (line4.length()>39) {
				Lpt.pCenterString(line4.substring(0,39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line4.substring(39, line4.length()),39);
			} else Lpt.pCenterString(line4,39);
		}
		// Direccion
			String line = new String(street+" "+colony+" C.P. "+postalCode);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(line,39);
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pCenterString(city,39);
		Lpt.pCrLf();
		Lpt.pCenterString("Tel. "+phone,39);
		Lpt.pCrLf();
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin+10);
		Lpt.pDate(dateIssue,28);
		Lpt.pCrLf();
		// These three fields share one row, and their widths 14 + 8 + 17 fill the 39 columns used
		// by the centered headings.
		Lpt.pString("Tienda: "+store,14);
		Lpt.pString("Caja: "+register,8);
		Lpt.pString("Ticket: "+ticket,17);
		Lpt.pCrLf();
		Lpt.pString("Emp.: "+employee,32);
		Lpt.pCrLf();
		// Each customer field prints only when it has more than one character, so empty or
		// one-character values leave no row.
		if (name.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(name,40);
		}
		if (customerId.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerIdLabel,15);
			Lpt.pString(customerId,25);
		}
		if (customerLine1.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerLine1,40);
		}
		if (customerLine2.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerLine2,40);
		}
		if (customerPhone.length()>1) {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pString(customerPhone,15);
			Lpt.pString(customerPhoneLabel,25);
		}
		// copyFlag is set by setCopy and cleared in printFooter, so the banner marks a single
		// ticket.
		if (copyFlag ) {
			Lpt.pCrLf();
			Lpt.pCenterString("**** -> C O P I A <- ****",39);
		}
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString("CANT",4);
		Lpt.pSpace(1);
		Lpt.pString("ARTICULO",12);
		Lpt.pSpace(1);
		Lpt.pString("PRECIO",10);
		Lpt.pSpace(1);
		Lpt.pString("IMPORTE",12);
		detailCount = 0;
		return true;
	}
	int detailCount = 0;

	public boolean printDetail(String skuID,String extendedDesc,String productKey,String sign,String description,String notes1,String notes2,
														 String notes3,double outCost,double netPrice,double taxProcent,double extPrice,String taxCode,
														 String mpa,String order,String quantity,String quantityPrice,String quantityNotes,
														 double listPrice,String couponSale,String tax,String buyDown) {
		// Prices are printed with tax included, with taxProcent as a fraction: listPrice 100 with
		// taxProcent 0.16 prints 116.00 in the price column.
		this.extPriceNum = extPrice;
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(skuID,4);
		Lpt.pSpace(1);
		Lpt.pString(description,12);
		Lpt.pSpace(1);
		Lpt.pCurrency(listPrice*(1+taxProcent),10);
		double discount = listPrice-netPrice;
		Lpt.pSpace(1);
		Lpt.pCurrency(this.extPriceNum*(1+taxProcent),10);
		Lpt.pCrLf();
		Lpt.pSpace(5);
		Lpt.pString(extendedDesc,7);
		// A difference between list and net price within one cent counts as no discount. Otherwise
		// a discount row follows: list 100 and net 90 with taxProcent 0.16 print about -10% and
		// -11.60.
		if  (discount<0.01 & discount>-0.01) {
		} else {
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin+2);
			Lpt.pString("Descuento (",11);
			// Adding 0.001 to the divisor keeps a zero listPrice from dividing by zero.
			Lpt.pPercent(((listPrice-netPrice)/(listPrice+0.001))*-1,4);
			Lpt.pString(") ",2);
			Lpt.pSpace(10);
			Lpt.pCurrency((listPrice-netPrice)*(1+taxProcent)*-1,10);
		}

		return true;
	}

	public boolean printPayDetail(double abonos,double restIt,int m_postalCode,String m_city,int m_currNum,int trpID,String trpDesc,String cin,String iva) {
		return true;
	}

	int subsMargin = 15;

	double extPriceNum;

	public boolean printFooter(double subsTot,double discn,String itemCount,double ivaAmount,
														 double total,double totalTaxAlt,double descTot,int typeOfPayment,
														 double quantity,double cambio,String placeName,String date,String serialNumber,double appAmount,
														 String appNumber,double manifestQuant) {
		subsMargin = 15;
		Lpt.pCrLf();
		double discnAmount = discn;
		double taxAltAmount = totalTaxAlt;
		double subsTotal = subsTot;
		Lpt.pSpace(15);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pSpace(16);
		Lpt.pString("Descuento:",9);
		Lpt.pCurrency(descTot,14);
		double ivaDocAmount = 0;
			if (totalTaxAlt>ivaAmount*0.15+0.1) {
				ivaDocAmount = totalTaxAlt-ivaAmount*0.15;
			}
			Lpt.pCrLf();
			Lpt.pSpace(leftMargin);
			Lpt.pSpace(16);
			Lpt.pString("Total   :",9);
			Lpt.pCurrency(total,14);
		Lpt.pCrLf();
		Lpt.pSpace(leftMargin);
		Lpt.pString(itemCount,4);
		Lpt.pString("Articulos",9);
		Lpt.pCrLf();
		Lpt.pCrLf();
		// The total is spelled out in words after adding 0.0051, so for example 99.995 becomes
		// 100.0001.
		Lpt.pMoneyString(total+0.0051," PESOS",80,true);
		Lpt.pCrLf();
		Lpt.pString("FORMA DE PAGO: ",17);
		// Payment codes 0 to 5 each print a name. Any other code prints only the label, and change
		// is shown only for cash when it is not zero.
		if (typeOfPayment==0) {
			Lpt.pString("MIXTO",18);
		} else if (typeOfPayment==1) {
			Lpt.pString("EFECTIVO",18);
			if (cambio !=0) {
				Lpt.pCrLf();
				Lpt.pString("    Cambio:",12);
				Lpt.pCurrency(cambio,14);
			}
		} else if (typeOfPayment==2) {
			Lpt.pString("TARJETA CREDITO",18);
		} else if (typeOfPayment==3) {
			Lpt.pString("CHEQUE",15);
		} else if (typeOfPayment==4) {
			Lpt.pString("CUPONES",15);
		} else if (typeOfPayment==5) {
			Lpt.pString("MONEDA EXTRANJERA",18);
	}
		Lpt.pCrLf();
		Lpt.pCenterString("PAGO EN UNA SOLA EXHIBICION",40);
		if (placeName.length()>0) {
			Lpt.pCrLf();
			Lpt.pCenterString(placeName,40);
		}
		if (date.length()>0) {
			Lpt.pCrLf();
			Lpt.pCenterString(date,40);
		}
		Lpt.pCrLf();
		Lpt.pCenterString("Este ticket forma parte",40);
		Lpt.pCrLf();
		Lpt.pCenterString("de la factura del dia",40);
		Lpt.pCrLf();
		// Ten line feeds move the printed text out before the ESC i cut command is sent.
		for (int i=0;i<10;i++) Lpt.pCrLf();
		// ESC i: paper cut
		byte[] b = new byte[2];
		b[0]=(byte)0x1B;
		b[1]=(byte)0x69;
		// A failed write of the cut command is ignored, so the connection is still closed and the
		// copy flag is still cleared.
		try {
			Lpt.write(b);
		} catch (Exception e) {
		}
		Lpt.pCrLf();
		Lpt.closeIt();
		// Once Lpt is null, printDetail or printFooter called without a new printHeader throws a
		// NullPointerException, and the next printHeader skips the close.
		Lpt = null;
		copyFlag = false;
		return true;
	}

	public void endPrint() {
	}

	public int getNumberOfLines() {
		return 20;
	}
	boolean copyFlag = false;

	/**
	 * Marks the next printed ticket as a copy. The flag stays set until printFooter clears it.
	 */
	public void setCopy() {
		copyFlag = true;
	}
}
