/*
 * Holds a Calendar in a protected field that subclasses can reach directly, with a getter for
 * other callers.
 */
package com.qualavan.schedule.timeslot;

import java.util.Calendar;

public class CalendarHolder {
	protected Calendar calendar;

	public CalendarHolder(Calendar calendar) {
		super();
		this.calendar = calendar;
	}
	/**
	 * @return the calendar
	 */
	public Calendar getCalendar() {
		return calendar;
	}
}
