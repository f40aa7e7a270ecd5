/*
 * Lets the user edit and run one SQL statement against the panel's database connection, connecting
 * first when needed. The text is shown in a word-wrapping editor inside an OK/Cancel dialog. On OK
 * it is prepared and executed, and the elapsed time is reported. A result set is passed to the
 * result panel and its tab is selected; otherwise the update count is shown. The last edited text
 * is kept in a field, so each run starts from what was run or tried before.
 */
package com.qualavan.query.action;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class RunSqlAction extends FileAction {

	/**
	 * Empty until the first run, when it is seeded from the panel's query; after that it keeps the
	 * user's edited text across invocations.
	 */
	private String query =  new String();

	public RunSqlAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(27));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(28));
		Icon icon = loadIcon("images/run_sql.gif");
		putValue(Action.SMALL_ICON, icon);
		putValue(Action.ACCELERATOR_KEY,javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_Z,InputEvent.CTRL_MASK));
		setEnabled(false);
	}

	@Override
	public void performAction() {
		Query q = frame.getQuery();
		// obtiene la conexion en uso.
		DatabaseConnection c = frame.getDatabase();
		// connecta si no esta ya connectado.
		if( c == null || !c.isOpen2() ) {
			try {
				// If connecting throws, the connect tab is selected instead, and the check below
				// then returns.
				frame.connect((DatabaseConnection) null);
				c = frame.getDatabase();
			}
			catch( Exception er ) {
				// no se pudo connectar.
				frame.selectTab(QueryPanel2.TAB_CONNECT);
			}
		}
		// Returns with no dialog when there is still no open connection, whether connecting threw
		// or simply left none.
		if( c == null || !c.isOpen2() ) return;
		if( query.equals("")  ) query = q.toString();

		// Uses the TAB key to move to next component, used by default for new line.
		final JTextArea qEditor = new JTextArea();
		qEditor.getInputMap().put( javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "tab" );
		// qEditor is final so that the anonymous action can refer to it.
		qEditor.getActionMap().put( "tab", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					 javax.swing.FocusManager.getCurrentManager().focusNextComponent(qEditor);
				}
			} );
	
		qEditor.setLineWrap(true);
		qEditor.setWrapStyleWord(true);
		qEditor.setText(query);
		qEditor.setCaretPosition(0);
		JScrollPane pane = new JScrollPane(qEditor);
		pane.setPreferredSize( new Dimension(400,200) );
		// Cancel, or closing the dialog, leaves the field unchanged, so those edits are discarded.
		int answer = JOptionPane.showConfirmDialog(
			frame, pane, LABundle.getLAString(27),
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE );
		if(answer == JOptionPane.OK_OPTION) {
			// Saved before executing, so a statement that fails is offered again next time.
			query = qEditor.getText();
			PreparedStatement ps = null;
			try {
				long t = System.currentTimeMillis();
				ps = c.prepareStatement(query);
				if( ps.execute() == true ) {
					// es un resultset.
					ResultSet rs = ps.getResultSet();
					StringBuffer sb = new StringBuffer();
					sb.append(LABundle.getLAString(29));
					sb.append(" ");
					// Milliseconds counted from before the prepare, divided by 1000: 1250 ms shows
					// as 1.25.
					double tt= ((double) System.currentTimeMillis() - t)/1000;
					sb.append(tt);
					sb.append(" ");
					sb.append(LABundle.getLAString(7));
					JOptionPane.showMessageDialog(
						frame, sb.toString(),
						LABundle.getLAString(30),
						JOptionPane.INFORMATION_MESSAGE );
					// pone el resultset.
					frame.getResultPanel().showResults(rs,frame.getMaxRows());
					frame.selectTab(QueryPanel2.TAB_RESULT);
				}
				else {
					// no es resultset.
					int i = ps.getUpdateCount();
					StringBuffer sb = new StringBuffer();
					sb.append(LABundle.getLAString(29));
					sb.append(" ");
					double tt= ((double) System.currentTimeMillis() - t)/1000;
					sb.append(tt);
					sb.append(" ");
					sb.append(LABundle.getLAString(7));
					sb.append("\n");
					sb.append(LABundle.getLAString(31));
					sb.append(" ");
					sb.append(i);
					JOptionPane.showMessageDialog(
						frame, sb.toString(),
						LABundle.getLAString(30),
						JOptionPane.INFORMATION_MESSAGE);
				}
				// Under JDBC, closing the statement also closes its ResultSet, so showResults must
				// already have read the rows it needs.
				try { ps.close(); } catch( Exception er) {}
			}
			catch( Exception er ) {
				// ps is still null when prepareStatement itself threw.
				if( ps != null ) try { ps.close(); } catch( Exception er2 ) {}
				showError(er);
			}
		}
	}

	@Override
	protected void showError( Exception e ) {
		 showErrorDialog(LABundle.getLAString(32),e);
	}
}
