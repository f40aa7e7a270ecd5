/*
 * Formats values into fixed-width fields and sends their bytes through the inherited write method.
 * Many of the p-methods cut or space-pad text to a width tam, placing it left, centred or right;
 * date and number text comes from default-locale DateFormat and NumberFormat. monstr and
 * numberToWords spell an amount in Spanish words for cheque-style lines. The nameBeforeCents field
 * carries one call's placement choice from pMoneyString into monstr. Every write call sits inside
 * a try block, so write errors never reach callers.
 */
package com.qualavan.usb;

import com.qualavan.util.LatteOut;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The USBPrinter class prints fixed-width text fields on a USB printer.
 */
public class USBPrinter extends USBDevice {
    /**
     * Chooses whether monstr puts the currency name before the cents part. monstr sets it back to
     * false before returning, so a true value lasts for one amount only.
     */
    boolean nameBeforeCents = false;

    public USBPrinter(String loc) throws IOException {
        super(loc);
    }

    public USBPrinter(int vendor, int product) throws IOException {
        super(vendor, product);
    }

    /**
     * Closes the device and discards any exception, so callers need no handler.
     */
    @Override
    public void closeIt() {
        try {close();}catch(Exception e){}
    }

    /**
     * Left-justifies s in exactly tam bytes. Longer text keeps its first tam characters, and
     * shorter text is followed by spaces; null prints as one space, padded out. Example: "ABC"
     * with tam 6 writes "ABC" then three spaces.
     */
    public void pString(String s, int tam) {
        
        if (s == null) s = " ";
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null;
        if (n > 0) {
            blancos = new byte[n];
            for(int i = 0; i < n; i++) blancos[i] = ' ';
            }
        try {
            write(s.getBytes());
            if (blancos != null) write(blancos);
            }
        catch(Exception e) {
            LatteOut.println("Exception = " + e);
            }
        }

    /**
     * Centres s in tam bytes. The left pad gets half the spare room, rounded down, and the right
     * pad gets the rest (r equals n minus m). Example: "AB" with tam 7 gives n 5, m 2 and r 3, so
     * two spaces, AB, then three spaces.
     */
    public void pCenterString(String s, int tam) {
        if (s == null) s = " ";
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null, blancos2 = null;
        try {
            if (n > 0) {
                int m = n / 2;
                blancos = new byte[m];
                for(int i = 0; i < m; i++) blancos[i] = ' ';
                int r = tam - s.length() - m;
                if (r > 0) {
                    blancos2 = new byte[r];
                    for(int i = 0; i < r; i++) blancos2[i] = ' ';
                    }
                }
            }
        catch(Exception e) {LatteOut.println("Center String Exception = " + e);}
        try {
            if (blancos != null) write(blancos);
            write(s.getBytes());
            if (blancos2 != null) write(blancos2);
            }
        catch(Exception e) {
            LatteOut.println("Exception = " + e);
            }
        }

    /**
     * Right-justifies s: spaces are written first, then the text, which is cut to tam characters
     * when it is longer.
     */
    public void pRightJustifyString(String s, int tam) {
        if (s == null) s = " ";
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null;
        if (n > 0) {
            blancos = new byte[n];
            for(int i = 0; i < n; i++) blancos[i] = ' ';
            }
        try {
            if (blancos != null) write(blancos);
            write(s.getBytes());
            }
        catch(Exception e) {
            LatteOut.println("Exception = " + e);
            }
        }

    /**
     * Writes s with no padding or width; null becomes a single space and write errors are dropped
     * without logging.
     */
    public void pString(String s) {
        if (s == null) s = " ";
        try {write(s.getBytes());}catch(Exception e){}
        }
       
