package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * An action to show or hide the rulers
 * 
 *
 */
public
class ShowRulersAction extends DesignerActionBase {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public ShowRulersAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(67));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(68));
    putValue( TYPE, TOGGLE );
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    Object source = e.getSource();
    // The rulers follow the button's own selected state rather than a stored flag; events from
    // other sources are ignored.
    if( source instanceof AbstractButton ) {
      setToggled( ((AbstractButton)source ).isSelected() );
    }
  }

  @Override
  public void setToggled( boolean toggled ) {
    // The toggled value goes straight to the canvas, including the true passed by the inherited
    // performAction.
    designer.setRulersVisible( toggled );
  }
  
}
