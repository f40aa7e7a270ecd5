/*
 * Opens the multiple report export panel in its own top-level window. A fresh panel and frame are
 * built on every run. The multi flag fixed at construction is handed to each panel.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;

import javax.swing.JFrame;

public class MultiReportAction extends ReportAction {

   boolean multiFlag = false;

   public MultiReportAction(ReportDesigner editor, boolean isMulti) {
      super(editor);
      
      multiFlag = isMulti;

      putValue(NAME, LABundle.getLAString(44));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(44));
      putValue(SMALL_ICON, loadIcon("images/multireport.gif"));
      
   }

   /** shows the multiple report exportation dialog */
   @Override
   public void performAction() {
      com.qualavan.report.multi.MultiReportPanel panel =  
         new com.qualavan.report.multi.MultiReportPanel(multiFlag);
      JFrame frame = new JFrame();
      // Closing disposes only this frame and leaves the designer running.
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.setTitle(LABundle.getLAString(45));
      frame.getContentPane().add(panel);
      frame.pack();
      frame.setVisible(true);
   }
}
