package com.qualavan.report.action;

import com.qualavan.design.model.PModel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.Report;

/**
 * Shows the text export dialog and saves the file to the selected printer
 */
public class PrintDriverAction extends ReportAction {
   com.qualavan.report.model.TextExportDialog driverPrinter = null;

   public PrintDriverAction (ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(55));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(57));
      putValue(SMALL_ICON, loadIcon("images/formpaper.gif"));
   }

   /** enabled when a layout has been created and a driver has been loaded */
   @Override
   public void selectionChanged(PModel[] items) {
      // Needs both a design and a loaded driver, because performAction passes editor.getDriver()
      // to the export.
      if (editor.getDesign() != null && editor.getDriver() != null) {
         setEnabled(true);
      }
      else {
         setEnabled(false);
      }
   }

   /** shows the dialog to export the report to txt format and save it
    * to a printer
    */
   @Override
   public void performAction() {
      Report report = editor.getReport();
      // Built on the first export and then reused, so the multi mode is read from the editor only
      // once.
      if (driverPrinter == null) {
         driverPrinter = new com.qualavan.report.model.TextExportDialog(editor.isMulti());
      }

      // Any failure during export is reported through showError instead of propagating to the
      // caller.
      try {
         driverPrinter.runExport(report, editor.getDriver(), editor);
      } catch (Exception e) {
         showError(e);
      }
   }
}
