package com.teldelix.servlets;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.util.LatteMatrix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Vector;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.AbstractAction;

public abstract class XmartServlet extends HttpServlet {


  // resources
  private static DatabaseConnection database = null;
  /**
   * Static fields are shared by every instance and request thread of every subclass.
   */
  private static boolean cacheEnabled2 = true;


  // structures related to the dynamic menu construction

  // the base url for the images of the site
  protected static String baseUrl = null;
  protected static String styleSheet = null;

  protected static MenuNode dataStore = null;
  protected static Vector links = null;

  protected static QueryDefinition brandNavigator = null;
  protected static QueryDefinition categoryNavigator = null;
  protected static QueryDefinition collectionNavigator = null;
  protected static QueryDefinition levelThree = null;

  protected static boolean debugLog = false;

  protected static boolean categoryEnabled = true;
  protected static boolean categoryFlat = true;
  protected static String categoryTitle = "Category Title";
  protected static String categoryColor = "#ddddff";

  protected static boolean brandEnabled = true;
  protected static boolean brandFlat = true;
  protected static String brandTitle = "Brand Title";
  protected static String brandColor = "#ddddff";

  protected static boolean collectionEnabled = true;
  protected static boolean collectionFlat = true;
  protected static String collectionTitle = "Collection Title";
  protected static String collectionColor = "#ddddff";

  protected static boolean saleEnabled = true;
  protected static String saleItemsTitle = "Sale Prices Title";
  protected static String saleColor = "#ddddff";

  /**
   * Indexed 0 to 15 by toHexColor.
   */
  protected static final String[] hexDigits = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

  /**
   * Indexed by the zero-based Calendar.MONTH value.
   */
  protected static final String[] monthNames = new String[] {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};


  /**
   *  Action for the reload button.
   */

  static class ReloadAction extends AbstractAction implements Runnable, SlotListener {

    public void actionPerformed(ActionEvent event) {

      // The reload runs on its own thread, so the thread that fired the action does not wait for
      // it.
      new Thread(this, "ReloadListener").start();

    }


    public void run() {

      XmartServlet.reloadConfiguration();

    }


    public void slotAdded(CalendarHolder calendarHolder) {
    }


    public void slotRemoved(CalendarHolder calendarHolder) {
      XmartServlet.saveLog("The schedule thread was stopped...");
      // Removing a slot only clears the running flag; adding one does nothing.
      XmartServlet.scheduleRunning = false;
    }

  }


  /**
   *  Builds the date selection widgets.
   */

  protected String buildDateSelects(java.util.Calendar calendar, boolean emptyValue, String yearName, String monthName, String dayName) {

    int initialYear = 1940;
    int initialMonth = 0;
    int initialDay = 1;

    int year = 1940;
    int month = 0;
    int day = 1;


    // Starting each list one step lower adds a dashed placeholder (1939, -1, 0). With no calendar,
    // the placeholder is the selected option.
    if (emptyValue) {

      initialYear = 1939;
      initialMonth = -1;
      initialDay = 0;
      year = 1939;
      month = -1;
      day = 0;

    }

    if (calendar != null) {

      year = calendar.get(Calendar.YEAR);
      month = calendar.get(Calendar.MONTH);
      day = calendar.get(Calendar.DATE);

    }


    String output = "";
    output += "\n\t<table border=0 cellpadding=0 cellspacing=0>";
    output += "\n\t<tr>";

    // year
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Year:</font><br>";
    output += "\n\t\t\t<select name=" + yearName + ">";

    // Years run up to 2019. A calendar year outside this range leaves no option marked selected.
    for (int i = initialYear; i < 2020; i++) {
          output += "\n\t\t\t\t<option" + (year == i ? " selected " : " ") + "value=" + i + ">" + (i == 1939 ? "-----" : Integer.toString(i)) + "</option>";
    }

    output += "\n\t\t\t</select>";
        output += "\n\t\t</td>";

    // month
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Month:</font><br>";
    output += "\n\t\t\t<select name=" + monthName + ">";

    // Calendar.MONTH is zero-based, so it matches both the monthNames index and the submitted
    // value.
    for (int i = initialMonth; i < monthNames.length; i++) {
      output += "\n\t\t\t\t<option" + (month == i ? " selected " : " ") + "value=" + i + ">" + (i == -1 ? "---------------" : monthNames[i]) + "</option>";
    }

    output += "\n\t\t\t</select>";
    output += "\n\t\t</td>";

    // day
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Day:</font><br>";
    output += "\n\t\t\t<select name=" + dayName + ">";

    // Days 1 to 31 are offered for every month, so the chosen date is not checked against the
    // month's length.
    for (int i = initialDay; i < 32; i++) {
      output += "\n\t\t\t\t<option" + (day == i ? " selected " : " ") + "value=" + i + ">" + (i == 0 ? "--" : Integer.toString(i)) + "</option>";
    }

    output += "\n\t\t\t</select>";
    output += "\n\t\t</td>";

    // end
    output += "\n\t</tr>";
    output += "\n\t</table>";


    return output;

  }


