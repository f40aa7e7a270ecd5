/*
 * Resets the database tables. After the user confirms, it deletes rows table by table and runs
 * each table's form over a payload string, showing progress in a small frame. The constructor
 * opens two separate connections: dbConn, with autocommit off, for the forms, and autoDb for the
 * deletes. run asks for two OK/Cancel confirmations and a typed code phrase, builds the frame
 * around the shared statusLabel and loads the sync configuration. It then calls resetAllTables,
 * commits dbConn, frees both connections and closes the frame. resetAllTables works through a
 * fixed table order and ends by starting PurgeTables.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.ReportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.procs.PurgeTables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Worker behind the reset. The inherited dbConn is the connection every form is built on, and
 * autoDb carries the row deletes. syncMode, helpBroker, config and sessionId pass unchanged into
 * every form constructor and into PurgeTables. run has to be the entry point, because it builds
 * the frame that shows statusLabel and loads syncFiles.
 */
public class RestoreThread extends SqlRunner {

  /**
   * Mode value handed to every form and to PurgeTables. resetAllTables also branches on it: the
   * SyncStores step runs for 1, 6, 10 or 12, and the csaleorder step runs only for 1 or 10.
   */
  int syncMode = 0;
  HelpBroker helpBroker = null;
  LicensedAction config = null;
  int sessionId = 0;
  /**
   * Created in resetAllTables and filled by grantAll before any form is built. It is passed to the
   * forms whose constructors take a Permissions argument, such as the Styles, Items and document
   * forms.
   */
  protected Permissions security = null;

  /**
   * The one status line for the whole reset. executeDelete, setStatus, setStatusText and each step
   * of resetAllTables write to it, and run places it in the centre of the progress frame. Every
   * text set on it starts with three spaces.
   */
  JLabel statusLabel = new JLabel();

  /**
   * Second connection opened from the caller's connection. executeDelete runs every delete through
   * it and never through dbConn. run frees it and sets it to null once the reset ends.
   */
  private DatabaseConnection autoDb;
  private boolean running = false;
  private int errorCount = 0;
  /**
   * Cast to String in the constructor, so a non-String argument makes the constructor throw
   * ClassCastException, while null passes the cast. Every exportBackup call in resetAllTables
   * receives it unchanged.
   */
  private String payload;
  /**
   * Passed as the third argument of every exportBackup call in resetAllTables.
   */
  int threadMode = 0;
  boolean flag = false;
  /**
   * True only when both separate connections opened. In that case run commits dbConn before
   * freeing it. When false, dbConn is the caller's own connection and no commit is issued here.
   */
  boolean hasBackupDb = false;

  /**
   * Opens two connections of its own from the caller's connection: dbConn with autocommit off for
   * the forms, and autoDb for the deletes. An exception in either open sends the thread back to
   * the caller's connection and leaves hasBackupDb false, which later skips the commit in run. The
   * other arguments are stored unchanged for run and resetAllTables.
   */
  public RestoreThread(DatabaseConnection dbConn,
                       Object payload,
                       int threadMode,
                       int syncMode,
                       HelpBroker helpBroker,
                       LicensedAction config,
                       int sessionId) {

    try {
      // The reset works on a connection of its own, so what it does on dbConn is kept apart from
      // anything the caller's connection has open.
      this.dbConn = dbConn.openSeparateConnection("RestoreThread db");
      // With autocommit off, nothing done on dbConn is committed until run calls commit after
      // resetAllTables returns.
      this.dbConn.setAutoCommit(false);
      // Set before autoDb opens; if that second open throws, the catch sets it back to false.
      hasBackupDb = true;
      autoDb = dbConn.openSeparateConnection("RestoreThread dbAuto");
    } catch(Exception ex) {
      // Fallback: the forms use the caller's connection with whatever autocommit setting it has,
      // and at the end run frees that connection instead of committing it.
      this.dbConn = dbConn;
      hasBackupDb = false;
    }
    this.payload = (String) payload;
    this.threadMode = threadMode;
    this.syncMode = syncMode;
    this.sessionId = sessionId;
    this.config = config;
    this.helpBroker = helpBroker;
    this.flag = flag;
  }

  /**
   * Clears running and returns true. run calls it just before deciding whether resetAllTables
   * runs; a false result would close the frame and mark the reset as cancelled.
   */
  private boolean resetRunning() {
    running = false;
    return true;
  }

  /**
   * Writes the status through setStatusText, so only maximum reaches the label, and then sets
   * running.
   */
  private void showProgress(String number,
                            String minimum,
                            String maximum) {

    setStatusText(number, minimum, maximum);
    running = true;
  }

  /**
   * Only max is shown, after three spaces; minNumber and min are not read. resetAllTables passes
   * strings 1 and 2 in those two slots and the table's completion text as max, so the label ends
   * up showing just that completion text.
   */
  private void setStatusText(String minNumber,
                             String min,
                             String max) {

    statusLabel.setText("   " + max);
  }

  /**
   * Declared as a Configuration, assigned a RemoteSyncConfig and loaded in run. backupSyncFiles
   * writes two entries into it and saves it, so run's load has to come first or that call would
   * meet a null field.
   */
  com.qualavan.dialog.Configuration syncFiles = null;
  /**
   * Set by the Cancel button and when resetRunning reports false. run reads it once, after the
   * frame is shown and before resetAllTables is called.
   */
  boolean cancelled = false;

  /**
   * Scratch fields shared by every step of resetAllTables. Each step overwrites both just before
   * its executeDelete, so a step that skipped either assignment would show the previous step's
   * title or run its statement.
   */
  String message = null;
  String sql = null;

