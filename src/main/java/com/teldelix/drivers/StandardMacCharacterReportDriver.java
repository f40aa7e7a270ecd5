package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.util.EpsonUSB;

/**
 This class implements a the periferial driver to the USB printer.
 */

public class StandardMacCharacterReportDriver extends AbstractCharacterReportDriver
{

   EpsonUSB usb;
   
   /**
    * Returns true if the port opened and false otherwise. A failure to open the port is also printed to the console.
    */
   public boolean open (){
	System.out.println(" ");   	
	System.out.println("open()");
 
	try 
  	{
	      System.out.println("portType = "+portType);
 		  System.out.println("deviceName = "+deviceName);	      
	      usb = new EpsonUSB(portType,portNum,speed,deviceName);
	      System.out.println("usb = "+usb);	      
  	} catch(Exception x) 
  	{
	     System.out.println("Exception opening usb port x = "+x);	  		    	
	     return false;
	} 

	return true;
   }

  /**
   Primitive function that prints a page number
   
   @param pageCount    page number
   *
   */
  public boolean printPageNumber(String pageCount)
  {
    if (usb == null) return false;
    // The page number, date and description are printed without a line feed. A following printLine
    // or skipLine ends the line.
    usb.pString(pageCount,lineLength);
    return true;
  }

  /**
   Primitive function that prints the date
   
   @param date current date
  */
  public boolean printDate(String date)
  {
    if (usb == null) return false;
    usb.pString(date,lineLength);
    return true;
  }

  /**
   Primitive function that prints the report description
   @param description the desciption of the report
  */
  public boolean printDescription(String description)
  {
    if (usb == null) return false;
    usb.pString(description,lineLength);
    return true;
  }

  /**
   Primitive function that prints a line of the report 
 
   @param line the line to be printed
  */  
  public boolean printLine(String line)
  {
    if (usb == null) return false;
	  
    // A null line prints no text but still advances one line.
    if (line != null)
    {
	  line = formatLine(line);
	  usb.pString(line,lineLength);
    }
    usb.pCrLf();
    return true;
  }

  /**
  Primitive function that skips a line during the printing
   */
  public boolean skipLine()
  {
    if (usb == null) return false;
    usb.pCrLf();
    return true;
  }

  /**
  Primitive function to skip a page during the printing
   */
  public boolean pageFeed () 
  {
    if (usb == null) return false;
    // Sends a form feed character to eject the page.
    usb.pString("\f",2);
    return true;
  }

  /**
   Primitive function to close an open printer port
   */
  public void close ()
  {
	if (usb == null) return;
	// After this, usb is null, so open must be called again before printing.
	usb.closeIt();
	usb = null;	
  }
  
}