  /**
   *  Builds the time selection widgets.
   */

  protected String buildTimeSelects(java.util.Calendar calendar, String hourName, String minuteName) {

    // A null calendar preselects the current time.
    if (calendar == null) calendar = Calendar.getInstance();

    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);


    String output = "";
    output += "\n\t<table border=0 cellpadding=0 cellspacing=0>";
    output += "\n\t<tr>";

    // hour
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Hour:</font><br>";
    output += "\n\t\t\t<select name=" + hourName + ">";

    for (int i = 0; i < 24; i++) {
          output += "\n\t\t\t\t<option" + (hour == i ? " selected " : " ") + "value=" + i + ">" + i + "</option>";
    }

    output += "\n\t\t\t</select>";
        output += "\n\t\t</td>";

    // minute
    output += "\n\t\t<td>";
        output += "\n\t\t\t<font color=bbbbbb size=-1>Minute:</font><br>";
    output += "\n\t\t\t<select name=" + minuteName + ">";

    for (int i = 0; i < 60; i++) {
      // Only the label is zero-padded. For example, minute 5 shows "05" but submits 5.
      output += "\n\t\t\t\t<option" + (minute == i ? " selected " : " ") + "value=" + i + ">" + ((i < 10 ? "0" : "")) + i + "</option>";
    }

    output += "\n\t\t\t</select>";
    output += "\n\t\t</td>";

    // end
    output += "\n\t</tr>";
    output += "\n\t</table>";


