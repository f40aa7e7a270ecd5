package com.qualavan.query.action;

import com.qualavan.db.Query;
import com.qualavan.query.QueryPanel2;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

/**Open a query which has 
 * previously been saved to file.
 * 
 */
public class OpenAction extends FileAction {
	//########################## Constructor #############################
	public OpenAction(QueryPanel2 frame) {
		super(frame);
		putValue(Action.NAME,LABundle.getLAString(19));
		putValue(Action.SHORT_DESCRIPTION,LABundle.getLAString(19));
		putValue(Action.SMALL_ICON,loadIcon("images/open.gif"));
		putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_O,
			KeyEvent.CTRL_MASK));
	}

	//############################ Open Method ###########################
	@Override
	public void performAction() {
		// Nothing opens unless the user agrees to discard unsaved changes.
		if(frame.confirmDiscard()) {
			// Clears the last choice so the dialog starts without a preselected file.
			getFileChooser().setSelectedFile(null);
			int returnVal = getFileChooser().showOpenDialog(frame);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				File file = getFileChooser().getSelectedFile();
				if(file != null) {
					// readQuery runs first, so a file that fails to read changes neither the
					// stored file nor the query.
					try {
						//Attempt to open the query
						Query query = frame.readQuery(file.getAbsolutePath());
						//If we get here, things are ok
						frame.setQueryFile(file);
						// Tab 6 is selected before the query is loaded into the panel.
						frame.selectTab(QueryPanel2.TAB_QUERY);
						//Load the query into the frame
						frame.loadQuery(query);
					} catch(Exception ex) {showError(ex);}
				}
			}
		}
	}
}
