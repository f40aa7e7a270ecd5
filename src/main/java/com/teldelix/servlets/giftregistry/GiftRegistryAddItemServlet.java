/*
 * Adds one item to the session's shopping cart and redirects to the gift cart. When the session
 * holds no sale order or no transaction, it redirects to the gift registry information page
 * instead. The item id, store id, quantity and price request parameters are handed to the cart
 * exactly as they arrive, as strings.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GiftRegistryAddItemServlet extends XmartServlet
{

  public GiftRegistryAddItemServlet()
  {
    this.modeCurrent = 1;
  }

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    SalesSession salesSession = getUserSession(request);

    // check that a sale order and a transaction are in session
    if ((salesSession.hasSaleOrder()) && (salesSession.hasTransaction()))
    {
      // add itemID to shopping cart
      salesSession.getShoppingCart().addItem(request.getParameter("itemID"), request.getParameter("storeID"), request.getParameter("quantity"), request.getParameter("price"));
      // go to clientsGiftCartServlet
      response.sendRedirect(encodeSpaces(this.giftCartRoute));
    }
    else
    {
      response.sendRedirect(encodeSpaces(this.giftInfoServletMapping));
    }
    return null;
  }
}
