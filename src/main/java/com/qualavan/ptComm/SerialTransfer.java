package com.qualavan.ptComm;

import com.qualavan.component.MessageDialog;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * One download session. The constructor opens and configures the port, then starts this thread.
 * The thread shows the progress window and polls until finishTransfer sets finished. Subclasses
 * supply serialEvent and the button and window actions.
 */
public abstract class SerialTransfer extends Thread implements
	SerialPortEventListener {
    
    /** The transfer progress dialog */
    latteJFrame		frame  = new latteJFrame();
    /** The cancel or finish button */
    JButton button 	= new JButton();
    /**
     * Key 1 is the waiting-to-download text.
     */
    JLabel  statusLabel = new JLabel(LABundle.getLAString(1));

    CommPortIdentifier	portId;
    String  		receivedText = new String("");
    Vector  		results = new Vector();

    /** The transfer has finished and the port is closed */
    boolean             finished = false;
    /** Controls transfer in progress animation */
    byte                animationStep = (byte)-1;
    
    /** The serial port output stream. */
    OutputStream	output;
    /** The serial port input stream. */
    InputStream		input;
    /** The serial port interface. */
    SerialPort		serialPort;
    /** The method of communication can be either a serial port or a keyboard device. */
    boolean             portEnabled = false;
    /** The shared event queue for intercepting keyboard events. */
    private static KeyEventQueue keyQueue = null;

    // Communication transfer methods
    
    /**
     * Construct a serial port communication transfer thread.
     * 
     * @param newPortName The name of the serial port.
     * @param newBaudRate The speed of communications.
     */
    public SerialTransfer(String newPortName, int newBaudRate) {

	this(newPortName, newBaudRate, true);
    }

    /**
     * Construct a communication transfer thread.
     * 
     * @param newPortName The name of the serial port.
     * @param newBaudRate The speed of communications.
     * @param newPortEnabled Activate the serial port as the communication method.
     */
    public SerialTransfer(String newPortName, int newBaudRate,
	    boolean newPortEnabled) {

	portEnabled = newPortEnabled;

	// When portEnabled is false no port is opened, and portId, serialPort and input stay null.
	// finishTransfer checks the same flag before closing.
	if (portEnabled) {
	    try {

		// Look up the port identifier for the given port name.
		portId = CommPortIdentifier.getPortIdentifier(newPortName);

	    } catch (NoSuchPortException e) {
		String invalidPortName = LABundle.getLAString(2);

		new MessageDialog(invalidPortName, LABundle
			.getLAString(3), 0, -1);
		// Returning here skips start(), so no window appears and run never executes.
		return;
	    }

	    // Open Serial Port

	    try {

		// Open the port exclusively, waiting up to 2000 ms.
		serialPort = (SerialPort) portId.open("SimpleReadApp", 2000);

	    } catch (PortInUseException e) {
		LatteOut.println("ERROR: Opening Port...!!!");
		// The port never opened, so there is nothing to close. The thread is not started.
		return;
	    }

	    // get Input Stream

	    try {
		input = serialPort.getInputStream();

	    } catch (IOException e) {
		// The port is open at this point, so finishTransfer(1) can close it. The thread is still
		// not started.
		finishTransfer(1);
		return;
	    }

	    // Serial Port Events
    
	    try {
		// From here on the comm library calls serialEvent, separately from run's polling loop.
		serialPort.addEventListener(this);
	    } catch (TooManyListenersException e) {
		finishTransfer(1);
		return;
	    }

	    // enable notification when data is available
	    serialPort.notifyOnDataAvailable(true);

	    // Set parameters of the serial port

	    try {

		// Port speed, 8 data bits, 1 stop bit, no parity.
		serialPort.setSerialPortParams(newBaudRate,
			SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
			SerialPort.PARITY_NONE);

	    } catch (UnsupportedCommOperationException e) {
		finishTransfer(1);
		return;
	    }
	}

	// Start the transfer monitoring thread

	start();

	// Printed for keyboard transfers too, although no port was opened for them.
	LatteOut.println("Successfully Open Port...!!!");
    }

    /**
     * The polling thread that monitors the communication.  The actual negotiation
     * of the communication methodology is defined in the subclasses.
     */
    public void run() {
	// The ja_JP locale gets a font that can show Japanese text; every other locale uses the
	// logical Dialog font.
	if (Locale.getDefault().toString().equals("ja_JP"))
	    statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
	else
	    statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
	statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	frame.getContentPane().setLayout(new BorderLayout());
	frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
	frame.getContentPane().add(button,      BorderLayout.SOUTH);
	frame.setSize(280,100);
	frame.setLocation(new Point(265,230));
	frame.setVisible(true);

	// Monitor communication over the serial port or keyboard depending on the communication method.

	if ( ! portEnabled) {

	    // For keyboard transfers, capture key events.
	    
	    if ( ! (this instanceof KeyboardTransfer)) {
		LatteOut.println("ERROR: LatteComm should be GenericKeyboard.");
		finishTransfer(2);
	    } else {
		KeyboardTransfer keyboard = (KeyboardTransfer)this;
		// Activate the key event queue.
		if (keyQueue == null) {
		    // The queue is pushed only once and stays for the life of the process. Later keyboard
		    // transfers reuse it and only change its listener and enabled flag.
		    keyQueue = new KeyEventQueue();
		    Toolkit.getDefaultToolkit().getSystemEventQueue().push(keyQueue);
		}
		keyQueue.setListener(keyboard);
		keyQueue.setEnabled(true);
	    }
	}

        // Wait for interrupts from serialEvent or keyEvent.
	
	do {
	    try {
		// finished is checked every 2000 ms, so the window can stay open up to 2 s after the
		// transfer ends.
		sleep(2000L);
	    } catch (java.lang.InterruptedException e) {
		LatteOut.println("ERROR: LatteComm thread.");
		// An interrupt is treated as a receive error, which also discards results.
		finishTransfer(2);
	    }
	    
	} while ( ! finished);

	// Cleanup the keyboard interrupt methods.
	
	if ( ! portEnabled) {
	    if (keyQueue != null) {
		// Disabling lets key events reach components normally again. The queue itself stays
		// pushed.
		keyQueue.setEnabled(false);
		keyQueue.setListener(null);
	    }

	    if ( ! (this instanceof KeyboardTransfer)) {
		LatteOut.println("ERROR: LatteComm should be GenericKeyboard.");
		finishTransfer(2);
	    }
	}
	// The button handlers may already have disposed the frame; disposing it again does nothing
	// more.
	frame.dispose();
    }

    /**
     * Clean up the serial port and thread.
     * 
     * @param status
     *            Indicates termination method for the transfer. 0 completed
     *            normally 1 open port error 2 error receiving data 3
     *            user cancelled the transfer operation
     */
    protected void finishTransfer(int status) {
	// Status values follow the javadoc. Statuses 2 and 3 replace results with an empty vector, 0
	// and 1 keep them, and any other value only closes the port and sets finished.
	if (portEnabled) {
	    // close the port
	    serialPort.close();
	}

	finished = true;

	switch (status) {
	case 0:
	    LatteOut.println("Download Successfully...!!!");
	    break;
	case 1:
	    LatteOut.println("ERROR: Opening Port...!!!");
	    break;
	case 2:
	    LatteOut.println("ERROR: Receiving Data...!!!");
	    results = new Vector();
	    break;
	case 3:
	    LatteOut.println("User CANCEL the transfer...");
	    results = new Vector();
	    break;
	}
    }

    /**
     * Update the animated progress meter.
     */
    protected void updateProgress() {
	// animationStep starts at -1, so the first call shows step 0. Steps cycle 0 to 9, and each
	// step appends one more " ."; step 3, for example, appends " . . .".
	if (++animationStep > 9) {
	    animationStep = 0;
	}
	
	switch (animationStep) {
	case 0:
	    // Key 4 is the downloading text.
	    statusLabel.setText(LABundle.getLAString(4));
	    break;
	case 1:
	    statusLabel.setText(LABundle.getLAString(4) + " .");
	    break;
	case 2:
	    statusLabel.setText(LABundle.getLAString(4) + " . .");
	    break;
	case 3:
	    statusLabel.setText(LABundle.getLAString(4) + " . . .");
	    break;
	case 4:
	    statusLabel.setText(LABundle.getLAString(4) + " . . . .");
	    break;
	case 5:
	    statusLabel.setText(LABundle.getLAString(4) + " . . . . .");
	    break;
	case 6:
	    statusLabel.setText(LABundle.getLAString(4) + " . . . . . .");
	    break;
	case 7:
	    statusLabel.setText(LABundle.getLAString(4) + " . . . . . . .");
	    break;
	case 8:
	    statusLabel.setText(LABundle.getLAString(4) + " . . . . . . . .");
	    break;
	case 9:
	    statusLabel.setText(LABundle.getLAString(4) + " . . . . . . . . .");
	    break;
	}
    }

    /**
     * Return the results from the transfer.
     *
     * @return The received data transfered over the serial port.
     */
    public Vector getResults() {
	// Returns the live vector, not a copy. Later finishTransfer or tallyRecords calls assign a new
	// vector, which an earlier caller's reference does not see.
	return results;
    }
    
    public abstract void serialEvent(SerialPortEvent e);
}
