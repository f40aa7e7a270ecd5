package com.qualavan.report;

import com.qualavan.report.model.Report;
import com.qualavan.util.ParameterChooser;

import java.awt.event.MouseListener;

import javax.swing.JTabbedPane;

/**
 * Панель в которой отображаются вкладки с доступными значениями для вставки в канвас визульного дизайнера.
 * 
 */
public class ReportEditorTabs extends JTabbedPane {
	/** Идентификатор вкладки с полями запроса */
	public static final int QUERY_TAB = 0;
	/** Идентификатор вкладки с переменными отчета */
	public static final int PARAMETERS_TAB = 1;
	/** Идентификатор вкладки с формулами отчета */
	public static final int FORMULAS_TAB = 2;
	/** Идентификатор вкладки с итоговыми значениями отчета */
	public static final int TOTALS_TAB = 3;
	/** Источник данных таблиц доступных для вставки в отчет */
	protected ColumnTreePanel queryPanel;
	/** Источник данных доступных переменных */
	protected ParameterChooser parameterPanel;
	/** Источник данных доступных формул */
	protected FormulaListPanel formulaPanel;
	/** Источник данных доступных сумм */
	protected ItemListPanel totalsPanel;
	/** Контекст для которого выводятся данные */
	protected ReportDesigner context;
	/** Показывать кнопки управления формулами; вкладка итогов выводится только при false */
	protected boolean withTotals;

	/**
	 * Создает вкладки для указанного контекста
	 * 
	 * @param context
	 *            Контекст разработки отчета
	 */
	public ReportEditorTabs(ReportDesigner context) {
		// Passes true, so this constructor never creates the totals tab and totalsPanel stays
		// null.
		this(context, true);
	}

	/**
	 * Создает вкладки для указанного контекста
	 * 
	 * @param context
	 *            Контекст разработки отчета
	 * @param withTotals
	 *            Показывать кнопки управления формулами (без вкладки итогов)
	 */
	public ReportEditorTabs(ReportDesigner context, boolean withTotals) {
		super();
		this.context = context;
		this.withTotals = withTotals;

		queryPanel = new ColumnTreePanel();
		parameterPanel = new ParameterChooser();
		formulaPanel = new FormulaListPanel(context, withTotals);

		// Tabs must be added in the order of the *_TAB constants, because getSelectedValue
		// switches on the tab index.
		addTab(LABundle.getLAString(42), null, queryPanel, LABundle
				.getLAString(43));
		addTab(LABundle.getLAString(73), null, parameterPanel, LABundle
				.getLAString(74));
		addTab(LABundle.getLAString(75), null, formulaPanel, LABundle
				.getLAString(47));

		// The totals tab is added only when withTotals is false, the reverse of what the name
		// suggests. Otherwise totalsPanel stays null, so every later use of it repeats this check.
		if (withTotals == false) {
			totalsPanel = new ItemListPanel();
			addTab(LABundle.getLAString(76), null, totalsPanel, LABundle
					.getLAString(77));
		}

	}

	/**
	 * возвращает текущий выделенный элемент на текущей вкладке редактора. Если
	 * текущая вкладка неизвестна, возвращает null.
	 * 
	 * @return Текущий элемент текущей вкладки.
	 */
	public Object getSelectedValue() {
		Object rv = null;

		// Index -1 (no tab selected) falls to default and returns null. TOTALS_TAB can be selected
		// only when that tab exists, so totalsPanel is never null here.
		switch (getSelectedIndex()) {
		case QUERY_TAB:
			rv = queryPanel.getSelectedObject();
			break;
		case PARAMETERS_TAB:
			rv = parameterPanel.getSelectedParameter();
			break;
		case FORMULAS_TAB:
			rv = formulaPanel.getSelectedValue();
			break;
		case TOTALS_TAB:
			rv = totalsPanel.getSelectedItem();
			break;
		default:
			break;
		}
		return rv;
	}

	/**
	 * инициализирует данными указанного отчета все вкладки.
	 * 
	 * @param d
	 *            Разрабатываемый в данный момент отчет.
	 */
	public void setReport(Report d) {
		// The report and its query must not be null.
		queryPanel.setColumns(d.getQuery().getNormalizedTables());
		parameterPanel.setParameters(d.getParameters());
		formulaPanel.setModel(d.getFormulas());

		if (withTotals == false)
			totalsPanel.setItems(d.getTotals());
	}

	/**
	 * присоединяет указанный обработчик щелчков мыши для всех списков.
	 * 
	 * @param m
	 *            Обработчик щелчков мыши.
	 */
	public void attachMouseListener(MouseListener m) {
		queryPanel.addTreeMouseListener(m);
		parameterPanel.addListMouseListener(m);
		formulaPanel.setMouseListener(m);

		if (withTotals == false)
			totalsPanel.addClickListener(m);
	}
}
