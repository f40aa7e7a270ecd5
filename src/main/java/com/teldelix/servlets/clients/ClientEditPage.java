/*
 * Serves a form built by buildEmailLoginForm that posts to the reset-processing mapping and is
 * checked by the blank-field script. A session that already holds a sale order is instead
 * redirected to the clients home mapping. In that case the method returns null, because
 * sendRedirect has already committed the response.
 */
package com.teldelix.servlets.clients;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ClientEditPage
  extends XmartServlet
{
  public ClientEditPage()
  {
    this.secureMode = 0;
    this.modeCurrent = 0;
  }
  
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    SalesSession session = getUserSession(request);
    if (session.hasSaleOrder())
    {
      response.sendRedirect(encodeSpaces(this.clientsHomeServletMapping));
      return null;
    }
    PageRenderer page = new PageRenderer(this);
    page.setTitle(this.resetPageTitle);
    page.addInlineScript(PageRenderer.checkBlankScript());
    page.setSubHeader(this.resetPageTitle);
    page.setMainContent(buildEmailLoginForm(encodeSpaces(this.clientsResetProcServletMapping)));
    return page;
  }
}
