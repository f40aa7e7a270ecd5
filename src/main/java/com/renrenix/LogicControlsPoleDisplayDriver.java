/*
 * Adapts the pole-display interface to LogicControlsDisplay. setPort stores the settings, open
 * builds the display from port type, number and speed, and each display call forwards to it while
 * swallowing any exception.
 */
package com.renrenix;

import com.qualavan.drivers.AbstractPoleDisplayDriver;
import com.qualavan.util.LogicControlsDisplay;

public class LogicControlsPoleDisplayDriver extends AbstractPoleDisplayDriver {
  protected boolean portType = false;
  protected int portNum = 1;
  protected int speed = 9600;
  protected String deviceName = null;
  LogicControlsDisplay logCont = null;

  public void setPort (boolean portType, int portNum, int speed, String deviceName) {
    this.portType = portType;
    this.portNum = portNum;
    this.speed = speed;
    this.deviceName = deviceName;
  }

  /**
   * A throwing constructor makes this return false and leaves logCont as it was, which is null if
   * it was never opened.
   */
  public boolean open () {
    try {
      logCont =  new LogicControlsDisplay(portType, portNum, speed);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  public boolean close () {
    if (logCont != null) {
      logCont.closeIt();
    }
    return true;
  }

  /**
   * Before a successful open logCont is null, so this call and the ones below silently do nothing.
   */
  public void eraseDisplay () {
    try {
      logCont.eraseDisplay();
    } catch (Exception e) {

    }
  }

  public void writeLine (int lineNo, String line) {
    try {
      logCont.writeLine(lineNo, line);
    } catch (Exception e) {

    }
  }

  public void scrollLine (int lineNo, String line) {
    try {
      logCont.scrollLine(lineNo, line);
    } catch (Exception e) {

    }
  }

  public void cursorOn () {
    try {
      logCont.cursorOn();
    } catch (Exception e) {
    }
  }

  public void cursorOff () {
    try {
      logCont.cursorOff();
    } catch (Exception e) {

    }
  }
}
