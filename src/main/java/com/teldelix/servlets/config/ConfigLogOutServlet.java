package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Ends the configuration login and goes back to the login form.
 */
public class ConfigLogOutServlet extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigLogOutServlet.doPageInstance(...)");

    getUserSession(request).clearUserLinks();
    response.sendRedirect(encodeSpaces(configLogInServletMapping));

    return null;
  }

}