  /**
   * Works through a fixed list of tables in order. For most tables a step first deletes rows
   * through executeDelete, keeping the row with id 0 wherever the statement tests id != 0. It then
   * builds the table's form on dbConn, turns editing off, refreshes the form, runs exportBackup
   * with payload and threadMode, shows the completion text, reloads, and drops the form. Later
   * steps often build and refresh the form before the delete, and the geographic steps delete
   * nothing. The method ends by starting PurgeTables.
   */
  private void resetAllTables() {

    // A fresh Permissions for each reset; grantAll runs before the first form is built, so every
    // form given security receives the granted object.
    security = new Permissions();
    security.grantAll();

    // One variable reused by every step. Each step sets it to null after reloadAll so the previous
    // form can be collected before the next one is built.
    ExportForm form = null;

    new latteJFrame();

    // delete the serial numbers table first!!!
    message = LABundle.getLAString(413);
    // There is no where clause here, so every serialnumbers row goes, including id 0. The
    // SerialNumbers step near the end deletes again with a where clause before its own form runs.
    sql = "delete from serialnumbers";
    // executeDelete puts message on the label before running the statement, so the user sees this
    // title while the rows go. A failed delete leaves that title up and shows no error.
    executeDelete(sql, message, false);

    // clients table
    message = LABundle.getLAString(417);
    // The clause keeps the row with id 0: a table holding ids 0, 4 and 7 is left with only row 0.
    sql = "delete from clients where clients_id != 0";
    executeDelete(sql, message, false);
    try {
      // Each form is built on dbConn, the connection with autocommit off, with Color.yellow as the
      // last argument common to all forms. A constructor failure is only logged with the
      // exception's text, without a stack trace, and the step goes on.
      form = new com.teldelix.cats.Clients.m.ClientsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    // setEditingState(false) and then refreshRoot come before exportBackup in every step,
    // including the steps that build the form before deleting rows.
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(418));
    // exportBackup receives the payload string, false and threadMode; every step in this method
    // passes these same three arguments.
    form.exportBackup(payload, false, threadMode);
    // Strings 1 and 2 fill the slots setStatusText does not read; only the third argument, this
    // table's completion text, appears on the label.
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318));
    // reloadAll runs after the completion text is set, so the label already shows the table as
    // done while the form reloads.
    form.reloadAll();
    form = null;
    // Dropping the reference and calling System.gc asks the JVM to reclaim this form before the
    // next one is created; the JVM may ignore the request.
    System.gc();

    // physicals
    try {
      // delete the physicals table first...
      message = LABundle.getLAString(462);
      // Physicals keep row 0 like clients. This delete and the form construction each sit in their
      // own try.
      sql = "delete from physicals where physicals_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    try {
      form = new com.teldelix.cats.Physical.m.PhysicalCount(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(463));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(464));
    form.reloadAll();
    form = null;
    System.gc();

    // Employees
    // delete the employees table first!!!
    message = LABundle.getLAString(474);
    // Employees, Groups and the catalogs after them repeat the clients step: only the table, the
    // form class and the message keys change.
    sql = "delete from Employees where Employees_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Employees.m.EmployeeCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(179));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(180));
    form.reloadAll();
    form = null;
    System.gc();

    // Groups
    // delete the Groups table first!!!
    message = LABundle.getLAString(475);
    sql = "delete from Groups where Groups_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Groups.m.GroupsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(181));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(182));
    form.reloadAll();
    form = null;
    System.gc();

    // XSecurity
    // delete the XSecurity table first!!!
    message = LABundle.getLAString(476);
    // XSecurity is cleared with no where clause, so even a row with id 0 goes. Config_Table and
    // ArtURLs below are cleared the same way.
    sql = "delete from XSecurity";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.XSecurity.m.XSecurityManager(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(183));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(184));
    form.reloadAll();
    form = null;
    System.gc();

    // Config_table table first!!!
    message = LABundle.getLAString(477);
    sql = "delete from Config_Table";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.configtable.ConfigTableForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(185));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(186));
    form.reloadAll();
    form = null;
    System.gc();

    // ArtURLs table
    // delete the artURL table first!!!
    message = LABundle.getLAString(478);
    sql = "delete from ArtURLs";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(187));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(188));
    form.reloadAll();
    form = null;
    System.gc();

    // Lines table, Classes table, Subclasses table
    // delete the Lines table first!!!
    message = LABundle.getLAString(479);
    // Lines, Classes and Subclasses are reset in that order, and each table is emptied just before
    // its own form runs rather than all three up front.
    sql = "delete from Lines where Lines_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Lines.m.LineEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(189));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(190));
    form.reloadAll();
    form = null;
    System.gc();

    // ClassCatalog table first!
    message = LABundle.getLAString(480);
    sql = "delete from Classes where Classes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Classes.m.ClassCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(191));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(192));
    form.reloadAll();
    form = null;
    System.gc();

    // SubClasses table first!!!
    message = LABundle.getLAString(481);
    sql = "delete from Subclasses where Subclasses_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Subclasses.m.SubclassEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(193));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(194));
    form.reloadAll();
    form = null;
    System.gc();

    // types table
    // delete the types table first!!!
    message = LABundle.getLAString(482);
    sql = "delete from Types where Types_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Types.m.TypesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(195));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(196));
    form.reloadAll();
    form = null;
    System.gc();

    // Departments table
    // delete the Departments table first!!!
    message = LABundle.getLAString(483);
    sql = "delete from Departments where Departments_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Departments.m.DepartmentsForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(197));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(198));
    form.reloadAll();
    form = null;
    System.gc();

    // Brands table
    // delete the Brands table first!!!
    message = LABundle.getLAString(484);
    sql = "delete from Brands where Brands_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Brands.m.BrandForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(199));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(200));
    form.reloadAll();
    form = null;
    System.gc();

    // VendRegions
    // delete the VendRegions table first!!!
    message = LABundle.getLAString(485);
    sql = "delete from VendRegions where VendRegions_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.VendRegions.m.RegionsCatalogForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(201));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(202));
    form.reloadAll();
    form = null;
    System.gc();

    // VendTerms
    // delete the VendTerms table first!!!
    message = LABundle.getLAString(486);
    sql = "delete from VendTerms where VendTerms_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.VendTerms.m.VendTermsPanel(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(487));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(204));
    form.reloadAll();
    form = null;
    System.gc();

    // VendTypes
    // delete the VendTypes table first!!!
    message = LABundle.getLAString(488);
    sql = "delete from VendTypes where VendTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.VendTypes.m.VendTypesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(347));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(206));
    form.reloadAll();
    form = null;
    System.gc();

    // VendAllowance
    // delete the VendAllowance table first!!!
    message = LABundle.getLAString(489);
    sql = "delete from VendAllowance where VendAllowance_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.VendAllowance.m.VendAllowanceForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(207));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(208));
    form.reloadAll();
    form = null;
    System.gc();

    // Vendors
    // delete the Vendors table first!!!
    message = LABundle.getLAString(490);
    sql = "delete from Vendors where Vendors_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Vendors.m.VendorForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(209));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(210));
    form.reloadAll();
    form = null;
    System.gc();

    // Materials
    // delete the Materials table first!!!
    message = LABundle.getLAString(491);
    sql = "delete from Materials where Materials_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Materials.m.MaterialsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(211));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(212));
    form.reloadAll();
    form = null;
    System.gc();

    // TaxTypes
    // delete the TaxTypes table first!!!
    message = LABundle.getLAString(492);
    sql = "delete from TaxTypes where TaxTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.TaxTypes.m.TaxTypesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(493));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(214));
    form.reloadAll();
    form = null;
    System.gc();

    // TaxZones
    // delete the TaxZones table first!!!
    message = LABundle.getLAString(494);
    sql = "delete from TaxZones where TaxZones_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.TaxZones.m.TaxZoneForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(495));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(216));
    form.reloadAll();
    form = null;
    System.gc();

    // Taxes
    // delete the Taxes table first!!!
    message = LABundle.getLAString(496);
    sql = "delete from Taxes where Taxes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Taxes.m.TaxesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(217));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(218));
    form.reloadAll();
    form = null;
    System.gc();

    // Seasons
    // delete the Seasons table first!!!
    message = LABundle.getLAString(497);
    sql = "delete from Seasons where Seasons_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Seasons.m.SeasonsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(219));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(220));
    form.reloadAll();
    form = null;
    System.gc();

    // Collections
    // delete the Collections table first!!!
    message = LABundle.getLAString(498);
    sql = "delete from Collections where Collections_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Collections.m.CollectionsForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(221));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(222));
    form.reloadAll();
    form = null;
    System.gc();

    // Colors
    // delete the Colors table first!!!
    message = LABundle.getLAString(499);
    sql = "delete from Colors where Colors_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Colors.m.ColorCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(223));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(224));
    form.reloadAll();
    form = null;
    System.gc();

    // Sizes
    // delete the Sizes table first!!!
    message = LABundle.getLAString(500);
    sql = "delete from Sizes where Sizes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Sizes.m.SizesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(225));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(226));
    form.reloadAll();
    form = null;
    System.gc();

    // SizesMatrix
    // delete the SizesMatrix table first!!!
    message = LABundle.getLAString(501);
    sql = "delete from SizesMatrix where SizesMatrix_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(227));
    form.exportBackup(payload, false, threadMode);
    // Completion key 226 is shared with the Sizes step and the SizesToMatrix step, so changing
    // that string changes all three messages.
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(226));
    form.reloadAll();
    form = null;
    System.gc();

    // SizesToMatrix
    // delete the SizesToMatrix table first!!!
    message = LABundle.getLAString(502);
    sql = "delete from SizesToMatrix where SizesToMatrix_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(229));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(226));
    form.reloadAll();
    form = null;
    System.gc();

    // SecSizes
    // delete the SecSizes table first!!!
    message = LABundle.getLAString(503);
    sql = "delete from SecSizes where SecSizes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SecSizes.m.SecSizesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(343));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(344));
    form.reloadAll();
    form = null;
    System.gc();

    // SecSizesMatrix
    // delete the SecSizesMatrix table first!!!
    message = LABundle.getLAString(504);
    sql = "delete from SecSizesMatrix where SecSizesMatrix_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(233));
    form.exportBackup(payload, false, threadMode);
    // Completion key 344 is shared by the SecSizes, SecSizesMatrix and SecSizesToMatrix steps.
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(344));
    form.reloadAll();
    form = null;
    System.gc();

    // SecSizesToMatrix
    // delete the SecSizesToMatrix table first!!!
    message = LABundle.getLAString(505);
    sql = "delete from SecSizesToMatrix where SecSizesToMatrix_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(506));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(344));
    form.reloadAll();
    form = null;
    System.gc();

    // Price Lists
    // delete the PriceLists table first!!!
    message = LABundle.getLAString(507);
    sql = "delete from PriceLists where PriceLists_id != 0";
    executeDelete(sql, message, false);
    try {
      // PriceListCatalog takes one extra argument after the colour, passed here as false; the
      // export, reload and status steps are unchanged.
      form = new com.teldelix.cats.PriceLists.m.PriceListCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(235));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(236));
    form.reloadAll();
    form = null;
    System.gc();

    // ItemsToPrePack
    // delete the ItemsToPrePack table first!!!
    message = LABundle.getLAString(615);
    sql = "delete from ItemsToPrePack where ItemsToPrePack_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(603));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(604));
    form.reloadAll();
    form = null;
    System.gc();

    //PrePacks
    // delete the PrePacks table first!!!
    message = LABundle.getLAString(616);
    sql = "delete from PrePacks where PrePacks_id != 0";
    executeDelete(sql, message, false);
    try {
      // PrePackCatalog is built with the security object filled by grantAll, and SizeRunEditor
      // below takes it the same way.
      form = new com.teldelix.cats.PrePacks.m.PrePackCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(605));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(606));
    form.reloadAll();
    form = null;
    System.gc();

    // SizeRuns
    // delete the SizeRuns table first!!!
    message = LABundle.getLAString(617);
    sql = "delete from SizeRuns where SizeRuns_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SizeRun.m.SizeRunEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(618));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(619));
    form.reloadAll();
    form = null;
    System.gc();

    // SizesToSizeRuns
    // delete the SizesToSizeRuns table first!!!
    message = LABundle.getLAString(620);
    sql = "delete from SizesToSizeRuns where SizesToSizeRuns_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(621));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(622));
    form.reloadAll();
    form = null;
    System.gc();


    // Chains table
    // delete the Chains table first!!!
    message = LABundle.getLAString(508);
    sql = "delete from Chains where Chains_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Chains.m.ChainCatalogForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(237));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(238));
    form.reloadAll();
    form = null;
    System.gc();

    // Store Categs table
    // delete the StoreCategs table first!!!
    message = LABundle.getLAString(509);
    sql = "delete from StoreCategs where StoreCategs_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.StoreCategs.m.StoreCategsForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(345));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(346));
    form.reloadAll();
    form = null;
    System.gc();

    // Store Permits table
    // delete the StorePermits table first!!!
    message = LABundle.getLAString(510);
    sql = "delete from StorePermits where StorePermits_id != 0";
    executeDelete(sql, message, false);
    try {
      // StorePermitForm takes a trailing true after the colour; everything else in the step
      // matches its neighbours.
      form = new com.teldelix.cats.StorePermits.m.StorePermitForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, true);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(241));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(242));
    form.reloadAll();
    form = null;
    System.gc();

    // StoreRegions table
    // delete the StoreRegions table first!!!
    message = LABundle.getLAString(511);
    sql = "delete from StoreRegions where StoreRegions_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(243));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(244));
    form.reloadAll();
    form = null;
    System.gc();

    // Stores table
    // delete the Stores table first!!!
    message = LABundle.getLAString(512);
    sql = "delete from Stores where Stores_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Stores.m.StoreForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(245));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(246));
    form.reloadAll();
    form = null;
    System.gc();

    // ClientActions
    // delete the ClientActions table first!!!
    message = LABundle.getLAString(513);
    sql = "delete from ClientActions where ClientActions_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientActions.m.ClientActionsForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(247));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(248));
    form.reloadAll();
    form = null;
    System.gc();

    // ClientCategs
    // delete the ClientCategs table first!!!
    message = LABundle.getLAString(514);
    sql = "delete from ClientCategs where ClientCategs_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientCategs.m.ClientCategsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(249));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(250));
    form.reloadAll();
    form = null;
    System.gc();

    // ClientCategs
    // delete the ClientCategs table first!!!
    message = LABundle.getLAString(514);
    // A second ClientCategs pass with the same statement, form class and message keys as the block
    // above: the table is emptied and the form steps run again.
    sql = "delete from ClientCategs where ClientCategs_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientCategs.m.ClientCategsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(249));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(250));
    form.reloadAll();
    form = null;
    System.gc();

    // ClientDiscounts
    // delete the ClientDiscounts table first!!!
    message = LABundle.getLAString(515);
    sql = "delete from ClientDiscounts where ClientDiscounts_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(251));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(252));
    form.reloadAll();
    form = null;
    System.gc();

    // ClientDiscountGroups
    // delete the ClientDiscGroups table first!!!
    message = LABundle.getLAString(516);
    sql = "delete from ClientDiscGroups where ClientDiscGroups_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(255));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(256));
    form.reloadAll();
    form = null;
    System.gc();


    //ClientRegions
    // delete the ClientRegions table first!!!
    message = LABundle.getLAString(517);
    sql = "delete from ClientRegions where ClientRegions_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientRegions.m.ClientRegionsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(518));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(519));
    form.reloadAll();
    form = null;
    System.gc();


    //ClientStatus
    // delete the ClientStatus table first!!!
    message = LABundle.getLAString(520);
    sql = "delete from ClientStatus where ClientStatus_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientStatus.m.ClientStatusCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(259));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(260));
    form.reloadAll();
    form = null;
    System.gc();


    //ClientTypes
    // delete the ClientTypes table first!!!
    message = LABundle.getLAString(521);
    sql = "delete from ClientTypes where ClientTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ClientTypes.m.ClientTypesEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(522));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(523));
    form.reloadAll();
    form = null;
    System.gc();


    //AdjustTypes
    // delete the AdjustTypes table first!!!
    message = LABundle.getLAString(524);
    sql = "delete from AdjustTypes where AdjustTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.AdjustTypes.m.AdjustTypesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(263));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(264));
    form.reloadAll();
    form = null;
    System.gc();


    //CountTypes
    // delete the CountTypes table first!!!
    message = LABundle.getLAString(525);
    sql = "delete from CountTypes where CountTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.CountTypes.m.CountTypesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(265));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(266));
    form.reloadAll();
    form = null;
    System.gc();


    //DocumentTypes
    // delete the DocumentTypes table first!!!
    message = LABundle.getLAString(526);
    sql = "delete from DocumentTypes where DocumentTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.DocumentTypes.m.DocumentTypesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(527));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(528));
    form.reloadAll();
    form = null;
    System.gc();


    //InvoiceFlags
    // delete the InvoiceFlags table first!!!
    message = LABundle.getLAString(529);
    sql = "delete from InvoiceFlags where InvoiceFlags_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(269));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(270));
    form.reloadAll();
    form = null;
    System.gc();


    //InvoiceTypes
    // delete the InvoiceTypes table first!!!
    message = LABundle.getLAString(530);
    sql = "delete from InvoiceTypes where InvoiceTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(271));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(272));
    form.reloadAll();
    form = null;
    System.gc();


    // ARPeriods
    // delete the ARPeriods table first!!!
    message = LABundle.getLAString(727);
    sql = "delete from ARPeriods where ARPeriods_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ARPeriods.m.ARPeriodsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(728));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(729));
    form.reloadAll();
    form = null;
    System.gc();


    // ARTransTypes
    // delete the ARTransTypes table first!!!
    message = LABundle.getLAString(730);
    sql = "delete from ARTransTypes where ARTransTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.ARTransTypes.m.ARTransTypesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(731));
    // exportBackup and the completion text share this line; they run in the same order as in the
    // other steps.
    form.exportBackup(payload, false, threadMode);    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(732));
    form.reloadAll();
    form = null;
    System.gc();


    //SlipTypes
    // delete the SlipTypes table first!!!
    message = LABundle.getLAString(531);
    sql = "delete from SlipTypes where SlipTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SlipTypes.m.SlipTypesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(273));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(274));
    form.reloadAll();
    form = null;
    System.gc();


    // SaleOrderTypes
    // delete the SaleOrderTypes table first!!!
    message = LABundle.getLAString(532);
    sql = "delete from SaleOrderTypes where SaleOrderTypes_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.SaleOrderTypes.m.SaleOrderTypesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(275));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(276));
    form.reloadAll();
    form = null;
    System.gc();


    // CreditCharge
    // delete the CreditCharge table first!!!
    message = LABundle.getLAString(533);
    sql = "delete from CreditCharge where CreditCharge_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.CreditCharge.m.CreditChargeCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(277));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(278));
    form.reloadAll();
    form = null;
    System.gc();


    // DiscReasons
    // delete the DiscReasons table first!!!
    message = LABundle.getLAString(534);
    sql = "delete from DiscReasons where DiscReasons_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.DiscReasons.m.DiscReasonsForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(279));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(280));
    form.reloadAll();
    form = null;
    System.gc();


    //PayCategs
    // delete the PayCategs table first!!!
    message = LABundle.getLAString(535);
    sql = "delete from PayCategs where PayCategs_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.PayCategs.m.PayCategsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(536));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(537));
    form.reloadAll();
    form = null;
    System.gc();


    //Payments
    // delete the Payments table first!!!
    message = LABundle.getLAString(538);
    sql = "delete from Payments where Payments_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Payments.m.PaymentCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(283));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(284));
    form.reloadAll();
    form = null;
    System.gc();


    //Banks
    // delete the Banks table first!!!
    message = LABundle.getLAString(539);
    sql = "delete from Banks where Banks_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Banks.m.BanksForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(285));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(286));
    form.reloadAll();
    form = null;
    System.gc();


    //CreditCards
    // delete the CreditCards table first!!!
    message = LABundle.getLAString(540);
    sql = "delete from CreditCards where CreditCards_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(341));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(342));
    form.reloadAll();
    form = null;
    System.gc();


    //CreditCards
    // delete the CreditCards table first!!!
    message = LABundle.getLAString(540);
    // A second CreditCards pass, the same as the block above, so the table is emptied and the form
    // steps run a second time.
    sql = "delete from CreditCards where CreditCards_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(341));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(342));
    form.reloadAll();
    form = null;
    System.gc();


    //CCProcessor
    // delete the CCProcessor table first!!!
    message = LABundle.getLAString(648);
    sql = "delete from CCProcessors where CCProcessors_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.CCProcessors.m.CCProcessorCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(646));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(647));
    form.reloadAll();
    form = null;
    System.gc();


    //Currency
    // delete the Currency table first!!!
    message = LABundle.getLAString(541);
    sql = "delete from Currency where Currency_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Currency.m.CurrencyCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(289));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(290));
    form.reloadAll();
    form = null;
    System.gc();


    //Transport
    // delete the Transport table first!!!
    message = LABundle.getLAString(542);
    sql = "delete from Transport where Transport_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Transport.m.TransportCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(291));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(292));
    form.reloadAll();
    form = null;
    System.gc();


    // Shipping
    // delete the Shipping table first!!!
    message = LABundle.getLAString(643);
    // Shipping is reset here and again near the end, where the form is built before the delete and
    // a different start key, 776, is shown.
    sql = "delete from Shipping where Shipping_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Shipping.m.ShippingCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(641));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(642));
    form.reloadAll();
    form = null;
    System.gc();


    //Styles
    // delete the Styles table first!!!
    message = LABundle.getLAString(543);
    sql = "delete from Styles where Styles_id != 0";
    executeDelete(sql, message, false);
    try {
      // StyleEditor, and ItemForm below it, are built with the security object as their last
      // argument.
      form = new com.teldelix.cats.Styles.m.StyleEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(293));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(294));
    form.reloadAll();
    form = null;
    System.gc();


    //Items
    // delete the Items table first!!!
    message = LABundle.getLAString(544);
    sql = "delete from Items where Items_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Items.m.ItemForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(295));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(296));
    form.reloadAll();
    form = null;
    System.gc();


    // Prices
    // delete the Prices table first!!!
    message = LABundle.getLAString(545);
    // Prices rows are selected by items_id rather than a Prices_id column, so every price attached
    // to item 0 survives the delete.
    sql = "delete from Prices where items_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Prices.m.PriceEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(297));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(298));
    form.reloadAll();
    form = null;
    System.gc();


    // Promotions
    // delete the Promotions table first!!!
    message = LABundle.getLAString(594);
    // Promotions is first reset here; a later pass near the end repeats it with the form built
    // before the delete.
    sql = "delete from Promotions where Promotions_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.cats.Promotions.m.PromotionForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(592));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(593));
    form.reloadAll();
    form = null;
    System.gc();


    // Quantity Prices
    // delete the qtyprices table first!!!
    executeSql("delete from qtyprices where qtyprices_id != 0", false);
    // The qtyprices delete above goes through the inherited executeSql instead of executeDelete,
    // so it does not pass through executeDelete's status update, and message still holds the
    // previous step's key.
    try {
      form = new com.teldelix.cats.QtyPrices.m.QtyPricesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(299));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(300));
    form.reloadAll();
    form = null;
    System.gc();


    // Date Prices
    // delete the dateprices table first!!!
    executeSql("delete from dateprices where dateprices_id != 0", false);
    // dateprices is cleared the same way as qtyprices, through executeSql with false.
    try {
      form = new com.teldelix.cats.DatePrices.m.DatePricesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(301));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(302));
    form.reloadAll();
    form = null;
    System.gc();


   // TimeClockCatalog
   // delete the TimeClock table first!!!
   message = LABundle.getLAString(733);
   sql = "delete from TimeClock where TimeClock_id != 0";
   executeDelete(sql, message, false);
   try {
     form = new com.teldelix.cats.TimeClock.m.TimeClockForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
   } catch (Exception ex) {
     LatteOut.println("Exception = " + ex);
   }
   form.setEditingState(false);
   form.refreshRoot();
   statusLabel.setText("   " + LABundle.getLAString(734));
   // exportBackup, the completion text and reloadAll all sit on this one line, in the usual order.
   form.exportBackup(payload, false, threadMode);   setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(735));   form.reloadAll();
   form = null;
   System.gc();


   // Package
   // delete the Packages table first!!!
   message = LABundle.getLAString(657);
   // Packages is cleared through executeDelete before its form is built, like the catalog steps
   // before it.
   sql = "delete from Packages where Packages_id != 0";
   executeDelete(sql, message, false);
   try {
     // This step keeps its form in a local ReportForm and wraps construction and every form call
     // in one try. A failure anywhere here is logged with its stack trace, and the reset goes on
     // to the adjust tables.
     ReportForm packageForm = new com.teldelix.trans.Packages.m.PackageTransaction(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow,
         security);
     packageForm.setEditingState(false);
     packageForm.refreshRoot();
     statusLabel.setText("   " + LABundle.getLAString(655));
     packageForm.exportBackup(payload, false, threadMode);
     setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(656));
     packageForm.reloadAll();
   } catch (Exception ex) {
     LatteOut.println("13 DoPackages Exception = " + ex);
     ex.printStackTrace();
   }
   // No reset to null is needed here, because packageForm goes out of scope when the try ends.
   System.gc();

    // native adjusts
    // delete the adjusts table first!!!
    try {
      message = LABundle.getLAString(420);
      // Header rows in adjust and detail rows in adjdet are both selected by adjust_id, so a
      // detail row tied to header 0 stays along with that header.
      sql = "delete from adjust where adjust_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(421);
      sql = "delete from adjdet where adjust_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    try {
      form = new com.teldelix.docs.Adjusts.m.AdjustDocument(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(422));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(423));
    form.reloadAll();
    form = null;
    System.gc();


    // native counts
    // delete the counts table first!!!
    try {
      message = LABundle.getLAString(465);
      // Counts follow the same header-then-detail pattern, keyed by count_id in both ccount and
      // cntdet.
      sql = "delete from ccount where count_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(466);
      sql = "delete from cntdet where count_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    try {
      form = new com.teldelix.docs.Counts.m.CountReport(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(467));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(468));
    form.reloadAll();
    form = null;
    System.gc();

    // Invoices
    // delete the invoices table first!!!
    message = LABundle.getLAString(425);
    // Invoices clear three tables keyed by invoices_id: the headers, then invdet, then invpay.
    // Each delete shows its own title.
    sql = "delete from invoices where invoices_id != 0";
    executeDelete(sql, message, false);
    message = LABundle.getLAString(426);
    sql = "delete from invdet where invoices_id != 0";
    executeDelete(sql, message, false);
    message = LABundle.getLAString(427);
    sql = "delete from invpay where invoices_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.docs.Invoices.m.InvoiceForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(428));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(429));
    form.reloadAll();
    form = null;
    System.gc();

    // native receipts
    // delete the receipts table first!!!
    message = LABundle.getLAString(431);
    // Receipts clear the header table and then recdet, both by receipts_id, before ReceiptDoc is
    // built.
    sql = "delete from receipts where receipts_id != 0";
    executeDelete(sql, message, false);
    message = LABundle.getLAString(432);
    sql = "delete from recdet where receipts_id != 0";
    executeDelete(sql, message, false);
    try {
      form = new com.teldelix.docs.Receipts.m.ReceiptDoc(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(433));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(434));
    form.reloadAll();
    form = null;
    System.gc();

    // native slips
    // delete the slips table first!!!
    message = LABundle.getLAString(436);
    // Slips clear the header table and then slipdet, both selected by slips_id.
    sql = "delete from slips where slips_id != 0";
    executeDelete(sql, message, false);
    message = LABundle.getLAString(437);
    sql = "delete from slipdet where slips_id != 0";
    executeDelete(sql, message, false);
    try {
      // SlipForm takes an empty string and 1 before the security object; the proposed slip editor
      // later gets the same pair.
      form = new com.teldelix.docs.Slips.m.SlipForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, "", 1, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(438));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(439));
    form.reloadAll();
    form = null;
    System.gc();

    // native lostsales
    // delete the lostsales table first!!!
    try {
      message = LABundle.getLAString(441);
      // Lost sales clear the header table and then lostsdet by lostsales_id, inside one try.
      sql = "delete from lostsales where lostsales_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(442);
      sql = "delete from lostsdet where lostsales_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    try {
      form = new com.teldelix.docs.LostSales.m.LostSalesDoc(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(443));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(444));
    form.reloadAll();
    form = null;
    System.gc();


    // sale orders
    try {
      // From here on, several steps build the form before deleting. SaleOrderForm2 is created
      // first, its three tables are cleared, and setEditingState and refreshRoot run only after
      // the delete.
      form = new com.teldelix.docs.SaleOrder.m.SaleOrderForm2(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, "", 0, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    // delete the saleorder table first!!!
    try {
      message = LABundle.getLAString(469);
      // saleorder, sordet and sorpay are all selected by saleorder_id, so rows tied to order 0
      // stay in all three tables.
      sql = "delete from saleorder where saleorder_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(470);
      sql = "delete from sordet where saleorder_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(471);
      sql = "delete from sorpay where saleorder_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(472));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(473));
    form.reloadAll();
    form = null;
    System.gc();

    // native purchase orders
    try {
      // The purchase order form is built and refreshed while the porders rows are still in place;
      // the delete runs between refreshRoot and exportBackup.
      form = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    // delete the porders table first, if able!!!
    try {
      message = LABundle.getLAString(446);
      sql = "delete from porders where porders_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(447);
      sql = "delete from porddet where porders_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    statusLabel.setText("   " + LABundle.getLAString(448));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(449));
    form.reloadAll();
    form = null;
    System.gc();

    // native proposed slips
    try {
      // Proposed slips follow the purchase order sequence: build, refresh, delete from propslips
      // and propslpdet, then export.
      form = new com.teldelix.docs.Slips.m.ProposedSlipEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, "", 1, security);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    // delete the propslips table
    try {
      message = LABundle.getLAString(631);
      sql = "delete from propslips where propslips_id != 0";
      executeDelete(sql, message, false);
      message = LABundle.getLAString(632);
      sql = "delete from propslpdet where propslips_id != 0";
      executeDelete(sql, message, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    statusLabel.setText("   " + LABundle.getLAString(629));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(630));
    form.reloadAll();
    form = null;
    System.gc();

    // AreaCodes
    try {
      // AreaCodes, Cities, CitySections, Counties, Countries, States and ZipCodes have no delete:
      // their forms are refreshed, exported and reloaded over the rows already present.
      form = new com.teldelix.cats.AreaCodes.m.AreaCodesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(303));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(304));
    form.reloadAll();
    form = null;
    System.gc();

    // Cities
    try {
      form = new com.teldelix.cats.Cities.m.CityLookup(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(305));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(306));
    form.reloadAll();
    form = null;
    System.gc();

    // CitySections
    try {
      form = new com.teldelix.cats.CitySections.m.CitySectionLookup(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(307));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(308));
    form.reloadAll();
    form = null;
    System.gc();

    // Counties
    try {
      form = new com.teldelix.cats.Counties.m.CountiesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(309));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(310));
    form.reloadAll();
    form = null;
    System.gc();

    // Countries
    try {
      form = new com.teldelix.cats.Countries.m.CountriesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(311));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(312));
    form.reloadAll();
    form = null;
    System.gc();

    // States
    try {
      form = new com.teldelix.cats.States.m.StatesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(313));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(314));
    form.reloadAll();
    form = null;
    System.gc();

    // ZipCodes
    try {
      form = new com.teldelix.cats.ZipCodes.m.ZipCodesCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(315));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(316));
    form.reloadAll();
    form = null;
    System.gc();


    // Example: with syncMode 6 this SyncStores step runs and the csaleorder step below is skipped;
    // with 10 both run; with any value outside 1, 6, 10 and 12 neither runs.
    if (syncMode == 1 || syncMode == 10 || syncMode == 12 || syncMode == 6) {

      // SyncStores
      // delete the SyncStores table first!!!
      executeSql("delete from syncstores where syncstores_id != 0", false);
      try {
        // syncstores is cleared through executeSql before the form is built, like qtyprices and
        // dateprices.
        form = new com.teldelix.cats.SyncStores.m.SyncStoresPanel(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
      } catch (Exception ex) {
        LatteOut.println("Exception = " + ex);
      }
      form.setEditingState(false);
      form.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString(546));
      form.exportBackup(payload, false, threadMode);
      setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(547));
      form.reloadAll();
      form = null;
      System.gc();

    }

    // The csaleorder step runs only for syncMode 1 or 10, a subset of the modes that reset
    // SyncStores.
    if (syncMode == 1 || syncMode == 10) {
      // csaleorders
      try {
        // This step builds SaleOrderForm, not the SaleOrderForm2 used for saleorder above, with
        // the same empty string, 0 and security arguments; the form is refreshed before its three
        // tables are cleared.
        form = new com.teldelix.docs.SaleOrder.m.SaleOrderForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, "", 0, security);
      } catch (Exception ex) {
        LatteOut.println("Exception = " + ex);
      }
      form.setEditingState(false);
      form.refreshRoot();
      try {
        message = LABundle.getLAString(684);
        sql = "delete from csaleorder where csaleorder_id != 0";
        executeDelete(sql, message, false);
        message = LABundle.getLAString(685);
        sql = "delete from csordet where scaleorder_id != 0";
        executeDelete(sql, message, false);
        message = LABundle.getLAString(686);
        sql = "delete from csorpay where csaleorder_id != 0";
        executeDelete(sql, message, false);
      } catch (Exception ex) {
        LatteOut.println("Exception = " + ex);
      }
      statusLabel.setText("   " + LABundle.getLAString(687));
      form.exportBackup(payload, false, threadMode);
      setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(688));
      form.reloadAll();
      form = null;
      System.gc();
    }
    // Audit
    try {
      // Audit, and ARAudit and PrePackAudit after it, build and refresh the form first, then clear
      // their table with no where clause so no row survives, and then export.
      form = new com.teldelix.cats.Audit.m.AuditForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    message = LABundle.getLAString(414);
    sql = "delete from aaudit";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(415));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(416));
    form.reloadAll();
    form = null;
    System.gc();


    // ARAudit
    try {
      form = new com.teldelix.cats.ARAudit.m.AuditTableForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    message = LABundle.getLAString(736);
    sql = "delete from araudit";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(737));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(738));
    form.reloadAll();
    form = null;
    System.gc();




    // PrePackAudit
    try {
      form = new com.teldelix.cats.PrePackAudit.m.PrePackAuditForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    message = LABundle.getLAString(668);
    sql = "delete from PPAudit";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(665));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(666));
    form.reloadAll();
    form = null;
    System.gc();




    // Stock
    try {
      // Stock is keyed by items_id, so stock rows for item 0 stay. The form is built and refreshed
      // before the delete.
      form = new com.teldelix.cats.Stock.m.StockItemForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the stock table
    message = LABundle.getLAString(419);
    sql = "delete from stock where items_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(319));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(320));
    form.reloadAll();
    form = null;
    System.gc();


    // PrePackStock
    try {
      form = new com.teldelix.cats.PrePackStock.m.PrePackStockForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the prepackstock table
    message = LABundle.getLAString(677);
    // prepackstock keeps the rows whose PREPACKS_ID is 0, matching the PrePacks delete earlier,
    // which kept PrePacks row 0.
    sql = "delete from prepackstock where PREPACKS_ID != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(660));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(679));
    form.reloadAll();
    form = null;
    System.gc();




    //Credit Card Transactions
    try {
      // CCTrans and the GL, MaxParam, MinParam and promotion steps below all build and refresh the
      // form first, delete every row except id 0, and then export.
      form = new com.teldelix.cats.CCTrans.m.CreditCardTransactionForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the CCTrans table
    message = LABundle.getLAString(739);
    sql = "delete from CCTrans where CCTrans_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(740));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(741));
    form.reloadAll();
    form = null;
    System.gc();


    //GLAccounts
    try {
      form = new com.teldelix.cats.GLAccounts.m.GLAccountsForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the glaccounts table
    message = LABundle.getLAString(742);
    sql = "delete from GLAccounts where GLAccounts_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(743));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(744));
    form.reloadAll();
    form = null;
    System.gc();


    //GLAccounts Balances
    try {
      // AcctBalance takes a trailing false after the colour.
      form = new com.teldelix.cats.GLAcctBalances.m.AcctBalance(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, false);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the glacctbalances table
    message = LABundle.getLAString(745);
    sql = "delete from GLAcctBalances where GLAcctBalances_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(746));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(747));
    form.reloadAll();
    form = null;
    System.gc();



    //GLAcctTypes
    try {
      form = new com.teldelix.cats.GLAcctTypes.m.GLAcctTypesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the GLAcctTypes table
    message = LABundle.getLAString(748);
    sql = "delete from GLAcctTypes where GLAcctTypes_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(749));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(750));
    form.reloadAll();
    form = null;
    System.gc();



    //GLCompanies
    try {
      form = new com.teldelix.cats.GLCompanies.m.GLCompaniesForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the GLCompanies table
    message = LABundle.getLAString(751);
    sql = "delete from GLCompanies where GLCompanies_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(752));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(753));
    form.reloadAll();
    form = null;
    System.gc();



    //GLDepartments
    try {
      form = new com.teldelix.cats.GLDepartments.m.DepartmentMaintenanceForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the GLDepartments table
    message = LABundle.getLAString(754);
    sql = "delete from GLDepartments where GLDepartments_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(755));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(756));
    form.reloadAll();
    form = null;
    System.gc();



    //MaxParam
    try {
      form = new com.teldelix.cats.MaxParam.m.MaxParamCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the MaxParam table
    message = LABundle.getLAString(757);
    sql = "delete from MaxParam where MaxParam_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(758));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(759));
    form.reloadAll();
    form = null;
    System.gc();



    //MinParam
    try {
      form = new com.teldelix.cats.MinParam.m.MinParamCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the MinParam table
    message = LABundle.getLAString(760);
    sql = "delete from MinParam where MinParam_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(761));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(762));
    form.reloadAll();
    form = null;
    System.gc();



    //PromotionDistribution
    try {
      form = new com.teldelix.cats.PromotionDistribution.m.PromotionDistributionForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the PromotionDistribution table
    message = LABundle.getLAString(763);
    sql = "delete from PromotionDistribution where PromotionDistribution_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(764));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(765));
    form.reloadAll();
    form = null;
    System.gc();



    //PromotionManager
    try {
      form = new com.teldelix.cats.PromotionManager.m.PromotionManagerForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the PromotionManager table
    message = LABundle.getLAString(766);
    sql = "delete from PromotionManager where PromotionManager_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(767));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(768));
    form.reloadAll();
    form = null;
    System.gc();



    //PromotionMarket
    try {
      form = new com.teldelix.cats.PromotionMarket.m.PromotionMarketForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the PromotionMarket table
    message = LABundle.getLAString(769);
    sql = "delete from PromotionMarket where PromotionMarket_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(770));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(771));
    form.reloadAll();
    form = null;
    System.gc();



    //Promotions
    try {
      // Second Promotions pass: it repeats the earlier delete and message key 594, ends with the
      // same completion key 593, and shows 772 while exporting.
      form = new com.teldelix.cats.Promotions.m.PromotionForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the Promotions table
    message = LABundle.getLAString(594);
    sql = "delete from Promotions where Promotions_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(772));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(593));
    form.reloadAll();
    form = null;
    System.gc();



    //SerialNumbers
    try {
      // SerialNumbers here keeps row 0, unlike the delete at the start of this method, which
      // removed every serialnumbers row.
      form = new com.teldelix.cats.serialnumbers.SerialNumberForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the SerialNumbers table
    message = LABundle.getLAString(773);
    sql = "delete from SerialNumbers where SerialNumbers_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(774));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(775));
    form.reloadAll();
    form = null;
    System.gc();



    //Shipping
    try {
      // Second Shipping pass, showing start key 776 and the completion key 642 also used by the
      // first pass.
      form = new com.teldelix.cats.Shipping.m.ShippingCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the Shipping table
    message = LABundle.getLAString(643);
    sql = "delete from Shipping where Shipping_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(776));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(642));
    form.reloadAll();
    form = null;
    System.gc();



    //XMRegistry
    try {
      // XMRegistry keeps row 0; this is the last table step before the second Clients pass.
      form = new com.teldelix.cats.registry.RegistryForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();

    // delete the XMRegistry table
    message = LABundle.getLAString(777);
    sql = "delete from XMRegistry where XMRegistry_id != 0";
    executeDelete(sql, message, false);

    statusLabel.setText("   " + LABundle.getLAString(778));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(779));
    form.reloadAll();
    form = null;
    System.gc();


    // Clients table
    try {
      // Clients is reset a second time as the final table step. It reuses the first step's start
      // and completion keys, 418 and 318, with delete title 780, and here the form is built before
      // the delete.
      form = new com.teldelix.cats.Clients.m.ClientsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    } catch (Exception ex) {
      LatteOut.println("Exception = " + ex);
    }
    form.setEditingState(false);
    form.refreshRoot();
    message = LABundle.getLAString(780);
    sql = "delete from Clients where Clients_id != 0";
    executeDelete(sql, message, false);
    statusLabel.setText("   " + LABundle.getLAString(418));
    form.exportBackup(payload, false, threadMode);
    setStatusText(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318));
    form.reloadAll();
    form = null;
    System.gc();

    // PurgeTables gets the same dbConn and settings, and start is called on it. run commits and
    // frees dbConn right after this method returns.
    new PurgeTables(dbConn, syncMode, helpBroker, config, sessionId).start();
  }

  /**
   * Entry point of the reset. Three gates must pass, in order, before anything is deleted: two
   * OK/Cancel confirmations and a typed code phrase that must equal string 461. It then shows the
   * progress frame, loads syncFiles, runs resetAllTables on this thread, and finally commits and
   * frees the connections and closes the frame.
   */
  @Override
  public void run() {
    // first have them prove that they really want to reset this database!!!
    switch (JOptionPane.showConfirmDialog(
                null, LABundle.getLAString(455),
                LABundle.getLAString(456),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)) {
      // Only an explicit Cancel ends the reset here. Closing the dialog returns CLOSED_OPTION,
      // which matches no case and moves on to the next prompt.
      case JOptionPane.CANCEL_OPTION:
        return;
    }

    switch (JOptionPane.showConfirmDialog(
                null, LABundle.getLAString(457),
                LABundle.getLAString(458),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)) {
      // The second prompt has the same rule: OK or a closed dialog both go on to the code phrase.
      case JOptionPane.CANCEL_OPTION:
        return;
    }

    // The panel shows one field, a Parameter named CodePhrase and labelled with string 459.
    Vector params = new Vector();
    params.addElement(new com.qualavan.db.Parameter("CodePhrase", LABundle.getLAString(459), 0, null));
    ParameterPanel2 pp = new ParameterPanel2(params);

    // Only the Yes button goes on to commit and compare the typed phrase.
    if (JOptionPane.showConfirmDialog(
        null, pp, LABundle.getLAString(460),
        JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) {
      return;
    }
    // The typed phrase is read from the Parameter only after commitValues, and that call is
    // reached only when Yes was pressed.
    pp.commitValues();

    // Element 0 of params is the CodePhrase Parameter; its first value is turned into a String for
    // the comparison.
    String phrase = ((Parameter) params.elementAt(0)).getValue(0).toString();

    // String.equals is exact: a phrase that differs from string 461 in case, spacing or a trailing
    // blank ends run silently, with no message and nothing deleted.
    if (!phrase.equals(LABundle.getLAString(461))) {
      return;
    }

    // Declared final so the Cancel listener below can dispose it.
    final com.qualavan.view.latteJFrame restoreFrame = new latteJFrame(LABundle.getLAString(781));
    restoreFrame.addWindowListener(
      new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent evt) {
            // Closing the frame calls the enclosing object's interrupt() but does not set
            // cancelled.
            interrupt();
        }
      });
      JButton cancelButton = new JButton(LABundle.getLAString(172));
      // Cancel sets cancelled, calls interrupt() and disposes the frame. The flag is read only by
      // the check just before resetAllTables starts.
      cancelButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            cancelled = true;
            interrupt();
            restoreFrame.dispose();
          }
        });

        // For the ja_JP default locale the label uses a font that covers Japanese glyphs; every
        // other locale gets the logical Dialog font. Both are bold at 14 points.
        if (Locale.getDefault().toString().equals("ja_JP")) {
          statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
        } else {
          statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        }
        // The wait cursor appears while the pointer is over the status label.
        statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        restoreFrame.getContentPane().setLayout(new BorderLayout());
        restoreFrame.getContentPane().add(statusLabel, BorderLayout.CENTER);
        restoreFrame.getContentPane().add(cancelButton, BorderLayout.SOUTH);
        // A fixed 600 by 100 frame at screen point 110, 230, with the status line in the centre
        // above a Cancel button that spans the width.
        restoreFrame.setSize(600, 100);
        restoreFrame.setLocation(new Point(110, 230));
        restoreFrame.setVisible(true);

        // syncFiles is loaded here, before the reset, so backupSyncFiles finds a loaded
        // configuration to write into and save.
        syncFiles = new RemoteSyncConfig();
        syncFiles.load();

        // resetRunning returns true, so this branch closes nothing, and cancelled keeps the value
        // the Cancel button may have set.
        if (!resetRunning()) {
          restoreFrame.dispose();
          cancelled = true;
        }

        // resetAllTables runs synchronously on this thread, so the commit and free below happen
        // only after its last step and the PurgeTables start.
        if (!cancelled) {
          resetAllTables();
        }

        // The commit runs only on the separate connection opened in the constructor, where
        // autocommit was turned off.
        if (hasBackupDb) {
          try {
            // A commit failure is only logged; both connections are freed either way.
            dbConn.commit();
          } catch(Exception ex) {
            LatteOut.println("ex = " + ex);
          }
          // Both connections are released and nulled, so later code in this object cannot reuse
          // them.
          dbConn.freeConnection2();
          dbConn = null;
          autoDb.freeConnection2();
          autoDb = null;
        } else {
          // Without separate connections there is no commit: dbConn is the caller's connection
          // here and is freed the same way.
          dbConn.freeConnection2();
          dbConn = null;
          autoDb.freeConnection2();
          autoDb = null;
        }
        // The frame closes after the connections are released, also on the path where Cancel
        // already disposed it.
        restoreFrame.dispose();
  }

  /**
   * Stores the day before cDate, at midnight, as the last-transfer mark for one table. The date is
   * written under two keys, tableName plus .ftpd and tableName plus .sync, and then saved. A null
   * cDate leaves syncFiles untouched.
   */
  void backupSyncFiles(String tableName, Date cDate) {
    GregorianCalendar gc = null;
    java.sql.Date newDate = null;
    // A null date skips the whole update, so neither key is written and nothing is saved.
    if (cDate != null) {
      gc = new GregorianCalendar();
      gc.setTime(cDate);
      // HOUR_OF_DAY, HOUR and AM_PM are cleared because a Calendar can take the hour from either
      // HOUR_OF_DAY or HOUR with AM_PM. Minute, second and millisecond follow.
      gc.clear(gc.HOUR_OF_DAY);
      gc.clear(gc.HOUR);
      gc.clear(gc.AM_PM);
      gc.clear(gc.MINUTE);
      gc.clear(gc.SECOND);
      gc.clear(gc.MILLISECOND);
      // Example: a time of 15:40 on some day becomes midnight at the start of the previous day. On
      // the first day of a month, add rolls back to the last day of the month before, and the year
      // turns over the same way.
      gc.add(gc.DATE, -1);
      // The java.sql.Date keeps the millisecond value of that local midnight.
      newDate = new java.sql.Date(gc.getTime().getTime());
      // Example: tableName Items writes the keys Items.ftpd and Items.sync with the same date.
      syncFiles.setEntry(tableName + ".ftpd", newDate);
      syncFiles.setEntry(tableName + ".sync", newDate);
      // save runs once, after both entries are set, so the two keys are written together.
      syncFiles.save();
    }
  }

  /**
   * Shows str on the shared status label with the same three-space indent the other status writers
   * use.
   */
  void setStatus(String str) {
    statusLabel.setText("   " + str);
  }

  /**
   * Shows title, then runs sql as an update on autoDb, not dbConn. The commit flag only decides
   * whether a failure is reported: with true, the label shows an ERROR line and the title, SQL and
   * exception go to LatteOut; with false, as every call in this class passes, the failure is
   * dropped and the label keeps the title.
   */
  void executeDelete(String sql, String title, boolean commit) {
    // The title goes up before the statement runs, so a slow delete shows what is being cleared.
    statusLabel.setText("   " + title);

    try {
      // executeUpdate returns a row count, which is not used; zero matching rows is not treated as
      // an error.
      autoDb.prepareStatement(sql).executeUpdate();
      return;
    } catch(Exception ex) {
      // Despite its name, commit here selects only error reporting; no commit is issued on autoDb.
      if (commit) {
        statusLabel.setText("   ERROR: " + title);
        LatteOut.println("ERROR: " + title);
        LatteOut.println("SQL = " + sql);
        LatteOut.println("EX = " + ex);
      }
    }
  }
}
