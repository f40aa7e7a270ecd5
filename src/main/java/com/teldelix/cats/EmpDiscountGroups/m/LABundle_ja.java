/*
 * Japanese variant whose getContents returns this array. Only index 3 is translated, and the other
 * entries repeat the English labels.
 */
package com.teldelix.cats.EmpDiscountGroups.m;

public class LABundle_ja extends LABundle
{
	private Object[][] japaneseContents = {
		{"", "Zero not used"},
		{"","Employee Discount Group:"},
		{"","Type of Employee Discount Group"},
		{"","注釈："},
		{"","Notes about the Employee Discount Group"},
			{"","Employee Discount Groups"},
		{"","Global Disc. %"},
		{"","Maximum global discount by this group"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return japaneseContents;
	}
}
