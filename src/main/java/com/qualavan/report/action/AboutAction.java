/*
 * Adds the menu entry that opens an About box: a plain message dialog over the editor, with
 * localized text and title and an image loaded from the bundled images folder.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;

import javax.swing.JOptionPane;

public class AboutAction extends ReportAction {

   public AboutAction (ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(37));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(38));
   }

   /** Shows an About Dialog */
   @Override
   public void performAction() {
      JOptionPane.showMessageDialog(editor,
         LABundle.getLAString(39),
         LABundle.getLAString(38),
         JOptionPane.PLAIN_MESSAGE,
         loadIcon("images/about.jpg"));
   }
}
