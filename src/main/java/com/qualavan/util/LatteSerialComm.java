package com.qualavan.util;

import com.qualavan.view.latteJFrame;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * Base of the serial port conversations (modem, card readers). Opens a serial port, listens for
 * incoming data and keeps a small status window: commJF holds the label commJL, which tells the
 * state of the line, and the button commJB, whose text and action the subclass sets. Incoming data
 * is appended to response; subclasses that read their own way override serialEvent.
 */
public abstract class LatteSerialComm extends Thread implements SerialPortEventListener {

	protected String portName = null;
	protected SerialPort serialPort = null;
	protected InputStream inputStream = null;
	protected OutputStream outputStream = null;

	/** Text received and not yet read, filled by the default serialEvent. */
	protected String response = "";
	/** Raw text buffers kept by the subclasses that read the port themselves. */
	protected String bufferStr = "";
	protected String inputBuffer = "";

	/** The status passed to finish, -1 while the conversation is still going. */
	protected int exitStatus = -1;

	protected JFrame commJF = new latteJFrame();
	protected JLabel commJL = new JLabel("", SwingConstants.CENTER);
	protected JButton commJB = new JButton();

	/**
	 * Only builds the status window; the subclass opens the port with openPort.
	 */
	public LatteSerialComm() {
	}

	public LatteSerialComm(String port, int baudRate) {
		this(port, baudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
	}

	public LatteSerialComm(String port, int baudRate, int dataBits, int stopBits, int parity) {
		openPort(port, baudRate, dataBits, stopBits, parity);
	}

	/**
	 * Opens COM1 to COM4 by number with 8 data bits, 1 stop bit and no parity.
	 */
	public void openPort(int portNo, int baudRate) {
		openPort("COM" + portNo, baudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
				SerialPort.PARITY_NONE);
	}

	/**
	 * Opens the named port and registers for incoming data. A port that cannot be had is reported
	 * to the user and leaves the streams null.
	 */
	public boolean openPort(String port, int baudRate, int dataBits, int stopBits, int parity) {
		portName = port;
		commJL.setText(port + LABundle.getLAString(82));
		try {
			CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier(port);
			serialPort = (SerialPort)portId.open(getClass().getName(), 2000);
			serialPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
			inputStream = serialPort.getInputStream();
			outputStream = serialPort.getOutputStream();
			serialPort.addEventListener(this);
			serialPort.notifyOnDataAvailable(true);
			return true;
		} catch(Exception e) {
			LatteOut.println("Exception opening port " + port + " = " + e);
			JOptionPane.showMessageDialog(null, LABundle.getLAString(83), port,
					JOptionPane.ERROR_MESSAGE);
			closePort();
			return false;
		}
	}

	/**
	 * Appends the bytes now available to response.
	 */
	public void serialEvent(SerialPortEvent event) {
		if(event.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
			try {
				byte[] readBuffer = new byte[inputStream.available()];
				inputStream.read(readBuffer);
				response = response.concat(new String(readBuffer));
				ChangeSendingDisplay();
			} catch(IOException e) {
				finish(2);
			}
		}
	}

	/**
	 * Called after each chunk of input has been added to inputBuffer; shows that data arrives.
	 */
	protected void processInput() {
		ChangeSendingDisplay();
	}

	/**
	 * Switches the status label from calling to communicating.
	 */
	protected void ChangeSendingDisplay() {
		commJL.setText(portName + LABundle.getLAString(84));
	}

	/**
	 * Ends the conversation with the given status: the port is closed and the window hidden.
	 */
	public void finish(int status) {
		exitStatus = status;
		closePort();
		commJF.setVisible(false);
	}

	public int getExitStatus() {
		return exitStatus;
	}

	protected void closePort() {
		try {
			if(inputStream != null)
				inputStream.close();
			if(outputStream != null)
				outputStream.close();
		} catch(IOException e) {
			LatteOut.println("Exception closing port streams = " + e);
		}
		inputStream = null;
		outputStream = null;
		if(serialPort != null)
			serialPort.close();
		serialPort = null;
	}
}
