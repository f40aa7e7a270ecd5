/*
 * Collects a serial download with no handshake or end marker. Each data event appends the
 * available bytes to receivedText and advances the progress animation. The transfer ends only when
 * the user closes the window or presses the button. That runs tallyRecords, which replaces results
 * with counts of repeated lines, and then finishTransfer(0) closes the port and stops the
 * monitoring thread.
 */
package com.qualavan.ptComm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.comm.SerialPortEvent;

public class Symbol360Transfer extends SerialTransfer {

    public Symbol360Transfer(String newPortName, int newBaudRate) {
	// The two-argument superclass constructor opens the port, registers this object as its event
	// listener and starts the monitoring thread.
	super(newPortName, newBaudRate);

	frame.setTitle(LABundle.getLAString(11));

	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    tallyRecords();
		    finishTransfer(0);
		}});

	button.setText(LABundle.getLAString(12));
	button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    tallyRecords();
		    frame.dispose();
		    finishTransfer(0);
		}});
    }
    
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
	    // we get here if data has been received
	    try {
		// Sizing the buffer by available() reads only bytes already received, so a record may be
		// split across events. Lines are only split when tallied, so this does not break records.
		byte[] readBuffer = new byte[input.available()];
		input.read(readBuffer);
		
		receivedText = receivedText.concat(new String(readBuffer));

		updateProgress();
	    } catch (IOException e) {
		finishTransfer(2);
	    }
	    break;
	}
    }
    
    private String buildRecordString() {
	String result = "";
	StringBuffer latteRecord = new StringBuffer();
	StringTokenizer packetDivide = new StringTokenizer(receivedText, "\n");

	statusLabel.setText(LABundle.getLAString(13));

	while (packetDivide.hasMoreTokens()) {

	    if (packetDivide.hasMoreTokens()) {
		latteRecord = new StringBuffer(packetDivide.nextToken());

		// The last character of every line is deleted unconditionally, on the assumption that each
		// record ends in \r. "123\r" becomes "123", but an unterminated "123" becomes "12".
		StringBuffer barCode =
		    latteRecord.deleteCharAt(latteRecord.length() - 1);

		// Records are joined with "\n", which no line can contain after the split above.
		result = result.concat(barCode.toString() + "\n");
	    }
	}
	return result;
    }

    private void tallyRecords() {
	int totalRecords = 0;
	// record ID key
	String uniqueID;
	// count per record ID
	Hashtable hUniqueID = new Hashtable();
	// record IDs in order of first appearance
	Vector vUniqueID = new Vector();

	StringTokenizer uniqueIDs = new StringTokenizer(buildRecordString(),
						    "\n");

	while (uniqueIDs.hasMoreTokens()) {
	    uniqueID = uniqueIDs.nextToken();

	    if (!hUniqueID.containsKey(uniqueID)) {
		vUniqueID.addElement(uniqueID);
		hUniqueID.put(uniqueID, new Integer(1));
		totalRecords++;
	    } else {
		int currentElement = ((Integer) hUniqueID.get(uniqueID)).intValue();
		currentElement++;
		totalRecords++;

		hUniqueID.remove(uniqueID);
		hUniqueID.put(uniqueID, new Integer(currentElement));
	    }
	}

	results = new Vector();
	Vector krCnt = new Vector();

	for (int i = 0; i < vUniqueID.size(); i++) {
	    krCnt = new Vector();
	    krCnt.addElement(vUniqueID.get(i));
	    krCnt.addElement(hUniqueID.get(vUniqueID.get(i)));
	    results.addElement(krCnt);
	}

	// Stick the totals in a different style key/rec count pair.
	krCnt = new Vector();
	krCnt.addElement(new Integer(vUniqueID.size()));
	krCnt.addElement(new Integer(totalRecords));
	results.addElement(krCnt);
    }
}
