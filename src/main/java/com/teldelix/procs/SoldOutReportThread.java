/*
 * Background thread that emails yesterday's sold-out report to each store. run shows a status
 * window, opens a separate connection, calls generateReport, and in a finally block disposes the
 * window and frees the connection. generateReport loads its settings once into static fields and
 * loads the report layout. It filters the report to yesterday's invoices, then loops over stores 1
 * to storeCount, gathering recipients and sending the same Report with its store condition
 * rewritten each time.
 */
package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.emailreports.ReportEmailer;
import com.qualavan.report.model.Report;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Employees.m.EmployeeCatalog;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SoldOutReportThread extends java.lang.Thread  
{
  protected DatabaseConnection database;
  int catalogMode = 0;
  HelpBroker helpBroker = null;
  LicensedAction settings = null;
  int stationNumber = 0;
  Permissions securityContext = null;
  int pendingCount = 0;
  int errorCount = 0;
  int limit = 100;

  private com.qualavan.query.QueryPanel2 queryBuilder = null;
  private Condition dateCondition = null;
  private Condition storeCondition = null;
  private Condition operatorCondition = null;
  private Condition expressionCondition = null;
  private Query reportQuery;
  private Query invoiceQuery;
  private Query detailQuery;
  private Query cachedQuery;
  private ResultSet resultSet = null;
  private ResultSet auxResultSet = null;
  private int counter = 0;
  private int rowIndex = 0;
  private DateRange dateRange = null;
  private Date dateFrom = null;
  private Date dateTo = null;
  
  JComponent contentComponent = null;
  final latteJFrame frame = new latteJFrame(LABundle.getLAString(512));
  JLabel statusLabel = new JLabel();
  boolean showProgress = true;

  StationConfig stationConfig = null;
  /**
   * Static, so settings are read once and shared by all instances; the shown code never resets the
   * flag, so later config changes are not picked up.
   */
  static boolean configLoaded = false;
  static String pathPrefix = "";
  static int pageSize = 40;

  GeneralConfig generalConfig = null;
  static boolean storesLoaded = false;
  static int storeCount = 0;
  static String smtpHost = null;
  StoreForm storeCatalog = null;


  static String reportFormat = "";
  /**
   * Defaults used only until the first generateReport replaces them from station config.
   */
  static boolean htmlFormat = true;
  static boolean imagesFormat = false;
  static boolean sendToStore = true;
  static boolean sendToStoreManager = true;
  static boolean sendToChainManager = false;
  static boolean sendToRegionManager = false;
  static String fromEmail = "";
  static String emailSubject = "";
  static String emailBody = "";
  static String imagesDirectory = "";
  static String reportFileName = "";

  EmployeeCatalog employeeCatalog = null;
  ReportEmailer reportTool = null;

  public SoldOutReportThread(DatabaseConnection database, int catalogMode, HelpBroker helpBroker, LicensedAction settings, int stationNumber)
  {
    this.database = database;
    this.catalogMode = catalogMode;
    this.stationNumber = stationNumber;
    this.settings = settings;
    this.helpBroker = helpBroker;
    this.contentComponent = contentComponent;

    // Catalog modes 0 and 2 turn showProgress off.
    if( catalogMode == 0 || catalogMode == 2 ) { showProgress = false; }
  }



  public void generateReport()
  {
    if(!configLoaded) {
      stationConfig = new StationConfig(database);
      stationConfig.load();
      reportFormat = stationConfig.getString("soldoutreport.reportformat");
      htmlFormat = stationConfig.getBoolean("soldoutreport.htmlformat");
      imagesFormat = stationConfig.getBoolean("soldoutreport.imagesformat");
      sendToStore = stationConfig.getBoolean("soldoutreport.sendstore");
      sendToStoreManager = stationConfig.getBoolean("soldoutreport.sendstoremanager");
      sendToChainManager = stationConfig.getBoolean("soldoutreport.sendchainmanager");
      sendToRegionManager = stationConfig.getBoolean("soldoutreport.sendregionmanager");
      fromEmail = stationConfig.getString("soldoutreport.fromemail");
      emailSubject = stationConfig.getString("soldoutreport.emailsubject");
      emailBody = stationConfig.getString("soldoutreport.emailmessagetext");
      imagesDirectory = stationConfig.getString("soldoutreport.imagesDirectory");
      reportFileName = stationConfig.getString("soldoutreport.reportfilename");
      configLoaded = true;
      stationConfig = null;
    }


    // storeCount sets the store loop's upper bound; a value of 0 means no reports are sent.
    if(!storesLoaded) {
      generalConfig = new GeneralConfig();
      generalConfig.load();
      storeCount = generalConfig.getInt("stores.numberOfStores");
      smtpHost = generalConfig.getString("email.smtp");
      storesLoaded = true;
      generalConfig = null;
    }

    securityContext = new Permissions();
    securityContext.grantAll();
    try
    {
      // If the store form fails to build or open, it is closed when it exists and the job ends.
      storeCatalog = new StoreForm(database, catalogMode, helpBroker, settings, stationNumber, Color.yellow);

      storeCatalog.open();
    }
    catch (Exception x)
    {
      if( storeCatalog != null ) { storeCatalog.closeForm(); };
      return;
    }
    Report r = null;

    try
    {
      // reportFormat names the report definition; if it fails to load, the store form is closed
      // and nothing is sent.
      r = Report.load(reportFormat);
    } catch(Exception x) { com.qualavan.util.LatteOut.println("Load report exception x = " + x);
      storeCatalog.closeForm();
      return; }

    r.getQuery().setDatabase(database);

    Table t = new Table("INVOICES");

    Column c = new Column("INVDATE");
    c.setTable(t);
    // Filters on INVOICES.INVDATE equal to yesterday at midnight; for example, a run on the 15th
    // selects invoices dated the 14th.
    Condition where1 = new Condition(c);
    where1.setOperator("=");
    Value v1 = new Value(getYesterdayDate());
    v1.clearTime();
    where1.setExpression(v1);

    r.addCondition(where1);

    // forces data to be re-fetched. (filters may be different)
    r.setReusePrintData(false);

    // select the store..
    Table t2 = new Table("INVDET");
    Column c2 = new Column("STORES_ID");
    c2.setTable(t2);
    // The initial expression "1" is overwritten with each store number just before that store's
    // report is sent.
    Condition where2 = new Condition(c2);
    where2.setOperator("=");
    where2.setExpression("1");
    r.addCondition(where2);
		ReportEmailer req = new ReportEmailer();


                          int mediaType = 0;
                          Vector targetEmails = null;
                          Vector files = null;
                          Vector textBlocks = null;
                          int attachType = 0;
                          String emailText = "";
                          String targetEmail = "";


    // HTML output uses attach type 2; anything else uses 1.
    if(htmlFormat) attachType = 2; else attachType=1;


    // If the employee catalog fails to open, it stays null and every manager recipient below is
    // skipped.
    loadEmployeeCatalog();
    for(int x = 1; x <= storeCount; x++) { // for each store..
    // the first valid address becomes the recipient, later ones are added as extra recipients
    int targetFound = 0;
    targetEmail = "";
    Vector targetEmails2 = new Vector();
    if(sendToStore) {
      String temp = storeCatalog.loadStoreDescription(x);
      if(temp != null) {
        if(temp.length() > 5)  { //success..
          targetFound = 1;
          targetEmail = temp;
        }
      }
    }

    // Sources are tried in order: store, store manager, chain manager, region manager. If the
    // store has no address but the manager does, the manager becomes the main recipient and a
    // found chain address goes into targetEmails2. If none is found, targetEmail stays empty and
    // the report is still sent.
    if(sendToStoreManager && employeeCatalog != null) {
      String temp = employeeCatalog.getFormattedEmailById(storeCatalog.loadEmployeesId(x));
      if(temp != null) {
        if(temp.length() > 5)  { //success.. set it..
          if(targetFound == 0) {
            targetFound = 1;
            targetEmail = temp;
          } else {
            targetEmails2.add(temp);
          }
        }
      }
    }

    if(sendToChainManager && employeeCatalog != null) {
      String temp = employeeCatalog.getFormattedEmailById(storeCatalog.loadChainName(x));
      if(temp != null) {
        if(temp.length() > 5)  { //success.. set it..
          if(targetFound == 0) {
            targetFound = 1;
            targetEmail = temp;
          } else {
            targetEmails2.add(temp);
          }
        }
      }
    }

    if(sendToRegionManager && employeeCatalog != null) {
      String temp = employeeCatalog.getFormattedEmailById(storeCatalog.loadStoreRegionName(x));
      if(temp != null) {
        if(temp.length() > 5)  { //success.. set it..
          if(targetFound == 0) {
            targetFound = 1;
            targetEmail = temp;
          } else {
            targetEmails2.add(temp);
          }
        }
      }
    }

    // Rewrites the store condition so the shared Report selects only this store's rows.
    where2.setExpression(new java.lang.Integer(x).toString());
    // The store number is appended to the file name: "sold" for store 3 gives "sold3". No extra
    // files or text blocks are passed.
    req.sendReport(r, imagesDirectory, reportFileName+(new Integer(x)).toString(), fromEmail, targetEmail, emailSubject, emailBody, smtpHost, false, attachType, targetEmails2, files, textBlocks);
   }
   // Forms are closed only after every store has been sent.
   storeCatalog.closeForm();
   if(employeeCatalog != null) { employeeCatalog.closeForm(); }
  }

public void run()
{
 // The listener takes no action, so closing the window does not cancel the report.
 frame.addWindowListener(new WindowAdapter() {
     public void windowClosing(WindowEvent e) {
       return;
     }
   } );


    if( Locale.getDefault().toString().equals("ja_JP"))    statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else statusLabel.setFont(new Font("Dialog",Font.BOLD, 14));
    statusLabel.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));


  frame.getContentPane().setLayout(new BorderLayout());
  frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
  frame.setSize(500,60);
  frame.setLocation(new Point(150,380));
  frame.setVisible(true);

    try
    {
      // Uses a separate connection so report queries do not share the caller's connection. If
      // opening fails, the job ends without touching the original connection.
      database = database.openSeparateConnection("EmailSold");
    } catch (Exception xx) { com.qualavan.util.LatteOut.println("8 Exception x = " + xx);
      frame.dispose();
      return; }
    // The finally block disposes the window and frees the separate connection even if
    // generateReport throws.
    try {
      generateReport();
    } finally {
      frame.dispose();
      database.freeConnection2();
    }
}

