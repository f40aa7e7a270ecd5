/*
 * Builds the application's main window. The constructor places and sizes the outer frame, shows a
 * startup splash, loads settings and describes the database connection. It then creates the
 * licensed action and session id, builds the menus, opens the connection, and either shows the
 * frame or exits. Startup continues only while keepGoing stays true and the layoutSettings check
 * value matches; otherwise an alternate splash is shown and the JVM ends. Every menu action
 * receives the same menuIndex, help broker, licensed action and session id, so these must be set
 * before buildMenu runs.
 */
package com.lorralor.labels;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.util.SplashScreen;
import com.qualavan.view.MenuPanel;
import com.licensing.LayoutSettings;
import com.lorralor.procs.RunJobAction;
import com.lorralor.settings.AppSettings;
import com.teldelix.apps.vc.ConfigureColorsAction;
import com.teldelix.config.InventoryConfigAction;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.SystemInfoAction;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Extends MenuPanel, whose constructor receives the outer frame; buildMenus is inherited from it.
 */
public class MainFrame
    extends MenuPanel {
  /**
   * Passed unchanged to every action built here; nothing in this class changes it from -1.
   */
  int menuIndex = -1;
  boolean initialized = false;
  boolean busy = false;
  /**
   * Null until initHelp loads the help set. The LicensedAction is built before that and so
   * receives null, while the menu actions built later in buildMenu receive the loaded broker.
   */
  HelpBroker helpBroker2 = null;
  /**
   * Created in the constructor, passed into each menu action, and the source of the session id
   * through refreshLevel.
   */
  LicensedAction menu = null;
  /**
   * Stays 0 if refreshLevel throws.
   */
  int sessionId = 0;
  HelpBroker helpBrokerAlt;
  HelpSet helpSet2;
  private DatabaseConnection database;
  /**
   * Drives both startup checks (Ism and lk) and receives the computed sizes w1 and w2.
   */
  LayoutSettings layoutSettings;
  int baseSpacing;
  Configuration configLoader;
  com.qualavan.util.SplashScreen splashScreen;

  public MainFrame(JFrame origin) {
    super(origin);
    // Example: on a 1920x1080 screen the frame is placed at (96, 54) and sized 1728x972, which
    // leaves a 5% margin on every side.
    int wsizeX = Toolkit.getDefaultToolkit().getScreenSize().width;
    int wsizeY = Toolkit.getDefaultToolkit().getScreenSize().height;
    String teldeLix = new String("x1.gif");
    String startImageStr = new String("x2.gif");

    baseSpacing = 14;
    origin.setLocation(new Point( (int) (wsizeX * 0.05), (int) (wsizeY * 0.05)));
    origin.setLocation(new Point( (int) (wsizeX * 0.05), (int) (wsizeY * 0.05)));
    layoutSettings = new LayoutSettings();
    origin.setSize( (int) (wsizeX * 0.9), (int) (wsizeY * 0.9));

    // JVM-wide properties naming configuration classes. They are set before AppSettings is created
    // and before any of the actions below are built.
    System.setProperty("configClass",
                       "com.lorralor.config.ImportConfig");
    System.setProperty("InvenConfClass",
                       "com.lorralor.config.ImportConfig");
    System.setProperty("ColorConfClass", "com.lorralor.config.ColorsxpertimportConfig");
    System.setProperty("DocumentConfClass",
                       "com.lorralor.config.DocumentNumberConfig");

    startImageStr = "startup.gif";
    Class thisClass = this.getClass();
    // getResource resolves the name relative to this class's package.
    ImageIcon imageIcon = new ImageIcon(thisClass.getResource(startImageStr));
    splashScreen = new SplashScreen(imageIcon);
    splashScreen.setVisible(true);
    System.getProperty("configClass");
    // Settings must be loaded before the database keys below are read.
    configLoader = new AppSettings();
    configLoader.load();

    // The connection is only described here; openConnection2 opens it later, after the checks and
    // the menu build.
    ConnectionData connectionData = new ConnectionData(
        configLoader.getString("database.name"),
        configLoader.getString("database.driver"),
        configLoader.getString("database.database"),
        configLoader.getString("database.username"),
        configLoader.getString("database.password"), true);
    database = new DatabaseConnection(connectionData);
    System.out.println("database = "+database);

    int negMainSelfTest = 10014;
    int selfTest = 0;
    // Cleared by either startup check; once it is false, the constructor exits the JVM at its end.
    boolean keepGoing = true;

    this.setBackground(new Color(120, 180, 240));

    // When Ism returns false, the startup splash is replaced by the x1.gif splash and startup is
    // marked to stop. The remaining steps still run until the exit at the end.
    if (!layoutSettings.Ism()) {
      ImageIcon imageIcon1 = new ImageIcon(thisClass.getResource(teldeLix));
      splashScreen = new SplashScreen(imageIcon1);
      splashScreen.close();
      splashScreen.setVisible(true);
      keepGoing = false;
    }
    initLocale();

    // Built before initHelp runs, so helpBroker2 is still null here, and menu itself is still null
    // when it is passed in.
    menu = new LicensedAction(database, menuIndex, helpBroker2, menu,
                              sessionId);
    menu.setKeyDevice(layoutSettings);
    // Must run after menu exists and before initLayout, so the actions built in buildMenu get the
    // refreshed session id instead of 0.
    loadSessionId();
    initLayout();

    int negImportSelfTest = 10031;
    try {
      // An exception leaves selfTest at 0, which fails the comparison below.
      selfTest = layoutSettings.lk(55);
    } catch (Exception ex) {}

    // the program only starts when the self test returns the expected sum
    if (selfTest != negMainSelfTest + negImportSelfTest && keepGoing) {
      // Example: lk(55) must return 10014 + 10031 = 20045. Any other value, including 0 after an
      // exception, stops startup here unless the Ism check already did.
      ImageIcon imageIcon1 = new ImageIcon(thisClass.getResource(teldeLix));
      splashScreen = new SplashScreen(imageIcon1);
      splashScreen.close();
      splashScreen.setVisible(true);
      keepGoing = false;
    }
    try {
      // A failure to open is only logged, and startup continues.
      database.openConnection2("Main");
    } catch (Exception ex) {
      System.out.println("database.openConnection EXCEPTION");
      System.out.println("ex = " + ex);
    }
    // On the stopping paths the alternate splash stays on screen until System.exit below.
    if (keepGoing) {
      splashScreen.close();
    }
    // Closing the outer window ends the whole JVM, not just this frame.
    origin.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }

    });

    // The frame is shown only when the check value matches, and even then only if keepGoing
    // survived the Ism check.
    if (selfTest == negMainSelfTest + negImportSelfTest) {
      origin.setVisible(keepGoing);
    }

    if (!keepGoing) {
      System.exit(0);
    }
  }

  public void initLayout() {
    // The panel must already sit inside a JFrame; windowForComponent returns null otherwise, and
    // setTitle would then fail.
    JFrame frame = (JFrame) SwingUtilities.windowForComponent(this);

    // Help is loaded first so that buildMenu hands the loaded broker, or null if loading failed,
    // to every action.
    initHelp();
    int w = buildMenu(frame);
    // Label 58 is the last row of the label table.
    frame.setTitle(MainLabels.getLabel(58));

    this.setLayout(new GridBagLayout());
    // With buildMenu returning 443 and a unit of 19, w1 becomes 8417.
    layoutSettings.w1 = w * getLayoutUnit();
  }

  /**
   * Loads the help set from the Ayuda folder under the base path, the same place showHelp looks.
   * If it can't be loaded the brokers stay null and the menu works without help.
   */
  protected void initHelp() {
    try {
      URL helpURL = new URL(configLoader.getBasePath()+"Ayuda/helpset.hs");
      helpSet2 = new HelpSet(null, helpURL);
    } catch (Exception ee) {
      System.out.println("La ayuda no se encontr\u00f3");
      return;
    }
    helpBrokerAlt = helpSet2.createHelpBroker();
    helpBroker2 = helpBrokerAlt;
  }

  protected void initLocale() {
    Locale myLocale;
    myLocale = Locale.getDefault();
  }

  /**
   * Only builds and prints the help URL from the same path initHelp uses; a malformed path prints
   * the not-found message instead.
   */
  protected void showHelp(JFrame frame) {
    URL ayudaURL=null;
    try {
      String ayudaURLStr = new String(configLoader.getBasePath()+"Ayuda/helpset.hs");
      System.out.println("helpUrl = " + ayudaURLStr);
      ayudaURL = new URL(ayudaURLStr);
      System.out.println("ayudaURL = "+ayudaURL);
    } catch (Exception ee) {
      System.out.println("La ayuda no se encontr\u00f3");
    }
  }

  /**
   * Requires initHelp to have succeeded, since helpBrokerAlt is null otherwise. The id "prices" is
   * the same one attached to the job item in the last menu.
   */
  public void enableHelpKey(JFrame frame) {
    helpBrokerAlt.enableHelpKey(frame, "prices", null);
  }

  protected int buildMenu(JFrame frame) {
    // 14 * 1783 = 24962 is stored as w2 before the menus are built.
    layoutSettings.w2 = baseSpacing * getGridGap();
    // Each top-level array is one menu. Its first row is a header item with no action, and each
    // later row is one item with its label, action and tooltip label from MainLabels. Three menus
    // are built: labels 2 to 8, then 25, 26, 52 and 32, then 34 and 45.
    buildMenus(new com.qualavan.view.MenuItem2[][][] {
               {
               {
               new com.qualavan.view.MenuItem2(MainLabels.getLabel(2),  null, null, null, null, null, "1", false)}
               , { ( (new com.qualavan.view.MenuItem2(MainLabels.getLabel(3)
               , null, null, new SystemInfoAction(this, menuIndex, helpBroker2, menu, sessionId), null, MainLabels.getLabel(4), "3", false)))}
               , { ( (new com.qualavan.view.MenuItem2(MainLabels.getLabel(5), null, null, new com.lorralor.settings.SystemInfoAction(this), null, MainLabels.getLabel(6), "3", false)))}
               , { ( (new com.qualavan.view.MenuItem2(MainLabels.getLabel(7), null, null, new com.teldelix.apps.vc.ExitAction(), null, MainLabels.getLabel(8), "2", false)))}
               }
               , {
               {
        ( (new com.qualavan.view.MenuItem2(
               MainLabels.getLabel(25), null, null, null, null, null, null, false)))}
               , {
               ( (new com.qualavan.view.MenuItem2(
               MainLabels.getLabel(26), null, null, new com.lorralor.settings.PurchaseEntryAction(this, menuIndex, helpBroker2, menu, sessionId), null, MainLabels.getLabel(27), null, false)))}
        , {
        ( (new com.qualavan.view.MenuItem2(
        MainLabels.getLabel(52), null, null, new InventoryConfigAction(this, menuIndex, helpBroker2, menu, sessionId), null,
               MainLabels.getLabel(53), null, false)))}
               , {
               ( (new com.qualavan.view.MenuItem2(
               MainLabels.getLabel(32), null, null, new ConfigureColorsAction(this, menuIndex, helpBroker2, menu, sessionId), null, MainLabels.getLabel(33), null,
               false)))}
               }
               , {
               {
               new com.qualavan.view.MenuItem2(
               MainLabels.getLabel(34), null, null, null, null, null, null, false)}
               , {
               ( (new com.qualavan.view.MenuItem2(
               MainLabels.getLabel(45), null, null, new RunJobAction(database, menuIndex, helpBroker2, menu, sessionId), null
               , MainLabels.getLabel(46), "prices", false)))}
                }
               }
               );

    // Fixed value; initLayout multiplies it into w1.
    return 443;
  }

  protected String getLanguageKey() {
    return "language";
  }

  protected String getCountryKey() {
    return "country";
  }

  private int getGridGap() {
    return 1783;
  }

  private LayoutSettings getSettings() {
    return layoutSettings;
  }

  private int getLayoutUnit() {
    return 19;
  }

  /**
   * Any failure from refreshLevel is swallowed, leaving sessionId at its default of 0.
   */
  private void loadSessionId() {
    try {
      sessionId = menu.refreshLevel();
    } catch (Exception ex1) {
    }
  }
}
