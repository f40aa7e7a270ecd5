package com.qualavan.util;

import java.io.IOException;

public class LogicControlsDisplay extends PrintLpt {

    /**
     * Twenty spaces, equal to getColumnCount, so one concat always fills a short line.
     */
    private final String blankPadding = "                    ";

    /**
     * Default constructor.
     */
    public LogicControlsDisplay() {
        super();
        this.write(new byte[]{0x11}); //clear
    }

    /**
     * @param serial boolean
     * @param port int
     * @param speed int
     */
    public LogicControlsDisplay(boolean serial, int port, int speed) {
        super(serial, port, speed);
        this.write(new byte[]{0x11}); //clear
    }

    /**
     * @throws IOException
     */
    public void eraseDisplay() throws IOException {
        this.write(new byte[]{0x1F, 0x11, 0x14}); //cursor home ,clear ,cursor off
    }

    /**
     * @param row int
     * @param text String
     */
    public void writeLine(int row, String text) throws IOException {
        // Pad, then cut to 20: "Total" becomes 5 letters and 15 spaces, which overwrites the rest
        // of the row.
        if (text.length() < this.getColumnCount()) text = text.concat(blankPadding);
        if (text.length() > this.getColumnCount()) text = text.substring(0, this.getColumnCount());
        if (row == 0) this.write(new byte[]{0x10, 0x00});
        else this.write(new byte[]{0x10, (byte) this.getColumnCount()});
        this.write(text.getBytes());
    }

    /**
     * @param row int
     * @param text String
     * @throws IOException
     */
    public void scrollLine(int row, String text) throws IOException {
        // Longer text is cut to 45 characters before sending.
        if (text.length() > 45) text = text.substring(0, 45);
        if (row == 0) this.write(new byte[]{0x05});
        else this.write(new byte[]{0x1B, 0x06});
        this.write(text.getBytes());
        this.write(new byte[]{0x0D});
    }

    /**
     * @throws IOException
     */
    public void cursorOn() throws IOException {
        this.write(new byte[]{0x13});
    }

    /**
     * @throws IOException
     */
    public void cursorOff() throws IOException {
        this.write(new byte[]{0x14});
    }

    public int getLineCount() {
        return 2;
    }

    public int getColumnCount() {
        return 20;
    }


}
