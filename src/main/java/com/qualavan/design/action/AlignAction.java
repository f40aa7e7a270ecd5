package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * Base class of the actions that align the selected elements to each other.
 * These actions are enabled only when more than one item is selected.
 */
public
abstract class AlignAction extends DesignerActionBase {

  public AlignAction( DesignCanvas designer ) {
    super( designer );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( selection != null && selection.length > 1 );
  }

  /**
   * Align the selected elements inside the rectangle that holds them all.
   * @param horizontal SwingConstants.LEFT, CENTER or RIGHT, or -1 to keep the x positions
   * @param vertical SwingConstants.TOP, CENTER or BOTTOM, or -1 to keep the y positions
   */
  public void alignTo( int horizontal, int vertical ) {
    Vector selection = designer.getSelectedItems();
    if( selection.size() < 2 ) {
      return;
    }
    Rectangle all = null;
    for( int i = 0; i < selection.size(); i++ ) {
      Rectangle b = ((SelectionOverlay)selection.get( i )).getTarget().getModel().getBounds();
      if( all == null ) {
        all = new Rectangle( b );
      }
      else {
        all.add( b );
      }
    }
    for( int i = 0; i < selection.size(); i++ ) {
      PModel model = ((SelectionOverlay)selection.get( i )).getTarget().getModel();
      int x = model.getX();
      int y = model.getY();
      switch( horizontal ) {
        case SwingConstants.LEFT:   x = all.x; break;
        case SwingConstants.CENTER: x = all.x + (all.width - model.getWidth()) / 2; break;
        case SwingConstants.RIGHT:  x = all.x + all.width - model.getWidth(); break;
      }
      switch( vertical ) {
        case SwingConstants.TOP:    y = all.y; break;
        case SwingConstants.CENTER: y = all.y + (all.height - model.getHeight()) / 2; break;
        case SwingConstants.BOTTOM: y = all.y + all.height - model.getHeight(); break;
      }
      model.setLocation( x, y );
      ((SelectionOverlay)selection.get( i )).refresh();
    }
    designer.setModified( true );
  }
}
