package com.teldelix.servlets.clients;

import com.qualavan.security.Permissions;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.UserLinks;
import com.teldelix.servlets.XmartServlet;
import com.teldelix.tools.ClientRecord;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Looks up a client from the submitted credentials, stores the record and the welcome tree in the
 * session, and then redirects.
 */
public class LoginServlet extends XmartServlet
{
	public LoginServlet()
	{
		this.secureMode = 0;
		this.modeCurrent = 3;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SalesSession salesSession = getUserSession(request);
		String login = request.getParameter("login");
		String emailAddr = request.getParameter("email");
		String pws = request.getParameter("pws");
		String clientName = "";
		ClientRecord clientRecord = null;

		Permissions permissions = new Permissions();
		permissions.grantAll();

		// The flags pick the credentials. showLoginField uses login only, showEmailField uses email only,
		// and otherwise both are passed. The display name follows the same flags; with neither
		// flag set, login is shown unless it is empty.
		if (this.showLoginField)
		{
			clientRecord = salesSession.loadSaleOrder(login, "", pws);
		}
		else if (this.showEmailField)
		{
			clientRecord = salesSession.loadSaleOrder("", emailAddr, pws);
		}
		else
		{
			clientRecord = salesSession.loadSaleOrder(login, emailAddr, pws);
		}

		// verify order exist
		if (clientRecord != null)
		{
			clientRecord.setRemark(pws);
			salesSession.putSaleOrder(clientRecord);
			// sets the client name
			clientName = this.showLoginField ? login : this.showEmailField ? emailAddr : login.length() > 0 ? login : emailAddr;
			// set the left tree
			UserLinks tree = new UserLinks(clientName, encodeSpaces(this.clientsHomeServletMapping), encodeSpaces(this.clientsLogOutServletMapping));
			// clientName comes straight from request parameters, so it is escaped before being
			// placed in the welcome HTML.
			tree.setExtraUrl("<b>" + "<font color=#FF0000>Welcome</font>" + " " + escapeHtml(clientName) + "</b>");
			salesSession.setUserLinks(tree);

			// if this code is in process
			if ((salesSession.hasAttachment()) && (salesSession.getAttachment().equals("CHECK_OUT_IN_PROCESS")))
			{
				// A checkout that sent the user to log in resumes at checkout.
				response.sendRedirect(encodeSpaces(this.orderCheckOutServletMapping));
			}
			else
			{
				// Any other successful login leaves through the secure-out mapping with
				// useRedirect=1.
				response.sendRedirect(encodeSpaces(this.secureOutServletMapping) + "?useRedirect=1");
			}
		}
		else
		{
			// print out the login error message
			salesSession.setCustomerId("" + "<font color=#FF0000>" + "<b>" + "Sorry:" + "</b>" + "</font>" + " " + "Login Name or Password does not exist." + "");

			// got the Log in screen
			response.sendRedirect(encodeSpaces(this.clientsLogInServletMapping));
		}
		// Every path has already redirected, so no page is rendered.
		return null;
	}

	/**
	 * Escapes the five HTML-special characters; null becomes the text "null" through
	 * String.valueOf.
	 */
	protected String escapeHtml(String text)
	{
		String value = String.valueOf(text);
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
