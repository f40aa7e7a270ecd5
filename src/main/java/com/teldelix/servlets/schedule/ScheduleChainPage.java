/*
 * Sets or clears the chain flag of one schedule row from a posted form, refreshes entry states and
 * saves the schedule, then redirects to the schedule home page.
 */
package com.teldelix.servlets.schedule;

import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.PageRenderer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleChainPage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    int row=Integer.parseInt(req.getParameter("task"));
    // A checkbox posts its field only when ticked, so the mere presence of isChain<row> means
    // true, whatever its value.
    Boolean newState=req.getParameter("isChain"+row)==null?new Boolean(false):new Boolean(true);
    // column 5 holds the chain flag
    if(row>=0&&row<scheduler.getScheduleModel().getRowCount())
      {
      scheduler.getScheduleModel().getEntries().setElement(row,5,newState);
    }
    scheduler.getScheduleModel().updateStates();
    scheduler.getScheduleModel().saveEntries();
    res.sendRedirect(encodeSpaces(configSchedHomeServletMapping));
    return(null);
  }

}
