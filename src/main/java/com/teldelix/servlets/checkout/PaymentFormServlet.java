/*
 * Renders the payment step of checkout. With an empty cart it shows only a notice. Otherwise it
 * builds a form with payment method, card type, card number, expiry and an optional security code,
 * pre-filled from the session's CheckoutOptions, plus a client script that enables the card fields
 * and validates them before submit. Four buttons rewrite the form action to
 * orderInfoApplyServletMapping with codes 0, 5, 6 and 7, the values CheckoutActionServlet handles
 * for cancel and the payment step. The form is wrapped in a HelpZoneHtml with an optional order
 * summary, and the page's onload runs updateFields so the field state matches the preselected
 * method.
 */
package com.teldelix.servlets.checkout;

import com.teldelix.servlets.CheckoutOptions;
import com.teldelix.servlets.HelpZoneHtml;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.XmartServlet;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PaymentFormServlet extends XmartServlet {

   public PaymentFormServlet () {
     super();

        modeCurrent = 1;
    }

    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
         throws Exception
    {
       PageRenderer renderer_ = new PageRenderer(this);
       renderer_.setTitle(paymentPageTitle);
       renderer_.setSubHeader(paymentPageTitle);
       SalesSession session = getUserSession(request);
       ShoppingCart cart = session.getShoppingCart();
       // A null cart, a null item list or zero items all end here before the options are read.
       if ( cart == null || cart.getItems() == null || cart.getItems().size() == 0) {
          renderer_.setMainContent("<br><p align=center>No selected items</p>");
          return renderer_;
       }
// 1  Create text
       CheckoutOptions options = session.getOptions();
          // Only the buttons for codes 5 and 6 set isCancel to false, so the cancel (0) and code-7
          // buttons skip the card checks whenever a method select is on the page.
          String hToList = submitButton(cancelOrderButtonText,
             "class=mainZone onclick=\"document.paymentOrder.action = '" +
             resolveUrl(orderInfoApplyServletMapping) + "?code=0';\"");
          String hToNext = submitButton(confirmOrderButtonText,
             "class=mainZone onclick=\"isCancel=false; document.paymentOrder.action = '" +
             resolveUrl(orderInfoApplyServletMapping) + "?code=5';\"");
          String hToShipping = submitButton(continueOrderButtonText,
             "class=mainZone onclick=\"isCancel=false; document.paymentOrder.action = '" +
             resolveUrl(orderInfoApplyServletMapping) + "?code=6';\"");
          String hToConfirm = submitButton(continueShoppingButtonText,
             "class=mainZone onclick=\"document.paymentOrder.action = '" +
             resolveUrl(orderInfoApplyServletMapping) + "?code=7';\"");
       String hText = "";
       hText += "\n<script>";
       hText += "\nvar isCancel = true;";
       hText += "\nvar today = new Date();";
       hText += "\nfunction updateFields() {";
       // updateFields enables the four card fields only when the chosen method value is 2 and
       // disables them otherwise. Without a method select it leaves them as rendered.
       hText += "\n   if (!document.paymentOrder.paymentMethod) return;";
       hText += "\n   var index = document.paymentOrder.paymentMethod.selectedIndex;";
       hText += "\n   if (document.paymentOrder.paymentMethod.options[index].value == 2)";
       hText += "\n   {";
       hText += "\n      document.paymentOrder.creditCard.disabled = false;";
       hText += "\n      document.paymentOrder.accountNumber.disabled = false;";
       hText += "\n      document.paymentOrder.expMonth.disabled = false;";
       hText += "\n      document.paymentOrder.expYear.disabled = false;";
       hText += "\n   }";
       hText += "\n   else {";
       hText += "\n      document.paymentOrder.creditCard.disabled = true;";
       hText += "\n      document.paymentOrder.accountNumber.disabled = true;";
       hText += "\n      document.paymentOrder.expMonth.disabled = true;";
       hText += "\n      document.paymentOrder.expYear.disabled = true;";
       hText += "\n   }";
       hText += "\n}";
       hText += "\nfunction checkCreditCard() {";
       // With no method select on the page, this block checks the card on every submit, whichever
       // button was pressed, since isCancel is not consulted here.
       hText += "\n   if (!document.paymentOrder.paymentMethod) {";
       hText += "\n      if (document.paymentOrder.accountNumber.value.length == 0) {";
       hText += "\n         isCancel = true;";
       hText += "\n         alert(\"" + CheckoutLabelBundle.lookupLabelOr("Please enter a Card or Account Number",0) + "\");";
       hText += "\n         document.paymentOrder.accountNumber.focus();";
       hText += "\n         return false;";
       hText += "\n      }";
       // Together with maxlength=16 on the input, this makes exactly 16 characters the only length
       // accepted when the checks run.
       hText += "\n      if (document.paymentOrder.accountNumber.value.length < 16) {";
       hText += "\n         isCancel = true;";
       hText += "\n         alert(\"" + CheckoutLabelBundle.lookupLabelOr("The Credit Card Number is too short",0) + "\"); ";
       hText += "\n         document.paymentOrder.accountNumber.focus();";
       hText += "\n         return false;";
       hText += "\n      }";
       hText += "\n      if (document.paymentOrder.expYear.value < today.getFullYear()) {";
       hText += "\n         isCancel = true;";
       hText += "\n         alert(\"" + CheckoutLabelBundle.lookupLabelOr("The card is expired",0) + "\"); ";
       hText += "\n         document.paymentOrder.expYear.focus();";
       hText += "\n         return false;";
       hText += "\n      }";
       hText += "\n      if (document.paymentOrder.expYear.value == today.getFullYear()) {";
       // getMonth() is zero based like the option values, so the current month passes. In March
       // getMonth() is 2: option 2 is accepted and option 1 is rejected.
       hText += "\n         if (document.paymentOrder.expMonth.value < today.getMonth()) {";
       hText += "\n            isCancel = true;";
       hText += "\n            alert(\"" + CheckoutLabelBundle.lookupLabelOr("The card is expired",0) + "\"); ";
       hText += "\n            document.paymentOrder.expMonth.focus();";
       hText += "\n            return false;";
       hText += "\n         }";
       hText += "\n      }";
       if (useSecurityCode) {
           // Emitted only when the security-code field is also rendered below, so the script
           // refers to it only when it exists. At least 3 characters are required.
           hText += "\n      if (document.paymentOrder.securityCode.value.length < 3) {";
           hText += "\n            isCancel = true;";
           hText += "\n            alert(\"" + CheckoutLabelBundle.lookupLabelOr("You did not enter the security code",0) + "\"); ";
           hText += "\n            document.paymentOrder.securityCode.focus();";
           hText += "\n            return false;";
           hText += "\n      }";
       }
       hText += "\n   }";
       hText += "\n   if (!document.paymentOrder.paymentMethod) return true;";
       hText += "\n   var index = document.paymentOrder.paymentMethod.selectedIndex;";
       // With a method select, the checks run only when a button cleared isCancel and the chosen
       // method value is 2.
       hText += "\n   if (isCancel || document.paymentOrder.paymentMethod.options[index].value != 2) {";
       hText += "\n      return true;";
       hText += "\n   }";
       hText += "\n   if (document.paymentOrder.paymentMethod.options[index].value == 2) {";
       hText += "\n      if (document.paymentOrder.accountNumber.value.length == 0) {";
       // Each failure sets isCancel back to true, so a later press of the cancel or code-7 button
       // is not blocked by these checks.
       hText += "\n         isCancel = true;";
       hText += "\n         alert(\"" + CheckoutLabelBundle.lookupLabelOr("Please enter your Credit Card Number",0) + "\");";
       hText += "\n         document.paymentOrder.accountNumber.focus();";
       hText += "\n         return false;";
       hText += "\n      }";
       hText += "\n      if (document.paymentOrder.accountNumber.value.length < 16) {";
       hText += "\n         isCancel = true;";
       hText += "\n         alert(\"" + CheckoutLabelBundle.lookupLabelOr("The Credit Card Number is too short",0) + "\"); ";
       hText += "\n         document.paymentOrder.accountNumber.focus();";
       hText += "\n         return false;";
       hText += "\n      }";
       hText += "\n      if (document.paymentOrder.expYear.value < today.getFullYear()) {";
       hText += "\n         isCancel = true;";
       hText += "\n         alert(\"" + CheckoutLabelBundle.lookupLabelOr("The card is expired",0) + "\"); ";
       hText += "\n         document.paymentOrder.expYear.focus();";
       hText += "\n         return false;";
       hText += "\n      }";
       hText += "\n      if (document.paymentOrder.expYear.value == today.getFullYear()) {";
       hText += "\n         if (document.paymentOrder.expMonth.value < today.getMonth()) {";
       hText += "\n            isCancel = true;";
       hText += "\n            alert(\"" + CheckoutLabelBundle.lookupLabelOr("The card is expired",0) + "\"); ";
       hText += "\n            document.paymentOrder.expMonth.focus();";
       hText += "\n            return false;";
       hText += "\n         }";
       hText += "\n      }";
       if (useSecurityCode) {
           hText += "\n      if (document.paymentOrder.securityCode.value.length < 3) {";
           hText += "\n            isCancel = true;";
           hText += "\n            alert(\"" + CheckoutLabelBundle.lookupLabelOr("You did not enter the security code",0) + "\"); ";
           hText += "\n            document.paymentOrder.securityCode.focus();";
           hText += "\n            return false;";
           hText += "\n      }";
       }
       hText += "\n   }";
       hText += "\n   return true;";
       hText += "\n}";
       hText += "\n</script>";
       hText += "\n<form name=paymentOrder method=post onSubmit=\"return checkCreditCard()\">";
       hText += "\n<fieldset><legend class=mainZone>" + paymentGroupTitle + "</legend>";
       hText += "\n<table>";
       // The method select appears only with two or more methods. With one or none, no
       // paymentMethod is posted, CheckoutActionServlet stores null, and the script takes its
       // no-select branch.
       if (cacheThird.getRowCount() > 1) {
           hText += "\n<tr>";
               hText += "\n  <td align=right><span class=mainZone>" + paymentMethodLabel + "</span></td>";
               hText += "\n  <td>";
               hText += "\n    <select class=mainZone name=paymentMethod onChange=\"updateFields()\" >";
               for (int i=0; i<cacheThird.getRowCount(); i++) {
                   String value = cacheThird.getElement(i,0).toString();
                   // Column 0 of each row is the option value and column 1 its label. With nothing
                   // stored the first row is selected, otherwise the row whose value equals the
                   // stored method; if none matches, no option is marked.
                   if ((options.getPaymentMethod() == null && i == 0) ||
                       (options.getPaymentMethod() != null && options.getPaymentMethod().equals(value))) {
                       hText += "\n    <option selected value=" + value + ">" + cacheThird.getElement(i,1) + "</option>";
                   } else {
                       hText += "\n    <option value=" + value + ">" + cacheThird.getElement(i,1) + "</option>";
                   }
               }
               hText += "\n    </select>";
               hText += "\n  </td>";
           hText += "\n</tr>";
       }
       hText += "\n<tr>";
           hText += "\n  <td align=right><span class=mainZone>" + creditCardLabel + "</span></td>";
           hText += "\n  <td>";
           hText += "\n    <select class=mainZone name=creditCard>";
           for (int i=0; i<cacheSecond.getRowCount(); i++) {
               String value = cacheSecond.getElement(i,0).toString();
               // The same selection rule applies to the card type rows of cacheSecond.
               if ((options.getCreditCard() == null && i == 0) ||
                   (options.getCreditCard() != null && options.getCreditCard().equals(value))) {
                   hText += "\n    <option selected value=" + value + ">" + cacheSecond.getElement(i,1) + "</option>";
               } else {
                   hText += "\n    <option value=" + value + ">" + cacheSecond.getElement(i,1) + "</option>";
               }
           }
           hText += "\n    </select>";
           hText += "\n  </td>";
       hText += "\n</tr>";
       hText += "\n<tr>";
           hText += "\n  <td align=right><span class=mainZone>" + cardNumberLabel + "</span></td>";
           // The stored number is escaped before going into the quoted value attribute, so a
           // stored quote cannot end the attribute early.
           hText += "\n  <td><input class=mainZone type=text name=accountNumber size=16 maxlength=16 value=\""+(options.getAccountNumber() == null ? "" : escapeAttribute(options.getAccountNumber()))+"\"></td>";
       hText += "\n</tr>";
       hText += "\n  <td align=right><span class=mainZone>" + expirationDateLabel + "</span></td>";
       hText += "\n  <td>";
       hText += "\n    <select class=mainZone name=expMonth>";
       // "none" is preselected when no month is stored or the stored value is "none". Posting it
       // makes CheckoutActionServlet's month parse fail and fall back to 0.
       hText += "\n      <option value=none"+(options.getExpMonth() == null || options.getExpMonth().equals("none") ? " selected" : "")+">None</option>";
       for (int i=0; i<monthNumbers.length; i++) {
           // Option values are zero-based indexes into monthNumbers, matching the +1 conversion in
           // CheckoutActionServlet: option 0 is passed on as month 1.
           hText += "\n      <option value="+i+(options.getExpMonth() != null && options.getExpMonth().equals(Integer.toString(i)) ? " selected" : "")+">" + monthNumbers[i] + "</option>";
       }
       hText += "\n    </select>";
       hText += "\n    <select class=mainZone name=expYear>";
       hText += "\n      <option value=none"+(options.getExpYear() == null || options.getExpYear().equals("none") ? " selected" : "")+">None</option>";
       // Years run from 2008 to 13 years past the current year. A current year Y gives 2008
       // through Y+13, since yearsEnd is Y+14 and the loop bound is exclusive.
       int yearsEnd = Calendar.getInstance().get(Calendar.YEAR) + (2022 - 2008);
       for (int i=2008; i<yearsEnd; i++) {
           hText += "\n      <option value="+i+(options.getExpYear() != null && options.getExpYear().equals(Integer.toString(i)) ? " selected" : "")+">" + i + "</option>";
       }
       hText += "\n    </select>";
       hText += "\n  </td>";
       hText += "\n</tr>";
       if (useSecurityCode) {
           hText += "\n<tr>";
               hText += "\n  <td align=right><span class=mainZone>Security Code:</span></td>";
               // The security code is never refilled from the options, so it must be typed again
               // on each display. maxlength 4 together with the script's minimum of 3 allows 3 or
               // 4 characters.
               hText += "\n  <td><input class=mainZone type=text name=securityCode size=4 maxlength=4 value=\"\"></td>";
           hText += "\n</tr>";
       }
       hText += "\n</table>";
       hText += "\n</fieldset>";
       // Confirmed options get the code-5 button, which returns to confirmation. Otherwise the
       // code-6 button continues to the promotion or confirmation page.
       hText += "\n<br>" + (options.isConfirmed() ? hToNext : hToShipping) +
                "&nbsp;" + hToList +
                "&nbsp;" + hToConfirm;
       hText += "\n</form>";
       HelpZoneHtml helpZone = new HelpZoneHtml();
       if (showPaymentSummary) {
           // Passes the cart items, itemsRemoveServletMapping and paymentSummaryTitle to
           // buildOrderSummary. The cart is known to be non-empty here because of the early return
           // above.
           helpZone.setTopText("\n" + paymentTopText + "\n<br>" + buildOrderSummary(session, session.getShoppingCart().getItems(), itemsRemoveServletMapping, paymentSummaryTitle));
       } else {
           helpZone.setTopText(paymentTopText);
       }
       helpZone.setMainText(hText);
       helpZone.setBottomText(paymentBottomText);
       helpZone.setHelpWidth(paymentHelpWidth);
       helpZone.setHelpText(paymentHelpText);
       helpZone.setBorderColor(paymentHelpBorderColor);
       helpZone.setBackgroundColor(paymentHelpBackgroundColor);
       // Running updateFields on load disables the card fields when the preselected method is not
       // 2. Disabled fields are not submitted, so CheckoutActionServlet then stores null card
       // details.
       renderer_.appendOnLoad("updateFields();");
       renderer_.setMainContent(helpZone.toString());
       return renderer_;
    }

    // Escapes text placed inside a double-quoted HTML attribute
    private static String escapeAttribute(String text) {
        // Capacity starts at the input length and grows as entities lengthen the text.
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: the input a"b<c becomes a&quot;b&lt;c. All other characters are copied
            // unchanged.
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
