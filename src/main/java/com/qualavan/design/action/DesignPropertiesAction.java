/*
 * Shows the loaded design's properties setup in a tabbed form inside an OK/Cancel dialog and, on
 * OK, reads the edited values back into that same setup object. The canvas is marked modified only
 * when readModel returns true.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.DefaultPropertiesSetup;
import com.qualavan.design.model.Design;
import com.qualavan.dialog.FormPanel;
import com.qualavan.dialog.TabbedPanel;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * An action to show and modify design properties
 * 
 *
 */
public
class DesignPropertiesAction extends BaseSelectionAction {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public DesignPropertiesAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(69));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(69) );
    putValue( Action.SMALL_ICON, loadIcon("images/properties.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "alt ENTER" ) );
  }

  @Override
  public void performAction() {
    
    Design design = designer.getDesign();
    // With no design loaded the action does nothing and no dialog appears.
    if( design != null ) {
      DefaultPropertiesSetup propsSetup = design.getDesignProperties();
      FormPanel propsPanel = new TabbedPanel( propsSetup );
      int result = JOptionPane.showConfirmDialog( designer, 
          propsPanel, LABundle.getLAString(69), JOptionPane.OK_CANCEL_OPTION, 
          JOptionPane.PLAIN_MESSAGE );  
      // Cancelling or closing the dialog leaves propsSetup untouched, because values are read back
      // from the panel only on this branch.
      if( result == JOptionPane.OK_OPTION ) {
        if( propsPanel.readModel( propsSetup )) {
          designer.setModified( true );
        }
      }
    }
    
  }

}
