/*
 * Prints a return receipt in Spanish through an EpsonLpt printer, as a header, item details and a
 * footer called in that order. printHeader copies customer, store, invoice and authorization data
 * into fields, opens a new EpsonLpt from the port settings, and prints the store block, reference,
 * date, time, customer lines and column titles. printDetail prints one item with tax-inclusive
 * prices, and printFooter prints totals, payment, the resolution range and closing lines, then
 * cuts the paper and closes the printer. Only invoice types 1 and 5 print content; other types
 * still open and close the printer. printDetail and printFooter use the Lpt opened by printHeader.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

/**
 * Holds the state of one receipt between the header, detail and footer calls; the fields are
 * overwritten by each printHeader call.
 */
public class CariciaGuateReturn extends AbstractPrintInvoice
{

   // Customer info
   String Company;
   String CltLstNam;
   String CltNam;
   String Address1;
   String Address2;
   String CltCity;
   String CltState;
   String Taxnumber;
   String CltOther;
   
   /**
    * Selects the layout; only the values 1 and 5 print anything in the three print methods.
    */
   int invoiceType=0;
   java.sql.Date invDate;
   String invoiceNum;
   String invoicesID;
   String station;
   String storeID;
   String storeName;
   String storeCode;
   String employee;
   String docOfReference;
   java.sql.Time invTime;
   String storeLegalName;
   String storeTaxNum;
   String storeAdd1;
   String storeAdd2;
   String storeCity;
   String storeState;
   String storePostCode;
   String storeOther;
   String storeFax;
   String storePhone1;
   String storePhone2;
   String storeEMail;
   String saleEmployee;
   String saleEmployeeNum;
   String employeeNum;

   // Customer Info
   String pCltAddress3="";
   String pCltNumber="";
   String pCltAccount="";
   String pCltPostCode="";
   String pCltCountry="";
   String pCltEMail="";
   String pCltPhone1="";
   String pCltPhone2="";
   double pCltLayaway=0.00;
   double pCltCreditlim=0.00;
   double pCltBalance=0.00;
   double pCltRetnCredit=0.00;

   //Permission info
   java.sql.Date ppermitDate=null;
   String ppermit="";
   String pstartNum="";
   String pendNum="";
   String pfiscalSeries="";
   String pfiscalNum="";

   // Other info
   double ColonRate=8.75;
   /**
    * Read only when printHeader builds the EpsonLpt, so a change after printHeader applies from
    * the next receipt on.
    */
   boolean CommFlag=false; 
   int portNum=1; 
   int speed=9600;    
   
   /**
    * Created in printHeader and set to null by printFooter and endPrint; printDetail and
    * printFooter call it without a null check.
    */
   EpsonLpt Lpt;

   int leftMargin=0;
   /**
    * Extra indent used only for the #Ref line of the header.
    */
   int NumMargin=15;
   int detailLines=0;
   int detailCount=0;
   /**
    * printFooter sets this to 14 before indenting the total labels.
    */
   int subsMargin=15;
   int toJump=0;

   public CariciaGuateReturn()
   {
      super();
      CommFlag=false;
      portNum=1;
      speed=9600;    
   }

   /**
    * The new values take effect at the next printHeader, which passes them to the EpsonLpt
    * constructor.
    */
   public void setPort(boolean commFlag,int portNum, int speed,String description)
   {
      CommFlag=commFlag;
      this.portNum=portNum;
      this.speed=speed;    
   }

