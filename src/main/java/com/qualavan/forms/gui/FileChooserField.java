/*
 * Pairs a text field with a browse button to edit a path held in a FormColumn. setColumn registers
 * the panel as the column's change listener and calls refresh, which copies the column's value
 * into the text field and into lastText. The browse button writes the chosen absolute path
 * straight to the column. Typed text reaches the column only through release, which calls commit
 * when the text differs from lastText. The updating flag, set during commit, stops refresh from
 * overwriting the field while the column is being written.
 */
package com.qualavan.forms.gui;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.Value;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileFilter;

public class FileChooserField 
	extends JPanel 
	implements DbFormComponent, ActionListener {
	protected static final String EMPTY_STRING = new String();
	protected FormColumn column;
	protected String lastText = "";
	protected boolean updating = false;
	/**
	 * Static, so one chooser is shared by every instance; actionPerformed therefore resets its
	 * mode and filter before each showing.
	 */
	protected static JFileChooser fileChooser = new JFileChooser();
	protected int selectionMode = JFileChooser.DIRECTORIES_ONLY;
	protected FileFilter fileFilter;
	protected JTextField textField;
	protected JButton browseButton;
	protected boolean focusTraversable=true;
	boolean ready = false;

	public FileChooserField() {
		textField = new JTextField();
		browseButton = new JButton("...");
		browseButton.addActionListener(this);

		// layout the sub components
		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(browseButton, BorderLayout.EAST);
	}
	public void setSelectionMode(int selectionMode_) {
		selectionMode = selectionMode_;
	}
	public void setFileFilter(FileFilter filter_) {
		fileFilter = filter_;
	}
	public int getSelectionMode() {
		return selectionMode;
	}
	public FileFilter getFileFilter() {
		return fileFilter;
	}
	public void onChange(ChangeEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		fileChooser.setFileSelectionMode(selectionMode);
		fileChooser.setFileFilter(fileFilter);
		// Preselects the path currently typed in the field.
		File selFile = new File(textField.getText());
		fileChooser.setSelectedFile(selFile);
		if (fileChooser.showDialog(this,LABundle.getLAString(10))
			== JFileChooser.APPROVE_OPTION) {
			column.setString2(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

	public void changed(ColumnChangeEvent e) {
		// Type 3 reloads the text, type 6 shows or hides the panel from the column's isEditable,
		// and type 5 sets enabled state and focus traversal from isVisible; other types are
		// ignored.
		switch (e.getChangeType()) {
			case 3 :
				refresh();
				break;
			case 6 :
				setVisible(((FormColumn) e.getColumn()).isEditable());
				break;
			case 5 :
				setEnabled(((FormColumn) e.getColumn()).isVisible());
				setFocusTraversable(((FormColumn) e.getColumn()).isVisible());
				break;
		}
	}

	public void setFocusTraversable(boolean b_) {
		focusTraversable=b_;
	}

	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public Component getEditComponent(){
		return textField;
	}

	public void setColumn(FormColumn column_) {
		// Detach from the previous column first so it no longer sends events here.
		if (column != null) {
			column.removeColumnChangeListener(this);
		}
		this.column = column_;
		if (column != null) {
			column.addColumnChangeListener(this);
			setEnabled(column.isVisible());
		}
		refresh();
	}
	public FormColumn getColumn() {
		return column;
	}

	/**
	  This method can be overridden by subclasses to provide custom toText
	  (for example, number formatting.)
	  */
	public String toText(Object obj) {
		return obj == null ? EMPTY_STRING : obj.toString();
	}

	public void refresh() {
		if (!updating && column != null) {
			try {
				Value value = column.getValue();
				if (!value.isNull()) {
					String txt = toText(value.getObject());
					textField.setText(txt);
					lastText = txt;
				} else {
					textField.setText("");
					lastText = "";
				}
			} catch (Exception e) {
				getToolkit().beep();
			}
		}
	}

	protected boolean commit() {
		if (column != null) {
			String txt = textField.getText();
			try {
				Object v = parseValue(txt);
				// Set before setValue so any refresh triggered by the column's change events
				// during the write is skipped; it is cleared on both the success and failure
				// paths.
				updating = true;
				column.setValue(v, true, true);
				column.setSearch(true);
				// Re-renders the parsed value so the field shows its canonical text and lastText
				// matches it, which keeps release from committing again.
				txt = toText(v);
				textField.setText(txt);
				lastText = txt;
			} catch (Exception e) {
				getToolkit().beep();
				updating = false;
				return false;
			}
			updating = false;
		} else
			return false;
		return true;
	}
	/** 
	 * This method can be overridden to provide custom text parsing (ie. number formats.)
	 */
	protected Object parseValue(String txt) throws Exception {
		return txt;
	}
	public void release() {
		// Commits only when the text was changed since the last refresh or commit.
		if (!textField.getText().equals(lastText)) commit();
	}
}
