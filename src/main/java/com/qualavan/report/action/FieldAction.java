/*
 * Inserts a special report field whose kind is an integer type code fixed at construction. Each
 * run adds a fresh PReportField of that type at the origin, 48 wide and 12 high.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.PReportField;

public class FieldAction extends ReportAction {

   private int fieldType = 0;
   
   public FieldAction(ReportDesigner editor, String name, int fieldType) {
      super(editor);
      
      putValue(NAME, name);
      putValue(SHORT_DESCRIPTION, name);
      this.fieldType = fieldType;
   }

   /** inserts a new field for the given type */
   @Override
   public void performAction() {
      PReportField pfield = new PReportField();
      pfield.setType(fieldType);

      pfield.setBounds(0, 0, 48, 12);
      editor.addModelView(pfield);
   }
}
