/*
 * Shows a GroupListPanel for the current report in a plain message dialog. The panel is built once
 * per action instance on first use. It is given the editor's report again before each showing, so
 * it never shows a report that was closed earlier.
 */
package com.qualavan.report.action;

import com.qualavan.report.GroupListPanel;
import com.qualavan.report.ReportDesigner;

import javax.swing.JOptionPane;

public class InsertGroupAction2 extends ReportAction {

   protected GroupListPanel groupDialog = null;

   public InsertGroupAction2(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(23));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(23));
      putValue(SMALL_ICON, loadIcon("images/insertgroup.gif"));
      
   }

   /** shows the group creation dialog */
   @Override
   public void performAction() {
      
      if (groupDialog == null) {
         groupDialog = new GroupListPanel(editor);
      }
      groupDialog.setReport(editor.getReport());
      JOptionPane.showMessageDialog(editor, groupDialog, LABundle.getLAString(23), JOptionPane.PLAIN_MESSAGE);
   }
}
