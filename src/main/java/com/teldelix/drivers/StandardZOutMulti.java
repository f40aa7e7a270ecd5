/*
 * Prints daily and monthly Z-out cash cut reports on a dot matrix printer through an EpsonLpt
 * connection. setPort stores the connection settings, and a begin method closes any earlier
 * connection, opens a new one and prints the header. The line and per-invoice-type methods print
 * the body, and the matching end method prints closing blocks, cuts the paper and releases the
 * printer. Fields carry state between calls: monthlyZOut picks the body layout, the G-prefixed
 * fields sum the invoice-type sections for the daily totals, and the stored header values and
 * globalLastTicket feed the end-of-day and start-of-day blocks. Body and end methods use Lpt, so
 * they must follow a begin method.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.GregorianDateMethods;

/**
 * Z Out utility used for printing on a standard dot matrix printer.
 */
public class StandardZOutMulti extends AbstractZOut  {
    
    /**
     * Reassigns the same defaults the field initializers already give; a later setPort overrides
     * them.
     */
    public StandardZOutMulti(){
        CommFlag = false;
        portNum=1;
        speed=9600;
    }
    
    /**
     * These three settings are read only when a begin method constructs the EpsonLpt, so a change
     * affects the next report, not one already being printed.
     */
    boolean CommFlag=false;
    int portNum=1;
    int speed=9600;
    /**
     * Null before the first begin method and again after either end method closes it.
     */
    EpsonLpt Lpt;
    /* Start Printer Standard Settings */
	public void setPort(boolean Comm_Flag, int Port_Num, int Port_Speed, String Port_Params){
		// Port_Params is not stored or used; the other three values wait for the next begin
		// method.
		CommFlag=Comm_Flag;
		portNum=Port_Num;
		speed=Port_Speed;
	}    
    /* End Printer Setup Settings */
    
    /* Start Global Control Var's */
    int leftMargin=0;
    /**
     * Extra indent added to leftMargin for the cut number line, and with ten more columns for the
     * time line.
     */
    int NumMargin=15;
    /**
     * Indent added to leftMargin for every amount row in the body and daily totals.
     */
    int subsMargin=0;
    /**
     * Set to 5 just before each paper-feed loop, so its earlier value never matters.
     */
    int toJump=0;
    /**
     * Set by printDailyZLine in both modes and by printDailyByInvoiceType for one daily
     * description; printDailyZOutEnd prints it and parses it for the next ticket number.
     */
    String globalLastTicket;
    /**
     * True after printMonthlyZOutBegin, false after printDailyZOutBegin; the body methods branch
     * on it.
     */
    boolean monthlyZOut=false;
    /* End Global Control Var's */
    
    //header values kept for the end of day section
    String lstoreLegalName;
    /**
     * Copied only by printDailyZOutBegin; printDailyZOutEnd reprints them in both its end-of-day
     * and start-of-day blocks.
     */
    String lstoreCode;
    String lstation;
    String lstoreName;
    java.sql.Date lZoutDate;
  
    //global vars
    int     GnumInvoices= 0;
    /**
     * Summed by printDailyByInvoiceType and zeroed only in printDailyZOutBegin; the monthly begin
     * leaves them untouched.
     */
    double  GtaxedSales = (double)0;
    double  Gtax        = (double)0;
    double  GexemptSales= (double)0;
   
