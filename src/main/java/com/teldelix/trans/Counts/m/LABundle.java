/*
 * Looks up short screen labels and their longer descriptions for counts by row position in a
 * two-column table picked by locale. One static LABundle instance is loaded when the class
 * initializes. Both getLAString overloads read column 1 of whatever table that instance's
 * getContents returns, so a locale subclass only overrides getContents. Row 0 is reserved and no
 * id reaches it.
 */
package com.teldelix.trans.Counts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.Counts.m.";
    /**
     * ResourceBundle.getBundle returns the closest match for the locale, for example LABundle_es
     * for a Spanish locale; the cast holds for those classes because each extends LABundle.
     */
    static private LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
                                            getCurrentLocale());
    // Localized text at idNumber, or defAlt when the index is out of range or the text is empty.
    public static String getLAString(String defAlt, int idNumber) {
        if (idNumber > 0) {
            // The default table has 72 rows, so 71 is the highest id that passes; 72 or more
            // returns defAlt.
            if (bundle.getContents().length > idNumber) {
                // Column 1 holds the text; column 0 is an empty key in every row and no lookup
                // reads it.
                if (((String) (bundle.getContents()[idNumber][1])).length() >
                    0)
                    return (String) bundle.getContents()[idNumber][1];
                return defAlt;
            }
            return defAlt;
        }
        return defAlt;
    }
    // Localized text at idNumber, or an error marker when it is missing.
    public static String getLAString(int idNumber) {
        // The error suffix names the failed check: 1 for empty text, 2 for an id past the end of
        // the table, 3 for an id of zero or below.
        if (idNumber > 0) {
            if (bundle.getContents().length > idNumber) {
                if (((String) (bundle.getContents()[idNumber][1])).length() >
                    0)
                    return (String) bundle.getContents()[idNumber][1];
                return "LAString:ERROR(1)";
            }
            return "LAString:ERROR(2)";
        }
        return "LAString:ERROR(3)";
    }
    
    @Override
    protected Object[][] getContents() {
        // Returns the same array on every call, so each lookup indexes this table directly.
        return defaultContents;
    }
    
    /**
     * Row order is the contract, since callers pass the row index and the locale tables keep this
     * order; for example, id 7 is "Store:" here and "Laden:" in LABundle_de.
     */
    private Object[][] defaultContents =
    {
        {"","Zero not used"},
        {"","No."},
		{"","Count number"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","Employee"},
		{"","Employee's Number"},
		{"","Store:"},
		{"","Store making count"},
		{"","Station:"},
		{"","Station making count"},
		{"","Date:"},
		{"","Count date"},
		{"","Num. Items"},
		{"","Number of Items on Count"},
		{"","Total:"},
		{"","Count Total"},
		{"","Notes:"},
		{"","Notes about the Count"},
		{"","Count Type:"},
		{"","Type of Count"},
		{"","Count_ID"},
		{"","Document Number"},
		{"","Line no."},
		{"","Line number"},
		{"","Number"},
		{"","Number scanned"},
		{"","Item No."},
		{"","Item Number"},
		{"","Style"},
		{"","Zero not used"},
		{"","Purchase Desc."},
		{"","Color"},
		{"","Item's color"},
		{"","Size"},
		{"","Item's Size"},
		{"","SecSize"},
		{"","Item's Second Size"},
		{"","Qty"},
		{"","Quantity"},
		{"","List Price"},
		{"","Original list price for Item"},
		{"","% Disc."},
		{"","Discount percent for this Item"},
		{"","Discount"},
		{"","Discount amount for this Item"},
		{"","Net Price"},
		{"","Net price after discount for Item"},
		{"","Ext Price"},
		{"","Extended net price for Item(s)"},
		{""," C O U N T S"},
		{"","Count Type"},
		{"","Product"},
		{"","Form"},
		{"","Concen."},
		{"","Package"},
		{"","Accept"},
		{"","The count contains no items or total!"},
		{"", " B L A N K   C O U N T"},
		{"", "Boxes"},
		{"", "Number of Boxes"},
		{"", "Qty Singles"},
		{"", "Quantity of Single units"},
		{"", "Brand"},
		{"", "Code"},
		{"", "Item Code"},
		{"", "Descrip."},
		{"", "Non unique item description"},
		{"", "Manuf. #"},
		{"", "The manufacturers number"},
		{"", "Option 1"},
		{"", "Option 2"}
    };
}
