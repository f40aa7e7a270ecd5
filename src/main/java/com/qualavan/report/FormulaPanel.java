/*
 * Builds the formula editor used by the report designer: a name field, a wrapping text area, two
 * toolbars of operator buttons, a tabbed list of report items to reference, and a null-as-zero
 * checkbox. Operator buttons and double clicks on the reference tabs both insert text at the caret
 * of the formula area. setFormula loads a Formula into the fields and getFormula builds a new one
 * from them. createFormula and editFormula route into showFormulaDialog, which shows the host's
 * shared panel in a confirm dialog and then adds the result to the report's formula list or
 * replaces the entry at its old index. selectFormula and renameFormula offer list picking and
 * renaming through separate dialogs.
 */
package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.db.Parameter;
import com.qualavan.report.model.Formula;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.Total;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import com.qualavan.util.SwingUtil;

/**
 * 公式编辑面板。
 */
public class FormulaPanel extends JPanel implements ActionListener {
	/**
	 * Both fields are written by setFormula and read back by getFormula, so their text is exactly
	 * what ends up in the saved Formula.
	 */
	protected JTextField nameField;
	protected JTextArea formulaArea;

	protected JButton plusButton;
	protected JButton minusButton;
	protected JButton multiplyButton;
	protected JButton divideButton;
	protected JButton parenthesisButton;

	protected JButton equalButton;
	protected JButton notEqualButton;
	protected JButton lessButton;
	protected JButton lessEqualButton;
	protected JButton greaterButton;
	protected JButton greaterEqualButton;

	protected JButton andButton;
	protected JButton orButton;
	protected JButton notButton;
	protected JButton trueButton;
	protected JButton falseButton;

	protected JButton nullButton;
	protected JCheckBox nullAsZeroBox;

	/**
	 * Tabs of report items the user can reference; double clicks on them are handled by
	 * referenceListener, which reads the current selection from this panel.
	 */
	protected ReportEditorTabs referencePanel;
	protected ReportDesigner host;

	/**
	 * Created at field initialisation so it already exists when the constructor attaches it to the
	 * reference tabs.
	 */
	protected ReferenceInsertListener referenceListener = new ReferenceInsertListener();

	/**
	 * One zero-margin Insets object is shared by every button so the icons sit flush against the
	 * button edges.
	 */
	private Insets buttonMargin = new Insets(0, 0, 0, 0);

