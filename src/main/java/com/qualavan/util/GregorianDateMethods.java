/*
 * Static date helpers built on GregorianCalendar in the default time zone. The formatters assemble
 * zero-padded fields with getZeroFilledNumber, the clearTime variants truncate to local midnight,
 * and the add methods do day arithmetic. The Date-taking clearTime and add methods return null for
 * null input, while the formatters and getters pass their argument straight to setTime.
 */
package com.qualavan.util;

import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class GregorianDateMethods
{  
	public static String getZeroFilledNumber(int in, int length)
	{
		String inStr = new String( (new Integer(in)).toString() );
		int numZeros = length - inStr.length(); 
		
		byte[] baDate;
		
		baDate = new byte[length];
		
		// Pads on the left with '0', so (5, 4) gives "0005". length must be at least the digit
		// count, or a negative numZeros makes the loops write at a negative index. A negative in
		// keeps its minus after the zeros, so (-5, 3) gives "0-5".
		for(int i = 0; i < numZeros; i++)
		{
			baDate[i] = (byte) '0';
		}

		byte[] baInstr = inStr.getBytes();
		
		for(int i = numZeros; i < length; i++)
		{
			baDate[i] = baInstr[i - numZeros];
		}
		
		inStr = new String(baDate);
 
		return inStr;
	}

	public static java.sql.Date clearTime(java.sql.Date dArg)
	{
		GregorianCalendar g;
		java.sql.Date ret = null;
		
		if(dArg != null)
		{
			g = new GregorianCalendar();
			g.setTime(dArg);
			// The six-argument set fills HOUR_OF_DAY, MINUTE and SECOND with 0 but leaves
			// MILLISECOND, so the next line clears it separately.
			g.set(g.get(Calendar.YEAR), g.get(Calendar.MONTH), g.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			g.clear(Calendar.MILLISECOND);
			ret = new java.sql.Date(g.getTime().getTime());
		}
		else
		{
			ret = dArg;
		}
		
		return ret;
	}

	public static java.util.Date clearTime(java.util.Date dArg)
	{
		GregorianCalendar g;
		java.util.Date ret = null;
		
		if(dArg != null)
		{
			g = new GregorianCalendar();
			g.setTime(dArg);
			g.set(g.get(Calendar.YEAR), g.get(Calendar.MONTH), g.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			g.clear(Calendar.MILLISECOND);
			ret = new java.util.Date(g.getTime().getTime());
		}
		else
		{
			ret = dArg;
		}
		
		return ret;
	}

	public static long clearTime(long millis)
	{
		// Unlike the Date versions there is no null case; the result is the millisecond value of
		// local midnight for the given instant.
		GregorianCalendar g = new GregorianCalendar();

		g.clear();
		g.setTime(new Date(millis));
		
		g.set(g.get(Calendar.YEAR), g.get(Calendar.MONTH), g.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
	
		g.clear(Calendar.MILLISECOND);
		
		return g.getTime().getTime();
	}
	
	public static java.util.Date addOneDay(java.util.Date dateArg)
	{
		GregorianCalendar g;
		java.util.Date ret = null;
		
		if(dateArg != null)
		{
			g = new GregorianCalendar();
			g.setTime(dateArg);
			// add rolls over month and year ends and keeps the time of day; addDays with a
			// negative count moves backwards.
			g.add(Calendar.DAY_OF_MONTH, 1);
			ret = new java.util.Date(g.getTime().getTime());
		}
		else
		{
			ret = dateArg;
		}
		
		return ret;
	}

	public static java.util.Date addDays(java.util.Date dateArg, int days)
	{
		GregorianCalendar g;
		java.util.Date ret = null;
		
		if(dateArg != null)
		{
			g = new GregorianCalendar();
			g.setTime(dateArg);
			g.add(Calendar.DAY_OF_MONTH, days);
			ret = new java.util.Date(g.getTime().getTime());
		}
		else
		{
			ret = dateArg;
		}
		
		return ret;
	}

	public static String getDateString(java.util.Date d)
	{		
		GregorianCalendar g;
		
		g = new GregorianCalendar();
		g.setTime(d);

		String YYYY = getZeroFilledNumber(g.get(Calendar.YEAR), 4);
		// Calendar.MONTH counts from 0, hence the +1 here and in the other month formatters.
		String MM = getZeroFilledNumber(g.get(Calendar.MONTH) + 1, 2);
		String DD = getZeroFilledNumber(g.get(Calendar.DAY_OF_MONTH), 2);
		
		return YYYY + MM + DD;

	}

	public static String getYearMonthString(java.util.Date d)
	{		
		GregorianCalendar g;
		
		g = new GregorianCalendar();
		g.setTime(d);

		String YYYY = getZeroFilledNumber(g.get(Calendar.YEAR), 4);
		String MM = getZeroFilledNumber(g.get(Calendar.MONTH) + 1, 2);
		
		return YYYY + MM;

	}
	public static String getMMDDCCYYhhmmssString(java.util.Date d)
	{
		GregorianCalendar g;
		
		g = new GregorianCalendar();
		g.setTime(d);

		String MM = getZeroFilledNumber(g.get(Calendar.MONTH) + 1, 2);
		String DD = getZeroFilledNumber(g.get(Calendar.DAY_OF_MONTH), 2);
		String CCYY = getZeroFilledNumber(g.get(Calendar.YEAR), 4);
		// HOUR_OF_DAY gives the 24-hour clock, so for a four-digit year the result is 14 digits in
		// MMDDCCYYhhmmss order.
		String hh = getZeroFilledNumber(g.get(Calendar.HOUR_OF_DAY), 2);
		String mm = getZeroFilledNumber(g.get(Calendar.MINUTE), 2);
		String ss = getZeroFilledNumber(g.get(Calendar.SECOND), 2);		

		return MM + DD + CCYY + hh + mm + ss;
	}
	public static int getYearInt(java.util.Date d)
	{		
		GregorianCalendar g;
		
		g = new GregorianCalendar();
		g.setTime(d);	
		return g.get(Calendar.YEAR);
	}
	public static int getMontInt(java.util.Date d)
	{		
		GregorianCalendar g;
		
		g = new GregorianCalendar();
		g.setTime(d);	
		return g.get(Calendar.MONTH) + 1;
	}
}
