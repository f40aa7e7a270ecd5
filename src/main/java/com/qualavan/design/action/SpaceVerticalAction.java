package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

/**
 * An action to vertically arrange the selected elements
 * 
 *
 */
public
class SpaceVerticalAction extends DistributeAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public SpaceVerticalAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(18));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(18));
    putValue( Action.SMALL_ICON, loadIcon("images/spacevertical.gif"));
  }

  @Override
  public void performAction() {
    // distributeSelection takes a boolean flag, and this action passes true.
    distributeSelection( true );
  }
  
}
