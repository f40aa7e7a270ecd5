/*
 * Reuses the picker frame shared through InsertFieldAction. It loads the current report into the
 * frame and then switches to tab 0, instead of only making the frame visible.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;

public class InsertColumnAction extends InsertFieldAction {

   public InsertColumnAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(26));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(26));
      putValue(SMALL_ICON, loadIcon("images/insertfield.gif"));
      
   }
   /** shows the column selection tab */
   @Override
   public void performAction() {
      showFieldDialog();
      fieldDialog.showTab(0);
   }
}
