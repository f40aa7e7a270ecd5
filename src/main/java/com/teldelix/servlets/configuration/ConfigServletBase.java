package com.teldelix.servlets.configuration;

import com.qualavan.dialog.Configuration;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.SyncConfig;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.servlets.MenuNode;
import com.teldelix.servlets.XmartServlet;

import java.util.Hashtable;

/**
 * Abstract base for the configuration servlets. It holds one static table of menu items keyed by
 * code, shared by every subclass.
 */
public abstract class ConfigServletBase extends XmartServlet {

  // Define codes for servlet menu items.
  protected static final int RELOAD = 0;
  /**
   * Each code is both the hashtable key and the "type" query value in the edit URLs. Codes must
   * stay unique, since a second item with the same code replaces the first.
   */
  protected static final int GENERAL = 1;
  protected static final int WEBSTORE = 2;
  protected static final int SYNC = 3;
  protected static final int GENERAL_SYNC = 4;
  protected static final int MAIN_SYNC = 5;
  protected static final int REMOTE_SYNC = 6;
  protected static final int CATALOG_SYNC_IN_DATES = 7;
  protected static final int CATALOG_SYNC_OUT_DATES = 8;
  protected static final int DOCUMENTS_SYNC_IN_DATES = 9;
  protected static final int DOCUMENTS_SYNC_OUT_DATES = 10;
  protected static final int SCHEDULE = 11;
  protected static final int LOGIN = 12;
  protected static final int SESSIONS = 13;
  protected static final int STORE = 14;
  protected static final int STATION = 15;
  protected static final int DOCUMENTS = 16;

  /**
   * Filled once by the static initializer below and only read after that.
   */
  private static Hashtable menuItems = new Hashtable();

