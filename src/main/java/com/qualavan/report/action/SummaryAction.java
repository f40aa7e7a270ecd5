/*
 * Adds or edits totals through one shared GroupSelectionPanel. For a selected PTotalField, the
 * group is fixed and only the total type can be changed. For a selected PFormulaField or column,
 * the panel offers every report group plus the report and page groups. On OK, a new bold
 * PTotalField goes into the footer of the chosen group. The formula case refers to the formula by
 * name, and the column case by table and column.
 */
package com.qualavan.report.action;

import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.report.GroupSelectionPanel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.PFormulaField;
import com.qualavan.report.model.PTextField;
import com.qualavan.report.model.PTotalField;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Add summary info to the report 
 */
public class SummaryAction extends ReportAction {

   /**
    * Static, so every instance shares one panel. Each branch resets the settings it depends on
    * before showing it, because the previous run may have left the group locked or a different
    * reference text.
    */
   protected static GroupSelectionPanel totalEditor = null;

   public SummaryAction(ReportDesigner editor) {
      super(editor);
      
      putValue(NAME, LABundle.getLAString(24));
      putValue(SHORT_DESCRIPTION, LABundle.getLAString(28));
      putValue(SMALL_ICON, loadIcon("images/insertsumary.gif"));
      
   }

   /** enabled when a column, total or formula had been selected */
   @Override
   public void selectionChanged(PModel[] items) {
      // Enabled only for exactly one selected model that is a column, an existing total or a
      // formula. A null array or any other selection disables it.
      if (items != null && items.length == 1 && 
         (items[0] instanceof com.qualavan.report.model.TotalSpec 
            || items[0] instanceof PTotalField
            || items[0] instanceof PFormulaField)) {
         setEnabled( true);
      }
      else {
         setEnabled( false);
      }
   }

   /** edits the selected total, or adds a total of the selected formula or column
    * to the footer of the chosen group
    */
   @Override
   public void performAction() {
      if (totalEditor == null)
         totalEditor = new GroupSelectionPanel();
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
         // The cases are tested in this order. Anything that is neither a PTotalField nor a
         // PFormulaField is cast to TotalSpec.
         if (model instanceof PTotalField) {
            // Modify an existing total
            PTotalField total = (PTotalField) model;
            // Selects the report group found for the total's parent. The group control is then
            // disabled, so only the total type can change.
            totalEditor.setGroup(editor.getReport().getGroupWith(total.getParent()));
            totalEditor.setReferenceText(total.getTableName(), total.getColumnName());
            totalEditor.setGroupEnabled(false);
            totalEditor.setOptionIndex(total.getTotalType());
            if (JOptionPane.showConfirmDialog(
               editor,
               totalEditor,
               LABundle.getLAString(29),
               JOptionPane.OK_CANCEL_OPTION,
               JOptionPane.PLAIN_MESSAGE)
               == JOptionPane.YES_OPTION) {
               // Only the type changes on OK. Name, position and font stay as they are, and cancel
               // leaves the total untouched.
               total.setTotalType(totalEditor.getOptionIndex());
            }
         }
         else if (model instanceof PFormulaField) {
            PFormulaField formula = (PFormulaField) model;
            // The list is cloned so that adding the report and page groups changes only the list
            // shown in the dialog, not the Vector returned by getGroups.
            Vector groups = (Vector)editor.getReport().getGroups().clone();
            groups.add(editor.getReport().getReportGroup());
            groups.add(editor.getReport().getPageGroup());
            totalEditor.setGroups(groups);
            // Re-enabled because an earlier edit of a total may have disabled the group control on
            // this shared panel.
            totalEditor.setGroupEnabled(true);
            totalEditor.setReferenceText(formula.getFormulaName());
            if (JOptionPane.showConfirmDialog(
               editor,
               totalEditor,
               LABundle.getLAString(25),
               JOptionPane.OK_CANCEL_OPTION,
               JOptionPane.PLAIN_MESSAGE)
               == JOptionPane.YES_OPTION) {
               label = new PTotalField();
               // A formula total refers to its formula by name instead of by table and column.
               label.setFormulaName(formula.getFormulaName());
               label.setTotalType(totalEditor.getOptionIndex());
               // Keeps x, width and height from the selected formula field and resets y to 0, so
               // the total lines up horizontally with it.
               bounds.y = 0;
               label.setBounds(bounds);

               label.setFont(model.getFont().deriveFont(Font.BOLD));
               if (model instanceof PTextField) {
                  PTextField textModel = (PTextField) model;
                  label.setHorizontalAlignment(textModel.getHorizontalAlignment());
                  // The format is copied for every total type except 5.
                  if (label.getTotalType() != 5)
                     label.setFormat(textModel.getFormat());
               }

               // The chosen group can also be the report group or the page group added to the list
               // above.
               totalEditor.getSelectedGroup().getFooter().add(label);

            }

         }
         else {
            // The remaining case is a column: the selection rule in selectionChanged leaves
            // TotalSpec as the only other enabled model.
            item = (com.qualavan.report.model.TotalSpec) model;
            Vector groups = (Vector)editor.getReport().getGroups().clone();
            groups.add(editor.getReport().getReportGroup());
            groups.add(editor.getReport().getPageGroup());
            totalEditor.setGroups(groups);
            totalEditor.setGroupEnabled(true);
            totalEditor.setReferenceText(item.getTableName(), item.getColumnName());            
            if (JOptionPane.showConfirmDialog(
               editor,
               totalEditor,
               LABundle.getLAString(25),
               JOptionPane.OK_CANCEL_OPTION,
               JOptionPane.PLAIN_MESSAGE)
               == JOptionPane.YES_OPTION) {
               // The new total refers to the same table and column as the selected field, with the
               // type chosen in the dialog.
               label = new PTotalField();
               label.setTableName(item.getTableName());
               label.setColumnName(item.getColumnName());
               label.setTotalType(totalEditor.getOptionIndex());
               bounds.y = 0;
               // As in the formula case, only y is reset, so the total sits under the column's
               // horizontal span.
               label.setBounds(bounds);
   
               label.setFont(model.getFont().deriveFont(Font.BOLD));
               if (model instanceof PTextField) {
                  PTextField textModel = (PTextField) model;
                  label.setHorizontalAlignment(textModel.getHorizontalAlignment());
                  if (label.getTotalType() != 5)
                     label.setFormat(textModel.getFormat());
               }
   
               totalEditor.getSelectedGroup().getFooter().add(label);
   
            }
         }
      }
   }
}
