/*
 * Toggle action that shows or hides the design grid: a button's selected state is copied into the
 * grid settings, and then the canvas is repainted.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

public class GridAction extends DesignerActionBase {
  public GridAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(65));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(66));
    putValue("type", "toggle");
  }

  public void actionPerformed(ActionEvent evt) {
    Object source = evt.getSource();
    if(source instanceof AbstractButton) {
      setToggled(((AbstractButton)source).isSelected());
    }
  }

  public void setToggled(boolean state) {
    // The settings are fetched through a static DesignCanvas method rather than from this designer
    // instance.
    DesignCanvas.getGridSettings().setShown(state);
    designer.repaint();
  }
}
