package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.util.chooser.JPaintField;

import java.awt.event.ActionEvent;

/**
 * Base action that applies the paint chosen in a paint field
 * 
 *
 */
public 
abstract class PaintAction extends DesignerActionBase {

  public PaintAction( DesignCanvas designer ) {
    super( designer );
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    Object source = e.getSource();
    // Only a paint field carries a paint; events from other sources are ignored and applyValue is
    // not called.
    if( source instanceof JPaintField ) {
      applyValue( ((JPaintField)source).getPaint() );
    }
  }
  
}
