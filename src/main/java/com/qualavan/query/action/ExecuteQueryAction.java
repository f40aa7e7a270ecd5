package com.qualavan.query.action;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.QueryMerger;
import com.qualavan.query.QueryPanel2;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.QueryExecutor;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**Execute this WorkQuery
 * and show its results.
 * 
 */
public class ExecuteQueryAction extends FileAction {
	//########################## Constructor #############################
	public ExecuteQueryAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(4));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(5));
		putValue(Action.SMALL_ICON,loadIcon("images/run.gif"));
		putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_X,
			InputEvent.CTRL_MASK));
	}
	
	//############################ Execute Method ###########################
	@Override
	public void performAction() {
		//Get the query
		Query query = frame.getQuery();
		//Make sure we're connected
		DatabaseConnection con = frame.getDatabase();
		// With no open connection, try connect(null). If that throws, switch to tab 0 and skip
		// execution.
		if(con == null || !con.isOpen2()) {
			try {
				frame.connect((DatabaseConnection)null);
				con = frame.getDatabase();
			} catch(Exception e) {frame.selectTab(QueryPanel2.TAB_CONNECT);}
		}
		// Checked again, since the connect attempt may still leave no open connection.
		if(con != null && con.isOpen2()) {
			// The timer starts after the parameter dialog, so the reported time excludes time
			// spent in it.
			//Execute the query
			ParameterPanel2.showParameterDialog(query.getParameters(),frame,con);
			long t = System.currentTimeMillis();
			QueryMerger merger = new QueryMerger(con,query);
			QueryExecutor executor = new QueryExecutor(frame,merger);
			executor.start();
			executor.waitForCompletion();
			Object o = executor.getResult();
			// The executor yields a ResultSet on success or the thrown Exception. Anything else is
			// reported as an unknown error.
			if(o instanceof ResultSet) {
				ResultSet rs = (ResultSet)o;
				StringBuffer buf = new StringBuffer();
				buf.append(LABundle.getLAString(6));
				buf.append(" "); 
				// Milliseconds to seconds: 1500 ms shows as 1.5.
				buf.append((double)(System.currentTimeMillis()-t)/1000.0);
				buf.append(" "); 
				buf.append(LABundle.getLAString(7));
				//Execution Success Message
				JOptionPane.showMessageDialog(frame,
					buf.toString(),LABundle.getLAString(8),
					JOptionPane.INFORMATION_MESSAGE);
				//Show the result set
				try {
					frame.getResultPanel().showResults(rs, frame.getMaxRows());
					// After display, even a failed one, the statement is closed, which under JDBC
					// also closes its result set. Merged query material is then dropped.
					frame.selectTab(QueryPanel2.TAB_RESULT);
				} catch(Exception e) {showError(e);}
				finally {
					//Only close the Statement
					try {rs.getStatement().close();}
					catch(Exception e) {}
					//Drop the merged Query materials
					try {merger.dropMergedQuery();}
					catch(Exception e) {showError(e);}
				}
			} else if(o instanceof Exception) {
				showError((Exception)o);
				//Drop the merged Query materials
				try {merger.dropMergedQuery();}
				catch(Exception e) {}
			} else {
				//Unknown Exception
				showError(new Exception(LABundle.getLAString(9)));
			}
		}
	}

	/**Override toolbar error handler
	 * to account for SQL exceptions.
	 */
	@Override
	protected void showError(Exception ex) {
		// Every error from this action carries the query execution error title.
		showErrorDialog(LABundle.getLAString(11),ex);
	}
}
