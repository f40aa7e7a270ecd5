/*
 * Shows a configuration model in a modal OK/Cancel dialog and, on OK, copies the form into the
 * model, saves it and notifies action listeners. The constructor picks the form panel from the
 * model's store mode, and showDialog chooses between reading and writing the model by which button
 * closed the dialog. The remaining methods pass loading and saving straight to the model, turning
 * failures into a false result.
 */
package com.qualavan.dialog;

import com.qualavan.component.ValueTextField;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

public class WizardDialog {
  protected String title;
  protected Component parent;
  protected Configuration model;
  protected FormPanel content;
  protected EventListenerList listeners = new EventListenerList();

  public WizardDialog(Component parent, String title, Configuration model) {
    this.model = model;
    // Mode 1 or any unknown mode gives a tabbed panel, 2 a list-detail panel and 3 a tree form
    // panel.
    switch (model.getCurrentStoreMode()) {
      case 1:
        this.content = new TabbedPanel(model);
        break;
      case 2:
        this.content = new ListDetailPanel(model);
        break;
      case 3:
        this.content = new TreeFormPanel(model);
        break;
      default:
        this.content = new TabbedPanel(model);
        break;
    }
    this.parent = parent;
    this.title = title;
  }

  public int showDialog() {
    int result = JOptionPane.showConfirmDialog(parent, content, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    if (result == JOptionPane.OK_OPTION) {
      // OK clicked at once: the box with the focus has not stored its typed text (Enter or focus lost would).
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      if (owner instanceof ValueTextField) ((ValueTextField) owner).pushToValue();
      content.readModel(model);
      model.save();
      fireActionPerformed();
    } else {
      // Cancel and closing the window (CLOSED_OPTION) both land here, so this path never saves the
      // model.
      content.writeModel(model);
    }
    return result;
  }

  public boolean isComplete() {
    return model.load();
  }

  public boolean loadFrom(String filename) {
    try {
      model.loadFromFile(filename);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  public boolean commit() {
    return model.save();
  }

  public boolean saveTo(String filename) {
    try {
      // Only IOException becomes false here; other exceptions reach the caller, unlike loadFrom,
      // which catches every Exception.
      model.saveToFile(filename);
    } catch (IOException e) {
      return false;
    }
    return true;
  }

  protected void fireActionPerformed() {
    Object[] listeners = this.listeners.getListenerList();
    ActionEvent event = null;
    // Walks the type/listener pairs from the end, so the most recently added listener runs first;
    // one event with command "config" is built lazily and shared by all of them.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ActionListener.class) {
        if (event == null) {
          event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "config");
        }
        ((ActionListener) listeners[i + 1]).actionPerformed(event);
      }
    }
  }

  public void addActionListener(ActionListener listener) {
    listeners.add(ActionListener.class, listener);
  }

  public void removeActionListener(ActionListener listener) {
    listeners.remove(ActionListener.class, listener);
  }
}
