/*
 * Prints a monthly Z-out report for the configured store and station, then records the date it
 * covers. run() opens a separate connection, calls prepareMonthlyZ() and frees the connection in a
 * finally block. prepareMonthlyZ() loads inherited fields from several configurations: database
 * name, store details through StoreForm, report and driver names, printer port, baud rate and the
 * station's daily Z date. After the user confirms, it prints either through a driver loaded by
 * class name or through a report sent to a PrinterJob, then saves station.monthlyZ.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.drivers.AbstractZOut;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class MonthlyZOutProcess extends DailyZReport {
  /**
   * Day of the daily Z date, for example 17. printMonthlyZOut() then covers days 1 through 17 of
   * that month.
   */
  int dayOfMonth = 0;
  GregorianCalendar calendar = null;

  /**
   * These port settings are static, so they are shared by every instance and keep their values
   * between runs. The usb branch sets only usbPortName and leaves portNumber and isComPort as the
   * last run left them.
   */
  protected static boolean isComPort = false;
  protected static int portNumber = 1;
  protected static int baudRate = 9600;

  protected static String usbPortName = null;

  public MonthlyZOutProcess(DatabaseConnection xpconnection, int locationId, HelpBroker helpbroker2,
                            LicensedAction config1, int cat) {
    super(xpconnection,locationId, helpbroker2,config1,cat,false);

  }
  public void prepareMonthlyZ() {

    Configuration generalConfig= new GeneralConfig();
    generalConfig.load();
    databaseName = generalConfig.getString("database.database");

    //get current store
    Configuration storeConfig= new StoreConfig();
    storeConfig.load();
    Object sval = storeConfig.getEntry("stores.store");
    Object storeValue = null;
    storeValue = sval;
    // Integer parsing of the stored entry: a missing entry gives a NullPointerException on
    // toString(), and non-numeric text gives a NumberFormatException.
    storeNumberObj = new Integer(storeValue.toString());
    storeNumber = storeNumberObj;

    LatteOut.println("store = " + storeNumber);

    int mode = 0;
    HelpBroker broker = null;
    LicensedAction action = null;
    int category = 0;
    StoreForm store1 = null;
    try {
      // Built with mode 0, a null help broker and a null licensed action. A constructor failure
      // ends the whole monthly Z before any printing or saving.
      store1 = new StoreForm(connection,mode,broker, action,category,Color.yellow);
    }catch(Exception e)  {
      LatteOut.println("Exception opening stores..");
      return;
    }
    store1.setEditingState(false);
    store1.open();

    // The store fields are copied only when loadStoreById returns the requested number; otherwise
    // they keep whatever values they already held.
    if(storeNumber == store1.loadStoreById(storeNumber)) {
      storeCode = store1.getStoreCode().toString();
      storeName = store1.getStore();
      storeAddress    = store1.getAddress1();
      storePhone = store1.getPhone1();
      storeFax = store1.getFax();
      storeCity = store1.getCity();
      storeState = store1.getState();
      storeZip = store1.getPostCode();
      storeCountry = store1.getOtherStore();
      storeEmail   = store1.getEmail();
      storeTaxId       = store1.getTaxNum();
    }


    Configuration docsConfig = new DocsConfig();
    docsConfig.load();
    zReportName = docsConfig.getEntry("zout.report").toString();
    zDriverName = docsConfig.getEntry("zout.driver").toString();
    // Cast and unboxing of the config entry: a value that is not a Boolean throws
    // ClassCastException, and a null entry throws NullPointerException.
    useDriver = ((Boolean)docsConfig.getEntry("zout.useDriver")).booleanValue();
    Boolean lpt1Boolean = (Boolean)docsConfig.getEntry("docport.LPT1");
    Boolean lpt2Boolean = (Boolean)docsConfig.getEntry("docport.LPT2");
    Boolean lpt3Boolean = (Boolean)docsConfig.getEntry("docport.LPT3");
    Boolean lpt4Boolean = (Boolean)docsConfig.getEntry("docport.LPT4");

    Boolean com1Boolean = (Boolean)docsConfig.getEntry("docport.COM1");
    Boolean com2Boolean = (Boolean)docsConfig.getEntry("docport.COM2");
    Boolean com3Boolean = (Boolean)docsConfig.getEntry("docport.COM3");
    Boolean com4Boolean = (Boolean)docsConfig.getEntry("docport.COM4");
    Boolean usbBoolean = (Boolean)docsConfig.getEntry("docport.usb");

    // Ports are checked in a fixed priority order: LPT1, LPT2, COM1, LPT3, LPT4, COM2, COM3, COM4,
    // usb. If LPT2 and COM1 are both true, LPT2 wins, giving port 2 with isComPort false. If none
    // is set, it falls back to LPT1.
    if(lpt1Boolean) {
      portNumber = 1;
      isComPort = false;
    }
    else if(lpt2Boolean) {
      portNumber = 2;
      isComPort = false;
    }

    else if(com1Boolean) {
      portNumber = 1;
      isComPort = true;
    }

    else if(lpt3Boolean) {
      portNumber = 3;
      isComPort = false;
    }
    else if(lpt4Boolean) {
      portNumber = 4;
      isComPort = false;
    }
    else if(com2Boolean) {
      portNumber = 2;
      isComPort = true;
    }
    else if(com3Boolean) {
      portNumber = 3;
      isComPort = true;
    }
    else if(com4Boolean) {
      portNumber = 4;
      isComPort = true;
    }
    else if(usbBoolean) {
      usbPortName = docsConfig.getString("docport.usbport");
    }
    else {
      portNumber = 1;
      isComPort = false;
    }

//BAUD
    Boolean baud9600Boolean = (Boolean)docsConfig.getEntry("docport.BAUD_9600");
    Boolean baud19200Boolean = (Boolean)docsConfig.getEntry("docport.BAUD_19200");
    // Only 9600 and 19200 are supported. If both flags are set, or neither is, the rate is 9600.
    if(baud9600Boolean) {
      baudRate = 9600;
    }
    else if(baud19200Boolean) {
      baudRate = 19200;
    }
    else {
      baudRate = 9600;
    }

    if(useDriver) {
      ClassFinder cf = new ClassFinder();
      // If the class is not found, or instantiation fails and is only logged, zOut keeps its
      // previous value.
      Class driverClass = cf.findClass(zDriverName);
      try {
        if(driverClass != null) {
          zOut = (AbstractZOut)driverClass.newInstance();
          zOut.setPort(isComPort, portNumber, baudRate, usbPortName);
        }
      }catch(Exception ex) {
        LatteOut.println("Exception opening driver = " + ex);
      }
    }


    Configuration stationConfig= new StationConfig(connection);
    stationConfig.load();
    Object eval = stationConfig.getEntry("station.number");
    stationId = new Integer(eval.toString());
    stationNumber = stationId;
    stationIdText = stationId.toString();

    Date dailyZDate = (Date)stationConfig.getEntry("station.dailyZ");
    ticketZ = stationConfig.getBoolean("station.ticketZ");
    allZ = stationConfig.getBoolean("station.allZ");

    // Clearing the time fields leaves zDate at the start of the daily Z day, and gives the per-day
    // loop a calendar with a time of zero.
    calendar = new GregorianCalendar();
    calendar.setTime(dailyZDate);
    calendar.clear(Calendar.HOUR_OF_DAY);
    calendar.clear(Calendar.HOUR);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);

    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    zDate = new Date(calendar.getTime().getTime());

    int answer = JOptionPane.showConfirmDialog(null,  LABundle.getLAString(10), LABundle.getLAString(9), JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE);

    // Cancel or closing the dialog returns before printing and before station.monthlyZ is saved.
    if(answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
      return;
    }

    if(useDriver) {
      printMonthlyZOut();
    }
    else {

      Report report = null;
      try {
        report = Report.load(zReportName);
      }catch(Exception ex) {
        LatteOut.println("Exception loading report = " + ex);
        JOptionPane.showMessageDialog(null, ex.toString());
        return;
      }

      if(report != null) {
        // Points the report's query at the database name read from the general configuration
        // before printing.
        report.getQuery().getConnectionData().setDatabase(databaseName);
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPageable(new ReportPageable(report));

        try {
          job.print();
        }catch(PrinterException x) {
          LatteOut.println("Exception printing report = " + x);
          JOptionPane.showMessageDialog(null, x.toString());
          return;
        }
      }

    }
    // Written after either print path. A report that fails to load or print returns before this.
    stationConfig.setEntry("station.monthlyZ",zDate);
    stationConfig.save();
    stationConfig.load();
    stationConfig = null;
  }


  void printMonthlyZOut() {
    zOut.printMonthlyZOutBegin(zDate, stationIdText, storeCode, storeName, storeAddress, storePhone, storeFax, storeCity, storeState, storeZip, storeCountry, storeEmail, storeTaxId);
    // Reuses the shared calendar, changing only the day, so each day stays in the daily Z month.
    // The last pass sets the day back to dayOfMonth.
    for(int i = 1; i <= dayOfMonth; i++) {
     calendar.set(Calendar.DAY_OF_MONTH,i);
     addDailyInvoices(calendar);
    }
    addMonthTotals(zDate);
    zOut.printMonthlyZOutEnd();
  }


  @Override
  public void run() {
    try {
      // The separate connection replaces the inherited one. If opening it fails, the method
      // returns before anything else runs.
      connection = connection.openSeparateConnection("MonthZout");
    }catch(Exception ex)  {
      LatteOut.println("Exception x = " + ex);
      return;
    }

    try {
      prepareMonthlyZ();
    } finally {
      // Freed in finally, so the connection is released after a normal finish, an early return or
      // an exception from prepareMonthlyZ().
      connection.freeConnection2();
    }
  }
}
