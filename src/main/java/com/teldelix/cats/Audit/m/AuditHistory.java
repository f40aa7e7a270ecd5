/*
 * Shows the audit history of one item as a sortable table. showHistory runs a single SQL query
 * that joins AAUDIT with DOCUMENTTYPES and STORES for the given item id. It copies each result row
 * into a Vector, wraps the rows in a LatteMatrix and a ColumnSelectTableModel described by seven
 * FormColumns, and places the table in a scroll pane. The pane is then shown in a MessageDialog or
 * in its own frame, depending on the inDialog flag given to the constructor.
 */
package com.teldelix.cats.Audit.m;

import com.qualavan.component.ColumnSelectTableModel;
import com.qualavan.component.MessageDialog;
import com.qualavan.component.SortableTable2;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JScrollPane;

public class AuditHistory {
	protected Value currentValue = null;
	protected DatabaseConnection connection = null;
	/**
	 * When true, showHistory opens the table in a MessageDialog; otherwise it opens a separate
	 * latteJFrame.
	 */
	protected boolean inDialog = false;
	protected Insets margins = new Insets(2,2,2,2);

	public AuditHistory(DatabaseConnection connection, boolean inDialog) {
		this.connection = connection;
		this.inDialog = inDialog;
	}

	public void showHistory(Value items_id) {
		// These seven column descriptions must stay in the same order as the select list below,
		// since row values are matched to them by position.
		FormColumn[] columns = {
			new FormColumn("STORES", "STORECODE",  false,  0, 0, true, new String(""), null, null,    false, false, true, false, FieldType.SHORT_TEXT,  	    LABundle.getLAString(2),    LABundle.getLAString(20), "helpID",  0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 5, null),
			new FormColumn("AAUDIT", "AUDITDATE",  false,  0, 0, true, null,                null, null,    false, false, true, false, FieldType.DATE_TIME_FIELD,  LABundle.getLAString(6),    LABundle.getLAString(7), "helpID",  0, 1, 6, 1, 0.5, 0.0, 10, 1, margins, true, false, 0, null),
			new FormColumn("DOCUMENTTYPES", "DOCUMENTTYPE",  false,  0, 0, true, null,                null, null,    false, false, true, false, FieldType.SHORT_TEXT,    LABundle.getLAString(21),   LABundle.getLAString(22), "helpID",  0, 1, 3, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
			new FormColumn("AAUDIT", "DOCUMENTNUM",  false,  0, 0, true, null,                null, null,    false, false, true, false, FieldType.INTEGER_COMBO,  LABundle.getLAString(23),   LABundle.getLAString(17), "helpID",  0, 3, 3, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("AAUDIT", "INITQTY",  false,  0, 0, true, null,                null, null,    false, false, true, false, FieldType.INTEGER_RANGE,  LABundle.getLAString(24),   LABundle.getLAString(9), "helpID",  2, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("AAUDIT", "CHANGEQTY",  false,  0, 0, true, null,                null, null,    false, false, true, false, FieldType.INTEGER_RANGE,  LABundle.getLAString(25),   LABundle.getLAString(15), "helpID",  2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null),
			new FormColumn("AAUDIT", "ENDQTY",  false,  0, 0, true, null,                null, null,    false, false, true, false, FieldType.INTEGER_RANGE,  LABundle.getLAString(26),   LABundle.getLAString(19), "helpID",  2, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, false, 0, null)
		};

		// The item id is concatenated into the query text. The joins drop audit rows whose
		// document type or store has no matching record, and the results are ordered by store
		// code, then audit date.
		String sql = "select storecode, auditdate, documenttype, documentnum, initqty, changeqty, endqty"+
			     " from aaudit, documenttypes, stores where items_id = "+ items_id.toString()+" "+
			     "and aaudit.documenttypes_id = documenttypes.documenttypes_id "+
			     "and aaudit.stores_id = stores.stores_id "+
			     "order by storecode, auditdate";
		Statement st = null;
		ResultSet rs = null;
		Vector rows=new Vector();
		Vector arow=null;
		try {
			st = this.connection.createStatement();
			rs = st.executeQuery(sql);

			while(rs.next()) {
				arow=new Vector();
				// JDBC columns are numbered from 1, so i+1 reads columns 1 to 7 for the seven
				// selected fields. This count must match both the select list and columns.
				for (int i=  0; i<7; i++) {
					arow.addElement(rs.getObject(i+1));
				}
				rows.addElement(arow);
			}
			// The result set and statement are set to null after closing so the finally block does
			// not close them a second time.
			rs.close(); rs=null;
			st.close(); st=null;
		}
		catch (java.sql.SQLException sqle) {
			LatteOut.println("sqle = "+sqle);
			sqle.printStackTrace();
		}
		finally {
			try { if (rs != null) rs.close(); } catch (java.sql.SQLException e) {}
			try { if (st != null) st.close(); } catch (java.sql.SQLException e) {}
		}

		LatteMatrix matrix = new LatteMatrix(rows);
		ColumnSelectTableModel vmodel = new ColumnSelectTableModel(columns, matrix);
		SortableTable2 table = new SortableTable2(vmodel);
		JScrollPane thePane = new JScrollPane(table);
		// The width comes from the table's total column width and the height is fixed at 450. In
		// frame mode the same size is used for the window.
		Dimension pageSize = new Dimension(table.getTotalWidth(),450);
		thePane.setMinimumSize(pageSize);
		if (inDialog) {
			new MessageDialog(thePane, LABundle.getLAString(27), -1, -1);
		}
		else {
			latteJFrame lf = new latteJFrame(LABundle.getLAString(27));
			lf.getContentPane().add(thePane, BorderLayout.CENTER);
			lf.setSize(pageSize);
			SwingUtil.showWindow(lf, 0.85, true, false, false);
		}
	}

}
