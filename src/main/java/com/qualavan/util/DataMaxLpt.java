/*
 * Drives a label printer with raw bytes and line records sent through the inherited out stream,
 * pString, pZeroNumber and pCrLf. A label is expected to go startLabel, then printText,
 * printVertText or pBarCode records, then printLabels, which adds the quantity line and the
 * closing "E". Only the direct out.write calls sit in try blocks. setDark, setDarker and setTT do
 * nothing.
 */
package com.qualavan.util;

public class DataMaxLpt extends PrintLpt {

    public DataMaxLpt() {
        super();
    }

    public DataMaxLpt(boolean baudRate, int firstByte, int secondByte) {
        super(baudRate, firstByte, secondByte);
    }

// create string header

    public void startLabel() {
        byte ctrlB[] = new byte[1];
        // The single byte 0x02 is written raw, before the "L" and "D11" lines.
        ctrlB[0] = 0x02;

        try {
            out.write(ctrlB);
        } catch (Exception e) {
        }

        pString("L");
        pCrLf();

        pString("D11");
        pCrLf();
    }

    public void setDark() {
    }

    public void setDarker() {
    }

    public void setTT() {
    }

    public void printLabels(int quantity) {

        LatteOut.println("quantity = " + quantity);
        pString("Q");
        pZeroNumber(quantity, 4);
        pCrLf();
        pString("E");
        pCrLf();
    }

    public void printText(int x, int y, int font, byte fontCode, String textData) {
        pString("1");
        // The font number is written unpadded between the fixed "1" and "1000", and y comes before
        // x in this record.
        pString(new Integer(font).toString().trim());
        pString("1000");
        pZeroNumber(y, 4);
        pZeroNumber(x, 4);
        pString(textData);
        pCrLf();
    }

    public void printVertText(int x, int y, int font, byte fontCode, String textData) {
        byte escBegin[] = new byte[3];
        byte escEnd[] = new byte[2];
        byte escH[] = new byte[2];
        byte escV[] = new byte[2];
        byte escL[] = new byte[2];
        byte esc[] = new byte[2];

        escBegin[0] = 0x1B;
        escBegin[1] = 0x25;
        escBegin[2] = 0x31;

        escEnd[0] = 0x1B;
        escEnd[1] = 0x2A;

        escH[0] = 0x1B;
        escH[1] = 0x48;

        escV[0] = 0x1B;
        escV[1] = 0x56;

        escL[0] = 0x1B;
        escL[1] = 0x4C;

        esc[0] = 0x1B;
        esc[1] = fontCode;

        try {
            out.write(escBegin);
            out.write(escH);
            // x, y and font are each written in four positions after their own two-byte escape
            // pair. The text is closed by CrLf, then the end pair and another CrLf.
            pZeroNumber(x, 4);
            out.write(escV);
            pZeroNumber(y, 4);
            out.write(escL);
            pZeroNumber(font, 4);
            out.write(esc);
            pString(textData);
            pCrLf();
            out.write(escEnd);
            pCrLf();
        } catch (Exception e) {
        }
    }

    /**
     * Parameters arrive as (code, y, x, ...), but the record writes height, then x, then y.
     * thickness is not used.
     */
    public void pBarCode(int code, int y, int x, int thickness, int height) {
        pString("1D");
        pZeroNumber(93, 2);
        pZeroNumber(height, 4);
        pZeroNumber(x, 4);
        pZeroNumber(y, 4);

        byte upcCodeByte[] = new byte[7];

        // fill with ascii zeros

        for (int i = 0; i < 7; i++) {
            upcCodeByte[i] = 0x30;
        }
// make a string of the code without leading zeros

        String codeString = new String(new Integer(code).toString());

        int Length = codeString.length();
        // Adjust counts the leading ASCII zeros. For code 4521 the length is 4, so Adjust is 3 and
        // the digits fill indices 3 to 6, giving 0004521. A code longer than seven digits makes
        // Adjust negative, and the copy then throws ArrayIndexOutOfBoundsException outside the try
        // block.
        int Adjust = 7 - Length;

        byte stringByte[] = codeString.getBytes();

        for (int i = 0; i < Length; i++) {
            upcCodeByte[i + Adjust] = stringByte[i];
        }

        try {
            out.write(upcCodeByte);
            pCrLf();
        } catch (Exception e) {
        }
    }
}
