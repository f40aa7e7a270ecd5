package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * An action to delete the selected elements
 */
public
class RemoveAction extends DesignerActionBase {

  public RemoveAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(48));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(48));
    putValue( Action.SMALL_ICON, loadIcon("images/delete.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "DELETE" ) );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getSelectionCount() > 0 );
  }

  @Override
  public void performAction() {
    removeSelection( designer );
  }

  /**
   * Remove the selected elements from their parents; the views follow the model events.
   */
  public static void removeSelection( DesignCanvas designer ) {
    Vector selection = new Vector( designer.getSelectedItems() );
    if( selection.size() > 0 ) {
      designer.clearSelection();
      for( int i = 0; i < selection.size(); i++ ) {
        PModel model = ((SelectionOverlay)selection.get( i )).getTarget().getModel();
        if( model != null && model.getParent() != null ) {
          model.getParent().remove( model );
        }
      }
      designer.setModified( true );
    }
  }
}
