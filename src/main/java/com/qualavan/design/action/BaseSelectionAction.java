package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

/**
 * Base class of the actions that do not depend on the selection; they stay enabled whatever
 * is selected.
 */
public
abstract class BaseSelectionAction extends DesignerActionBase {

  public BaseSelectionAction( DesignCanvas designer ) {
    super( designer );
  }
}
