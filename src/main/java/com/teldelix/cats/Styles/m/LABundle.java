/*
 * Holds the English strings for the styles catalog and two static lookups that read them by row
 * number. At class load, one bundle is fetched for the current locale. The lookups then index
 * column 1 of whatever table that bundle's getContents returns, so a locale subclass only needs to
 * override getContents with a table in the same row order. One lookup falls back to a text the
 * caller passes in; the other returns error markers.
 */
package com.teldelix.cats.Styles.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Localized strings for the styles catalog, looked up by position; entry 0 is unused.
 */
public class LABundle extends ContentsBundle
{
	public static String packageName = "com.teldelix.cats.Styles.m.";
	/**
	 * Loaded once, when the class initializes, so a later change of the current locale does not
	 * switch the table the lookups use.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", currentLocale());

	// Returns the string at the given position, or the fallback when it is missing or empty.
	public static String getLAString(String key, int item)
	{
		String ret = key;

		// Row 0 is a placeholder, so item 0 or below returns key untouched. For example, item 5 on
		// the English table gives "Style:", while an item past the last row returns key.
		if (item > 0)
		{
			// The test length > item keeps item at most length - 1, the last valid row.
			if (bundle.getContents().length > item)
			{
				// Only column 1 is read. The empty strings in column 0 take no part in the lookup,
				// and an empty text counts as missing.
				if (((String) bundle.getContents()[item][1]).length() > 0)
				{
					ret = (String) bundle.getContents()[item][1];
				}
				else
				{
					ret = key;
				}
			}
			else
			{
				ret = key;
			}
		}

		return ret;
	}

	/**
	 * Same lookup without a fallback: the returned marker tells why it failed, with (1) for an
	 * empty row, (2) for a row past the end and (3) for item 0 or less.
	 */
	public static String getLAString(int item)
	{
		// Every branch below overwrites this value, so this plain marker is never returned.
		String ret = "LAString:ERROR";

		if (item > 0)
		{
			if (bundle.getContents().length > item)
			{
				if (((String) bundle.getContents()[item][1]).length() > 0)
				{
					ret = (String) bundle.getContents()[item][1];
				}
				else
				{
					ret = "LAString:ERROR(1)";
				}
			}
			else
			{
				ret = "LAString:ERROR(2)";
			}
		}
		else
		{
			ret = "LAString:ERROR(3)";
		}

		return ret;
	}

	/**
	 * Returns the English table. The locale subclasses override this method, which is how the
	 * lookups end up reading a translated table.
	 */
	@Override
	protected Object[][] getContents()
	{
		return defaultEntries;
	}

