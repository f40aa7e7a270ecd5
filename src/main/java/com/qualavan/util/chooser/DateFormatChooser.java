/*
 * Offers the four default-locale date-time styles, short, medium, long and full, each labelled
 * with the current moment formatted in that style. The list row maps to one of four static
 * DateFormat instances shared by every chooser. setFormat selects the row whose format equals the
 * given one, getFormat returns the selected row's format, and any selection change fires the
 * default action.
 */
package com.qualavan.util.chooser;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.Format;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DateFormatChooser extends FormatChooser
	implements ListSelectionListener {
	/**
	 * Static fields are created once, so every chooser hands out these same objects.
	 */
	public static DateFormat shortDateTimeFormat = DateFormat.getDateTimeInstance(
		DateFormat.SHORT, DateFormat.SHORT );
	public static DateFormat mediumDateTimeFormat = DateFormat.getDateTimeInstance(
		DateFormat.MEDIUM, DateFormat.MEDIUM );
	public static DateFormat longDateTimeFormat = DateFormat.getDateTimeInstance(
		DateFormat.LONG, DateFormat.LONG );
	public static DateFormat fullDateTimeFormat = DateFormat.getDateTimeInstance(
		DateFormat.FULL, DateFormat.FULL );
	JList optionList;

	public DateFormatChooser() {
		super();

		// generate labels from a sample date
		Date sampleDate = new Date();
		String[] labels = new String[4];
		labels[0] = shortDateTimeFormat.format( sampleDate );
		labels[1] = mediumDateTimeFormat.format( sampleDate );
		labels[2] = longDateTimeFormat.format( sampleDate );
		labels[3] = fullDateTimeFormat.format( sampleDate );

		// assemble components
		optionList = new JList(labels);
		// The listener is added before row 0 is selected, so construction already fires the
		// default action once.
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
		// f must not be null, since it receives the equals calls; a format equal in value to one
		// of the four matches its row.
		if( f.equals(shortDateTimeFormat) ) {
			optionList.setSelectedIndex(0);
		} else if( f.equals(mediumDateTimeFormat) ) {
			optionList.setSelectedIndex(1);
		} else if( f.equals(longDateTimeFormat) ) {
			optionList.setSelectedIndex(2);
		} else if( f.equals(fullDateTimeFormat) ) {
			optionList.setSelectedIndex(3);
		} else {
			// Clearing the selection makes getFormat return null until a row is picked again.
			optionList.setSelectedIndex(-1);
			return false;
		}
		return true;
	}

	public Format getFormat() {
		switch( optionList.getSelectedIndex() ) {
			case 0:
				return shortDateTimeFormat;
			case 1:
				return mediumDateTimeFormat;
			case 2:
				return longDateTimeFormat;
			case 3:
				return fullDateTimeFormat;
			default:
				return null;
		}
	}

	public void valueChanged(ListSelectionEvent event) {
		fireDefaultAction();
	}
}
