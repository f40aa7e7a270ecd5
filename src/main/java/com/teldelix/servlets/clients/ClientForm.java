/*
 * Holds the configuration of one client form. For each field it keeps a has-flag, which
 * ClientConfirmPage and ClientSubmitPage test before copying that field into a ClientRecord, and a
 * set-flag, which decides whether toNameValues emits the field. It also keeps the field's text
 * value. The public static names are the request keys that the pages read and that toNameValues
 * writes. Everything is fixed by the long constructor except three error messages, which the
 * isXInvalid checks combine with the flags of their group.
 */
package com.teldelix.servlets.clients;

import com.qualavan.util.LatteMatrix;

public class ClientForm
{
  /**
   * These request parameter names are shared by the form pages. The birthday alone is posted as
   * three parameters, year, month and day, which the pages join with makeDate.
   */
  public static String loginParam = "clientsLogin";
  public static String emailParam = "clientsEmail";
  public static String passwordParam = "clientsPassword";
  public static String companyParam = "clientsCompany";
  public static String firstNameParam = "clientsFirstName";
  public static String lastNameParam = "clientsLastName";
  public static String address1Param = "clientsAddress1";
  public static String address2Param = "clientsAddress2";
  public static String address3Param = "clientsAddress3";
  public static String cityParam = "clientsCity";
  public static String stateParam = "clientsState";
  public static String countryParam = "clientsCountry";
  public static String postalCodeParam = "clientsPostalCode";
  public static String otherParam = "clientsOther";
  public static String faxParam = "clientsFax";
  public static String phone1Param = "clientsPhone1";
  public static String phone2Param = "clientsPhone2";
  public static String birthYearParam = "birthdayY";
  public static String birthMonthParam = "birthdayM";
  public static String birthDayParam = "birthdayD";
  public static String taxNumberParam = "clientsTaxNumber";
  public static String notesParam = "clientsNotes";
  /**
   * For each field, isX returns hasX, isXSet returns xSet and getX returns the text. Login
   * reverses the naming: isLoginSet returns loginSet and isLogin returns hasLogin.
   */
  private boolean loginSet = false;
  private boolean hasLogin = false;
  private String login = "";
  private boolean hasEmail = false;
  private boolean emailSet = false;
  private String email = "";
  private boolean hasPassword = false;
  private boolean passwordSet = false;
  private String password = "";
  private boolean hasCompany = false;
  private boolean companySet = false;
  private String company = "";
  private boolean hasFirstName = false;
  private boolean firstNameSet = false;
  private String firstName = "";
  private boolean hasLastName = false;
  private boolean lastNameSet = false;
  private String lastName = "";
  private boolean hasAddress1 = false;
  private boolean address1Set = false;
  private String address1 = "";
  private boolean hasAddress2 = false;
  private boolean address2Set = false;
  private String address2 = "";
  private boolean hasAddress3 = false;
  private boolean address3Set = false;
  private String address3 = "";
  private boolean hasCity = false;
  private boolean citySet = false;
  private String city = "";
  private boolean hasState = false;
  private boolean stateSet = false;
  private String state = "";
  private boolean hasCountry = false;
  private boolean countrySet = false;
  private String country = "";
  private boolean hasPostalCode = false;
  private boolean postalCodeSet = false;
  private String postalCode = "";
  private boolean hasOther = false;
  private boolean otherSet = false;
  private String other = "";
  private boolean hasFax = false;
  private boolean faxSet = false;
  private String fax = "";
  private boolean hasPhone1 = false;
  private boolean phone1Set = false;
  private String phone1 = "";
  private boolean hasPhone2 = false;
  private boolean phone2Set = false;
  private String phone2 = "";
  private boolean hasBirthday = false;
  private boolean birthdaySet = false;
  private String birthdate = "";
  private boolean hasTaxNumber = false;
  private boolean taxNumberSet = false;
  private String taxNumber = "";
  private boolean hasNotes = false;
  private boolean notesSet = false;
  private String notes = "";
  /**
   * An empty string means no error. The isXInvalid checks call equals on these strings, so they
   * must never be set to null.
   */
  private String loginError = "";
  private String formError = "";
  private String taxError = "";
  