   /**
    * Stores every argument, reopens the printer and prints the header; the string arguments for
    * the store and customer are read with length() and must not be null. Returns true whatever the
    * invoice type.
    */
   public boolean printHeader( 
      String company,
      String cltLstNam, 
      String cltNam,
      String address1,
      String address2,
      String cltCity,
      String cltState,
      String taxnumber,
      String cltOther,
      int invoiceType,
      java.sql.Date invDate,
      String invoiceNum,
      String invoicesID,
      String station,
      String storeID,
      String storeName,
      String storeCode,
      String employee,
      String docOfReference,
      java.sql.Time invTime,
      String storeLegalName,
      String storeTaxNum,
      String storeAdd1,
      String storeAdd2,
      String storeCity,
      String storeState,
      String storePostCode,
      String storeOther,
      String storeFax,
      String storePhone1,
      String storePhone2,
      String storeEMail,
      String saleEmployee,
      String saleEmployeeNum,
      String employeeCode,
      String pCltAddress3, 
      String pCltNumber, 
      String pCltAccount, 
      String pCltPostCode, 
      String pCltCountry, 
      String pCltEMail, 
      String pCltPhone1, 
      String pCltPhone2, 
      double pCltLayaway, 
      double pCltCreditlim, 
      double pCltBalance, 
      double pCltRetnCredit,
      java.sql.Date ppermitDate,
      String ppermit,
      String pstartNum,
      String pendNum,
      String pfiscalSeries,
      String pfiscalNum)
   {
      Company=company;
      CltLstNam=cltLstNam; 
      CltNam=cltNam;
      Address1=address1;
      Address2=address2;
      CltCity=cltCity;
      CltState=cltState;
      Taxnumber=taxnumber;
      CltOther=cltOther;
        
      this.invoiceType=invoiceType;
      this.invDate=invDate;
      this.invoiceNum=invoiceNum;
      this.invoicesID=invoicesID;
      this.station=station;
      this.storeID  =storeID  ;    
      this.storeName=storeName;
      this.storeCode=storeCode;
      this.employee =employee ;
      this.docOfReference =docOfReference ;
      this.invTime=invTime;
      this.saleEmployee=saleEmployee;
      this.saleEmployeeNum=saleEmployeeNum;
      // This assignment replaces the value set from employee a few lines above, so the field ends
      // up holding employeeCode.
      this.employee=employeeCode;
        
      this.storeLegalName=storeLegalName;
      this.storeTaxNum=storeTaxNum  ;
      this.storeAdd1=storeAdd1      ;
      this.storeAdd2=storeAdd2      ;
      this.storeCity=storeCity      ;
      this.storeState=storeState    ;
      this.storePostCode=storePostCode  ;
      this.storeOther=storeOther        ;
      this.storeFax=storeFax            ;
      this.storePhone1=storePhone1      ;
      this.storePhone2=storePhone2      ;
      this.storeEMail=storeEMail;
        
      this.saleEmployee=saleEmployee    ;
      this.saleEmployeeNum=saleEmployeeNum  ;
      this.employeeNum=employeeCode;

      this.ppermitDate = ppermitDate;
      this.ppermit = ppermit;
      this.pstartNum = pstartNum;
      this.pendNum = pendNum;
      this.pfiscalSeries = pfiscalSeries;
      this.pfiscalNum = pfiscalNum;

      // Closes a printer left open by an earlier header whose footer never ran, before a new one
      // is opened on the same port.
      if (Lpt != null) Lpt.closeIt();
      Lpt=new EpsonLpt(CommFlag,portNum,speed);
      detailLines=13;
      detailCount=0;

      // Sets the 79-character mode and the receipt station before anything is printed, for every
      // invoice type.
      Lpt.use79Char();
      Lpt.useReceipt();
        
      if (this.invoiceType == 1 || this.invoiceType==5)
      {        
         leftMargin=0;
         NumMargin=15;
  

         // Company's information
         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pCrLf();
         Lpt.use79Char();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("TIENDA EJEMPLO LTDA.",40); 
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("NIT: 000000-0",40);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString("Tels: 555-0100 / 01",40);
         if (storeName.length() > 0) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            // Names longer than 39 characters go on two lines; a 50-character name prints its
            // first 39 characters, then the remaining 11, each centered in 39 columns.
            if (storeName.length()>39) 
            {
                 Lpt.pCenterString(storeName.substring(0,39),39);
                 Lpt.pCrLf();
                 Lpt.pSpace(leftMargin);
                 Lpt.pCenterString(storeName.substring(39),39); 
            } 
            else 
            {
                 Lpt.pCenterString(storeName,39); 
            }
                
         }
         if (storeAdd1.length() > 0) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (storeAdd1.length()>39) 
            {
                 Lpt.pCenterString(storeAdd1.substring(0,39),39); 
                 Lpt.pCrLf();
                 Lpt.pSpace(leftMargin);
                 Lpt.pCenterString(storeAdd1.substring(39),39); 
            } 
            else 
            {
                 Lpt.pCenterString(storeAdd1,39); 
            }
         }
         // Unlike the first address line, a one-character second line is skipped, since the test
         // is length greater than 1.
         if (storeAdd2.length() > 1) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            if (storeAdd2.length()>39) 
            {
                 Lpt.pCenterString(storeAdd2.substring(0,39),39); 
                 Lpt.pCrLf();
                 Lpt.pSpace(leftMargin);
                 Lpt.pCenterString(storeAdd2.substring(39),39); 
            } 
            else 
            {
                 Lpt.pCenterString(storeAdd2,39); 
            }
         }     
         // With city "Zona 1", state "GT" and post code "01001" this prints "Zona 1 GT C.P.
         // 01001"; a post code of two characters or fewer is left off.
         String cityLine=new String(storeCity+ " " + storeState);
         if (storePostCode.length()>2) 
            cityLine=cityLine + " C.P. " + storePostCode;
                
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(cityLine,39); 

         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(storeTaxNum,39); 

         if (storePhone1.length() > 0) 
         {
            Lpt.pCrLf();
            Lpt.pCenterString("Tel. " + storePhone1,39);
         }                

         // Invoice Information
         Lpt.useJournalReceipt();
         // Set by setCopy before the header and cleared at the end of printFooter, so only the
         // receipt printed right after setCopy is marked as a copy.
         if (copyFlag) 
         {
            Lpt.pCrLf();
            Lpt.pCenterString(" * * * C O P I A * * *",39); 
         }
        
         Lpt.pCrLf();
         // Indents the reference by 15 columns from the left margin.
         Lpt.pSpace(leftMargin+NumMargin);
         Lpt.pString("#Ref:"+invoiceNum,24);
         Lpt.pCrLf();

         //Date and time
         Lpt.useJournalReceipt();
         Lpt.use79Char();
         Lpt.pSpace(leftMargin);
         Lpt.pString("Fecha: ",7);
         Lpt.pDate(invDate,24);
         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pSpace(leftMargin);
         Lpt.pString("Hora: ",6);
         Lpt.pTime(invTime,8);
         Lpt.pCrLf();

         //Customer's information. 
         if (company.length() > 1) 
         {
            // The customer block reads the method parameters, not the fields; each line prints
            // only when its tested value is longer than one character.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(company,40);
         }
         if (cltLstNam.length() > 1) 
         {
            // The first name is printed only when the last name passes the test, in 15 columns
            // followed by 25 for the last name, 40 in all.
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(cltNam,15);
            Lpt.pString(cltLstNam,25);
         }
         if (address1.length() > 1) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(address1,40);
         }
         if (address2.length() > 1) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(address2,40);
         }
         if (cltCity.length() > 1) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(cltCity,15);
            Lpt.pString(cltState,25);
         }            

         // The column titles and the rule below them each fill 40 columns.
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pString("UNID CODIGO        VALOR          TOTAL",40); 
         Lpt.pCrLf();
         Lpt.pString("========================================",40); 
      }
      return true;
   }


   /**
    * Prints one item as a name line, a unit and description line, an optional discount line and a
    * price line. It needs an open Lpt from printHeader; only itemName, unit, the three
    * descriptions, the two prices, taxRate and total are printed.
    */
   public boolean printDetail
   (
      String unit,
      String itemCode,
      String itemRef,
      String descriptionA,
      String itemRef2,
      String descriptionB,
      String descriptionC,
      String itemNote,
      double grossPrice,
      double discountedPrice,
      double taxRate,
      double total,
      String itemName,
      String detail9,	      
      String detail10,
      String detail11,
      String detail12,
      String detail13,
      double weight,
      String optionA,
      String optionB,
      String optionC 
    )
    {
      double amount=total;
      double rate=taxRate;
      double netPrice=discountedPrice;
      double listPrice=grossPrice;
      
      Lpt.use79Char();
      if  ( invoiceType == 1 || invoiceType==5)
      {
         leftMargin=0;
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);   
         Lpt.pString(itemName,39);
         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pSpace(leftMargin);   
         Lpt.pString(unit,5);
         // Unit in 5 columns and the three descriptions, joined by spaces, in 35, filling 40
         // columns.
         Lpt.pString(descriptionA+" "+descriptionB+" "+descriptionC,35);
         Lpt.pCrLf();

         // List price line with the discount applied
         if ( netPrice < listPrice - 0.01)
         {
            // A discount line appears only when the net price is more than a cent below the list
            // price. With list 100, net 80 and rate 0.12 it prints 112.00, a ratio of about -0.2,
            // and -22.40, all amounts with tax added.
            Lpt.pSpace(leftMargin+1);   
            Lpt.pCurrency((listPrice) * (1.0 + rate),  11);
            Lpt.pString(" ",2);
            // A net price of a cent or less passes -1.00 as the ratio; otherwise the 0.001 added
            // to the list price makes the ratio slightly smaller than the exact one.
            if (netPrice > 0.01)
               Lpt.pPercent((listPrice - netPrice) / (listPrice+0.001) * -1.0, 6);
            else
               Lpt.pPercent(-1.00, 6);
            Lpt.pString("  ",2); 
            Lpt.pCurrency((listPrice - netPrice) * (1.0 + rate) * -1.0,  9); 
            Lpt.pCrLf();
         }
         // 12 spaces, "@ ", two 11-column amounts and their separators plus the 2-column flag fill
         // 40 columns; with net 80, total 160 and rate 0.12 it prints 89.60 and 179.20.
         Lpt.pSpace(leftMargin + 12);   
         Lpt.pString("@ ",2);
         Lpt.pCurrency(netPrice * (1.0 + rate),  11);
         Lpt.pString("  ",2);
         Lpt.pCurrency(amount * (1.0 + rate),  11);
         // A rate below 0.001 counts as zero and marks the line E, any other rate marks it G.
         if (taxRate < 0.001) 
            Lpt.pString(" E",2);
         else
            Lpt.pString(" G",2); 
      }
        
      return true;
   }

   /**
    * Prints the totals, the payment data and the closing text, then always closes the printer and
    * clears the copy flag, for every invoice type.
    */
   public boolean printFooter
   (
      double subtotalA,
      double subtotalB,
      String label,
      double taxBase, 
      double totalDue,
      double subtotalC,
      double discount,
      int paymentType,
      double amountPaid,
      double change,
      String footerLine1,
      String footerLine2,
      String footerLine3,
      double footerValue,
      String footerText,
      double charge
   )
   {
      double unitDiscount;
      double itemDiscount;
      double baseB=subtotalB;
      double baseA=subtotalA;
      double baseC=subtotalC;
 
      Lpt.use79Char();
      if (invoiceType == 1 || invoiceType==5)
      {
         subsMargin=14;
         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pString("=======================================",40);
         unitDiscount=0.00;
         itemDiscount=0.00;
         // Spreads the discount over baseC in proportion to baseA + baseB. Example: discount 10,
         // baseA 60, baseB 40, baseC 50 gives 0.1 per unit and itemDiscount 5. Sub-Total then
         // shows 165 and Descuento shows -15. When baseA + baseB is 0 the double division gives
         // Infinity or NaN without an exception, so no share is spread over baseC then.
         unitDiscount=(discount) / ( baseB+baseA);
         if (baseC != 0.00 && (baseB+baseA) != 0.00)
            itemDiscount=unitDiscount * baseC;            
         Lpt.pCrLf();
         Lpt.pString(label,14); 
         Lpt.pString(" Sub-Total:",12);  
         // Adds the discount and its spread share back to the three subtotals, so the Sub-Total
         // shows the amount before discount.
         Lpt.pCurrency((baseC+baseB+baseA + discount + itemDiscount)*1.00,14);

         // The discount line is skipped when the discount is exactly zero, even if itemDiscount is
         // not.
         if (discount != 0.00) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+subsMargin);
            Lpt.pString(" Descuento:",12);  
            Lpt.pCurrency((discount + itemDiscount) *-1.0,14); 
         }
         if (charge != 0.0) 
         {
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin+subsMargin);
            Lpt.pString(" Carg/Abon:",12);
            Lpt.pCurrency(charge,14); 
         }
         Lpt.pCrLf();
         Lpt.useJournalReceipt();
         Lpt.pSpace(leftMargin+subsMargin);
         Lpt.pString("     TOTAL:",12); 
         Lpt.pCurrency(totalDue,14); 
         Lpt.pCrLf();
         // Adds 0.0051 before the amount is written in words, so a total held in binary as
         // 9.9999999 is passed as about 10.0051 instead.
         Lpt.pMoneyString(totalDue + 0.0051," Quetzales",80);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin+subsMargin);
         Lpt.pString("Total Pago:",12); 
         // The amount paid is rebuilt from the total plus the change, not taken from amountPaid.
         Lpt.pCurrency(totalDue+change,14);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin+subsMargin);
         Lpt.pString("    Cambio:",12);
         Lpt.pCurrency(change,14);
         Lpt.pCrLf();
         Lpt.pCrLf();
   
         String paymentLabel=new String();
         // A payment type outside 0 to 5 leaves the label empty, printing "F. Pago: " alone.
         switch(paymentType)
         {
            case 0:
                    paymentLabel="Pago Mixto";
                    break;
            case 1:
               paymentLabel="Efectivo";
               break;
            case 2:
               paymentLabel="Tarjeta de Credito";
               break;
            case 3:
               paymentLabel="Cheque";
               break;
            case 4:
               paymentLabel="Cupones";
               break;
            case 5:
               paymentLabel="Moneda Extranjera";
               break;
         };
   
         Lpt.pCenterString("F. Pago: "+paymentLabel,40);
         Lpt.pCrLf();
         Lpt.pCenterString("Atendio: "+saleEmployee,40); 
         Lpt.pCrLf();
         Lpt.pCrLf();

         // The resolution block prints the permit number, its date and the range from pstartNum to
         // pendNum stored by printHeader.
         Lpt.pString("Aut. Seg\u00fan Res. No.",40); 
         Lpt.pCrLf();
         Lpt.pString(this.ppermit,15); 
         Lpt.pString(" de fecha ",10); 
         Lpt.pDDmmYY(this.ppermitDate,15); 
         Lpt.pCrLf();

         Lpt.pString("Del ",5); 
         Lpt.pString(this.pstartNum,15); 
         Lpt.pString(" al ",5); 
         Lpt.pString(this.pendNum,15); 
         Lpt.pCrLf();

         Lpt.useReceipt();
         Lpt.pCrLf();
         Lpt.pCenterString("Sujeto a Pagos Trimestrales del ISR",40);
         if (footerLine1.length() > 0) 
         {
            Lpt.pCrLf();
            Lpt.pCenterString(footerLine1,40);
         }
         if (footerLine2.length() > 0) 
         {
            Lpt.pCrLf();
            Lpt.pCenterString(footerLine2,40);
         }
         // Feeds five blank lines before cutting the paper.
         toJump=5;
         for (int i=0;i<toJump;i++) 
             Lpt.pCrLf();
         Lpt.cutPaper();
         Lpt.pCrLf();
      }
      // Closing here ends the receipt; a new printHeader is needed before any further printDetail
      // or printFooter call.
      Lpt.closeIt();
      Lpt=null;
      copyFlag=false;
      return true;
   }

   /**
    * Payments are not printed line by line; the call does nothing and returns true, and the footer
    * prints one payment label.
    */
   public boolean printPayDetail(double amount,
                                 double tendered,
                                 int payType,
                                 String reference,
                                 int sequence,
                                 int flags,
                                 String note1,
                                 String note2,
                                 String note3)
    {       
       return true;        
    }

   /**
    * Returns 20 whatever the invoice type or the number of details printed.
    */
   public int getNumberOfLines()
   {
      return 20;  
   }

   boolean copyFlag=false;
    /**
     * Must be called before printHeader to mark that receipt, since the flag is read in the header
     * and cleared by printFooter.
     */
    public void setCopy()
    {
        copyFlag=true;
    }

    /**
     * Closes the printer only when one is open; after printFooter, which already sets Lpt to null,
     * it does nothing.
     */
    public void endPrint()
    {
        if (Lpt != null)
        {
            Lpt.closeIt();
            Lpt=null;
        }
    }

}
