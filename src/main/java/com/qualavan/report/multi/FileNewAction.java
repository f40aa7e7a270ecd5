/*
 * Replaces the panel's document with a fresh empty one, but only after confirmClose has had its
 * chance to save or keep unsaved changes.
 */
package com.qualavan.report.multi;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class FileNewAction extends BaseSaveAction
{
	public FileNewAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(16));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(17));
		putValue(Action.SMALL_ICON, loadIcon("images/new.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
	}
	
	@Override
	public void performAction()
	{
		if (panel.confirmClose())
		{
			panel.newDocument();
			// Clearing the file also resets the frame title to the bare title when a frame is
			// attached.
			panel.setFile((File)null);
		}
	}
}
