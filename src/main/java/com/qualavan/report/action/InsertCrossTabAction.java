/*
 * Creates a new cross tab from the editor's shared options panel. The cross tab is added, with its
 * background set to null, only when the OK/Cancel dialog is confirmed. Unlike CrossTabAction, no
 * validity check runs before the cross tab is added.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;
import com.qualavan.report.crosstab.PCrossTab;
import com.qualavan.report.crosstab.CrossTabOptionsPanel;

import javax.swing.JOptionPane;

/**
 * Shows the dialog to create a new cross tab
 */
public class InsertCrossTabAction extends ReportAction {

   public InsertCrossTabAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(30));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(31));
      putValue(SMALL_ICON, loadIcon("images/insertcrosstab.gif"));
   }

   /** inserts a new Cross Tab */
   @Override
   public void performAction() {
      CrossTabOptionsPanel panel = editor.getCrosstab();
      PCrossTab table = new PCrossTab();
      panel.setCrossTab(table);

      if ( JOptionPane.showConfirmDialog(
         editor,
         panel,
         LABundle.getLAString(32),
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE)
            == JOptionPane.YES_OPTION) {

         table.setBackground(null);
         editor.addModelView(table);
      }
   }
}
