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
    * Returns true in every case. A failure to open the port is only printed to the console.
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
    usb.pString(date,lineLength);
    return true;
  }

  /**
   Primitive function that prints the report description
   @param description the desciption of the report
  */
  public boolean printDescription(String description)
  {
    usb.pString(description,lineLength);
    return true;
  }

  /**
   Primitive function that prints a line of the report 
 
   @param line the line to be printed
  */  
  public boolean printLine(String line)
  {
	  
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
    usb.pCrLf();
    return true;
  }

  /**
  Primitive function to skip a page during the printing
   */
  public boolean pageFeed () 
  {
    // Sends a form feed character to eject the page.
    usb.pString("\f",2);
    return true;
  }

  /**
   Primitive function to close an open printer port
   */
  public void close ()
  {
	// After this, usb is null, so open must be called again before printing.
	usb.closeIt();
	usb = null;	
  }
  
}
