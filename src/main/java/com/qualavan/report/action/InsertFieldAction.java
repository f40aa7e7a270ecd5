/*
 * Opens a picker frame for report fields inside the editor's own window rather than as a separate
 * dialog. The frame is built once and then reloaded with the current report on every run.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;
import com.qualavan.report.ReportPickerFrame;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class InsertFieldAction extends ReportAction {
   
   /**
    * Static, so one picker frame serves this action and its column and parameter subclasses across
    * all instances. It stays in the layered pane of the editor that first created it.
    */
   protected static ReportPickerFrame fieldDialog = null;

   public InsertFieldAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(1));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(1));
      putValue(SMALL_ICON, loadIcon("images/insertfield.gif"));
   
   }

   /** creates the field selection dialog near the top left corner if needed and loads the current report */
   protected void showFieldDialog() {
      if (fieldDialog == null) {
         fieldDialog = new ReportPickerFrame(editor);
         // Placed on the modal layer so the frame floats above the ordinary content of the editor
         // window.
         SwingUtilities.getRootPane(editor).getLayeredPane()
            .add(fieldDialog, JLayeredPane.MODAL_LAYER);
         fieldDialog.setLocation(10, 110);
      }
      // Runs on every call, so the picker always reflects the report that is currently open in the
      // editor.
      fieldDialog.setReport(editor.getReport());
   }

   @Override
   public void performAction() {
      showFieldDialog();
      fieldDialog.setVisible(true);
   }
}
