package com.qualavan.design.property;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Removes the element in the selected row, asking first when confirmRemoval is set.
 */
public class RemoveAction extends PropertyAction {
  /** When true, the user is asked before an element is removed. */
  protected boolean confirmRemoval = false;

  public RemoveAction(PropertySheet sheet) {
    super(sheet);
    putValue(Action.NAME, LABundle.getLAString(12));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(13));
    putValue(Action.SMALL_ICON, loadIcon("images/propertyremove.gif"));
    putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    setEnabled(false);  // this button starts off disabled until a row is selected
  }

  /* Enables the button if the Table is not empty and a row is selected */
  @Override
  public void refreshState() {
    if (getTable().getRowCount() > 0 && getTable().getSelectedRow() != -1)
       setEnabled(true);
    else {
      setEnabled(false);
    }
  }

  @Override
  public void performAction() {
    int row = getTable().getSelectedRow();
    int column = getTable().getSelectedColumn();
    // With no selected column, column 0 is used when the selection is restored.
    if (column == -1) column = 0;
    if (row != -1) {
      if (askConfirmation()) {
        // Stop editing first so a pending edit is committed before its row goes away.
        stopEditing();
        getModel2().removeElement(row);
        // Removing the last row selects the row above it. Example: with 5 rows, removing row 4
        // leaves 4 rows and selects row 3. Removing the only row gives -1, which clears the
        // selection.
        if (row > getTable().getRowCount()-1) row--;  // select one element before
        if (row != -1)
          selectCell(row, column);
        else getTable().clearSelection();
        refreshState();
      }
    }
  }

  /** Asks the user to confirm the removal when confirmRemoval is set. */
  protected boolean askConfirmation() {
    if (confirmRemoval) {
      // Only OK confirms. Cancel or closing the dialog keeps the element.
      return (JOptionPane.showConfirmDialog(owner, LABundle.getLAString(14), LABundle.getLAString(13), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION);
    }
    else return true;
  }

  public void setConfirmRemoval(boolean flag) {
    confirmRemoval = flag;
  }
  public boolean getConfirmRemoval() {
    return confirmRemoval;
  }
}
