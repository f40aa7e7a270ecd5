package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * An action to align the selected elements horizontally, on their middle line
 */
public
class AlignHorizontalAction extends AlignAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AlignHorizontalAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(2));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(2));
    putValue( Action.SMALL_ICON, loadIcon("images/alignhorizontal.gif"));
  }

  @Override
  public void performAction() {
    alignTo( -1, SwingConstants.CENTER );
  }
}
