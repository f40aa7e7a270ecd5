/*
 * Collects three grid settings: a column count, a spacing value and a unit picked from a two-entry
 * combo box, laid out as three label/editor rows. Callers load values through setValues or the
 * single setters, and each setter also records its value as a baseline. isChanged compares what
 * the editors show now against that baseline. The unit is stored as a RulerLabel unit code, and
 * the combo box shows it by index.
 */
package com.qualavan.design;

import com.qualavan.util.IntSpinner;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GridSettingsPanel extends JPanel {

	protected IntSpinner columnsSpinner;
	protected IntSpinner spacingSpinner;
	protected JComboBox unitCombo;

	/**
	 * Baseline values from the last setter calls. Only isChanged reads them; it does not reset
	 * them.
	 */
	protected int savedColumns;
	protected int savedSpacing;
	protected int savedUnit;

	public GridSettingsPanel() {
		super();

		Insets insets					=new Insets(5, 5, 5, 5);
		columnsSpinner					=new IntSpinner(1, 100, 1, 1);
		spacingSpinner					=new IntSpinner(0, 500, 0, 1);
		unitCombo						=new JComboBox();
		unitCombo.addItem( LABundle.getLAString( 59 ) );
		unitCombo.addItem( LABundle.getLAString( 60 ) );

			// Initialize Panel
		setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10) );

		setLayout( new GridBagLayout() );

		// Labels go in grid column 0 with zero weight, anchored EAST. Editors go in column 1 with
		// weightx 1, anchored WEST, so any extra width goes to the editor column.
		add( new JLabel( LABundle.getLAString( 46 ),SwingConstants.LEFT),
			new GridBagConstraints(0, 0, 1, 1, 0, 0,
								GridBagConstraints.EAST, GridBagConstraints.NONE,
								insets, 0, 0) );

		add( new JLabel( LABundle.getLAString( 47 ),SwingConstants.LEFT),
			new GridBagConstraints(0, 1, 1, 1, 0, 0,
								GridBagConstraints.EAST, GridBagConstraints.NONE,
								insets, 0, 0) );

		add( new JLabel( LABundle.getLAString( 61 ),SwingConstants.LEFT),
			new GridBagConstraints(0, 2, 1, 1, 0, 0,
								GridBagConstraints.EAST, GridBagConstraints.NONE,
								insets, 0, 0) );

		add( columnsSpinner,
			new GridBagConstraints(1, 0, 1, 1, 1, 0,
					               GridBagConstraints.WEST, GridBagConstraints.NONE,
								   insets, 0, 0) );

		add( spacingSpinner,
			new GridBagConstraints(1, 1, 1, 1, 1, 0,
				                   GridBagConstraints.WEST, GridBagConstraints.NONE,
								   insets, 0, 0) );

		add( unitCombo,
			new GridBagConstraints(1, 2, 1, 1, 1, 0,
				                   GridBagConstraints.WEST,	GridBagConstraints.NONE,
								   insets, 0, 0) );
	}

	public void setValues(int columns,int spacing, int unit) {
		setColumns(columns);
		setSpacing(spacing);
		setUnit(unit);
	}

	public void setColumns(int columns) {
		columnsSpinner.setValue(columns);
		savedColumns=columns;
	}
	
	public void setSpacing(int spacing) {
		spacingSpinner.setValue(spacing);
		savedSpacing=spacing;
	}

	public void setUnit(int unit) {
		// Only UNIT_CM selects index 1, and any other code selects index 0. savedUnit keeps the
		// raw code, so setUnit(UNIT_PX) leaves savedUnit at 2 while getUnit reports UNIT_INCH (0),
		// and isChanged then returns true.
		unitCombo.setSelectedIndex( unit==RulerLabel.UNIT_CM?1:0 );
		savedUnit=unit;
	}

	public int getColumns() {
		return columnsSpinner.getValue();
	}

	public int getSpacing() {
		return spacingSpinner.getValue();
	}

	public int getUnit() {
		if (unitCombo.getSelectedIndex()==0)
			return RulerLabel.UNIT_INCH;
		else
			return RulerLabel.UNIT_CM;
	}

	/**
	 * Returns true as soon as any one of the three editor values differs from its baseline.
	 */
	public boolean isChanged() {

		if ( (savedColumns == getColumns()) &&
			(savedSpacing == getSpacing()) &&
			(savedUnit == getUnit()) )
			return false;
		else
			return true;
	}
}
