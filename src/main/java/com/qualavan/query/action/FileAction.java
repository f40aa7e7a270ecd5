package com.qualavan.query.action;

import com.qualavan.query.QueryPanel2;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**Abstract superclass of all file related actions.
 * 
 */
public abstract class FileAction extends QueryAction {

	/**Constructor */
	public FileAction(QueryPanel2 frame) {
		super(frame);
	}
	
	//################### Utility Methods ####################
	/**Display the File dialog and save this panel's
	 *Query to the chosen file.
	 */
	protected void saveToChosenFile() throws IOException {
		// Clears the previous choice so the dialog does not offer the last file name.
		getFileChooser().setSelectedFile(null);
		int returnVal = getFileChooser().showSaveDialog(frame);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			// Get chosen file
			File chosenFile = getFileChooser().getSelectedFile();
			if(chosenFile != null) {
				if(chosenFile.exists()) {
					int choice = JOptionPane.showConfirmDialog(getFileChooser(),
						((LABundle.getLAString(12) + " " + chosenFile.getAbsolutePath() + " " + LABundle.getLAString(13))),
						LABundle.getLAString(14),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
					// Yes overwrites the file. No reopens the dialog by recursion, adding one
					// stack frame per refusal. Closing the prompt saves nothing.
					switch(choice) {
					case JOptionPane.YES_OPTION:
						// Modified is cleared only if saveQuery returns. An IOException passes to
						// the caller.
						frame.saveQuery(chosenFile.getAbsolutePath());
						frame.setQueryFile(chosenFile);
						frame.setModified(false);
						break;
					case JOptionPane.NO_OPTION:
						saveToChosenFile();
						break;
					//Otherwise don't save
					default:
						break;
					}
				} else {
					// Records the path saveQuery returns rather than the chosen one.
					File queryFile = new File(frame.saveQuery(chosenFile.getAbsolutePath()));
					frame.setQueryFile(queryFile);
					frame.setModified(false);
				}
			}
		}
	}
	
	/**Display a file error message.
	 */
	protected void showError(Exception e) {
		showErrorDialog(LABundle.getLAString(15),e);
	}
}
