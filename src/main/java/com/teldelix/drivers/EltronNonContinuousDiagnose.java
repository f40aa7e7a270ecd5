/*
 * Sends a fixed command sequence to the printer instead of a label. Each printLabel call ignores
 * every argument and, through setNonContinuousMode, writes blank lines and the command strings U,
 * N and Q203,024 over the EltronUSB connection that open builds from the setPort values. Nothing
 * is queued with printLabels, so close only releases the connection.
 */
package com.teldelix.drivers;

import com.qualavan.util.EltronUSB;

import java.sql.Date;

public class EltronNonContinuousDiagnose extends AbstractPrintLabels {
    int labelCount = 0;
    EltronUSB usb = null;
    boolean CommFlag = false;
    int portNum = 1, speed = 9600;
    String deviceName = null;

    public EltronNonContinuousDiagnose() {
    }

    public void setPort(boolean pCommFlag, int pPortNum, int pSpeed, String pDevice){
        CommFlag = pCommFlag;
        portNum = pPortNum;
        speed = pSpeed;
        deviceName = pDevice;
    }

    public void open(){
        try {
            usb = new EltronUSB(CommFlag, portNum, speed, deviceName);
        } catch (Exception x) { System.out.println("Exception x = " + x); }
    }

    public void close(){
        if (usb == null) return;
        if (labelCount != 0) {
            usb.printLabels(1);
        }
        labelCount = 0;
        usb.closeIt();
      usb = null;
    }

    public boolean printLabel(int labelouantity,
    String upc,
    String firstText,
    String brand,
    String description,
    String supplierName,
    String size,
    String color,
    String category,
    String cost,
    String price,double msrp,
    String qty, String itemNumber,
    String shipped,
    String ordered,
    String backorded, String extraInfo, String desc1, String desc2,
    String desc3, String desc4, String desc5, String desc6, double tax_attr1, Date date, double tax_total, String custAccountCustUpc, String custAccountNumber, String custAccountCustName, String lastName, String documentType){

    // Returns false without sending anything when there is no connection.
    if (usb == null) return false;
    // Runs once per call whatever the quantity, and returns true even if sending failed, because
    // setNonContinuousMode swallows its exceptions.
    setNonContinuousMode();

    return true;
  }

  public void setNonContinuousMode() {
    try {
      // Each command string is framed by line endings; an exception at any step silently abandons
      // the rest.
      usb.pCrLf();
      usb.pCrLf();
      usb.pString("U");
      usb.pCrLf();
      usb.pCrLf();
      usb.pCrLf();
      usb.pString("N");
      usb.pCrLf();
      usb.pString("Q203,024");
      usb.pCrLf();
      usb.pCrLf();
      usb.pCrLf();
      usb.pCrLf();
      usb.pCrLf();
      usb.pCrLf();

    } catch (Exception x) { }
  }



};
