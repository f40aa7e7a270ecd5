/*
 * Renders the promotion coupon step of checkout as one form named promotionOrder, with the
 * session's current promotion code filled in. When the session cart is null or has no items, the
 * page returns a notice before the checkout options are read. All four buttons post the same form
 * to the order info apply mapping. Each button's onclick handler sets the form action with its own
 * code query value just before submit, so the server learns which button was pressed only from
 * that code.
 */
package com.teldelix.servlets.checkout;

import com.teldelix.servlets.CheckoutOptions;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PromotionServlet extends XmartServlet {

	public PromotionServlet() {
    	secureMode = 0;
    	modeCurrent = 1;
	}
	
	@Override
	public PageRenderer doPageInstance( HttpServletRequest req, HttpServletResponse res ) throws Exception {
		PageRenderer s = null;

		s = new PageRenderer( this );

		s.setTitle( "Promotion" );
		s.setSubHeader( "Promotion" );

		SalesSession sess = getUserSession( req );
		ShoppingCart cart = sess.getShoppingCart();
		if( cart == null || cart.getItems() == null || cart.getItems().size() == 0 ){
			s.setMainContent( "<br><p align=center>No selected items</p>" );
			return s;
		}

		CheckoutOptions opt = sess.getOptions();

		String nextStep = "Continue Order";
		// The label reads Confirm Order once the options are confirmed, otherwise Continue Order;
		// its code value is the same either way.
		if( opt.isConfirmed() )
			nextStep = "Confirm Order";

		// The scripts reach the form by its name, so they depend on the form tag below keeping
		// name=promotionOrder.
		String sCancel = submitButton( "Cancel Order" , "onclick=\"document.promotionOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=0';\"" );
		String buttPromotion = submitButton( "Apply Promotion" , "onclick=\"document.promotionOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=8';\"" );
		String sNext = submitButton( nextStep , "onclick=\"document.promotionOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=9';\"" );
		String buttCostss = submitButton( continueShoppingText , "onclick=\"document.promotionOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=10';\"" );

		String mainContent = "";

		mainContent = mainContent + "\n<form name=promotionOrder method=post>";

		mainContent = mainContent + "\n<p>";

		// Promotion
		mainContent = mainContent + "\n<p><b>4. Promotion Coupon</b></p>";
		mainContent = mainContent + "\n<span style=\"font-size=9pt\">";
		// The stored code is concatenated into the value attribute as is; a null code would show
		// as the text null.
		mainContent = mainContent + "\n<p>&nbsp;Promotion Code: <input type=text name=promotionCode size=16 value=\"" + opt.getPromotionCode() + "\">&nbsp;" + buttPromotion + "</p>";
		mainContent = mainContent + "\n</span>";
		mainContent = mainContent + "\n</p>";


		// Buttons
		mainContent = mainContent + headerBar( "&nbsp;&nbsp;" + sNext + "&nbsp;&nbsp;" + sCancel );
		mainContent = mainContent + "\n<br><table><tr><td>&nbsp;&nbsp;" + buttCostss + "</td></tr></table>";

		mainContent = mainContent + "\n</form>";

		s.setMainContent( mainContent );

		return s;
	}
}
