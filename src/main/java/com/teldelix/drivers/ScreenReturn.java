/*
 * Console version of the invoice driver used for returns: header, detail and footer echo their
 * arguments to System.out and return true, and printPayDetail and endPrint do nothing. The header
 * labels each value, detail prints bare values one per line, and the footer mixes bare and
 * labelled lines. setCopy raises copyFlag and printFooter lowers it, and that flag is the only
 * field any method here changes. The other fields keep their initial values.
 */
package com.teldelix.drivers;

import com.qualavan.util.EpsonLpt;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;

public class ScreenReturn extends AbstractPrintInvoice{

   EpsonLpt Lpt;
   int leftMargin = 0;
   int NumMargin = 15;
   String invoicesID;
   int invoiceType = 0;
   int detailLines = 24;
   int detailCount = 0;
   int  subsMargin = 15;
   double extPriceNum;

	/**
	 * Port settings are ignored; output goes to System.out.
	 */
	public void setPort(boolean status,int usb,int port,String dir){
	}

	/**
	 * Prints twenty labelled header values, pinvDate twice, then formats the date; the store
	 * address, totals, deposit date and permit strings are dropped.
	 */
	public boolean printHeader(String pCompany,
									String pCltLstNam,
									String pCltNam,
									String pAddress1,
									String pAddress2,
									String pCltCity,
									String pCltState,
									String pTaxnumber,
									String pCltOther,
									int pinvoiceType,
									Date pinvDate,
									String pinvoiceNum,
									String pinvoicesID,
									String pstation,
									String pstoreID,
									String pstoreName,
									String pstoreCode,
									String pemployee,
									String preferenceDoc,
									Time ptimeSold,
									String psalesman,
									String pterms,
									String dueDate,
									String phiVal,
									String pfoVal,
									String pfcVal,
									String pdtVal,
									String pdphVal,
									String pdpfVal,
									String plogVal,
									String ppagVal,
									String psaveDiscVal,
									String pfoprVal,
									String pidentify,
									String pcustTxt,
									String ppointValue,
									String pstoreLegalName,
									String pstoreAddress1,
									String pstoreAddress2,
									String pstoreCity,
									String pstorePostCode,
									String pstorePhone1,
									String pstoreTaxnumber,
									double pdiscountLine,
									double potherCharges,
									double pdiscountPrcnt,
									double ptotalVAT,
									Date pdepositExpiryDate,
									String imgName,
									String choPrint,
									String PrePack_payDet_permit,
									String PrePack_codes_permit,
									String PrePack_format_permit){

		 	System.out.println("pCompany = "+pCompany);
			System.out.println("pCltLstNam = "+pCltLstNam);
			System.out.println("pCltNam = "+pCltNam);
			System.out.println("pAddress1 = "+pAddress1);
			System.out.println("pAddress2 = "+pAddress2);
			System.out.println("pCltCity = "+pCltCity);
			System.out.println("pCltState = "+pCltState);
			System.out.println("pTaxnumber = "+pTaxnumber);
			System.out.println("pCltOther = "+pCltOther);
			System.out.println("pinvoiceType = "+pinvoiceType);
			System.out.println("pinvDate = "+pinvDate);
			System.out.println("pinvoiceNum = "+pinvoiceNum);
			System.out.println("pinvoicesID = "+pinvoicesID);
			System.out.println("pstation = "+pstation);
			System.out.println("pstoreID = "+pstoreID);
			System.out.println("pstoreName = "+pstoreName);
			System.out.println("pstoreCode = "+pstoreCode);
			System.out.println("pemployee = "+pemployee);
			System.out.println("referenceDoc = "+preferenceDoc);
			System.out.println("pinvDate = "+pinvDate);
   			 // Uses the JVM default locale's medium date style, so the text depends on where it
   			 // runs; a null pinvDate makes format throw instead of returning true.
   			 DateFormat  sdf = DateFormat.getDateInstance(DateFormat.MEDIUM);
			String d = sdf.format(pinvDate);

		return true;
    }
    /**
     * Writes twelve values with no labels, so a reader must match them by position: quantity,
     * pitemID, check digit, pitemId, type, look, color, size, then list, net, item and extended
     * price. The values from pitemStyle on are not written.
     */
    public boolean printDetail(String pquantity,
								String pitemID,
								String pdetailCheckDigit,
								String pitemId,
								String pitemType,
								String pitemLook,
								String pitemColor,
								String pitemSize,
								double pdetailListPrice,
								double pdetailNetPrice,
								double psItemPrice,
								double psExtPrice,
								String pitemStyle,
								String plongDesc,
								String pdescVal,
								String phspri,
								String pnittop,
								String presInfo,
								double pdetailDiscPrcnt,
								String pitemPriceNote,
								String pderecha,
								String PrePack_codes_permit){

				System.out.println(pquantity);
				 System.out.println(pitemID);
				 System.out.println(pdetailCheckDigit);
				 System.out.println(pitemId);
				 System.out.println(pitemType);
				 System.out.println(pitemLook);
				 System.out.println(pitemColor);
				 System.out.println(pitemSize);
				 System.out.println(pdetailListPrice);
				 System.out.println(pdetailNetPrice);
				 System.out.println(psItemPrice);
				 System.out.println(psExtPrice);

				return true;
	}
	/**
	 * Returns true without writing anything, so payment lines leave no trace on the console.
	 */
	public boolean printPayDetail(double ppayamount,
									double ppaychange,
									int ppaymentType,
									String ppayVal,
									int invoiceType,
									int pdisp1,
									String pbran,
									String pdisp,
									String PrePack_payDet_permit){


	return true;
   }
	/**
	 * Prints the first seven totals bare, then payment type, amount given, change and the texts
	 * with labels; discount percent, terms and total VAT are dropped.
	 */
	public boolean printFooter(double psubtotal,
									double pglobalDisc,
									String psalesman,
									double ptotalCost,
									double ptotalListPrice,
									double ptotalNetPrice,
									double pdiscTotal,
									int ppaymentType,
									double ppaidAmount,
									double pchangeGiven,
									String pmessage1,
									String pmessage2,
									String notes,
									double pdiscountPrcnt,
									String pterms,
									double ptotalVAT){

		// Bare values, in order: subtotal, global discount, salesman, total cost, total list,
		// total net, discount total.
		System.out.println(psubtotal);
		System.out.println(pglobalDisc);
		System.out.println(psalesman);
		System.out.println(ptotalCost);
		System.out.println(ptotalListPrice);
		System.out.println(ptotalNetPrice);
		System.out.println(pdiscTotal);
		System.out.println("paymentType = "+ppaymentType);
		System.out.println("amountGiven = "+ppaidAmount);
		System.out.println("changeGiven = "+pchangeGiven);
		System.out.println("message1 = "+pmessage1);
		System.out.println("message2 = "+pmessage2);
		System.out.println("notes = "+notes);


	// Clears the copy mark after the footer, ending the copy set by setCopy.
	copyFlag = false;

    return true;

    }

	/**
	 * Nothing to flush or close at the end of a print run.
	 */
	public void endPrint(){
	}

/**
 * Reports 20 lines per page.
 */
public int getNumberOfLines(){
return 20;
}
/**
 * Package-private and false by default; setCopy raises it, printFooter lowers it.
 */
boolean copyFlag = false;
public void setCopy() { copyFlag = true; }
}
