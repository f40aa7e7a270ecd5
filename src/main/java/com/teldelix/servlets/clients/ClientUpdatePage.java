/*
 * Renders the editable account form inside a HelpZoneHtml frame filled from the account texts. The
 * form posts to the update mapping and runs validateFields on submit. When a conf parameter is
 * present and the session has an attachment, the fields are filled from the ClientRecord that the
 * confirmation page attached. Otherwise they come from the session's sale order.
 */
package com.teldelix.servlets.clients;

import com.teldelix.servlets.HelpZoneHtml;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.tools.ClientRecord;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ClientUpdatePage
  extends FieldFormRenderer
{
  public ClientUpdatePage()
  {
    this.secureMode = 0;
    this.modeCurrent = 1;
  }
  
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    // The update button has no onclick, so it posts to the form's own action. Cancel sets isCancel
    // and switches the action to secure-out with useRedirect=1.
    String updateButton = submitButton(LabelBundle.label(4), "");
    String cancelButton = submitButton(LabelBundle.label(3), "onclick=\"isCancel=true; document.clientsUpdate.action = '" + encodeSpaces(this.secureOutServletMapping) + "?useRedirect=1';\"");
    String html = "";
    html = html + "\n<form name=clientsUpdate action=\"" + encodeSpaces(this.clientsUpdateServletMapping) + "\" onsubmit=\"return validateFields();\"";
    html = html + " method=post>";
    if (request.getParameter("conf") != null)
    {
      // coming back from the confirmation page: show the values entered there
      ClientRecord pendingRecord = (ClientRecord)getUserSession(request).getAttachment();
      if (pendingRecord != null) {
        // Always rendered with clientForm, even when the confirmation page used shippingClientForm.
        html = html + this.renderFields(false, true, clientForm, pendingRecord);
      } else {
        // A request with conf but no attachment, for instance after the home page cleared it,
        // falls back to the sale order just like a first visit.
        html = html + this.renderFields(false, true, clientForm, getUserSession(request).getSaleOrder());
      }
    }
    else
    {
      html = html + this.renderFields(false, true, clientForm, getUserSession(request).getSaleOrder());
    }
    html = html + "\n<br>" + updateButton + "&nbsp;" + cancelButton;
    html = html + "\n</form>";
    HelpZoneHtml helpZone = new HelpZoneHtml();
    helpZone.setTopText(this.accountTopText);
    helpZone.setMainText(html);
    helpZone.setBottomText(this.accountBottomText);
    helpZone.setHelpWidth(this.accountHelpWidth);
    helpZone.setHelpText(this.accountHelpText);
    helpZone.setBorderColor(this.accountHelpBorderColor);
    helpZone.setBackgroundColor(this.accountHelpBackgroundColor);
    PageRenderer page = new PageRenderer(this);
    page.addInlineScript(PageRenderer.validateFieldsScript());
    page.setTitle("Client Edition");
    page.setSubHeader("Client Edition");
    page.setMainContent(helpZone.toString());
    return page;
  }
}
