package com.teldelix.procs;

import com.qualavan.util.ContentsBundle;

/**
 * This class maps columns of the VENDORS table to the XML paths of a vendor
 * addOrUpdate request.
 */
public class VendorFieldMap extends ContentsBundle { 
	//Maps column names in a Table object to the fields of a message
	private Object[][] contents = {
		
		//VENDORS TABLE COLUMNS
		{"VENDORS.VENDORS_ID",		"request/addOrUpdate/vendor/entityId"},
		{"VENDORS.COMPANY",			"request/addOrUpdate/vendor/companyName"},
		{"VENDORS.EMAIL",			"request/addOrUpdate/vendor/email"},
		{"VENDORS.PHONE1",			"request/addOrUpdate/vendor/phone"},
		{"VENDORS.FAX",				"request/addOrUpdate/vendor/fax"},
		{"VENDORS.PHONE2",			"request/addOrUpdate/vendor/altPhone"},
		{"VENDORS.COMMENTS",		"request/addOrUpdate/vendor/comments"},
		{"VENDORS.ACCOUNT",			"request/addOrUpdate/vendor/accountNumber"},
		
		
		//ADDRESS FIELDS
		{"VENDORS.ADDRESS1",		"request/addOrUpdate/vendor/addressList/addressLine/line1"},
		{"VENDORS.ADDRESS2",		"request/addOrUpdate/vendor/addressList/addressLine/line2"},
		{"VENDORS.CITY",			"request/addOrUpdate/vendor/addressList/addressLine/city"},
		{"VENDORS.SSTATE",			"request/addOrUpdate/vendor/addressList/addressLine/state"},
		{"VENDORS.POSTCODE",		"request/addOrUpdate/vendor/addressList/addressLine/zipCode"},
		{"VENDORS.COUNTRY",			"request/addOrUpdate/vendor/addressList/addressLine/country"}		
	};
	
	
	/**
	 * Returns the contents array
	 * @return An Object[][]
	 */
	@Override
	public Object[][] getContents() {
		// Each row pairs a VENDORS column with the path of its field in the request, and all
		// address columns go under addressList/addressLine. This returns the array itself, so a
		// caller that changes it changes every later lookup.
		return contents;
	}
}
