/*
 * Builds the shipping step of checkout: a form where the customer chooses the billing address or
 * another saved ship-to address, and a shipping option. Its buttons post to the order-apply
 * mapping with codes 0 to 4. Current choices come from the session's checkout options, so
 * reopening the page preselects them. An inline script keeps the address radios in step with the
 * address list and is added to the PageRenderer along with the help-zone markup that wraps the
 * form.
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

public class ShippingAddressPage extends XmartServlet
{
   public ShippingAddressPage()
   {
      secureMode  = 0;
      modeCurrent = 1;
   }

   @Override
   public PageRenderer doPageInstance( HttpServletRequest req, HttpServletResponse res ) throws Exception
   {
      final PageRenderer pr = new PageRenderer( this );
      pr.setTitle( shippingPageTitle );
      pr.setSubHeader( shippingPageTitle );

      // get shopping cart object from session
      final SalesSession sess = getUserSession( req );
      final ShoppingCart sc = sess.getShoppingCart();

      // The options are fetched before the empty-cart check but are used only after it.
      final CheckoutOptions cOpt = sess.getOptions();

      // check if session has shopping cart
      if(sc == null || sc.getItems() == null || sc.getItems().size() == 0)
      {
         // return html code to be included in main zone
         pr.setMainContent("<br><p align=center>No selected items</p>");
         return pr;
      }

      // function to update checked address when select shipping address
      String jsFunc = "" +
      "\nfunction updateAddress(index)" +
      "\n{" +
      "\n  var items = window.document.forms[0].elements;" +
      "\n  for (var i=0; i<items.length; i++)" +
      "\n     if (items[i].name == \"shippingAddress\")" +
      "\n        if (items[i].value == index)" +
      "\n           items[i].checked = true;" +
      "\n        else" +
      "\n           items[i].checked = false;" +
      "\n}";

      // submit buttons, the code parameter selects the action
      String cancelNa = submitButton("Cancel Order", "class=mainZone onclick=\"document.shippingOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=0';\"");
      // Codes on this page: 0 cancel, 1 new shipping address, 2 confirm, 3 continue, 4 continue
      // shopping. The form has no action of its own until a button sets one.
      String newSa = submitButton("New Shipping Address", "class=mainZone style=\"{font-size:8pt}\" onclick=\"document.shippingOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=1';\"");
      String confirmCp = submitButton("Confirm Order", "class=mainZone onclick=\"document.shippingOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=2';\"");
      String continueCp = submitButton("Continue Order", "class=mainZone onclick=\"document.shippingOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=3';\"");
      String promocodeNa = submitButton(continueShoppingText, "class=mainZone onclick=\"document.shippingOrder.action = '" + encodeSpaces( orderInfoApplyServletMapping ) + "?code=4';\"");

///////////////////////////////////////////////////////////////////////
// formatting for form text

      // build html form
      String content = "" +
      "\n<form name=shippingOrder method=post>";

      content +=
      "\n<fieldset><legend class=mainZone>" + shippingAddressTitle + "</legend>";

      content +=
      "\n<table border=0 cellPadding=3 cellspacing=0>";

      // Radio value 0 means the billing address, and it is checked when the options say so.
      content +=
      "\n<tr><td class=mainZone><input type=radio name=shippingAddress value=0" +
      (cOpt.isBillingAddress() ? " checked" : "") + ">Use Billing Address as Shipping Address</input></td></tr>";

      // get shipping account
      ItemList3 items2 = null;
      ClientRecord cr = sess.getSaleOrder();
      // A missing sale order leaves items2 null, so only the billing radio and the new-address
      // button are offered.
      if(cr != null)
         items2 = cr.getShipClients();

      if ( items2 != null && items2.size() > 0 )
      {
         // Value 1 means another address. Both radios test isBillingAddress, so exactly one of
         // them starts checked.
         content +=
         "\n<tr><td class=mainZone><input type=radio name=shippingAddress value=1" +
         (! cOpt.isBillingAddress() ? " checked" : "") + ">Use other Shipping Address:</input></td></tr>";

         content +=
         "\n<tr><td>&nbsp;&nbsp;";

         // Changing the list calls updateAddress(1). That function walks the form's elements and
         // checks only the shippingAddress radio whose value is 1, which unchecks the billing
         // radio.
         content +=
         "\n<select class=mainZone style=\"{font-size:8pt}\" name=shippingOther onChange=\"updateAddress(1)\">";

         ClientRecord cr2;
         for ( int i = 0; i < items2.size(); i++ )
         {
            cr2 = (ClientRecord)items2.get( i );
            // Each option's value is the record id, the same text ConfirmOrderPage matches against
            // getOtherShippingAddress(). The stored choice is preselected; with no match, the
            // browser shows the first entry.
            content +=
            "\n  <option " +
            (cOpt.getOtherShippingAddress() != null &&
             cOpt.getOtherShippingAddress().equals( Integer.toString( cr2.getIdNumber() ) ) ?
             " selected" : "") +
            " value=" + cr2.getIdNumber() + ">" + cr2.getAddress1() + " " + cr2.getCity() + " " + cr2.getState() + " " + cr2.getPostcode() + " " + cr2.getFirstName() + " " + cr2.getLastName() + "</option>";
         }

         content +=
         "\n</select>";

         content +=
         "\n</td></tr>";
      }

      content +=
      "\n<tr><td>" + newSa + "</td></tr>";

      content +=
      "\n</table>";

      content +=
      "\n</fieldset>";


      // shipping costs
      if ( cacheFirst.getRowCount() > 0 )
      {
         content +=
         "\n<br>";
         content +=
         "\n<fieldset><legend class=mainZone>" + shippingOptionsTitle + "</legend>";
         content +=
         "\n<table border=0 cellPadding=4 cellspacing=0>";

         content +=
         "\n<tr><td>";

         content +=
         "\n<select class=mainZone name=shippingOptions>";

         for ( int i = 0; i < cacheFirst.getRowCount(); i++ )
         {
            String ccType = cacheFirst.getElement( i, 0 ).toString();
            // Uses the same rule as the confirm page: the stored option code, or the first row
            // when none is stored. Here the select is editable and posts the code from column 0.
            if ( cOpt.getShippingOption() == null && i == 0 ||
                 cOpt.getShippingOption() != null && cOpt.getShippingOption().equals( ccType ) )
            {
               content +=
               "\n  <option selected value=" + ccType + ">" + cacheFirst.getElement( i, 1 ) + "</option>";
            }
            else
            {
               content +=
               "\n  <option value=" + ccType + ">" + cacheFirst.getElement( i, 1 ) + "</option>";
            }
         }

         content +=
         "\n</select>";

         content +=
         "\n</td></tr>";
         content +=
         "\n</table>";
         content +=
         "\n</fieldset>";
      }


      // close the form
      content +=
      "\n<br>" + (cOpt.isConfirmed() ? confirmCp : continueCp) + "&nbsp;" + cancelNa + "&nbsp;" + promocodeNa;
      // The button row just before this shows Confirm Order (code 2) when the options are already
      // confirmed, and Continue Order (code 3) otherwise.
      content +=
      "\n</form>";


      ////////////////////////////////////////////////////////////////////
      // put content into help zone
      HelpZoneHtml hl = new HelpZoneHtml();
      // The summary flag adds the cart summary under the top text, as on the confirm page.
      if (showShippingSummary) {
         hl.setTopText( "\n" +
            shippingTopText +
            "\n<br>" + buildOrderSummary( sess, sess.getShoppingCart().getItems(), itemsRemoveServletMapping, shippingSummaryTitle ) );
      }
      else {
         hl.setTopText( shippingTopText );
      }

      hl.setMainText( content );
      hl.setBottomText( shippingBottomText );

      hl.setHelpWidth( shippingHelpWidth );
      hl.setHelpText( shippingHelpText );

      hl.setBorderColor( shippingHelpBorderColor );
      hl.setBackgroundColor( shippingHelpBackgroundColor );

      // add local inline javascript
      pr.addInlineScript( jsFunc );

      // return html code to be included in main zone
      pr.setMainContent( hl.toString() );
      // The returned renderer holds both the inline updateAddress script and the help-zone markup.
      return pr;
   }
}
