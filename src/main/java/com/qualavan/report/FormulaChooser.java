package com.qualavan.report;

import com.qualavan.report.model.Formula;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

/**
 * Shows the name of a chosen report formula with a button that opens the formula picker of the
 * designer. Listeners are told whenever the choice changes.
 */
public class FormulaChooser extends JPanel implements ActionListener {

	protected ReportDesigner editor;
	protected JTextField nameField = new JTextField(15);
	protected JButton chooseButton = new JButton("...");
	protected EventListenerList formulaListeners = new EventListenerList();

	public FormulaChooser(ReportDesigner editor) {
		super(new BorderLayout());
		this.editor = editor;
		nameField.setEditable(false);
		chooseButton.setMargin(new Insets(0, 2, 0, 2));
		chooseButton.setToolTipText(LABundle.getLAString(103));
		chooseButton.addActionListener(this);
		add(nameField, BorderLayout.CENTER);
		add(chooseButton, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent e) {
		Formula formula = editor.getLayoutHelper().selectFormula(getSelectedFormulaName(), this);
		// A cancelled choice (null) and a formula with no name both clear the choice.
		setSelectedFormula(formula);
		fireFormulaChanged();
	}

	public void setSelectedFormula(Formula formula) {
		setSelectedFormula(formula == null ? (String) null : formula.getName());
	}

	public void setSelectedFormula(String name) {
		nameField.setText(name == null ? "" : name);
	}

	/** Returns the chosen formula name, or null when none is chosen. */
	public String getSelectedFormulaName() {
		String name = nameField.getText();
		return (name == null || name.equals("")) ? null : name;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		nameField.setEnabled(enabled);
		chooseButton.setEnabled(enabled);
	}

	public void addFormulaListener(ActionListener l) {
		formulaListeners.add(ActionListener.class, l);
	}

	public void removeFormulaListener(ActionListener l) {
		formulaListeners.remove(ActionListener.class, l);
	}

	protected void fireFormulaChanged() {
		ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getSelectedFormulaName());
		ActionListener[] ls = formulaListeners.getListeners(ActionListener.class);
		for (int i = 0; i < ls.length; i++)
			ls[i].actionPerformed(evt);
	}
}
