package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;
import com.qualavan.util.PrintLpt;

/**
 * Prints an invoice in one of four layouts chosen by invoiceType. Type 1 is a 40-column ticket,
 * the others fill fixed positions on a form. Call printHeader, then printDetail once per item,
 * then printFooter, which closes the printer.
 */
public class SoleRelaxInvoice2 extends AbstractPrintInvoice
{
  String Company;
  String CltLstNam; //Last Name?
  String CltNam;    //First Name
  String Address1;
  String Address2;
  String CltCity;
  String CltState ;
  String Taxnumber;
  String CltOther;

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

  String pstoreLegalName;
  String pstoreTaxNum;
  String pstoreAdd1;
  String pstoreAdd2;
  String pstoreCity;
  String pstoreState;
  String pstorePostCode;
  String pstoreOther;
  String pstoreFax;
  String pstorePhone1;
  String pstorePhone2;
  String pstoreEMail;

  String saleEmployee;
  String saleEmployeeNum;
  String employeeNum;

  double ColonRate;

  boolean CommFlag;
  int portNum;
  int speed;

  EpsonLpt Lpt;
  int leftMargin;
  int addressMargin;
  int NumMargin = 15;
  int detailLines;
  int detailCount;
  int subsMargin = 15;
  int toJump;

  String nameStr = "";

  public SoleRelaxInvoice2()
  {
    ColonRate = 8.75;

    CommFlag = false;  //Set default parameters.
    portNum = 1;
    speed = 9600;
  }

  /**
   * Takes effect at the next printHeader or openDrawer, which build the EpsonLpt from these
   * fields.
   */
  public void setPort(boolean lcommFlag,int lportNum,int lspeed,String lportName)
  {
    CommFlag = lcommFlag;
    portNum = lportNum;
    speed = lspeed;
  }

  public boolean printHeader(String lcompany,String lcltLstNam,
      String lcltNam,String laddress1,String laddress2,String lcltCity,
      String lcltState,String ltaxnumber,String lcltOther,
      int linvoiceType,java.sql.Date linvDate,String linvoiceNum,
      String linvoicesID,String lstation,String lstoreID,String lstoreName,
      String lstoreCode,String lemployee,String ldocOfReference,
      java.sql.Time linvTime,String lheaderTitle,String lpstoreAdd1,
      String lheaderLine1,String lheaderLine2,String lpstoreCity,
      String lpstoreState,String lpstorePostCode,String lpstorePhone,
      String lstoreTitle,String lstorePhone1,String lPrice,String lstoreName2,
      String lsaleEmployee,String lsaleEmpNum,String lemp,
      String lboomFolio,String lfolio,String lagent,String lclientZIP,
      String lclientID,String lclientContractNum,String lclientFax,
      String lclientEMail,double lprice1,double lprice2,
      double lprice3,double lprice4,java.sql.Date lStartDate,
      String lLiveLine1,String lLiveLine2,String lLiveLine3,
      String lLiveLine4,String lLiveLine5)
  {

    Company = lcompany;
    CltLstNam = lcltLstNam;
    CltNam = lcltNam;
    Address1 = laddress1;
    Address2 = laddress2;
    CltCity = lcltCity;
    CltState  = lcltState;
    Taxnumber = ltaxnumber;
    CltOther = lcltOther;

    invoiceType = linvoiceType;
    invDate = linvDate;
    invoiceNum = linvoiceNum;  //Consecutive invoiceNumber
    invoicesID = linvoicesID;
    station = lstation;
    storeID = lstoreID;

    storeName = lstoreName;

    storeCode = lstoreCode;
    employee = lemployee;
    docOfReference = ldocOfReference;
    invTime = linvTime;

    saleEmployee = lsaleEmployee;
    saleEmployeeNum = lsaleEmpNum;

    // employee ends up holding lemp, so the lemployee value set above does not survive.
    employee = lemp;


    // A new EpsonLpt is opened on every header using the current port fields, so setPort must come
    // before printHeader to take effect.
    if (Lpt != null) ((PrintLpt)Lpt).closeIt();
    Lpt = new EpsonLpt(CommFlag,portNum,speed);
    detailLines = 13;
    detailCount = 0;
    // Everything after the title assumes the 79-character pitch. Each switch to 99 characters
    // below is undone right after its line.
    Lpt.use79Char(); //Default Pica size

    if (invoiceType == 1)
    {
        leftMargin = 0;
      NumMargin = 15;

      ((PrintLpt)Lpt).pCrLf();
      Lpt.use99Char();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pCenterString("Sole Relax",30);
      ((PrintLpt)Lpt).pCrLf();
      Lpt.use79Char();

      // Titles longer than 39 characters wrap onto a second centered line. Anything past 78
      // characters is handed whole to that second line.
      if (lheaderTitle.length() > 0)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        if (lheaderTitle.length() > 39)
        {
         ((PrintLpt)Lpt).pCenterString(lheaderTitle.substring(0,39),39);
         ((PrintLpt)Lpt).pCrLf();
         ((PrintLpt)Lpt).pSpace(leftMargin);
         ((PrintLpt)Lpt).pCenterString(lheaderTitle.substring(39),39);
        }
        else
         ((PrintLpt)Lpt).pCenterString(lheaderTitle,39);
      }

      if (storeName.length() > 0)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        if (storeName.length() > 39)
        {
         ((PrintLpt)Lpt).pCenterString(storeName.substring(0,39),39);
         ((PrintLpt)Lpt).pCrLf();
         ((PrintLpt)Lpt).pSpace(leftMargin);
         ((PrintLpt)Lpt).pCenterString(storeName.substring(39),39);
        }
        else
         ((PrintLpt)Lpt).pCenterString(storeName,39);
      }

