/*
 * Formats a retail sales receipt on a character printer through an EpsonLpt connection, with each
 * line laid out to at most 40 columns. Callers set the port with setPort, may call setCopy, then
 * call printHeader once, printDetail once per item and printFooter once. printHeader opens the
 * connection held in Lpt, printDetail writes to it, and printFooter closes it and sets it to null.
 * copyFlag, extPriceNum and the margin fields carry state between these calls, and openDrawer
 * works either inside that sequence or on its own.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;

public class YaffarInvoice extends AbstractPrintInvoice {

    /**
     * Connection settings stored by setPort and read whenever printHeader or openDrawer builds a
     * new connection; plString is accepted but not kept.
     */
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    /**
     * Holds an open connection only between printHeader and printFooter, or briefly inside
     * openDrawer; otherwise it is null.
     */
    EpsonLpt Lpt;
    public void setPort(boolean commFlag,int port,int speed,String plString){
        CommFlag = commFlag;
        portNum = port;
        this.speed = speed;
    }
    int leftMargin = 0;
    int NumMargin = 15;
    String invoicesID;

    int invoiceType = 0;
    public boolean printHeader(String customerName,String customerLabel,String invoiceLabel,
                                String addressLine1,String addressLine2,String address1Label, String address2Label,
                               String customerId ,String lpkProvider,int invoiceType, Date invoiceDate,
                               String invoiceSeq,
                               String invoiceNumber,
                               String counter,
                               String SPDTDtd,
                               String SPTC,
                               String invoicePrefix,String stationRun,String stationSeq,Time stationTime,
                               String stationTillNumber,String stationEmployeeId,String stationSpaceFlag
            , String stationId,String companyName
                               ,String invoiceConsec,String salesman,String lpkLocation
            ,String invoiceSequence,String storeName,String subSequence,String creditFlag,String mtStore1
            ,String mtStore2,String extraField1,String extraField2,String extraField3
            ,String extraField4,String extraField5,String extraField6,String extraField7
            ,String extraField8,String extraField9
            , double totOrderInv, double totDiscInv, double totTAXInv,double subsidyInv
            ,Date invoiceBillingTDate,String invoiceOrderNumber,String invoiceOrderPhone,String mtStore3
            ,String mtStore4,String mtStore5)




    {
      this.invoicesID = invoiceNumber;
      this.invoiceType = invoiceType;

      // A connection left open by a receipt that never reached printFooter is closed before the
      // new one is opened, so only one connection is held at a time.
      if (Lpt != null) Lpt.closeIt();
      Lpt = new EpsonLpt(CommFlag,portNum,speed);

      // Margins are reset for every receipt; printFooter later copies NumMargin (15) into
      // subsMargin to indent its amount lines.
      leftMargin = 0;
      NumMargin = 15;

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // Header text is centred in 39 columns, one item per line.
      Lpt.pCenterString("Tienda Ejemplo",39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Empresa Ejemplo",39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Calle Ejemplo 123",39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("RFC: XXX-000000-000",39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // Date (24) + space (1) + label (6) + time (8) fills 39 columns.
      Lpt.pDate(invoiceDate,24);
      Lpt.pSpace(1);
      Lpt.pString("Hora: ",6);
      Lpt.pTime(stationTime,8);
      Lpt.pCrLf();
      Lpt.pString("Tienda: "+invoicePrefix,19);
      Lpt.pString("Ticket: "+invoiceSeq,20);

      Lpt.pCrLf();
      Lpt.pString("Emp.: "+mtStore1,32);


      Lpt.pCrLf();
      // Each optional block prints only when its text is longer than one character, so empty or
      // one-letter values are left out; a null argument throws NullPointerException here.
      if(customerName.length() > 1){
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(customerName,40);
      }
      if(customerLabel.length() > 1){
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // The invoice label takes 15 columns before the 25-column customer label, 40 in all; the
        // pair is printed only when customerLabel has text.
        Lpt.pString(invoiceLabel,15);
        Lpt.pString(customerLabel,25);
      }

      if(addressLine1.length() > 1){
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(addressLine1,40);
      }
      if(addressLine2.length() > 1){
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(addressLine2,40);
      }
      if(address1Label.length() > 1){
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(address1Label,15);
        Lpt.pString(address2Label,25);

      }
      // Set by setCopy before this call and cleared by printFooter, so the copy banner appears on
      // a single receipt.
      if(copyFlag){
        Lpt.pCrLf();
        Lpt.pCenterString("**** -> C O P I A <- ****",39);
      }

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // Column headings are 7+1+8+1+10+1+12 = 40 columns, matching the item rows that
        // printDetail writes.
        Lpt.pString("DEPT",7);
        Lpt.pSpace(1);
        Lpt.pString("ARTICULO",8);
        Lpt.pSpace(1);
        Lpt.pString("CANT",10);
        Lpt.pSpace(1);
        Lpt.pString("IMPORTE",12);
      detailCount = 0;
      return true;

    }

    int detailLines = 24;
    int detailCount = 0;
    int subsMargin = 15;
  /**
   * Writes one item as two or three lines and needs the connection opened by printHeader. Tax is
   * added by multiplying by (1 + taxes), so taxes is a fraction: with taxes 0.16, a gross price of
   * 100.00 prints as 116.00.
   */
  public boolean printDetail(
                          String pNo,
                          String category,
                          String price,
                          String desc,
                          String DraftNo,
                          String quantity,
                          String unit,
                          String supplod,
                          double pPrice,
                          double amount,
                          double taxes,
                          double extprice,
                          String qualifier,
                          String barcode,
                          String department,
                          String subprice,
                          String Total,
                          String taxable,
                          double pGrossPrice,
                          String quot,
                          String subsAmt,
                          String onHand
                         ){
      double priceQty = 0.00;
      // amount is the charged unit price and pGrossPrice the list price; their difference is the
      // discount tested below.
      double pricef = amount;
      double amountf = pGrossPrice;
      double taxesf = taxes;

      extPriceNum = extprice;

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // First row: department 8 + category 6 + item number 3 + unit price 9 + extended price 10,
      // with single spaces between them, 40 columns in all.
      Lpt.pString(department,8);
      Lpt.pSpace(1);
      Lpt.pString(category,6);
      Lpt.pSpace(1);
      Lpt.pString(pNo,3);
      Lpt.pSpace(1);
      Lpt.pCurrency(amountf * (1.0 + taxesf),9);
      // A difference under one cent counts as no discount and keeps the extended price on the same
      // row. For example, gross 100.00 and amount 80.00 differ by 20.00, so the else branch runs.
      if( (amountf-pricef) < 0.01  && (amountf-pricef) > -0.01){
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum * (1.0 + taxesf),10);
      }
      else{
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin+2);
        Lpt.pString("Descuento (",11);
        // The percentage is -(gross - amount)/gross, and the 0.001 added to the denominator keeps
        // it finite when gross is zero. For gross 100.00 and amount 80.00 it is about -0.2, and
        // the taxed amount two calls later is -20.00 * 1.16 = -23.20.
        Lpt.pPercent(-1*(amountf-pricef)/(amountf+0.001),4);
        Lpt.pString(") ",2);
        Lpt.pSpace(1);
        Lpt.pCurrency(-1*(amountf-pricef)*(1.0 + taxesf),9);
        Lpt.pSpace(1);
        Lpt.pCurrency(extPriceNum * (1.0 + taxesf),10);
      }
      Lpt.pCrLf();
      // Last row: description 15, quantity 10 and unit 10 columns.
      Lpt.pString(desc,15);
      Lpt.pSpace(1);
      Lpt.pString(quantity,10);
      Lpt.pSpace(1);
      Lpt.pString(unit,10);

      return true;
  }


    /**
     * Extended price of the most recent item, set by printDetail.
     */
    double extPriceNum;

    /**
     * Prints totals, payment method, optional texts and a fixed closing text, then releases the
     * connection, so the next receipt must start with printHeader.
     */
    public boolean printFooter(double subTotal,
                               double IVA,
                               String numOfArticles,
                               double total,
                               double extMount,
                               double bf,
                               double extMount2,
                               int POS,
                               double amtPaid,
                               double changeAmt,
                               String servCh,
                               String PEH,
                               String customerName,
                               double discount,
                               String discountDesc,
                               double mark_up
                               )
    {
      // Amount lines are indented by 15 + 2 columns, so a 9-column label plus a 14-column amount
      // ends at column 40.
      subsMargin = NumMargin;
        // The discount and markup lines print only when the amount exceeds one cent; the markup
        // test accepts either sign.
        if(extMount2 > .01){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pSpace(subsMargin+2);
          Lpt.pString("Descuento:",9);
          Lpt.pCurrency(extMount2,14);
        }
        if( (mark_up > .01) || (mark_up<-0.01) ){
            Lpt.pCrLf();
            Lpt.pSpace(leftMargin);
            Lpt.pString(discountDesc,29);
            Lpt.pCurrency(mark_up,10);
        }
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        // Article count 4 + word 9 + gap 4 + label 9 + total 14 = 40 columns.
        Lpt.pString(numOfArticles,4);
        Lpt.pString("Articulos",9);
        Lpt.pSpace(4);
        Lpt.pString("Total   :",9);
        Lpt.pCurrency(extMount,14);

        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pSpace(subsMargin+2);
        Lpt.pString("IVA     :",9);
        Lpt.pCurrency(bf,14);

        if(true){
            Lpt.pCrLf();
            // The amount passed is the total raised by 0.0051, so a total held as 12.3449999
            // arrives as 12.3500999.
            Lpt.pMoneyString(extMount+.0051," PESOS",80,true);
        }
        Lpt.pCrLf();
        Lpt.pString("FORMA DE PAGO: ",17);
        // POS selects the payment wording: 0 mixed, 1 cash, 2 credit card, 3 cheque, 4 coupons, 5
        // foreign currency. Any other value leaves only the label.
        if(POS == 0){
            Lpt.pString("MIXTO",18);
        }
        else
        if(POS == 1){
            Lpt.pString("EFECTIVO",18);
            Lpt.pCrLf();
            Lpt.pString("Pago:",7);
            // The amount paid is derived as total plus change. For example, a total of 85.00 with
            // change of 15.00 prints Pago 100.00.
            Lpt.pCurrency(extMount+changeAmt,10);
            Lpt.pSpace(1);
            Lpt.pString("Cambio:",12);
            Lpt.pCurrency(changeAmt,10);
        }
        else
        if(POS == 2){
            Lpt.pString("TARJETA CREDITO",18);
        }
        else
        if(POS == 3){
            Lpt.pString("CHEQUE",15);
        }
        else
        if(POS == 4){
            Lpt.pString("CUPONES",15);
        }
        else
        if(POS == 5){
            Lpt.pString("MONEDA EXTRANJERA",18);
        }

        if(true){
            // print the text centred in chunks of LENG characters per line
            if(customerName!=null && customerName.length() > 1){
                // A 90-character name prints as three centred lines: characters 0–38, 39–77 and
                // 78–89.
                int iL = customerName.length();
                int beg = 0;
                int LENG = 39;
                while(beg < iL){
                    Lpt.pCrLf();
                    if( (beg+LENG) < iL){
                        Lpt.pCenterString(customerName.substring(beg,beg+LENG),LENG);
                        beg+=LENG;
                    }
                    else{
                        Lpt.pCenterString(customerName.substring(beg,iL),LENG);
                        beg=iL;
                    }
                }
            }
        }
        // Each of these texts prints centred only when longer than one character; a null value
        // throws NullPointerException.
        if(servCh.length() > 1){
          Lpt.pCrLf();
          Lpt.pCenterString(servCh,40);
        }
        if(PEH.length()>1){
          Lpt.pCrLf();
          Lpt.pCenterString(PEH,40);
        }

        Lpt.pCrLf();
        Lpt.pCenterString("Esta nota se incluye",40);
        Lpt.pCrLf();
        Lpt.pCenterString("en la factura global del dia",40);
        Lpt.pCrLf();
        Lpt.pCenterString("Quejas: Tel.(00) 0000-0000",40);

        // Together with the feed after the loop, the paper advances seven lines past the last text
        // before the connection closes.
        int i = 6;
        for(int w=0;w<i;w++)
            Lpt.pCrLf();

        Lpt.pCrLf();
        // Lpt is set to null so that openDrawer opens its own connection afterwards and
        // printHeader finds nothing to close. copyFlag is cleared so the copy banner does not
        // repeat on the next receipt.
        Lpt.closeIt();
        Lpt = null;
        copyFlag = false;

        return true;
    }

    public boolean printPayDetail(
        double orderAmount,
        double amount,
        int tcType,
        String ccNum,
        int personalChecks,
        int otherChecks,
        String CheckNum,
        String CheckBank,
        String createDate)
    {
        // Payment details print nothing; the method only reports success.
        return true;
    }

    public void endPrint(){
    }

    public int getNumberOfLines(){
        // Fixed value, returned whatever the receipt holds.
        return 20;
    }


    boolean copyFlag = false;
    /**
     * Takes effect only if called before printHeader, since the banner is printed there.
     */
    public void setCopy(){
      copyFlag = true;
    }


    public void openDrawer(){
        // Uses the receipt's open connection when there is one. Otherwise it opens a connection
        // just for the drawer command and closes it again, leaving Lpt null as before.
        boolean sendClose = false;
        if(Lpt == null){
          Lpt = new EpsonLpt(CommFlag,portNum,speed);
          sendClose = true;
        }
        Lpt.openDrawer();
        if(sendClose==true){
          Lpt.closeIt();
          Lpt = null;
        }

    }

};
