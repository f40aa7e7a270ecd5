/*
 * Prints price labels through an EltronUSB connection. open creates the connection from the
 * settings given to setPort, and printLabel writes and prints one label for each requested copy.
 * close flushes any pending labels, then closes and clears the connection. printLabel returns
 * false when no connection is open. Each label has a title line, a barcode, the short description,
 * a centered size with a caption, and a centered list price.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class EltronHipWearUSBLabel extends AbstractPrintLabels
{
    EltronUSB usb = null;
    int labelCount = 0;
    boolean CommFlag = false; //use serial o com comm
    int portNum = 1; //com 1
    int speed = 9600; //baud rate
    String deviceName = null;

    /**
     * Only stores the settings; they are used the next time open runs.
     */
    public void setPort(boolean b, int port, int speed, String deviceName)
    {
        CommFlag = b;
        portNum = port;
        this.speed = speed;
        this.deviceName = deviceName;        
    }

    /**
     * If opening fails, the exception is printed and usb stays null, so printLabel then returns
     * false.
     */
    public void open()
    {
        try
        {
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        }
        catch (Exception e)
        {
            System.out.println("Exception x = " + e);
        }
    }

    public void close()
    {
        if (usb == null) return;
        // A pending batch is printed only when labelCount is non-zero; the count is then reset
        // before the connection closes.
        if (labelCount != 0)
            usb.printLabels(1);
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }




    public boolean printLabel(int pCopies,
                              String pSkuCode,
                              String pUPCcode,
                              String pStyleCode,
                              String pGrossPrice,
                              String pDeposit,
                              String pDept,
                              String pFamily,
                              String pShortdes,
                              String pSize,
                              String pColor,
                              double pWidth,
                              String extra1,
                              String extra2,
                              String extra3,
                              String extra4,
                              String extra5,
                              String extra6,
                              String extra7,
                              String extra8,
                              String extra9,
                              String extra10,
                              String extra11,
                              String extra12,
                              double listPriceE,
                              Date pInvoiceDate,
                              double cost,
                              String extra14,
                              String extra15,
                              String extra16,
                              String extra17,
                              String extra18)
    {


        int i = 0;
        if (usb == null) return false;

        for (i = 0; i < pCopies; i++)
        {
            // horizontal start of the printed area
            int offsetX = 307;

            // Every element on the label is placed relative to offsetX, 307 units from the left.
            usb.startLabel();

            // pSkuCode must parse as an int, or NumberFormatException ends the call; the barcode
            // encodes this number.
            int UPC = new Integer(pSkuCode).intValue();

            // STANDARD OFFSETS

            int Element = 2;
            int Font = 3;
            int APos = Font;
            int BPos = 0;
            int offset = 33;
            int line1h = 75;
            int line2h = 105;
            int line3h = 65; //TITLE

            int line4h = 100;

            int y2 = 240;
            int y3 = 270;
            int y4 = 300;
            int y5 = 330;
            int y6 = 360;
            int y7 = 390; //PRICE



            usb.printText(offsetX + BPos, line3h, Font, "Style Corner");

            int math = 0;


            usb.pBarCode(UPC, offsetX + offset, line4h, Font, 80);



            usb.printText(offsetX + BPos, y4, Element, pShortdes);


            //LINE 3

            String strSize = pSize;

            // Centers the text in 16 cells of 13 units each: size XL gives (16-2)/2*13 = 91, so x
            // = 398. Integer division drops half cells, and text longer than 16 characters gets a
            // negative offset.
            math = ( (16 - strSize.length()) / 2) * 13;
            usb.printText(offsetX + math, y5, APos, strSize);

            strSize = (new String("Size"));
            // The caption Size uses 15-unit cells: (16-4)/2*15 = 90.
            math = ( (16 - strSize.length()) / 2) * 15;
            usb.printText(offsetX + math, y6, Element, strSize);

            // LINE 4

            String priceline = (NumberFormat.getCurrencyInstance().format(listPriceE));

            // The price text is formatted for the default locale, so its length, and with it the
            // centering, varies by locale.
            math = ( (16 - priceline.length()) / 2) * 13;

            usb.printText(offsetX + math, y7, APos, priceline);

            // Each copy is sent to print as its own single label.
            usb.printLabels(1);
        }
        return true;

    }

}
