/*
 * Produces a page that redirects the browser immediately through a zero-delay meta refresh. The
 * target is chosen from the useRedirect parameter, else from a URL stored in the session, else the
 * home mapping.
 */
package com.teldelix.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RedirectServlet extends XmartServlet {

public RedirectServlet() {
    super();
	// Sets secureMode to 0 for this servlet.
	secureMode = 0;
}
@Override
public PageRenderer doPageInstance (HttpServletRequest request, HttpServletResponse response) throws Exception {
    String urlPath, urlTitle;
	/*******  start body *******/
	// get the user's personal data and setup the session and the basic parameters
	SalesSession mySalesSession = getUserSession(request);

	urlPath = urlTitle = null;
	String useRedirect = request.getParameter("useRedirect");
	if (useRedirect != null) {
		// Value 0 goes to the first stored link and value 1 to the clients home page. Any other
		// number leaves urlPath and urlTitle null, and a non-numeric value throws.
		switch (Integer.parseInt(useRedirect)) {
		case 0:
			urlPath = links.get(0).toString();
			urlTitle = continueShoppingText;
			break;
		case 1:
			urlPath = encodeSpaces(clientsHomeServletMapping) + "?ms=yes";
			urlTitle = "Clients Home";
			break;
		}
	} else if (mySalesSession.hasCustomerName()) {
	    // The session's customer name field holds the target URL and its notes the title. Both are
	    // cleared after reading, so this stored redirect is used only once.
	    urlPath = mySalesSession.getCustomerName();
	    urlTitle = mySalesSession.getNotes();
	    mySalesSession.clearNotesAndName();
	} else {
	    urlPath = encodeSpaces(homeServletMapping);
	    urlTitle = homeText;
	}

	PageRenderer rendered = new PageRenderer(this);
	rendered.addHeadLine("<meta http-equiv=refresh content=\"0;url=" + urlPath + "\">");
	rendered.setTitle(urlTitle);
	rendered.setSubHeader(urlTitle);
	rendered.setMainContent("<table width=100% height=100% border=0><tr><td align=right valign=top>Loading...</td></tr></table>");
	return rendered;
	/*******  end body *******/
}
}
