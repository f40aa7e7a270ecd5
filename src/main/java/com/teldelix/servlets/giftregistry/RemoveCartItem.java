/*
 * Removes the cart item named by the posted row parameter and redirects to the cart view. When the
 * session lacks either a sale order or a registry transaction, nothing changes and the browser is
 * redirected to the registry information mapping instead.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoveCartItem extends XmartServlet {
	
	public RemoveCartItem() {
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession session = getUserSession(request);
		
		if(session.hasSaleOrder() && session.hasTransaction()) {
			ShoppingCart cart = session.getShoppingCart();
			cart.removeItem(request.getParameter("row"));
			response.sendRedirect(encodeSpaces(giftCartRoute));
			return null;
		}
		
		response.sendRedirect(encodeSpaces(giftInfoServletMapping));
		return null;
	}

}
