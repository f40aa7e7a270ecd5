package com.qualavan.report.action;

import com.qualavan.design.model.PModel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.Report;

/**
 * Shows the export as text dialog
 */
public class PrintTextAction extends ReportAction {
   /**
    * Built on the first export and then reused, so the multi mode is read from the editor only
    * once.
    */
   com.qualavan.report.model.TextExportDialog textPrinter = null;

   public PrintTextAction(ReportDesigner editor) {
      super(editor);

      putValue(NAME, LABundle.getLAString(55));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(58));
      putValue(SMALL_ICON, loadIcon("images/formdialog.gif"));

   }

   /** Enabled when a layout has been created */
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

   /** shows the exportation dialog and save the report as a text file */
   @Override
   public void performAction() {
      Report report = editor.getReport(); 

      if (textPrinter == null) {
         textPrinter = new com.qualavan.report.model.TextExportDialog(editor.isMulti());
      }

      // Any failure during export is reported through showError instead of propagating to the
      // caller.
      try {
         textPrinter.exportToFile(report, editor);
      } catch (Exception e) {
         showError(e);
      }
   }
}
