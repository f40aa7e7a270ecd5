package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.Value;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JPasswordField;

public class DbPasswordField extends JPasswordField implements DbFormComponent {
	/**
	 * Column I am bound to.
	 */
	protected FormColumn column;

	private boolean busy = false;

	/**
	 * Value of field when it was last in sync with the value. If the user starts
	 * typing and then clears it, this will allow the value to go to null or
	 * zero length as needed.
	 */
	protected String lastText = "";

	/**
	 * Flag to ignore update notifications while updating.
	 */
	protected boolean updating = false;

	/**
	 * This component set the "focus traversable" status of its child components,
	 * so it needs to hold the status until the child components are created or
	 * exposed.
	 */
	protected boolean focusTraversable = true;
	
	/**
	 * Store the passwords encrypted rather than encoded.
	 */
	protected boolean encrypted = false;
	
	boolean active = false;

	/**
	 * Constructor
	 */
	public DbPasswordField() {
		super();
		setInputVerifier(FormattedInputVerifier.anyVerifier);
		setForeground(FormColumn.DEFAULT_FOREGROUND);
		setBackground(FormColumn.DEFAULT_BACKGROUND);
		setCaretColor(FormColumn.ERROR_BACKGROUND);
		setSelectedTextColor(FormColumn.HIGHLIGHT_BACKGROUND);
		setSelectionColor(FormColumn.ERROR_BACKGROUND);
	}
	
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
	
	/**
	 * Store the passwords encrypted?
	 * @return encrypted if true, encoded if false
	 */
	public boolean isEncrypted() {
		return encrypted;
	}

	/**
	 * Turn focus traversal on or off. This component only sets flags since
	 * it does not know when the child components are created.
	 */
	public void setFocusTraversable(boolean focusTraversable) {
		this.focusTraversable = focusTraversable;
	}

	/**
	 * Get the focus traversable flag.
	 */
	@Override
	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	/**
	 * Return the component to use when forcing focus.
	 */
	public Component getEditComponent() {
		return this;
	}

	/**
	 * Set the column I am bound to.
	 *
	 * @param column the column
	 */
	public void setColumn(FormColumn column) {
		if (this.column != null) {
			this.column.removeColumnChangeListener(this);
		}

		this.column = column;

		if (this.column != null) {
			this.column.addColumnChangeListener(this);
			setEnabled(this.column.isVisible());
		}

		refreshText();
	}

	public FormColumn getColumn() {
		return this.column;
	}

	/**
	 * Represent the value; should be sub-classed.
	 * @return "********************"
	 */
	public String toText(Object value) {
		// The field shows this mask, never the stored value, so lastText holds the mask. Leaving
		// the 20 asterisks untouched therefore never commits.
		return "********************";
	}
	
	/**
	 * The flag is read at commit time, so changing it affects only later commits.
	 */
	protected synchronized Object encodeValue(String pw) {
		Object result = null;
		if (encrypted)
			result =  Value.encrypt(pw);
		else
			result =  Value.encode(pw);
		return result;
	}

	/**
	 * Update the display.
	 */
	public void refreshText() {
		if (!updating && column != null) {
			try {
				String text = toText(column.getValue());
				super.setText(text);
				lastText = text;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Update the column with the current field text.
	 * This uses encodeValue to convert the text.
	 */
	protected boolean commitText() {
		if (column != null) {
			String value = new String( super.getPassword() );
			try {
				Object item = encodeValue(value);
				// The flag is set only after encoding succeeds, so a failed encode does not leave
				// it set. On failure the method beeps and returns false.
				updating = true;
				column.setValue(item, true, true);
				column.setSearch(true);
			} catch (Exception ex) {
				getToolkit().beep();
				updating = false;
				return false;
			}
			updating = false;
		}
		// This runs after updating is cleared, so the field shows the mask again instead of the
		// typed text.
		refreshText();
		return true;
	}

	/**
	 * Commit the text before notifying the action listeners.
	 */
	@Override
	protected void fireActionPerformed() {
		// Action listeners are notified only when the commit succeeded.
		if (commitText() ) {
			super.fireActionPerformed();
		}
	}

	/**
	 * Column has changed.
	 */
	public void changed(ColumnChangeEvent changeEvent) {
		switch (changeEvent.getChangeType()) {
			case 3:
				refreshText();
				break;
			case 5:
				setEnabled(((FormColumn)changeEvent.getColumn()).isVisible());
				setFocusTraversable(((FormColumn)changeEvent.getColumn()).isVisible());
				break;
			case 6:
				setVisible(((FormColumn)changeEvent.getColumn()).isEditable());
				break;
			default:
				break;
		}
	}

	/**
	 * Process keyboard events. Commit data if enter is pressed. Undo if Esc is
	 * pressed.
	 */
	@Override
	protected void processKeyEvent(KeyEvent e) {
		// Super runs first so the key is already in the document when the text is compared.
		super.processKeyEvent(e);

		if (column != null && e.getID() == KeyEvent.KEY_PRESSED) {
			try {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						String value = new String( super.getPassword() );
						// Commits only when the text differs from what was last shown. Enter
						// always moves the focus on.
						if (!value.equals(lastText))
							commitText();

						// Advance the focus to the next component.
						FocusManager.getCurrentManager().focusNextComponent(this);
						break;
					case KeyEvent.VK_ESCAPE:
						// Escape discards the typing by restoring the mask, then selects it so the
						// next key replaces it.
						refreshText();
						selectAll();
						break;
					default:
						break;
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Set component colors for focus and unfocus.
	 * Save the editor value when the focus is lost.
	 */
	@Override
	protected void processFocusEvent(FocusEvent fe) {
		super.processFocusEvent(fe);
		if (column != null) {
			switch (fe.getID()) {
				case FocusEvent.FOCUS_GAINED:
					setForeground(FormColumn.SELECTED_FOREGROUND);
					setBackground(FormColumn.SELECTED_BACKGROUND);
					// Selecting all on entry lets typing replace the mask rather than append to
					// it.
					selectAll();
					break;
				case FocusEvent.FOCUS_LOST:
					setForeground(FormColumn.DEFAULT_FOREGROUND);
					setBackground(FormColumn.DEFAULT_BACKGROUND);
					String value = new String( super.getPassword() );
					// Leaving the field commits changed text the same way Enter does.
					if (!value.equals(lastText))
						commitText();
					break;
				default:
					break;
			}
		}
	}

	public void release() {
	}

}
