package com.qualavan.report;

import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.report.action.PrintHtmlAction;
import com.qualavan.report.action.PrintTextAction;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Report print preview: the preview panel with the report export buttons added to its toolbar.
 */
public class ReportPreviewToolBar extends PrintPreviewPanel {

	/** Preview inside the report designer; exports the designer's report. */
	public ReportPreviewToolBar(ReportDesigner editor) {
		super();
		addActionButton(new PrintHtmlAction(editor));
		addActionButton(new PrintTextAction(editor));
	}

	/** Preview shown by a report controller; exports the controller's report. */
	public ReportPreviewToolBar(ReportController owner) {
		super();
		HtmlReportAction html = new HtmlReportAction(owner);
		html.setParent(this);
		addActionButton(html);
		FormDialogAction text = new FormDialogAction(owner);
		text.setParent(this);
		addActionButton(text);
	}

	protected void addActionButton(Action action) {
		JButton button = new JButton(action);
		button.setHideActionText(true);
		addToolbarComponent(button);
	}
}
