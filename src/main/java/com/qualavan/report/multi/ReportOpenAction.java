/*
 * Loads a single .rpt report file chosen by the user and appends it as a new row of the panel's
 * property sheet, leaving the existing rows in place.
 */
package com.qualavan.report.multi;

import com.qualavan.design.property.PropertySheet;
import com.qualavan.report.model.Report;
import com.qualavan.util.ExtensionFileFilter;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class ReportOpenAction extends MultiReportAction
{
	/**
	 * Static, so one filter serves all instances; it uses the same bundle description string as
	 * the .mrp filter.
	 */
	private static ExtensionFileFilter reportFilter = new ExtensionFileFilter("rpt", LABundle.getLAString(3));

	public ReportOpenAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(18));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(37));
		putValue(Action.SMALL_ICON, loadIcon("images/openreport.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.ALT_MASK));
	}
	
	@Override
	public void performAction()
	{
		if (panel.confirmClose())
		{
			JFileChooser fileChooser = getFileChooser();
			// The chooser is shared with FileOpenAction, so its selection is cleared and this
			// filter installed each time.
			fileChooser.setSelectedFile(null);
			fileChooser.setFileFilter(reportFilter);
		 	if (fileChooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION)
		 	{
				File file = fileChooser.getSelectedFile();
				if (file != null)
				{
					try
					{
						Report report = Report.load(file.getAbsolutePath());
						
				        PropertySheet propertyTable = panel.getPropertyTable();
						propertyTable.appendObject(report);
					}
					catch (Exception e)
					{
						// A load failure shows an error and leaves the sheet unchanged, since
						// appendObject is only reached after Report.load returns.
						showError(LABundle.getLAString(37), e);
					}
				}
			}
		}
	}
}
