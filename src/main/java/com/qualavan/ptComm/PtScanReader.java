/*
 * Collects scan records streamed from a terminal over a serial port and totals them when the user
 * closes the window or presses the button. serialEvent only appends each arriving chunk to
 * receivedText and updates the progress display; an I/O error finishes with code 2. summarizeScans
 * reads that text as lines of item code and quantity. It adds up the quantities per code in the
 * order each code was first seen. It then replaces results with one row per item plus a footer
 * row, after which the transfer finishes with code 0.
 */
package com.qualavan.ptComm;

import com.qualavan.util.LatteOut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.comm.SerialPortEvent;

public class PtScanReader extends SerialTransfer {

    public PtScanReader(String portName, int baudRate) {
        super(portName, baudRate);

        frame.setTitle(LABundle.getLAString(14));
        frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		summarizeScans();
		finishTransfer(0);
	    }
	});
	button.setText(LABundle.getLAString(12));
	button.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		summarizeScans();
		frame.dispose();
		finishTransfer(0);
	    }
	});
    }

    public void serialEvent(SerialPortEvent event) {
	if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
	    try {
		byte[] buffer = new byte[input.available()];
		input.read(buffer);
		receivedText = receivedText.concat(new String(buffer));
		updateProgress();
	    } catch (IOException e) {
		finishTransfer(2);
	    }
	}
    }

    private Vector splitCsv(String s) {
	Vector row = new Vector();
	StringTokenizer st = new StringTokenizer(s, ",");
	while (st.hasMoreTokens()) {
	    row.addElement(st.nextToken());
	}
	return row;
    }

    // sums the quantities per item code; the last row holds item count and total scans
    private void summarizeScans() {
	int totalScans = 0;
	Hashtable itemQuantity = new Hashtable();
	Vector itemCodes = new Vector();
	// Lines are split on LF only; any extra character after the quantity makes the Integer parse
	// throw, and that line is logged and skipped.
	StringTokenizer st = new StringTokenizer(receivedText, "\n");

	while (st.hasMoreTokens()) {
	    try {
		String currentScan = st.nextToken();
		// For "12345,3" the code is "12345" and the quantity 3; a line with no comma makes indexOf
		// return -1, substring throws, and the line is skipped.
		String itemCode = currentScan.substring(0, currentScan.indexOf(","));
		Integer itemQ = new Integer(currentScan.substring(currentScan.indexOf(",") + 1));

		if (!itemQuantity.containsKey(itemCode)) {
		    // The Hashtable has no defined order, so this vector keeps codes in first-seen order
		    // for the output rows.
		    itemCodes.addElement(itemCode);
		    itemQuantity.put(itemCode, itemQ);
		    totalScans += itemQ.intValue();
		} else {
		    // For example, "A,2" followed by "A,3" leaves A mapped to 5 and adds 2 and then 3 to
		    // totalScans.
		    int qTotal = ((Integer) itemQuantity.get(itemCode)).intValue() + itemQ.intValue();
		    totalScans += itemQ.intValue();
		    itemQuantity.remove(itemCode);
		    itemQuantity.put(itemCode, new Integer(qTotal));
		}
	    } catch (Exception e) {
		LatteOut.println("Exception reading scan line x = " + e);
	    }

	}
	// results is replaced rather than appended to, so each call rebuilds the summary from all
	// received text.
	results = new Vector();
	Vector item = new Vector();

	for (int x = 0; x < itemCodes.size(); x ++) {
	    Vector row = new Vector();
	    row.addElement(itemCodes.get(x));
	    row.addElement(itemQuantity.get(itemCodes.get(x)));
	    results.addElement(row);
	    }
	// For lines A,2 / B,1 / A,3 the rows are [A,5] and [B,1], and this footer is [2, 6].
	Vector ft = new Vector();
	ft.addElement(new Integer(itemCodes.size()));
	ft.addElement(new Integer(totalScans));
	results.addElement(ft);
     }
}
