/*
 * Distribute action labelled by bundle entry 17, with the horizontal-spacing icon; performing it
 * calls the inherited distributeSelection with false as its only argument.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

public class SpaceHorizontalAction extends DistributeAction {

  public SpaceHorizontalAction(DesignCanvas designer) {
    super(designer);
    putValue(Action.NAME, LABundle.getLAString(17));
    putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(17));
    putValue(Action.SMALL_ICON, loadIcon("images/spacehorizontal.gif"));
  }

  public void performAction() {
    distributeSelection(false);
  }
}
