package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PTextArea;

import java.util.Vector;

import javax.swing.Action;

/**
 * An action to turn the selected text lines into multi-line text areas
 */
public
class TextAreaAction extends DesignerActionBase {

  public TextAreaAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(39));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(59));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    boolean enable = false;
    if( selection != null ) {
      for( int i = 0; i < selection.length; i++ ) {
        if( selection[i] instanceof PTextArea && ((PTextArea)selection[i]).isArea() != true ) {
          enable = true;
        }
      }
    }
    setEnabled( enable );
  }

  @Override
  public void performAction() {
    Vector selection = designer.getSelectedItems();
    boolean changed = false;
    for( int i = 0; i < selection.size(); i++ ) {
      PModel model = ((SelectionOverlay)selection.get( i )).getTarget().getModel();
      if( model instanceof PTextArea && ((PTextArea)model).isArea() != true ) {
        ((PTextArea)model).setArea( true );
        changed = true;
      }
    }
    if( changed ) {
      designer.setModified( true );
      designer.repaint();
    }
  }
}
