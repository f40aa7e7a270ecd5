/*
 * Passes a schedule row and the index of its lower or upper neighbour to setEntryField, then
 * redirects to the schedule home page.
 */
package com.teldelix.servlets.schedule;

import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.PageRenderer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleMovePage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    int task=Integer.parseInt(req.getParameter("task"));
    String move=req.getParameter("move");
    int rows=scheduler.getScheduleModel().getRowCount();

    // Any move value other than "down" moves up, and a missing one throws NullPointerException.
    // With 3 rows, down on row 2 and up on row 0 are ignored.
    if(move.equals("down"))
      {
      if(task>=0&&task+1<rows)
        {
        scheduler.getScheduleModel().setEntryField(task,task+1);
      }
    }
    else
      {
      if(task>0&&task<rows)
        {
        scheduler.getScheduleModel().setEntryField(task,task-1);
      }
    }
    res.sendRedirect(encodeSpaces(configSchedHomeServletMapping));
    return(null);
  }

}
