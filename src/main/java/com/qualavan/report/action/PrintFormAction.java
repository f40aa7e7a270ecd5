package com.qualavan.report.action;

import com.qualavan.design.model.PModel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.Report;

/**
 * Shows the text export dialog and saves the file to the selected printer
 */
public class PrintFormAction extends ReportAction {

   /**
    * Built on the first export and then reused, so the multi mode is read from the editor only
    * once.
    */
   com.qualavan.report.model.TextExportDialog paperPrinter = null;

   public PrintFormAction(ReportDesigner editor) {
      super(editor);
      putValue(NAME, LABundle.getLAString(55));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(56));
      putValue(SMALL_ICON, loadIcon("images/formpaper.gif"));
   }

   /** enabled when a layout has been created */
   @Override
   public void selectionChanged(PModel[] items) {
      // The selection is ignored; enabling depends only on whether the editor has a design.
      if (editor.getDesign() != null) {
         setEnabled(true);
      }
      else {
         setEnabled(false);
      }
   }

   /** Shows a dialog to export the report as text and to save it in a printer */
   @Override
   public void performAction() {
      Report report = editor.getReport();

      if (paperPrinter == null) {
         paperPrinter = new com.qualavan.report.model.TextExportDialog(editor.isMulti());
      }

      // chooseAndExport declares no checked exceptions, since it is called outside a try; anything
      // it throws reaches the caller.
      paperPrinter.chooseAndExport(report, editor, editor.getDriver());
   }
}
