package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * An action to align the selected elements along their top boundaries
 */
public
class AlignTopAction extends AlignAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AlignTopAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(5));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(5));
    putValue( Action.SMALL_ICON, loadIcon("images/aligntop.gif"));
  }

  @Override
  public void performAction() {
    alignTo( -1, SwingConstants.TOP );
  }
}
