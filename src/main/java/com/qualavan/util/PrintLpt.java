/*
 * Formats values into fixed-width text and writes the bytes to a printer stream, opened either on
 * a parallel device name or, through javax.comm, on a serial port. The constructors choose the
 * path and store the resulting stream in out. Every print method then writes to out directly, so a
 * failed open leaves out null and later writes end in exceptions that their catch blocks log or
 * drop. Most helpers share one pattern: format the value, cut it to the field width, then pad with
 * spaces on the left, the right or both. monstr and toSpanishWords spell an amount in Spanish
 * words, and nameBeforeCents is state shared between pMoneyString and monstr.
 */
package com.qualavan.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JOptionPane;

import com.qualavan.component.MessageDialog;

//
// <p>Title:PrintLpt  </p>
// <p>Description: Class to normal printer port I/O</p>
//
public class PrintLpt {
  /**
   * Destination of every write; it stays null when opening fails before a stream is obtained.
   */
  OutputStream out;
  /**
   * Tells closeIt whether serialPort must be closed as well as the stream.
   */
  boolean serialMode=false;
  SerialPort serialPort;
  CommPortIdentifier portId;
  String portName;
  /**
   * When true, monstr puts the currency word before the cents instead of after them.
   */
  boolean nameBeforeCents = false;

  /**
   * Opens the first parallel port.
   */
  public PrintLpt() {
    openParallel(1);
  }
  
  /**
   * mode true opens the serial port COM<port> at the given baud; false opens parallel LPT<port>
   * and ignores baud.
   */
  public PrintLpt(boolean mode,int port, int baud) {

    if (mode) {
      this.serialMode=true;
      openSerial(port,baud);
    }
    else {
      this.serialMode=false;
      openParallel(port);
    }
  }

