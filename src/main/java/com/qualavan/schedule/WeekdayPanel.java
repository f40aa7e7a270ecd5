/*
 * Edits a weekly schedule as seven day checkboxes, index 0 for Sunday through 6 for Saturday, and
 * computes the inherited calendar's next run time from them. readChooser starts from now, applies
 * the chooser's time of day and moves forward to the next checked day. advance moves an already
 * set calendar on to the following checked day. getInterval and setInterval convert the selection
 * to and from a seven-bit mask. If no day is checked, both readChooser and advance reset the
 * calendar through clearTime.
 */
package com.qualavan.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WeekdayPanel extends EntryPanel {

  protected JCheckBox[] dayBoxes = new JCheckBox[7];

  public WeekdayPanel() {

    dayBoxes[0] = new JCheckBox(LABundle.getLAString(24));
    dayBoxes[1] = new JCheckBox(LABundle.getLAString(25));
    dayBoxes[2] = new JCheckBox(LABundle.getLAString(26));
    dayBoxes[3] = new JCheckBox(LABundle.getLAString(27));
    dayBoxes[4] = new JCheckBox(LABundle.getLAString(28));
    dayBoxes[5] = new JCheckBox(LABundle.getLAString(29));
    dayBoxes[6] = new JCheckBox(LABundle.getLAString(30));

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    JPanel checks = new JPanel();
    // The grid fills row by row, so Sunday to Wednesday run down the left column, Thursday to
    // Saturday down the right, and the last cell stays empty.
    checks.setLayout(new GridLayout(4, 2));
    checks.add(dayBoxes[0]);
    checks.add(dayBoxes[4]);
    checks.add(dayBoxes[1]);
    checks.add(dayBoxes[5]);
    checks.add(dayBoxes[2]);
    checks.add(dayBoxes[6]);
    checks.add(dayBoxes[3]);

    optionsPanel.add(new JLabel("     "), gbc);
    optionsPanel.add(new JLabel(LABundle.getLAString(31)), gbc);
    optionsPanel.add(checks, gbc);
    optionsPanel.add(new JLabel("     "), gbc);
  }

  public void setDaySelected(int day, boolean select) {
    // Out-of-range days are ignored instead of throwing.
    if ((day > -1) && (day < dayBoxes.length)) {
      dayBoxes[day].setSelected(select);
    }
  }

  @Override
  public void syncChooser() {
    // Calendar.clone gives the chooser its own copy, so edits in the chooser do not change
    // calendar until readChooser runs.
    dateChooser.setCalendar((Calendar)calendar.clone());
  }

  @Override
  public void readChooser() {

    Calendar cal = Calendar.getInstance();
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the dayBoxes index.
    int today = cal.get(Calendar.DAY_OF_WEEK) - 1;
    int dayWalker = today;

    setCalendarTime(cal.getTime());

    // Today counts only if its chosen time is still ahead. At 09:30 with 10:00 chosen it returns
    // today; with 08:00 chosen it searches on.
    if (dayBoxes[dayWalker].isSelected() && cal.before(calendar)) return;

    // Steps at most seven days, wrapping Saturday (6) to Sunday (0). If only today is checked and
    // its time has passed, the seventh step lands on the same weekday next week.
    do {
      dayWalker = (dayWalker == 6 ? 0 : dayWalker + 1);
      cal.add(Calendar.DAY_OF_YEAR, 1);

      if (dayBoxes[dayWalker].isSelected()) {
        setCalendarTime(cal.getTime());
        return;
      }
    }
    while (dayWalker != today);

    clearTime();
  }

  @Override
  public void advance() {
    // Starts from the stored calendar's own weekday, not the current date. Only DAY_OF_YEAR
    // changes, so the time of day is kept.
    int today = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    int dayWalker = today;

    do {
      dayWalker = (dayWalker == 6 ? 0 : dayWalker + 1);
      calendar.add(Calendar.DAY_OF_YEAR, 1);

      if (dayBoxes[dayWalker].isSelected()) {
        return;
      }
    }
    while (dayWalker != today);

    clearTime();
  }

  // no weekday selected: reset the date to year 0 and the time to midnight
  private void clearTime() {
    calendar.set(0, 0, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.HOUR, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.set(Calendar.AM_PM, Calendar.AM);
  }

  private void setCalendarTime(Date date) {
    calendar.setTime(date);
    // AM_PM and HOUR are set after HOUR_OF_DAY, so Calendar resolves the hour from the 12-hour
    // fields. The chooser's three values must agree.
    calendar.set(Calendar.HOUR_OF_DAY, dateChooser.getHour24());
    calendar.set(Calendar.HOUR, dateChooser.getHour12());
    calendar.set(Calendar.MINUTE, dateChooser.getMinute());
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.set(Calendar.AM_PM, dateChooser.getAmPm());
  }

  // one bit per selected weekday, Sunday being bit 0
  @Override
  public Integer getInterval() {
    int interval = 0;
    for (int day = 0; day < dayBoxes.length; day++) {
      // Example: Monday (1) and Friday (5) give 2 + 32 = 34.
      if (dayBoxes[day].isSelected()) interval += (int)Math.pow(2, day);
    }
    return new Integer(interval);
  }

  @Override
  public void setInterval(Integer dayTemplate) {
    int template = dayTemplate.intValue();

    for (int day = 0; day < dayBoxes.length; day++) {
      // Only sets boxes whose bit is on and never clears any. A template of 34 checks Monday and
      // Friday.
      if ((template & (int)Math.pow(2, day)) != 0) dayBoxes[day].setSelected(true);
    }
  }
}
