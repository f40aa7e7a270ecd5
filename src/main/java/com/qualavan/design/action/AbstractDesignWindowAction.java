package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

/**
 * Abstract base class for design window actions
 * 
 */
public
abstract class AbstractDesignWindowAction extends DesignerActionBase {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public AbstractDesignWindowAction( DesignCanvas designer ) {
    // Adds no behaviour; it only passes the canvas to DesignerActionBase.
    super( designer );
  }

}
