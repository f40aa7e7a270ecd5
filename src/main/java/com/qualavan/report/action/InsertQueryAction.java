/*
 * Decides between single and multi-query mode, then shows the editor's query object in an
 * OK/Cancel dialog and either applies it or restores it.
 */
package com.qualavan.report.action;

import com.qualavan.db.Query;
import com.qualavan.report.ReportDesigner;

import javax.swing.JOptionPane;

public class InsertQueryAction extends ReportAction {

	public InsertQueryAction(ReportDesigner reportDesigner) {
		super(reportDesigner);
		putValue(NAME, LABundle.getLAString(2));
		putValue(SHORT_DESCRIPTION, LABundle.getLAString(3));
		putValue(SMALL_ICON, loadIcon("images/xpertquery.gif"));
	}

    @Override
    public void performAction() {
		boolean multi = false;
		Query query = editor.getReport().getQuery();
		// The user picks the mode only while the report's query has no tables; otherwise the mode
		// stored on that query is kept.
		if (query.getTables().isEmpty()) {
			editor.getQuery().getTablePanel().clearSelection();
			// OK_OPTION and YES_OPTION are both 0, so answering Yes turns multi-query mode on,
			// while No or closing the dialog leaves it off.
			if (JOptionPane.showConfirmDialog(editor,
					LABundle.getLAString(4) + "\n"
					+ LABundle.getLAString(5),
					LABundle.getLAString(6),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
				multi = true;
			}
		}else{
			multi = query.isMultiQuery();
		}
		editor.getQuery().setMultiQueryMode(multi);
		String mess=null;
		if (multi){
			mess = LABundle.getLAString(7);
		}else{
			mess = LABundle.getLAString(8);
		}

		String option[] = { LABundle.getLAString(59), LABundle.getLAString(60) }; //update close
		if (JOptionPane.showConfirmDialog(editor, editor.getQuery(), mess, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			editor.applyQuery();
		}else{
			// Any answer other than OK, including closing the window, restores the query instead
			// of applying it.
			editor.restoreQuery(true);
		}

    }
}
