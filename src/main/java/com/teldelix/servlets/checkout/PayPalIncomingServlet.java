/*
 * Builds the page shown when the shopper comes back from PayPal, choosing one of three messages
 * from the payment_status request parameter. A missing status shows a settings error. A status
 * other than Completed or Processed shows a decline notice in a form aimed at the order payment
 * mapping. Either of those two statuses shows the order-received text, or the no-items text when
 * the session cart is null or empty. Each branch builds a single form with a home button and hands
 * it to a PageRenderer.
 */
package com.teldelix.servlets.checkout;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PayPalIncomingServlet extends XmartServlet {
	@Override
	public PageRenderer doPageInstance( HttpServletRequest req, HttpServletResponse res ) throws Exception {
		PageRenderer s = null;

		SalesSession sess = getUserSession( req );
		ShoppingCart cart = sess.getShoppingCart();
		String parPayPal = req.getParameter( "payment_status" );
		String parBusiness = null;
		// Starts as the no-items text and switches only when the cart exists and holds items; only
		// the success branch shows it.
		String sNext = noItemsText;

		if( cart != null && cart.isEmpty() == false )
			sNext = orderReceivedText;

		String mainContent = "";

		if( parPayPal == null ){
			mainContent = mainContent + "\n\t<form action=\"" + encodeSpaces( homeServletMapping ) + "\" method=get>";
			mainContent = mainContent + "\n\t<p align=center>Conntact to webmaster to check the PayPal settings (Error code: NoBusinessEmail-001)</p>";
			mainContent = mainContent + "\n\t<p align=center>" + submitButton( homeText, "" ) + "</p>";
			mainContent = mainContent + "\n\t</form>";
		} else if( ! ( parPayPal.equals( "Completed" ) || parPayPal.equals( "Processed" ) ) ){
			String message = "The charge to your credit card was declined";
			mainContent = mainContent + "\n\t<form action=\"" + encodeSpaces( orderPaymentServletMapping ) + "\" method=get>";
			mainContent = mainContent + "\n\t<p align=center><b>" + message + "</b></p>";
			mainContent = mainContent + "\n\t<p align=center>" + submitButton( homeText, "" ) + "</p>";
			mainContent = mainContent + "\n\t</form>";
		} else { // Completed or Processed
			mainContent = mainContent + "\n\t<form action=\"" + encodeSpaces( homeServletMapping ) + "\" method=get>";
			mainContent = mainContent + "\n\t<p align=center><b>" + sNext + "</b></p>";
			mainContent = mainContent + "\n\t<p align=center>" + submitButton( homeText, "" ) + "</p>";
			mainContent = mainContent + "\n\t</form>";
		}

		s = new PageRenderer( this );
		s.setTitle( "PayPal (incoming)" );
		s.setSubHeader( "PayPal (incoming)" );
		s.setMainContent( mainContent );

		return s;
	}
}
