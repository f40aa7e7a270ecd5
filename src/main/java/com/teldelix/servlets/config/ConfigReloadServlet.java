package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Reloads the web store's configuration. The reload closes every session without an open client
 * tree, this one too, so the page links to the configuration login.
 */
public class ConfigReloadServlet extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigReloadServlet.doPageInstance(...)");

    reloadConfiguration();

    PageRenderer page = new PageRenderer(this);

    page.setSideArtUrl(null);
    page.setShowHeader(false);
    page.setShowSide(true);

    page.setTitle("TeldeLix(tm) Web Store Configuration");
    page.setSubHeader("TeldeLix(tm) Web Store Configuration");

    page.setMainContent(buildInfoBox(
      "Reload",
      getItem(RELOAD).getCommand(),
      "The configuration was reloaded. <a href=\"" + encodeSpaces(configLogInServletMapping) + "\">Configuration Login</a>"
    ));

    return page;
  }

}
