/*
 * Adds methods that write label-printer command sequences to the inherited stream, each made of an
 * ESC byte (27) and command characters. Numeric parameters go out as fixed-width, zero-padded
 * decimals through pZeroNumber, and text goes out as windows-1252 through pString. Most sequences
 * end with pCrLf. Write errors are caught and dropped here, or logged by the inherited helpers.
 */
package com.qualavan.util;

public class SatoLpt extends PrintLpt {

  /**
   * The no-argument PrintLpt constructor runs implicitly, so this opens the first parallel port.
   */
  public SatoLpt() {

  }

  public SatoLpt(boolean mode, int port, int baud) {
    super(mode, port, baud);
  }

  /**
   * Writes the setTT sequence first, then ESC 65 followed by CR LF, then the setDark and setDarker
   * sequences, in that order.
   */
  public void startLabel() {
    byte buffer[] = new byte[2];
    buffer[0] = 27;
    buffer[1] = 65;

    setTT();

    try {
      out.write(buffer);
      pCrLf();
    } catch (Exception e){
    }

    setDark();
    setDarker();
  }

  public void setDark(){
    byte buffer[] = new byte[4];
    buffer[0] = 27;
    buffer[1] = 35;
    buffer[2] = 'E';
    buffer[3] = '5';

    try {
      out.write(buffer);
      pCrLf();
    } catch (Exception e){
    }
  }

  public void setDarker(){
    byte buffer[] = new byte[3];
    buffer[0] = 27;
    buffer[1] = 'C';
    buffer[2] = 'D';

    try {
      out.write(buffer);
      // The parameter goes out as three zero-padded digits, here 255.
      pZeroNumber(255,3);
      pCrLf();
    } catch (Exception e){
    }
  }

  public void setTT(){
    byte buffer[] = new byte[4];
    buffer[0] = 27;
    buffer[1] = 'C';
    buffer[2] = 'P';
    buffer[3] = '1';
    try {
      out.write(buffer);
      pCrLf();
    } catch (Exception e) {
    }

  }

  /**
   * Sends ESC Q with the count as three zero-padded digits, then ESC Z and CR LF; a count of 7
   * goes out as 007.
   */
  public void printLabels(int number){

    byte buffer[] = new byte[2];
    buffer[0]= 27;
    buffer[1]='Q';

    byte buffer2[] = new byte[2];
    buffer2[0]=27;
    buffer2[1]='Z';

    try {
      out.write(buffer);
      pZeroNumber(number, 3);
      out.write(buffer2);
      pCrLf();
    } catch (Exception e) {
    }
  }

  /**
   * Writes ESC H and ESC V with x and y as four-digit fields, then ESC L with size as four digits,
   * then ESC followed by the font byte and the text, and ends the line with CR LF.
   */
  public void printText(int x, int y, int size, byte font, String text){

    byte buffer[] = new byte[2];
    buffer[0]= 27;
    buffer[1]='H';

    byte buffer2[] = new byte[2];
    buffer2[0]=27;
    buffer2[1]='V';

    byte buffer3[] = new byte[2];
    buffer3[0]=27;
    buffer3[1]='L';

    byte buffer4[] = new byte[2];
    buffer4[0]=27;
    buffer4[1]=font;


    try {
      out.write(buffer);
      pZeroNumber(x,4);
      out.write(buffer2);
      pZeroNumber(y,4);
      out.write(buffer3);
      pZeroNumber(size,4);
      out.write(buffer4);
      pString(text);

      pCrLf();
    } catch (Exception e) {
    }
  }

  /**
   * Sends the same fields as printText, wrapped by ESC % 1 before them and ESC * with its own CR
   * LF after them.
   */
  public void printVertText(int x, int y, int size, byte font, String text){

    byte buffer[] = new byte[3];
    buffer[0]= 27;
    buffer[1]='%';
    buffer[2]='1';

    byte buffer5[] = new byte[2];
    buffer5[0]= 27;
    buffer5[1]='*';

    byte buffer2[] = new byte[2];
    buffer2[0]=27;
    buffer2[1]='H';

    byte buffer3[] = new byte[2];
    buffer3[0]=27;
    buffer3[1]='V';

    byte buffer4[] = new byte[2];
    buffer4[0]=27;
    buffer4[1]='L';

    byte buffer6[] = new byte[2];
    buffer6[0]=27;
    buffer6[1]=font;


    try {
      out.write(buffer);
      out.write(buffer2);
      pZeroNumber(x,4);
      out.write(buffer3);
      pZeroNumber(y,4);
      out.write(buffer4);
      pZeroNumber(size,4);
      out.write(buffer6);
      pString(text);

      pCrLf();
      out.write(buffer5);
      pCrLf();
    } catch (Exception e) {
    }
  }

  /**
   * Writes the ESC H and ESC V positions, then ESC B 2, then height as two digits and narrow as
   * three, then the number as seven digits and CR LF.
   */
  public void pBarCode(int number, int x, int y, int height, int narrow){
    byte buffer[] = new byte[2];
    buffer[0]= 27;
    buffer[1]='H';

    byte buffer2[] = new byte[2];
    buffer2[0]=27;
    buffer2[1]='V';

    byte buffer3[] = new byte[3];
    buffer3[0]=27;
    buffer3[1]='B';
    buffer3[2]='2';

    // number is right-aligned in seven '0' bytes, so 4521 becomes 0004521. It must have at most
    // seven digits, since index would otherwise go negative.
    byte code[] = new byte[7];
    for (int i=0;i<7;i++)
      code[i] = 48;

    String str = new String(new Integer(number).toString());
    int length = str.length();
    int index = 7 - length;
    byte temp[] = str.getBytes();
    for (int i=0; i<length;i++){
       code[i+index] = temp[i];
    }

    try {
      out.write(buffer);
      pZeroNumber(x,4);
      out.write(buffer2);
      pZeroNumber(y,4);
      out.write(buffer3);
      pZeroNumber(height, 2);
      pZeroNumber(narrow, 3);
      out.write(code);
      pCrLf();
    } catch (Exception e) {
    }

  }
}
