package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Login form of the configuration pages, posted to the login processing. It needs no login, but
 * a client logged in to the store must log out first.
 */
public class ConfigLogInServlet extends ConfigServletBase {

  public ConfigLogInServlet() {
    super();

    modeCurrent = 0;
  }

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigLogInServlet.doPageInstance(...)");

    String html = "";

    html += "\n<form name=config action=\"" + encodeSpaces(configLogProcServletMapping) + "\" method=post>";
    html += "\n<table border=0 cellpadding=3 cellspacing=0 align=center>";
    html += "\n<tr class=stTablesBody><td>Employee Number</td><td><input size=25% type=text name=login></td></tr>";
    html += "\n<tr class=stTablesBody><td>Password</td><td><input size=25% type=password name=password></td></tr>";
    html += "\n</table>";
    html += "\n<p align=center>" + submitButton("Login", "") + "</p>";
    html += "\n</form>";

    PageRenderer page = new PageRenderer(this);

    page.setTitle("TeldeLix(tm) Web Store Configuration");
    page.setSubHeader("Configuration Login");

    page.setMainContent(html);

    return page;
  }

}
