package com.qualavan.component;

import com.qualavan.util.Value;

import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.event.ChangeEvent;

/**
 * A password field bound to a Value object, in the manner of ValueTextField: the typed text is
 * committed to the Value on Enter or focus loss, and the field refreshes when the Value changes.
 */
public class ValuePasswordField extends JPasswordField implements ValueBinding {
    static final long serialVersionUID = 1L;

    protected String lastText = "";
    protected boolean updating = false;
    protected boolean commitOnEnter = false;
    protected Value value;

    public ValuePasswordField() { this(false); }

    public ValuePasswordField(boolean commitOnEnter) {
        super();
        this.commitOnEnter = commitOnEnter;
        this.setForeground(foreground);
        this.setBackground(background);
        this.setSelectedTextColor(selectedTextColor);
        this.setSelectionColor(invalidColor);
        this.bindValue(new Value());
    }

    public void bindValue(Value v) {
        if(value != null)
            value.removeChangeListener(this);
        value = v;
        if(value != null)
            value.addChangeListener(this);
        pullFromValue();
    }

    public Value getBoundValue() { return value; }

    public void pullFromValue() {
        if(!updating) {
            String s = value.isNull() ? "" : value.getString();
            super.setText(s);
            lastText = s;
        }
    }

    public boolean pushToValue() {
        String s = new String(getPassword());
        updating = true;
        value.setObject(s);
        lastText = s;
        updating = false;
        return true;
    }

    public void stateChanged(ChangeEvent e) { pullFromValue(); }

    /** commits the value before the action is fired */
    protected void fireActionPerformed() {
        pushToValue();
        super.fireActionPerformed();
    }

    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        switch(e.getID()) {
            case FocusEvent.FOCUS_GAINED:
                this.setForeground(focusForeground);
                this.setBackground(focusBackground);
                selectAll();
                break;
            case FocusEvent.FOCUS_LOST:
                this.setForeground(foreground);
                this.setBackground(background);
                if(!new String(getPassword()).equals(lastText)) pushToValue();
                break;
        }
    }
}
