/*
 * Builds label-printer command lines and sends them through the inherited pString and pCrLf. The
 * header is written lazily: printText and pBarCode call startLabel while labelStarted is false,
 * and printLabels sends "E" and clears the flag so the next field opens a new label. labelSetup
 * and setQuantity must be called before that first field, because the header is built from their
 * fields at that moment.
 */
package com.qualavan.util;

public class BlazerLpt extends PrintLpt {

    int quantity = 0;
    boolean labelStarted = false;
    int labelWidth = 0;
    int labelHeight = 0;
    int labelGap = 0;

    public BlazerLpt() {
        super();
    }

    public BlazerLpt(boolean mode, int port, int baud) {
        super(mode, port, baud);
    }

    public void setQuantity(int newQuantity) {
        quantity = newQuantity;
    }
// create string header

    public void startLabel() {
        String theString = null;

        // The header is "! " followed by width, height, gap and quantity, each passed to
        // getZeroFilledNumber with width 3 and separated by single spaces.
        theString = "! " + GregorianDateMethods.getZeroFilledNumber(labelWidth, 3) + " " + GregorianDateMethods.getZeroFilledNumber(labelHeight, 3) + " " + GregorianDateMethods.getZeroFilledNumber(labelGap, 3) + " " + GregorianDateMethods.getZeroFilledNumber(quantity, 3);

        try {
            pString(theString);
            pCrLf();
            // The flag is set only after both writes return, so a failed header leaves it false
            // and the next field tries the header again.
            labelStarted = true;
        } catch (Exception e) {
        }
    }

    public void labelSetup(int width, int height, int gap) {
        labelWidth = width;
        labelHeight = height;
        labelGap = gap;
    }

    public void printLabels() {
        try {
            pString("E");
            pCrLf();
            // Clearing the flag makes the next printText or pBarCode send a fresh header first.
            labelStarted = false;
        } catch (Exception e) {
        }
    }

    public void printText(int orientation, int x, int y, String textData) {
        String theString = null;

        if (labelStarted == false) {
            startLabel();
        }

        // Orientation goes in with width 1 and x and y with width 3, and textData is appended
        // unchanged.
        theString = "S " + GregorianDateMethods.getZeroFilledNumber(orientation, 1) + " " + GregorianDateMethods.getZeroFilledNumber(x, 3) + " " + GregorianDateMethods.getZeroFilledNumber(y, 3) + " " + textData;

        try {
            pString(theString);
            pCrLf();
        } catch (Exception e) {
        }
    }

    public void pBarCode(String barCode, int x, int y, int height, String barCodeText) {
        String theString = null;

        if (labelStarted == false) {
            startLabel();
        }

        // The bar code type string is inserted verbatim, followed by x, y and height at width 3
        // and then the text.
        theString = "B " + barCode + " " + GregorianDateMethods.getZeroFilledNumber(x, 3) + " " + GregorianDateMethods.getZeroFilledNumber(y, 3) + " " + GregorianDateMethods.getZeroFilledNumber(height, 3) + " " + barCodeText;

        try {
            pString(theString);
            pCrLf();
        } catch (Exception e) {
        }
    }
}
