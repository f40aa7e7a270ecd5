/*
 * Mirrors column width and order changes from one table's column model onto another. It is
 * registered as a listener on the source model and writes into the target model given at
 * construction.
 */
package com.qualavan.grid;

import java.util.Enumeration;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class ColumnWidthSyncListener implements TableColumnModelListener {
        TableColumnModel columnModel;
        public ColumnWidthSyncListener(TableColumnModel rhs) {
            columnModel = rhs;
        }
        /**
         * Copies preferred widths pairwise by position. The target model must have at least as
         * many columns as the source, or nextElement throws NoSuchElementException.
         */
        public void columnMarginChanged (ChangeEvent evt)  {
            TableColumnModel sourceColumnModel = (TableColumnModel) evt.getSource();
            Enumeration masterColumns = columnModel.getColumns();
            for (Enumeration slaveColumns = sourceColumnModel.getColumns(); slaveColumns.hasMoreElements();) {
               TableColumn slaveColumn = (TableColumn) slaveColumns.nextElement();
               TableColumn masterColumn = (TableColumn) masterColumns.nextElement();
               masterColumn.setPreferredWidth(slaveColumn.getPreferredWidth());
            }
        }
        /**
         * Replays the move on the target with the same indices, so both orders stay aligned only
         * if they started aligned.
         */
        public void columnMoved(TableColumnModelEvent e) {
            columnModel.moveColumn(e.getFromIndex(), e.getToIndex());
        }
        /**
         * Additions, removals and selection changes are not passed on.
         */
        public void columnAdded(TableColumnModelEvent e) {}
        public void columnRemoved(TableColumnModelEvent e) {}
        public void columnSelectionChanged(ListSelectionEvent e) {}
}
