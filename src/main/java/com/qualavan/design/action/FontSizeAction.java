package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComboBox;

/**
 * An action to apply a font size to the selected elements
 */
public
class FontSizeAction extends FontStyleAction {

  protected static final String[] SIZES = {
    "6", "7", "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "32", "36", "48", "72"
  };

  public FontSizeAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(51));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(51));
    putValue( TYPE, MULTIPLE );
    putValue( CONTENTS, SIZES );
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    Object source = e.getSource();
    if( source instanceof JComboBox ) {
      applyValue( ((JComboBox)source).getSelectedItem() );
    }
  }

  @Override
  public void applyValue( Object value ) {
    if( value != null ) {
      try {
        applyFontSize( Integer.parseInt( value.toString().trim() ));
      }
      catch( NumberFormatException e ) {
        // not a size, nothing is applied
      }
    }
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    if( selection != null && selection.length > 0 ) {
      if( selection.length == 1 ) {
        setCurrentValue( String.valueOf( selection[0].getFont().getSize() ));
      }
      setEnabled( true );
    }
    else {
      setEnabled( false );
    }
  }
}
