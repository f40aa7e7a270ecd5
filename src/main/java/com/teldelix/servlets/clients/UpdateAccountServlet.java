/*
 * Applies a posted account form to the session's sale-order record. It reads every field
 * parameter, then copies into the record only those that the active ClientForm switches on. Like
 * RegisterFormServlet, it chooses the shipping form when the session has a sale order with
 * options. The record is stored back only if the session validates it, and the attachment is
 * cleared either way. The user is then redirected: to the shipping page on success in the shipping
 * flow, otherwise to the secure-out page with a status message.
 */
package com.teldelix.servlets.clients;

import com.qualavan.security.Permissions;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;
import com.teldelix.tools.ClientRecord;

import java.sql.Date;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateAccountServlet extends XmartServlet {

	public UpdateAccountServlet() {
		secureMode = 0;
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Object p = null;
		SalesSession userSession = getUserSession(request);
		ClientRecord r = userSession.getSaleOrder();

		Permissions vallas = new Permissions();
		vallas.grantAll();
		
		Calendar theCalendar = null;
		java.sql.Date theDate = null;
		
		String theYear = request.getParameter( ClientForm.birthYearParam);
		String theMonth = request.getParameter( ClientForm.birthMonthParam );
		String theDay = request.getParameter( ClientForm.birthDayParam );
		// makeDate must yield a calendar, because its time is read below unconditionally.
		theCalendar = makeDate(theYear, theMonth, theDay);
		
		String loginName = request.getParameter( ClientForm.loginParam );
		String email = request.getParameter( ClientForm.emailParam );
		String password = request.getParameter( ClientForm.passwordParam );
		String company = request.getParameter( ClientForm.companyParam );
		String firstName = request.getParameter( ClientForm.firstNameParam );
		String lastName = request.getParameter( ClientForm.lastNameParam );
		
		String address1 = request.getParameter( ClientForm.address1Param );
		String address2 = request.getParameter( ClientForm.address2Param );
		String address3 = request.getParameter( ClientForm.address3Param );
		String city = request.getParameter( ClientForm.cityParam );
		String state = request.getParameter( ClientForm.stateParam );
		String country= request.getParameter( ClientForm.countryParam );
		String postalCode = request.getParameter( ClientForm.postalCodeParam );
		String other= request.getParameter( ClientForm.otherParam );

		String fax= request.getParameter( ClientForm.faxParam );
		String phone1= request.getParameter( ClientForm.phone1Param );
		String phone2 = request.getParameter( ClientForm.phone2Param );

		// Converts through epoch milliseconds into a java.sql.Date for the birthday setter.
		theDate = new Date( theCalendar.getTime().getTime() );
		
		String taxNumber = request.getParameter( ClientForm.taxNumberParam );
		String notes = request.getParameter( ClientForm.notesParam );
		
		// Must match the form RegisterFormServlet rendered. Otherwise fields shown there would be
		// ignored here, or fields not shown would be overwritten with null, since getParameter
		// returns null for missing names.
		ClientForm myForm = (userSession.hasSaleOrder() &&  userSession.hasOptions()) ? shippingClientForm : clientForm;
		
		// Each setter runs only when its form switch is on, leaving the rest of the record
		// untouched. The login uses isLoginSet, the same switch that decides whether its row is
		// shown.
		if( myForm.isLoginSet() ) r.setMemo(loginName);
		if( myForm.isEmail() ) r.setEmail(email);
		if( myForm.isPassword() ) r.setRemark(password);
		if( myForm.isCompany() ) r.setCompany(company);
		if( myForm.isFirstName() ) r.setFirstName(firstName);
		if( myForm.isLastName() ) r.setLastName(lastName);
		if( myForm.isAddress1() ) r.setAddress1(address1);
		if( myForm.isAddress2() ) r.setAddress2(address2);
		if( myForm.isAddress3() ) r.setAddress3(address3);
		if( myForm.isCity() ) r.setCity(city);
		// The state passes through submittedState because, with the drop-down, the posted value is
		// an option index rather than a name.
		if( myForm.isState() ) r.setState(submittedState(state));
		if( myForm.isCountry() ) r.setCountry(country);
		if( myForm.isPostalCode() ) r.setPostcode(postalCode);
		if( myForm.isOther() ) r.setOther(other);
		if( myForm.isFax() ) r.setFax(fax);
		if( myForm.isPhone1() ) r.setPhone1(phone1);
		if( myForm.isPhone2() ) r.setPhone2(phone2);
		if( myForm.isBirthday() ) r.setDateAdded2(theDate);
		if( myForm.isTaxNumber() ) r.setTaxNumber(taxNumber);
		if( myForm.isNotes() ) r.setSecondaryId(notes);

		// An invalid record is not stored back, and clearAttachment runs in both cases.
		boolean valid = userSession.validateRecord( r );
		if ( valid ) userSession.putSaleOrder(r);
		userSession.clearAttachment();
		String message ="";
		if ( valid ){
			message = "The information have been successfully updated.";					
		}
		else message = "<font color=#FF0000><b>Sorry:</b></font> The information don\u00b4t have been updated.";
		// send response

		if( valid && userSession.hasSaleOrder() &&  userSession.hasOptions() ) {
			response.sendRedirect(encodeSpaces(orderShippingServletMapping));
		}
		else {
			userSession.getUserLinks().setExtraUrl(message);
			response.sendRedirect(encodeSpaces(secureOutServletMapping) +  "?useRedirect=1");
		}
		// Returns null because the redirect is the whole response.
		return null;
	}

}