      if (lheaderLine1.length() > 0)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        if (lheaderLine1.length() > 39)
        {
         ((PrintLpt)Lpt).pCenterString(lheaderLine1.substring(0,39),39);
         ((PrintLpt)Lpt).pCrLf();
         ((PrintLpt)Lpt).pSpace(leftMargin);
         ((PrintLpt)Lpt).pCenterString(lheaderLine1.substring(39),39);
        }
        else
         ((PrintLpt)Lpt).pCenterString(lheaderLine1,39);
      }

      if (lheaderLine2.length() > 1)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        if (lheaderLine2.length() > 39)
        {
         ((PrintLpt)Lpt).pCenterString(lheaderLine2.substring(0,39),39);
         ((PrintLpt)Lpt).pCrLf();
         ((PrintLpt)Lpt).pSpace(leftMargin);
         ((PrintLpt)Lpt).pCenterString(lheaderLine2.substring(39),39);
        }
        else
         ((PrintLpt)Lpt).pCenterString(lheaderLine2,39);
      }

      String tmp =  new String(lpstoreCity + " " + lpstoreState + " C.P. " + lpstorePostCode);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pCenterString(tmp,39);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pCenterString(lpstoreAdd1,39);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCenterString("Tel. " + lstorePhone1,39);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
    	// Only type 1 prints the copy banner. The flag is set by setCopy and cleared at the end of
    	// printFooter.
    	if (copyFlag == true)
    	{
      	((PrintLpt)Lpt).pCrLf();
      	Lpt.use99Char();
      	((PrintLpt)Lpt).pCenterString("* * C O P I A * *",30);
      	((PrintLpt)Lpt).pCrLf();
      	Lpt.use79Char();
      }
      ((PrintLpt)Lpt).pString("Caja: " + lstation,19);
      ((PrintLpt)Lpt).pString("Ticket No.: " + linvoiceNum,20);

      ((PrintLpt)Lpt).pCrLf();
      Lpt.use79Char();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString("Fecha: ",8);
      ((PrintLpt)Lpt).pDate(linvDate,24);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString("Hora: ");
      ((PrintLpt)Lpt).pTime(linvTime,8);
      ((PrintLpt)Lpt).pCrLf();

      // These checks call length(), so the client strings must not be null. A value of one
      // character or less is skipped like an empty one.
      if (lcompany.length() > 1)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pString(lcompany,40);
      }

      if (lcltLstNam.length() > 1)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pString(lcltNam,15);
        ((PrintLpt)Lpt).pString(lcltLstNam,25);
      }
      if (laddress1.length() > 1)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pString(laddress1,40);
      }
      if (laddress2.length() > 1)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pString(laddress2,40);
      }

      if (lcltCity.length() > 1)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pString(lcltCity,15);
        ((PrintLpt)Lpt).pString(lcltState,25);
      }
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString("UNID CODIGO        VALOR          TOTAL",40);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pString("========================================",40);
    }

    else if (invoiceType == 2)
    {
      leftMargin = 3;
      addressMargin = 14;
      NumMargin = 56;

      Lpt.use79Char();
      toJump = 2;
      for (int i = 0;i < toJump;i++)
      {
        ((PrintLpt)Lpt).pCrLf();
      }
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(68);
      ((PrintLpt)Lpt).pDDmmYY(linvDate,12);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(addressMargin);
      if (lcompany.length() > 1)
      {
        ((PrintLpt)Lpt).pString(lcompany,66);
      }
      else
      {
  			// Without a company, the trimmed first and last names are joined with one space.
  			nameStr = new StringBuffer().append(lcltNam.trim()).append(" ").append(lcltLstNam.trim())
         	.toString();
        ((PrintLpt)Lpt).pString(nameStr,66);
      }

      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(addressMargin);
      ((PrintLpt)Lpt).pString(laddress1,66);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(addressMargin);
      ((PrintLpt)Lpt).pString(laddress2,66);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(addressMargin);
      ((PrintLpt)Lpt).pString(new StringBuffer().append(lclientZIP).append(" ").append(
         lcltCity).append(", ").append(lcltState).toString(),66);

			((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(addressMargin);
      ((PrintLpt)Lpt).pString(ltaxnumber,15);
      ((PrintLpt)Lpt).pSpace(30);
      ((PrintLpt)Lpt).pString(lclientFax,15);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      detailLines = 17;
      detailCount = 0;
      leftMargin = 0;

      return true;

    }
    else if (invoiceType == 3)
    {
        leftMargin = 24;
        toJump = 8;
        NumMargin = 35;

        for (int i = 0;i < toJump;i++)
        {
          ((PrintLpt)Lpt).pCrLf();
        }

        Lpt.use79Char();
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin + 35);
        ((PrintLpt)Lpt).pDDmmYY(linvDate,12);

        if (lcompany.length() > 1)
        {
          ((PrintLpt)Lpt).pCrLf();
          ((PrintLpt)Lpt).pSpace(leftMargin);
          ((PrintLpt)Lpt).pString(lcompany,38);
          ((PrintLpt)Lpt).pSpace(1);
          ((PrintLpt)Lpt).pString("Ref."+"#"+ linvoiceNum,16);
        }
        else
        {
          ((PrintLpt)Lpt).pCrLf();
          ((PrintLpt)Lpt).pSpace(leftMargin);
          ((PrintLpt)Lpt).pString(lcltNam,18);
          ((PrintLpt)Lpt).pString(lcltLstNam,24);
          ((PrintLpt)Lpt).pSpace(1);
          ((PrintLpt)Lpt).pString("Ref."+"#"+ linvoiceNum, 16);
        }


        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin);
        ((PrintLpt)Lpt).pString(laddress1+" "+laddress2,59);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin+8 );
        if (lstoreCode != null)
          ((PrintLpt)Lpt).pString( lstoreCode,6);
        else
          ((PrintLpt)Lpt).pSpace(6);

        ((PrintLpt)Lpt).pSpace(1);
        ((PrintLpt)Lpt).pString(station,3);
        ((PrintLpt)Lpt).pSpace(5);
        ((PrintLpt)Lpt).pString(saleEmployeeNum,10);
        ((PrintLpt)Lpt).pSpace(8);
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pCrLf();
        detailLines = 7;
        detailCount = 0;
        leftMargin = 0;

      return true;
    }

    return true;
  } // End of printHeader

  public boolean printDetail(
      String lqty,String litem,String lfullDesc,String ldesc,
      String loriginalSize,String lsize,String lcolor,String lwidth,
      double llisto,double lunit,double lrate,double ltotal,
      String lline1,String lline2,String lline3,String lline4,
      String lline5,String lline6,double laditionalTaxes,String lsaleFolio,
      String lboomFolio,String lfolio)
  {
    double total = ltotal;double rate = lrate;
    double unit = lunit;

          String stMargin2= new String(" ");
          String stMargin3= new String("  ");

          Lpt.use79Char();

    if (invoiceType == 1)
    {
      leftMargin = 0;

      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString(lqty,5);
      ((PrintLpt)Lpt).pString(ldesc+" "+lsize+" "+lcolor,35);
      ((PrintLpt)Lpt).pCrLf();
      // Only a unit price more than a cent below list prints the list price and a discount
      // line, so a price equal to list shows no 0% discount.
      if (unit < llisto - .01)
      {
        ((PrintLpt)Lpt).pSpace(leftMargin + 1);
        ((PrintLpt)Lpt).pCurrency(llisto * (1.0 + rate),11);
        //  is there price override / offer?

        ((PrintLpt)Lpt).pString(stMargin2,2);

        // The discount rate is the drop from list price over list price. List 100 and unit 80 give
        // 20.0 / 100.001 = 0.2. The .001 keeps a zero list price from dividing by zero. A unit
        // price of one cent or less prints as 100%.
        if (unit > .01)
          ((PrintLpt)Lpt).pPercent((unit - llisto)/(llisto+.001) * -1.0,6);
        else
          ((PrintLpt)Lpt).pPercent(1.0,6);

        ((PrintLpt)Lpt).pString(stMargin3,2);
        ((PrintLpt)Lpt).pCurrency(((unit - llisto)*(1.0 + rate) * -1.0),9);
        ((PrintLpt)Lpt).pCrLf();
      }

      ((PrintLpt)Lpt).pSpace(leftMargin + 14);

      ((PrintLpt)Lpt).pString("@ ",2);
      ((PrintLpt)Lpt).pCurrency(unit * (1.0 + rate),11);
      ((PrintLpt)Lpt).pString(stMargin3,2);
      ((PrintLpt)Lpt).pCurrency(total * (1.0 + rate),11);
    }

    else if (invoiceType == 2)
    {
      leftMargin = 0;
      ((PrintLpt)Lpt).pSpace(0);
      ((PrintLpt)Lpt).pString(lqty,5);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(litem,9);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(ldesc+" "+lsize+" "+lcolor,45);

      if (unit < llisto + .01)
      {
        // Within the band, only a price a cent or more below list gets the discount line. A price
        // within a cent of list prints as a plain line followed by a blank one.
        if (unit <= llisto - .01)
        {
          ((PrintLpt)Lpt).pCurrency(llisto,7);
          ((PrintLpt)Lpt).pCrLf();
          // A discounted item adds three to detailCount and a plain item one or two. The footer
          // pads from this count.
          detailCount++;
          detailCount++;
          ((PrintLpt)Lpt).pSpace(36);
          ((PrintLpt)Lpt).pString("- Descuento ",12);
          if (unit > .01)
            ((PrintLpt)Lpt).pPercent((unit - llisto)/(llisto+.001) * -1.0,4);
          else
            ((PrintLpt)Lpt).pPercent(1.0,4);

          ((PrintLpt)Lpt).pSpace(8);
          ((PrintLpt)Lpt).pCurrency(unit,8);
          ((PrintLpt)Lpt).pString(stMargin2,6);
          ((PrintLpt)Lpt).pCurrency( total,8);
          ((PrintLpt)Lpt).pCrLf();
          detailCount++;
        }
        else
        {
          ((PrintLpt)Lpt).pCurrency(lunit ,7);
          ((PrintLpt)Lpt).pString(stMargin2,1);
          ((PrintLpt)Lpt).pCurrency( total,13);
          ((PrintLpt)Lpt).pCrLf();
          detailCount++;
          ((PrintLpt)Lpt).pCrLf();
          detailCount++;
        }
      }
      else
      {
        ((PrintLpt)Lpt).pCurrency(lunit ,7);
        ((PrintLpt)Lpt).pString(stMargin2,1);
        ((PrintLpt)Lpt).pCurrency( total,13);
        ((PrintLpt)Lpt).pCrLf();
        detailCount++;
      }
    }
    else if (invoiceType == 3)
    {
      leftMargin = 24;
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString(lqty,4);
      ((PrintLpt)Lpt).pSpace(2);
      ((PrintLpt)Lpt).pString(litem,6);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(ldesc,10);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(lsize,5);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(lcolor,4);
      ((PrintLpt)Lpt).pSpace(1);


      if (unit < llisto - .01)
      {
        ((PrintLpt)Lpt).pCurrency(llisto * (1.0 + rate),8);
        ((PrintLpt)Lpt).pCrLf();
        detailCount++;
        ((PrintLpt)Lpt).pSpace(leftMargin + 23);
        ((PrintLpt)Lpt).pString("- Descuento ",12);
        ((PrintLpt)Lpt).pSpace(1);

        if (unit > .01)
          ((PrintLpt)Lpt).pPercent((unit - llisto)/(llisto+.001) * -1.0,4);
        else
          ((PrintLpt)Lpt).pPercent(1.0,4);

        ((PrintLpt)Lpt).pSpace(2);
        ((PrintLpt)Lpt).pCurrency(unit * (1.0 + rate),8);
        ((PrintLpt)Lpt).pString(" ",1);
        ((PrintLpt)Lpt).pCurrency(total * (1.0 + rate),8);

        // Marks the line E when its tax rate is effectively zero and G otherwise. The type 4
        // footer labels G as Gravado.
        if (lrate < 0.001)
          ((PrintLpt)Lpt).pString(" E",2);
        else
          ((PrintLpt)Lpt).pString(" G",2);
      }
      else
      {
        ((PrintLpt)Lpt).pCurrency(unit * (1.0 + rate),8);
        ((PrintLpt)Lpt).pString(stMargin2,1);

        // Zero-rate totals print in the left 7-wide column, taxed totals 7 places further right,
        // so each kind lines up in its own column.
        if (lrate < 0.001)
        {
          ((PrintLpt)Lpt).pCurrency(total * (1.0 + rate),7);
          ((PrintLpt)Lpt).pSpace(8);
          ((PrintLpt)Lpt).pString(" E",2);
        }
        else
        {
          ((PrintLpt)Lpt).pSpace(7);
          ((PrintLpt)Lpt).pCurrency(total * (1.0 + rate),8);
          ((PrintLpt)Lpt).pString(" G",2);
        }
      }
      ((PrintLpt)Lpt).pCrLf();
      detailCount++;
    }
    else if (invoiceType == 4)
    {
      leftMargin = 24;
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString(lqty,4);
      ((PrintLpt)Lpt).pSpace(2);
      ((PrintLpt)Lpt).pString(litem,7);
      ((PrintLpt)Lpt).pSpace(2);
      ((PrintLpt)Lpt).pString(ldesc,12);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(lsize,6);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pString(lcolor,5);
      ((PrintLpt)Lpt).pSpace(1);
      ((PrintLpt)Lpt).pCurrency(unit,8);
      ((PrintLpt)Lpt).pString(stMargin2,1);
      ((PrintLpt)Lpt).pCurrency(total,8);

      if (lrate < 0.001)
        ((PrintLpt)Lpt).pString(" E",2);
      else
        ((PrintLpt)Lpt).pString(" G",2);

      ((PrintLpt)Lpt).pCrLf();
      detailCount++;
    }

    return true;
  } //end of printDetail ********************************************************

  public boolean printFooter(
    double lcontrybute,double lsubTotal,String lTotalQuantities,double lpaid,
  double ltotalInvoice,double lcolorTax,double ldiscount,int lpaymentMode,
  double lcolonRate,double lchange,String lline1,String lline2,
  String lageName,double lcancelFee,String lline,double lrefChargeDiff)
  {
    double contribute = lcontrybute;
    Lpt.use79Char();

    if (invoiceType == 1)
    {
      subsMargin = 14;

      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pString("=======================================",40);

      // Share of the pre-tax amount given as discount, applied to the tax to find the tax part of
      // the discount. Example: discount 10, subtotal 90, contribution 10 gives 0.1; tax 13 then
      // adds 1.3, so Descuento prints -11.3.
      double ldiscountPercent = ldiscount/(lsubTotal+lcontrybute);
      double ldiscountColonValue = 0;

      // With zero tax the value stays 0 instead of multiplying the ratio, which is Infinity or NaN
      // when subtotal plus contribution is zero.
      if (lcolorTax != 0)
        ldiscountColonValue = lcolorTax * ldiscountPercent;
      // Sub-total adds the discount and its tax share back, so it shows the amount before
      // discount. The example above prints 124.3 for a 113 total.
      if (ldiscount != 0 || lrefChargeDiff != 0)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pString(lTotalQuantities,14);
        ((PrintLpt)Lpt).pString(" Sub-Total:",12);
        ((PrintLpt)Lpt).pCurrency (lcolorTax + lsubTotal + contribute +
                                  ldiscount + ldiscountColonValue,14);
      }

      if (ldiscount != 0)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
        ((PrintLpt)Lpt).pString(" Descuento:",12);
        ((PrintLpt)Lpt).pCurrency( (ldiscount + ldiscountColonValue) * -1.0,14);
      }

      if (lrefChargeDiff != 0)
      {
        ((PrintLpt)Lpt).pCrLf();
        ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
        ((PrintLpt)Lpt).pString(" Carg/Abon:",12);
        ((PrintLpt)Lpt).pCurrency( lrefChargeDiff,14);
      }

      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt)Lpt).pString("     TOTAL:",12);
      ((PrintLpt)Lpt).pCurrency( ltotalInvoice,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt)Lpt).pString("Total Pago:",12);
      ((PrintLpt)Lpt).pCurrency(ltotalInvoice+lchange,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt)Lpt).pString("    Cambio:",12);
      ((PrintLpt)Lpt).pCurrency( lchange,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();

      String fPago = new String();
      // A payment mode outside 0 to 5 leaves fPago empty, so only "F. Pago: " is printed.
      switch (lpaymentMode)
      {
        case 0:
          fPago = "Pago Mixto";
          break;
        case 1:
          fPago = "Efectivo";
          break;
        case 2:
          fPago = "Tarjeta de Credito";
          break;
        case 3:
          fPago = "Cheque";
          break;
        case 4:
          fPago = "Cupones";
          break;
        case 5:
          fPago = "Moneda Extranjera";
          break;
      }

      ((PrintLpt)Lpt).pCenterString("F. Pago: "+fPago,40);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCenterString("Atendio: "+saleEmployee,40);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).closeIt();
      // printFooter closes the printer in every handled layout. Dropping the reference lets
      // endPrint and openDrawer know no port is open.
      Lpt = null;
    }
    else if (invoiceType == 2)
    {
      leftMargin = 24;
      subsMargin = 33;

      // Pads with blank lines until detailLines is reached, so the totals always land at the same
      // height on the form. If the details already used more lines, nothing is padded.
      while (detailCount < detailLines)
      {
        ((PrintLpt)Lpt).pCrLf();
        detailCount++;
      }

      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt)Lpt).pString("Subtotal : ",11);
      ((PrintLpt)Lpt).pCurrency(lpaid + lrefChargeDiff - ldiscount,15);
      ((PrintLpt)Lpt).pCurrency(lpaid,15);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(0);

      // Adds .0051 before spelling the total out, so an amount held in binary just under a cent
      // boundary crosses it: 10.99499 becomes 11.00009.
      String spellNum = ((PrintLpt)Lpt).monstr(ltotalInvoice + .0051," PESOS");

      String line3 = "";
      // The spelled amount shares its line with the IVA figure. Characters past 57 move to the
      // next line beside Total, and an empty line3 still pads that column.
      if (spellNum.length() > 57)
      {
        line3 = spellNum.substring(57,spellNum.length());
        spellNum = spellNum.substring(0,57);
      }
      ((PrintLpt)Lpt).pString(spellNum,57);
      ((PrintLpt)Lpt).pString("IVA      : ",11);
      ((PrintLpt)Lpt).pCurrency(lcolorTax,15);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pString(line3,57);
      ((PrintLpt)Lpt).pString("Total    : ",11);
      ((PrintLpt)Lpt).pCurrency(ltotalInvoice,15);
      ((PrintLpt)Lpt).pCrLf();

      ((PrintLpt)Lpt).pSpace(leftMargin + 5);
      ((PrintLpt)Lpt).pString(saleEmployeeNum,8);
      ((PrintLpt)Lpt).pString(" Ref: "+invoiceNum,24);

      toJump = 15;
      for (int i = 0;i < toJump;i++)
      {
        ((PrintLpt)Lpt).pCrLf();
      }

      ((PrintLpt)Lpt).closeIt();
      Lpt = null;
    }
    else if (invoiceType == 3)
    {
      while (detailCount < detailLines)
      {
        ((PrintLpt)Lpt).pCrLf();
        detailCount++;
      }


      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      leftMargin = 24;
      subsMargin = 35;
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString( "-------------",15);
      ((PrintLpt)Lpt).pSpace( subsMargin-15);
      if (lrefChargeDiff != 0)
      {
        ((PrintLpt)Lpt).pString( "Carg/Abon: ",11);
        ((PrintLpt)Lpt).pCurrency( lrefChargeDiff,12);
      }
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString(lTotalQuantities,4);
      ((PrintLpt)Lpt).pString("Pares: ",7);
      ((PrintLpt)Lpt).pSpace(subsMargin-11);

      // Same tax share of the discount as in the type 1 footer, but computed with no zero-tax
      // check.
      double ldiscountColonValue = lcolorTax * (ldiscount/(lsubTotal+lcontrybute));
      ((PrintLpt)Lpt).pCrLf();
      if (ldiscount != 0)
      {
        ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
        ((PrintLpt)Lpt).pString("Descuento: ",11);
        ((PrintLpt)Lpt).pCurrency(ldiscount+ldiscountColonValue,12);
      }
      ((PrintLpt)Lpt).pCrLf();

      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin + 11);
      ((PrintLpt)Lpt).pCurrency(lcolorTax + lsubTotal,12);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      // A missing text line is replaced by 34 spaces so the contribution amount keeps its column.
      if (lline1 != null)
          ((PrintLpt)Lpt).pString(lline1,34);
      else
          ((PrintLpt)Lpt).pSpace(34);

      ((PrintLpt)Lpt).pSpace(3);
      ((PrintLpt)Lpt).pCurrency( contribute,12);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);

      if (lline2 != null)
          ((PrintLpt)Lpt).pString(lline2,34);
      else
         ((PrintLpt)Lpt).pSpace(34);

      ((PrintLpt)Lpt).pSpace(12);
      ((PrintLpt)Lpt).pCurrency( ltotalInvoice,12);
      ((PrintLpt)Lpt).pCrLf();

      toJump = 15;
      for (int i = 0;i < toJump;i++)
      {
        ((PrintLpt)Lpt).pCrLf();
      }

      ((PrintLpt)Lpt).closeIt();
      Lpt = null;
    }
    else if (invoiceType == 4)
    {
      while (detailCount < detailLines)
      {
        ((PrintLpt)Lpt).pCrLf();
        detailCount++;
      }

      subsMargin = 40;
      leftMargin = 24;

      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString(lTotalQuantities,4);
      ((PrintLpt)Lpt).pString( " :Cantidad Articulos",21);
      ((PrintLpt)Lpt).pSpace(subsMargin-25);
      ((PrintLpt)Lpt).pString("G=Gravado:",11);
      ((PrintLpt)Lpt).pCurrency(lsubTotal,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt)Lpt).pString("IVA      :",11);
      ((PrintLpt)Lpt).pCurrency( lcolorTax,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin + subsMargin);
      ((PrintLpt)Lpt).pString("SubTotal :",11);
      ((PrintLpt)Lpt).pCurrency(lcolorTax + lsubTotal,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pString( "Son: ",subsMargin);
      ((PrintLpt)Lpt).pString("Total    :",11);
      ((PrintLpt)Lpt).pCurrency( ltotalInvoice,14);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);
      ((PrintLpt)Lpt).pMoneyString(ltotalInvoice + .0051,
                                              " DOLARES",80);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();

      String fPago = new String();
      switch (lpaymentMode)
      {
        case 0:
          fPago = "Pago Mixto";
          break;
        case 1:
          fPago = "Efectivo";
          break;
        case 2:
          fPago = "Tarjeta de Credito";
          break;
        case 3:
          fPago = "Cheque";
          break;
        case 4:
          fPago = "Cupones";
          break;
        case 5:
          fPago = "Moneda Extranjera";
          break;
      }

      ((PrintLpt)Lpt).pString("F. Pago: "+fPago,55);
      ((PrintLpt)Lpt).pString(saleEmployee,25);
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);

      if (lline1 != null)
          ((PrintLpt)Lpt).pString(lline1,85);

      ((PrintLpt)Lpt).pCrLf();
      ((PrintLpt)Lpt).pSpace(leftMargin);

      if (lline2 != null)
          ((PrintLpt)Lpt).pString(lline2,85);

      toJump = 15;
      for (int i = 0;i < toJump;i++)
      {
        ((PrintLpt)Lpt).pCrLf();
      }

      ((PrintLpt)Lpt).closeIt();
      Lpt = null;
    }
    // Cleared after every footer so the following invoice is not marked as a copy.
    copyFlag = false;
    return true;
  } //End of PrintFooter

  public boolean printPayDetail(
      double lcash,double lcreditAmount,int lcardNum,String lcardAuth,
      int lcnum,int lccin,String lvalidDate,String lswipeName,String lfreeReason)
  {
    return true;
  }

  public int getNumberOfLines()
  {
    // Fixed page length in lines, independent of invoiceType and detailLines.
    return 20;  //number of lines for each piece of paper
  }

  boolean copyFlag;

  public void setCopy()
  {
    copyFlag = true;
  }

  /**
   * Closes a printer still open after printHeader or printDetail, for layouts whose footer does
   * not close it or when printing stops early.
   */
  public void endPrint()
  {
    if (Lpt != null)
    {
      ((PrintLpt)Lpt).closeIt();
      Lpt = null;
    }
  }

  /**
   * Reuses an open printer if there is one. Otherwise it opens one just for the drawer and closes
   * it again, so no port is left held.
   */
  public void openDrawer()
  {
    boolean quick = false;

    if (Lpt == null)
    {
      try
      {
        Lpt = new EpsonLpt(CommFlag,portNum,speed);
      }
      catch (Exception e)
      {
        return;
      }
      quick = true;
    }

    Lpt.openDrawer();

    if (quick == true)
    {
      ((PrintLpt)Lpt).closeIt();
      Lpt = null;
    }
  }

}
