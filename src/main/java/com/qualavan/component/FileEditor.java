/*
 * A text field and a "..." button edit a file or directory path held in a bound Value. Every
 * ValueBinding call is forwarded to the inner ValueTextField, which owns the binding. The browse
 * button opens one JFileChooser shared by all instances. It applies this editor's selection mode
 * and filter, preselects the field's current text, and on approval writes the absolute path into
 * the bound Value.
 */
package com.qualavan.component;

import com.qualavan.util.Value;
import com.qualavan.util.layout.TrailingSquareLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileFilter;

////////////////////////////////////////////////////////////////////////////////
//
// FileEditor
//
////////////////////////////////////////////////////////////////////////////////
//
public class FileEditor extends JPanel implements ActionListener, ValueBinding
{
	/**
	 * This chooser is static and shared, so settings left by one editor carry over; that is why
	 * actionPerformed reapplies the mode and filter on every click.
	 */
	protected static JFileChooser fileChooser = new JFileChooser();
	
	/**
	 * By default both files and directories can be picked.
	 */
	protected int selectionMode = JFileChooser.FILES_AND_DIRECTORIES;
	protected FileFilter fileFilter;
	protected ValueTextField textField = new ValueTextField(); 
	protected JButton browseButton = new JButton("...");

	//////////////////////////////////////////////////////////////////////////// 
	//
	// FileEditor
	//
	//
	public FileEditor()
	{
		browseButton.addActionListener(this);
		setLayout(new TrailingSquareLayout());
		add(textField);
		add(browseButton);
		// The editor starts bound to a fresh Value, so getBoundValue is not null before a caller
		// binds its own Value.
		bindValue(new Value());
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// bindValue
	//
	//	
	public void bindValue (Value value)
	{
		textField.bindValue(value);
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getBoundValue
	//
	//	
	public Value getBoundValue()
	{
		return textField.getBoundValue();
	}

	//////////////////////////////////////////////////////////////////////////// 
	//
	// pushToValue
	//
	//
	public boolean pushToValue()
	{
		return textField.pushToValue();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// pullFromValue
	//
	//	
	public void pullFromValue()
	{
		textField.pullFromValue();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setSelectionMode
	//
	//
	public void setSelectionMode (int mode)
	{
		// Stored only; the new mode takes effect on the next browse click.
		selectionMode = mode;
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setFileFilter
	//
	//
	public void setFileFilter (FileFilter swingFileFilter)
	{
		fileFilter = swingFileFilter;
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getSelectionMode
	//
	//
	public int getSelectionMode()
	{
		return selectionMode;
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getFileFilter
	//
	//
	public FileFilter getFileFilter()
	{
		return fileFilter;
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// stateChanged
	//
	//	
	public void stateChanged (ChangeEvent e)
	{
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// actionPerformed
	//
	//	
	public void actionPerformed (ActionEvent e)
	{
		fileChooser.setFileSelectionMode(selectionMode);
		fileChooser.setFileFilter(fileFilter);
		
		// Whatever the field holds, even a partial path, is preselected so the dialog opens on it.
		File f = new File(textField.getText());
		
		fileChooser.setSelectedFile(f);
		
		// showDialog blocks until the user closes the chooser; the approve button label comes from
		// LABundle.
		int result = fileChooser.showDialog(this, LABundle.getLAString(28));
		
		if (JFileChooser.APPROVE_OPTION == result)
		{
			// The path is written to the bound Value, not to the field's text; cancelling leaves
			// the Value unchanged.
			getBoundValue().setObject(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}
}
