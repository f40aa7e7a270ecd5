/*
 * Reuses the field dialog inherited from its parent action: it calls showFieldDialog and then
 * switches that dialog to tab 2, with label and icon taken from bundle entry 35.
 */
package com.qualavan.report.action;

import com.qualavan.report.ReportDesigner;

public class InsertFormulaAction extends InsertFieldAction {

	public InsertFormulaAction(ReportDesigner reportDesigner) {
		super(reportDesigner);
		putValue(NAME, LABundle.getLAString(35));
		putValue(SHORT_DESCRIPTION, LABundle.getLAString(35));
		putValue(SMALL_ICON, loadIcon("images/formula.gif"));
	}

    @Override
    public void performAction(){
		showFieldDialog();
		// fieldDialog must be non-null once showFieldDialog has returned, or this call fails.
		fieldDialog.showTab(2);
    }


}
