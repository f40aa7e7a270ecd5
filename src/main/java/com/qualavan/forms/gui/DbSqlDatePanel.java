package com.qualavan.forms.gui;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.ArrowButton;
import com.qualavan.util.Value;
import com.qualavan.util.chooser.DatePickerDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Combine a date field and a button to present an iconic looking
 * drop down date chooser button.
 */
public class DbSqlDatePanel extends JPanel implements DbFormComponent, ActionListener {


	/**
	 * The date chooser popup window.
	 */
	protected DatePickerDialog dateChooser = new DatePickerDialog();

	/**
	 * The text field used to display the date.
	 */
	protected DbDateField dateField = new DbDateField();

	/**
	 * A button to launch the date chooser.
	 */
	protected JButton calendarButton = new ArrowButton(SwingConstants.SOUTH);

	protected Date selectedDate = null;

	boolean busy = false;

	/**
	 * Create empty panel. Set layout, add button.
	 */
	public DbSqlDatePanel() {
		calendarButton.setMargin(new Insets(0,0,0,0));
		calendarButton.addActionListener(this);
		setLayout(new BorderLayout());
		add(dateField, BorderLayout.CENTER);
		add(calendarButton, BorderLayout.EAST);
	}

	/**
	 * Turn focus traversal on or off. This component only sets flags since
	 * it does not know when the child components are created.
	 */
	public void setFocusTraversable(boolean focusTraversable) {
		dateField.setFocusTraversable(focusTraversable);
	}

	/**
	 * Return the component to use when forcing focus. This component is a
	 * panel, but requesting its focus is the same as requesting the focus of
	 * the date field.
	 */
	public Component getEditComponent() {
		return dateField;
	}

	/**
	 * Set the text field to request the focus.
	 */
	@Override
	public void requestFocus() {
		dateField.requestFocus();
	}

	/**
	 * Bind my field to a column.
	 * @param col the column
	 */
	public void setColumn(FormColumn col) {
		dateField.setColumn(col);
		// col must not be null. Enabled state follows visibility only at bind time.
		setEnabled(col.isVisible());
	}

	public FormColumn getColumn() {
		return dateField.getColumn();
	}

	/**
	 * Text formatting is handled by my field.
	 * @return a string representation
	 */
	public String toText(Object value) {
		return dateField.toText(value);
	}

	/**
	 * The column has changed.
	 */
	public void changed(ColumnChangeEvent changeEvent) {
		// Change events go only to the field. The button's state is set only through setEnabled.
		dateField.changed(changeEvent);
	}

	/**
	 * Enable or disable this component.
	 */
	@Override
	public void setEnabled(boolean enable) {
		// This does not call super, so only the field and button change, not the panel's own
		// enabled flag.
		dateField.setEnabled(enable);
		calendarButton.setEnabled(enable);
	}

	/**
	 * Present the user with a date picker.
	 */
	public void actionPerformed(ActionEvent e) {
		// An empty string means no date. The chooser then starts at today, passed through
		// Value.clearTime.
		if (getColumn().getValue().getString().equals("")) {
			Date now = new java.sql.Date(Value.clearTime(System.currentTimeMillis()));
			dateChooser.chooseDate(now);
		} else {
			dateChooser.chooseDate(getColumn().getValue().getDate());
		}
		// The chooser's date is formatted and committed through setDate, which rejects a null
		// date.
		dateField.setDate(dateChooser.getDate());
	}



	public void release() {
	}

}
