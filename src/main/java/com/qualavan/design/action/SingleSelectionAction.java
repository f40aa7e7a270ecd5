package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

/**
 * Base class of the actions that insert one new element: the element becomes the canvas's
 * active model, and the user places it by dragging a band in a section.
 * These actions are enabled while a design is loaded.
 */
public
abstract class SingleSelectionAction extends DesignerActionBase {

  public SingleSelectionAction( DesignCanvas designer ) {
    super( designer );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getDesign() != null );
  }

  /**
   * Hand a new element to the canvas for placing.
   * @param model the element to insert
   */
  public void applyToModel( PModel model ) {
    designer.clearSelection();
    designer.setActiveModel( model );
  }
}
