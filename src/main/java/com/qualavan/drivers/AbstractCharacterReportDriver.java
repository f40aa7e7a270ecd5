package com.qualavan.drivers;

import com.qualavan.util.LatteOut;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * A class to print columnized documents to a printer that knows how
 * to print just text.
 * <br><br>
 * Subclasses implement the output to a specific device. See ConsoleReportDriver
 * for a driver that only prints to the console.
 *
 */
public abstract class AbstractCharacterReportDriver implements ReportDriverApi {
    /**
     * Port settings are only stored here; subclasses decide how to use them when opening the
     * device.
     */
    protected boolean portType = false;
    protected int portNum = 1;
    protected int speed = 9600;
    protected String deviceName = null;
    /**
     * Width in characters that formatLine spreads across the columns; 40 until setPort is given a
     * positive length.
     */
    protected int lineLength = 40;

    public void setPort(boolean serialPort, int portNum, int speed) {
        // Passes a lineLength of 0, so the current width is kept, and an empty device name.
        setPort(serialPort, portNum, speed, 0, "");
    }

    public void setPort(boolean portType, int portNum, int speed, int lineLength, String deviceName) {
        this.portType = portType;
        this.portNum = portNum;
        this.speed = speed;
        this.deviceName = deviceName;
        // A length of zero or less leaves the previous width in place.
        if (lineLength > 0)
            this.lineLength = lineLength;
    }

    @Override
    public abstract boolean open();

    public abstract boolean printPageNumber(String pageNumber);

    public abstract boolean printDate(String theDate);

    public abstract boolean printDescription(String description);

    public abstract boolean printLine(String line);

    public abstract boolean skipLine();

    public abstract boolean pageFeed();


    @Override
    public abstract void close();

    /**
     * Looks for fields in the String parameter separated by tab
     * charaters and lines them up evenly.  Use the characters "<",
     * "-", or ">" in front of any field to specify justification for
     * that field.
     *
     * @param inputLine
     * @return string
     */
    protected String formatLine(String inputLine) {
        String outputLine = "";

        // Splits on tabs. Empty fields between two tabs are not returned, so they take no column.
        StringTokenizer columns = new StringTokenizer(inputLine, "\t", false);
        String column = null;
        String fullSpace = null;
        int numColumns = 0;
        Vector columnList = new Vector();
        while (columns.hasMoreTokens()) {
            numColumns++;
            column = columns.nextToken();
            columnList.add(column);
            }

        // Integer division. The remainder goes to the last column, e.g. 40 chars over 3 columns
        // gives 13, 13 and 14.
        if (numColumns == 0)
            return outputLine;
        int columnWidth = lineLength / numColumns;
        int extraLastColumnSpace = lineLength - (columnWidth * numColumns);

        boolean justifyFlag = true;

        for (int i = 0; i < columnList.size(); i++) {
            if (i == (columnList.size() - 1))
                columnWidth += extraLastColumnSpace;
            // The first character is the justification marker and is stripped before padding. A
            // field without a marker is left justified whole.
            fullSpace = (String) columnList.elementAt(i);
            if (fullSpace.substring(0, 1).equals("<"))
                outputLine += leftJustifyString(fullSpace.substring(1, fullSpace.length()), columnWidth);
            else if (fullSpace.substring(0, 1).equals("-"))
                outputLine += centerString(fullSpace.substring(1, fullSpace.length()), columnWidth);
            else if (fullSpace.substring(0, 1).equals(">"))
                outputLine += rightJustifyString(fullSpace.substring(1, fullSpace.length()), columnWidth);
            else
                outputLine += leftJustifyString(fullSpace, columnWidth);
            }

        return outputLine;
        }

    /**
     * Pads or cuts the string so as to have exactly the length specified, with left justification
     * @param inputString
     * @param length
     * @return string
     */
    public String leftJustifyString(String inputString, int length) {
        // A null field prints as a single space padded to the width.
        if (inputString == null)
            inputString = " ";
        // Longer text is cut to exactly length characters, so a column never spills into the next.
        if (inputString.length() > length)
            inputString = inputString.substring(0, length);
        int spaceLength = length - inputString.length();
        byte[] fillInSpace = null;
        if (spaceLength > 0) {
            // Spaces are built as a byte array and turned into a String with the platform charset.
            fillInSpace = new byte[spaceLength];
            for (int i = 0; i < spaceLength; i++)
                fillInSpace[i] = ' ';
            }
        String outputString = "";
        try {
            outputString += inputString;
            if (fillInSpace != null)
                outputString += new String(fillInSpace);
            }
        catch (Exception e) {
            LatteOut.println("Exception = " + e);
            }
        return outputString;
        }

    /**
     * Pads or cuts the string so as to have exactly the length specified, with even padding on both sides
     * @param inputString
     * @param length
     * @return string
     */
    public String centerString(String inputString, int length) {
        // A null field prints as a single space padded to the width.
        if (inputString == null)
            inputString = " ";
        if (inputString.length() > length)
            inputString = inputString.substring(0, length);
        int spaceLength = length - inputString.length();
        byte[] leftFillInSpace = null;
        byte[] rightFillInSpace = null;
        if (spaceLength > 0) {
            // When the spare space is odd, the extra space goes on the right, e.g. "ab" in 7 gives
            // 2 spaces left and 3 right.
            int leftSpaceLength = spaceLength / 2;
            leftFillInSpace = new byte[leftSpaceLength];
            for (int i = 0; i < leftSpaceLength; i++)
                leftFillInSpace[i] = ' ';
            // Equals spaceLength minus leftSpaceLength.
            int rightSpaceLength = length - inputString.length() - leftSpaceLength;
            if (rightSpaceLength > 0) {
                rightFillInSpace = new byte[rightSpaceLength];
                for (int i = 0; i < rightSpaceLength; i++)
                    rightFillInSpace[i] = ' ';
                }
            }
        String outputString = "";
        try {
            if (leftFillInSpace != null)
                outputString += new String(leftFillInSpace);
            outputString += inputString;
            if (rightFillInSpace != null)
                outputString += new String(rightFillInSpace);
            }
        catch (Exception e) {
            LatteOut.println("Exception = " + e);
            }
        return outputString;
        }

    /**
     * Pads or cuts the string so as to have exactly the length specified, with right
     * justification
     * @param inputString
     * @param length
     * @return string
     */
    public String rightJustifyString(String inputString, int length) {
        // A null field prints as a single space padded to the width.
        if (inputString == null)
            inputString = " ";
        if (inputString.length() > length)
            inputString = inputString.substring(0, length);
        // The padding goes before the text, so the text ends at the column edge.
        int spaceLength = length - inputString.length();
        byte[] fillInSpace = null;
        if (spaceLength > 0) {
            fillInSpace = new byte[spaceLength];
            for (int i = 0; i < spaceLength; i++)
                fillInSpace[i] = ' ';
            }
        String outputString = "";
        try {
            if (fillInSpace != null)
                outputString += new String(fillInSpace);
            outputString += inputString;
            }
        catch (Exception e) {
            LatteOut.println("Exception = " + e);
            }
        return outputString;
        }

}