  /**
   * Steps run in a fixed order: resolve the identifier, open the port, get its output stream, then
   * set the line parameters. Each failure returns early, so the object is left with whatever was
   * set up before that step.
   */
  void openSerial(int port, int baud) {
    switch(port){
       case 1:
         portName = new String("COM1");
         break;
       case 2:
         portName = new String("COM2");
         break;
       case 3:
         portName = new String("COM3");
         break;
       case 4:
         portName = new String("COM4");
         break;
       // Numbers outside 1 to 4 fall back to a COM1 name.
       default:
          portName = new String("COM1:");
        break;
    }
    try{
       portId = CommPortIdentifier.getPortIdentifier(portName);
    }
    catch (NoSuchPortException npe ){
       // An unknown port name shows an error dialog built from LABundle texts, and out stays null.
       String error = LABundle.getLAString(4);
       new MessageDialog(error, LABundle.getLAString(5), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
       return;
    }

    try{
       // Waits up to 2000 ms for another owner to release the port.
       serialPort = (SerialPort)portId.open("SimpleReadApp", 2000);
    }
    catch (PortInUseException e) {
       // A busy port is only logged, and out stays null.
       LatteOut.println("ERROR: Opening Port...!!!");
       return;
    }

    try{
       out = serialPort.getOutputStream();
     }
     catch ( IOException e){
        // The port is released when no stream can be obtained from it.
        serialPort.close();
        return;
     }

    // The class never reads from the port, so data-available events are switched off.
    serialPort.notifyOnDataAvailable(false);

    try {
       // 8 data bits, 1 stop bit and no parity, at the caller's baud rate.
       serialPort.setSerialPortParams(
          baud,
          SerialPort.DATABITS_8,
          SerialPort.STOPBITS_1,
          SerialPort.PARITY_NONE);
    }
    catch (UnsupportedCommOperationException e){
       serialPort.close();
       return;
    }
    LatteOut.println("Successfully Open Port...!!!");
  }

  /**
   * Opens LPT1: to LPT4: as a file, and any other number uses LPT1:. An open failure is only
   * logged, leaving out null.
   */
  void openParallel(int port) {
    try{
       switch(port){
         case 1:
            out = new FileOutputStream("LPT1:");
            break;
         case 2:
            out = new FileOutputStream("LPT2:");
            break;
         case 3:
            out = new FileOutputStream("LPT3:");
            break;
         case 4:
            out = new FileOutputStream("LPT4:");
            break;
         default:
            out = new FileOutputStream("LPT1:");
            break;
       }
    }
    catch (Exception e){
      LatteOut.println("PrintLpt x = " + e);
    }
  }

  /**
   * Flush and close errors are ignored, so the serial port is still closed afterward.
   */
  public void closeIt() {

    try {
      out.flush();
      out.close();
    } catch (Exception e) {
    }
    if (serialMode && serialPort != null)
      serialPort.close();
  }

  /**
   * Left-justifies str in exactly length characters: longer text is cut, and shorter text is
   * followed by spaces, so "AB" with 5 gives "AB   ". null prints as one space plus padding. Bytes
   * come from the platform default charset, so a non-ASCII character may take more than one byte.
   */
  public void pString(String str, int length) {
    byte buffer[] = null;

    if (str==null)
      str = " ";
    if (str.length()>length)
      str =  str.substring(0,length);

    int rest = length-str.length();
    if (rest>0) {
      // fill with spaces
      buffer = new byte[rest];
      for (int i=0;i<rest;i++)
        buffer[i] = 32;
    }

    try {
      out.write(str.getBytes());
      if (buffer!=null)
        out.write(buffer);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
  }

  /**
   * Centers str, putting the smaller half of the padding on the left: "ABC" in 8 leaves 5, so 2
   * spaces go before and 3 after.
   */
  public void pCenterString(String str, int length) {
    byte buffer1[] = null;
    byte buffer2[] = null;

    if (str==null)
      str = " ";
    if (str.length()>length)
      str =  str.substring(0,length);

    int rest = length-str.length();
    if (rest>0) {
      // fill with spaces
      buffer1 = new byte[rest/2];
      for (int i=0;i<buffer1.length;i++)
        buffer1[i] = 32;
      // s2 takes the extra space when rest is odd.
      int s2 = length - str.length() - buffer1.length;
      if (s2 >0){
         buffer2 = new byte[s2];
         for (int i=0;i<buffer2.length;i++)
            buffer2[i] = 32;
      }
    }

    try {
      if (buffer1!=null)
        out.write(buffer1);
      out.write(str.getBytes());
      if (buffer2!=null)
        out.write(buffer2);
    }
    catch (Exception e) {
      LatteOut.println("Exception = " + e);
    }
  }

  /**
   * Uses the same cutting rule as pString but puts the spaces first, so "42" in 5 gives "   42".
   */
  public void pRightJustifyString(String str, int length) {
    byte buffer[] = null;

    if (str==null)
      str = " ";
    if (str.length()>length)
      str =  str.substring(0,length);

    int rest = length-str.length();
    if (rest>0) {
      // fill with spaces
      buffer = new byte[rest];
      for (int i=0;i<rest;i++)
        buffer[i] = 32;
    }

    try {
      if (buffer!=null)
        out.write(buffer);
      out.write(str.getBytes());
    } catch (Exception e) {
       LatteOut.println("Exception = " + e);
    }
  }

  /**
   * Writes str unpadded, one byte a character (windows-1252), as the label printers take it. null
   * becomes one space, and write errors are dropped silently.
   */
  public void pString(String str) {

    if (str==null)
      str = " ";
    try {
      out.write(str.getBytes("windows-1252"));
    } catch (Exception e) {
    }
  }

  /**
   * Formats date in the default locale's long style, then cuts it or pads it on the right to
   * length.
   */
  public void pDate(java.util.Date date,int length) {

    String str = DateFormat.getDateInstance(DateFormat.LONG).format(date);

    if (str.length()>length)
      str = str.substring(0,length);

    int rest = length-str.length();
    byte buffer[] = null;
    if (rest>0) {
      // fill with spaces
      buffer = new byte[rest];
      for (int i=0;i<rest;i++)
        buffer[i] = 32;
    }
    try {
      out.write(str.getBytes());
      if (buffer!=null)
        out.write(buffer);
    } catch (Exception e) {
    }
  }

  /**
   * Same as pDate, but with the medium date style.
   */
  public void pShortDate(java.util.Date date,int length) {

    String str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);

    if (str.length()>length)
      str = str.substring(0,length);

    int rest = length-str.length();
    byte buffer[] = null;
    if (rest>0) {
      // fill with spaces
      buffer = new byte[rest];
      for (int i=0;i<rest;i++)
        buffer[i] = 32;
    }
    try {
      out.write(str.getBytes());
      if (buffer!=null)
        out.write(buffer);
    } catch (Exception e) {
    }
  }

  /**
   * Prints the date as dd-MM-yyyy, which is ten characters before cutting or padding.
   */
  public void pDDmmYY(Date date, int length) {
    pDDmmYY(date,length,"-");
  }

  /**
   * Builds the pattern from divisor, so a one-character divisor yields ten characters; the text is
   * then cut or right-padded to length.
   */
  public void pDDmmYY(Date date, int length,String divisor) {

    StringBuffer buf = new StringBuffer();
    buf.append("dd").append(divisor).append("MM").append(divisor).append("yyyy");

    String str = new SimpleDateFormat(buf.toString()).format(date);

    if (str.length()>length)
      str = str.substring(0,length);

    int rest = length-str.length();
    byte buffer[] = null;
    if (rest>0) {
      // fill with spaces
      buffer = new byte[rest];
      for (int i=0;i<rest;i++)
        buffer[i] = 32;
    }
    try {
      out.write(str.getBytes());
      if (buffer!=null)
        out.write(buffer);
    } catch (Exception e) {
    }

  }

  /**
   * Returns the medium-style date cut to length, with no padding; null gives one space.
   */
  public String getShortDate(java.util.Date date, int length) {

    if (date==null)
      return " ";

    String str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);

    if (str.length()>length)
      str = str.substring(0,length);

    return str;
  }

