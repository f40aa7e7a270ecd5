/*
 * Saves the window's report to an .rpt file chosen in a save dialog. It proposes a name built from
 * the report's current file with a yyyyMMdd stamp inserted before the extension, and it sets the
 * report's extra-data flag from the chooser's checkbox. Saving to an existing file first asks
 * whether to overwrite: Yes writes the file, No opens the chooser again, and Cancel stops. After a
 * successful save the window is given the path that Report.save returns, and any exception is
 * shown in an error dialog.
 */
package com.qualavan.report;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.report.model.Report;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.LatteOut;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 保存报表的动作。
 */
public class ReportSaveAction extends ToolbarAction {
	/**
	 * The chooser and its checkbox are created on the first save and then reused, so the last
	 * directory and checkbox state carry over between saves.
	 */
	ReportController window = null;
	JFileChooser fileChooser = null;
	JCheckBox extraDataBox = null;
	
	public ReportSaveAction(ReportController window) {
		this.window = window;
	}
	
	@Override
	public void performAction() {
		Report report = (Report) window.getReport();
		// Without a report there is nothing to save, so no dialog appears.
		if(report == null)
			return;
				
		File selectedFile = report.getFile();
		if(selectedFile != null) {
			String fileName = selectedFile.getAbsolutePath();
			// The stamp goes before the last dot in the path; for example sales.rpt becomes
			// sales_, then eight stamp digits, then .rpt. A path with no dot is proposed
			// unchanged.
			int pos = fileName.lastIndexOf('.');
			if(pos != -1) {
				SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMdd" );
				String newFileName = dateFormat.format(new Date());
				selectedFile = new File(fileName.substring(0, pos) + "_" + newFileName + fileName.substring(pos));
			}
		}
		
		if(this.fileChooser == null) {
			this.fileChooser = new JFileChooser();
			// The filter shows only .rpt files and adds the checkbox as an accessory next to the
			// file list.
			this.fileChooser.setFileFilter(new ExtensionFileFilter(new String[] { "rpt" }, LABundle.getLAString(178)));
			
			this.extraDataBox = new JCheckBox(LABundle.getLAString(163));
			this.extraDataBox.setSelected(true); // always select by default.
			this.fileChooser.setAccessory(this.extraDataBox);
		}
		
		LatteOut.println("selectedFile: " + selectedFile);
		this.fileChooser.setSelectedFile(selectedFile);
		int resp = this.fileChooser.showSaveDialog(null);
		
		// The extra-data flag is set even when the dialog was cancelled; asking for extra data the
		// report does not have shows a warning and clears the flag.
		if(this.extraDataBox.isSelected()) {
			if(!report.hasExtraData()) {
				JOptionPane.showMessageDialog(null, LABundle.getLAString(164) + "\n" + LABundle.getLAString(165), LABundle.getLAString(166), JOptionPane.WARNING_MESSAGE);
				report.setSaveExtraData(false);
			} else {
				report.setSaveExtraData(true);
			}
		} else {
			report.setSaveExtraData(false);
		}
		
		try {
			if(resp == JFileChooser.APPROVE_OPTION) {
				selectedFile = this.fileChooser.getSelectedFile();
				if(selectedFile != null) {
					if(selectedFile.exists()) {
						int res2 = JOptionPane.showConfirmDialog(this.fileChooser, LABundle.getLAString(20) + 
								" " + selectedFile.getAbsolutePath() + " " + LABundle.getLAString(167), LABundle.getLAString(168), 
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
						
						// Only Yes and No are handled, so Cancel or closing the confirmation ends
						// the action without saving.
						switch(res2) {
						case JOptionPane.YES_OPTION: {
							// Report.save returns the path it wrote, and the window records that
							// file as the report's current file.
							File file = new File(Report.save(report, selectedFile.getAbsolutePath()));
							this.window.setFile(file);
							break;
						}
						case JOptionPane.NO_OPTION: {
							// No starts the whole action again, recomputing the proposed name and
							// reopening the chooser so a different file can be picked.
							this.performAction();
							break;
						}
						}
					} else {
						File file = new File(Report.save(report, selectedFile.getAbsolutePath()));
						this.window.setFile(file);
					}
				}
			}
		} catch(Exception e) {
			// Any exception from saving ends up here, and its message is shown in an error dialog.
			this.showError(e);
		}
	}

	protected void showError(Exception ex) {
		JOptionPane.showMessageDialog(null, ex.getMessage(), LABundle.getLAString(31), JOptionPane.ERROR_MESSAGE);
	}
}
