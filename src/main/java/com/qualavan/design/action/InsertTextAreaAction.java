/*
 * Builds a new text area element with default text and hands it to applyToModel.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PTextArea;

import javax.swing.Action;

/**
 * An action to insert a paragraph
 * 
 */
public
class InsertTextAreaAction extends SingleSelectionAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public InsertTextAreaAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString( 38 ));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString( 38 ));
    putValue( Action.SMALL_ICON, loadIcon("images/inserttextarea.gif"));
  }

  @Override
  public void performAction() {
    PTextArea paragraph = new PTextArea();
    // The new element starts at the origin with a size of 120 by 48, and setArea(true) flags it as
    // an area.
    paragraph.setBounds( 0, 0, 120, 48 );
    paragraph.setText( LABundle.getLAString( 39 ));
    paragraph.setArea( true );
    applyToModel( paragraph );
  }

}