  // Each field takes three values: two flags and a text value.
  public ClientForm(boolean loginSet, boolean hasLogin, String login, boolean hasEmail, boolean emailSet, String email, boolean hasPassword, boolean passwordSet, String password, boolean hasCompany, boolean companySet, String company, boolean hasFirstName, boolean firstNameSet, String firstName, boolean hasLastName, boolean lastNameSet, String lastName, boolean hasAddress1, boolean address1Set, String address1, boolean hasAddress2, boolean address2Set, String address2, boolean hasAddress3, boolean address3Set, String address3, boolean hasCity, boolean citySet, String city, boolean hasState, boolean stateSet, String state, boolean hasCountry, boolean countrySet, String country, boolean hasPostalCode, boolean postalCodeSet, String postalCode, boolean hasOther, boolean otherSet, String other, boolean hasFax, boolean faxSet, String fax, boolean hasPhone1, boolean phone1Set, String phone1, boolean hasPhone2, boolean phone2Set, String phone2, boolean hasBirthday, boolean birthdaySet, String birthdate, boolean hasTaxNumber, boolean taxNumberSet, String taxNumber, boolean hasNotes, boolean notesSet, String notes)
  {
    // The constructor takes login's set-flag before its has-flag, the reverse of every other
    // field, where the has-flag comes first. All flags are boolean, so swapped arguments still
    // compile.
    this.loginSet = loginSet;
    this.hasLogin = hasLogin;
    this.login = login;
    this.hasEmail = hasEmail;
    this.emailSet = emailSet;
    this.email = email;
    this.hasPassword = hasPassword;
    this.passwordSet = passwordSet;
    this.password = password;
    this.hasCompany = hasCompany;
    this.companySet = companySet;
    this.company = company;
    this.hasFirstName = hasFirstName;
    this.firstNameSet = firstNameSet;
    this.firstName = firstName;
    this.hasLastName = hasLastName;
    this.lastNameSet = lastNameSet;
    this.lastName = lastName;
    this.hasAddress1 = hasAddress1;
    this.address1Set = address1Set;
    this.address1 = address1;
    this.hasAddress2 = hasAddress2;
    this.address2Set = address2Set;
    this.address2 = address2;
    this.hasAddress3 = hasAddress3;
    this.address3Set = address3Set;
    this.address3 = address3;
    this.hasCity = hasCity;
    this.citySet = citySet;
    this.city = city;
    this.hasState = hasState;
    this.stateSet = stateSet;
    this.state = state;
    this.hasCountry = hasCountry;
    this.countrySet = countrySet;
    this.country = country;
    this.hasPostalCode = hasPostalCode;
    this.postalCodeSet = postalCodeSet;
    this.postalCode = postalCode;
    this.hasOther = hasOther;
    this.otherSet = otherSet;
    this.other = other;
    this.hasFax = hasFax;
    this.faxSet = faxSet;
    this.fax = fax;
    this.hasPhone1 = hasPhone1;
    this.phone1Set = phone1Set;
    this.phone1 = phone1;
    this.hasPhone2 = hasPhone2;
    this.phone2Set = phone2Set;
    this.phone2 = phone2;
    this.hasBirthday = hasBirthday;
    this.birthdaySet = birthdaySet;
    this.birthdate = birthdate;
    this.hasTaxNumber = hasTaxNumber;
    this.taxNumberSet = taxNumberSet;
    this.taxNumber = taxNumber;
    this.hasNotes = hasNotes;
    this.notesSet = notesSet;
    this.notes = notes;
  }
  
  /**
   * ClientConfirmPage and ClientSubmitPage test this flag, not isLogin, to decide whether the
   * posted login is stored in the record's memo.
   */
  public boolean isLoginSet()
  {
    return this.loginSet;
  }
  
  /**
   * toNameValues tests hasLogin, the value returned here, to decide whether to emit the login row.
   */
  public boolean isLogin()
  {
    return this.hasLogin;
  }
  
  public String getLogin()
  {
    return this.login;
  }
  
  /**
   * The email has-flag counts toward both isLoginInvalid and isFormInvalid.
   */
  public boolean isEmail()
  {
    return this.hasEmail;
  }
  
  public boolean isEmailSet()
  {
    return this.emailSet;
  }
  
  public String getEmail()
  {
    return this.email;
  }
  
  public boolean isPassword()
  {
    return this.hasPassword;
  }
  
