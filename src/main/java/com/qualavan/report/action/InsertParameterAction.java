/*
 * Reuses InsertFieldAction's shared picker frame. It loads the current report into the frame and
 * then switches to tab 1, instead of only making the frame visible.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;

public class InsertParameterAction extends InsertFieldAction {

   public InsertParameterAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(27));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(27));
      putValue(SMALL_ICON, loadIcon("images/InsertParameter.gif"));
      
   }
   
   /** shows the parameter tab */
   @Override
   public void performAction() {
      showFieldDialog();
      fieldDialog.showTab(1);
   }
}
