package com.qualavan.component;

import com.qualavan.util.DateRange;
import com.qualavan.util.Value;
import com.qualavan.util.chooser.DateRangePanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * Editor for a DateRange value, static or dynamic, built on DateRangePanel.
 */
public class DateRangeField extends JPanel implements ValueBinding {
	static final long serialVersionUID = 1;

	protected Value value;
	protected DateRangePanel rangePanel = new DateRangePanel(new DateRange());

	public DateRangeField() {
		super(new BorderLayout());
		add(rangePanel, BorderLayout.CENTER);
		bindValue(new Value());
	}

	/**
	 * The range with the user's latest changes applied.
	 */
	public DateRange getRange() {
		rangePanel.applyChanges();
		return rangePanel.getRange();
	}

	public void bindValue(Value v) {
		if(value != null)
			value.removeChangeListener(this);
		value = v;
		if(value != null)
			value.addChangeListener(this);
		pullFromValue();
	}

	public Value getBoundValue() {
		return value;
	}

	public boolean pushToValue() {
		value.setObject(new DateRange(getRange()));
		return true;
	}

	public void pullFromValue() {
		if(value != null && value.getObject() instanceof DateRange)
			rangePanel.setRange(new DateRange((DateRange)value.getObject()));
	}

	public void stateChanged(ChangeEvent e) {
		pullFromValue();
	}
}
