/*
 * Holds the numbered strings for the SecSizes-to-matrix catalog, where rows 0 and 1 are
 * placeholders. The static instance is loaded with ResourceBundle.getBundle for the user locale,
 * which selects a locale subclass that overrides getContents.
 */
package com.teldelix.cats.SecSizesToMatrix.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName = "com.teldelix.cats.SecSizesToMatrix.m.";
public LABundle() {
	}
	static private LABundle instance =
		(LABundle) ResourceBundle.getBundle(packageName + "LABundle", getUserLocale());
	private Object[][] contents = {
	{"","Zero not used"},// 0
	{"","Zero not used"},// 1
	{"","SecSizes To Matrix Catalog"}// 2
	};

/**
 * Returns def when lan is zero or less, lies past the table, or names an empty string; for
 * example, lan 5 returns def.
 */
static public String getLAString(String def, int lan) {
	if (lan > 0)
	{
		if (instance.getContents().length > lan)
		{
			if (((String)instance.getContents()[lan][1]).length() > 0)
				return ((String)instance.getContents()[lan][1]);
			else
				return def;
		}
		else
		return def;
	}
	else
		return def;
	}
/**
 * Makes the same checks, but returns ERROR(1) for empty text, ERROR(2) for an index past the table
 * and ERROR(3) for an index of zero or less.
 */
static public String getLAString(int lan) {
	if (lan > 0)
	{
		if (instance.getContents().length > lan)
		{
			if (((String)instance.getContents()[lan][1]).length() > 0)
				return ((String)instance.getContents()[lan][1]);
			else
				return "LAString:ERROR(1)";
		}
		else
		return "LAString:ERROR(2)";
	}
	else
		return "LAString:ERROR(3)";
	}
@Override
protected Object[][] getContents() { return contents; } }
