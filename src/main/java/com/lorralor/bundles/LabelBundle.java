/*
 * Maps integer indexes to user-interface label strings for the default locale. At class load,
 * bundlePrefix is set first. It is then used to resolve a bundle named with the LABundle suffix
 * through ResourceBundle.getBundle, and that instance is kept in a static field. getLabel and
 * getLabelOrDefault both read getContents on that one instance. A subclass that overrides
 * getContents, such as ItalianBundle, therefore supplies another language while the checks stay
 * the same.
 */
package com.lorralor.bundles;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * If getBundle finds no matching bundle, it throws MissingResourceException, and a result that is
 * not a LabelBundle fails the cast. Either one makes class initialization fail, so every later
 * static call here throws as well.
 */
public class LabelBundle extends ListResourceBundle {

    /**
     * Must stay declared above bundle, because static fields are initialized in text order and
     * bundle's initializer reads this value. Assigning it after class load does not change bundle,
     * which is computed only once.
     */
    public static String bundlePrefix =
					"com.lorralor.Main.";
    // Bundle resolved for the default locale; index 0 of every table is a placeholder
    private static LabelBundle bundle =
				(LabelBundle) ResourceBundle.getBundle(bundlePrefix + "LABundle");

    /**
     * The base-class table, kept index-aligned with italianContents. The key column is empty
     * throughout, and the label sits in column 1.
     */
    private Object[][] englishContents =
    {
	{ "",   			"Zero not used" } ,
	{ "",				"Application" } ,
	{ "",               "Images" } ,
	{ "",               "Database" } ,
	{ "",               "Database Name" } ,
	{ "",				"Driver" } ,
	{ "",               "Username" } ,
	{ "",               "Password" } ,
	{ "",               "Save password" } ,
	{ "",               "Client Catalogs" } ,
	{ "",               "Clients catalog Color" } ,
	{ "",               "Client Categories catalog Color" } ,
	{ "",               "Client Types catalog Color" } ,
	{ "",               "Client Regions catalog Color" } ,
	{ "",               "Inventory Catalogs" } ,
	{ "",               "Inventory Prices Catalog Color" } ,
	{ "",               "Inventory Stock Catalog Color" } ,
	{ "",               "Items Catalogs" } ,
	{ "",               "Items Catalog Color" } ,
	{ "",               "Sizes Catalog Color" } ,
	{ "",               "Colors Catalog Color" } ,
	{ "",               "Style Catalogs" } ,
	{ "",               "Styles catalog Color" } ,
	{ "",               "Seasons catalog Color" } ,
	{ "",               "Sizeruns catalog Color" } ,
	{ "",               "PrePacks catalog Color" } ,
	{ "",               "Brands catalog Color" } ,
	{ "",               "Materials catalog Color" } ,
	{ "",               "Department Catalogs" } ,
	{ "",               "Lines catalog Color" } ,
	{ "",               "Classes catalog Color" } ,
	{ "",               "Subclasses catalog Color" } ,
	{ "",               "Types catalog Color" } ,
	{ "",               "Departments catalog Color" } ,
	{ "",               "Vendor Catalogs" } ,
	{ "",               "Vendors catalog Color" } ,
	{ "",               "Vendor Regions catalog Color" } ,
	{ "",               "Vendor Types catalog Color" } ,
	{ "",               "Employee Catalogs" } ,
	{ "",               "Employees catalog Color" } ,
	{ "",               "Expert Catalogs" } ,
	{ "",               "Events catalog Color" } ,
	{ "",               "MinMax catalog Color" } ,
	{ "",               "POS Catalogs" } ,
	{ "",               "Currency catalog Color" } ,
	{ "",               "SalesTax catalog Color" } ,
	{ "",               "Payments catalog Color" } ,
	{ "",               "Pay Categories catalog Color" } ,
	{ "",               "Store Catalogs" } ,
	{ "",               "Stores catalog Color" } ,
	{ "",               "Store Regions catalog Color" } ,
	{ "",               "Store Chains catalog Color" } ,
	{ "",               "Store Categories catalog Color" } ,
	{ "",               "Documents" } ,
	{ "",               "Invoice Document Color" } ,
	{ "",               "Receipt Document Color" } ,
	{ "",               "InSlip Document Color" } ,
	{ "",               "OutSlip Document Color" } ,
	{ "",               "Tax Types catalog Color" } ,
	{ "",               "Tax Zones catalog Color" } ,
	{ "",               "Price Lists catalog Color" } ,
	{ "",               "Tax Types" } ,
	{ "",               "Exempt" } ,
	{ "",               "Exempt from taxes" } ,
	{ "",               "List Prices" } ,
	{ "",               "Show VAT on list price" } ,
	{ "",               "Percentage of VAT on list price" } ,
	{ "",               "Components" } ,
	{ "",               "Background" } ,
	{ "",               "Foreground" } ,
	{ "",               "Focused Background" } ,
	{ "",               "Focused Foreground" } ,
	{ "",               "Selection Background" } ,
	{ "",               "Selection Foreground" } ,
	{ "",               "Taxes catalog Color" } ,
	{ "",               "System Catalogs" } ,
	{ "",               "Audit catalog Color" } ,
	{ "",               "Document Types Color" } ,
	{ "",               "Tax Zone for List Prices" } ,
	{ "",               "Rounding to use on list price" } ,
	{ "",               "Use Price w/Vat" } ,
	{ "",               "Synchronization Directories" } ,
	{ "",               "Directory for files going out" } ,
	{ "",               "Directory for files coming in" } ,
	{ "",               "Phone Dialer" } ,
	{ "",               "Use Phone dialer" } ,
	{ "",               "Name of phone dialer to use" } ,
	{ "",               "Time to allow to dial and connect" } ,
	{ "",               "FTP" } ,
	{ "",               "Address of FTP to use" } ,
	{ "",               "Name of user to log into FTP" } ,
	{ "",               "Second Sizes Catalog Color" } ,
	{ "",               "Reports" } ,
	{ "",               "Vendor Terms catalog Color" } ,
	{ "",               "Cost Audit catalog Color" } ,
	{ "",               "Accounts Payable Catalogs" } ,
	{ "",               "AP Receipts catalog Color" } ,
	{ "",               "Invoice Catalogs" } ,
	{ "",               "Invoices catalog Color" } ,
	{ "",               "Payments Catalogs" } ,
	{ "",               "Suspend Reasons catalog Color" } ,
	{ "",               "Purchases Document Color" } ,
	{ "",               "IOUs Document Color" } ,
	{ "",               "Last Purchase Number" } ,
	{ "",               "Vat Percentage" } ,
	{ "",               "VAT Percentage to use" } ,
	{ "",               "Default Message" } ,
	{ "",               "Message for IOUs" } ,
	{ "",               "Number of Copies" } ,
	{ "",               "Number of copies of Purchase to print" } ,
    };

