package com.teldelix.tools;

import java.util.StringTokenizer;

public class CardUtils {
    protected int position = 0;
    boolean initialized = false;
    
    
    /**
     * This method preforms a MOD10 (Luhn) routine on a string of digits
     * and returns true if the number is valid.
     */
    public boolean isValidLuhn (String S) {
        
        // Expects digits only; the string is not checked first, and null throws
        // NullPointerException. For example, 79927398713 sums to 70, so it is valid.
        byte[] ch = S.getBytes();
        
        int sum = 0;              // Holds the sum.
        int zero = 48;            // ASCII '0'.
        int weight = 1;           // Alternates between 1 and 2, starting from the last digit.
        int twoDigit = 0;
        int temp = 0;
        
        for (int i = ch.length - 1; i >= 0; i--) {
            int digit = (ch[i] - zero) * weight;
            // A doubled digit above nine contributes the sum of its two digits.
            if (digit > 9)
                digit -= 9;
            sum += digit;
            
            if (weight == 1)
                weight = 2;
            else
                weight = 1;
        }
        
        if (sum % 10 == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    
    
    /**
     * This method returns the first integer value of a string of characters.
     */
    public String extractFirstInteger(String S) {
        
        // Splits on whitespace and returns the first token that parses as an int, in canonical
        // form. For example, "Suite 12A 0042" gives "42". Tokens outside the int range are
        // skipped, and "" is returned when none parse.
        StringTokenizer st = new StringTokenizer(S);
        StringTokenizer st2 = null;
        String sBuffer = null;
        boolean found = false;
        Integer I = null;
        String tok = null;
        
        while (st.hasMoreTokens()) {
            tok = st.nextToken();
            
            try {
                I = new Integer(tok);
                found = true;
            } catch (Exception N) {
                found = false;
            }
            
            if (found == true) {
                return I.toString();
            }
        }
        return "";
    }
    
    
    /**
     * This method pads a String with spaces up to nine characters.
     */
    public String padDigits(String S) {
        
        // Keeps only the digits 0-9, left aligned: "12-34" gives "1234" followed by five spaces.
        // More than nine digits overflow ch2 and throw ArrayIndexOutOfBoundsException.
        byte[] ch = S.getBytes();
        byte[] ch2 = new byte[9];
        int indexCounter = 0;
        
        for (int i = 0; i < ch.length; i++) {
            if ( ((char)ch[i] >= '0' && (char)ch[i] <= '9') ) {
                ch2[indexCounter++] = ch[i];
            }
        }
        
        for (int i = indexCounter; i < ch2.length; i++) {
            ch2[i] = 32;  // Fill the remaining characters with ASCII blanks.
        }
        
        return new String(ch2);
    }
}
