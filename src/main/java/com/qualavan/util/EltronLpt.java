/*
 * Builds comma-separated label-printer commands and sends them through the inherited pString,
 * pCrLf and pZeroNumber. startLabel writes "N" and printLabels writes "P" with the count.
 * printText adds "A" text records, pBarCode and pBarCodeVerify add "B" bar code records, and
 * setMargins writes "R". Numbers go out unpadded through Integer.toString, except bar code values
 * and margins, which use pZeroNumber. Write failures inside the try blocks are swallowed. setDark,
 * setDarker, setTT and printVertText do nothing.
 */
package com.qualavan.util;

public class EltronLpt extends PrintLpt {

    public EltronLpt(boolean baudRate, int firstByte, int secondByte) {
        super(baudRate, firstByte, secondByte);
    }

    public EltronLpt() {
        super();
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
        // A quantity of 3 produces the line "P3".
        String theString = new String(new Integer(quantity).toString());
        try {
            pString("P");
            pString(theString);
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void printText(int x, int y, int font, String textData) {
        // Both gains default to 1.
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
            // A fixed 0 sits between y and the font number.
            pString("0,");
            pString(fontCode + ",");
            // printText(10, 20, 3, 1, 1, "Hi") produces A10,20,0,3,1,1,N,"Hi". textData is written
            // unchanged between the quotes.
            pString(horizontalGain + "," + verticalGain + ",N,\"");
            pString(textData);
            pString("\"");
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
        // The wide value is always twice the thin one, so thickness 2 gives the pair 2,4.
        String wide = new String(new Integer(thickness * 2).toString());
        String barHeight = new String(new Integer(height).toString());

        try {
            pString("B");
            pString(xPoint + ",");
            pString(yPoint + ",");
            // This is the only field that differs from pBarCodeVerify, which writes 2C here.
            pString("0,2,");
            pString(thin);
            pString(",");
            pString(wide);
            pString(",");
            pString(barHeight);
            pString(",B,");
            pString("\"");
            // The code is written through pZeroNumber with width 6 inside the quotes.
            // pBarCode(code, 50, 60, 2, 80) therefore starts the line with B50,60,0,2,2,4,80,B,".
            pZeroNumber(code, 6);
            pString("\"");
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void pBarCodeVerify(int code, int x, int y, int thickness, int height) {
        String xPoint = new String(new Integer(x).toString());
        String yPoint = new String(new Integer(y).toString());
        String thin = new String(new Integer(thickness).toString());
        String wide = new String(new Integer(thickness * 2).toString());
        String barHeight = new String(new Integer(height).toString());

        try {
            pString("B");
            pString(xPoint + ",");
            pString(yPoint + ",");
            // Apart from this 2C field, the record is built exactly as in pBarCode.
            pString("0,2C,");
            pString(thin);
            pString(",");
            pString(wide);
            pString(",");
            pString(barHeight);
            pString(",B,");
            pString("\"");
            pZeroNumber(code, 6);
            pString("\"");
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void setMargins(int xMargin, int yMargin) {
        pString("R");
        // Each margin goes through pZeroNumber with width 3. This method has no try block.
        pZeroNumber(xMargin, 3);
        pString(",");
        pZeroNumber(yMargin, 3);
        pCrLf();
    }
}
