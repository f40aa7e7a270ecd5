package com.teldelix.servlets.config;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Home of the configuration pages: the menu of every configuration item, the target of their Back
 * and Cancel buttons.
 */
public class ConfigHomeServlet extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigHomeServlet.doPageInstance(...)");

    MenuItem2[] items = {
      getItem(RELOAD), getItem(GENERAL), getItem(WEBSTORE), getItem(STORE),
      getItem(STATION), getItem(DOCUMENTS), getItem(SYNC), getItem(SCHEDULE),
      getItem(LOGIN), getItem(SESSIONS)
    };

    PageRenderer page = new PageRenderer(this);

    page.setSideArtUrl(null);
    page.setShowHeader(false);
    page.setShowSide(true);

    page.setTitle("TeldeLix(tm) Web Store Configuration");
    page.setSubHeader("TeldeLix(tm) Web Store Configuration");

    page.setMainContent(buildMenuTable(items));

    return page;
  }

}
