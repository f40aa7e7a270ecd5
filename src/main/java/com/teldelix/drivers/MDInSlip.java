/*
 * Prints a stock-entry slip on a printer driven through EpsonLpt, one page at a time. printHeader
 * stores the slip data in fields, opens a new printer connection and prints the title block.
 * printDetail prints one item row per call; once a page's row quota is used, it prints a
 * continuation notice and calls printHeader again with the stored fields. printFooter pads the
 * unused rows, prints totals and notes, and closes the printer. Calls must run header, details,
 * footer in that order, because details and footer write to the connection the header opened.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;

/**
 * Keeps the header values so a continuation page can reprint them, along with the printer settings
 * and the row counters that the three print methods share.
 */
public class MDInSlip extends AbstractPrintSlip{    


  String slipsID;          
  String slipNum;          
  String storeID;          
  String station;          
  Date invDate;          
  String fromStoreID;
  String fromStoreName;
  String fromStoreCode;
  String fromStoreAddress1;
  String fromStoreAddress2;
  String fromStoreCity;
  String fromStoreState;
  String fromStoreTaxnumber;
  String fromStoreOther;
  String toStoreID;
  String toStoreName;
  String toStoreCode;
  String toStoreAddress1;
  String toStoreAddress2;
  String toStoreCity;
  String toStoreState;
  String toStoreTaxnumber;
  String toStoreOther;
  String employee;
  String docOfReference;
  boolean specialType;
  String outSlipNum; // Numero de hoja de salida referenciada
String fromStoreLegalName;
  String fromStorePostCode;
  String fromStoreFax;
  String fromStorePhone1;
  String fromStorePhone2;
  String fromStoreEMail;
  String  toStoreLegalName;
  String  toStorePostCode;
  String  toStoreFax;
  String  toStorePhone1;
  String  toStorePhone2;
  String  toStoreEMail;

  
  double ColonRate = 8.75;
    

 /*  Printer Handling variables
 */

 boolean CommFlag = false;
 /**
  * Passed to the EpsonLpt constructor each time printHeader opens the printer, so a setPort call
  * only affects headers printed after it.
  */
 int portNum = 1;
 int speed = 9600;
 
 /**
  * Null until printHeader runs, and null again after printFooter closes it.
  */
 EpsonLpt Lpt;
  

  int leftMargin = 0;
  int NumMargin = 15;
  /**
   * Item rows per page; printHeader sets it back to 27 on every page.
   */
  int detailLines =  27;
  /**
   * Rows printed on the current page, reset to zero by printHeader and compared with detailLines.
   */
  int detailCount = 0;

  /**
   * Number of blank lines fed in the paper-advance loops, set just before each loop.
   */
  int toJump = 0;

  String transport = null;
    
  public MDInSlip()
  {

  /*  Constructor of the class, set default values.
   *  boolean of communications, int port number ,int speed.
   */
   CommFlag = false;
   portNum = 1;
   speed = 9600;


}

