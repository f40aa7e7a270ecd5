/*
 * Lets the user build a query in a panel dialog, pick a save file, and writes the query's result
 * rows to it as comma-separated lines. The query panel is built once and reused, so each export
 * starts from the previous query. exportResults runs the dialog, file chooser, query and writing
 * in that order, returning false if either dialog is cancelled or the file cannot be opened.
 */
package com.qualavan.export;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class QueryExporter {
  private QueryPanel2 queryPanel;
  private Query query;
  JFileChooser fileChooser;
  FileOutputStream output;
  DatabaseConnection database;

  public QueryExporter(DatabaseConnection database) {
    this.queryPanel=null;
    this.database=database;
  }

  /**
   * Binds a new empty query to the constructor's database; every tab except the connect tab is
   * enabled.
   */
  private void initQueryPanel() {
    if (queryPanel == null) {
      queryPanel = new QueryPanel2();
      Query query = new Query();
      query.setDatabase(database);
      queryPanel.loadQuery(query);
      queryPanel.setLinkEnabled(true);
      queryPanel.setHeaderVisible(true);
      queryPanel.setConnectTabEnabled(false);
      queryPanel.setTableTabEnabled(true);
      queryPanel.setLinkTabEnabled(true);
      queryPanel.setColumnTabEnabled(true);
      queryPanel.setSelectTabEnabled(true);
      queryPanel.setSortTabEnabled(true);
      queryPanel.setQueryTabEnabled(true);
      queryPanel.setResultTabEnabled(true);
    }
  }

  public boolean exportResults() {
    initQueryPanel();
    // Reopens on the table tab on every call, whichever tab was last shown.
    queryPanel.selectTab(QueryPanel2.TAB_TABLE);

    int nResult = JOptionPane.showConfirmDialog(null, queryPanel, LABundle.getLAString(1), JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.QUESTION_MESSAGE);
    if (nResult == JOptionPane.OK_OPTION) {
      query = queryPanel.getQuery();
      // A visible frame is created only to parent the save dialog; once a file is open it is
      // hidden, not disposed.
      latteJFrame  frame = new latteJFrame();
      frame.setVisible(true);
      fileChooser = new JFileChooser();

      int returnVal = fileChooser.showSaveDialog(frame);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File file = fileChooser.getSelectedFile();
        if (file != null) {
          try {
            output = new FileOutputStream(file);
          } catch (Exception fne) {
            JOptionPane.showMessageDialog(frame, fne.getMessage(), LABundle.getLAString(2), JOptionPane.ERROR_MESSAGE);
            frame.dispose();
            return false;
          }
        }
        if (output == null) {
          JOptionPane.showMessageDialog(frame, LABundle.getLAString(2), LABundle.getLAString(2), JOptionPane.ERROR_MESSAGE);
          return false;
        }
      } else {
        frame.dispose();
        return false;
      }
      frame.setVisible(false);
      ResultSet rs = null;
      try {
    	  ResultSetMetaData md;
    	  String arrayElement;
    	  String line;
    	  int i;
    	  String result_text;
    	  // Uses the panel's current query and its database's connection, not the query field
    	  // stored above.
    	  rs = DatabaseUtils.executeQuery2(queryPanel.getDatabase().getConnection(), queryPanel.getQuery());
    	  md = rs.getMetaData();
    	  int columns = md.getColumnCount();
    	  // one comma-separated line per row
    	  while (rs.next ()) {
    		  arrayElement = null;
    		  line = new String();
    		  for (i=1;i<=columns;i++) {
    			  if (i != 1) {
    				  line += ",";
    			  }
    			  Object  object =  rs.getObject(i);
    			  String s;
    			  // Values are joined as their toString text with no quoting, and null becomes
    			  // empty: a row (1, null, x) is written as "1,,x" followed by CRLF.
    			  if (object == null) {
    				  s ="";
    			  } else {
    				  s=object.toString();
    			  }
    			  line += s;
    		  }
    		  try {
    			result_text = line + "\r\n";
    			// getBytes uses the platform default charset; a failed write is logged and the
    			// loop goes on with the next row.
    			output.write(result_text.getBytes());
    		  } catch (Exception exc) {
    			  LatteOut.println("Exception = " + exc);
    		  }
    	  }
    	  rs.close();
    	  line = null;
    	  try {
    		  output.close();
    		} catch(Exception csl) {
    		  LatteOut.println("Exception = " + csl);
    		}
      } catch (SQLException sqle) {
    	  	LatteOut.println("sqle = " + sqle);
    		sqle.printStackTrace();
      } finally {
        if (rs != null) {
          try {
            rs.close();
          } catch (SQLException rse) {
            LatteOut.println("Exception = " + rse);
          }
        }
        try {
          output.close();
        } catch (Exception csl) {
          LatteOut.println("Exception = " + csl);
        }
      }
      // True once a file was opened, even if the query failed.
      return true;
    }
    return false;
  }

}
