/*
 * Records time-clock punches in the TIMECLOCK table and shows them in a catalog panel with a
 * linked EMPLOYEES block. punch saves a new entry for an employee at the panel's store, stamped
 * with the current date, time and timestamp. For reporting, a caller sets a date range and order
 * on the shared data set, then loads the first row with loadRecords. It reads that row through the
 * getters, writes work hours and the matched flag, and steps on with hasRecords. matchRecord
 * chooses between the inherited backup path, an ID-swapping update when xmlFlag is set, and an
 * insert made only when no stored row matches.
 */
package com.teldelix.cats.TimeClock.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.help.HelpBroker;

public class TimeClockForm extends CatalogPanel
{
  /**
   * Data set of the TIMECLOCK block, taken from getDataSet once the blocks exist; every report
   * method works on it.
   */
  UpdatableQuery dataTable = null;
  String tableName = "TIMECLOCK";
  String title = LABundle.getLAString(1);
  /**
   * The first three columns (TIMECLOCK_ID, ORG_ID, DLM) get empty label and tooltip texts. Each
   * later column takes a label and tooltip pair from the bundle by index, such as 2 and 3 for
   * EMPLOYEES_ID.
   */
  FormColumn timeClockColumns[] =
  {
    new FormColumn("TIMECLOCK","TIMECLOCK_ID",true,0,0,true,new Integer(0),null,null,false,false,true,
    false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),

    new FormColumn("TIMECLOCK","ORG_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,
    FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),

    new FormColumn("TIMECLOCK","DLM",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),

    new FormColumn("TIMECLOCK","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,
    FieldType.INTEGER_RANGE,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",0,0,2,1,0.0,0.0,10,2,margins,false,false,0,null),

    new FormColumn("TIMECLOCK","STORES_ID",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.INTEGER_FIELD,LABundle.getLAString(4),LABundle.getLAString(5),"helpID",0,4,2,1,0.5,0.0,10,2,margins,true,true,0,
    new ColumnRelation("STORES","STORECODE","STORES_ID")),

    new FormColumn("TIMECLOCK","TCDATE",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.DATE_COMBO,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",0,5,2,1,0.5,0.0,10,2,margins,true,true,0,null),

    new FormColumn("TIMECLOCK","TCTIME",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.TIME_FIELD,LABundle.getLAString(8),LABundle.getLAString(9),"helpID",2,5,2,1,0.5,0.0,10,2,margins,true,true,0,null),

    new FormColumn("TIMECLOCK","TCTIMESTAMP",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.DATE_TIME_FIELD,LABundle.getLAString(10),LABundle.getLAString(11),"helpID",0,6,4,1,0.5,0.0,10,1,margins,true,false,0,null),

    new FormColumn("TIMECLOCK","MATCHED",false,0,0,true,new Boolean(false),null,null,false,false,true,false,
    FieldType.INTEGER_BOX,LABundle.getLAString(22),LABundle.getLAString(23),"helpID",0,7,2,1,0.5,0.0,10,1,margins,true,false,0,null),

    new FormColumn("TIMECLOCK","WORKHOURS",false,0,0,true,new Double(0.0),null,null,false,false,true,false,
    FieldType.DOUBLE_FIELD,LABundle.getLAString(24),LABundle.getLAString(25),"helpID",2,7,2,1,0.5,0.0,10,1,margins,true,false,0,null)
  };
  /**
   * Columns of the linked employee block, labelled with bundle texts 13 to 20.
   */
  FormColumn employeeColumns[] =
  {
    new FormColumn("EMPLOYEES","EMPLOYEES_ID",false,0,0,true,new Integer(0),null,null,false,false,true,false,
    FieldType.SHORT_TEXT,LABundle.getLAString(13),LABundle.getLAString(14),"helpID",0,0,2,1,0.5,0.0,10,2,margins,false,false,0,null),

    new FormColumn("EMPLOYEES","EMPNUM",false,0,0,true,null,null,null,false,true,false,false,
    FieldType.SHORT_TEXT,LABundle.getLAString(15),LABundle.getLAString(16),"helpID",0,0,2,1,0.5,0.0,10,2,margins,true,true,0,null),

    new FormColumn("EMPLOYEES","NAME",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.SHORT_TEXT,LABundle.getLAString(17),LABundle.getLAString(18),"helpID",0,1,2,1,0.5,0.0,10,2,margins,true,true,0,null),

    new FormColumn("EMPLOYEES","LASTNAME",false,0,0,true,null,null,null,false,false,true,false,
    FieldType.SHORT_TEXT,LABundle.getLAString(19),LABundle.getLAString(20),"helpID",2,1,2,1,0.5,0.0,10,2,margins,true,true,0,null),
  };
  FormColumn timeClockIdColumn;
  FormColumn orgIdColumn;
  FormColumn storesIdColumn;
  FormColumn employeesIdColumn;

  FormColumn dateColumn;
  FormColumn timeColumn;
  FormColumn timestampColumn;
  FormColumn matchedColumn;
  FormColumn workHoursColumn;
  Condition storesCondition;
  Condition orgCondition;
  Value keyValue = new Value(new Integer(0));
  int pendingCount = 0;
  int lastCount = 0;
  int savedCount = 0;
  Long counter = new Long(0);

  private Condition dateFromCondition = null;
  private Condition dateToCondition = null;

  public TimeClockForm(DatabaseConnection connection,int index,HelpBroker helpBroker,LicensedAction licensedAction,int flags,Color color)throws Exception
  {
    super(connection,LABundle.getLAString(12),index,helpBroker,licensedAction,flags,color);
    // Two blocks: TIMECLOCK keyed by TIMECLOCK_ID, and EMPLOYEES joined on EMPLOYEES_ID, which
    // gets its own catalog factory from the employees catalog.
    setNodes(new FormBlock[]
    {
      new FormBlock(connection,"TIMECLOCK",false,null,null,"TIMECLOCK_ID",null,null,
      0,0,4,8,0.0,0.0,10,2,margins,timeClockColumns,null),

      new FormBlock(connection,"EMPLOYEES",true,LABundle.getLAString(21),
      new com.teldelix.cats.Employees.a.CatalogFactory(connection,index,helpBroker,licensedAction,flags),
      "EMPLOYEES_ID","EMPLOYEES_ID","EMPLOYEES_ID",
      0,0,4,4,0.5,0.0,10,2,margins,employeeColumns,null),

    });
    // These lookups come after setNodes, which installs the blocks that hold these columns; later
    // methods read and write the row only through the cached references.
    timeClockIdColumn = getField("TIMECLOCK_ID");
    orgIdColumn = getField("ORG_ID");
    storesIdColumn = getField("STORES_ID");
    employeesIdColumn = getField("EMPLOYEES_ID");
    dateColumn = getField("TCDATE");
    timeColumn = getField("TCTIME");
    timestampColumn = getField("TCTIMESTAMP");
    matchedColumn = getField("MATCHED");
    workHoursColumn = getField("WORKHOURS");
    dataTable = getDataSet();
  }
  @Override
  public boolean canCommit()
  {
    // Always false, whatever state the panel is in.
    return false;
  }
  public boolean punch(int employees_id)
  {
    try
    {
      // The first save runs before any field is filled; the second save, with the opposite flags,
      // writes the filled punch.
      dataTable.save2(true,true,false);
      // ORG_ID takes whatever TIMECLOCK_ID the row holds at this point.
      orgIdColumn.setInt2(timeClockIdColumn.getInt());
      storesIdColumn.setInt2(storeId);
      employeesIdColumn.setInt2(employees_id);
      // Each of the three stamps reads the clock separately, so date, time and timestamp can
      // differ by a few milliseconds.
      dateColumn.setDate2(new Date(System.currentTimeMillis()));
      timeColumn.setTime2(new Time(System.currentTimeMillis()));
      timestampColumn.setTimestamp2(new Timestamp(System.currentTimeMillis()));
      dataTable.save2(false,false,true);
      (new MessageDialog((new Time(System.currentTimeMillis())).toString())).show();
      return true;
    }
    catch(Exception x)
    {
      // On any failure the punch is logged and false is returned; no dialog is shown.
      LatteOut.println("Punch clock exception = " + x);
      return false;
    }
  }
  @Override
  protected void prepareWrite()
  {
    // Writes are ordered by TIMECLOCK_ID alone, replacing any earlier order.
    query.clearOrder();
    query.addOrder(timeClockIdColumn);
  }
  @Override
  protected void applyConditions()
  {
    // Each condition uses its own column as the expression. Only the store and org conditions stay
    // on the query after the clear.
    storesCondition = new Condition(storesIdColumn);
    storesCondition.setExpression(storesIdColumn);
    orgCondition = new Condition(orgIdColumn);
    orgCondition.setExpression(orgIdColumn);
    query.clearConditions();
    query.addCondition(storesCondition);
    query.addCondition(orgCondition);
    // Refresh on filter is turned off before the select, so only this explicit select loads rows.
    query.setRefreshOnFilter(false);
    query.selectWithRetry();
  }
  @Override
  protected void matchRecord()
  {
    // backupFlag takes priority over xmlFlag; when neither is set, the record goes through
    // insertRecord.
    if(backupFlag)
    super.matchRecord();
    else if(xmlFlag)
    {
      swapAndUpdate();
    }
    else
    {
      insertRecord();
    }
  }
  protected void insertRecord()
  {
    // Copies each incoming value into its search field, skipping columns that have none, so the
    // select looks for a row equal to the incoming record.
    for(int i = 0; i < nColumns; i++)
    if(searchFields[i] != null)searchFields[i].setValue(values[i]);
    try
    {
      query.selectWithRetryNoRefresh();
      // Only insert when no matching record exists yet
      if(query.next())
      {
        return;
      }
      try
      {
        // A failed save is logged here and does not reach the outer handler, so the caller never
        // learns of it.
        query.saveWithStamp(readOnly);
      }
      catch(Exception exception4)
      {
        LatteOut.println("Exception 1 Inserting Invoice = " + exception4);
      }
    }
    catch(Exception exception5)
    {
      LatteOut.println("Exception 2 Inserting Invoice = " + exception5);
    }
  }

  protected void swapAndUpdate()
  {
    try
    {
      // The incoming values are copied into the search fields before the swap reads them.
      for(int i = 0; i < nColumns; i++)
      if(searchFields[i] != null)searchFields[i].setValue(values[i]);
      // Swaps ORG_ID and TIMECLOCK_ID before saving. updateCount rises only when the save returns
      // normally, and any exception is logged.
      int tmpId = orgIdColumn.getInt();
      int tmpCI = timeClockIdColumn.getInt();
      // Example: ORG_ID 7 with TIMECLOCK_ID 12 is saved as ORG_ID 12 and TIMECLOCK_ID 7.
      orgIdColumn.setInt2(tmpCI);
      timeClockIdColumn.setInt2(tmpId);
      query.save2(false,false,true);
      matchCount++;
    }
      catch(Exception e)
      {
        LatteOut.println("Exception Updating TimeClock = " + e);
      }
  }

  public void orderByEmployee()
  {
    // Sorts by employee, then date, then time, so each employee's punches come in time order; call
    // this before loadRecords.
    dataTable.clearOrder();
    dataTable.addOrder(employeesIdColumn);
    dataTable.addOrder(dateColumn);
    dataTable.addOrder(timeColumn);
  }
  public void setDateRange(Date dateFrom, Date dateTo)
  {
    // Drops every condition already on the data set before adding the two date bounds.
    dataTable.clearConditions();
    dateFromCondition = new Condition(dateColumn);
    // Both bounds are inclusive, so punches dated exactly dateFrom or dateTo are kept.
    dateFromCondition.setOperator(">=");
    dateFromCondition.setExpression(dateFrom);
    dataTable.addCondition(dateFromCondition);
    dateToCondition = new Condition(dateColumn);
    dateToCondition.setOperator("<=");
    dateToCondition.setExpression(dateTo);
    dataTable.addCondition(dateToCondition);
  }
  public boolean loadRecords()
  {
    try
    {
      // Runs the select with the current conditions and order, then moves to the first row. It
      // returns false when there are no rows or the select fails.
      dataTable.selectWithRetry();
      return dataTable.next();
    }
    catch(Exception x)
    {
      LatteOut.println("1 Exception x = " + x);
      x.printStackTrace();
    }
    return false;
  }
  public boolean hasRecords()
  {
    try
    {
      // Advances one row without selecting again, so it only makes sense after loadRecords; false
      // means the rows are used up or an error occurred.
      return dataTable.next();
    }
    catch(Exception x)
    {
      LatteOut.println("2 Exception x = " + x);
      x.printStackTrace();
    }
    return false;
  }
  public void reload()
  {
    try
    {
      // Failures of tryUpdate are logged and swallowed, so the caller gets no signal.
      tryUpdate();
    }
    catch(Exception x)
    {
      LatteOut.println("Exception x = " + x);
      x.printStackTrace();
    }
  }
  public void combineDateTime()
  {
    // Fills TCTIMESTAMP from the current row. Example: a TCDATE day D with TCTIME 08:30:15.250
    // gives day D at 08:30:15.250 in the default time zone.
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.setTime(dateColumn.getTime());
    Calendar calTime = Calendar.getInstance();
    calTime.clear();
    calTime.setTime(timeColumn.getTime());
    int hours = calTime.get(Calendar.HOUR_OF_DAY);
    int minutes = calTime.get(Calendar.MINUTE);
    int seconds = calTime.get(Calendar.SECOND);
    int milliseconds = calTime.get(Calendar.MILLISECOND);
    // The set call leaves milliseconds untouched, so they are copied separately on the next line.
    cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hours, minutes, seconds);
    cal.set(Calendar.MILLISECOND, milliseconds);
    timestampColumn.setTimestamp2(new Timestamp(cal.getTime().getTime()));
  }
  public int getTimeClockId()
  {
    // Like the other getters, this reads the current row, which is valid after loadRecords or
    // hasRecords has returned true.
    return timeClockIdColumn.getInt();
  }
  public int getStoresId()
  {
    return storesIdColumn.getInt();
  }
  public int getEmployeesId()
  {
    return employeesIdColumn.getInt();
  }
  public Date getDate()
  {
    return dateColumn.getDate();
  }
  public Time getTime2()
  {
    return timeColumn.getTime();
  }
  public long getDateTimeMillis()
  {
    // Takes the day from TCDATE and the clock fields from TCTIME in the default time zone, as
    // combineDateTime does.
    Calendar cal = Calendar.getInstance();
    cal.setTime(dateColumn.getDate());
    Calendar calTime = Calendar.getInstance();
    calTime.setTime(timeColumn.getTime());
    cal.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
    cal.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
    cal.set(Calendar.SECOND, calTime.get(Calendar.SECOND));
    cal.set(Calendar.MILLISECOND, calTime.get(Calendar.MILLISECOND));
    return cal.getTimeInMillis();
  }
  public void setWorkHours(double workHours)
  {
    // Only changes the current row's field; nothing is saved here.
    workHoursColumn.setDouble2(workHours);
  }
  public void setMatched(boolean matched)
  {
    // Only changes the current row's field; nothing is saved here.
    matchedColumn.setBoolean2(matched);
  }
}
