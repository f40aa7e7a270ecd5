/*
 * Drives a two-line, 20-column customer display by writing control bytes and text through the
 * inherited write. Fixed lines are padded or cut to exactly 20 characters and placed by a cursor
 * offset; scrolling lines are sent as a message command followed by a closing byte.
 */
package com.qualavan.usb;

import java.io.IOException;

public class LogicControlsUSBDisplay extends USBDisplay {

    private final String padding = "                    ";

    public LogicControlsUSBDisplay(String deviceName) throws IOException{
      super(deviceName);
      write(new byte[]{0x11}); // blank display, no underscore cursor
    }
    public void eraseDisplay() throws IOException{
        write(new byte[]{0x1F,  // reset display (but not custom characters)
                         0x11,  // blank display, no underscore cursor
                         0x14}); // cursor off

    }
    public void writeLine(int line, String text) throws IOException {
        // Padding then truncating gives exactly 20 characters: Total (5 characters) grows to 25
        // and is cut to 20, while a 30-character text is just cut.
        if (text.length() < getColumnCount()) {
          text = text.concat(padding);
        }
        if (text.length() > getColumnCount()) {
          text = text.substring(0, getColumnCount());
        }
        if (line == 0) {
          write(new byte[] {0x10, // send to display
                            0x00}); // first row
        } else {
            // Offset 20 is the first cell of the second row; any line other than 0 goes there.
            write(new byte[] {0x10, // send to display
                              (byte)getColumnCount()}); // second row
        }
        write(text.getBytes());
    }

    public void scrollLine(int line, String text) throws java.io.IOException {
        if (text.length() > 45) {
          text = text.substring(0,45);
      }
      if (line == 0) {
          write(new byte[] {0x05}); // display message
      }else{
          write(new byte[] {0x1B, // display message
                            0x06}); // second row
      }
      write(text.getBytes());
      write(new byte[]{0x0D});
    }
    public void cursorOn() throws java.io.IOException {
      write(new byte[]{0x13});
    }
    public void cursorOff() throws java.io.IOException{
      write(new byte[]{0x14});
    }
    public int getLineCount() {
        return 2;
    }
    public int getColumnCount() {
        return 20;
    }
}
