package com.teldelix.servlets;

import static org.junit.Assert.assertEquals;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.sun.web.shell.Shutdown;
import com.sun.web.shell.Startup;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.GeneralConfig;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Assume;
import org.junit.rules.ExternalResource;

/**
 * Shared steps of the web store job tests: the database of the program's GeneralConfig, the
 * store started as YahooLiveServer's Start button does (Startup.main, webserver.xml in the working
 * directory naming two free localhost ports), a browser's cookies, the store's self-signed key
 * accepted, redirects not followed, and the server's message boxes answered with OK. Needs a
 * display (xvfb-run) and the database of db/create-database.sh.
 */
public class WebStoreFixture {

  public final String tag = "WS" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
  public DatabaseConnection db;
  public int port, securePort;
  public String context;
  File config = new File("webserver.xml");
  byte[] savedConfig;
  volatile boolean answering = true;

  public WebStoreFixture() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    GeneralConfig settings = new GeneralConfig(true);
    settings.load();
    db = new DatabaseConnection(new ConnectionData(settings.getString("database.name"),
        settings.getString("database.driver"), settings.getString("database.database"),
        settings.getString("database.username"), settings.getString("database.password"), true));
    db.openConnection2("test");
    savedConfig = config.isFile() ? Files.readAllBytes(config.toPath()) : null;
    port = freePort();
    securePort = freePort();
    File docBase = new File(Files.createTempDirectory("webtest").toFile(), "webpages");
    new File(docBase, "logs").mkdirs();
    copyPages(docBase);
    context = "/" + docBase.getName();
    Files.write(config.toPath(), ("<?xml version=\"1.0\"?>\n<WebServer id=\"webServer\">\n  <Service id=\"service0\" port=\""
        + port + "\" securePort=\"" + securePort + "\" docBase=\"" + docBase.getPath() + "\"/>\n</WebServer>\n")
        .getBytes(StandardCharsets.UTF_8));
    CookieHandler.setDefault(new CookieManager());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(null, new TrustManager[] {new X509TrustManager() {
      public void checkClientTrusted(X509Certificate[] c, String a) {}
      public void checkServerTrusted(X509Certificate[] c, String a) {}
      public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    }}, null);
    HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    HttpsURLConnection.setDefaultHostnameVerifier((h, s) -> "localhost".equals(h));
    Thread answer = new Thread() {
      public void run() {
        while (answering) {
          for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponentCount() > 0
                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
              ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
            }
          }
          try { Thread.sleep(200); } catch (InterruptedException e) { return; }
        }
      }
    };
    answer.setDaemon(true);
    answer.start();
    Startup.main(new String[0]);
  }

  /** The scripts, art pages and pictures that the project ships in its document folder (see README), copied to docBase. */
  static void copyPages(File docBase) throws Exception {
    for (String folder : new String[] {"scripts", "defaults", "images"}) {
      new File(docBase, folder).mkdirs();
      for (File file : new File("webpages", folder).listFiles()) {
        Files.copy(file.toPath(), new File(docBase, folder + "/" + file.getName()).toPath());
      }
    }
  }

  static int freePort() throws Exception {
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    return port;
  }

  public void close() throws Exception {
    answering = false;
    Shutdown.main(new String[0]);
    if (savedConfig != null) Files.write(config.toPath(), savedConfig);
    else config.delete();
    db.freeConnection2();
  }

  public int next(String generator) throws Exception {
    ResultSet rs = db.prepareStatement("SELECT GEN_ID(" + generator + ", 1) FROM RDB$DATABASE").executeQuery();
    rs.next();
    return rs.getInt(1);
  }

  public int update(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) {
      st.setObject(i + 1, values[i]);
    }
    int n = st.executeUpdate();
    st.close();
    return n;
  }

  public int count(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) {
      st.setObject(i + 1, values[i]);
    }
    ResultSet rs = st.executeQuery();
    rs.next();
    int n = rs.getInt(1);
    st.close();
    return n;
  }

  /** Status, Location and body of a GET (form null) or POST; redirects are not followed. */
  public String[] call(boolean secure, String path, String form) throws Exception {
    URL url = new URL((secure ? "https" : "http") + "://localhost:" + (secure ? securePort : port) + context + path);
    HttpURLConnection c = (HttpURLConnection) url.openConnection();
    c.setInstanceFollowRedirects(false);
    c.setReadTimeout(60000);
    if (form != null) {
      c.setDoOutput(true);
      OutputStream out = c.getOutputStream();
      out.write(form.getBytes(StandardCharsets.ISO_8859_1));
      out.close();
    }
    int status = c.getResponseCode();
    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
    byte[] page = new byte[0];
    byte[] buffer = new byte[8192];
    for (int n; in != null && (n = in.read(buffer)) > 0;) {
      byte[] more = new byte[page.length + n];
      System.arraycopy(page, 0, more, 0, page.length);
      System.arraycopy(buffer, 0, more, page.length, n);
      page = more;
    }
    if (in != null) in.close();
    return new String[] {Integer.toString(status), c.getHeaderField("Location"),
        new String(page, StandardCharsets.ISO_8859_1)};
  }

  /** A new client with this login and country and the state list's first entry ('-'), logged in as it registers. */
  public void register(String login, String country) throws Exception {
    call(false, "/clients/register", null);
    call(true, "/clients/add", "clientsLogin=" + login + "&clientsPassword=pw&clientsFirstName=F" + login + "&clientsLastName=L" + login
        + "&clientsEmail=" + login + "@example.com&clientsCompany=&clientsAddress1=-&clientsAddress2=&clientsAddress3=&clientsCity=-&clientsState=0"
        + "&clientsCountry=" + country + "&clientsPostalCode=-&clientsPhone1=" + login + "&clientsPhone2=&clientsTaxNumber=&birthdayY=1980&birthdayM=1&birthdayD=2");
  }

  /** The pictures (src, background) that the page at path names, each fetched as a browser resolves it and checked to answer 200. */
  public List<String> pictures(boolean secure, String path) throws Exception {
    URL page = new URL((secure ? "https" : "http") + "://localhost:" + (secure ? securePort : port) + context + path);
    Matcher named = Pattern.compile(" (?:src|background)=\"([^\"]*\\.gif)\"").matcher(call(secure, path, null)[2]);
    List<String> pictures = new ArrayList<String>();
    while (named.find()) {
      String picture = new URL(page, named.group(1)).getPath();
      assertEquals(path + " names " + picture, "200", call(secure, picture.substring(context.length()), null)[0]);
      pictures.add(picture.substring(picture.lastIndexOf('/') + 1));
    }
    return pictures;
  }

  /**
   * Store 1, the web store's (stores.store), made if missing and given a tax zone of this run if it
   * has none (or one since deleted): a store without one makes the sale form refuse every line
   * behind a message box. Its zone is read once per JVM as the first sale document is built, so
   * the zone is kept for the whole test class (a @ClassRule) and undone after it.
   */
  public static ExternalResource storeOneWithZone() {
    return new ExternalResource() {
      DatabaseFixture d = new DatabaseFixture();
      int zone;
      boolean made;

      protected void before() throws Throwable {
        d.openDatabase();
        made = d.number("SELECT COUNT(*) FROM STORES WHERE STORES_ID = 1") == 0;
        if (made || d.number("SELECT COUNT(*) FROM STORES S WHERE STORES_ID = 1 AND (COALESCE(TAXZONES_ID, 0) = 0"
            + " OR NOT EXISTS (SELECT * FROM TAXZONES Z WHERE Z.TAXZONES_ID = S.TAXZONES_ID))") == 1) {
          zone = d.number("SELECT GEN_ID(TAXZONES_GEN, 1) FROM RDB$DATABASE");
          String tag = "WZ" + d.tag;
          d.exec("INSERT INTO TAXZONES (TAXZONES_ID, TAXZONE, VATZONE, ROUNDUP, NOTES) VALUES (?, ?, 0, 0, '-')", zone, tag);
          if (made) {
            d.exec("INSERT INTO STORES (STORES_ID, STORE, STORECODE, PRICELISTS_ID, TAXZONES_ID) VALUES (1, ?, ?, 0, ?)", tag, tag, zone);
          } else {
            d.exec("UPDATE STORES SET TAXZONES_ID = ? WHERE STORES_ID = 1", zone);
          }
        }
      }

      protected void after() {
        try {
          if (made) d.exec("DELETE FROM STORES WHERE STORES_ID = 1");
          if (zone > 0) {
            d.exec("UPDATE STORES SET TAXZONES_ID = 0 WHERE STORES_ID = 1 AND TAXZONES_ID = ?", zone);
            d.exec("DELETE FROM TAXZONES WHERE TAXZONES_ID = ?", zone);
          }
          d.db.freeConnection2();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    };
  }
}
