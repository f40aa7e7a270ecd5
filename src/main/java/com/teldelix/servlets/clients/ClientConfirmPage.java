/*
 * Builds the confirmation page from a posted client form. It reads every client parameter and
 * copies into a new ClientRecord only the fields that the active ClientForm enables. It stores
 * that record as the session attachment and renders it with confirm, edit and cancel buttons. The
 * active form is shippingClientForm while the session has both a sale order and options, otherwise
 * clientForm. All posted parameters are echoed back as hidden inputs, so whichever button is
 * pressed re-posts the same values to the target its onclick sets.
 */
package com.teldelix.servlets.clients;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.tools.ClientRecord;

import java.sql.Date;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Confirmation step: rebuilds a ClientRecord from the posted fields, keeps it in the session and
 * shows it read-only, with buttons to confirm it, to go back and edit or to cancel.
 */
public class ClientConfirmPage
  extends FieldFormRenderer
{
  public ClientConfirmPage()
  {
    this.secureMode = 0;
  }
  
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    SalesSession session = getUserSession(request);
    // makeDate joins the three birthday parameters into a Calendar, and birthDate below is built
    // from its millisecond value whether or not the form shows a birthday.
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
    // ClientSubmitPage makes this same choice, so the fields confirmed here and the fields saved
    // there come from one form definition.
    if ((session.hasSaleOrder()) && (session.hasOptions())) {
      form = shippingClientForm;
    } else {
      form = clientForm;
    }
    // Login is gated by isLoginSet, not isLogin, and is stored in memo. Password goes to remark,
    // birthday to dateAdded2 and notes to secondaryId, the same mapping that ClientSubmitPage
    // uses.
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
      // Only the state passes through submittedState. Every other field is stored exactly as
      // posted, which is null when its parameter is absent from the request.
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
    // ClientUpdatePage reads this attachment back when it is called with a conf parameter, so the
    // user can edit the values they just entered.
    session.setAttachment(record);
    // The form tag has no action, so each button sets document.clientsConfirm.action in its
    // onclick before submitting. conf=0 gives the edit target a conf parameter; ClientUpdatePage
    // only tests that conf is present and never reads its value.
    String editButton = submitButton(LabelBundle.label(2), "onclick=\"document.clientsConfirm.action = '" + encodeSpaces(this.clientsEditServletMapping) + "?conf=0';\"");
    // Cancel also sets the page variable isCancel to true before sending the form to the
    // secure-out mapping with useRedirect=1.
    String cancelButton = submitButton(LabelBundle.label(3), "onclick=\"isCancel=true; document.clientsConfirm.action = '" + encodeSpaces(this.secureOutServletMapping) + "?useRedirect=1';\"");
    String confirmButton = submitButton(LabelBundle.label(1), "onclick=\"document.clientsConfirm.action = '" + encodeSpaces(this.clientsAddServletMapping) + "';\"");
    String html = "";
    html = html + "\n<form name=clientsConfirm method=post>";
    html = html + renderFields(false, false, form, record);
    // The shown fields are disabled and not posted, so the posted values go on to the submit page.
    for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
      String name = (String) names.nextElement();
      // The ampersand is replaced before the quote, so the &quot; produced for a quote is not
      // escaped a second time; a"b&c becomes a&quot;b&amp;c. getParameter returns one value, so
      // only the first value of a repeated parameter is carried over.
      html = html + "\n<input type=hidden name=\"" + name.replace("&", "&amp;").replace("\"", "&quot;") + "\" value=\"" + request.getParameter(name).replace("&", "&amp;").replace("\"", "&quot;") + "\">";
    }
    html = html + "\n<p>";
    html = html + headerBar("&nbsp;&nbsp;" + confirmButton + "&nbsp;&nbsp;" + editButton + "&nbsp;&nbsp;" + cancelButton);
    html = html + "\n</p>";
    html = html + "\n</form>";
    PageRenderer page = new PageRenderer(this);
    page.addInlineScript(PageRenderer.validateFieldsScript());
    page.setTitle("TeldeLix(tm) Client Confirmation");
    page.setSubHeader("Client Confirmation");
    page.setMainContent(html);
    return page;
  }
}
