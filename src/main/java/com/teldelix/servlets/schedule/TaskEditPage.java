/*
 * Builds the HTML form for adding or editing a scheduled task, redisplaying whatever task,
 * frequency, time, date, weekday and interval values arrive in the request. The request strings
 * are parsed into two list indices, and these decide which buttons and property fields appear.
 * Both selects submit the form as soon as they change, so each new choice comes back with all
 * current values in the request. The Accept/Apply and Cancel buttons change the form action before
 * submitting, sending the post to the update or home mapping instead. The finished markup is
 * passed to a PageRenderer, which is returned.
 */
package com.teldelix.servlets.schedule;

import com.qualavan.schedule.HourlyEntryPanel;
import com.qualavan.schedule.ScheduleActions;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import java.net.URLEncoder;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TaskEditPage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
      throws Exception {

    MenuItem2 menuItem = getItem(11);

    String mode = req.getParameter("mode");
    String rowS = req.getParameter("row");
    String taskS = req.getParameter("task");
    String freqS = req.getParameter("freq");
    String hourS = req.getParameter("schedHour");
    String minuteS = req.getParameter("schedMinute");
    String yearS = req.getParameter("schedY");
    String monthS = req.getParameter("schedM");
    String dayS = req.getParameter("schedD");
    // Each checkbox value becomes "checked" or an empty string, so it can be written directly into
    // its input tag when the weekday boxes are drawn again.
    String sundayS = (req.getParameter("sunday") != null ? "checked" : "");
    String mondayS = (req.getParameter("monday") != null ? "checked" : "");
    String tuesdayS = (req.getParameter("tuesday") != null ? "checked" : "");
    String wednesdayS = (req.getParameter("wednesday") != null ? "checked" : "");
    String thursdayS = (req.getParameter("thursday") != null ? "checked" : "");
    String fridayS = (req.getParameter("friday") != null ? "checked" : "");
    String saturdayS = (req.getParameter("saturday") != null ? "checked" : "");
    // An absent interval becomes an empty string so the equals tests in the hourly options never
    // run on null, and none of those options is then marked selected.
    String hourlyS = (req.getParameter("hourly") != null ? req
        .getParameter("hourly") : "");

    int taskIdx = 0;
    int freqIdx = 0;
    Calendar time = makeTime(hourS, minuteS);
    Calendar date = makeDate(yearS, monthS, dayS);

    // A request without a mode counts as an add. Any other value, not only "edit", gets the Edit
    // Task title and the Apply label.
    if (mode == null)
      mode = "add";
    // encoded form of the mode, safe inside URLs and the inline script
    String modeParam = URLEncoder.encode(mode, "UTF-8");

    // A task value that is not an integer falls back to 0, the first option. For example, task=abc
    // gives 0 and task=-1 gives -1. Both keep the accept button and the property fields hidden.
    if (taskS != null) {
      try {
        taskIdx = Integer.parseInt(taskS);
      } catch (Exception e) {
        taskIdx = 0;
      }
    }

    // Parsed the same way as the task. A value of 0 or below hides the property fields.
    if (freqS != null) {
      try {
        freqIdx = Integer.parseInt(freqS);
      } catch (Exception e) {
        freqIdx = 0;
      }
    }

    // The value written for each option is its position in these arrays, so the parsed indices
    // select by position.
    String[] taskList = ScheduleActions.getActionNames();
    String[] freqList = ScheduleActions.getLabels();

    String chunk;
    String action;
    String buttonrow;

    String pageHeader = "TeldeLix(tm) XpertSchedule(tm)";
    String menuLeft = null;

    // Only a click on this button sends the post to the update mapping, with the mode included.
    // Without this handler, the form would post to the property mapping like the select changes
    // do.
    action = "onclick=\"document.config.action = '"
        + encodeSpaces(configSchedUpdateServletMapping) + "?mode=" + modeParam
        + "';\"";
    String title;
    String acceptLabel;
    if (mode.equals("add")) {
      title = "Add Task";
      acceptLabel = "Accept";
    } else {
      title = "Edit Task";
      acceptLabel = "Apply";
    }
    buttonrow = "";
    // if index not zero
    if (taskIdx > 0 && freqIdx > 0) {
      // Before a task and a frequency above index 0 are both chosen, the button row holds only
      // Cancel.
      buttonrow += submitButton(acceptLabel, action) + "&nbsp;&nbsp;";
    }
    // The action string is reused for Cancel, which points at the home mapping and passes no mode.
    action = "onclick=\"document.config.action = '"
        + encodeSpaces(configSchedHomeServletMapping) + "';\"";
    buttonrow += submitButton("Cancel", action);

    chunk = "";
    String[] url = configSchedPropServletMapping;
    // Plain submissions post here with the mode included, and the select onChange handlers submit
    // this way too. This keeps add or edit state across each change of task or frequency.
    chunk += "\n<form name=config action=\"" + encodeSpaces(url) + "?mode="
        + modeParam + "\" method=post>";
    // The row is sent back as a hidden field only when the request has one. It is escaped because
    // request text is placed inside a quoted attribute.
    if (rowS != null)
      chunk += "\n<input type=hidden name=row value=\"" + escapeHtml(rowS) + "\">";
    chunk += buildInfoBox(menuItem.getFormName(), menuItem.getCommand(),
        buttonrow);

    chunk += "\n<p>";
    chunk += "\n<table border=0 cellPadding=0 cellSpacing=10>";
    chunk += "\n<tr>";
    // column 1
    chunk += "\n  <td width=30>&nbsp;</td>";
    // column 2
    chunk += "\n  <td>";
    // Add task
    chunk += "\n    <p>";
    chunk += "\n    <table class=stTablesBorder border=0 cellPadding=3 cellSpacing=1 width=100%>";
    chunk += "\n    <tr class=stTablesHeader><td>Task</td></tr>";
    chunk += "\n    <tr class=stTablesBody>";
    chunk += "\n      <td>";
    chunk += "\n        <select name=task onChange=\"document.forms[0].submit();\">";
    // If taskIdx is outside the list, no option is marked selected, and the browser then shows the
    // first one.
    for (int i = 0; i < taskList.length; i++) {
      chunk += "\n          <option"
          + (taskIdx == i ? " selected " : " ")
          + "value="
          + i + ">" + taskList[i] + "</option>";
    }
    chunk += "\n        </select>";
    chunk += "\n      </td>";
    chunk += "\n    </tr>";
    chunk += "\n    </table>";
    chunk += "\n    </p>";
    // Add frequency
    chunk += "\n    <p>";
    chunk += "\n    <table class=stTablesBorder border=0 cellPadding=3 cellSpacing=1 width=100%>";
    chunk += "\n    <tr class=stTablesHeader><td>Frequency</td></tr>";
    chunk += "\n    <tr class=stTablesBody>";
    chunk += "\n      <td>";
    chunk += "\n        <select name=freq onChange=\"document.forms[0].submit();\">";
    for (int i = 0; i < freqList.length; i++) {
      chunk += "\n          <option"
          + (freqIdx == i ? " selected " : " ")
          + "value="
          + i + ">" + freqList[i] + "</option>";
    }
    chunk += "\n        </select>";
    chunk += "\n      </td>";
    chunk += "\n    </tr>";
    chunk += "\n    </table>";
    chunk += "\n    </p>";
    // Add specific config data
    chunk += "\n    <p>";
    chunk += "\n    <table class=stTablesBorder border=0 cellPadding=3 cellSpacing=1 width=100%>";
    chunk += "\n    <tr class=stTablesHeader><td>Properties</td></tr>";
    chunk += "\n    <tr class=stTablesBody>";
    chunk += "\n      <td>";
    chunk += "\n        <table border=0 cellPadding=2 cellSpacing=0 width=100%>";
    // Uses the same condition as the accept button, so the property fields and the button appear
    // together.
    if (taskIdx > 0 && freqIdx > 0) {
      chunk += "\n<tr class=stTablesBody>";
      chunk += "\n  <td>Start time:</td>";
      chunk += "\n</tr>";
      chunk += "\n<tr class=stTablesBody>";
      chunk += "\n  <td>";
      chunk += buildTimeSelects(time, "schedHour", "schedMinute");
      chunk += "\n  </td>";
      chunk += "\n</tr>";
      // The frequency index picks the extra fields: 2 adds weekday checkboxes, 1 and 3 add a start
      // date, and 4 adds an hourly interval. Any other positive index shows only the start time.
      switch (freqIdx) {
        case 2:
          chunk += "\n<tr class=stTablesBody>";
          chunk += "\n  <td>Select one or more days of the week:</td>";
          chunk += "\n</tr>";
          chunk += "\n<tr class=stTablesBody>";
          chunk += "\n  <td>";
          chunk += "\n    <table border=0 cellPadding=3 cellSpacing=0>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Sunday</td>";
          // The "checked" or empty strings prepared earlier keep each day's earlier state whenever
          // the form is posted back.
          chunk += "\n      <td><input type=checkbox name=sunday " + sundayS
              + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Monday</td>";
          chunk += "\n      <td><input type=checkbox name=monday " + mondayS
              + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Tuesday</td>";
          chunk += "\n      <td><input type=checkbox name=tuesday " + tuesdayS
              + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Wednesday</td>";
          chunk += "\n      <td><input type=checkbox name=wednesday "
              + wednesdayS + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Thursday</td>";
          chunk += "\n      <td><input type=checkbox name=thursday "
              + thursdayS + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Friday</td>";
          chunk += "\n      <td><input type=checkbox name=friday " + fridayS
              + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    <tr class=stTablesBody>";
          chunk += "\n      <td>Saturday</td>";
          chunk += "\n      <td><input type=checkbox name=saturday "
              + saturdayS + "></td>";
          chunk += "\n    </tr>";
          chunk += "\n    </table>";
          chunk += "\n  </td>";
          chunk += "\n</tr>";
          break;
        case 1:
        case 3:
          chunk += "\n<tr class=stTablesBody>";
          chunk += "\n  <td>Start date:</td>";
          chunk += "\n</tr>";
          chunk += "\n<tr class=stTablesBody>";
          chunk += "\n  <td>";
          chunk += buildDateSelects(date, false, "schedY", "schedM", "schedD");
          chunk += "\n  </td>";
          chunk += "\n</tr>";
          break;
        case 4:
          chunk += "\n<tr class=stTablesBody>";
          chunk += "\n  <td>Frequency:</td>";
          chunk += "\n</tr>";
          chunk += "\n<tr class=stTablesBody>";
          chunk += "\n  <td>";
          chunk += "\n    <select name=hourly>";
          // The option values 1, 2, 3, 4, 6, 8 and 12 pair in order with intervalNames[0] through
          // [6], so that array needs at least seven entries. A value is selected only on an exact
          // string match, so hourly=06 selects nothing.
          chunk += "\n      <option"
              + (hourlyS.equals("1") ? " selected " : " ")
              + "value=1>"
              + HourlyEntryPanel.intervalNames[0]
              + "</option>";
          chunk += "\n      <option"
              + (hourlyS.equals("2") ? " selected " : " ")
              + "value=2>"
              + HourlyEntryPanel.intervalNames[1]
              + "</option>";
          chunk += "\n      <option"
              + (hourlyS.equals("3") ? " selected " : " ")
              + "value=3>"
              + HourlyEntryPanel.intervalNames[2]
              + "</option>";
          chunk += "\n      <option"
              + (hourlyS.equals("4") ? " selected " : " ")
              + "value=4>"
              + HourlyEntryPanel.intervalNames[3]
              + "</option>";
          chunk += "\n      <option"
              + (hourlyS.equals("6") ? " selected " : " ")
              + "value=6>"
              + HourlyEntryPanel.intervalNames[4]
              + "</option>";
          chunk += "\n      <option"
              + (hourlyS.equals("8") ? " selected " : " ")
              + "value=8>"
              + HourlyEntryPanel.intervalNames[5]
              + "</option>";
          chunk += "\n      <option"
              + (hourlyS.equals("12") ? " selected " : " ")
              + "value=12>"
              + HourlyEntryPanel.intervalNames[6]
              + "</option>";
          chunk += "\n    </select>";
          chunk += "\n  </td>";
          chunk += "\n</tr>";
          break;
      }
    }
    chunk += "\n        </table>";
    chunk += "\n      </td>";
    chunk += "\n    </tr>";
    chunk += "\n    </table>";
    chunk += "\n    </p>";
    // end col 2
    chunk += "\n  </td>";
    chunk += "\n</tr>";
    chunk += "\n</table>";
    chunk += "\n</p>";
    chunk += "\n</form>";

    // The header is hidden and the side area is shown. The sub-header joins the page name with the
    // bold title chosen from the mode.
    PageRenderer v = new PageRenderer(this);
    v.setSideArtUrl(menuLeft);
    v.setShowHeader(false);
    v.setShowSide(true);
    v.setTitle(pageHeader);
    v.setSubHeader(pageHeader + " <b>" + title + "</b>");
    v.setMainContent(chunk);

    return v;
  }

  /**
   * The ampersand must be replaced first. Otherwise the entities produced by the later
   * replacements would be escaped again, turning "<" into "&amp;lt;".
   */
  protected String escapeHtml(String text) {
    // Quotes are escaped as well because escaped values go inside double-quoted attributes; for
    // example, a"b<c becomes a&quot;b&lt;c.
    return text.replace("&", "&amp;").replace("\"", "&quot;")
        .replace("<", "&lt;").replace(">", "&gt;");
  }

}
