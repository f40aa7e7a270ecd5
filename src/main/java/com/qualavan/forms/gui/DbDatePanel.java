package com.qualavan.forms.gui;

import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.ArrowButton;
import com.qualavan.util.Value;
import com.qualavan.util.chooser.DateChooserDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Adds a button to the text field to serve as a date chooser.
 */
public class DbDatePanel extends JPanel implements DbFormComponent, ActionListener {
	
	/**
	 * The date chooser popup window is not created until actually used.
	 */
	protected DateChooserDialog calendarChooser = null;

	/**
	 * The text field used to display the date.
	 */
	protected DateField calendarField = new DateField();

	/**
	 * A button to launch the date chooser.
	 */
	protected JButton calendarButton = new ArrowButton(SwingConstants.SOUTH);

	protected Date selectedDate = null;
	
	boolean busy = false;

	/**
	 * Create empty panel. Set layout, add button.
	 */
	public DbDatePanel() {
		calendarButton.setMargin(new Insets(0,0,0,0));
		calendarButton.addActionListener(this);
		setLayout(new BorderLayout());
		add(calendarField, BorderLayout.CENTER);
		add(calendarButton, BorderLayout.EAST);
	}

	/**
	 * Turn focus traversal on or off. This component only sets flags since
	 * it does not know when the child components are created.
	 */
	public void setFocusTraversable(boolean focusTraversable) {
		calendarField.setFocusTraversable(focusTraversable);
	}

	/**
	 * Return the component to use when forcing focus. This component is a
	 * panel, but requesting its focus is the same as requesting the focus of
	 * the date field.
	 */
	public Component getEditComponent() {
		return calendarField;
	}

	/**
	 * Set the text field to request the focus.
	 */
	@Override
	public void requestFocus() {
		calendarField.requestFocus();
	}

	/**
	 * @param col the column
	 */
	public void setColumn(FormColumn col) {
		// The panel listens to the column itself, separately from the field, so it must unregister
		// from the old column before rebinding.
		if (calendarField.getColumn() != null)
			calendarField.getColumn().removeColumnChangeListener(this);

		calendarField.setColumn(col);

		// With a null column the controls keep their current enabled and traversal state.
		if (calendarField.getColumn() != null) {
			calendarField.getColumn().addColumnChangeListener(this);
			setEnabled(calendarField.getColumn().isVisible());
			setFocusTraversable(calendarField.getColumn().isVisible());
		}
	}

	public FormColumn getColumn() {
		return calendarField.getColumn();
	}

	/**
	 * Text formatting is handled by my field.
	 * @return a string representation
	 */
	public String toText(Object value) {
		return calendarField.toText(value);
	}

	/**
	 * The column has changed.
	 */
	public void changed(ColumnChangeEvent changeEvent) {
		// Only enabled state follows visibility here. Focus traversal is set at bind time only.
		switch (changeEvent.getChangeType()) {
			case 5:
				setEnabled(((FormColumn)changeEvent.getColumn()).isVisible());
				break;
			default:
				break;
		}
	}

	/**
	 * Enable or disable this component.
	 */
	@Override
	public void setEnabled(boolean enable) {
		calendarField.setEnabled(enable);
		calendarButton.setEnabled(enable);
	}

	/**
	 * Present the user with a date picker.
	 */
	public void actionPerformed(ActionEvent e) {
		// Guards direct calls made while the panel is disabled.
		if (!calendarButton.isEnabled())
			return;
		// The dialog is built on first use and then reused.
		if (calendarChooser == null)
			calendarChooser = new DateChooserDialog();
		long now;
		// An empty value opens the chooser at the current time.
		if (getColumn().getValue().getString().equals("")) {
			calendarChooser.showDialog(new Date());
		} else {
			calendarChooser.showDialog( getColumn().getValue().getDate());
		}
		// The selected date must not be null; it goes through Value.clearTime before reaching the
		// field.
		now = Value.clearTime( calendarChooser.getSelectedDate().getTime() );
		calendarField.setDateText(new java.sql.Date(now));
	}

	public void release() {
	}

}
