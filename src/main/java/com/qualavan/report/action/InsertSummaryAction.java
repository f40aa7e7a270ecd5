/*
 * Adds a total of the selected column to the footer of a group that the user picks.
 * selectionChanged enables the action only for a single selected TotalSpec. On confirmation,
 * performAction builds a PTotalField from that column's table and column names, its bounds, a bold
 * version of its font and, for text fields, its alignment and format. Only the report's own groups
 * are offered, without the report or page group.
 */
package com.qualavan.report.action;

import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.GroupSelectionPanel;
import com.qualavan.report.model.PTextField;
import com.qualavan.report.model.PTotalField;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class InsertSummaryAction extends ReportAction {

   /**
    * Built on first use and kept by this action instance. It is refilled with the report's groups
    * on every run.
    */
   protected GroupSelectionPanel totalDialog = null;

   public InsertSummaryAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(24));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(25));
      putValue(SMALL_ICON, loadIcon("images/insertsumary.gif"));
   }

   /** enabled when a column had been selected */
   @Override
   public void selectionChanged(PModel[] items) {
      // Enabled only for exactly one selected model that is a TotalSpec. A null array, an empty
      // selection or several items disable it.
      if (items != null && items.length == 1 && items[0] instanceof com.qualavan.report.model.TotalSpec) {
         setEnabled( true);
      }
      else {
         setEnabled( false);
      }
   }

   /** adds a total of the selected column to the footer of the chosen group */
   @Override
   public void performAction() {
      if (totalDialog == null)
         totalDialog = new GroupSelectionPanel();
      Vector selection = designer.getSelectedItems();
      if (selection.size() == 1) {
         FrameView fview = null;
         PModel model = null;
         com.qualavan.report.model.TotalSpec item = null;
         PTotalField label = null;
         Rectangle bounds = null;

         fview = ((SelectionOverlay) selection.get(0)).getTarget();
         model = fview.getModel();
         bounds = model.getBounds();
         // The cast expects the one selected model to be a TotalSpec, which is the same case in
         // which selectionChanged enables the action.
         item = (com.qualavan.report.model.TotalSpec) model;
         totalDialog.setGroups(editor.getReport().getGroups());
         if (JOptionPane.showConfirmDialog(
            editor,
            totalDialog,
            LABundle.getLAString(25),
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE)
            == JOptionPane.YES_OPTION) {
            label = new PTotalField();
            label.setTableName(item.getTableName());
            label.setColumnName(item.getColumnName());
            label.setTotalType(totalDialog.getOptionIndex());
            // x, width and height are taken from the selected column and only y is reset to 0. So
            // the total lines up horizontally with the column it sums.
            bounds.y = 0;
            label.setBounds(bounds);

            label.setFont(model.getFont().deriveFont(Font.BOLD));
            if (model instanceof PTextField) {
               PTextField textModel = (PTextField) model;
               label.setHorizontalAlignment(textModel.getHorizontalAlignment());
               // The text format is copied for every total type except 5. Type 5 keeps the
               // PTotalField's own format.
               if (label.getTotalType() != 5)
                  label.setFormat(textModel.getFormat());
            }

            // The total is added to the footer of whatever group was selected in the dialog when
            // OK was pressed.
            totalDialog.getSelectedGroup().getFooter().add(label);
         }
      }
   }
}
