package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * An action to align the selected elements along their left boundaries
 */
public
class AlignLeftAction extends AlignAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AlignLeftAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(3));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(3));
    putValue( Action.SMALL_ICON, loadIcon("images/alignleft.gif"));
  }

  @Override
  public void performAction() {
    alignTo( SwingConstants.LEFT, -1 );
  }
}
