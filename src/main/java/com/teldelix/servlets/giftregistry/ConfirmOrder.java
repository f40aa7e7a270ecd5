/*
 * Confirms the order held as the session's report. A missing or empty report stores an error text
 * through setCustomerId and redirects home. Otherwise it drops the report, stores a received-order
 * notice the same way and redirects home. Every branch returns null.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConfirmOrder extends XmartServlet {
	
	public ConfirmOrder() {
		modeCurrent = 1;
	}
	
	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		SalesSession session = getUserSession(request);
		
		if (!session.hasReport()) {
			session.setCustomerId("No sale order selected");
			response.sendRedirect(encodeSpaces(clientsHomeServletMapping));
			return null;
		}
		
		if (session.getReport().isEmpty()) {
			session.setCustomerId("No selected items on sale order");
			response.sendRedirect(encodeSpaces(clientsHomeServletMapping));
			return null;
		}
		
		// Clearing the report sends a repeated request into the no-report branch, so the same
		// order is not confirmed twice.
		session.clearReport();
		
		session.setCustomerId("<b>Your order has been received. You will receive an E-Mail confirmation.</b>");
		response.sendRedirect(encodeSpaces(clientsHomeServletMapping));
		return null;
	}
}
