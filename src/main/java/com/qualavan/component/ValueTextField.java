package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/**
 * A very special JTextField that is bound to a Value object. It commits its
 * text to the Value and refreshes itself when the Value changes, and changes
 * color on focus.
 *
 */
public class ValueTextField extends JTextField implements ValueBinding
{
    static final long serialVersionUID = 1L;

    public static final int
        MIN_COLUMNS = 6,
        DEFAULT_COLUMNS = 13,
        MAX_COLUMNS = 20;

    protected String lastText = "";
    protected boolean updating = false;
    protected boolean commitOnEnter = false;
    protected Value value;

    public ValueTextField() { this(0); }

    public ValueTextField(int columns) { this(columns, false); }

    public ValueTextField(int columns, boolean commitOnEnter)
    {
        super(columns);
        this.commitOnEnter = commitOnEnter;
        this.setInputVerifier(FormattedInputVerifier.anyVerifier);
        this.setForeground(foreground);
        this.setBackground(background);
        this.setCaretColor(invalidColor);
        this.setSelectedTextColor(selectedTextColor);
        this.setSelectionColor(invalidColor);

        this.bindValue(new Value());
    }

    public void setCommitOnEnter(boolean c) { commitOnEnter = c; }
    public boolean isCommitOnEnter() { return commitOnEnter; }

    /** adjusts the amount of columns to fit the the actual text string length. */
    public void adjustColumns()
    {
        String txt = getText();
        int txtLen = (txt == null ? 0 : txt.length());

        if(txtLen == 0)
            setColumns(DEFAULT_COLUMNS);
        else if(txtLen < MIN_COLUMNS)
            setColumns(MIN_COLUMNS);
        else if(txtLen > MAX_COLUMNS)
            setColumns(MAX_COLUMNS);
        else
            setColumns(txtLen + 1);
    }

    public void bindValue(Value v)
    {
        if(value != null)
            value.removeChangeListener(this);
        value = v;
        if(value != null)
            value.addChangeListener(this);
        pullFromValue();
    }

    public Value getBoundValue() { return value; }

    protected String getStringValue()
    {
        return value.getString();
    }

    protected void setValueFromText(String s) throws Exception
    {
        /* assumes every text change is also a state change */
        value.setObject(s);
    }

    public void pullFromValue()
    {
        if(!updating)
        {
            try
            {
                if(!value.isNull())
                {
                    String s = getStringValue();
                    super.setText(s);
                    lastText = s;
                }
                else
                {
                    super.setText("");
                    lastText = "";
                }
            }
            catch(Exception e) { }
        }
    }

    public boolean pushToValue()
    {
        String s = super.getText();
        try
        {
            updating = true;
            setValueFromText(s);
            s = getStringValue();
            super.setText(s);
            lastText = s;
        }
        catch(Exception e)
        {
            updating = false;
            return false;
        }

        updating = false;
        if(commitOnEnter) super.fireActionPerformed();
        return true;
    }

    public void stateChanged(ChangeEvent e) { pullFromValue(); }

    protected void fireActionPerformed()
    {
        /* commits the value - an exception prevents the action to be fired */
        if(pushToValue() && !commitOnEnter)
            super.fireActionPerformed();
    }

    /** enforces the enter key generates commit.
     * this is an alternative where 'commitOnEnter' is set to false. */
    protected void processKeyEvent(KeyEvent e)
    {
        super.processKeyEvent(e);
        if(e.getID() == KeyEvent.KEY_PRESSED)
        {
            try
            {
                switch(e.getKeyCode())
                {
                    case KeyEvent.VK_ENTER:
                        // text already pushed by fireActionPerformed is not pushed and fired again
                        if(!super.getText().equals(lastText)) pushToValue();
                        FocusManager.getCurrentManager().focusNextComponent(this);
                        break;
                    case KeyEvent.VK_ESCAPE:
                        pullFromValue();
                        selectAll();
                        break;
                }
            }
            catch (Exception ee) { }
        }
    }

    /** enforces the formatted value is always shown when out of focus. */
    protected void processFocusEvent(java.awt.event.FocusEvent e)
    {
        super.processFocusEvent(e);
        switch(e.getID())
        {
            case FocusEvent.FOCUS_GAINED:
                this.setForeground(focusForeground);
                this.setBackground(focusBackground);
                selectAll();
                break;
            case FocusEvent.FOCUS_LOST:
                this.setForeground(foreground);
                this.setBackground(background);
                if(!super.getText().equals(lastText)) pushToValue();
                break;
        }
    }
}
