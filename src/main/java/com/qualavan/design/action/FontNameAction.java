/*
 * Applies a font family name to the selected elements, chosen from a combo box filled with the
 * system's available font family names. When the selection changes, it shows the single selected
 * element's font name and enables itself whenever anything is selected.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.PModel;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComboBox;

/**
 * An action to apply a font to the selected elements
 * 
 * 
 */
public
class FontNameAction extends FontStyleAction {
    
  /**
   * Create the action
   * @param designer the active design canvas
   */
  public FontNameAction( DesignCanvas designer  ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(37));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(37));
    putValue( TYPE, MULTIPLE );
    putValue( CONTENTS, getFontFamilies() );
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    Object source = e.getSource();
    // Events from any source other than a combo box are ignored, so this action never reaches
    // performAction.
    if( source instanceof JComboBox ) {
      applyValue( ((JComboBox)source).getSelectedItem() );
    }
  }

  @Override
  public void applyValue( Object value ) {
    if( value != null ) {
      applyFontName( value.toString() );
    }
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    if( selection != null && selection.length > 0 ) {
      // With several elements selected, the shown value is left as it was and only the enabled
      // state is updated.
      if( selection.length == 1 ) {
        setCurrentValue( selection[0].getFont().getName() );
      }
      setEnabled( true );
    }
    else {
      setEnabled( false );
    }
  }

  protected String[] getFontFamilies() {
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
  }

}