  public boolean isPasswordSet()
  {
    return this.passwordSet;
  }
  
  public String getPassword()
  {
    return this.password;
  }
  
  public boolean isCompany()
  {
    return this.hasCompany;
  }
  
  public boolean isCompanySet()
  {
    return this.companySet;
  }
  
  public String getCompany()
  {
    return this.company;
  }
  
  public boolean isFirstName()
  {
    return this.hasFirstName;
  }
  
  public boolean isFirstNameSet()
  {
    return this.firstNameSet;
  }
  
  public String getFirstName()
  {
    return this.firstName;
  }
  
  public boolean isLastName()
  {
    return this.hasLastName;
  }
  
  public boolean isLastNameSet()
  {
    return this.lastNameSet;
  }
  
  public String getLastName()
  {
    return this.lastName;
  }
  
  public boolean isAddress1()
  {
    return this.hasAddress1;
  }
  
  public boolean isAddress1Set()
  {
    return this.address1Set;
  }
  
  public String getAddress1()
  {
    return this.address1;
  }
  
  public boolean isAddress2()
  {
    return this.hasAddress2;
  }
  
  public boolean isAddress2Set()
  {
    return this.address2Set;
  }
  
  public String getAddress2()
  {
    return this.address2;
  }
  
  public boolean isAddress3()
  {
    return this.hasAddress3;
  }
  
  public boolean isAddress3Set()
  {
    return this.address3Set;
  }
  
  public String getAddress3()
  {
    return this.address3;
  }
  
  public boolean isCity()
  {
    return this.hasCity;
  }
  
  public boolean isCitySet()
  {
    return this.citySet;
  }
  
  public String getCity()
  {
    return this.city;
  }
  
  public boolean isState()
  {
    return this.hasState;
  }
  
  public boolean isStateSet()
  {
    return this.stateSet;
  }
  
  public String getState()
  {
    return this.state;
  }
  
  public boolean isCountry()
  {
    return this.hasCountry;
  }
  
  public boolean isCountrySet()
  {
    return this.countrySet;
  }
  
  public String getCountry()
  {
    return this.country;
  }
  
  public boolean isPostalCode()
  {
    return this.hasPostalCode;
  }
  
  public boolean isPostalCodeSet()
  {
    return this.postalCodeSet;
  }
  
  public String getPostalCode()
  {
    return this.postalCode;
  }
  
  public boolean isOther()
  {
    return this.hasOther;
  }
  
  public boolean isOtherSet()
  {
    return this.otherSet;
  }
  
  public String getOther()
  {
    return this.other;
  }
  
  public boolean isFax()
  {
    return this.hasFax;
  }
  
  public boolean isFaxSet()
  {
    return this.faxSet;
  }
  
  public String getFax()
  {
    return this.fax;
  }
  
  public boolean isPhone1()
  {
    return this.hasPhone1;
  }
  
  public boolean isPhone1Set()
  {
    return this.phone1Set;
  }
  
  public String getPhone1()
  {
    return this.phone1;
  }
  
  public boolean isPhone2()
  {
    return this.hasPhone2;
  }
  
  public boolean isPhone2Set()
  {
    return this.phone2Set;
  }
  
  public String getPhone2()
  {
    return this.phone2;
  }
  
  /**
   * The birthday flags gate the date in the pages, but toNameValues never writes a row for any of
   * the three birthday parameters.
   */
  public boolean isBirthday()
  {
    return this.hasBirthday;
  }
  
  public boolean isBirthdaySet()
  {
    return this.birthdaySet;
  }
  
  public String getBirthdate()
  {
    return this.birthdate;
  }
  
  public boolean isTaxNumber()
  {
    return this.hasTaxNumber;
  }
  
  public boolean isTaxNumberSet()
  {
    return this.taxNumberSet;
  }
  
  public String getTaxNumber()
  {
    return this.taxNumber;
  }
  
  public boolean isNotes()
  {
    return this.hasNotes;
  }
  
  public boolean isNotesSet()
  {
    return this.notesSet;
  }
  
  public String getNotes()
  {
    return this.notes;
  }
  
