/*
 * Property editor for a column's aggregate type. It translates between Column's total constants
 * and the six localized labels that getTags offers.
 */
package com.qualavan.query;

import com.qualavan.db.Column;

import java.beans.PropertyEditorSupport;

/**
 * Property Editor for Totals column type for table column selector
 *
 */
public class TotalTypeEditor extends PropertyEditorSupport {

	/**
	 * PROP_NONE reads LABundle string 9, as SortTypeEditor.PROP_ORIGINAL_SORT does, so both
	 * editors show the same label for their default choice.
	 */
	public static final String PROP_NONE = LABundle.getLAString(9);
	public static final String PROP_SUM = LABundle.getLAString(10);
	public static final String PROP_AVG = LABundle.getLAString(145);
	public static final String PROP_MIN = LABundle.getLAString(146);
	public static final String PROP_MAX = LABundle.getLAString(147);
	public static final String PROP_COUNT = LABundle.getLAString(14);

  private static final String[] tags = {
       PROP_NONE, PROP_SUM, PROP_AVG, PROP_MIN, PROP_MAX, PROP_COUNT
  };

  public String[] getTags() {
     return tags;
  }

  /**
   * Labels are tested in tag order and the first match wins, so if two labels were ever equal, the
   * earlier constant would be chosen. Unknown text leaves the value unchanged.
   */
  public void setAsText(String aText) {
    if(aText.equals(PROP_NONE)) {
      setValue(new Integer(Column.NONE_TOTAL));
    } else if (aText.equals(PROP_SUM)) {
      setValue(new Integer(Column.SUM_TOTAL));
    } else if (aText.equals(PROP_AVG)) {
      setValue(new Integer(Column.AVG_TOTAL));
    } else if (aText.equals(PROP_MIN)) {
      setValue(new Integer(Column.MIN_TOTAL));
    } else if (aText.equals(PROP_MAX)) {
      setValue(new Integer(Column.MAX_TOTAL));
    } else if (aText.equals(PROP_COUNT)) {
      setValue(new Integer(Column.COUNT_TOTAL));
    }
  }

  public String getAsText() {
		// Requires a non-null Integer value. The switch compiles only because the Column total
		// codes are distinct constant ints. For example, Column.MAX_TOTAL yields PROP_MAX, and any
		// unlisted code falls back to PROP_NONE.
		int total = ((Integer)getValue()).intValue();

    switch(total) {
      case Column.NONE_TOTAL: return PROP_NONE;
      case Column.SUM_TOTAL: return PROP_SUM;
      case Column.AVG_TOTAL: return PROP_AVG;
      case Column.MAX_TOTAL: return PROP_MAX;
      case Column.MIN_TOTAL: return PROP_MIN;
      case Column.COUNT_TOTAL: return PROP_COUNT;
      default: return PROP_NONE;
    }
  }

  public String getJavaInitializationString() {
    return "???";
  }

}
