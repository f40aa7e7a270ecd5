/*
 * Declares what each concrete USB line display must provide: erasing, writing or scrolling lines,
 * switching the cursor on or off, and reporting its line and column counts. Construction by
 * location is passed to USBDevice.
 */
package com.qualavan.usb;

import java.io.IOException;

/**
 * USBDisplay is the abstract base class for USB line displays.
 */
public abstract class USBDisplay extends USBDevice {

  public USBDisplay(String loc) throws IOException {super(loc);}

  public abstract void eraseDisplay() throws IOException;

  public abstract  void writeLine( int lineNo, String s) throws IOException;

  public abstract void scrollLine( int step, String data) throws IOException ;

  public abstract void cursorOn() throws IOException;

  public abstract void cursorOff() throws IOException;

  public abstract int getLineCount();

  public abstract int getColumnCount();
  
}
