package com.teldelix.tools;

import java.util.Date;

/**
 * Vendor record built by the importers and by VendorForm.buildVendorRecord, and handed to
 * VendorForm.findOrSaveVendor / fillFields. Every String field starts as "", so the getters never
 * return null unless a caller passes null in.
 */
public class Inventory {
    private String name = "";
    private String lastName = "";
    private String company = "";
    private String address1 = "";
    private String address2 = "";
    private String address3 = "";
    private String city = "";
    private String state = "";
    private String postCode = "";
    private String country = "";
    private String email = "";
    private String phone1 = "";
    private String phone2 = "";
    private String fax = "";
    private String alias = "";
    private String account = "";
    private String taxId = "";
    private String other = "";
    private Date lastDate = null;
    private int vendorId = 0;
    private String code = "";
    private String notes = "";
    private double disc1 = 0.0;
    private double disc2 = 0.0;
    private double disc3 = 0.0;
    private int vendDays = 0;
    private String name3 = "";
    private String lastName3 = "";
    private String areaCode3 = "";
    private String phone3 = "";
    private String extension3 = "";
    private String email3 = "";
    private String name4 = "";
    private String lastName4 = "";
    private String areaCode4 = "";
    private String phone4 = "";
    private String extension4 = "";
    private String email4 = "";
    private String name5 = "";
    private String lastName5 = "";
    private String areaCode5 = "";
    private String phone5 = "";
    private String extension5 = "";
    private String email5 = "";
    private String minOrder = "";
    private int flags = 0;
    private String shipping = "";
    private String extension1 = "";
    private String extension2 = "";
    private String other2 = "";

    public Inventory() {
    }

    /** Record known only by its company name. */
    public Inventory(String company) {
        this.company = company;
    }

    /** Record known by company name and vendor code, the two keys findOrSaveVendor looks up. */
    public Inventory(String company, String code) {
        this.company = company;
        this.code = code;
    }

    public Inventory(String name, String lastName, String company, String address1,
                     String address2, String address3, String city, String state,
                     String postCode, String country, String email, String phone1,
                     String phone2, String fax, String alias, String account, String taxId,
                     String other, Date lastDate, int vendorId, String code) {
        this.name = name;
        this.lastName = lastName;
        this.company = company;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.city = city;
        this.state = state;
        this.postCode = postCode;
        this.country = country;
        this.email = email;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.fax = fax;
        this.alias = alias;
        this.account = account;
        this.taxId = taxId;
        this.other = other;
        this.lastDate = lastDate;
        this.vendorId = vendorId;
        this.code = code;
    }

    public Inventory(String name, String lastName, String company, String address1,
                     String address2, String address3, String city, String state,
                     String postCode, String country, String email, String phone1,
                     String phone2, String fax, String alias, String account, String taxId,
                     String other, Date lastDate, int vendorId, String code, String notes,
                     double disc1, double disc2, double disc3, int vendDays) {
        this(name, lastName, company, address1, address2, address3, city, state, postCode,
             country, email, phone1, phone2, fax, alias, account, taxId, other, lastDate,
             vendorId, code);
        this.notes = notes;
        this.disc1 = disc1;
        this.disc2 = disc2;
        this.disc3 = disc3;
        this.vendDays = vendDays;
    }

    public Inventory(String name, String lastName, String company, String address1,
                     String address2, String address3, String city, String state,
                     String postCode, String country, String email, String phone1,
                     String phone2, String fax, String alias, String account, String taxId,
                     String other, Date lastDate, int vendorId, String code, String notes,
                     double disc1, double disc2, double disc3, int vendDays,
                     String name3, String lastName3, String areaCode3, String phone3,
                     String extension3, String email3,
                     String name4, String lastName4, String areaCode4, String phone4,
                     String extension4, String email4,
                     String name5, String lastName5, String areaCode5, String phone5,
                     String extension5, String email5,
                     String minOrder, int flags, String shipping, String extension1,
                     String extension2, String other2) {
        this(name, lastName, company, address1, address2, address3, city, state, postCode,
             country, email, phone1, phone2, fax, alias, account, taxId, other, lastDate,
             vendorId, code, notes, disc1, disc2, disc3, vendDays);
        this.name3 = name3;
        this.lastName3 = lastName3;
        this.areaCode3 = areaCode3;
        this.phone3 = phone3;
        this.extension3 = extension3;
        this.email3 = email3;
        this.name4 = name4;
        this.lastName4 = lastName4;
        this.areaCode4 = areaCode4;
        this.phone4 = phone4;
        this.extension4 = extension4;
        this.email4 = email4;
        this.name5 = name5;
        this.lastName5 = lastName5;
        this.areaCode5 = areaCode5;
        this.phone5 = phone5;
        this.extension5 = extension5;
        this.email5 = email5;
        this.minOrder = minOrder;
        this.flags = flags;
        this.shipping = shipping;
        this.extension1 = extension1;
        this.extension2 = extension2;
        this.other2 = other2;
    }

    /**
     * Same vendor when company and code are both equal; the other fields (dates, ids, contacts)
     * differ between a stored row and an imported record and are not compared.
     */
    public boolean matches(Inventory other) {
        if (other == null)
            return false;
        return same(company, other.company) && same(code, other.code);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public void setVendorId(int vendorId) { this.vendorId = vendorId; }
    public int getVendorId() { return vendorId; }

    public String getName() { return name; }
    public String getLastName() { return lastName; }
    public String getCompany() { return company; }
    public String getAddress1() { return address1; }
    public String getAddress2() { return address2; }
    public String getAddress3() { return address3; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getPostCode() { return postCode; }
    public String getCountry() { return country; }
    public String getEmail() { return email; }
    public String getPhone1() { return phone1; }
    public String getPhone2() { return phone2; }
    public String getFax() { return fax; }
    public String getAlias() { return alias; }
    public String getAccount() { return account; }
    public String getTaxId() { return taxId; }
    public String getOther() { return other; }
    public Date getLastDate() { return lastDate; }
    public String getCode() { return code; }
    public String getNotes() { return notes; }
    public double getDisc1() { return disc1; }
    public double getDisc2() { return disc2; }
    public double getDisc3() { return disc3; }
    public int getVendDays() { return vendDays; }
    public String getName3() { return name3; }
    public String getLastName3() { return lastName3; }
    public String getAreaCode3() { return areaCode3; }
    public String getPhone3() { return phone3; }
    public String getExtension3() { return extension3; }
    public String getEmail3() { return email3; }
    public String getName4() { return name4; }
    public String getLastName4() { return lastName4; }
    public String getAreaCode4() { return areaCode4; }
    public String getPhone4() { return phone4; }
    public String getExtension4() { return extension4; }
    public String getEmail4() { return email4; }
    public String getName5() { return name5; }
    public String getLastName5() { return lastName5; }
    public String getAreaCode5() { return areaCode5; }
    public String getPhone5() { return phone5; }
    public String getExtension5() { return extension5; }
    public String getEmail5() { return email5; }
    public String getMinOrder() { return minOrder; }
    public String getShipping() { return shipping; }
    public String getExtension1() { return extension1; }
    public String getExtension2() { return extension2; }
    public String getOther2() { return other2; }
}