  /**
   * Builds rows of {parameter name, value} in a fixed order: login, email, password, company,
   * first and last name, the three address lines, city, state, country, postal code, other, fax,
   * both phones, tax number and notes. A field contributes a row when its set-flag is true, except
   * login, which follows hasLogin. For example, if only emailSet and citySet are true, the result
   * has two rows, {clientsEmail, email} then {clientsCity, city}.
   */
  public LatteMatrix toNameValues()
  {
    LatteMatrix nameValues = new LatteMatrix();
    if (this.hasLogin) {
      nameValues.addRowArray(new String[] { loginParam, this.login });
    }
    if (this.emailSet) {
      nameValues.addRowArray(new String[] { emailParam, this.email });
    }
    if (this.passwordSet) {
      nameValues.addRowArray(new String[] { passwordParam, this.password });
    }
    if (this.companySet) {
      nameValues.addRowArray(new String[] { companyParam, this.company });
    }
    if (this.firstNameSet) {
      nameValues.addRowArray(new String[] { firstNameParam, this.firstName });
    }
    if (this.lastNameSet) {
      nameValues.addRowArray(new String[] { lastNameParam, this.lastName });
    }
    if (this.address1Set) {
      nameValues.addRowArray(new String[] { address1Param, this.address1 });
    }
    if (this.address2Set) {
      nameValues.addRowArray(new String[] { address2Param, this.address2 });
    }
    if (this.address3Set) {
      nameValues.addRowArray(new String[] { address3Param, this.address3 });
    }
    if (this.citySet) {
      nameValues.addRowArray(new String[] { cityParam, this.city });
    }
    if (this.stateSet) {
      nameValues.addRowArray(new String[] { stateParam, this.state });
    }
    if (this.countrySet) {
      nameValues.addRowArray(new String[] { countryParam, this.country });
    }
    if (this.postalCodeSet) {
      nameValues.addRowArray(new String[] { postalCodeParam, this.postalCode });
    }
    if (this.otherSet) {
      nameValues.addRowArray(new String[] { otherParam, this.other });
    }
    if (this.faxSet) {
      nameValues.addRowArray(new String[] { faxParam, this.fax });
    }
    if (this.phone1Set) {
      nameValues.addRowArray(new String[] { phone1Param, this.phone1 });
    }
    if (this.phone2Set) {
      nameValues.addRowArray(new String[] { phone2Param, this.phone2 });
    }
    if (this.taxNumberSet) {
      nameValues.addRowArray(new String[] { taxNumberParam, this.taxNumber });
    }
    if (this.notesSet) {
      nameValues.addRowArray(new String[] { notesParam, this.notes });
    }
    return nameValues;
  }
  
  /**
   * Returns true only when a login error is recorded and at least one of loginSet, hasEmail or
   * hasPassword is on. With the error "taken" and all three flags false, it returns false.
   */
  public boolean isLoginInvalid()
  {
    return (!this.loginError.equals("")) && ((this.loginSet) || (this.hasEmail) || (this.hasPassword));
  }
  
  /**
   * The form group covers company, names, email, the address fields, the phones, fax, other and
   * birthday. Email is in both this group and the login group, so one email flag can make both
   * checks true when both errors are set.
   */
  public boolean isFormInvalid()
  {
    return (!this.formError.equals("")) && ((this.hasCompany) || (this.hasFirstName) || (this.hasLastName) || (this.hasEmail) || (this.hasAddress1) || (this.hasAddress2) || (this.hasAddress3) || (this.hasCity) || (this.hasState) || (this.hasCountry) || (this.hasPostalCode) || (this.hasOther) || (this.hasFax) || (this.hasPhone1) || (this.hasPhone2) || (this.hasBirthday));
  }
  
  /**
   * A tax error counts only when the tax number or notes flag is on.
   */
  public boolean isTaxInvalid()
  {
    return (!this.taxError.equals("")) && ((this.hasTaxNumber) || (this.hasNotes));
  }
  
  /**
   * The setters only store the text; the matching isXInvalid check decides later whether the error
   * counts.
   */
  public void setLoginError(String loginError)
  {
    this.loginError = loginError;
  }
  
  public void setFormError(String formError)
  {
    this.formError = formError;
  }
  
  public void setTaxError(String taxError)
  {
    this.taxError = taxError;
  }
  
  public String getLoginError()
  {
    return this.loginError;
  }
  
  public String getFormError()
  {
    return this.formError;
  }
  
  public String getTaxError()
  {
    return this.taxError;
  }
}
