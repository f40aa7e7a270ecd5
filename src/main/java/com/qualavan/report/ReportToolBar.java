package com.qualavan.report;

import com.qualavan.design.MainToolBar;
import com.qualavan.design.action.ToolbarAction;
import com.qualavan.report.action.ReportActionSet;

import javax.swing.JComponent;

/**
 * Main toolbar of the report designer: the design toolbar followed by the report actions.
 */
public class ReportToolBar extends MainToolBar {

	public ReportToolBar(ReportDesigner editor) {
		super(editor);

		addSeparator();
		add(createReportButton(ReportActionSet.QUERY));
		add(createReportButton(ReportActionSet.GROUPS_ACTION));
		add(createReportButton(ReportActionSet.SUMMARY_ACTION));
		addSeparator();
		add(createReportButton(ReportActionSet.INSERT_COLUMN));
		add(createReportButton(ReportActionSet.INSERT_PARAMETER));
		add(createReportButton(ReportActionSet.INSERT_FORMULA));
		addSeparator();
		add(createReportButton(ReportActionSet.CROSS_TAB_ACTION));
		add(createReportButton(ReportActionSet.CHART_ACTION));
		add(createReportButton(ReportActionSet.BAR_CODE_ACTION));
	}

	private JComponent createReportButton(String key) {
		return ToolbarAction.createToolbarComponent(view.getAction(key));
	}
}
