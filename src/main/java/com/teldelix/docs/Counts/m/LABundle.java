package com.teldelix.docs.Counts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Resource bundle holding the count labels, looked up by index.
 */
public class LABundle extends ContentsBundle  {

	/**
	 * Prefix of the bundle's base name. With "LABundle" appended, it gives the fully qualified
	 * name passed to ResourceBundle.getBundle. It must stay declared above the bundle field.
	 * Static fields initialise in source order, so moving it below would build the name from null.
	 */
	public static String packageName = "com.teldelix.docs.Counts.m.";

	//--------------------------------------------------------
	// Contents for the default locale are defined here -- LAString's in english
	//-----------------------------------------------------------------------------
									// Information on the CountHeader
	private  Object[][] englishContents = {								
		{ "", "Zero not used"		},			
		{ "", "Mod-Date"			},			
		{ "", "Date last modified"	},			
		{ "", "No."					},			
		{ "", "Count number"			},			
		{ "", "Store:"				},			
		{ "", "Store making count"		},			
		{ "", "Date:"				},			
		{ "", "Count date"			},			
		{ "", "ID:"					},			
		{ "", "Employees ID Number"		},			
		{ "", "Num. Items"				},			
		{ "", "Number of Items on count"	},			
		{ "", "Total:"				},			
		{ "", "Count Total"			},			
		{ "", "Notes:"				},			
		{ "", "Notes about the Count"	},			
		{ "", "Number #:"				},			
		{ "", "Employee Number:"	},			
		{ "", "Count Type:"			},			
		{ "", "Type of Count"			},			
		{ "", "Count_ID"				},			
		{ "", "Document Number"		},			
		{ "", "Line no."				},			
		{ "", "Line number"	},			
		{ "", "Number"				},			
		{ "", "Number scanned"			},			
		{ "", "Item No."			},			
		{ "", "Item Number"		},			
		{ "", "Style"			},			
		{ "", "Zero not used"		},			
		{ "", "Color"			},			
		{ "", "Item's color"			},			
		{ "", "Size"			},			
		{ "", "Item's Size"		},			
		{ "", "SecSize"			},			
		{ "", "Item's Second Size"		},			
		{ "", "Qty"			},			
		{ "", "Quantity"			},			
		{ "", "List Price"			},			
		{ "", "Original list price for Item"	},			
		{ "", "Net Price"			},			
		{ "", "Net price after discount for Item"	},			
		{ "", "Ext Price"			},			
		{ "", "Extended net price for Item(s)"	},			
		{ "", " C O U N T"			},			
		{ "", "Employee"			},			
		{ "", "Count Type"			},			
		{ "", "Product"			},			
		{ "", "Form"			},			
		{ "", "Concen."			},			
		{ "", "Package"			},			
		{ "", "Station:"			},			
		{ "", "Station making count"		},			
		{ "", "Purchase Desc."			},			
		{ "", "Brand"				},			
		{ "", "Code"				},			
		{ "", "Item Code"				},			
		{ "", "Descrip."				},			
		{ "", "Non unique item description"	},			
		{ "", "Manuf. #"				},			
		{ "", "The manufacturers number"	},			
		{ "", "Option 1"		},			
		{ "", "Option 2"		},			
		{ "", "Num. Prepacks"		},			
		{ "", "Number of Prepacks on count"	}           
	};

	/**
	 * Returns the label at index i, or defaultValue when the entry is
	 * missing or empty.
	 */
	
	public static String getLAString(String defaultValue, int i) {
		// make shure the entry exists in the table
		if ( i > 0 ) {
			// Only column 1 is read; column 0 is empty in every row. Index 0 is skipped, so valid
			// indexes run from 1 to length-1. The English table has 66 rows, so i=65 gives "Number
			// of Prepacks on count" and i=66 falls back to defaultValue. The row at index 30 is
			// non-empty, so its text is returned as it stands.
			if ( bundle.getContents().length > i ) {
				// make shure the column has a value greater than zero length
				if ( ((String)bundle.getContents()[i][1]).length() > 0 )
					// return the value
					return (String)bundle.getContents()[i][1];
				else
					return defaultValue;
			} else
				return defaultValue;
		} else
			return defaultValue;
	} // end getLAString (static)
    
	/**
	 * Returns the label at index i, or an error string when the entry is
	 * missing or empty.
	 */
	public static String getLAString(int i) {
		// make shure the entry exists in the table
		if ( i > 0 ) {
			// Same bounds as the overload above, but each failure gives its own code: ERROR(3) for
			// i <= 0, ERROR(2) for i past the last row, and ERROR(1) for an empty label.
			if ( bundle.getContents().length > i ) {
				// make shure the column has a value greater than zero length
				if ( ((String)bundle.getContents()[i][1]).length() > 0 )
					// return the value
					return (String)bundle.getContents()[i][1];
				else
					// return error string to indicate lack of preparation
					return "LAString:ERROR(1)";
			} else
				// return error string to indicate lack of preparation
				return "LAString:ERROR(2)";
		} else
			// return error string to indicate lack of preparation
			return "LAString:ERROR(3)";
	} // end getLAString
	
	// Overriding of abstract method
	@Override
	protected Object[][] getContents() {
		return englishContents;
	}
	// keep a copy of bundle handy for referral
	private static LABundle bundle =
		(LABundle)ResourceBundle.getBundle((LABundle.packageName + "LABundle"),
		currentLocale() );

} // end LABundle
