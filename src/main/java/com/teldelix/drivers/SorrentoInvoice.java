/*
 * Prints a sales ticket on a narrow printer through EpsonLpt, using the AbstractPrintInvoice
 * callbacks. printHeader opens a new EpsonLpt from the settings stored by setPort, prints the
 * fixed store block, the optional header and invoice lines, and the column titles. printDetail
 * then writes one item per call to that same connection. printFooter prints the totals, the tax
 * breakdown and the payment form, then closes the connection, sets it to null and clears the copy
 * flag. So setPort and setCopy take effect only when called before printHeader, and the detail and
 * footer calls need an open header first.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class SorrentoInvoice extends AbstractPrintInvoice {
    
    /**
     * The three port settings are read only when printHeader builds a new EpsonLpt, so a change
     * made mid-ticket applies from the next header on.
     */
    boolean CommFlag=false;
    int portNum=1;
    int speed=9600;
    
    /**
     * Stores the method flag, port and baud for the next printHeader; the file argument is
     * ignored.
     */
    public void setPort(boolean CommMethod,int port,int baud,String file) {
        CommFlag=CommMethod;
        portNum=port;
        speed=baud;
    }

    
    /**
     * Set by printHeader and closed and set to null by printFooter; outside that window it is
     * null.
     */
    EpsonLpt Lpt;

    int leftMargin=0;
    /**
     * Base width for the invoice-data fields; printHeader sets it back to 15 on each ticket.
     */
    int NumMargin=15;
    String invoicesID;
    int invoiceType=0;
    int detailLines=24;
    /**
     * printHeader resets this to zero on every ticket.
     */
    int detailCount=0;
    /**
     * printFooter sets this back to 15 on each call.
     */
    int subsMargin=15;
    
    
    /**
     * Several parameters are printed under other labels: custaddress goes in the centered header
     * block, custcity after "Tienda", terminalid after "Ticket", ref_saleid after "Emp." and
     * titlefilter after "Tel.".
     */
    public boolean printHeader(String satinvoicesno, String threedigitid, String inv_name, String inv_address, String inv_city, String inv_postal, String inv_region, String inv_country, String inv_country_phone, int invoicesno, Date invoicedate, String terminalid, String invoicesid, String custid, String custname, String custaddress, String custcity, String custpostal, String custregion, Time invoicetime, String header1, String header2, String header3, String header4,String taxid, String taxdetails, String lines_band,String custcountryphone, String defaulttitles, String titlefilter, String branch_name, String order_id,String ref_saleid,String invoice_nondes_msg, String salesperson, String logline, String logtext1, String logtext2, String logtext3, String tourist_name, String passport_long, String branch_id, String titlepic1, double amount1, double amount2, double amount3, double amount4, Date refdate, String ref1, String ref2, String ref3, String ref4, String ref5) {
        
        invoicesID=invoicesid;
        invoiceType=invoicesno;
        
        // Closes a connection left open by a ticket that never reached printFooter, before opening
        // a new one.
        if (Lpt != null) Lpt.closeIt();
        Lpt=new EpsonLpt(CommFlag,portNum,speed);
                
        leftMargin=0;
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        NumMargin=15;
        Lpt.pCrLf();
                 
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Boutique Ejemplo",39);
        Lpt.pCrLf();

        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Comercializadora Ejemplo S.A. de C.V.",39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Calle Ejemplo No. 100 Col. Centro",39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("Delg. Ejemplo C.P. 00000",39);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString("XAX-010101-000",39);
       
        // long header lines are split over two centered lines
        if(header1.length()>0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // substring(39) takes the whole remainder, so a 50-character header prints 39
            // characters and then the last 11; anything beyond 78 characters is still passed whole
            // to the second pCenterString call.
            if(header1.length()>39) {
                Lpt.pCenterString(header1.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(header1.substring(39),39);
            } else {
                Lpt.pCenterString(header1,39);
            }
        }
        
        if(custaddress.length()>0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(custaddress.length()>39) {
                Lpt.pCenterString(custaddress.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(custaddress.substring(39),39);
            } else {
                Lpt.pCenterString(custaddress,39);
            }
        }
        
        if(header3.length()>0) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(header3.length()>39) {
                Lpt.pCenterString(header3.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(header3.substring(39),39);
            } else {
                Lpt.pCenterString(header3,39);
            }
        }
        
        
        // Needs more than one character, so a one-character header4 is skipped, while header1 and
        // header3 print any non-empty value.
        if(header4.length()>1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if(header4.length()>39) {
                Lpt.pCenterString(header4.substring(0,39),39);
                Lpt.pCrLf();
                Lpt.pSpace(leftMargin);
                Lpt.pCenterString(header4.substring(39),39);
            } else {
                Lpt.pCenterString(header4,39);
            }
        }
        
        
        // Joins three fields with a " C.P. " label, e.g. "A", "B" and "123" give "A B C.P. 123".
        String line6=new String(taxid+" "+taxdetails+" C.P. "+lines_band);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(line6,39);
        
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pCenterString(header2,39);
        
        
        Lpt.pCrLf();   
        // Unlike the other centered lines, this one has no pSpace(leftMargin); leftMargin is 0
        // here, so the output is the same.
        Lpt.pCenterString("Tel. " + titlefilter, 39);
        
        
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+10);
        Lpt.pDate(invoicedate,28);
                
        Lpt.pCrLf();
        // The widths 19 and 20 fill the 39-column line.
        Lpt.pString("Tienda: " + custcity,19);
        Lpt.pString("Ticket: " + terminalid,20);
        
        Lpt.pCrLf();
        Lpt.pString("Emp.: " + ref_saleid,32);
          
        Lpt.pCrLf();
                            
        // Each invoice-data line prints only when its key field is longer than one character;
        // single fields use NumMargin+25 (40) and paired fields use 15 and 25, also 40 in total.
        if(satinvoicesno.length()>1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(satinvoicesno,NumMargin+25);
        }
        
        
        if(threedigitid.length()>1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(inv_name,NumMargin);
            Lpt.pString(threedigitid,NumMargin+10);
        }
        
        if(inv_address.length()>1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(inv_address,NumMargin+25);
        }
        
        if(inv_city.length()>1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(inv_city,NumMargin+25);
        }
        
        if(inv_postal.length()>1) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(inv_postal,NumMargin);
            Lpt.pString(inv_region,NumMargin+10);
        }
              
        // copyFlag comes from setCopy and is cleared by printFooter, so the banner marks only the
        // next ticket.
        if(copyFlag) {
            Lpt.pCrLf();
            Lpt.pCenterString("**** -> C O P I A <- ****",39);
        }
        
        
        // The title widths match the detail columns: 4, 1, 12, 1, 10, 1 and then the amount.
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);        
        Lpt.pString("CANT",4);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO",12);
        Lpt.pSpace(1);
        Lpt.pString("PRECIO",10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE",12);
        
                
        detailCount=0;
        
        return true;
    }
    
    
    
    double extPriceNum;
    
    
    /**
     * The parameters are reused: ext_cost is the price charged, nominal_price the list price,
     * ext_price the tax rate and ext_tax the line amount; each printed amount is made
     * tax-inclusive by multiplying by (1+taxrate).
     */
    public boolean printDetail(String ordernumber, String partnumber, String artnumber, String custitemnumber, String serialize, String lotexp, String lotid, String expdate, double optcost, double ext_cost, double ext_price, double ext_tax, String concept_id, String upc, String custitem_number, String lot_flag, String tax_type_code, String tax_type_desc, double nominal_price, String mlotDate, String mlotId, String mlotExp) {
        
        double cantidad=0;
        double price=ext_cost;
        double origprice=nominal_price;
        double taxrate=ext_price;
        this.extPriceNum=ext_tax;
                
        Lpt.pCrLf();        
        Lpt.pSpace(leftMargin);
        Lpt.pString(ordernumber,4);
        Lpt.pSpace(1);
        Lpt.pString(custitemnumber,12);
        Lpt.pSpace(1);
        // E.g. a list price of 100 with a taxrate of 0.15 prints 115.
        Lpt.pCurrency(origprice*(1+taxrate),10);
        
        double diferencia=origprice-price;
        
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum*(1+taxrate),10);
        
        
        Lpt.pCrLf();
        Lpt.pSpace(5);
        Lpt.pString(partnumber,7);
        Lpt.pSpace(1);
        Lpt.pString(lotexp,14);
                
        Lpt.pSpace(1);
        Lpt.pString(lotid,10);
        
        // A discount line prints only when the list price and the charged price differ by at least
        // 0.01.
        if(!((diferencia<0.01)&&(diferencia>-0.01))) {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+2);
            Lpt.pString("Descuento (",11);
            // The +0.001 keeps the divisor nonzero when origprice is 0; with origprice 100 and
            // price 80 the value passed is about -0.2.
            Lpt.pPercent(((origprice-price)/(origprice+0.001))*-1,4);
            Lpt.pString(") ",2);
            Lpt.pSpace(10);
            // Continuing that example with taxrate 0.15 prints -20*1.15 = -23.
            Lpt.pCurrency((origprice-price)*(1+taxrate)*-1,10);
        }
        
        return true;
    }
    
    
    
    /**
     * The parameters are reused: taxrate is the grand total printed, total is the base that the
     * 15% IVA is taken on, taxbase is the combined tax, and comment is the item count.
     */
    public boolean printFooter(double cash, double change, String comment, double total, double taxrate, double taxbase, double discount, int payments, double credit, double isu, String branchid, String name, String account_number, double creditcardamt, String keyword, double totalcredit) {
      
        int itemMargin = 16;
        
        String exhibicion="PAGO EN UNA SOLA EXHIBICION";
        subsMargin=15;
        
        
        int imageMargin=15;
        
        Lpt.pCrLf();
      
        double changegiven=change;
        double taxbasecopy=taxbase;
        double cashreceived=cash;
        
        
        Lpt.pSpace(imageMargin);
              
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        
        Lpt.pSpace(itemMargin);
        Lpt.pString("Descuento:",9);
        Lpt.pCurrency(discount,14);
        
        // ISU is whatever exceeds the 15% IVA on the total
        double rp=0;
        
        // With total 1000 and taxbase 160, IVA is 150 and 160 > 150.1, so rp = 10; a taxbase of
        // 150.05 leaves rp at 0, which absorbs small rounding differences.
        if(taxbase>(total*.15+0.1))
            rp=taxbase-(total*.15);
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        
        Lpt.pSpace(itemMargin);
        Lpt.pString("Total   :",9);
        Lpt.pCurrency(taxrate,14);
        
        
        Lpt.pCrLf();
        Lpt.pString("EL PRECIO INCLUYE:",20);
        Lpt.pCrLf();
        
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(itemMargin);
        Lpt.pString("IVA     :",9);
        Lpt.pCurrency(total*.15,14);
        
                        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        
        Lpt.pSpace(itemMargin);
        Lpt.pString("ISU     :",9);
        Lpt.pCurrency(rp,14);
        
        
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        
        Lpt.pString(comment,4);
        Lpt.pString("Articulos",9);
      
        
        Lpt.pCrLf();
        Lpt.pCrLf();
        
        Lpt.pMoneyString(taxrate+0.0051," PESOS",80,true);
        
        Lpt.pCrLf();
        
        Lpt.pString("FORMA DE PAGO: ",17);
        // Codes 0 to 5 select a label; any other value leaves only "FORMA DE PAGO: " on the line.
        if(payments==0) {
            Lpt.pString("MIXTO",18);
        } else if(payments==1) {
            Lpt.pString("EFECTIVO",18);
        } else if(payments==2) {
            Lpt.pString("TARJETA CREDITO",18);
        } else if(payments==3) {
            Lpt.pString("CHEQUE",15);
        } else if(payments==4) {
            Lpt.pString("CUPONES",15);
        } else if(payments==5) {
            Lpt.pString("MONEDA EXTRANJERA",18);
        }
        
        Lpt.pCrLf();
        
        Lpt.pCenterString(exhibicion ,40);
        
        Lpt.pCrLf();
        Lpt.pCenterString(branchid ,40);
        
        Lpt.pCrLf();
        Lpt.pCenterString(name,40);
                               
        Lpt.pCrLf();
        
        
        
        int blank=7;
        // Together with the line ends around it, this feeds nine blank lines after the name before
        // closing.
        for(int i=0;i<blank;i++) {
            Lpt.pCrLf();
        }
       
        
        Lpt.pCrLf();
        
        // Closing and setting Lpt to null makes the next printHeader start a fresh connection, and
        // clearing copyFlag limits the copy banner to one ticket.
        Lpt.closeIt();
        Lpt=null;
        
        copyFlag=false;
        
        return true;
    }
    
    
    /**
     * Prints nothing and always reports success; this driver shows the payment only through the
     * footer's payments code.
     */
    public boolean printPayDetail(double cashAmt, double changeAmt, int payType, String IDNum, int startpay, int EndPay, 
        String issuerName, 
        String AddressOne, 
        String AddressTwo) {
            return true;
    }
    
    
    
    /**
     * Nothing to finish here, because printFooter already closes the connection.
     */
    public void endPrint() {
    }
    
    /**
     * Reports a fixed 20 lines, independent of detailLines.
     */
    public int getNumberOfLines() {
        return 20;
    }
    
    
    /**
     * Set by setCopy, read by printHeader and reset by printFooter.
     */
    boolean copyFlag=false;
    
    public void setCopy() {
        copyFlag=true;
    }
    
}
