/*
 * Shows the gift registry cart for a session that has both a sale order and a registry
 * transaction. The page holds an instruction text, the cart table from buildCartTable (which is
 * given the remove-item mapping) and a form leading back to the registry information mapping. A
 * session missing either one is redirected to that information mapping instead.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.GiftRegistry;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ViewCart extends XmartServlet {

	public ViewCart() {
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession session = getUserSession(request);
		if (session.hasSaleOrder() && session.hasTransaction()) {
			String string = null;
			ShoppingCart shopCart = session.getShoppingCart();
			GiftRegistry registry = session.getTransaction();

			string = "";
			string += "\n<p>";
			string += "\n<table border=0 cellPadding=0 cellSpacing=0 width=100%>";
			string += "\n<tr>";
			string += "\n  <td width=40>&nbsp;</td>";
			string += "\n  <td class=stFunctions>To add an item, it should navigate through our catalogs using the menus on the left side of the page. Once selected the item, you should give click on the button 'Add Gift'. So that is added the gift to registry and then can confirm your order.</td>";
			string += "\n  <td width=40>&nbsp;</td>";
			string += "\n</tr>";
			string += "\n</table>";
			string += "\n</p>";
			string += buildCartTable(session, shopCart.getItems(), giftCartRemoveServletMapping);
			string += "\n<form name=giftRegForm action=\"" + encodeSpaces(giftInfoServletMapping) + "\" method=post>";
			// Confirm Order shows only for an applied registry with a non-empty cart. Its onclick
			// replaces the form action instead of a redirect field, so that button posts straight
			// to the order save mapping rather than the information page.
			string += headerBar(submitButton("View Information", "") +
				((!registry.isApplied() || shopCart.isEmpty())? "" :
				"&nbsp;&nbsp;" + submitButton("Confirm Order", "onclick=\"document.giftRegForm.action = '" + encodeSpaces(giftTransSaveServletMapping) + "';\"")
				));
			string += "\n</form>";

			// build page
			PageRenderer page = new PageRenderer(this);
			page.setTitle("Gift Registry Cart");
			page.setSubHeader("Gift Registry Cart");
			page.setMainContent(string);
			return page;
		}

		response.sendRedirect(encodeSpaces(giftInfoServletMapping));
		return null;
	}

}
