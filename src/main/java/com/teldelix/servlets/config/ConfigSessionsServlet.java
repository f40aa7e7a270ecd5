package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.SessionListener;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lists the open sessions of the web store: id, start, last access and the logged in name.
 */
public class ConfigSessionsServlet extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigSessionsServlet.doPageInstance(...)");

    MenuItem2 item = getItem(SESSIONS);

    String html = "";

    html += "\n<form name=config action=\"" + item.getUrl() + "\" method=post>";
    html += buildInfoBox(item.getFormName(), item.getCommand(), submitButton(item.getHint(), ""));
    html += "\n</form>";

    html += "\n<table border=0 cellpadding=3 cellspacing=0 align=center>";
    html += "\n<tr class=stTablesHeader><td>Session</td><td>Created</td><td>Last Access</td><td>Login</td></tr>";

    Enumeration sessions = SessionListener.getSessions().elements();
    while(sessions.hasMoreElements()) {
      HttpSession session = (HttpSession) sessions.nextElement();
      String name = "";
      // A session invalidated meanwhile is left out.
      try {
        SalesSession sales = (SalesSession) session.getAttribute("SSession");
        if((sales != null) && (sales.hasUserLinks()))
          name = escapeHtml(String.valueOf(sales.getUserLinks().getName()));

        html += "\n<tr class=stTablesBody><td>" + session.getId() + "</td><td>" + new Date(session.getCreationTime())
          + "</td><td>" + new Date(session.getLastAccessedTime()) + "</td><td>" + name + "</td></tr>";
      } catch(IllegalStateException e) {
      }
    }

    html += "\n</table>";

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
