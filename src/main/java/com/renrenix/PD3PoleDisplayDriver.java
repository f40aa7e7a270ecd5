/*
 * Adapts the pole-display interface to PD3Display, which open builds from the stored device name.
 * setPort should run first, since deviceName starts as null. Each display call forwards to pd3 and
 * swallows any exception.
 */
package com.renrenix;

import com.qualavan.drivers.AbstractPoleDisplayDriver;
import com.qualavan.usb.PD3Display;

public class PD3PoleDisplayDriver extends AbstractPoleDisplayDriver {
  protected boolean portType = false;
  protected int portNum = 1;
  protected int speed = 9600;
  protected String deviceName = null;
  PD3Display pd3 = null;

  public void setPort (boolean portType, int portNum, int speed, String deviceName) {
    this.portType = portType;
    this.portNum = portNum;
    this.speed = speed;
    this.deviceName = deviceName;
  }

  public boolean open () {
    try {
      pd3 =  new PD3Display(deviceName);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Always reports success; pd3 is closed but kept, not reset to null.
   */
  public boolean close () {
    if (pd3 != null) {
      pd3.closeIt();
    }
    return true;
  }

  /**
   * If open failed or was never called, pd3 is null and the caught exception makes this a no-op.
   */
  public void eraseDisplay () {
    try {
      pd3.eraseDisplay();
    } catch (Exception e) {

    }
  }

  public void writeLine (int lineNo, String line) {
    try {
      pd3.writeLine(lineNo, line);
    } catch (Exception e) {

    }
  }

  public void scrollLine (int lineNo, String line) {
    try {
      pd3.scrollLine(lineNo, line);
    } catch (Exception e) {

    }
  }

  public void cursorOn () {
    try {
      pd3.cursorOn();
    } catch (Exception e) {
    }
  }

  public void cursorOff () {
    try {
      pd3.cursorOff();
    } catch (Exception e) {

    }
  }
}
