package com.qualavan.report.barcode;

import com.qualavan.report.model.PBarCode;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * Encodes digits in pairs: the first digit sets the bars and the second the spaces between them.
 */
public class Interleaved2of5Encoder extends BarCodeEncoder
{
    /**
     * Drawn all narrow, with each bit painted: bar, space, bar, space.
     */
    private BarPattern startPattern = new BarPattern("1010");
    /**
     * Wide bar, narrow space, narrow bar.
     */
    private BarPattern stopPattern = new BarPattern("WNN");

    private HashMap digitPatterns = new HashMap();

    /**
     * Constructor initializes the digit / pattern map
     */
    public Interleaved2of5Encoder()
    {
        digitPatterns.put("0",
                          new BarPattern("NNWWN", 0));
        digitPatterns.put("1",
                          new BarPattern("WNNNW", 1));
        digitPatterns.put("2",
                          new BarPattern("NWNNW", 2));
        digitPatterns.put("3",
                          new BarPattern("WWNNN", 3));
        digitPatterns.put("4",
                          new BarPattern("NNWNW", 4));
        digitPatterns.put("5",
                          new BarPattern("WNWNN", 5));
        digitPatterns.put("6",
                          new BarPattern("NWWNN", 6));
        digitPatterns.put("7",
                          new BarPattern("NNNWW", 7));
        digitPatterns.put("8",
                          new BarPattern("WNNWN", 8));
        digitPatterns.put("9",
                          new BarPattern("NWNWN", 9));
    }

    /**
     * Adds the barcode image to graphics in the area defined by barCode.
     * If the area is too small an exception is thrown.
     * If checksum is set the check digit is appended, and the data
     * is padded with leading zeros to the bar code size.
     * If checksum false and data is an odd length append leading zero
     * If checksum true and data is an even length append leading zero
     *
     * @param barCode  defines the barcode and its layout
     * @param graphics the destination for the image
     * @param dataRect the area to draw the bar code
     * @return the actual data encoded including checksum or padding
     */
    public String encode(PBarCode barCode,
                         Graphics graphics,
                         Rectangle dataRect) throws Exception
    {
        boolean checksum = barCode.getChecksum();
        int length = barCode.getBarCodeSize();

        // Digits are drawn in pairs, so the fixed size must be even. A size of 0 passes.
        if ((length % 2) != 0)
        {
            throw new Exception(BarCodeMessages.getErrorMessage(3));
        }

        String data = barCode.getData().toString().trim();
        int i = data.length();

        // The flag is true when the trimmed data has an even number of characters.
        boolean oddLength = ((i % 2) == 0);

        // A leading zero makes the final count even. "1234" with checksum becomes "01234" plus a
        // check digit, 6 digits.
        if ((oddLength && checksum) || (!oddLength && !checksum))
        {
            data = "0" + data;
            i += 1;
        }
        if (checksum)
        {
            // Computed after the leading zero, so the weights match the final string. The later
            // padding adds an even count of zeros, which keeps each digit's weight.
            String csum = computeChecksum(data);
            data = data + csum;
            i += 1;
        }
        data = padWithZeros(data, length);
        int totalBars = data.length();

        // draw in display panel
        int xBase = dataRect.x + 1; // point to draw 1st bar
        int yBase = dataRect.y + 1;
        int barLength = dataRect.height - 2;

        // draw start character
        int xNext = xBase;

        xNext += drawPattern(startPattern, graphics,
                             xNext, yBase, barLength, false, false);

        // draw the data digits as interleaved pairs
        for (int k = 0; k < totalBars; k += 2)
        {
            BarPattern one = lookupPattern(digitPatterns,
                                           data.substring(k + 0, k + 1));
            BarPattern zero = lookupPattern(digitPatterns,
                                            data.substring(k + 1, k + 2));
            BarPattern pattern = new BarPattern(one, zero);

            xNext += drawPattern(pattern, graphics, xNext, yBase,
                                 barLength, true, false);
        }

        // draw the stop character
        xNext += drawPattern(stopPattern, graphics, xNext, yBase,
                             barLength, true, false);
        // throw exception if area is not big enough
        if (xNext > dataRect.x + dataRect.width)
        {
            throw new Exception(BarCodeMessages.getErrorMessage(1));
        }

        // report the area actually drawn back to the caller
        dataRect.x += 1;
        // The caller's rectangle is changed to the area actually drawn.
        dataRect.width = xNext - dataRect.x;

        return (data);
    }

    /**
     * Computes the mod 10 check digit, weighting the digits
     * alternately 1 and 3.
     *
     * @param data   The data to be encoded
     * @return The checksum
     */
    private String computeChecksum(String data)
    {
        int dataLength = data.length();
        int sum = 0;
        for (int i = 0; i < dataLength; i++)
        {
            if ((dataLength - 1 - i) % 2 == 0)
            {
                // A non-digit throws NumberFormatException here, before any pattern lookup.
                sum += Integer.parseInt(data.substring(i, i + 1)) * 3;
            }
            else
            {
                sum += Integer.parseInt(data.substring(i, i + 1));
            }
        }
        int modulus = sum % 10;
        modulus = 10 - modulus;
        // A sum divisible by 10 would give 10; it is mapped to 0 to keep one digit.
        if (modulus == 10)
        {
            modulus = 0;
        }
        return Integer.toString(modulus);
    }

}
