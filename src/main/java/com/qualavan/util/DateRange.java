/*
 * Holds a date interval that is either static, with fixed start and end dates, or dynamic, where
 * calculateDynamicRange recomputes both dates from today according to type, N (count) and X
 * (extraCount). update recalculates a dynamic range and replaces null dates. getRangeLabel calls
 * update before formatting, so a dynamic label always reflects the current day.
 * getDynamicDescription fills an LABundle template with N and X, and the date getters hand out
 * time-cleared copies.
 */
package com.qualavan.util;

import com.qualavan.component.validation.FormattedInputVerifier;

import java.io.Serializable;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateRange implements Serializable, Cloneable {
    static final long serialVersionUID = 1L; //This serialVersionUID is the magic number that maintains object stability between versions

    /**
     * Codes 0 to 13 select a dynamic calculation and also index LABundle entries 14 to 27. STATIC
     * marks fixed dates.
     */
    public static final int WEEK_TO_THE_DATE = 0;
    public static final int MONTH_TO_THE_DATE = 1;
    public static final int YEAR_TO_THE_DATE = 2;
    public static final int WEEK_TO_THE_DATE_LAST_YEAR = 3;
    public static final int MONTH_TO_THE_DATE_LAST_YEAR = 4;
    public static final int YEAR_TO_THE_DATE_LAST_YEAR = 5;
    public static final int TODAY = 6;
    public static final int YESTERDAY = 7;
    public static final int LAST_N_DAYS = 8;
    public static final int LAST_N_WEEKS = 9;
    public static final int LAST_N_MONTHS = 10;
    public static final int N_DAYS_X_DAYS_AGO = 11;
    public static final int N_WEEKS_X_WEEKS_AGO = 12;
    public static final int N_MONTHS_X_MONTHS_AGO = 13;
    public static final int STATIC = 100;


    /**
     * A dynamic range keeps these initial values until update runs. The no-argument constructor
     * replaces them with the current instant, including the time of day, which the getters clear
     * on read.
     */
    private Date startDate = new Date(Value.clearTime(System.currentTimeMillis()));
    private Date endDate = new Date(Value.clearTime(System.currentTimeMillis()));
    private boolean dynamic = false;
    private int type = STATIC;
    /**
     * This defaults to 0 unless set. It feeds both Calendar.setFirstDayOfWeek and the lastSunday
     * arithmetic.
     */
    private int firstDayOfWeek;
    /**
     * This is read through getN, which turns zero or a negative count into 1.
     */
    private int count = 0;
    private int extraCount = 0;

    public DateRange() {
        dynamic=false;
        startDate = new Date(System.currentTimeMillis());
        endDate = new Date(System.currentTimeMillis());
    }

    public DateRange(Date newStartDate, Date newEndDate) {
        dynamic=false;
        startDate = newStartDate;
        endDate = newEndDate;
    }

    public DateRange(int theDynamicRangeType) {
        dynamic=true;
        type = theDynamicRangeType;
    }

    /**
     * The argument order is (type, x, n): x goes to extraCount and n to count.
     */
    public DateRange(int type, int x, int n) {
        this(type);
        count = n;
        extraCount = x;
    }

    /**
     * Which branch runs is decided by the source's type, not its dynamic flag. A static copy takes
     * the time-cleared copies from the getters. A dynamic copy takes type, N and X, but not
     * firstDayOfWeek, and a count of 0 becomes 1 through getN.
     */
    public DateRange(DateRange dr) {
        if (dr.getType() == STATIC) {
            dynamic = false;
            startDate = dr.getStartDate();
            endDate = dr.getEndDate();
        } else {
            dynamic=true;
            type = dr.getType();
            count = dr.getN();
            extraCount = dr.getX();
        }
    }

    public void update() {
        if (dynamic) {
            // Any type without a case below leaves both dates as they were.
            calculateDynamicRange();
        }
        if (startDate==null) { //If still null, make sure not null
            startDate = new Date(System.currentTimeMillis());
        }
        if (endDate==null) { //If still null, make sure not null
            endDate = new Date(System.currentTimeMillis());
        }
    }

    public void calculateDynamicRange() {
        Calendar calendar = Calendar.getInstance();

        // Clearing the time fields makes every date built from this calendar start at midnight.
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.AM_PM);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);

        calendar.setFirstDayOfWeek(getFirstDayOfWeek());
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH);
        int dayOfMonth = calendar.get(calendar.DATE);
        // This is the day of month on which the current week began. With firstDayOfWeek 1 on
        // Wednesday the 17th (DAY_OF_WEEK 4), it gives 17 - (4-1-1) - 1 = 14. It can be zero or
        // negative early in the month.
        int lastSunday = dayOfMonth - (calendar.get(calendar.DAY_OF_WEEK) - firstDayOfWeek -1) - 1;
        // When today's weekday comes before the chosen first day, the formula overshoots by up to
        // six days. With firstDayOfWeek 2 on Sunday the 14th it gives 15, which becomes Monday the
        // 8th.
        if (lastSunday > dayOfMonth) lastSunday -= 7;
        
        //Get last year last sunday... make sure we have the right day of week to start "last year"
        calendar.set(Calendar.YEAR, year-1);
        // After the year is set back, DAY_OF_WEEK is recomputed for the same month and day last
        // year, so the week start matches that year's calendar.
        int lastYearLastSunday = dayOfMonth - (calendar.get(calendar.DAY_OF_WEEK) - firstDayOfWeek -1) - 1;
        if (lastYearLastSunday > dayOfMonth) lastYearLastSunday -= 7;

        switch (type) {
            case WEEK_TO_THE_DATE:
                startDate = createDate(year,month,lastSunday);
                endDate = createDate(year,month,dayOfMonth);
                break;
            case MONTH_TO_THE_DATE:
                startDate = createDate(year,month,1);
                endDate = createDate(year,month,dayOfMonth);
                break;
            case YEAR_TO_THE_DATE:
                startDate = createDate(year,0,1);
                endDate = createDate(year,month,dayOfMonth);
                break;
            case WEEK_TO_THE_DATE_LAST_YEAR:
                startDate = createDate(year-1,month,lastYearLastSunday);
                endDate = createDate(year-1,month,dayOfMonth);
                break;
            case MONTH_TO_THE_DATE_LAST_YEAR:
                startDate = createDate(year-1,month,1);
                endDate = createDate(year-1,month,dayOfMonth);
                break;
            case YEAR_TO_THE_DATE_LAST_YEAR:
                startDate = createDate(year-1,0,1);
                endDate = createDate(year-1,month,dayOfMonth);
                break;
            case TODAY:
                startDate = createDate(year,month,dayOfMonth);
                endDate = createDate(year,month,dayOfMonth);
                break;
            case YESTERDAY:
                startDate = createDate(year,month,dayOfMonth-1);
                endDate = createDate(year,month,dayOfMonth-1);
                break;
            case LAST_N_DAYS:
                // The range runs from N days back to yesterday. On the 17th with N=3 that is the
                // 14th to the 16th.
                startDate = createDate(year,month,dayOfMonth-getN());
                endDate = createDate(year,month,dayOfMonth-1);
                break;
            case LAST_N_WEEKS:
                startDate = createDate(year,month,lastSunday-(getN()*7));
                // The end is lastSunday-1, the day before the current week. With lastSunday 21 and
                // N=2 the range is the 7th to the 20th.
                endDate = createDate(year,month,lastSunday-7+6);
                break;
            case LAST_N_MONTHS:
                startDate = createDate(year,month-getN(),1);
                // The range runs from the first of the month N months back to the last day of the
                // previous month. In May (month 4) with N=3 that is February 1 to April 30. A
                // month of -1 in January rolls into December of the previous year.
                endDate=createDate(year,month-1,new GregorianCalendar(year,month-1,1).getActualMaximum(Calendar.DATE));
                break;
            case N_DAYS_X_DAYS_AGO: {
                // The range starts X days ago and spans N days. On the 17th with X=10 and N=3 it
                // covers the 7th to the 9th.
                int theStartDay = dayOfMonth-getX();
                int theEndDay = theStartDay+getN()-1;
                startDate = createDate(year,month,theStartDay);
                endDate = createDate(year,month,theEndDay);
                break; }
            case N_WEEKS_X_WEEKS_AGO: {
                int theStartDay = lastSunday-(getX()*7);
                int theEndDay = theStartDay + (getN()*7) - 1;
                startDate=createDate(year,month,theStartDay);
                endDate=createDate(year,month,theEndDay);
                break; }
            case N_MONTHS_X_MONTHS_AGO: {
                // With month 5 (June), X=3 and N=2, the range is March 1 to April 30. End-month
                // lengths come from getActualMaximum on a calendar rolled to that month.
                int theStartMonth = month - getX();
                int theEndMonth = theStartMonth + getN() -1;
                startDate = createDate(year, theStartMonth,1);
                endDate = createDate(year, theEndMonth, new GregorianCalendar(year, theEndMonth, 1).getActualMaximum(Calendar.DATE));
                break; }
        }
    }

    public synchronized Object clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same Date objects as
            // this range.
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            throw new InternalError(); //will never happen
        }
    }

    public Date createDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month (0-based) and day are set. The default lenient Calendar rolls
        // out-of-range values, so day 0 means the last day of the previous month and day -3 goes
        // further back.
        calendar.set(year, month, dayOfMonth);
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.AM_PM);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);

        return new Date(calendar.getTime().getTime());
    }

    public String toString() {
        if (dynamic) {
            return getRangeLabel();
        } else {
            return getRangeLabel();
        }
    }

    public String getRangeLabel() {
        update();
        if (startDate.equals(endDate)) {
            // One format is used when both dates are equal, and the long format joined by " - "
            // otherwise.
            return FormattedInputVerifier.dateFormat.format(startDate);
        } else {
            return FormattedInputVerifier.longDateFormat.format(startDate)+" - "+FormattedInputVerifier.longDateFormat.format(endDate);
        }
    }

    public String getDynamicDescription() {
        String dynamicRangeDescription = "";
        switch (type) {
            case WEEK_TO_THE_DATE:
                dynamicRangeDescription = LABundle.getLAString(14); break;
            case MONTH_TO_THE_DATE:
                dynamicRangeDescription = LABundle.getLAString(15); break;
            case YEAR_TO_THE_DATE:
                dynamicRangeDescription = LABundle.getLAString(16); break;
            case WEEK_TO_THE_DATE_LAST_YEAR:
                dynamicRangeDescription = LABundle.getLAString(17); break;
            case MONTH_TO_THE_DATE_LAST_YEAR:
                dynamicRangeDescription = LABundle.getLAString(18); break;
            case YEAR_TO_THE_DATE_LAST_YEAR:
                dynamicRangeDescription = LABundle.getLAString(19); break;
            case TODAY:
                dynamicRangeDescription = LABundle.getLAString(20); break;
            case YESTERDAY:
                dynamicRangeDescription = LABundle.getLAString(21); break;
            case LAST_N_DAYS:
                dynamicRangeDescription = LABundle.getLAString(22); break;
            case LAST_N_WEEKS:
                dynamicRangeDescription = LABundle.getLAString(23); break;
            case LAST_N_MONTHS:
                dynamicRangeDescription = LABundle.getLAString(24); break;
            case N_DAYS_X_DAYS_AGO:
                dynamicRangeDescription = LABundle.getLAString(25); break;
            case N_WEEKS_X_WEEKS_AGO:
                dynamicRangeDescription = LABundle.getLAString(26); break;
            case N_MONTHS_X_MONTHS_AGO:
                dynamicRangeDescription = LABundle.getLAString(27); break;
        }
        // Only the N/X types are patched. The first '#' is replaced with N and, for types 11 to
        // 13, the first '%' with X. STATIC and unknown types return an empty string.
        if (type >= LAST_N_DAYS && type <= N_MONTHS_X_MONTHS_AGO) {
            StringBuffer buffer = new StringBuffer(dynamicRangeDescription);
            int ind=dynamicRangeDescription.indexOf('#');
            buffer.replace(ind, ind+1, Integer.toString(getN()));
            if (type >= N_DAYS_X_DAYS_AGO) {
                ind=buffer.toString().indexOf('%');
                buffer.replace(ind,ind+1,Integer.toString(getX()));
            }
            return buffer.toString();
        } else {
            return dynamicRangeDescription;
        }
    }

    public Date getStartDate() {
        // Each call returns a new time-cleared Date, so callers cannot change the stored field. A
        // null set through setStartDate throws here until update replaces it.
        return new Date(Value.clearTime(startDate.getTime()));
    }
    public Date getEndDate() {
        return new Date(Value.clearTime(endDate.getTime()));
    }
    public boolean isDynamic() {
        return dynamic;
    }
    public int getType() {
        return type;
    }
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }
    public int getN() {
        // N is never below 1.
        return (count>0 ? count : 1);
    }
    public int getX() {
        return extraCount;
    }
    public void setStartDate(Date newStartDate) {
        startDate = newStartDate;
    }
    public void setEndDate(Date newEndDate) {
        endDate = newEndDate;
    }
    public void setDynamic(boolean newDynamic) {
        dynamic = newDynamic;
    }
    public void setType(int newType) {
        type = newType;
    }
    public void setFirstDayOfWeek(int newFirstDOW) {
        firstDayOfWeek = newFirstDOW;
    }
    public void setN(int n) {
        count = n;
    }
    public void setX(int x) {
        extraCount = x;
    }
}
