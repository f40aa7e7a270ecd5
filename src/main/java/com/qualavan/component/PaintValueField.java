/*
 * A paint chooser field kept in step with a Value. A change in the bound Value reaches
 * stateChanged and pullFromValue, which show the new paint. The field's own action events write
 * its paint back with pushToValue before listeners are told, and listeners are told only if that
 * write succeeds. The constructor binds a fresh Value, so bound is set before any push or pull.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;
import com.qualavan.util.chooser.JPaintField;

import java.awt.Paint;

import javax.swing.event.ChangeEvent;

public class PaintValueField extends JPaintField
							 implements ValueBinding
{
	static final long serialVersionUID = 1L;
	protected Paint lastPaint = null;
	protected boolean updating = false;
	protected Value bound = null;
	
	public PaintValueField() {
		super();
		setInputVerifier(FormattedInputVerifier.anyVerifier);
		setEffectsEnabled(false);
		bindValue(new Value());
		pullFromValue();
	}
	
	public void bindValue(Value value) {
		if (bound!=null) bound.removeChangeListener(this);
		bound = value;
		if (bound!=null) bound.addChangeListener(this);
		pullFromValue();
	}
	
	public Value getBoundValue() {
		return bound;
	}
	
	@Override
	protected void fireActionEvent() {
		if (pushToValue()) super.fireActionEvent();
	}
	
	public void stateChanged(ChangeEvent e) {
		pullFromValue();
	}
	
	public void pullFromValue() {
		try {
			Object value = bound.getObject();
			// A value that is not a Paint, a null value or a failed read all clear the field.
			if (value instanceof Paint) {
				setPaint((Paint)value);
			} else {
				setPaint(null);
			}
		} catch (Exception e) {
			setPaint(null);
		}
	}

	public boolean pushToValue() {
		Paint value = super.getPaint();
		try {
			updating = true;
			bound.setObject(value);
			lastPaint = value;
		} catch (Exception e) {
			updating = false;
			return false;
		}
		updating = false;
		return true;
	}
}
