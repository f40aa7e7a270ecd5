package com.qualavan.report;

import com.qualavan.drivers.ReportDriverApi;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.report.multi.MultiReport;
import com.qualavan.util.ExtensionFileFilter;
import com.qualavan.util.SwingUtil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

/**
 * Панель инструментов окна просмотра отчета.
 * 
 */
public class ReportToolBar2 extends JToolBar {
	/**
	 * One shared Insets object serves as the margin for all buttons; reloadButton later gets its
	 * own.
	 */
	private Insets margin = new Insets(0, 0, 0, 0); // поля кнопки панели
	private JButton openButton, saveButton, printButton, printPreviewButton;
	private JButton formPaperButton, formDialogButton, htmlButton, saveAsButton;
	private JButton queryButton, reloadButton, openDirButton;
	JFileChooser fileChooser, dirChooser;
	ReportListPanel controller;
	ReportController session;
	private boolean reportMode = false;
	private FileAction openAction = new FileAction(); // действие открытия,
	// сохранения файла и выбора каталога
	private PrintAction printAction = new PrintAction(); // действие печати
	private ReloadAction reloadAction = new ReloadAction(); // действие
	// редактирования
	// запроса
	private ResetAction resetAction = new ResetAction(); // действие сброса
	// тела отчета
	private String[] FILE_EXTENSIONS = { "rpt", "mrp" }; // расширения
	// файлов с
	// отчетами
	private ExtensionFileFilter xmlFilter = new ExtensionFileFilter("rpt",
			LABundle.getLAString(10)); // фильтр файлов отчетов
	private ExtensionFileFilter mrpFilter = new ExtensionFileFilter("mrp",
			LABundle.getLAString(115));
	private ExtensionFileFilter allFilter = new ExtensionFileFilter(
			FILE_EXTENSIONS, LABundle.getLAString(10));

	/**
	 * создает панель без кнопки открытия файла для указанного списка
	 * отчетов.
	 * 
	 * @param controller
	 *            Список отчетов, с которым работает панель.
	 */
	public ReportToolBar2(ReportListPanel controller) {
		// Without showOpenButton, openButton is still created but never added.
		this(controller, false, null, false);
	}

	/**
	 * создает панель без кнопки открытия файла для указанного списка
	 * отчетов в заданном режиме.
	 * 
	 * @param controller
	 *            Список отчетов, с которым работает панель.
	 * @param reportMode
	 *            Режим, передаваемый сессии отчета.
	 */
	public ReportToolBar2(ReportListPanel controller, boolean reportMode) {
		this(controller, reportMode, null, false);
	}

	/**
	 * создает панель без кнопки открытия файла для указанного списка
	 * отчетов в заданном режиме с указанным драйвером.
	 * 
	 * @param controller
	 *            Список отчетов, с которым работает панель.
	 * @param reportMode
	 *            Режим, передаваемый сессии отчета.
	 * @param driver
	 *            Драйвер отчета.
	 */
	public ReportToolBar2(ReportListPanel controller, boolean reportMode,
			ReportDriverApi driver) {
		this(controller, reportMode, driver, false);
	}

	/**
	 * создает панель для указанного списка отчетов в заданном режиме с
	 * указанным драйвером. Кроме того, панель показывает кнопку открытия
	 * файла или нет.
	 * 
	 * @param controller
	 *            Список отчетов, с которым работает панель.
	 * @param reportMode
	 *            Режим, передаваемый сессии отчета.
	 * @param driver
	 *            Драйвер отчета.
	 * @param showOpenButton
	 *            Показать кнопку открытия или нет.
	 */
	public ReportToolBar2(ReportListPanel controller, boolean reportMode,
			ReportDriverApi driver, boolean showOpenButton) {
		super();
		this.reportMode = reportMode;
		setFloatable(false);

		this.controller = controller;
		session = new ReportController(driver, this.reportMode);
		fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		dirChooser = new JFileChooser();
		dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// The buttons must exist before the add calls below, since add(null) throws
		// NullPointerException.
		createButtons();

		if (showOpenButton)
			add(openButton); // кнопка открытия отчета из файла
		add(saveButton); // кнопка сохранения редактируемого отчета
		add(Box.createHorizontalStrut(10));
		add(printButton); // кнопка печати отчета
		add(printPreviewButton); // кнопка предварительного просмотра отчета
		add(Box.createHorizontalStrut(10));
		add(formPaperButton); // кнопка печати в текстовом режиме на принтере
		add(formDialogButton); // кнопка просмотра в текстовом режиме в диалоге
		add(htmlButton); // кнопка сохранения отчета в формате html
		add(saveAsButton); // кнопка сохранения редактируемого отчета под
		// другим
		// именем

		add(Box.createHorizontalStrut(10));
		add(queryButton); // кнопка редактирования запроса одиночного отчета
		add(Box.createHorizontalStrut(10));
		add(reloadButton); // кнопка сброса тела отчета
		add(Box.createHorizontalGlue());
	}