    return output;

  }


  /**
   *  Sends the page for a busy server to the client.
   */

  protected void writeServerBusyPage(HttpServletRequest request, HttpServletResponse response) {

    try {

      // The refresh target always uses http and rebuilds the same path and query, so the client
      // retries the same request.
      String refreshUrl = "http://" + request.getServerName() + request.getRequestURI();

      if (request.getQueryString() != null) {
        refreshUrl += "?" + request.getQueryString();
      }

      // keep the url from breaking out of the html attribute
      refreshUrl = refreshUrl.replace("\"", "%22").replace("<", "%3C").replace(">", "%3E");

      response.setContentType("text/html");
      // An expiry date in the past keeps the busy page out of caches, so the retry reaches the
      // server.
      response.setHeader("Expires", "Mon, 01 Jan 1990 00:00:00 GMT");

      PrintWriter out = response.getWriter();

      out.println("<html>");
      out.println("<head>");
      out.println("  <title>Server busy</title>");
      out.println("  <meta http-equiv=expires content=\"Mon, 01 Jan 1990 00:00:00 GMT\">");
      // The page reloads the original request after 30 seconds.
      out.println("  <meta http-equiv=refresh content=\"30;url=" + refreshUrl + "\">");
      out.println(styleSheet);
      out.println("</head>");

      out.println("<body class=stBodyMain>");

      out.println("  <p align=center>");
        out.println("  <table border=0 cellpadding=0 cellspacing=0>");

        out.println("  <tr>");
          out.println("    <td valign=top rowspan=2><img src=\"" + baseUrl + "/images/denied.gif\" vspace=0 hspace=10 border=0></td>");
          out.println("    <td valign=bottom><b>Denied access</b></td>");
        out.println("  </tr>");

        out.println("  <tr>");
          out.println("    <td>");
            out.println("      The server is busy. Please wait a few minutes.");
          out.println("      <p><span class=stFunctions>This page it's refresh automatically when the server is over.</span></p>");
          out.println("    </td>");
        out.println("  </tr>");

        out.println("  </table>");
      out.println("  </p>");

      out.println("</body>");
      out.println("</html>");

      out.close();

    }
    catch(Exception e) {

      // Failures are only logged, so the client may get a partial or empty page.
      saveLog("EXCEPTION: Sending the loading block page on XmartServlet.doPage(...), " + e);

    }

  }


  /**
   *  Retrieves the database connection.
   */

  protected static DatabaseConnection getDatabase() {

    return database;

  }


  /**
   *  Tells whether the servlet is loading.
   */

  protected static boolean isLoading() {

    // Reads cacheEnabled2, which starts true, so the servlet reports loading until
    // setLoading(false) is called.
    return cacheEnabled2;

  }


  /**
   *  Sets the loading flag of the servlet.
   */

  protected static void setLoading(boolean enable) {

    // Every change of the flag is logged.
    saveLog("XmartServlet.setLoading(" + enable + ")");
    cacheEnabled2 = enable;

  }


  /**
   *  Returns the url of a given option from a menu tree.
   */

  protected static String resolveUrl(String[] option) {

    // Only the first element is used, so an empty array throws.
    String containerName = "";

    // locate the container

    containerName = option[0];

    return baseUrl + containerName;

  }


  /**
   *  Parses an integer or returns a default if not possible.
   */

  protected static int parseIntOr(String value, int defaultValue) {

    try {

      // Null and non-numeric input both fall back to the default. For example, "12a" returns
      // defaultValue.
      return Integer.parseInt (value);

    }
    catch (Exception e) {
      return defaultValue;
    }

  }


  /**
   *  Converts a Color into a string hex value.
   */

  protected static String toHexColor(Color color) {

    // A null colour falls back to white instead of failing.
    if (color == null) return "#FFFFFF";

    // Components run from 0 to 255, so integer division keeps both digits in 0..15. For example,
    // red 200 gives 200/16 = 12 ("C") and 200 - 192 = 8, so the result is "C8".
    int redPlace16 = (int) Math.floor(color.getRed() / 16);
    int greenPlace16 = (int) Math.floor(color.getGreen() / 16);
    int bluePlace16 = (int) Math.floor(color.getBlue() / 16);

    int redPlace1 = color.getRed() - redPlace16 * 16;
    int greenPlace1 = color.getGreen() - greenPlace16 * 16;
    int bluePlace1 = color.getBlue() - bluePlace16 * 16;

    return "#" + hexDigits[redPlace16] + hexDigits[redPlace1] + hexDigits[greenPlace16] + hexDigits[greenPlace1] + hexDigits[bluePlace16] + hexDigits[bluePlace1];

  }


  /**
   *  Loads the top level menu links from the database.
   */

  public static void loadMenuLinks(DatabaseConnection database) throws Exception {


    ResultSet result = null;
    String query = "";
    String itemId = "";
    String itemName = "";
    Statement statement = database.createStatement();

    // Categories
    if (categoryEnabled) {

      query = CatalogServlet.buildQueries(categoryNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      if (categoryFlat) {

        // Flat mode adds a single title entry, and only when the query returns at least one row.
        // Only these title links go into links.
        if (result.next()) {

          String header = categoryNavigator.getUrl(0) + "?" + "nv" + "=" + categoryNavigator.getType() + "&" + "lv" + "=0";
          dataStore.addChild(new MenuNode(header, categoryTitle, categoryColor, "nv=" + categoryNavigator.getType(), false));
          links.add(header);

        }

      }
      else {

        String header = categoryNavigator.getUrl(1) + "?" + "nv" + "=" + categoryNavigator.getType() + "&" + "lv" + "=1&" + categoryNavigator.getToken(0) + "=";
        String headerPostfix = "nv=" + categoryNavigator.getType() + "&" + categoryNavigator.getToken(0) + "=";

        // Each row becomes a top-level entry whose link ends in its id, with no title node around
        // it.
        while (result.next()) {

          // A null id or name column throws here and aborts the remaining sections.
          itemId = result.getObject(1).toString();
          itemName = result.getObject(2).toString();

          dataStore.addChild(new MenuNode(header + itemId, itemName, categoryColor, headerPostfix + itemId, false));

        }

      }

      result.close();
      result = null;

    }


    // Brands
    if (brandEnabled) {

      // The statement is reused for each section; the previous result set was closed first.
      query = CatalogServlet.buildQueries(brandNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      if (brandFlat) {

        if (result.next()) {

          String header = brandNavigator.getUrl(0) + "?" + "nv" + "=" + brandNavigator.getType() + "&" + "lv" + "=0";
          dataStore.addChild(new MenuNode(header, brandTitle, brandColor, "nv=" + brandNavigator.getType(), false));
          links.add(header);

        }

      }
      else {

        String header = brandNavigator.getUrl(1) + "?" + "nv" + "=" + brandNavigator.getType() + "&" + "lv" + "=1&" + brandNavigator.getToken(0) + "=";
        String headerPostfix = "nv=" + brandNavigator.getType() + "&" + brandNavigator.getToken(0) + "=";

        while (result.next()) {

          itemId = result.getObject(1).toString();
          itemName = result.getObject(2).toString();

          dataStore.addChild(new MenuNode(header + itemId, itemName, brandColor, headerPostfix + itemId, false));

        }

      }

      result.close();
      result = null;

    }


    // Collections
    if (collectionEnabled) {

      String header = "";
      String headerPostfix = "";

      query = CatalogServlet.buildQueries(collectionNavigator, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      if (collectionFlat) {

        if (result.next()) {

          header = collectionNavigator.getUrl(0) + "?" + "nv" + "=" + collectionNavigator.getType() + "&" + "lv" + "=0";
          dataStore.addChild(new MenuNode(header, collectionTitle, collectionColor, "nv=" + collectionNavigator.getType(), false));
          links.add(header);

        }

      }
      else {

        header = collectionNavigator.getUrl(1) + "?" + "nv" + "=" + collectionNavigator.getType() + "&" + "lv" + "=1&" + collectionNavigator.getToken(0) + "=";
        headerPostfix = "nv=" + collectionNavigator.getType() + "&" + collectionNavigator.getToken(0) + "=";

        while (result.next()) {

          itemId = result.getObject(1).toString();
          itemName = result.getObject(2).toString();

          dataStore.addChild(new MenuNode(header + itemId, itemName, collectionColor, headerPostfix + itemId, false));

        }

      }

      result.close();
      result = null;

    }


    // Sale prices
    if (saleEnabled) {

      query = CatalogServlet.buildQueries(levelThree, 0, false, null, null)[0];
      result = statement.executeQuery(query);

      // Sale prices are always shown as one title entry, since there is no non-flat form.
      if (result.next()) {

        String header = levelThree.getUrl(0) + "?" + "nv" + "=" + levelThree.getType() + "&" + "lv" + "=0";
        dataStore.addChild(new MenuNode(header, saleItemsTitle, saleColor, "nv=" + levelThree.getType(), false));
        links.add(header);

      }

      result.close();
      result = null;

    }


    statement.close();
    statement = null;

  }


  /**
   *  Builds the whole menu tree.
   */

  public static void buildMenu(DatabaseConnection database) throws Exception {

    // Categories
    if (categoryEnabled) {

      // Flat mode builds the whole tree under one title node and only then attaches it to
      // dataStore. Non-flat mode attaches level-0 items directly to dataStore.
      if (categoryFlat) {

        String x = categoryNavigator.getUrl(0) + "?" + "nv" + "=" + categoryNavigator.getType() + "&" + "lv" + "=0";
        MenuNode node = new MenuNode(x, categoryTitle, categoryColor);
        links.add(x);
        buildLinkTree(database, categoryNavigator, 0, null, node, categoryColor, true);
        dataStore.addChild(node);

      }
      else buildLinkTree(database, categoryNavigator, 0, null, dataStore, categoryColor, false);

    }


    // Brands
    if (brandEnabled) {

      if (brandFlat) {

        String x = brandNavigator.getUrl(0) + "?" + "nv" + "=" + brandNavigator.getType() + "&" + "lv" + "=0";
        MenuNode node = new MenuNode(x, brandTitle, brandColor);
        links.add(x);
        buildLinkTree(database, brandNavigator, 0, null, node, brandColor, true);
        dataStore.addChild(node);

      }
      else buildLinkTree(database, brandNavigator, 0, null, dataStore, brandColor, false);

    }


    // Collections
    if (collectionEnabled) {

      if (collectionFlat) {

        String x = collectionNavigator.getUrl(0) + "?" + "nv" + "=" + collectionNavigator.getType() + "&" + "lv" + "=0";
        MenuNode node = new MenuNode(x, collectionTitle, collectionColor);
        links.add(x);
        buildLinkTree(database, collectionNavigator, 0, null, node, collectionColor, true);
        dataStore.addChild(node);

      }
      else buildLinkTree(database, collectionNavigator, 0, null, dataStore, collectionColor, false);

    }


    // Sale prices
    if (saleEnabled) {

      // Sales are always built flat, under their own title node.
      String x = levelThree.getUrl(0) + "?" + "nv" + "=" + levelThree.getType() + "&" + "lv" + "=0";
      MenuNode node = new MenuNode(x, saleItemsTitle, saleColor);
      links.add(x);
      buildLinkTree(database, levelThree, 0, null, node, saleColor, true);
      dataStore.addChild(node);

    }

  }


  /**
   *  Builds a tree with the links for each level.
   */

  public static void buildLinkTree(DatabaseConnection database, QueryDefinition navigator, int level, String prefix, MenuNode parentNode, String color, boolean isFlat) throws Exception {

    // Non-flat trees get one extra level because their level-0 items sit straight under the top
    // menu instead of under a title node. For example, with navigator size 4 and maxDepth 2, a
    // flat tree builds levels 0 and 1, and a non-flat tree builds levels 0 to 2. The navigator's
    // last level never becomes a node.
    int myDepth = isFlat ? 0 : 1;

    // if a level it has child create a link
    if (level < navigator.getSize() - 1 && level < MenuNode.maxDepth + myDepth) {

      // The token for this level is the parameter name that carries the chosen id in child links.
      String token = navigator.getToken(level);
      String[] queries = null;

      queries = CatalogServlet.buildQueries(navigator, level, true, prefix, null);

      // get the query of the result
      String queryLink = CatalogServlet.buildNavigatorUrl(navigator, level, prefix);

      // Each row of the result becomes one node at this level, and a level with no rows adds no
      // children.
      LatteMatrix bag = CatalogServlet.executeCatalogQuery(database, navigator, level, queries);

      // for each item in the level
      for (int i = 0; i < bag.getRowCount(); i++) {

        // get id and text
        String itemId = bag.getElement(i, 0).toString();
        // Column 0 is the id and column 1 is the label. The path built from them becomes both this
        // node's link and the prefix for the next level's query, so children always narrow the
        // parent's selection.
        String value = bag.getElement(i, 1).toString();

        // merge the current query with the next query to add the next value
        String mergedPath = encodeSpaces(queryLink + "&" + token + "=" + itemId);

        // create a new menu node
        MenuNode node = new MenuNode(mergedPath, value, color);

        // build its child first
        buildLinkTree(database, navigator, level + 1, mergedPath, node, color, isFlat);

        // add it to the parent
        parentNode.addChild(node);

      }

    }

  }

}
