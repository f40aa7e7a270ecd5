/*
 * Handles the posts of the checkout pages. The numeric "code" parameter chooses a target page and
 * which posted fields to copy into the session's CheckoutOptions or add as session lines, and
 * every matched code ends in a redirect. Codes 1–4 carry shipping fields, 5–7 payment fields, 8–10
 * a promotion code, 11–16 only navigate, and 0 empties the cart and resets the options. A missing
 * code, or one outside 0–16, gets a 400 response. Codes 1–7, 9 and 10 write to the options object
 * without a null check, so the session must already hold one, as CheckoutEntryServlet creates for
 * enabled users.
 */
package com.teldelix.servlets.checkout;

import com.teldelix.servlets.CheckoutOptions;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.XmartServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckoutActionServlet extends XmartServlet {

   public CheckoutActionServlet () {
     super();

        modeCurrent = 1;
        // The checkout pages post here over https and http (payment); a redirect would drop the form.
        secureMode = 2;
    }

    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
         throws Exception
    {
       SalesSession session = getUserSession(request);
       CheckoutOptions options = session.getOptions();
       String redirect = null;
       String param = request.getParameter("code");
       if (param != null) {
          // A non-numeric code makes parseInt throw NumberFormatException, which leaves the method
          // instead of reaching the 400 branch below.
          int code = Integer.parseInt(param);
          switch (code) {
              // Code 0 sends its own redirect and returns at once, so it never reaches the null
              // check at the end.
              case 0: session.clearShoppingCart();
                      session.resetOptions();
                      response.sendRedirect(resolveUrl(secureOutServletMapping) + "?useRedirect=0");
                      return null;
              case 1: case 2: case 3: case 4:
                      // The inner switch only picks the target: 1 registration, 2 confirmation, 3
                      // payment, 4 the secure-out page. All four then save the same shipping
                      // fields.
                      switch (code) {
                         case 1: redirect = resolveUrl(clientsRegisterServletMapping);
                                 break;
                         case 2: redirect = resolveUrl(orderConfirmServletMapping);
                                 break;
                         case 3: redirect = resolveUrl(orderPaymentServletMapping);
                                 break;
                         case 4: redirect = resolveUrl(secureOutServletMapping) + "?useRedirect=0";
                                 break;
                      }

                      String shippingAddress = request.getParameter("shippingAddress");
                      String shippingOther = request.getParameter("shippingOther");
                      String shippingOptions = request.getParameter("shippingOptions");
                      // A value of "0" means ship to the billing address, so any other address is
                      // cleared and document type 0 is set.
                      if (shippingAddress != null && shippingAddress.equals("0")) {
                            options.setBillingAddress(true);
                            options.setOtherShippingAddress(null);
                            session.setDocumentType(0);
                      } else {
                            options.setBillingAddress(false);
                            // When shippingOther is not posted, the earlier other address and
                            // document type are kept.
                            if (shippingOther != null) {
                                options.setOtherShippingAddress(shippingOther);
                                // shippingOther must be numeric. Text such as "abc" throws
                                // NumberFormatException after setOtherShippingAddress has already
                                // stored it.
                                session.setDocumentType((new Integer(shippingOther)).intValue());
                            }
                      }
                      // An absent shipping option keeps the stored one.
                      if (shippingOptions != null) {
                            options.setShippingOption(shippingOptions);
                      }
                      break;
              case 5: case 6: case 7:
                      switch (code) {
                         case 5: redirect = resolveUrl(orderConfirmServletMapping);
                                 break;
                         // With the promotion page off, code 6 goes straight to confirmation and
                         // marks the options confirmed, the same as code 9 does after the
                         // promotion page.
                         case 6: if (showPromotionPageOnCheckout) {
                                    redirect = resolveUrl(orderPromotionServletMapping);
                                 } else {
                                    redirect = resolveUrl(orderConfirmServletMapping);
                                    options.setConfirmed(true);
                                 }
                                 break;
                         case 7: redirect = resolveUrl(secureOutServletMapping) + "?useRedirect=0";
                                 break;
                      }
                      // These setters run even when a field is absent, so fields the browser did
                      // not submit become null in the options.
                      options.setPaymentMethod(request.getParameter("paymentMethod"));
                      options.setCreditCard(request.getParameter("creditCard"));
                      options.setAccountNumber(request.getParameter("accountNumber"));
                      if (useSecurityCode) {
                           options.setSecurityCode(request.getParameter("securityCode"));
                      }
                      options.setExpYear(request.getParameter("expYear"));
                      options.setExpMonth(request.getParameter("expMonth"));

                      // expMonth is zero based
                      int month = 0;
                      // Trace: a posted "0" gives month 1 and "11" gives 12. "none" fails to
                      // parse, prints the exception and leaves month at 0, which is passed on as
                      // "0".
                      if (request.getParameter("expMonth") != null) try {
                          month = (new Integer(request.getParameter("expMonth"))).intValue() + 1;
                      } catch (Exception ex) {
                          System.out.println("Exception converting xMonth x = " + ex);
                      }
                      // Every post with code 5, 6 or 7 adds another line using the current session
                      // balance. The security code is passed only when that feature is on.
                      if (!useSecurityCode) {
                         session.addLine(2, 1, session.getBalance(), request.getParameter("accountNumber"), (new Integer(month)).toString(), request.getParameter("expYear"));
                      } else {
                         session.addLine(2, 1, session.getBalance(), request.getParameter("accountNumber"), (new Integer(month)).toString(), request.getParameter("expYear"), request.getParameter("securityCode"));
                      }
                      break;
              // Code 8 adds the posted promotion code as a line with amount 0.0 and returns to
              // confirmation.
              case 8: session.addLine(12, 0, 0.0, request.getParameter("promotionCode"));
                      redirect = resolveUrl(orderConfirmServletMapping);
                      break;
              case 9: case 10:
                      switch (code) {
                         case 9: redirect = resolveUrl(orderConfirmServletMapping);
                                 options.setConfirmed(true);
                                 break;
                         case 10: redirect = resolveUrl(secureOutServletMapping) + "?useRedirect=0";
                                  break;
                      }
                      // Stored for both codes 9 and 10, as null when the field is absent.
                      options.setPromotionCode(request.getParameter("promotionCode"));
                      break;
              case 11: case 12: case 13: case 14: case 15: case 16:
                      // Codes 11–16 change no state and only redirect.
                      switch (code) {
                         case 11: redirect = resolveUrl(orderShippingServletMapping);
                                 break;
                         case 12: redirect = resolveUrl(orderPaymentServletMapping);
                                 break;
                         case 13: redirect = resolveUrl(orderPromotionServletMapping);
                                 break;
                         case 14: redirect = resolveUrl(clientsEditServletMapping);
                                 break;
                         case 15: redirect = resolveUrl(invoiceServletMapping);
                                 break;
                         case 16: redirect = resolveUrl(secureOutServletMapping) + "?useRedirect=0";
                                  break;
                      }
                      break;
          }
       }
       // Reached with no target when code is missing or matched no case.
       if (redirect == null) {
          response.sendError(HttpServletResponse.SC_BAD_REQUEST);
          return null;
       }
       response.sendRedirect(redirect);
       return null;
    }
}
