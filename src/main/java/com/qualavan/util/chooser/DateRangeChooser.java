/*
 * Offers three date range formats in a list, shown with bundle labels 106, 78 and 107 in that
 * order. Row 0, 1 or 2 maps to a shared static DateRangeFormat built with argument 1, 2 or 3.
 * setFormat selects the row whose format equals the given one, getFormat returns the selected
 * row's format or null, and each selection change fires the default action.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.DateRange;

import java.awt.BorderLayout;
import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DateRangeChooser extends FormatChooser
	implements ListSelectionListener {
	public static DateRangeFormat dateRangeFormatOne 
		= new DateRangeFormat(1);
	public static DateRangeFormat dateRangeFormatTwo 
		= new DateRangeFormat(2);
	public static DateRangeFormat dateRangeFormatThree
		= new DateRangeFormat(3);
	JList optionList;

	public DateRangeChooser() {
		super();

		// generate labels
		new DateRange();
		String[] labels = new String[3];

		labels[0] = LABundle.getLAString(106);
		labels[1] = LABundle.getLAString(78);
		labels[2] = LABundle.getLAString(107);

		// assemble components
		optionList = new JList(labels);
		// The listener is attached before row 0 is selected, so construction fires the default
		// action once.
		optionList.addListSelectionListener(this);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		setLayout( new BorderLayout() );
		add( new JLabel( LABundle.getLAString(50) ), BorderLayout.NORTH);
		add( new JScrollPane(optionList), BorderLayout.CENTER);

		// final setup
		optionList.setSelectedIndex(0);
	}

	public void resetSelection() {
		optionList.setSelectedIndex(0);
	}

	/**
	 * Set the necessary parameters to get this one represented,
	 * if convenient.
	 */
	public boolean setFormat( Format f ) {
		// f must not be null, since equals is called on it.
		if( f.equals(dateRangeFormatOne) ) {
			optionList.setSelectedIndex(0);
		} else if( f.equals(dateRangeFormatTwo) ) {
			optionList.setSelectedIndex(1);
		} else if( f.equals(dateRangeFormatThree) ) {
			optionList.setSelectedIndex(2);
		} else {
			// With no row selected, getFormat returns null until the user picks one.
			optionList.setSelectedIndex(-1);
			return false;
		}
		return true;
	}

	public Format getFormat() {
		switch( optionList.getSelectedIndex() ) {
			case 0:
				return dateRangeFormatOne;
			case 1:
				return dateRangeFormatTwo;
			case 2:
				return dateRangeFormatThree;
			default:
				return null;
		}
	}

	public void valueChanged(ListSelectionEvent event) {
		fireDefaultAction();
	}
}
