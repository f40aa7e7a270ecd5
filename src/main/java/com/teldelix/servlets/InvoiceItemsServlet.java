package com.teldelix.servlets;

import com.teldelix.tools.ClientRecord;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InvoiceItemsServlet extends XmartServlet
{
    public InvoiceItemsServlet()
    {
        this.secureMode = 0;
    }

    @Override
    public PageRenderer doPageInstance( HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
        SalesSession userSession = getUserSession( request );
        ShoppingCart cart = userSession.getShoppingCart();

        // Chosen before the session is cleared below, because clearShoppingCart empties the cart. A
        // non-empty cart gives orderReceivedText; a null or empty cart gives noItemsText.
        String header = (cart != null && cart.isEmpty() == false)? orderReceivedText : noItemsText;
        userSession.stampDate();
        boolean saved = userSession.checkSave();

        String disclaim = "";
        String disclaimTag = "";
        String buttons = "";

        // A saved order in an open session gets a form back to home. Otherwise it gets the
        // declined message and a form back to payment.
        if (saved && userSession.isOpen())
        {
            // normal return

            disclaimTag = "";
            buttons = submitButton ( homeText, "" );

            disclaim += "\n\t<form action=\"" + encodeSpaces( this.homeServletMapping ) + "\" method=get>";
            disclaim += "\n\t<p align=center><b>" + header + "</b></p>";
            disclaim += "\n\t<p align=center>" + buttons + "</p>";
            disclaim += "\n\t</form>";

            // Session state is released only on success, so a declined charge keeps the cart and
            // record for another payment try. The client stays logged in: its record is kept for
            // the next order, which starts from its own checkout options as a cancelled one does.
            ClientRecord client = userSession.getSaleOrder();
            userSession.releaseDocument();
            userSession.clearRecord();
            userSession.clearShoppingCart();
            userSession.resetOptions();
            userSession.putSaleOrder(client);
        }
        else
        {
            // error

            disclaimTag = "The charge to your credit card was declined";
            buttons = submitButton ( homeText, "" );

            disclaim += "\n\t<form action=\"" + encodeSpaces( this.orderPaymentServletMapping ) + "\" method=get>";
            disclaim += "\n\t<p align=center><b>" + disclaimTag + "</b></p>";
            disclaim += "\n\t<p align=center>" + buttons + "</p>";
            disclaim += "\n\t</form>";
        }

        PageRenderer pageRenderer = new PageRenderer( this );
        pageRenderer.setTitle( "Invoice Items" );
        pageRenderer.setSubHeader( "Invoice Items" );
        pageRenderer.setMainContent( disclaim );

        return pageRenderer;
    }

}
