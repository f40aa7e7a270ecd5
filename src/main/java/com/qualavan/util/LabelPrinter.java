package com.qualavan.util;

// LabelPrinter sends label commands to a printer
// through the PrintLpt port methods.
public class LabelPrinter extends PrintLpt {

    // nothing needed here
    public void reset() {
    }

    // nothing needed here
    public void beginLabel() {
    }

    // nothing needed here
    public void endLabel() {
    }

    // sends a line feed, the "N" command and another line feed
    public void printFooter() {
        // Port failures are ignored here and in the other print methods, so callers never learn
        // that a command was lost.
        try {
            pCrLf();
            pString("N");
            pCrLf();
        } catch (Exception e) {
        }
    }

    // method used to specify number of copies of the label
    public void printCopies(int copies) {
        // The count is sent in decimal, e.g. 3 copies sends "P3" followed by a line feed.
        String cpC = new String(new Integer(copies).toString());

        try {
            pString("P");
            pString(cpC);
            pCrLf();
        } catch (Exception e) {
        }
    }

    // method used to send text to printer
    public void printText(int h, int v, int rot, int hs, int vs, String t) {
        String hreference = new String(new Integer(h).toString());
        String vreference = new String(new Integer(v).toString());
        String hfactor = new String(new Integer(hs).toString());
        String vfactor = new String(new Integer(vs).toString());

        // One comma-separated record per call, with the rotation as the third field; h=50, v=20,
        // rot=0, hs=1, vs=2, t="ABC" sends "A50,20,0,1,2,N,ABC".
        try {
            pString("A");
            pString(hreference + ",");
            pString(vreference + ",");
            pString(new Integer(rot).toString() + ",");
            pString(hfactor + ",");
            pString(vfactor + ",");
            pString("N,");
            pString(t);
            pCrLf();
        } catch (Exception e) {
        }
    }

    // method used to send line to printer
    public void drawLine(int width, int length, int hReference, byte direction, String string) {
        // not implemented
    }

    // method used to send barcode to printer
    public void printBarcode(int code, int h, int v, int hs, int vs) {
        String hreference = new String(new Integer(h).toString());
        String vreference = new String(new Integer(v).toString());
        String mult1 = new String(new Integer(hs).toString());
        // The second multiplier is always three times the first, e.g. hs=2 sends 2 and 6.
        String mult2 = new String(new Integer(hs * 3).toString());
        String height = new String(new Integer(vs).toString());
        // The code is an int, so leading zeros are lost: 00123 is sent as 123.
        String bar_code = new String(new Integer(code).toString());

        try {
            // code=12345, h=10, v=40, hs=2, vs=50 sends "B10,40,0,2,2,6,50,B,12345".
            pString("B");
            pString(hreference + ",");
            pString(vreference + ",");
            pString("0,");
            pString("2,");
            pString(mult1 + ",");
            pString(mult2 + ",");
            pString(height + ",");
            pString("B,");
            pString(bar_code);
            pCrLf();
        } catch (Exception e) {
        }
    }
}
