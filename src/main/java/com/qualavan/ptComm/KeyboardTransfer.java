/*
 * Collects a download typed on the keyboard instead of read from a serial port. The superclass
 * thread routes intercepted key events to keyTyped, which appends each character to receivedText
 * and animates progress. Closing the window or pressing the button runs tallyRecords, which splits
 * the text into lines and replaces results with per-line counts. finishTransfer(0) then sets
 * finished, so the monitoring thread releases the key queue.
 */
package com.qualavan.ptComm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.comm.SerialPortEvent;

public class KeyboardTransfer extends SerialTransfer implements KeyListener {

    /* Counts key typed events to rate limit the progress
       updates. */
    private int keyCounter = 0;

    public KeyboardTransfer(String newPortName, int newBaudRate) {
	// Passing false skips opening any port. The superclass constructor starts the thread that
	// installs the key queue before the title and listeners below are set.
	super(newPortName, newBaudRate, false);

	frame.setTitle(LABundle.getLAString(16));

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

    public void keyTyped(KeyEvent e) {

        receivedText += e.getKeyChar();

	// Post-decrement makes the first key update at once. After that the counter is reset to 10 and
	// counts down to 0, so progress updates on every 11th key.
	if (keyCounter-- <= 0) {
	    keyCounter = 10;
	    updateProgress();
	}
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
    
    public void serialEvent(SerialPortEvent event) {
    }
    
    private String buildRecordString() {
	String result = "";
	StringBuffer latteRecord = new StringBuffer();
	StringTokenizer packetDivide = new StringTokenizer(receivedText, "\n");

	statusLabel.setText(LABundle.getLAString(13));

	while (packetDivide.hasMoreTokens()) {
	    if (packetDivide.hasMoreTokens()) {
		latteRecord = new StringBuffer(packetDivide.nextToken());

		// StringTokenizer never returns empty tokens, so length() - 1 is a valid index; a line
		// "A\r" becomes "A".
		String lastChar =
		    latteRecord.substring(latteRecord.length() - 1,
					  latteRecord.length());
		if (lastChar.equals("\r")) {
		    latteRecord.deleteCharAt(latteRecord.length() - 1);
		}

		// Records are joined with "\n", which no line can contain after the split above.
		result = result.concat(latteRecord.toString() + "\n");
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

	StringTokenizer uniqueIDs =
	    new StringTokenizer(buildRecordString(), "\n");

	while (uniqueIDs.hasMoreTokens()) {
	    uniqueID = uniqueIDs.nextToken();

	    // Lines A, B, A give results [[A, 2], [B, 1], [2, 3]]: one pair per distinct line in
	    // first-seen order, then the distinct count and the total.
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
	// With no typed lines this final pair is [0, 0] and is the only entry.
	krCnt.addElement(new Integer(vUniqueID.size()));
	krCnt.addElement(new Integer(totalRecords));
	results.addElement(krCnt);
    }
}
