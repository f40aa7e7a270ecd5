/*
 * Builds the same pageable as printing, after refreshing parameters, and shows it in a preview
 * window; unlike PrintAction it does not check for zero pages first.
 */
package com.qualavan.report.multi;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

import com.qualavan.preview.PrintPreviewPanel;

public class PrintPreviewAction extends MultiReportAction
{
	
	public PrintPreviewAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(30));
        putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(30));
		putValue(Action.SMALL_ICON, loadIcon("images/printpreview.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
	}
	
	@Override
	public void performAction()
	{
		try
		{
			panel.refreshModel();
				
			MultiReport document = panel.getDocument();
			
			MultiReportPageable pageable = panel.buildPageable(document);
	
			PrintPreviewPanel printPreviewPanel = new PrintPreviewPanel();
			printPreviewPanel.setPageable(pageable);
			// The rectangle gives position 0,0 and a size of 600 by 500.
			printPreviewPanel.showInFrame(LABundle.getLAString(31), new Rectangle(0, 0, 600, 500));
		}
		catch (Exception e)
		{
			// Errors from any step, including the parameter dialog, are printed to the console and
			// shown to the user.
			e.printStackTrace();
			
			showError(LABundle.getLAString(42), e);
		}
	}
}
