/*
 * Prints price labels on a label printer through an EltronLpt connection. open creates the
 * connection from the stored port settings. printLabel lays out the description, the formatted
 * warranty amount, two price strings and a bar code, then prints that label the requested number
 * of times and waits. close prints one more label if labelCount is non-zero and then releases the
 * connection. open must succeed before printLabel or close, since both use Lpt without a null
 * check.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.text.NumberFormat;

public class Zebra2824RectangleLabel extends AbstractPrintLabels
{
    EltronLpt Lpt      = null; 
	    int labelCount = 0;

	boolean CommFlag   = false; 
	    int portNum    = 1; 
	    int speed      = 9600; 
	    String deviceName      = null; 

	public void setPort(boolean CommFlag, int portNum, int speed, String deviceName) 
	{
		this.CommFlag 	= CommFlag;
		this.portNum  	= portNum;
		this.speed    	= speed;
		this.deviceName = deviceName;
	}

    public void open()
    {
        try
        {
            // If construction throws, the exception is only logged and Lpt keeps its previous
            // value.
            Lpt = new EltronLpt(CommFlag, portNum, speed);
        }
        catch(Exception x)
        {
            System.out.println("Exception x = " + x);
        }
    }

    public void close()
    {
        // One extra label is printed only when labelCount is non-zero; the count is then reset and
        // the connection closed and dropped.
        if (labelCount != 0)
        {
            Lpt.printLabels(1);
        }

            labelCount = 0;
            Lpt.closeIt();
            Lpt = null;
    }

    public boolean printLabel(int impressions, 
                              String upcCode, 
                              String quantity, 
                              String currentstock, 
                              String description, 
                              String size, 
                              String backorder, 
                              String productLabel, 
                              String price2, 
                              String price1, 
                              String color, 
                              double warrantyExtensionAmt,
                              String warrantyType, 
                              String replacementcost, 
                              String salesOrdersID,
                              String product_cost, 
			      String securityKey, 
			      String code1, 
			      String code2, 
			      String code3, 
			      String code4, 
			      String code5, 
			      String code6, 
			      String code7,
                              double orders_amountpaid, 
			      Date orders_order_date, 
			      double orders_amount_ordered, 
			      String orders_po_num, 
			      String billtofirstname, 
			      String billtolastname,
                              String shiptofirstname, 
			      String shiptolastname 
                             )
    {
		// Horizontal offset added to every column, so col5 at 200 prints at x = 260.
		int _x = 60;

                Lpt.startLabel();

		// upcCode must be a decimal integer within int range, or the Integer constructor throws
		// NumberFormatException after the label has been started.
		int _upcCode = new Integer(upcCode).intValue();

                /* column offsets from the left edge */
                int col1 = 0;
                int col2 = 33;
                int col3 = 85;
                int col4 = 105;
                int col5 = 200;

                /* row positions */
                int row0 = 5;
                int row1 = 35;
                int row2 = 55;
                int row3 = 75;
                int row4 = 100;
                int row5 = 125;
                int row6 = 145;
                int row7 = 175;

                String szSTR = "";

                String _desc;

                // Descriptions longer than 15 characters are cut to their first 15.
                if (description.length() > 15)
                {
                     _desc = description.substring(0,15);
                }
                else
                {
                     _desc = description;
                }

                Lpt.printText(_x + col1, row1, 2, _desc);

                // Formatted as currency in the default locale, so 12.5 gives $12.50 under a US
                // locale.
                String _price = NumberFormat.getCurrencyInstance().format(warrantyExtensionAmt);

                Lpt.printText(_x + col5, row1, 3, _price);

		Lpt.printText(_x + col1, row2, 3, price1.trim());

                Lpt.printText(_x + col1, row3, 2, price2.trim());

  		Lpt.pBarCode(_upcCode, _x + col5, row2, 3, 80)    ;

                Lpt.printLabels(impressions);

                try
                {
                    // Waits two seconds for each impression before returning, so 3 impressions
                    // wait 6000 ms.
                    Thread.sleep(((long)(1000*impressions*2)));
                }
                catch(InterruptedException x){}

                return true;
    }

    String filler = "91735";

    /**
     * Returns s trimmed, with filler put in front; a null s is treated as "0".
     */
    String hideString(String s)
    {
        if (s == null)
        {
            s = "0";
        }

        s = s.trim();

        s = filler + s;

        return s;
    }

}
