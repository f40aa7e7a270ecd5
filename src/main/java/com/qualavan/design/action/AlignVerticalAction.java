package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * An action to align the selected elements vertically
 * 
 * 
 */
public
class AlignVerticalAction extends AlignAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AlignVerticalAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(6));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(6));
    putValue( Action.SMALL_ICON, loadIcon("images/alignvertical.gif"));
  }

  @Override
  public void performAction() {
    // Vertical alignment passes SwingConstants.CENTER as the first alignTo argument and -1 as the second.
    alignTo( SwingConstants.CENTER, -1 );
  }
  
}
