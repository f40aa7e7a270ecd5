/*
 * Writes each stage of an invoice to standard output instead of sending it to a printer, through
 * the AbstractPrintInvoice methods. printHeader must run before printDetail, because it creates
 * the item list that printDetail appends to. printHeader copies every argument into fields and
 * starts that list. printDetail stores each line's text fields in it, and printFooter saves the
 * amount given and the change for printPayDetail, then clears the copy flag that setCopy raised.
 * For invoice type 11, endPrint asks through a dialog whether to produce a gift receipt; if so, it
 * replays the stored header and lines with every price set to zero.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds one invoice's header and item data between calls, so an instance serves one invoice at a
 * time; each new printHeader call overwrites the previous invoice's stored values.
 */
public class ScreenInvoice extends AbstractPrintInvoice 
{
EpsonLpt Lpt;
int leftMargin = 0;
int NumMargin = 15;
String invoicesID;
int invoiceType = 0;
int detailLines = 24;
int detailCount = 0;
int subsMargin = 15;
/**
 * Only setPort writes this; the other port settings passed to setPort are not stored anywhere.
 */
String deviceName = null;

///////////////////////////////////////////////////////////
public void setPort(boolean CommFlag, int portNum, int portSpeed, String printingDevice)
///////////////////////////////////////////////////////////
  {
  // The comm flag, port number and speed are ignored, since console output needs no port.
  deviceName = printingDevice;
  }
  
///////////////////////////////////////////////////////////

double theAmountGiven;
/**
 * Together with theAmountGiven above, filled by printFooter and read by printPayDetail for
 * payments of type 1. Until a footer has been printed, both hold 0.0 or the previous invoice's
 * values.
 */
double theChangeGiven;

/**
 * One entry per printDetail call, each a Vector of 17 Strings in a fixed order that endPrint reads
 * back by position. It is null until the first printHeader call.
 */
Vector itemsVector = null;
/**
 * These fields mirror the printHeader parameters one for one, so endPrint can pass them back into
 * printHeader for the gift receipt. The permit and fiscal arguments are stored under names with an
 * extra p prefix.
 */
String pCompany;
String pCltLstNam;
String pCltNam;
String pAddress1;
String pAddress2;
String pCltCity;
String pCltState;
String pTaxnumber;
String pCltOther;
int pinvoiceType;
java.sql.Date pinvDate;
String pinvoiceNum;
String pinvoicesID;
String pstation;
String pstoreID;
String pstoreName;
String pstoreCode;
String pemployee;
String referenceDoc;
java.sql.Time pinvTime;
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
String psaleEmployee;
String psaleEmployeeNum;
String pemployeeNum;
String pCltAddress3;
String pCltNumber;
String pCltAccount;
String pCltPostCode;
String pCltCountry;
String pCltEMail;
String pCltPhone1;
String pCltPhone2;
double pCltLayaway;
double pCltCreditlim;
double pCltBalance;
double pCltRetnCredit;
java.sql.Date ppermitDate;
String ppermit;
String pstartNum;
String pendNum;
String pfiscalSeries;
String pfiscalNum;
////////////////////////////////////////////////////////
public boolean printHeader(String pCompany, String pCltLstNam, String pCltNam, String pAddress1, String pAddress2, String pCltCity, String pCltState, String pTaxnumber, String pCltOther, int pinvoiceType, java.sql.Date pinvDate, String pinvoiceNum, String pinvoicesID, String pstation, String pstoreID, String pstoreName, String pstoreCode, String pemployee, String referenceDoc, java.sql.Time pinvTime, String pstoreLegalName, String pstoreTaxNum, String pstoreAdd1, String pstoreAdd2, String pstoreCity, String pstoreState, String pstorePostCode, String pstoreOther, String pstoreFax, String pstorePhone1, String pstorePhone2, String pstoreEMail, String psaleEmployee, String psaleEmployeeNum, String pemployeeNum, String pCltAddress3, String pCltNumber, String pCltAccount, String pCltPostCode, String pCltCountry, String pCltEMail, String pCltPhone1, String pCltPhone2, double pCltLayaway, double pCltCreditlim, double pCltBalance, double pCltRetnCredit, java.sql.Date permitDate, String permit, String startNum, String endNum, String fiscalSeries, String fiscalNum)
////////////////////////////////////////////////////////
  {
  // Every argument is stored before anything is printed, so the gift-receipt path in endPrint can
  // rebuild the same header later.
  this.pCompany = pCompany;
  this.pCltLstNam = pCltLstNam;
  this.pCltNam = pCltNam;
  this.pAddress1 = pAddress1;
  this.pAddress2 = pAddress2;
  this.pCltCity = pCltCity;
  this.pCltState = pCltState;
  this.pTaxnumber = pTaxnumber;
  this.pCltOther = pCltOther;
  this.pinvoiceType = pinvoiceType;
  this.pinvDate = pinvDate;
  this.pinvoiceNum = pinvoiceNum;
  this.pinvoicesID = pinvoicesID;
  this.pstation = pstation;
  this.pstoreID = pstoreID;
  this.pstoreName = pstoreName;
  this.pstoreCode = pstoreCode;
  this.pemployee = pemployee;
  this.referenceDoc = referenceDoc;
  this.pinvTime = pinvTime;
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
  this.psaleEmployee = psaleEmployee;
  this.psaleEmployeeNum = psaleEmployeeNum;
  this.pemployeeNum = pemployeeNum;
  this.pCltAddress3 = pCltAddress3;
  this.pCltNumber = pCltNumber;
  this.pCltAccount = pCltAccount;
  this.pCltPostCode = pCltPostCode;
  this.pCltCountry = pCltCountry;
  this.pCltEMail = pCltEMail;
  this.pCltPhone1 = pCltPhone1;
  this.pCltPhone2 = pCltPhone2;
  this.pCltLayaway = pCltLayaway;
  this.pCltCreditlim = pCltCreditlim;
  this.pCltBalance = pCltBalance;
  this.pCltRetnCredit = pCltRetnCredit;
  this.ppermitDate = permitDate;
  this.ppermit = permit;
  this.pstartNum = startNum;
  this.pendNum = endNum;
  this.pfiscalSeries = fiscalSeries;
  this.pfiscalNum = fiscalNum;

  // Starts an empty item list for this invoice; printDetail dereferences itemsVector, so calling
  // it before any printHeader throws a NullPointerException. During the gift reprint this also
  // replaces the list that endPrint captured just before.
  itemsVector = new Vector();

 
  
  System.out.println(" ");
  System.out.println("********** Invoice Header ************");
  // copyFlag is raised by setCopy and lowered at the end of printFooter, so it shows true only
  // when setCopy was called since the last footer.
  System.out.println("copyFlag = " + copyFlag);
  System.out.println("pCompany = " + pCompany);
  System.out.println("pCltLstNam = " + pCltLstNam);
  System.out.println("pCltNam = " + pCltNam);
  System.out.println("pAddress1 = " + pAddress1);
  System.out.println("pAddress2 = " + pAddress2);
  System.out.println("pCltCity = " + pCltCity);
  System.out.println("pCltState = " + pCltState);
  System.out.println("pTaxnumber = " + pTaxnumber);
  System.out.println("pCltOther = " + pCltOther);
  System.out.println("pCltPhone1 = " + pCltPhone1);
  System.out.println("pCltPhone2 = " + pCltPhone2);
  System.out.println(" ");
  System.out.println("pinvoiceType = " + pinvoiceType);
  System.out.println("pinvDate = " + pinvDate);
  System.out.println("pinvoiceNum = " + pinvoiceNum);
  System.out.println("pinvoicesID = " + pinvoicesID);
  System.out.println("pstation = " + pstation);
  System.out.println("pstoreID = " + pstoreID);
  System.out.println("pstoreName = " + pstoreName);
  System.out.println("pstoreCode = " + pstoreCode);
  System.out.println("pemployee = " + pemployee);
  System.out.println("pemployeeNum = " + pemployeeNum);
  System.out.println("referenceDoc = " + referenceDoc);

  System.out.println("");
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a k K");
  System.out.println("pinvTime = " + pinvTime);

  System.out.println("pinvDate = " + pinvDate);
  // MEDIUM style in the JVM default locale, so the printed date text depends on the machine's
  // locale settings.
  DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
  String DateStr = df.format(pinvDate);
  System.out.println("DateStr = " + DateStr);

  System.out.println("pstoreLegalName = " + pstoreLegalName);
  System.out.println("pstoreTaxNum = " + pstoreTaxNum);
  System.out.println("pstoreAdd1 = " + pstoreAdd1);
  System.out.println("pstoreAdd2 = " + pstoreAdd2);
  System.out.println("pstoreCity = " + pstoreCity);
  System.out.println("pstoreState = " + pstoreState);
  System.out.println("pstorePostCode = " + pstorePostCode);
  System.out.println("pstoreOther = " + pstoreOther);
  System.out.println("pstoreFax = " + pstoreFax);
  System.out.println("pstorePhone1 = " + pstorePhone1);
  System.out.println("pstorePhone2 = " + pstorePhone2);
  System.out.println("pstoreEMail = " + pstoreEMail);
  System.out.println("psaleEmployee = " + psaleEmployee);
  System.out.println("** pCltRetnCredit = " + pCltRetnCredit);
  System.out.println(" ");
  System.out.println("permitDate = " + permitDate);
  System.out.println("permit = " + permit);
  System.out.println("startNum = " + startNum);
  System.out.println("endNum = " + endNum);
  System.out.println("fiscalSeries = " + fiscalSeries);
  System.out.println("fiscalNum = " + fiscalNum);
  System.out.println(" ");

  return true;
  }


double extPriceNum;



////////////////////////////////////////////////////////
public boolean printDetail(String pquantity, String pitemID, String pitemStyle, String pitemVendName, String pitemMaterial, String pitemColor, String pitemSize, String pitemSecSize, double pdetailListPrice, double pdetailNetPrice, double pitemVatP, double pextPrice, String pitemBrand, String pitemDepartment, String pitemDepartmentCode, String pitemClass, String pitemExtra12, String pitemExtra13, double preferencePrice, String peanUpc, String pitemCode, String pitemVendor)
////////////////////////////////////////////////////////
  {
  
  // keep the text fields of each line so endPrint can reprint them as a gift receipt
    
   Vector vv = new Vector();  
    
   // The add order is what endPrint relies on, since it reads the entries back with an
   // incrementing index: quantity, item ID, style, vendor name, material, color, size, second
   // size, brand, department, department code, class, the two extra fields, EAN/UPC, item code and
   // vendor. Reordering or inserting here without the same change in endPrint shifts every later
   // field.
   vv.add(pquantity);
   vv.add(pitemID);
   vv.add(pitemStyle);
   vv.add(pitemVendName);
   vv.add(pitemMaterial);
   vv.add(pitemColor);
   vv.add(pitemSize);
   vv.add(pitemSecSize);

   vv.add(pitemBrand);
   vv.add(pitemDepartment);
   vv.add(pitemDepartmentCode);
   vv.add(pitemClass);    
    
   vv.add(pitemExtra12);    
   vv.add(pitemExtra13);

   vv.add(peanUpc); 
   vv.add(pitemCode); 
   vv.add(pitemVendor);
    

   // The line is stored before the quantity is parsed, so a line whose quantity fails to parse is
   // still kept for a gift receipt.
   itemsVector.add(vv);  
    
  
  
  
  // The quantity text must be a whole number such as "2". A decimal like "1.5", blank text or null
  // makes the Integer constructor throw NumberFormatException, and the method ends without
  // returning.
  int quant = (new Integer(pquantity)).intValue();

  
  double disc = 0.0;
  double netPrice = pdetailNetPrice;
  double price = pdetailListPrice;
  // Derived from the list price times the quantity rather than taken from pextPrice, so it ignores
  // any discount; for example, 2 items at 50.0 give 100.0.
  double extPrice = quant * price;
  double vatPr = 0.0;
  double percDisc = 0.0;
  double vatPercent = pitemVatP;
  // Only the most recent line's extended price survives in this field, because each call
  // overwrites it.
  extPriceNum = pextPrice;  
  
  System.out.println(" ");
  System.out.println("********** Invoice Detail ************");
  System.out.println("pitemDepartment = " + pitemDepartment);
  System.out.println("pitemDepartmentCode = " + pitemDepartmentCode);
  System.out.println("pitemClass = " + pitemClass);
  System.out.println("");
  
  System.out.println(pquantity);
  System.out.println(pitemID);
  System.out.println("peanUpc = " + peanUpc);
  System.out.println("pitemCode = " + pitemCode);
  System.out.println(pitemStyle);
  System.out.println("Screen -> pitemBrand = " + pitemBrand);
  System.out.println(pitemVendName);
  System.out.println(pitemMaterial);
  System.out.println(pitemColor);
  System.out.println(pitemSize);
  System.out.println(pitemSecSize);
  System.out.println("pdetailListPrice = " + pdetailListPrice);
  System.out.println("pdetailNetPrice = " + pdetailNetPrice);
  System.out.println("pextPrice = " + pextPrice);
  System.out.println("preferencePrice = " + preferencePrice);
  System.out.println(pdetailListPrice);
  System.out.println(pdetailNetPrice);
  System.out.println("pitemVatP = " + pitemVatP);
  System.out.println(pextPrice); 
  
  
  
  // calc numbers
  
        if(price!=0.0)
        {
        // Reached only when the list price is nonzero, which keeps the division below finite. The
        // gift-receipt reprint passes 0.0 prices and so leaves disc and percDisc at 0.0.
        disc = price - netPrice;
        System.out.println("discount = " + disc);
            
        // Evaluated left to right: with a list price of 100.0, a net price of 80.0 and a quantity
        // of 2, disc is 20.0, 20.0*2 = 40.0, 40.0/100.0 = 0.4, and the sign flip gives -0.4.
        percDisc = disc * quant/price*-1.0;
        }

  System.out.println("percDisc = " + percDisc);
  
  
     
  return true;
  }



////////////////////////////////////////////////////////
public boolean printPayDetail(double ppayAmount, double ppayOrgAmount, int ppayType, String ppayTypeStr, int ppaySubType, int pCurrencyType, String pCurrencyTypeStr, String ppayName, String ppayNumber)
  
