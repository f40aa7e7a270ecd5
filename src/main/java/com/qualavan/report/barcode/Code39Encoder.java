package com.qualavan.report.barcode;

import com.qualavan.report.model.PBarCode;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Draws Code 39 with one pattern per character and a one-pixel gap between characters.
 */
public class Code39Encoder extends BarCodeEncoder
{
    /**
     * The same pattern is drawn at both the start and the end.
     */
    private BarPattern startStopPattern = new BarPattern("NWNNWNWNN");

    /**
     * Holds the digits, uppercase letters and "- . space $ / + %", valued 0 to 42. Lowercase and
     * any other character throw.
     */
    private HashMap charPatterns = new HashMap();

    /**
     * Constructor initializes the character/pattern map
     */
    public Code39Encoder()
    {
        charPatterns.put("0",
                         new BarPattern("NNNWWNWNN", 0));
        charPatterns.put("1",
                         new BarPattern("WNNWNNNNW", 1));
        charPatterns.put("2",
                         new BarPattern("NNWWNNNNW", 2));
        charPatterns.put("3",
                         new BarPattern("WNWWNNNNN", 3));
        charPatterns.put("4",
                         new BarPattern("NNNWWNNNW", 4));
        charPatterns.put("5",
                         new BarPattern("WNNWWNNNN", 5));
        charPatterns.put("6",
                         new BarPattern("NNWWWNNNN", 6));
        charPatterns.put("7",
                         new BarPattern("NNNWNNWNW", 7));
        charPatterns.put("8",
                         new BarPattern("WNNWNNWNN", 8));
        charPatterns.put("9",
                         new BarPattern("NNWWNNWNN", 9));
        charPatterns.put("A",
                         new BarPattern("WNNNNWNNW", 10));
        charPatterns.put("B",
                         new BarPattern("NNWNNWNNW", 11));
        charPatterns.put("C",
                         new BarPattern("WNWNNWNNN", 12));
        charPatterns.put("D",
                         new BarPattern("NNNNWWNNW", 13));
        charPatterns.put("E",
                         new BarPattern("WNNNWWNNN", 14));
        charPatterns.put("F",
                         new BarPattern("NNWNWWNNN", 15));
        charPatterns.put("G",
                         new BarPattern("NNNNNWWNW", 16));
        charPatterns.put("H",
                         new BarPattern("WNNNNWWNN", 17));
        charPatterns.put("I",
                         new BarPattern("NNWNNWWNN", 18));
        charPatterns.put("J",
                         new BarPattern("NNNNWWWNN", 19));
        charPatterns.put("K",
                         new BarPattern("WNNNNNNWW", 20));
        charPatterns.put("L",
                         new BarPattern("NNWNNNNWW", 21));
        charPatterns.put("M",
                         new BarPattern("WNWNNNNWN", 22));
        charPatterns.put("N",
                         new BarPattern("NNNNWNNWW", 23));
        charPatterns.put("O",
                         new BarPattern("WNNNWNNWN", 24));
        charPatterns.put("P",
                         new BarPattern("NNWNWNNWN", 25));
        charPatterns.put("Q",
                         new BarPattern("NNNNNNWWW", 26));
        charPatterns.put("R",
                         new BarPattern("WNNNNNWWN", 27));
        charPatterns.put("S",
                         new BarPattern("NNWNNNWWN", 28));
        charPatterns.put("T",
                         new BarPattern("NNNNWNWWN", 29));
        charPatterns.put("U",
                         new BarPattern("WWNNNNNNW", 30));
        charPatterns.put("V",
                         new BarPattern("NWWNNNNNW", 31));
        charPatterns.put("W",
                         new BarPattern("WWWNNNNNN", 32));
        charPatterns.put("X",
                         new BarPattern("NWNNWNNNW", 33));
        charPatterns.put("Y",
                         new BarPattern("WWNNWNNNN", 34));
        charPatterns.put("Z",
                         new BarPattern("NWWNWNNNN", 35));
        charPatterns.put("-",
                         new BarPattern("NWNNNNWNW", 36));
        charPatterns.put(".",
                         new BarPattern("WWNNNNWNN", 37));
        charPatterns.put(" ",
                         new BarPattern("NWWNNNWNN", 38));
        charPatterns.put("$",
                         new BarPattern("NWNWNWNNN", 39));
        charPatterns.put("/",
                         new BarPattern("NWNWNNNWN", 40));
        charPatterns.put("+",
                         new BarPattern("NWNNNWNWN", 41));
        charPatterns.put("%",
                         new BarPattern("NNNWNWNWN", 42));
    }

