/*
 * Edits the selected cross tab or inserts a new one, using the editor's shared
 * CrossTabOptionsPanel. An existing cross tab gets its options dialog repeated until it is valid,
 * and is then updated and repainted. A new cross tab is set up and added only after the first
 * OK/Cancel dialog is confirmed and any invalid options are corrected.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;
import com.qualavan.report.crosstab.PCrossTab;
import com.qualavan.report.crosstab.CrossTabOptionsPanel;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.view.FrameView;

import java.util.Vector;

import javax.swing.JOptionPane;

public class CrossTabAction extends ReportAction {

   public CrossTabAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(34));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(34));
      putValue(SMALL_ICON, loadIcon("images/crosstab.gif"));
   }

   /** edits the selected Cross Tab or inserts a new one */
   @Override
   public void performAction() {
      CrossTabOptionsPanel panel = editor.getCrosstab();

      Vector selection = designer.getSelectedItems();
      // Editing needs exactly one selected item whose model is a PCrossTab. Any other selection
      // falls through to creating a new cross tab.
      if (selection.size() == 1
         && ((SelectionOverlay) selection.get(0)).getTarget().getModel() instanceof PCrossTab) {
         FrameView view = ((SelectionOverlay)selection.get(0)).getTarget(); 
         PCrossTab crossTab = (PCrossTab)view.getModel();
         panel.setCrossTab(crossTab);
         requireValidTab(crossTab);
         crossTab.update();
         view.repaint();
      }
      else {
         PCrossTab crossTab = new PCrossTab();
         panel.setCrossTab(crossTab);
   
         if ( JOptionPane.showConfirmDialog(
            editor,
            panel,
            LABundle.getLAString(32),
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE)
               == JOptionPane.YES_OPTION) {
            
            // keep asking for options until the cross tab is valid
            if (!isValidTab(crossTab)) {
               // isValidTab has already shown the error once at this point. requireValidTab then
               // reopens the options, and its loop ends only when the tab is valid.
               requireValidTab(crossTab);
            }
            crossTab.setup();
            crossTab.setBackground(null);
            editor.addModelView(crossTab);
         }
      }
   }

   /** shows the options dialog at least once and until the cross tab is valid */
   private void requireValidTab(PCrossTab crossTab) {
      // A do-while loop, so the options appear at least once even when the tab is already valid.
      // Each invalid check also shows the error message from isValidTab.
      do {
         JOptionPane.showMessageDialog(
            editor,
            editor.getCrosstab(),
            LABundle.getLAString(32),
            -1);
      } while (! isValidTab(crossTab));
   }
   private boolean isValidTab(PCrossTab crossTab) {
      // Returns the cross tab's own validity. As a side effect it shows an error dialog, but only
      // when the tab is invalid.
      boolean isValid = crossTab.isValid();
      if (! isValid) {
         JOptionPane.showMessageDialog(
            editor, 
            LABundle.getLAString(47) + "\n" + LABundle.getLAString(48),
            LABundle.getLAString(49),
            JOptionPane.ERROR_MESSAGE);
      }
      return isValid;
   }
}
