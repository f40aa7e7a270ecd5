package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Login configuration: who is logged in to the configuration pages, with the logout and the way
 * back home.
 */
public class ConfigLogEditServlet extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigLogEditServlet.doPageInstance(...)");

    MenuItem2 item = getItem(LOGIN);

    String html = "";

    html += "\n<form name=config action=\"" + item.getUrl() + "\" method=post>";
    html += buildInfoBox(
      item.getFormName(),
      item.getCommand(),
      "Logged in as " + escapeHtml(getUserSession(request).getUserLinks().getName())
      + "<br><a href=\"" + encodeSpaces(configLogOutServletMapping) + "\">Logout</a><br>"
      + submitButton(item.getHint(), "")
    );
    html += "\n</form>";

    PageRenderer page = new PageRenderer(this);

    page.setSideArtUrl(null);
    page.setShowHeader(false);
    page.setShowSide(true);

    page.setTitle("TeldeLix(tm) Web Store Configuration");
    page.setSubHeader("TeldeLix(tm) Web Store Configuration");

    page.setMainContent(html);

    return page;
  }

}
