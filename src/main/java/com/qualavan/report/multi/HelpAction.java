/*
 * Shows a plain message dialog whose text and title come from the bundle and whose icon is
 * images/about.jpg; no state changes.
 */
package com.qualavan.report.multi;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class HelpAction extends MultiReportAction
{
	public HelpAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(27));
        putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(28));
        putValue(Action.SMALL_ICON, loadIcon("images/help.gif"));
	}
	
	@Override
	public void performAction()
	{
	    JOptionPane.showMessageDialog(panel, LABundle.getLAString(29), LABundle.getLAString(28), JOptionPane.PLAIN_MESSAGE, loadIcon("images/about.jpg"));
	}
}