    /**
     * Starts a daily report: zeroes the accumulators, opens a new connection, keeps the header
     * values for printDailyZOutEnd and prints the header. cashierName and storeExtra are not
     * printed, and storeName, storeAddress1 and storeAddress2 must be non-null because their
     * length is read.
     */
    public boolean printDailyZOutBegin(
        java.sql.Date   ZoutDate,
        String  station,
        String  cashierName,
        String  storeLegalName,
        String  storeName,
        String  storeCode,
        String  storeRegion,
        String  storeAddress1,
        String  storeAddress2,
        String  storeStreet,
        String  storeCity,
	String	storePostal,
        String  storeExtra,
        String	cutId
    )
    {   
        
        //we clear global values first
        GnumInvoices= 0;
        GtaxedSales = (double)0;
        Gtax        = (double)0;
        GexemptSales= (double)0;
        // Closes a connection left open by a begin call with no matching end before replacing it.
        if (Lpt != null) Lpt.closeIt();
        Lpt= new EpsonLpt(CommFlag, portNum, speed);
        // Selects the daily branch in printDailyZLine and printDailyByInvoiceType.
        monthlyZOut=false;
        //store data of passed in values
        lstoreLegalName=storeLegalName;
        lstoreCode=storeCode;
        lstation =station;
        lstoreName =storeName;
        lZoutDate=ZoutDate;
        /** Header Process Starts Here*/
        //starting a new spool here
        //line spacing at initial begin
        
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("**********  CORTE DIARIO  **********",40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeLegalName,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        // Values longer than 39 characters split over two centered lines, and the remainder is not
        // cut again: a 50-character name prints characters 0 to 38, then the last 11 on the next
        // line.
        if ( storeName.length() >0 ){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            
            if ( storeName.length() >39 ){
                Lpt.pCenterString( storeName.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString( storeName.substring(39), 39);
            }
            else
                Lpt.pCenterString(storeName,39);
        }
        
        if ( storeAddress1.length() >0 ){
            
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            
            if ( storeAddress1.length() >39 ){
                Lpt.pCenterString( storeAddress1.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString( storeAddress1.substring(39), 39);
            }
            else
                Lpt.pCenterString(storeAddress1,39);
        }
        
        // Printed only when longer than one character, whereas storeName and storeAddress1 print
        // from one character up.
        if ( storeAddress2.length()>1){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            
            if ( storeAddress2.length() >39 ){
                Lpt.pCenterString( storeAddress2.substring(0,39), 39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString( storeAddress2.substring(39), 39);
            }
            else
                Lpt.pCenterString(storeAddress2,39);
        }
        
        // Street, city and postal code share one centered line and, unlike the lines above, are
        // never split.
        String addressLine = new String( storeStreet+" "+storeCity+" C.P. "+storePostal);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString( addressLine, 39);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(storeRegion, 39);
        Lpt.pCrLf();
        Lpt.pString( "                   Caja: "+station , 32);
        Lpt.pCrLf();
        //Following Data is Fiscal Cut Number
        Lpt.pSpace( leftMargin + NumMargin);
        Lpt.pString( "Corte No.: "+cutId, 24);
        Lpt.pCrLf();
        //second date transaction time
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pString( "Corte Diario:             " , 30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pDate( ZoutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin + NumMargin+10);
        Lpt.pString( "Hora: ");
        // The date comes from the argument, but the time is the clock reading at the moment of
        // printing.
        Lpt.pTime(  new java.util.Date()  , 8);
        Lpt.pCrLf();
        return true;
    }
    
    /**
     * Starts a monthly report and sets monthlyZOut so later body calls print dates instead of
     * ticket ranges. It does not zero the accumulators or store header values, and it does not
     * print cashier, region or address details.
     */
    public	boolean	printMonthlyZOutBegin(
        java.sql.Date   ZoutDate,
        String  station,
        String  cashierName,
        String  storeLegalName,
        String  storeName,
        String  storeCode,
        String  storeRegion,
        String  storeAddress1,
        String  storeAddress2,
        String  storeStreet,
        String  storeCity,
	String	storePostal,
        String  storeExtra
    )
    {
        if (Lpt != null) Lpt.closeIt();
        Lpt= new EpsonLpt(CommFlag, portNum, speed);
        monthlyZOut=true;
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM" ,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString( storeLegalName,40);
        
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        //Firs line same as daily ...
        //Second line: Store code + POS STation Number
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: " );
        // A null store code becomes four spaces so the station label keeps its column.
        if(storeCode != null)
            Lpt.pString(storeCode,4);
        else
            Lpt.pSpace( 4 );
        Lpt.pString("               Caja: "+station,24);
        //Third line Store Name
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // A null store name leaves this line blank.
        if(storeName==null )
            ;
        else
            Lpt.pString( storeName, 40);
        Lpt.pCrLf();
        // The indent is followed at once by a line feed, so this prints only a blank line.
        Lpt.pSpace( leftMargin + NumMargin);
        Lpt.pCrLf();
        //second date transaction time
        Lpt.use99Char();
        Lpt.pSpace( leftMargin);
        Lpt.pString( "Corte Z Mensual:            Z" , 30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace( leftMargin);
        Lpt.pDate( ZoutDate ,24);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin + NumMargin+10);
        Lpt.pString( "Hora: ");
        Lpt.pTime(  new java.util.Date()  , 8);
        Lpt.pCrLf();
        
        //End of header
        return true;
    }
    
    /**
     * In daily mode it prints the ticket range and a heading, and in monthly mode only the date;
     * both then print four amount rows. Totals are not added to the accumulators. With taxed
     * 100.00, tax 13.00 and exempt 20.00, the total row prints 133.00.
     */
    public	boolean	printDailyZLine(
        java.sql.Date   LzoutDate,
        double     exemptSales,
        double     taxedSales,
        double     tax,
        String     firstTicket,
        String     lastTicket
    )
    {
        if(monthlyZOut==false){
            //this is daily Z
            Lpt.pCrLf();
            Lpt.use99Char();
            Lpt.pSpace(leftMargin+2);
            Lpt.pString( "TICKETS: ");
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin+5);
            Lpt.pString( "Del No.: "+ firstTicket, 21);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+5);
            Lpt.pString( " Al No.: "+lastTicket, 21);
            Lpt.pCrLf();
            Lpt.pCrLf();
            Lpt.use99Char();
            Lpt.pSpace(leftMargin+1);
            Lpt.pString( "  VENTAS TOTALES:");
        }
        
        else{
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pDate( LzoutDate,24);
            
        }
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( " G=Ventas Gravadas: ");
        Lpt.pCurrency( taxedSales, 14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "      Impuesto IVA: ");
        Lpt.pCurrency( tax,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "  E=Ventas Exentas: ");
        Lpt.pCurrency( exemptSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "    Ventas Totales: ");
        Lpt.pCurrency( (tax + taxedSales + exemptSales),14);
        //save the global last ticket
        globalLastTicket           = lastTicket;
        return true;
    }
    
    
    /**
     * Adds this section to the accumulators before printing, in both modes, then prints a block
     * for one invoice type. The Gravado row includes tax: taxed 100.00 with tax 13.00 prints
     * 113.00, and with exempt 20.00 the subtotal is 133.00.
     */
    public	boolean	printDailyByInvoiceType(
        String     InvoiceTypeDesc,
        java.sql.Date   LzoutDate,
        double     exemptSales,
        double     taxedSales,
        double     tax,
        int         numInvoices,
        String     firstTicket,
        String     lastTicket,
        String     firstReference,
        String     lastReference
    )
    {
        //save global accum values
        GnumInvoices    += numInvoices;
        GtaxedSales     += taxedSales;
        Gtax            += tax;
        GexemptSales    += exemptSales;
        
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pString(InvoiceTypeDesc);
        // The daily layout shows document and reference ranges side by side in 20 and 19 columns.
        if(monthlyZOut==false){
            //this is daily Z
            //Print Sub headings
            Lpt.pCrLf();
            Lpt.use79Char();
            
            Lpt.pString( "No.Documento", 20);
            Lpt.pString( " Referencia" ,19);
            Lpt.pCrLf();
            
            Lpt.pSpace(leftMargin);
            Lpt.pString("Del No.: "+firstTicket, 20);
            Lpt.pString(" "+firstReference, 19);
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString("Al No. : "+lastTicket, 20);
            Lpt.pString(" "+lastReference, 19);
            Lpt.pCrLf();
            // store the last ticket value for the end of day summary
            
            if(InvoiceTypeDesc.equals("Ticket Consumidor Final"))
                globalLastTicket           = lastTicket;
        }
        else{
            //this is monthlyZOut
            
            Lpt.pCrLf();
            Lpt.use79Char();
            Lpt.pSpace(leftMargin);
            Lpt.pDate( LzoutDate,24);
        }
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( " Transacciones: ");
        // The count is printed as plain text in a 14-column field.
        Lpt.pString( new Integer( numInvoices).toString(),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "       Gravado: ");
        Lpt.pCurrency( (taxedSales+tax),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "        Exento: ");
        Lpt.pCurrency( exemptSales,14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "     Sub-Total: ");
        Lpt.pCurrency( (taxedSales+tax+exemptSales),14);
        Lpt.pCrLf();
        Lpt.pString("--------------------------------------");
        return true;
    }
    
    /**
     * Prints the totals passed in, not the accumulated ones. The date and ticket arguments are not
     * printed, and no line feed follows the last row.
     */
    public boolean printMonthTotal (
        java.sql.Date   MZoutDate,
        double     mexemptSales,
        double     mtaxedSales,
        double     mtax,
        String     mfirstTicket,
        String     mlastTicket
    ) {
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin+1);
        Lpt.pString( "  VENTAS TOTALES:");
        Lpt.pCrLf();
        
        Lpt.use79Char();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "   Ventas Gravadas: ");
        Lpt.pCurrency( (mtaxedSales),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "      Impuesto IVA: ");
        Lpt.pCurrency( (mtax),14);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "    Ventas Exentas: ");
        Lpt.pCurrency( (mexemptSales),14);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "    Ventas Totales: ");
        Lpt.pCurrency( (mtaxedSales+mtax+mexemptSales),14);
        return true;
    }
    
    
    /**
     * Returns true without printing or adding to the accumulators.
     */
    public	boolean	printMonthlyByInvoiceType(
        String     InvoiceTypeDesc,
        java.sql.Date   LzoutDate,
        java.sql.Date     endDate,
        double        amountExcempt,
        double     taxedSales,
        double     tax,
        int         totalTransactions,
        String     firstTicket,
        String     lastTicket,
	    String firstReference,
        String lastReference	
    )
    {
        return true;}
    
    /**
     * Finishes a daily report in three blocks: totals from the accumulators, an end-of-day block
     * with the last ticket, and a start-of-day block for the next calendar day with the next
     * ticket. It then cuts the paper and releases the printer.
     */
    public	boolean	printDailyZOutEnd(
    )
    {
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "      Transacciones: ");
        Lpt.pString( new Integer( GnumInvoices).toString(),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "            Gravado: ");
        // As in the per-type rows, tax is included: sections with taxed 100 and 50 and tax 13 and
        // 6.50 print 169.50.
        Lpt.pCurrency( (GtaxedSales+Gtax),14);
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "             Exento: ");
        Lpt.pCurrency( GexemptSales,14);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin+subsMargin);
        Lpt.pString( "Total Corte Diario : ");
        Lpt.pCurrency( (GtaxedSales+Gtax+GexemptSales),14);
        Lpt.pCrLf();
        
        Lpt.pString("--------------------------------------");
        
        
        Lpt.pCrLf(); //papercut spacing :-)
        Lpt.useJournalReceipt();
        // Five feeds here plus two more before the banner leave space between the totals and the
        // end-of-day block.
        toJump=5;
        for(int i=0;i<toJump;i++)
            Lpt.pCrLf();
        
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        
        Lpt.pCenterString("%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%" ,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lstoreLegalName,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        //Firs line same as daily ...
        //Second line: Store code + POS STation Number
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: " );
        if(lstoreCode != null)
            Lpt.pString(lstoreCode,4);
        else
            Lpt.pSpace( 4 );
        Lpt.pString("               Caja: "+lstation,24);
        //Third line Store Name
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if(lstoreName==null )
            ;
        else
            Lpt.pString( lstoreName, 40);
        Lpt.pCrLf();
        
        Lpt.use99Char();
        Lpt.pSpace( leftMargin);
        Lpt.pString( "Fin de Dia:            " , 30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace( leftMargin );
        Lpt.pDate( lZoutDate,24);
        Lpt.pCrLf();
        Lpt.pSpace( leftMargin + NumMargin+10);
        Lpt.pString( "Hora: ");
        Lpt.pTime(   new java.util.Date()  , 8);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString( "ULTIMO NUMERO UTILIZADO" ,30);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin+2);
        Lpt.pString( "Ticket No.: "+ "    "+ globalLastTicket +"      REV." , 40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString( "%%%%%%%%%%%%%%  FIN DIA  %%%%%%%%%%%%%%" ,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCenterString( "%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%" ,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(lstoreLegalName,40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        //Firs line same as daily ...
        //Second line: Store code + POS STation Number
        Lpt.pSpace(leftMargin);
        Lpt.pString("Cod.Tienda: " );
        if(lstoreCode != null)
            Lpt.pString(lstoreCode,4);
        else
            Lpt.pSpace( 4 );
        Lpt.pString("               Caja: "+lstation,24);
        //Third line Store Name
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if(lstoreName==null )
            ;
        else
            Lpt.pString( lstoreName, 40);
        Lpt.pCrLf();
        
        Lpt.use99Char();
        Lpt.pSpace( leftMargin);
        Lpt.pString( "Inicio de Dia:         " , 30);
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace( leftMargin );
        //add one calendar day
        Lpt.pDate( GregorianDateMethods.addOneDay(lZoutDate),24);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use99Char();
        Lpt.pSpace( leftMargin);
        Lpt.pCenterString( "PRIMER NUMERO A UTILIZAR" ,30);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin+2);
        //next ticket number, printed as "null" when no last ticket is known
        Long nextTicket = null;
        if(globalLastTicket != null)
            nextTicket = new Long(Long.parseLong(globalLastTicket)+1L);
        Lpt.pString( "Ticket No.: "+ "    "+nextTicket +"      REV." , 40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString( "%%%%%%%%%%%%% INICIO DIA %%%%%%%%%%%%%",40);
        Lpt.pCrLf();
        
        toJump=5;
        for(int i=0;i<toJump;i++)
            Lpt.pCrLf();
        
        // The cut follows five feeds. Setting Lpt to null afterwards means any body or end call
        // fails with a NullPointerException until a begin method opens a new connection.
        Lpt.cutPaper();
        Lpt.pCrLf();
        Lpt.closeIt();
        Lpt=null;
        return true;
    }
    
    /**
     * Finishes a monthly report with a closing banner, five feeds, a paper cut and release of the
     * printer. It prints no totals; monthly totals appear only through printMonthTotal.
     */
    public	boolean	printMonthlyZOutEnd(
        
    )
    {
        // Writes a trace line to standard output before printing.
        System.out.println("");
        System.out.println("printMonthlyZOutEnd");
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        Lpt.use79Char();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString( "MMMMMMMMMMMMMM  CORTE Z  MMMMMMMMMMMMMM",40);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.useJournalReceipt();
        
        toJump=5;
        for(int i=0;i<toJump;i++)
            Lpt.pCrLf();
        Lpt.cutPaper();
        Lpt.pCrLf();
        Lpt.closeIt();
        Lpt=null;
        
        
        return true;
    }
    
    
    /**
     * Returns true without printing anything.
     */
    public boolean printDailyLayAways(
        java.sql.Date   LzoutDate,
        double     layAwaysTotalValue,
        double     layAways2AddValue
    )
    {
        return true;
    }
    
}
