package com.qualavan.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Day arithmetic on calendar dates; the time of day is ignored.
 */
public class DateUtils {

	/**
	 * Number of calendar days from the first date to the second: positive when the second is
	 * later, 0 on the same day.
	 */
	public static int daysBetween(Date from, Date to) {
		return (int)(epochDay(to) - epochDay(from));
	}

	/**
	 * 1 when the second date falls on a later day than the first, 0 on the same day, -1 when
	 * earlier.
	 */
	public static int compareDates(Date first, Date second) {
		return Integer.signum(daysBetween(first, second));
	}

	/**
	 * The local calendar day of the date, counted in days since 1970-01-01.
	 */
	private static long epochDay(Date d) {
		Calendar local = Calendar.getInstance();
		local.setTime(d);
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		return Math.floorDiv(utc.getTimeInMillis(), 24L * 60 * 60 * 1000);
	}
}
