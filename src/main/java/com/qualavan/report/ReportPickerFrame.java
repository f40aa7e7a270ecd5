package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.db.Parameter;
import com.qualavan.report.model.Formula;
import com.qualavan.report.model.Report;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Внутреннее окно выбора элементов отчета (полей, переменных, формул) по вкладкам для добавления на канвас разработки отчета.
 * 
 */
public class ReportPickerFrame extends JInternalFrame implements ActionListener {
	/** Индекс с вкладкой источника данных таблиц */
	public static final int COLUMN_TAB = 0;
	/** Индекс с вкладкой источника данных переменных */
	public static final int PARAMETER_TAB = 1;

	protected ReportEditorTabs tabs;
	protected JButton okButton = new JButton(LABundle.getLAString(22));
	protected JButton cancelButton = new JButton(LABundle.getLAString(39));
	protected ReportDesigner context;

	/**
	 * Создает окно на основе указанного контекста.
	 * 
	 * @param context Контроллер диалогов разработки отчета.
	 */
	public ReportPickerFrame(ReportDesigner context) {
		// The arguments make the frame resizable and closable, but not maximizable or iconifiable.
		super(LABundle.getLAString(41), true, true, false, false);
		// The frame is hidden rather than disposed, so showTab can show the same instance again.
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		this.context = context;
		// Built without the totals tab, so only columns, parameters and formulas can be picked.
		// COLUMN_TAB and PARAMETER_TAB match the tab indices.
		tabs = new ReportEditorTabs(context);

		JPanel p = new JPanel(new GridLayout(1, 2, 10, 10));
		p.add(okButton);
		p.add(cancelButton);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(p, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * скрывает окно по кнопке отмены или добавляет текущий выделенный элемент
	 * на канвас по кнопке подтверждения.
	 * 
	 * @param e
	 *            Событие, возвращающее источник действия.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o == cancelButton) {
			setVisible(false);
		} else if (o == okButton) {
			Object val = tabs.getSelectedValue();

			// OK leaves the frame open, so several items can be added in a row. A null or other
			// selection adds nothing.
			if (val instanceof Column) {
				Column c = (Column) val;
				// The column is registered with the report's query before its field reaches the
				// canvas. Parameters and formulas take no such step.
				context.getReport().getQuery().ensure(c);
				context.addModelView(context.createColumnField(c));
			} else if (val instanceof Parameter) {
				Parameter p = (Parameter) val;
				context.addModelView(
						context.createParameterField(p));
			} else if (val instanceof Formula) {
				Formula f = (Formula) val;
				context.addModelView(context.createFormulaField(f));
			}
		}
	}

	/**
	 * показывает указанную вкладку и отображает диалоговое окно.
	 * 
	 * @param tab Номер вкладки.
	 */
	public void showTab(int tab) {
		// tab must be a valid index (0 to 2 here); otherwise setSelectedIndex throws
		// IndexOutOfBoundsException.
		tabs.setSelectedIndex(tab);
		show();
	}

	/**
	 * инициализирует указанным отчетом все элементы вкладок.
	 * 
	 * @param r
	 *            Разрабатываемый отчет.
	 */
	public void setReport(Report r) {
		tabs.setReport(r);
	}
}
