package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;

/**
 * The action to save the design under a new file name
 */
public
class SaveAsAction extends FileSaveAction {

  public SaveAsAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(40));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(30));
    putValue( Action.SMALL_ICON, loadIcon("images/saveas.gif"));
  }

  @Override
  public void performAction() {
    if( designer.getDesign() != null ) {
      saveAs();
    }
  }
}
