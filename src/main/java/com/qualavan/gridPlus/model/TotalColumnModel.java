/*
 * Presents one column, headed TOTAL, listing the entries the host returns from getRowValues. Each
 * cell event refetches those entries and folds the ones whose index is -1 into a CellStatistics
 * result. That result goes to this model's own generic listeners as the source of an EventObject,
 * and only after that is the Swing table change fired.
 */
package com.qualavan.gridPlus.model;

import com.qualavan.gridPlus.cell.CellStatistics;
import com.qualavan.gridPlus.cell.IndexedCell;
import com.qualavan.gridPlus.events.CellEvent;
import com.qualavan.gridPlus.events.GenericListener;
import com.qualavan.gridPlus.events.Notifier;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TotalColumnModel extends BaseDataModel implements Notifier {
    protected String totalLabel = "TOTAL";
    protected Vector totalValues = new Vector();
    /**
     * Duplicates are allowed, so one listener added twice is notified twice. removeListener drops
     * only its first occurrence.
     */
    protected List listeners = new ArrayList();

    public TotalColumnModel(DataHost _model) {
    super(_model);
    // Runs after super has registered this model with the host, and replaces the empty vector set
    // at the field.
    totalValues = _model.getRowValues(0, _model.getData().getColumnCount());
    }
    public int getRowCount() {
    return(totalValues.size());
    }
    public int getColumnCount() {
    return(1);
    }
    public Object getValueAt(int _row, int _col) {
    return(totalValues.get(_row));
    }
    public String getColumnName(int _col) {
    return(totalLabel);
    }
    /**
     * Accumulates only entries with index -1 and skips the rest. For indices 2, -1, -1, two cells
     * are accumulated. Every entry must be an IndexedCell, or the cast throws.
     */
    public IndexedCell buildTotalRow() {
    Iterator _iter = totalValues.iterator();
    CellStatistics _cel = new CellStatistics();
    while( _iter.hasNext() ){
        IndexedCell _wtf = (IndexedCell)_iter.next();
        if(_wtf.getIndex() == -1){
        _cel.accumulate(_wtf);
        }
    }
    return(_cel.getResult());
    }

    /**
     * Refetching before buildTotalRow lets listeners see the new result. An addition fires a
     * structure change, since the row count follows the vector size.
     */
    public void onCellAdded(CellEvent _ev) {
    totalValues = model.getRowValues(0, model.getData().getColumnCount());
    fireChanged(buildTotalRow()); // One Total column
    fireTableStructureChanged();
    }
    public void onCellRemoved(CellEvent _ev) {
    totalValues = model.getRowValues(0, model.getData().getColumnCount());
    fireChanged(buildTotalRow()); // One Total column
    fireTableDataChanged();
    }
    public void onCellUpdated(CellEvent _ev) {
    totalValues = model.getRowValues(0, model.getData().getColumnCount());
    fireChanged(buildTotalRow()); // One Total column
    fireTableDataChanged();
    }
    public void onCellMoved(CellEvent _ev) {
    totalValues = model.getRowValues(0, model.getData().getColumnCount());
    fireChanged(buildTotalRow()); // One Total column
    fireTableDataChanged();
    }
    public void addListener(GenericListener _listener){
    listeners.add(_listener);
    }
    public void removeListener(GenericListener _listener){
    listeners.remove(_listener);
    }
    /**
     * EventObject rejects a null source, so a null result would throw IllegalArgumentException
     * here.
     */
    protected void fireChanged(Object _status){
    fireEvent(new EventObject(_status));
    }
    /**
     * Listeners are called in the order they were added. Adding or removing one during dispatch
     * breaks this iterator.
     */
    protected void fireEvent(EventObject _ev){
    Iterator _iter = listeners.iterator();
    while( _iter.hasNext() ){
        ((GenericListener)_iter.next()).eventFired(_ev);
    }
    }
}
