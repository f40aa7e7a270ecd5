package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import javax.swing.JOptionPane;

/**
 * Base class of the actions working on a design canvas.
 * The canvas tells every action about selection changes through selectionChanged.
 */
public
abstract class DesignerActionBase extends ToolbarAction {

  /**
   * The canvas this action works on.
   */
  protected DesignCanvas designer;

  public DesignerActionBase( DesignCanvas designer ) {
    super();
    this.designer = designer;
  }

  /**
   * Called by the canvas when its selection changes.  By default the
   * enabled state is left as it is; subclasses override this to follow the selection.
   * @param selection the selected models, or null when the selection was cleared
   */
  public void selectionChanged( PModel[] selection ) {
    // do nothing
  }

  /**
   * Get the canvas this action works on.
   */
  public DesignCanvas getDesigner() {
    return designer;
  }

  /**
   * Show an error message for an exception over the canvas.
   * @param e the exception to report
   */
  public void showError( Exception e ) {
    JOptionPane.showMessageDialog( designer, String.valueOf( e.getMessage() ),
        LABundle.getLAString( 70 ), JOptionPane.ERROR_MESSAGE );
  }
}
