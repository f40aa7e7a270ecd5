/*
 * Shows a detail block as a table of rows backed by a QueryTableModel over its query. When that
 * query spans more than one table, a second UpdatableQuery, tableLinks, collects the columns and
 * join conditions of the non-main tables, and both queries go to the row model. Link events from
 * the master side save or delete rows. Most row accessors pass straight through to the model, by
 * row id or by row index.
 */
package com.qualavan.forms;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Link;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListener;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;

import java.awt.Insets;
import java.util.Vector;

public class MultiTableForm extends FormBlock {
  /**
   * Null when the query has a single table; the row model then receives null for it.
   */
  protected UpdatableQuery   tableLinks;
  protected QueryTableModel rowView;

  public MultiTableForm(DatabaseConnection database, String elementTag, boolean unorderedFlag,
             String key, String title, String tableName, String comment,
             int height, int width, int x, int y, double weightx, double weighty, int anchor,
             int fill, Insets insets, FormColumn[] dca, QueryListener listener){

    super(database, elementTag, unorderedFlag, key, null, title, tableName, comment,
           height, width, x, y, weightx, weighty, anchor, fill, insets, dca, listener);
    query.setRefreshOnFilter(true);
    query.setConditionsEnabled(false);
    if(query.getTables().size()>1) {
      tableLinks = new UpdatableQuery(query.getDatabase(), null, true);
      tableLinks.setConditionsEnabled(false);
      for (int i=0; i<dca.length; i++) {
        String datumTableName = dca[i].getTableName();
        String datumName = dca[i].getName();
        // Virtual columns and columns of the main table stay out of tableLinks. A named column
        // missing from its table stops construction with a RuntimeException.
        if (dca[i].isVirtual() || datumTableName.equalsIgnoreCase(this.tableName)) {
          // no virtual columns in update
        } else {
          Table colTable = tableLinks.findTable(datumTableName);
          if (datumName!=null) {
            if(colTable.getColumn(datumName) == null) {
              throw new RuntimeException(datumTableName + "." + datumName + " not found!");
            }
            tableLinks.addColumn2(dca[i]);
          }
        }
      }
    }
    rowView = new QueryTableModel(query, tableLinks);
  }

  // close data model
  @Override
  public void closeAll(){
    rowView.close();
  }

  /**
   * define createLink columns have a joins
   */
  @Override
  public Link createLink(String
                            startTableName, String startColumnName, String endTableName, String endColumnName){
    Link result = super.createLink(startTableName, startColumnName, endTableName, endColumnName);
    if(tableLinks!=null) {
      if(!startTableName.equalsIgnoreCase(tableName) && !endTableName.equalsIgnoreCase(tableName)){
          tableLinks.addLink(result);
      } else {
        Vector columns = query.getColumns();
        int index = columns.indexOf(result.getStartColumn());
        if(index!=-1){
          Column c = (Column)columns.get(index);
          Condition c0 = new Condition(result.getEndColumn(), c);
          tableLinks.addCondition(c0);
        }
      }
    }
    return result;
  }

  //
  // row has been added or changed
  @Override
  protected void onLinked(Column parent, Column child){

    // save rows if there are no permissions or the user may edit data
    boolean commit = false;
    // Rows are saved when no permissions are set or when the user may edit; onChanged applies the
    // same test.
    Permissions perm = controller.getPermissions();

    if(perm != null) {
      commit = perm.getCanEdit();
    } else {
      commit = true;
    }
    if(commit){
      rowView.saveRows();
    }
  }

  // one, several, or all rows in master have changed
  @Override
  protected void onChanged(Column parent, Column child){
    boolean commit = false;
    Permissions perm = controller.getPermissions();

    if(perm != null) {
      commit = perm.getCanEdit();
    } else {
      commit = true;
    }
    if(commit){
      rowView.saveRows();
    }
  }
  //
  // remove detail rows when corresponding master record is deleted
  @Override
  protected void onUnlinked (Column parent, Column child){

    // Deletes detail rows whose child column equals the parent's current value. Failures are
    // logged.
    Condition condition = new Condition(child);
    condition.setExpression(parent.getValue().getObject());
    try{
      query.deleteWhere(condition);
    } catch (Exception x){  // condition failure
      LatteOut.println("onUnlinked Exception x = " + x);
    }
  }
  //
  public void refreshDisplay(){
    rowView.saveRows();
  }

