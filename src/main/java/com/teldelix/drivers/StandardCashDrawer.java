package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCashDrawerDriver;
import com.qualavan.util.EpsonLpt;

/**
 * Cash drawer driven through the printer port it is given: open connects to that port, and
 * openCashDrawer sends the drawer kick the invoice drivers send (ESC p 0 100 100).
 */
public class StandardCashDrawer extends AbstractCashDrawerDriver {
  boolean serialPort = false;
  int portNum = 1;
  int speed = 9600;
  EpsonLpt Lpt;

  public void setPort(boolean serialPort, int portNum, int speed, String deviceName) {
    this.serialPort = serialPort;
    this.portNum = portNum;
    this.speed = speed;
  }

  public boolean open() {
    Lpt = new EpsonLpt(serialPort, portNum, speed);
    return true;
  }

  public boolean close() {
    if (Lpt != null) Lpt.closeIt();
    Lpt = null;
    return true;
  }

  /**
   * Opens the port first when open has not been called.
   */
  public void openCashDrawer() {
    if (Lpt == null) open();
    Lpt.openDrawer();
  }
}