	/**
	 * настраивает кнопку действиями.
	 * 
	 * @param button
	 *            Настраиваемая кнопка.
	 * @param tip
	 *            Сообщение, выводимое при наведении курсора мыши.
	 * @param ls
	 *            Действие, присоединяемое к кнопке.
	 */
	protected void configureButton(AbstractButton button, String tip,
			ActionListener ls) {
		button.setMargin(margin);
		button.setToolTipText(tip);

		// A null listener leaves the button disabled.
		if (ls != null)
			button.addActionListener(ls);
		else
			button.setEnabled(false); // no action
	}

	/**
	 * создает кнопки на панели инструментов.
	 */
	protected void createButtons() {
		Class cl = getClass();

		openButton = new JButton(SwingUtil.loadIconFrom("images/open.gif", cl));
		saveButton = new JButton(SwingUtil.loadIconFrom("images/save.gif", cl));
		printButton = new JButton(SwingUtil
				.loadIconFrom("images/print.gif", cl));
		printPreviewButton = new JButton(SwingUtil.loadIconFrom(
				"images/printpreview.gif", cl));
		formPaperButton = new JButton(SwingUtil.loadIconFrom(
				"images/formpaper.gif", cl));
		formDialogButton = new JButton(SwingUtil.loadIconFrom(
				"images/formdialog.gif", cl));
		htmlButton = new JButton(SwingUtil.loadIconFrom("images/html.gif", cl));
		saveAsButton = new JButton(
				SwingUtil.loadIconFrom("images/saveas.gif", cl));
		queryButton = new JButton(SwingUtil.loadIconFrom(
				"images/xpertquery.gif", cl));
		reloadButton = new JButton(SwingUtil.loadIconFrom("images/reload.gif",
				cl));
		openDirButton = new JButton(SwingUtil.loadIconFrom("images/open.gif",
				cl));

		configureButton(openButton, LABundle.getLAString(27), openAction);
		// Open, save and open-directory share openAction, which tells them apart by event source.
		configureButton(saveButton, LABundle.getLAString(28), openAction);
		configureButton(printButton, LABundle.getLAString(29), printAction);
		configureButton(printPreviewButton, LABundle.getLAString(17),
				printAction);
		// These actions are wrapped so the session is switched to the selected report before the
		// delegate runs. Otherwise they would act on the session's previous report.
		configureButton(formPaperButton, LABundle.getLAString(171),
				new GuardedAction(new PrintDriverAction(session)));
		configureButton(formDialogButton, LABundle.getLAString(170),
				new GuardedAction(new FormDialogAction(session)));
		configureButton(htmlButton, LABundle.getLAString(157), new GuardedAction(
				new HtmlReportAction(session)));
		configureButton(saveAsButton, LABundle.getLAString(158), new GuardedAction(
				new ReportSaveAction(session)));
		configureButton(queryButton, LABundle.getLAString(30), reloadAction);
		configureButton(reloadButton, LABundle.getLAString(148), resetAction);
		// Configured here but shown only after addOpenDirButton is called.
		configureButton(openDirButton, LABundle.getLAString(182), openAction);

		// Gives reloadButton its own 2-pixel margin in place of the shared zero margin.
		reloadButton.setMargin(new Insets(2, 2, 2, 2));
	}

	/**
	 * возвращает сессию для взаимодействия с контекстом отчета.
	 * 
	 * @return Сессия взаимодейтвия с хранимым контекстом окна отображения
	 *         списка отчетов.
	 */
	public ReportController getSession() {
		return session;
	}

	/**
	 * устанавливает каталог для выборки файла отчета.
	 * 
	 * @param path
	 *            Путь к каталогу.
	 */
	public void setFileDirectory(String path) {
		fileChooser.setCurrentDirectory(new File(path));
	}

	/**
	 * синхронизирует сессию взаимодействия с активным отчетом, возвращая
	 * состояние успешной синхронизации.
	 * <p>
	 * Замечание. Состояние при успешной синхронизации возвращается как true,
	 * иначе false.
	 * 
	 * @return Состояние успешной синхронизации.
	 */
	private boolean syncReport() {
		// Returns false when no report is selected, so every caller then does nothing.
		ReportDefinition r = controller.getSelectedReport();

		if (r != null) {
			// Compared by identity; reselecting the same report keeps the session's current state.
			if (r != session.getReport()) {
				session.setReport(r);
			}
			return true;
		}
		return false;
	}

