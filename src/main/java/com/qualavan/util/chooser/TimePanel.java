/*
 * Edits the hour and minute of a Calendar through text fields, arrow buttons and an AM/PM combo.
 * Every control reports to actionPerformed, which changes the calendar and then calls refresh, so
 * the widgets always redraw from the calendar rather than from each other. setCalendar swaps in a
 * caller's calendar, and copyCalendar hands out a clone, so callers hold a snapshot that later
 * edits do not change.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.LatteOut;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TimePanel extends JPanel implements ActionListener {

    /**
     * Starts at the current moment and is replaced whole by setCalendar.
     */
    protected Calendar calendar = Calendar.getInstance();
    
    protected JButton    hourUpButton;
    protected JButton    hourDownButton;
    protected JButton    minuteUpButton;
    protected JButton    minuteDownButton;
    protected JTextField hourField;
    protected JTextField minuteField;
    protected JComboBox  amPmCombo;
    
    public TimePanel() {
        
        // The order matches Calendar.AM (0) and Calendar.PM (1), so the AM_PM field doubles as the
        // combo index.
        String[] options = { "AM", "PM" };
        amPmCombo = new JComboBox(options);
        amPmCombo.setPreferredSize(new Dimension(47, 20));
        amPmCombo.addActionListener(this);
            
        hourField = new JTextField(2);
        hourField.setHorizontalAlignment(SwingConstants.RIGHT);
        hourField.addActionListener(this);
        
        minuteField = new JTextField(2);
        minuteField.setHorizontalAlignment(SwingConstants.RIGHT);
        minuteField.addActionListener(this);

        // The fields and the combo must exist before refresh fills them; refresh does not touch
        // the buttons, which are created afterwards.
        refresh();
        
        ImageIcon icon1 = loadIcon("images/up.gif");
        ImageIcon icon2 = loadIcon("images/down.gif");
        
        hourUpButton = new JButton(icon1);
        minuteUpButton = new JButton(icon1);
        
        hourDownButton = new JButton(icon2);
        minuteDownButton = new JButton(icon2);
        
        hourUpButton.setMargin(new Insets(0, 0, 0, 0));
        minuteUpButton.setMargin(new Insets(0, 0, 0, 0));
        hourDownButton.setMargin(new Insets(0, 0, 0, 0));
        minuteDownButton.setMargin(new Insets(0, 0, 0, 0));
        
        hourUpButton.addActionListener(this);
        minuteUpButton.addActionListener(this);
        hourDownButton.addActionListener(this);
        minuteDownButton.addActionListener(this);

        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayout(2, 0));
        panel1.add(hourUpButton);
        panel1.add(hourDownButton);
        
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(2, 0));
        panel2.add(minuteUpButton);
        panel2.add(minuteDownButton);
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        
        setLayout(new GridBagLayout());
        add(hourField, gbc);
        add(panel1, gbc);
        add(new JLabel(" : ", SwingConstants.CENTER), gbc);
        add(minuteField, gbc);
        add(panel2, gbc);
        add(new JLabel(" "), gbc);
        add(amPmCombo, gbc);
    }
    
    private void refresh() {
        // The hour field shows the 24-hour value, 0 to 23, not a 12-hour one.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        
        hourField.setText(hour + "");
        minuteField.setText(calendar.get(Calendar.MINUTE) + "");
        amPmCombo.setSelectedIndex(calendar.get(Calendar.AM_PM));
        
        // The combo is disabled for hours 13 to 23 and enabled for 0 to 12.
        if ((hour > 12) && (hour < 24)) {
            amPmCombo.setEnabled(false);
        } else {
            amPmCombo.setEnabled(true);
        }
    }
    
    public void actionPerformed(ActionEvent e) {
        Object target = e.getSource();
        
        if (target == hourUpButton) {
            // roll changes only the given field, so hour 23 goes to 0 on the same day without
            // advancing the date; minute rolls likewise wrap 59 to 0 without touching the hour.
            calendar.roll(Calendar.HOUR_OF_DAY, true);
        } else if (target == hourDownButton) {
            calendar.roll(Calendar.HOUR_OF_DAY, false);
        } else if (target == minuteUpButton) {
            calendar.roll(Calendar.MINUTE, true);
        } else if (target == minuteDownButton) {
            calendar.roll(Calendar.MINUTE, false);
        } else if (target == hourField) {
            try {
                calendar.set(Calendar.HOUR_OF_DAY,
                        Integer.parseInt(hourField.getText()));
            } catch (Exception ex) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                hourField.setText("0");
            }
        } else if (target == minuteField) {
            try {
                calendar.set(Calendar.MINUTE, 
                        Integer.parseInt(minuteField.getText()));
            } catch (Exception ex) {
                calendar.set(Calendar.MINUTE, 0);
                minuteField.setText("0");
            }
        } else if (target == amPmCombo) {
            // Switching the half of the day rolls the hour by 12 within 0 to 23, so 9 becomes 21
            // and 15 becomes 3, keeping the minute and the date.
            if (calendar.get(Calendar.AM_PM) != amPmCombo.getSelectedIndex())
                calendar.roll(Calendar.HOUR_OF_DAY, 12);
        }
        
        refresh();
    }
    
    public void setCalendar(Calendar c) {
        // Keeps the caller's object rather than a copy, so later edits in this panel change it.
        calendar = c;
        refresh();
    }
    
    public Calendar copyCalendar() {
        // The clone lets callers keep a value that later edits in this panel do not change.
        return (Calendar) calendar.clone();
    }
    
    /**
     * Calendar.HOUR runs from 0 to 11, with 12 o'clock reported as 0.
     */
    public int getHour12() {
        return calendar.get(Calendar.HOUR);
    }
    
    public int getHour24() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }
    
    public int getAmPm() {
        return calendar.get(Calendar.AM_PM);
    }
    
    /**
     * Logs and returns null when no class in the hierarchy finds the image, in which case the
     * buttons built from it have no icon.
     */
    protected ImageIcon loadIcon(String name) {
        Class someClass = findResourceClass(name);
        
        if (someClass == null) {
            LatteOut.println("Can't find the image: " + name);
            return null;
        } else {
            return new ImageIcon(someClass.getResource(name));
        }
    }
    
    /**
     * Class.getResource resolves a relative name against each class's own package, so walking up
     * the superclasses lets a subclass in another package use images stored beside an ancestor;
     * Object's null superclass ends the search.
     */
    protected Class findResourceClass(String name) {
        Class someClass = getClass();
        
        while ((someClass.getResource(name) == null)) {
            if ((someClass = someClass.getSuperclass()) == null)
                return null;
        }
        return someClass;
    }
}
