package com.teldelix.servlets.config;

import com.qualavan.dialog.Configuration;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import java.awt.Color;
import java.util.Calendar;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Form of the configuration of ?type=N with its saved values, one input per entry as
 * ConfigUpdateServlet reads them back, posted to /config/update.
 */
public class ConfigEditServlet extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigEditServlet.doPageInstance(...)");

    int type = Integer.parseInt(request.getParameter("type"));
    MenuItem2 item = getItem(type);
    Configuration config = createConfig(type);
    config.load();

    String html = "";

    html += "\n<form name=config action=\"" + encodeSpaces(configUpdateServletMapping) + "\" method=post>";
    html += "\n<input type=hidden name=type value=\"" + type + "\">";
    html += buildInfoBox(
      item.getFormName(),
      item.getCommand(),
      submitButton("Save", "") + "&nbsp;&nbsp;"
      + submitButton(item.getHint(), "onclick=\"document.config.action = '" + item.getUrl() + "';\"")
    );

    html += "\n<table border=0 cellpadding=3 cellspacing=0 align=center>";

    String lastSection = "";
    Enumeration entries = config.keyEnumeration();
    while(entries.hasMoreElements()) {
      String key = entries.nextElement().toString();
      String realKey = key.substring(0, key.indexOf('.'));
      int editorType = config.getEditor(key);
      Object value = config.getEntry(key);
      String text = (value == null) ? "" : escapeText(value.toString());

      if(!lastSection.equals(realKey)) {
        lastSection = realKey;
        html += "\n<tr class=stTablesHeader><td colspan=2>" + config.getText(realKey) + "</td></tr>";
      }

      html += "<tr class=stTablesBody><td>" + config.getText(key) + "</td><td>";

      if(editorType == 12) {
        // radio group: the section names the selected entry.
        html += "<input type=radio name=\"" + realKey + "\" value=\"" + key + "\"" + (config.getBoolean(key) ? " checked" : "") + ">";
      } else if(editorType == 11) {
        html += "<input type=checkbox name=\"" + key + "\"" + (config.getBoolean(key) ? " checked" : "") + ">";
      } else if(editorType == 14) {
        Color color = config.getColor(key);
        html += "<input size=25% type=text name=\"" + key + "\" value=\"" + (color == null ? "" : toHexColor(color)) + "\">";
      } else if(editorType == 2) {
        html += "<input size=25% type=password name=\"" + key + "\" value=\"" + text + "\">";
      } else if(editorType == 7) {
        Calendar cal = Calendar.getInstance();
        if(value instanceof java.util.Date)
          cal.setTime((java.util.Date) value);
        html += "<input size=4 type=text name=\"" + key + "Y\" value=\"" + cal.get(Calendar.YEAR) + "\">"
          + "<input size=2 type=text name=\"" + key + "M\" value=\"" + cal.get(Calendar.MONTH) + "\">"
          + "<input size=2 type=text name=\"" + key + "D\" value=\"" + cal.get(Calendar.DAY_OF_MONTH) + "\">";
      } else if(editorType == 30) {
        // neither shown nor saved.
      } else if(editorType == 1 || editorType == 22) {
        // multi-line text is shown only, the update page does not save it.
        html += "<textarea size=25% rows=7 name=\"" + key + "\">" + text + "</textarea>";
      } else {
        html += "<input size=25% type=text name=\"" + key + "\" value=\"" + text + "\">";
      }

      html += "\n</td></tr>";
    }

    html += "\n</table>";
    html += "\n</form>";

    PageRenderer page = new PageRenderer(this);

    page.setSideArtUrl(null);
    page.setShowHeader(false);
    page.setShowSide(true);

    page.setTitle("TeldeLix(tm) Web Store Configuration");
    page.setSubHeader("TeldeLix(tm) Web Store Configuration");

    page.setMainContent(html);

    return page;
  }

  /**
   * Escape a value for a double-quoted attribute or a textarea.
   */
  private String escapeText(String text) {
    return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }

}
