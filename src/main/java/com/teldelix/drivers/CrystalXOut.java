/*
 * Prints a receipt-printer report framed by CORTE X banners: a store header, the first and last
 * ticket numbers, net sales with and without tax, and a closing difference line, followed by a
 * paper cut. printXOutBegin opens an EpsonLpt connection from the port values last given to
 * setPort and writes the header. printInvoiceTypeLine and printXOutEnd then write to that same
 * connection, while the pay-type methods write only to standard output. printXOutEnd cuts, closes
 * and clears Lpt, so printXOutBegin must run before any other printing call in each report.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

import java.sql.Date;
import java.sql.Time;

public class CrystalXOut extends AbstractXOut {
   double ColonRate=8.75;
    public CrystalXOut() {
        this.CommFlag = false;
        this.portNum = 1;
        this.speed = 9600;

    }
    boolean CommFlag=false;
    int portNum=1;
    int speed=9600;

    /**
     * Printer connection for the report in progress; it is null before the first printXOutBegin
     * and after printXOutEnd, and printInvoiceTypeLine and printXOutEnd dereference it without a
     * check.
     */
    EpsonLpt Lpt;
    /**
     * Only stores the values; they take effect when the next printXOutBegin builds an EpsonLpt, so
     * a report already open keeps its old port and speed.
     */
    public void setPort(boolean disableLpt, int port, int spd, String encoding)
    {
        this.CommFlag = disableLpt;
        this.portNum = port;
        this.speed = spd;
    }
  /**
   * Indents in spaces: each line starts with leftMargin, the cut-number line adds NumMargin and
   * amount rows add subsMargin, so with these defaults amounts start after 5 spaces and the cut
   * number after 15.
   */
  int leftMargin=0;
  int NumMargin=15;
  int subsMargin=5;
  int toJump=0;

  /**
   * The first four keep copies of the header values passed to printXOutBegin.
   */
  String lstoreLegalName;
  String lstoreCode;
  String lstation;
  String lstoreName;
  Date lZoutDate;

    public boolean printXOutBegin(String Xout_station,
                                 String Xout_userId,
                                 String piston_storeLegalName,
                                 String piston_storeName,
                                 String piston_storeCode,
                                 String taxpayerID,
                                 String storeAddress1,
                                 String storeAddress2,
                                 String storeCity,
                                 String storeState,
                                 String storePostCode,
                                 String storeOther,
                                 String cutNumber,
                                 boolean noBatch,
                                 Date fromDate,
                                 Date toDate,
                                 boolean noTimeStamp,
                                 Time fromTime,
                                 Time nowTime,
                                 boolean noHeader,
                                 String bodyHeader,
                                 String bodyHeaderIn,
                                 boolean noSigHeader,
                                 String signHeader,
                                 String logoImage,
                                 boolean noBodyHeaderLastZ,
                                 String BodyHeaderLastZ)
   {
      // A report that never reached printXOutEnd leaves its connection open; it is closed here
      // before a new one is opened, so at most one connection is held.
      if (this.Lpt != null) this.Lpt.closeIt();
      Lpt = new EpsonLpt( CommFlag, portNum, speed) ;

      lstoreLegalName = piston_storeLegalName;
      lstoreCode = piston_storeCode;
      lstation = Xout_station;
      lstoreName = piston_storeName;

        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin);
      this.Lpt.pCenterString( "XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX" , 40 );
      this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      this.Lpt.pCenterString( piston_storeLegalName , 40 );
      this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      this.Lpt.pCenterString( storeAddress1 , 40 );
      this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      this.Lpt.pCenterString( storeAddress2 , 40 );
      this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      this.Lpt.pString( "Cod.Tienda: "  ) ;
      // Four spaces stand in for a null store code so the Caja text after it starts at the same
      // place.
      if( piston_storeCode != null )
        this.Lpt.pString( piston_storeCode, 4 ) ;
      else
        this.Lpt.pSpace(4);

      // The station is joined to a fixed run of spaces inside one width-24 field; a null station
      // prints as the text null through string concatenation.
      this.Lpt.pString( "               Caja: " + Xout_station,  24 );
      this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      // With no store name only the line break below runs, leaving an empty line.
      if( piston_storeName != null )
         this.Lpt.pString( piston_storeName, 40 ) ;
      this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin+ this.NumMargin ) ;
      this.Lpt.pString( "Corte No.: "  , 24);
      this.Lpt.pString( cutNumber , 6 ) ;
      this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      this.Lpt.pString( "Corte X:             X", 30);
      this.Lpt.pCrLf();

      return true;
   }

    public boolean printInvoiceTypeLine(String piston_invoice_type,
                                       int total_invoices,
                                       String first_invoice,
                                       String last_invoice,
                                       double net_sales_amount,
                                       double net_sales_tax)
   {
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin + 2);
        this.Lpt.pString( "TICKETS: ");

        // Null ticket numbers are replaced by the text No Hubo Venta before concatenation, which
        // would otherwise print null; last_invoice gets the same treatment below.
        if (first_invoice==null){first_invoice =new String("No Hubo Venta");}


        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin + 5);
        this.Lpt.pString("Del No.: " + first_invoice, 21);
        if (last_invoice==null){last_invoice =new String("No Hubo Venta");}
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin + 5);
        this.Lpt.pString(" Al No.: " + last_invoice, 21);



        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin + 1);
        this.Lpt.pString(  "  VENTAS TOTALES:"  );
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        // Both labels are 20 characters and both amounts use width 14, so the two figures line up
        // in one column.
        this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
        this.Lpt.pString( "    Ventas sin IVA: ") ;
        this.Lpt.pCurrency( net_sales_amount, 14 ) ;
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
        this.Lpt.pString( "    Ventas Con IVA: ") ;
        this.Lpt.pCurrency( net_sales_tax, 14 ) ;







      return true;
   }
    /**
     * Touches only standard output; nothing is sent to the printer.
     */
    public boolean printInvoiceTypeLineEnd()
   {
      System.out.println("InvoiceTypeLineEnd");
      System.out.println("");

      return true;
   }
    /**
     * This and printPayTypeCurrencyLine log their arguments to standard output only, so pay-type
     * figures do not appear on the printed report.
     */
    public boolean printPayTypeLine(String piston_pay_type, int pay_type_count, double pay_type_amount)
   {
      System.out.println("payType = "+ piston_pay_type);
      System.out.println("payCount = "+ pay_type_count);
      System.out.println("total = "+pay_type_amount);
      return true;
   }
    public boolean printPayTypeLineEnd()
   {
      System.out.println( "printPayTypeLineEnd" ) ;
      System.out.println( "" );
      return true;
   }
    public boolean printPayTypeCurrencyLine(String piston_pay_type,
                                          String piston_pay_type_currency,
                                          int pay_type_count,
                                          double pay_type_amount,
                                          double pay_type_amount_usd)
   {
       System.out.println( "payType = "+ piston_pay_type );
       System.out.println( "payTypeCurrency = "+piston_pay_type_currency) ;
       System.out.println( "payCount = "+pay_type_count) ;
       System.out.println( "total = "+pay_type_amount) ;
      return true;
   }
    public boolean printPayTypeCurrencyLineEnd()
   {
      System.out.println( "printPayTypeCurrencyLineEnd" ) ;
      System.out.println( "" );
      return true;
   }
    /**
     * Needs the connection opened by printXOutBegin; the difference is printed on an amount row
     * with the same indent and width 14 as the sales totals.
     */
    public boolean printXOutEnd(double total_difference)
   {
       this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
        this.Lpt.pString( "Diferencia entre venta y caja: "  ) ;
        this.Lpt.pCurrency( total_difference, 14 ) ;



        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin );
        this.Lpt.pCenterString( "XXXXXXXXXXXXXX  CORTE X  XXXXXXXXXXXXXX", 40  );
        this.Lpt.pCrLf();
        // Seven line feeds from the loop plus the one after it put eight line breaks between the
        // closing banner and cutPaper.
        this.toJump=7;
        for(int i =0;i<toJump;i++){this.Lpt.pCrLf();}
        this.Lpt.pCrLf();

        this.Lpt.cutPaper();

        this.Lpt.pCrLf();
        // After closing, Lpt is set to null, so any later printing call fails with
        // NullPointerException until printXOutBegin opens a new connection.
        this.Lpt.closeIt() ;

        this.Lpt = null;
      return true;
   }

}
