/*
 * Starts checkout according to session state. For a logged-in user whose links are enabled, it
 * clears the pending-checkout marker, stores the next checkout URL through setCustomerName, makes
 * sure the session holds checkout options, and redirects to the secure-out mapping. Any other
 * visitor gets the marker "CHECK_OUT_IN_PROCESS" and label 1 stored in the session, and is
 * redirected to the login page.
 */
package com.teldelix.servlets.checkout;

import com.teldelix.servlets.CheckoutOptions;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Step 1: Check if the client is valid
 *     2: Check Out
 */


public class CheckoutEntryServlet extends XmartServlet {

   public CheckoutEntryServlet () {
     super();

        { System.out.println(" 1 sslMode = " + secureMode); secureMode = 0; System.out.println(" 2 sslMode = " + secureMode); }
   }

    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
         throws Exception
    {
       System.out.println("doPageInstance");
       SalesSession session = getUserSession(request);
       System.out.println(" ");
       System.out.println("session.isLogin() = " + session.hasUserLinks());
       if (session.hasUserLinks()) {
         System.out.println("session.getLogin().isClient() = " + session.getUserLinks().isEnabled());
         // A logged-in user whose links are not enabled falls through to the login path below.
         if (session.getUserLinks().isEnabled()) {
             System.out.println("session.clearTransportObj();");
             // Clears the attachment and customer id that the login path below stores.
             session.clearAttachment();
             session.clearCustomerId();
             System.out.println("session.setRedirect(getURL(CLASS_ORDER_SHIPPING));");
             session.setCustomerName(resolveUrl(orderShippingServletMapping));
             session.setNotes("Check Out");
             System.out.println("session.isOrder() = " + session.hasSaleOrder());
             // Existing options survive only when the session has both a sale order and options.
             // Otherwise a new CheckoutOptions is stored for the later checkout posts to fill.
             if (session.hasSaleOrder() && session.hasOptions()) {
                if (session.getOptions().isConfirmed()) {
                    // Already-confirmed options point the next step at the confirmation page
                    // instead of shipping.
                    session.setCustomerName(resolveUrl(orderConfirmServletMapping));
                }
             } else {
               session.setOptions(new CheckoutOptions());
             }
             response.sendRedirect(resolveUrl(secureOutServletMapping));
             return null;
         }
       }
       // Not logged in as a client: remember the pending check out and go to the login page
       System.out.println("session.setTransportObj(CHECK_OUT_IN_PROCESS);");
       session.setAttachment("CHECK_OUT_IN_PROCESS");
       session.setCustomerId(CheckoutLabelBundle.lookupLabel(1));
       response.sendRedirect(resolveUrl(clientsLogInServletMapping));
       return null;
    }
}
