package com.qualavan.report;

import com.qualavan.design.DesignToolBar;
import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.preview.PrintPreviewPanel;
import com.qualavan.report.model.Report;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Pageable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Графическое характеристическое окно визуального дизайнера отчета. Состоит из
 * двух частей - Окно разработки шаблона отчета и окно отображения результатов
 * печати отчета.
 * 
 */
public class ReportFrame extends latteJFrame implements ChangeListener {
	private JScrollPane scrollPane;
	private ReportDesigner editor;
	private PrintPreviewPanel previewPanel;
	private boolean reloadPending = false;
	private boolean allowEdit = false;

	/**
	 * Создает окно визуального дизайнера отчета с настройками по умолчанию.
	 * <p>
	 * Замечание. Закрытие окна обрабатывается дизайнером, а не самим окном.
	 */
	public ReportFrame() {
		// Defaults: exit on close, editing not allowed, no driver.
		this(true, false);
	}

	public ReportFrame(boolean exitOnClose, boolean allowEdit) {
		this(exitOnClose, allowEdit, null);
	}

	public ReportFrame(boolean exitOnClose, boolean allowEdit,
			ReportDriverApi driver) {
		super();
		this.allowEdit = allowEdit;

		scrollPane = new JScrollPane();
		editor = new ReportDesigner(this.allowEdit);
		editor.setExitOnClose(exitOnClose);
		// driver may be null when built through the shorter constructors.
		editor.setDriver(driver);
		scrollPane.setViewportView(editor);

		JPanel ep = new JPanel(new BorderLayout());
		ep.add(new DesignToolBar(editor), BorderLayout.NORTH);
		ep.add(scrollPane, BorderLayout.CENTER);

		JPanel main = new JPanel(new BorderLayout());
		main.add(new ReportToolBar(editor), BorderLayout.NORTH);
		main.add(ep, BorderLayout.CENTER);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(LABundle.getLAString(16), main);
		// An empty placeholder at index 1. It is replaced by the preview panel the first time that
		// tab is selected.
		tabs.addTab(LABundle.getLAString(17), new JPanel());
		tabs.addChangeListener(this);

		setJMenuBar(new ReportMenuBar(editor));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabs, BorderLayout.CENTER);
		// The frame never closes itself; windowClosing passes the decision to editor.confirmClose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter() {
			// открытие и закрытие окна передаются дизайнеру
			@Override
			public void windowOpened(WindowEvent e) {
				editor.openStartup();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				editor.confirmClose();
			}
		});
		setTitle(LABundle.getLAString(10));
		// Bounds come from the stored setting "main_frame_bounds".
		setBounds(editor.getConfig().getRectangle("main_frame_bounds"));

		scrollPane.revalidate();
	}

	/**
	 * возвращает экземпляр класса ReportDesigner (компонент редактирования
	 * отчета), содержащийся внутри окна.
	 * 
	 * @return Виужал конструктора отчета, загруженного в данный момент в
	 *         текущее окно.
	 */
	public ReportDesigner getEditor() {
		return editor;
	}

	/**
	 * Устанавливает экземпляр объекта Report с которым будет работать
	 * визульный конструктор окна данной формы.
	 * 
	 * @param r
	 *            Погружаемый экземпляр объекта Report.
	 */
	public void setReport(Report r) {
		editor.setDesign(r);
	}

	/**
	 * возвращает экземпляр структуры отчета отображаемого в настоящее время в
	 * визульном конструкторе.
	 * 
	 * @return Конструируемый тип структуры отчета.
	 */
	public Report getReport() {
		// getDefinition must return a Report here, or the cast throws ClassCastException.
		return (Report) editor.getDesign();
	}

	/**
	 * переключает вкладки разработки и предварительного просмотра.
	 * <p>
	 * Замечание. При переходе на просмотр отчет формируется заново; при ошибке
	 * данные печати сбрасываются и выбирается вкладка разработки.
	 * 
	 * @param e
	 *            Событие переключения вкладки.
	 */
	public void stateChanged(ChangeEvent e) {
		JTabbedPane tabs = (JTabbedPane) e.getSource();

		// Index 1 matches the order of addTab calls in the constructor.
		if (tabs.getSelectedIndex() == 1) { // выбрана вкладка просмотра
			Report r = editor.getReport();

			// Pending edits are committed before the pageable is built, so the preview shows them.
			editor.stopTextEdit();

			try {
				// если есть свойства, то запомнить, что пока скрыты
				reloadPending = editor.hideProperties();

				if (previewPanel == null) {
					previewPanel = new ReportPreviewToolBar(editor);
					tabs.setComponentAt(1, previewPanel);
				}
				// получаем объект Pageable
				Pageable pageable = editor.createPageable(r, null);
				previewPanel.setPageable(pageable);
			} catch (Exception exc) {
				// Print data is cleared on failure. Selecting tab 0 fires this listener again, and
				// that call resets the preview and restores hidden properties.
				r.resetPrintData();
				exc.printStackTrace();

				JOptionPane.showMessageDialog(this, exc.getMessage(),
						LABundle.getLAString(146), JOptionPane.ERROR_MESSAGE);
				tabs.setSelectedIndex(0);
			}
		} else { // переключились не на вкладку preview
			// освобождает ресурсы сохраненные в закладке предпросмотра
			if (previewPanel != null)
				previewPanel.reset();

			if (reloadPending) { // свойства были скрыты - показать снова
				reloadPending = false;
				editor.showProperties();
			}
		}
	}
}
