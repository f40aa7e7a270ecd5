/*
 * Edits the document's design properties in a tabbed form inside an OK/Cancel dialog, bound to
 * Alt+Enter.
 */
package com.qualavan.report.multi;

import com.qualavan.design.model.DefaultPropertiesSetup;
import com.qualavan.dialog.FormPanel;
import com.qualavan.dialog.TabbedPanel;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class PropertiesAction extends MultiReportAction
{
	public PropertiesAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(40));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(40));
		putValue(Action.SMALL_ICON, loadIcon("images/properties.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK));
	}
	
	@Override
	public void performAction()
	{
		MultiReport document = panel.getDocument();
		if (document != null)
		{
		    DefaultPropertiesSetup props = document.getDesignProperties();
			FormPanel propertiesPanel = new TabbedPanel(props);
			if (JOptionPane.showConfirmDialog(panel, propertiesPanel, LABundle.getLAString(40), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
			{
				// The panel is marked modified only when OK is pressed and readModel returns true;
				// Cancel or a false result leaves the flag as it was.
				if (propertiesPanel.readModel(props))
				{
					panel.setModified(true);
				}
			}
		}
	}
}
