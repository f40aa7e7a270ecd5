package com.qualavan.report.action;

import com.qualavan.design.model.PModel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.Report;

/**
 * Shows the html export dialog for the report
 */
public class PrintHtmlAction extends ReportAction {

   /**
    * Built on the first export and then reused, so the multi mode is read from the editor only
    * once.
    */
   com.qualavan.report.model.HtmlExportDialog htmlPrinter = null;

   public PrintHtmlAction(ReportDesigner editor) {
      super(editor);
      putValue(NAME, LABundle.getLAString(50));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(51));
      putValue(SMALL_ICON, loadIcon("images/html.gif"));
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

   /** shows the export dialog and save the report as HTML */
   @Override
   public void performAction() {
      if (htmlPrinter == null) {
         htmlPrinter = new com.qualavan.report.model.HtmlExportDialog(editor.isMulti());
      }

      // The report is also read inside the try, so a failure fetching it is reported like an
      // export failure, with the stack trace printed to standard error as well.
      try {
         Report report  = editor.getReport();
         htmlPrinter.showExportDialog(report, editor);
      } catch (Exception e) {
         e.printStackTrace();
         showError(e);
      }
   }
}
