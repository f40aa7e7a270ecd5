/*
 * Handles a password-reset request. The session is asked to mail a new password to the posted
 * email address, a status message is stored through setCustomerId, and the user is redirected to
 * the login page on success or back to the reset page on failure.
 */
package com.teldelix.servlets.clients;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PasswordResetServlet extends XmartServlet {

	
	public PasswordResetServlet() {
		secureMode = 0;
		modeCurrent = 3;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SalesSession userSession = getUserSession(request);
		
		String email = request.getParameter("email");
		String password = "WELCOME";
		
		// The sender, subject and surrounding text come from inherited reset settings; a false
		// result leads to the not-found message.
		if ( userSession.sendPasswordEmail(email, this.resetFromEmail, this.resetSubject, this.resetBeforePasswordText, this.resetAfterPasswordText) ) {
			userSession.setCustomerId("<font color=#FF0000><b>E-Mail Sent:</b></font> A new password has been sent to your E-Mail.");
			response.sendRedirect(encodeSpaces(clientsLogInServletMapping) );
		}
		else {
			userSession.setCustomerId("<font color=#FF0000><b>Sorry:</b></font> E-Mail does not exist.");
			response.sendRedirect(encodeSpaces(clientsResetPassServletMapping)+ "");
		}
		
		// Returns null because the redirect already answers the request.
		return null;
	}
}
