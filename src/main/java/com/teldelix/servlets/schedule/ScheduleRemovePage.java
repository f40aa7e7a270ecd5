/*
 * Removes the one schedule row named by the row parameter, refreshes entry states and redirects to
 * the schedule home page.
 */
package com.teldelix.servlets.schedule;

import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.PageRenderer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleRemovePage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    int row=Integer.parseInt(req.getParameter("row"));
    // Out-of-range rows are skipped, but states are still updated. removeRows takes an array, so
    // the single index is wrapped in one.
    if(row>=0&&row<scheduler.getScheduleModel().getRowCount())
      {
      int[] remrow={row};
      scheduler.getScheduleModel().removeRows(remrow);
    }
    scheduler.getScheduleModel().updateStates();
    res.sendRedirect(encodeSpaces(configSchedHomeServletMapping));
    return(null);
  }
}
