/*
 * Supplies the catalog's labels by numeric index. The static bundle is loaded once through
 * ResourceBundle.getBundle, which picks a locale subclass such as LABundle_de from the current
 * locale. Both getLAString methods read the second column of that bundle's contents array, where
 * index 0 is a placeholder.
 */
package com.teldelix.cats.EmpDiscountGroups.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName = "com.teldelix.cats.EmpDiscountGroups.m.";
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle",getCurrentLocale());
	
	private Object[][] contents = {
		{"", "Zero not used"},
		{"","Employee Discount Group:"},
		{"","Type of Employee Discount Group"},
		{"","Notes:"},
		{"","Notes about the Employee Discount Group"},
		{"","Employee Discount Groups"},
		{"","Global Disc. %"},
		{"","Maximum global discount by this group"},
	};
	
	/**
	 * Returns the given label unless the index is above 0, inside the array and holds non-empty
	 * text. With eight entries, index 8 falls back to the label.
	 */
	public static String getLAString(String label, int index)
	{
		String value = label;
		if (index>0)
			if (bundle.getContents().length>index)
				if (((String)bundle.getContents()[index][1]).length() > 0)
					value = (String)bundle.getContents()[index][1];
		return value;
	}
	/**
	 * return the label associated with the number of the label
	 */
	public static String getLAString(int index)
	{
		// Each failure yields its own marker: ERROR(3) for an index of 0 or below, ERROR(2) past
		// the end of the array, and ERROR(1) for empty text.
		String value = "LAString:ERROR(3)";
		if (index>0)
		{
			if (bundle.getContents().length>index)
			{
				if (((String)bundle.getContents()[index][1]).length() > 0)
					value = (String)bundle.getContents()[index][1];
				else
					value = "LAString:ERROR(1)";
			}
			else
				value = "LAString:ERROR(2)";
		}
		return value;
	}

	@Override
	protected Object[][] getContents()
	{
		return contents;
	}
}