  static {
    // Define all menu items for config servlets.
    MenuItem2[] menu = {
      new MenuItem2(RELOAD, null, "Reload", "config-reload.gif", encodeSpaces(configReloadServletMapping), null, null),

      new MenuItem2(GENERAL, "General Configuration", "General", "config-general.gif", encodeSpaces(configEditServletMapping) + "?type=" + GENERAL, "Cancel", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(WEBSTORE, "Webstore Configuration", "Webstore", "config-webstore.gif", encodeSpaces(configEditServletMapping) + "?type=" + WEBSTORE, "Cancel", encodeSpaces(configHomeServletMapping)),

      new MenuItem2(SYNC, "Synchronize Configuration", "Synchronize", "config-sync.gif", encodeSpaces(configSyncHomeServletMapping), "Back", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(GENERAL_SYNC, "General Synchronize Configuration", "General Synchronize", "sync-general.gif", encodeSpaces(configEditServletMapping) + "?type=" + GENERAL_SYNC, "Cancel", encodeSpaces(configSyncHomeServletMapping)),
      new MenuItem2(MAIN_SYNC, "Main Synchronize Configuration", "Main Synchronize", "sync-main.gif", encodeSpaces(configEditServletMapping) + "?type=" + MAIN_SYNC, "Cancel", encodeSpaces(configSyncHomeServletMapping)),
      new MenuItem2(REMOTE_SYNC, "Remote Synchronize Configuration", "Remote Synchronize", "sync-remote.gif", encodeSpaces(configEditServletMapping) + "?type=" + REMOTE_SYNC, "Cancel", encodeSpaces(configSyncHomeServletMapping)),
      new MenuItem2(CATALOG_SYNC_IN_DATES, "Catalog Synchronize In Dates Configuration", "Catalog Synchronize In Dates", "sync-cats-dates-in.gif", encodeSpaces(configSyncDatesServletMapping) + "?type=" + CATALOG_SYNC_IN_DATES, "Cancel", encodeSpaces(configSyncHomeServletMapping)),
      new MenuItem2(CATALOG_SYNC_OUT_DATES, "Catalog Synchronize Out Dates Configuration", "Catalog Synchronize Out Dates", "sync-cats-dates-out.gif", encodeSpaces(configSyncDatesServletMapping) + "?type=" + CATALOG_SYNC_OUT_DATES, "Cancel", encodeSpaces(configSyncHomeServletMapping)),
      new MenuItem2(DOCUMENTS_SYNC_IN_DATES, "Documents Synchronize In Dates Configuration", "Documents Synchronize In Dates", "sync-docs-dates-in.gif", encodeSpaces(configSyncDatesServletMapping) + "?type=" + DOCUMENTS_SYNC_IN_DATES, "Cancel", encodeSpaces(configSyncHomeServletMapping)),
      new MenuItem2(DOCUMENTS_SYNC_OUT_DATES, "Documents Synchronize Out Dates Configuration", "Documents Synchronize Out Dates", "sync-docs-dates-out.gif", encodeSpaces(configSyncDatesServletMapping) + "?type=" + DOCUMENTS_SYNC_OUT_DATES, "Cancel", encodeSpaces(configSyncHomeServletMapping)),

      new MenuItem2(SCHEDULE, "Schedule Configuration", "Schedule", "config-schedule.gif", encodeSpaces(configSchedHomeServletMapping), "Back", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(LOGIN, "Login Configuration", "Login", "logedit.gif", encodeSpaces(configLogEditServletMapping), "Back", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(SESSIONS, "Sessions Configuration", "Sessions", "sessions.gif", encodeSpaces(configSessionsServletMapping), "Back", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(STORE, "Store Configuration", "Store", "store.gif", encodeSpaces(configEditServletMapping) + "?type=" + STORE, "Cancel", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(STATION, "Configure Station", "Station", "station.gif", encodeSpaces(configEditServletMapping) + "?type=" + STATION, "Cancel", encodeSpaces(configHomeServletMapping)),
      new MenuItem2(DOCUMENTS, "Configure Documents", "Documents", "documents.gif", encodeSpaces(configEditServletMapping) + "?type=" + DOCUMENTS, "Cancel", encodeSpaces(configHomeServletMapping))
    };

    // Registration order matters only for duplicate codes, where the last item wins.
    for(int i = 0; i < menu.length; i++)
      registerItem(menu[i]);
  }

  /**
   * Set up a new servlet.
   *
   * The navigation menu is created thusly:
   *
   * - Main Home
   * - Configuration Login
   * - Configuration Home
   */
  public ConfigServletBase() {
    super();

    secureMode = 0;
    modeCurrent = 1;
    sessionOpenFlag = false;

    MenuNode navigationNode = new MenuNode();
    navigationNode.addChild(
      new MenuNode(encodeSpaces(homeServletMapping), "Home (main)", "#FFFFFF")
    );
    navigationNode.addChild(
      new MenuNode(encodeSpaces(configLogInServletMapping), "Configuration Login", "#FFFFFF")
    );
    navigationNode.addChild(
      new MenuNode(encodeSpaces(configHomeServletMapping), "Configuration Home", "#FFFFFF")
    );

    // servletName receives the navigation HTML. The links appear in the order added: main home,
    // configuration login, configuration home.
    servletName = navigationNode.toHtml();
  }

  /**
   * Register a menu item into the hashtable for easy lookup.
   * @param item a menu item
   */
  private static void registerItem(MenuItem2 item) {
    // The code is boxed as an Integer key, and getItem must box the same way so the lookup
    // matches.
    menuItems.put(new Integer(item.getCode()), item);
  }

  /**
   * Get a menu item out of the hashtable by id.
   * @param id an ID code
   * @return an item, or <code>null</code> if one wasn't found
   */
  public MenuItem2 getItem(int id) {
    // Codes never registered give null.
    return (MenuItem2)menuItems.get(new Integer(id));
  }

  /**
   * Factory method to return the correct configuration object.
   * @param type the type code
   * @return the requested configuration object, or <code>null</code> for
   *   types without one
   */
  public Configuration createConfig(int type) {
    // Only the edit-form types have a configuration object. RELOAD, SYNC, the four date types,
    // SCHEDULE, LOGIN and SESSIONS fall through to null. WEBSTORE and STATION are built on this
    // servlet's getDatabase() connection.
    switch(type) {
      case GENERAL :       return new GeneralConfig();
      case WEBSTORE :      return new WebStoreConfig(getDatabase());
      case STORE :         return new StoreConfig();
      case STATION :       return new StationConfig(getDatabase());
      case DOCUMENTS :     return new DocsConfig();
      case GENERAL_SYNC :  return new SyncConfig();
      case MAIN_SYNC :     return new MainSyncConfig();
      case REMOTE_SYNC :   return new RemoteSyncConfig();
    }

    return null;
  }

  /**
   * Build a info/menu box for output.
   * @param title the title of this info box
   * @param filename the name of the image
   * @param body the body of the document
   * @return the html code the makes up the info box
   */
  public String buildInfoBox(String title, String filename, String body) {
    // Title and body are inserted as given, so callers pass ready HTML. The image cell spans both
    // rows, putting the title above the body beside it.
    String html = "";
    
    html += "\n<table border=0 cellpadding=0 cellspacing=0>";

    html += "\n<tr>";
    html += "\n  <td rowspan=2 valign=top><img src=\"" + baseUrl + "/images/" + filename + "\" vspace=0 hspace=10 border=0></td>";
    html += "\n  <td><span class=chtStyle>" + title + "</span></td>";
    html += "\n</tr>";

    html += "\n<tr>";
    html += "\n  <td>" + body + "</td>";
    html += "\n</tr>";

    html += "\n</table>";
    
    return html;
  }

  /**
   * Build a menu page for configuration users.
   * @param items an array of items to put on the page
   * @return the html code for a menu page
   */
  public String buildMenuTable(MenuItem2[] items) {
    // Lays items out four per row. A null item becomes an empty cell that keeps the grid position.
    // The link target comes from getLabel() and the image name from getCommand(). For example, 6
    // items give one row of 4 and one row of 2, with no padding cells.
    String html = "";
    
    int i, j;

    html += "\n<table border=0 cellPadding=0 cellSpacing=10 width=100%>";

    for(i = 0, j = 0; i < items.length; i++, j++) {
      // start a row.
      if(j == 0)
        html += "\n<tr>";

      if(j < 4) {
	if(items[i] == null) 
	  html += "\n  <td>&nbsp;</td>";
	else 
	  html += "\n  <td align=center><a href=\"" + items[i].getLabel() + "\"><img src=\"" + baseUrl + "/images/" + items[i].getCommand() + "\" border=0><br>" + items[i].getTitle() + "</a></td>";
      }

      if(i + 1 < items.length) {
        // start a new row if we are on the last column.
        if(j == 3) {
          html += "\n</tr>";

          // Set to -1 because the loop increment brings it back to 0, which opens the next row.
          j = -1;
        }
      } else {
        // The last item closes both the row and the table, so the closing table tag is written
        // only inside the loop.
        html += "\n</tr>";
        html += "\n</table>";
      }
    }
    
    return html;
  }

}
