/*
 * Sends the same label-printer command set as EltronLpt through USBPrinter. The pString overrides
 * encode text as single bytes and replace every double quote with two single quotes before
 * writing. printText and pBarCode need literal quote characters around their data, so they write
 * those pieces through super.pString, which bypasses this class's pString(String) override.
 */
package com.qualavan.util;

import com.qualavan.usb.USBPrinter;

import java.io.IOException;

public class EltronUSB extends USBPrinter {

    public EltronUSB(boolean baudRate, int firstByte, int secondByte, String deviceName) throws IOException {
        // Only deviceName is used. baudRate, firstByte and secondByte are ignored.
        super(deviceName);
    }
    // create string header

    public void startLabel() {
        String theString = null;
        theString = "N";
        try {
            pString(theString);
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void setDark() {
    }

    public void setDarker() {
    }

    public void setTT() {
    }

    public void printLabels(int quantity) {
        String theString = new String(new Integer(quantity).toString());
        try {
            pString("P");
            pString(theString);
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void printText(int x, int y, int font, String textData) {
        this.printText(x, y, font, 1, 1, textData);
    }

    public void printText(int x, int y, int font, int xGain, int yGain, String textData) {
        String xPoint = new String(new Integer(x).toString());
        String yPoint = new String(new Integer(y).toString());
        String fontCode = new String(new Integer(font).toString());
        String horizontalGain = new String(new Integer(xGain).toString());
        String verticalGain = new String(new Integer(yGain).toString());

        try {
            pString("A");
            pString(xPoint + ",");
            pString(yPoint + ",");
            pString("0,");
            pString(fontCode + ",");
            // The opening quote goes through super.pString, so sanitizeQuotes does not turn it
            // into two single quotes. Any quote inside textData on the next line is still
            // replaced.
            super.pString(horizontalGain + "," + verticalGain + ",N,\"");
            pString(textData);
            super.pString("\"");
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void printVertText(int x, int y, int font, byte fontCode, String textData) {
    }

    public void pBarCode(int code, int x, int y, int thickness, int height) {
        String xPoint = new String(new Integer(x).toString());
        String yPoint = new String(new Integer(y).toString());
        String thin = new String(new Integer(thickness).toString());
        String wide = new String(new Integer(thickness * 2).toString());
        String barHeight = new String(new Integer(height).toString());

        try {
            pString("B");
            pString(xPoint + ",");
            pString(yPoint + ",");
            pString("0,2,");
            pString(thin);
            pString(",");
            pString(wide);
            pString(",");
            pString(barHeight);
            pString(",B,");
            // As in printText, the delimiting quotes bypass the override so they reach the printer
            // as real double quotes.
            super.pString("\"");
            pZeroNumber(code, 6);
            super.pString("\"");
            pCrLf();
        } catch (Exception e) {
        }

    }

    // Text goes one byte a character (windows-1252), as the label printers take it.
    @Override
    public void pString(String text) {
        // Quotes are replaced before encoding, so the input 5"x3" is sent as 5''x3''.
        text = sanitizeQuotes(text);
        // A null text is sent as a single space using the platform default encoding. Any encoding
        // or write exception is ignored.
        try {write(text == null ? " ".getBytes() : text.getBytes("windows-1252"));}catch(Exception e){}
    }

    @Override
    public void pString(String text, int length) {
        // A null text passes through sanitizeQuotes unchanged to the superclass method.
        super.pString(sanitizeQuotes(text), length);
    }

    @Override
    public void pCenterString(String text, int length) {
        super.pCenterString(sanitizeQuotes(text), length);
    }

    // replaces each double quote with two single quotes
    protected String sanitizeQuotes(String text) {
        int quoteIndex = 0;
        int x = 0;
        if (text != null) {
            // Each pass rescans from the start and removes one double quote, adding only single
            // quotes, so the loop ends. The input a"b"c becomes a''b''c, and null is returned as
            // null.
            while (text.indexOf("\"") != -1) {
                quoteIndex = text.indexOf("\"");
                text = text.substring(0, quoteIndex) + "''" + text.substring(quoteIndex + 1);
            }
        }
        return text;
    }
}
