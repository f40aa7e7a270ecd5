/*
 * Resource bundle whose contents map VENDORS columns to slash-separated paths under
 * request/addOrUpdate/vendor, with the address columns nested under addressList/addressLine.
 */
package com.teldelix.procs;

import com.qualavan.util.ContentsBundle;

public class VendorResourceBundle extends ContentsBundle{

  /**
   * Each row is a two-element pair of column name and path; for example VENDORS.CITY maps to the
   * city element inside addressLine.
   */
  private Object[][] vendorFieldPaths ={
    {"VENDORS.VENDORS_ID","request/addOrUpdate/vendor/entityId"},
    {"VENDORS.COMPANY","request/addOrUpdate/vendor/companyName"},
    {"VENDORS.EMAIL","request/addOrUpdate/vendor/email"},
    {"VENDORS.PHONE1","request/addOrUpdate/vendor/phone"},
    {"VENDORS.FAX","request/addOrUpdate/vendor/fax"},
    {"VENDORS.PHONE2","request/addOrUpdate/vendor/altPhone"},
    {"VENDORS.COMMENTS","request/addOrUpdate/vendor/comments"},
    {"VENDORS.ACCOUNT","request/addOrUpdate/vendor/accountNumber"},

    {"VENDORS.ADDRESS1","request/addOrUpdate/vendor/addressList/addressLine/line1"},
    {"VENDORS.ADDRESS2","request/addOrUpdate/vendor/addressList/addressLine/line2"},
    {"VENDORS.CITY","request/addOrUpdate/vendor/addressList/addressLine/city"},
    {"VENDORS.SSTATE","request/addOrUpdate/vendor/addressList/addressLine/state"},
    {"VENDORS.POSTCODE","request/addOrUpdate/vendor/addressList/addressLine/zipCode"},
    {"VENDORS.COUNTRY","request/addOrUpdate/vendor/addressList/addressLine/country"}

  };
  public VendorResourceBundle() {
    super();
  }

  /**
   * Returns the field itself rather than a copy, so any change a caller makes to the array is seen
   * by every later call.
   */
  public Object[][] getContents(){
    return vendorFieldPaths;
  }

}
