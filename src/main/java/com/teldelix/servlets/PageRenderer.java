/*
 * Builds a complete HTML page and writes it to a servlet response. A caller constructs it with the
 * site configuration, which seeds the title, the header and side art URLs and the inline scripts
 * for menu hover colours. The caller then fills it through the setters and add methods and calls
 * render. render writes the head: title, extra head lines, style sheet, script includes and a
 * single combined inline script block. It then writes either the framed layout (header, side menu
 * and art, functions bar, sub-header, sub-function links, session notices, main content) or the
 * raw body alone. Rendering clears the session's customer id and messages and closes the writer.
 */
package com.teldelix.servlets;

import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageRenderer {

  protected XmartServlet siteConfig = null;
  protected String title = null;
  protected String mainContent = null;
  protected String bodyOnLoad = null;
  protected String rawBody = null;
  protected String subHeader = null;
  protected String headerUrl = null;
  protected String sideArtUrl = null;
  /**
   * Lists are created lazily on the first add, so a null list means nothing was added and render
   * skips that section.
   */
  protected Vector headScripts = null;
  protected Vector inlineScripts = null;
  protected Vector scriptUrls = null;
  /**
   * Flat list alternating link and text; addSubFunction always adds both, so its size is even and
   * render reads it two entries at a time.
   */
  protected Vector subFunctionLinks = null;
  protected boolean showFunctions = true;
  protected boolean showHeader = true;
  protected boolean showSide = true;

  /**
   * Sets defaults and queues the scripts every page needs; callers can override any of them before
   * render.
   */
  public PageRenderer(XmartServlet siteConfig) {
    this.siteConfig = siteConfig;
    title = "XpertPage v2.0";
    headerUrl = XmartServlet.defaultTopPage;
    sideArtUrl = XmartServlet.defaultSidePage;

    // Starts empty rather than null so appendOnLoad can concatenate onto it.
    bodyOnLoad = "";

    // Add global script
    if (XmartServlet.sideMenuFlyBy && siteConfig.getServletLabel() == null)
      addScriptUrl("/scripts/xmmenus-3.js");

    // Declares the page-level JavaScript variables that the hover functions from sideMenuScript
    // and buttonScript read; tmpBackgroundOverColor holds the colour to restore on mouse-out.
    addInlineScript(
        "  var tmpBackgroundOverColor = \"\";\n"
      + "  var sideMenuBorderColor = \"" + XmartServlet.sideMenuBorderColor + "\";\n"
      + "  var sideMenuBorderOverColor = \"" + XmartServlet.sideMenuBorderOverColor + "\";\n"
      + "  var sideMenuBackgroundOverColor = \"" + XmartServlet.sideMenuOverColor + "\";"
    );
    addInlineScript(sideMenuScript());
    addInlineScript(buttonScript());
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setMainContent(String mainContent) {
    this.mainContent = mainContent;
  }

  /**
   * Concatenates with no separator, so each caller supplies its own semicolon, e.g. "a();" then
   * "b();" gives "a();b();".
   */
  public void appendOnLoad(String bodyOnLoad) {
    this.bodyOnLoad += bodyOnLoad;
  }

  public void setRawBody(String rawBody) {
    this.rawBody = rawBody;
  }

  public void setSubHeader(String subHeader) {
    this.subHeader = subHeader;
  }

  public void setHeaderUrl(String headerUrl) {
    this.headerUrl = headerUrl;
  }

  public void setSideArtUrl(String sideArtUrl) {
    this.sideArtUrl = sideArtUrl;
  }

  /**
   * The line is written into the head verbatim, without escaping.
   */
  public void addHeadLine(String headLine) {
    if (headScripts == null)
      headScripts = new Vector();
    headScripts.add(headLine);
  }

  public void addInlineScript(String script) {
    if (inlineScripts == null)
      inlineScripts = new Vector();
    inlineScripts.add(script);
  }

  public void addScriptUrl(String script) {
    if (scriptUrls == null)
      scriptUrls = new Vector();
    scriptUrls.add(script);
  }

  public void addSubFunction(String link, String text) {
    if (subFunctionLinks == null)
      subFunctionLinks = new Vector();
    subFunctionLinks.add(link);
    subFunctionLinks.add(text);
  }

  public void setShowFunctions(boolean showFunctions) {
    this.showFunctions = showFunctions;
  }

  public void setShowHeader(boolean showHeader) {
    this.showHeader = showHeader;
  }

  public void setShowSide(boolean showSide) {
    this.showSide = showSide;
  }

  /**
   * Writes the whole page in one pass; the setters must be called before this, and the writer is
   * closed at the end.
   */
  public void render(HttpServletRequest request, HttpServletResponse response) throws Exception {
    SalesSession userSession = siteConfig.getUserSession(request);

    response.setContentType("text/html");
    // An expiry in the past, repeated as a meta tag below, makes browsers and caches treat the
    // page as already stale.
    response.setHeader("Expires", "Mon, 01 Jan 1990 00:00:00 GMT");
    PrintWriter writer = response.getWriter();

    // Start page
    writer.println("<html>");

    // HEAD
    writer.println("<head>");
    // Only the title is escaped here; head lines, sub-header and main content go out as raw HTML.
    writer.println("  <title>" + escapeHtml(title) + "</title>");
    writer.println("  <meta http-equiv=expires content=\"Mon, 01 Jan 1990 00:00:00 GMT\">");

    if (headScripts != null)
      for (int i=0 ; i < headScripts.size() ; i++)
        writer.println(headScripts.get(i));

    // Include global style sheet definitions
    writer.println(siteConfig.styleSheet);

    // Append global scripts
    if (scriptUrls != null)
      for (int i=0 ; i < scriptUrls.size() ; i++)
        writer.println("  <script src=\"" + siteConfig.baseUrl + scriptUrls.get(i) + "\"></script>");
    // All inline scripts share one script element. print adds no newline, so each script supplies
    // its own; the queued scripts start with "\n".
    if (inlineScripts != null) {
      writer.println("  <script>");
      writer.println("  <!--");
      for (int i=0 ; i < inlineScripts.size() ; i++)
        writer.print(inlineScripts.get(i));
      writer.println("\n  -->");
      writer.println("  </script>");
    }

    writer.println("</head>");

    // A non-null raw body replaces the entire layout; only the head and the raw body are written.
    if (rawBody == null) {
      // Start body
      if (XmartServlet.sideMenuFlyBy && siteConfig.getServletLabel() == null) {
        // Enable calculations for page resize
        writer.println("<body class=stSuperBody onLoad=\"resizePage(); " + bodyOnLoad + "\" onResize=\"resizePage();\">");
      }
      else {
        // All other executions wont have the page resize feature
        writer.println("<body class=stSuperBody onLoad=\"" + bodyOnLoad + "\">");
      }
      writer.println("<!-- page begin -->");
      // Width is 100% when auto-resize is on, otherwise the fixed page width from the
      // configuration.
      writer.println("<table " + (XmartServlet.pageAutoResize ? "width=100%"
        : "width=" + XmartServlet.pageWidth) + " height=100% border=0 cellSpacing=0 cellPadding=0 align=center>");

      // Header
      if (showHeader && headerUrl != null) {
        writer.println("<!-- header begin -->");
        writer.println("<tr>");
        writer.println("  <td class=stHeader valign=top colspan=3>");
        writer.println("    <!-- headart -->");
        writer.println("    <iframe src=\"" + headerUrl + "\" scrolling=" + (XmartServlet.showScrollbarsTopArt?"yes":"no") + " width=100% height=100% frameBorder=0 marginWidth=0 marginHeight=0></iframe>");
        writer.println("  </td>");
        writer.println("</tr>");
        // Space between header and side and body
        if (XmartServlet.headerSpaceHeight > 0) {
          writer.println("<!-- headspace -->");
          writer.println("<tr><td class=stHeaderSpace colspan=3></td></tr>");
        }
        writer.println("<!-- end header -->");
      }

      // Side begin
      writer.println("<tr>");
      if (showSide) {
        writer.println("  <!-- side begin -->");
        writer.println("  <td class=stSide valign=top>");
        writer.println("    <table width=100% height=100% cellSpacing=0 cellPadding=0 border=0>");

        // Side start
        writer.println("    <!-- sidemenu begin -->");
        writer.println("    <tr>");
        writer.println("      <td id=idSideMenu class=stSideMenu valign=top>");

        // Side menu precedence: collection title, then the default menu text when sideMenuPlane is
        // set, then the session's menu tree, then the scripted menu. If none applies, the cell is
        // left empty.
        if (siteConfig.getServletLabel() != null) {
          writer.print(siteConfig.getServletLabel());
        } else if (XmartServlet.sideMenuPlane && MenuNode.defaultName != null) {
          writer.print(MenuNode.defaultName);
        } else if (XmartServlet.sideMenuPlaneTwoLevels && userSession.getMenuRoot() != null) {
          MenuNode menuRoot = userSession.getMenuRoot();
          // With the two-level option, the session's menu tree renders itself as HTML sized to the
          // side width.
          writer.print(menuRoot.toTwoLevelHtml(XmartServlet.sideWidth));
        } else if (XmartServlet.sideMenuFlyBy && MenuNode.defaultName != null) {
          // Emits the layout variables that the fly-by menu script reads, then the default menu
          // text as script code, then builds the menus and sizes the page.
          writer.println("<script>");

          writer.println("var isAutoResize = " + XmartServlet.pageAutoResize + ";");
          // startTop counts the header only when it is shown; e.g. margin 10, header 80 and spacer
          // 5 give 95, and with no header it is 10.
          if (showHeader && headerUrl != null)
            writer.println("var startTop = " + (XmartServlet.headerMarginTop + XmartServlet.headerHeight + XmartServlet.headerSpaceHeight) + ";");
          else
            writer.println("var startTop = " + XmartServlet.headerMarginTop + ";");
          writer.println("var startLeft = " + XmartServlet.bodyMarginLeft + ";");
          writer.println("var pageWidth = " + XmartServlet.pageWidth + ";");
          writer.println("var menuWidth = " + XmartServlet.sideWidth + ";");
          writer.println("var itemHeight = " + XmartServlet.sideMenuRowHeight + ";");
          writer.println("var itemLeftWidth = 15;");
          writer.println("var itemRightWidth = 15;");
          // With a menu width of 160 the centre cell is 160 - (15 + 15) = 130.
          writer.println("var itemCenterWidth = menuWidth - (itemLeftWidth + itemRightWidth);");
          writer.println("var bgMouseOverColor = \"" + XmartServlet.sideMenuOverColor + "\";");
          writer.println("var rightImagePath = \"" + XmartServlet.baseUrl + "/images/right.gif\";");

          writer.println("");
          writer.print(MenuNode.defaultName);
          writer.println("");
          writer.println("createMultiMenus();");
          writer.println("resizePage();");
          writer.println("</script>");
        }
        writer.println("      </td>");
        writer.println("    </tr>");
        writer.println("    <!-- sidemenu end -->");

        // The spacer row is added only for a positive image border.
        if (XmartServlet.imageBorder > 0) {
          writer.println("    <!-- sidemenuspace -->");
          writer.println("    <tr><td class=stSideMenuSpace valign=top></td></tr>");
        }

        // Side body
        writer.println("    <!-- sidebody begin -->");
        writer.println("    <tr>");
        writer.println("      <td class=stSideBody valign=top>");
        // Without side art, a non-breaking space keeps the cell from collapsing.
        if (sideArtUrl != null) {
          writer.println("        <!-- sideart -->");
          writer.println("        <iframe class=stSideArt src=\"" + sideArtUrl + "\" scrolling=" + (XmartServlet.showScrollbarsSideArt?"yes":"no") + " width=100% frameBorder=0 marginWidth=0 marginHeight=0></iframe>");
        } else
          writer.println("        &nbsp;");
        writer.println("      </td>");
        writer.println("    </tr>");
        writer.println("    <!-- sidebody end -->");

        writer.println("    </table>");
        writer.println("  </td>");
        // Side end
        writer.println("  <!-- side end -->");

        // Vertical space between sidebody and body
        if (XmartServlet.sideSpaceWidth > 0) {
          writer.println("  <!-- sidespace -->");
          writer.println("  <td class=stSideSpace height=100% valign=top></td>");
        }
      }

      // Body
      writer.println("  <!-- body begin -->");
      // The stBody class, which can fix the body width, is dropped in auto-resize mode so the cell
      // can stretch.
      writer.println("  <td " + (XmartServlet.pageAutoResize ? "" : "class=stBody ") + "height=100% valign=top>");
      writer.println("    <table width=100% height=100% cellSpacing=0 cellPadding=0 border=0>");
      // The functions bar appears only when enabled and the session has user links or a shopping
      // cart; with neither, the table is not written.
      if (showFunctions && (userSession.hasUserLinks() || userSession.hasShoppingCart())) {
        writer.println("    <!-- functions begin -->");
        writer.println("    <tr>");
        writer.println("      <td valign=top>");
        writer.println("        <!-- functions [font] -->");
        writer.println("        <table class=stFunctions width=100% height=100% cellSpacing=0 cellPadding=0 border=0>");
        if (userSession.hasUserLinks()) {
          writer.println("        <tr>");
          UserLinks userLinks = userSession.getUserLinks();
          // The user name is escaped, but the home and logout URLs are inserted as given.
          String userLinksText = escapeHtml(userLinks.getName()) + " [<a href=\"" + userLinks.getHomeUrl() + "\">Home</a> / <a href=\"" + userLinks.getLogoutUrl() + "\">Logout</a>]";
          writer.println("          <td align=right>" + userLinksText + "</td>");
          writer.println("        </tr>");
        }
        if (userSession.hasShoppingCart()) {
          writer.println("        <tr>");
          // An active gift transaction replaces the cart summary with the Gift Registry info, cart
          // and cancel links.
          if (userSession.hasTransaction()) {
            // Gift transaction
            String giftInfoUrl = siteConfig.encodeSpaces(siteConfig.giftInfoServletMapping);
            String giftCartUrl = siteConfig.encodeSpaces(siteConfig.giftCartRoute);
            String giftCancelUrl = siteConfig.encodeSpaces(siteConfig.giftTransCancelServletMapping);
            String giftLinks = "Gift Registry ";
            giftLinks += "[<a href=\"" + giftInfoUrl + "\">Info</a> / ";
            giftLinks += "<a href=\"" + giftCartUrl + "\">Cart</a> / ";
            giftLinks += "<a href=\"" + giftCancelUrl + "\">Cancel</a>]";
            writer.println("          <td align=center>" + giftLinks + "</td>");
          } else {
            // Regular transaction
            ShoppingCart shoppingCart = userSession.getShoppingCart();
            String cartUrl = siteConfig.encodeSpaces(siteConfig.cartServletMapping);
            String checkOutUrl = siteConfig.encodeSpaces(siteConfig.orderCheckOutServletMapping);
            // Currency symbol and format come from the server's default locale.
            NumberFormat cFormat = NumberFormat.getCurrencyInstance();
            String cartText = "<a href=\"" + cartUrl + "\"><b>Shopping Cart</a>: " + shoppingCart.getItemCount() + " items. Subtotal " + cFormat.format(shoppingCart.getTotal()) + "&nbsp;<a href=\"" + checkOutUrl + "\">Check Out</b></a>";
            writer.println("          <td align=center>" + cartText + "</td>");
          }
          writer.println("        </tr>");
        }
        writer.println("        </table>");
        writer.println("      </td>");
        writer.println("    </tr>");

        // Height functions space
        writer.println("    <!-- functions space -->");
        // A fixed 3-pixel spacer row separates the functions bar from the main body.
        writer.println("    <tr><td height=3></td></tr>");
        writer.println("    <!-- functions end -->");
      }

      writer.println("    <!-- bodymain begin -->");
      writer.println("    <tr>");
      writer.println("      <td class=stBodyMain width=100% height=100% valign=top>");
      if (subHeader != null) {
        writer.println("        <!-- subHeader begin -->");
        writer.println("        <table width=100% cellSpacing=0 cellPadding=0 border=0>");
        writer.println("        <tr>");
        writer.println("          <!-- subHeader -->");
        writer.println("          <td class=stSubHeader align=left>" + subHeader + "</td>");
        writer.println("        </tr>");
        writer.println("        </table>");
        writer.println("        <!-- subHeader end -->");
      }
      if (subFunctionLinks != null && subFunctionLinks.size() > 0) {
        writer.println("        <!-- subFunctions begin -->");
        writer.println("        <table class=stSubFunctions width=100% height=22 background=\"" + siteConfig.baseUrl + "/images/bgheader-a.gif\" cellSpacing=0 cellPadding=3 border=0>");
        writer.println("        <tr>");
        String funcTitle = null;
        String funcName = null;
        // The index advances twice per pass, once inside get and once in the loop header, so pass
        // one reads entries 0 and 1 and pass two reads 2 and 3.
        for (int i=0 ; i < subFunctionLinks.size() ; i++) {
          String funcLink = subFunctionLinks.get(i++).toString();
          String funcText = subFunctionLinks.get(i).toString();
          writer.println("          <td align=left>&nbsp;<a href=\"" + funcLink + "\">" + funcText + "</a>&nbsp;</td>");
        }
        writer.println("        </tr>");
        writer.println("        </table>");
        writer.println("        <table width=100% cellSpacing=0 cellPadding=0 border=0>");
        writer.println("        <tr>");
        writer.println("          <td height=6 background=\"" + siteConfig.baseUrl + "/images/bgheader-b.gif\"></td>");
        writer.println("        </tr>");
        writer.println("        </table>");
        writer.println("        <!-- subFunctions end -->");
      }
      // The customer id is shown once and then cleared, so it does not appear on the next page.
      if (userSession.hasCustomerId()) {
        writer.println("<p><table align=center border=0 cellpadding=0 cellspacing=0 width=80%><tr><td align=center>" + userSession.getCustomerId() + "</td></tr></table></p>");
        userSession.clearCustomerId();
      }
      // Messages are escaped, written, and then cleared from the session so each is displayed only
      // once.
      if (userSession.hasMessages()) {
        // Show messages
        for (int i=0 ; i < userSession.getMessages().size(); i++) {
          writer.print("<span class=stDebug><p>" + escapeHtml(userSession.getMessages().get(i)) + "</p></span>");
        }
        // Clear messages
        userSession.getMessages().clear();
      }
      writer.println("        <!-- main begin -->");
      writer.print(mainContent);
      writer.println("        <!-- main end -->");

      writer.println("      </td>");
      writer.println("    </tr>");
      writer.println("    <!-- bodymain end -->");
      writer.println("    </table>");
      writer.println("  </td>");
      writer.println("  <!-- body end -->");
      writer.println("</tr>");
      writer.println("</table>");
      writer.println("<!-- page end -->");
      // Powered by
      writer.println("<p align=center><a href=\"http://www.poweredby.example\"><img src=\"" + siteConfig.baseUrl + "/images/powered-by.gif\" border=0></a></p>");
    } else {
      // In raw-body mode bodyOnLoad goes straight into the body tag as attribute text, not wrapped
      // in onLoad, so callers must supply the full attribute.
      writer.println("<body class=stSuperBody " + bodyOnLoad + ">");
      writer.print(rawBody);
    }

    writer.println("</body>");
    writer.println("</html>");

    // Closing the writer ends the response; nothing more can be written through it afterwards.
    writer.close();
  }

  /**
   * Escapes the five HTML-special characters, e.g. Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. A
   * null value becomes the text "null" through String.valueOf.
   */
  private static String escapeHtml(Object value) {
    String text = String.valueOf(value);
    StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  // JavaScript functions

  public static String sideMenuScript() {
    // Returns JavaScript for menuOver and menuOut. menuOut restores the background colour that
    // menuOver saved in tmpBackgroundOverColor.
    String script = "";
    script += "\n  function menuOver(item) {";
    script += "\n    item.style.cursor = 'hand';";
    script += "\n    tmpBackgroundOverColor = item.style.backgroundColor;";
    // Border colour changes are added to both functions only when the plane side menu is
    // configured.
    if (XmartServlet.sideMenuPlane)
      script += "\n    item.style.borderColor = sideMenuBorderOverColor;";
    script +=  "\n    item.style.backgroundColor = sideMenuBackgroundOverColor;";
    script +=  "\n  }";
    script +=  "\n  function menuOut(item) {";
    script +=  "\n    item.style.cursor = 'default';";
    if (XmartServlet.sideMenuPlane)
      script += "\n    item.style.borderColor = sideMenuBorderColor;";
    script +=  "\n    item.style.backgroundColor = tmpBackgroundOverColor;";
    script +=  "\n  }";
    return script;
  }

  /**
   * Like the menu hover functions, but these always save and restore the border colour as well.
   * tmpBorderOverColor is assigned without var, so it becomes a global.
   */
  public static String buttonScript() {
    String script = "";
    script += "\n  function buttonOver(item) {";
    script += "\n    item.style.cursor = 'hand';";
    script += "\n    tmpBorderOverColor = item.style.borderColor;";
    script += "\n    tmpBackgroundOverColor = item.style.backgroundColor;";
    script += "\n    item.style.borderColor = sideMenuBorderOverColor;";
    script += "\n    item.style.backgroundColor = sideMenuBackgroundOverColor;";
    script += "\n  }";
    script += "\n  function buttonOut(item) {";
    script += "\n    item.style.cursor = 'default';";
    script += "\n    item.style.borderColor = tmpBorderOverColor;";
    script += "\n    item.style.backgroundColor = tmpBackgroundOverColor;";
    script += "\n  }";
    return script;
  }

  /**
   * Returns a script that finds the field named name in the first form and, if it is empty,
   * alerts, focuses it and returns false; otherwise it returns true.
   */
  public static String checkBlankScript() {
    String script = "";
    script += "\n  function checkBlank(name) {";
    script += "\n    var items = window.document.forms[0].elements;";
    script += "\n    for (i=0; i<items.length; i++) {";
    script += "\n      if (items[i].name == name) {";
    script += "\n        if (items[i].value == \"\") {";
    script += "\n          alert(\"A value must enter\");";
    script += "\n          items[i].focus();";
    script += "\n          return (false);";
    script += "\n        }";
    script += "\n      }";
    script += "\n    }";
    script += "\n    return true;";
    script += "\n  }";
    return script;
  }

  /**
   * Returns a script that shows or hides an element by id, doing nothing when no element has that
   * id.
   */
  public static String showTipScript() {
    String script = "";
    script += "\nfunction showTip(tipID, showit) {";
    script += "\n    var obj = document.getElementById(tipID);";
    script += "\n    if (obj) {";
    script += "\n      if (showit)";
    script += "\n        obj.style.visibility = 'visible';";
    script += "\n      else";
    script += "\n        obj.style.visibility = 'hidden';";
    script += "\n    }\n  }";
    return script;
  }

  /**
   * Opens the URL in an 800 by 550 window named "conexion"; repeated calls reuse that same named
   * window.
   */
  public static String xmWindowScript() {
    String script = "";
    script += "\nfunction xm_window(url) {";
    script += " window.open(url,\"conexion\",\"toolbar=no,status=yes,menubar=no,"
            + "resizable=yes,scrollbars=yes,width=800,height=550\");";
    script += "}";
    return script;
  }

  /**
   * Defines xm_window under the same name as xmWindowScript, so a page should include only one of
   * the two.
   */
  public static String xmWindowSizedScript() {
	  String script = "";
	  script += "\nfunction xm_window(url, w, h) {";
	  script += " var isBiger = \"no\";";
	  // Sizes that leave less than a 70-pixel margin are clamped, and the window then becomes
	  // resizable with scrollbars; e.g. w=1300 on a 1280 screen gives 1370 > 1280, so w=1210.
	  script += "\n    if ((parseInt(w) + 70) > screen.width) { w = screen.width - 70; isBiger = \"yes\"; }";
	  script += "\n    if ((parseInt(h) + 70) > screen.height) { h = screen.height - 70; isBiger = \"yes\"; }";
	  script += "\n    window.open(url,\"conexion\",\"toolbar=no,status=no,menubar=no,resizable=\" + isBiger + \",scrollbars=\" + isBiger + \",";
	  script += "width=\" + w + \",height=\" + h + \", top=0, left=0\");";
	  script += "\n  }";
	  return script;
  }

  /**
   * The generated script relies on page globals isCancel and fieldsRequire, where each
   * fieldsRequire entry is a field name followed by its display label. It stops at the first empty
   * required field.
   */
  public static String validateFieldsScript() {
    String script = "";
    script += "\nfunction validateFields() {";
    script += "\n  if (isCancel != null && isCancel) return true;";
    script += "\n  if (fieldsRequire != null) {";
    script += "\n    var items = window.document.forms[0].elements;";
    script += "\n    for (i=0; i<fieldsRequire.length; i++) {";
    script += "\n      for (j=0; j<items.length; j++) {";
    script += "\n        if (items[j].name == fieldsRequire[i][0]) {";
    script += "\n          if (items[j].value == \"\") {";
    // The alert text is looked up through LABundle at generation time and embedded in the script
    // as a string literal.
    script += "\n            alert(\"" + LABundle.getLAString("A value is required in the field", 0) + ": \" + fieldsRequire[i][1]);";
    script += "\n            items[j].focus();";
    script += "\n            return (false);";
    script += "\n          }";
    script += "\n          }";
    script += "\n        }";
    script += "\n      }";
    script += "\n    }";
    script += "\n    return true;";
    script += "\n  }";
    return script;
  }
}
