/*
 * Builds label-printer command text through the inherited pString, pCrLf and pZeroNumber methods.
 * A label starts with startLabel, which opens the format and sets the print width. It then takes
 * any number of text and barcode fields, each placed at an x,y origin and closed with a field
 * separator. printLabels ends it by setting the copy count and closing the format. Exceptions
 * raised while writing a command are caught and dropped, so every method returns normally.
 */
package com.qualavan.util;

public  class ZebraIILpt extends PrintLpt {

  public ZebraIILpt(boolean mode, int port, int baud) {
    super(mode, port, baud);
  }

  public void startLabel() {
          try {
                // ^XA opens a label format and ^PW900 sets the print width to 900 dots.
                pString("^XA");
                pCrLf();
                pString("^PW900");
                pCrLf();
          } catch (Exception e) {}
  }

  public void setDark() {
  }

  public void setDarker() {
  }

  public  void setTT() {
  }

  public void printLabels(int qty) {
  
          String qtys = new String(new Integer(qty).toString());
          try {
                // ^PQ sets how many copies to print, and ^XZ closes the format begun by
                // startLabel.
                pString("^PQ");
                pString(qtys);
                pCrLf();
                pString("^XZ");
                pCrLf();
          } catch (Exception e) {}
  }

  public void printText(int x, int y, int size, String text) {
        // Height and width both grow by 5 per size step, so size 0 gives 5 and size 2 gives 15.
        printSmallText( x,  y,  5+(size*5),  5+(size*5),  text);
  }

  public void printSmallText(int x, int y, int height, int width, String text) {
        String xs = new String(new Integer(x).toString());
        String ys = new String(new Integer(y).toString());
        String heights = new String(new Integer(height).toString());
        String widths = new String(new Integer(width).toString());
        try {
	      pString("^FO");
          pString(xs+",");
	      pString(ys);
	      // ^A with font F and orientation N selects a normal-orientation font at the given height
	      // and width before ^FD carries the text.
	      pString("^AFN,");
          pString(heights+",");
          pString(widths);
          pString("^FD");
          pString(text);
          pString("^FS");
          pCrLf();
        } catch (Exception e) {}
  }

  public void printSpecialText(String font, int x, int y, int height, int width, String text) {
      String xs = new String(new Integer(x).toString());
      String ys = new String(new Integer(y).toString());
      String heights = new String(new Integer(height).toString());
      String widths = new String(new Integer(width).toString());
      try {
            pString("^FO");
        pString(xs+",");
            pString(ys);
            // font is inserted as the font name right after ^A, so it should be a single font
            // identifier; for example 0 gives ^A0N.
            pString("^A"+font+"N,");
        pString(heights+",");
        pString(widths);
        pString("^FD");
        pString(text);
        pString("^FS");
        pCrLf();
      } catch (Exception e) {}
  }

  public void printVertText(int x, int y, int height, int width, String text) {
          String xs = new String(new Integer(x).toString());
          String ys = new String(new Integer(y).toString());
          String heights = new String(new Integer(height).toString());
          String widths = new String(new Integer(width).toString());
          try {
                pString("^FO");
            pString(xs+",");
                pString(ys);
                // Font B with orientation R prints the text rotated 90 degrees clockwise.
                pString("^ABR,");
            pString(heights+",");
            pString(widths);
            pString("^FD");
            pString(text);
            pString("^FS");
            pCrLf();
          } catch (Exception e) {}
  }

  public void pBarCode(int txt, int x, int y, int interpret, int longBar) {
        String xs = new String(new Integer(x).toString());
        String ys = new String(new Integer(y).toString());
        String interprets = new String(new Integer(interpret).toString());
        String longBars = new String(new Integer(longBar).toString());
        try {
          pString("^FO");
          pString(xs+",");
          pString(ys);
          // ^B2 is an Interleaved 2 of 5 barcode, here in normal orientation with longBar as its
          // height and interpret as the next parameter. The data is written by pZeroNumber with a
          // width of 6.
          pString("^B2N,");
          pString(longBars);
          pString(",");
          pString(interprets);
          pString("^FD");
          pZeroNumber(txt,6);
          pString("^FS");
          pCrLf();
        } catch (Exception e) {}
  }


  public void pEAN13BarCode(long txt, int x, int y,int longBar, String orientation,String interpretLine, String interpretLineAbove) {
        String xs = new String(new Integer(x).toString());
        String ys = new String(new Integer(y).toString());
        String longBars = new String(new Integer(longBar).toString());
        try {
          pString("^FO");
          pString(xs+",");
          pString(ys);
          // ^BY2 sets the narrow bar width to 2 dots for the ^BE EAN-13 symbol that follows. Its
          // data is written with width 12, and the printer adds the check digit.
          pString("^"+"BY2");
          pCrLf();
          pString("^BE"+orientation+",");
          pString(longBars);
          pString(","+interpretLine+","+interpretLineAbove);
          pCrLf();
          pString("^FD");
          pZeroNumber(txt,12);
          pString("^FS");
          pCrLf();
        } catch (Exception e) {}
  }

  public void pSmallBarCode(int txt, int x, int y, int interpret, int longBar) {
      String xs = new String(new Integer(x).toString());
      String ys = new String(new Integer(y).toString());
      String interprets = new String(new Integer(interpret).toString());
      String longBars = new String(new Integer(longBar).toString());
      try {
        pString("^FO");
        pString(xs+",");
        pString(ys);
        // ^BY1,3.0 narrows bars to 1 dot with a wide-to-narrow ratio of 3.0, giving a smaller
        // Interleaved 2 of 5 code.
        pString("^"+"BY1,3.0^B2N,");
        pString(longBars);
        pString(",");
        pString(interprets);
        pString("^FD");
        pZeroNumber(txt,6);
        pString("^FS");
        pCrLf();
      } catch (Exception e) {}
  }

  public void pBarCode(String type, long txt, int x, int y, int longBar, String orientation,String interpretLine, String interpretLineAbove) {
        // Uses N for the final ucc parameter.
        pBarCode(type,txt, x,  y, longBar,  orientation, interpretLine,  interpretLineAbove,"N");
  }

  public void pBarCode(String type, long txt, int x, int y, int longBar, String orientation,String interpretLine, String interpretLineAbove,String ucc) {
      String xs = new String(new Integer(x).toString());
      String ys = new String(new Integer(y).toString());
      String longBars = new String(new Integer(longBar).toString());
      try {
        pString("^FO");
        pString(xs+",");
        pString(ys);
        pString("^"+"BY2");
        pCrLf();
        // type is written as is, so it must carry its own caret. For example, type ^BE,
        // orientation N, longBar 80, interpretLine Y and interpretLineAbove N write ^BEN,80,Y,N,N.
        pString(type+orientation+",");
        pString(longBars);
        pString(","+interpretLine+","+interpretLineAbove+","+ucc);
        pCrLf();
        pString("^FD");
        pZeroNumber(txt,12);
        pString("^FS");
        pCrLf();
      } catch (Exception e) {}
  }
}
