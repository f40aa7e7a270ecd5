/*
 * Holds a year, month and day as plain ints and steps whole months forward or back. When built
 * from a Date, the month is stored as 1 to 12. The one- and two-argument constructors set the
 * missing parts to 0. Both month steps return a new object with day 0.
 */
package com.teldelix.tools;

import java.util.Calendar;
import java.util.GregorianCalendar;

/*
 * Little class to hold on to a Calendar date.
 */
public class CalendarDate
{
	protected int	year	= 0;
	protected int	month	= 0;
	protected int	day	= 0;

	public CalendarDate(int year)
	{
		this(year, 0, 0);
	}

	public CalendarDate(int year, int month)
	{
		this(year, month, 0);
	}

	public CalendarDate(int year, int month, int day)
	{
		this.year	= year;
		this.month	= month;
		this.day	= day;
	}

	public CalendarDate(java.sql.Date date)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		year	= calendar.get(Calendar.YEAR);
		month	= calendar.get(Calendar.MONTH);
		// Calendar.MONTH is 0-based, so January comes out as 0 and is stored as 1.
		month++;
		day	= calendar.get(Calendar.DATE);
	}

	public CalendarDate(java.util.Date date)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		year	= calendar.get(Calendar.YEAR);
		month	= calendar.get(Calendar.MONTH);
		month++;
		day	= calendar.get(Calendar.DATE);
	}

	public int getYear()
	{
		return year;
	}

	public int getMonth()
	{
		return month;
	}

	public int getDay()
	{
		return day;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	public CalendarDate nextMonth()
	{
		int newYear	= this.year;
		int newMonth	= this.month;

		// Month 12 rolls to month 1 of the next year, e.g. 2023/12 gives 2024/1. Any smaller
		// month, including 0, is simply incremented.
		if(newMonth < 12)
		{
			newMonth++;
		}
		else
		{
			newYear++;
			newMonth	= 1;
		}

		return new CalendarDate(newYear, newMonth);
	}

	public CalendarDate previousMonth()
	{
		int newYear	= this.year;
		int newMonth	= this.month;

		// Month 1 rolls back to month 12 of the previous year, e.g. 2024/1 gives 2023/12. Month 0
		// becomes -1.
		if(newMonth > 1)
		{
			newMonth--;
		}
		else
		{
			newYear--;
			newMonth	= 12;
		}

		return new CalendarDate(newYear, newMonth);
	}
}
