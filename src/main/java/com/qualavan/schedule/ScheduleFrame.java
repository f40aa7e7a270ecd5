/*
 * Main schedule window, with a header holding an icon, a title and a live clock, a task table in
 * the centre, and add, edit and delete buttons below. A MinuteClock drives both this frame, which
 * redraws the clock label, and the ScheduleModel, which runs due entries. The buttons open
 * ScheduleDialog instances, and a confirmed dialog's panel is added to the model or replaces a row
 * in it. While a dialog is open the three buttons are disabled, so only one edit runs at a time.
 */
package com.qualavan.schedule;

import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.MenuItem2;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ScheduleFrame extends latteJFrame implements ActionListener, SlotListener{

  /**
   * Shared formatters in the default locale, used by formatDateTime and so also by the model's
   * table cells.
   */
  private static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
  private static DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

  private ScheduleModel scheduleModel;
  private MinuteClock controller;

  private JLabel clockLabel;

  private JButton addButton;
  private JButton deleteButton;
  private JButton editButton;

  private TaskTable scheduleTable;

  public ScheduleFrame(MenuItem2[] actions){
    super(LABundle.getLAString(1));
    // Initialize
    clockLabel = new JLabel( formatDateTime(Calendar.getInstance()), JLabel.CENTER );
    addButton = new JButton ( LABundle.getLAString(2) );
    addButton.addActionListener(this);
    editButton = new JButton(LABundle.getLAString(3));
    editButton.addActionListener(this);
    deleteButton = new JButton(LABundle.getLAString(4));
    deleteButton.addActionListener(this);

    scheduleModel = new ScheduleModel(actions);
    scheduleTable = new TaskTable(scheduleModel);

    // Both listeners receive each slot from the clock: the frame updates its label and the model
    // runs matching entries.
    controller = new MinuteClock();
    controller.addListener( this );
    controller.addListener( scheduleModel );

    JLabel title = new JLabel(LABundle.getLAString(5), JLabel.CENTER);
    // Under the Japanese default locale the title uses a different font family; every other locale
    // gets Dialog.
    if (Locale.getDefault().toString().equals("ja_JP"))
      title.setFont(new Font("Arial Unicode MS", Font.BOLD, 18));
    else title.setFont(new Font("Dialog", Font.BOLD, 18));
    JPanel cal = new JPanel();
    cal.setLayout(new GridLayout(1, 3));
    cal.add(new JLabel(SwingUtil.loadIconFrom("images/calendar.gif", this.getClass())));
    cal.add(title);
    cal.add(clockLabel);
    JPanel empty = new JPanel();
    empty.setPreferredSize(new Dimension(0, 5));

    JPanel clockView = new JPanel();
    clockView.setLayout(new BorderLayout());
    clockView.add("North", empty);
    clockView.add("South", cal);

    JPanel textLabels = new JPanel();
    textLabels.add(addButton);
    textLabels.add(editButton);
    textLabels.add(deleteButton);

    setLocation(new Point(15, 110));
    getContentPane().add("North", clockView);
    getContentPane().add("South", textLabels);
    getContentPane().add("Center", scheduleTable.createPanel());
    pack();
  }

  private void setButtonsEnabled(boolean state){
    addButton.setEnabled(state);
    editButton.setEnabled(state);
    deleteButton.setEnabled(state);
  }

  private void openAddDialog(){
    // The buttons come back on either close path. Only windowClosed adds the row, and only when
    // the dialog reports confirmation.
    setButtonsEnabled(false);
    String title = LABundle.getLAString(2);
    final ScheduleDialog dialog = new ScheduleDialog(title);
    dialog.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        setButtonsEnabled(true);
      }
      public void windowClosed(WindowEvent e){
        setButtonsEnabled(true);
        if (dialog.isConfirmed())
          scheduleModel.addEntry(dialog.getContentPanel());  //add entry when done
      }
    });
  }

  private void openEditDialog(){
    int row = scheduleTable.getSelectedRow();
    // A value of -1 means no row is selected, so nothing opens. The captured index is passed to
    // replaceEntry later, so the edit applies to whatever row is at that index when the dialog
    // closes.
    if (row == -1) 
      return;
    else {
      setButtonsEnabled(false);
      final ScheduleDialog dialog = new ScheduleDialog(scheduleModel.createEntry(row));
      dialog.addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent e){
          setButtonsEnabled(true);
        }
        public void windowClosed(WindowEvent e){
          setButtonsEnabled(true);
          if (dialog.isConfirmed()){
            scheduleModel.replaceEntry(row, dialog.getContentPanel());   //replace old entry when done
          }
        }
      });
    }
  }

  private void deleteSelected(){
    // removeRows depends on these indices being in ascending order, which is the order
    // JTable.getSelectedRows returns.
    int[] selected = scheduleTable.getSelectedRows();
    if (selected.length == 0) 
      return;
    else 
      scheduleModel.removeRows(selected);
  }

  /**
   * Joins the locale's short date and short time with two spaces between them.
   */
  public static String formatDateTime(Calendar cal){
    return dateFormat.format(cal.getTime())  +  "  " + timeFormat.format(cal.getTime());
  }

  public void actionPerformed(ActionEvent e){
    Object src = e.getSource();
    if (src == addButton )
      openAddDialog();
    else if (src == editButton)
      openEditDialog();
    else if (src == deleteButton)
      deleteSelected();
  }

  public ScheduleModel getScheduleModel() { return scheduleModel; }

  public MinuteClock getController(){ return controller;}

  public void slotAdded(CalendarHolder cal){
    // Called for each clock slot, so the header shows the time of the latest tick.
    clockLabel.setText(formatDateTime(cal.getCalendar()));
  } 

  public void slotRemoved(CalendarHolder cal){}
}
