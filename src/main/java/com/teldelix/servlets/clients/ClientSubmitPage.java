/*
 * Saves a posted client form. It rebuilds a ClientRecord the same way ClientConfirmPage does,
 * posts it through the session, and in every branch redirects and returns null. A null result
 * sends the user back to the register mapping with a warning. A session with a sale order and a
 * transaction goes on to the gift registry flow. A session with a sale order and options has the
 * new record set as the order's other shipping address. Any other case logs the new client in with
 * fresh UserLinks.
 */
package com.teldelix.servlets.clients;

import com.qualavan.security.Permissions;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.UserLinks;
import com.teldelix.tools.ClientRecord;

import java.sql.Date;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ClientSubmitPage
  extends FieldFormRenderer
{
  public ClientSubmitPage()
  {
    this.secureMode = 0;
    this.modeCurrent = 3;
  }
  
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    SalesSession session = getUserSession(request);
    // This field reading and form choice must stay in step with ClientConfirmPage, because that
    // page shows exactly what this one saves.
    Calendar birthday = makeDate(request.getParameter(ClientForm.birthYearParam), request.getParameter(ClientForm.birthMonthParam), request.getParameter(ClientForm.birthDayParam));
    String login = request.getParameter(ClientForm.loginParam);
    String email = request.getParameter(ClientForm.emailParam);
    String password = request.getParameter(ClientForm.passwordParam);
    String company = request.getParameter(ClientForm.companyParam);
    String firstName = request.getParameter(ClientForm.firstNameParam);
    String lastName = request.getParameter(ClientForm.lastNameParam);
    String address1 = request.getParameter(ClientForm.address1Param);
    String address2 = request.getParameter(ClientForm.address2Param);
    String address3 = request.getParameter(ClientForm.address3Param);
    String city = request.getParameter(ClientForm.cityParam);
    String state = request.getParameter(ClientForm.stateParam);
    String country = request.getParameter(ClientForm.countryParam);
    String postalCode = request.getParameter(ClientForm.postalCodeParam);
    String other = request.getParameter(ClientForm.otherParam);
    String fax = request.getParameter(ClientForm.faxParam);
    String phone1 = request.getParameter(ClientForm.phone1Param);
    String phone2 = request.getParameter(ClientForm.phone2Param);
    Date birthDate = new Date(birthday.getTime().getTime());
    String taxNumber = request.getParameter(ClientForm.taxNumberParam);
    String notes = request.getParameter(ClientForm.notesParam);
    ClientRecord record = new ClientRecord();
    ClientForm form;
    if ((session.hasSaleOrder()) && (session.hasOptions())) {
      form = shippingClientForm;
    } else {
      form = clientForm;
    }
    if (form.isLoginSet()) {
      record.setMemo(login);
    }
    if (form.isEmail()) {
      record.setEmail(email);
    }
    if (form.isPassword()) {
      record.setRemark(password);
    }
    if (form.isCompany()) {
      record.setCompany(company);
    }
    if (form.isFirstName()) {
      record.setFirstName(firstName);
    }
    if (form.isLastName()) {
      record.setLastName(lastName);
    }
    if (form.isAddress1()) {
      record.setAddress1(address1);
    }
    if (form.isAddress2()) {
      record.setAddress2(address2);
    }
    if (form.isAddress3()) {
      record.setAddress3(address3);
    }
    if (form.isCity()) {
      record.setCity(city);
    }
    if (form.isState()) {
      record.setState(submittedState(state));
    }
    if (form.isCountry()) {
      record.setCountry(country);
    }
    if (form.isPostalCode()) {
      record.setPostcode(postalCode);
    }
    if (form.isOther()) {
      record.setOther(other);
    }
    if (form.isFax()) {
      record.setFax(fax);
    }
    if (form.isPhone1()) {
      record.setPhone1(phone1);
    }
    if (form.isPhone2()) {
      record.setPhone2(phone2);
    }
    if (form.isBirthday()) {
      record.setDateAdded2(birthDate);
    }
    if (form.isTaxNumber()) {
      record.setTaxNumber(taxNumber);
    }
    if (form.isNotes()) {
      record.setSecondaryId(notes);
    }
    new Permissions().grantAll();
    if ((session.hasSaleOrder()) && (session.hasOptions())) {
      // In the shipping case, the new record takes the current sale order's number as its billing
      // client number, which ties it to that client.
      record.setBillingClientNumber(session.getSaleOrder().getNumber());
    }
    // postRecord returns the stored record. A null result is handled below as rejected input, with
    // a warning and a return to the register page.
    ClientRecord savedRecord = session.postRecord(record);
    // Outside the shipping case, the saved record becomes the session's sale order at once, before
    // the hasSaleOrder tests that follow.
    if ((!session.hasSaleOrder()) || (!session.hasOptions())) {
      session.putSaleOrder(savedRecord);
    }
    if (savedRecord == null)
    {
      // The warning markup is stored in the session through setCustomerId before the redirect to
      // the register mapping.
      session.setCustomerId("<br><p align=center><font color=#FF0000><b>Warning:</b></font> The information of the account is not correct.</p>");
      response.sendRedirect(encodeSpaces(this.clientsRegisterServletMapping));
      return null;
    }
    if ((session.hasSaleOrder()) && (session.hasTransaction()))
    {
      // In the gift flow, the transaction receives the saved record's memo, the field the login
      // was copied into. The session receives the gift info mapping with a shipToOpt anchor and a
      // heading text before the redirect to secure-out.
      session.getTransaction().setOtherLogin(savedRecord.getMemo());
      session.setCustomerName(encodeSpaces(this.giftInfoServletMapping) + "#shipToOpt");
      session.setNotes("Gift Registry Information");
      response.sendRedirect(encodeSpaces(this.secureOutServletMapping));
      return null;
    }
    // The typed password is put back into the saved record's remark, the same field it was copied
    // into before posting.
    if (form.isPassword()) {
      savedRecord.setRemark(password);
    }
    if ((session.hasSaleOrder()) && (session.hasOptions()))
    {
      ClientRecord currentRecord = session.getSaleOrder();
      // The current client is reloaded with memo, email and remark passed as its credentials. The
      // remark is then copied onto the reloaded record, and the result replaces the sale order.
      ClientRecord reloadedRecord = session.loadSaleOrder(currentRecord.getMemo(), currentRecord.getEmail(), currentRecord.getRemark());
      if (reloadedRecord != null) {
        reloadedRecord.setRemark(currentRecord.getRemark());
      }
      session.putSaleOrder(reloadedRecord);
      // The billing address flag is switched off, and the new record's id, as a decimal string,
      // becomes the other shipping address; id 42 is stored as "42".
      session.getOptions().setBillingAddress(false);
      session.getOptions().setOtherShippingAddress(Integer.toString(savedRecord.getIdNumber()));
      response.sendRedirect(encodeSpaces(this.orderShippingServletMapping));
      return null;
    }
    session.putSaleOrder(savedRecord);
    String userName = "";
    // Order of choice: showLoginField gives the login, showEmailField gives the email, otherwise the
    // login if non-empty, else the email. A missing login parameter counts as empty when both
    // flags are off.
    if (this.showLoginField) {
      userName = login;
    } else if (this.showEmailField) {
      userName = email;
    } else if (login != null && login.length() > 0) {
      userName = login;
    } else {
      userName = email;
    }
    // UserLinks receives the display name plus the home and logout mappings. The welcome text
    // escapes the name because it comes straight from the request.
    UserLinks userLinks = new UserLinks(userName, encodeSpaces(this.clientsHomeServletMapping), encodeSpaces(this.clientsLogOutServletMapping));
    userLinks.setExtraUrl("<b><font color=#FF0000>Welcome</font> " + escapeHtml(userName) + "</b> Thanks for visiting us.");
    session.setUserLinks(userLinks);
    // Only an attachment equal to the CHECK_OUT_IN_PROCESS marker leads back to check-out. Any
    // other attachment, or none, sends the user to secure-out with useRedirect=1.
    if ((session.hasAttachment()) && (session.getAttachment().equals("CHECK_OUT_IN_PROCESS"))) {
      response.sendRedirect(encodeSpaces(this.orderCheckOutServletMapping));
    } else {
      response.sendRedirect(encodeSpaces(this.secureOutServletMapping) + "?useRedirect=1");
    }
    return null;
  }
  
  /**
   * Escapes the five HTML-significant characters and turns null into an empty string. For example,
   * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
   */
  protected String escapeHtml(String text)
  {
    if (text == null) {
      return "";
    }
    // The builder starts at the input's length and grows as entities lengthen the text; an empty
    // input yields an empty string.
    StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
      case '&': out.append("&amp;"); break;
      case '<': out.append("&lt;"); break;
      case '>': out.append("&gt;"); break;
      case '"': out.append("&quot;"); break;
      case '\'': out.append("&#39;"); break;
      default: out.append(c);
      }
    }
    return out.toString();
  }
}
