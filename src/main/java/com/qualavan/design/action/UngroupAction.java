package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;

import java.awt.Point;
import java.util.Vector;

import javax.swing.Action;

/**
 * An action to split a selected group back into its elements, which go to the group's parent
 * at their place on the page.
 */
public
class UngroupAction extends DesignerActionBase {

  public UngroupAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(53));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(53));
    putValue( Action.SMALL_ICON, loadIcon("images/ungroup.gif"));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( selection != null && selection.length == 1 && isGroup( selection[0] ));
  }

  /** A group is a plain PModel with children. */
  protected static boolean isGroup( PModel model ) {
    return model != null && model.getClass() == PModel.class && model.getChilds().size() > 0;
  }

  @Override
  public void performAction() {
    Vector selection = designer.getSelectedItems();
    if( selection.size() != 1 ) {
      return;
    }
    PModel group = ((SelectionOverlay)selection.get( 0 )).getTarget().getModel();
    PModel parent = group.getParent();
    if( !isGroup( group ) || parent == null ) {
      return;
    }
    designer.clearSelection();
    Point origin = group.getLocation();
    Vector childs = new Vector( group.getChilds() );
    parent.remove( group );
    for( int i = childs.size() - 1; i >= 0; i-- ) {
      PModel model = (PModel)childs.get( i );
      group.remove( model );
      Point p = model.getLocation();
      model.setLocation( p.x + origin.x, p.y + origin.y );
      parent.add( model );
    }
    designer.setModified( true );
  }
}
