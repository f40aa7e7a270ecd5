/*
 * Runs the shared "save as" flow for save actions. A file chooser picks the target, and an
 * existing file needs the user's confirmation before it is written. A successful save points the
 * panel at the file and clears its modified flag. reportError passes exceptions to showError with
 * a bundle message.
 */
package com.qualavan.report.multi;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Base class for save file actions.
 */
public abstract class BaseSaveAction extends MultiReportAction {

	/**
	 * Creates a new <code>BaseSaveAction</code> instance.
	 * @param panel parent component
	 */
	public BaseSaveAction(MultiReportPanel panel) {
		super(panel);
	}

	protected void saveAs() throws IOException {
		//"另存为"对话框
		getFileChooser().setSelectedFile(null);
		fileChooser.setFileFilter(fileFilter);

		// If the chooser is cancelled or closed, nothing is written and the panel keeps its state.
		if (fileChooser.showSaveDialog(panel) == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();

			if (file != null) {
				if (file.exists()) {
					// Closing the confirm dialog returns a value that matches neither case, so
					// nothing is saved.
					switch (JOptionPane.showConfirmDialog(fileChooser,
					                                      file.getAbsolutePath() + " " + com.qualavan.schedule.LABundle.getLAString(11) + "\n" +
					                                      com.qualavan.schedule.LABundle.getLAString(12), com.qualavan.schedule.LABundle.getLAString(13),
					                                      JOptionPane.YES_NO_OPTION,
					                                      JOptionPane.WARNING_MESSAGE)) {
						//"Yes" option
						case JOptionPane.YES_OPTION :
							//Save as
							panel.readEntry(file.getAbsolutePath());
							panel.setFile(file);
							panel.setModified(false);
							break;

							//"No" option
						case JOptionPane.NO_OPTION :
							// Answering "No" reopens the chooser so the user can pick another
							// name.
							saveAs(); // Recursive call ...
							break;
					}
				} else {
					// The path that readEntry returns replaces the chosen file, so the panel
					// records that path rather than the one typed in.
					file = new File(panel.readEntry(file.getAbsolutePath()));

					panel.setFile(file);
					panel.setModified(false);
				}
			}
		}
	}

	/**
	 * Reports an error to the user.
	 * @param e exception
	 */
	protected void reportError(Exception e) {
		showError(LABundle.getLAString(14), e);
	}
}
