/*
 * Represents one grouping level of a report, either by the value of a column or as a report or
 * page group. setup gathers the ReportDataSource children of the header and footer into
 * groupables, then clears the state. For each row, readyToOpen and open start the group, and
 * readyToClose and close end it. open stores the row's column value, the record number and the
 * GroupInstance cursor, and close passes the opening record to that cursor before clearing.
 * Groupables are updated at most once per record number, and setDesign passes the design on to
 * both sections.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.Design;
import com.qualavan.design.model.PSection;

import java.io.Serializable;
import java.util.Vector;

public class Group implements TotalSpec,
                              Serializable
  {
  static final long serialVersionUID = 1L;

  /**
   * toString and doStartInNewPage choose their result from these type values.
   */
  public static final int COLUMN_GROUP = 0;
  public static final int REPORT_GROUP = 1;
  public static final int PAGE_GROUP = 2;

  //Meta Info ***********************************************
  protected String columnName;
  protected String tableName;
  protected Order order;
  protected boolean startInNewPage;
  protected boolean repeatHeader;
  protected PSection header;
  protected PSection footer;

  /**
   * These fields are transient, so after deserialization groupables is null and setup must run
   * before clear, open, readyToOpen or close, all of which walk that list.
   */
  protected transient Design design;
  protected transient Vector groupables;
  protected transient boolean calculated;

  //Instance data *******************************************
  private transient boolean open;
  private transient Object value;
  /**
   * This holds the record number from Row.getCurrentRecord at which the groupables were last
   * updated.
   */
  private transient int lastUpdatePage;
  private transient boolean firstPrinted;
  /**
   * This holds the record number at which the group was opened, and -1 while it is closed.
   */
  private transient int openPage;
  private transient int columnIndex;
  private transient int type;
  private transient GroupInstance cursor;

  //Constructors ********************************************
  public Group()
    {
    this(null, null, 0);
    }

  public Group(int type)
    {
    // The three-argument constructor sets type to COLUMN_GROUP, so the given type has to be
    // assigned after it.
    this(null, null, 0);
    this.type = type;
    }

  public Group(String table, String column)
    {
    // A group made from a table and a column gets new Order(1).
    this(table, column, 1);
    }

  public Group(String table, String column, int order)
    {
    setTableName(table);
    setColumnName(column);
    setOrder(order);
    groupables = null;
    open = false;
    value = null;
    lastUpdatePage = 0;
    type = COLUMN_GROUP;
    // A columnIndex of -1 means unresolved; currentValue resolves it on first use.
    columnIndex = -1;
    }

  //Setup methods *******************************************
  /** Initializes the group */
  public void setup(Row r)
    {
    // Nulling the list forces getGroupables to rebuild it from the header and footer, which must
    // both be set by now.
    groupables = null;
    getGroupables(r);
    columnIndex = -1;
    lastUpdatePage = 0;
    firstPrinted = false;
    // clear comes last because it resets the groupables that were just collected.
    clear();
    }

  /** Clears the data in the current Group and resets all groupables
    * contained within it. The Group is left is a closed, ready-to-open state. */
  public void clear()
    {
    open = false;
    value = null;
    openPage = -1;
    resetGroupables();
    }

  /** Opens the Group at the current row, remembering its value and
    * updating the groupables */
  public void open(GroupInstance g, Row r)
    {
    // The cursor is kept for close, which fails if open was never called.
    cursor = g;
    value = currentValue(r);
    updateGroupables(r);
    openPage = r.getCurrentRecord();
    open = true;
    }

  public boolean readyToOpen(Row r)
    {
    // An open group updates its groupables for this row and reports false; a closed group reports
    // true without updating.
    if(open)
      {
      updateGroupables(r);
      return false;
      }
    else
      return true;
    }

  /** Closes the Group, letting the cursor collect its values, then clears it */
  public void close(Row r)
    {
    // The cursor receives the record at which the group opened, and then its pageIndex is set to
    // the current record, before the state is cleared.
    cursor.collectValues(openPage);
    cursor.pageIndex = r.getCurrentRecord();
    clear();
    }

  public boolean readyToClose(Row r)
    {
    boolean result = true;
    Object rowValue = currentValue(r);
    // The result is false when the group is closed or the value is unchanged, with null matching
    // null. After opening on "A", a row with "A" gives false and a row with "B" gives true.
    if((!open) || (value == rowValue) || ((value != null) && (value.equals(rowValue))))
      result = false;
    return result;
    }

  public void resetGroupables()
    {
    for(int i = 0, size = groupables.size(); i < size; i++)
      ((ReportDataSource)groupables.get(i)).reset();
    }

  public void updateGroupables(Row r)
    {
    // Because of this check, open followed by readyToOpen on the same record does not feed the
    // groupables twice.
    if(lastUpdatePage != r.getCurrentRecord())
      {
      lastUpdatePage = r.getCurrentRecord();
      for(int i = 0, size = groupables.size(); i < size; i++)
        ((ReportDataSource)groupables.get(i)).update(r);
      }
    }

  private Object currentValue(Row r)
    {
    if(columnIndex == -1)
      columnIndex = r.resolveColumnIndex(this);
    return r.getRowValue(columnIndex);
    }

  protected void addGroupable(ReportDataSource r)
    {
    groupables.add(r);
    }

  protected void collectGroupables(Vector v, int source, Row row)
    {
    // TotalSpec items get their column index resolved before setup. Source is 1 for header items
    // and 2 for footer items; non-ReportDataSource items are skipped.
    for(int i = 0, size = v.size(); i < size; i++)
      {
      Object o = v.get(i);
      if(o instanceof TotalSpec)
        row.resolveColumnIndex((TotalSpec)o);
      if(o instanceof ReportDataSource)
        {
        ReportDataSource r = (ReportDataSource)o;
        r.setSource(source);
        r.setup(row);
        groupables.add(r);
        }
      }
    }

  public Vector getGroupables(Row r)
    {
    // The list is built once, and later calls return the same Vector whatever row they pass.
    if(groupables == null)
      {
      groupables = new Vector();

      collectGroupables(header.getChilds(), 1, r);
      collectGroupables(footer.getChilds(), 2, r);
      }
    return groupables;
    }

  private Vector getFieldsOfType(Class c)
    {
    Vector result = new Vector();
    // Both header and footer must be non-null here.
    result.addAll(header.getChilds(c));
    result.addAll(footer.getChilds(c));
    return result;
    }

  public Vector getTotalFields()
    {
    return getFieldsOfType(PTotalField.class);
    }

  public Vector getFormulaFields()
    {
    return getFieldsOfType(PFormulaField.class);
    }

  /** Returns true if this Group groups by the given Column Name and Table Name
    * (which may be <code>null</code>) */
  public boolean groups(String tn, String cn)
    {
    // The result is true only when both the table and the column match, with null matching null; a
    // null table and "ID" match a group whose table is null and whose column is "ID".
    return ((tableName != tn) && ((tn == null) || (!tn.equals(tableName)))) ||
           ((columnName != cn) && ((cn == null)||(!cn.equals(columnName)))) ?
           false : true;
    }

  //Misc methods *******************************************
  public String toString()
    {
    switch(type)
      {
      case REPORT_GROUP: return LABundle.getLAString(9);
      case PAGE_GROUP: return LABundle.getLAString(10);
      // Index 42 is "Group" in the default contents, so a column group on ORDERS.ID prints
      // "ORDERS.ID Group".
      default: return tableName + "." + columnName + " " + LABundle.getLAString(42);
      }
    }

  public void setHeader(PSection h)
    {
    header = h;
    // A newly set section takes the group's current design, so setDesign and setHeader may be
    // called in either order.
    if(header != null)
      header.setDesign(design);
    }

  public void setFooter(PSection f)
    {
    footer = f;
    if(footer != null)
      footer.setDesign(design);
    }

  public void setDesign(Design d)
    {
    design = d;
    if(header != null)
      header.setDesign(d);
    if(footer != null)
      footer.setDesign(d);
    }

  public void adjustWidth()
    {
    if(header != null)
      header.adjustWidth();
    if(footer != null)
      footer.adjustWidth();
    }

  public boolean doStartInNewPage()
    {
    // Before anything has printed, report and page groups start on a new page and column groups do
    // not; after the first print, startInNewPage decides for every type.
    return (!firstPrinted) ?
           ((type == REPORT_GROUP) ? true : ((type == PAGE_GROUP) ? true : false)) : startInNewPage;
    }

  //Setters ************************************************
  public void setColumnIndex(int i) { columnIndex = i; }

  public void setData(Object o) { }

  public void setTableName(String t)
    {
    tableName = t;
    }

  public void setColumnName(String c)
    {
    columnName = c;
    }

  public void setType(int t)
    {
    type = t;
    }

  public void setStartInNewPage(boolean b)
    {
    startInNewPage = b;
    }

  public void setRepeatHeader(boolean b)
    {
    repeatHeader = b;
    }

  public void setOpen(boolean o)
    {
    open = o;
    }

  public void setValue(Object v)
    {
    value = v;
    }

  public void setOrder(Order o)
    {
    order = o;
    }

  public void setOrder(int o)
    {
    order = new Order(o);
    }

  public void setFirstPrinted(boolean b)
    {
    firstPrinted = b;
    }

  //Getters ************************************************
  public int getColumnIndex() { return columnIndex; }

  public String getTableName()
    {
    return tableName;
    }

  public String getColumnName()
    {
    return columnName;
    }

  /**
   * The total type is always 0 here.
   */
  public int getTotalType() { return 0; }

  public int getType()
    {
    return type;
    }

  public PSection getHeader()
    {
    return header;
    }

  public PSection getFooter()
    {
    return footer;
    }

  public boolean getStartInNewPage()
    {
    return startInNewPage;
    }

  public boolean getRepeatHeader()
    {
    return repeatHeader;
    }

  public boolean isOpen()
    {
    return open;
    }

  public Object getValue()
    {
    return value;
    }

  public Order getOrder()
    {
    return order;
    }

  public boolean getFirstPrinted()
    {
    return firstPrinted;
    }
  }
