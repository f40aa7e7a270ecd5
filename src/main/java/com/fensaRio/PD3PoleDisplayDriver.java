/*
 * Wraps a PD3Display device behind the AbstractPoleDisplayDriver calls. setPort records connection
 * settings, open builds the device, and each display call forwards to it. Any exception from a
 * display call is swallowed, so display failures never reach the caller. Calls made before a
 * successful open find pd3 null, and the resulting exception is swallowed too.
 */
package com.fensaRio;

import com.qualavan.drivers.AbstractPoleDisplayDriver;
import com.qualavan.usb.PD3Display;

public class PD3PoleDisplayDriver extends AbstractPoleDisplayDriver
{
    
    protected boolean portType = false; // false: serial usb flag
    protected int portNum = 1; // port, 1: com1, 2: com2
    protected int speed = 9600; // driver speed 9600, 19200, etc...
    protected String deviceName = null;
    PD3Display pd3 = null; // pole display object
    
    public void setPort(boolean portType, int portNum, int speed, String deviceName)
    {    
        this.portType=portType;
        this.portNum=portNum;
        this.speed=speed;
        this.deviceName = deviceName;
    }


    /**
     * Returns false when the PD3Display constructor throws, leaving pd3 as it was. Of the stored
     * settings, only deviceName is passed to the device.
     */
    public boolean open() 
    {
        try {
        pd3 = new PD3Display(deviceName);
        } catch (Exception x) { return false;}
        return true;
    }

    public boolean close() 
    {
        if (pd3 != null) {
            pd3.closeIt();
        }
        return true;
    }

    public void eraseDisplay()
    {
        try{pd3.eraseDisplay();}catch (Exception x) { }
    }

    public void writeLine(int line, String msg)
    {
        try{pd3.writeLine(line, msg);}catch (Exception x) { }
    }

    public void scrollLine(int line, String msg)
    {
        try{pd3.scrollLine(line, msg);}catch (Exception x) { }
    }

    public void cursorOn ()
    {
        try{pd3.cursorOn ();}catch (Exception x) { }
    }

    public void cursorOff ()
    {
        try{pd3.cursorOff ();}catch (Exception x) { }
    }
}
