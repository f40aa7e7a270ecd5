/*
 * Closes the current query: once the panel confirms that changes may be discarded, it unloads the
 * query and clears its file.
 */
package com.qualavan.query.action;

import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;

import javax.swing.Action;
import javax.swing.Icon;

public class CloseAction extends FileAction {

	public CloseAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(16));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(16));
		Icon icon = loadIcon("images/close.gif");
		putValue(Action.SMALL_ICON, icon);
	}

	@Override
	public void performAction() {
		if( frame.confirmDiscard() ) {
			// The cast gives the null argument the Query type, so it binds to the loadQuery(Query)
			// signature.
			frame.loadQuery((Query) null);
			frame.setQueryFile(null);
		}
	}
}
