/*
 * Prints daily and monthly Z cut reports on a receipt printer through EpsonLpt.
 * printDailyZOutBegin or printMonthlyZOutBegin closes any connection still open, opens a new one
 * from the setPort values, prints a store header and sets monthlyZOut to match. printDailyZLine,
 * printMonthTotal and printDailyLayAways then append sections to that connection, with
 * printDailyZLine choosing its layout from monthlyZOut. printDailyZOutEnd or printMonthlyZOutEnd
 * prints the closing banner, feeds, cuts and closes, leaving Lpt null, so a Begin call must come
 * before any further section.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CrystalZOut extends AbstractZOut {
    double ColonRate=8.75;
    public CrystalZOut() {
        this.CommFlag = false;
        this.portNum = 1;
        this.speed = 9600;

    }
    boolean CommFlag=false;
    int portNum=1;
    int speed=9600;

    /**
     * Connection for the open report; the section and End methods dereference it without a null
     * check, so calling them before a Begin or after an End throws NullPointerException.
     */
    EpsonLpt Lpt;

    /**
     * Stored values are read only when a Begin method builds the next EpsonLpt; an open report is
     * not affected.
     */
    public void setPort(boolean disableLpt, int port, int spd, String encoding)
    {
        this.CommFlag = disableLpt;
        this.portNum = port;
        this.speed = spd;
    }
  /**
   * Indents in spaces: leftMargin on every line, NumMargin extra for the cut number and Hora
   * lines, subsMargin extra for amount rows (5 with these defaults).
   */
  int leftMargin=0;
  int NumMargin=15;
  int subsMargin=5;
  int toJump=0;
  /**
   * Last-ticket value from the most recent printDailyZLine; in daily form a null ticket has
   * already been replaced by No Hubo Venta, while in monthly form the argument is stored as
   * passed, null included.
   */
  String globalLastTicket;
  /**
   * Set by printMonthlyZOutBegin and cleared by printDailyZOutBegin. While a monthly report is
   * open, every printDailyZLine prints in the short, date-only form.
   */
  boolean monthlyZOut=false;
  /**
   * Filled only by printDailyZOutBegin; a monthly report leaves them holding the previous daily
   * report's values, or null if there was none.
   */
  String lstoreLegalName;
  String lstoreCode;
  String lstation;
  String lstoreName;
  Date lZoutDate;

    public boolean printDailyZOutBegin(Date    zoutDate,
                                   String  station,
                                   String  storeId,
                                   String  storeLegalName,
                                   String  storeName,
                                   String  storeCode,
                                   String  storeTaxnum,
                                   String  storeAdd1,
                                   String  storeAdd2,
                                   String  storeCity,
                                   String  storeState,
                                   String  storePostCode,
                                   String  storeOther,
                                   String cutNumber)
   {
      // Closes a connection left by a report that never reached its End call before opening a
      // fresh one.
      if (this.Lpt != null) this.Lpt.closeIt();
      Lpt = new EpsonLpt( CommFlag, portNum, speed ) ;
      // Cleared here so that a daily report run after a monthly one returns to the full ticket
      // block in printDailyZLine.
      this.monthlyZOut = false;


      lstoreLegalName = storeLegalName;
      lstoreCode = storeCode;
      lstation = station;
       lstoreName=storeName;
       lZoutDate = zoutDate;
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace(this.leftMargin);
        this.Lpt.pCenterString( "ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ" , 40 );
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pCenterString( storeLegalName , 40 );
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pCenterString( storeAdd1 , 40  );
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pCenterString( storeAdd2 , 40 );
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
         this.Lpt.pString( "Cod.Tienda: "  ) ;
       // Four spaces stand in for a null store code so the Caja field that follows keeps its
       // position.
       if( storeCode != null )
           this.Lpt.pString( storeCode, 4 ) ;
       else
           this.Lpt.pSpace(4);

       this.Lpt.pString( "               Caja: " + station,  24 );
         this.Lpt.pCrLf();
         this.Lpt.pSpace( this.leftMargin) ;
       // Reads lstoreName, which was set from storeName just above, so the two are the same here.
       if( lstoreName != null )
          this.Lpt.pString( lstoreName, 40 ) ;
         this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin+ this.NumMargin ) ;
       this.Lpt.pString( "Corte No.: "  , 12);
       this.Lpt.pString( cutNumber , 6 ) ;
        this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin) ;
       this.Lpt.pString( "Corte Z Diario:             Z", 30);
       this.Lpt.pCrLf();


      this.Lpt.pSpace( this.leftMargin) ;
      // The cut date comes from the caller, but the Hora line below prints the current clock time
      // from a new java.util.Date, not a time passed in.
      this.Lpt.pDate( zoutDate , 24 ) ;

      this.Lpt.pCrLf();

      this.Lpt.pSpace( this.leftMargin+ this.NumMargin + 10) ;
      this.Lpt.pString( "Hora: "  )   ;
     this.Lpt.pTime( new java.util.Date()  , 8 ) ;
       this.Lpt.pCrLf();

      return true;
   }

    public boolean printMonthlyZOutBegin(Date    tkt_cut_date,
                                     String  piston_station,
                                     String  piston_storeID,
                                     String  piston_storeLegalName,
                                     String  piston_storeName,
                                     String  piston_storeCode,
                                     String  piston_storeTaxnum,
                                     String  piston_storeAdd1,
                                     String  piston_storeAdd2,
                                     String  piston_storeCity,
                                     String  piston_storeState,
                                     String  piston_storePostCode,
                                     String  piston_storeOther)
   {
       // Dumps every argument to standard output; the printed report does not depend on this
       // logging.
       System.out.println("");
       System.out.println("printMonthlyZOutBegin");
       System.out.println("ZoutDate = "+ tkt_cut_date );
       System.out.println("pstation = "+piston_station);
       System.out.println("pstoreID = "+piston_storeID);
       System.out.println("pstoreLegalName = "+piston_storeLegalName);
       System.out.println("pstoreName = "+piston_storeName);
       System.out.println("pstoreCode = "+piston_storeCode);
       System.out.println("pstoreTaxNum = "+piston_storeTaxnum);
       System.out.println("pstoreAdd1 = "+piston_storeAdd1);
       System.out.println("pstoreAdd2 = "+piston_storeAdd2);
       System.out.println("pstoreCity = "+piston_storeCity);
       System.out.println("pstoreState = "+piston_storeState);
       System.out.println("pstorePostCode = "+piston_storePostCode);
       System.out.println("pstoreOther = "+piston_storeOther);
       System.out.println("Nueva Version.");






      if (this.Lpt != null) this.Lpt.closeIt();
      Lpt = new EpsonLpt( CommFlag, portNum, speed ) ;
      // Switches printDailyZLine to its short form for every line until the next
      // printDailyZOutBegin.
      this.monthlyZOut = true;
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace(this.leftMargin);
        this.Lpt.pCenterString( "MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM" , 40 );
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pCenterString( piston_storeLegalName , 40 );
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pCenterString( piston_storeAdd1 , 40 );
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pCenterString( piston_storeAdd2 , 40 );
        this.Lpt.pCrLf(); this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
        this.Lpt.pString( "Cod.Tienda: "  ) ;
      if( piston_storeCode != null )
          this.Lpt.pString( piston_storeCode, 4 ) ;
      else
          this.Lpt.pSpace(4);

      this.Lpt.pString( "               Caja: " + piston_station,  24 );
        this.Lpt.pCrLf();
        this.Lpt.pSpace( this.leftMargin) ;
      if( piston_storeName != null )
         this.Lpt.pString( piston_storeName, 40 ) ;
        this.Lpt.pCrLf();
       // Indent followed straight by a line break: the monthly header has no cut-number line, so
       // an empty line takes its place.
       this.Lpt.pSpace( this.leftMargin+ this.NumMargin ) ;
       this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin) ;
      this.Lpt.pString( "Corte Z Mensual:            Z", 30);
      this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin) ;
     this.Lpt.pDate( tkt_cut_date , 24 ) ;
      this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin+ this.NumMargin + 10) ;
      this.Lpt.pString( "Hora: "  )   ;
      this.Lpt.pTime( new java.util.Date()  , 8 ) ;

       this.Lpt.pCrLf();

      return true;
   }
    public boolean printDailyZLine(Date pzoutDate,
                                 double pnonTaxableSales,
                                 double ptaxableSales,
                                 double ptax,
                                 String pfirstTicket,
                                 String plastTicket)
   {
     // Daily form prints the ticket range and a VENTAS TOTALES heading; monthly form prints only
     // that day's date as the heading, so a monthly report shows one dated block of amounts per
     // call.
     if( !this.monthlyZOut) {
          this.Lpt.pCrLf();
          this.Lpt.pSpace( this.leftMargin + 2);
          this.Lpt.pString( "TICKETS: ");

          // Null ticket numbers become No Hubo Venta so the concatenated lines do not print null;
          // plastTicket is replaced the same way below.
          if (pfirstTicket==null){pfirstTicket =new String("No Hubo Venta");}


          this.Lpt.pCrLf();
          this.Lpt.pSpace( this.leftMargin + 5);
          this.Lpt.pString("Del No.: " + pfirstTicket, 21);
          if (plastTicket==null){plastTicket =new String("No Hubo Venta");}
          this.Lpt.pCrLf();
          this.Lpt.pSpace( this.leftMargin + 5);
          this.Lpt.pString(" Al No.: " + plastTicket, 21);

          this.Lpt.pCrLf(); this.Lpt.pCrLf();
          this.Lpt.pSpace( this.leftMargin + 1);
          this.Lpt.pString(  "  VENTAS TOTALES:"  );
      }
      else {
          this.Lpt.pCrLf();
          this.Lpt.pSpace( this.leftMargin) ;
          this.Lpt.pDate( pzoutDate , 24 ) ;
      }

      // Every amount label is 20 characters and every amount uses width 14, so the four figures
      // form one column in both forms.
      this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
      this.Lpt.pString( " G=Ventas Gravadas: ") ;
      this.Lpt.pCurrency( ptaxableSales, 14 ) ;
      this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "      Impuesto IVA: ") ;
       this.Lpt.pCurrency( ptax, 14 ) ;
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "  E=Ventas Exentas: ") ;
       this.Lpt.pCurrency( pnonTaxableSales, 14 ) ;
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "    Ventas Totales: ") ;
       // The total is derived here rather than passed in: taxable + tax + exempt, e.g. 1000.00 +
       // 130.00 + 250.00 gives 1380.00.
       this.Lpt.pCurrency( (ptaxableSales+ptax+pnonTaxableSales), 14 ) ;


      this.globalLastTicket = plastTicket;

      return true;
   }

    /**
     * Logs its arguments to standard output, then prints a four-row totals block on the open
     * connection; it does not check monthlyZOut, and the date and ticket arguments are only
     * logged.
     */
    public boolean printMonthTotal(Date MzoutDate,
                               double MnonTaxableSales,
                               double MtaxableSales,
                               double Mtax,
                               String MfirstTicket,
                               String MlastTicket)
   {
       System.out.println("");
       System.out.println("printMonthTotal");
       System.out.println("MZoutDate = "+MzoutDate);
       System.out.println("MexemptSales = "+MnonTaxableSales);
       System.out.println("MtaxedSales = "+MtaxableSales);
       System.out.println("Mtax = "+Mtax);
       System.out.println("MfirstTicket = "+MfirstTicket);
       System.out.println("MlastTicket = "+MlastTicket);


       this.Lpt.pCrLf(); this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + 1);
       this.Lpt.pString(  "  VENTAS TOTALES:"  );
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "   Ventas Gravadas: ") ;
       this.Lpt.pCurrency( MtaxableSales, 14 ) ;
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "      Impuesto IVA: ") ;
       this.Lpt.pCurrency( Mtax, 14 ) ;
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "    Ventas Exentas: ") ;
       this.Lpt.pCurrency( MnonTaxableSales, 14 ) ;
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "    Ventas Totales: ") ;
       // Same derivation as the daily line: taxable + tax + exempt.
       this.Lpt.pCurrency( (MtaxableSales+Mtax+MnonTaxableSales), 14 ) ;

      return true;
   }


    /**
     * Anticipos is printed with its sign flipped and added to Total, so Total 500.00 with Layaways
     * 80.00 prints -80.00 and then 420.00.
     */
    public boolean printDailyLayAways(Date date,
                                    double Total,
                                    double Layaways)
   {


      this.Lpt.pCrLf(); this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin + 1);
      this.Lpt.pString(  "  PAGOS ANTICIPOS"  );
      this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
      this.Lpt.pString( "      Total Ventas: ") ;
      this.Lpt.pCurrency( Total, 14 ) ;
      this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
      this.Lpt.pString( "         Anticipos: ") ;
      this.Lpt.pCurrency( Layaways * (-1), 14 ) ;
       this.Lpt.pCrLf();
       this.Lpt.pSpace( this.leftMargin + this.subsMargin ) ;
       this.Lpt.pString( "Ventas + Anticipos: ") ;
       this.Lpt.pCurrency( Total + (Layaways * (-1)), 14 ) ;
      return true;
   }
    /**
     * Ends a daily report: Z banner, eight line feeds, paper cut, then close; the monthly end
     * differs only in its banner and extra blank lines.
     */
    public boolean printDailyZOutEnd()
   {

       System.out.println("");
       System.out.println("printDailyZOutEnd");
      this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin);
      this.Lpt.pCenterString( "ZZZZZZZZZZZZZZ  CORTE Z  ZZZZZZZZZZZZZZ" , 40 );
      this.Lpt.pCrLf();
      // Seven feeds from the loop plus the one after it give eight line breaks before cutPaper.
      this.toJump=7;
      for(int i =0;i<toJump;i++){this.Lpt.pCrLf();}
      this.Lpt.pCrLf();


          this.Lpt.cutPaper();

      this.Lpt.pCrLf();
      this.Lpt.closeIt() ;

      // Clearing Lpt means the next Begin skips closeIt, and any section call before that Begin
      // throws NullPointerException.
      this.Lpt = null;
      return true;
   }


    /**
     * Ends a monthly report with the M banner, which has a blank line above and below it, then the
     * same eight feeds, cut and close as the daily end.
     */
    public boolean printMonthlyZOutEnd()
   {

         System.out.println("");
       System.out.println("printMonthlyZOutEnd");
      this.Lpt.pCrLf();
     this.Lpt.pCrLf();
      this.Lpt.pSpace( this.leftMargin);
     this.Lpt.pCenterString( "MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM" , 40 );
     this.Lpt.pCrLf();
     this.Lpt.pCrLf();
      this.toJump=7;
      for(int i =0;i<toJump;i++){this.Lpt.pCrLf();}
      this.Lpt.pCrLf();

        this.Lpt.cutPaper();

      this.Lpt.pCrLf();
      this.Lpt.closeIt() ;
      this.Lpt = null;
      return true;
   }

}
