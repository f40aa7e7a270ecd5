/*
 * Adapts a text component, check box or combo box into a cell editor for the design canvas. Each
 * constructor stores the component and installs an EditorListener subclass that moves values into
 * and out of that component, and every public editor method delegates to this listener.
 * getTableCellEditorComponent loads the cell value into the component and returns it, and
 * getCellEditorValue later reads it back. Enter, Escape, focus loss, actions and item changes end
 * the edit through stopCellEditing or cancelCellEditing, which fire the AbstractCellEditor
 * notifications.
 */
package com.qualavan.design;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import com.qualavan.design.view.ModelView;

/****************************************************************************
 * Adaptor class to convert AWT Components into cell editors
 */
public class CellEditor extends AbstractCellEditor {
    public CellEditor(JTextComponent textComponent) {
        this.component = textComponent;
        // Text editing needs a double click: a single click has click count 1, which is below 2,
        // so isStartEvent returns false.
        this.clickCountToEdit = 2;
        this.listener = new EditorListener() {
            public void setValue(Object value) {
                // Null is shown as empty text, so a null cell reads back as empty text rather than
                // null.
                textComponent.setText(value != null ? value.toString() : "");
            }
            public Object getValue() {
                return textComponent.getText();
            }
        };
        // The key listener gives Enter to commit and Escape to cancel; the focus listener commits
        // when focus leaves the field.
        textComponent.addKeyListener(listener);
        textComponent.addFocusListener(listener);
    }

    public CellEditor(JCheckBox checkBox) {
        this.component = checkBox;
        this.listener = new EditorListener() {
            public void setValue(Object value) {
                boolean tmp = false;
                // A Boolean is used as is, and a String counts as selected only when it equals
                // "true" exactly; any other value, including null, clears the box.
                if (value instanceof Boolean) tmp = ((Boolean) value).booleanValue();
                else if (value instanceof String) tmp = value.equals("true");
                checkBox.setSelected(tmp);
            }
            public Object getValue() {
                // The value read back is always a Boolean, whatever type was passed in.
                return new Boolean(checkBox.isSelected());
            }
        };
        // Toggling the box fires an action event, which stops editing at once, so one toggle
        // commits the edit.
        checkBox.addActionListener(listener);
    }
    public CellEditor(JComboBox comboBox) {
        this.component = comboBox;
        comboBox.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        this.listener = new EditorListener() {
            public void setValue(Object value) {
                comboBox.setSelectedItem(value);
            }
            public Object getValue() {
                return comboBox.getSelectedItem();
            }
            // Only mouse drags are refused; clicks and non-mouse events select the cell.
            public boolean shouldSelect(EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    MouseEvent e = (MouseEvent) anEvent;
                    return e.getID() != MouseEvent.MOUSE_DRAGGED;
                }
                return true;
            }
        };
        // Choosing an item fires an action event, which commits the edit.
        comboBox.addActionListener(listener);
    }

    public Component getComponent() {
        return component;
    }

    /**
     * Applies to all three editor kinds because isStartEvent reads it; the check box and combo box
     * keep the field's initial value of 2.
     */
    public void setClickCountToEdit(int count) {
        clickCountToEdit = count;
    }

    public int getClickCountToEdit() {
        return clickCountToEdit;
    }

    public Object getCellEditorValue() {
        return listener.getValue();
    }

    /**
     * Non-mouse events such as key presses always start editing; mouse events need at least
     * clickCountToEdit clicks.
     */
    public boolean isCellEditable(EventObject anEvent) {
        return listener.isStartEvent(anEvent);
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return listener.shouldSelect(anEvent);
    }

    public boolean stopCellEditing() {
        return listener.stopEditing();
    }

    public void cancelCellEditing() {
        listener.cancelEditing();
    }

    /**
     * Only value is used: it is loaded into the single shared component, which is then returned
     * for display.
     */
    public Component getTableCellEditorComponent(DesignCanvas table,
                                                 Object value,
                                                 boolean isSelected,
                                                 ModelView view) {
        listener.setValue(value);
        return component;
    }

    protected JComponent component;
    protected EditorListener listener;
    protected int            clickCountToEdit = 2;

    /****************************************************************************
     * Internal class which handles listeners and KeyListeners generically
     */
    protected class EditorListener extends KeyAdapter implements ActionListener, FocusListener, ItemListener, Serializable {

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public boolean isStartEvent(EventObject anEvent) {
            if (anEvent instanceof MouseEvent)
                return ((MouseEvent) anEvent).getClickCount() >= clickCountToEdit;
            return true;
        }

        public boolean shouldSelect(EventObject anEvent) {
            return true;
        }

        public boolean isEditable(EventObject anEvent) {
            return true;
        }

        /**
         * Always reports success, so no value is ever rejected before the stop notification is
         * fired.
         */
        public boolean stopEditing() {
            fireEditingStopped();
            return true;
        }

        public void cancelEditing () {
            fireEditingCanceled();
        }

        public void actionPerformed(ActionEvent e) {
            stopCellEditing();
        }

        public void focusGained(FocusEvent e) {
        }

        public void focusLost(FocusEvent e) {
            stopCellEditing();
        }

        /**
         * The typed character is compared with the VK_ENTER and VK_ESCAPE codes, which match the
         * newline and escape characters delivered by keyTyped.
         */
        public void keyTyped(KeyEvent e) {
            switch (e.getKeyChar()) {
                case KeyEvent.VK_ENTER:
                    stopCellEditing();
                    break;
                case KeyEvent.VK_ESCAPE:
                    cancelCellEditing();
                    break;
            }
        }

        public void itemStateChanged(ItemEvent e) {
            stopCellEditing();
        }

        /**
         * Backs only the default getValue and setValue; the three constructor subclasses keep
         * their value in the component instead.
         */
        protected Object value;
    }
}
