/*
 * Shows the group list panel for the current report in a message dialog, then stores the panel's
 * reversed group list back into the report.
 */
package com.qualavan.report.action;

import com.qualavan.report.GroupListPanel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.util.VectorListModel;

import javax.swing.JOptionPane;

public class InsertGroupAction extends ReportAction {

	protected GroupListPanel groupEditor = null;

	public InsertGroupAction(ReportDesigner reportDesigner) {
		super(reportDesigner);
		putValue(NAME, LABundle.getLAString(23));
		putValue(SHORT_DESCRIPTION, LABundle.getLAString(23));
		putValue(SMALL_ICON, loadIcon("images/insertgroup.gif"));
	}

	@Override
    public void performAction() {
		// The panel is built once and reused; setReport reloads it from the report on every call.
		if (groupEditor==null)
			groupEditor = new GroupListPanel(editor);
		groupEditor.setReport(editor.getReport());
		// A message dialog has no cancel button, so the groups are written back however the dialog
		// is closed.
		JOptionPane.showMessageDialog(editor, groupEditor, LABundle.getLAString(23), JOptionPane.PLAIN_MESSAGE );
		editor.getReport().setGroups((VectorListModel) groupEditor.getReversedGroups().clone());
    }

}
