package com.qualavan.schedule;

import com.qualavan.component.DateChooserPanel;

import java.awt.GridBagConstraints;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;

/**
 * Editor for a single date and time.
 */
public class DateTimeEditor extends EntryPanel {
	protected DateChooserPanel dateChooser2 = new DateChooserPanel();

	/**
	 * Creates a new <code>DateTimeEditor</code> instance.
	 *
	 */
	public DateTimeEditor() {
		super();

		dateChooser2.setDate(dateChooser.copyCalendar().getTime());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;

		optionsPanel.add(new JLabel(" "), c);
		optionsPanel.add(new JLabel(" "), c);
		
		optionsPanel.add(new JLabel(LABundle.getLAString(23)), c);
		optionsPanel.add(dateChooser2, c);

		optionsPanel.add(new JLabel(" "), c);
		optionsPanel.add(new JLabel(" "), c);
	}
    
    public DateChooserPanel getDateChooser() {
        return dateChooser2;
    }

	/**
	 * Synchronizes the fields with the calendar.
	 */
	@Override
	public void syncChooser() {
		dateChooser.setCalendar((Calendar)calendar.clone());
		dateChooser2.setDate((Date)calendar.getTime().clone());
	}

	/**
	 * Reads the values from the fields and sets the calendar to them.
	 */
	@Override
	public void readChooser() {
		calendar.setTime(dateChooser2.getBoundValue().getDate());

		calendar.set(Calendar.HOUR_OF_DAY, dateChooser.getHour24());
		calendar.set(Calendar.HOUR, dateChooser.getHour12());
		calendar.set(Calendar.MINUTE, dateChooser.getMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.AM_PM, dateChooser.getAmPm());
	}

	/**
	 * Resets the date and time fields of the calendar to zero.
	 */
	@Override
	public void advance() {
		calendar.set(Calendar.YEAR, 0);
		calendar.set(Calendar.MONTH, 0);
		calendar.set(Calendar.DATE, 0);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.AM_PM, 0);
	}

	/**
	 * This method does nothing.
	 *
	 * @param interval This parameter is ignored.
	 * @see #getInterval()
	 */
	@Override
	public void setInterval(Integer interval) {
	}

	/**
	 * This method will always return 0.
	 *
	 * @return The current interval value.
	 */
	@Override
	public Integer getInterval() {
		return new Integer(0);
	}
}
