/*
 * Holds scheduled entries as the table model and persistent store. Each entry is a six-element
 * row: next run time, status code, action index, recurrence type, interval and a completed flag.
 * After every change the rows are written to a Schedule.dat file derived from the bundle's
 * resource path. On each clock slot the model runs the entries whose time matches, steps recurring
 * ones forward with the matching EntryPanel subclass and saves. At start-up and after each slot it
 * also catches up entries whose time has passed.
 */
package com.qualavan.schedule;

import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.util.LatteMatrix;
import com.qualavan.view.MenuItem2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ScheduleModel extends AbstractTableModel implements SlotListener{

  /**
   * getValueAt fills column 0 with the action name, column 1 with the recurrence label, column 2
   * with the status or next time, and column 3 with the completed flag.
   */
  private final String[] columnNames = {LABundle.getLAString(11), LABundle.getLAString(12), LABundle.getLAString(13), LABundle.getLAString(41)};
  private final int columnCount = 1;

  private LatteMatrix entries;
  private ScheduleActions options; 
  private String filePath;

  public ScheduleModel(MenuItem2[] actions){
    options = new ScheduleActions(actions);
    entries = new LatteMatrix();
    try {
      ScheduleBundle bun = new ScheduleBundle();
      // Plus signs are escaped first so URLDecoder keeps them rather than turning them into
      // spaces. The last 18 characters of the decoded path are then replaced by the data file
      // name.
      StringBuffer pathBuf = new StringBuffer(java.net.URLDecoder.decode(bun.getFileUrl().getPath().replace("+", "%2B"), "UTF-8"));
      pathBuf.replace(pathBuf.length() - 18, pathBuf.length(), "");
      filePath = pathBuf.toString() + "Schedule.dat";
    }
    catch (Exception ex){ System.out.println("ERROR: On scheduler package path.");}
    File file = new File(filePath);
    // A missing file is created by saving the still-empty matrix, and an existing file is loaded.
    // Overdue entries are then advanced before the table is first shown.
    if (! (file.isFile() || file.exists()) )
      this.saveEntries();
    else
      loadEntries();
    advanceOverdue();
  }

  public int getColumnCount() { return columnNames.length;}
  public int getRowCount() { return entries.getRowCount();}

  public Object getValueAt(int row, int col){
    Integer tmp;
    switch (col){
      case 0:
        tmp = (Integer)entries.getElement(row, 2);
        return options.getActionNames()[tmp.intValue()];
      case 1:
        tmp = (Integer)entries.getElement(row, 3);
        return options.getLabels()[tmp.intValue()];
      case 2:
        int state = ((Integer)entries.getElement(row, 1)).intValue();
        // Status 0 shows bundle string 14, statuses 1 and 3 show the next run time, status 2 shows
        // string 42 and status 4 shows string 41. Any other value falls back to the completed
        // flag.
        switch (state){
          case 0:
            return LABundle.getLAString(14);
          case 1:
            return ScheduleFrame.formatDateTime((Calendar)entries.getElement(row, 0));
          case 2:
            return LABundle.getLAString(42);
          case 3:
            return ScheduleFrame.formatDateTime((Calendar)entries.getElement(row, 0));
          case 4:
            return LABundle.getLAString(41);
          default:
            return entries.getElement(row, 5);
        }
      case 3:
        return entries.getElement(row, 5);
      default:
        return null;
    }
  }

  public void setValueAt(Object value, int row, int col){
    // Writes the completed flag, then recomputes every status before saving and refreshing.
    if (col == 3){
      entries.setElement(row, 5, value);
      updateStates();
      saveEntries();
      fireTableDataChanged();
    }
  }

  public String getColumnName(int col){ return columnNames[col];}
  public boolean isCellEditable(int row, int col){ return col == 3;}

  public EntryPanel createEntry(int idx){
    // Rebuilds an editor from a stored row. Recurrence values 1 to 4 select the daily, weekday,
    // date-time or hourly panel, the stored values are copied in, and syncChooser displays them.
    Calendar cal = (Calendar)entries.getElement(idx, 0);
    Integer action = (Integer)entries.getElement(idx, 2);
    Integer type = (Integer)entries.getElement(idx, 3);
    Integer interval = (Integer)entries.getElement(idx, 4);

    EntryPanel ret = null;
    switch(type.intValue()){
      case 1:
        ret = new DailyEntryPanel();
        break;
      case 2:
        ret = new WeekdayPanel();
        break;
      case 3:
        ret = new DateTimeEditor();
        break;
      case 4:
        ret = new HourlyEntryPanel();
        break;
    }
    ret.setStatusIndex(type.intValue());
    ret.setTypeIndex(action.intValue());
    ret.setCalendar(cal);
    ret.setInterval(interval);
    ret.syncChooser();
    return ret; 
  }    

  public void addEntry(EntryPanel entry){
    // readChooser must run first so chooser edits reach the calendar. The row is pending (1) only
    // if it is later than the current minute, otherwise 0, and it starts as not completed. The
    // type combo index goes to position 2 and is read back as the action; the status combo index
    // goes to position 3 and is read back as the recurrence.
    entry.readChooser();
    Calendar ncal = entry.getCalendar();
    Calendar refDate = ScheduleModel.defaultDate();
    boolean pending = refDate.before(ncal);

    Vector vec = new Vector();
    vec.addElement((Calendar)ncal.clone());
    vec.addElement(pending ? new Integer(1) : new Integer(0));     // STATUS
    vec.addElement(new Integer(entry.getTypeIndex()));             // TYPE
    vec.addElement(new Integer(entry.getStatusIndex()));           // ACTION
    vec.addElement(entry.getInterval());                           // INTERVAL
    vec.addElement(new Boolean(false));                            // COMPLETE
    entries.addRow(vec);
    saveEntries();
    fireTableDataChanged();
  }

  public void removeRows(int[] rows){
    for (int i = 0; i < rows.length; i++){
      // Subtracting i makes up for earlier removals shifting rows up. For {2, 5} it removes row 2,
      // then row 4, which held the original row 5.
      entries.remove(rows[i] - i);
    }
    saveEntries();
    fireTableDataChanged();
  }

  public void replaceEntry(int row, EntryPanel entry){ 
    // The edited entry is appended, so it moves to the end of the table and its status is
    // recomputed from its new time.
    entries.remove(row);
    addEntry(entry);
  }

  public void saveEntries(){
    try{
      FileOutputStream fos = new FileOutputStream(filePath);
      try{
      java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(fos);
      Integer len = new Integer(entries.size());
      // Layout is marker -1, then the row count, then six objects per row with the time stored as
      // a Date. loadEntries reads in exactly this order.
      oos.writeObject(new Integer(-1));    // Format marker
      oos.writeObject(len);
      for (int i = 0; i < len.intValue(); i++){
        oos.writeObject( ((Calendar)entries.getElement(i, 0)).getTime() );  // Save schedule as java.util.Date
        oos.writeObject( entries.getElement(i, 1) );                        // Status
        oos.writeObject( entries.getElement(i, 2) );                        // Task to perform
        oos.writeObject( entries.getElement(i, 3) );                        // Recurence
        oos.writeObject( entries.getElement(i, 4) );                        // Recurence Interval
        oos.writeObject( entries.getElement(i, 5) );                        // Completed
      }
      oos.flush();
      oos.close();
      oos = null;
      fos.close();
      fos = null;
      }
      finally{ if (fos != null) fos.close(); }
    }
    catch(Exception ex){ex.printStackTrace();}      
  }

  public void loadEntries(){
    try{
      FileInputStream fis = new FileInputStream(filePath);
      try{
      java.io.ObjectInputStream ois = new java.io.ObjectInputStream(fis);
      entries = null;
      entries = new LatteMatrix();
      Integer len = (Integer)ois.readObject();
      // A first value of 0 or more is a row count in the older five-field layout, so completed
      // defaults to false. A value of -1 marks the current layout, with the count next. Any value
      // below -1 leaves the table empty.
      if (len.intValue() > -1){                   // Old format, no completed flag saved.
        for (int i = 0; i < len.intValue(); i++){
          java.util.Date dt  = (java.util.Date)ois.readObject();
          Integer state = (Integer)ois.readObject();
          Integer type = (Integer)ois.readObject();
          Integer act = (Integer)ois.readObject();
          Integer interval = (Integer)ois.readObject();
          Boolean complete = new Boolean(false);
          Calendar cal = ScheduleModel.defaultDate();
          cal.setTime(dt);
          Vector vec = new Vector();
          vec.addElement((Calendar)cal.clone());
          vec.addElement(state);
          vec.addElement(type);
          vec.addElement(act);
          vec.addElement(interval);
          vec.addElement(complete);
          entries.addRow(vec);
        }
      }
      else if (len.intValue() == -1){          // New format, count follows the marker
        len = (Integer)ois.readObject();
        for (int i = 0; i < len.intValue(); i++){
          java.util.Date dt = (java.util.Date)ois.readObject();
          Integer state = (Integer)ois.readObject();
          Integer type = (Integer)ois.readObject();
          Integer act = (Integer)ois.readObject();
          Integer interval  = (Integer)ois.readObject();
          Boolean complete = (Boolean)ois.readObject();      // New format, complete at position 5
          Calendar cal = ScheduleModel.defaultDate();
          cal.setTime(dt);
          Vector vec = new Vector();
          vec.addElement((Calendar)cal.clone());
          vec.addElement(state);
          vec.addElement(type);
          vec.addElement(act);
          vec.addElement(interval);
          vec.addElement(complete);
          entries.addRow(vec);
        }
      }
      ois.close();
      ois = null;
      fis.close();
      fis = null;
      }
      finally{ if (fis != null) fis.close(); }
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Gives the current time cut to the whole minute, so comparisons and slot matching work at
   * minute resolution.
   */
  public static Calendar defaultDate(){
    Calendar ret = Calendar.getInstance();
    ret.set(Calendar.SECOND, 0);
    ret.set(Calendar.MILLISECOND, 0);
    return ret;
  }

  private void advanceOverdue(){
    boolean update = false;
    for (int i = 0; i < entries.size(); i++){
      int state = ((Integer)entries.getElement(i, 1)).intValue();
      // Only rows with status 1 or 3 whose time has passed are changed. Recurrence 3 is marked 2.
      // The others are stepped by their panel until they pass now: a daily 08:00 entry from two
      // days ago, checked at 10:30, takes three steps.
      if ((state == 1) || (state == 3)){
        Calendar entry = (Calendar)entries.getElement(i, 0);
        Calendar cal = Calendar.getInstance();
        if (cal.after(entry)){
          update = true;
          int action = ((Integer)entries.getElement(i, 3)).intValue();
          if (action != 3){
            EntryPanel panel = this.createEntry(i);
            while (cal.after(entry)){
              panel.advance();
              entry = panel.getCalendar();
            }
            entries.setElement(i, 0, (Calendar)entry.clone());
          }
          else 
            entries.setElement(i, 1, new Integer(2));
        } 
      }
    }
    if (update){
      saveEntries();
      fireTableDataChanged();
    }
  }

  public void updateStates(){
    boolean waiting = false;
    for (int i = 0; i < entries.size(); i++){
      boolean complete = ((Boolean)entries.getElement(i, 5)).booleanValue();
      // An incomplete row becomes 1 or 0 by its time and ends any run. In a run of consecutive
      // completed rows the first becomes 3 and the rest become 4. Flags F, T, T, F, T give 0/1, 3,
      // 4, 0/1, 3.
      if (!complete){
        Calendar entry = (Calendar)entries.getElement(i, 0);
        boolean pending = ScheduleModel.defaultDate().before(entry);
        entries.setElement(i, 1, pending ? new Integer(1) : new Integer(0));
        waiting = false;
      }
      else {
        if (!waiting){
          waiting = true;
          entries.setElement(i, 1, new Integer(3));
        }
        else
          entries.setElement(i, 1, new Integer(4));
      }
    }
  }

  public void setEntryField(int row, int field){
    // Hands both arguments to the matrix's moveRow, then recomputes statuses, because runs of
    // completed rows depend on row order.
    entries.moveRow(row, field);
    updateStates();
    this.saveEntries();
    this.fireTableDataChanged();
  }

  public void slotAdded(CalendarHolder cal){
    // Records whether the last checked status 1 or 3 row was a matched status-3 row. Status-4 rows
    // that follow it fire their action as well, so a completed run fires together with its leader.
    boolean firstFound = false;
    for (int i = 0; i < entries.size(); i++){
      int state = ((Integer)entries.getElement(i, 1)).intValue();
      if ((state == 1) || (state == 3)){
        Calendar entry = (Calendar)entries.getElement(i, 0);
        // Matches only on exact millisecond equality with the slot time.
        if (cal.getCalendar().getTime().getTime() == entry.getTime().getTime()){
          EntryPanel panel = this.createEntry(i);
          panel.advance();
          entry = panel.getCalendar();
          boolean pending = cal.getCalendar().before(entry);
          entries.setElement(i, 0, (Calendar)entry.clone());
          // The row keeps its status if the advanced time is still after the slot, otherwise it
          // drops to 0. The row is saved before its action runs.
          entries.setElement(i, 1, pending ? new Integer(state) : new Integer(0));
          saveEntries();
          Integer action = (Integer)entries.getElement(i, 2);
          options.performAction(action.intValue());
          firstFound = (state == 3 ? true : false);
        }
        else { firstFound = false; }
      } 
      else if (state == 4){
        if (firstFound){ 
          Integer action = (Integer)entries.getElement(i, 2);
          options.performAction(action.intValue());
        }
      }
    }
    this.fireTableDataChanged();
    // Catches up entries this slot did not match whose time has already passed.
    advanceOverdue();
  }

  public void slotRemoved(CalendarHolder cal){}

  public LatteMatrix getEntries(){return entries;}

  /**
   * Prints each row's six fields on one line, with the time first and the rest labelled S, T, F, A
   * and C.
   */
  public void dumpEntries(){
    for (int row = 0; row < entries.size(); row++){
      System.out.print("" + row + ". [");
      Calendar cal = (Calendar)entries.getElement(row, 0);
      System.out.print(ScheduleFrame.formatDateTime(cal) + ", ");
      System.out.print("S = " + entries.getElement(row, 1) + ", ");
      System.out.print("T = " + entries.getElement(row, 2) + ", ");
      System.out.print("F = " + entries.getElement(row, 3) + ", ");
      System.out.print("A = " + entries.getElement(row, 4) + ", ");
      System.out.print("C = " + entries.getElement(row, 5) + "]");
      System.out.println();
    }
    System.out.println("--------------------------------------------------------------------------------------");
  }

}
