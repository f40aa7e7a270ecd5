/*
 * Month calendar picker: a grid of 42 day buttons under seven weekday headers, with month and year
 * combo boxes, arrow buttons, a today button and an optional dynamic-date combo box. The shown
 * month is kept in year and month, and the picked date in selectedYear, selectedMonth and
 * selectedDay. actionPerformed changes one set or the other and then calls updateDayButtons, which
 * redraws the grid from the Calendar shared by all instances. Picking a day, today or a dynamic
 * entry records the selection, fires an ActionEvent with command "date" to listeners registered
 * through addDateListener, and hides the panel. setDate and setDateFromText show it again.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.ArrowButton;
import com.qualavan.util.DynamicDate;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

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

public class DateChooserPanel extends JPanel
  implements ActionListener
{
  static final long SERIAL_VERSION = 1L;
  /****************************/
  /*		Static		    	*/
  /****************************/
  protected static DateFormat dateFormat = null;
  /**
   * Both statics are shared by every instance; each method sets the calendar fully before reading
   * it back.
   */
  protected static Calendar calendar = null;
  static
  {
    dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    calendar = Calendar.getInstance();
    
  }
  
  /****************************/
  /*			Members		    */
  /****************************/
  protected static final int DAY_CELL_COUNT = 42;
  /**
   * 42 cells is six weeks of seven days, enough for any month: a 31-day month whose first day
   * falls in the last column needs 6 leading cells plus 31, which is 37.
   */
  protected JButton[] dayButtons = new JButton[DAY_CELL_COUNT];
  protected JButton prevMonthButton, nextMonthButton;
  protected JButton prevYearButton, nextYearButton;
  protected JButton todayButton;
  protected JPanel dayPanel = new JPanel();
  protected JComboBox monthBox;
  protected JComboBox yearBox = new JComboBox();

  // year the year box values are centred on
  protected int yearBoxBase;

  // constantly changing member
  protected int year, month, baseDay, cellDay;
  protected int daysInMonth, firstWeekday;

  // never changing today's date values
  protected int todayYear, todayMonth, todayDay;

  // selected values to remember
  protected int selectedYear;
  protected int selectedMonth;
  protected int selectedDay;

  protected static Font boldFont = null, italicFont = null;
  protected Color highlightColor = new Color(102, 102, 153);

  protected int selectedDynamicIndex = -1;
  protected JPanel dynamicPanel = null;
  protected JComboBox dynamicBox = null;
  
  
  /****************************/
  /*		Constructors		*/
  /****************************/
  public DateChooserPanel()
  {
    // The fonts are static and made once. The inner if/else is the body of this if, and it picks a
    // different font family under the Japanese default locale.
    if(boldFont == null || italicFont==null)
    if(Locale.getDefault().toString().equals("ja_JP"))
    {
      boldFont = new Font("Arial Unicode MS", Font.BOLD, 12);
      italicFont = new Font("Arial Unicode MS", Font.ITALIC, 12);
    }else
    {
      boldFont = new Font("Dialog", Font.BOLD, 12);
      italicFont = new Font("Dialog", Font.ITALIC, 12);
    }
    // fetch current date information
    calendar.setTime(new Date(System.currentTimeMillis()));
    // The shown month, the selection and today all start at the current date; months are stored
    // 1-based, unlike Calendar.MONTH.
    selectedYear = year = todayYear = calendar.get(Calendar.YEAR);
    selectedMonth = month = todayMonth = calendar.get(Calendar.MONTH) + 1;
    selectedDay = baseDay = todayDay = calendar.get(Calendar.DAY_OF_MONTH);

    // setup the controls

    // year box
    fillYearBox();
    yearBox.setEditable(true);
    yearBox.putClientProperty("JComboBox.lightweightKeyboardNavigation",
      "Lightweight");
    yearBox.setLightWeightPopupEnabled(true);
    yearBox.addActionListener(this);
    Dimension dim = yearBox.getPreferredSize();
    // The year box is made 4 pixels shorter, and the month box reuses the same size so the two
    // combo boxes match.
    dim.height -= 4;
    yearBox.setPreferredSize(dim);

    // month box
    String[] labels =
    {
      LABundle.getLAString(84), LABundle.getLAString(85),
      LABundle.getLAString(86), LABundle.getLAString(87),
      LABundle.getLAString(88), LABundle.getLAString(89),
      LABundle.getLAString(90), LABundle.getLAString(91),
      LABundle.getLAString(92), LABundle.getLAString(93),
      LABundle.getLAString(94), LABundle.getLAString(95)
    };
    monthBox = new JComboBox(labels);
    monthBox.putClientProperty("JComboBox.lightweightKeyboardNavigation",
      "Lightweight");
    monthBox.setLightWeightPopupEnabled(true);
    monthBox.setMaximumRowCount(12);
    monthBox.addActionListener(this);
    monthBox.setPreferredSize(dim);

    // Here the selection still equals today, so the button label is its prefix text followed by
    // today's date.
    todayButton = new JButton(LABundle.getLAString(96) + formatSelectedDate());
    todayButton.setForeground(highlightColor);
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

    // layout controls
    setLayout(new BorderLayout());
    // Seven rows of seven cells hold one header row and the six rows of day buttons, 49 cells in
    // all, filled in the order they are added.
    dayPanel.setLayout(new GridLayout(7, 7));
    JPanel top1 = new JPanel(new BorderLayout());
    top1.add(prevMonthButton, BorderLayout.WEST);
    top1.add(monthBox, BorderLayout.CENTER);
    top1.add(nextMonthButton, BorderLayout.EAST);
    JPanel top2 = new JPanel(new BorderLayout());
    top2.add(prevYearButton, BorderLayout.WEST);
    top2.add(yearBox, BorderLayout.CENTER);
    top2.add(nextYearButton, BorderLayout.EAST);
    JPanel top = new JPanel(new BorderLayout());
    top.add(top1, BorderLayout.WEST);
    // A blank label fills the centre and pushes the month controls to the left edge and the year
    // controls to the right edge.
    top.add(new JLabel(" "), BorderLayout.CENTER);
    top.add(top2, BorderLayout.EAST);
    dynamicPanel = new JPanel(new BorderLayout());
    dynamicPanel.add(todayButton, BorderLayout.NORTH);
    add(top, BorderLayout.NORTH);
    add(dayPanel, BorderLayout.CENTER);
    add(dynamicPanel, BorderLayout.SOUTH);

    // fill day cells
    addWeekdayHeaders();
    addDayButtons();
    updateDayButtons();
  }

  public DateChooserPanel(boolean dynamic)
  {
    this();
    if(dynamic)
      this.enableDynamicOptions();
  }

  /****************************/
  /*		Protected Methods	*/
  /****************************/
  void addWeekdayHeaders()
  {
    // Leading cells are counted as Calendar.DAY_OF_WEEK minus 1, so column i shows weekday i+1 and
    // these labels must start with Sunday, which Calendar numbers 1.
    String[] daysOfWeek =
    {
      LABundle.getLAString(97), LABundle.getLAString(98),
      LABundle.getLAString(99), LABundle.getLAString(100),
      LABundle.getLAString(101), LABundle.getLAString(102),
      LABundle.getLAString(103)
    };
    JLabel[] dayLabels = new JLabel[daysOfWeek.length];
    for(int i = 0; i < dayLabels.length; i++)
    {
      dayLabels[i] = new JLabel(daysOfWeek[i], SwingConstants.CENTER);
      dayPanel.add(dayLabels[i]);
    }
  }

  void addDayButtons()
  {
    for(int i = 0; i < dayButtons.length; i++)
    {
      dayButtons[i] = new JButton("  ");
      dayButtons[i].setMargin(new Insets(0, 0, 0, 0));
      dayButtons[i].addActionListener(this);
      dayPanel.add(dayButtons[i]);
    }
  }

  // refills the year box with spinner values
  void fillYearBox()
  {
    // yearbox values (spinner values) to show
    yearBoxBase = year;
    // The box holds seven years centred on the shown year: for 2020 it lists 2017 to 2023, and
    // index 3 is 2020. yearBoxBase remembers that centre.
    int value = year - 3;

    yearBox.removeAllItems();
    for(int i = 0; i < 7; i++)
    {
      yearBox.addItem(new Integer(value++));
    }
    yearBox.setSelectedIndex(3);
  }

  // calculates the current month layout values
  void computeMonthLayout()
  {
    // Calendar months are 0-based, hence month - 1. firstWeekday comes out from 1 (Sunday) to 7
    // (Saturday).
    calendar.set(year, month - 1, 1);
    cellDay = 1;
    daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
  }

  // updates the day buttons
  void updateDayButtons()
  {
    // current month calculations
    computeMonthLayout();

    // reset focus
    monthBox.requestFocus();

    // prior month calculations
    int dayButtonIndex = 0;
    // month - 2 is the prior month in Calendar's 0-based terms; for January it is -1, which the
    // default lenient calendar rolls back to December of the previous year. Leading cells then
    // count up from last - (firstWeekday - 1) + 1: a 30-day prior month with firstWeekday 4 fills
    // three cells with 28, 29 and 30.
    calendar.set(year, month - 2, 1);
    cellDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
      - (firstWeekday - 1) + 1;

    // set gray days for prior month
    while(dayButtonIndex < firstWeekday - 1)
    {
      dayButtons[dayButtonIndex].setFont(italicFont);
      dayButtons[dayButtonIndex].setForeground(Color.gray);
      dayButtons[dayButtonIndex].setBackground(Color.lightGray);
      dayButtons[dayButtonIndex].setText(Integer.toString(cellDay++));
      dayButtons[dayButtonIndex].setBorder(new EtchedBorder(null,
        highlightColor));
      dayButtonIndex++;
    }

    // set black days for this month
    cellDay = 1;
    // The current month covers indexes firstWeekday - 1 up to daysInMonth + firstWeekday - 2; with
    // 31 days and firstWeekday 4 that is indexes 3 to 33.
    while(dayButtonIndex < daysInMonth + firstWeekday - 1)
    {
      dayButtons[dayButtonIndex].setFont(boldFont);
      dayButtons[dayButtonIndex].setForeground(Color.black);
      dayButtons[dayButtonIndex].setBackground(Color.lightGray);
      dayButtons[dayButtonIndex].setBorder(new EtchedBorder(null,
        highlightColor));

      // highlight today's date
      if(year == todayYear && month == todayMonth && cellDay == todayDay)
      {
        dayButtons[dayButtonIndex].setForeground(highlightColor);
        dayButtons[dayButtonIndex].setBackground(Color.white);
      }

      // selected date
      if(year == selectedYear && month == selectedMonth && cellDay == selectedDay)
      {
        dayButtons[dayButtonIndex].setForeground(Color.red);
        dayButtons[dayButtonIndex].setBorder(new EtchedBorder(null,Color.red));
      }

      dayButtons[dayButtonIndex].setText(Integer.toString(cellDay++));
      dayButtonIndex++;
    }

    // set gray days for next month
    cellDay = 1;
    // The remaining cells count 1, 2, and so on into the next month, up to the last of the 42.
    while(dayButtonIndex < DAY_CELL_COUNT)
    {
      dayButtons[dayButtonIndex].setFont(italicFont);
      dayButtons[dayButtonIndex].setForeground(Color.gray);
      dayButtons[dayButtonIndex].setBackground(Color.lightGray);
      dayButtons[dayButtonIndex].setText(Integer.toString(cellDay++));
      dayButtons[dayButtonIndex].setBorder(new EtchedBorder(null,
        highlightColor));
      dayButtonIndex++;
    }

    // select the year in the yearbox
    yearBox.setSelectedItem(new Integer(year));
    // Any change of the shown year rebuilds the list, so the shown year is always in the middle at
    // index 3.
    if(yearBoxBase != year)
      fillYearBox();

    // select the month in the monthbox
    monthBox.setSelectedIndex(month - 1);

    updateUI();
  }

  // handle previous month of the current year
  void previousMonth()
  {
    // Only the shown month moves, wrapping from January to December of the year before; the caller
    // redraws.
    month--;
    if(month < 1)
    {
      month = 12;
      year--;
    }
  }

  // handle next month of the current year
  void nextMonth()
  {
    // Wraps December to January of the next year; the selection is untouched.
    month++;
    if(month > 12)
    {
      month = 1;
      year++;
    }
  }


  /****************************/
  /*		Public Methods		*/
  /****************************/
  public void actionPerformed(ActionEvent evt)
  {
    Object source = evt.getSource();

    // Index 0 selects today and any other index selects todayDay - 1 in the current month.
    // selectedDynamicIndex records which entry was chosen, and fixed picks set it back to -1.
    if(source == dynamicBox)
    {
      selectedYear = todayYear;
      selectedMonth = todayMonth;
      int index = dynamicBox.getSelectedIndex();
      if(index == 0)
        selectedDay = todayDay;
      else
        selectedDay = todayDay-1;
      updateDayButtons();
      selectedDynamicIndex = index;
      fireDateChanged();
      // The panel hides after each pick; the owning dialog relies on this through its ancestor
      // listener.
      this.setVisible(false);
      return;
    }
    
    if(source == todayButton)
    {
      selectedYear = todayYear;
      selectedMonth = todayMonth;
      selectedDay = todayDay;
      updateDayButtons();
      selectedDynamicIndex = -1;
      fireDateChanged();
      this.setVisible(false);
      return;
    }
    // The year box is editable, so its item may be an Integer or typed text. Parsing toString
    // covers both cases, and text that does not parse leaves year unchanged.
    if(source == yearBox)
    {
      Object o =  yearBox.getSelectedItem();
      if(o instanceof Integer)
        year = (Integer)o;
      if(o != null)
      {
        try{
          year = Integer.parseInt(o.toString());
        }catch(NumberFormatException nfe){}
      }
        
    }else if(source == monthBox)
    {
      month = monthBox.getSelectedIndex() + 1;
    }else if(source == prevMonthButton)
    {
      previousMonth();
    }else if(source == nextMonthButton)
    {
      nextMonth();
    }else if(source == prevYearButton)
    {
      // The year arrows move the year and keep the month.
      year--;
    }else if(source == nextYearButton)
    {
      year++;
    }else
    {
      // check for day cell selection
      for(int i = 0; i < dayButtons.length; i++)
      {
        if(source == dayButtons[i])
        {

          // update month and year if necessary
          if(i < firstWeekday - 1)
          {
            previousMonth();
          }else if(i > daysInMonth + firstWeekday - 2)
          {
            nextMonth();
          }

          selectedYear = year;
          selectedMonth = month;
          selectedDay = Integer.parseInt(dayButtons[i].getText());

          updateDayButtons();
          
          selectedDynamicIndex = -1;
          fireDateChanged();
          this.setVisible(false);
          return;
        }
      }
    }

    // update controls with new month or year changes
    updateDayButtons();
  }

  public void setDateFromText(String dateText)
  {
    // This is the calendar of the static format, so it is shared by all instances. If parsing
    // fails, a new GregorianCalendar supplies the current date and an error line is printed.
    Calendar cal = dateFormat.getCalendar();

    try
    {
      cal.setTime(dateFormat.parse(dateText));
    }catch(ParseException exc)
    {
      cal = new GregorianCalendar();
      LatteOut.println("ERROR: Parsing String -> Date.");
    }
    selectedYear = year = cal.get(Calendar.YEAR);
    selectedMonth = month = cal.get(Calendar.MONTH) + 1;
    selectedDay = baseDay = cal.get(Calendar.DAY_OF_MONTH);

    // Shows the panel again in case an earlier pick hid it.
    this.setVisible(true);
    updateDayButtons();
  }

  public String formatSelectedDate()
  {
    // set leaves the shared calendar's time fields as they were; the MEDIUM date format prints
    // only the date part.
    calendar.set(selectedYear, selectedMonth - 1, selectedDay);
    return dateFormat.format(calendar.getTime());
  }

  public void setDate(Date date)
  {
    // take date information from the given date
    calendar.setTime(date);
    selectedYear = year = calendar.get(Calendar.YEAR);
    selectedMonth = month = calendar.get(Calendar.MONTH) + 1;
    selectedDay = baseDay = calendar.get(Calendar.DAY_OF_MONTH);
    
    this.setVisible(true);
    updateDayButtons();
    
  }
  public Date getSelectedDate()
  {
    // clear zeroes the time fields, so the result is midnight of the selected day in the default
    // time zone.
    calendar.clear();
    calendar.set(selectedYear, selectedMonth - 1, selectedDay);
    return calendar.getTime();
  }

  /****************************/
  /*		Listener Support	*/
  /****************************/

  
  protected void fireDateChanged() 
  {
              // Guaranteed to return a non-null array
              Object[] listeners = listenerList.getListenerList();
              // Process the listeners last to first, notifying
              // those that are interested in this event
              ActionEvent e = null;
              // listenerList stores class and listener in pairs, so the loop steps back two at a
              // time and the most recently added listener is told first. A single event is created
              // and shared by all of them.
              for (int i = listeners.length-2; i>=0; i-=2) {

                  if (listeners[i]==ActionListener.class) 
                  {
                      // Lazily create the event:
                      if (e == null)
                          e = new ActionEvent(this,
                                         ActionEvent.ACTION_PERFORMED,
                                         "date");

                      ((ActionListener)listeners[i+1]).actionPerformed(e);
                  }
              }
  }

  public void addDateListener(ActionListener l)
  {
      // Date listeners are kept as ActionListener entries in the listener list inherited from
      // JComponent, and fireDateChanged reads them from there.
      listenerList.add(ActionListener.class,l);
  }
  public void removeDateListener(ActionListener l)
  {
      listenerList.remove(ActionListener.class,l);
  }
  

  public void enableDynamicOptions()
  {
    // A second call does nothing, so the combo box is never added twice.
    if(dynamicBox != null)
      return;
    dynamicBox = new JComboBox();
    // The two entries line up with actionPerformed: index 0 gives today and index 1 gives the day
    // before. The listener is added after the items, so filling the box fires nothing.
    dynamicBox.addItem(DynamicDate.getDynamicDescription(0));
    dynamicBox.addItem(DynamicDate.getDynamicDescription(1));
    dynamicBox.setBorder(new TitledBorder(LABundle.getLAString(104)));
    dynamicBox.addActionListener(this);
    // Goes below the today button, which sits in the top slot of the bottom panel.
    dynamicPanel.add(dynamicBox,BorderLayout.CENTER);
    
  }

  public DynamicDate getDynamicDate()
  {
    // selectedDynamicIndex is -1 unless the last pick came from the dynamic combo box.
    return new DynamicDate(new java.sql.Date(Value.clearTime(getSelectedDate().getTime())), selectedDynamicIndex);
  }
}
