package com.teldelix.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Builds a page that shows selected items and billing information.
 *
 */
public class OrderSummaryServlet extends XmartServlet{

    /**
     * Default constructor
     */
    public OrderSummaryServlet() {
        secureMode = 0;
    }

    /**
     * Reports current items information.
     * @param request HTTP request
     * @param response HTTP response
     * @return response page
     */
    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {

        PageRenderer page = new PageRenderer(this);
        page.setTitle("Items Order");
        page.setSubHeader("Your Items Order");

        SalesSession app = getUserSession(request);
        ShoppingCart cart = app.getShoppingCart();

        if(cart == null || cart.getItems() == null || cart.getItems().size() == 0) {
            page.setMainContent("<br><p align=center>" + "No selected items" + "</p>");
            return page;
        }

        String content = "";
        content += "\n\t<form action=\"" + encodeSpaces( invoiceServletMapping ) + "\" method=post>";

        // Builds table
        content += "\n\t" + "<p><b>1. "+reviewOrderText+"</b></p>";
        
        content += buildCartTable( app, cart.getItems(), null );
        
        content += buildPaymentForm( app );
        
        // Adds the bar with the submit button
        content += headerBar( submitButton(confirmOrderText, "") );
        content += "\n\t</form>";

        page.setMainContent(content);
        content = null;

        return page;
    }

}
