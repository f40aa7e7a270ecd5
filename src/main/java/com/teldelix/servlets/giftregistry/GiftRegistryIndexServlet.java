/*
 * Redirects every request to the client login page without reading any parameter or session state,
 * and returns no page of its own.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GiftRegistryIndexServlet extends XmartServlet
{

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // go to clientsLoginServlet
    response.sendRedirect(encodeSpaces(this.clientsLogInServletMapping));

    return null;
  }
}
