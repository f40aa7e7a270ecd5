/*
 * Sends Epson-style escape sequences, each a short byte array beginning with 27 (ESC), to the
 * printer through the out stream and the write method inherited from PrintLpt. Nearly every method
 * drops a failed write silently, so callers get no sign of it. The station methods call
 * setPrintCopy or stopPrintCopy only after their own write succeeds, and setSheet emits
 * setSheetWait's bytes first. The static cpi bytes feed setPitch.
 */
package com.qualavan.util;

public class EpsonLpt extends PrintLpt
{
	/**
	 * Each pitch has three bytes: the d variant is the base plus 16 and the e variant is the base
	 * plus 8, so cpi5 is 32, cpi5d is 48 and cpi5e is 40.
	 */
	public static byte cpi5 = (byte)32;
	public static byte cpi5d = (byte)48;
	public static byte cpi5e = (byte)40;
                   
	public static byte cpi6 = (byte)33;
	public static byte cpi6d = (byte)49;
	public static byte cpi6e = (byte)41;
                   
	public static byte cpi8 = (byte)36;
	public static byte cpi8d = (byte)52;
	public static byte cpi8e = (byte)44;
                   
	public static byte cpi10 = (byte)0;
	public static byte cpi10d = (byte)16;
	public static byte cpi10e = (byte)8;
                   
	public static byte cpi12 = (byte)1;
	public static byte cpi12d = (byte)17;
	public static byte cpi12e = (byte)9;   
                 
	public static byte cpi17 = (byte)4;  
	public static byte cpi17d = (byte)20; 
	public static byte cpi17e = (byte)12; 

	public EpsonLpt()
	{
		super();
	}
	public EpsonLpt( boolean fLeTermiche , int cashRegRow, int cashRegCol)
	{
		super(fLeTermiche, cashRegRow, cashRegCol);
		return;
	}
	public void setPrintCopy()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)122;
		ba[2] = (byte)1;

		try{
			out.write(ba);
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
			out.write(ba);
		}
		catch(Exception e)
		{
			return;
		}
	}
	public void cutPaper()
	{
		int i;
		
        // The cut sequence 27, 105 goes out only after eight pCrLf calls.
        for(i = 0; i < 8; i++)
            pCrLf();
		
		byte[] ba = new byte[2];
		ba[0] = (byte)27;
		ba[1] = (byte)105;

		try{
			out.write(ba);
		}
		catch(Exception e)
		{
			return;
		}
	}
	public void setSheet()
	{
		// setSheetWait's four bytes precede this three-byte 27, 99, 48, which, unlike the use*
		// methods, carries no fourth byte.
		setSheetWait();
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)99;
		ba[2] = (byte)48;

		try{
			out.write(ba);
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
			out.write(ba);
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
			out.write(ba);
		}
		catch(Exception e)
		{
			// A failed write returns here, so stopPrintCopy follows only a successful station
			// write.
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
			out.write(ba);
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
			out.write(ba);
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
		// 3 equals 1 | 2, the bytes sent by useJournal and useReceipt; this is the one station
		// method that then calls setPrintCopy.
		ba[3] = (byte)3;

		try{
			out.write(ba);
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
			out.write(ba);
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
			out.write(ba);
		}
		catch(Exception e)
		{
			return;
		}
	}
	public void setCondensed()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)33;
		ba[2] = (byte)1;
		
		try
		{
			out.write(ba);
			return;
		}
		catch(Exception e)
		{
		}
	}
	public void setNormalWidth()
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)33;
		ba[2] = (byte)0;
		
		try
		{
			out.write(ba);
			return;
		}
		catch(Exception e)
		{
		}
	}
	public void ejectSlip()
	{
		byte[] ba = new byte[1];
		ba[0] = (byte)12;
		
		try
		{
			out.write(ba);
			return;
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Uses the inherited write method instead of out; after 27, 112 come the three parameter bytes
	 * 0, 100, 100.
	 */
	public void openDrawer()
	{
		byte[] ba = new byte[5];
		ba[0] = (byte)27;
		ba[1] = (byte)112;
		ba[2] = (byte)0;
		ba[3] = (byte)100;
		ba[4] = (byte)100;
		
		try
		{
			write(ba);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Passing a cpi byte, setPitch(cpi12) sends 27, 33, 1, the same bytes as setCondensed and
	 * use79Char. Only this method reports a failure, through LatteOut.
	 */
	public void setPitch(byte b)
	{
		byte[] ba = new byte[3];
		ba[0] = (byte)27;
		ba[1] = (byte)33;
		ba[2] = b;
		
		try
		{
			write(ba);
			return;
		}
		catch(Exception e)
		{
			LatteOut.println("x = " + e);
		}
	}
}
