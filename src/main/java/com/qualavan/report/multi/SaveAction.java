/*
 * Saves the panel's document to its current file, and falls back to the save-as dialog when no
 * file is set. An IOException is shown to the user through reportError.
 */
package com.qualavan.report.multi;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.KeyStroke;

/**
 * This class saves the opened document.
 */
public class SaveAction extends BaseSaveAction {

	/**
	 * Creates a new <code>SaveAction</code> instance.
	 * @param panel parent
	 */
	public SaveAction(MultiReportPanel panel) {
		super(panel);

		putValue(NAME, LABundle.getLAString(23));
		putValue(SHORT_DESCRIPTION, LABundle.getLAString(24));
		putValue(SMALL_ICON, loadIcon("images/save.gif"));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
	}

	@Override
	public void performAction() {
		try {
			File openFile = panel.getFile();

			if (openFile == null) {
				saveAs();
			} else {
				// Unlike saveAs, the returned path is ignored and the panel keeps the same File.
				panel.readEntry(openFile.getAbsolutePath());
				panel.setFile(openFile);
				panel.setModified(false);

			}
		} catch (IOException e) {
			reportError(e);
		}
	}
}
