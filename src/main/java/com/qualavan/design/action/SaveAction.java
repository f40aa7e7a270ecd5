package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The action to save the design to its current file
 */
public
class SaveAction extends FileSaveAction {

  public SaveAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(32));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(32));
    putValue( Action.SMALL_ICON, loadIcon("images/save.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl S" ) );
  }

  @Override
  public void performAction() {
    if( designer.getDesign() != null ) {
      save();
    }
  }
}
