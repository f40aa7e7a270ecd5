package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.ModelTabbedPane;
import com.qualavan.design.model.PModel;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * An action to edit the selected element in the canvas's model editor tabs
 */
public
class PropertiesAction2 extends DesignerActionBase {

  public PropertiesAction2( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(61));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(61));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getSelectionCount() == 1 );
  }

  @Override
  public void performAction() {
    PModel[] selection = designer.getSelectedModels();
    if( designer.getSelectionCount() == 1 ) {
      ModelTabbedPane editor = designer.getClipboard();
      editor.loadModel( selection[0] );
      if( JOptionPane.showConfirmDialog( designer, editor, LABundle.getLAString(61),
          JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE ) == JOptionPane.OK_OPTION ) {
        editor.applyChanges( selection[0] );
        designer.setModified( true );
        designer.repaint();
      }
    }
  }
}
