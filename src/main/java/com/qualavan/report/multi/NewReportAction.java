package com.qualavan.report.multi;

import com.qualavan.report.ReportFrame;
import com.qualavan.report.model.Report;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.KeyStroke;

/**
 * This is an action that opens a frame for a new report.
 */
public class NewReportAction extends MultiReportAction {

	/**
	 * Creates a new <code>NewReportAction</code> instance.
	 */
	public NewReportAction(MultiReportPanel panel, boolean readOnly) {
		super(panel, readOnly);

		putValue(NAME, LABundle.getLAString(16));
		putValue(SHORT_DESCRIPTION, LABundle.getLAString(38));
		putValue(SMALL_ICON, loadIcon("images/newreport.gif"));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
	}

	/**
	 * Opens the report frame.
	 */
	@Override
	public void performAction() {
		ReportFrame reportFrame = new ReportFrame(false, readOnly);
		// the report is handed to the panel once the frame is closed
        reportFrame.addWindowListener(new CloseListener(reportFrame));
        reportFrame.setVisible(true);
		
	}
	
	
    class CloseListener extends WindowAdapter {
        private ReportFrame window;
        
		public CloseListener(ReportFrame window) {
			this.window = window;
		}
		
		@Override
		public void windowClosed(WindowEvent e) {
			Report report = window.getReport();
			
			if (report != null) {
				
				panel.getPropertyTable().appendObject(report);
			}
		}
	}
}