  /**
   * Repaints the rows so shown totals follow the values just changed. Nothing is saved.
   */
  public void refreshTotals(){
    rowView.fireTableDataChanged();
  }

  @Override
  public void addColumn(FormColumn c2){

    // Real columns take their metadata from their table and are added to the query; columns from
    // other tables are not persistent. A lookup failure is logged, and the column is still added
    // to columnList.
    if(!c2.isVirtual()){
      Table table = null;
      try {  // add dca to data model internals
        table = query.findTable(c2.getTableName());
        c2.copyFrom(table.getColumn(c2.getName()));
        query.ensure(c2);
        if(!table.equals(query.getTable2())){
          c2.setPersistent(false);
        }
      } catch(Exception x){
        LatteOut.println("addDatum Exception x = " + x);
        LatteOut.println("datumTable: " + table + " datum.getName() = " + c2.getName());
      }
    }else{
      // Virtual columns go straight into the query's column list and are never persistent.
      query.getColumns().add(c2);
      c2.setPersistent(false);
    }
    columnList.add(c2);
  }

  public synchronized int indexOfDatum(FormColumn c2){
    return rowView.findRowIndexOfCell(c2);
  }

  public int getCurrentRowIndex(){
    int result = -1;
    // Returns -1 when no panel is attached; otherwise component is cast to DetailTablePanel.
    if(component!=null){
      result = ((DetailTablePanel)component).selectedRow();
    }
    return result;
  }

  public Integer getCurrentRowId(){
    Integer result = null;
    int row = getCurrentRowIndex();
    // Returns null when no row is selected.
    if(row!=-1){
      result = rowView.rowIdAt(row);
    }
    return result;
  }

  public int getRowCountMinusOne(){
    // Never below 0: both an empty table and a one-row table give 0.
    return Math.max(0, rowView.getRowCount()-1);
  }

  public int getRowCount(){
    return rowView.getRowCount();
  }

  public boolean setDatumValue(FormColumn c2, Object value){
    return rowView.insertRow(c2, value, true, true, true);
  }

  public boolean isRowPresent(Integer rowId){
    return rowView.deleteRow(rowId);
  }

  public void selectRow(Integer rowId){
    rowView.refreshRow(rowId);
  }

  public synchronized Integer findRow(FormColumn c2, Object source){
    return rowView.findRowIdByValue(c2, source);
  }

  public boolean setValue(Integer rowId, FormColumn c2, Object source, boolean checkRange, boolean syncSql){
    return rowView.setCellValueByRowId(rowId, c2, source, checkRange, syncSql);
  }

  public boolean setIntValue(Integer rowId, FormColumn c2, int n, boolean checkRange, boolean syncSql){
    return setValue(rowId, c2, new Integer(n), checkRange, syncSql);
  }

  public boolean setDoubleValue(Integer rowId, FormColumn c2, double d, boolean checkRange, boolean syncSql){
    return setValue(rowId, c2, new Double(d), checkRange, syncSql);
  }

  public boolean setBooleanValue(Integer rowId, FormColumn c2, boolean b, boolean checkRange, boolean syncSql){
    return setValue(rowId, c2, new Boolean(b), checkRange, syncSql);
  }

  public FormColumn getDatum(Integer rowId, Column c2){
    return rowView.cellFor(rowId, c2);
  }

  /** The value of one row, by its row id (getValue(int, ...) summarizes the column instead). */
  public Value getValue(Integer rowId, Column c2){
    return getDatum(rowId, c2).getValue();
  }

  @Override
  public boolean tryLoad(){
    // Reloads the rows through the row model and always returns true.
    rowView.refresh();
    return true;
  }

  @Override
  public void refresh(){
    // Only clears the rows; tryLoad reloads them.
    rowView.clearRows();
  }

  @Override
  public Value getValue(int rowNo, Column c2){
    // A null column yields an empty Value.
    Value result = new Value();
    if(c2!=null){
      result = rowView.summarize(rowNo, c2);
    }
    return result;
  }

  /**
   * The synchronized lookups lock on this form, so they do not interleave with each other.
   */
  public synchronized Integer getRowId(int rowNo){
    return rowView.rowIdAt(rowNo);
  }

  public synchronized int getRowIndex(Integer rowId){
    return rowView.indexOfRowId(rowId);
  }

}
