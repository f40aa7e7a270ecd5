package com.teldelix.servlets.configuration;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.servlets.PageRenderer;

import java.util.Calendar;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Receives a submitted configuration form, stores each entry from the request parameters, saves,
 * and echoes the values back as disabled inputs.
 */
public class ConfigUpdateServlet extends ConfigServletBase {

  /**
   * Save the submitted configuration values and build a page showing them.
   *
   * @param request an object that contains the request the client has made
   *   of the servlet
   * @param response an object that contains the response the servlet sends
   *   to the client
   * @throws Exception
   *   if the configuration could not be read or saved
   */
  @Override
  public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
    saveLog("ConfigUpdateServlet.doPageInstance(...)");

    // "type" must be a numeric, registered code that has a configuration. A missing or non-numeric
    // value throws here, and item and config are dereferenced below.
    int type = Integer.parseInt(request.getParameter("type"));
    MenuItem2 item = getItem(type);

    saveLog("Getting the web store configuration...");

    DatabaseConnection webStoreDb = null;
    Configuration config;

    try {
    // get the web store configuration.
    if(WEBSTORE == type) {
      GeneralConfig general = new GeneralConfig();
      general.load();

      String name = general.getString("database.name");
      String driver = general.getString("database.driver");
      String db = general.getString("database.database");
      String user = general.getString("database.username");
      String passwd = general.getString("database.password");

      ConnectionData connData = new ConnectionData(name, driver, db, user, passwd, true);

      DatabaseConnection webStoreConn = new DatabaseConnection(connData);
      webStoreConn.openConnection2("ConUpServ");
      webStoreDb = webStoreConn;

      config = new WebStoreConfig(webStoreDb);
    } else {
      config = createConfig(type);
    }

    saveLog("Setting the web store configuration...");

    String html = "";

    html += "\n<form name=config action=\"" + item.getUrl() + "\" method=post>";
    html += buildInfoBox(
      item.getFormName(),
      item.getCommand(),
      submitButton("Done", "")
    );
    html += "\n</form>";

    html += "\n<table border=0 cellpadding=3 cellspacing=0 align=center>";

    // go through all the entries in the configuration looking for input.
    String lastSection = "";
    Enumeration entries = config.keyEnumeration();
    while(entries.hasMoreElements()) {
      String key = entries.nextElement().toString();
      // Every key must contain a dot. The part before the first dot names its section, e.g.
      // "database.name" gives "database". A key without a dot makes substring throw.
      String realKey = key.substring(0, key.indexOf('.'));

      String entryText = config.getText(key);
      String sectionHeader = config.getText(realKey);

      int editorType = config.getEditor(key);

      String value = null;

      // pull out the new value.
      value = request.getParameter(key);

      // A header is written whenever the section changes, so entries are expected to arrive
      // grouped by section. Otherwise a section's header repeats.
      if(!lastSection.equals(realKey)) {
        lastSection = realKey;
	html += "\n<tr class=stTablesHeader><td colspan=2>" + sectionHeader + "</td></tr>";
      }

      html += "<tr class=stTablesBody><td>" + entryText + "</td><td>";

      if(editorType == 12) {
        // radio group: the section parameter names the selected entry.
        if(key.equals(request.getParameter(realKey))) {
          config.setEntry(key, new Boolean(true));
          html += "<input type=radio disabled checked>";
        } else {
          config.setEntry(key, new Boolean(false));
          html += "<input type=radio disabled>";
	}
      } else if(editorType == 11) {
        // checkbox: present means checked.
        if(value != null) {
          config.setEntry(key, new Boolean(true));
          html += "<input type=checkbox disabled checked>";
        } else {
          config.setEntry(key, new Boolean(false));
          html += "<input type=checkbox disabled>";
        }
      } else if(editorType == 3) {
        // integer, falling back to zero.
        Integer intValue = null;
        // A missing or non-numeric value throws here and is stored as 0.
        try {
          intValue = new Integer(value);
        } catch(Exception e) {
          intValue = new Integer(0);
        }

        config.setEntry(key, intValue);
        html += "<input size=25% type=text value=\"" + intValue + "\" disabled>";
      } else if(editorType == 14) {
        // color.
        config.setEntry(key, parseColor(value));
        html += "<input size=25% type=text value=\"" + escapeHtml(value) + "\" disabled>";
      } else if(editorType == 2) {
        // password.
        config.setEntry(key, value);
        html += "<input size=25% type=password value=\"" + escapeHtml(value) + "\" disabled>";
      } else if(editorType == 7) {
        // date, sent as separate year, month and day parameters.
	Calendar cal = makeDate(request.getParameter(key + "Y"), request.getParameter(key + "M"), request.getParameter(key + "D"));
        config.setEntry(key, new java.sql.Date(cal.getTime().getTime()));
        html += "<input size=25% type=text value=\"" + config.getEntry(key) + "\" disabled>";
      } else if(editorType == 30) {
        // neither saved nor shown.
      } else if(editorType == 1 || editorType == 22) {
        // multi-line text is only shown, not saved.
        html += "<textarea size=25% rows=7 disabled>" + escapeHtml(value) + "</textarea>";
      } else {
        // A missing parameter is stored as null.
        config.setEntry(key, value);
        html += "<input size=25% type=text value=\"" + escapeHtml(value) + "\" disabled>";
      }

      html += "\n</td></tr>";
    }

    saveLog("Ready to save the settings...");
    // Saved only after every entry has been set.
    config.save();
    config = null;

    if(WEBSTORE == type) {
      // Released only after the save, which uses this connection.
      webStoreDb.freeConnection2();

      webStoreDb = null;
    }


    saveLog("The configuration was saved successfully.");

    html += "\n</table>";

    PageRenderer page = new PageRenderer(this);

    page.setSideArtUrl(null);
    page.setShowHeader(false);
    page.setShowSide(true);

    page.setTitle("TeldeLix(tm) Web Store Configuration");
    page.setSubHeader("TeldeLix(tm) Web Store Configuration");

    page.setMainContent(html);

    return page;
    } finally {
      if(webStoreDb != null) {
        webStoreDb.freeConnection2();
      }
    }
  }

  /**
   * Escape text for output inside HTML.
   * @param text the text, may be <code>null</code>
   * @return the escaped text, or <code>null</code>
   */
  protected String escapeHtml(String text) {
    // Null passes through. Concatenating it into the page prints "null".
    if(text == null)
      return null;

    StringBuffer out = new StringBuffer(text.length());
    for(int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Quotes are escaped too, so the text can sit inside a double-quoted attribute. Example:
      // a"<b becomes a&quot;&lt;b.
      switch(c) {
        case '<':  out.append("&lt;"); break;
        case '>':  out.append("&gt;"); break;
        case '&':  out.append("&amp;"); break;
        case '"':  out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default:   out.append(c);
      }
    }
    return out.toString();
  }

}
