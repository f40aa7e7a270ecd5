/*
 * Prints a sales receipt on a serial or parallel line printer through an EpsonLpt connection.
 * setPort stores the port settings. printHeader closes any earlier connection and opens a new one
 * with those settings, then prints the shop lines, optional text lines, address, note data and
 * column titles. printDetail prints one line per item, with a discount line when one applies.
 * printFooter prints the totals and payment type, feeds and cuts the paper, then closes and drops
 * the connection. printHeader must run before printDetail or printFooter, and setCopy must run
 * before printHeader for the copy banner to appear.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class HelloKittyLudialInvoice extends com.teldelix.drivers.AbstractPrintInvoice{

    /**
     * Passed with portNum and speed to the EpsonLpt constructor in printHeader.
     */
    boolean CommFlag=false;                 //Puerto de comunicaciones
    int portNum=1;
    int speed=9600;
    /**
     * New settings take effect only when printHeader next opens a connection; the Path argument is
     * not kept.
     */
    public void setPort(boolean CommFlag,int portNum,int speed,String Path){
      this.CommFlag=CommFlag;
      this.portNum=portNum;
      this.speed=speed;
    }    
	
	// Variables for Latte components
	EpsonLpt Lpt;

	// Other variables
	int leftMargin = 0;	// Number line leftMargin
	int NumMargin = 15; 		// Number line leftMargin
	String invoicesID;
	int invoiceType = 0;
	int detailLines = 24;	// Number of detail lines
	int detailCount = 0;	// Detail line counter
	int subsMargin = 15;
	/**
	 * Holds the extended price of the most recent detail line, set by printDetail.
	 */
	double extPriceNum;

	public boolean printHeader (
		String cedNumber, String accountNumber, String nombre, String idName, 
		String RFC, String headerInfo1, String headerInfo2, String headerInfo3, String headerInfo4, 
		int invoiceType, Date invoiceDate, String invoiceNumber, String invoicesID, String loggedName, 
		String salesOrderNumber, String Refer, String ext1, String ext2, String ext3, Time invoiceTime, 
		String Proceso, String locality, String rangoMes, String tiempo, String street, 
		String colony, String postalCode, String companyName, String repLegal, String contRFC, 
		String contCURP, String custForeignID, String sellerName, String printName, String town_country, 
		String state_province, String number, String zip, String taxRegimeName, String customerID,
		String salesOrder, String IVAStr, String ISRStr,
		double amount0, double amount1, double amount2, double amount3, Date invDate,
		String extra0, String extra1, String extra2, String changeBalance, String displayedString)
        {
  	 	  this.invoicesID=invoicesID;
  	 	  this.invoiceType= invoiceType;  	 	  
	      // Closes a connection left open by a header that no footer closed before a new one is
	      // opened on the port.
	      if (Lpt != null) Lpt.closeIt();
	      Lpt = new EpsonLpt (CommFlag, portNum, speed);
          leftMargin = 0;
	      Lpt.pCrLf();
	      Lpt.pCrLf();
	      NumMargin = 15;
	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
              // The receipt is laid out for 39 columns, and each centered line uses that width.
              Lpt.pCenterString("Comercial Ejemplo, S.A. de C.V.",39);              
   	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
              Lpt.pCenterString("Av. Principal No. 100",39);	      

	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
              Lpt.pCenterString("Col. Centro, CP 00000 Ciudad Modelo",39);	      		      

	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
              Lpt.pCenterString("R.F.C. XAXX-010101-000",39);	      
              
              
              // Proceso, Refer and rangoMes are printed only when non-empty. Text over 39
              // characters is split into the first 39 and the rest, so a 50-character value gives
              // centered lines of 39 and 11.
              if (Proceso.length()>0) {
                Lpt.pCrLf();
                Lpt.pSpace (leftMargin);
                if (Proceso.length()>39) {
                  Lpt.pCenterString(Proceso.substring(0,39),39);
                  Lpt.pCrLf();
                  Lpt.pSpace (leftMargin);
                  Lpt.pCenterString(Proceso.substring(39),39);
                } else Lpt.pCenterString(Proceso,39);
              }
              if (Refer.length()>0) {
                Lpt.pCrLf();
                Lpt.pSpace (leftMargin);
                if (Refer.length()>39) {
                  Lpt.pCenterString(Refer.substring(0,39),39);
                  Lpt.pCrLf();
                  Lpt.pSpace (leftMargin);
                  Lpt.pCenterString(Refer.substring(39),39);
                } else Lpt.pCenterString(Refer,39);
              }
              if (rangoMes.length()>0) {
                Lpt.pCrLf();
                Lpt.pSpace (leftMargin);
                if (rangoMes.length()>39) {
                  Lpt.pCenterString(rangoMes.substring(0,39),39);
                  Lpt.pCrLf();
                  Lpt.pSpace (leftMargin);
                  Lpt.pCenterString(rangoMes.substring(39),39);
                } else Lpt.pCenterString(rangoMes,39);
              }              
              // Needs more than one character, so a one-character tiempo is not printed.
              if (tiempo.length()>1) {
                Lpt.pCrLf();
                Lpt.pSpace (leftMargin);
                if (tiempo.length()>39) {
                  Lpt.pCenterString(tiempo.substring(0,39),39);
                  Lpt.pCrLf();
                  Lpt.pSpace (leftMargin);
                  Lpt.pCenterString(tiempo.substring(39),39);
                } else Lpt.pCenterString(tiempo,39);
              }
          // Street, colony and postal code are joined into one centered line, e.g. "Calle 5 Centro
          // C.P. 01000".
          String direccion = new String(street +" " + colony + " C.P. " + postalCode);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(direccion,39);
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pCenterString(locality,39);          
          Lpt.pCrLf();         
          Lpt.pString("No. de Nota: " + invoiceNumber, 39);
          Lpt.pCrLf();                 	      
          Lpt.pString("Vendedor: "+ sellerName,39);
          Lpt.pCrLf();
          Lpt.pString("Lugar: Mexico, D.F.", 39);
          Lpt.pCrLf();
          // The label takes 7 columns and the date is printed in the next 28.
          Lpt.pString("Fecha: ",7);    
          Lpt.pDate(invoiceDate,28);
          // The banner appears only when setCopy was called after the last footer.
          if (copyFlag) {
            Lpt.pCrLf();
             Lpt.pCenterString("**** -> C O P I A <- ****", 39);            
          }
	      Lpt.pCrLf();
          Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
	      Lpt.pString("ARTICULO",13);
	      Lpt.pSpace (1);
	      Lpt.pString("CANT.", 6);
	      Lpt.pSpace (2);
          Lpt.pString("PRECIO",6);
          Lpt.pSpace (5);
	      Lpt.pString("TOTAL", 6);
	      // Restarts the per-invoice detail counter.
	      detailCount = 0;
	      return true;
	}

	
	public  boolean printDetail (
            String units,String unitDesc,String qty,String min2Lin,String lotNumber,
            String serialNumber,String warehouseName,String alternId,double boxQty,
            double salesPriceNet,double taxRate,double extendedSalesPrice,
            String JPrice,String ex2Lin,String unitsInBox,String Ext2Str,String min2Str,
            String salesCampaignSeller,double SalesPrice,String clave,String fechaCad,String extraDetail
        ){		
		double costBefore = 0.0;
		// SalesPrice is the list price and salesPriceNet the price after discount; taxRate is used
		// as a fraction, as in 1+taxRate.
		double priceAfter = salesPriceNet;
		double subsBefore = SalesPrice;
		double ivaBefore = taxRate;
		this.extPriceNum = extendedSalesPrice;

	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
	      Lpt.pString(clave,13);
	      Lpt.pSpace (1);
	      Lpt.pString(units, 3);			  
	      Lpt.pSpace(1);
	      // Unit price with tax, e.g. 100 at 0.16 prints 116.00.
	      Lpt.pCurrency(subsBefore*(1+ivaBefore),10);
	      // Discount per unit as list price minus net price, e.g. 100 - 90 = 10.
	      double linesDesc = ((subsBefore - priceAfter) );
	      Lpt.pSpace(1);
	      Lpt.pCurrency(extPriceNum*(1+ivaBefore),10);
  		  // The empty statement skips the discount line when the difference lies within ±0.01. Any
  		  // larger gain or loss prints it.
  		  if (linesDesc<0.01 && linesDesc>-0.01) ; 
          else {
            Lpt.pCrLf();
            Lpt.pSpace (leftMargin+2);
            Lpt.pString("Descuento (",11);
            // Percent shown as negative: (100-90)/100.001*-1 is about -0.1. The .001 keeps the
            // division defined when SalesPrice is 0.
            Lpt.pPercent( ((subsBefore - priceAfter)/(subsBefore+.001))*-1,4);
            Lpt.pString (") ",2);
            Lpt.pSpace(10);
            // Discount amount with tax, made negative: 10*1.16*-1 = -11.60.
            Lpt.pCurrency((subsBefore - priceAfter) * (1+ivaBefore)*(-1), 10);
          }
	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
              // min2Lin is printed on its own line of up to 39 columns under each item.
              Lpt.pString(min2Lin,39);                
	return true;
	}

	/**
	 * Prints nothing and reports success, so payments do not appear on this receipt.
	 */
	public boolean printPayDetail (
		double amount, double originalAmount, int paymentType, String currencyCode,
		int paymentDDay, int paymentDMon, String cardExpYear, String cardExpMon, String paymentNumber
        ) {
	      return true;
	}
	
	public boolean printFooter(
		double negPayments,double CardxChargesPercentage,String totalArticles, double subtotal, double iva,
		double ivaRet,double discount,int tipoPago,double Changepagado,double Cambio,
		String IVAbreakdown,String IEPSbreakdown,
		String notes,double anticipo,
		String NetoCambio, double toss) 
        {
          // Resets the column offset used to right-shift the totals labels.
          subsMargin = 15;          
          Lpt.pCrLf();          
          double subtotalTaxed = CardxChargesPercentage;
          double impuestos = ivaRet;
          double total  = negPayments;
          Lpt.pSpace(subsMargin);
          // A discount line is printed only for a nonzero discount.
          if (discount != 0.0) {
            Lpt.pCrLf();
            Lpt.pSpace (leftMargin);
            Lpt.pSpace(subsMargin+1);
            Lpt.pString ("Descuento:",9);
            Lpt.pCurrency(discount,14);
          }
          double TotalImpuestos=0;
		  // Takes only the part of ivaRet above 15% of subtotal, and only when it exceeds that by
		  // more than 0.1. For subtotal 100 and ivaRet 16, 16 > 15.1 gives 1.0.
		  if(ivaRet > subtotal*0.15+0.1) TotalImpuestos = ivaRet - subtotal*0.15;
	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
	      Lpt.pString ("Articulos: ",12);	  	      
	      Lpt.pString(totalArticles,4);
	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);
              Lpt.pSpace(subsMargin+1);              
              // The Total line shows the iva argument, and the IVA line shows ivaRet.
              Lpt.pString ("Total   :",9);
              Lpt.pCurrency(iva,14);
	      Lpt.pCrLf();
	      Lpt.pSpace (leftMargin);              
              Lpt.pSpace(subsMargin+1);
              Lpt.pString ("IVA     :",9);
              Lpt.pCurrency(ivaRet,14);
	      Lpt.pCrLf();
	      Lpt.pCrLf();
              Lpt.pString ("(",1);
              // The total in words gets 0.0051 added first, e.g. 116.00 is passed as 116.0051.
              Lpt.pMoneyString(iva+.0051," PESOS",80,true);
              Lpt.pString("M.N.)",5);
              Lpt.pCrLf();
              Lpt.pString ("FORMA DE PAGO: ",17);
              // Codes 0 to 5 select the payment label. Any other value leaves only "FORMA DE PAGO:
              // ". Change is printed only for cash and only when nonzero.
              if (tipoPago==0) {
                      Lpt.pString ("MIXTO",18);
              } else
              if (tipoPago==1) {
                      Lpt.pString ("EFECTIVO",18);
                      if (Cambio!=0.00){
                              Lpt.pCrLf();
                              Lpt.pString ("    Cambio:",12);
                              Lpt.pCurrency(Cambio, 14);
                      }

              } else
              if (tipoPago==2) {
		Lpt.pString ("TARJETA CREDITO",18);
              } else
              if (tipoPago==3) {
                        Lpt.pString ("CHEQUE",15);
              } else
              if (tipoPago==4) {
                        Lpt.pString ("CUPONES",15);
              } else
              if (tipoPago==5) {
                        Lpt.pString ("MONEDA EXTRANJERA",18);
              }

              // Each tax breakdown line is centered in 40 columns, and only when non-empty.
              if (IVAbreakdown.length()>0) {
                      Lpt.pCrLf();
                      Lpt.pCenterString(IVAbreakdown, 40);
              }
              if (IEPSbreakdown.length()>0) {
                      Lpt.pCrLf();
                      Lpt.pCenterString(IEPSbreakdown, 40);
              }
              Lpt.pCrLf();
              Lpt.pCenterString("Para Aclaraciones es necesaria su nota",39);
              Lpt.pCrLf();
              int i;
              // Five line feeds move the last printed line past the cutter before the cut.
              for (i=0;i < 5;i++) {Lpt.pCrLf();}
              // ESC i: Epson paper cut
              byte b[]= new byte[2];
              b[0]=0x1B;
              b[1]='i';
              // A failed write is ignored so the connection is still closed below.
              try {Lpt.write(b);}catch(Exception e){}
	      Lpt.pCrLf();
              Lpt.closeIt();
              // With Lpt null, the next printHeader opens a fresh connection. printDetail or
              // printFooter would fail until then.
              Lpt = null;
              // Clears the copy mark so the next receipt is an original unless setCopy is called
              // again.
              copyFlag=false;
              return true;          
	}

	
	/**
	 * Does nothing. The connection is closed at the end of printFooter.
	 */
	public void endPrint() {
	}


    public int getNumberOfLines() {
        // Returns a fixed count, whatever detailLines holds.
        return 20;
    }

    /**
     * Set by setCopy, read by printHeader and cleared by printFooter.
     */
    boolean copyFlag=false;
    public void setCopy() {
       copyFlag=true;
       // Also reports the flag on standard output.
       System.out.println("copyFlag = "+copyFlag);
    }
}