  /*
   * Prints one payment line; only the last five characters of ppayNumber are shown.
   * For ppayType 1 the amount given and the change are printed as well.
  */
{
  
  System.out.println(" ");
  System.out.println("********** Invoice Pay Detail ************");
  System.out.println("ppayAmount = " + ppayAmount);
  System.out.println("ppayOrgAmount = " + ppayOrgAmount);
  System.out.println("ppayType = " + ppayType);
  System.out.println("ppayTypeStr = " + ppayTypeStr);
  System.out.println("ppaySubType = " + ppaySubType);
  System.out.println("pCurrencyType = " + pCurrencyType);
  System.out.println("pCurrencyTypeStr = " + pCurrencyTypeStr);
  System.out.println("ppayName = " + ppayName);
  // ppayNumber must be non-null. A value shorter than five characters is shown whole.
  System.out.println("ppayNumber = " + ppayNumber.substring(Math.max(0, ppayNumber.length()-5),ppayNumber.length()));
  
   // The amount given and the change come from fields that printFooter sets. A type 1 payment
   // printed before this invoice's footer shows the previous footer's figures, or 0.0 if no footer
   // has run yet.
   if(ppayType == 1)
   {
  
  System.out.println(" ");
  System.out.println("theAmountGiven = " + theAmountGiven);
  System.out.println("theChangeGiven = " + theChangeGiven);
  System.out.println("ppayAmount = " + ppayAmount);
  
  
   }
  
  
  
return true;
}




//////////////////////////////////////////////////////////////////////
public boolean printFooter(double paymentsTotal, double sumOfPayments, String payTypeStr, double subtotal,
double totalAmount, double vatTotal, double docDiscount, int paymentType, double amountGiven, double changeGiven,
String message1, String message2, String docFooterText, double grandTotal, String credChargDesc, double credChargAmt)
//////////////////////////////////////////////////////////////////////
  {
  // Saved for later printPayDetail calls on type 1 payments; nothing else in this class reads
  // them.
  this.theAmountGiven = amountGiven;
  this.theChangeGiven = changeGiven;
  
  System.out.println(" ");
  System.out.println("********** Invoice Footer ************");
  System.out.println("psubtotal = " + subtotal);
  System.out.println("pglobaldisc = " + docDiscount);
  System.out.println("** credChargDesc = " + credChargDesc);
  System.out.println("** credChargAmt = " + credChargAmt);

  System.out.println("ptotal = " + totalAmount);
  System.out.println("pvat = " + vatTotal);
  System.out.println("paymentType = " + paymentType);
  System.out.println("amountGiven = " + amountGiven);
  System.out.println("changeGiven = " + changeGiven);
  System.out.println("message1 = " + message1);
  System.out.println("message2 = " + message2);
  
  // footer text is wrapped at 39 characters per line
  if(docFooterText!=null)
  {
    // A footer of zero or one character is skipped entirely, so single-character text is never
    // printed.
    if(docFooterText.length() > 1)
    {
    char docFooterWrapText[] = docFooterText.toCharArray();
    int totalFooterLines = docFooterWrapText.length;
    // Wrap width. A 90-character text prints as characters 0-38, 39-77 and 78-89, each chunk
    // preceded by a blank line.
    int lineCount = 39;
    int start = 0;
    while (start < totalFooterLines) 
    {
      System.out.println(" ");
      // Strict comparison: a chunk that ends exactly at the end of the text takes the else branch,
      // which prints the same characters and ends the loop.
      if ((start + lineCount) < totalFooterLines) 
      {
      System.out.println(docFooterText.substring(start,(start + lineCount)));
      start = start + lineCount;
      } 
      else 
      {
      System.out.println(docFooterText.substring(start,totalFooterLines));
      start = totalFooterLines;
      }
    }
    }
  }

  // Clears the copy marker, so the next invoice prints as an original unless setCopy is called
  // again.
  copyFlag = false;  
  return true;
  }

public void endPrint()
  { 
  System.out.println(" ");
  System.out.println("********** Invoice endPrint ************");
  
  
  
  

// Any other invoice type ends after the banner, with no gift-receipt prompt.
if(pinvoiceType == 11)
   {

   // The dialog is modal with a null parent, so endPrint blocks until the user answers. Only
   // Cancel skips the receipt; OK, or closing the window (CLOSED_OPTION), goes on to the reprint.
   int option = JOptionPane.showConfirmDialog(null, "Do you want to print a gift receipt?", "Gift Receipt Print", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
       if(option==JOptionPane.CANCEL_OPTION) // no gift receipt
       {
       return;
       }


                                // This must be taken before printHeader, because printHeader
                                // replaces itemsVector with a new empty Vector. The loop below
                                // then walks the original lines while each printDetail call
                                // appends copies to the new list, so the loop bound does not grow.
                                Vector giftItems = itemsVector;
                                // Reprints the header with the stored values of the original
                                // invoice, including pinvoiceType, and resets the item list as a
                                // side effect.
                                printHeader(pCompany,
                                             pCltLstNam,
                                             pCltNam,
                                             pAddress1,
                                             pAddress2,
                                             pCltCity,
                                             pCltState,
                                             pTaxnumber,
                                             pCltOther,
                                             pinvoiceType,
                                             pinvDate,
                                             pinvoiceNum,
                                             pinvoicesID,
                                             pstation,
                                             pstoreID,
                                             pstoreName,
                                             pstoreCode,
                                             pemployee,
                                             referenceDoc,
                                             pinvTime,
                                                pstoreLegalName,
                                                pstoreTaxNum,
                                                pstoreAdd1,
                                                pstoreAdd2,
                                                pstoreCity,
                                                pstoreState,
                                                pstorePostCode,
                                                pstoreOther,
                                                pstoreFax,
                                                pstorePhone1,
                                                pstorePhone2,
                                                pstoreEMail,
                                                psaleEmployee,
                                                psaleEmployeeNum,
                                                pemployeeNum,
                                                pCltAddress3,
                                                pCltNumber,
                                                pCltAccount,
                                                pCltPostCode,
                                                pCltCountry,
                                                pCltEMail,
                                                pCltPhone1,
                                                pCltPhone2,
                                                pCltLayaway,
                                                pCltCreditlim,
                                                pCltBalance,
                                                pCltRetnCredit,
                                                ppermitDate,
                                                ppermit,
                                                pstartNum,
                                                pendNum,
                                                pfiscalSeries,
                                                pfiscalNum
                                                  );

                     Object o = null;
                     
          for (int j = 0; j < giftItems.size(); j++) 
          {
        // Prints the whole stored field list through Vector.toString before the detail output for
        // that line.
        System.out.println(giftItems.elementAt(j));
        // The cast holds because printDetail only ever adds Vector entries to the list.
        Vector vv = (Vector) giftItems.elementAt(j);
        int ii = 0;   

        // prices are zeroed on the gift receipt
        printDetail((String)vv.elementAt(ii++),// quantity
								 	  (String)vv.elementAt(ii++),// itemID
                      (String)vv.elementAt(ii++),// itemStyle
                    (String)vv.elementAt(ii++),// itemVendNam
                    (String)vv.elementAt(ii++),// itemMaterial
                    (String)vv.elementAt(ii++),// itemColor
                    (String)vv.elementAt(ii++),// itemSize
                    (String)vv.elementAt(ii++),// itemSecSize
                    0.0,//detailListPrice
								 		0.0,//detailNetPrice
                    0.0,// itemVatP
                    0.0,// extPrice
                    (String)vv.elementAt(ii++),// pitemBrand
                    (String)vv.elementAt(ii++),// pitemDepartment
                    (String)vv.elementAt(ii++),// pitemDepartmentCode
                    (String)vv.elementAt(ii++),// pitemClass
                    (String)vv.elementAt(ii++),// pitemExtra12
                    (String)vv.elementAt(ii++),// pitemExtra13,
                    0.0,// preferencePrice
                     (String)vv.elementAt(ii++),//peanUpc
                     (String)vv.elementAt(ii++),// itemCode
                     (String)vv.elementAt(ii++)// pitemVendor
                    
                    );
          

        }

   return;

    }
  
  
  }

////////////////////////////////////////////////////////
public boolean printCCVoucher(double ccAmount, String ccNumber, String ccDate, String ccUserName, String invoiceNum)
  {
  System.out.println(" ");
  System.out.println("********** Invoice Voucher ************");
  
  

  
  
System.out.println("printCCVoucher");
System.out.println("ccAmount = " + ccAmount);
// A null card number prints as null; otherwise only its last five characters appear, or the whole
// value if it is shorter.
System.out.println("ccNumber = " + (ccNumber == null ? null : ccNumber.substring(Math.max(0, ccNumber.length()-5))));
System.out.println("ccDate = " + ccDate);
System.out.println("ccUserName = " + ccUserName);
System.out.println("invoiceNum = " + invoiceNum);



  return true;
  }


public int getNumberOfLines() {
// Always 20, independent of the detailLines field and of how many lines have been added.
return 20;
}


boolean copyFlag = false;
/**
 * Only marks the next invoice as a copy; printHeader prints the flag and printFooter clears it.
 */
public void setCopy()
  {
  copyFlag = true;
  System.out.println("setCopy()");
  System.out.println("copyFlag = " + copyFlag);
  }

/**
 * No hardware is driven; the drawer opening appears only as a text banner on standard output.
 */
public void openDrawer()
 {
 /* start printing here */
  System.out.println(" ");
  System.out.println("* * * * * * * * * * * * * *");
  System.out.println("*                         *");
  System.out.println("* O P E N   D R A W E R   *");
  System.out.println("*                         *");
  System.out.println("* * * * * * * * * * * * * *");
 }



}
