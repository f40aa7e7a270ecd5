package com.qualavan.component;

import com.qualavan.util.Value;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * Panel for a date and time value: a date-time field bound to the panel's Value.
 */
public class DateValuePanel extends JPanel implements ValueBinding {
	static final long serialVersionUID = 1;

	protected DateTimeField field = new DateTimeField();

	public DateValuePanel() {
		super(new BorderLayout());
		add(field, BorderLayout.CENTER);
	}

	public void bindValue(Value v) {
		field.bindValue(v);
	}

	public Value getBoundValue() {
		return field.getBoundValue();
	}

	public boolean pushToValue() {
		return field.pushToValue();
	}

	public void pullFromValue() {
		field.pullFromValue();
	}

	public void stateChanged(ChangeEvent e) {
		field.pullFromValue();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field.setEnabled(enabled);
	}
}
