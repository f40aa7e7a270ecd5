/*
 * Loads every COSTAUDIT row for one item id over the connection given at construction and shows
 * them as a table. displayHistory builds the column descriptors, runs one query, copies each
 * result row by position into a Vector of Vectors, and wraps that in a LatteMatrix and
 * ColumnSelectTableModel for a SortableTable2. The inDialog flag fixed in the constructor then
 * picks a MessageDialog or a latteJFrame to host the scroll pane. Each call builds a new table and
 * window.
 */
package com.teldelix.cats.CostAudit.m;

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

/**
 * Shows one item's cost audit history as a sortable table. Depending on inDialog, it appears
 * either in a MessageDialog or in a standalone frame.
 */
public class CostAuditTableDialog {

    protected Value value=null;
    /**
     * Used only to create the Statement; the caller owns the connection, and it is never closed
     * here.
     */
    protected DatabaseConnection connection=null;
    /**
     * True shows the table in a MessageDialog; false opens a latteJFrame.
     */
    protected boolean inDialog=false;

    /**
     * One Insets object is passed to every FormColumn built in displayHistory.
     */
    protected Insets margins = new Insets(2,2,2,2);


    public CostAuditTableDialog(DatabaseConnection connection,boolean inDialog) {
        this.connection = connection;
        this.inDialog = inDialog;
    }

    /**
     * The fcList entries must follow the SELECT list order. Each row is filled by position with
     * rs.getObject(i+1) for i below fcList.length, so adding a column means changing both.
     */
    public void displayHistory(Value item_id) {

        FormColumn[] fcList = {
            new FormColumn("COSTAUDIT","COSTAUDITDATE",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.DATE_TIME_FIELD,LABundle.getLAString(24),
                           LABundle.getLAString(5),"helpID",
                           0,0,4,1,0.5,0.0,10,1,margins,
                           true,false,0,null),
            new FormColumn("COSTAUDIT","DOCUMENTNUM",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.INTEGER_COMBO,LABundle.getLAString(25),
                           LABundle.getLAString(21),"helpID",
                           2,4,2,1,0.5,0.0,10,2,margins,
                           true,false,0,null),
            new FormColumn("COSTAUDIT","INITQTY",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.INTEGER_RANGE,LABundle.getLAString(26),
                           LABundle.getLAString(7),"helpID",
                           0,1,2,1,0.5,0.0,10,2,margins,
                           true,false,0,null),
            new FormColumn("COSTAUDIT","ORGCOST",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.DOUBLE_FORMAT,LABundle.getLAString(27),
                           LABundle.getLAString(9),"helpID",
                           2,1,2,1,0.5,0.0,10,2,margins,
                           true,false,0,null),
            new FormColumn("COSTAUDIT","RECQTY",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.INTEGER_RANGE,LABundle.getLAString(28),
                           LABundle.getLAString(11),"helpID",
                           0,2,2,1,0.5,0.0,10,2,margins,
                           true,false,0,null),
            new FormColumn("COSTAUDIT","RECCOST",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.DOUBLE_FORMAT,LABundle.getLAString(29),
                           LABundle.getLAString(13),"helpID",
                           2,2,2,1,0.5,0.0,10,2,margins,
                           true,false,0,null),
            new FormColumn("COSTAUDIT","NEWCOST",
                           false,0,0,true,
                           null,null,null,
                           false,false,true,false,
                           FieldType.DOUBLE_FORMAT,LABundle.getLAString(14),
                           LABundle.getLAString(15),"helpID",
                           2,3,2,1,0.5,0.0,10,2,margins,
                           true,false,0,null),
        };
        // Fixes how many positions are read from each result row; it must not exceed the seven
        // SELECT columns, or getObject fails and the load stops.
        int columnCount = fcList.length;

        // item_id.toString() is placed directly in the WHERE clause as the ITEMS_ID value. Rows
        // come back oldest first by COSTAUDITDATE.
        String sql = "SELECT COSTAUDIT.COSTAUDITDATE, COSTAUDIT.DOCUMENTNUM, COSTAUDIT.INITQTY, COSTAUDIT.ORGCOST, " +
            "COSTAUDIT.RECQTY, COSTAUDIT.RECCOST, COSTAUDIT.NEWCOST " +
            "FROM COSTAUDIT WHERE COSTAUDIT.ITEMS_ID = "+item_id.toString()+" " +
            "ORDER BY COSTAUDIT.COSTAUDITDATE ASC";

        // The full query, including the item id, is written to LatteOut on each call.
        LatteOut.println("sql = "+sql);

        // load the item's cost audit rows
        Vector rowVector = new Vector();
        // Declared outside the try so the finally block can close whatever was opened.
        Statement s = null;
        ResultSet rs = null;
        try {
            s = connection.createStatement();
            rs = s.executeQuery(sql);
            while (rs.next()) {
                Vector row = new Vector();
                for (int i=0;i<columnCount;i++) {
                    // JDBC columns are numbered from 1, hence i+1.
                    row.addElement(rs.getObject(i+1));
                }
                rowVector.addElement(row);
            }
            // Closing and nulling here means the finally block closes nothing again on success.
            rs.close();rs=null;
            s.close();s=null;
        } catch (SQLException sqle) {
            // A failure is only logged. Rows already added stay in rowVector, so the table opens
            // with those rows, or empty if none were read.
            LatteOut.println("sqle = "+sqle);
            sqle.printStackTrace();
        } finally {
            // Each close has its own try, so a failing ResultSet close still lets the Statement
            // close.
            try { if (rs!=null) rs.close(); } catch (SQLException e) {}
            try { if (s!=null) s.close(); } catch (SQLException e) {}
        }

        // rowVector holds one Vector per row, its cells in SELECT order; the model pairs them with
        // fcList by position.
        LatteMatrix matrix = new LatteMatrix(rowVector);

        ColumnSelectTableModel tableModel = new ColumnSelectTableModel(fcList, matrix);
        SortableTable2 table = new SortableTable2(tableModel);

        JScrollPane jsp = new JScrollPane(table);
        // The width fits all table columns. The height is fixed at 450 pixels, and the same size
        // is used for the frame.
        Dimension d = new Dimension(table.getTotalWidth(),450);
        // Only the minimum size is set on the scroll pane. In the frame branch the same Dimension
        // sets the window size.
        jsp.setMinimumSize(d);
        if (inDialog) {
            // Both branches use LABundle string 30 as the window title.
            new MessageDialog(jsp,LABundle.getLAString(30),-1,-1);
        } else {
            // The scroll pane fills the centre of the frame's BorderLayout content pane.
            latteJFrame jf = new latteJFrame(LABundle.getLAString(30));
            jf.getContentPane().add(jsp,BorderLayout.CENTER);
            jf.setSize(d);
            SwingUtil.showWindow(jf,0.85,true,false,false);
        }

    }

}
