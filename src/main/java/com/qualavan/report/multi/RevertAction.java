/*
 * Reloads the current file from disk and replaces the panel's document after the user confirms.
 * documentChanged enables the action only while the panel reports unsaved changes.
 */
package com.qualavan.report.multi;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Reverts document to state at last save
 *
 */
public class RevertAction extends BaseSaveAction {

    public RevertAction(MultiReportPanel panel) {
        super(panel);
        putValue("Name", LABundle.getLAString(20));
        putValue("ShortDescription", LABundle.getLAString(20));
        putValue("SmallIcon", loadIcon("images/revert.gif"));
    }

	@Override
	public void documentChanged(MultiReport multiReport){
		if (panel.isModified())
			this.setEnabled(true);
		else
			this.setEnabled(false);
	}

    @Override
    public void performAction() {
        File file = panel.getFile();
        // Without a file there is nothing to reload, so no dialog is shown; choosing cancel also
        // leaves the document unchanged.
        if (file != null &&
            JOptionPane.showConfirmDialog(panel,
                    LABundle.getLAString(21) + "\n" + file.getAbsolutePath() + "?",
                    LABundle.getLAString(22),
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
            try {
                // Any failure while opening goes to reportError, and the current document stays in
                // place.
                MultiReport mrep = panel.openDocument(file.getAbsolutePath());
                panel.setDocument(mrep);
            } catch (Exception e) {
                reportError(e);
            }
        }
    }
}
