/*
 * Lets the user edit the loaded design's column count, column spacing and column orientation in a
 * grid settings panel shown in an OK/Cancel dialog, and copies the panel's values back into the
 * design on OK. The canvas is marked modified and invalidated only when the panel reports a
 * change.
 */
package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.GridSettingsPanel;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * An action to show and modify design columns
 * 
 *
 */
public
class ColumnsAction extends DesignerActionBase {

  /**
   * Create the action
   * @param designer the active design canvas
   */
  public ColumnsAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(62));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(63));
  }

  /**
   * Enabled for any selection, including an empty or null one, because performAction itself checks
   * whether a design is loaded.
   */
  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( true );
  }
  
  @Override
  public void performAction() {
    Design design = designer.getDesign();
    if( design != null ) {
      GridSettingsPanel gridPanel = new GridSettingsPanel();
      
      gridPanel.setColumns( design.getColumnCount() );
      gridPanel.setSpacing( design.getColumnSpacing() );
      gridPanel.setUnit( design.getColumnOrientation() );
      
      if( JOptionPane.showConfirmDialog(
          designer, gridPanel, LABundle.getLAString(64), JOptionPane.OK_CANCEL_OPTION, 
          JOptionPane.PLAIN_MESSAGE ) == JOptionPane.OK_OPTION ) {
        // The values are written back on every OK, even unchanged ones; only the modified flag and
        // the invalidate call depend on isChanged.
        design.setColumnCount( gridPanel.getColumns() );
        design.setColumnSpacing( gridPanel.getSpacing());
        design.setColumnOrientation( gridPanel.getUnit() );
        if( gridPanel.isChanged() ) {
          designer.setModified( true );
          designer.invalidate();
        }
      }
      
    }
  }
  
}
