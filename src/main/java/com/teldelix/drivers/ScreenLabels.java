/*
 * Writes each label's item data to standard output instead of driving a label printer. setPort,
 * open and close do nothing, so printLabel needs no setup before it is called. Before printing,
 * printLabel rewrites double quotes in the style, color and size texts as two single quotes. It
 * shows the cost code both as given and through hideString, which trims the code and prefixes a
 * fixed filler string. setCopy raises a flag that printLabel clears.
 */
package com.teldelix.drivers;

import java.sql.Date;

public class ScreenLabels extends AbstractPrintLabels 
{
public ScreenLabels()
{
}



/**
 * Defaults held as fields. setPort has parameters with the same names, which shadow these, and it
 * writes nothing, so these values never change.
 */
boolean CommFlag = false;
int portNum = 1;
int speed = 9600;

  ///////////////////////////////////////////////////////////
  public void setPort(boolean CommFlag, int portNum, int portSpeed,String deviceName)
  ///////////////////////////////////////////////////////////
  {
  }


  ///////////////////////////////////////////////////////////
  public void open()
  ///////////////////////////////////////////////////////////
   {
   }


  ///////////////////////////////////////////////////////////
  public void close()
  ///////////////////////////////////////////////////////////
   {
   }
   

  ///////////////////////////////////////////////////////////
  public boolean printLabel(int quantity,
               String pitemID,
               String pitemCode,
               String pitemUPCEAN,
               String pitemStyle,
               String pitemVendName,
               String pitemBrand,
               String pitemMaterial,
               String pitemColor,
               String pitemSize,
               String pitemSecSize,
               double labelPrice,
               String pitemExtra10,
               String pitemExtra11,
               String pitemClass,
               String pitemExtra13,
               String pitemExtra14,
               String pitemExtra15,
               String pitemVendor,
               String pitemExtra17,
               String pitemExtra18,
               String pitemColorCode,
               String pitemSizeCode,
               String pitemExtra21,
               double listPrice,
               Date recDate,
               double cost,
               String costCode,
               String storeName,
               String storeCode,
               String pitemExtra25,
               String pitemExtra26)


  ///////////////////////////////////////////////////////////
  {
   System.out.println(" ");
   System.out.println("*************************************** ");
   
   // replace double quotes with two single quotes
   int index = 0;
   // Each pass replaces the first remaining double quote with two single quotes and searches
   // again; for example, 5"x7" becomes 5''x7''. The loop ends because the inserted characters are
   // not double quotes. pitemStyle, pitemColor and pitemSize must be non-null, or indexOf throws
   // NullPointerException.
   while((index = pitemStyle.indexOf("\"")) != -1)
	{
   pitemStyle = new StringBuffer(pitemStyle.substring(0, index)).append("''").append(pitemStyle.substring(index + 1)).toString();
	}
   while((index = pitemColor.indexOf("\"")) != -1)
	{
   pitemColor = new StringBuffer(pitemColor.substring(0, index)).append("''").append(pitemColor.substring(index + 1)).toString();
	}
   while((index = pitemSize.indexOf("\"")) != -1)
	{
   pitemSize = new StringBuffer(pitemSize.substring(0, index)).append("''").append(pitemSize.substring(index + 1)).toString();
	}
   

   
System.out.println("quantity = " + quantity);
System.out.println("pitemID = " + pitemID);
System.out.println("pitemCode = " + pitemCode);
System.out.println("pitemUPCEAN = " + pitemUPCEAN);
System.out.println("pitemStyle = " + pitemStyle);
System.out.println("pitemVendName = " + pitemVendName);
System.out.println("pitemBrand = " + pitemBrand);
System.out.println("pitemMaterial = " + pitemMaterial);
System.out.println("pitemColor = " + pitemColor);
System.out.println("pitemColorCode = " + pitemColorCode);
System.out.println("pitemSize = " + pitemSize);
System.out.println("pitemSizeCode = " + pitemSizeCode);
System.out.println("storeName = " + storeName);
System.out.println("storeCode = " + storeCode);
System.out.println("pitemSecSize = " + pitemSecSize);
System.out.println("labelPrice = " + labelPrice);
System.out.println("listPrice = " + listPrice);
System.out.println("recDate = " + recDate);
System.out.println("pitemSizeCode = " + pitemSizeCode);
System.out.println("cost = " + cost);
System.out.println("costCode = " + costCode);
System.out.println("pitemClass = " + pitemClass);
System.out.println("pitemVendor = " + pitemVendor);

// Printed a second time through hideString, after the plain value above.
System.out.println("costCode = " + hideString(costCode));

System.out.println("*************************************** ");

// Each label clears the copy flag, so setCopy affects only the next label.
copyFlag = false;
  return true;
  }



boolean copyFlag = false;
public void setCopy()
  {
  copyFlag = true;
  }

   
String filler = "91735";
  /**
   * A null code becomes "0" and surrounding whitespace is trimmed before the filler is prepended,
   * so " 12 " yields the filler followed by 12.
   */
  String hideString(String code)
  {
   if(code==null) code = "0";
    code = code.trim();
   //filler + code
return (filler+code);
  }


}
