package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;

import java.io.File;

import javax.swing.Action;

/**
 * The action to reload the design from its current file, dropping unsaved changes
 */
public
class RevertAction extends FileSaveAction {

  public RevertAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(42));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(42));
    putValue( Action.SMALL_ICON, loadIcon("images/revert.gif"));
  }

  @Override
  public void performAction() {
    File file = designer.getCurrentFile();
    if( file != null ) {
      try {
        Design design = designer.loadDesign( file.getAbsolutePath() );
        designer.setDesign( design );
        designer.setCurrentFile( file );
      }
      catch( Exception e ) {
        showError( e );
      }
    }
  }
}
