package com.qualavan.report;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.report.model.HtmlExportDialog;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Провцедура запуска формирования HTML отчета.
 * 
 */
public class HtmlReportAction extends ToolbarAction {
	private ReportController owner = null;
	private HtmlExportDialog exporter = null;
	private JComponent parent = null;

	/**
	 * Создает действие экспорта отчета в HTML
	 * для указанного менеджера контроля отчета.
	 * 
	 * @param owner Менеджер контроля отчета.
	 */
	public HtmlReportAction(ReportController owner) {
		this.owner = owner;
		putValue(javax.swing.Action.NAME, LABundle.getLAString(151));
		putValue(javax.swing.Action.SHORT_DESCRIPTION,
				LABundle.getLAString(152));
		putValue(javax.swing.Action.SMALL_ICON, loadIcon("images/html.gif"));
	}

	/**
	 * Запускает процедуру формирования HTML отчета.
	 */
	@Override
	public void performAction() {
		// The exporter is created on the first run only, so the owner's cache flag is read once
		// and later changes to it do not reach this action.
		if (exporter == null)
			exporter = new HtmlExportDialog(owner.isUseCache());

		try {
			ReportDefinition rpt = owner.getReport();

			// Only a Report is exported; any other definition, or null, is skipped without a
			// message.
			if (rpt instanceof Report) {
				exporter.showExportDialog(rpt, parent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The parent may still be null if setParent was never called; JOptionPane then centres
			// the dialog on a default frame.
			showError(e, LABundle.getLAString(169), parent);
		}
	}

	/**
	 * Отображает сообщение об ошибке.
	 * 
	 * @param ex Исключение, текст которого выводится.
	 * @param title Название сообщения.
	 * @param parent Родительский компонент окна сообщения.
	 */
	protected void showError(Exception ex, String title, JComponent parent) {
		JOptionPane.showMessageDialog(parent, ex.getMessage(), title,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * присваивает экземпляр компонента родительским для разработки отчета
	 * окном.
	 * 
	 * @param parent Экземпляр компонента родительского окна.
	 */
	public void setParent(JComponent parent) {
		this.parent = parent;
	}
}
