/*
 * Schedules a once-a-day entry: a separate date picker supplies the day, and the inherited time
 * chooser supplies the time of day. readChooser merges both into the calendar, syncChooser pushes
 * the calendar back into both widgets, and advance moves it forward by one day.
 */
package com.qualavan.schedule;

import com.qualavan.component.DateChooserPanel;

import java.awt.GridBagConstraints;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;

public class DailyEntryPanel extends EntryPanel{

  protected DateChooserPanel timePicker;

  public DailyEntryPanel(){
    super();
    timePicker = new DateChooserPanel();
    // Starts the picker on the chooser's current date so the two widgets agree before any calendar
    // is set.
    timePicker.setDate(dateChooser.copyCalendar().getTime());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    optionsPanel.add(new JLabel(" "), gbc);
    optionsPanel.add(new JLabel(" "), gbc);
    optionsPanel.add(new JLabel( LABundle.getLAString(23)), gbc);
    optionsPanel.add(timePicker, gbc);
    optionsPanel.add(new JLabel(" "), gbc);
    optionsPanel.add(new JLabel(" "), gbc);
  }


  public DateChooserPanel getTimePicker(){ return timePicker;}

  public void syncChooser(){
    dateChooser.setCalendar((Calendar)calendar.clone());
    timePicker.setDate((Date)calendar.getTime().clone());
  }

  public void readChooser(){
    // Takes the date from the picker first, then overwrites hour, minute and AM/PM from the
    // chooser and clears seconds and milliseconds, so the entry falls on a whole minute.
    calendar.setTime(timePicker.getBoundValue().getDate());
    calendar.set(calendar.HOUR_OF_DAY, dateChooser.getHour24());
    calendar.set(calendar.HOUR, dateChooser.getHour12());
    calendar.set(calendar.MINUTE, dateChooser.getMinute());
    calendar.set(calendar.SECOND, 0);
    calendar.set(calendar.MILLISECOND, 0);
    calendar.set(calendar.AM_PM, dateChooser.getAmPm());
  }

  public void advance(){ calendar.add(calendar.DAY_OF_YEAR, 1);}

  public Integer getInterval(){ return new Integer(0); }

  public void setInterval(Integer val){}

}
