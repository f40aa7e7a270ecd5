package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

/**
 * An action that is enabled only while a design is loaded
 * 
 * 
 */
public
class DesignAvailableAction extends DesignerActionBase {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public DesignAvailableAction( DesignCanvas designer ) {
    super( designer );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    // Enablement depends only on whether a design is loaded; the selection argument is ignored.
    if( designer.getDesign() != null ) {
      setEnabled( true );
    }
    else {
      setEnabled( false );
    }
  }

}
