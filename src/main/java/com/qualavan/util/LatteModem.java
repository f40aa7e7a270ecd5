/*
 * Extends the inherited serial connection with AT modem commands and a dialog whose close box and
 * button both end the session through finish(3). Each command goes to the inherited output stream,
 * and replies come from polling the inherited response string, which readResponse hands back and
 * empties. Dial, hang-up, reset and online share one write-then-read pattern; escape differs by
 * sending its sequence with no carriage return.
 */
package com.qualavan.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Sends AT commands over the serial connection. Each command method writes the command and, if
 * the write succeeded, blocks in readResponse. The returned boolean reports only whether the
 * write succeeded, not what the modem answered.
 */
public  abstract class  LatteModem extends LatteSerialComm{

    public final static String ESCAPE_SEQUENCE          = "+++";
    public final static String DIAL_TONE_COMMAND        = "ATDT";
    public final static String DIAL_PULSE_COMMAND       = "ATDP";
    public final static String HANG_UP_COMMAND          = "ATH";
    public final static String RESET_COMMAND            = "ATZ";
    public final static String ONLINE_COMMAND           = "ATO";

    public LatteModem(String port, int baudRate) {
        // Defaults to 8 data bits, 1 stop bit and parity 0.
        this(port,baudRate,8,1,0);
    }

    public LatteModem(String port, int baudRate, int dataBits, int stopBits, int parity) {
        super(port, baudRate, dataBits,stopBits,parity);
        LatteOut.println("LatteModem");

        commJF.setTitle(LABundle.getLAString(81));
        // Closing the dialog and pressing its button both lead to finish(3).
        commJF.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                finish(3);
            }
        });
        commJB.setText(LABundle.getLAString(13));
        commJB.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                commJF.dispose();
                finish(3);
            }
        });
    }

    /**
     * True when any CR/LF-separated line is exactly "END"; an empty string or a line such as "END
     * OK" gives false.
     */
    private boolean containsEnd(String sToParse){
        StringTokenizer strToken = new StringTokenizer(sToParse, "\n\r");
        String sNext = null;
        while (strToken.hasMoreTokens()){
            sNext = strToken.nextToken();
            if (sNext.equals("END")){
                return true;
            }
        }
        return false;
    }

    private void printResponse(){
        StringTokenizer strToken = new StringTokenizer(response, "\n\r");
        while (strToken.hasMoreTokens()){
            LatteOut.println("strToken.nextToken() = " + strToken.nextToken());
        }
    }

    public boolean escape() {
        // Written with writeString, not sendCommand, so no carriage return follows the escape
        // sequence.
        boolean bResult = writeString(ESCAPE_SEQUENCE);
        if (bResult) readResponse();
        return bResult;
    }

    public boolean goOnline() {
        boolean bResult = sendCommand(ONLINE_COMMAND);
        if (bResult) readResponse();
        return bResult;
    }

    public boolean hangUp() {
        boolean bResult = sendCommand(HANG_UP_COMMAND);
        if (bResult) readResponse();
        return bResult;
    }

    public boolean reset() {
        boolean bResult = sendCommand(RESET_COMMAND);
        if (bResult) readResponse();
        return bResult;
    }

    public boolean dial(String dialString, boolean pulse) {
        String completeCommand = null;
        // For example dial("123", false) writes "ATDT123" followed by a carriage return.
        if (pulse) {
            completeCommand = DIAL_PULSE_COMMAND + dialString;
        }
        else {
            completeCommand = DIAL_TONE_COMMAND + dialString;
        }
        boolean bResult = sendCommand(completeCommand);
        if (bResult) readResponse();
        return bResult;
    }

    public boolean writeByte(byte value) {
        try {
            outputStream.write(value);
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    public boolean writeBytes(byte[] values) {
        try {
            outputStream.write(values);
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    public boolean writeString(String value) {
        try {
            // getBytes encodes with the platform's default charset.
            outputStream.write( value.getBytes() );
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    public boolean sendCommand(String commandString) {
        try {
            outputStream.write(commandString.getBytes());
            // Terminate the command with a carriage return
            outputStream.write('\r');
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * Combines sendCommand with readResponse; the response text is discarded, and true is returned
     * once it has been read.
     */
    public boolean sendCommandAndRead(String commandString) {
        try {
            outputStream.write(commandString.getBytes());
            // Terminate the command with a carriage return
            outputStream.write('\r');
            readResponse();
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * Polls every 500 ms until the inherited response string is non-empty, then returns it and
     * resets it to empty so the next call waits for new data. There is no timeout: if nothing
     * arrives the caller blocks indefinitely, and an exception from sleep is only logged before
     * polling resumes.
     */
    public String readResponse(){
        String sToReturn = null;
        // Wait until there is data to be read.
        while( response.length() < 1 ) {
            try{
                sleep(500);
            }
            catch (Exception e) {
                LatteOut.println("Exception e = " + e);
            }
        }
        sToReturn = response;
        response = "";
        return sToReturn;
    }
}
