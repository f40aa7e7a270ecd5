/*
 * Asks about pending changes, lets the user pick a .mrp file with the chooser shared by all
 * actions, loads it through the panel's password-checked openDocument and makes it the current
 * document.
 */
package com.qualavan.report.multi;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

public class FileOpenAction extends BaseSaveAction
{
	public FileOpenAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(18));
        putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(19));
		putValue(Action.SMALL_ICON, loadIcon("images/open.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
	}
	
	@Override
	public void performAction()
	{
		if (panel.confirmClose())
		{
			// The chooser is static and also used by ReportOpenAction, so the previous selection
			// and filter are reset before each use.
			getFileChooser().setSelectedFile(null);
			getFileChooser().setFileFilter(fileFilter);
		 	if (getFileChooser().showOpenDialog(panel) == JFileChooser.APPROVE_OPTION)
		 	{
				File file = getFileChooser().getSelectedFile();
				if (file != null)
				{
					try
					{
						// The load runs before setDocument and setFile, so a load failure or
						// refused password leaves the current document and file untouched.
						MultiReport document = panel.openDocument(file.getAbsolutePath());
						panel.setDocument(document);
						panel.setFile(file);
					}
					catch (Exception e)
					{
						showError(LABundle.getLAString(19), e);
					}
				}
			}
		}
	}
}
