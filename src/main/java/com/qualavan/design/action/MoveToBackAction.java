/*
 * Arrange action labelled by bundle entry 11, with the move-to-back icon; performing it calls
 * sendToBack, which acts only when exactly one frame is selected.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

public class MoveToBackAction extends ArrangeAction {
  public MoveToBackAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(11));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(11));
    putValue(Action.SMALL_ICON, loadIcon("images/movetoback.gif"));
  }

  public void performAction() {
    sendToBack();
  }
}
