package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PText;

import javax.swing.Action;

/**
 * An action to insert a single line of text
 */
public
class InsertTextAction extends SingleSelectionAction {

  public InsertTextAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString( 22 ));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString( 22 ));
    putValue( Action.SMALL_ICON, loadIcon("images/inserttext.gif"));
  }

  @Override
  public void performAction() {
    PText text = new PText( LABundle.getLAString( 23 ));
    text.setBounds( 0, 0, 80, 20 );
    applyToModel( text );
  }
}
