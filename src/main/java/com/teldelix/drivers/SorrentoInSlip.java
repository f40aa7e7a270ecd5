/*
 * Prints an incoming-stock entry slip through EpsonLpt in a 39-column layout. printHeader resets
 * the running totals, opens a new EpsonLpt connection from the settings stored by setPort, and
 * prints the store header, the slip data and the column titles. Each printDetail call then prints
 * one two-line article entry and adds to the totals. printFooter prints the item count, the
 * accumulated cost total and a signature line, then closes and drops the connection. Calls must
 * run header, details, footer, because only printHeader creates Lpt.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class SorrentoInSlip extends AbstractPrintSlip {

  /**
   * These defaults (port 1 at 9600) are used when setPort is never called.
   */
  boolean CommFlag=false;
  int portNum=1;
  int speed=9600;

  /**
   * The values are only stored here; they take effect at the next printHeader, which passes them
   * to the EpsonLpt constructor.
   */
  public void setPort(boolean CommFlag, int portNum, int speed, String Printer){
    this.CommFlag = CommFlag;
    this.portNum  = portNum;
    this.speed    = speed;
  }

  /**
   * The open printer connection: null before the first printHeader and again after printFooter.
   */
  EpsonLpt Lpt;

  int leftMargin=0;
  int NumMargin=15;
  String invoicesID;
  int invoiceType=0;
  int detailLines=24, detailCount=0;
  int subsMargin=15;
  double slipExtPriceTotal=0;
  /**
   * The totals add up over printDetail calls and are reset to zero by printHeader, so each slip
   * totals only its own lines.
   */
  double slipExtCostTotal=0;
  double slipExtVatTotal=0;
  double extPriceNum;

