package com.teldelix.servlets.clients;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Logout link of the client's links (clientsLogOutServletMapping). It undoes what LoginServlet
 * stored: the welcome tree and the client record of the sale order, and drops the checkout
 * options taken for that client. The cart keeps its lines. Then it redirects to the home page.
 */
public class ClientsLogOutServlet extends XmartServlet
{
	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SalesSession salesSession = getUserSession(request);

		salesSession.clearUserLinks();
		salesSession.clearSaleOrderRecord();
		salesSession.clearOptions();

		response.sendRedirect(encodeSpaces(homeServletMapping));
		// The redirect is the whole answer, so no page is rendered.
		return null;
	}
}
