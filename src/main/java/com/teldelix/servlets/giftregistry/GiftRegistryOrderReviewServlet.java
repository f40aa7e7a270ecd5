/*
 * Turns the posted gift registry sale order form into a GiftSale set as the session report. It
 * then renders a review page with the chosen items and a payment form that posts to the gift
 * invoice mapping. Each itemID- parameter carries an item id, and that item's storeID- and
 * amountBuy- fields are read by that id. Only items whose amount parses to more than zero are
 * added. The sale order and ship client ids come from the soid and scid parameters, and when
 * nothing was added the page shows only a no-items notice.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.GiftSale;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.XmartServlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GiftRegistryOrderReviewServlet extends XmartServlet {
	
	public GiftRegistryOrderReviewServlet(){
		
    	modeCurrent = 1;
			
	}

	@Override
	public PageRenderer doPageInstance( 
			HttpServletRequest req, 
			HttpServletResponse res 
			) throws Exception {
		PageRenderer s = null;
		GiftSale gs = new GiftSale();
		SalesSession sess = getUserSession( req );

		sess.clearReport(); // if any other report in this session
		sess.setReport( gs );

		Object vReg = null;
		Object vALS = null;
		Object sr = null;
		String sErr = null;

		// Adds the items to gs
		Enumeration en = req.getParameterNames();
		while( en.hasMoreElements() ){
			String sz = (String) en.nextElement();

			// indexOf matches the prefix anywhere in the name. Example: itemID-42=42 with
			// amountBuy-42=3 adds item 42 with amount "3"; an amount of 0, a missing field or text
			// such as "x" adds nothing, the last two because the parse exception is swallowed.
			if( sz.indexOf( "itemID-" ) > -1 ){
				String itemID = req.getParameter( sz );
				String storeID = req.getParameter( "storeID-" + itemID );
				String amountBuy = req.getParameter( "amountBuy-" + itemID );

				try{
					int iamount = Integer.parseInt( amountBuy );
					if( iamount > 0 ){
						gs.addGift( itemID, storeID, amountBuy );
					}
				} catch( Exception ee ){ }
			}
		}

		gs.setSaleId( Integer.parseInt( req.getParameter( "soid" ) ) );
		gs.setShipClientId( Integer.parseInt( req.getParameter( "scid" ) ) );
		
		s = new PageRenderer( this );
		s.setTitle( "Gift Registry Sale Order" );
		s.setSubHeader( "Your Gift Registry Sale Order" );

		if( gs.isEmpty() ){
			s.setMainContent( "<br><p align=center>No selected items</p>" );
			return s;
		}

		String mainContent = "";
		mainContent = mainContent + "\n<form action=\"" + encodeSpaces( giftInvoiceServletMapping ) + "\" method=post>";

		mainContent = mainContent + "\n<p><b>1. Review your order</b></p>";

		// Review your order
		mainContent = mainContent + buildCartTable( sess, gs.getGifts(), null );

		// Payment
		mainContent = mainContent + buildPaymentForm( sess );

		String sBack = submitButton( "Confirm Order", "" );
		mainContent = mainContent + headerBar( sBack );

		mainContent = mainContent + "\n</form>";
		s.setMainContent( mainContent );

		return s;
	}

}
