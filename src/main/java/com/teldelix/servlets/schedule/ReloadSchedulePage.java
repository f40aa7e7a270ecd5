/*
 * Reloads the schedule entries from their stored configuration, leaves a highlighted notice in the
 * user session through setCustomerId, and redirects back to the schedule home page. No page is
 * rendered; the redirect is the whole response.
 */
package com.teldelix.servlets.schedule;

import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.PageRenderer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReloadSchedulePage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    scheduler.getScheduleModel().loadEntries();
    getUserSession(req).setCustomerId("<font color=#FF0000><b>Reload:</b></font> Schedule file configuration was reloaded.");
    res.sendRedirect(encodeSpaces(configSchedHomeServletMapping));
    return(null);
  }

}
