/*
 * Queries APAUDIT joined to APTRANSTYPES for one vendor, ordered by audit date. Each result row
 * becomes a Vector of six objects, and the rows are wrapped in a LatteMatrix shown by a
 * SortableTable2 whose headings come from a parallel FormColumn array. The modal flag set in the
 * constructor picks a MessageDialog or a separate latteJFrame. An SQLException is logged, and any
 * rows read before it stay in the table.
 */
package com.teldelix.cats.APAudit.m;

import com.qualavan.component.SortableTable2;
import com.qualavan.component.ColumnSelectTableModel;
import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.Value;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.latteJFrame;

import java.awt.Dimension;
import java.awt.Insets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JScrollPane;

/** Shows the AP audit history of a vendor in a table window.
*/
public class AuditHistoryView{


    protected Value      value = null;
    protected DatabaseConnection connection = null;
    /** What kind - True = Modal, False=Modeless JFrame Window. */
    protected boolean    modal = false;
    /**
     * The same insets object is shared by every column of the history table.
     */
    protected Insets insets = new Insets(2,2,2,2);

/**
 * showHistory creates its statements from _connection; m chooses between a modal dialog and a
 * modeless frame.
 */
public AuditHistoryView( DatabaseConnection _connection, boolean m ){
  connection = _connection;
  modal      = m;
}
public void showHistory( Value _value ){
        // These six columns must follow the order of the six selected SQL columns, because each
        // row vector is filled by position. The second column shows the joined type name, not the
        // id, and takes its label from string 16.
        FormColumn[] auditHistoryFields = {
        new FormColumn("APAUDIT",  "AUDITDATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_TIME_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 1, 4, 1, 0.50, 0.0, 10, 1, insets, true, false, 0, null),
        new FormColumn("APAUDIT",  "APTRANSTYPES", true, 0, 0, true, new Integer( 0 ), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(16), LABundle.getLAString(11), "helpID", 0, 2, 2, 1, 0.50, 0.0, 10, 2, insets, true, false, 0, null),
        new FormColumn("APAUDIT",  "DOCUMENTNUM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(14), LABundle.getLAString(15), "helpID", 0, 3, 3, 1, 0.50, 0.0, 10, 2, insets, true, false, 0, null),
        new FormColumn("APAUDIT",  "INITBAL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 2, 1, 2, 1, 0.50, 0.0, 10, 2, insets, true, false, 0, null),
        new FormColumn("APAUDIT",  "CHANGEAMOUNT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 2, 2, 2, 1, 0.50, 0.0, 10, 2, insets, true, false, 0, null),
        new FormColumn("APAUDIT",  "ENDBAL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 2, 3, 2, 1, 0.50, 0.0, 10, 2, insets, true, false, 0, null)

        };
        // build the sql query.
        String auditHistoryQuery = "select apaudit.auditdate, APTRANSTYPES.APTRANSTYPE, apaudit.documentnum, apaudit.initbal, apaudit.changeamount, apaudit.endbal from apaudit, APTRANSTYPES where apaudit.vendors_id = ";
	// The vendor id is bound as a parameter instead of being joined into the SQL text.
	auditHistoryQuery += "? ";
	auditHistoryQuery += "and apaudit.APTRANSTYPES_ID = APTRANSTYPES.APTRANSTYPES_ID ";
        auditHistoryQuery += "order by auditdate";
       	Vector auditHistoryCols = new Vector();
	Statement stmt = null;
	PreparedStatement pstmt = null;
	ResultSet rst = null;
	try{
		stmt = connection.createStatement();
		// The prepared statement comes from the Connection behind a plain Statement, and both are
		// closed afterwards.
		pstmt = stmt.getConnection().prepareStatement(auditHistoryQuery);
		// The vendor is bound as the string form of _value.
		pstmt.setString(1, _value.toString());
		rst = pstmt.executeQuery();
           // A row reads, in select order: date, type name, document number, initial balance,
           // change amount, end balance.
           while( rst.next() ){
	 	Vector rec = new Vector();
		// the six columns selected by the query
		for( int i = 0; i < 6; i++)
			rec.addElement( rst.getObject(i+1) );
		auditHistoryCols.addElement(rec);
	}
	// Setting each object to null after closing it lets the finally block skip objects already
	// closed. The finally block closes only what an exception left open.
	rst.close( ); rst = null;
	pstmt.close( ); pstmt = null;
	stmt.close( ); stmt = null;
	}catch(SQLException sqle) {LatteOut.println( "sqle = " + sqle );sqle.printStackTrace();}
	finally{
		try{ if( rst != null ) rst.close( ); }catch(SQLException e) {LatteOut.println( "sqle = " + e );}
		try{ if( pstmt != null ) pstmt.close( ); }catch(SQLException e) {LatteOut.println( "sqle = " + e );}
		try{ if( stmt != null ) stmt.close( ); }catch(SQLException e) {LatteOut.println( "sqle = " + e );}
	}
	
	// With no matching rows, an empty table is still built and shown.
	LatteMatrix auditHistoryCols2 = new LatteMatrix(auditHistoryCols);
	ColumnSelectTableModel dtm = new ColumnSelectTableModel( auditHistoryFields, auditHistoryCols2); 
	SortableTable2 popupTable = new SortableTable2( dtm );
	JScrollPane scroll = new JScrollPane(popupTable);
	// The width is the table's total column width and the height is fixed at 450 pixels. This size
	// sets the scroll pane's minimum size and, for the frame, the frame size.
	Dimension TableSize = new Dimension( popupTable.getTotalWidth(), 450);
	scroll.setMinimumSize( TableSize );
	if (modal){
                new MessageDialog(scroll, LABundle.getLAString(17), -1, -1);
	}else{
		// The window title is string 17.
		latteJFrame frame = new latteJFrame(LABundle.getLAString(17));
		frame.getContentPane().add(scroll, "Center");
		frame.setSize( TableSize );
		SwingUtil.showWindow( frame, .85d, true, false, false );
	}
  }
}
