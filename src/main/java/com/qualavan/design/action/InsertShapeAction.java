package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import javax.swing.Action;

/**
 * An action to insert a plain rectangular shape
 */
public
class InsertShapeAction extends SingleSelectionAction {

  public InsertShapeAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString( 21 ));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString( 21 ));
    putValue( Action.SMALL_ICON, loadIcon("images/insertshape.gif"));
  }

  @Override
  public void performAction() {
    PModel shape = new PModel();
    shape.setBounds( 0, 0, 60, 40 );
    shape.setOpaque( true );
    applyToModel( shape );
  }
}