    /**
     * Prints the date in the default locale's LONG style, left-justified and cut or space-padded
     * to tam. d must not be null, because formatting runs before the try block.
     */
    public void pDate(Date d, int tam) {
        String s = DateFormat.getDateInstance(DateFormat.LONG).format(d); 
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null;
        if (n > 0) {
            blancos = new byte[n];
            for(int i = 0; i < n; i++) blancos[i] = ' ';
            }
        try {
            write(s.getBytes());
            if (blancos != null) write(blancos);
            }
        catch(Exception e){}
        }

    /**
     * Uses the same layout as pDate, but with the shorter MEDIUM date style.
     */
    public void pShortDate(Date d, int tam) {
        String s = DateFormat.getDateInstance(DateFormat.MEDIUM).format(d); 
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null;
        if (n > 0) {
            blancos = new byte[n];
            for(int i = 0; i < n; i++) blancos[i] = ' ';
            }
        try {
            write(s.getBytes());
            if (blancos != null) write(blancos);
            }
        catch(Exception e){}
        }

    public void pDDmmYY(Date d, int tam) {
        pDDmmYY(d,tam,"-");
        }

    /**
     * Builds a pattern of two-digit day, two-digit month and four-digit year with separador
     * between the fields, so the two-argument overload uses dd-MM-yyyy. The formatted text is then
     * left-justified to tam.
     */
    public void pDDmmYY(Date d, int tam, String separador) {  
        StringBuffer bf = new StringBuffer();
        bf.append("dd").append(separador).append("MM").append(separador).append("yyyy");
        String s = new SimpleDateFormat(bf.toString()).format(d);
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null;
        if (n > 0) {
            blancos = new byte[n];
            for(int i = 0; i < n; i++) blancos[i] = ' ';
            }
        try {
            write(s.getBytes());
            if (blancos != null) write(blancos);
            }
        catch(Exception e){}

        }

    /**
     * Returns the MEDIUM-style date instead of printing it, cut to tam but not padded. A null date
     * gives a single space.
     */
    public String getShortDate(Date d, int tam) {
        if (d == null) return " ";
        String s = DateFormat.getDateInstance(DateFormat.MEDIUM).format(d);
        if (s.length() > tam) s = s.substring(0,tam);
        return s;
        }

    /**
     * Centres the LONG-style date with the same split as pCenterString: half the spare width,
     * rounded down, goes on the left and the remainder on the right.
     */
    public void pCenterDate(Date fecha, int tam) {
        String s = DateFormat.getDateInstance(DateFormat.LONG).format(fecha); 
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null, blancos2 = null;
        if (n > 0) {
            int m = n / 2;
            blancos = new byte[m];
            for(int i = 0; i < m; i++) blancos[i] = ' ';
            int r = tam - s.length() - m;
            if (r > 0) {
                blancos2 = new byte[r];
                for(int i = 0; i < r; i++) blancos2[i] = ' ';
                }
            }
        try {
            if (blancos != null) write(blancos);
            write(s.getBytes());
            if (blancos2 != null) write(blancos2);
            }
        catch(Exception e){}
        }

    /**
     * Prints the time in the locale's SHORT style, left-justified and cut or padded to tam.
     */
    public void pTime(Date tiempo, int tam) {
        String s = DateFormat.getTimeInstance(DateFormat.SHORT).format(tiempo); 
        if (s.length() > tam) s = s.substring(0,tam);
        int n = tam - s.length();
        byte[] blancos = null;
        if (n > 0) {
            blancos = new byte[n];
            for(int i = 0; i < n; i++) blancos[i] = ' ';
            }
        try {
            write(s.getBytes());
            if (blancos != null) write(blancos);
            }
        catch(Exception e){}
        }


    /**
     * Writes x spaces; when x is zero or negative, nothing is written.
     */
    public void pSpace(int x) {
        if (x < 1) return;
        byte[] ptr = new byte[x];
        for(int i =0; i<x; i++) ptr[i] = ' ';
        try {write(ptr);}catch(Exception e){}
        }

