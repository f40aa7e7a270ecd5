package com.qualavan.design.action;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.PModel;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.Action;

/**
 * An action to change the page format of the design
 */
public
class PageSetupAction extends DesignerActionBase {

  public PageSetupAction( DesignCanvas designer ) {
    super( designer );
    putValue( Action.NAME, LABundle.getLAString(46));
    putValue( Action.SHORT_DESCRIPTION, LABundle.getLAString(47));
    putValue( Action.SMALL_ICON, loadIcon("images/pagesetup.gif"));
  }

  @Override
  public void selectionChanged( PModel[] selection ) {
    setEnabled( designer.getDesign() != null );
  }

  @Override
  public void performAction() {
    Design design = designer.getDesign();
    if( design != null ) {
      PageFormat old = design.getPageFormat();
      PrinterJob job = PrinterJob.getPrinterJob();
      PageFormat format = job.pageDialog( old != null ? old : job.defaultPage() );
      // The dialog returns the same object when it is cancelled.
      if( format != old ) {
        designer.setPageFormat( format );
        designer.setModified( true );
      }
    }
  }
}
