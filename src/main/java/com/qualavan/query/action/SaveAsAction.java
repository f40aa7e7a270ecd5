/*
 * Always asks for a target file, even when the query already has one, and reports any IOException
 * as a file error.
 */
package com.qualavan.query.action;

import com.qualavan.query.QueryPanel2;

import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**Save this WorkQuery
 * to a new file.
 * 
 */
public class SaveAsAction extends FileAction {
	//########################## Constructor #############################
	public SaveAsAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(24));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(24));
		putValue(Action.SMALL_ICON,loadIcon("images/saveas.gif"));
		// Ctrl+Shift+S, next to the plain Ctrl+S used by SaveAction.
		putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_S,
			KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK));
	}
	
	//############################ Save Method ###########################
	@Override
	public void performAction() {
		try {
			// The chosen file becomes the query's file only if the user approves and the save
			// succeeds.
			saveToChosenFile();
		} catch(IOException e) {showError(e);}
	}
}
