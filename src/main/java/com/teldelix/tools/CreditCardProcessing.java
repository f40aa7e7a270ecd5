package com.teldelix.tools;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CCProcessors.m.CCProcessorCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Base for modem card processors. It holds the account, dialing and payment fields that a subclass
 * turns into a message and sends.
 */
public abstract class CreditCardProcessing extends com.qualavan.util.LatteModem
{
	int accountIndex = 0;
	String accountNum = null;
	String phoneNumber = null;
	String accessCode = null;
	boolean enabled = false;
	String modemSetup = null;
	String payNumber = null;
	String ccExpire = null;
	String ccTrack1 = null;
	String ccTrack2 = null;
	String ccAddress = null;
	String ccZip = null;
	double amount = 0.0;
	boolean mailOrder = false;
	boolean swiped = false;	
	int transactionId = 0;
	protected int state = 0;
	boolean done = false;

	public CreditCardProcessing(String portName,int baudRate,int dataBits,int stopBits,int parity)
	{
		super(portName,baudRate,dataBits,stopBits,parity); 
		LatteOut.println("CCProcessing");
	}

	/**
	* Checks that the last byte is the XOR of all the bytes before it.
	*/
	public boolean verifyChecksum(byte[] bytes)
	{
		// Needs at least one byte; an empty array throws. Example: {1, 3, 2} passes because 1 ^ 3
		// = 2. Sign extension is the same on both sides, so the int result compares correctly with
		// the last byte.
		int checkSum = 0;
		
		for (int i = 0; i < (bytes.length - 1); i++)
		{
			checkSum = checkSum ^ bytes[i];
		}

		if(checkSum == bytes[bytes.length - 1])
			return true;
		else
			return false;
	}

	/**
	* Stores the XOR of all the bytes before the last one in the last byte.
	*/
	public byte[] addChecksum(byte[] bytes)
	{
		// The array is changed in place and returned. The caller must reserve the last position:
		// its old value is overwritten and not included. Example: {0x10, 0x22, any} ends as {0x10,
		// 0x22, 0x32}.
		int checkSum = 0;
		
		for (int i = 0; i < (bytes.length - 1); i++)
		{
			checkSum = checkSum ^ bytes[i];
		}
		bytes[bytes.length - 1] = (byte)checkSum;
		return bytes;
	}

	/**
	* Sets the accountNum.
	* @param num The accountNum to set
	*/
	public void setAccountNum(String num)
	{
		accountNum = num;
	}

	/**
	* Sets the phoneNumber.
	* @param num The phoneNumber to set
	*/
	public void setPhoneNumber(String num)
	{
		phoneNumber = num;
	}

	/**
	* Sets the accessCode.
	* @param access The accessCode to set
	*/
	public void setAccessCode(String access)
	{
		accessCode = access;
	}

	/**
	* Sets the enabled.
	* @param enable The enabled to set
	*/
	public void setEnabled(boolean enable)
	{
		enabled = enable;
	}

	/**
	* Sets the modemSetup.
	* @param setup The modemSetup to set
	*/
	public void setModemSetup(String setup)
	{
		modemSetup = setup;
		LatteOut.println("*** ccModemSetup = " + modemSetup);
	}
	
	/**
	* Sets the accountIndex.
	* @param index The accountIndex to set
	*/
	public void setAccountIndex(int index)
	{
		accountIndex = index;
	}

	/**
	 * Copies one payment into the fields that run() reads and clears done for the new transaction.
	 * Track 2 is always cleared.
	 */
	public void loadPayment(PayObject payObject)
	{
		payNumber = payObject.getPayNumb();
		ccExpire = payObject.getCCExpire();
		ccTrack1 = payObject.getCCTrack1(); 
		ccTrack2 = null; 
		ccAddress = payObject.getCCAddress();
		ccZip = payObject.getCCZip();
		amount = payObject.getAmount();
		mailOrder = payObject.getMoTo();
		swiped = payObject.getSwiped();	
		transactionId = payObject.getCCTransactionID();
		done = false;
	}

/**
* Loads the account number and phone numbers of the selected processor account.
*/
public void setup2(DatabaseConnection conn, int userID, HelpBroker hb, LicensedAction licensedAction, int permission)
{
	LatteOut.println("setup(");
	CCProcessorCatalog ccCatalog = null;
	
	try
	{
		ccCatalog = new CCProcessorCatalog(conn, userID, hb, licensedAction, permission, Color.yellow);
	}
	catch (Exception e)
	{
		throw new RuntimeException(e);
	}

	ccCatalog.open();
	accountNum = ccCatalog.getAccount(accountIndex);
	LatteOut.println("accountNum = " + accountNum);
	phoneNumber = ccCatalog.getPhone1(accountIndex);
	accessCode = ccCatalog.getPhone2(accountIndex);
}

public boolean getDone()
{
	return done;
}

/**
 * Sets the line settings of the open port. A setting the port refuses is reported as an I/O
 * failure, like the other port errors of the exchange.
 */
protected void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) throws java.io.IOException
{
	try
	{
		serialPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
	}
	catch (javax.comm.UnsupportedCommOperationException e)
	{
		throw new java.io.IOException(e.toString());
	}
}
}
