/*
 * Stores the default texts for the style color types catalog and serves them by row number through
 * static lookups on one bundle. That bundle is loaded for the default locale at class
 * initialization. Each lookup reads the bundle's getContents, so a locale subclass swaps in its
 * own table.
 */
package com.teldelix.cats.stylecolortypes;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class StyleColorTypesResources extends ContentsBundle
	{
    public static String bundlePrefix = "com.teldelix.cats.stylecolortypes.";
	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "Client Regions"},
		{"", "Style Color Type:"},
		{"", "The type of the Style Color"},
		{"", "Style Color Types Catalog"},
	};

    /**
     * The base name is this package plus StyleColorTypesResources, so ResourceBundle looks for
     * locale classes such as the _de, _es, _it and _ja subclasses. The result must be a
     * StyleColorTypesResources for the cast to succeed.
     */
    private static StyleColorTypesResources bundle = (StyleColorTypesResources)ResourceBundle.getBundle(bundlePrefix + "StyleColorTypesResources", getDefaultLocale());
	public static String getStringOrDefault(String s, int i)
		{
		if(i > 0) {
			if(bundle.getContents().length > i)
			  return ((String)bundle.getContents()[i][1]).length() > 0 ? (String)bundle.getContents()[i][1] : s;
			else
				return s;
		}
		else
			return s;
		}
	/**
	 * With these five rows, getString(4) returns the catalog title and getString(5) returns
	 * "LAString:ERROR(2)". Index 0 gives "LAString:ERROR(3)", and an empty entry gives
	 * "LAString:ERROR(1)".
	 */
	public static String getString(int i)
		{
		if(i > 0) {
			if(bundle.getContents().length > i)
			  return ((String)bundle.getContents()[i][1]).length() > 0 ? (String)bundle.getContents()[i][1] : "LAString:ERROR(1)";
			else
				return "LAString:ERROR(2)";
		}
		else
			return "LAString:ERROR(3)";

	}
	@Override
	protected Object[][] getContents()
		{
		return contents;
		}
	}
