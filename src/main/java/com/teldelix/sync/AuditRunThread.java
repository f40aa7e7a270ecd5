/*
 * Exports thirteen catalog and document forms to XML files on a worker thread, with a small window
 * that shows progress and has a cancel button. run() builds the window, swaps in a connection used
 * only by this thread, and then calls runAllForms. runAllForms builds each form in a fixed order,
 * exports it into outputDir with formType as the mode, and lets it go before building the next.
 * Cancelling or closing the window interrupts the thread and sets the failed flag. runAllForms
 * tests the interrupt only between forms, and showCompletion reads the flag to choose the final
 * message.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditForm;
import com.teldelix.cats.PrePackStock.m.PrePackStockForm;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.MainSyncConfig;
import com.teldelix.docs.Adjusts.m.AdjustDocument;
import com.teldelix.docs.Invoices.m.InvoiceForm;
import com.teldelix.docs.LostSales.m.LostSalesDoc;
import com.teldelix.docs.POrders.m.PurchaseOrderDoc;
import com.teldelix.docs.Receipts.m.ReceiptDoc;
import com.teldelix.docs.Slips.m.ProposedSlipEditor;
import com.teldelix.docs.Slips.m.SlipForm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class AuditRunThread extends Thread {
  /**
   * clientCount, helpBroker, syncContext and storeId are passed unchanged to each form constructor
   * in runAllForms.
   */
  int clientCount = 0;
  HelpBroker helpBroker = null;
  LicensedAction syncContext = null;
  int storeId = 0;
  /**
   * This is the only status display: setStatus and runAllForms write to it, and run() places it in
   * the centre of the window.
   */
  JLabel statusLabel = new JLabel();
  private DatabaseConnection database;
  /**
   * markFailed sets this from the cancel and close handlers, beginTask clears it, and
   * showCompletion reads it to choose the final message.
   */
  private boolean failed = false;
  private int retryCount = 0;
  /**
   * Every form exports into this directory; runAllForms creates it, with any missing parents,
   * before the first export.
   */
  private String outputDir;
  /**
   * Passed as the mode argument of every exportXml call.
   */
  int formType = 0;
  Configuration syncConfig;
  /**
   * runAllForms creates this and grants it all permissions, then passes it to the adjustment,
   * slip, invoice, lost-sales, purchase-order, proposed-slip and receipt forms.
   */
  protected Permissions securityContext = null;

  /**
   * Only stores the arguments; run() later replaces the connection with a separate one. The
   * directory is cast to String, so any other type throws ClassCastException here. siteId is kept
   * as storeId.
   */
  public AuditRunThread(
                         DatabaseConnection database,
                         Object directory,
                         int mode,
                         int clientCount,
                         HelpBroker helpBroker,
                         LicensedAction syncContext, int siteId) {

    this.database = database;
    this.outputDir = (String) directory;
    formType = mode;
    this.clientCount = clientCount;
    this.helpBroker = helpBroker;

    storeId = siteId;
  }

  /**
   * Clears any failure flag left by an earlier run, so showCompletion reflects only this run, and
   * shows bundle entry 3 as the starting message.
   */
  private boolean beginTask() {
    failed = false;

    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(3));
    return true;
  }

  /**
   * When markFailed has run since beginTask, this shows entry 5 under the failure title; otherwise
   * it shows entry 6. The titles differ too, but setStatus displays only the message.
   */
  private void showCompletion() {
    if (failed) {
      setStatus(
        LABundle.getLAString(4),
        LABundle.getLAString(2),
        LABundle.getLAString(5));
    } else {
      setStatus(
        LABundle.getLAString(1),
        LABundle.getLAString(2),
        LABundle.getLAString(6));
    }
  }

  /**
   * Both window handlers call this just before showCompletion. Because the flag is true by then,
   * the message given here is replaced at once by the failure text.
   */
  private void markFailed(String title, String subtitle, String message) {
    setStatus(title, subtitle, message);
    failed = true;
  }

  // Only the message is shown; title and subtitle are ignored
  private void setStatus(String title, String subtitle, String message) {
    statusLabel.setText("   " + message);
  }

  /**
   * Every form goes through the same steps: build it, turn editing off, refresh it, export it to
   * XML, show the done message, reload it, drop the reference and request garbage collection, then
   * stop if the thread was interrupted. Only the constructors sit inside try blocks, so an
   * exception from the later calls propagates out to run().
   */
  private void runAllForms() {

    (new File(outputDir)).mkdirs();
    Date now = new Date(System.currentTimeMillis());

    ExportForm targetForm = null;

    securityContext = new Permissions(); // Create a security context
    // All permissions are granted, so the document forms below receive a context with full rights.
    securityContext.grantAll();

    new latteJFrame();

    // do Audit
    try {
      // A constructor exception is logged and ends the export there; the forms after it are not
      // exported.
      targetForm =
          new AuditForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    // Editing is switched off before refresh and export. This block repeats for every form below;
    // only the constructor, its extra arguments and the bundle entries for the two status texts
    // change.
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    // The in-progress text is set before exportXml, so the label names the form while its export
    // runs.
    statusLabel.setText("   " + LABundle.getLAString(7));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(8));
    targetForm.reloadAll();
    // Clearing the reference before System.gc leaves this form collectable before the next one is
    // constructed.
    targetForm = null;
    System.gc();
    // Cancel interrupts this thread; the export ends before the next form is built, and run()
    // frees the connection.
    if (isInterrupted()) {
      return;
    }


    // do prePack Audit
    try {
      // The pre-pack audit form follows the same steps; if its constructor throws, the remaining
      // eleven forms are skipped.
      targetForm =
          new PrePackAuditForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(663));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(664));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do Stock Catalog Entries
    try {
      // The stock and pre-pack stock forms each take one extra boolean, passed as false.
      targetForm =
          new StockItemForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, false);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(9));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(10));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }


    // do prePack Stock Catalog Entries
    try {
      targetForm =
          new PrePackStockForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, false);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(658));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(659));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }


    // do Client Catalog Entries
    try {
      targetForm =
          new ClientsCatalog(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(11));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(12));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do Adjustments
    try {
      // From the adjustment form on, each document form also receives securityContext, which holds
      // all permissions.
      targetForm =
          new AdjustDocument(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(15));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(16));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do finalslips
    try {
      // The slip form and the proposed-slip editor both take an empty string and 1 ahead of the
      // security context.
      targetForm =
          new SlipForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, "", 1, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(21));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(22));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do invoices
    try {
      targetForm =
          new InvoiceForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(23));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(24));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do lostsales
    try {
      targetForm =
          new LostSalesDoc(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(25));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(26));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do porders
    try {
      targetForm =
          new PurchaseOrderDoc(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(27));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(28));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do propslips
    try {
      targetForm =
          new ProposedSlipEditor(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, "", 1, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(623));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(624));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do receipts
    try {
      targetForm =
          new ReceiptDoc(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow, securityContext);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(29));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(30));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
    if (isInterrupted()) {
      return;
    }

    // do time clock
    try {
      // The time clock form is the last one, so no interrupt check follows it; runAllForms returns
      // after it either way.
      targetForm =
          new TimeClockForm(
            database,
            clientCount,
            helpBroker,
            syncContext, storeId, Color.yellow);
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }
    targetForm.setEditingState(false);
    targetForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(31));
    targetForm.exportXml(outputDir, formType, true, true);
    setStatus(
      LABundle.getLAString(1),
      LABundle.getLAString(2),
      LABundle.getLAString(32));
    targetForm.reloadAll();
    targetForm = null;
    System.gc();
  }

  @Override
  public void run() {
    // The window is built on this thread before any export starts; bundle entry 323 is its title.
    final latteJFrame frame = new latteJFrame(LABundle.getLAString(323));

    // Closing the window is treated as a cancel: interrupt and report failure. run() frees the
    // connection once the export has stopped.
    frame.addWindowListener(
      new WindowAdapter() {
        // This handler does not dispose the frame; run() disposes it once runAllForms returns.
        @Override
        public void windowClosing(WindowEvent e) {
          AuditRunThread.this.interrupt();
          markFailed(
            LABundle.getLAString(4),
            LABundle.getLAString(170),
            LABundle.getLAString(171));
          // failed is true at this point, so the failure message (entry 5) is shown.
          showCompletion();
          System.gc();
        }
      });

    // Does the same as closing the window and also disposes the frame at once. run() later calls
    // dispose again on the same frame.
    final JButton cancel =
        new JButton(LABundle.getLAString(172));
    cancel.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          AuditRunThread.this.interrupt();
          markFailed(
            LABundle.getLAString(4),
            LABundle.getLAString(170),
            LABundle.getLAString(171));
          showCompletion();
          frame.dispose();
          System.gc();
        }
      });

    // Locale.toString joins language and country with an underscore. Only Japanese with country
    // Japan, "ja_JP", selects the Unicode-capable font; "ja" alone, or ja with another country,
    // falls back to the Dialog logical font.
    String country = Locale.getDefault().toString();
    if (country.equals("ja_JP"))
      statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
    else
      statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    // The wait cursor shows only while the pointer is over the label.
    statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
    frame.getContentPane().add(cancel, BorderLayout.SOUTH);

    frame.setSize(600, 100);
    frame.setLocation(new Point(110, 230));
    frame.setVisible(true);

    // open a separate connection for this thread
    try {
      // Swaps the shared connection for one used only by this thread. If opening fails, the
      // exception is logged and the run ends without touching the original connection.
      database = database.openSeparateConnection("ExOT");
    } catch (Exception e) {
      LatteOut.println("Exception x = " + e);
      frame.dispose();
      return;
    }

    if (!beginTask()) {
      frame.dispose();
      database.freeConnection2();
      database = null;
      System.gc();
      return;
    }

    // The main sync configuration is loaded into the syncConfig field before any form is built.
    syncConfig = new MainSyncConfig();
    syncConfig.load();

    // Runs on this thread. It returns after the last form, after a constructor exception, or at
    // the first interrupt check after a cancel.
    runAllForms();
    // The completion status is set before the window closes. The connection is freed only after
    // the export has ended.
    showCompletion();
    frame.dispose();
    database.freeConnection2();
    // Clearing the field leaves this object with no reference to the freed connection.
    database = null;
  }
}
