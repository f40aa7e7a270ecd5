/*
 * Console version of the pre-pack adjustment driver: each print call writes a blank line and some
 * labelled values to System.out and returns true. The header and footer print one or two values,
 * while the detail call echoes all its arguments, which makes adjustment lines the easiest part to
 * trace. Unlike the slip drivers, the header takes its date as a String.
 */
package com.teldelix.drivers;

public class ScreenPrintPrePackAdjust  extends AbstractPrintPrePackAdjust {

	/**
	 * Port settings are ignored; nothing is sent to a device.
	 */
	public void setPort(boolean status,int usb,int port,String dir){

	}

  /**
   * Prints only the store code, under the label "pStoreCode" with a capital S; the date, employee,
   * address and message values are dropped.
   */
  public boolean printHeader(   String pslipsID,
                                String pslipNum,
                                String theDate,
                                String pstoreID,
                                String pstoreName,
                                String pstoreComments,
                                String pemployee,
                                String pstoreCode,
                                String pstoreCity,
                                String pzipCode,
                                String pphone1,
                                String pphone2,
                                String pstreet,
                                String plegalName,
                                String paddress1,
                                String paddress2,
                                String pcountry,
                                String pmessage1,
                                String pmessage2){

    System.out.println(" ");
    System.out.println("pStoreCode = "+pstoreCode);
    return true;
  }
  /**
   * Prints all fourteen arguments in order. The doubles arrive as list, net, extended, cost, net
   * cost, VAT rate, with VAT last, unlike ScreenPrePackSlip.printDetail.
   */
  public boolean printDetail(   String prePackScan,
                                String prePackID,
                                String prePackBarCode,
                                String prePack,
                                String prePackStyle,
                                String prePackColor,
                                String prePackSizeRun,
                                String pquantity,
                                double pdetailListPrice,
                                double pdetailNetPrice,
                                double pextPrice,
                                double pprePackCost,
                                double pprePackNetCost,
                                double pprePackVatP){

    System.out.println(" ");
    System.out.println("prePackScan = "+prePackScan);
    System.out.println("prePackID = "+prePackID);
    System.out.println("prePackBarCode = "+prePackBarCode);
    System.out.println("prePack = "+prePack);
    System.out.println("prePackStyle = "+prePackStyle);
    System.out.println("prePackColor = "+prePackColor);
    System.out.println("prePackSizeRun = "+prePackSizeRun);
    System.out.println("pquantity = "+pquantity);
    System.out.println("pdetailListPrice = "+pdetailListPrice);
    System.out.println("pdetailNetPrice = "+pdetailNetPrice);
    System.out.println("pextPrice = "+pextPrice);
    // From here on the labels differ from the parameter names: cost, net cost and VAT rate show as
    // pdetailCost, pdetailNetCost and pitemVatP, so search the output by those labels.
    System.out.println("pdetailCost = "+pprePackCost);
    System.out.println("pdetailNetCost = "+pprePackNetCost);
    System.out.println("pitemVatP = "+pprePackVatP);

    return true;
  }
  /**
   * Only the item count is written; the prices, total cost and texts are accepted and dropped.
   */
  public boolean printFooter(   String pnumberitems,
                                double pprePackListPrice,
                                double pprePackNetPrice,
                                double pprePackTotalCost,
                                String pprePackMessage,
                                String pprePackNotes,
                                String pprePackMessage2){

    System.out.println(" ");
    System.out.println("pnumberitems = "+pnumberitems);
return true;
  }
  /**
   * Fixed page size of 20 lines.
   */
  public int getNumberOfLines(){
    return 20;
  }
public void setCopy() { ;}
}