public boolean printHeader(String slipId, String entryNum, String storeCode, String regCode,
                           Date actDate, String rcvStoreCode, String rcvStoreName,
                           String daysCoverage, String sendRequest, String receiveRequest,
	                         String receiveCheque, String requestVerif, String invoiceNum,
	                         String storeDir, String shipStoreCode, String shipStoreName,
                           String storeName, String address1, String address2,
	                         String street, String colony, String city, String state, String rfc,
                           String fax, boolean totalAll, String exitNum,
                           String employee, String zone, String route, String period,
                           String orderNum, String discount, String RFCarr,
	                         String postAddr, String zip, String daysCheque,
	                         String phone , String accNum, String bankName ){
  slipExtPriceTotal=0;
  slipExtCostTotal=0;
  slipExtVatTotal=0;
  // Closes a connection left open by a header whose footer was never printed, before a new one is
  // opened.
  if (Lpt != null) Lpt.closeIt();
  Lpt = new EpsonLpt(CommFlag,portNum,speed);

  for(int i=0; i<2; i++)
    Lpt.pCrLf();

  // First Page

  int centerBlock=(39-24)/2;

  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString("Tienda Ejemplo",39);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString("Distribuidora Ejemplar Ficticia",39);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString("Av. Ejemplo No. 100 Local 1",39);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString("Municipio Ejemplo C.P. 00000",39);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString("XAX-010101-000",39);
  // A value longer than 39 characters is split at character 39, and all of the remaining text goes
  // to a second centered line.
  if(postAddr.length()>0){
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if(postAddr.length()>39){
      Lpt.pCenterString(postAddr.substring(0,39),39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(postAddr.substring(39),39);
    } else
      Lpt.pCenterString(postAddr,39);
  }

  if(shipStoreName.length()>0){
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if(shipStoreName.length()>39){
      Lpt.pCenterString(shipStoreName.substring(0,39),39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(shipStoreName.substring(39),39);
    } else
      Lpt.pCenterString(shipStoreName,39);
  }

  if(address1.length()>0){
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if(address1.length()>39){
      Lpt.pCenterString(address1.substring(0,39),39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(address1.substring(39),39);
    } else
      Lpt.pCenterString(address1,39);
  }

  // Unlike the blocks above, this one is skipped for a one-character value as well as an empty
  // one.
  if(address2.length()>1){
    Lpt.pCrLf();
    Lpt.pSpace(leftMargin);
    if(address2.length()>39){
      Lpt.pCenterString(address2.substring(0,39),39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(address2.substring(39),39);
    } else
      Lpt.pCenterString(address2,39);
  }
  // Overwrites postAddr after it has been printed, reusing it for the street, colony and postal
  // code line, which is not split at 39 like the ones above.
  postAddr= new String(street + " " + colony + " " + "C.P. " + zip);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString(postAddr,39);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pCenterString(city,39);
  Lpt.pCrLf();
  Lpt.pCenterString("Tel. "+phone,39);

  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCenterString("HOJA DE ENTRADA",39);
  Lpt.pCrLf();
  // centerBlock is (39-24)/2 = 7 in integer division, so the 24-wide date field is roughly
  // centered in 39 columns.
  Lpt.pSpace(leftMargin + centerBlock);
  Lpt.pDate(actDate,24);
  Lpt.pCrLf();
  Lpt.pString("Tienda: "+storeName,19);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString("Entrada Num.:",13);
  Lpt.pString(entryNum,22);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString("Salida Num. :",13);
  Lpt.pString(exitNum,22);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString("Tienda      :",13);
  Lpt.pString(storeCode+"    Caja: "+regCode,24);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString("De la Tienda:",13);
  Lpt.pString(rcvStoreCode,4);
  Lpt.pString(" "+rcvStoreName,19);
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString("A la Tienda:",13);
  Lpt.pString(shipStoreCode,4);
  Lpt.pString(" "+shipStoreName,19);
  Lpt.pCrLf();
  Lpt.pString("Emp.: "+employee,32);
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString("CANT",4);
  Lpt.pSpace(1);
  Lpt.pString("ARTICULO",12);
  Lpt.pSpace(1);
  Lpt.pString("COSTO",10);
  Lpt.pSpace(1);
  Lpt.pString("IMPORTE",12);
  Lpt.pCrLf();

  detailCount=0;

  return(true);
}

public boolean printDetail(String articleOrdered, String articleGiven,
                            String articleChange, String partNum, String loc,
                            String upc, String shortName, String unit, double vatCost,
                            double retailPrice, double vatRate, double vatAmount,
                            double netPrice, String category, String color ){

      // articleOrdered is parsed as an integer, so a non-numeric quantity throws
      // NumberFormatException before anything prints. For example, netPrice 12.50 and quantity "3"
      // give 37.50 added to the cost total; with vatRate 0.16, 6.00 is added to the VAT total.
      extPriceNum=netPrice*(new Integer(articleOrdered)).intValue();
      slipExtCostTotal+=extPriceNum;
      slipExtVatTotal+=extPriceNum*vatRate;


      /*** CANT  ARTICULO     COSTO       IMPORTE***/
      /***  a    12345678901020123456789210320123456789***/
      Lpt.pCrLf();
      // Widths 4+1+12+1+10+1+10 = 39 columns, matching the title row printed by printHeader.
      Lpt.pSpace(leftMargin);
      Lpt.pString(articleOrdered,4);
      Lpt.pSpace(1);
      Lpt.pString(partNum,12);
      Lpt.pSpace(1);
      Lpt.pCurrency(netPrice,10);
      Lpt.pSpace(1);
      Lpt.pCurrency(extPriceNum,10);
      Lpt.pCrLf();
      // The second line is left without a line end; the next detail or the footer begins with
      // pCrLf, which finishes it.
      Lpt.pSpace(5);
      Lpt.pString(articleGiven,7);
      Lpt.pSpace(1);
      Lpt.pString(upc,14);
      Lpt.pSpace(1);
      Lpt.pString(shortName,10);

  return(true);
}

/**
 * The printed total is slipExtCostTotal from printDetail; the totalAmount and VAT arguments are
 * not printed.
 */
public boolean printFooter(String totalItems, double totalAmount, double totalOutVat,
                          double totalInVat, String daysInCheque, String ticketNumber,
                          String storeKeeperName){
  int dateBlock=61;

  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pSpace(leftMargin);
  Lpt.pString(totalItems,4);
  Lpt.pString(":Articulos ",15);
  Lpt.pString("Total:",7);
  Lpt.pCurrency(slipExtCostTotal,12);
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCenterString("_______________________",39);
  Lpt.pCrLf();
  Lpt.pCenterString("F I R M A",39);
  Lpt.pCrLf();

  // Feeds blank lines after the signature block before the port is closed.
  for(int i=0; i<8; i++)
    Lpt.pCrLf();

  // With Lpt now null, printDetail or printFooter called before the next printHeader would throw
  // NullPointerException.
  Lpt.closeIt();
  Lpt=null;
  copyFlag=false;

  return(true);
}

  /**
   * Returns a constant, independent of what has been printed.
   */
  public int getNumberOfLines(){
    return(20);
  }

  /**
   * Set by setCopy and cleared by printFooter, so it holds for at most one slip.
   */
  boolean copyFlag=false;
  public void setCopy(){
    copyFlag=true;
  }
}
