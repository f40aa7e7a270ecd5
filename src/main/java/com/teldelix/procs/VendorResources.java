/*
 * Resource bundle that maps vendor column keys of the form "VENDORS.NAME" to slash-separated
 * element paths under request/addOrUpdate/vendor. getContents hands the whole key and path table
 * to ContentsBundle.
 */
package com.teldelix.procs;

import com.qualavan.util.ContentsBundle;

public class VendorResources extends ContentsBundle {

		/**
		 * Each row pairs a key with a path. The address, city, state, postcode and country columns
		 * nest one level deeper, under addressList/addressLine.
		 */
		private Object[][] vendorContents = {
						{"VENDORS.VENDORS_ID", "request/addOrUpdate/vendor/entityId"},
						{"VENDORS.COMPANY", "request/addOrUpdate/vendor/companyName"},
						{"VENDORS.EMAIL", "request/addOrUpdate/vendor/email"},
						{"VENDORS.PHONE1", "request/addOrUpdate/vendor/phone"},
						{"VENDORS.FAX", "request/addOrUpdate/vendor/fax"},
						{"VENDORS.PHONE2", "request/addOrUpdate/vendor/altPhone"},
						{"VENDORS.COMMENTS", "request/addOrUpdate/vendor/comments"},
						{"VENDORS.ACCOUNT", "request/addOrUpdate/vendor/accountNumber"},				 
						{"VENDORS.ADDRESS1", "request/addOrUpdate/vendor/addressList/addressLine/line1"},
						{"VENDORS.ADDRESS2", "request/addOrUpdate/vendor/addressList/addressLine/line2"},
						{"VENDORS.CITY", "request/addOrUpdate/vendor/addressList/addressLine/city"},
						{"VENDORS.SSTATE", "request/addOrUpdate/vendor/addressList/addressLine/state"},
						{"VENDORS.POSTCODE", "request/addOrUpdate/vendor/addressList/addressLine/zipCode"},
						{"VENDORS.COUNTRY", "request/addOrUpdate/vendor/addressList/addressLine/country"}};
 
						
    /**
     * Returns the same array instance every time, so a caller that changes it changes this
     * bundle's table.
     */
    @Override
    public Object[][] getContents() { return vendorContents; }
    
}