	/**
	 * 构造函数。
	 * 
	 * @param host
	 *            宿主设计器。
	 */
	public FormulaPanel(ReportDesigner host) {
		this.host = host;
		this.referencePanel = new ReportEditorTabs(host, false);
		this.referencePanel.attachMouseListener(referenceListener);

		this.nameField = new JTextField();
		this.formulaArea = new JTextArea();
		// Wrapping at word boundaries keeps long formulas inside the area's width.
		this.formulaArea.setLineWrap(true);
		this.formulaArea.setWrapStyleWord(true);

		// Every operator button comes from createButton, which registers this panel as its
		// listener, so actionPerformed tells the buttons apart only by comparing the event source
		// with these fields.
		this.plusButton = this.createButton("+",
				LABundle.getLAString(59),"images/plus.gif");
		this.minusButton = this.createButton("-",
				LABundle.getLAString(60),"images/subtract.gif");
		this.multiplyButton = this.createButton("*",
				LABundle.getLAString(61),"images/multiply.gif");
		this.divideButton = this.createButton("/",
				LABundle.getLAString(62),"images/divide.gif");
		this.parenthesisButton = this.createButton("( )",
				LABundle.getLAString(63),"images/parenthesis.gif");
		this.equalButton = this.createButton("=",
				LABundle.getLAString(128),"images/equal.gif");
		this.notEqualButton = this.createButton("!=",
				LABundle.getLAString(129),"images/notEqual.gif");
		this.lessButton = this.createButton("<",
				LABundle.getLAString(130),"images/less.gif");
		this.lessEqualButton = this.createButton("<=",
				LABundle.getLAString(131),"images/lessEqual.gif");
		this.greaterButton = this.createButton(">",
				LABundle.getLAString(132),"images/great.gif");
		this.greaterEqualButton = this.createButton(">=",
				LABundle.getLAString(133),"images/greatEqual.gif");

		this.andButton = this.createButton("AND",
				LABundle.getLAString(134),"images/and.gif");
		this.orButton = this.createButton("OR",
				LABundle.getLAString(135),"images/or.gif");
		this.notButton = this.createButton("NOT",
				LABundle.getLAString(136),"images/not.gif");
		this.trueButton = this.createButton("TRUE",
				LABundle.getLAString(137),"images/true.gif");
		this.falseButton = this.createButton("FALSE",
				LABundle.getLAString(138),"images/false.gif");

		this.nullButton = this.createButton("NULL",
				LABundle.getLAString(139),"images/null.gif");

		this.nullAsZeroBox = new JCheckBox(
				LABundle.getLAString(181));
		// The checkbox also reports to actionPerformed; no branch there matches it, so a click
		// only returns focus to the formula area.
		this.nullAsZeroBox.addActionListener(this);

		JToolBar firstToolBar = new JToolBar();
		firstToolBar.setFloatable(false);
		firstToolBar.add(this.plusButton);
		firstToolBar.add(this.minusButton);
		firstToolBar.add(this.multiplyButton);
		firstToolBar.add(this.divideButton);
		firstToolBar.addSeparator();
		firstToolBar.add(this.parenthesisButton);
		// The glue pushes the comparison buttons to the right end of the toolbar, leaving the
		// arithmetic buttons on the left.
		firstToolBar.add(Box.createHorizontalGlue());
		firstToolBar.add(this.equalButton);
		firstToolBar.add(this.notEqualButton);
		firstToolBar.addSeparator();
		firstToolBar.add(this.lessButton);
		firstToolBar.add(this.lessEqualButton);
		firstToolBar.add(this.greaterButton);
		firstToolBar.add(this.greaterEqualButton);

		JToolBar secondToolBar = new JToolBar();
		secondToolBar.setFloatable(false);
		secondToolBar.add(this.andButton);
		secondToolBar.add(this.orButton);
		secondToolBar.add(this.notButton);
		secondToolBar.add(Box.createHorizontalGlue());
		secondToolBar.add(this.trueButton);
		secondToolBar.add(this.falseButton);
		secondToolBar.addSeparator();
		secondToolBar.add(this.nullButton);

		// Grid rows are 0 name, 1 formula area, 2 and 3 toolbars, 4 reference tabs, 5 checkbox;
		// the vertical weights 0.6 and 0.4 split extra height between the formula area and the
		// reference tabs.
		this.setLayout(new GridBagLayout());

		// 0. formula name:
		// [formula name]
		this.add(new JLabel(LABundle.getLAString(64)),
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		// With fill NONE the field would stay narrow, so an internal x-padding of 200 pixels gives
		// it a usable width.
		this.add(this.nameField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						0, 0, 0), 200, 0));

