/*
 * Prints a returns ticket, or a charge-and-credit slip, on a 39 to 40 column Epson-style printer
 * through EpsonLpt. printHeader must run first, because it opens a fresh printer connection in Lpt
 * using the port settings stored by setPort. printDetail then writes each item row to that
 * connection. printFooter writes the totals and payment type, then closes the connection and sets
 * Lpt to null. copyFlag carries state across these calls: setCopy raises it, the next header
 * prints a copy banner, and the footer clears it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class SorrentoReturn extends com.teldelix.drivers.AbstractPrintInvoice {

	/**
	 * Default connection settings; printHeader reads them each time it opens the printer, so a
	 * setPort call only takes effect on the next header.
	 */
	boolean CommFlag =false;
	int portNum = 1;
	int speed = 9600;
	/**
	 * Only commFlag, portNum and speed are stored; the port string is not kept by this method.
	 */
	public void setPort(boolean commFlag, int portNum, int speed, String port) {
		CommFlag = commFlag;
		this.portNum = portNum;
		this.speed = speed;
	}
    EpsonLpt Lpt;
    int leftMargin =0;
    /**
     * Indent used before the date is printed; printHeader sets it back to 15 each time.
     */
    int NumMargin = 15;
    String invoicesID;
    int invoiceType=0;
    int detailLines =24;
    int detailCount=0;
    int subsMargin = 15;
    double extPriceNum;
    /**
     * Routine to print the invoice header.
     *
     * @return always true
     */
    @Override
    public boolean printHeader(String AFB, String AFNumber, String AFBLabel, String AFE, String AFAA, String AFLabel, String AFBAA, String AFAGB, String AFAB, int paperSystem, Date date, String timeStr, String invoicesID, String territoy, String invoiceNumberStr, String CompName1, String CompName2, String SAddr1, String SAddr2, Time lang, String line1, String line2, String line3, String line4, String placeName, String quotaOwed, String transcType, String salesComTax1, String salesComTax2, String transComTax1, String transComTax2, String geographicComTax1, String geographicComTax2, String otherComTax1, String otherComTax2, String extraLine1, String extraLine2, String extraLine3, String extraLine4, String extraLine5, String extraLine6, String extraLine7, String extraLine8, double tblTerritorioComm, double tblTransacComm, double aplicableCoveragePercentage, double aplicableScopePercent, Date territoryDay, String btxtPaypal, String price, String productNumber, String territoryCommReceivable, String transactionCommReceivable) {
// paperSystem is kept as invoiceType and also chooses the ticket title further down.
this.invoicesID =invoicesID;
this.invoiceType = paperSystem;
// A connection left open by a ticket whose footer never ran is closed before a new one is opened.
if (Lpt != null) Lpt.closeIt();
Lpt= new  EpsonLpt ( CommFlag,portNum,speed);

            leftMargin = 0;
            Lpt.pCrLf();
            Lpt.pCrLf();
            NumMargin = 15;
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("Tienda Modelo", 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("Empresa Ficticia",39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("Calle Ejemplo No. 1",39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("Ciudad Ejemplo CP 00000",39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString("XAX-010101-000",39);
            // Text longer than 39 characters is split at index 39, so a 50-character value prints
            // as a 39-character line and then an 11-character line.
            if (line1.length() >0)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Si la cadena es mas larga que la columna se imprime en dos lineas
			if(line1.length() > 39){ 
				Lpt.pCenterString(line1.substring(0, 39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line1.substring(39),39);
			}else{
				Lpt.pCenterString(line1,39);
			}
            }

            if (CompName1.length() >0)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(CompName1.length() > 39){
				Lpt.pCenterString(CompName1.substring(0, 39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(CompName1.substring(39),39);
			}else{
				Lpt.pCenterString(CompName1,39);
			}
            }
            if (line3.length() >0)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(line3.length() > 39){
				Lpt.pCenterString(line3.substring(0, 39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line3.substring(39),39);
			}else{
				Lpt.pCenterString(line3,39);
			}
            }
            // Unlike line1 and line3, line4 must have more than one character, so a one-character
            // value is skipped.
            if (line4.length() >1)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(line4.length() > 39){
				Lpt.pCenterString(line4.substring(0, 39),39);
				Lpt.pCrLf();
				Lpt.pSpace(leftMargin);
				Lpt.pCenterString(line4.substring(39),39);
			}else{
				Lpt.pCenterString(line4,39);
			}
            }
            // Joins three values into one centered line; for example "Centro", "Norte" and "12345"
            // give "Centro Norte C.P. 12345".
            String linea2=placeName+" "+quotaOwed+" C.P. "+transcType;
			Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(linea2,39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pCenterString(line2,39);
            Lpt.pCrLf();
            Lpt.pCenterString("Tel. "+transComTax1,39);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+NumMargin);
            Lpt.pDate(date,24);
            Lpt.pCrLf();
            Lpt.pCrLf();
            // A paperSystem of 10 gives the "CARGO Y ABONO" title; any other value prints "TICKET
            // DEVOLUCION".
            if (paperSystem != 10)
            {
                Lpt.pCenterString("TICKET DEVOLUCION",39);
            }
            else
            {
                Lpt.pCenterString("CARGO Y ABONO",39);
            }
            Lpt.pCrLf();
            // The two fields are 19 and 20 wide, so together they fill the 39-column line.
            Lpt.pString("Tienda: "+CompName2,19);
            Lpt.pString("Ticket: "+timeStr,20);
            Lpt.pCrLf();
            Lpt.pString("Emp.: "+geographicComTax2,32);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+NumMargin);
            Lpt.pDate(date,24);
            Lpt.pCrLf();
            // Each of these optional blocks prints only when its value has more than one
            // character, so empty and one-character values leave no blank line.
            if (AFB.length() >1)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AFB, 40);
            }
            if (AFNumber.length()>1)
            {
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pString(AFBLabel,15);
                Lpt.pString(AFNumber,25);
            }
            if (AFE.length()>1)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AFE,40);
            }
            if (AFAA.length()>1)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AFAA,40);
            }
            if (AFLabel.length()>1)
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(AFLabel,15);
            Lpt.pString(AFBAA,25);
            }
            // copyFlag is raised by setCopy before the header and cleared at the end of
            // printFooter, so only the ticket printed right after setCopy carries the banner.
            if (copyFlag)
            {
                Lpt.pCrLf();
                Lpt.pCenterString("**** -> C O P I A <- ****",39);
            }
            // The column headings are 4, 12, 10 and 12 wide with single spaces between them,
            // matching the first row that printDetail writes.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString("CANT", 4);
            Lpt.pSpace(1);
            Lpt.pString("ARTICULO",12);
            Lpt.pSpace(1);
            Lpt.pString("PRECIO",10);
            Lpt.pSpace(1);
            Lpt.pString("IMPORTE",12);
            detailCount =0;
		return true;
    }

    /**
     * Prints one line of the ticket, followed by its discount when there is one.
     *
     * @return always true
     */
    @Override
    public boolean printDetail(String qty, String proNumb, String catNumb, String prcWithTax, String priceStr, String description, String unitDiscPct, String qtyStr, double qty2, double netUnitPrice, double unitTaxPct, double extendedPrice, String barCode, String invoicesLinesComment, String serialNumber, String warranty, String invoiceLineIdentifier, String invoicesId, double invoLiProductPrice, String warehouseId, String helpComment1, String help1) {
        double prodDiscAmt=0,linePriceDiscount;
        // Relies on Lpt having been opened by printHeader; after printFooter sets it to null,
        // calling this throws until a new header is printed.
        extPriceNum= extendedPrice;
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(qty, 4);
        Lpt.pSpace(1);
        Lpt.pString(prcWithTax,12);
        Lpt.pSpace(1);
        // unitTaxPct is applied as a fraction, so a price of 100 with 0.16 prints 116.00.
        Lpt.pCurrency(invoLiProductPrice*(1+unitTaxPct),10);
        // The gap between the list price and the net unit price decides whether a discount row
        // follows.
        linePriceDiscount= invoLiProductPrice - netUnitPrice;
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum * (1+unitTaxPct),10);    
        // The second row holds proNumb, the description and unitDiscPct, indented five columns
        // under the quantity.
        Lpt.pCrLf();		
        Lpt.pSpace(5);
        Lpt.pString(proNumb,7);
        Lpt.pSpace(1);
        Lpt.pString(description,14);
        Lpt.pSpace(1);
        Lpt.pString(unitDiscPct,10);
         // The discount row is printed only when the gap is at least one cent either way; 100
         // against 90 gives 10, so the row is printed.
         if(!(linePriceDiscount < .01 && linePriceDiscount> -.01 ))
            {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+2);
            Lpt.pString("Descuento (", 11);
            // Printed as a negative fraction: (100 - 90) / 100.001 times -1 is about -0.10. The
            // added .001 keeps the divisor from being zero when the list price is zero.
            Lpt.pPercent((invoLiProductPrice-netUnitPrice)/(invoLiProductPrice + .001) * -1,4);
            Lpt.pString(") ", 2);
            Lpt.pSpace(10);
            // The discount amount includes tax and is negative: 10 at 0.16 prints -11.60.
            Lpt.pCurrency((invoLiProductPrice-netUnitPrice)*(1+unitTaxPct)*-1,10);
            }
        return true;
    }

    /**
     * Payment details are not printed on this ticket.
     *
     * @return always true
     */
    @Override
    public boolean printPayDetail(double cashPct, double creditCard, int Invoices, String InvType, int Cia, int ChequePct, String DepositPct, String l3A, String l3B) {
        return true;
    }
    /**
     * Routine to print the invoice footer.
     *
     * @return always true
     */ 
    @Override
    public boolean printFooter(double orderTotal, double adjusted, String itsCountUnits, double subTotal, double cashAmount, double adjusted1, double creditCard, int paperSystem, double iseps, double check, String A, String B, String lineA, double C1, String C2, double iepcA) {


        double interfaceURetail, intereFrgnCurCash,intereFrgnCurCount ;
        int zz;
        subsMargin = 15;
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(itsCountUnits,4);
        Lpt.pString("Articulos",9);
        // Of these copies, only intereFrgnCurCash (adjusted1) is used below, in the ISU
        // calculation.
        interfaceURetail = adjusted;
        intereFrgnCurCash = adjusted1;
        intereFrgnCurCount = orderTotal;
        Lpt.pSpace(2);
        Lpt.pString("Subtotal:",9);
        Lpt.pCurrency(subTotal, 14);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);

        Lpt.pSpace(15);
        Lpt.pString("Descuento:",9);
        // The discount line shows the creditCard argument.
        Lpt.pCurrency(creditCard, 14);

        // ISU: lo que excede el 15% del subtotal
        if(intereFrgnCurCash > (subTotal * 0.15) + 0.1)
        {
        iseps =  intereFrgnCurCash -  (subTotal * 0.15);
        }
        else
        {
            iseps = 0.0;
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(15);
        Lpt.pString("Total   :",9);
        Lpt.pCurrency(cashAmount, 14);
        Lpt.pCrLf();
        Lpt.pString("EL PRECIO INCLUYE:",20);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("IVA     :",9);
        // IVA is printed as a fixed 15% of the subtotal, so 1000 prints 150.00, whatever tax rates
        // printDetail used.
        Lpt.pCurrency(subTotal * .15, 14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
		Lpt.pSpace(15);
		Lpt.pString("ISU     :",9);
        Lpt.pCurrency(iseps, 14);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pString(itsCountUnits,4);
        Lpt.pString("Articulos",9);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // The amount in words is given cashAmount plus 0.0051, so a total of 250.00 is passed as
        // 250.0051.
        Lpt.pMoneyString(cashAmount + 0.0051, " PESOS",80, true);
        Lpt.pCrLf();

        Lpt.pString("FORMA DE PAGO: ",17);

        // Values 0 to 5 print a payment name. Any other value, including the 10 that selects the
        // charge-and-credit title, leaves the label with nothing after it.
        if (paperSystem == 0)
            Lpt.pString("MIXTO",18);
        else if (paperSystem == 1)
            Lpt.pString("EFECTIVO",18);
        else if (paperSystem == 2)
            Lpt.pString("TARJETA CREDITO",18);
        else if (paperSystem == 3)
            Lpt.pString("CHEQUE",15);
        else if (paperSystem == 4)
            Lpt.pString("CUPONES",15);
        else if (paperSystem == 5)
            Lpt.pString("MONEDA EXTRANJERA",18);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(A,40);
        Lpt.pCrLf();
        Lpt.pCenterString(B,40);
        Lpt.pCrLf();
        // The seven line feeds here plus the one after the loop advance the paper eight lines
        // before the connection closes.
        zz=7;
        for (int xx=0; xx<zz;xx++)
             Lpt.pCrLf();
       Lpt.pCrLf();
       // Closing the connection and setting Lpt to null ends the ticket; the next ticket must
       // start with printHeader.
       Lpt.closeIt();
       Lpt=null;
        copyFlag = false;    // Reset for next print!
        return true;
      }
    
    /**
     * Nothing happens here because printFooter already closes the printer.
     */
    @Override
    public void endPrint() {
    }
    
    @Override
    public int getNumberOfLines() {
        // Returns a fixed 20, independent of the detailLines field (24).
        return 20;
    }
    
    boolean copyFlag = false;
    @Override
    public void setCopy(){
        copyFlag = true;
    }
}
