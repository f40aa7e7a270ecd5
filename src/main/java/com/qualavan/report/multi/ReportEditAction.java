/*
 * Opens the report selected in the panel's sheet in a new ReportFrame, passing on the action's
 * read-only flag; with no selection it does nothing.
 */
package com.qualavan.report.multi;

import com.qualavan.report.ReportFrame;
import com.qualavan.report.model.Report;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class ReportEditAction extends MultiReportAction
{
	public ReportEditAction(MultiReportPanel panel, boolean readOnly)
	{
		super(panel, readOnly);
		
		putValue(Action.NAME, LABundle.getLAString(35));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(36));
		putValue(Action.SMALL_ICON, loadIcon("images/edit.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
	}
	
	@Override
	public void performAction()
	{
		Report report = panel.getReport();
		if (report != null)
		{
			// The read-only flag comes from the panel's constructor through MultiReportActions.
			ReportFrame reportFrame = new ReportFrame(false, readOnly);
			reportFrame.setReport(report);
			reportFrame.setVisible(true);
		}
	}
}
