/*
 * Implements the pole-display calls by printing each one to standard output, with no device
 * opened; open and close always succeed.
 */
package com.renrenix;

import com.qualavan.drivers.AbstractPoleDisplayDriver;

public class ScreenDisplayDriver extends AbstractPoleDisplayDriver {
  protected boolean portType = false;
  protected int portNum = 1;
  protected int speed = 9600;
  protected String deviceName = null;

  /**
   * Logs three of the four settings; deviceName is stored without being printed.
   */
  public void setPort (boolean portType, int portNum, int speed, String deviceName) {
    this.portType = portType;
    System.out.println("portType = " + portType);
    this.portNum = portNum;
    System.out.println("portNum = " + portNum);
    this.speed = speed;
    System.out.println("speed = " + speed);
    this.deviceName = deviceName;
  }

  public boolean open () {
    return true;
  }

  public boolean close () {
    return true;
  }

  public void eraseDisplay () {
    System.out.println("eraseDisplay()");
  }

  /**
   * The text is printed as given, with no width limit or padding by line.
   */
  public void writeLine (int lineNo, String line) {
    System.out.println("writeLine lineNo = " + lineNo + " text = " + line);
  }

  /**
   * Behaves like writeLine, differing only in its log label.
   */
  public void scrollLine (int lineNo, String line) {
    System.out.println("scrollLine lineNo = " + lineNo + " text = " + line);
  }

  public void cursorOn () {
    System.out.println("cursorOn()");
  }

  public void cursorOff () {
    System.out.println("cursorOff()");
  }
}
