/*
 * Receives a serial download behind a small handshake: the device sends a ready marker, the code
 * answers with an acknowledgement, then buffers data until a line reading END arrives. serialEvent
 * drives this as a state machine over the state field. loadResults turns the buffered lines into
 * comma-split field vectors. Closing the window or pressing the button cancels with status 3,
 * which empties results.
 */
package com.qualavan.ptComm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.comm.SerialPortEvent;

public class Symbol3100Transfer extends SerialTransfer {

    // Transfer control variables

    /** Packet data ready marker */
    final String readyMarker = "RPROREADY?\n\r";
    /** Download initiation statement */
    final String ackMessage = "BETBETBET";
    /** Indicates the action controlled by the serialEvent function */
    byte state = (byte)0;

    public Symbol3100Transfer(String newPortName, int newBaudRate) {
	super(newPortName, newBaudRate);

	frame.setTitle(LABundle.getLAString(9));

	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    finishTransfer(3);
		}});

	button.setText(LABundle.getLAString(10));
	button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    frame.dispose();
		    finishTransfer(3);
		}});
    }

    // Event Listener interface

    public void serialEvent(SerialPortEvent event) {

	switch (event.getEventType()) {
	case SerialPortEvent.BI:
	case SerialPortEvent.OE:
	case SerialPortEvent.FE:
	case SerialPortEvent.PE:
	case SerialPortEvent.CD:
	case SerialPortEvent.CTS:
	case SerialPortEvent.DSR:
	case SerialPortEvent.RI:
	case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
	    break;
	case SerialPortEvent.DATA_AVAILABLE:
	    try {

		switch (state) {

		    // Wait for packet data to be transmitted.
		    
		case 0:
		case 1:
		    byte[] readBuffer = new byte[input.available()];
		    input.read(readBuffer);

		    receivedText = receivedText.concat(new String(readBuffer));
							     
		    // States 0 and 1 let the marker arrive over two data events. If neither matches, state
		    // reaches 2 and the next data event fails the transfer with status 2.
		    state += 1;
		    // Wait for packet data to be transmitted.
		    if (receivedText.equals(readyMarker)) {
			output = serialPort.getOutputStream();
			output.write(ackMessage.getBytes());
			input = serialPort.getInputStream();
			
			// Clearing the buffer keeps the marker out of the lines loadResults later parses.
			receivedText = new String("");
			updateProgress();
			state = 3;
		    }
		    break;

		case 2:
		    finishTransfer(2);
		    break;

		    // Receive data packets
		    
		case 3:
		    byte[] readBuffer2 = new byte[input.available()];
		    input.read(readBuffer2);

		    receivedText = receivedText.concat(new String(readBuffer2));

		    updateProgress();

		    if (hasEndMarker(receivedText)) {
			loadResults();
			finishTransfer(0);
		    }
		}
	    } catch (IOException e) {
		finishTransfer(2);
	    }
	    break;
	}
    }

    // message handling
    
    private boolean hasEndMarker(String textPacket) {
	StringTokenizer packetDivider =
	    new StringTokenizer(textPacket, "\n\r");

	while (packetDivider.hasMoreTokens()) {
	    // Both \n and \r act as separators, so "a\r\nEND\n\r" matches while a token such as "END,"
	    // does not.
	    if (packetDivider.nextToken().equals("END")) {
		return true;
	    }
	}
	return false;
    }
    
    private Vector splitFields(String newPacket) {
	Vector fields = new Vector();

	StringTokenizer field = new StringTokenizer(newPacket, ",");

	// Empty fields are dropped: "a,,b" yields [a, b], so positions shift when a value is blank.
	while (field.hasMoreTokens()) {
	    fields.addElement(field.nextToken());
	}
	return fields;
    }

    private void loadResults() {
	StringTokenizer packetDivide =
	    new StringTokenizer(receivedText, "\n\r");
	
	while (packetDivide.hasMoreTokens()) {
	    results.addElement(splitFields(packetDivide.nextToken()));
	}
        // The first and last lines are dropped: "H\nA,1\nEND" leaves only [A, 1].
        results.remove(0);
        results.remove((results.size()-1));
    }
}
