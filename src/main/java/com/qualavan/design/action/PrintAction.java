package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;

import java.awt.print.PrinterJob;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * An action to print the design
 */
public
class PrintAction extends DesignerActionBase {

  public PrintAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(45));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(45));
    putValue( Action.SMALL_ICON, loadIcon("images/print.gif"));
    putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl P" ) );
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
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPageable( designer.createPageable( design, design.getPrintPageFormat() ));
        if( job.printDialog() ) {
          job.print();
        }
      }
      catch( Exception e ) {
        showError( e );
      }
    }
  }
}
