package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Base class of the actions that space the selected elements evenly.
 * These actions are enabled only when more than two items are selected.
 */
public
abstract class DistributeAction extends DesignerActionBase {

  public DistributeAction( DesignCanvas designer ) {
    super( designer );
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( selection != null && selection.length > 2 );
  }

  /**
   * Space the selected elements so the gaps between them are equal; the first and the last
   * element keep their places.
   * @param vertical true to space along y, false to space along x
   */
  public void distributeSelection( final boolean vertical ) {
    Vector selection = designer.getSelectedItems();
    if( selection.size() < 3 ) {
      return;
    }
    Vector models = new Vector();
    for( int i = 0; i < selection.size(); i++ ) {
      models.add( ((SelectionOverlay)selection.get( i )).getTarget().getModel() );
    }
    Collections.sort( models, new Comparator() {
      public int compare( Object a, Object b ) {
        PModel m1 = (PModel)a;
        PModel m2 = (PModel)b;
        return vertical ? m1.getY() - m2.getY() : m1.getX() - m2.getX();
      }
    });
    PModel first = (PModel)models.get( 0 );
    PModel last = (PModel)models.get( models.size() - 1 );
    int start = vertical ? first.getY() : first.getX();
    int end = vertical ? last.getY() + last.getHeight() : last.getX() + last.getWidth();
    int used = 0;
    for( int i = 0; i < models.size(); i++ ) {
      PModel m = (PModel)models.get( i );
      used += vertical ? m.getHeight() : m.getWidth();
    }
    int gap = (end - start - used) / (models.size() - 1);
    int pos = start;
    for( int i = 0; i < models.size(); i++ ) {
      PModel m = (PModel)models.get( i );
      if( vertical ) {
        m.setLocation( m.getX(), pos );
        pos += m.getHeight() + gap;
      }
      else {
        m.setLocation( pos, m.getY() );
        pos += m.getWidth() + gap;
      }
    }
    for( int i = 0; i < selection.size(); i++ ) {
      ((SelectionOverlay)selection.get( i )).refresh();
    }
    designer.setModified( true );
  }
}
