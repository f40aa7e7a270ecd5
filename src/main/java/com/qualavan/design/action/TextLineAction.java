package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.model.PTextArea;

import java.util.Vector;

import javax.swing.Action;

/**
 * An action to turn the selected text areas into single text lines
 */
public
class TextLineAction extends DesignerActionBase {

  public TextLineAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(57));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(58));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    boolean enable = false;
    if( selection != null ) {
      for( int i = 0; i < selection.length; i++ ) {
        if( selection[i] instanceof PTextArea && ((PTextArea)selection[i]).isArea() != false ) {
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
      if( model instanceof PTextArea && ((PTextArea)model).isArea() != false ) {
        ((PTextArea)model).setArea( false );
        changed = true;
      }
    }
    if( changed ) {
      designer.setModified( true );
      designer.repaint();
    }
  }
}
