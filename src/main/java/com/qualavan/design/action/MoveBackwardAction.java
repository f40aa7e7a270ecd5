/*
 * Arrange action whose label and tooltip come from bundle entry 1 and whose icon is
 * movebackward.gif; performing it runs one of ArrangeAction's single-frame reorderings.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

public class MoveBackwardAction extends ArrangeAction {
  public MoveBackwardAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(1));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(1));
    putValue(Action.SMALL_ICON, loadIcon("images/movebackward.gif"));
  }

  public void performAction() {
    moveForward();
  }
}