	/**
	 * Row positions act as the keys: an index means the same text in every locale table. New rows
	 * therefore belong at the end, and in the same place in each subclass, so that no existing
	 * index shifts.
	 */
	private Object[][] defaultEntries =
	{
	{"", "Zero not used"},
	{"", "Styles Catalog"}, //1
	{"", "Products Catalog"}, //2
	{"", "Photo:"}, //3
	{"", "Picture"}, //4
	{"", "Style:"},
	{"", "Name of the Style"},
	{"", "Purchase Description"},
	{"", "Code or name to use on Purchase orders"},
	{"", "Order Cost:"},
	{"", "Order cost per unit"},
	{"", "Price and Cost to Item:"},
	{"", "Check if the price is to be written to items"},
	{"", "Margin:"},
	{"", "Margin amount between List Price and Cost"},
	{"", "% Margin:"},
	{"", "Margin percent between List Price and Cost"},
	{"", "List Price:"},
	{"", "List price for the Style"},
	{"", "VAT:"},
	{"", "Amount of VAT tax"},
	{"", "VAT %:"},
	{"", "Percentage VAT tax"},
	{"", "Price w/VAT:"},
	{"", "List Price with VAT"},
	{"", "Non Inventory:"},
	{"", "Check if this product is not a physical product in inventory"},
	{"", "Discontinued:"},
	{"", "Check if this product is discontinued"},
	{"", "Liquidation:"},
	{"", "Check if this product is being liquidated"},
	{"", "U. Sold L.Week:"},
	{"", "Number of Units sold last week"},
	{"", "$ Sold L.Week:"},
	{"", "$ Amount sales last week"},
	{"", "U. Sold 4 Weeks:"},
	{"", "Number of Units sold last four weeks"},
	{"", "$ Sold 4 Weeks:"},
	{"", "$ Amount sales of last four weeks"},
	{"", "Four W. Trend"},
	{"", "Sales trend over last four weeks"},
	{"", "Eight W. Trend"},
	{"", "Sales trend over last eight weeks"},
	{"", "Notes:"},
	{"", "Notes about the Style"},
	{"", "Tax Type:"},
	{"", "Type of Tax to use"},
	{"", "Size Matrix"},
	{"", "Size Matrix to use for this Style"},
	{"", "Department:"},
	{"", "Name of Department"},
	{"", "Second Size Matrix"},
	{"", "Second Size Matrix to use for this Style"},
	{"", "Vendor:"},
	{"", "Name of Vendor"},
	{"", "Season:"},
	{"", "Name of Season"},
	{"", "Brand:"},
	{"", "Name of Brand"},
	{"", "Material:"},
	{"", "Type of Material"},
	{"", "Collection:"},
	{"", "Name of Collection"},
	{"", "Similar style"},
	{"", "Tax Type"},
	{"", "Department"},
	{"", "Vendor"},
	{"", "Season"},
	{"", "Brand"},
	{"", "Collection"},
	{"", "Material"},
	{"", "Product:"},
	{"", "Name of the Product"},
	{"", "There is at least one item that refers to this style."},
	{"", "Show matrix view"},
	{"", "Add items from matrix"},
	{"", "Colors"},
	{"", "Colors Matrix"},
	{"", "Colors Matrix"},
	{"", "Concentration Matrix:"},
	{"", "Concentration Matrix to use for the Product"},
	{"", "Package Matrix:"},
	{"", "Package Matrix to use for the Product"},
	{"", "Forms"},
	{"", "Forms Matrix"},
	{"", "Tax:"},
	{"", "Amount of Tax"},
	{"", "Tax %:"},
	{"", "Percentage Tax"},
	{"", "Web Store:"},
	{"", "Check if this product is be offered on your web store"},
	{"", "Short Notes about the Style"},
	{"", "Description:"},
	{"", "Long Description of the Style"},
	{"", "Reference Cost:"},
	{"", "Reference Cost per unit"},
	{"", "Margin percent between List Price and Reference Cost"},
	{"", "Are you sure this item is not to be tracked in inventory?"},
	{"", "Confirm Non Inventory Item"},
	{"", "Long HTML Description of the Style"},
	{"", "Edit prices in a matrix"},
	{"", "Form"},
	{"", "Concen."},
	{"", "Package"},
	{"", "Color"},
	{"", "SecSize"},
	{"", "Size"},
	{"", "Product"},
	{"", "Style"},
	{"", "Manufacture #"},
	{"", "The manufacturers number"},
	{"", "Option 2 Matrix:"},
	{"", "Option 2 Matrix to use for the Product"},
	{"", "Option 1"},
	{"", "Option 1 Matrix"},
	{"", "Option 2"},
	{"", "Make a label"},
	{"", "How many labels? "},
	{"", "Select Quantity of Labels to Make"},
	{"", "Quick style seach"},
	{"", "Edit bar codes in a matrix"},
	{"", "Prices"},
	{"", "Order Costs"},
	{"", "Cancel"},
	{"", "Do you want to edit prices or order costs? "},
	{"", "Select Prices or Order Costs"},
	{"", "Editing"},
	{"", "UPC / EAN Code"},
	{"", "Item Code"},
	{"", "Do you want to edit Ean UPC codes or Item Codes? "},
	{"", "Select Ean UPC codes or Item Codes"},
	{"", "EAN / UPC codes"},
	{"", "Item Codes"},
	{"", "Which style? "},
	{"", "Ok"},
	{"", "Style to Lookup"},
	{"", "Cannot find match"},
	{"", "Search Results"},
	{"", "This style is already in the styles catalog."},
	{"", "Employee"},
	{"", "Employees who entered style"},
	{"", "Date Created"},
	{"", "Date style was created"},
	{"", "See style color photos"},
	{"", "Close when you are done viewing photos "},
	{"", "You do not have permision to use the Style Colors Catalog "}
	};

}
