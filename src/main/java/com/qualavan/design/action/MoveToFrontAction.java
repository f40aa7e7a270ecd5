package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

public class MoveToFrontAction extends ArrangeAction {

  public MoveToFrontAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(12));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(12));
    putValue(Action.SMALL_ICON, loadIcon("images/movetofront.gif"));
  }

  public void performAction() {
    // Moves the single selected item to the front of its section.
    bringToFront();
  }
}
