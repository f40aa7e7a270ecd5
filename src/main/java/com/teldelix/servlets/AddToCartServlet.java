package com.teldelix.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet class. Used to handle requests regarding
 * items in the shopping cart, such as adding items from the item search
 * window.
 *
 */
public class AddToCartServlet extends XmartServlet {

    /**
  	 * Response to a post http request, adds an item to the users shopping cart
  	 *
	   * @param request request object sent from client
	   * @param response response object
     */
    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {

        SalesSession app = getUserSession(request);
        ShoppingCart cart = app.getShoppingCart();

        cart.addItem(
            request.getParameter("itemID"),
            request.getParameter("storeID"),
            request.getParameter("quantity"),
            request.getParameter("price") );

        if(purchaseContinueShop) {
            response.sendRedirect(links.get(0).toString());
        } else {
            response.sendRedirect( XmartServlet.encodeSpaces( cartServletMapping ) );
        }
        return null;
    }
}
