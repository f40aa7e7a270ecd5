/*
 * Thread that prints a summary report for the current store and station, using the settings held
 * by several configuration objects. run opens a separate connection, calls printReport and then
 * frees that connection. printReport reads the store, port, driver and station settings and asks
 * for confirmation. Without a driver it prints a report file through PrinterJob. With a driver it
 * asks for filters, runs grouped invoice and payment queries and feeds each row to an AbstractXOut
 * driver. In blind mode the user also enters a counted amount for each payment-and-currency line.
 * The summed differences are printed, and the station's blind counter, variance and date are
 * saved.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.dialog.Configuration;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.util.ClassFinder;
import com.qualavan.util.DateTime;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.drivers.AbstractXOut;

import java.awt.Color;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class XOutReportThread extends Thread {
   protected DatabaseConnection connection;
   protected Integer storeNoObj = null;
   protected int storeNumber = 0;
   protected Integer stationNoObj = null;
   protected int stationNumber = 0;
   String stationText = null;
   protected Integer spareNumberObj = null;
   protected int spareCount = 0;
   String spareText = null;
   String storeText = "-";
   String storeName = "-";
   String storeAddress = "-";
   String storeCity = "-";
   String storePhone = "-";
   String storeFax = "-";
   String storeEmail = "-";
   String storeWeb = "-";
   String reportFile = "-";
   String reportDate = "-";
   String reportTime = "-";
   GregorianCalendar calendar;
   Date startDate;
   String endDate;
   String dateRange;
   Double caseTotal;
   Double newTotal;
   Double voidTotal;
   String headerText = "";
   String footerText = "";
   double grandTotal = 0.0D;
   double subTotal = 0.0D;
   double balanceTotal = 0.0D;
   String xoutReport = null;
   String xoutDriver = null;
   Boolean useDriver = null;
   /**
    * Created by reflection from xoutDriver only when useDriver is true, and used only in the
    * driver branch of printReport.
    */
   AbstractXOut xOutPrinter = null;
   String dbName = null;
   /**
    * True selects a COM port and false a parallel port. The port fields are static, so all
    * instances share them and each run starts from the values left by the last run.
    */
   protected static boolean comLptFlag = false;
   protected static int portNumber = 1;
   protected static int baudRate = 9600;
   /**
    * Set only when the usb option is chosen, and nothing here resets it, so a later run still
    * passes the earlier value to setPort.
    */
   protected static String usbPort = null;
   int storeIdValue = 0;
   HelpBroker helpBroker = null;
   LicensedAction security = null;
   int printMode = 0;
   boolean charFlag = false;
   /**
    * Blind mode changes the confirmation text and adds the counted-amount dialog. It also raises
    * and saves the station's blind counter and saves the variance and the date.
    */
   boolean blindXFlag = false;
   JLabel statusLabel = new JLabel();
   long blindStamp = 0L;
   long blindCounter = 0L;
   double blindDifference = 0.0D;

   /**
    * Runs in normal mode, with blindXFlag false.
    */
   public XOutReportThread(DatabaseConnection connection, int StoreIdValue, HelpBroker helpBroker, LicensedAction security, int printMode) {
      this(connection, StoreIdValue, helpBroker, security, printMode, false);
   }

   public XOutReportThread(DatabaseConnection connection, int StoreIdValue, HelpBroker helpBroker, LicensedAction security, int printMode, boolean blindXFlag) {
      this.connection = connection;
      this.storeIdValue = StoreIdValue;
      this.printMode = printMode;
      this.security = security;
      this.helpBroker = helpBroker;
      this.blindXFlag = blindXFlag;
   }

   private void initPrinting() {
   }

   /**
    * Runs the whole report on the calling thread, in a fixed order: database name, store details,
    * output port, driver, station number, confirmation, then either the report file or the driver
    * path. Each failed step or cancelled dialog returns without printing.
    */
   public void printReport() {
      Configuration config = new GeneralConfig();
      config.load();
      this.dbName = config.getString("db.db");
      Configuration storeParams = new StoreConfig();
      storeParams.load();
      Object storeNo = storeParams.getEntry("stores.store");
      Object storeId = null;
      // "stores.store" must hold integer text. Otherwise NumberFormatException is thrown, which
      // nothing here catches, so it leaves run once the finally block has freed the connection.
      this.storeNoObj = new Integer(storeNo.toString());
      this.storeNumber = this.storeNoObj;
      int formId = 0;
      HelpBroker helpBroker1 = null;
      LicensedAction formSecurity = null;
      int accessLevel = 0;
      StoreForm storeForm = null;

      try {
         // The form is used only to look up the store details, and a failure to build it ends the
         // run before anything is printed.
         storeForm = new StoreForm(this.connection, formId, helpBroker1, formSecurity, accessLevel, Color.yellow);
      } catch (Exception ex) {
         LatteOut.println("Exception opening stores..");
         return;
      }

      storeForm.setAttached(false);
      storeForm.refreshRoot();
      // The default header is the configured store number, and it is kept when the lookup returns
      // a different id.
      this.storeText = (new Integer(this.storeNumber)).toString();
      // The header fields are filled only when loadStoreById returns the requested number;
      // otherwise they all stay "-".
      if (this.storeNumber == storeForm.loadStoreById(this.storeNumber)) {
         // Fields take the form values by position, not by name: storePhone gets the tax number,
         // reportFile the state, reportDate the post code and reportTime the other-store value.
         // printXOutBegin receives them in this order.
         this.storeText = storeForm.getStoreIdValue().toString();
         this.storeName = storeForm.getLegalName();
         this.storeAddress = storeForm.getStore();
         this.storeCity = storeForm.getStoreCode();
         this.storePhone = storeForm.getTaxNum();
         this.storeFax = storeForm.getAddress1();
         this.storeEmail = storeForm.getAddress2();
         this.storeWeb = storeForm.getCity();
         this.reportFile = storeForm.getState();
         this.reportDate = storeForm.getPostCode();
         this.reportTime = storeForm.getOtherStore();
      }

      Configuration docsConfig = new DocsConfig();
      docsConfig.load();
      this.xoutReport = docsConfig.getEntry("xout.report").toString();
      this.xoutDriver = docsConfig.getEntry("xout.driver").toString();
      // These entries are cast to Boolean and unboxed, so a null entry throws
      // NullPointerException.
      this.useDriver = (Boolean)docsConfig.getEntry("xout.useDriver");
      Boolean LPT1 = (Boolean)docsConfig.getEntry("docport.LPT1");
      Boolean LPT2 = (Boolean)docsConfig.getEntry("docport.LPT2");
      Boolean LPT3 = (Boolean)docsConfig.getEntry("docport.LPT3");
      Boolean LPT4 = (Boolean)docsConfig.getEntry("docport.LPT4");
      Boolean COM1 = (Boolean)docsConfig.getEntry("docport.COM1");
      Boolean COM2 = (Boolean)docsConfig.getEntry("docport.COM2");
      Boolean COM3 = (Boolean)docsConfig.getEntry("docport.COM3");
      Boolean COM4 = (Boolean)docsConfig.getEntry("docport.COM4");
      Boolean tempUsb = (Boolean)docsConfig.getEntry("docport.usb");
      // The first true option wins, in the order LPT1 to LPT4, then COM1 to COM4, then usb, and
      // with none set LPT1 is used. For example, LPT2 and COM1 both true give port 2 with
      // comLptFlag false.
      if (LPT1) {
         portNumber = 1;
         comLptFlag = false;
      } else if (LPT2) {
         portNumber = 2;
         comLptFlag = false;
      } else if (LPT3) {
         portNumber = 3;
         comLptFlag = false;
      } else if (LPT4) {
         portNumber = 4;
         comLptFlag = false;
      } else if (COM1) {
         portNumber = 1;
         comLptFlag = true;
      } else if (COM2) {
         portNumber = 2;
         comLptFlag = true;
      } else if (COM3) {
         portNumber = 3;
         comLptFlag = true;
      } else if (COM4) {
         portNumber = 4;
         comLptFlag = true;
      } else if (tempUsb) {
         // Only usbPort is set here, so portNumber and comLptFlag keep their current static
         // values.
         usbPort = docsConfig.getString("docport.usbport");
      } else {
         portNumber = 1;
         comLptFlag = false;
      }

      Boolean b1 = (Boolean)docsConfig.getEntry("docport.BAUD_9600");
      Boolean b2 = (Boolean)docsConfig.getEntry("docport.BAUD_19200");
      // 9600 is used when both rates are set and when neither is.
      if (b1) {
         baudRate = 9600;
      } else if (b2) {
         baudRate = 19200;
      } else {
         baudRate = 9600;
      }

      if (this.useDriver) {
         // If the class is not found, xOutPrinter stays null. A failed instantiation is logged.
         // Either way the run ends without printing.
         Class driver = (new ClassFinder()).findClass(this.xoutDriver);

         try {
            if (driver != null) {
               // newInstance needs an accessible no-argument constructor, and a class that is not
               // an AbstractXOut throws ClassCastException. Both failures are caught below and end
               // the run.
               this.xOutPrinter = (AbstractXOut)driver.newInstance();
               this.xOutPrinter.setPort(comLptFlag, portNumber, baudRate, usbPort);
            }
         } catch (Exception ex) {
            LatteOut.println("Exception opening driver = " + ex);
            return;
         }

         if (this.xOutPrinter == null) {
            return;
         }
      }

      // When printReport is called from run, the station settings are read through this thread's
      // separate connection.
      Configuration config1 = new StationConfig(this.connection);
      config1.load();
      Object stationNo = config1.getEntry("station.number");
      // "station.number" must hold integer text, or NumberFormatException ends the run.
      this.stationNoObj = new Integer(stationNo.toString());
      this.stationNumber = this.stationNoObj;
      this.stationText = this.stationNoObj.toString();
      Object spareNo = null;
      String msg = null;
      // The confirmation text differs only by mode, and both modes use the same title.
      if (this.blindXFlag) {
         msg = LABundle.getLAString(206);
      } else {
         msg = LABundle.getLAString(192);
      }

      // Option type 2 is OK/Cancel and result 0 is OK. Any other result, including -1 from
      // closing the dialog, ends the run.
      if (JOptionPane.showConfirmDialog(null, msg, LABundle.getLAString(193), 2, -1) != 0) {
         return;
      }

      Report report;
      Parameter param1;
      // Without a driver, a report that fails to load or print is reported in a message and
      // nothing else is printed.
      if (!this.useDriver) {
         report = null;

         try {
            // The path comes from "xout.report". If loading fails, the error is shown and report
            // stays null, so nothing is printed.
            report = Report.load(this.xoutReport);
         } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
         }

         if (report != null) {
            // Before printing, the report query's database is switched to the "db.db" value from
            // the general configuration.
            report.getQuery().getConnectionData().setDatabase(this.dbName);
            PrinterJob printJob = PrinterJob.getPrinterJob();
            printJob.setPageable(new ReportPageable(report));

            try {
               // print is called without a print dialog, so the job's default printer is used.
               printJob.print();
            } catch (PrinterException ex) {
               JOptionPane.showMessageDialog(null, ex.toString());
            }
         }

      } else {
         // The ten parameters are read back by index below, so their order here must match the
         // elementAt positions 0 to 9.
         Vector temp = new Vector();
         temp.addElement(new Parameter("DateFlag", LABundle.getLAString(194), 10, new Boolean(false)));
         temp.addElement(new Parameter("TimeFlag", LABundle.getLAString(195), 10, new Boolean(false)));
         temp.addElement(new Parameter("StartDateTime", LABundle.getLAString(196), 8, null));
         temp.addElement(new Parameter("EndDateTime", LABundle.getLAString(197), 8, null));
         temp.addElement(new Parameter("CashierFlag", LABundle.getLAString(198), 10, new Boolean(false)));
         temp.addElement(new Parameter("Cashier", LABundle.getLAString(199), 14, "EMPLOYEES, EMPNUM, EMPLOYEES_ID"));
         temp.addElement(new Parameter("SalesFlag", LABundle.getLAString(200), 10, new Boolean(false)));
         temp.addElement(new Parameter("SalesPerson", LABundle.getLAString(201), 14, "EMPLOYEES, EMPNUM, EMPLOYEES_ID"));
         temp.addElement(new Parameter("StationFlag", LABundle.getLAString(202), 10, new Boolean(false)));
         temp.addElement(new Parameter("Station", LABundle.getLAString(203), 0, null));
         ParameterPanel2 paramPanel = new ParameterPanel2(temp, this.connection);
         MessageDialog msgDialog = new MessageDialog(null, paramPanel, LABundle.getLAString(204), 2, 3);
         // Any result other than 0 from the filter dialog ends the run.
         if (msgDialog.getResult() != 0) {
            return;
         }

         // Values are read only after commitValues, in the same order the parameters were added.
         paramPanel.commitValues();
         param1 = (Parameter)temp.elementAt(0);
         boolean dateFlag = param1.getBoolean(0);
         param1 = (Parameter)temp.elementAt(1);
         boolean timeFlag = param1.getBoolean(0);
         param1 = (Parameter)temp.elementAt(2);
         DateTime startDate = param1.getDateTime();
         param1 = (Parameter)temp.elementAt(3);
         DateTime endDate = param1.getDateTime();
         param1 = (Parameter)temp.elementAt(4);
         boolean cashierFlag = param1.getBoolean(0);
         param1 = (Parameter)temp.elementAt(5);
         int cashierID = param1.getInt();
         param1 = (Parameter)temp.elementAt(6);
         boolean salesFlag = param1.getBoolean(0);
         param1 = (Parameter)temp.elementAt(7);
         int repID = param1.getInt();
         param1 = (Parameter)temp.elementAt(8);
         boolean stationFlag = param1.getBoolean(0);
         param1 = (Parameter)temp.elementAt(9);
         String stationID = param1.getString();
         String blindNumberText = null;
         Object cashierPerson = null;
         int repNumber = 0;
         // Start and end are converted even when their flags are off. They are passed to
         // printXOutBegin together with the flags.
         Date start = startDate.getSqlDate();
         Date stop = endDate.getSqlDate();
         Time startTime = startDate.getSqlTime();
         Time stopTime = endDate.getSqlTime();
         String cashier = null;
         String cashierName = null;
         String repID1 = null;
         String repName = null;
         // query2 gathers the filters. Each starts with AND and ends with a space, so it can
         // follow a closed WHERE group. With only the cashier filter and id 12 it is "  AND
         // INVOICES.EMPLOYEES_ID = 12 ".
         String query2 = " ";
         // Date and time are bounded separately, not as one timestamp. A time range of 08:00 to
         // 17:00 over several dates keeps only those hours on each date.
         if (dateFlag) {
            query2 = query2 + "AND INVOICES.INVDATE >= '" + startDate.getSQLDateString() + "' " + "AND INVOICES.INVDATE <= '" + endDate.getSQLDateString() + "' ";
         }

         if (timeFlag) {
            query2 = query2 + "AND INVOICES.INVTIME >= '" + startDate.getSQLTimeString() + "' " + "AND INVOICES.INVTIME <= '" + endDate.getSQLTimeString() + "' ";
         }

         if (cashierFlag) {
            query2 = query2 + "AND INVOICES.EMPLOYEES_ID = " + cashierID + " ";
            cashier = (String)this.connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "EMPNUM", new Integer(cashierID));
            cashierName = (String)this.connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "NAME", new Integer(cashierID));
            String lastName = (String)this.connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "LASTNAME", new Integer(cashierID));
            // Concatenation turns a null first or last name into the text "null".
            cashierName = cashierName + " " + lastName;
         }

         if (salesFlag) {
            query2 = query2 + "AND INVOICES.SALEEMPLOYEES_ID = " + repID + " ";
            // repID1 first holds the first name used to build repName. It is then reassigned to
            // the employee number, which is the value passed to the driver.
            repID1 = (String)this.connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "NAME", new Integer(repID));
            repName = (String)this.connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "LASTNAME", new Integer(repID));
            repName = repID1 + " " + repName;
            repID1 = (String)this.connection.lookupValue("EMPLOYEES", "EMPLOYEES_ID", "EMPNUM", new Integer(repID));
         }

         if (stationFlag) {
            int stationValue;
            try {
               // A null or blank station id becomes "", which fails to parse and ends the run
               // without printing. The text "3" gives "AND INVOICES.STATION = 3".
               stationValue = Integer.parseInt(stationID == null ? "" : stationID.trim());
            } catch (NumberFormatException ex) {
               ex.printStackTrace();
               return;
            }

            query2 = query2 + "AND INVOICES.STATION = " + stationValue + " ";
         }

         // query1 returns one row per payment type and currency, with the line count and the
         // amount sum. It excludes invoice id 0 and, unlike query5, it also groups by currency.
         String query1 = "SELECT PAYMENTS.PAYTYPE, PAYMENTS.PAYMENTS_ID, CURRENCY.CURRENCY, CURRENCY.CURRENCY_ID, COUNT(INVPAY.LINE_NO), SUM(INVPAY.AMOUNT) FROM INVPAY, INVOICES, PAYMENTS, CURRENCY WHERE (INVPAY.INVOICES_ID = INVOICES.INVOICES_ID AND INVPAY.PAYMENTS_ID = PAYMENTS.PAYMENTS_ID AND INVPAY.CURRENCY_ID = CURRENCY.CURRENCY_ID AND INVOICES.INVOICES_ID != 0) ";
         String query3 = "GROUP BY PAYMENTS.PAYMENTS_ID, CURRENCY.CURRENCY_ID, PAYMENTS.PAYTYPE, CURRENCY.CURRENCY ORDER BY PAYMENTS.PAYMENTS_ID ASC, CURRENCY.CURRENCY_ID ASC ";
         String paidText = null;
         String receivedText = null;
         Vector print = new Vector();
         Vector blindData = new Vector();
         int datapos;
         // The per-currency rows are fetched only in blind mode. Otherwise print stays empty, no
         // payment-currency lines are printed and the variance stays 0.0.
         if (this.blindXFlag) {
            query1 = query1 + query2 + query3;

            try {
               int payTypeID = 0;
               int currencyID = 0;
               int count = 0;
               double total = 0.0D;
               Statement statement = this.connection.createStatement();
               ResultSet results = statement.executeQuery(query1);
               String key = null;

               // Each row becomes a vector of six items: type text, type id, currency text,
               // currency id, count and total. A matching amount parameter is added to blindData
               // at the same index.
               while(results.next()) {
                  Vector curLine = new Vector();
                  paidText = results.getString(1);
                  curLine.add(paidText);
                  key = results.getString(2);
                  // The id, count and total variables are declared outside the loop, so a null or
                  // empty column repeats the previous row's value.
                  if (key != null && !key.equals("")) {
                     payTypeID = (new Integer(key)).intValue();
                  }

                  curLine.add(new Integer(payTypeID));
                  receivedText = results.getString(3);
                  curLine.add(receivedText);
                  key = results.getString(4);
                  if (key != null && !key.equals("")) {
                     currencyID = (new Integer(key)).intValue();
                  }

                  curLine.add(new Integer(currencyID));
                  key = results.getString(5);
                  if (key != null && !key.equals("")) {
                     count = (new Integer(key)).intValue();
                  }

                  curLine.add(new Integer(count));
                  key = results.getString(6);
                  if (key != null && !key.equals("")) {
                     total = (new Double(key)).doubleValue();
                  }

                  curLine.add(new Double(total));
                  print.add(curLine);
                  // Each amount field is labelled with the payment text and the currency text and
                  // starts at 0.0.
                  blindData.addElement(new Parameter("Payment", paidText + " " + receivedText, 3, new Double(0.0D)));
               }

               statement.close();
            } catch (SQLException ex) {
               ex.printStackTrace();
               return;
            }

            // Cancelling the counted-amount dialog ends the run before the blind counter is raised
            // or anything is printed.
            paramPanel = new ParameterPanel2(blindData, this.connection);
            msgDialog = new MessageDialog(null, paramPanel, LABundle.getLAString(205), 2, 3);
            if (msgDialog.getResult() != 0) {
               return;
            }

            paramPanel.commitValues();
            param1 = null;

            // append the counted amount entered for each payment line
            for(datapos = 0; datapos < print.size(); ++datapos) {
               Vector line = (Vector)print.elementAt(datapos);
               // The entered amount becomes item 6, so each line then holds the seven items that
               // the print loop reads.
               line.add(((Parameter)blindData.elementAt(datapos)).getDoubleObject(0));
            }

            // The blind counter must hold integer text. It is raised by one and saved before
            // anything is printed, so a stored 4 gives blind number 5.
            Object spareNumber = config1.getEntry("station.blindXnumber");
            int spareTemp = (new Integer(spareNumber.toString())).intValue();
            ++spareTemp;
            Integer spareTemp2 = new Integer(spareTemp);
            blindNumberText = spareTemp2.toString();
            config1.setEntry("station.blindXnumber", spareTemp2);
            config1.save();
            config1.load();
         }

         // blindNumberText is null outside blind mode.
         this.xOutPrinter.printXOutBegin(this.stationText, this.storeText, this.storeName, this.storeAddress, this.storeCity, this.storePhone, this.storeFax, this.storeEmail, this.storeWeb, this.reportFile, this.reportDate, this.reportTime, blindNumberText, dateFlag, start, stop, timeFlag, startTime, stopTime, cashierFlag, cashier, cashierName, salesFlag, repID1, repName, stationFlag, stationID);
         // query4 returns one row per invoice type, with the invoice count, the lowest and highest
         // invoice number, and the sums of NETTOT and INVTOT, all filtered by query2.
         String query4 = "SELECT INVOICETYPES.INVOICETYPE, COUNT(INVOICES.INVOICES_ID), MIN(INVOICES.INVOICENUM), MAX(INVOICES.INVOICENUM), SUM(INVOICES.NETTOT), SUM(INVOICES.INVTOT) FROM INVOICES, INVOICETYPES WHERE (INVOICES.INVOICETYPES_ID = INVOICETYPES.INVOICETYPES_ID) " + query2 + "GROUP BY INVOICETYPES.INVOICETYPE ORDER BY INVOICETYPES.INVOICETYPE ASC";

         try {
            String invType = null;
            String num1 = null;
            String num2 = null;
            int count = 0;
            double netTotal = 0.0D;
            double total = 0.0D;
            String value = null;
            Statement statement = this.connection.createStatement();
            ResultSet results = statement.executeQuery(query4);

            while(results.next()) {
               invType = results.getString(1);
               value = results.getString(2);
               // As in the blind query, a null or empty column keeps the value from the previous
               // row.
               if (value != null && !value.equals("")) {
                  count = (new Integer(value)).intValue();
               }

               num1 = results.getString(3);
               num2 = results.getString(4);
               value = results.getString(5);
               if (value != null && !value.equals("")) {
                  netTotal = (new Double(value)).doubleValue();
               }

               value = results.getString(6);
               if (value != null && !value.equals("")) {
                  total = (new Double(value)).doubleValue();
               }

               this.xOutPrinter.printInvoiceTypeLine(invType, count, num1, num2, netTotal, total);
            }

            // This runs after the loop even when there are no rows. An SQL error skips it, and the
            // report goes on with the payment section.
            this.xOutPrinter.printInvoiceTypeLineEnd();
            statement.close();
         } catch (SQLException ex) {
            ex.printStackTrace();
         }

         // The WHERE group in query5 has no trailing space, so it relies on query2 starting with
         // the space it is initialised to. The totals here cover all currencies of a payment type.
         String query5 = "SELECT PAYMENTS.PAYTYPE, COUNT(INVPAY.LINE_NO), SUM(INVPAY.AMOUNT) FROM INVPAY, INVOICES, PAYMENTS WHERE (INVPAY.INVOICES_ID = INVOICES.INVOICES_ID AND INVPAY.PAYMENTS_ID = PAYMENTS.PAYMENTS_ID)" + query2 + "GROUP BY PAYMENTS.PAYTYPE ORDER BY PAYMENTS.PAYTYPE ASC ";

         try {
            int count = 0;
            double total = 0.0D;
            String payType = null;
            Statement statement = this.connection.createStatement();
            ResultSet results = statement.executeQuery(query5);

            while(results.next()) {
               payType = results.getString(1);
               String curPayType = results.getString(2);
               if (curPayType != null && !curPayType.equals("")) {
                  count = (new Integer(curPayType)).intValue();
               }

               curPayType = results.getString(3);
               if (curPayType != null && !curPayType.equals("")) {
                  total = (new Double(curPayType)).doubleValue();
               }

               this.xOutPrinter.printPayTypeLine(payType, count, total);
            }

            this.xOutPrinter.printPayTypeLineEnd();
            statement.close();
         } catch (SQLException ex) {
            ex.printStackTrace();
         }

         paidText = null;
         receivedText = null;
         int payTypeIDs = 0;
         int currencyIDs = 0;
         int counts = 0;
         double totals = 0.0D;
         double subTotals = 0.0D;
         double lastVarience = 0.0D;

         // Item 5 is the database sum and item 6 is the counted amount.
         for(datapos = 0; datapos < print.size(); ++datapos) {
            Vector line = (Vector)print.elementAt(datapos);
            paidText = line.elementAt(0).toString();
            payTypeIDs = (Integer)line.elementAt(1);
            receivedText = line.elementAt(2).toString();
            currencyIDs = (Integer)line.elementAt(3);
            counts = (Integer)line.elementAt(4);
            subTotals = (Double)line.elementAt(5);
            totals = (Double)line.elementAt(6);
            this.xOutPrinter.printPayTypeCurrencyLine(paidText, receivedText, counts, subTotals, totals);
            // The differences of all lines are summed. Lines differing by 5.00 and then -2.00
            // give 3.00.
            lastVarience += totals - subTotals;
         }

         if (this.blindXFlag) {
            Date dateStamp = new Date(System.currentTimeMillis());
            GregorianCalendar normalDateX = new GregorianCalendar();
            normalDateX.setTime(dateStamp);
            // Calendar fields 11, 10, 9, 12, 13 and 14 are HOUR_OF_DAY, HOUR, AM_PM, MINUTE,
            // SECOND and MILLISECOND. Clearing them leaves the start of the current day in the
            // default time zone.
            normalDateX.clear(11);
            normalDateX.clear(10);
            normalDateX.clear(9);
            normalDateX.clear(12);
            normalDateX.clear(13);
            normalDateX.clear(14);
            Date blindDateX = new Date(normalDateX.getTime().getTime());
            // The summed variance and today's date are saved to the station configuration only in
            // blind mode.
            config1.setEntry("station.blindXdifference", new Double(lastVarience));
            config1.setEntry("station.blindX", blindDateX);
            config1.save();
            config1.load();
         }

         this.xOutPrinter.printPayTypeCurrencyLineEnd();
         // The summed variance is printed, and it is 0.0 outside blind mode.
         this.xOutPrinter.printXOutEnd(lastVarience);
         Object spareX = null;
      }
   }

   @Override
   public void run() {
      try {
         // A separate connection named "DoXout" is used for this thread. If opening it fails, the
         // error is logged and the run ends without touching the original connection.
         this.connection = this.connection.openSeparateConnection("DoXout");
      } catch (Exception ex) {
         LatteOut.println("Exception x = " + ex);
         return;
      }

      try {
         // The finally block frees the separate connection whether printReport returns early or
         // throws.
         this.printReport();
      } finally {
         this.connection.freeConnection2();
      }
   }

   /**
    * Calendar months are zero-based, so 1 is added. Day 5 of March gives "3-5-" followed by the
    * year, with no zero padding.
    */
   String formatDate(Date date) {
      GregorianCalendar normalDate = new GregorianCalendar();
      normalDate.setTime(date);
      int month = normalDate.get(2) + 1;
      int day = normalDate.get(5);
      int year = normalDate.get(1);
      return (new Integer(month)).toString() + "-" + (new Integer(day)).toString() + "-" + (new Integer(year)).toString();
   }
}
