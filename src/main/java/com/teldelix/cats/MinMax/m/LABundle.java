/*
 * Returns MinMax labels and hints by row index from a table chosen per locale. The static bundle
 * is loaded once through ResourceBundle.getBundle, which can pick a subclass such as LABundle_de
 * for a matching locale. Each subclass only overrides getContents, so every table must keep the
 * same row order, because callers pass row numbers, not keys.
 */
package com.teldelix.cats.MinMax.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle 
{
    /**
     * Prefixed to "LABundle" to build the bundle's base name; it is read only when bundle is
     * initialised, so changing it later does not change which table is used.
     */
    public static String packageName="com.teldelix.cats.MinMax.m.";
    
	/**
	 * Loaded once at class initialisation; the cast holds because each locale table shown here
	 * extends LABundle.
	 */
	private static LABundle bundle=(LABundle)ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());

	//These are the default strings if no other language is found
	private Object[][] defaultStrings=
	{
		{"","Zero not used"},//00
		{"","Store"},//01
		{"","Store Number"},//02
		{"","Zero not used"},//03
		{"","Mod-Date"},//04
		{"","Date last modified"},//05
		{"","Quantity"},//06
		{"","Quantity of Item on hand"},//07
		{"","Minimum"},//08
		{"","Minimum Quantity of Item to stock"},//09
		{"","Maximum"},//10
		{"","Maximum Quantity of Item to stock"},//11
		{"","Style:"},//12
		{"","Name of the Style"},//13
		{"","Color:"},//14
		{"","Name of the Color"},//15
		{"","Size:"},//16
		{"","Name of the Size"},//17
		{"","Second Size:"},//18
		{"","Name of the Second Size"},//19
		{"","Min Max Catalog"},//20
		{"","Item Details"},//21
		{"","Product:"},//22
		{"","Name of the Product"},//23
		{"","Form:"},//24
		{"","Form of item"},//25
		{"","Concentration:"},//26
		{"","Concentration of item"},//27
		{"","Package:"},//28
		{"","Item's package"},//29
		{"","Show matrix view"},//30
		{"","Stock"},//31
		{"","Min"},//32
		{"","Max"},//33
		{"","Form"},//34
		{"","Concen."},//35
		{"","Package"},//36
		{"","Data"},//37
		{"","Color"},//38
		{"","Size"},//39
		{"","SecSize"},//40
		{"","Product"},//41
		{"","Style"},//42
		{"","XpertMatrix (tm)"},//43
		{"","MinMax records cannot be added they are added automatically with items."},//44
		{"","MinMax records cannot be deleted they are deleted automatically with items."},//45
		{"","Item Number"},//46
		{"","Item's ID Number"},//47
		{"","Option 1:"},//48
		{"","Option 1 of item"},//49
		{"","Option 2:"},//50
		{"","Item's Option 2"}//51

	};
	
	@Override
	protected Object[][] getContents()
	{
		return defaultStrings;
	}
	/**
	retrieves a string from the locale specific Language by using the index of the value.
	*/
	public static String getLAString(String defaultValue, int keyNumber)
	{
		// Index 0, negative indexes, indexes past the end and empty texts all return defaultValue;
		// e.g. 20 gives "Min Max Catalog" from the default table, while 52 is past its last row
		// (length 52), so defaultValue comes back.
		if(keyNumber>0)
		{
			if(bundle.getContents().length>keyNumber)
			{
				if(((String)bundle.getContents()[keyNumber][1]).length()>0)
				{
					return (String)bundle.getContents()[keyNumber][1];
				}
				else
				{
					return defaultValue;
				}
			}
			else
			{
				return defaultValue;
			}
		}
		else
		{
			return defaultValue;
		}
	}

	/**
	 * Runs the same checks as the overload above, but each failure returns its own marker:
	 * ERROR(3) for keyNumber <= 0, ERROR(2) when past the table's end, ERROR(1) when the row text
	 * is empty.
	 */
	public static String getLAString(int keyNumber)
	{
		if(keyNumber>0)
		{
			if(bundle.getContents().length>keyNumber)
			{
				if(((String)bundle.getContents()[keyNumber][1]).length()>0)
				{
					return (String)bundle.getContents()[keyNumber][1];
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
