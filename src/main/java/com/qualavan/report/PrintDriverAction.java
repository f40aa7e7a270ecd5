package com.qualavan.report;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.report.model.TextExportDialog;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Prints the report of a report controller through the controller's driver.
 */
public class PrintDriverAction extends ToolbarAction {
	private ReportController owner = null;
	private TextExportDialog exporter = null;
	private JComponent parent = null;

	public PrintDriverAction(ReportController owner) {
		this.owner = owner;
		putValue(javax.swing.Action.NAME, LABundle.getLAString(171));
		putValue(javax.swing.Action.SHORT_DESCRIPTION,
				LABundle.getLAString(171));
		putValue(javax.swing.Action.SMALL_ICON, loadIcon("images/formpaper.gif"));
	}

	/**
	 * Exports the report as text to the owner's driver.
	 */
	@Override
	public void performAction() {
		// Created once on the first run, so the owner's cache flag is read only then.
		if (exporter == null)
			exporter = new TextExportDialog(owner.isUseCache());

		try {
			ReportDefinition rpt = owner.getReport();
			exporter.runExport(rpt, owner.getDriver(), parent);
		} catch (Exception e) {
			e.printStackTrace();
			showError(e, LABundle.getLAString(176), parent);
		}
	}

	protected void showError(Exception ex, String title, JComponent parent) {
		JOptionPane.showMessageDialog(parent, ex.getMessage(), title,
				JOptionPane.ERROR_MESSAGE);
	}

	public void setParent(JComponent parent) {
		this.parent = parent;
	}
}
