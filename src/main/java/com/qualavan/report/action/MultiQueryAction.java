/*
 * Opens the editor's query component in editable form inside an OK/Cancel dialog. On confirmation
 * the editor applies the query. On cancel nothing is applied, but the component stays editable.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;

import javax.swing.JOptionPane;

public class MultiQueryAction extends ReportAction {

   public MultiQueryAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(36));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(36));
      putValue(SMALL_ICON, loadIcon("images/multiquery.gif"));
   }

   /** Shows the query edition dialog */
   @Override
   public void performAction() {
      editor.getQuery().setEditable(true);
      if (JOptionPane.showConfirmDialog(editor,
         editor.getQuery(),
         LABundle.getLAString(7),
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE) == JOptionPane.YES_OPTION) {
         editor.applyQuery();
      }

   }
}
