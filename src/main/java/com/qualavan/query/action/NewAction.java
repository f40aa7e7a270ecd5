/*
 * Starts a new query once the user agrees to discard the current one, then forgets the current
 * file and shows the connect tab.
 */
package com.qualavan.query.action;

import com.qualavan.query.QueryPanel2;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**Create a new WorkQuery.
 * 
 */
public class NewAction extends FileAction {
	
	//########################## Constructor #############################
	public NewAction(QueryPanel2 frame) {
		super(frame);
		// The menu text and tooltip come from bundle entries 17 and 18; the shortcut is Ctrl+N.
		putValue(Action.NAME,LABundle.getLAString(17));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(18));
		putValue(Action.SMALL_ICON,loadIcon("images/new.gif"));
		putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_N,
			KeyEvent.CTRL_MASK));
	}
	
	//############################ New Query Method ###########################
	@Override
	public void performAction() {
		// Confirm Discard
		if(frame.confirmDiscard()) {
			// Clear this Query
			frame.newQuery();
			// With no file set, a later Save goes through the file chooser instead of writing over
			// the previous query's file.
			frame.setQueryFile(null);
			//Select the first tab
			frame.selectTab(QueryPanel2.TAB_CONNECT);
		}
	}
}
