/*
 * Shows a read-only, sortable table of one client's audit history. show parses the client key and
 * runs a join of ARAUDIT with ARTRANSTYPES, ordered by audit date. It copies each result row into
 * a vector and wraps the rows in a table model built from a local column array. The table then
 * goes into a message dialog or its own frame, depending on the flag given at construction.
 * Database and parse failures are only logged, so the window still opens, with an empty table.
 */
package com.teldelix.cats.ARAudit.m;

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
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JScrollPane;

public class AuditReport
{
	protected Value clientValue = null;
	protected DatabaseConnection database = null;
	protected boolean inDialog = false;
	/**
	 * Cell padding passed to every column built in show.
	 */
	protected Insets insets = new Insets(2, 2, 2, 2);
	
	/**
	 * isDlg fixes, for the life of this object, whether show uses a dialog or a frame.
	 */
	public AuditReport( DatabaseConnection database, boolean isDlg )
	{
		super( );
		this.database = database;
		inDialog = isDlg;
	}
	
	public void show(Value clientID)
	{
		// Column order must match the select list, because the loop below copies result column i+1
		// into slot i for each of the six columns. The second column holds the ARTRANSTYPE name
		// from the joined table, not the numeric ID.
		FormColumn columns[] = {
		new FormColumn("ARAUDIT","AUDITDATE", false, 0,0, true, null, null, null, false, false, true, false, FieldType.DATE_TIME_FIELD, LABundle.getLAString(4), LABundle.getLAString(16),
				"helpID", 0,1,4,1, 0.5,0.0,10,1,insets, true,false,0,null),		
		new FormColumn("ARAUDIT", "ARTRANSTYPES", true, 0,0, true, new Integer(0), null, null, false, false, true,
			false, FieldType.INTEGER_FIELD, LABundle.getLAString(17),LABundle.getLAString(11),"helpID",0,2,2,1,0.5,0.0,10,2,insets,
				true, false, 0, null),
		new FormColumn("ARAUDIT", "DOCUMENTNUM", false, 0,0, true, null, null, null, false, false, true,
			false, FieldType.INTEGER_COMBO, LABundle.getLAString(14),LABundle.getLAString(15),"helpID", 0,3,3,1,0.5,0.0,10,2,insets,
				true, false, 0, null),
		new FormColumn("ARAUDIT", "INITBAL", false, 0,0, true, null, null, null, false, false, true, false, 
				FieldType.DOUBLE_FORMAT, LABundle.getLAString(6),LABundle.getLAString(7),"helpID",2,1,2,1,0.5,0.0,10,2,insets, true, false, 0, null),
		new FormColumn("ARAUDIT", "CHANGEAMOUNT", false, 0,0, true, null, null, null, false, false, true, false, 
				FieldType.DOUBLE_FORMAT, LABundle.getLAString(8),LABundle.getLAString(9),"helpID",2,2,2,1,0.5,0.0,10,2,insets, true, false, 0, null),
		new FormColumn("ARAUDIT", "ENDBAL", false, 0,0, true, null, null, null, false, false, true, false, 
				FieldType.DOUBLE_FORMAT, LABundle.getLAString(12),LABundle.getLAString(13),"helpID",2,3,2,1,0.5,0.0,10,2,insets,true, false, 0, null)		
		};		

		Statement stmt = null;
		ResultSet noQuote = null;
		Vector<Vector<Object>> fileData = new Vector<Vector<Object>>();
		
		try
		{
			// The text is trimmed, then parsed as a long, so " 42 " becomes 42. A non-numeric ID
			// throws NumberFormatException, which is caught below and leaves fileData empty.
			long clientKey = Long.parseLong(clientID.toString().trim());
			// The parsed key is appended into the SQL text. The inner join on ARTRANSTYPES_ID
			// leaves out audit rows whose type ID has no match in ARTRANSTYPES.
			String query = "select araudit.auditdate, ARTRANSTYPES.ARTRANSTYPE, araudit.documentnum, araudit.initbal, araudit.changeamount, araudit.endbal from araudit, ARTRANSTYPES where araudit.clients_id = " + clientKey + " "
					+ "and araudit.ARTRANSTYPES_ID = ARTRANSTYPES.ARTRANSTYPES_ID "
					+ "order by auditdate";
			
			stmt = database.createStatement();
			noQuote = stmt.executeQuery(query);			
			while (noQuote.next())
			{				
				Vector<Object> row = new Vector<Object>();
				for (int i = 0; i < columns.length; i++)
				{
					row.addElement(noQuote.getObject(i+1));
				}			
				
				fileData.addElement(row);			
			}
			
			// Closing and nulling on success stops the finally block from closing these a second
			// time.
			noQuote.close();
			noQuote = null;
			stmt.close();
			stmt = null;
		}		
		catch(SQLException sqle)
		{
			LatteOut.println("sqle = " + sqle);
			sqle.printStackTrace();
		}
		catch(NumberFormatException nfe)
		{
			LatteOut.println("nfe = " + nfe);
			nfe.printStackTrace();
		}
		finally
		{
			// Each close has its own try, so a failure closing the result set still lets the
			// statement be closed.
			try
			{
				if (noQuote != null)
					noQuote.close();
			}
			catch(SQLException sqle)
			{
				LatteOut.println("sqle = " + sqle);
			}
			try
			{
				if (stmt != null)
					stmt.close();
			}
			catch(SQLException sqle)
			{
				LatteOut.println("sqle = " + sqle);
			}
		}
			
		LatteMatrix valueMatrix = new LatteMatrix(fileData);	
		ColumnSelectTableModel model = new ColumnSelectTableModel(columns, valueMatrix );
		
		SortableTable2 sortableTable = new SortableTable2(model);
		JScrollPane jsp = new JScrollPane(sortableTable);
		// The minimum width comes from the table's total column width, and the height is fixed at
		// 450; the frame branch also sizes the frame to this dimension.
		Dimension d = new Dimension(sortableTable.getTotalWidth(),450);
		jsp.setMinimumSize(d);

		// Both branches title the window with bundle entry 18.
		if( inDialog )
		{
			MessageDialog msgDlg = new MessageDialog(jsp, LABundle.getLAString(18), -1,-1);
		}
		else
		{
			latteJFrame frame = new latteJFrame(LABundle.getLAString(18));
			frame.getContentPane().add(jsp, BorderLayout.CENTER);
			frame.setSize(d);
			SwingUtil.showWindow(frame, 0.85, true, false, false);
		}
	}
}
