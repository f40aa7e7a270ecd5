/*
 * Prints one address label per call on an Eltron printer. printLabel gathers the name, address and
 * city/state/zip parts into a list of lines, skipping empty ones and joining some parts with
 * spaces. It then prints the first six lines left-aligned and calls printLabels(1). open builds
 * the EltronLpt from the settings setPort stored, and printLabel and close both need it.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronLpt;

import java.sql.Date;
import java.util.Vector;

public class EltronAddressLabels extends AbstractPrintAddressLabels {

  EltronLpt Lpt = null;      // Reference to "class EltronLpt"
  int labelCount = 0;

  boolean CommFlag = false;
  int portNum = 1;
  int speed = 9600;

  public void setPort(boolean CommFlag, int portNum, int speed, String portName) {
    this.CommFlag = CommFlag;
    this.portNum = portNum;
    this.speed = speed;
  }

  public void open() {
    Lpt = new EltronLpt(CommFlag, portNum, speed);
  }

  /**
   * close calls Lpt without a null check, so it needs a prior open.
   */
  public void close() {
    if (labelCount != 0) {
      Lpt.printLabels(1);
    }
    labelCount = 0;
    Lpt.closeIt();
    Lpt = null;
  }

  //----------------------------------------------------------------------------------------------------------

  Vector linesVector = null;
  /**
   * These are fields rebuilt on each call, and every call resets them to "" before joining.
   */
  String nameString = null;
  String cityString = null;

  public boolean printLabel(
    String name1, String name2, String name3, String name4,
    String address1, String address2, String address3, 
    String csz1, String csz2, String csz3, String csz4,
    String company,
    String addr1, 
    String addr2, 
    String city1, 
    String state1, 
    String zip1, 
    String phone1,
    String fax1,
    Date orderdate)
  {
    int startX = 210;

    // The label is started before the inputs are read, so a null part throws NullPointerException
    // from length() after startLabel has run.
    Lpt.startLabel();

    int startX1 = 0;
    int startY1 = 5;   // position of the first line
    int startY2 = 35;
    int startY3 = 65;
    int startY4 = 95;
    int startY5 = 125;
    int startY6 = 155;
    int startY7 = 185;

    // Collect lines needed for label, then print them at the end, all on nice lines, aligned left
    linesVector = new Vector();
    if (name1.length() > 0) {
      linesVector.add(name1.trim());
    }
    nameString = "";
    // name2, name3 and name4 are joined into one line, with a space added only when text is
    // already present, e.g. name2 "", name3 "Ann", name4 "Lee" gives "Ann Lee".
    if (name2.length() > 0) {
      nameString = name2.trim();
    }
    if (name3.length() > 0) {
      if (nameString.length() > 0) {
        nameString = nameString + ' ';
      }
      nameString = nameString + name3.trim();
    }
    if (name4.length() > 0) {
      if (nameString.length() > 0) {
        nameString = nameString + ' ';
      }
      nameString = nameString + name4.trim();
    }
    if (nameString.length() > 0) {
      linesVector.add(nameString.trim());
    }

    // Each nonempty address part becomes its own line, in order.
    if (address1.length() > 0) {
      linesVector.add(address1.trim());
    }
    if (address2.length() > 0) {
      linesVector.add(address2.trim());
    }
    if (address3.length() > 0) {
      linesVector.add(address3.trim());
    }

    cityString = "";
    // csz1 to csz3 are joined the same way into one line, e.g. "Reno", "NV", "89501" gives "Reno
    // NV 89501"; csz4 follows on its own line.
    if (csz1.length() > 0) {
      cityString = csz1.trim();
    }
    if (csz2.length() > 0) {
      if (cityString.length() > 0) {
        cityString = cityString + ' ';
      }
      cityString = cityString + csz2.trim();
    }
    if (csz3.length() > 0) {
      if (cityString.length() > 0) {
        cityString = cityString + ' ';
      }
      cityString = cityString + csz3.trim();
    }
    if (cityString.length() > 0) {
      linesVector.add(cityString.trim());
    }
    if (csz4.length() > 0) {
      linesVector.add(csz4.trim());
    }

    // Only the first six collected lines are printed, all at x 210, with each one 30 below the
    // last, starting at y 5; fewer lines leave the lower rows empty.
    if (linesVector.size() > 0) {
      Lpt.printText(startX + startX1, startY1, 3, linesVector.elementAt(0).toString());
    }
    if (linesVector.size() > 1) {
      Lpt.printText(startX + startX1, startY2, 3, linesVector.elementAt(1).toString());
    }
    if (linesVector.size() > 2) {
      Lpt.printText(startX + startX1, startY3, 3, linesVector.elementAt(2).toString());
    }
    if (linesVector.size() > 3) {
      Lpt.printText(startX + startX1, startY4, 3, linesVector.elementAt(3).toString());
    }
    if (linesVector.size() > 4) {
      Lpt.printText(startX + startX1, startY5, 3, linesVector.elementAt(4).toString());
    }
    if (linesVector.size() > 5) {
      Lpt.printText(startX + startX1, startY6, 3, linesVector.elementAt(5).toString());
    }

    // print 1 Labels
    Lpt.printLabels(1);

    return (true);
  }
}
