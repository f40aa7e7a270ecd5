package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * An action to change the description of the design
 */
public
class EditDescriptionAction extends DesignerActionBase {

  public EditDescriptionAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(55));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(56));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getDesign() != null );
  }

  @Override
  public void performAction() {
    Design design = designer.getDesign();
    if( design != null ) {
      Object value = JOptionPane.showInputDialog( designer, LABundle.getLAString(55),
          LABundle.getLAString(56), JOptionPane.PLAIN_MESSAGE, null, null, design.getDescription() );
      // Cancel returns null and leaves the description as it was.
      if( value != null && !value.equals( design.getDescription() )) {
        design.setDescription( value.toString() );
        designer.setModified( true );
      }
    }
  }
}
