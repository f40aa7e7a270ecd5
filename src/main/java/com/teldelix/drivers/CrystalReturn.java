/*
 * Prints a return receipt on an EpsonLpt printer in three steps: printHeader opens a new printer
 * connection with the settings from setPort, printDetail writes each item and printFooter writes
 * the totals, cuts the paper and closes the connection. All three share the Lpt field, which
 * printDetail and printFooter use without a null check, so printHeader must come first for every
 * receipt. setCopy adds a copy banner to the next header, and printFooter clears it again.
 * printPayDetail and endPrint print nothing.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class CrystalReturn extends AbstractPrintInvoice {

	/**
	 * These are passed to the EpsonLpt constructor in printHeader, so a setPort call only takes
	 * effect from the next header; by default this is port 1 at 9600.
	 */
	boolean CommFlag = false;
    int     portNum = 1;
    int     speed = 9600;


    /**
     * The config argument is ignored.
     */
    public void setPort(boolean pCommFlag, int pPort, int pSpeed, String config) {
        CommFlag = pCommFlag;
        portNum = pPort;
        speed = pSpeed;
    }


  /**
   * The open printer connection; it is created in printHeader and closed and set to null in
   * printFooter.
   */
  EpsonLpt Lpt;
  int leftMargin = 0;
  /**
   * Indent used before the invoice date, so the 24-wide date field ends near column 39.
   */
  int NumMargin = 15;
  public CrystalReturn() {
  }
  String invoicesID;
  int invoiceType = 0;
  int detailLines=24;
  int detailCount=0;
  int subsMargin = 15;
  public boolean printHeader(
    String CompanyName,
    String CustomerName,
    String CustomerNum,
    String Address1,
    String Address2,
    String CreditLabel,
    String CreditValue,
    String Reference,
    String CAI,
    int pInvoiceType,
    Date InvoiceDate,
    String InvoiceNum,
    String InvoicesID,
    String Taxid,
    String FormName,
    String FormVersion,
    String LocationNum,
    String LocationName,
    String FiscalNum,
    Time InvoiceTime,
    String HeaderLine1,
    String HeaderLine2,
    String HeaderLine3,
    String HeaderLine4,
    String HeaderLine5,
    String HeaderLine6,
    String HeaderLine7,
    String HeaderLine8,
    String HeaderLine9,
    String HeaderLine10,
    String HeaderLine11,
    String HeaderLine12,
    String EmployeeName,
    String HeaderLine13,
    String HeaderLine14,
    String HeaderLine15,
    String HeaderLine16,
    String HeaderLine17,
    String HeaderLine18,
    String HeaderLine19,
    String HeaderLine20,
    String HeaderLine21,
    String HeaderLine22,
    double HeaderValue1,
    double HeaderValue2,
    double HeaderValue3,
    double HeaderValue4,
    Date HeaderDate1,
    String HeaderString1,
    String HeaderString2,
    String HeaderString3,
    String HeaderString4,
    String HeaderString5) {
    	
    invoicesID = InvoicesID;
    invoiceType = pInvoiceType;
    
    // If an earlier receipt was never finished with printFooter, its connection is closed here
    // before a new one is opened.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag,portNum, speed);
    leftMargin = 0;
    NumMargin = 15;
    
    // Lines longer than 39 characters are split over two centered lines
    if (HeaderLine1.length()>0) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    // Example: a 50-character line prints its first 39 characters centered, then the remaining
	    // 11 centered on the next line.
	    if (HeaderLine1.length() > 39) {
		    Lpt.pCenterString(HeaderLine1.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
		    Lpt.pCenterString(HeaderLine1.substring(39), 39);
            }
		    else
		    Lpt.pCenterString(HeaderLine1, 39);
	    }
	    // FormVersion fills the second header slot; HeaderLine2 is printed later, below the
	    // address line.
	    if (FormVersion.length()>0) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (FormVersion.length() > 39) {
		    Lpt.pCenterString(FormVersion.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
		    Lpt.pCenterString(FormVersion.substring(39), 39);
            }
		    else
		    Lpt.pCenterString(FormVersion, 39);
	    }
	    if (HeaderLine3.length()>0) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (HeaderLine3.length() > 39) {
		    Lpt.pCenterString(HeaderLine3.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
		    Lpt.pCenterString(HeaderLine3.substring(39), 39);
            }
		    else
		    Lpt.pCenterString(HeaderLine3, 39);
	    }
	    if (HeaderLine4.length()>1) {
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    if (HeaderLine4.length() > 39) {
		    Lpt.pCenterString(HeaderLine4.substring(0, 39), 39);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
		    Lpt.pCenterString(HeaderLine4.substring(39), 39);
            }
		    else
		    Lpt.pCenterString(HeaderLine4, 39);
	    }
	    // Always printed, even when all three parts are empty; in that case only the spaces and
	    // "C.P." appear.
	    String AddLine = new String(
	      HeaderLine5 + " " + HeaderLine6 + " C.P. " + HeaderLine7);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pCenterString(AddLine, 39);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin);
	    Lpt.pCenterString(HeaderLine2, 39);
	    Lpt.pCrLf();
	    Lpt.pCenterString("Tel. " + HeaderLine10, 39);
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin + NumMargin);
	    Lpt.pDate(InvoiceDate, 24);
	    Lpt.pCrLf();
	    Lpt.pCrLf();
	    // Only type 10 prints "CARGO Y ABONO"; every other value prints "TICKET DEVOLUCION".
	    if (pInvoiceType!=10)
	    	Lpt.pCenterString("TICKET DEVOLUCION", 39);
	    else
	    	Lpt.pCenterString("CARGO Y ABONO", 39);
	    Lpt.pCrLf();
	    // The two fields, 19 and 20 wide, fill the 39-column width used by the centered lines.
	    Lpt.pString("Tienda: "+LocationNum, 19);
	    Lpt.pString("Ticket: "+InvoiceNum, 20);
	    Lpt.pCrLf();
	    Lpt.pString("Emp.: "+EmployeeName, 32);
	    Lpt.pCrLf();
	    Lpt.pSpace(leftMargin + NumMargin);
	    Lpt.pDate(InvoiceDate, 24);
	    Lpt.pCrLf();
	    // These optional blocks need more than one character, so a one-character value counts as
	    // absent.
	    if (CompanyName.length()>1) {
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(CompanyName,40);
	    	}
	    if (CustomerName.length()>1) {
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(CustomerNum,15);
		    Lpt.pString(CustomerName,25);
	    	}
	    if (Address1.length()>1) {
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(Address1,40);
	    	}
	    if (Address2.length()>1) {
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(Address2,40);
	    	}
	    if (CreditLabel.length()>1) {
		    Lpt.pCrLf();
		    Lpt.pSpace(leftMargin);
		    Lpt.pString(CreditLabel,15);
		    Lpt.pString(CreditValue,25);
	    	}
	    if (copyFlag) {
	        Lpt.pCrLf();
		    Lpt.pCenterString("**** -> C O P I A <- ****", 39);
	    }
	    // These column widths (4, 12, 10, 12, with single spaces between) match the fields that
	    // printDetail writes.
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
	  
	  double extPriceNum;
	  /**
	   * Prints two lines per item, plus a third when there is a discount. Prices are shown with
	   * tax added by multiplying by 1+taxRate. Example: initial price 100, net 80, rate 0.15 gives
	   * 115.00 in the price column.
	   */
	  public boolean printDetail(
	    String Quantity,
	    String ItemNum,
	    String InvoiceNum,
	    String ItemDesc,
	    String ItemAttribute2,
	    String ItemAttribute3,
	    String ItemAttribute4,
	    String ItemAttribute5,
	    double ItemQuantity,
	    double ItemNetPrice,
	    double ItemTaxRate,
	    double ExtendedPriceNum,
	    String ExtendedPriceStr,
	    String Column11,
	    String Column12,
	    String Column13,
	    String Column14,
	    String Column15,
	    double InitialPriceNum,
	    String InitialPriceString,
	    String ChargeMessage,
	    String DiscountMessage) {
	  	 double Price;
	  	 double salePrice;
	  	 double Discount;
	  	 Price = InitialPriceNum;
	  	 salePrice = ItemNetPrice;
	  	 double taxRate = ItemTaxRate;
	  	 extPriceNum = ExtendedPriceNum;
	  	 Lpt.pCrLf();
	  	 Lpt.pSpace(leftMargin);
	  	 Lpt.pString(Quantity, 4);
	  	 Lpt.pSpace(1);
	  	 Lpt.pString(ItemDesc, 12);
	  	 Lpt.pSpace(1);
	  	 Lpt.pCurrency(Price*(1+taxRate), 10);
	  	 Discount=Price-salePrice;
	     Lpt.pSpace(1);
	     Lpt.pCurrency(extPriceNum*(1+taxRate), 10);
	     Lpt.pCrLf();
	     Lpt.pSpace(5);
	     Lpt.pString(ItemNum, 7);
	     Lpt.pSpace(1);
	     Lpt.pString(ItemAttribute3, 14);
		 Lpt.pSpace(1);
	     Lpt.pString(ItemAttribute4, 10);
	     // A difference of less than a cent either way counts as no discount, so the item ends
	     // after its two lines.
	     if ((Discount<0.01) && (Discount>-0.01))
	     	return true;
		  
	     Lpt.pCrLf();
	     Lpt.pSpace(leftMargin + 2);
	     Lpt.pString("Descuento (",11);
	     // Continuing the example, (100-80)/100.001 negated gives about -0.2. The extra .001 keeps
	     // an initial price of 0 from dividing by zero.
	     Lpt.pPercent((Price-salePrice)/(Price+.001)*-1,4);
	     Lpt.pString(") ",2);
	     Lpt.pSpace( 10);
	     // Discount amount with tax, shown as negative: 20 * 1.15 * -1 = -23.00.
	     Lpt.pCurrency((Price-salePrice)*(1+taxRate)*-1,10);
	     return true;
	    }
	  
	  
	  /**
	   * Payments are not printed on this receipt; the method always reports success.
	   */
	  public boolean printPayDetail(double pAmountPaid,
							        double pChange,
							        int pAuthorization,
							        String pCreditCardNumber,
							        int pPaymentId,
							        int pGroupId,
							        String pPayAccountId,
							        String pAccountNumber,
							        String pAccountName) {
		  return true;
	  }
	  
	  
	  /**
	   * Prints the totals, the amount in words and the payment form, then feeds and cuts the paper
	   * and closes the connection, which ends the receipt.
	   */
	  public boolean printFooter(
	    double InvoiceAmount,
	    double taxAmount,
	    String ItemsQty,
	    double SubTotal,
	    double Total,
	    double Iva,
	    double Discount,
	    int Payform,
	    double subTotal2,
	    double subTotal3,
	    String HeaderLine8,
	    String HeaderLine9,
	    String HeaderLine10,
	    double DebitAmount,
	    String DebitMessage,
	    double AmountPaid) {
	     subsMargin = 15;
		 Lpt.pCrLf();
	     Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pString(ItemsQty,4);
	     Lpt.pString("Articulos",9);
	     double AP = taxAmount;
	     double tIVA = InvoiceAmount;
	     Lpt.pSpace(2);
	     Lpt.pString("Subtotal:",9);
	     Lpt.pCurrency(SubTotal,14);
		 Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pSpace( 15);
	     Lpt.pString("Descuento:",9);
	     Lpt.pCurrency(Discount,14);
         // Tax above the 15% IVA share is printed as ISU
         double IVA=0;
         // Example: a SubTotal of 100 and an Iva of 20 pass the 15.1 threshold, so ISU is 5. An
         // Iva of 15.05 stays at 0; the .1 margin absorbs rounding.
         if (Iva>((SubTotal*.15)+.1))
         	IVA = Iva - (SubTotal*.15);
		 Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pSpace( 15);
	     Lpt.pString("Total   :",9);
	     Lpt.pCurrency(Total,14);
	     Lpt.pCrLf();
	     Lpt.pString("EL PRECIO INCLUYE:",20);
	     Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pSpace( 15);
	     Lpt.pString("IVA     :",9);
	     // The IVA line is always 15% of SubTotal, whatever Iva is passed in.
	     Lpt.pCurrency(SubTotal*.15,14);
	     Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pSpace( 15);
	     Lpt.pString("ISU     :",9);
		 tIVA = IVA;
		 AP = Total;
	     Lpt.pCurrency(tIVA,14);
	     Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pString(ItemsQty,4);
	     Lpt.pString("Articulos",9);
	     Lpt.pCrLf();
	     Lpt.pCrLf();
	     // Adding 0.0051 lifts a total that floating point stored just under a cent value, such as
	     // 12.4999999, past it before the amount is written in words.
	     Lpt.pMoneyString(Total+0.0051," PESOS",80,true);
	     Lpt.pCrLf();
	     Lpt.pString("FORMA DE PAGO: ",17);
	     // Codes 0 to 5 each have a label; any other Payform prints only "FORMA DE PAGO:".
	     if (Payform==0)
	     	Lpt.pString("MIXTO",18);
	     else
	     if (Payform==1)
	     	Lpt.pString("EFECTIVO",18);
	     else
	     if (Payform==2)
	     	Lpt.pString("TARJETA CREDITO",18);
	     else
	     if (Payform==3)
	     	Lpt.pString("CHEQUE",15);
	     else
	     if (Payform==4)
	     	Lpt.pString("CUPONES",15);
	     else
	     if (Payform==5)
	     	Lpt.pString("MONEDA EXTRANJERA",18);
	     Lpt.pCrLf();
	     Lpt.pSpace(leftMargin);
	     Lpt.pCenterString(HeaderLine8, 40);
	     Lpt.pCrLf();
	     Lpt.pCenterString(HeaderLine9, 40);
	     Lpt.pCrLf();
	     // Feeds eight lines in all (seven in the loop plus one) before the cut.
	     int hFeed = 7;
	     for (int mFeed=0; mFeed<hFeed;mFeed++)
	     	Lpt.pCrLf();
	  	Lpt.pCrLf();
  	    Lpt.cutPaper();
	  	Lpt.pCrLf();
	  	// After the connection is closed and Lpt is set to null, printDetail or printFooter would
	  	// throw until printHeader runs again. Clearing copyFlag means the next receipt is an
	  	// original unless setCopy is called again.
	  	Lpt.closeIt();
	  	Lpt = null;
	  	copyFlag = false;
	    return true;
	  }
	  public void endPrint() {
	  }
	  /**
	   * Returns a fixed 20, independent of the fields.
	   */
	  public int getNumberOfLines() {
	    return 20;
	  }
	  
	  boolean copyFlag=false;
	  /**
	   * Affects only the next printHeader, which prints the "C O P I A" banner; printFooter resets
	   * the flag.
	   */
	  public void setCopy() {
	  	copyFlag = true;
	  }
}
