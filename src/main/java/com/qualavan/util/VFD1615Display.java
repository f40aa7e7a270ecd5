/*
 * Drives a two-line, twenty-column display through PrintLpt's write method. Both constructors send
 * the same reset sequence, writeLine fits text to one row, and scrollLine sends up to 45
 * characters followed by a further control pair. Line and column counts are fixed overrides, and
 * writeLine takes its width from them.
 */
package com.qualavan.util;

import java.io.IOException;

/**
 * Support class for the VFD1615 two-line display.
 */
public class VFD1615Display extends PrintLpt {

    /**
     * Twenty spaces, matching getColumnCount, so one append is enough to fill any shorter text, an
     * empty one included.
     */
    private final String blankLine = "                    ";

    public VFD1615Display() {

        write(new byte[]{0x1b, (byte) '@'});
    }

    public VFD1615Display(boolean useSocket, int port, int lineCount) {
        super(useSocket, port, lineCount);

        write(new byte[]{0x1b, (byte) '@'});
    }

    public void eraseDisplay() throws java.io.IOException {

        write(new byte[]{0x0C});
    }

    public void writeLine(int line, String text) throws java.io.IOException {

        // Pads and then cuts to exactly the column count: "Total" becomes 25 characters and is cut
        // back to 20.
        if (text.length() < getColumnCount()) {
            text = text.concat(blankLine);
        }
        if (text.length() > getColumnCount()) {
            text = text.substring(0, getColumnCount());
        }

        write(new byte[]{0x1F, (byte) '$', 0x00, (byte) line});
        write(text.getBytes());
    }

    public void scrollLine(int line, String text) throws java.io.IOException {

        if (text.length() > 45) {
            text = text.substring(0, 45);
        }

        write(new byte[]{0x1F, (byte) '$', 0x00, (byte) line});
        write(text.getBytes());
        write(new byte[]{0x1F, 0x03});
    }

    // cursor control is not supported; these do nothing
    public void cursorOn() throws java.io.IOException {
    }

    public void cursorOff() throws java.io.IOException {
    }

    // defaults for this subclass
    public int getLineCount() {

        return 2;
    }

    public int getColumnCount() {

        return 20;
    }
}
