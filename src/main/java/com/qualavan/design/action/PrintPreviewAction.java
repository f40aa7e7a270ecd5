package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;
import com.qualavan.preview.PrintPreviewPanel;

import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * An action to show the print preview of the design
 */
public
class PrintPreviewAction extends DesignerActionBase {

  public PrintPreviewAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(13));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(13));
    putValue( Action.SMALL_ICON, loadIcon("images/printpreview.gif"));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getDesign() != null );
  }

  @Override
  public void performAction() {
    Design design = designer.getDesign();
    if( design != null ) {
      try {
        PrintPreviewPanel preview = designer.createPreview();
        preview.setPageable( designer.createPageable( design, design.getPrintPageFormat() ));
        if( preview.getPageCount() == 0 ) {
          JOptionPane.showMessageDialog( designer, LABundle.getLAString(15),
              LABundle.getLAString(16), JOptionPane.INFORMATION_MESSAGE );
        }
        else {
          preview.showInFrame( LABundle.getLAString(14), new Rectangle( 50, 50, 800, 600 ));
        }
      }
      catch( Exception e ) {
        showError( e );
      }
    }
  }
}
