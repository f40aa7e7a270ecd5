/*
 * Supplies numbered label and tooltip strings for the invoice-types screens. A static bundle is
 * loaded once for the current locale. getLAString reads the second element of the row at the given
 * index from whatever table that bundle's getContents returns, so locale subclasses only swap the
 * table. Index 0 is a placeholder row whose text is never returned.
 */
package com.teldelix.cats.InvoiceTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{

	public static String packageName = "com.teldelix.cats.InvoiceTypes.m.";
	private Object contents[][] = 
		{
		{"", "Zero not used"},
		{"", "Invoice Types"},
		{"", "ID:"},
		{"", "InvoiceTypes ID Number"},
		{"", "Mod-Date"},
		{"", "Date last modified"},
		{"", "Invoice Type:"},
		{"", "The type of invoice"},
		{"", "Require Z-Out:"},
		{"", "Require current ZOut date for this type of invoice"},
		{"", "Require Fiscal Num.:"},
		{"", "Require fiscal serial numbers for this type of invoice"},
		{"", "Require customer's fiscal numbers for this type of invoice"},
		{"", "Require Fiscal Num. Amount >"},
		{"", "Require customer's fiscal numbers if the amount is larger than"},
		{"", "Require Invoice Flag:"},
		{"", "Require Invoice Flag for this type of invoice"},
		{"", "Invoice Flag Amount >"},
		{"", "Require Invoice Flag if the amount is larger than"},
		{"", "Require Id on Invoice:"},
		{"", "Require Id on Invoice for this type of invoice"},
		{"", "Id on Invoice Amount >"},
		{"", "Require Id on Invoice if the amount is larger than"},
		{"", "Require Tax Num."},
		{"", "Require customer's tax numbers for this type of invoice"},
		{"", "Require Tax Num. Amount >"},
		{"", "Require customer's tax number if the amount is larger than"},
		{"", "Require Fiscal Serial:"},
		{"", "Require Customer Tax Num."},
		{"", "Manual:"},
		{"", "Allow manual selection of this type of invoice"}
	};
	/**
	 * ResourceBundle picks a class such as LABundle_de or LABundle_es from the locale and falls
	 * back to LABundle. The cast holds because each of those classes extends LABundle.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getCurrentLocale());

	/**
	 * Falls back to deValue when the index is 0 or below, lies past the table, or points at empty
	 * text. With 31 rows, getLAString("x", 31) returns "x".
	 */
	public static String getLAString(String deValue, int deIndex)
	{
		if(deIndex > 0)
		{
			if(bundle.getContents().length > deIndex)
			{
				if(((String)bundle.getContents()[deIndex][1]).length() > 0)
					return (String)bundle.getContents()[deIndex][1];
				else
					return deValue;
			} else
			{
				return deValue;
			}
		} else
		{
			return deValue;
		}
	}

	/**
	 * Returns a marker instead of a fallback: ERROR(3) for an index of 0 or below, ERROR(2) for an
	 * index past the table, and ERROR(1) for empty text.
	 */
	public static String getLAString(int deIndex)
	{
		if(deIndex > 0)
			if(bundle.getContents().length > deIndex)
			{
				if(((String)bundle.getContents()[deIndex][1]).length() > 0)
					return (String)bundle.getContents()[deIndex][1];
				else
					return "LAString:ERROR(1)";
			} else
			{
				return "LAString:ERROR(2)";
			}
		else
			return "LAString:ERROR(3)";
	}

	/**
	 * ResourceBundle.getBundle creates class bundles through a public no-argument constructor.
	 */
	public LABundle()
	{
	}

	@Override
	protected Object[][] getContents()
	{
		return contents;
	}

}
