package com.teldelix.servlets;

import static org.junit.Assert.*;

import com.teldelix.config.WebStoreConfig;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The /config admin pages. Without a login they answer "The page has expired."; after
 * the login the home menu links the edit pages, an edited web store setting is saved, and the
 * configuration reloads. The web store settings are put back afterwards. Every picture
 * of a client's home page and of the /config menus answers. See WebStoreFixture.
 */
public class WebStoreConfigAdminTest {

  WebStoreFixture web;
  WebStoreConfig saved;

  @Before
  public void setUp() throws Exception {
    web = new WebStoreFixture();
    saved = new WebStoreConfig(web.db);
    saved.load();
  }

  @After
  public void tearDown() throws Exception {
    if (web == null) return;
    saved.save();
    web.update("DELETE FROM CLIENTS WHERE LOGIN = ?", web.tag);
    web.close();
  }

  @Test(timeout = 240000)
  public void loggedInAdminEditsASettingAndReloads() throws Exception {
    assertTrue(web.call(true, "/config/home", null)[2].contains("The page has expired."));
    String[] login = web.call(true, "/config/logproc", "login=&password=");
    assertTrue(login[1], login[1].endsWith(web.context + "/config/home"));
    String home = web.call(true, "/config/home", null)[2];
    assertTrue(home, home.contains("href=\"" + web.context + "/config/edit?type=2\""));

    String edit = web.call(true, "/config/edit?type=2", null)[2];
    StringBuilder form = new StringBuilder("websaleprices.saleitemstitle=" + web.tag);
    Matcher input = Pattern.compile("<input size=25% type=(?:text|password) name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(edit);
    while (input.find()) {
      if (!input.group(1).equals("websaleprices.saleitemstitle")) {
        form.append('&').append(input.group(1)).append('=').append(URLEncoder.encode(
            input.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"), "ISO-8859-1"));
      }
    }
    Matcher hidden = Pattern.compile("<input type=hidden name=type value=\"(\\d+)\">").matcher(edit);
    assertTrue(edit, hidden.find());
    String update = web.call(true, "/config/update", form + "&type=" + hidden.group(1))[2];
    assertTrue(update, update.contains(web.tag));
    WebStoreConfig stored = new WebStoreConfig(web.db);
    stored.load();
    assertEquals(web.tag, stored.getString("websaleprices.saleitemstitle"));

    assertTrue(web.call(true, "/config/reload", null)[2].contains("The configuration was reloaded."));
  }

  @Test(timeout = 240000)
  public void clientAndConfigPagesAnswerEveryPicture() throws Exception {
    web.call(true, "/config/logproc", "login=&password=");
    // The two menus name the icons of all the /config pages.
    assertTrue(web.pictures(true, "/config/home").contains("config-reload.gif"));
    assertTrue(web.pictures(true, "/config/sync/home").contains("sync-docs-dates-out.gif"));
    web.call(true, "/config/logout", null);
    web.register(web.tag, "-");
    assertTrue(web.pictures(false, "/clients/home").contains("bgheader-a.gif"));
  }
}
