/*
 * Sends the same escape sequences as EpsonLpt, byte for byte, but every one goes through the write
 * method inherited from USBPrinter. Every method swallows write exceptions silently. The station
 * methods call setPrintCopy or stopPrintCopy only after their own write succeeds, and setSheet
 * emits setSheetWait's bytes first. It has no cpi constants and no setPitch.
 */
package com.qualavan.util;

import com.qualavan.usb.USBPrinter;

import java.io.IOException;

public class EpsonUSB extends USBPrinter
{
	/**
	 * Passes only uname to USBPrinter; an IOException from that constructor reaches the caller.
	 */
	public EpsonUSB( boolean fLeTermiche, int cashRegRow, int cashRegCol, String uname) throws IOException
	{
		super(uname);
	}
	
	public void setCondensed()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte) 27;
		ba[1] = (byte) 33;
		ba[2] = (byte) 1;
		
		try
		{
			write(ba);
			return;
		}
		catch(Exception e)
		{
		}
	}

	public void setNormalWidth()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte) 27;
		ba[1] = (byte) 33;
		ba[2] = (byte) 0;
		
		try
		{
			write(ba);
			return;
		}
		catch(Exception e)
		{
		}
	}
	
	public void setPrintCopy()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)122;
		ba[2] = (byte)1;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	public void stopPrintCopy()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)122;
		ba[2] = (byte)0;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	public void cutPaper()
	{
		int i;
		
        // The blank line does not matter: pCrLf is the loop body, so eight calls precede the 27,
        // 105 sequence.
        for(i = 0; i < 8; i++)
        	
            pCrLf();
		
		byte[] ba = new byte[2];
		ba[0] = (byte)27;
		ba[1] = (byte)105;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}
	public void setSheet()
	{
		setSheetWait();
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)99;
		ba[2] = (byte)48;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}

	public void setSheetWait()
	{
		byte[] ba = new byte[4];
		ba[0] = (byte)27;
		ba[1] = (byte)102;
		ba[2] = (byte)56;
        ba[3] = (byte)32;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}
	public void useJournal()
	{
		byte[] ba = new byte[4];
		ba[0] = (byte)27;
		ba[1] = (byte)99;
		ba[2] = (byte)48;
		ba[3] = (byte)1;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			// Returning on a failed write skips stopPrintCopy, so no copy setting is sent after a
			// failed station change.
			return;
		}
		stopPrintCopy();
	}
	public void useReceipt()
	{
		byte[] ba = new byte[4];
		ba[0] = (byte)27;
		ba[1] = (byte)99;
		ba[2] = (byte)48;
		ba[3] = (byte)2;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
		stopPrintCopy();
	}
	public void useSlip()
	{
		byte[] ba = new byte[4];
		ba[0] = (byte)27;
		ba[1] = (byte)99;
		ba[2] = (byte)48;
		ba[3] = (byte)4;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
		stopPrintCopy();
	}
	
	public void useJournalReceipt()
	{
		byte[] ba = new byte[4];
		ba[0] = (byte)27;
		ba[1] = (byte)99;
		ba[2] = (byte)48;
		// 3 equals 1 | 2 from useJournal and useReceipt; only this station method follows up with
		// setPrintCopy.
		ba[3] = (byte)3;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
		setPrintCopy();
	}
	
	public void use99Char()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)33;
		ba[2] = (byte)0;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}

	public void use79Char()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)33;
		ba[2] = (byte)1;

		try{
			write( ba );
		}
		catch(Exception e)
		{
			return;
		}
	}
	public void ejectSlip()
	{
		// Sends the single byte 12, the ASCII form feed.
		byte[] ba = new byte[1];
		ba[0] = (byte)12;
		
		try
		{
			write( ba );
			return;
		}
		catch(Exception e)
		{
		}
	}
	public void openDrawer()
	{
		// Five bytes: 27, 112, then 0, 100, 100 as parameters, identical to EpsonLpt.openDrawer.
		byte[] ba = new byte[5];
		ba[0] = (byte)27;
		ba[1] = (byte)112;
		ba[2] = (byte)0;
		ba[3] = (byte)100;
		ba[4] = (byte)100;

		try
		{
			write( ba );
		}
		catch(Exception e)
		{
		}
	}
}