		// 1. formula definition:
		// 2. operator buttons
		this.add(new JScrollPane(this.formulaArea),
				new GridBagConstraints(0, 1, 2, 1, 1.0, 0.6,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(5, 0, 0, 0), 0, 0));
		this.add(firstToolBar, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(secondToolBar, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		// 3. reference panel
		// Columns, parameters, formulas and totals.
		this.add(this.referencePanel, new GridBagConstraints(0, 4, 2, 1, 1.0,
				0.4, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		// 4. null as zero checkbox
		this.add(this.nullAsZeroBox, new GridBagConstraints(0, 5, 2, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		this.setPreferredSize(new Dimension(320, 360));
	}

	/**
	 * The button shows only the icon loaded by SwingUtil for the given path, with the bundle text
	 * as tooltip, the shared zero margin, and this panel as action listener.
	 */
	private JButton createButton(String text, String toolTipText, String path) {
		Class c = this.getClass();
		JButton button = new JButton(SwingUtil.loadIconFrom(path, c));
		button.setToolTipText(toolTipText);
		button.setMargin(this.buttonMargin);
		button.addActionListener(this);
		return button;
	}

	/**
	 * replaceSelection overwrites any selected text, or inserts at the caret when nothing is
	 * selected; each token is padded with spaces so it never runs into the text around it.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == this.plusButton) {
			this.formulaArea.replaceSelection(" + ");
		} else if (source == this.minusButton) {
			this.formulaArea.replaceSelection(" - ");
		} else if (source == this.multiplyButton) {
			this.formulaArea.replaceSelection(" * ");
		} else if (source == this.divideButton) {
			this.formulaArea.replaceSelection(" / ");
		} else if (source == this.equalButton) {
			this.formulaArea.replaceSelection(" = ");
		} else if (source == this.notEqualButton) {
			this.formulaArea.replaceSelection(" != ");
		} else if (source == this.lessButton) {
			this.formulaArea.replaceSelection(" < ");
		} else if (source == this.lessEqualButton) {
			this.formulaArea.replaceSelection(" <= ");
		} else if (source == this.greaterButton) {
			this.formulaArea.replaceSelection(" > ");
		} else if (source == this.greaterEqualButton) {
			this.formulaArea.replaceSelection(" >= ");
		} else if (source == this.andButton) {
			this.formulaArea.replaceSelection(" AND ");
		} else if (source == this.orButton) {
			this.formulaArea.replaceSelection(" OR ");
		} else if (source == this.notButton) {
			this.formulaArea.replaceSelection(" NOT ");
		} else if (source == this.trueButton) {
			this.formulaArea.replaceSelection(" TRUE ");
		} else if (source == this.falseButton) {
			this.formulaArea.replaceSelection(" FALSE ");
		} else if (source == this.nullButton) {
			this.formulaArea.replaceSelection(" NULL ");
		} else if (source == this.parenthesisButton) {
			// "(  )" is four characters and the caret ends after ")", so moving it back by 2
			// places it between the two spaces, ready for the inner expression.
			this.formulaArea.replaceSelection("(  )");
			this.formulaArea.setCaretPosition(this.formulaArea
					.getCaretPosition() - 2);
		}

		// Focus is returned to the formula area after every action so the user can keep typing.
		this.formulaArea.requestFocus();
	}

	/**
	 * Only the reference tabs depend on the report; the text fields stay unchanged.
	 */
	public void setReport(Report report) {
		this.referencePanel.setReport(report);
	}

	/**
	 * A null formula clears all three fields, which gives a blank editor for a new formula.
	 */
	public void setFormula(Formula formula) {
		if (formula != null) {
			this.nameField.setText(formula.getName());
			this.formulaArea.setText(formula.getFormula());
			this.nullAsZeroBox.setSelected(formula.isNullAsZero());
		} else {
			this.nameField.setText("");
			this.formulaArea.setText("");
			this.nullAsZeroBox.setSelected(false);
		}
	}

	/**
	 * Each call builds a new Formula from the current name and text, taken as they are, so the
	 * caller gets an object separate from any formula in the report.
	 */
	public Formula getFormula() {
		Formula f = new Formula(this.nameField.getText(), this.formulaArea
				.getText());
		f.setNullAsZero(this.nullAsZeroBox.isSelected());
		return f;
	}

	/**
	 * 创建一个新的公式。
	 * 
	 * @param parent
	 *            父级组件。
	 * @return 公式。
	 */
	public Formula createFormula(Component parent) {
		// Passing null keeps the index at -1 inside showFormulaDialog, so pressing OK adds a new
		// formula to the report.
		return this.showFormulaDialog((Formula) null, parent);
	}

	/**
	 * 编辑一个公式。
	 * 
	 * @param formulaName
	 *            公式标题。
	 * @param parent
	 *            父级组件。
	 * @return 公式。
	 */
	public Formula editFormula(String formulaName, Component parent) {
		Formula f = null;
		// A null or empty name skips the lookup; the dialog then opens blank and pressing OK adds
		// a new formula instead of replacing one.
		if (formulaName != null && !formulaName.equals("")) {
			f = this.host.getReport().getFormula(formulaName);
		}
		return this.showFormulaDialog(f, parent);
	}

	/**
	 * 显示公式。
	 * 
	 * @param f
	 *            公式对象。
	 * @param parent
	 *            父级组件。
	 * @return 公式，取消时返回传入的公式。
	 */
	public Formula showFormulaDialog(Formula f, Component parent) {
		String oldName = null;
		int index = -1;

		if (f != null) {
			// The position of the formula in the report decides what happens on OK: -1 adds, while
			// any other index replaces the entry in place.
			index = this.host.getReport().getFormulaIndex(f);
		}

		// The dialog shows the host's panel rather than this instance, so that panel's fields are
		// reset through setFormula first to avoid showing leftover content.
		FormulaPanel panel = this.host.getLayoutHelper();
		panel.setFormula(f);

		int resp = JOptionPane.showConfirmDialog(parent, panel,
				LABundle.getLAString(46),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		// On OK a new Formula is read from the panel; replacing through set(index, f) keeps the
		// formula at its original position in the report's list.
		if (resp == JOptionPane.OK_OPTION) {
			f = panel.getFormula();
			f.getName();

			if (index == -1) { // add the formula.
				this.host.getReport().addFormula(f);
			} else {
				this.host.getReport().getFormulas().set(index, f);
			}
			return f;
		}
		// On Cancel or close the argument is returned unchanged, which is null when a new formula
		// was being created.
		return f;
	}

	/**
	 * Lets the user pick one of the report's formulas, with the named one preselected.
	 * 
	 * @return the chosen formula, or null when cancelled.
	 */
	public Formula selectFormula(String formulaName, Component parent) {
		// A new list panel is built and filled from the host's report on every call, so it always
		// reflects the current formulas.
		FormulaListPanel listPanel = new FormulaListPanel(this.host);
		listPanel.reloadFormulas();
		if (formulaName != null && !formulaName.equals("")) {
			// Passing true to setSelectedValue also scrolls the list so the preselected formula is
			// visible.
			listPanel.list.setSelectedValue(this.host.getReport().getFormula(formulaName), true);
		}

		int resp = JOptionPane.showConfirmDialog(parent, listPanel,
				LABundle.getLAString(103),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		if (resp == JOptionPane.OK_OPTION) {
			return listPanel.getSelectedFormula();
		}
		return null;
	}

	/**
	 * 重命名一个公式。
	 * 
	 * @param f
	 *            公式。
	 * @param parent
	 *            父级组件。
	 * @return 公式。
	 */
	public Formula renameFormula(Formula f, Component parent) {
		// With a null formula no dialog appears and null is returned.
		if (f != null) {
			String newName = (String) JOptionPane.showInputDialog(parent,
					LABundle.getLAString(65),
					LABundle.getLAString(66),
					JOptionPane.PLAIN_MESSAGE, null, null, f.getName());

			// A cancelled dialog returns null and an empty entry returns ""; both leave the old
			// name. Any other text renames the given object in place, so it must be the formula
			// the report holds for the change to appear there.
			if (newName != null && !newName.equals("")) {
				f.setName(newName);
			}
		}

		return f;
	}

	/**
	 * 监听引用列表的鼠标事件，准备将新的引用添加到表达式文本区。
	 */
	class ReferenceInsertListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// The click count reaches 2 on the second press of a double click, so the reference is
			// inserted at that press and single clicks only select.
			if (e.getClickCount() == 2) {
				String reference = null;
				Object obj = FormulaPanel.this.referencePanel
						.getSelectedValue();

				// Columns are referenced as table.column, parameters and formulas by name, and
				// totals by their toString text; any other selection leaves reference null and
				// inserts nothing.
				if (obj instanceof Column) {
					Column c = (Column) obj;
					reference = c.getTableName() + "." + c.getName();
				} else if (obj instanceof Parameter) {
					Parameter p = (Parameter) obj;
					reference = p.getName();
				} else if (obj instanceof Formula) {
					Formula f = (Formula) obj;
					reference = f.getName();
				} else if (obj instanceof Total) {
					Total t = (Total) obj;
					reference = t.toString();
				}

				if (reference != null) {
					// The reference is bracketed and padded with spaces; for example column NAME
					// of table EMP inserts " [EMP.NAME] " at the caret.
					FormulaPanel.this.formulaArea.replaceSelection(" ["
							+ reference + "] ");
					FormulaPanel.this.formulaArea.requestFocus();
				}
			}
		}
	}
}
