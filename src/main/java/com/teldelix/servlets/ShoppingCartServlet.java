/*
 * Renders the session's shopping cart as one form named shoppingCart. A session with a transaction
 * is redirected to the gift cart route, and a missing or empty cart gets a short notice. Otherwise
 * the form holds the cart table and three buttons. Each button's onclick script rewrites the form
 * action before submitting, so one form posts to the checkout, promotion or first link target.
 */
package com.teldelix.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShoppingCartServlet extends XmartServlet
{

    public ShoppingCartServlet()
    {
    }

    @Override
    public PageRenderer doPageInstance( HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
        SalesSession userSession = getUserSession( request );
        // The redirect replaces the page entirely, so no renderer is built and null is returned.
        if ( userSession.hasTransaction() )
        {
            response.sendRedirect( encodeSpaces( giftCartRoute ) );
            return null;
        }

        String title = shoppingCartText;
        PageRenderer pageRenderer = new PageRenderer( this );
        pageRenderer.setTitle( title );
        pageRenderer.setSubHeader( title );

        ShoppingCart cart = userSession.getShoppingCart();
        // Each level is checked for null, so a missing cart, a cart whose items are null and a
        // cart with zero items all get the same notice.
        if (cart == null || cart.getItems() == null || cart.getItems().size() == 0)
        {
            pageRenderer.setMainContent( "<br><p align=center>No selected items</p>" );
            return pageRenderer;
        }

        String checkOutButton = submitButton( checkoutText, "onclick=\"document.shoppingCart.action = '" + encodeSpaces( this.orderCheckOutServletMapping ) + "';\"" );
        
        // The target URL always carries code=0, and the code the user typed travels separately as
        // the promotionCode form field.
        String applyPromotionButton = submitButton( "Apply Promotion", 
            "onclick=\"document.shoppingCart.action = '" + encodeSpaces( this.promotionServletMapping ) + "?code=0';\"" );

        // Continue shopping submits the same form, with its action set to the first entry of
        // links.
        String saveCartButton = submitButton( continueShoppingText, 
            "onclick=\"document.shoppingCart.action = '" + links.get( 0 ).toString() + "';\"" );
        
        String promotionEntry = "<span style=\"font-size=9pt\">"
            + "Promotion Code: <input type=text name=promotionCode size=16>&nbsp;"
            + applyPromotionButton
            + "</span>";

        String disclaim = "";

        disclaim += "\n<p>";
        
        // Checkout is the default action, which holds whenever no button script has changed it.
        disclaim += "\n<form name=shoppingCart action=\"" + encodeSpaces( this.orderCheckOutServletMapping ) + "\" method=\"post\">";
        
        disclaim += "\n<center>";
        disclaim += buildCartTable( userSession, cart.getItems(), this.itemsRemoveServletMapping );
        disclaim += "\n</center>";

        disclaim += "\n<p>";
        String buttonArea = "&nbsp;&nbsp;" + checkOutButton + "&nbsp;&nbsp;&nbsp;&nbsp;" + promotionEntry;
        disclaim += headerBar( buttonArea );
        
        disclaim += "\n<br><table><tr><td>&nbsp;&nbsp;" + saveCartButton + "</td></tr></table>";

        disclaim += "\n</p>";
        
        disclaim += "\n</form>";

        pageRenderer.addInlineScript( PageRenderer.xmWindowScript() );
        pageRenderer.setMainContent( disclaim );

        return pageRenderer;
    }

}
