/*
 * Builds the account registration page: a form posting to the confirm mapping, holding the
 * rendered client fields and three buttons, all wrapped in a help zone with the account texts.
 * When the session has a sale order with options, the shipping form and title replace the account
 * ones. UpdateAccountServlet applies the same test when it reads the fields back.
 */
package com.teldelix.servlets.clients;

import com.teldelix.servlets.HelpZoneHtml;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RegisterFormServlet extends FieldFormRenderer {

	public RegisterFormServlet() {
		secureMode = 0;
	}
	
	@Override
	public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SalesSession userSession = getUserSession(request);
		PageRenderer p = null;
		
		// Label 5 captions the register button, and label 3 captions the button that sends the
		// user to the login page.
		String clientsRegisterButton = submitButton(LabelBundle.label(5), "");
		// The other two buttons still submit, but first they set isCancel, which the rendered
		// script declares, and point the form at another mapping. The continue-shopping button
		// adds useRedirect=0.
		String clientsLoginButton = submitButton(LabelBundle.label(3), "onclick=\"isCancel=true; document.clientsRegister.action = '" + encodeSpaces(clientsLogInServletMapping) + "';\"");
		String cancelRegisterButton = submitButton(continueShoppingText, "onclick=\"isCancel=true; document.clientsRegister.action = '" + encodeSpaces(secureOutServletMapping) +  "?useRedirect=0';\"");

		
		p = new PageRenderer(this);
		
		
		// The validation script must be on the page because the form's onsubmit calls
		// validateFields.
		p.addInlineScript(PageRenderer.validateFieldsScript());
		
		String mainZone = "";
		
		mainZone += "\n<form name=clientsRegister action=\"" + this.encodeSpaces(clientsConfirmServletMapping) + "\" onsubmit=\"return validateFields();\" method=post>";

		if(userSession.hasSaleOrder() &&  userSession.hasOptions()) {
			p.setTitle(shippingAccountPageTitle);
			p.setSubHeader(shippingAccountPageTitle);
			mainZone += render(shippingClientForm);
		} else {
			p.setTitle(accountPageTitle);
			p.setSubHeader(accountPageTitle);
			mainZone += render(clientForm);
		}
		
		mainZone += "\n<br>" +  clientsRegisterButton + "&nbsp;" + clientsLoginButton + "&nbsp;" + cancelRegisterButton;
				
		mainZone += "\n</form>";
		

		HelpZoneHtml hz = new HelpZoneHtml();
		hz.setTopText(accountTopText);
		hz.setMainText(mainZone);
		hz.setBottomText(accountBottomText);
		hz.setHelpWidth(accountHelpWidth);
		hz.setHelpText(accountHelpText);
		hz.setBorderColor(accountHelpBorderColor);
		hz.setBackgroundColor(accountHelpBackgroundColor);
		p.setMainContent( hz.toString() );

		return p;
	}

}