    /**
     * Kept public with no arguments because ResourceBundle.getBundle creates class-based bundles
     * through such a constructor.
     */
    public LabelBundle() {
    }

    // Returns the label at index, or defaultLabel when the index is out of range or the entry is empty
    public static String getLabelOrDefault(String defaultLabel, int index) {
	// Three nested checks fall back to defaultLabel. Requiring index above 0 skips the placeholder
	// and negative values. Requiring index below the table length keeps the array access in range,
	// and the length test rules out blank entries. With 110 rows, index 0 or 110 gives
	// defaultLabel, while index 2 gives Images.
	if( index > 0 )
	    if( bundle.getContents().length > index )
		if( ((String) bundle.getContents()[ index ][1] ).length() > 0
		  )
		    return (String) bundle.getContents()[ index ][1] ;
		else
		    return defaultLabel;
	    else
		return defaultLabel;
	else
	    return defaultLabel;
    }

    // Returns the label at index, or an error marker telling which check failed
    public static String getLabel( int index )
    {
	// Each failed check returns its own marker: ERROR(3) for zero or negative, ERROR(2) for an
	// index at or past the length, and ERROR(1) for an empty entry. For example, getLabel(110)
	// returns LAString:ERROR(2), because 110 is not less than 110.
	if( index > 0 )
	    if( bundle.getContents().length > index )
		if( ((String) bundle.getContents()[ index ][1] ).length() > 0
		  )
		    return (String) bundle.getContents()[ index ][1] ;
		else
		    return "LAString:ERROR(1)" ;
	    else
		return "LAString:ERROR(2)" ;
	else
	    return "LAString:ERROR(3)" ;
    }

    /**
     * Serves the English table; a subclass overrides this method to switch language.
     */
    @Override
    protected Object[][] getContents() {
	return englishContents;
    }
}
