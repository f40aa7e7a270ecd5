/*
 * Holds a java.sql.Date whose milliseconds are moved back to local midnight of the day they fall
 * on. Each of the four constructors hands a time to the superclass and then truncates it.
 * Truncation uses one static GregorianCalendar that every instance shares and locks while filling
 * and reading it.
 */
package com.qualavan.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date subclass that truncates the time information, keeping only the day.
 */
public class SimpleDate extends Date {

	static final long serialVersionUID = 1;

	private static GregorianCalendar calendar = new GregorianCalendar();

	public SimpleDate() {

		super(System.currentTimeMillis());
		truncateToDay();
	}

	public SimpleDate(java.util.Date date) {

		super(date.getTime());
		truncateToDay();
	}

	public SimpleDate(long time) {

		super(time);
		truncateToDay();
	}

	public SimpleDate(int year, int month, int day) {

		super(0);
		truncateToDay();
		synchronized (calendar) {
			calendar.clear();
			// Calendar months count from zero, so the one-based month 3 becomes index 2.
			calendar.set(year, month - 1, day, 0, 0, 0);
			calendar.clear(Calendar.MILLISECOND);
			setTime(calendar.getTime().getTime());
		}
	}

	/**
	 * truncate the time information
	 */
	private void truncateToDay() {

		synchronized (calendar) {
			calendar.clear();
			calendar.setTime(new Date(getTime()));
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			// setTime filled in the old milliseconds and set(...) leaves that field alone, so it
			// is cleared separately; without this a time 250 ms past a second would stay 250 ms
			// past midnight.
			calendar.clear(Calendar.MILLISECOND);
			setTime(calendar.getTime().getTime());
		}
	}

	private void writeCalendarFields(ObjectOutputStream input) throws ClassNotFoundException, IOException {

		input.defaultWriteObject();
		synchronized (calendar) {
			truncateToDay();
			input.writeInt(calendar.get(Calendar.YEAR));
			input.writeInt(calendar.get(Calendar.MONTH));
			input.writeInt(calendar.get(Calendar.DAY_OF_MONTH));
		}
	}

	private void readCalendarFields(ObjectInputStream input) throws ClassNotFoundException, IOException {

		input.defaultReadObject();
	}

}
