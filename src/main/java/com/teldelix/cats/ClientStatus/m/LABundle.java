/*
 * Supplies the catalog labels by number. ResourceBundle picks the bundle once, at class load, and
 * getLAString reads column 1 of that bundle's contents table. Row order must match across every
 * language table.
 */
package com.teldelix.cats.ClientStatus.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName = "com.teldelix.cats.ClientStatus.m.";
	/**
	 * The shown locale bundles all extend LABundle, so the cast holds for them.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", ContentsBundle.getClassLoader());
	private Object[][] englishContents = new Object[][]
	{
        /* 0 */  { "", "Zero not used"} //will NOT display anywhere
        /* 1 */, { "", "ID:" }
        /* 2 */, { "", "ClientStatus ID Number" }
        /* 3 */, { "", "Mod-Date" }
        /* 4 */, { "", "Date last modified" }
        /* 5 */, { "", "Code:" }
        /* 6 */, { "", "Client Status Code" }
        /* 7 */, { "", "Name:" }
        /* 8 */, { "", "Name of the Type" }
        /* 9 */, { "", "Notes:" }
        /*10 */, { "", "Notes about the Line" }
        /*11 */, { "", "Client Status Catalog" }
        /*12 */, { "", "There is at least one client that refers to this client status." }
	};
	
	@Override
	protected Object[][] getContents()
    {
        return englishContents;
    }
	/**
	 * Returns fallback when id is below 1, when id is past the table's end (id 13 of 13 rows), or
	 * when the text is empty.
	 */
	public static String getLAString(String fallback, int id)
	{
		if(id > 0)
		{
			if(bundle.getContents().length > id)
			{
				if(((String)bundle.getContents()[id][1]).length() > 0)
				{
					return (String)bundle.getContents()[id][1];
				}
				else
				{
					return fallback;
				}
			}
			else
			{
				return fallback;
			}
		}
		else
		{
			return fallback;
		}
	}
	/**
	 * Each failure has its own marker: ERROR(1) for empty text, ERROR(2) for a number past the
	 * end, and ERROR(3) for a number below 1.
	 */
	public static String getLAString(int number)
	{
		if(number > 0)
		{
			if(bundle.getContents().length > number)
			{
				if(((String)bundle.getContents()[number][1]).length() > 0)
				{
					return (String)bundle.getContents()[number][1];
				}
				else
				{
					return "LAString:ERROR(1)";
				}
			}
			else
			{
				return "LAString:ERROR(2)";
			}
		}
		else
		{
			return "LAString:ERROR(3)";
		}
	}
}
