package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * An action to align the selected elements
 * along their right boundaries
 * 
 * 
 */
public
class AlignRightAction extends AlignAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AlignRightAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(4));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(4));
    putValue( Action.SMALL_ICON, loadIcon("images/alignright.gif"));
  }
  
  @Override
  public void performAction() {
    // Right alignment passes SwingConstants.RIGHT as the first alignTo argument and -1 as the second.
    alignTo( SwingConstants.RIGHT, -1 );
  }
  
}
