/*
 * Swing panel that edits a multi-report document as a list of its reports in a PropertySheet, with
 * toolbar buttons from a MultiReportActions registry. It holds the current document, its file and
 * a modified flag, which the actions read and change through its methods. Replacing the document
 * goes through confirmClose, and printing goes through refreshModel then buildPageable, which
 * prepares a MultiReportModel on a QueryExecutor before wrapping it.
 */
package com.qualavan.report.multi;

import com.qualavan.design.property.PropertyFieldDescriptor;
import com.qualavan.design.property.PropertySheet;
import com.qualavan.report.model.Report;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.util.QueryExecutor;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MultiReportPanel extends JPanel
{
	private PropertySheet propertyTable = null;
	private static PropertyDescriptor[] propertyDescriptors = null;
	
	private MultiReport document = null;
	
	private JFrame frame = null;
	
	boolean readOnly = false;
	
	private MultiReportActions actions = null;
	
	private boolean modified = false;
	
	private File file = null;
	
	public MultiReportPanel()
	{
		this(false);
	}
	
	public MultiReportPanel(boolean readOnly)
	{
		this.readOnly = readOnly;
		
		// The actions must exist before the header is filled below, and newDocument runs last so
		// the table is populated only once it is set up.
		actions = new MultiReportActions(this, readOnly);

		propertyTable = new PropertySheet(false);
		propertyTable.setMode(2);
		propertyTable.setProperties(getPropertyDescriptors());
		
		propertyTable.getStatusBar().setVisible(true);
		propertyTable.getTable().setShowGrid(false);
		
		propertyTable.getActionFor("move_up").setVisible2(true);
		propertyTable.getActionFor("move_down").setVisible2(true);
		propertyTable.getActionFor("remove").setVisible2(true);

		// The second argument is the header slot each action or separator is placed at.
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.FILE_NEW), 0);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.FILE_OPEN), 1);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.FILE_SAVE), 2);
		propertyTable.getHeader().addSeparatorAt(3);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.PRINT), 4);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.PRINT_PREVIEW), 5);
		propertyTable.getHeader().addSeparatorAt(6);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.PROPERTIES), 7);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.DESCRIPTION), 8);

		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.REPORT_NEW), 12);
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.REPORT_OPEN), 13);
		propertyTable.getHeader().addSeparator();
		propertyTable.getHeader().addAction(actions.getAction(MultiReportActions.REPORT_EDIT), 17);

		setLayout(new BorderLayout());
		add(propertyTable, BorderLayout.CENTER);

		newDocument();
	}

	/**
	 * The array is static, so it is built once and shared by every panel; if
	 * IntrospectionException is thrown it stays null and the next call tries again.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		if (propertyDescriptors == null)
		{
			try
			{
				propertyDescriptors = new PropertyDescriptor[]
				{
					new PropertyFieldDescriptor("description", Report.class, "getDescription", "setDescription", LABundle.getLAString(1), LABundle.getLAString(2), true, null, 5, null),
				};
			}
			catch (IntrospectionException e) { } // IGNORE
		}

		return propertyDescriptors;
	}
	
	public PropertySheet getPropertyTable()
	{
		return propertyTable;
	}
	
	public Report getReport()
	{
		// The sheet is filled with the document's reports by setDocument and with loaded reports
		// by ReportOpenAction, so the selection is cast to Report.
		return (Report)propertyTable.getSelectedObject();
	}
	
	public void setModified(boolean modified)
	{
		this.modified = modified;
	}
	
	public boolean isModified()
	{
		return modified;
	}
	
	public boolean confirmClose()
	{
		// An unmodified panel closes without asking; otherwise the prompt names the file path, or
		// MultiReport for a document with no file.
		if (isModified())
		{
			String fileName = "MultiReport";
			if (file != null)
			{
				fileName = file.getAbsolutePath();
			}
			int retValue = JOptionPane.showConfirmDialog(this, LABundle.getLAString(4) + " " + fileName + "?", LABundle.getLAString(5), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			switch (retValue)
			{
				case JOptionPane.YES_OPTION:
					actions.getAction(MultiReportActions.FILE_SAVE).performAction();
					// Continue only if the save succeeded
					return !isModified();
				case JOptionPane.NO_OPTION:
					return true;
				case JOptionPane.CANCEL_OPTION:
				case JOptionPane.CLOSED_OPTION:
					return false;
			}
		}
		return true;
	}
	
	public void setFile(File file)
	{
		this.file = file;
		// The title only changes once setFrame has attached a frame, as main does.
		if (frame != null)
		{
			if (file == null)
			{
				frame.setTitle(LABundle.getLAString(6));
			}
			else
			{
				frame.setTitle(LABundle.getLAString(6) + " - [" + file.getAbsolutePath() + "]");
			}
		}
	}
	
	public File getFile()
	{
		return file;
	}
	
	public String readEntry(String dbName) throws IOException
	{
		// Hands the current document and the given name to MultiReport.save and returns its
		// result.
		return MultiReport.save(document, dbName);
	}
	
	public MultiReport openDocument(String dbName) throws Exception
	{
		MultiReport doc = MultiReport.load(dbName);
		// A document that fails the edit password check is rejected with an exception, so callers
		// never receive it.
		if (!Report.checkEditPassword(this, doc))
		{
			throw new Exception(LABundle.getLAString(39));
		}
		return doc;
	}
	
	public void setDocument(MultiReport document)
	{
		this.document = document;
		// A null document is stored, but the sheet keeps its previous rows.
		if (document != null)
		{
			propertyTable.setObjects(document.getReports(), true);
		}
	}

	public void newDocument()
	{
		setDocument(new MultiReport());
	}
	
	public MultiReport getDocument()
	{
		return document;
	}
	
	public void setFrame(JFrame frame)
	{
		this.frame = frame;
	}
	
	public MultiReportPageable buildPageable(MultiReport document) throws Exception
	{
		// The model is built from the document argument, with no database connection given.
		MultiReportModel model = new MultiReportModel(document, null);
		QueryExecutor executor = new QueryExecutor(this, model);
		// QueryExecutor is given the model as its task; after waitForCompletion, a failure it
		// reports is rethrown so the calling action shows it as an error.
		executor.start();
		executor.waitForCompletion();
		if (executor.hasFailed())
		{
			throw executor.getException();
		}
		return new MultiReportPageable(model);
	}
	
	public void refreshModel()
	{
		// Collects every parameter of the document, lets the user fill them in a dialog, and
		// applies the values before a print or preview builds pages.
		VectorListModel parameters = document.getAllParameters();
		ParameterPanel2.showParameterDialog(parameters, this);
		document.applyParameters((Vector)parameters);
	}
	
	public static void main(String[] args)
	{
		final MultiReportPanel multiReportPanel = new MultiReportPanel();

		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Closing the window ends the whole JVM, not just this frame.
		frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			}
		);

		frame.setTitle(LABundle.getLAString(6));
		frame.getContentPane().add(multiReportPanel);
		multiReportPanel.setFrame(frame);

		frame.pack();
		frame.setVisible(true);
	}
}
