/*
 * JavaBeans property editor that maps a column's sort order between Column's Integer constants and
 * three localized labels, which getTags offers as a fixed choice list.
 */
package com.qualavan.query;

import com.qualavan.db.Column;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for choosing sort orders
 *
 */
public class SortTypeEditor extends PropertyEditorSupport {
	
	/**
	 * These labels are read from LABundle once, at class load, so a later locale change leaves
	 * them as they were.
	 */
	public static final String PROP_ORIGINAL_SORT = LABundle.getLAString(9);
	public static final String PROP_ASCENDING_SORT = LABundle.getLAString(150);
	public static final String PROP_DESCENDING_SORT = LABundle.getLAString(151);

	private static final String[] tags = {
		PROP_ORIGINAL_SORT, PROP_ASCENDING_SORT, PROP_DESCENDING_SORT
	};

	public String[] getTags() {
		return tags;
	}

	/**
	 * Matching is exact and case-sensitive; text that matches none of the three labels leaves the
	 * value unchanged.
	 */
	public void setAsText(String aText) {
		if(aText.equals(PROP_ORIGINAL_SORT)) {
			setValue(new Integer(Column.ORIGINAL_SORT));
		} else if (aText.equals(PROP_ASCENDING_SORT)) {
			setValue(new Integer(Column.ASCENDING_SORT));
		} else if (aText.equals(PROP_DESCENDING_SORT)) {
			setValue(new Integer(Column.DESCENDING_SORT));
		}
	}

	public String getAsText() {
		// Requires a non-null Integer value; any code other than the three sort constants shows
		// the original-order label.
		int sort = ((Integer)getValue()).intValue();

		switch(sort) {
			case Column.ORIGINAL_SORT: return PROP_ORIGINAL_SORT;
			case Column.ASCENDING_SORT: return PROP_ASCENDING_SORT;
			case Column.DESCENDING_SORT: return PROP_DESCENDING_SORT;
			default: return PROP_ORIGINAL_SORT;
		}
	}

	public String getJavaInitializationString() {
		return "???";
	}
}
