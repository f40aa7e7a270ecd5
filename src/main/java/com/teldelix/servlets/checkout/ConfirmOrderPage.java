/*
 * Builds the read-only order confirmation page. It reads the cart, checkout options and sale order
 * from the user's session and works out which address to ship to. It then renders shipping,
 * shipping option, billing and payment summaries in one form, whose buttons each post to the
 * order-apply mapping with a different code. When the payment method is 14, the form also carries
 * PayPal hidden fields and its order button posts to PayPal. The result is wrapped in a
 * HelpZoneHtml and returned as the PageRenderer's main content.
 */
package com.teldelix.servlets.checkout;

import com.teldelix.servlets.CheckoutOptions;
import com.teldelix.servlets.HelpZoneHtml;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.ItemList3;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConfirmOrderPage extends XmartServlet
{
   public ConfirmOrderPage()
   {
      secureMode   = 0;
      modeCurrent  = 1;
   }

   @Override
   public PageRenderer doPageInstance( HttpServletRequest req, HttpServletResponse res ) throws Exception
   {
      // Title and sub-header are fixed English text and are not read from the label bundle.
      final PageRenderer pr = new PageRenderer( this );
      pr.setTitle( "Confirm Order" );
      pr.setSubHeader( "Confirm Order" );

      // get shopping cart object from session
      final SalesSession sess = getUserSession( req );
      // getUserSession must return a session, because its cart is read without a null check.
      final ShoppingCart sc = sess.getShoppingCart();

      // check if session has shopping cart
      if(sc == null || sc.getItems() == null || sc.getItems().size() == 0)
      {
         // return html code to be included in main zone
         pr.setMainContent("<br><p align=center>No selected items</p>");
         // An empty cart stops here with only the "No selected items" message, with no form or
         // help zone.
         return pr;
      }

      // get session options object
      CheckoutOptions cOpt = sess.getOptions();

      // get session sale order
      ClientRecord cr = sess.getSaleOrder();

      // get shipping address
      ClientRecord shipAddress = null;

      // if = true then use billing address
      if(cOpt.isBillingAddress())
      {
        // With the billing-address option set, the sale order record is shown both as the shipping
        // and as the billing address.
        shipAddress = cr;
      }
      else
      {
         // get shipping account
         ItemList3 items2 = cr.getShipClients();
         // If the sale order has no ship-to clients, the billing record is used even when the
         // other-address option was chosen.
         if ( items2 != null && items2.size() > 0 )
         {
            // search for selected shipping address
            ClientRecord cr2;
            // Linear search that compares the stored choice, a string, with each record's numeric
            // id as text. For example, the choice "42" matches the record with id 42. The stored
            // choice must be non-null, because equals is called on it.
            for ( int i = 0; i < items2.size(); i++ )
            {
               cr2 = (ClientRecord)items2.get( i );

               // check if address id equals the selected one
               if(cOpt.getOtherShippingAddress().equals(Integer.toString(cr2.getIdNumber())))
               {
                  // Setting i past the size ends the loop at the first match, so with duplicate
                  // ids the earliest record wins.
                  shipAddress = cr2;

                  // quit the loop
                  i = items2.size() + 1;
               }

               // continue lookup for selected address
            }
         }
         else shipAddress = cr;
      }

      //////////////////////////////////////////////////////////////////////
      // buttons to manage order, the code parameter selects the action
      final String cancelNa = submitButton("Cancel Order", "onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=0';\"");
      // Each button only sets the form action to the order-apply mapping plus a code before
      // submitting: 0 cancel, 11 shipping, 12 payment, 14 billing, 15 place order, 16 continue
      // shopping. This code-11 button appears in both the shipping address box and the shipping
      // options box.
      final String changeSNa = submitButton("Change", "class=mainZoneMin onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=11';\"");
      final String changePNa = submitButton("Change", "class=mainZoneMin onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=12';\"");
      submitButton("Go to Apply", "class=mainZoneMin onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=13';\"");
      final String changeBNa = submitButton("Change", "class=mainZoneMin onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=14';\"");
      // Not final, because the PayPal branch below replaces it with a button that posts the form
      // straight to PayPal.
      String continueNa = submitButton("Place your order", "onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=15';\"");
      final String promocodeNa = submitButton(continueShoppingText, "onclick=\"document.confirmOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=16';\"");

      // build html form
      String content = "" +
      "\n<form name=confirmOrder method=post>";


      //////////////////////////////////////////////////////////////////////
      // PayPal payment processing
      if (cOpt.getPaymentMethod() != null    &&
         Integer.parseInt(cOpt.getPaymentMethod()) == 14) {  // PayPal payment

         // the order button submits the form to PayPal
         continueNa = submitButton("Place your order", "onclick=\"document.confirmOrder.action = 'https://www" + (usePayPalSandbox ? ".sandbox" : "") + ".paypal.com/cgi-bin/webscr';\"");

         // no action is taken on the invoice number here
         if( cOpt.getInvoiceNo() < 0L )
         {
         }

         // use PayPal form fields rather than local form
         content = content +
         "\n<input type=hidden name=\"cmd\" value=\"_xclick\">" +
         "\n<input type=hidden name=\"no_shipping\" value=\"1\">" +
         "\n<input type=hidden name=\"business\" value=\"" + payPalBusinessEmail + "\">" +
         "\n<input type=hidden name=\"image_url\" value=\"https://" + req.getServerName() + baseUrl + "/images/" + payPalBusinessImage + "\">" +
         "\n<input type=hidden name=\"return\" value=\"http://" + req.getServerName() + encodeSpaces( orderPayPalReturnServletMapping ) + "\">" +
         "\n<input type=hidden name=\"cancel_return\" value=\"http://" + req.getServerName() + encodeSpaces( orderConfirmServletMapping ) + "\">" +
         "\n<input type=hidden name=\"item_name\" value=\"" + CheckoutLabelBundle.lookupLabelOr("TeldeLix Purchase", 0) + "\">" +
         "\n<input type=hidden name=\"amount\" value=\"" + sess.getBalance() + "\">";

         // PayPal receives the invoice number exactly as the options hold it, whatever its sign.
         content += "\n<input type=hidden name=\"invoice\" value=\"" + cOpt.getInvoiceNo() + "\">";

         // use session key as 'custom' field, later to lookup the session
         content += "\n<input type=hidden name=\"custom\" value=\"" + sess.getSessionKey() + "\">";
      } // end PayPal payment processing


      //////////////////////////////////////////////////////////////////////
      // start formatting for form text
      content += "\n<table border=0 cellpadding=0 cellspacing=0 width=100%>";

      //////////////////////////////////////////////////////////////////////
      // first line
      content += "\n<tr>";

         //////////////////////////////////////////////////////////////////////
         // first column
         content +=
         "\n  <td valign=top width=50%>";

         //////////////////////////////////////////////////////////////////////
         // shipping
         content +=
         "\n<fieldset><legend class=mainZone>"
        + CheckoutLabelBundle.lookupLabel(2)
        + " </legend>";

         //////////////////////////////////////////////////////////////////////
         // columns inside table
         content +=
         "\n<table border=0 cellpadding=1 cellspacing=0 width=100%>";

         // Each address line is written only when it is non-empty, so a blank Address2 leaves no
         // empty row. Every getter must return non-null, because equals is called on the result.
         // City and state share one row, which is shown if either is set.
         if( ! shipAddress.getFirstName().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + shipAddress.getFirstName() + "&nbsp;" + shipAddress.getLastName() + "</td></tr>";
         if( ! shipAddress.getAddress1().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + shipAddress.getAddress1() + "</td></tr>";
         if( ! shipAddress.getAddress2().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + shipAddress.getAddress2() + "</td></tr>";
         if( ! shipAddress.getAddress3().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + shipAddress.getAddress3() + "</td></tr>";
         if( ! shipAddress.getCity().equals( "" ) || ! shipAddress.getState().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + shipAddress.getCity() + "&nbsp;" + shipAddress.getState() + "</td></tr>";
         if( ! shipAddress.getPostcode().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + shipAddress.getPostcode() + "</td></tr>";
         // The change button sits in its own right-aligned row at the end of the address table.
         content +=
         "\n<tr><td align=right>" + changeSNa + "</td></tr>";
         content +=
         "\n</table>";

         // close the fieldset
         content +=
         "\n</fieldset>";


         //////////////////////////////////////////////////////////////////////
         // shipping costs
         if ( cacheFirst.getRowCount() > 0 )
         {
            // This box is emitted only when cacheFirst has rows. Column 0 holds the option code
            // and column 1 its display text.
            content +=
            "\n<br>";

            // table stuff
            content +=
            "\n<fieldset><legend class=mainZone>"
            + CheckoutLabelBundle.lookupLabel(3)
            + " </legend>";

            // table stuff
            content +=
            "\n<table border=0 cellpadding=1 cellspacing=0 width=100%>";

            for ( int i = 0; i < cacheFirst.getRowCount(); i++ )
            {
               String ccType = cacheFirst.getElement( i, 0 ).toString();
               // Checks the stored option, or the first row when none is stored. For example, a
               // stored "2" checks the row whose code is "2". A stored code that matches no row
               // leaves every radio unchecked.
               if ( cOpt.getShippingOption() == null && i == 0 ||
                    cOpt.getShippingOption() != null && cOpt.getShippingOption().equals( ccType ) )
               {
                  // The radios are disabled, so the box only displays the choice; changing it goes
                  // through the code-11 button.
                  content +=
                  "\n<tr><td class=mainZoneMin><input class=mainZoneMin type=radio name=shippingOptions checked disabled>" + cacheFirst.getElement( i, 1 ) + "</input></td></tr>";
               }
               else
               {
                  content +=
                  "\n<tr><td class=mainZoneMin><input class=mainZoneMin type=radio name=shippingOptions disabled>" + cacheFirst.getElement( i, 1 ) + "</input></td></tr>";
               }
            }

            content +=
            "\n<tr><td align=right>" + changeSNa + "</td></tr>";

            // table stuff
            content +=
            "\n</table>";

            // table stuff
            content +=
            "\n</fieldset>";
         }

         // Spacing before the billing box, written whether or not the shipping options box was
         // shown.
         content +=
         "\n<br>";

         //////////////////////////////////////////////////////////////////////
         // billing
         content +=
         "\n<fieldset><legend class=mainZone>"
        + CheckoutLabelBundle.lookupLabel(4)
        + " </legend>";

         // columns inside table
         content +=
         "\n<table border=0 cellpadding=1 cellspacing=0 width=100%>";

         // Billing always comes from the sale order record, with the same skip-empty rules as the
         // shipping block. cr must be non-null here, because it is used without a check.
         if( ! cr.getFirstName().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + cr.getFirstName() + "&nbsp;" + cr.getLastName() + "</td></tr>";
         if( ! cr.getAddress1().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + cr.getAddress1() + "</td></tr>";
         if( ! cr.getAddress2().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + cr.getAddress2() + "</td></tr>";
         if( ! cr.getAddress3().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + cr.getAddress3() + "</td></tr>";
         if( ! cr.getCity().equals( "" ) || ! cr.getState().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + cr.getCity() + "&nbsp;" + cr.getState() + "</td></tr>";
         if( ! cr.getPostcode().equals( "" ) )
            content += "\n<tr><td class=mainZoneMin>" + cr.getPostcode() + "</td></tr>";
         content +=
         "\n<tr><td align=right>" + changeBNa + "</td></tr>";
         content +=
         "\n</table>";

         // close the fieldset
         content +=
         "\n</fieldset>";

         // Closes the left column; the empty cell that follows is the gap between the two halves.
         content +=
         "\n  </td>";

      //////////////////////////////////////////////////////////////////////
      // columns between
      content +=
      "\n  <td>&nbsp;</td>";

      //////////////////////////////////////////////////////////////////////
      // second column
      content +=
      "\n  <td valign=top width=50%>";

      //////////////////////////////////////////////////////////////////////
      // payment
      if ( cacheThird.getRowCount() > 0 )
      {
         // The whole payment box, including its code-12 change button, is skipped when cacheThird
         // has no rows.
         content +=
         "\n<fieldset><legend class=mainZone>"
        + CheckoutLabelBundle.lookupLabel(5)
        + " </legend>";

         // columns inside table
         content +=
         "\n<table border=0 cellpadding=1 cellspacing=0 width=100%>";

         // A non-null payment method must be numeric text, or parseInt throws
         // NumberFormatException. For PayPal, only the logo is shown instead of card details.
         if (cOpt.getPaymentMethod() != null    &&
            Integer.parseInt(cOpt.getPaymentMethod()) == 14) {  // PayPal payment
            content +=
            "\n<tr><td class=mainZoneMin><img src=\"" +
            baseUrl + "/images/paypal_logo.gif\" vspace=5 hspace=0 border=0></td></tr>";
         }
         else
         {
            // for each credit card type
            for ( int i = 0; i < cacheThird.getRowCount(); i++ )
            {
               // Shows the text of the stored payment method, or of the first row when none is
               // stored.
               String ccType = cacheThird.getElement( i, 0 ).toString();
               if ( cOpt.getPaymentMethod() == null && i == 0 ||
                    cOpt.getPaymentMethod() != null && cOpt.getPaymentMethod().equals( ccType ) )
               {
                  content += "\n<tr><td class=mainZoneMin>" + cacheThird.getElement( i, 1 ) + "</td></tr>";
               }
            }

            // Card types come from cacheSecond by the same rule, and the matching card type is
            // followed by the account number as the options hold it.
            for ( int i = 0; i < cacheSecond.getRowCount(); i++ )
            {
               String sType = cacheSecond.getElement( i, 0 ).toString();
               if ( cOpt.getCreditCard() == null && i == 0 ||
                    cOpt.getCreditCard() != null && cOpt.getCreditCard().equals( sType ) )
               {
                  content += "\n<tr><td class=mainZoneMin>" + cacheSecond.getElement( i, 1 ) + "</td></tr>";
                  content += "\n<tr><td class=mainZoneMin>" + cOpt.getAccountNumber() + "</td></tr>";
               }
            }

            //////////////////////////////////////////////////////////////////////
            // expiration date
            int month = (cOpt.getExpMonth().equals("none") ? -1 : Integer.parseInt( cOpt.getExpMonth() ));
            // The month string "none" becomes -1 and prints "none". Any other value is parsed and
            // used as an index into monthNumbers, so "3" prints monthNumbers[3]. The year is
            // printed unchanged.
            content += "\n<tr><td class=mainZoneMin>Exp: " + (month > -1 ? monthNumbers[month] : "none") + " / " + cOpt.getExpYear() + "</td></tr>";
         }

         content +=
         "\n<tr><td align=right>" + changePNa + "</td></tr>";

         //////////////////////////////////////////////////////////////////////
         // footer facilities
         content +=
         "\n</table>";
         content +=
         "\n</fieldset>";

         } // end if payment methods available


      // Closes the right column even when no payment box was written, so the row keeps its three
      // cells.
      content +=
      "\n  </td>";

      //////////////////////////////////////////////////////////////////////
      // end of first line
      content +=
      "\n</tr>";

      // close the table
      content +=
      "\n</table>";

      // The order button comes first, then cancel and continue shopping. In the PayPal case the
      // order button posts the whole form, hidden fields included, to PayPal.
      content +=
         "\n<br>" + continueNa + "&nbsp;" + cancelNa + "&nbsp;" + promocodeNa;


      // close the form
      content +=
      "\n</form>";


      ////////////////////////////////////////////////////////////////////
      // put content into help zone
      HelpZoneHtml hl = new HelpZoneHtml();
      // With the summary flag set, the top text also carries an order summary built from the cart
      // items, with the items-remove mapping and the summary title passed in.
      if (showConfirmSummary) {
         hl.setTopText(
            "\n" + confirmTopText +
            "\n<br>" + buildOrderSummary( sess, sess.getShoppingCart().getItems(), itemsRemoveServletMapping, confirmSummaryTitle ) );
      }
      else {
         hl.setTopText( confirmTopText );
      }

      // The form goes in the main text. The bottom text, help width, help text and colours all
      // come from the confirm-page settings.
      hl.setMainText( content );
      hl.setBottomText( confirmBottomText );

      hl.setHelpWidth( confirmHelpWidth );
      hl.setHelpText( confirmHelpText );

      hl.setBorderColor( confirmHelpBorderColor );
      hl.setBackgroundColor( confirmHelpBackgroundColor );

      // return html code to be included in main zone
      pr.setMainContent( hl.toString() );
      return pr;
   }
}
