package com.qualavan.preview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Print button listener of the preview: sends the previewed Pageable to a printer chosen in the
 * print dialog.
 */
public class PageableAdapter implements ActionListener {

	protected Pageable pageable;

	public PageableAdapter(Pageable pageable) {
		this.pageable = pageable;
	}

	public void actionPerformed(ActionEvent e) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPageable(pageable);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException ex) {
				Component parent = (e.getSource() instanceof Component) ? (Component) e.getSource() : null;
				JOptionPane.showMessageDialog(parent, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
