package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.report.barcode.BarCodeFactory;
import com.qualavan.report.editors.BarCodeTypeEditor;
import com.qualavan.report.model.PBarCode;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Edits a bar code element: the query column it prints and its bar code settings.
 */
public class BarCodePanel extends JPanel {

	protected ColumnTreePanel columnChooser = new ColumnTreePanel();
	/** Index 0 is bar code type 1 (interleaved 2 of 5), index 1 is type 2 (code 39). */
	protected JComboBox typeCombo = new JComboBox(new BarCodeTypeEditor().getTags());
	protected JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 999, 1));
	protected JCheckBox printTextCheck = new JCheckBox(com.qualavan.report.model.LABundle.getLAString(48));
	protected JCheckBox checksumCheck = new JCheckBox(com.qualavan.report.model.LABundle.getLAString(50));
	protected PBarCode barCode;

	public BarCodePanel() {
		super(new BorderLayout(5, 5));
		add(new JLabel(LABundle.getLAString(89)), BorderLayout.NORTH);
		add(columnChooser, BorderLayout.CENTER);

		JPanel options = new JPanel(new GridLayout(3, 2, 4, 4));
		options.add(new JLabel(com.qualavan.report.model.LABundle.getLAString(47)));
		options.add(typeCombo);
		options.add(new JLabel(com.qualavan.report.model.LABundle.getLAString(52)));
		options.add(sizeSpinner);
		options.add(printTextCheck);
		options.add(checksumCheck);
		add(options, BorderLayout.SOUTH);
	}

	/** Sets the tables (with their columns) offered for the bar code value. */
	public void setColumns(Vector tables) {
		columnChooser.setColumns(tables);
	}

	/** Loads the settings of the given bar code into the controls. */
	public void setBarCode(PBarCode barCode) {
		this.barCode = barCode;
		columnChooser.selectColumn(barCode.getTableName(), barCode.getColumnName());
		int type = barCode.getBarCodeType();
		typeCombo.setSelectedIndex(type == BarCodeFactory.TYPE_CODE39 ? 1 : 0);
		sizeSpinner.setValue(new Integer(barCode.getBarCodeSize()));
		printTextCheck.setSelected(barCode.getPrintText());
		checksumCheck.setSelected(barCode.getChecksum());
	}

	/** Writes the controls into the bar code last set and returns it. */
	public PBarCode getBarCode() {
		if (barCode == null)
			barCode = new PBarCode();
		Object o = columnChooser.getSelectedObject();
		if (o instanceof Column) {
			Column col = (Column) o;
			barCode.setTableName(col.getTableName());
			barCode.setColumnName(col.getName());
		}
		barCode.setBarCodeType(typeCombo.getSelectedIndex() + 1);
		barCode.setBarCodeSize(((Number) sizeSpinner.getValue()).intValue());
		barCode.setPrintText(printTextCheck.isSelected());
		barCode.setChecksum(checksumCheck.isSelected());
		return barCode;
	}
}