    /**
     * Right-justifies the locale's currency text in tam bytes. Text wider than tam keeps only its
     * first tam characters, so n is never negative here.
     */
    public void pCurrency(double x, int tam) {
        String s = NumberFormat.getCurrencyInstance().format(x); 
        if (s.length() > tam) {
            s = s.substring(0,tam);
            }
        int n = tam - s.length();
        byte[] blancos = new byte[n];
        for(int i = 0; i < n; i++) blancos[i] = ' ';
        try {
            write(blancos);
            write(s.getBytes());
            }
        catch(Exception e){}
        }   

    /**
     * Right-justifies x with exactly two decimals and the locale's grouping. Wider text is written
     * in full rather than cut. Example: 1234.5 with tam 10, in a locale with comma grouping,
     * writes two spaces then 1,234.50.
     */
    public void pDouble(double x, int tam) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        String s = nf.format(x); 
        int n = tam - s.length();
        // Math.max keeps the array size from going negative when the text is wider than tam. In
        // that case the fill loop runs zero times and an empty array is written.
        byte[] blancos = new byte[Math.max(n, 0)];
        for(int i = 0; i < n; i++) blancos[i] = ' ';
        try {
            write(blancos);
            write(s.getBytes());
            }
        catch(Exception e){}
        }   

    public void pPercent(double x, int tam) {
        // Percent formatting multiplies by 100, so 0.25 prints as 25 followed by the locale's
        // percent sign. The text is right-justified and never truncated.
        String s = NumberFormat.getPercentInstance().format(x); 
        int n = tam - s.length();
        byte[] blancos = new byte[Math.max(n, 0)];
        for(int i = 0; i < n; i++) blancos[i] = ' ';
        try {
            write(blancos);
            write(s.getBytes());
            }
        catch(Exception e){}

        }

    /**
     * Stores the placement flag for the monstr call that follows, which sets it back to false.
     */
    public void pMoneyString(double cn, String s, int limit, boolean nameBeforeCents) {
        this.nameBeforeCents = nameBeforeCents;
        pMoneyString(cn,s,limit);
        }

    /**
     * Writes the spelled-out amount first and pads after it, so the text is left-justified; it is
     * not cut when longer than limit.
     */
    public void pMoneyString(double cn, String s, int limit) {
        String monto = monstr(cn,s);
        int n = limit - monto.length();
        byte[] blancos = new byte[Math.max(n, 0)];
        for(int i = 0; i < n; i++) blancos[i] = ' ';
        try {
            write(monto.getBytes());
            write(blancos);
            }
        catch(Exception e){}
        }

    /**
     * Right-justifies the long with the locale's grouping separators, without truncation.
     */
    public void pNumber(long l, int tam) {
        String s = NumberFormat.getNumberInstance().format(l); 
        int n = tam - s.length();
        byte[] blancos = new byte[Math.max(n, 0)];
        for(int i = 0; i < n; i++) blancos[i] = ' ';
        try {
            write(blancos);
            write(s.getBytes());
            }
        catch(Exception e){}
        }   


    /**
     * Ends the line with a carriage return followed by a line feed.
     */
    public void pCrLf() {
        byte[] rf = new byte[2];
        rf[0] = '\r'; 
        rf[1] = '\n';
        try {write(rf);}catch(Exception e){}
        }


    /**
     * Left-pads the decimal digits with zeros up to tam; for example, 42 with tam 5 writes 00042.
     * Numbers longer than tam are written whole.
     */
    public void pZeroNumber(int i, int tam) {
        String s = new String((new Integer(i)).toString());
        int diferencia = tam - s.length();
        byte[] ptr = new byte[Math.max(diferencia, 0)];
        for(int j = 0; j < diferencia; j++) ptr[j] = '0';
        try {
            write(ptr);
            write(s.getBytes());
            }
        catch(Exception e){}
        }

    /**
     * The long overload, using the same zero padding as the int version.
     */
    public void pZeroNumber(long i, int tam) {
        String s = new String((new Long(i)).toString());
        int diferencia = tam - s.length();
        byte[] ptr = new byte[Math.max(diferencia, 0)];
        for(int j = 0; j < diferencia; j++) ptr[j] = '0';
        try {
            write(ptr);
            write(s.getBytes());
            }
        catch(Exception e){}
        }

    /**
     * Spells an amount in upper-case Spanish between ** markers. The integer part is split into
     * thousand-millions, millions, thousands and units, and each group goes to numberToWords
     * followed by its scale word. Example: 1234.56 with PESOS gives groups 1 and 234.56, so the
     * result is ** UNO MIL DOSCIENTOS TREINTA Y CUATRO Y 56/100 PESOS **.
     */
    public String monstr(double cn0, String moneda) {
        StringBuffer buff = new StringBuffer(120);

        double doub = 0.0;

        double cn  = cn0;
        buff.append("**");

        /*         MIL MILLONES */

        if (cn >= 1000000000.0) {
            // Each step takes the whole count at that scale by a long cast, which truncates. The
            // remainder, fraction included, stays in cn for the smaller groups.
            doub = (long)(cn / 1000000000.0);
            cn  = cn - doub * 1000000000.0; 
            buff.append(numberToWords(doub));
            buff.append(" MIL MILLONES ");
            }

        /*         MILLONES */

        if (cn >= 1000000.0) {
            doub = (long)(cn / 1000000.0);
            cn  = cn - doub * 1000000.0; 
            buff.append(numberToWords(doub)); 
            buff.append(" MILLONES ");          
            }

        /*         MIL */

        if (cn >= 1000.0) {
            doub = (long)(cn / 1000.0);
            cn  = cn - doub * 1000.0; 
            buff.append(numberToWords(doub)); 
            buff.append(" MIL ");          
            }
    
        /*         CIENTOS */

        if (cn >= 1.0) {
            doub = (long)(cn / 1.0);
            cn  = cn - doub * 1; 
            buff.append(numberToWords(doub)); 
            }

        // Amounts below one produce no integer words, so CERO fills the integer part.
        if (cn0 < 1.0) buff.append("CERO ");

        // Cents are truncated, not rounded: the decimal fractional part times 100 is cut to an int.
        int cents = new BigDecimal(Double.toString(cn0)).remainder(BigDecimal.ONE).movePointRight(2).intValue();

        // With nameBeforeCents set, the currency name goes before " Y NN/100"; otherwise it follows "/100".
        if (nameBeforeCents) {
            buff.append(" ");
            buff.append(moneda);
            }
        buff.append(" Y ");
        // Cents always print as two digits. Values under 10 get a leading 0, and zero becomes 00
        // because both appends run.
        if (cents < 10) buff.append("0");
        if(cents == 0 ) buff.append("0");
        else buff.append( new Integer(cents).toString());
        buff.append("/100 ");
        if (!nameBeforeCents) {
            buff.append(moneda);
            buff.append(" ");
            }
        buff.append("**");
        nameBeforeCents = false;
        return buff.toString();
        }

    /**
     * Spells a value from 0 to 999, ignoring its fraction, in Spanish words. It splits out the
     * hundreds, tens and units digits by repeated division, then appends a word for each digit.
     * The hundreds word has no leading space, while tens and units words do; zero gives an empty
     * string. Example: 115 gives hundreds 1, tens 1, units 5, so CIENTO QUINCE.
     */
    String numberToWords(double cn) {

        StringBuffer buff = new StringBuffer(120);
        double tempd = 0.0;
        double hundreds = 0.0, tens = 0.0, units = 0.0;

        if ( cn >= 100.0) { 
            tempd = (long)(cn / 100.0);
            cn = cn - tempd * 100.0;
            hundreds = tempd;
            }

        // Once the hundreds are removed, cn is below 100, so tens is a single digit from 0 to 9.
        if ( cn >= 10.0) { 
            tempd = (long)(cn / 10.0);
            cn = cn - tempd * 10.0;
            tens = tempd;
            }

        if ( cn >= 1.0) {
            tempd = (long)(cn / 1.0);
            units = tempd;
            }


        /* Hundreds */
        if (hundreds == 9.0)         buff.append("NOVECIENTOS");
        else if (hundreds == 8.0) buff.append("OCHOCIENTOS");
        else if (hundreds == 7.0) buff.append("SETECIENTOS");
        else if (hundreds == 6.0) buff.append("SEISCIENTOS");
        else if (hundreds == 5.0) buff.append("QUINIENTOS");
        else if (hundreds == 4.0) buff.append("CUATROCIENTOS");
        else if (hundreds == 3.0) buff.append("TRESCIENTOS");
        else if (hundreds == 2.0) buff.append("DOSCIENTOS");
        else if (hundreds == 1.0) {
            // Exactly one hundred is CIEN; values from 101 to 199 use CIENTO before the rest.
            if (tens == 0.0 && units == 0.0)  buff.append("CIEN");
            else  buff.append("CIENTO");
            }

         /* Tens */

        if (tens == 9.0) {
            // For tens from 20 to 90, a nonzero units digit is joined with Y; for example, 34
            // becomes TREINTA Y CUATRO and 21 becomes VEINTE Y UNO.
            buff.append(" NOVENTA");
            if (units != 0.0) buff.append(" Y");
            }
        else if (tens == 8.0) {
            buff.append(" OCHENTA"); 
            if (units != 0.0) buff.append(" Y");
            } 
        else if (tens == 7.0) {
            buff.append(" SETENTA"); 
            if (units != 0.0) buff.append(" Y");
            } 
        else if (tens == 6.0) {
            buff.append(" SESENTA");
            if (units != 0.0) buff.append(" Y");
            }
        else if (tens == 5.0) {
            buff.append(" CINCUENTA"); 
            if (units != 0.0) buff.append(" Y");
            }
        else if (tens == 4.0) {
            buff.append(" CUARENTA"); 
            if (units != 0.0) buff.append(" Y");
            }
        else if (tens == 3.0) {
            buff.append(" TREINTA"); 
            if (units != 0.0) buff.append(" Y");
            }
        else if (tens == 2.0) {
            buff.append(" VEINTE"); 
            if (units != 0.0) buff.append(" Y");
            }

        /*  Units */

        if (tens == 1.0) { // Teens start at 10
            // The values 11 to 15 have single words. Sixteen to nineteen are built from DIEZ Y
            // plus the unit word, and a lone ten is DIEZ.
            if (units >= 1.0 && units <= 5.0) { /* 11-15 */
                if (units == 1.0) buff.append(" ONCE");
                else if (units == 2.0) buff.append(" DOCE");
                else if (units == 3.0) buff.append(" TRECE");
                else if (units == 4.0) buff.append(" CATORCE");
                else if (units == 5.0) buff.append(" QUINCE");
                }
            else if (units != 0.0) {   /* 16-19 */
                buff.append(" DIEZ Y");
                if (units == 9.0)  buff.append(" NUEVE");
                else if (units == 8.0) buff.append(" OCHO"); 
                else if (units == 7.0) buff.append(" SIETE"); 
                else if (units == 6.0) buff.append(" SEIS"); 
                }
            else 
                buff.append(" DIEZ");
            }
        else { /* units of 1 digit */
            // Outside the teens, the unit word follows any tens word and its Y; a units digit of 0
            // adds nothing.
            if (units == 9.0)         buff.append(" NUEVE"); 
            else if (units == 8.0) buff.append(" OCHO");
            else if (units == 7.0) buff.append(" SIETE");
            else if (units == 6.0) buff.append(" SEIS");
            else if (units == 5.0) buff.append(" CINCO");
            else if (units == 4.0) buff.append(" CUATRO");
            else if (units == 3.0) buff.append(" TRES");
            else if (units == 2.0) buff.append(" DOS");
            else if (units == 1.0) buff.append(" UNO");
            }                     
    return buff.toString();
    }

}