  /**
   * The fourth argument is not used.
   */
  public void setPort(boolean flag, int num, int sp, String dummy){

/*  Set values for printer communications  */

   CommFlag = flag;
   portNum = num;
   speed = sp;

}


/**
 * Copies its arguments into fields so page breaks can reuse them, prints the title block on a
 * fresh connection, then leaves the margin and row counter ready for details. Always returns true.
 */
public boolean printHeader(String  slipsID,          
  String  slipNum,          
  String  storeID,          
  String  station,          
  Date  invDate,          
  String  fromStoreID,
  String  fromStoreName,
  String  fromStoreCode,
  String  fromStoreAddress1,
  String  fromStoreAddress2,
  String  fromStoreCity,
  String  fromStoreState,
  String  fromStoreTaxnumber,
  String  fromStoreOther,
  String  toStoreID,
  String  toStoreName,
  String  toStoreCode,
  String  toStoreAddress1,
  String  toStoreAddress2,
  String  toStoreCity,
  String  toStoreState,
  String  toStoreTaxnumber,
  String  toStoreOther,
          String  employee,
  String docOfReference,
  boolean specialType,
  String outSlipNum,
  String transport,
String  fromStoreLegalName,
  String  fromStorePostCode,
  String  fromStoreFax,
  String  fromStorePhone1,
  String  fromStorePhone2,
  String  fromStoreEMail,
  String  toStoreLegalName,
  String  toStorePostCode,
  String  toStoreFax,
  String  toStorePhone1,
  String  toStorePhone2,
  String  toStoreEMail){          
                  

  this.slipsID = slipsID;          
  this.slipNum = slipNum;          
  this.storeID = storeID;          
  this.station = station;          
  this.invDate = invDate;          
  this.fromStoreID = fromStoreID;
  this.fromStoreName = fromStoreName;
  this.fromStoreCode = fromStoreCode;
  this.fromStoreAddress1 = fromStoreAddress1;
  this.fromStoreAddress2 = fromStoreAddress2;
  this.fromStoreCity = fromStoreCity;
  this.fromStoreState = fromStoreState;
  this.fromStoreTaxnumber = fromStoreTaxnumber;
  this.fromStoreOther = fromStoreOther;
  this.toStoreName = toStoreName;
  this.toStoreCode = toStoreCode;
  this.toStoreAddress1 = toStoreAddress1;
  this.toStoreAddress2 = toStoreAddress2;
  this.toStoreCity = toStoreCity;
  this.toStoreTaxnumber = toStoreTaxnumber;
  this.toStoreOther = toStoreOther;
  this.employee = employee;
  this.docOfReference = docOfReference;
  this.outSlipNum = outSlipNum;
  this.specialType = specialType;
  this.transport = transport;
        
  // A page break calls this method while the previous page's connection is still open, so that
  // connection is closed before a new one is created.
  if (Lpt != null) Lpt.closeIt();
  Lpt = new EpsonLpt(CommFlag,portNum,speed);

/*  Slip header
 */

  leftMargin = 3;
   
  // Two feeds here and six below leave eight blank lines above the title.
  toJump = 2;
  for ( int i = 0; i < toJump; i++)
    Lpt.pCrLf();

  int titleOffset = 56;
  
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCrLf();
  Lpt.pCrLf(); 

  // With leftMargin 3 and titleOffset 56, the title starts after 3 + 56 - 8 = 51 spaces.
  Lpt.pSpace(leftMargin + titleOffset - 8);
Lpt.pString("Hoja de Entrada No.: " + slipNum,32);
  Lpt.pCrLf();    
  Lpt.pCrLf();    
  Lpt.pSpace(leftMargin);
  Lpt.pString("ORIGEN DEL PRODUCTO ",52);
  Lpt.pSpace(7);
// A missing destination code is replaced by four spaces so the station still lands in its column.
if(toStoreCode!=null)
  Lpt.pString(toStoreCode,4);
else
 Lpt.pSpace(4);
Lpt.pSpace(13+2);
   Lpt.pString(station,5);   
  Lpt.pCrLf();    

  Lpt.pSpace(leftMargin);

  Lpt.pString("Cod. Tienda:",13);

  if(fromStoreCode!=null)
   Lpt.pString(fromStoreCode,40);
  else
   Lpt.pSpace(40);
   
   if(toStoreName!=null)
   Lpt.pString(toStoreName,30);
 
  Lpt.pCrLf();    
  Lpt.pSpace(leftMargin);
  Lpt.pString("Nombre: ",8);

  if(fromStoreName!=null)  
   Lpt.pString(fromStoreName,20);
  else
  Lpt.pSpace(20);

  // These 37 columns of padding place the date in the 12-column field that follows.
  Lpt.pString(" ",30);
  Lpt.pString(" ",7);
   Lpt.pDDmmYY(invDate,12);


  Lpt.pCrLf();   
  Lpt.pCrLf();   
  Lpt.pCrLf();   
  Lpt.pCrLf();   
  Lpt.pCrLf();   
  Lpt.pCrLf();   


/* Detail Portion */  
  detailLines = 27;
  // Each page starts with an empty row count, and later rows print relative to margin 0 until
  // printDetail sets its own.
  detailCount = 0;
  leftMargin = 0;
  
  return true;
        
}

/**
 * Prints one item row and counts it, starting a new page first if the current one is full. Always
 * returns true.
 */
public boolean printDetail(  
                  String  quantity,
          String  unitMeasure,
          String  taxDesc,
          String  Description,
          String  codePrefix,          
          String  codeSuffix,          
          String  serialNumber,          
          String  codeBar,
          double  unitPrice,
          double  netPrice,
          double  taxRate,          
          double  netTotal,          
          double  TotalLine,
          String  taxGroup,
          String  taxID){          

   // With detailLines 27, the 28th item starts the break; printHeader then resets detailCount to
   // 0, so that item becomes the first row of the new page.
   if (detailCount == detailLines)
    {

/*    Page is full, continue on a new form
 */

     toJump = 45;


     Lpt.pCrLf();
     Lpt.pString("   CONTINUA EN OTRO FORMULARIO ...");
     for (int i = 0; i< toJump; i++)
          Lpt.pCrLf();

/*  Print header of the next form, which closes this one's printer
 */
        printHeader(slipsID,          
                    slipNum,          
                    storeID,          
                    station,          
                    invDate,          
                    fromStoreID,
                    fromStoreName,
                    fromStoreCode,
                    fromStoreAddress1,
                    fromStoreAddress2,
                    fromStoreCity,
                    fromStoreState,
                    fromStoreTaxnumber,
                    fromStoreOther,
                    toStoreID,
                    toStoreName,
                    toStoreCode,
                    toStoreAddress1,
                    toStoreAddress2,
                    toStoreCity,
                    toStoreState,
                    toStoreTaxnumber,
                    toStoreOther,
                    employee,
                    docOfReference,
                    specialType,
                    outSlipNum,
                    transport,
                    fromStoreLegalName,
                    fromStorePostCode,
                    fromStoreFax,
                    fromStorePhone1,
                    fromStorePhone2,
                    fromStoreEMail,
                    toStoreLegalName,
                    toStorePostCode,
                    toStoreFax,
                    toStorePhone1,
                    toStorePhone2,
                    toStoreEMail
                  );


   
   }


/*  Detail
 */

    leftMargin = 3;
     Lpt.pSpace(leftMargin);
     // Java string concatenation writes a null prefix or serial number as the text "null".
     Lpt.pString(codePrefix+"-"+serialNumber,14);
  Lpt.pString(Description,36);
 Lpt.pString(" ",3);
  Lpt.pString(quantity,6); 
    Lpt.pString(" ",1);
  // Unit price and line total are printed with tax included, for example a net price of 10.00 at
  // rate 0.13 prints as 11.30.
  Lpt.pCurrency(netPrice*(1+taxRate),10);
    Lpt.pString(" ",1);
  Lpt.pCurrency(netTotal*(1+taxRate),11);
  // A rate below 0.001 counts as untaxed and marks the row E; any other rate marks it G.
  if (taxRate < 0.001)
        Lpt.pString(" E",2);
    else
        Lpt.pString(" G",2);
     Lpt.pCrLf();

    detailCount ++;

    return true;
}

/**
 * Finishes the page with the quantity, the total in figures and words, and two notes, then closes
 * the printer. Note3 is not printed. Always returns true.
 */
public boolean printFooter( String  totalQty, 
                 double  subTotalNet,          
                 double  ivTotal,          
                 double  Total,
         String  Note1,
                 String  Note2,
                 String  Note3)
{

     // Feeds one blank line for each unused row so the footer always lands at the same height;
     // after 5 items this adds 22 lines.
     while (detailCount < detailLines){
        Lpt.pCrLf();
    detailCount++;       
     }
    
  int labelWidth = 40;
  leftMargin = 3;

   
/*  Footer of the document
 */
  Lpt.pSpace(leftMargin);
  Lpt.pString(totalQty,4);
Lpt.pString(" :Cantidad Articulos",21);
// Pads a further 40 - 25 = 15 columns after the quantity label.
Lpt.pSpace(labelWidth - 25);

  Lpt.pCrLf();  

  Lpt.pSpace(leftMargin);
  Lpt.pString( "Son:",labelWidth);
  Lpt.pString("Total    :",11);

  
  Lpt.pCurrency(Total,14);
  Lpt.pCrLf();
    Lpt.pSpace(leftMargin);  
    // Writes the total in words with the suffix DOLARES in an 80-column field, after adding 0.0051
    // to it.
    Lpt.pMoneyString(Total + .0051, " DOLARES", 80);
    Lpt.pCrLf();

     Lpt.pSpace(leftMargin + 16);
     if (Note1!=null)
         Lpt.pString(Note1);
       Lpt.pCrLf();
       Lpt.pSpace(leftMargin);
         if (Note2!=null)
         Lpt.pString(Note2);


    Lpt.pCrLf();
     Lpt.pCrLf();
                 
     toJump = 10;

  for (int i = 0; i< toJump; i++)
         Lpt.pCrLf();
    Lpt.pCrLf();

  // After this, Lpt is null, so printDetail or printFooter must not be called again until
  // printHeader opens a new connection.
  Lpt.closeIt();

  Lpt = null;
  copyFlag = false;

  return true;
}

  /**
   * Always returns 20, the number of lines to advance after a journal slip.
   */
  public int getNumberOfLines(){

  /*  Returns number of lines to advance after journal slip
   */
   return (20);
}

  /**
   * Set by setCopy and cleared at the end of printFooter.
   */
  boolean copyFlag = false;

  public void setCopy() {
    copyFlag = true;
}



}
