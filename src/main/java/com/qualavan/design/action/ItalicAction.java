/*
 * Toggle action for italic text on the selected models. A button click passes the button's
 * selected state to applyItalic, inherited from FontStyleAction. Selection changes update the
 * enabled and selected state, so the button mirrors the fonts of the current selection.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

public class ItalicAction extends FontStyleAction {

  public ItalicAction(DesignCanvas designer) {
    super(designer);
    putValue("type", "toggle");
    putValue(Action.NAME, LABundle.getLAString(20));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(20));
    putValue(Action.SMALL_ICON, loadIcon("images/italic.gif"));
  }

  public void actionPerformed(ActionEvent evt) {
    Object source = evt.getSource();
    if(source instanceof AbstractButton) {
      setToggled(((AbstractButton)source).isSelected());
    }
  }

  public void setToggled(boolean state) {
    applyItalic(state);
  }

  public void selectionChanged(PModel[] selection) {
    if(selection != null && selection.length > 0) {
      setEnabled(true);
      // With several models, the button shows selected only if every font is italic: for italic,
      // plain, italic, the loop stops at index 1 and selects false.
      if(selection.length != 1) {
        boolean italic = true;
        for(int i = 0; i < selection.length; i++) {
          if(!selection[i].getFont().isItalic()) {
            italic = false;
            break;
          }
        }
        setSelected(italic);
      } else {
        setSelected(selection[0].getFont().isItalic());
      }
    } else {
      setEnabled(false);
    }
  }
}
