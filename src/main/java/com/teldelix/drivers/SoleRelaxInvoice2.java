/*
 * Prints a sale invoice on an EpsonLpt printer in one of the layouts picked by invoiceType: type 1
 * is a narrow 40-column ticket, while types 2, 3 and 4 place text at fixed columns and rows on a
 * form. Calls must come in order: printHeader stores the client and store data, opens a new
 * EpsonLpt and prints the top section; printDetail runs once per item; printFooter pads the item
 * area, prints the totals and closes the printer. State shared between these calls includes Lpt,
 * invoiceType, detailCount and detailLines, the margins, station, invoiceNum, saleEmployee,
 * saleEmployeeNum and copyFlag. printDetail and printFooter call Lpt without a null check, so
 * printHeader must run first.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

public class SoleRelaxInvoice2 extends AbstractPrintInvoice
{
  /**
   * Client fields are filled by printHeader from its parameters.
   */
  String Company;
  String CltLstNam; //Last Name?
  String CltNam;    //First Name
  String Address1;
  String Address2;
  String CltCity;
  String CltState ;
  String Taxnumber;
  String CltOther;

  /**
   * Chooses the layout branch in all three print methods; the default 0 matches no branch, so
   * nothing but mode and line setup is printed.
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

  /**
   * Serial flag, port number and speed passed to every EpsonLpt this class opens.
   */
  boolean CommFlag;
  int portNum;
  int speed;

  /**
   * Open printer job, or null when none is open; printFooter, endPrint and openDrawer close it and
   * set it back to null.
   */
  EpsonLpt Lpt;
  int leftMargin;
  int addressMargin;
  int NumMargin = 15;
  /**
   * Number of rows in the item area; footers for types 2 to 4 print blank lines until detailCount
   * reaches it, so the totals land at the same place whatever the item count.
   */
  int detailLines;
  int detailCount;
  /**
   * Column offset of the footer total labels, set again in each footer branch.
   */
  int subsMargin = 15;
  /**
   * Count of line feeds used to skip to a print area or eject the form.
   */
  int toJump;

  String nameStr = "";

  /**
   * Defaults are serial flag off, port 1 and 9600 speed, used unless setPort is called before the
   * printer is opened.
   */
  public SoleRelaxInvoice2()
  {
    ColonRate = 8.75;

    CommFlag = false;  //Set default parameters.
    portNum = 1;
    speed = 9600;
  }

  /**
   * The values only take effect the next time printHeader or openDrawer creates an EpsonLpt; a job
   * already open keeps its settings.
   */
  public void setPort(boolean lcommFlag,int lportNum,int lspeed,String lportName)
  {
    CommFlag = lcommFlag;
    portNum = lportNum;
    speed = lspeed;
  }

  /**
   * For types 1 to 3, lcompany and several other string parameters have length() called on them,
   * so passing null for them throws NullPointerException; empty strings skip those lines instead.
   * Every path returns true.
   */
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

    // employee ends up holding lemp; the lemployee value stored a few lines above is replaced.
    employee = lemp;


    // Closing any job still open keeps a header that never got a footer from leaving the earlier
    // connection in use.
    if (Lpt != null) Lpt.closeIt();
    Lpt = new EpsonLpt(CommFlag,portNum,speed);
    // 13 rows stay in force for types 1 and 4; types 2 and 3 set their own counts below.
    detailLines = 13;
    detailCount = 0;
    Lpt.use79Char(); //Default Pica size

    // Type 1 is a ticket 39 to 40 columns wide with the store block, register and ticket number,
    // date, time, client block and column heading.
    if (invoiceType == 1)
    {
        leftMargin = 0;
      NumMargin = 15;

      Lpt.pCrLf();
      // The title is printed in the 99-character mode, centred in 30 columns, and the 79-character
      // mode is restored right after it.
      Lpt.use99Char();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString("Sole Relax",30);
      Lpt.pCrLf();
      Lpt.use79Char();

      // A heading line longer than 39 characters is split at 39 into two centred lines; for
      // example, a 50-character title prints as 39 and then 11 characters.
      if (lheaderTitle.length() > 0)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (lheaderTitle.length() > 39)
        {
         Lpt.pCenterString(lheaderTitle.substring(0,39),39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(lheaderTitle.substring(39),39);
        }
        else
         Lpt.pCenterString(lheaderTitle,39);
      }

      if (storeName.length() > 0)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (storeName.length() > 39)
        {
         Lpt.pCenterString(storeName.substring(0,39),39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(storeName.substring(39),39);
        }
        else
         Lpt.pCenterString(storeName,39);
      }

      if (lheaderLine1.length() > 0)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (lheaderLine1.length() > 39)
        {
         Lpt.pCenterString(lheaderLine1.substring(0,39),39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(lheaderLine1.substring(39),39);
        }
        else
         Lpt.pCenterString(lheaderLine1,39);
      }

      // Unlike the lines above, this one needs more than one character, so a single-character
      // second header line is skipped.
      if (lheaderLine2.length() > 1)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        if (lheaderLine2.length() > 39)
        {
         Lpt.pCenterString(lheaderLine2.substring(0,39),39);
         Lpt.pCrLf();
         Lpt.pSpace(leftMargin);
         Lpt.pCenterString(lheaderLine2.substring(39),39);
        }
        else
         Lpt.pCenterString(lheaderLine2,39);
      }

      // Builds one line such as "City State C.P. 12345" from the store city, state and postal
      // code.
      String tmp =  new String(lpstoreCity + " " + lpstoreState + " C.P. " + lpstorePostCode);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(tmp,39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pCenterString(lpstoreAdd1,39);
      Lpt.pCrLf();
      Lpt.pCenterString("Tel. " + lstorePhone1,39);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
    	// Set by setCopy; prints a large copy banner before the register line, and printFooter
    	// clears it afterwards.
    	if (copyFlag == true)
    	{
      	Lpt.pCrLf();
      	Lpt.use99Char();
      	Lpt.pCenterString("* * C O P I A * *",30);
      	Lpt.pCrLf();
      	Lpt.use79Char();
      }
      // Register and ticket number share one line, using 19 and 20 columns.
      Lpt.pString("Caja: " + lstation,19);
      Lpt.pString("Ticket No.: " + linvoiceNum,20);

      Lpt.pCrLf();
      Lpt.use79Char();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Fecha: ",8);
      Lpt.pDate(linvDate,24);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString("Hora: ");
      Lpt.pTime(linvTime,8);
      Lpt.pCrLf();

      // Each client line prints only when its field is longer than one character. The name line is
      // keyed on the last name but prints the first name in 15 columns and then the last name in
      // 25.
      if (lcompany.length() > 1)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(lcompany,40);
      }

      if (lcltLstNam.length() > 1)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(lcltNam,15);
        Lpt.pString(lcltLstNam,25);
      }
      if (laddress1.length() > 1)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(laddress1,40);
      }
      if (laddress2.length() > 1)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(laddress2,40);
      }

      if (lcltCity.length() > 1)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(lcltCity,15);
        Lpt.pString(lcltState,25);
      }
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // Column heading for the item lines that printDetail prints next.
      Lpt.pString("UNID CODIGO        VALOR          TOTAL",40);
      Lpt.pCrLf();
      Lpt.pString("========================================",40);
    }

    else if (invoiceType == 2)
    {
      // Type 2 fills a form: four line feeds, the date at column 68, then the client block
      // indented by addressMargin.
      leftMargin = 3;
      addressMargin = 14;
      NumMargin = 56;

      Lpt.use79Char();
      toJump = 2;
      for (int i = 0;i < toJump;i++)
      {
        Lpt.pCrLf();
      }
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(68);
      Lpt.pDDmmYY(linvDate,12);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      // A company name longer than one character wins; otherwise the trimmed first and last names
      // are joined with one space.
      if (lcompany.length() > 1)
      {
        Lpt.pString(lcompany,66);
      }
      else
      {
  			nameStr = new StringBuffer().append(lcltNam.trim()).append(" ").append(lcltLstNam.trim())
         	.toString();
        Lpt.pString(nameStr,66);
      }

      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString(laddress1,66);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      Lpt.pString(laddress2,66);
      Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      // Prints "ZIP City, State" on one 66-column line.
      Lpt.pString(new StringBuffer().append(lclientZIP).append(" ").append(
         lcltCity).append(", ").append(lcltState).toString(),66);

			Lpt.pCrLf();
      Lpt.pSpace(addressMargin);
      // Tax number, then 30 spaces, then the client fax on the same line.
      Lpt.pString(ltaxnumber,15);
      Lpt.pSpace(30);
      Lpt.pString(lclientFax,15);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      // The form's item area holds 17 rows; leftMargin goes back to 0 because printDetail type 2
      // prints from column 0.
      detailLines = 17;
      detailCount = 0;
      leftMargin = 0;

      return true;

    }
    else if (invoiceType == 3)
    {
        // Type 3 skips eight lines and prints the date at column 59, which is leftMargin 24 plus
        // 35.
        leftMargin = 24;
        toJump = 8;
        NumMargin = 35;

        for (int i = 0;i < toJump;i++)
        {
          Lpt.pCrLf();
        }

        Lpt.use79Char();
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + 35);
        Lpt.pDDmmYY(linvDate,12);

        // Company or first and last name fills the left part of the line, and "Ref.#" plus the
        // invoice number takes the last 16 columns.
        if (lcompany.length() > 1)
        {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(lcompany,38);
          Lpt.pSpace(1);
          Lpt.pString("Ref."+"#"+ linvoiceNum,16);
        }
        else
        {
          Lpt.pCrLf();
          Lpt.pSpace(leftMargin);
          Lpt.pString(lcltNam,18);
          Lpt.pString(lcltLstNam,24);
          Lpt.pSpace(1);
          Lpt.pString("Ref."+"#"+ linvoiceNum, 16);
        }


        Lpt.pCrLf();
        Lpt.pSpace(leftMargin);
        Lpt.pString(laddress1+" "+laddress2,59);
        Lpt.pCrLf();
        // Store code, register and sales employee number share a line; a null store code prints 6
        // spaces so the later fields keep their columns.
        Lpt.pSpace(leftMargin+8 );
        if (lstoreCode != null)
          Lpt.pString( lstoreCode,6);
        else
          Lpt.pSpace(6);

        Lpt.pSpace(1);
        Lpt.pString(station,3);
        Lpt.pSpace(5);
        Lpt.pString(saleEmployeeNum,10);
        Lpt.pSpace(8);
        Lpt.pCrLf();
        Lpt.pCrLf();
        Lpt.pCrLf();
        // The type 3 item area holds 7 rows.
        detailLines = 7;
        detailCount = 0;
        leftMargin = 0;

      return true;
    }

    return true;
  } // End of printHeader

  /**
   * Prints one item. Types 1 and 3 multiply prices by (1 + rate) so they include the rate; types 2
   * and 4 print unit and total as given. The discount percent is (list - unit)/(list + .001); for
   * example, list 100 and unit 80 give 20/100.001, about 20%. A unit of .01 or less prints 100%.
   * Only types 2 to 4 add to detailCount, since type 1 has no padded item area. Always returns
   * true.
   */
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

          // One- and two-space strings used as padding between amount columns.
          String stMargin2= new String(" ");
          String stMargin3= new String("  ");

          Lpt.use79Char();

    // Example: list 100, unit 80, rate .16, total 160 prints 116.00 on the list line, a 20%
    // discount of 23.20, then "@ 92.80" and 185.60.
    if (invoiceType == 1)
    {
      leftMargin = 0;

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(lqty,5);
      Lpt.pString(ldesc+" "+lsize+" "+lcolor,35);
      Lpt.pCrLf();
      // Only a unit price more than a cent below list prints the list price and a discount
      // line, so a price equal to list shows no 0% discount.
      if (unit < llisto - .01)
      {
        Lpt.pSpace(leftMargin + 1);
        Lpt.pCurrency(llisto * (1.0 + rate),11);
        //  is there price override / offer?

        Lpt.pString(stMargin2,2);

        if (unit > .01)
          Lpt.pPercent((unit - llisto)/(llisto+.001) * -1.0,6);
        else
          Lpt.pPercent(1.0,6);

        Lpt.pString(stMargin3,2);
        Lpt.pCurrency(((unit - llisto)*(1.0 + rate) * -1.0),9);
        Lpt.pCrLf();
      }

      // The unit and total line starts at column 14, under the value and total headings.
      Lpt.pSpace(leftMargin + 14);

      Lpt.pString("@ ",2);
      Lpt.pCurrency(unit * (1.0 + rate),11);
      Lpt.pString(stMargin3,2);
      Lpt.pCurrency(total * (1.0 + rate),11);
    }

    else if (invoiceType == 2)
    {
      // No line feed comes first, so the item starts on the line the header or the previous item
      // ended with.
      leftMargin = 0;
      Lpt.pSpace(0);
      Lpt.pString(lqty,5);
      Lpt.pSpace(1);
      Lpt.pString(litem,9);
      Lpt.pSpace(1);
      Lpt.pString(ldesc+" "+lsize+" "+lcolor,45);

      // A unit a cent or more above list takes the else branch below and prints a single row.
      if (unit < llisto + .01)
      {
        // Within the band, only a price a cent or more below list gets the discount line. A price
        // within a cent of list prints as a plain line followed by a blank one.
        if (unit <= llisto - .01)
        {
          Lpt.pCurrency(llisto,7);
          Lpt.pCrLf();
          detailCount++;
          detailCount++;
          Lpt.pSpace(36);
          Lpt.pString("- Descuento ",12);
          if (unit > .01)
            Lpt.pPercent((unit - llisto)/(llisto+.001) * -1.0,4);
          else
            Lpt.pPercent(1.0,4);

          Lpt.pSpace(8);
          Lpt.pCurrency(unit,8);
          Lpt.pString(stMargin2,6);
          Lpt.pCurrency( total,8);
          Lpt.pCrLf();
          detailCount++;
        }
        else
        {
          // A price within a cent of list still takes two rows, the item line plus a blank one,
          // and both are counted.
          Lpt.pCurrency(lunit ,7);
          Lpt.pString(stMargin2,1);
          Lpt.pCurrency( total,13);
          Lpt.pCrLf();
          detailCount++;
          Lpt.pCrLf();
          detailCount++;
        }
      }
      else
      {
        Lpt.pCurrency(lunit ,7);
        Lpt.pString(stMargin2,1);
        Lpt.pCurrency( total,13);
        Lpt.pCrLf();
        detailCount++;
      }
    }
    else if (invoiceType == 3)
    {
      // Type 3 prints item fields in fixed narrow columns starting at column 24.
      leftMargin = 24;
      Lpt.pSpace(leftMargin);
      Lpt.pString(lqty,4);
      Lpt.pSpace(2);
      Lpt.pString(litem,6);
      Lpt.pSpace(1);
      Lpt.pString(ldesc,10);
      Lpt.pSpace(1);
      Lpt.pString(lsize,5);
      Lpt.pSpace(1);
      Lpt.pString(lcolor,4);
      Lpt.pSpace(1);


      if (unit < llisto - .01)
      {
        Lpt.pCurrency(llisto * (1.0 + rate),8);
        Lpt.pCrLf();
        detailCount++;
        Lpt.pSpace(leftMargin + 23);
        Lpt.pString("- Descuento ",12);
        Lpt.pSpace(1);

        if (unit > .01)
          Lpt.pPercent((unit - llisto)/(llisto+.001) * -1.0,4);
        else
          Lpt.pPercent(1.0,4);

        Lpt.pSpace(2);
        Lpt.pCurrency(unit * (1.0 + rate),8);
        Lpt.pString(" ",1);
        Lpt.pCurrency(total * (1.0 + rate),8);

        // A rate below .001 marks the line E; any other rate marks it G.
        if (lrate < 0.001)
          Lpt.pString(" E",2);
        else
          Lpt.pString(" G",2);
      }
      else
      {
        Lpt.pCurrency(unit * (1.0 + rate),8);
        Lpt.pString(stMargin2,1);

        // Without a discount, an E total sits in 7 columns followed by 8 spaces, and a G total
        // comes after 7 spaces in 8 columns. Both take 17 columns, so E and G totals fall in
        // separate columns of the same width.
        if (lrate < 0.001)
        {
          Lpt.pCurrency(total * (1.0 + rate),7);
          Lpt.pSpace(8);
          Lpt.pString(" E",2);
        }
        else
        {
          Lpt.pSpace(7);
          Lpt.pCurrency(total * (1.0 + rate),8);
          Lpt.pString(" G",2);
        }
      }
      Lpt.pCrLf();
      detailCount++;
    }
    else if (invoiceType == 4)
    {
      // Type 4 prints one row per item, with amounts as given and the same E or G marker.
      leftMargin = 24;
      Lpt.pSpace(leftMargin);
      Lpt.pString(lqty,4);
      Lpt.pSpace(2);
      Lpt.pString(litem,7);
      Lpt.pSpace(2);
      Lpt.pString(ldesc,12);
      Lpt.pSpace(1);
      Lpt.pString(lsize,6);
      Lpt.pSpace(1);
      Lpt.pString(lcolor,5);
      Lpt.pSpace(1);
      Lpt.pCurrency(unit,8);
      Lpt.pString(stMargin2,1);
      Lpt.pCurrency(total,8);

      if (lrate < 0.001)
        Lpt.pString(" E",2);
      else
        Lpt.pString(" G",2);

      Lpt.pCrLf();
      detailCount++;
    }

    return true;
  } //end of printDetail ********************************************************

  /**
   * Prints the totals for the current layout, closes the printer for types 1 to 4 and clears
   * copyFlag.
   */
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

      Lpt.pCrLf();
      Lpt.pString("=======================================",40);

      // The share of the discount in subTotal plus contribute scales the rate amount's part of the
      // discount. For example, subTotal 900, contribute 100 and discount 100 give .1; colorTax 160
      // then adds 16, the discount line shows -116 and the sub-total shows 1276. A zero divisor
      // gives Infinity or NaN in double arithmetic rather than an exception.
      double ldiscountPercent = ldiscount/(lsubTotal+lcontrybute);
      double ldiscountColonValue = 0;

      if (lcolorTax != 0)
        ldiscountColonValue = lcolorTax * ldiscountPercent;
      // A sub-total line appears only when a discount or a charge difference changes the total.
      if (ldiscount != 0 || lrefChargeDiff != 0)
      {
        Lpt.pCrLf();
        Lpt.pString(lTotalQuantities,14);
        Lpt.pString(" Sub-Total:",12);
        Lpt.pCurrency (lcolorTax + lsubTotal + contribute +
                                  ldiscount + ldiscountColonValue,14);
      }

      if (ldiscount != 0)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Descuento:",12);
        Lpt.pCurrency( (ldiscount + ldiscountColonValue) * -1.0,14);
      }

      if (lrefChargeDiff != 0)
      {
        Lpt.pCrLf();
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString(" Carg/Abon:",12);
        Lpt.pCurrency( lrefChargeDiff,14);
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("     TOTAL:",12);
      Lpt.pCurrency( ltotalInvoice,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Total Pago:",12);
      // The amount paid is shown as the invoice total plus the change.
      Lpt.pCurrency(ltotalInvoice+lchange,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("    Cambio:",12);
      Lpt.pCurrency( lchange,14);
      Lpt.pCrLf();
      Lpt.pCrLf();

      String fPago = new String();
      // Modes 0 to 5 have labels; any other value leaves the label empty after "F. Pago: ".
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

      Lpt.pCenterString("F. Pago: "+fPago,40);
      Lpt.pCrLf();
      Lpt.pCenterString("Atendio: "+saleEmployee,40);
      Lpt.pCrLf();
      // Setting Lpt to null lets endPrint and openDrawer see that no job is open.
      Lpt.closeIt();
      Lpt = null;
    }
    else if (invoiceType == 2)
    {
      leftMargin = 24;
      subsMargin = 33;

      // Blank rows fill the rest of the 17-row area so the totals reach the form's total boxes.
      while (detailCount < detailLines)
      {
        Lpt.pCrLf();
        detailCount++;
      }

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("Subtotal : ",11);
      // The first column shows paid plus the charge difference minus the discount, and the second
      // shows paid.
      Lpt.pCurrency(lpaid + lrefChargeDiff - ldiscount,15);
      Lpt.pCurrency(lpaid,15);
      Lpt.pCrLf();
      Lpt.pSpace(0);

      // The total, raised by .0051, is spelled out in words ending in " PESOS".
      String spellNum = Lpt.monstr(ltotalInvoice + .0051," PESOS");

      String line3 = "";
      // Words longer than 57 characters are split; for example, a 70-character text prints 57
      // characters beside the rate amount and the other 13 beside the total.
      if (spellNum.length() > 57)
      {
        line3 = spellNum.substring(57,spellNum.length());
        spellNum = spellNum.substring(0,57);
      }
      Lpt.pString(spellNum,57);
      Lpt.pString("IVA      : ",11);
      Lpt.pCurrency(lcolorTax,15);
      Lpt.pCrLf();
      Lpt.pString(line3,57);
      Lpt.pString("Total    : ",11);
      Lpt.pCurrency(ltotalInvoice,15);
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin + 5);
      Lpt.pString(saleEmployeeNum,8);
      Lpt.pString(" Ref: "+invoiceNum,24);

      // Fifteen line feeds carry the form past its end.
      toJump = 15;
      for (int i = 0;i < toJump;i++)
      {
        Lpt.pCrLf();
      }

      Lpt.closeIt();
      Lpt = null;
    }
    else if (invoiceType == 3)
    {
      // Pads to the 7-row item area of type 3.
      while (detailCount < detailLines)
      {
        Lpt.pCrLf();
        detailCount++;
      }


      Lpt.pCrLf();
      Lpt.pCrLf();
      leftMargin = 24;
      subsMargin = 35;
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString( "-------------",15);
      Lpt.pSpace( subsMargin-15);
      if (lrefChargeDiff != 0)
      {
        Lpt.pString( "Carg/Abon: ",11);
        Lpt.pCurrency( lrefChargeDiff,12);
      }
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      Lpt.pString(lTotalQuantities,4);
      Lpt.pString("Pares: ",7);
      Lpt.pSpace(subsMargin-11);

      // The rate amount's share of the discount is worked out as in type 1, but without its zero
      // check on colorTax.
      double ldiscountColonValue = lcolorTax * (ldiscount/(lsubTotal+lcontrybute));
      Lpt.pCrLf();
      if (ldiscount != 0)
      {
        Lpt.pSpace(leftMargin + subsMargin);
        Lpt.pString("Descuento: ",11);
        Lpt.pCurrency(ldiscount+ldiscountColonValue,12);
      }
      Lpt.pCrLf();

      Lpt.pSpace(leftMargin + subsMargin + 11);
      // The rate amount plus subTotal prints without a label at column 70, which is 24 + 35 + 11.
      Lpt.pCurrency(lcolorTax + lsubTotal,12);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // A null message line prints 34 spaces so the amount after it keeps its column.
      if (lline1 != null)
          Lpt.pString(lline1,34);
      else
          Lpt.pSpace(34);

      Lpt.pSpace(3);
      Lpt.pCurrency( contribute,12);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);

      if (lline2 != null)
          Lpt.pString(lline2,34);
      else
         Lpt.pSpace(34);

      Lpt.pSpace(12);
      Lpt.pCurrency( ltotalInvoice,12);
      Lpt.pCrLf();

      toJump = 15;
      for (int i = 0;i < toJump;i++)
      {
        Lpt.pCrLf();
      }

      Lpt.closeIt();
      Lpt = null;
    }
    else if (invoiceType == 4)
    {
      // Pads to the 13 rows set by printHeader, since its type 4 path sets no count of its own.
      while (detailCount < detailLines)
      {
        Lpt.pCrLf();
        detailCount++;
      }

      subsMargin = 40;
      leftMargin = 24;

      Lpt.pSpace(leftMargin);
      Lpt.pString(lTotalQuantities,4);
      Lpt.pString( " :Cantidad Articulos",21);
      Lpt.pSpace(subsMargin-25);
      Lpt.pString("G=Gravado:",11);
      Lpt.pCurrency(lsubTotal,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("IVA      :",11);
      Lpt.pCurrency( lcolorTax,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin + subsMargin);
      Lpt.pString("SubTotal :",11);
      Lpt.pCurrency(lcolorTax + lsubTotal,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // "Son: " is padded to 40 columns so the total label lines up with the labels above it.
      Lpt.pString( "Son: ",subsMargin);
      Lpt.pString("Total    :",11);
      Lpt.pCurrency( ltotalInvoice,14);
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);
      // Prints the total, raised by .0051, in words ending in " DOLARES", in 80 columns.
      Lpt.pMoneyString(ltotalInvoice + .0051,
                                              " DOLARES",80);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pCrLf();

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

      Lpt.pString("F. Pago: "+fPago,55);
      Lpt.pString(saleEmployee,25);
      Lpt.pCrLf();
      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);

      // Null message lines print nothing, but the leftMargin spaces before them are still printed.
      if (lline1 != null)
          Lpt.pString(lline1,85);

      Lpt.pCrLf();
      Lpt.pSpace(leftMargin);

      if (lline2 != null)
          Lpt.pString(lline2,85);

      toJump = 15;
      for (int i = 0;i < toJump;i++)
      {
        Lpt.pCrLf();
      }

      Lpt.closeIt();
      Lpt = null;
    }
    // Cleared for every type, so setCopy affects only the next invoice printed.
    copyFlag = false;
    return true;
  } //End of PrintFooter

  /**
   * Prints nothing and always returns true, whatever payment data it is given.
   */
  public boolean printPayDetail(
      double lcash,double lcreditAmount,int lcardNum,String lcardAuth,
      int lcnum,int lccin,String lvalidDate,String lswipeName,String lfreeReason)
  {
    return true;
  }

  public int getNumberOfLines()
  {
    // A fixed 20 lines, whatever the detailLines value of the current layout.
    return 20;  //number of lines for each piece of paper
  }

  /**
   * Set by setCopy and read only by the type 1 header.
   */
  boolean copyFlag;

  public void setCopy()
  {
    copyFlag = true;
  }

  /**
   * Closes a job left open, for example after a header without a footer; does nothing when no job
   * is open.
   */
  public void endPrint()
  {
    if (Lpt != null)
    {
      Lpt.closeIt();
      Lpt = null;
    }
  }

  /**
   * Uses the open job if there is one; otherwise it opens a temporary connection just for the
   * drawer and closes it afterwards. If the EpsonLpt constructor throws, it returns without
   * opening the drawer.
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
      Lpt.closeIt();
      Lpt = null;
    }
  }

}
