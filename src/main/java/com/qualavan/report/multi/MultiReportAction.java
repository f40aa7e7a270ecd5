/*
 * Base class for the multi-report toolbar actions: it keeps the owning panel and a read-only flag,
 * and offers a JFileChooser and .mrp filter held in static fields shared by every action, plus a
 * common error dialog.
 */
package com.qualavan.report.multi;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.util.ExtensionFileFilter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public abstract class MultiReportAction extends ToolbarAction implements SwingConstants
{
	protected MultiReportPanel panel;
	
	protected static JFileChooser fileChooser = null;
	protected static ExtensionFileFilter fileFilter = new ExtensionFileFilter("mrp", LABundle.getLAString(3));
	
	boolean readOnly = false;
	
	public MultiReportAction(MultiReportPanel panel)
	{
		this(panel, false);
	}
	
	public MultiReportAction(MultiReportPanel panel, boolean readOnly)
	{
		super();
		
		this.panel = panel;
		this.readOnly = readOnly;
	}
	
	@Override
	protected Class getResourceClass()
	{
		return panel.getClass();
	}
	
	/**
	 * Empty here; subclasses can override it to react to a new document.
	 */
	public void documentChanged(MultiReport document)
	{
	}
	
	/**
	 * Created on the first call and then reused by every action instance, limited to plain files.
	 */
	public JFileChooser getFileChooser()
	{
		if (fileChooser == null)
		{
			fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
		return fileChooser;
	}
	
	protected void showError(String title, Exception e)
	{
		String message = e.getMessage();
		// A missing or blank message falls back to the class name, so a NullPointerException
		// without text shows as java.lang.NullPointerException.
		if ((message == null) || (message.trim().length() == 0))
		{
			message = e.getClass().getName();
		}
		JOptionPane.showMessageDialog(panel, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
