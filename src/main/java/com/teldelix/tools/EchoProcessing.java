/*
 * Sends one card payment as a single framed message through a dial-up modem on a serial port. run
 * builds the message from the payment fields the parent loads, adds the XOR checksum, then resets
 * the modem and dials. serialEvent carries on from there as a two-step state machine over incoming
 * data: it writes the message when ENQ arrives and calls finish when EOT arrives. accountNum,
 * phoneNumber and modemSetup must be set before run. The state field is shared between the two
 * methods.
 */
package com.teldelix.tools;

import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;

import javax.comm.SerialPortEvent;

public class EchoProcessing extends CreditCardProcessing
{
//static message fields
	static String messagePrefix = ".E00001."; 
	static String messageType = "P";
	static String messageSuffix = "PC1P";
	static String timestampTag = "0500";
	static String clearCode = "05";
	static String voidCode = "16";
	static String saleCode = "15";
	static String refundCode = "26";
	static String authCode = "91";
	static String batchCode = "92";
//static communications fields
	static int baudRate = 2400;	
	static int dataBits = 7;	
	static int stopBits = 1;	
	static int parity = 2;		
	String message = null;
	byte[] messageBytes;
//miscelleneous codes fields
	static String manualEntryCode = "\u00C0";
	static String swipedCode = new String(new byte[]{65});
	static String batchFlag = new String(new byte[]{66});
	static String fallbackCode = "\u00C3";
	static String noFlag = "0";
	static String yesFlag = "1";

public EchoProcessing(String portName)
{
	super(portName,baudRate,dataBits,stopBits,parity); 
	LatteOut.println("2 *** EchoProcessing");
}

public void run()
{
	LatteOut.println("run()");
	// The message takes accountNum characters 0-2 and 3-9, so accountNum needs at least 10
	// characters or substring throws. For example, 1234567890 puts 123 before the type letter and
	// 4567890 after it.
	done = false;
	// the STX (2), FS (28) and ETX (3) codes are appended as control characters
	message = (char) 2 + messagePrefix + accountNum.substring(0,3) +
		messageType + accountNum.substring(3,10) + (char) 28;

	if(swiped)
		message += swipedCode;
	else
		message += manualEntryCode;

	// A positive amount is sent with the sale code; zero or a negative amount gets the refund
	// code.
	if(amount > 0)
		message += saleCode;
	else
		message += refundCode;
	
	message += (char) 28;
	
	// Swiped cards send track 1 data as one field; keyed cards send the number and expiry as two
	// fields.
	if(swiped)
		message += ccTrack1 + (char) 28;
	else
		message += payNumber + (char) 28 + 
			ccExpire + (char) 28;
	// Double.toString writes e.g. 12.5 as 12.5 and 10000000 as 1.0E7, not in a fixed two-decimal
	// form.
	message += new Double(amount).toString() + (char) 28;
	message += noFlag + (char) 28;
	message += new Integer(transactionId).toString() + (char) 28;
	message += "@" + "*" + messageSuffix;
	String currentTs = GregorianDateMethods.getMMDDCCYYhhmmssString
		(new Date(System.currentTimeMillis()));
	message += timestampTag + currentTs + (char) 28 + 
		(char) 3 + "X";
	// getBytes uses ISO-8859-1, so each character is sent as one byte.
	messageBytes = addChecksum(message.getBytes(Charset.forName("ISO-8859-1")));
	// addChecksum overwrites the last byte, the trailing X, with the XOR of all earlier bytes, so
	// the X only reserves that place.
	LatteOut.println("*** message length = " + messageBytes.length);

/////dial the connection///////////////////////////////
	try
	{
		outputStream = serialPort.getOutputStream();
		yield();
		// done is set true before the dial steps as well as after, so a caller polling getDone
		// sees true while the modem is still being set up.
		done = true;
		setSerialPortParams(baudRate, dataBits, stopBits, parity);		
		escape(); 
		LatteOut.println("goToCommandMode();");
		yield();
		reset(); 
		sendCommand(modemSetup);
		hangUp();
		LatteOut.println("doHang();");
		yield();
		LatteOut.println("dialNumber(phoneNumber1 = " + phoneNumber);
		dial(phoneNumber, false);
	}
	catch (IOException ioexception)
	{
		LatteOut.println("1** e = " + ioexception);
		finish(2); 
	}
	// run ends after dialing; the message is written later, from serialEvent, once the ENQ byte
	// arrives.
	done = true;
	LatteOut.println("3 *** doneFlag = " + done);
}

public void serialEvent(SerialPortEvent serialPortEvent)
{
	switch (serialPortEvent.getEventType())
	{
		case SerialPortEvent.BI:
			LatteOut.println("---->SerialPortEvent.BI");
			break;
		case SerialPortEvent.OE:
			LatteOut.println("---->SerialPortEvent.OE");
			break;
		case SerialPortEvent.FE:
			LatteOut.println("---->SerialPortEvent.FE");
			break;
		case SerialPortEvent.PE:
			LatteOut.println("---->SerialPortEvent.PE");
			break;
		case SerialPortEvent.CD:
			LatteOut.println("---->SerialPortEvent.CD");
			break;
		case SerialPortEvent.CTS:
			LatteOut.println("---->SerialPortEvent.CTS");
			break;
		case SerialPortEvent.DSR:
			LatteOut.println("---->SerialPortEvent.DSR");
			break;
		case SerialPortEvent.RI:
			LatteOut.println("---->SerialPortEvent.RI");
			break;
		case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
			LatteOut.println("---->SerialPortEvent.OUTPUT_BUFFER_EMPTY");
			break;
		case SerialPortEvent.DATA_AVAILABLE:
			byte[] readBuffer = null;
			
			try
			{
				// In state 0 the code waits for ENQ and sends the message; in state 1 it waits for
				// EOT.
				switch (state)
				{
				//waiting for the ENQ byte, then sending the message
				case 0:
				{
					// Bytes build up in bufferStr across events. The match looks for that one byte
					// anywhere in the buffer, so earlier bytes do not stop the match.
					int numBytes = inputStream.available();	
					readBuffer = new byte[numBytes];
					numBytes = inputStream.read(readBuffer);
					// new String(readBuffer) decodes with the platform charset, while the message
					// was encoded as ISO-8859-1.
					bufferStr = bufferStr.concat(new String(readBuffer));
					LatteOut.println(bufferStr);
					if(bufferStr.indexOf(5) != -1)
					{
						state++;
						outputStream = serialPort.getOutputStream();
						outputStream.write(messageBytes);
						// The input stream is fetched again and the buffer emptied, so the EOT
						// search only sees bytes that arrive after the message was written.
						inputStream = serialPort.getInputStream();
						bufferStr = new String("");
						state = 1;					
					}
					break;
				}
				//waiting for the EOT byte
				case 1:
				{
					int numBytes = inputStream.available();	
					readBuffer = new byte[numBytes];
					numBytes = inputStream.read(readBuffer);
					bufferStr = bufferStr.concat(new String(readBuffer));
					LatteOut.println("bufferStr = " + bufferStr);
					if(bufferStr.indexOf(4) != -1)
					{
					// finish is called with 0 here and with 2 on I/O errors.
					finish(0);
					
					}
					break;
				}
				}
			}
			catch (IOException ioexception)
			{
				LatteOut.println("4** e = " + ioexception);
				finish(2);
			}
			break;
		default:
		}
	if (serialPortEvent.getEventType() == SerialPortEvent.DATA_AVAILABLE)
	{

	}
}

/**
 * Runs a fixed modem set-up: it applies line settings from local copies equal to the static ones,
 * turns on CTS notification, and sends a series of commands, reading after each. It then hangs up
 * and dials a fixed number. No payment message is built or sent.
 */
public void initModem()
{
	int baudRate = 2400;
	int dataBits = 7;
	int stopBits = 1;
	int parity = 2;
	
	/////dial the connection///////////////////////////////
	try
	{
		outputStream = serialPort.getOutputStream();
		yield();
		done = true;
		setSerialPortParams(baudRate, dataBits, stopBits, parity);		
		LatteOut.println("after params");
		serialPort.notifyOnCTS(true);
		yield();
		reset(); 
		sendCommandAndRead("ATZ");
		sendCommandAndRead("ATQ0");
		sendCommandAndRead("ATV1");
		sendCommandAndRead("AT\\Q3");
		sendCommandAndRead("AT&K3");
		sendCommandAndRead("AT%C0");
		sendCommandAndRead("-V90=0");
		sendCommandAndRead("&C1");
		sendCommandAndRead("&D2");
		sendCommandAndRead("&G0");
		sendCommandAndRead("AT&S0");
		sendCommandAndRead("\\N0");
		sendCommandAndRead("ATW1");
		hangUp();
		LatteOut.println("doHang();");
		yield();
		LatteOut.println("dialNumber(phoneNumber1 = ");
		dial("0018802286296", false);
	}
	catch (IOException ioexception)
	{
		LatteOut.println("1** e = " + ioexception);
		finish(2); 
	}

}

/**
 * Opens COM2 and runs only initModem.
 */
static public void main(String[] args)
{
	new EchoProcessing("COM2").initModem();
}
}
