/*
 * Background thread that shows a status window with a cancel button and opens a separate
 * connection. It then walks every row of an ItemForm, calling validateEanUpc on each. Afterwards,
 * depending on mode, it either frees the connection or starts a catalog sync. The Swing listeners
 * and the worker loop share the volatile cancelled flag, which is checked once per row.
 */
package com.teldelix.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.Value;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.SyncConfig;
import com.teldelix.sync.CatsSync;
import com.teldelix.sync.CatsSyncThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class PriceUpdateThread extends java.lang.Thread  
{
	  /**
	   * Values for mode, compared in run after the item pass finishes.
	   */
	  public static int MODE_CLOSE = 1;
	  public static int MODE_SYNC_CLIENTS = 2;
	  public static int MODE_SYNC_ALL = 3;


  int pendingCount = 0;
  int lastRow = 0;
  int stepCount = 0;
  int loopCount = 0;
  int errorCount = 0;
  int maxLoops = 100;
  /**
   * Volatile because it is set on the Swing event thread and read by the worker loop.
   */
  volatile boolean cancelled = false;
  protected DatabaseConnection database;
  int storeType = 0;
  HelpBroker helpBroker = null;
  LicensedAction settings = null;
  int stationNumber = 0;
  /**
   * Holds the prices.updated date with its time cleared; set in updatePrices2.
   */
  Value dateValue = null;
  int mode = 0;
  JLabel statusLabel = new JLabel();
  long startTime = 0;
  long endTime = 0;
  boolean finished = false;

  public PriceUpdateThread(DatabaseConnection database, int storeType, HelpBroker helpBroker, LicensedAction settings,
   int stationNumber, int mode) {
    super();
    this.database = database;
    this.storeType = storeType;
    this.helpBroker = helpBroker;
    this.stationNumber = stationNumber;
    this.settings = settings;
    this.mode = mode;
  }

  /**
   * Loads InvenConfig, then iterates the item form from first() while next() returns true. A
   * failure on one row is logged and the loop moves on to the next.
   */
  public void updatePrices2() {
  com.qualavan.util.LatteOut.println("updatePrices()");
    Configuration configuration = new InvenConfig();
    configuration.load();
        // new Double throws NumberFormatException if listprice.Round is not numeric, and
        // NullPointerException if the entry is null.
        Double roundValue = new Double((String)configuration.getEntry("listprice.Round"));
        Date updateDate = (Date)configuration.getEntry("prices.updated");

    dateValue = new Value();
    dateValue.setObject(updateDate);
    dateValue.clearTime();


    int catalogMode = 1;
    // These locals shadow the fields, so the ItemForm below gets a null help broker, null settings
    // and station 0.
    HelpBroker helpBroker = null;
    LicensedAction settings = null;
    int stationNumber = 0;
    statusLabel.setText("   " + LABundle.getLAString(1));
    Object itemList = null;
    ItemForm itemCatalog = null;
    try {
      Permissions securityContext = new Permissions();
      securityContext.grantAll();
      // If the form cannot be built, the method logs and returns before open().
      itemCatalog = new ItemForm(database, catalogMode, helpBroker, settings, stationNumber, Color.yellow, securityContext, false);
    } catch(Exception x) {
      com.qualavan.util.LatteOut.println("Exception opening items.." + x);
      x.printStackTrace();
      return;
    }
    itemCatalog.open();
    Object durableStyles = null;
    Integer catsIdVector = new Integer(1);

    itemCatalog.first();
    // A do-while, so the first row is handled before next() is called.
    do {
      try {
      loopCount++; com.qualavan.util.LatteOut.println("loopCount = " + loopCount);
        // Breaking out still reaches closeForm below.
        if (cancelled) { break; }
      int t = 0;
        itemCatalog.validateEanUpc();

      } catch(Exception x) { com.qualavan.util.LatteOut.println("Item loop with in styles exception = " + x); x.printStackTrace(); }
      catch(Throwable x) { com.qualavan.util.LatteOut.println("Item loop with in styles Throwable = " + x); x.printStackTrace(); }
    } while ( itemCatalog.next() );
    itemCatalog.closeForm();
    itemCatalog = null;
  }


/**
 * Builds the progress window, runs the item pass on a separate connection, then acts on mode.
 */
public void run()
{
  final latteJFrame frame = new latteJFrame(LABundle.getLAString(5));
  // Closing the window while running interrupts the thread and sets the cancel flag; run() then
  // frees the connection.
  frame.addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      // Acts only while finished is false: it interrupts this thread and sets the cancel flag, but
      // leaves the window open.
      if(!finished) {
        PriceUpdateThread.this.interrupt();
        cancelled = true;
        return;
      }
    }
  } );

  JButton cancelButton = new JButton(LABundle.getLAString(6));
  cancelButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!finished) {
          PriceUpdateThread.this.interrupt();
          cancelled = true;
          // Unlike the window-close path, the cancel button also disposes the frame.
          frame.dispose();
        }
      }
    } );


    // Under a Japanese default locale, a font with CJK glyphs is chosen for the label.
    if( Locale.getDefault().toString().equals("ja_JP"))    statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else statusLabel.setFont(new Font("Dialog",Font.BOLD, 14));
    statusLabel.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
  frame.getContentPane().setLayout(new BorderLayout());
  frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
  frame.getContentPane().add(cancelButton, BorderLayout.SOUTH);
  frame.setSize(600,100);
  frame.setLocation(new Point(110,230));
  frame.setVisible(true);

  try
  {
	  // The field is replaced by the separate connection; if opening throws, the field keeps the
	  // caller's connection and the rest of run uses that one.
	  database = database.openSeparateConnection("FixUPC");
  } catch (Exception x) { com.qualavan.util.LatteOut.println("Price Thread exception = " + x); x.printStackTrace(); }

  updatePrices2();

  frame.dispose();

  // After a cancel, the connection is freed and no sync starts.
  if (cancelled) {
	  database.freeConnection2();
	  return;
  }

  if (mode == MODE_CLOSE) {
	  database.freeConnection2();
  } else if (mode == MODE_SYNC_CLIENTS) {

      Object number = null;
      Configuration configuration = new StoreConfig();
      configuration.load();
      number = configuration.getEntry("stores.store");
      int storeNum = 0;
      Object stationNum = null;
      // Store types 1, 10 and 12 keep store number 0. Other types parse stores.store as an
      // integer, so a non-numeric entry throws here.
      if(storeType != 1 && storeType != 10 && storeType != 12) {
        storeNum = new Integer(number.toString()).intValue();
      }

      configuration = new SyncConfig();
      configuration.load();
      String iDir = (String)configuration.getEntry("directories.filesout");
      boolean clients = ((Boolean)configuration.getEntry("clients.out")).booleanValue();
      boolean mins = ((Boolean)configuration.getEntry("minmax.min")).booleanValue();
      boolean maxs = ((Boolean)configuration.getEntry("minmax.max")).booleanValue();

      // Adds a trailing separator so file names can be appended to the directory directly.
      if(!iDir.endsWith(File.separator)) {
        iDir += File.separator;
      }
      // The sync starts only when isExpired() returns true; otherwise run returns here.
      if(!settings.isExpired()) {
        return;
      } else {
      new CatsSync(database, iDir, storeNum, storeType, helpBroker, settings, stationNumber, clients, mins, maxs).start();
    }

  } else if (mode == MODE_SYNC_ALL) {

      Object number = null;
      Configuration configuration = new StoreConfig();
      configuration.load();
      number = configuration.getEntry("stores.store");
      int storeNum = 0;
      Object stationNum = null;
      if(storeType != 1 && storeType != 10 && storeType != 12) {
        storeNum = new Integer(number.toString()).intValue();
      }

      configuration = new SyncConfig();
      configuration.load();
      String iDir = (String)configuration.getEntry("directories.filesout");
      boolean clients = ((Boolean)configuration.getEntry("clients.out")).booleanValue();
      boolean mins = ((Boolean)configuration.getEntry("minmax.min")).booleanValue();
      boolean maxs = ((Boolean)configuration.getEntry("minmax.max")).booleanValue();

      if(!iDir.endsWith(File.separator)) {
        iDir += File.separator;
      }
      if(!settings.isExpired()) {
        return;
      } else {
      // Same setup as MODE_SYNC_CLIENTS, but starts a CatsSyncThread instead of a CatsSync.
      new CatsSyncThread(database, iDir, storeNum, storeType, helpBroker, settings, stationNumber, clients, mins, maxs).start();
    }
  }
}
}
