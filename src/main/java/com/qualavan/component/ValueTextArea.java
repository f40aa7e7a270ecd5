/*
 * A wrapping text area bound to a Value. bindValue and stateChanged copy the Value's string into
 * the text. Losing focus writes the text back only if it differs from lastText, the last text
 * exchanged with the Value. While a push runs, updating is set so that pullFromValue ignores any
 * change notice that would overwrite the text. Focus recolors the area and selects all of it;
 * Escape reloads the Value, and Tab or Shift-Tab move focus.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;

/**
 * A text area that handles replacing a value object
 */
public class ValueTextArea extends JTextArea implements ValueBinding {
    private boolean dirtyFlag = false;
    protected String lastText = "";
    protected boolean updating = false;
    protected Value bound;


    public ValueTextArea() {
        super();
        setInputVerifier(FormattedInputVerifier.anyVerifier);
        setForeground(foreground);
        setBackground(background);
        // The caret and the selection both use invalidColor, with white selected text drawn over
        // it.
        setCaretColor(invalidColor);
        setSelectedTextColor(selectedTextColor);
        setSelectionColor(invalidColor);
        setLineWrap(true);
        setWrapStyleWord(true);
        setPreferredSize(new Dimension(100,100));
        // Binding plain Tab to FocusNextAction keeps the key from inserting a tab character.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tab");
        getActionMap().put("tab", new FocusNextAction(this));
        bindValue(new Value());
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

    public void stateChanged(ChangeEvent e) {
        pullFromValue();
    }

    public void pullFromValue() {
        if (updating) return;
        if (bound!=null) {
            // If getString throws, both the text and lastText keep their old contents.
            try {
                String value = bound.getString();
                setText(value);
                // lastText records the loaded text, so a focus loss with no edits does not push.
                lastText=value;
            } catch (Exception e) {}
        }
    }

    public boolean pushToValue() {
        if (bound!=null) {
            String value = super.getText();
            try {
                updating = true;
                bound.setObject(value);
            } catch (Exception e) {
                // A failed push leaves lastText unchanged, so the next focus loss tries the push
                // again.
                updating = false;
                return false;
            }
            updating = false;
            lastText = value;
        }
        return true;
    }

    protected void processFocusEvent(FocusEvent fe) {
        super.processFocusEvent(fe);
        // Without a bound Value, focus changes neither recolor the area nor push.
        if (bound==null) return;

        switch (fe.getID()) {
            case FocusEvent.FOCUS_GAINED:
                setForeground(focusForeground);
                setBackground(focusBackground);
                selectAll();
                break;
            case FocusEvent.FOCUS_LOST:
                setForeground(foreground);
                setBackground(background);
                // if the text hasn't changed then don't update the bound Value
                if(!super.getText().equals(lastText)) pushToValue();
        }
    }

    protected void processKeyEvent(KeyEvent ke) {
        super.processKeyEvent(ke);
        if (bound==null) return;

        if (ke.getID() == KeyEvent.KEY_PRESSED) {
            try {
                switch (ke.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        pullFromValue();
                        selectAll();
                        break;
                    case KeyEvent.VK_TAB:
                        // The modifiers must be exactly 0 or SHIFT_MASK; Tab combined with Ctrl or
                        // Alt moves no focus here.
                        switch (ke.getModifiers()) {
                            case 0:
                                FocusManager.getCurrentManager().
                                    focusNextComponent(this);
                                break;
                            case KeyEvent.SHIFT_MASK:
                                FocusManager.getCurrentManager().
                                    focusPreviousComponent(this);
                                break;
                        }
                        break;
                }
            } catch (Exception e) {}
        }
    }

    private class FocusNextAction extends AbstractAction {
        JComponent component;

        public FocusNextAction(JComponent c) {
            component = c;
        }

        public void actionPerformed(ActionEvent ae) {
            FocusManager.getCurrentManager().focusNextComponent(component);
        }
    }
}
