/*
 * Saves the query to its current file, or asks for one through the chooser when none is set; an
 * IOException from either branch is shown as a file error.
 */
package com.qualavan.query.action;

import com.qualavan.query.QueryPanel2;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**Save this WorkQuery.
 * 
 */
public class SaveAction extends FileAction {
	//########################## Constructor #############################
	public SaveAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(23));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(23));
		putValue(Action.SMALL_ICON,loadIcon("images/save.gif"));
		putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_S,
			KeyEvent.CTRL_MASK));
	}
	
	//############################ Save Method ###########################
	@Override
	public void performAction() {
		try {
			//Check if there's already a file
			File file = frame.getQueryFile();
			// First save: saveToChosenFile shows the dialog, confirms any overwrite and records
			// the chosen file.
			if(file == null) 
				saveToChosenFile();
			else {
				// Writes to the known path and then clears the modified flag; the path returned by
				// saveQuery is not used here.
				frame.saveQuery(file.getAbsolutePath());
				frame.setQueryFile(file);
				frame.setModified(false);
			}
		} catch(IOException e) {showError(e);}
	}
}
