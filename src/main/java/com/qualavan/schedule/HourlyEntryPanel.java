/*
 * Schedules an entry that repeats every few hours, chosen from a combo of seven fixed intervals.
 * The combo index is turned into hours for advance and getInterval, and setInterval turns hours
 * back into an index. The time is edited in the inherited chooser, and the date stays as it is in
 * the calendar.
 */
package com.qualavan.schedule;

import java.awt.GridBagConstraints;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class HourlyEntryPanel extends EntryPanel{

  public final static String[] intervalNames = { LABundle.getLAString(32), LABundle.getLAString(33), LABundle.getLAString(34), LABundle.getLAString(35), LABundle.getLAString(36), LABundle.getLAString(37), LABundle.getLAString(38)};

  protected JComboBox intervalCombo;

  public HourlyEntryPanel(){
    super();
    intervalCombo = new JComboBox(intervalNames);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    optionsPanel.add(new JLabel(" "), gbc);
    optionsPanel.add(new JLabel(" "), gbc);
    optionsPanel.add(new JLabel( LABundle.getLAString(39)), gbc);
    optionsPanel.add(intervalCombo, gbc);
    optionsPanel.add(new JLabel(" "), gbc);
    optionsPanel.add(new JLabel(" "), gbc);
  }

  /**
   * Index 0 to 3 gives 1 to 4 hours, index 4 gives 6, index 5 gives 8 and index 6 gives 12; no
   * selection (-1) gives 0.
   */
  private int getIntervalHours(){
    int idx = intervalCombo.getSelectedIndex();
    switch(idx){
      case 0: return 1;
      case 1: return 2;
      case 2: return 3;
      case 3: return 4;
      case 4: return 6;
      case 5: return 8;
      case 6: return 12;
    }
    return 0;
  }

  public void syncChooser(){
    dateChooser.setCalendar((Calendar)calendar.clone());
  }

  public void readChooser(){
    calendar.set(calendar.HOUR_OF_DAY, dateChooser.getHour24());
    calendar.set(calendar.HOUR, dateChooser.getHour12());
    calendar.set(calendar.MINUTE, dateChooser.getMinute());
    calendar.set(calendar.SECOND, 0);
    calendar.set(calendar.MILLISECOND, 0);
    calendar.set(calendar.AM_PM, dateChooser.getAmPm());
  }

  public void advance(){ 
    int interval = this.getIntervalHours();
    // For example, an entry at 22:00 with index 4 (6 hours) moves to 04:00 the next day, because
    // adding to HOUR_OF_DAY rolls over into the date.
    calendar.add(calendar.HOUR_OF_DAY, interval);
  }

  public Integer getInterval(){ return new Integer(this.getIntervalHours());}

  public void setInterval(Integer val){
    // Reverses getIntervalHours. A value of 0 is treated as 1 hour, and any unlisted value such as
    // 5 leaves the current selection unchanged.
    switch(val.intValue()){
      case 0: 
      case 1:
        intervalCombo.setSelectedIndex(0);
        break;
      case 2:
        intervalCombo.setSelectedIndex(1);
        break;
      case 3:
        intervalCombo.setSelectedIndex(2);
        break;
      case 4:
        intervalCombo.setSelectedIndex(3);
        break;
      case 6:
        intervalCombo.setSelectedIndex(4);
        break;
      case 8:
        intervalCombo.setSelectedIndex(5);
        break;
      case 12:
        intervalCombo.setSelectedIndex(6);
        break;
    }
  }
}
