/*
 * Prints a layaway receipt on a receipt printer through the usb connection object, using the same
 * call order as the store-credit printer. setPort stores settings, and printHeader opens a fresh
 * connection and prints the store block and layaway title. printDetail prints each item,
 * printPayDetail prints one payment row, printFooter prints totals and the amount owed, and
 * endPrint prints the layaway terms and closes the connection. Every print method returns false
 * when no connection is open, and copyFlag, set by setCopy and cleared by printFooter, marks one
 * receipt as a reprint.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonUSB;

import java.sql.Date;
import java.sql.Time;

public class LatitudeSaleOrder extends AbstractPrintSaleOrder {
    /**
     * Settings passed unchanged to the connection constructor in printHeader; these defaults apply
     * when setPort is never called.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;
    
    
    /** Creates a new instance of LatitudeSaleOrder */
    public LatitudeSaleOrder() {
    }
    
    /** Sets the printer port settings. */
    public void setPort(boolean comm, int p, int s, String deviceName) {
        CommFlag = comm;
        portNum = p;
        speed = s;
        this.deviceName = deviceName;
    }
    
    /**
     * Null until printHeader opens it and again after endPrint; each print method tests it before
     * writing.
     */
    EpsonUSB usb;
    
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;
    int invoiceType = 0;
    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
    
    double extPriceNum;
    
    
    /** Prints the layaway header. */
    public boolean printHeader(
        String nombre_compañia,
        String mayor_info,
        String telefono,
        String telefonoLabel,
        String domicilio,
        String direccion1,
        String correoLabel,
        String correo,
        String direccion2,
        String edittext1,
        int invoiceType,
        Date fecha,
        String ctl_receipt_header1,
        String invoicesID,
        String cashier,
        String tillId,
        String outletName,
        String hora,
        String carrer,
        String floor,
        Time floorTime,
        String apartment,
        String status,
        String outletAddr,
        String codi,
        String city,
        String state,
        String postCode,
        String neighbour,
        String recipient_name,
        String outletTel,
        String email,
        String ctl_receipt_header2,
        String instruction0,
        String instruction1,
        String instruction2,
        String instruction3,
        String instruction4,
        String instruction5,
        String instruction6,
        String instruction7,
        String instruction8
    ) {
    System.out.println("Print header ");
   
    
    this.invoicesID = invoicesID;
   
    this.invoiceType = invoiceType;
   System.out.println("invoiceType = " + this.invoiceType);
   try {
       // The old connection is closed and cleared before the new one is opened, so if the
       // constructor throws, usb stays null and later print calls return false.
       if (usb != null) { usb.closeIt(); usb = null; }
       usb = new EpsonUSB(CommFlag, portNum, speed,deviceName);
       System.out.println("usb = " + usb);
   } catch (Exception e) {
       System.out.println("Exception x = " + e);
       return false;
   }
   
           leftMargin=0;
           usb.pCrLf();
           
           usb.pCrLf();
    
           NumMargin=15;
           
           usb.pCrLf();
           usb.pSpace(leftMargin);
           usb.pCenterString(outletName,39);
           
           usb.pCrLf();    
           usb.pSpace(leftMargin);
           usb.pCenterString(outletAddr,39);
           
           // City is followed by a space, while state and postCode are joined directly.
           String citystatezipStr = new String ( city + " "+ state+postCode);
           usb.pCrLf();
           usb.pSpace(leftMargin);
           usb.pCenterString(citystatezipStr,39);    
           
           usb.pCrLf();
           usb.pCenterString(outletTel,39);    
           
        usb.pCrLf();
        usb.pCrLf();
        
        usb.pCenterString(ctl_receipt_header1,39);    
        usb.pCrLf();
        usb.pCrLf();
    
        // Date and time share one line in two 13-column fields.
        usb.pShortDate(fecha, 13);  
        usb.pString(" "+ hora, 13);  
        usb.pCrLf();
        usb.pCrLf();
        usb.pCenterString("L A Y   A W A Y", 39);   
        
        
        usb.pCrLf();
        
        
        // Each optional line needs a string longer than one character. telefonoLabel and
        // correoLabel print only as captions; the telefono line depends on telefono, and the
        // correo line on correoLabel itself.
        if (mayor_info.length() > 1) {
            usb.pCrLf();
            usb.pSpace(leftMargin);
            usb.pString(mayor_info,40);
        }
        if (telefono.length() > 1) {
            usb.pCrLf(); 
            usb.pSpace(leftMargin);
            usb.pString(telefonoLabel,15);
            usb.pString(telefono, 25);
        }
        if (domicilio.length() > 1) {
            usb.pCrLf(); 
            usb.pSpace(leftMargin);
            usb.pString(domicilio,40);
        }
        if (direccion1.length() > 1) {
            usb.pCrLf(); 
            usb.pSpace(leftMargin);
            usb.pString(direccion1,40);
        }
        if (correoLabel.length() > 1) {
            usb.pCrLf(); 
            usb.pSpace(leftMargin);
            usb.pString(correoLabel,15);
            usb.pString(correo,25);
        }
           
        // copyFlag is set by setCopy and cleared at the end of printFooter, so the banner marks
        // only one receipt.
        if (copyFlag) {
            usb.pCrLf(); 
            usb.pCenterString("**** -> REPRINT <- ****", 39);
        }
        
        usb.pCrLf();
      
       detailCount = 0;
       return true;
       
    }
    
        /***********************************to print the details of the sale.*************************/
    public boolean printDetail(
            String quantityStr,
            String articulo,
            String color_lshversion,
            String descripcion,
            String loteStr,
            String color_ventas,
            String talla,
            String style,
            double price,
            double discPrice,
            double globalDiscVat,
            double extPriceNum,
            String foto,
            String catDesc,
            String catDesc1,
            String catDesc2,
            String catDesc3,
            String catDesc4,
            String nameTypeDisc,
            String nameDisc,
            double manualPrice,
            String prodId
            ){
    if (usb == null) return false;
    // Quantity must parse as a whole number; "2.0" or an empty string throws NumberFormatException
    // before any output for the line.
    int qty = new Integer(quantityStr).intValue();
    double unit_price_orig = 0;
    double unit_disc_price = discPrice;
    double unit_price = price;
    
    double sale_amount = qty * unit_price;
    double discAmtNet = 0;
    if (unit_price != 0)
    {
        double pctDiscount = (unit_price - unit_disc_price) / unit_price;
    }
    double retVid = globalDiscVat;
    this.extPriceNum = extPriceNum;
    
    // Same two-line layout as the return receipt, except that the second line uses articulo in 5
    // columns and talla in 4, with no space after "Item # ".
    usb.pCrLf();
    usb.pSpace(leftMargin);
    usb.pString(quantityStr,3);
    usb.pSpace(1);
    usb.pString(descripcion,12);
    usb.pSpace(1);
    usb.pString(color_ventas, 8);
    usb.pSpace(1);
    usb.pString("@",1);
    usb.pSpace(1);
    usb.pCurrency(unit_price * 1D,9);
    
    usb.pCrLf();
    usb.pString("Item # ",7);
    usb.pString(articulo, 5);
    usb.pSpace(1);
    usb.pString(talla, 4);
    usb.pSpace(1);
    
    // The per-unit markdown prints as a negative amount only when the discounted price is over a
    // cent below the price, so 20.00 reduced to 15.00 prints -5.00. Otherwise nine blanks keep the
    // extended price aligned.
    if (unit_disc_price < (unit_price - 0.01D))
    {
        usb.pCurrency((unit_price - unit_disc_price) * 1D * -1D, 9);
    }
    else{
        usb.pSpace(9);
    }
    
    this.extPriceNum = extPriceNum;
    usb.pString(" ",1);
    // The extended price prints as passed in, not recomputed, and no savings total is kept for
    // layaways.
    usb.pCurrency(this.extPriceNum * 1D,11);
    usb.pCrLf();
    return true;    
    }
        
        /***********************************to print the payment details of the sale.***************************/
        public boolean printPayDetail(
                double cashTendered,
                double change,
                int printAmount,
                String printVoucherNo,
                int posId,
                int tillId,
                String printVoucher,
                Date printPayDate,
                String voucher2,
                String voucher3
                          ) {
            if (usb == null) return false;
            usb.pCrLf();
            // A fixed heading, then one row with the payment date in 24 columns and cashTendered
            // in 14.
            usb.pString("Date:       Amount Paid",39);
            usb.pCrLf();
            usb.pDate(printPayDate,24);
            usb.pCurrency(cashTendered,14);
            
        return true;
    }
         
    /***********************************to print total amount of the sale.****************************************/
    public boolean printFooter(
            double saleTotal,
            double grandTotal,
            String caja,
            double ivaAmount,
            double netGrandTotal,
            double ivaRetentionAmount,
            double payAmount,
            double allowAmount,
            int concept,
            double lastBalance,
            double newBalance,
            String contado,
            String saldo,
            String voucher
            ) {
        if (usb == null) return false;
        
        subsMargin=15;
        
        usb.pCrLf();
        usb.pCrLf();
        usb.pSpace(leftMargin);
        // caja is printed in 4 columns before the "Items" caption, and netGrandTotal, not
        // grandTotal or saleTotal, is printed as the total.
        usb.pString(caja,4);
        usb.pString("Items",9);
        
        double grandTotalCopy = grandTotal;
        double payAmountCopy = payAmount;
        double saleTotalCopy = saleTotal;
        
        usb.pSpace(2);
        usb.pString("Total    :",9);
        usb.pCurrency(netGrandTotal,14);
        
        usb.pCrLf();
        usb.pCrLf();
        usb.pCrLf();
        // The amount-owed line prints ivaRetentionAmount in a 20-column field.
        usb.pString("AMOUNT OWED: ",18);
        usb.pCurrency(ivaRetentionAmount,20);
        // contado and saldo print as centred 40-column lines when non-empty; unlike the header
        // fields, a single character is enough, and a null value throws NullPointerException.
        if (contado.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(contado, 40);
        }
        if (saldo.length() > 0) {
            usb.pCrLf();
            usb.pCenterString(saldo, 40);
        }
        int blankLines = 2;
        for (int i=0;i<blankLines;i++) {
            usb.pCrLf();    
        }
        
        // Clearing copyFlag here means only the receipt printed right after setCopy carries the
        // reprint banner.
        copyFlag = false;
        
        return true;
        
    }
        
        /**
         * Prints the layaway terms and closing lines and feeds eight blank lines. It then closes
         * and clears the connection, so further print calls return false until the next
         * printHeader.
         */
        public void endPrint() {
            if (usb == null) return;
            usb.pCrLf();
            
            //Mensaje al cliente
            usb.pCenterString("Keep this receipt", 39);
            usb.pCrLf();
            usb.pCenterString("Receipt is required to make",39);
            usb.pCrLf();
            usb.pCenterString("future layaway payments.",39);
            usb.pCrLf();
            usb.pCrLf();

            usb.pCenterString("Layaways expire in 3 weeks", 39);
            usb.pCrLf();
            usb.pCenterString("and must be paid-up by then.", 39);
            usb.pCrLf();
            usb.pCrLf();
            
            usb.pCenterString("Seabreeze Store", 39);
            usb.pCrLf();
            usb.pCenterString("The Coolest Clothing in the Caribbean", 39);
            
            int blankLines = 8;
            for (int i=0;i<blankLines;i++) {
                usb.pCrLf();
            }
            
            
           usb.closeIt();
           
           usb =null;
          
           System.out.println("endPrint()");
            
        }
        
        /**
         * Returns a fixed count of 20 regardless of what has been printed.
         */
        public int getNumberOfLines() {
            return 20;
        }
        
        boolean copyFlag = false;
        
        public void setCopy() {
            copyFlag = true;
        }
        
        /**
         * Only writes a banner to standard output; no command is sent to the printer, and
         * printFooter in this class does not call it.
         */
        public void openDrawer(){
            System.out.println("* * * * * * * * * * * * * *");
            System.out.println("*                         *");
            System.out.println("* O P E N   D R A W E R   *");
            System.out.println("*                         *");
            System.out.println("* * * * * * * * * * * * * *");
        }
}
