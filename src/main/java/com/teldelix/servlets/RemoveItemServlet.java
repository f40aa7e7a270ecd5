/*
 * Removes the cart row named by the "row" parameter, calls clearShoppingCart once the cart's total
 * quantity reaches zero, and redirects back to the cart page.
 */
package com.teldelix.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet class. Used to handle requests regarding
 * removing an item from the shopping cart.
 *
 */
public class RemoveItemServlet extends XmartServlet {

    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
        SalesSession app = getUserSession(request);
        // Nothing is removed when the session has no cart, but the redirect happens either way.
        if(app.hasShoppingCart()) {
            app.getShoppingCart().removeItem( request.getParameter("row") );
            if(app.getShoppingCart().isEmpty()) {
                app.clearShoppingCart();
            }
        }
        response.sendRedirect( XmartServlet.encodeSpaces( cartServletMapping ) );
        return null;
    }
}
