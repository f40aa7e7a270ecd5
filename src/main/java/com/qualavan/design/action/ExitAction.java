package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

/**
 * The action to close the form designer and exit the program
 * 
 */
public
class ExitAction extends FileSaveAction {

  /**
   * Creates a new instance of ExitAction
   * @param designer the active design canvas
   */
  public ExitAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(36));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(36));
    putValue( Action.SMALL_ICON, loadIcon("images/exit.gif"));
  }

  @Override
  public void performAction() {
    // Whether the program actually closes is decided by the canvas's confirmClose; this action
    // does nothing more.
    designer.confirmClose();
  }

}
