/*
 * Builds a new schedule entry from posted form fields and either appends it or replaces an
 * existing row, then redirects to the schedule home page. The field names match those
 * formatScheduleParams writes into edit links, and freq picks the entry class: 4 hourly, 1 daily,
 * 2 weekdays, 3 a date editor. Each branch sets task type, freq and time before its own fields.
 */
package com.teldelix.servlets.schedule;

import com.qualavan.schedule.DailyEntryPanel;
import com.qualavan.schedule.DateTimeEditor;
import com.qualavan.schedule.EntryPanel;
import com.qualavan.schedule.HourlyEntryPanel;
import com.qualavan.schedule.WeekdayPanel;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.PageRenderer;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleSavePage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    // A missing or non-numeric task or freq throws NumberFormatException before anything changes.
    int stask=Integer.parseInt(req.getParameter("task"));
    int freq=Integer.parseInt(req.getParameter("freq"));
    String mode=req.getParameter("mode");

    String qsHour=req.getParameter("schedHour");
    String qsMinutes=req.getParameter("schedMinute");
    String qsYear=req.getParameter("schedY");
    String qsMonth=req.getParameter("schedM");
    String qsDay=req.getParameter("schedD");

    // Both calendars are built up front, even when the chosen kind uses only one of them.
    Calendar cTime=makeTime(qsHour,qsMinutes);
    Calendar cFuture=makeDate(qsYear,qsMonth,qsDay);

    EntryPanel schedule=null;

    switch(freq)
      {
      case(4): // hourly
        {
        schedule=new HourlyEntryPanel();
        schedule.setTypeIndex(stask);
        schedule.setStatusIndex(freq);
        schedule.getChooser().setCalendar(cTime);
        // The hourly field must be present and numeric, or the Integer constructor throws.
        schedule.setInterval(new Integer(req.getParameter("hourly")));
        break;
      }
      case(1): // daily
        {
        schedule=new DailyEntryPanel();
        schedule.setTypeIndex(stask);
        schedule.setStatusIndex(freq);
        schedule.getChooser().setCalendar(cTime);
        ((DailyEntryPanel)schedule).getTimePicker().setDate(cFuture.getTime());
        break;
      }
      case(2): // weekdays, 0 is sunday
        {
        // Each day checkbox counts as on when its parameter is present at all, whatever its value.
        schedule=new WeekdayPanel();
        schedule.setTypeIndex(stask);
        schedule.setStatusIndex(freq);
        schedule.getChooser().setCalendar(cTime);
        ((WeekdayPanel)schedule).setDaySelected(0,req.getParameter("sunday")!=null);
        ((WeekdayPanel)schedule).setDaySelected(1,req.getParameter("monday")!=null);
        ((WeekdayPanel)schedule).setDaySelected(2,req.getParameter("tuesday")!=null);
        ((WeekdayPanel)schedule).setDaySelected(3,req.getParameter("wednesday")!=null);
        ((WeekdayPanel)schedule).setDaySelected(4,req.getParameter("thursday")!=null);
        ((WeekdayPanel)schedule).setDaySelected(5,req.getParameter("friday")!=null);
        ((WeekdayPanel)schedule).setDaySelected(6,req.getParameter("saturday")!=null);
        break;
      }
      case(3):
        {
        schedule=new DateTimeEditor();
        schedule.setTypeIndex(stask);
        schedule.setStatusIndex(freq);
        schedule.getChooser().setCalendar(cTime);
        ((DateTimeEditor)schedule).getDateChooser().setDate(cFuture.getTime());
        break;
      }
    }
    // Mode must be present, and any value other than "add" is treated as an edit of the posted
    // row.
    if(mode.equals("add"))
      {
      scheduler.getScheduleModel().addEntry(schedule);
    }
    else
      {
      int row=Integer.parseInt(req.getParameter("row"));
      // An out-of-range row is ignored, and the user is still redirected as if the entry were
      // saved.
      if(row>=0&&row<scheduler.getScheduleModel().getRowCount())
        {
        scheduler.getScheduleModel().replaceEntry(row,schedule);
      }
    }
    res.sendRedirect(encodeSpaces(configSchedHomeServletMapping));
    return(null);
  }

}
