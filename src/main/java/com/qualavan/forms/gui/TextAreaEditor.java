/*
 * Shows a long text column as a truncated label beside an edit button, and edits it in a modal
 * dialog. setColumn subscribes to the column, and refresh copies the column's string into the
 * label. The button opens a wrapping text area. commitText writes the result back with the
 * updating flag set, so refresh ignores events raised during the write. Nothing is committed from
 * the label itself.
 */
package com.qualavan.forms.gui;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.Value;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class TextAreaEditor
	extends JPanel
	implements DbFormComponent, ActionListener {
	protected JLabel label = new JLabel();
	protected JButton editButton = new JButton("...");
	protected FormColumn column;
	protected String lastText = "";
	protected boolean updating = false;
	protected boolean focusTraversable = true;
	boolean ready = false;

	public TextAreaEditor() {
		// Makes the panel transparent and gives the label an opaque, text-field border so the pair
		// looks like one input field.
		setBackground(null);
		setOpaque(false);
		label.setOpaque(true);
		label.setForeground(FormColumn.DEFAULT_FOREGROUND);
		label.setBackground(FormColumn.DEFAULT_BACKGROUND);
		label.setBorder(UIManager.getBorder("TextField.border"));
		label.setFont(label.getFont().deriveFont(Font.PLAIN));
		editButton.setMargin(new Insets(0, 0, 0, 0));
		editButton.addActionListener(this);

		// Layout the sub components.
		setLayout(new BorderLayout());
		add(label, BorderLayout.CENTER);
		add(editButton, BorderLayout.EAST);
	}
	public void setFocusTraversable(boolean focusTraversable_) {
		focusTraversable = focusTraversable_;
	}
	public boolean isFocusTraversable() {
		return focusTraversable;
	}
	public void requestFocus() {
		editButton.requestFocus();
	}
	public void setColumn(FormColumn column_) {
		if (this.column != null) {
			this.column.removeColumnChangeListener(this);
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
	public String toText(Object obj) {
		Value.worker.setObject(obj);
		return Value.worker.getString();
	}
	/**
	 * Strings over 100 characters are cut to 80 plus "...": a 120-character value shows as 83
	 * characters, while one of exactly 100 shows whole.
	 */
	private String truncate(String str) {
		if (str.length() > 100)
			return str.substring(0, 80) + "...";
		else
			return str;
	}
	public void refresh() {
		if (!updating && column != null) {
			try {
				// Any failure reading the value leaves the label unchanged and is not reported.
				String txt = column.getValue().getString();
				label.setText(truncate(txt));
				lastText = txt;
			} catch (Exception e) {
			}
		}
	}
	protected boolean commitText(String txt) {
		if (column != null) {
			try {
				updating = true;
				column.setValue(txt, true, true);
			} catch (Exception e) {
				updating = false;
				return false;
			}
			updating = false;
		}
		// Reports success also when no column is bound, since there is nothing to reject the text.
		return true;
	}
	public void changed(ColumnChangeEvent evt) {
		switch (evt.getChangeType()) {
			case 3 :
				refresh();
				break;
			case 6 :
				setVisible(((FormColumn) evt.getColumn()).isEditable());
				break;
			case 5 :
				setEnabled(((FormColumn) evt.getColumn()).isVisible());
				setFocusTraversable(((FormColumn) evt.getColumn()).isVisible());
				break;
		}
	}
	/**
	 * Toggles only the label and button; the panel's own enabled state is left as it is.
	 */
	public void setEnabled(boolean b) {
		label.setEnabled(b);
		editButton.setEnabled(b);
	}
	/**
	 * Nothing to flush here: edits reach the column only from the dialog.
	 */
	public void release() {
	}
	public Component getEditComponent() {
		return editButton;
	}

	public void actionPerformed(ActionEvent e) {
		final JTextArea textArea = new JTextArea();
		// Binds Tab to move focus instead of inserting a tab character.
		textArea.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
			"tab");
		textArea.getActionMap().put("tab", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				FocusManager.getCurrentManager().focusNextComponent(textArea);
			}
		});
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setText(column.getValue().getString());
		// Puts the caret at the start so long text opens scrolled to the top.
		textArea.setCaretPosition(0);
		JScrollPane pane = new JScrollPane(textArea);
		pane.setPreferredSize(new Dimension(400, 200));
		// Re-shows the dialog until the column accepts the text or the user cancels; the title is
		// bundle row 1 plus the column label.
		while (JOptionPane.showConfirmDialog(this, pane,
			LABundle.getLAString(1)+" " + column.getLabel(), JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.PLAIN_MESSAGE)
			== JOptionPane.OK_OPTION) {
			if (commitText(textArea.getText())) {
				refresh();
				break;
			}
			// The column rejected the text; show the dialog again with the edited text kept.
			UIManager.getLookAndFeel().provideErrorFeedback(textArea);
		}
	}
}
