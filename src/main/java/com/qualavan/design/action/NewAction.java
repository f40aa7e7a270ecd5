package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import java.io.File;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * The action to start a new design
 */
public
class NewAction extends FileSaveAction {

  public NewAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(33));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(33));
    putValue( Action.SMALL_ICON, loadIcon("images/new.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl N" ) );
  }

  @Override
  public void performAction() {
    // Unsaved changes are offered for saving first; cancel keeps the current design.
    if( designer.confirmSave() ) {
      designer.newDocument();
      designer.setCurrentFile( (File)null );
    }
  }
}
