/*
 * Base for editors laid over a model on the selection overlay to change its text. The constructor
 * copies the model's font and colours onto the editor component and registers this object for
 * focus and key events. Action events, focus loss and Enter in a text field call commit, and
 * Escape calls cancel. Here commit and cancel do nothing but finishEditing, which detaches the
 * listeners and asks the overlay to remove the editor and repaint.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/****************************************************************************
 * Abstract editor class for changing the text of a model in place.
 */
public abstract class InPlaceEditor extends KeyAdapter implements ActionListener, FocusListener {
    protected SelectionOverlay owner;
    protected JComponent editor;
    protected FrameView handler;
    protected PModel model;

    public InPlaceEditor(SelectionOverlay parent, JComponent component, FrameView frmView, PModel mModel) {
        owner = parent;
        editor = component;
        model = mModel;
        handler = frmView;

        editor.setFont(model.getFont());
        editor.setForeground(model.getForeground());
        editor.setBackground(model.getBackground());

        editor.addFocusListener(this);
        editor.addKeyListener(this);
    }

    protected void finishEditing() {
        // Listeners are detached before the overlay removes the editor, so a focus loss raised
        // during removal cannot call commit again.
        editor.removeFocusListener(this);
        editor.removeKeyListener(this);
        owner.removeEditor();
        owner.repaint();
    }

    public void commit() {
        finishEditing();
    }
    public void cancel() {
        finishEditing();
    }

    public void actionPerformed(ActionEvent e) {
        commit();
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        commit();
    }

    public void keyTyped(KeyEvent e) {
        switch (e.getKeyChar()) {
            case KeyEvent.VK_ENTER:
                // Enter commits only a single-line JTextField; other editors such as a text area
                // keep Enter for their own use.
                if (editor instanceof JTextField) commit();
                break;
            case KeyEvent.VK_ESCAPE:
                cancel();
                break;
        }
    }
}
