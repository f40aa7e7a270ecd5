/*
 * Renders the clients home page. When the ms parameter is present, it shows the pending extra-url
 * text once. It clears the session attachment and lists sub-functions for editing the account.
 * When showGiftRegistry is on, it also lists sub-functions for buying a gift and opening the gift
 * registry.
 */
package com.teldelix.servlets.clients;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.UserLinks;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ClientHomePage
  extends XmartServlet
{
  public ClientHomePage()
  {
    this.modeCurrent = 1;
  }
  
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    SalesSession session = getUserSession(request);
    UserLinks userLinks = session.getUserLinks();
    String message = "";
    // The message shows only when ms is present, and it is cleared afterwards so it appears once.
    // When ms is present, getUserLinks must not return null.
    if ((request.getParameter("ms") != null) && (userLinks.getExtraUrl() != null))
    {
      message = message + "<p align=center>" + userLinks.getExtraUrl() + "</p>";
      userLinks.clearExtraUrl();
    }
    String links = "";
    String giftRegistryLabel;
    // The registry link reads View when the session has a transaction and Create otherwise, but it
    // points to the same mapping either way.
    if (session.hasTransaction()) {
      giftRegistryLabel = "View gift registry";
    } else {
      giftRegistryLabel = "Create gift registry";
    }
    // Clearing the attachment drops any record left by the confirmation page, and also a
    // CHECK_OUT_IN_PROCESS marker that ClientSubmitPage would otherwise follow back to check-out.
    session.clearAttachment();
    PageRenderer page = new PageRenderer(this);
    if (this.showGiftRegistry)
    {
      page.addSubFunction(encodeSpaces(this.giftSearchServletMapping), "Buy a gift");
      page.addSubFunction(encodeSpaces(this.giftInfoServletMapping), giftRegistryLabel);
    }
    page.addSubFunction(encodeSpaces(this.clientsEditServletMapping), "Edit account");
    page.setTitle("Clients Home");
    page.setSubHeader("Clients Home");
    page.setMainContent(message);
    return page;
  }
}
