package com.qualavan.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTime extends Date {
    // needed to implement the serial key attribute

    static final long serialVersionUID = 1L;
    /**
     * Shared by all instances; created lazily by truncateToDay and the read and write methods.
     */
    static private GregorianCalendar calendar = null;

    // Creates a Date object and initializes it to represent
    // the specified number of milliseconds since the standard base time
    // known as "the epoch", namely January 1, 1970, 00:00:00 GMT.
    public DateTime(long time) {
        super(time);
    }

    // Allocates Date with the current datetime
    public DateTime() {
        this(System.currentTimeMillis());
    }

    // Allocates a DateTime object and initializes it to the value passed
    public DateTime(java.util.Date date) {
        super(date.getTime());
    }

    // month is 1-based
    public DateTime(int year, int month, int day) {
        super(0);
        // Must run before the synchronized block, since it creates the calendar on first use and
        // synchronizing on null throws NullPointerException.
        truncateToDay();
        synchronized (calendar) {
            calendar.clear();
            // month 3 goes to Calendar as 2; the earlier truncation is overwritten here.
            calendar.set(year, month - 1, day, 0, 0, 0);
            calendar.clear(Calendar.MILLISECOND);
            setTime(calendar.getTime().getTime());
        }
    }

    public void setDate(java.util.Date date) {
        this.setTime(date.getTime());
    }

    public void setDateTime(DateTime dt) {
        this.setTime(dt.getTime());
    }

    /**
     * Cuts this instant to midnight in the default time zone and leaves the shared calendar
     * holding that day.
     */
    private void truncateToDay() {
        synchronized (DateTime.class) {
            if (calendar == null) {
                calendar = new GregorianCalendar();
            }
        }

        synchronized (calendar) {
            calendar.clear();

            //set the calendar to this object and clip the time of day
            calendar.setTime(new Date(getTime()));
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.clear(Calendar.MILLISECOND);
            setTime(calendar.getTime().getTime());
        }
    }

    // returns a Date object with the time set to zero
    public Date getSqlDate() {
        // Truncates a copy so this object keeps its time of day.
        DateTime dt = new DateTime(this);
        dt.truncateToDay();
        return dt;
    }

    // returns a Time object for this instant
    public Time getSqlTime() {
        return new Time(getTime());
    }

    private void writeDateFields(ObjectOutputStream out)
            throws ClassNotFoundException, IOException {
        if (calendar == null) {
            calendar = new GregorianCalendar();
        }

        out.defaultWriteObject();

        synchronized (calendar) {
            // Runs first, so the values written describe midnight of this day: hour and minute are
            // always 0, and this object is cut to midnight too.
            this.truncateToDay();

            // save infos about the date field
            out.writeInt(calendar.get(Calendar.YEAR));
            out.writeInt(calendar.get(Calendar.MONTH));
            out.writeInt(calendar.get(Calendar.DAY_OF_MONTH));
            out.writeInt(calendar.get(Calendar.HOUR_OF_DAY));
            out.writeInt(calendar.get(Calendar.MINUTE));
        }
    }

    private void readDateFields(ObjectInputStream in)
            throws ClassNotFoundException, IOException {
        if (calendar == null) {
            calendar = new GregorianCalendar();
        }
        in.defaultReadObject();

        try {
            truncateToDay();
            calendar.clear();

            // read infos about the date/time field
            calendar.set(in.readInt(), in.readInt(), in.readInt(),
                    in.readInt(), in.readInt(), 0);
            setTime(calendar.getTime().getTime());
		}
        catch (IOException e) {
			e.printStackTrace();
			}
	}

	
    public String toString() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.SHORT).format(this);
    }

	public String getSQLDateString() {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);
		int openMonth = cal.get(Calendar.MONTH) + 1;  //Calendar months are zero-based
		int openDay = cal.get(Calendar.DATE);
		int openYear = cal.get(Calendar.YEAR);
		// No zero padding: month 3, day 5 gives "3-5-" followed by the year.
		return new Integer(openMonth).toString() + "-" + new Integer(openDay).toString() + "-" + new Integer(openYear).toString();
	}
	
	public String getSQLTimeString() {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(this);
		int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// Hour and minute are unpadded and seconds always "00": 9:05 gives "1/1/1970 9:5:00".
		return "1/1/1970 "+new Integer(hourOfDay).toString() + ":" + new Integer(minute).toString() + ":00";
	}
}
