package com.qualavan.report;

import com.qualavan.report.editors.FormulaNameEditor;
import com.qualavan.report.model.Formula;
import com.qualavan.util.VectorListModel;
import com.qualavan.util.layout.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Панель, отображающая список формул отчета, а также линейку управляющих
 * кнопок.
 * 
 */
public class FormulaListPanel extends JPanel implements ListSelectionListener,
		ListDataListener, ActionListener {
	protected ReportDesigner context;
	protected VectorListModel model = null;
	protected JList list = null;
	protected JScrollPane scrollPane = new JScrollPane();
	protected JButton editButton, addButton, replaceButton, removeButton;
	protected MouseListener mouseListener;
	protected boolean showButtons = true;
	protected FormulaNameEditor nameEditor;

	/**
	 * Создает список формул с управляющими кнопками для указанного
	 * контекста.
	 * 
	 * @param context
	 *            Контекст разрабатываемого отчета.
	 */
	public FormulaListPanel(ReportDesigner context) {
		this(context, true);
	}

	/**
	 * Конструктор списка формул для указанного контекста.
	 * 
	 * @param context
	 *            Контекст разработки отчета.
	 * @param show
	 *            Показывать кнопки или нет.
	 */
	public FormulaListPanel(ReportDesigner context, boolean show) {
		this.context = context;
		showButtons = show;

		setLayout(new BorderLayout());

		if (show) {
			editButton = new JButton(LABundle.getLAString(55));
			addButton = new JButton(LABundle.getLAString(56));
			replaceButton = new JButton(LABundle.getLAString(57));
			removeButton = new JButton(LABundle.getLAString(58));

			editButton.addActionListener(this);
			addButton.addActionListener(this);
			replaceButton.addActionListener(this);
			removeButton.addActionListener(this);

			JPanel p = new JPanel(new VerticalLayout(0));

			p.add(editButton);
			p.add(addButton);
			p.add(replaceButton);
			p.add(removeButton);

			Box vbox = new Box(BoxLayout.Y_AXIS);
			vbox.add(p);
			vbox.add(Box.createGlue());

			add(vbox, BorderLayout.EAST);
		}
		add(scrollPane, BorderLayout.CENTER);
		// No model is set yet, so list is null and the edit, replace and remove buttons start
		// disabled.
		updateButtons();
	}

	public void setNameEditor(FormulaNameEditor nameEditor) {
		this.nameEditor = nameEditor;
	}

	/**
	 * обновляет статус кнопок и передает имя выбранной формулы редактору имени.
	 * 
	 * @param evt
	 *            Событие, вызвавшее оповещение.
	 */
	public void valueChanged(ListSelectionEvent evt) {
		// Buttons are refreshed on every selection change, so their enabled state follows the
		// selection.
		updateButtons();
		if (nameEditor != null) {
			Object o = getSelectedValue();
			// The name editor is optional and receives only Formula values.
			if (o instanceof Formula) {
				Formula f = (Formula) o;
				nameEditor.setValue(f.getName());
			}
		}
	}

	/**
	 * обновляет состояние кнопок.
	 * <p>
	 * Замечание. Кнопки правки, замены и удаления доступны только при
	 * выбранном элементе списка; кнопка добавления не меняется.
	 */
	public void updateButtons() {
		if (showButtons) {
			// list is null until setModel has run.
			if ((list == null) || (list.getSelectedIndex() == -1)) {
				editButton.setEnabled(false);
				replaceButton.setEnabled(false);
				removeButton.setEnabled(false);
			} else {
				editButton.setEnabled(true);
				replaceButton.setEnabled(true);
				removeButton.setEnabled(true);
			}
		}
	}

	/**
	 * слушатель событий от кнопок.
	 * 
	 * @param evt
	 *            Событие, возвращающее источник события.
	 */
	public void actionPerformed(ActionEvent evt) {
		FormulaPanel panel = context.getLayoutHelper();
		Object src = evt.getSource();

		if (src == editButton) {
			int i = list.getSelectedIndex();
			// The button is enabled only with a selection, so i is a valid index. A null result
			// leaves the entry unchanged.
			Formula f = panel.showFormulaDialog((Formula) model.get(i), this);

			if (f != null) {
				model.set(i, f);
			}
		} else if (src == addButton) {
			Formula f = panel.createFormula(this);

			if (f != null) {
				// The new formula is only selected here, not added. The selection moves only if
				// the model already holds it.
				list.setSelectedValue(f, true);
			}
		} else if (src == replaceButton) {
			int i = list.getSelectedIndex();
			Formula f = panel.renameFormula((Formula) model.get(i), this);

			model.set(i, f);
		} else if (src == removeButton) {
			int i = list.getSelectedIndex();
			// Removing the item fires intervalRemoved on this panel.
			model.remove(i);
		}
		updateButtons();
	}

	/**
	 * устанавливает модель данных для выводимых формул.
	 * <p>
	 * Замечание. При установке панель заносится в качестве слушателя данных
	 * модели.
	 * <P>
	 * Второе замечание. Список в scrollPane создает вновь!
	 * 
	 * @param model
	 *            Модель данных формул отчета.
	 */
	public void setModel(VectorListModel model) {
		// Detach from the old model so its changes no longer drive this panel.
		if (this.model != null)
			this.model.removeListDataListener(this);
		this.model = model;

		if (this.model == null)
			this.model = new VectorListModel(false);

		this.model.addListDataListener(this);
		// A new JList is built on each call, and listeners attached to the old list are lost.
		this.list = new JList((ListModel) this.model);

		list.addListSelectionListener(this);
		list.setCellRenderer(new ObjectCellRenderer());

		// Re-attaches the stored mouse listener to the new list.
		setMouseListener(mouseListener);
		scrollPane.setViewportView(this.list);
		updateButtons();
	}

	/**
	 * воссоздает модель данных формул отчета сохранных текущим контекстом
	 * разработки.
	 */
	public void reloadFormulas() {
		setModel(context.getReport().getFormulas());
	}

	/**
	 * возвращает текущую модель данных формул диалога.
	 * 
	 * @return Модель данных формул.
	 */
	public VectorListModel getModel() {
		return model;
	}

	/**
	 * возвращает выбранный в списке элемент.
	 * 
	 * @return Элемент списка, выбранный пользователем.
	 */
	public Object getSelectedValue() {
		// setModel must have run first; list is null before that.
		return list.getSelectedValue();
	}

	/**
	 * возвращает выбранную формулу или null, если выбран не объект Formula.
	 * 
	 * @return Текущая выбранная формула.
	 */
	public Formula getSelectedFormula() {
		Formula f = null;

		if (list.getSelectedValue() instanceof Formula) {
			f = (Formula) list.getSelectedValue();
		}
		return f;
	}

	/**
	 * добавляет обработчик событий мыши к списку, а если списка еще нет,
	 * запоминает его.
	 * 
	 * @param m
	 *            Новый обработчик событий мыши.
	 */
	public void setMouseListener(MouseListener m) {
		// A listener is stored only when there is no list yet, or when m is null. A listener added
		// directly to the current list is not carried to lists built by later setModel calls.
		if ((list != null) && (m != null))
			list.addMouseListener(m);
		else
			mouseListener = m;
	}

	// **** слушатели данных
	public void intervalAdded(ListDataEvent evt) {
		// Selects the last added row, which also fires valueChanged and refreshes the buttons.
		list.setSelectedIndex(evt.getIndex1());
	}

	public void contentsChanged(ListDataEvent evt) {
	}

	public void intervalRemoved(ListDataEvent evt) {
		if ((model.size() == 0) || (list.getSelectedValues() == null))
			updateButtons();
	}
}