  /**
   * Returns the full medium-style date; null also gives one space.
   */
  public String getShortDate(java.util.Date date) {

    String str = null;
    if (date==null)
      str = " ";
    else
      str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);

    return str;
  }

  /**
   * Centers the long-style date the same way pCenterString centers text.
   */
  public void pCenterDate(java.util.Date date,int length) {

    String str = DateFormat.getDateInstance(DateFormat.LONG).format(date);

    if (str.length()>length)
      str = str.substring(0,length);

    int rest = length - str.length();
    byte buffer1[] = null;
    byte buffer2[] = null;

    if (rest>0) {
      // fill with spaces
      buffer1 = new byte[rest/2];
      for (int i=0;i<buffer1.length;i++)
        buffer1[i] = 32;
      int s2 = length - str.length() - buffer1.length;
      if (s2>0) {
        buffer2 = new byte[s2];
        for (int i=0;i<buffer2.length;i++)
          buffer2[i] = 32;
      }
    }
    try {
      if (buffer1!=null)
        out.write(buffer1);
      out.write(str.getBytes());
      if (buffer2!=null)
        out.write(buffer2);
    } catch (Exception e) {
    }
  }

  /**
   * getTimeString already cuts the text to length, so only right padding is left to add.
   */
  public void pTime(java.util.Date date,int length) {

    String str = getTimeString(date,length);

    int rest = length-str.length();
    byte buffer[] = null;
    if (rest>0) {
      // fill with spaces
      buffer = new byte[rest];
      for (int i=0;i<rest;i++)
        buffer[i] = 32;
    }
    try {
      out.write(str.getBytes());
      if (buffer!=null)
        out.write(buffer);
    } catch (Exception e) {
    }
  }

  /**
   * Uses the short time style of the default locale.
   */
  public String getTimeString(java.util.Date date, int length) {

    String str = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);

    if (str.length()>length)
      str = str.substring(0,length);

    return str;
  }

  public String getTimeString(java.util.Date date) {

    String str = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);

    return str;
  }

  /**
   * Writes length spaces; zero or a negative length writes nothing.
   */
  public void pSpace(int length) {

    if (length<1)
       return;

    byte buffer[] = new byte[length];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 32;
    try {
        out.write(buffer);
     }
     catch (Exception e) {
     }
  }

  /**
   * Right-justified, one byte a character (windows-1252). Truncation keeps the leading chars, so
   * an over-long amount loses its trailing digits.
   */
  public void pCurrency(double dble, int length) {
    // Uses the default locale's currency format, so the symbol and separators follow that locale.
    String str = NumberFormat.getCurrencyInstance().format(dble);

    if (str.length()>length)
      str = str.substring(0,length);

    byte buffer[] = new byte[length-str.length()];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 32;
    try {
        out.write(buffer);
        out.write(str.getBytes("windows-1252"));
     } catch (Exception e) {
     }
  }

  /**
   * Right-justifies dble with exactly two decimals and locale grouping, so 1234.5 gives "1,234.50"
   * in an English locale. Nothing is cut here, and the pad size is length minus the text width, so
   * length must be at least that width.
   */
  public void pDouble(double dble, int length) {
    NumberFormat nf= NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(2);
    String str = nf.format(dble);

    byte buffer[] = new byte[length-str.length()];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 32;
    try {
        out.write(buffer);
        out.write(str.getBytes());
     } catch (Exception e) {
     }
  }

  /**
   * The percent format multiplies by 100, so 0.25 prints as "25%", right-justified and cut to
   * length if longer.
   */
  public void pPercent(double dble, int length) {
    String str = NumberFormat.getPercentInstance().format(dble);

    if (str.length()>length)
      str = str.substring(0,length);

    byte buffer[] = new byte[length-str.length()];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 32;
    try {
        out.write(buffer);
        out.write(str.getBytes());
     } catch (Exception e) {
     }
  }

 public void pMoneyString(double dble,String divisor, int length, boolean before) {
   // the flag is reset by monstr after one use
   nameBeforeCents = before;
   pMoneyString(dble,divisor,length);
 }

  /**
   * Spells dble through monstr and left-justifies it. length must cover the whole phrase, because
   * the pad size is length minus the phrase length.
   */
  public void pMoneyString(double dble,String divisor, int length) {
    String str = monstr(dble,divisor);
    int rest = length - str.length();
    byte buffer[] = new byte[rest];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 32;
    try {
       out.write(str.getBytes());
       out.write(buffer);
     } catch (Exception e) {
     }
  }

  /**
   * Right-justifies lng with locale grouping, such as "1,234,567". Nothing is cut, so length must
   * be at least that width.
   */
  public void pNumber(long lng, int length) {
    String str = NumberFormat.getNumberInstance().format(lng);
    int rest = length -str.length();
    byte buffer[] = new byte[rest];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 32;
    try {
       out.write(buffer);
       out.write(str.getBytes());
    } catch (Exception e) {
    }
  }

  /**
   * Ends a line with a carriage return followed by a line feed.
   */
  public void pCrLf() {
    byte buffer[] = new byte[2];
    buffer[0] = 13;
    buffer[1] = 10;
    try {
      out.write(buffer);
    } catch (Exception x) {
      LatteOut.println("x = " + x);
    }
  }

  /**
   * Left-pads the decimal digits with '0' up to length, so 42 with 4 gives "0042". SatoLpt relies
   * on this for its fixed-width command parameters.
   */
  public void pZeroNumber(int number, int length) {
    String str = new String(new Integer(number).toString());
    int rest = length - str.length();
    byte buffer[] = new byte[rest];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 48; // == '0'
    try {
       out.write(buffer);
       out.write(str.getBytes());
    } catch (Exception e) {
    }
  }

  /**
   * Long version of the same zero padding.
   */
  public void pZeroNumber(long number, int length) {
    String str = new String(new Long(number).toString());
    int rest = length - str.length();
    byte buffer[] = new byte[rest];
    for (int i=0;i<buffer.length;i++)
      buffer[i] = 48; // == '0'
    try {
       out.write(buffer);
       out.write(str.getBytes());
    } catch (Exception e) {
    }
  }

  /**
   * Spells valor in Spanish words between "**" markers, then adds the cents as NN/100 and the word
   * palabra. The integer part is taken off in groups of billions, millions, thousands and units,
   * and toSpanishWords spells each group. Traced: 1250.75 with "PESOS" gives "** UNO MIL
   * DOSCIENTOS CINCUENTA Y 75/100 PESOS **".
   */
  public String monstr(double valor, String palabra) {
    StringBuffer buffer = new StringBuffer(120);
    double entero = 0;
    double numero = valor;

    buffer.append("**");
    // Each group is cut off with a long cast and subtracted, so numero always holds the part still
    // to be spelled.
    if (numero >= 1000000000){
       entero = (long) (numero / 1000000000);
       numero -= (entero * 1000000000);
       buffer.append(toSpanishWords(entero));
       buffer.append(" MIL MILLONES ");
    }
    if (numero >= 1000000){
       entero = (long) (numero / 1000000);
       numero -= (entero * 1000000);
       buffer.append(toSpanishWords(entero));
       buffer.append(" MILLONES ");
    }
    if (numero >= 1000){
       entero = (long) (numero / 1000);
       numero -= (entero * 1000);
       buffer.append(toSpanishWords(entero));
       buffer.append(" MIL ");
    }
    if (numero >= 1){
       entero = (long) (numero / 1);
       numero -= entero;
       buffer.append(toSpanishWords(entero));
    }

    // No group is spelled for amounts below one, so CERO stands in for the integer part.
    if (valor < 1) {
      buffer.append("CERO ");
    }

    // Cents are the fractional part of the amount's decimal text times 100, truncated rather than
    // rounded; 250.75 gives 75.
    int cents = new BigDecimal(Double.toString(valor)).remainder(BigDecimal.ONE).movePointRight(2).intValue();

    if (nameBeforeCents) {
      buffer.append(" ");
      buffer.append(palabra);
    }

    // Cents below 10 get a leading zero, and zero cents become "00" through both branches, so
    // cents from 0 to 99 always print as two digits.
    buffer.append(" Y ");
    if (cents<10)
      buffer.append("0");

    if (cents==0)
        buffer.append("0");
    else
        buffer.append(new Integer(cents).toString());

    buffer.append("/100 ");

    if (!nameBeforeCents) {
      buffer.append(palabra);
      buffer.append(" ");
    }

    buffer.append("**");

    nameBeforeCents = false;
    return buffer.toString();
  }


  /**
   * Spells 0 to 999 by splitting the number into hundred, ten and unit digits. The hundreds word
   * has no leading space, while tens and units words start with one, so 7 returns " SIETE" and 0
   * returns an empty string. For example, 115 gives "CIENTO QUINCE" and 45 gives " CUARENTA Y
   * CINCO".
   */
  String toSpanishWords(double number) {
    StringBuffer buffer = new StringBuffer(120);
    double centenas = 0;
    double decenas = 0;
    double unidades = 0;

    if ((number) >= 100) {
      centenas = (long) (number / 100);
      number = (number) - centenas * 100;
    }

    if ((number) >= 10) {
      decenas = (long) (number / 10);
      number = number - decenas * 10;
    }

    if (number >= 1) {
      unidades = (long) (number / 1);
    }

    //-----------------------------------------------------------

    if (centenas == 9) {
      buffer.append("NOVECIENTOS");
    }
    else if (centenas == 8) {
      buffer.append("OCHOCIENTOS");
    }
    else if (centenas == 7) {
      buffer.append("SETECIENTOS");
    }
    else if (centenas == 6) {
      buffer.append("SEISCIENTOS");
    }
    else if (centenas == 5) {
      buffer.append("QUINIENTOS");
    }
    else if (centenas == 4) {
      buffer.append("CUATROCIENTOS");
    }
    else if (centenas == 3) {
      buffer.append("TRESCIENTOS");
    }
    else if (centenas == 2) {
      buffer.append("DOSCIENTOS");
    }
    else if (centenas == 1) {
      // CIEN is used only for exactly one hundred; 101 to 199 use CIENTO.
      if (decenas == 0 && unidades == 0) {
        buffer.append("CIEN");
      }
      else
        buffer.append("CIENTO");
    }

    //-----------------------------------------------------------

    if (decenas == 9) {
      buffer.append(" NOVENTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 8) {
      buffer.append(" OCHENTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 7) {
      buffer.append(" SETENTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 6) {
      buffer.append(" SESENTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 5) {
      buffer.append(" CINCUENTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 4) {
      buffer.append(" CUARENTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 3) {
      buffer.append(" TREINTA");
      if (unidades != 0)
        buffer.append(" Y");
    }
    else if (decenas == 2) {
      buffer.append(" VEINTE");
      if (unidades != 0)
        buffer.append(" Y");
    }

    //-----------------------------------------------------------

    if (decenas == 1) {
      if ((unidades >= 1) && (unidades <= 5)) {
        if (unidades == 1) {
          buffer.append(" ONCE");
        }
        else if (unidades == 2) {
          buffer.append(" DOCE");
        }
        else if (unidades == 3) {
          buffer.append(" TRECE");
        }
        else if (unidades == 4) {
          buffer.append(" CATORCE");
        }
        else if (unidades == 5) {
          buffer.append(" QUINCE");
        }
      }
      else if (unidades != 0) {
        buffer.append(" DIEZ Y");
        if (unidades == 9) {
          buffer.append(" NUEVE");
        }
        else if (unidades == 8) {
          buffer.append(" OCHO");
        }
        else if (unidades == 7) {
          buffer.append(" SIETE");
        }
        else if (unidades == 6) {
          buffer.append(" SEIS");
        }
      }
      else {
        buffer.append(" DIEZ");
      }
    }
    else if (unidades == 9) {
      buffer.append(" NUEVE");
    }
    else if (unidades == 8) {
      buffer.append(" OCHO");
    }
    else if (unidades == 7) {
      buffer.append(" SIETE");
    }
    else if (unidades == 6) {
      buffer.append(" SEIS");
    }
    else if (unidades == 5) {
      buffer.append(" CINCO");
    }
    else if (unidades == 4) {
      buffer.append(" CUATRO");
    }
    else if (unidades == 3) {
      buffer.append(" TRES");
    }
    else if (unidades == 2) {
      buffer.append(" DOS");
    }
    else if (unidades == 1) {
      buffer.append(" UNO");
    }

    return buffer.toString();
  }

  /**
   * Raw pass-through writes for control bytes; errors are logged, not thrown.
   */
  public void write(byte[] buffer){
    try{
       out.write(buffer);
    }
    catch (Exception e){
      LatteOut.println("Exception x = " + e);
    }
  }

  public void write(byte[] buffer, int start, int length){
     try{
        out.write(buffer,start,length);
     }
     catch (Exception e){
       LatteOut.println("Exception x = " + e);
     }
  }

  public void write(int b){
     try{
       out.write(b);
     }
     catch (Exception e){
       LatteOut.println("Exception x = " + e);
     }
  }
}
