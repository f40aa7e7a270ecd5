/*
 * Holds the default label table and answers lookups by row index. ResourceBundle.getBundle loads
 * the LABundle subclass matching getBundleLocale, falling back to this class, and both static
 * lookups read that one instance. Row 0 is a placeholder, since only indexes above 0 pass.
 */
package com.teldelix.matrixCatalogs;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName = "com.teldelix.matrixCatalogs.";
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", getBundleLocale());

	private Object[][] contents =
	{
		{ "" , "Zero not used" },  // 0
		{ "", "Size" },
		{ "", "Second Size" },
		{ "", "Colors" },
		{ "", "Sizes" },
		{ "", "Second Sizes" },      // 5

		{ "", "Color" },
		{ "", "Add a color!" },
		{ "", "Form" },
		{ "", "Concen." },
		{ "", "Package" },           // 10

		{ "", "Store" },
		{ "", "SecSize" },
		{ "", "Product" },
		{ "", "Style" },
		{ "", "XpertMatrix (tm)" },  // 15

		{ "", "Department" },
		{ "", "Brand" },
		{ "", "Option 1" },
		{ "", "Option 2" },
		{ "", "Qty" },

		{ "", "This prepack has no stock." }  // 21
	};


    // Returns the localized string at the given index, or the default text
    // when the index is out of range or the entry is empty.
    public static String getLAString(String defaultText, int stringLocation) {
         // With the 22 rows here, indexes 1 to 21 can return text; 0 or 22 yields defaultText.
         if(stringLocation > 0) {
            if(bundle.getContents().length > stringLocation) {
                if(((String)bundle.getContents()[stringLocation][1]).length()>0)
                    return (String)bundle.getContents()[stringLocation][1];
                else
                    return defaultText;
            } else
                return defaultText;
       }
       return defaultText;
    }

    /**
     * Each failed check has its own marker: ERROR(3) for an index of 0 or less, ERROR(2) past the
     * end, ERROR(1) for empty text.
     */
    public static String getLAString(int stringLocation) {
		 if(stringLocation > 0) {
		    if(bundle.getContents().length > stringLocation) {
		        if(((String)bundle.getContents()[stringLocation][1]).length()>0)
					return (String)bundle.getContents()[stringLocation][1];
		        else return "LAString:ERROR(1)";
			} else return "LAString:ERROR(2)";
		} else return "LAString:ERROR(3)";
    }

    /**
     * Subclasses declare their own private contents, which hides this one, so a locale's rows are
     * seen only through its own override.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
