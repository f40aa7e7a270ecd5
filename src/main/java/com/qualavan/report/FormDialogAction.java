package com.qualavan.report;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.report.model.TextExportDialog;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Действие просмотра отчета в форме диалогового окна.
 * 
 */
public class FormDialogAction extends ToolbarAction {
	private ReportController owner = null;
	private TextExportDialog exporter = null;
	private JComponent parent = null;

	/**
	 * Создает действие просмотра отчета в диалоговом окне
	 * для указанного менеджера контроля отчета.
	 * 
	 * @param owner Менеджер контроля отчета.
	 */
	public FormDialogAction(ReportController owner) {
		this.owner = owner;
		// The same string serves as both name and tooltip.
		putValue(javax.swing.Action.NAME, LABundle.getLAString(180));
		putValue(javax.swing.Action.SHORT_DESCRIPTION,
				LABundle.getLAString(180));
		putValue(javax.swing.Action.SMALL_ICON, loadIcon("images/formdialog.gif"));
	}

	/**
	 * Запускает процедуру просмотра отчета в диалоговом окне.
	 */
	@Override
	public void performAction() {
		// Created once on the first run, so the owner's cache flag is read only then.
		if (exporter == null)
			exporter = new TextExportDialog(owner.isUseCache());

		try {
			ReportDefinition rpt = owner.getReport();
			// Unlike the HTML action, this passes any definition straight through. Failures are
			// reported in the dialog below.
			exporter.exportToFile(rpt, parent);
		} catch (Exception e) {
			e.printStackTrace();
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
