/*
 * Edits a cross tab that is already placed in the report. selectionChanged enables this action
 * only for a single selected PCrossTab. performAction opens the editor's shared options panel in a
 * plain message dialog, then updates and repaints the cross tab no matter how the dialog was
 * closed.
 */
package com.qualavan.report.action;

import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.crosstab.PCrossTab;
import com.qualavan.report.crosstab.CrossTabOptionsPanel;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Shows the dialog to edit a Cross Tab
 */
public class EditCrossTabAction extends ReportAction {

   public EditCrossTabAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(33));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(33));
      putValue(SMALL_ICON, loadIcon("images/crosstab.gif"));
   }

   /** Enabled when a cross tab had been selected */
   @Override
   public void selectionChanged(PModel[] items) {
      // A null or empty array disables the action, and so does a selection of several models or of
      // one model that is not a cross tab.
      if (items != null && items.length == 1 && items[0] instanceof PCrossTab) {
         setEnabled( true);
      }
      else {
         setEnabled( false);
      }
   }

   /** shows the dialog to edit the cross tab properties */
   @Override
   public void performAction() {
      Vector selection = designer.getSelectedItems();
      // The selection is checked again here, so a run with no item, several items or a
      // non-cross-tab item does nothing.
      if (selection.size() == 1) {
         FrameView fview = null;
         PModel model = null;

         fview = ((SelectionOverlay) selection.get(0)).getTarget();
         model = fview.getModel();
         if ( model instanceof PCrossTab) { 
            CrossTabOptionsPanel panel = editor.getCrosstab();

            PCrossTab crossTab = (PCrossTab) model;
            panel.setCrossTab(crossTab);

            JOptionPane.showMessageDialog(
               editor,
               panel,
               LABundle.getLAString(32),
               JOptionPane.PLAIN_MESSAGE);

            // Update the edited cross tab
            crossTab.update();
            // The cross tab is updated before the repaint, so the view draws the options as they
            // were just set.
            fview.repaint();
         }
      }
   }
}
