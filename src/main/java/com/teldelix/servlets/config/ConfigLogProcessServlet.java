package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.SalesSession;
import com.teldelix.servlets.UserLinks;
import com.teldelix.servlets.configuration.ConfigServletBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Checks the posted employee number and password as the program's login does, with the rights of
 * the web store configuration. On success the session gets the closed tree the configuration
 * pages ask for and goes to the configuration home; else back to the login form.
 */
public class ConfigLogProcessServlet extends ConfigServletBase {

  public ConfigLogProcessServlet() {
    super();

    modeCurrent = 0;
  }

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigLogProcessServlet.doPageInstance(...)");

    SalesSession session = getUserSession(request);
    String login = request.getParameter("login");

    if(config.checkAccessForPair("WebStoreConfigure", login, request.getParameter("password")).getCanUse()) {
      session.setUserLinks(new UserLinks(login, encodeSpaces(configHomeServletMapping), encodeSpaces(configLogOutServletMapping), sessionOpenFlag));
      response.sendRedirect(encodeSpaces(configHomeServletMapping));
    } else {
      session.setCustomerId("<font color=#FF0000><b>Login:</b></font> The employee number or the password is not correct.");
      response.sendRedirect(encodeSpaces(configLogInServletMapping));
    }

    return null;
  }

}
