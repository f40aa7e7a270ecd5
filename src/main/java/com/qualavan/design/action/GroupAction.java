package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PSection;
import com.qualavan.design.view.FrameView;
import com.qualavan.design.view.SectionView;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.Action;

/**
 * An action to join the selected elements of one section into a group. A group is a plain,
 * transparent PModel holding the elements, placed at the union of their bounds.
 */
public
class GroupAction extends DesignerActionBase {

  public GroupAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(54));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(54));
    putValue( Action.SMALL_ICON, loadIcon("images/group.gif"));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( selection != null && selection.length > 1 );
  }

  @Override
  public void performAction() {
    Vector selection = designer.getSelectedItems();
    if( selection.size() < 2 ) {
      return;
    }
    Vector models = new Vector();
    PModel parent = null;
    Rectangle bounds = null;
    for( int i = 0; i < selection.size(); i++ ) {
      PModel model = ((SelectionOverlay)selection.get( i )).getTarget().getModel();
      // Only elements of one parent can be grouped.
      if( parent == null ) {
        parent = model.getParent();
      }
      else if( parent != model.getParent() ) {
        return;
      }
      models.add( model );
      if( bounds == null ) {
        bounds = model.getBounds();
      }
      else {
        bounds.add( model.getBounds() );
      }
    }
    if( parent == null ) {
      return;
    }
    designer.clearSelection();
    PModel group = new PModel();
    group.setOpaque( false );
    group.setBounds( bounds );
    for( int i = models.size() - 1; i >= 0; i-- ) {
      PModel model = (PModel)models.get( i );
      parent.remove( model );
      Point p = model.getLocation();
      model.setLocation( p.x - bounds.x, p.y - bounds.y );
      group.add( model );
    }
    parent.add( group );
    designer.setModified( true );
    if( parent instanceof PSection ) {
      SectionView section = designer.findSection( (PSection)parent );
      if( section != null ) {
        designer.selectView( (FrameView)section.findChild( group ));
      }
    }
  }
}
