/*
 * Handles the posted registry form. When the session has a sale order and a transaction, it copies
 * the reference, event date, notes, ship-to choice and other login into the session's
 * GiftRegistry, marks it applied and redirects. Otherwise it redirects to the info mapping without
 * saving.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.GiftRegistry;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SaveRegistryInfo extends XmartServlet {

	public SaveRegistryInfo() {
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession session = getUserSession(request);

		if (session.hasSaleOrder() && session.hasTransaction()) {
			Calendar calendar = makeDate(request.getParameter("yearGR"), request.getParameter("monthGR"), request.getParameter("dayGR"));
			GiftRegistry registry = session.getTransaction();

			registry.setReference(request.getParameter("reference"));
			registry.setCalendar(calendar);
			registry.setNotes(request.getParameter("notes"));
			// Any shipTo value other than shipToClient counts as shipping to another client.
			registry.setShipToClient(request.getParameter("shipTo").equals("shipToClient"));
			// A disabled otherLogin (shipping to the client) is not posted: the registry then keeps
			// "", as a new one starts, since the info page writes it back into the form.
			String otherLogin = request.getParameter("otherLogin");
			registry.setOtherLogin(otherLogin == null ? "" : otherLogin);
			// Being applied is one of the two conditions the details and cart pages check before
			// offering Confirm Order.
			registry.setApplied(true);
			String redirect = request.getParameter("redirect");
			// Only the three destinations the forms set are accepted. Anything else, including a
			// missing or empty redirect, falls back to the cart route.
			if (!encodeSpaces(giftCartRoute).equals(redirect)
					&& !encodeSpaces(giftTransSaveServletMapping).equals(redirect)
					&& !encodeSpaces(clientsRegisterServletMapping).equals(redirect)) {
				redirect = encodeSpaces(giftCartRoute);
			}
			response.sendRedirect(redirect);
			return null;
		}

		response.sendRedirect(encodeSpaces(giftInfoServletMapping));
		return null;
	}

}
