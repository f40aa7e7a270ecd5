/*
 * Prints a goods receipt for a vendor invoice on an Epson slip printer through EpsonLpt. Callers
 * must use three phases in order: printHeader once, printDetail for each item line, then
 * printFooter. printHeader opens the printer with the settings from setPort, keeps every header
 * value in fields, and prints the store, vendor and column titles. printDetail prints one row
 * under those titles and, once a page holds detailLines rows, ends the slip and calls printHeader
 * again for a continuation page. printFooter prints the totals the caller passes, feeds the paper
 * out, closes the printer, and clears the copy flag that setCopy sets.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

public class CopoReceipt extends AbstractPrintReceipt {

    /**
     * The field initializers already give these same values before this body runs, so the
     * constructor only restates the defaults.
     */
    public CopoReceipt(){
        CommFlag = false;
        portNum = 1;
        speed = 9600;
    }

    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * This is the number of blank lines fed after the continuation notice, set when a page breaks.
     */
    int toJump = 0;
    int pageNum = 1;
    
    /**
     * The stored values take effect only when printHeader next builds an EpsonLpt, so this must be
     * called before printHeader to change the port.
     */
    public void setPort(boolean CommFlag , int portNum , int speed , String writable){
        this.CommFlag = CommFlag;
        this.portNum = portNum;
        this.speed = speed;
    }

    // Parametros para la impresora
    int leftMargin = 0;
    int NumMargin = 15;
    
    // Datos de Transaccion
    String invoicesID;
    int invoiceType = 0;
    
    // contador para cambio de Hoja
    int detailLines = 42;
    int detailCount = 0;
    
    // Margin for the Totals and Tax
    int subsMargin = 15;
    
    // Acum detalles
    double receiptExtPriceTotal = 0.0;
    
    /**
     * This is the open printer connection. It is null before the first header and after
     * printFooter, and printDetail and printFooter fail with a NullPointerException if printHeader
     * has not run first.
     */
    EpsonLpt Lpt;

    // ------------------------------------------------------------------------------------------
    
    // Encabezado
    String 		purOrd = null;
    String 		station = null;
    String		receiptNum = null;
    Date         	receiptDate = null;
    int		receiptType = 0;

    // Datos de la Tienda y Consultor
    // Datos fiscales de la Tienda i.e. Dirección
    String pstoreID = null;

    String pstoreName = null;

    String pstoreCode = null;

    String pemployee = null;

    String pstoreLegalName = null;

    String pstoreTaxNum = null;

    String pstoreAdd1 = null;

    String pstoreAdd2 = null;

    String pstoreCity = null;

    String pstoreState = null;

    String pstorePostCode = null;

    String pstoreOther = null;

    String pstoreFax = null;

    String pstorePhone1 = null;

    String pstorePhone2 = null;

    String pstoreEMail = null;

    // Datos del vendedor

    String vendInvNum = null;

    Date vendInvDate = null;

    String Company = null;

    String Address1 = null;
    
    String Address2 = null;

    String Address3 = null;
    
    String Account = null;

    String Contact = null;
    
    String Phone1 = null;
    
    
    String vendCode = null;

    // Datos de linea de Recibo
    double extCostNum;
    // ------------------------------------------------------------------------------------------
    
    
    public boolean printHeader( String    purOrd ,
                             String    station ,
                             String    receiptNum ,
                             Date             receiptDate ,
                             int              receiptType ,
                             
                             String       pstoreID ,
                             String       pstoreName ,
                             String       pstoreCode ,
                             String       pemployee ,
                             String       pstoreLegalName ,
                             String       pstoreTaxNum ,
                             String       pstoreAdd1 ,
                             String       pstoreAdd2 ,
                             String       pstoreCity ,
                             String       pstoreState ,
                             String       pstorePostCode ,
                             String       pstoreOther ,
                             String       pstoreFax ,
                             String       pstorePhone1 ,
                             String       pstorePhone2 ,
                             String       pstoreEMail ,

                             String       vendInvNum ,
                             Date         vendInvDate ,
                             String       Company ,
                             String       Address1 ,
                             String       Address2 ,
                             String       Address3 ,
                             String       Account ,
                             String       Contact ,
                             String       Phone1 ,
                             String       vendCode  ){
        
         // Keep the header data to repeat it on continuation pages
         this.purOrd = purOrd;
         this.station = station;
         this.receiptNum = receiptNum;
         this.receiptDate = receiptDate;
         this.receiptType = receiptType;
         this.pstoreID = pstoreID;
         this.pstoreName = pstoreName;
         this.pstoreCode = pstoreCode;
         this.pemployee = pemployee;
         this.pstoreLegalName = pstoreLegalName;
         this.pstoreTaxNum = pstoreTaxNum;
         this.pstoreAdd1 = pstoreAdd1;
         this.pstoreAdd2 = pstoreAdd2;
         this.pstoreCity = pstoreCity;
         this.pstoreState = pstoreState;
         this.pstorePostCode = pstorePostCode;
         this.pstoreOther = pstoreOther;
         this.pstoreFax = pstoreFax;
         this.pstorePhone1 = pstorePhone1;
         this.pstorePhone2 = pstorePhone2;
         this.pstoreEMail = pstoreEMail;
         this.vendInvNum = vendInvNum;
         this.vendInvDate = vendInvDate;
         this.Company = Company;
         this.Address1 = Address1;
         this.Address2 = Address2;
         this.Address3 = Address3;
         this.Account = Account;
         this.Contact = Contact;
         this.Phone1 = Phone1;
         this.vendCode = vendCode;

         // Any connection left open from an earlier receipt is closed before the new one opens. On
         // a page break printDetail has already closed it, so closeIt may run a second time here.
         if (Lpt != null) Lpt.closeIt();
         Lpt = new EpsonLpt(CommFlag,portNum,speed);
         // The running total restarts on every call, including the calls printDetail makes for
         // continuation pages.
         receiptExtPriceTotal = 0.00;
         // The slip station is selected for the whole body. The receipt station is selected again
         // only just before the port closes.
         Lpt.useSlip();         
         leftMargin = 0;
         
         Lpt.pCrLf();
         Lpt.pCrLf();
         
         NumMargin = 15;
         Lpt.use79Char();
         Lpt.pString("Recibo de Ingreso: " + receiptNum,40);

         Lpt.pCrLf();
         
         // Datos Tienda
        Lpt.pSpace(leftMargin);
        Lpt.pString("Tienda : ", 10);
        Lpt.pString(pstoreCode, 16);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pString(pstoreName, 39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pString(pstoreAdd1,39);
        
        // Java string concatenation turns any null part into the text "null" here, rather than
        // failing.
        String cityLine = new String(pstoreCity + " " + pstoreState + " C.P. " + pstorePostCode);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(cityLine,39);
        
        Lpt.pCrLf();
        Lpt.pString(pstoreTaxNum,20);
        
        Lpt.pCrLf();
        Lpt.pString(pstorePhone1,20);
        Lpt.pString(pstoreFax,19);
        
        
        // Datos de vendor
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        Lpt.pString( "Prove.: " + Company,29);

        Lpt.pCrLf();
        Lpt.pString("Factura: " + vendInvNum,29);
        Lpt.pString(" Fecha: ",8);
        // The invoice date is printed as day-month-year in a 12-column field after the 8-column
        // label, so the line is 29 + 8 + 12 = 49 columns.
        Lpt.pDDmmYY(vendInvDate,12);
        
        Lpt.pCrLf();

        Lpt.pString("Emp.: " + pemployee,32);
        
        Lpt.pCrLf();
        
        // This pads 15 spaces before a line feed and prints nothing else, so it only produces a
        // blank line.
        Lpt.pSpace(leftMargin + NumMargin);
        
        Lpt.pCrLf();
        
        // copyFlag stays set until printFooter, so the copy banner appears on the first page and
        // on every continuation page of the receipt.
        if(copyFlag){
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****",39);
        }
        
        Lpt.pCrLf();
        
        // The column widths 8, 20, 6, 6, 5, 10 and 12 plus six single spaces make 73 columns,
        // which fits the 79-character mode. printDetail must keep the same widths so its values
        // line up under these titles.
        Lpt.pSpace(leftMargin);
        Lpt.pString("NUM.ART.", 8);
        Lpt.pSpace(1);
        Lpt.pString("ESTILO", 20);
        Lpt.pSpace(1);
        Lpt.pString("COLOR", 6);
        Lpt.pSpace(1);
        Lpt.pString("TALLA", 6);
        Lpt.pSpace(1);
        Lpt.pString("CANT.", 5);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO", 10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE", 12);

        // Resetting the counter here gives each page, including continuation pages, a fresh
        // allowance of detailLines rows.
        detailCount = 0;

        Lpt.pCrLf();
        
        return true;
    }

     // -------------------------------------------------------------------------------------
    public boolean printDetail( String    quantity ,
                                String    articleNum ,
                                String    artdesc ,
                                String    style ,
                                String    field5 ,
                                String    color ,
                                String    size ,
                                String    stylecat ,
                                double unitCost ,
                                double extCost ,
                                double field11 ,
                                double field12 ,
                                double field13 ,
                                String    field14 ,
                                String    itemlevel ) {
        double lineTotal = 0.00;
        double unitPrice = unitCost;
        double extra = field12;
        double rawTotal = 0.00;
        
        // new Integer throws NumberFormatException when quantity is null or is not a whole number,
        // so the quantity must be an integer string.
        rawTotal = new Integer(quantity).intValue() * unitPrice;
        // The line amount is extCost times quantity. For example, extCost 150.00 with quantity "3"
        // gives 450.00, which is printed under IMPORTE and added to receiptExtPriceTotal.
        extCostNum  = extCost * new Integer(quantity).intValue();
        
        // The check runs before the row is printed. With detailLines at 42, rows 1 to 42 go on the
        // first page, and row 43 triggers the break and becomes the first row of the new page,
        // leaving detailCount at 1.
        if( detailCount == detailLines ){
        
            // Jump the page

            // Jump some lines
            toJump = 45;

            // New Page, send page out

            Lpt.pCrLf();
            // This notice is printed before the slip is fed out, so it is the last text on the
            // full page.
            Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");

            // Jump some lines

            for(int n = 0; n < toJump; n++){
                Lpt.pCrLf();
            }

            // Close the page for the receipt

            Lpt.useReceipt();
            // The port must be closed here because printHeader opens a fresh EpsonLpt for the next
            // page.
            Lpt.closeIt();


            // new page for the receipt
            printHeader(    purOrd ,
                            station ,
                            receiptNum ,
                            receiptDate ,
                            receiptType ,
                            pstoreID ,
                            pstoreName ,
                            pstoreCode ,
                            pemployee ,
                            pstoreLegalName ,
                            pstoreTaxNum ,
                            pstoreAdd1 ,
                            pstoreAdd2 ,
                            pstoreCity ,
                            pstoreState ,
                            pstorePostCode ,
                            pstoreOther ,
                            pstoreFax ,
                            pstorePhone1 ,
                            pstorePhone2 ,
                            pstoreEMail ,
                            vendInvNum ,
                            vendInvDate ,
                            Company ,
                            Address1 ,
                            Address2 ,
                            Address3 ,
                            Account ,
                            Contact ,
                            Phone1 ,
                            vendCode ); // Establecer encabezado nuevo
        }

                                // leftMargin is always 0 at this point, so the row starts at
                                // column 0 like the titles.
                                leftMargin = 0;                              
        Lpt.pSpace(leftMargin);

        Lpt.pString(articleNum, 8);
        Lpt.pSpace(1);
        Lpt.pString(style, 20);
        Lpt.pSpace(1);
        Lpt.pString(color, 6);
        Lpt.pSpace(1);
        Lpt.pString(size, 6);
        Lpt.pSpace(1);
        Lpt.pString(quantity, 5);
        Lpt.pSpace(1);
        // The PRECIO column shows the extCost argument, and the IMPORTE column shows extCostNum,
        // the quantity-multiplied amount.
        Lpt.pCurrency(extCost, 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(extCostNum, 12);

        receiptExtPriceTotal = receiptExtPriceTotal + extCostNum;

        Lpt.pCrLf();

        // The count increases only after a row is printed, and the next call compares it with
        // detailLines.
        detailCount += 1;
        
        return true;
    }

     // -------------------------------------------------------------------------------------
    public boolean printFooter( double subTotal ,
                                double totalDiscount ,
                                double total ,
                                double discountedSubTotal ,
                                double tax ,
                                String    itemCount ,
                                String    line1 ,
                                String    line2 ,
                                String    line3 ) {

        
        // Totals and totals
        
        leftMargin = 0;
        // Every totals row uses a fixed 16-space indent and a 12-column amount. The footer prints
        // the totals passed as arguments and does not use receiptExtPriceTotal.
        subsMargin = 15;
        
        Lpt.pCrLf();
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);

        // The item count row is 10 spaces, a 10-column label and a 5-column count, so it sits left
        // of the totals block.
        Lpt.pSpace(10);
        Lpt.pString("Articulos:", 10);
        Lpt.pString(itemCount,  5);

        Lpt.pCrLf();

        Lpt.pSpace(16);
        Lpt.pString("Subtotal    :", 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(subTotal, 12);

        Lpt.pCrLf();
        
        Lpt.pSpace(16);
        Lpt.pString("Desc    :", 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(totalDiscount, 12);

        Lpt.pCrLf();

        Lpt.pSpace(16);
        Lpt.pString("Subtotal    :", 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(discountedSubTotal, 12);

        Lpt.pCrLf();

        Lpt.pSpace(16);
        Lpt.pString("IVA    :", 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(tax, 12);

        Lpt.pCrLf();
       
        Lpt.pSpace(16);
        Lpt.pString("Total    :", 10);
        Lpt.pSpace(1);
        Lpt.pCurrency(total, 12);

        Lpt.pCrLf();
        
        

        Lpt.pCrLf();


        Lpt.pSpace(leftMargin);
        // The first two closing lines are centred in 40 columns and the third in 80, so they have
        // different centres.
        Lpt.pCenterString(line1, 40);
        Lpt.pCrLf();

        Lpt.pCenterString(line2, 40);
        Lpt.pCrLf();

        Lpt.pCenterString(line3, 80);
        Lpt.pCrLf();


        // ---- Jump to signal edge----------------------------------

        int lines = 20;

        // Twenty line feeds carry the printed slip past the print head before the station switch
        // and close.
        for (int n = 0; n < lines; n++) {
            Lpt.pCrLf();
        }

        // -----------------------------------------------------------

        Lpt.useReceipt();
        
        Lpt.pCrLf();        

        Lpt.closeIt();

        // for if printing in Loop ...
        Lpt = null;
        // Clearing Lpt and copyFlag lets the next printHeader start a new receipt without closing
        // an old port again. A copy therefore needs setCopy before each receipt it applies to.
        copyFlag = false;
        return true;
    }
    
    public int getNumberOfLines(){
        // This is a fixed value of 20. It does not follow detailLines, which is 42, or
        // detailCount.
        return 20;        
    }

    /**
     * This field is read by printHeader to add the copy banner and is reset only by printFooter.
     */
    boolean copyFlag = false;

    /**
     * This must be called before printHeader for the banner to appear on the first page.
     */
    public void setCopy(){
        copyFlag = true;
    }
}
