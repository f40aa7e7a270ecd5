/*
 * Localized labels for the audit screens, looked up by position. ResourceBundle.getBundle loads
 * the locale-specific subclass for currentLocale, such as _de, _es, _it or _ja. Both static
 * getLAString methods read column 1 of row i of that instance's getContents table. Row 0 is
 * reserved, so valid indices start at 1.
 */
package com.teldelix.cats.ARAudit.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle
	extends ContentsBundle
{
	public static String packageName="com.teldelix.cats.ARAudit.m.";
	/**
	 * Loaded once when the class initializes, so a later change of locale does not switch tables.
	 * The cast requires the bundle found to be LABundle or a subclass.
	 */
	private static LABundle instance = (LABundle)ResourceBundle.getBundle(packageName + "LABundle",currentLocale());
	
	/**
	 * Returns defString when i is zero or negative, when i is past the end of the table, or when
	 * the entry is empty. With 19 rows, i=19 falls back to defString.
	 */
	public static String getLAString(String defString,int i)
	{
		String returnString="";
		if(i>0)
		{
			if(instance.getContents().length > i)
			{
				if(((String)instance.getContents()[i][1]).length()>0)
				{
					returnString=(String)instance.getContents()[i][1];
				}
				else
				{
					returnString=defString;
				}
			}
			else
			{
				returnString=defString;
			}
		}
		else
		{
			returnString=defString;
		}
		return returnString;
	}
	
	/**
	 * Runs the same checks but returns marker text instead of a default: ERROR(3) for i of zero or
	 * below, ERROR(2) past the table, ERROR(1) for an empty entry. For example, i=18 gives the
	 * table title and i=19 gives ERROR(2).
	 */
	public static String getLAString(int i)
	{
		String returnString="";
		if(i>0)
		{
			if(instance.getContents().length > i)
			{
				if(((String)instance.getContents()[i][1]).length()>0)
				{
					returnString=(String)instance.getContents()[i][1];
				}
				else
				{
					returnString="LAString:ERROR(1)";
				}
			}
			else
			{
				returnString="LAString:ERROR(2)";
			}
		}
		else
		{
			returnString="LAString:ERROR(3)";
		}	
		return returnString;
	}	
	
	/**
	 * Subclasses override this to supply their own table, and the static getters call it on the
	 * loaded instance.
	 */
	@Override
	protected Object[][] getContents()
	{
		return englishContents;
	}
	
	/**
	 * Rows must keep the same order in every locale table, because callers ask for fixed indices;
	 * column 0 of each row is left empty.
	 */
	private Object[][] englishContents = {
	{"","Zero not used"},
	{"", "Accounts Receivable Audit"},
	{"", "Client ID"},
	{"", "Client ID number"},
	{"", "AR Audit Date"},
	{"", "Date balance was affected"},
	{"", "Initial Balance"},
	{"", "Balance before applying transaction"},
	{"", "Transaction Amount"},
	{"", "Amount applied to balance"},
	{"", "Transaction Type"},
	{"", "The AR Transaction Type"},
	{"", "End Balance"},
	{"", "Balance after applying transaction"},
	{"", "Document Num:"},
	{"", "The number of the document that changed balance"},
	{"", "Date inventory was affected"},
	{"", "Type"},
	{"", "Accounts Receivable Audit Table"},
	};
}
