/*
 * Common base of the report actions. It keeps the editor typed as a ReportDesigner for subclasses,
 * and it holds one file filter for the rpt extension that all of them share.
 */
package com.qualavan.report.action;

import com.qualavan.design.action.DesignerActionBase;
import com.qualavan.report.ReportDesigner;
import com.qualavan.util.ExtensionFileFilter;

abstract public class ReportAction extends DesignerActionBase {

   protected static ExtensionFileFilter fileFilter = 
      new ExtensionFileFilter("rpt", LABundle.getLAString(9)); 

   protected ReportDesigner editor = null;

   public ReportAction(ReportDesigner editor) {
      super(editor);
      this.editor = editor;
   }
}
