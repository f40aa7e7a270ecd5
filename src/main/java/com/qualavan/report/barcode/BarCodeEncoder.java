/*
 * Shared base for the barcode encoders: a subclass's encode draws the symbol into a Graphics
 * inside a rectangle and returns the text it encoded. padWithZeros fixes the data length,
 * lookupPattern maps each character to a BarPattern, and drawPattern paints a pattern and returns
 * its width so the caller can advance x. BarPattern is a BitSet of wide/narrow flags carrying its
 * own element count and a character value for checksums.
 */
package com.qualavan.report.barcode;

import com.qualavan.report.model.PBarCode;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.BitSet;
import java.util.Map;

abstract public class BarCodeEncoder
{
    /**
     * Pixel widths drawPattern gives narrow and wide elements.
     */
    public static final int NARROW_WIDTH = 1;
    public static final int WIDE_WIDTH = 3;
    public static final int UNIT_WIDTH = 1;

    abstract public String encode(PBarCode barCode,
                                  Graphics graphics,
                                  Rectangle dataRectangle)
    throws Exception;

    /**
     * Even positions are bars and odd positions spaces. With twoDimensional set, each bit chooses
     * wide or narrow and every bar is painted; checksum then swaps which positions are painted.
     * Without it every element is narrow and the bit itself decides painting, inverted by
     * checksum. Example: "NWNNWNWNN" drawn two-dimensionally gives widths 1,3,1,1,3,1,3,1,1,
     * returns 15, and fills the five even positions.
     */
    protected int drawPattern(BitSet pattern,
                              Graphics graphics, int x, int y,
                              int barLength, boolean twoDimensional, boolean checksum)
    {
        int totalWidth = 0;
        // This is BarPattern's overridden size, the element count, not the BitSet capacity.
        int length = pattern.size();

        for (int i = 0; i < length; i++)
        {
            boolean wide = false;
            boolean paint = false;
            if (i % 2 == 0)
            {
                paint = true;
            }
            if (twoDimensional)
            {
                wide = pattern.get(i);
                if (checksum)
                {
                    paint = !paint;
                }
            }
            else
            {
                if (checksum)
                {
                    paint = !pattern.get(i);
                }
                else
                {
                    paint = pattern.get(i);
                }
            }
            int width = wide ? WIDE_WIDTH : NARROW_WIDTH;

            if (paint)
            {
                graphics.fillRect(x, y, width, barLength);
            }
            totalWidth += width;
            x += width; // move to next bars position
        }

        return totalWidth;
    }

    /**
     * A desiredLength of 0 leaves data unchanged. Otherwise longer data throws and shorter data
     * gains leading zeros, e.g. "42" padded to 5 gives "00042".
     */
    protected String padWithZeros(String data, int desiredLength) throws Exception
    {
        String returnValue = data;

        if (desiredLength != 0)
        {
            int length = data.length();

            if (length > desiredLength)
            {
                throw new Exception("Value too long " + length + ">" + desiredLength);
            }

            if (length < desiredLength)
            {

                int numberOfZeros = desiredLength - length;

                StringBuffer returnBuffer = new StringBuffer(numberOfZeros);

                for (int i = 0; i < numberOfZeros; i++)
                {
                    returnBuffer.append("0");
                }

                returnValue = returnBuffer + data;

            }
        }

        return returnValue;
    }

    /**
     * Keys are one-character strings; an absent key throws with that character in the message.
     */
    protected BarPattern lookupPattern(Map patterns, String character) throws Exception
    {
        BarPattern barPattern = (BarPattern) patterns.get(character);
        if (null == barPattern)
        {
            throw new Exception("Illegal character: " + character);
        }
        return barPattern;
    }

    class BarPattern extends BitSet
    {

        int length = 0; // the number of bars in this pattern
        int width = 0; // the value of the encoded character, used for checksums

        public BarPattern(String pattern)
        {
            this(pattern, 0);
        }

        /**
         * Constructs a bit set of a pattern of bars and spaces interpreting
         * a character of 1 or W as wide and any other character as narrow
         *
         * @param pattern   String containing the pattern
         * @param width    The value of the encoded character
         */
        public BarPattern(String pattern, int width)
        {
            this.width = width;
            length = pattern.length();
            for (int i = 0; i < length; i++)
            {
                if (pattern.charAt(i) == '1' || pattern.charAt(i) == 'W')
                {
                    set(i);
                }
                else
                {
                    clear(i);
                }
            }
        }

        /**
         * Constructs a bit set of an interleaved pattern of bars and spaces
         * from two composite bit sets
         *
         * @param oneOfPair  the BitSet for the bar pattern
         * @param zeroOfPair the BitSet for the space pattern
         */
        public BarPattern(BarPattern oneOfPair, BarPattern zeroOfPair)
        {
            // Both sizes are the overridden element counts, so the pair must have the same number
            // of elements.
            int lengthOne = oneOfPair.size();
            int lengthZero = zeroOfPair.size();

            if (lengthOne != lengthZero)
            {
                throw new IllegalArgumentException(
                    "Interleaved patterns are different size");
            }

            int j = 0;
            length = lengthOne + lengthZero;
            // Elements alternate between the two inputs, first then second, so the first's land on
            // the even (bar) positions. "WNNNW" with "NWNNW" gives WNNWNNNNWW, length 10.
            for (int i = 0; i < lengthOne; i++)
            {
                if (oneOfPair.get(i))
                {
                    set(j++);
                }
                else
                {
                    clear(j++);
                }
                if (zeroOfPair.get(i))
                {
                    set(j++);
                }
                else
                {
                    clear(j++);
                }
            }
        }

        /**
         * BitSet.size reports allocated bits, typically a multiple of 64, and trailing clear bits
         * would not count in length(); returning the stored count makes drawPattern draw exactly
         * the pattern's elements, trailing narrow ones included.
         */
        @Override
        public int size()
        {
            return length;
        }

        public int getWidth()
        {
            return width;
        }
    }
}
