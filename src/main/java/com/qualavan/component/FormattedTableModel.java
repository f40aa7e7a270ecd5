package com.qualavan.component;

import com.qualavan.util.LatteMatrix;

import java.text.Format;

/**
 * A table model with an array of Format objects that
 * are used to format the string representation of the
 * data.
 */
public class FormattedTableModel extends ResultTableModel {
	protected Format[] formats;	
		
	public FormattedTableModel(String[] columns, Format[] formats,
							   LatteMatrix data) {
		super(columns, data);
		this.formats = formats;
	}
	
	public Object getValueAt(int row, int col) {
		// A null array, or a null entry for a column, returns the raw element unformatted. A
		// non-null array must cover every column index passed in.
		if (formats != null && formats[col] != null) {
			return formats[col].format(data.getElement(row, col));
		} else {
			return data.getElement(row, col);
		}
	}
}
