/*
 * Resolves a locale-specific subclass once, when the class loads, and looks up display strings by
 * position in that subclass's contents table, reading only the second element of each row. Both
 * getLAString overloads run the same checks and differ only in their fallback: a caller default or
 * an error marker.
 */
package com.qualavan.charts;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * The base Locale specific Bundle class.
 * (by default English) of contents.
 */
public class LABundle
    extends ContentsBundle
{
    public static String packageName = "com.qualavan.charts.";

    /**
     * Declared after packageName so that field is already set when this static initializer runs;
     * getBundle picks a class such as LABundle_es for the locale and falls back to LABundle
     * itself.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());

    /**
     * Row 0 is a placeholder, so valid ids start at 1, and each translation must keep the same row
     * order.
     */
    private Object[][] defaultContents =
		{
            { "", "Zero not used" },
			{ "", "Properties" },
			{ "", "Pie chart" },
			{ "", "Bar chart" },
			{ "", "Bar and Line chart" },
			{ "", "Save" },
			{ "", "Chart type" },
			{ "", "File" },
			{ "", "View" },
            { "", "Quality of the image" },
			{ "", "Chart image format (*.jpg)" },
			{ "", "Save chart" },

            { "", "Show legend" },
            { "", "Margin depth" },
            { "", "Show 3D" },
            { "", "3D depth" },
            { "", "3D rotate" },
            { "", "Show values" },
            { "", "Values depth" },
            { "", "Show rule" },
            { "", "Rule depth" },
            { "", "Rule division count" },
            { "", "Rule color" },
            { "", "Show rule lines" },
            { "", "Show floor labels" },
            { "", "Floor depth" },
            { "", "Line color" },
            { "", "Other (negative)" },
            { "", "Other (positive)" },
		};

    /**
     * Returns the String with the given id, or default_str when there is none.
     */
    public static String getLAString(String default_str, int id)
    {
        if (id > 0)
        {
            // With 29 rows, ids 1 to 28 pass this check; id 29 would index past the end.
            if (bundle.getContents().length > id)
            {
                // Empty text counts as missing and gets the fallback.
                if (((String)bundle.getContents()[id][1]).length() > 0)
                {
                    return (String)bundle.getContents()[id][1];
                }
                else
                {
                    return default_str;
                }
            }
            else
            {
                return default_str;
            }
        }
        else
        {
            return default_str;
        }
    }

    /**
     * Returns the String with the given id, or an error marker when there is none.
     */
    public static String getLAString(int id)
    {
        if (id > 0)
        {
            if (bundle.getContents().length > id)
            {
                if (((String)bundle.getContents()[id][1]).length() > 0)
                {
                    return (String)bundle.getContents()[id][1];
                }
                else
                {
                    // The number in each marker tells which check failed: empty text, an id past
                    // the end, or an id below 1.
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

    /**
     * Return the contents of this bundle.
     */
    protected Object[][] getContents()
    {
        return defaultContents;
    }

}
