/*
 * Opens a window that lists the default time zone, the current date and time fields, and the
 * default date-format pattern. Each line pairs a numbered LABundle string with a value, and the
 * constructor both builds and shows the window.
 */
package com.qualavan.util;

import com.qualavan.view.latteJFrame;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SystemInfoFrame extends latteJFrame {

  public SystemInfoFrame() {
    super(LABundle.getLAString(28));

    JTextArea display = new JTextArea(24, 30);
    display.setForeground(Color.red);
    display.setEditable(false);
    
    display.append("\n" + LABundle.getLAString(29));
    display.append("\n -----------------------------------------");
    
    // time zone
    TimeZone tz = TimeZone.getDefault();
    display.append("\n" + LABundle.getLAString(30));
    display.append("\n " + LABundle.getLAString(31) + tz.getID());
    display.append("\n " + LABundle.getLAString(32) + tz.getDisplayName());
    display.append("\n " + LABundle.getLAString(33) + tz.getDisplayName(true, TimeZone.SHORT));
    
    // system date
    Calendar cal = Calendar.getInstance();
    display.append("\n\n " + LABundle.getLAString(34));
    display.append("\n " + LABundle.getLAString(35) + cal.get(Calendar.YEAR));
    // Calendar.MONTH is zero-based, so 1 is added: January shows 1.
    display.append("\n " + LABundle.getLAString(36) + (cal.get(Calendar.MONTH) + 1));
    display.append("\n " + LABundle.getLAString(37) + cal.get(Calendar.DATE));
    // HOUR is the 12-hour field, from 0 to 11, so it is shown with the AM_PM marker below;
    // HOUR_OF_DAY gives 0 to 23.
    display.append("\n " + LABundle.getLAString(38) + cal.get(Calendar.HOUR));
    String amPm = "";
    if (cal.get(Calendar.AM_PM)==Calendar.AM) {
      amPm = "am";
    } else {
      amPm = "pm";
    }
    display.append("\n " + LABundle.getLAString(39) + amPm);
    display.append("\n " + LABundle.getLAString(40) + cal.get(Calendar.HOUR_OF_DAY));
    display.append("\n " + LABundle.getLAString(41) + cal.get(Calendar.MINUTE));
    // Offsets are in milliseconds, so integer division by 3600000 shows whole hours and truncates:
    // an offset of 5.5 hours shows 5.
    display.append("\n " + LABundle.getLAString(42) + cal.get(Calendar.ZONE_OFFSET)/(60*60*1000));
    display.append("\n " + LABundle.getLAString(43) + cal.get(Calendar.DST_OFFSET)/(60*60*1000));
    
    // locale date
    SimpleDateFormat dateFormat = new SimpleDateFormat();
    display.append("\n\n " + LABundle.getLAString(44));
    // The no-argument SimpleDateFormat uses the default locale's pattern.
    display.append("\n " + LABundle.getLAString(45) + dateFormat.toPattern());
    
    getContentPane().add("Center", new JScrollPane(display));
    
    // pack sizes the window to the scroll pane around the 24-row, 30-column text area.
    pack();
    setVisible(true);
  }
}
