package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * An action to move the selected elements to the system clipboard
 */
public
class CutAction extends DesignerActionBase {

  public CutAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(26));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(26));
    putValue( Action.SMALL_ICON, loadIcon("images/cut.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl X" ) );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getSelectionCount() > 0 );
  }

  @Override
  public void performAction() {
    if( CopyAction.copySelection( designer ) > 0 ) {
      RemoveAction.removeSelection( designer );
    }
  }
}
