package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

public class BoldAction extends FontStyleAction {

  public BoldAction(DesignCanvas designer) {
    super(designer);
    putValue(TYPE, TOGGLE);
    putValue(Action.NAME, LABundle.getLAString(19));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(19));
    putValue(Action.SMALL_ICON, loadIcon("images/bold.gif"));
  }

  public void actionPerformed(ActionEvent evt) {
    Object source = evt.getSource();
    if(source instanceof AbstractButton) {
      setToggled(((AbstractButton)source).isSelected());
    }
  }

  public void setToggled(boolean state) {
    applyBold(state);
  }

  public void selectionChanged(PModel[] selection) {
    if(selection != null && selection.length > 0) {
      setEnabled(true);
      // With several items, the toggle shows on only if all of them are bold.
      boolean bold = true;
      for(int i = 0; i < selection.length; i++) {
        if(!selection[i].getFont().isBold()) {
          bold = false;
          break;
        }
      }
      setSelected(bold);
    } else {
      setEnabled(false);
    }
  }
}
