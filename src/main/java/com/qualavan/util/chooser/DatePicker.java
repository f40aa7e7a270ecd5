/*
 * Shows a month as a grid of day buttons with month and year navigation, a time editor and a today
 * button, and reports a chosen date and time to registered listeners. Navigation changes only
 * displayYear and displayMonth, after which updateDays redraws the 42 cells from what
 * computeMonthLayout works out. Picking a day, today or a dynamic option sets the selected fields,
 * snapshots the time panel's calendar, fires an action event and hides the panel. Month fields are
 * 1-based while Calendar months are 0-based, so each hand-off adds or subtracts one. The static
 * today calendar is scratch space shared by all instances and overwritten by most methods.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.DynamicDate;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.util.ArrowButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DatePicker extends JPanel
                        implements ActionListener {
    static final long serialVersionUID = 1L;

    /**
     * Shared by all pickers; it labels the today button and parses strings in setDateFromString.
     */
    protected static DateFormat dateFormat = DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
    /**
     * Holds the current moment only until it is reused; computeMonthLayout, updateDays,
     * formatDate, setDate and toDate all overwrite it.
     */
    protected static Calendar today = java.util.Calendar.getInstance();
    /**
     * Snapshot of the time panel's calendar taken when a date is picked. toDate reads hour and
     * minute from it, so edits made in the time panel afterwards only count at the next pick.
     */
    protected Calendar selectedCalendar = null;
                                         
    protected static final int DAY_CELL_COUNT = 42;                             // 7 days x 6 weeks
    protected JButton[] dayButtons            = new JButton[DAY_CELL_COUNT];
    
    protected JButton prevMonthButton;
    protected JButton nextMonthButton;
    protected JButton prevYearButton;
    protected JButton nextYearButton;
    protected JButton todayButton;
    
    protected JPanel   dayGrid      = new JPanel();
    protected JComboBox monthCombo;
    protected JComboBox yearCombo   = new JComboBox();
    /**
     * The year refillYearCombo centred the combo on; updateDays refills the combo only when
     * displayYear has moved away from it.
     */
    protected int       comboBaseYear;

    protected int displayYear;
    protected int displayMonth;
    protected int initialDay;
    /**
     * Running day number written into cells; computeMonthLayout and updateDays both reset it.
     */
    protected int dayCounter;
    protected int daysInMonth;
    /**
     * Calendar DAY_OF_WEEK of the first of the displayed month, from 1 to 7; the first
     * firstWeekday - 1 cells belong to the previous month.
     */
    protected int firstWeekday;
    
    protected int todayYear;
    protected int todayMonth;
    protected int todayDay;

    protected int selectedYear;
    protected int selectedMonth;
    protected int selectedDay;

    protected static Font boldFont = null;
    protected static Font italicFont = null;
    
    protected Color hilightColor = new Color(102, 102, 153);
    
    /**
     * Index chosen in extraCombo, or -1 when the date came from the today button or a day cell;
     * getDynamicDate passes it to DynamicDate.
     */
    protected int extraSelection = -1;
    
    protected JPanel   bottomPanel = null;
    protected JComboBox extraCombo = null;
    private TimePanel timePanel;
    
    public DatePicker() {
        // Fonts are shared by all pickers and created on first use.
        if (boldFont == null || italicFont == null) {
            // The fonts are static, so the default locale seen by the first picker decides the
            // font family for every later one.
            if (Locale.getDefault().toString().equals("ja_JP")) {
                boldFont     = new Font("Arial Unicode MS", Font.BOLD, 12);
                italicFont   = new Font("Arial Unicode MS", Font.ITALIC, 12);
            } else {
                boldFont     = new Font("Dialog", Font.BOLD, 12);
                italicFont   = new Font("Dialog", Font.ITALIC, 12);
            }
        }
        
        // Initialize the Dates.
        today.setTime(new Date(System.currentTimeMillis()));
        // The chained assignments start the view, the selection and the today marker on the same
        // day; the formatDate call for the today button relies on the selection already holding
        // today.
        selectedYear = displayYear = todayYear = today.get(java.util.Calendar.YEAR);
        selectedMonth = displayMonth = todayMonth = today.get(java.util.Calendar.MONTH) + 1;
        selectedDay = initialDay = todayDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        
        // Year Combo Box
        refillYearCombo();
        yearCombo.setEditable(true);
        yearCombo.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        yearCombo.setLightWeightPopupEnabled(true);
        yearCombo.addActionListener(this);
        Dimension size = yearCombo.getPreferredSize();
        // The reduced height is reused for the month combo below so both combos line up.
        size.height = size.height - 4;
        yearCombo.setPreferredSize(size);
        
        // Month Combo Box
        String[] months = {
            LABundle.getLAString(84), LABundle.getLAString(85), LABundle.getLAString(86), LABundle.getLAString(87),
            LABundle.getLAString(88), LABundle.getLAString(89), LABundle.getLAString(90), LABundle.getLAString(91),
            LABundle.getLAString(92), LABundle.getLAString(93), LABundle.getLAString(94), LABundle.getLAString(95) };
        monthCombo = new JComboBox(months);
        monthCombo.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        monthCombo.setLightWeightPopupEnabled(true);
        monthCombo.setMaximumRowCount(12);
        monthCombo.addActionListener(this);
        
        monthCombo.setPreferredSize(size);
        
        // formatDate formats the selected date, which at this point is today.
        todayButton = new JButton(LABundle.getLAString(96) + formatDate());
        todayButton.setForeground(hilightColor);
        todayButton.setBackground(Color.white);
        todayButton.addActionListener(this);
        
        prevMonthButton = new ArrowButton(SwingConstants.WEST);
        nextMonthButton = new ArrowButton(SwingConstants.EAST);
        prevYearButton = new ArrowButton(SwingConstants.WEST);
        nextYearButton = new ArrowButton(SwingConstants.EAST);
        
        prevMonthButton.addActionListener(this);
        nextMonthButton.addActionListener(this);
        prevYearButton.addActionListener(this);
        nextYearButton.addActionListener(this);
        
        setLayout(new BorderLayout());
        // Seven rows of seven: the first row receives the weekday labels and the other six the 42
        // day buttons.
        dayGrid.setLayout(new GridLayout(7, 7));
        
        JPanel monthControls = new JPanel(new BorderLayout());
        monthControls.add(prevMonthButton, BorderLayout.WEST);
        monthControls.add(monthCombo, BorderLayout.CENTER);
        monthControls.add(nextMonthButton, BorderLayout.EAST);
        JPanel yearControls = new JPanel(new BorderLayout());
        yearControls.add(prevYearButton, BorderLayout.WEST);
        yearControls.add(yearCombo, BorderLayout.CENTER);
        yearControls.add(nextYearButton, BorderLayout.EAST);
        
        timePanel = new TimePanel();
        // Initial snapshot, so toDate has an hour and minute before any pick.
        selectedCalendar = timePanel.copyCalendar();
        
        JPanel clockPanel = new JPanel(new BorderLayout());
        clockPanel.add(new JLabel(LABundle.getLAString(109)), BorderLayout.WEST);
        clockPanel.add(timePanel, BorderLayout.CENTER);
        
        JPanel top = new JPanel(new BorderLayout());
        top.add(clockPanel, BorderLayout.NORTH);
        top.add(monthControls, BorderLayout.WEST);
        top.add(new JLabel(" "), BorderLayout.CENTER);
        top.add(yearControls, BorderLayout.EAST);
        
        bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(todayButton, BorderLayout.NORTH);
        
        add(top, BorderLayout.NORTH);
        add(dayGrid, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);
        
        // Labels must be added before buttons because GridLayout places components in the order
        // they are added.
        buildWeekdayLabels();
        buildDayButtons();
        updateDays();
    }
    
    /**
     * When withDynamic is true, the picker also gets the two-entry dynamic-date combo below the
     * today button.
     */
    public DatePicker(boolean withDynamic) {
        this();
        
        if (withDynamic) {
            enableDynamicOption();
        }
    }
    
    void buildWeekdayLabels() {
        String[] weekdays = {
            LABundle.getLAString(97), LABundle.getLAString(98), LABundle.getLAString(99), LABundle.getLAString(100),
            LABundle.getLAString(101), LABundle.getLAString(102), LABundle.getLAString(103) };
        JLabel[] weekdayLabels = new JLabel[7];
        
        for (int i = 0; i < 7; i++) {
            weekdayLabels[i] = new JLabel(weekdays[i], SwingConstants.CENTER);
            dayGrid.add(weekdayLabels[i]);
        }
    }
    
    void buildDayButtons() {
        for (int i = 0; i < DatePicker.DAY_CELL_COUNT; i++) {
            dayButtons[i] = new JButton("  ");
            dayButtons[i].setMargin(new Insets(0, 0, 0, 0));
            dayButtons[i].addActionListener(this);
            dayGrid.add(dayButtons[i]);
        }
    }
    
    void refillYearCombo() {
        comboBaseYear = displayYear;
        // Seven years, from displayYear - 3 to displayYear + 3, so that index 3 is displayYear
        // itself.
        int comboYear = displayYear - 3;
        yearCombo.removeAllItems();
        
        for (int j = 0; j < 7; j++) {
            yearCombo.addItem(new Integer(comboYear++));
        }
        
        yearCombo.setSelectedIndex(3);
    }

    void computeMonthLayout() {
        // The day is set to 1 so that DAY_OF_WEEK gives the weekday the month starts on.
        today.set(displayYear, displayMonth - 1, 1);
        dayCounter   = 1;                                       // start with the first of month
        daysInMonth  = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        firstWeekday = today.get(java.util.Calendar.DAY_OF_WEEK);       // find weekday for the first
    }

    void updateDays() {
        computeMonthLayout();
        monthCombo.requestFocus();
        int i = 0;

        // Fill in cells from preceding month.  Begin by finding appropriate day within month.
        today.set(displayYear, displayMonth - 2, 1);
        // Example: a month with firstWeekday 4 that follows a 30-day month gives 30 - 3 + 1 = 28,
        // so the three leading cells read 28, 29 and 30.
        dayCounter = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - (firstWeekday - 1) + 1;
        
        for (; i < firstWeekday - 1; i++) {
            dayButtons[i].setFont(italicFont);
            dayButtons[i].setForeground(Color.gray);
            dayButtons[i].setBackground(Color.lightGray);
            dayButtons[i].setText(Integer.toString(dayCounter++));
            dayButtons[i].setBorder(new EtchedBorder(null, hilightColor));
        }
        
        // Fill in cells for the selected month.
        for (dayCounter = 1; i < daysInMonth + firstWeekday - 1; i++) {
            dayButtons[i].setFont(boldFont);
            dayButtons[i].setForeground(Color.black);
            dayButtons[i].setBackground(Color.lightGray);
            dayButtons[i].setBorder(new EtchedBorder(null, hilightColor));
            
            // Hilite Today's Date if viewed month is current.
            if ((displayYear == todayYear) && 
                (displayMonth == todayMonth) &&
                (dayCounter == todayDay)) {
                dayButtons[i].setForeground(hilightColor);
                dayButtons[i].setBackground(Color.white);
            }
            
            // Hilite the selected date if it is in the viewed month.
            if ((displayYear == selectedYear) && 
                (displayMonth == selectedMonth) &&
                (dayCounter == selectedDay)) {
                // Applied after the today highlight, so when today is also the selected day its
                // text turns red while the white background stays.
                dayButtons[i].setForeground(Color.red);
                dayButtons[i].setBorder(new EtchedBorder(null, Color.red));
            }
            
            dayButtons[i].setText(Integer.toString(dayCounter++));
        }

        // Fill in cells for next month.
        for (dayCounter = 1; i < DAY_CELL_COUNT; i++) {
            dayButtons[i].setFont(italicFont);
            dayButtons[i].setForeground(Color.gray);
            dayButtons[i].setBackground(Color.lightGray);
            dayButtons[i].setText(Integer.toString(dayCounter++));
            dayButtons[i].setBorder(new EtchedBorder(null, hilightColor));
        }
        
        yearCombo.setSelectedItem(new Integer(displayYear));
        
        // Refill the year combo when the displayed year has changed.
        if (comboBaseYear != displayYear) {
            refillYearCombo();
        }
        
        // The combo index is 0-based, hence the minus one.
        monthCombo.setSelectedIndex(displayMonth - 1);
        updateUI();
    }

    void previousMonth() {
        // Going below 1 wraps to December of the previous year; nextMonth mirrors this above 12.
        if (--displayMonth < 1) {
            displayMonth = 12;
            --displayYear;
        }
    }
    
    void nextMonth() {    
        if (++displayMonth > 12) {       
            displayMonth = 1;
            ++displayYear;
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object control = e.getSource();
        
        if (control == extraCombo) { // Handle dynamic-date combo actions.
            selectedYear = todayYear;
            selectedMonth = todayMonth;
            
            // Index 0 selects todayDay; any other index selects todayDay - 1 within today's month
            // and year.
            int index = extraCombo.getSelectedIndex();
            if (index == 0) {
                selectedDay = todayDay;
            } else {
                selectedDay = todayDay - 1;
            }
            
            // The grid is redrawn with the new selection before listeners are notified.
            updateDays();
            
            extraSelection = index;
            selectedCalendar = timePanel.copyCalendar();
            fireActionEvent();
            // A completed pick hides the picker, and the return skips the redraw at the end of the
            // method.
            setVisible(false);
            return;
        } else if (control == todayButton) {
            selectedYear = todayYear;
            selectedMonth = todayMonth;
            selectedDay = todayDay;
            
            updateDays();
            
            extraSelection = -1;
            selectedCalendar = timePanel.copyCalendar();
            fireActionEvent();
            setVisible(false);
            return;
        } else if (control == yearCombo) { // Handle combo-box actions.
            Object item = yearCombo.getSelectedItem();
            
            // Items added by refillYearCombo are Integers, while text typed into the editable
            // combo arrives as a String; the parse below handles both, and text that is not a
            // number leaves displayYear unchanged.
            if (item instanceof Integer) displayYear = ((Integer) item).intValue();
            if (item != null) {
                try {
                    displayYear = Integer.parseInt(item.toString());
                } catch (NumberFormatException ex) {
                }
            }
        } else if (control == monthCombo) {
            displayMonth = monthCombo.getSelectedIndex() + 1;
        } else if (control == prevMonthButton) {
            previousMonth();
        } else if (control == nextMonthButton) {
            nextMonth();
        } else if (control == prevYearButton) {
            --displayYear;
        } else if (control == nextYearButton) {
            ++displayYear;
        } else {
            for (int i = 0; i < DAY_CELL_COUNT; i++) {
                if (control == dayButtons[i]) {
                    // firstWeekday and daysInMonth still come from the last redraw, so they
                    // describe the grid the user clicked.
                    if (i < firstWeekday - 1) { // Handle preceding-month days,
                        previousMonth();
                    } else if (i > daysInMonth + firstWeekday - 2) { // Handle subsequent-month days.
                        nextMonth();
                    }

                    selectedYear = displayYear;
                    selectedMonth = displayMonth;
                    // The button text holds the day number, so a leading cell showing 29 selects
                    // the 29th of the month previousMonth just moved to.
                    selectedDay = Integer.parseInt(dayButtons[i].getText());
                    
                    selectedCalendar = timePanel.copyCalendar();
                    updateDays();
                    extraSelection = -1;
                    fireActionEvent();
                    
                    setVisible(false);
                    return;
                }
            }
        }

        // Update display
        updateDays();
    }

    /**
     * Parses with the shared medium-style format. An unparsable string falls back to a new
     * GregorianCalendar, which holds the current moment, and logs an error. The picker is then
     * shown on that month with that day selected.
     */
    public void setDateFromString(String theDate) {
        // This is the format's own calendar object, so setTime below changes the calendar the
        // format itself holds.
        Calendar cal = dateFormat.getCalendar();
        String inputText = theDate;
        
        try {
            Date dateFromString = dateFormat.parse(inputText);
            cal.setTime(dateFromString);
        } catch (ParseException e) {
            cal = new GregorianCalendar();
            LatteOut.println("ERROR: Parsing String -> Date.");
        }
        
        selectedYear = displayYear = cal.get(java.util.Calendar.YEAR);
        selectedMonth = displayMonth = cal.get(java.util.Calendar.MONTH) + 1;
        selectedDay = initialDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
        setVisible(true);
        updateDays();
    }
    
    /**
     * Uses the shared today calendar as scratch, replacing whatever it held before.
     */
    public String formatDate() {
        today.set(selectedYear, selectedMonth - 1, selectedDay);
        return dateFormat.format(today.getTime());
    }

    /**
     * This also resets the time panel to the time of day in date, but selectedCalendar is not
     * updated here, so toDate keeps the previously snapshotted hour and minute until the next
     * pick.
     */
    public void setDate(Date date) {
        today.setTime(date);
        selectedYear = displayYear = today.get(java.util.Calendar.YEAR);
        selectedMonth = displayMonth = today.get(java.util.Calendar.MONTH) + 1;
        selectedDay = initialDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        
        // The time panel keeps its own copy of this calendar, not the shared object.
        timePanel.setCalendar((Calendar) today.clone());
        
        setVisible(true);
        updateDays();
    }
    
    public Date toDate() {
        // clear zeroes every field first, so the seconds and milliseconds of the result are 0.
        today.clear();
        today.set(selectedYear, selectedMonth - 1, selectedDay);
        
        // Hour and minute come from the last snapshot, not from the live time panel.
        today.set(Calendar.HOUR_OF_DAY, selectedCalendar.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, selectedCalendar.get(Calendar.MINUTE));
        
        return today.getTime();
    }
    
    protected void fireActionEvent() {
        Object[] listeners = listenerList.getListenerList();
        
        ActionEvent action = null;
        
        // EventListenerList stores class and listener pairs in one array, so stepping by two from
        // the end visits the newest listeners first; the event is created once and shared by all
        // of them.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                if (action == null) {
                    action = new ActionEvent(this, ActionEvent.ACTION_FIRST, "date");
                }
                ((ActionListener) listeners[i + 1]).actionPerformed(action);
            }
        }
    }
    
    /**
     * Registers in the component's own listenerList, which fireActionEvent scans;
     * removeActionListener below undoes it.
     */
    public void addActionListener2(ActionListener theListener) {
        listenerList.add(ActionListener.class, theListener);
    }
    
    public void removeActionListener(ActionListener theListener) {
        listenerList.remove(ActionListener.class, theListener);
    }
    
    public void enableDynamicOption() {
        // Repeat calls do nothing, so the combo is never added twice.
        if (extraCombo != null) return;
        
        extraCombo = new JComboBox();

        extraCombo.addItem(DynamicDate.getDynamicDescription(0));
        extraCombo.addItem(DynamicDate.getDynamicDescription(1));
        
        extraCombo.setBorder(new TitledBorder(LABundle.getLAString(104)));
        extraCombo.addActionListener(this);
        // It goes in the centre of bottomPanel, below the today button.
        bottomPanel.add(extraCombo, BorderLayout.CENTER);
    }
    
    /**
     * Combines the picked date, passed through Value.clearTime and wrapped as a java.sql.Date,
     * with extraSelection, which is -1 unless the date came from the dynamic combo.
     */
    public DynamicDate getDynamicDate() {
        return new DynamicDate(

            new java.sql.Date(Value.clearTime(
                toDate().getTime()
            )),
            extraSelection
        );
    }

}
