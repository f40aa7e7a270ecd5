package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * An action to align the selected elements
 * along their bottom boundaries
 * 
 * 
 */
public
class AlignBottomAction extends AlignAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AlignBottomAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(9));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(9));
    putValue( Action.SMALL_ICON, loadIcon("images/alignbottom.gif"));
  }
  
  @Override
  public void performAction() {
    // Bottom alignment passes -1 as the first alignTo argument and SwingConstants.BOTTOM as the second, the reverse of
    // the pattern in the right and vertical actions.
    alignTo( -1, SwingConstants.BOTTOM );
  }
  
}