/**
 * On failure, it logs and leaves employeeCatalog null so generateReport skips manager recipients.
 */
void loadEmployeeCatalog()
{
  try {
    employeeCatalog = new EmployeeCatalog(database, catalogMode, helpBroker, settings, stationNumber, Color.yellow);
    employeeCatalog.open();
  } catch(Exception x) { com.qualavan.util.LatteOut.println("create emp Catalog exception");
    employeeCatalog = null; }
}

/**
 * Returns yesterday at local midnight: run at 14:30 on the 15th, it gives the 14th at 00:00.
 */
public java.sql.Date getYesterdayDate() {
    Calendar date = Calendar.getInstance();
    date.setTime(new java.util.Date(System.currentTimeMillis()));
     // Adding -1 day rolls the month and year, so on 1 March the result is the last day of
     // February.
     date.add(Calendar.DATE, -1);
     // Both hour fields and the AM/PM field are cleared so neither the 24-hour nor the 12-hour
     // field carries the current hour into the result.
     date.clear(Calendar.HOUR_OF_DAY);
     date.clear(Calendar.AM_PM);
     date.clear(Calendar.HOUR);
     date.clear(Calendar.MINUTE);
     date.clear(Calendar.SECOND);
     date.clear(Calendar.MILLISECOND);
     return new java.sql.Date(date.getTime().getTime());
 }




}