    /**
     * Adds the barcode image to graphics in the area defined by barCode.
     * If the area is too small an exception is thrown.
     * If checksum is set the check character is appended, and the data
     * is padded with leading zeros to the bar code size.
     *
     * @param barCode  defines the barcode and its layout
     * @param graphics the destination for the image
     * @param dataRect the area to draw the bar code
     * @return the actual data encoded including checksum or padding
     */
    public String encode(PBarCode barCode, Graphics graphics, Rectangle dataRect) throws Exception
    {
        boolean checksum = barCode.getChecksum();
        int length = barCode.getBarCodeSize();
        String data = barCode.getData().toString().trim();

        if (checksum) {
            // The check character is appended before padding. The padding zeros have value 0, so
            // they leave the mod 43 sum unchanged.
            data = data + computeChecksum(data);
        }

        // The bar code size counts the check character; data longer than it throws.
        data = padWithZeros(data, length);

        int totalBars = data.length();

        // draw in display panel
        int xBase = dataRect.x + 1; // point to draw 1st bar
        // A one-pixel inset on each side, so bars are two pixels shorter than the rectangle.
        int yBase = dataRect.y + 1;

        int barLength = dataRect.height - 2;

        // draw start character
        int xNext = xBase;

        // Two-dimensional mode, so wide or narrow comes from the pattern.
        xNext += drawPattern(startStopPattern, graphics, xNext, yBase, barLength, true, false);

        // encode one unit space narrow bar
        xNext += 1;

        String ack = "";
        // Each character has 3 wide and 6 narrow elements, 15 px, plus a 1 px gap. "AB" needs
        // 15+1+2*16+15 = 63 px from xBase.
        for (int i = 0; i < totalBars; i++)
        {
            ack = data.substring(i, i+1);
            BarPattern pattern = lookupPattern(charPatterns, data.substring(i, i + 1));
            xNext += drawPattern(pattern, graphics,
                                 xNext, yBase, barLength, true, false);
            // draw a narrow space between characters
            xNext += 1;
        }
        // draw the stop character
        xNext += drawPattern(startStopPattern, graphics, xNext, yBase,
                             barLength, true, false);
        // throw exception if area is not big enough
        if (xNext > dataRect.x + dataRect.width)
        {
            // Code 1 is the insufficient-space message.
            throw new Exception(BarCodeMessages.getErrorMessage(1));
        }

        // report the area actually drawn back to the caller
        dataRect.x += 1;
        // The caller's rectangle is changed to the area actually drawn, starting at the first bar.
        dataRect.width = xNext - dataRect.x;

        return data;
    }

    /**
     * Computes the mod 43 check digit where check character
     * equals the remainder after dividing the sum of character
     * values by 43.
     *
     * @param data   The data to be encoded
     * @return The checksum
     */
    private String computeChecksum(String data) throws Exception
    {
        // Sums the character values mod 43 and maps the result back to a character. "AB" gives
        // 10+11 = 21, which is "L".
        String validChar = null;
        int length = data.length();
        int value = 0;
        for (int i = 0; i < length; i++)
        {
            BarPattern pattern = lookupPattern(charPatterns, data.substring(i, i + 1));
            value += pattern.getWidth();
        }

        int remainder = value % 43;
        // The map holds every value from 0 to 42, so each remainder has a match while the table is
        // complete.
        Set keys = charPatterns.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();)
        {
            String character = (String) iter.next();
            BarPattern pattern = lookupPattern(charPatterns, character);
            if (pattern.getWidth() == remainder)
            {
                validChar = character;
                break;
            }
        }
        if (null == validChar)
        {
            // Code 2 is the checksum message.
            throw new Exception(BarCodeMessages.getErrorMessage(2));
        }

        return validChar;
    }
}
