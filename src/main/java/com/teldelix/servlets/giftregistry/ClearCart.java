/*
 * Ends the gift registry session by emptying the session's shopping cart, transaction and report.
 * It then redirects the browser to the clients' home page and returns null, so no page is
 * rendered.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ClearCart extends XmartServlet {

	public ClearCart() {
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession session = getUserSession(request);
		session.clearShoppingCart();
		session.clearTransaction();
		session.clearReport();
		response.sendRedirect(encodeSpaces(clientsHomeServletMapping));
		return null;
	}

}
