/*
 * Prints a 39-column sales receipt through an EpsonLpt connection that only printHeader creates,
 * so calls must run header, then details, then footer. printHeader opens the connection with the
 * settings stored by setPort and writes the store block, the address lines, the note data, the
 * date, an optional copy banner and the column headings. Each printDetail call writes one item
 * with tax applied to its prices. printFooter writes the totals, the amount in words, the payment
 * method and the labels, then closes the connection and clears the copy flag that setCopy sets.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class HelloKittyKittySatInvoice extends AbstractPrintInvoice {
    /**
     * These defaults (port 1, 9600) are what printHeader uses when setPort was never called.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    EpsonLpt Lpt;
    /**
     * Stores only the connection settings; the change takes effect at the next printHeader, which
     * builds a new EpsonLpt from them.
     */
    public void setPort(boolean CommFlag, int portNum, int speed, String Config) {
	this.CommFlag = CommFlag;
	this.portNum = portNum;
	this.speed = speed;
    }

    /**
     * leftMargin is reset to 0 in every header; NumMargin plus one gives the 16-space indent of
     * the footer amount lines.
     */
    int leftMargin = 0, NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24, detailCount = 0;
    int subsMargin = 15;
    public boolean printHeader(String cashierID, String cashierName, String ticketID, String ticketNo, String sessionID, String tpvID, String tpvName, String custID,
    	String custName, int invoiceType, Date date, String noteNumber, String invoicesID, String receiptID, String barcode, String address1, String payType, String vendorID, String placeDate,
    	Time hour, String address, String fobName, String address2, String address3, String street, String city, String zip, String phone, String fax, String billTo,
    	String shipTo, String shipDate, String vendorName, String shipName, String custPONo, String status, String terms, String mailAddr, String mailCity, String mailName,
    	String extra1, String extra2, String extra3,
    	double taxRate, double discount, double discountTaxBase, double toPay, Date dueDate, String pKey, String other, String usedBy, String password, String tax) {
        this.invoicesID = invoicesID;
        this.invoiceType = invoiceType;
        // Closes a connection left open, for example when the previous receipt never reached
        // printFooter, before opening a new one.
        if (Lpt != null) Lpt.closeIt();
        Lpt = new EpsonLpt(CommFlag, portNum, speed);
        leftMargin = 0;
        
        Lpt.pCrLf();
		Lpt.pCrLf();

        NumMargin = 15;
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Example Store, S.A. de C.V.", 39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Calle Ejemplo No. 123", 39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
	    Lpt.pCenterString("Colonia Centro, CP 00000, DF", 39);
	    Lpt.pCrLf();
	    
	    Lpt.pSpace(leftMargin);
	    Lpt.pCenterString("R.F.C. XAXX-000000-000", 39);
	    
        // Text longer than 39 characters goes on two centered lines, for example a 50-character
        // address as 39 then 11 characters.
        if(address.length()>0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(address.length()>39) {
                Lpt.pCenterString(address.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(address.substring(39), 39);
            } else Lpt.pCenterString(address, 39);
        }
	    
	    if(address1.length()>0) {
	    	Lpt.pCrLf();
	    	Lpt.pSpace(leftMargin);
	    	if(address1.length()>39) {
                Lpt.pCenterString(address1.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(address1.substring(39), 39);
	    	} else Lpt.pCenterString(address1, 39);
	    }

	    if(address2.length()>0) {
	    	Lpt.pCrLf();
	    	Lpt.pSpace(leftMargin);
	    	if(address2.length()>39) {
                Lpt.pCenterString(address2.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(address2.substring(39), 39);
	    	} else Lpt.pCenterString(address2, 39);
	    }
	    
	    // Unlike the other address fields, address3 is printed only when it has at least two
	    // characters.
	    if(address3.length() > 1) {
	    	Lpt.pCrLf();
	    	Lpt.pSpace(leftMargin);
	    	if(address3.length()>39) {
                Lpt.pCenterString(address3.substring(0,39), 39);
	    		Lpt.pCrLf();
	    		Lpt.pSpace(leftMargin);
	    		Lpt.pCenterString(address3.substring(39), 39);
	    	} else Lpt.pCenterString(address3, 39);
	    }
	    // Printed even when street, city and zip are empty, giving a line that holds little more
	    // than " C.P. ".
	    String tmpString = new String(street+" "+city+" C.P. "+zip);
	    
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pCenterString(tmpString, 39);
	    
	    tmpString = fobName;
	    
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pCenterString(tmpString, 39);
	    
	    Lpt.pCrLf();
	    Lpt.pString("No. de Nota: "+noteNumber, 39);
	    
	    Lpt.pCrLf();
		Lpt.pString("Vendedor: "+vendorName, 39);
        
	    Lpt.pCrLf();
	    Lpt.pString("Lugar: Mexico, D.F.", 39);
	    Lpt.pCrLf();
	    // The 7-column label plus the 28-column date fill 35 of the 39 columns.
	    Lpt.pString("Fecha: ", 7);
	    Lpt.pDate(date, 28);
	    
	    // copyFlag stays true from setCopy until printFooter ends, so only the next receipt gets
	    // this banner.
	    if(copyFlag){
	    	Lpt.pCrLf();
	    	Lpt.pCenterString("**** -> C O P I A <- ****", 39);
	    }
        
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    // The heading widths 13+1+6+2+6+5+6 add up to the 39-column line width.
	    Lpt.pString("ARTICULO", 13);
	    Lpt.pSpace(1);
	    Lpt.pString("CANT.", 6);
	    Lpt.pSpace(2);
	    Lpt.pString("PRECIO", 6);
	    Lpt.pSpace(5);
	    Lpt.pString("TOTAL", 6);
    	detailCount = 0;        
		return true;
    }

    double extPriceNum;
    public boolean printDetail(String qty,
              String articleID,
              String tpvID,
              String description,
              String measure,
              String barCode,
              String discount,
              String taxName,
              double amount,
              double discountNum,
              double taxRate,
              double extPriceNum,
              String buyPrice,
              String promoPrice,
              String promoApply,
              String notes,
              String tpvDescription,
              String brandName,
              double price,
              String dependName,
              String salesRepID,
              String salesRepDesc) {
		double totalAmount = 0;
	this.extPriceNum = extPriceNum;
	
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(dependName, 13);
        Lpt.pSpace(1);
        Lpt.pString(qty, 3);
        Lpt.pSpace(1);
        // The unit price is printed with tax included, for example price 100 at taxRate 0.16
        // prints 116.00; the column widths 13+1+3+1+10+1+10 also total 39.
        Lpt.pCurrency(price*(1+taxRate), 10);
        
    	// dis is the gap between the list price and the discounted price; a gap within one cent
    	// either way counts as no discount.
    	double dis = price - discountNum; 
        Lpt.pSpace(1);
        Lpt.pCurrency(this.extPriceNum*(1+taxRate), 10);
	    
        if(dis < 0.01 && dis > -0.01) { // none
        	
        } else {
        	Lpt.pCrLf();
            Lpt.pSpace(leftMargin+2); // margin
            Lpt.pString("Descuento (", 11);
                // The percent is negated and the 0.001 keeps a zero price from dividing by zero;
                // for price 100 and discountNum 90 this gives about -0.1, and the next amount is
                // -(10)*(1.16) = -11.60.
                Lpt.pPercent(((price-discountNum)/(price+0.001))*-1, 4);
            Lpt.pString(") ", 2);
	    Lpt.pSpace(10);
	    Lpt.pCurrency((price-discountNum)*(1+taxRate)*-1,10 );
        }
	
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin); // margin
	    // The full description goes on its own line below the item row.
	    Lpt.pString(description, 39);

        return true;
    }
    

    public boolean printPayDetail(double toPay,
                       double payTotal,
                       int buyPrecision,
                       String buySymbol,
                       int invoicePrecision,
                       int paymentId,
                       String description,
                       String number,
                       String voucher) {

                       // Writes nothing; the footer shows only the payment method code.
                       return true;
    }

    public boolean printFooter(double TotalImpo,
                       double subTotal,
                       String cantArt,
                       double basetax,
                       double total,
                       double tax,
                       double discTot,
                       int paym,
                       double paidout,
                       double cambio,
                       String labelCenter,
                       String labelCenter2,
                       String labelLeft,
                       double disctot,
		       String notes,
		       double extDiscTot) {

        subsMargin = 15;
        Lpt.pCrLf();
	
        double subtot = subTotal, tax2 = tax, tot = TotalImpo;
	
	    Lpt.pSpace(NumMargin);
	    
	    // The discount line appears only when the total discount is non-zero.
	    if(discTot != 0d) { // discount
	    	Lpt.pCrLf();
	            Lpt.pSpace(leftMargin);
	    	Lpt.pSpace(NumMargin+1);
	    	Lpt.pString("Descuento:", 9);
	    	Lpt.pCurrency(discTot, 14);
	    }
    	
	    double above16Base = 0d;
	    
	    if(tax > basetax * 0.15d + 0.10d) {
	    	above16Base = tax - basetax * 0.15d;
	    }
	
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pString("Articulos: ", 12);
	    Lpt.pString(cantArt, 4);
	    
	    // total
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pSpace(NumMargin+1);
	    Lpt.pString("Total   :", 9);
	    Lpt.pCurrency(total, 14);
	    
	    // iva
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pSpace(NumMargin+1);
	    Lpt.pString("IVA     :", 9);
	    Lpt.pCurrency(tax, 14);
    	
	    // monto
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pString("(", 1);
	    // Adds 0.0051 to the total before turning it into words, for example 115.9999 becomes
	    // 116.005, so a total held just below a whole cent is not written a cent short if the
	    // conversion drops fractions.
	    Lpt.pMoneyString(total + 0.0051d, " PESOS", 80, true);
	    Lpt.pString("M.N.)", 5);
    	
	    // forma de pago
	    Lpt.pCrLf();
	    Lpt.pString("FORMA DE PAGO: ", 17);
	    
	    // Codes 0 to 5 map to methods; any other code leaves the space after "FORMA DE PAGO: "
	    // empty.
	    if(paym==0) // mixto
	    	Lpt.pString("MIXTO", 18);
	    else if(paym==1) { // cash
	    	Lpt.pString("EFECTIVO", 18);
	    	// A change line appears only for cash payments with non-zero change.
	    	if(cambio != 0d) {
	    		Lpt.pCrLf();
	    		Lpt.pString("    Cambio:", 12);
	    		Lpt.pCurrency(cambio, 14);
	    	}
	    } else if(paym==2) // credit card
	    	Lpt.pString("TARJETA CREDITO", 18);
	    else if(paym==3) // check
	    	Lpt.pString("CHEQUE", 15);
	    else if(paym==4) // coupons
	    	Lpt.pString("CUPONES", 15);
	    else if(paym==5) // foreign cash
	    	Lpt.pString("MONEDA EXTRANJERA", 18);
	    
	    
	    // Custom labels are centered on 40 columns, one wider than the rest of the receipt.
	    if(labelCenter.length()>0) {
	    	Lpt.pCrLf();
	    	Lpt.pCenterString(labelCenter, 40);
	    }

        if(labelCenter2.length()>0) {
	    	Lpt.pCrLf();
	    	Lpt.pCenterString(labelCenter2, 40);
        }
        
        Lpt.pCrLf();
        Lpt.pCenterString("Para Aclaraciones es necesaria su nota", 39);
        
        Lpt.pCrLf();
	    // Five extra line feeds advance the paper past the last printed line before the control
	    // bytes are sent.
	    for(int i=0,iMax=5; i<iMax; i++) {
	    	Lpt.pCrLf();
	    }
        // ESC i: printer control command sent after the feed lines
        byte[] b = { 27, 'i' };
        // A failed write is ignored so that the connection is still closed and copyFlag still
        // reset below.
        try { Lpt.write(b); } catch(Exception err) { }
        Lpt.pCrLf();

        // After this, printDetail or printFooter would throw NullPointerException until
        // printHeader opens a new connection.
        Lpt.closeIt();
	Lpt = null;
        copyFlag = false;
        return true;
    }

    /**
     * Returns a fixed 20 whatever the detailLines or detailCount fields hold.
     */
    public int getNumberOfLines() {
        return 20;
    }

    public void endPrint() {}

    boolean copyFlag = false;
    /**
     * Marks only the next receipt as a copy and echoes the flag to standard output.
     */
    public void setCopy() {
    	this.copyFlag = true;
        System.out.println("copyFlag = "+this.copyFlag);
    }
}
