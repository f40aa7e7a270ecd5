/*
 * Inserts a new bar code or edits the one that is selected. Both paths use the same lazily built
 * BarCodePanel in an OK/Cancel dialog. Before each showing, the panel gets the query's normalized
 * tables as column choices and the bar code to work on. A new bar code reaches the editor only if
 * the dialog is confirmed, and an edited one is repainted only on confirmation.
 */
package com.qualavan.report.action;

import com.qualavan.report.BarCodePanel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.PBarCode;
import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.view.FrameView;

import java.util.Vector;

import javax.swing.JOptionPane;

public class BarCodeAction extends ReportAction {

   /**
    * Created on first use by getBarCodeDialog and kept for the life of this action, so every later
    * dialog reuses the same panel.
    */
   BarCodePanel barCodePanel = null;

   public BarCodeAction(ReportDesigner editor) {
      super(editor);
      putValue(NAME, LABundle.getLAString(40));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(40));
      putValue(SMALL_ICON, loadIcon("images/barcode.gif"));
   }

   public BarCodePanel getBarCodeDialog() {
      if (barCodePanel == null)
         barCodePanel = new BarCodePanel();
      return barCodePanel;
   }

   /** edits the selected Bar Code or inserts a new one */
   @Override
   public void performAction() {
      Vector selection = designer.getSelectedItems();
      // A new bar code is made unless exactly one item is selected and its model is a PBarCode.
      // For example, an empty selection, two selected items or one selected text field all lead to
      // insertion.
      if (selection.size() != 1
         || ! (((SelectionOverlay) selection.get(0)).getTarget().getModel() instanceof PBarCode)) {
         PBarCode   pcode = new PBarCode();
         getBarCodeDialog();
         barCodePanel.setColumns(editor.getReport().getQuery().getNormalizedTables());
         barCodePanel.setBarCode(pcode);
         if (JOptionPane.showConfirmDialog(
            editor,
            barCodePanel,
            LABundle.getLAString(41),
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE)
            == JOptionPane.YES_OPTION) {
            pcode = barCodePanel.getBarCode();
            pcode.setBackground(null);
            editor.addModelView(pcode);
         }
      }
      else {
         FrameView view = ((SelectionOverlay) selection.get(0)).getTarget();
         PBarCode pcode = (PBarCode) view.getModel();
         getBarCodeDialog();
         barCodePanel.setColumns(editor.getReport().getQuery().getNormalizedTables());
         barCodePanel.setBarCode(pcode);

         if (JOptionPane.showConfirmDialog(
            editor,
            barCodePanel,
            LABundle.getLAString(41),
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE)
            == JOptionPane.YES_OPTION) {
            // On cancel nothing is repainted. The bar code object was already handed to the panel
            // through setBarCode.
            view.repaint();
            barCodePanel.getBarCode();
         }
      }
   }
}