	public void addOpenDirButton() {
		add(openDirButton);
		add(Box.createHorizontalStrut(10));
	}

	public void setDirDirectory(String path) {
		dirChooser.setCurrentDirectory(new File(path));
	}

	/**
	 * обработчик кнопок открытия и сохранения отчета и выбора каталога.
	 */
	class FileAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();

			// Opening only adds the file path to the report list.
			if (src == openButton) {
				fileChooser.setFileFilter(allFilter);

				// показывается диалог открытия файла
				if (fileChooser.showOpenDialog(ReportToolBar2.this) == JFileChooser.APPROVE_OPTION) {
					File f = fileChooser.getSelectedFile();

					// выбранный файл добавляется в список отчетов
					if (f != null)
						controller.addReport(f.getAbsolutePath());
				}
			} else if (src == saveButton) {
				ReportDefinition d = controller
						.getSelectedReport();

				if (d != null) {
					// The filter follows the definition type. JFileChooser does not append the
					// extension, so the file is saved under the name as typed.
					if (d instanceof MultiReport)
						fileChooser.setFileFilter(mrpFilter);
					else
						fileChooser.setFileFilter(xmlFilter);

					if (fileChooser.showSaveDialog(ReportToolBar2.this) == JFileChooser.APPROVE_OPTION) {
						File f = fileChooser.getSelectedFile();

						if (f != null) {
							try {
								// Any definition that is not a MultiReport is cast to Report. A
								// failed cast lands in the catch below and is shown as an error.
								if (d instanceof MultiReport) {
									// составной отчет - сохранение в файл
									MultiReport.save((MultiReport) d, f
											.getAbsolutePath());
								} else {
									// обычный отчет - сохранение в файл
									Report.save((Report) d, f.getAbsolutePath());
								}
							} catch (Exception ex) {
								JOptionPane.showMessageDialog(
										ReportToolBar2.this, ex.getMessage(),
										LABundle.getLAString(31),
										JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}
			}

			// This is a separate if, but sources are distinct, so at most one branch runs per
			// event.
			if (src == openDirButton) {
				if (dirChooser.showOpenDialog(ReportToolBar2.this) == JFileChooser.APPROVE_OPTION) {
					File f = dirChooser.getSelectedFile();

					// список отчетов перезагружается из выбранного каталога
					if (f != null) {
						// The list is cleared first, so the chosen directory replaces the current
						// entries instead of adding to them.
						controller.clearList();
						controller.loadDirectory(f.getAbsolutePath());
					}
				}
			}
		}
	}

	/**
	 * обработчик кнопок печати и предварительного просмотра.
	 */
	class PrintAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (syncReport()) {
				Object src = e.getSource();
				String path = controller.getSelectedPath();

				// With no selected path, the session keeps whatever file it had before.
				if (path != null)
					session.setFile(new File(path));

				// Print and preview share this action and are told apart by source.
				if (src == printButton)
					session.print();
				else if (src == printPreviewButton)
					session.preview();
			}
		}
	}

	/**
	 * обработчик кнопки редактирования запроса отчета.
	 */
	class ReloadAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (syncReport()) {
				session.editQuery();
			}
		}
	}

	/**
	 * листенер кнопки сброса тела отчета.
	 */
	class ResetAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (syncReport()) {
				ReportDefinition d = controller.getSelectedReport();

				// Only a single Report can be reset; other definitions are ignored.
				if ((d != null) && (d instanceof Report)) {
					Report r = (Report) d;

					if (JOptionPane.showConfirmDialog(ReportToolBar2.this,
							LABundle.getLAString(149), LABundle
									.getLAString(150), JOptionPane.YES_NO_OPTION,
							JOptionPane.PLAIN_MESSAGE) == JOptionPane.YES_OPTION) {
						// Print data and extra data are cleared only after the user answers yes.
						r.resetPrintData();
						r.setExtraData(null); // сбрасывает дополнительные данные отчета
					}
				}
			}
		}
	}

	/**
	 * действие-обертка: перед выполнением синхронизирует сессию с выбранным
	 * отчетом.
	 */
	class GuardedAction extends AbstractAction {
		Action delegate = null; // наследуемое действие

		/**
		 * создает новое действие на основе указанного наследуемого действия.
		 * 
		 * @param d
		 *            Наследуемое действие.
		 */
		public GuardedAction(Action d) {
			delegate = d;
		}

		/**
		 * выполняет наследуемое действие, если есть выбранный отчет.
		 * 
		 * @param e
		 *            Параметр события, вызвавшего действие.
		 */
		public void actionPerformed(ActionEvent e) {
			if (syncReport()) {
				// The delegate receives the original event unchanged.
				delegate.actionPerformed(e);
			}
		}
	}
}
