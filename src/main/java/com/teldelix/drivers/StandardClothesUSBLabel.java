/*
 * Prints price labels on a label printer through the connection held in usb. setPort stores the
 * port settings, open creates the connection, printLabel sends one label per requested copy, and
 * close flushes any counted labels, closes the connection and sets it to null. printLabel returns
 * false when open has not succeeded.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;
import java.text.NumberFormat;

public class StandardClothesUSBLabel extends AbstractPrintLabels {

    int labelCount = 0;
    EltronUSB usb = null;
    boolean CommFlag = false;
    int portNum = 1;
    int speed = 9600;
    String deviceName = null;

    public void setPort(boolean commFlag, int portNum, int speed, String deviceName) {
        this.CommFlag = commFlag;
        this.portNum = portNum;
        this.speed = speed;
        this.deviceName = deviceName;
    }

    /**
     * If the constructor throws, the exception is printed and usb stays as it was, so printLabel
     * returns false after a failed first open.
     */
    public void open() {
        try {
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) {
            System.out.println("Exception x = " + x);
        }
    }

    public void close() {
        if (usb == null) {
            return;
        }
        // One more page is printed only when labelCount is non-zero; the counter is reset in every
        // case.
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
        usb = null;
    }

    public boolean printLabel(int count,
            String barCode,
            String department,
            String vendor,
            String description,
            String lot,
            String mat,
            String numMat,
            String color,
            String numColor,
            String season,
            double price,
            String other1,
            String other2,
            String other3,
            String other4,
            String other5,
            String other6,
            String other7,
            String other8,
            String other9,
            String other10,
            String size,
            String reserved0,
            double cost1,
            Date dateStart,
            double costEuro,
            String pattern,
            String alphaCost,
            String seasonCode,
            String barcodeKey,
            String buyerCode
            ) {
        if (usb == null) {
            return false;
        }
        // Each copy is built and printed on its own; a count of zero or less prints nothing but
        // still returns true.
        for (int x = 0; x < count; x++) {
            int leftMargin = 307;

            usb.startLabel();
            // barCode must parse as an int, or Integer throws NumberFormatException out of this
            // method.
            int testnum  = new Integer(barCode).intValue();

            int s1 = 0;   // offset of the title and text lines
            int s2 = 33;  // offset of the barcode

            int s1b1 = 85;
            int s1b2 = 105;
            int s1b3 = 75;
            int s2b  = 35;

            int numPages = 1;

            usb.printText(leftMargin + s1, 65, 3, "     StandardClothes");

            usb.pBarCode(testnum, leftMargin + s2, 100, 3, 80);

            int fontStyle  = 2;
            int fontStyle2 = 2;

            usb.printText(leftMargin + s1, 240, fontStyle, mat);
            usb.printText(leftMargin + s1, 270, fontStyle, description);
            usb.printText(leftMargin + s1, 300, fontStyle, color);

            // Center the text on a 16-character wide line
            int centerStr = (16-size.length())/2 * 13;
            usb.printText(leftMargin + centerStr, 330, 3, size);

            String ssize = "Size";
            centerStr = (16-ssize.length())/2 * 15;
            usb.printText(leftMargin + centerStr, 360, fontStyle2, ssize);

            // The price is formatted with the default locale's currency format before it is
            // centered the same way.
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            String priceStr = nf.format(price);
            centerStr = (16-priceStr.length())/2 * 13;
            usb.printText(leftMargin + centerStr, 390, fontStyle2, priceStr);

            usb.printLabels(numPages);
        }
        return true;
    }
}
