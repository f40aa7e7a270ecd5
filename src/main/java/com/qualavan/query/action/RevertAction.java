/*
 * Reloads the query from its current file after an OK confirmation, and is enabled only while the
 * frame reports unsaved changes.
 */
package com.qualavan.query.action;

import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;

import java.io.File;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**Reload this WorkQuery from its file.
 * 
 */
public class RevertAction extends FileAction {
	//########################## Constructor #############################
	public RevertAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(20));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(20));
		putValue(Action.SMALL_ICON,loadIcon("images/revert.gif"));
	}
	
	//############################ Query Changed Method ###########################
	@Override
	public void queryChanged(Query q) {
		// The enabled state is recomputed from the frame's modified flag each time queryChanged is
		// called.
		if(frame.isModified())
			setEnabled(true);
		else setEnabled(false);
	}

	//############################ Revert Method ###########################
	@Override
	public void performAction() {
		File file = frame.getQueryFile();
		// Without a current file there is nothing to reload, so nothing happens.
		if(file != null) {
			int i = JOptionPane.showConfirmDialog(
				frame,(LABundle.getLAString(21) +
				" " + file.getAbsolutePath() + "?"),
				LABundle.getLAString(22),JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
			// Only OK reloads; Cancel or closing the dialog leaves the query as it is.
			if(i == JOptionPane.OK_OPTION)
				try {
					// The file is read fully before loadQuery, so a failed read shows a file error
					// and keeps the current query.
					Query query = frame.readQuery(file.getAbsolutePath());
					frame.loadQuery(query);
				} catch(Exception e) {showError(e);}
		}
	}
}
