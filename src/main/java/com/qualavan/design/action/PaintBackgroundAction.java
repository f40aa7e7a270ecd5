package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.awt.Color;
import java.util.Vector;

import javax.swing.Action;

/**
 * An action to select the selected elements background color
 * 
 *
 */
public
class PaintBackgroundAction extends PaintAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public PaintBackgroundAction( DesignCanvas designer ) {
    // The TYPE of PAINT makes ToolbarAction.createComponent build a paint field for this action
    // instead of a button.
    super( designer );
    putValue( TYPE, PAINT );
    putValue( Action.NAME, LABundle.getLAString(49));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(49) );
    putValue( Action.SMALL_ICON, loadIcon("images/paintbackground.gif"));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    // With several elements selected, the shown color keeps its previous value, but the action
    // stays enabled.
    if( selection != null && selection.length > 0 ) {
      if( selection.length == 1 ) {
        setCurrentValue( selection[0].getBackground() );
      }
      setEnabled( true );
    }
    else {
      setEnabled( false );
    }
  }
  
  @Override
  public void applyValue( Object value ) {
    
    SelectionOverlay selectedItem;
    Vector selection = designer.getSelectedItems();

    if( selection.size() > 0 ) {
      for( int i=(selection.size()-1); i > -1; i-- ) {
        selectedItem = (SelectionOverlay)selection.get( i );
        // The value is cast to Color, so a paint of any other type throws ClassCastException.
        selectedItem.getTarget().getModel().setBackground( (Color)value );
      }
      // Marked modified only when the selection is non-empty.
      designer.setModified( true );
    }
    
  }
  
}
