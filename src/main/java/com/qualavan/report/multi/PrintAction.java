/*
 * Prints the current document: parameters are refreshed first, the panel builds the pages, and the
 * system print dialog appears only when there is at least one page.
 */
package com.qualavan.report.multi;

import java.awt.event.KeyEvent;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class PrintAction extends MultiReportAction
{
	public PrintAction(MultiReportPanel panel)
	{
		super(panel);
		
		putValue(Action.NAME, LABundle.getLAString(7));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(7));
		putValue(Action.SMALL_ICON, loadIcon("images/print.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
	}
	
	@Override
	public void performAction()
	{
		panel.refreshModel();
		
		MultiReport document = panel.getDocument();
		try
		{
			Pageable pageable = panel.buildPageable(document);
			// Zero pages, for example when every section failed or produced none, gets a warning
			// instead of a print dialog.
			if (pageable.getNumberOfPages() > 0)
			{
				PrinterJob printJob = PrinterJob.getPrinterJob();
				printJob.setPageable(pageable);
				// printDialog returns false when the user cancels, and then nothing is printed.
				if (printJob.printDialog())
				{
					try
					{
						printJob.print();
					}
					catch (PrinterException e)
					{
						showError(LABundle.getLAString(8), e);
					}
				}
			}
			else
			{
                JOptionPane.showMessageDialog(panel, LABundle.getLAString(9), LABundle.getLAString(10), JOptionPane.WARNING_MESSAGE);
			}
		}
		catch (Exception e)
		{
            // Failures while building the pages land here, under a different title from printer
            // errors.
            showError(LABundle.getLAString(41), e);
		}
	}
}
