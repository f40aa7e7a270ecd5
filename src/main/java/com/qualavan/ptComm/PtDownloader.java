/*
 * Receives a download from a handheld terminal over a serial port. serialEvent runs a small state
 * machine on each data-available event. In states 0 and 1 it collects text until the buffer equals
 * the ready prompt, then sends the acknowledgement and moves to state 3. In state 3 it appends
 * data until a line reading END arrives, then splits the lines into comma-separated rows in
 * results and finishes with code 0. Reaching state 2 or an I/O error finishes with code 2, and
 * closing the window or pressing the button finishes with code 3.
 */
package com.qualavan.ptComm;

import com.qualavan.util.LatteOut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.comm.SerialPortEvent;

public class PtDownloader extends SerialTransfer {
    final String readyPrompt = "RPROREADY?\r";
    final String ackReply = "YOUBETCHA\r";
    /**
     * 0 and 1 mean waiting for the prompt, 2 means the prompt did not arrive within two chunks,
     * and 3 means collecting data.
     */
    byte state = 0;

    public PtDownloader(String portName, int baudRate) {
	super(portName, baudRate);

	frame.setTitle(LABundle.getLAString(15));
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		finishTransfer(3);
	    }
	});
	button.setText(LABundle.getLAString(10));
	button.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		frame.dispose();
		finishTransfer(3);
	    }
	});
    }

    public void serialEvent(SerialPortEvent event) {
	if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
	    try {
		switch (state) {
		case 0:
		case 1:
		    {
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			receivedText = receivedText.concat(new String(buffer));
			LatteOut.println("Ready to Start");
			// For example, a prompt split into "RPRO" and "READY?\r" moves the state 0 to 1, then
			// matches on the second event and jumps to 3; a prompt needing three chunks reaches
			// state 2, and the next event ends the transfer.
			state ++;
			// answer the terminal's ready prompt, then collect the data
			if (receivedText.equals(readyPrompt)) {
			    output = serialPort.getOutputStream();
			    output.write(ackReply.getBytes());
			    input = serialPort.getInputStream();
			    // Clearing the buffer keeps the prompt text out of the collected data.
			    receivedText = new String("");
			    updateProgress();
			    state = 3;
			}
		    }
		break;
		case 2:
		    finishTransfer(2);
		break;
		case 3:
		    {
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			receivedText = receivedText.concat(new String(buffer));
			updateProgress();
			// The whole buffer is rescanned on every chunk, so END is found even when it arrives
			// split across two events.
			if (hasEndMarker(receivedText)) {
			    buildRows();
			    finishTransfer(0);
			}
		    }
		break;
		}
	    } catch (IOException e) {
		finishTransfer(2);
	    }
	}
    }

    private boolean hasEndMarker(String rcd) {
	// CR and LF both split lines and empty lines are skipped, so END counts only as a whole line.
	StringTokenizer st = new StringTokenizer(rcd, "\n\r");
	while (st.hasMoreTokens())
	    if (st.nextToken().equals("END"))
		return true;
	return false;
    }

    private Vector splitCsv(String s) {
	Vector row = new Vector();
	// StringTokenizer drops empty fields, so "a,,b" yields two elements, not three, and later
	// columns shift left.
	StringTokenizer st = new StringTokenizer(s, ",");
	while (st.hasMoreTokens()) {
	    row.addElement(st.nextToken());
	}
	return row;
    }

    // one row per received line, without the first and the last line
    private void buildRows() {
	StringTokenizer st = new StringTokenizer(receivedText, "\n\r");
	while (st.hasMoreTokens()) {
	    results.addElement(splitCsv(st.nextToken()));
	}
	results.remove(0);
	results.remove(results.size() - 1);
    }

}
