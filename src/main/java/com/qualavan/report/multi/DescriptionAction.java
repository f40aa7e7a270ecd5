/*
 * Lets the user edit the free-text description of the panel's current document in an input dialog
 * prefilled with the current value; nothing happens when the panel holds no document.
 */
package com.qualavan.report.multi;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class DescriptionAction extends MultiReportAction
{
	public DescriptionAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(43));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(44));
		putValue(Action.SMALL_ICON, loadIcon("images/description.gif"));
	}
	
	@Override
	public void performAction()
	{
		MultiReport document = panel.getDocument();
		if (document != null)
		{
			// showInputDialog returns null on cancel or close, so the check below keeps the old
			// description; an empty string confirmed with OK is stored as is.
			String result = (String)JOptionPane.showInputDialog(panel,
                                                    LABundle.getLAString(45) + ":",
                                                    LABundle.getLAString(46),
                                                    JOptionPane.PLAIN_MESSAGE,
                                                    null,
                                                    null,
                                                    document.getDescription());
			if (result != null)
			{
				document.setDescription(result);
			}
		}
	}
}
