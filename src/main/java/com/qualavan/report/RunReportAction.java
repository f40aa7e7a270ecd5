package com.qualavan.report;

import com.qualavan.db.ConnectionData;
import com.qualavan.dialog.Configuration;
import com.qualavan.drivers.AbstractCharacterReportDriver;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.view.latteJFrame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Base of the actions that show a folder of report files in a report list window. The window is
 * built on first use by createViewer; subclasses decide which folder is opened in it.
 */
public class RunReportAction extends AbstractAction {

	protected ConnectionData connectionData;
	protected String reportName;
	protected AbstractCharacterReportDriver reportDriver;
	/** Application configuration, created from the class named by the configClass property. */
	protected Configuration config;
	protected ReportViewer viewer;
	protected latteJFrame viewerFrame;
	protected boolean viewerCreated = false;
	/** When set, a double-click on a listed report shows its preview. */
	protected boolean previewEnabled = false;
	/** When cleared, the report list is built without editing. */
	protected boolean editEnabled = true;

	public RunReportAction(ConnectionData connectionData, String reportName, AbstractCharacterReportDriver driver) {
		this.connectionData = connectionData;
		this.reportName = reportName;
		this.reportDriver = driver;
	}

	public void setPreviewEnabled(boolean previewEnabled) {
		this.previewEnabled = previewEnabled;
	}

	public boolean isPreviewEnabled() {
		return previewEnabled;
	}

	/**
	 * Opens the reports of the named folder for viewing only: the report list of this action is
	 * built without editing.
	 */
	public void removeDesignerListener(String reportName) {
		editEnabled = false;
		// A list already built keeps its mode; it is built again with the new one, on the same folder.
		if (viewerCreated) {
			String folder = viewer.getFileName();
			refreshViewer();
			if (folder.length() > 0)
				viewer.openFile(folder);
			viewer.changeDirectory(reportName);
		}
	}

	/** Builds the configuration and the report list window. */
	protected void createViewer() {
		try {
			config = (Configuration) Class.forName(System.getProperty("configClass")).newInstance();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), LABundle.getLAString(146), JOptionPane.ERROR_MESSAGE);
		}
		viewerFrame = new latteJFrame();
		viewerFrame.setDefaultCloseOperation(latteJFrame.HIDE_ON_CLOSE);
		viewerFrame.setTitle(LABundle.getLAString(54));
		refreshViewer();
		Dimension screenSize = viewerFrame.getToolkit().getScreenSize();
		viewerFrame.setLocation((screenSize.width - viewerFrame.getWidth()) / 2,
				(screenSize.height - viewerFrame.getHeight()) / 2);
		viewerCreated = true;
	}

	/** Replaces the report list of the window by a new, empty one. */
	protected void refreshViewer() {
		if (viewer != null)
			viewerFrame.getContentPane().remove(viewer);
		viewer = new ReportViewer(editEnabled, reportDriver);
		viewer.setConnectionData(connectionData);
		viewerFrame.getContentPane().add(viewer);
		viewerFrame.pack();
	}

	/** Shows the window with the folder of this action, relative to the working folder. */
	public void actionPerformed(ActionEvent e) {
		if (!viewerCreated)
			createViewer();
		if (!viewer.getFileName().equalsIgnoreCase(reportName)) {
			viewer.close();
			viewer.openFile(reportName);
		}
		viewerFrame.setVisible(true);
	}

	/**
	 * Report list that holds the reports of one folder.
	 */
	public class ReportViewer extends ReportListPanel {

		public ReportViewer(boolean allowEdit, ReportDriverApi driver) {
			super("", allowEdit, driver);
			list.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (previewEnabled && e.getClickCount() == 2)
						previewSelected();
				}
			});
		}

		/** The folder shown, or "" before any is opened. */
		public String getFileName() {
			return getDirectory();
		}

		/** Empties the list. */
		public void close() {
			clearList();
		}

		/** Shows the report files of the given folder. */
		public void openFile(String folder) {
			setDirectory(folder);
			loadDirectory(folder);
		}

		/** Previews the selected report, if any. */
		protected void previewSelected() {
			ReportDefinition r = getSelectedReport();
			if (r != null) {
				ReportController session = toolBar.getSession();
				if (r != session.getReport())
					session.setReport(r);
				session.preview();
			}
		}
	}
}
