package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

public class MoveForwardAction extends ArrangeAction {

  public MoveForwardAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(10));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(10));
    putValue(Action.SMALL_ICON, loadIcon("images/moveforward.gif"));
  }

  public void performAction() {
    // Position 0 is the front of the layer, so one step forward lowers the position.
    moveBackward();
  }
}
