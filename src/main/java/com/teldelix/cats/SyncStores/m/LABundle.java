/*
 * Supplies English label and description texts for store fields and for per-store synchronization
 * dates (FTP transfer and process-in or process-out dates per document type), looked up by row
 * position rather than by key. While the class initializes, the static bundle is loaded through
 * ResourceBundle for the current locale. Both getLAString methods then read column 1 of the row at
 * the given index from that bundle's getContents. Row 0 is a placeholder, so usable indexes start
 * at 1. The two lookups differ only in what they return when the index is out of range or the
 * row's text is empty.
 */
package com.teldelix.cats.SyncStores.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

	/**
	 * Read once, during class initialization, to build the bundle base name. Reassigning it later
	 * does not reload the bundle that is already cached in the bundle field.
	 */
	public static String packageName = "com.teldelix.cats.SyncStores.m.";

	/**
	 * Lookups go through this instance, so a locale-specific subclass that overrides getContents
	 * supplies its own rows in place of defaultContents. The cast requires whatever getBundle
	 * returns for the locale to be an LABundle or a subclass of it; any other bundle type fails
	 * with ClassCastException while the class is initializing.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
			packageName + "LABundle", currentLocale());

	/**
	 * Each row is a {key, text} pair, but the lookup methods here read only column 1 and select
	 * the row by its index. Callers therefore depend on the row order: inserting or removing a row
	 * shifts every index after it. For example, index 1 is "Store Number" and index 2 is
	 * "Inactive:". Label rows and their description rows mostly alternate, though not everywhere.
	 */
	private Object[][] defaultContents = {
			{ "", "Zero not used" },
			{ "", "Store Number" },
			{ "", "Inactive:" },
			{ "", "Check if this store's documents are not to be synchronized" },
			{ "", "Receipt FTP Date" },
			{ "", "Last date Receipt document was taken from FTP" },
			{ "", "Receipt detail FTP Date" },
			{ "", "Last date Receipt detail was taken from FTP" },
			{ "", "Receipt Process In Date" },
			{ "", "Last date Receipt document was processed in" },
			{ "", "Adjustments FTP Date" },
			{ "", "Last date Adjustments document was taken from FTP" },
			{ "", "Adjustments detail FTP Date" },
			{ "", "Last date Adjustments detail was taken from FTP" },
			{ "", "Adjustments Process In Date" },
			{ "", "Last date Adjustments document was processed in" },
			{ "", "Slips FTP Date" },
			{ "", "Last date Slips document was taken from FTP" },
			{ "", "Slips detail FTP Date" },
			{ "", "Last date Slips detail was taken from FTP" },
			{ "", "Slips Process In Date" },
			{ "", "Last date Slips document was processed in" },
			{ "", "Invoices FTP Date" },
			{ "", "Last date Invoices document was taken from FTP" },
			{ "", "Invoices detail FTP Date" },
			{ "", "Last date Invoices detail was taken from FTP" },
			{ "", "Invoice payment detail FTP Date" },
			{ "", "Last date Invoices payment detail was taken from FTP" },
			{ "", "Invoices Process In Date" },
			{ "", "Last date Invoices document was processed in" },
			{ "", "POrder FTP Date" },
			{ "", "Last date POrder document was taken from FTP" },
			{ "", "POrder detail FTP Date" },
			{ "", "Last date POrder detail was taken from FTP" },
			{ "", "POrder Process In Date" },
			{ "", "Last date POrder document was processed in" },
			{ "", "Lost Sales FTP Date" },
			{ "", "Last date Lost Sales document was taken from FTP" },
			{ "", "Lost Sales detail FTP Date" },
			{ "", "Last date Lost Sales detail was taken from FTP" },
			{ "", "Lost Sales Process In Date" },
			{ "", "Last date Lost Sales document was processed in" },
			{ "", "Clients FTP Date" },
			{ "", "Last date Clients catalog was taken from FTP" },
			{ "", "Clients Process In Date" },
			{ "", "Last date Clients catalog was processed in" },
			{ "", "Sync Stores Catalog" },
			{ "", "Pur. Order to FTP Date" },
			{ "", "Last date Purchase Order document was sent to FTP" },
			{ "", "Pur. Order detail to FTP Date" },
			{ "", "Last date Purchase Order detail was sent to FTP" },
			{ "", "Pur. Order Process Out Date" },
			{ "", "Last date Purchase Order document was processed out" },
			{ "", "Time Clock FTP Date" },
			{ "", "Last date Time Clock entries were taken from FTP" },
			{ "", "Time Clock Process In Date" },
			{ "", "Last date Time Clock entries was processed in" },
			{ "", "Company:" },
			{ "", "Name of the Company" },
			{ "", "Name:" },
			{ "", "Store's name " },
			{ "", "Store Code" },
			{ "", "Store's Code " },
			{ "", "City:" },
			{ "", "Stores's City" },
			{ "", "State:" },
			{ "", "Store's State" },
			{ "", "Store" },
			{ "", "Synch Stock:" },
			{ "",
					"Check if this store's stock is to be synchronized to other stores" },
			{ "", "Receipt prepack detail FTP Date" },
			{ "", "Last date Receipt prepack detail was taken from FTP" },
			{ "", "Adjustments prepack detail FTP Date" },
			{ "", "Last date Adjustments prepack detail was taken from FTP" },
			{ "", "Slips prepack detail FTP Date" },
			{ "", "Last date Slips prepack detail was taken from FTP" },
			{ "", "Invoices prepack detail FTP Date" },
			{ "", "Last date Invoices prepack detail was taken from FTP" },
			{ "", "POrder prepack detail FTP Date" },
			{ "", "Last date POrder prepack detail was taken from FTP" },
			{ "", "Pur. Order prepack detail to FTP Date" },
			{ "", "Last date Purchase Order prepack detail was sent to FTP" },
			{ "", "Prop. Slip FTP Date" },
			{ "", "Last date Proposed Slip document was taken from FTP" },
			{ "", "Prop. Slip detail FTP Date" },
			{ "", "Last date Proposed Slip detail was taken from FTP" },
			{ "", "Prop. Slip prepack detail FTP Date" },
			{ "", "Last date Proposed Slip prepack detail was taken from FTP" },
			{ "", "Prop. Slip Process In Date" },
			{ "", "Last date Proposed Slip document was processed in" },
			{ "", "Prop. Slips to FTP Date" },
			{ "", "Last date Proposed Slips document was sent to FTP" },
			{ "", "Prop. Slips detail to FTP Date" },
			{ "", "Last date Proposed Slips detail was sent to FTP" },
			{ "", "Prop. Slips prepack detail to FTP Date" },
			{ "", "Last date Proposed Slips prepack detail was sent to FTP" },
			{ "", "Prop. Slips Process Out Date" },
			{ "", "Last date Proposed Slips document was processed out" },

			{ "", "Prepack Break FTP Date" },
			{ "", "Last date Prepack Break document was taken from FTP" },
			{ "", "Prepack Break detail FTP Date" },
			{ "", "Last date Prepack Break detail was taken from FTP" },
			{ "", "Prepack Break prepack detail FTP Date" },
			{ "", "Last date Prepack Break prepack detail was taken from FTP" },
			{ "", "Prepack Break Process In Date" },
			{ "", "Last date Prepack Break document was processed in" },

			{ "", "Purchase Order FTP Date" },
			{ "", "Last date Purchase Order document was taken from FTP" },
			{ "", "Purchase Order detail FTP Date" },
			{ "", "Last date Purchae Order detail was taken from FTP" },
			{ "", "Purchase Order prepack detail FTP Date" },
			{ "", "Last date Purchase Order prepack detail was taken from FTP" },
			{ "", "Purchase Order Process In Date" },
			{ "", "Last date Purchase Order document was processed in" },

			{ "", "Purchase Order to FTP Date" },
			{ "", "Purchase Order detail to FTP Date" },
			{ "", "Purchase Order prepack detail to FTP Date" },
			{ "", "Purchase Order Process Out Date" },

			{ "", "Sale Order FTP Date" },
			{ "", "Last date Sale Order document was taken from FTP" },
			{ "", "Sale Order detail FTP Date" },
			{ "", "Sale Order prepack detail FTP Date" },
			{ "", "Last date Sale Order prepack detail was taken from FTP" },
			{ "", "Sale Order payment FTP Date" },
			{ "", "Last date Purchae Order payment detail was taken from FTP" },
			{ "", "Sale Order Process In Date" },
			{ "", "Last date Sale Order document was processed in" },
			{ "", "Sale Order to FTP Date" },
			{ "", "Last date Sale Order document was sent to FTP" },
			{ "", "Sale Order detail to FTP Date" },
			{ "", "Last date Sale Order detail was sent to FTP" },
			{ "", "Sale Order prepack detail to FTP Date" },
			{ "", "Last date Sale Order prepack detail was sent to FTP" },
			{ "", "Sale Order payment to FTP Date" },
			{ "", "Last date Sale Order payment detail was sent to FTP" },
			{ "", "Sale Order Process Out Date" },
			{ "", "Last date Sale Order document was processed out" },
			{ "", "Last date Sale Order payment detail was taken from FTP" },

	};

	/**
	 * Returns the bundle text at row i, or aStringDefault when no usable text exists. For example,
	 * getLAString("x", 2) returns "Inactive:", while getLAString("x", 0) and getLAString("x",
	 * 100000) both return "x".
	 */
	public static String getLAString(String aStringDefault, int i) {
		// Index 0 holds the "Zero not used" placeholder, so zero and negative indexes fall back to
		// the default rather than returning that text.
		if (i > 0) {
			if (bundle.getContents().length > i) {
				// The cell must be a String. A non-String cell throws ClassCastException, and a
				// null cell throws NullPointerException. An empty string is treated as "no
				// translation" and yields the default.
				if (((String) bundle.getContents()[i][1]).length() > 0) {
					return (String) bundle.getContents()[i][1];
				} else {
					return aStringDefault;
				}
			} else {
				return aStringDefault;
			}
		} else {
			return aStringDefault;
		}
	}

	/**
	 * Same row lookup as the two-argument form, but failures return a marker string instead of a
	 * caller default, so a bad index shows up visibly in the displayed text.
	 */
	public static String getLAString(int i) {
		if (i > 0) {
			if (bundle.getContents().length > i) {
				if (((String) bundle.getContents()[i][1]).length() > 0) {
					return (String) bundle.getContents()[i][1];
				} else {
					// Marker (1): the index is in range, but the row's text is empty.
					return "LAString:ERROR(1)";
				}
			} else {
				// Marker (2): the index is at or past the end of the contents array; for example,
				// the array's length itself.
				return "LAString:ERROR(2)";
			}
		} else {
			// Marker (3): the index is zero or negative.
			return "LAString:ERROR(3)";
		}
	}

	/**
	 * Both lookups call this through the bundle instance, so subclasses that override it replace
	 * the whole row table. Their row order must match this one for the indexes to keep their
	 * meaning.
	 */
	@Override
	protected Object[][] getContents() {
		return defaultContents;
	}
}
