/*
 * Renders the gift registry details form for a logged-in client. A session without a sale order
 * gets only a link to the login page. Otherwise the page reuses the session's GiftRegistry
 * transaction, creating and storing an empty one on the first visit, and fills the form fields
 * from it so earlier input reappears. The form posts to the apply route with a hidden redirect
 * field. The embedded script or the Confirm Order button rewrite that field to choose where the
 * save step sends the browser next.
 */
package com.teldelix.servlets.giftregistry;

import com.teldelix.servlets.GiftRegistry;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.ShoppingCart;
import com.teldelix.servlets.XmartServlet;
import com.teldelix.tools.ClientRecord;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CreateRegistryPage extends XmartServlet {

	public CreateRegistryPage() {
		modeCurrent = 1;
	}

	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession session = getUserSession(request);
		PageRenderer page = new PageRenderer(this);
		String string = null;
		ClientRecord cliRecord = null;
		ShoppingCart shopCart = null;
		GiftRegistry registry = null;
		page.setTitle("Gift Registry Information");
		page.setSubHeader("Gift Registry Information");

		if (!session.hasSaleOrder()) {
			page.setMainContent("<p align=center>" +
				"It needs to be <a href=\"" + encodeSpaces(clientsLogInServletMapping) + "\">logged</a> " +
				"before being able to create a gift registry." +
				"</p>");
			return page;
		}

		cliRecord = session.getSaleOrder();
		shopCart = session.getShoppingCart();

		registry = session.getTransaction();
		// The new registry is stored in the session before the form is built, so later requests
		// that read the session's transaction get this same object.
		if (registry == null) {
			registry = new GiftRegistry();
			session.setTransaction(registry);
		}

		String shipToClientCheck;
		String shipToOtherCheck;

		// Only one of the two radio buttons carries the checked attribute, and the registry's
		// stored ship-to choice decides which.
		if (registry.isShipToClient()) {
			shipToClientCheck = "checked";
			shipToOtherCheck = "";
		}
		else {
			shipToClientCheck = "";
			shipToOtherCheck = "checked";
		}

		// javascript
		string = "";
		// newAccount forces the shipToOther radio on, points the hidden redirect field at client
		// registration and submits. The apply step therefore receives the current input before the
		// browser moves on to registration.
		string += "\nfunction newAccount() {";
		string += "\n  for (i=0; i<giftRegForm.elements.length; i++) {";
		string += "\n    if (giftRegForm.elements[i].value == 'shipToClient') {";
		string += "\n      giftRegForm.elements[i].checked = false;";
		string += "\n    }";
		string += "\n    else if (giftRegForm.elements[i].value == 'shipToOther') {";
		string += "\n      giftRegForm.elements[i].checked = true;";
		string += "\n    }";
		string += "\n  }";
		string += "\n  document.giftRegForm.redirect.value = '" + encodeSpaces(clientsRegisterServletMapping) + "';";
		string += "\n  document.giftRegForm.submit();";
		string += "\n}";
		// radioEvent clears and disables the otherLogin box while shipToClient is checked and
		// enables it for shipToOther, so a login can only be typed when shipping to someone else.
		string += "\nfunction radioEvent() {";
		string += "\n  for (i=0; i<giftRegForm.elements.length; i++) {";
		string += "\n    if (giftRegForm.elements[i].value == 'shipToClient' && giftRegForm.elements[i].checked == true) {";
		string += "\n      document.giftRegForm.otherLogin.value = '';";
		string += "\n      document.giftRegForm.otherLogin.disabled = true;";
		string += "\n    }";
		string += "\n    else if (giftRegForm.elements[i].value == 'shipToOther' && giftRegForm.elements[i].checked == true) {";
		string += "\n      document.giftRegForm.otherLogin.disabled = false;";
		string += "\n    }";
		string += "\n  }";
		string += "\n}";
		String script = string;

		// form
		string = "";
		string += "\n<form name=giftRegForm action=\"" + encodeSpaces(giftInfoApplyRoute) + "\" method=post>";
		string += "\n  <p><b>1. Your client account</b>";
		string += "\n  <table border=0 cellpadding=0 cellspacing=5>";
		string += "\n  <tr>";
		// These account fields are disabled, so browsers do not post them; they are shown for
		// display only.
		string += "\n    <td>Client Number:<br><input type=text value=\"" + escapeHtml(cliRecord.getNumber()) + "\" size=25% disabled></td>";
		string += "\n    <td>First Name:<br><input type=text value=\"" + escapeHtml(cliRecord.getFirstName()) + "\" size=25% disabled></td>";
		string += "\n    <td>Last Name:<br><input type=text value=\"" + escapeHtml(cliRecord.getLastName()) + "\" size=25% disabled></td>";
		string += "\n  </tr>";
		string += "\n  </table>";
		string += "\n  <p><b>2. Registry event name</b>";
		string += "\n  <table border=0 cellpadding=0 cellspacing=5>";
		string += "\n  <tr>";
		string += "\n    <td><input type=text name=reference value=\"" + escapeHtml(registry.getReference()) + "\" size=25%></td>";
		string += "\n    <td colspan=2 class=stFunctions>e.g. \"Bill Smith and Jane Jones Wedding\".</td>";
		string += "\n  </tr>";
		string += "\n  </table>";
		string += "\n  <p><b>3. Date of registry event</b>";
		string += "\n  <table border=0 cellpadding=0 cellspacing=5>";
		string += "\n  <tr>";
		string += "\n    <td>";
		// The select names yearGR, monthGR and dayGR must match the parameters the save step reads
		// to rebuild the event date.
		string += buildDateSelects(registry.getCalendar(), false, "yearGR", "monthGR", "dayGR");
		string += "\n    </td>";
		string += "\n  </tr>";
		string += "\n  </table>";
		string += "\n  <p><b>4. About your registry and event</b>";
		string += "\n  <table border=0 cellpadding=0 cellspacing=5>";
		string += "\n  <tr><td><textarea name=notes rows=3 cols=45%>" + escapeHtml(registry.getNotes()) + "</textarea></td></tr>";
		string += "\n  </table>";
		string += "\n  <a name=\"shipToOpt\">";
		string += "\n  <p><b>5. Ship to</b>";
		string += "\n  <table border=0 cellpadding=0 cellspacing=5 width=80%>";
		string += "\n  <tr><td><input type=radio name=shipTo value=shipToClient onclick=\"radioEvent()\" " + shipToClientCheck + "> Ship to client (same account).</td></tr>";
		string += "\n  <tr>";
		string += "\n    <td>";
		string += "\n      <input type=radio name=shipTo value=shipToOther onclick=\"radioEvent()\" " + shipToOtherCheck + "> Ship to other client:";
		string += "\n      <div>";
		string += "\n      <table class=stFunctions>";
		string += "\n        <tr>";
		string += "\n          <td>&nbsp;&nbsp;&nbsp;&nbsp;</td>";
		// When ship-to-client is checked, the onload radioEvent disables this box, so it is then
		// absent from the post.
		string += "\n          <td>Client Login Name:<br><input type=text name=otherLogin value=\"" + escapeHtml(registry.getOtherLogin()) + "\" size=25%></td>";
		string += "\n          <td><b>or</b>, if the client doesn't have an account, you can open an account <a href=\"javascript: newAccount();\" onMousOver=\"javascript: window.status='Open an account';\">here</a> and return to this page automatically.</td>";
		string += "\n        </tr>";
		string += "\n      </table>";
		string += "\n      </div>";
		string += "\n    </td>";
		string += "\n  </tr>";
		string += "\n  </table>";
		// This is the default destination after applying; newAccount or the Confirm Order button
		// overwrite it before the form is submitted.
		string += "\n  <p><input type=hidden name=redirect value=\"" + encodeSpaces(giftCartRoute) + "\">";
		// Confirm Order appears only when the registry has been applied and the cart holds items.
		// For example, a first visit with a fresh, unapplied registry shows only the apply button.
		string += headerBar(submitButton("Apply and View Cart", "") +
			((!registry.isApplied() || shopCart.isEmpty())? "" :
			"&nbsp;&nbsp;" + submitButton("Confirm Order", "onclick=\"document.giftRegForm.redirect.value = '" + encodeSpaces(giftTransSaveServletMapping) + "';\"")
			));
		string += "\n</form>";

		// set page's main content
		page.addInlineScript(script);
		// Running radioEvent on load makes the otherLogin box's enabled state match the radio that
		// was pre-checked from the registry.
		page.appendOnLoad("radioEvent();");
		page.setMainContent(string);
		return page;
	}

	/**
	 * Escapes for both element text and quoted attributes, e.g. a<"b' becomes a&lt;&quot;b&#39;.
	 * String.valueOf turns null into the text "null", which is then shown as is.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		// The capacity is only the input length; each entity lengthens the output, and the builder
		// grows as needed.
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
