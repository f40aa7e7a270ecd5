/*
 * Frames text messages on top of EpsonLpt. sendMessage has buildFrame wrap the data as STX, a
 * two-digit sequence number from nextSequence, the letter E, the data, a two-digit checksum and
 * ETX. It then writes the frame, writes the ACK byte and sleeps for sleepMillis. messageCounter is
 * per-instance state that every frame advances. The static helpers format prices and strings.
 */
package com.qualavan.util;

public class FP90 extends EpsonLpt
{
	public static final String op = "01";
	public static final String stampante = "1";
	public static final String reparto = "1003";
	public static final String repInt = "1004";
	public static final String repStornoInt = "1016";
	public static final String reso = "1009";
	public static final String resoInt = "1010";
	public static final String repPercP = "1022"; // codice $%+
	public static final String repPercM = "1023"; // codice $%-
	public static final String repPercGM = "1026"; // codice $%=
	public static final String allVoid = "1028";
	public static final String contante = "1036";
	public static final String assegno = "1044";
	public static final String creditoCC = "1045";
	public static final String ticket = "1046";
	public static final String alzoCarta = "1148";
	public static final String fineCarta = "1149";

	public static final String richSubtot = "1051";

	public static final String totFinGior = "2001";

	public static final String chiusura = "3001";
	public static final String ragioneSociale = "3016";


	static int ackCode = 6;
	static int sleepMillis = 500;

	/**
	 * nextSequence returns 30, 31, ... 99 and then wraps to 10, so sequence numbers are always two
	 * digits.
	 */
	int messageCounter = 30;


	public FP90()
	{
		super();
		return;
	}

	public FP90(boolean fLeTermiche, int cashRegRow, int cashRegCol)
	{
		super(fLeTermiche, cashRegRow, cashRegCol);
		return;
	}

	public void sendACK()
	{
		write(ackCode);
	}


	public void sendMessage(String dataFrame)
	{
		byte[] ba = buildFrame(dataFrame);
		write( ba );
		
		sendACK();

		// An interrupt ends the 500 ms pause early and only prints the stack trace.
		try
		{
			Thread.sleep(sleepMillis);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}


	private String nextSequence()
	{
		String buf = "";
		if(messageCounter < 100)
		{
			buf = "" + messageCounter ;
			messageCounter += 1;
		}
		else
		{
			messageCounter = 10;
			buf = "" + messageCounter ;
			messageCounter += 1;
		}
		return buf;
	}

	private byte[] buildFrame(String dataFrame)
	{
		int index;

		// First frame with empty data: "30E" sums to (51+48+69) % 100 = 68, giving STX, "30E68",
		// ETX, seven bytes in all.
		dataFrame = nextSequence() + "E" + dataFrame;
		dataFrame = dataFrame + checksum(dataFrame);

		// insert STX and ETX

		byte[] ba = new byte[dataFrame.length() + 2];

		ba[0] = (byte) 2;  // STX
		ba[ba.length - 1] = (byte) 3; // ETX

		for(index = 1 ; index < ba.length - 1 ; index++)
		{
			// Each char is cast to byte, so only its low eight bits reach the printer.
			ba[index] = (byte) dataFrame.charAt(index - 1);
		}

		return ba;
	}

	String checksum(String a)
	{
		String buf = "";
		int sum = 0;
		int i;

		for(i = 0 ; i < a.length(); i++)
		{
			sum = (sum + a.charAt(i)) % 100;
		}

		if(sum < 10)
		{
			buf = "0" + sum;
		}
		else
		{
			buf = "" + sum;
		}
		return buf;
	}

	public static String formatPriceForEuro(String pr)
	{
		String temp = "";
		int i = pr.indexOf(".");

		if(i >= 0)
		{
			// "12.50" gives "1250", "1.234" gives "123" and "7" gives "700"; when there is a
			// point, at least two digits must follow it or substring throws.
			temp = pr.substring(0, i) + pr.substring(i + 1, i + 3);
		}
		else
		{
			temp = pr + "00";
		}

		return temp;
	}

	public static String clearZeros(String a)
	{
		String temp = "";
		int i;

		if((a == null) || a.equals(""))
		{
			return "";
		}


		// "007" gives "7", an all-zero string gives "0", and "0.5" gives ".5", since only '0'
		// characters are stripped.
		for(i = 0 ; i < a.length() ; i++)
		{
			if(a.charAt(i) != '0')
			{
				temp = a.substring(i);
				break;
			}
		}

		if(temp.equals(""))
		{
			temp = "0";
		}

		return temp;
	}


	public static String right(String str, int len)
	{
		String temp;

		if(str == null)
		{
			return "";
		}

		// A string shorter than len yields "" rather than the whole string; right("12345", 2) is
		// "45".
		if(str.length() < len)
		{
			return "";
		}

		temp = str.substring(str.length() - len);

		return temp;
	}


	private String alignField(String a_, int width)
	{
		String buf = "";
		String buf1;
		String buf2;
		int n1, n2;

		if((a_ == null) || a_.equals(""))
		{
			return spaces(width);
		}

		int len = a_.length();

		if(len > width)
		{
			return a_.substring(0, width);
		}

		// Odd leftover space goes to the right: "ab" in width 5 has n1 1 and n2 1, giving " ab  ".
		n1 = (width - len) / 2;
		n2 = (width - len) % 2;

		buf1 = spaces(n1);

		buf2 = spaces(n1 + n2);

		buf = buf1 + a_ + buf2;

		return buf;
	}

	private String spaces(int n)
	{
		StringBuffer bb = new StringBuffer();

		for(int i = 0 ; i < n ; i++)
		{
			bb.append(" ");
		}

		return bb.toString();
	}
}
