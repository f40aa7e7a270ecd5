/*
 * Runs an outbound document export as a background thread. It waits for any other synchronization
 * to finish, opens its own database connection, asks the user for a date range, and shows a small
 * progress window with a close button. Once startSync succeeds, onStop exports each document type
 * for that range in a fixed order and checks the cancelled flag between types; finishSync and one
 * commit follow. The inherited running flag keeps runs apart: it is set after the wait loop and
 * cleared in the finally block, which also disposes the window and frees the connection.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.RemoteSyncConfig;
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
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JOptionPane;

public class DocsSyncThread extends SyncThread
{

/**
 * Passes the title string to the base thread, loads the remote sync configuration into the
 * inherited syncConfig, and sets the prefix used in log lines. dateRange stays null until run
 * reads it from the dialog.
 */
public DocsSyncThread(DatabaseConnection dbConn, Object path2, int storeNumber, int sessionId, HelpBroker broker, 
        LicensedAction license, int sleeps, boolean verbose)
{
    super(dbConn, path2, storeNumber, sessionId, broker, license, sleeps, verbose, LABundle.getLAString(178));
    dateRange = null;
    syncConfig = new RemoteSyncConfig();
    syncConfig.load();
    logPrefix = "DocsOutThread";
}

@Override
public void run()
{
    int sleptFor = 0;
    // Wait while another synchronization is running, giving up after a few tries
    do
    {
        // When no other run holds the flag, the loop ends at once without sleeping.
        if(!running)
            break;
        // Yields to other threads before each sleep so the active run can progress and clear its
        // flag.
        yield();
        sleepSeconds(retryDelay);
        sleptFor++;
        // Worked example: the first four sleeps continue the loop. After the fifth sleep, about 5
        // × retryDelay seconds, the run is abandoned with a message.
        if(sleptFor <= 4)
            continue;
        reportAndPause(LABundle.getLAString(4), LABundle.getLAString(725), LABundle.getLAString(726));
        return;
    } while(true);
    running = true;
    LatteOut.println(logPrefix + ": " + "<<**2**>> Begin synchronization process");
    latteJFrame frame = null;
    // Clearing the field first means the finally block frees only a connection opened by this run;
    // if opening fails, dbConn stays null and nothing is freed.
    dbConn = null;
    try
    {
    try
    {
        // Auto-commit is off on this separate connection, so the explicit commit after finishSync
        // commits any work still pending from the exports.
        dbConn = database.openSeparateConnection("DocOutT");
        dbConn.setAutoCommit(false);
        started = true;
    }
    catch(Exception x)
    {
        LatteOut.println("SynchThread x = " + x);
        // This return and the dialog's return below still pass through the finally block, so
        // running is reset and the next run is not blocked.
        return;
    }
    // Resets a flag left set by an earlier cancelled run, which would otherwise skip every export
    // in this one.
    cancelled = false;
    Vector poseParams = new Vector();
    poseParams.addElement(new Parameter("Dates", LABundle.getLAString(393), 9, null));
    ParameterPanel2 paramPanel = new ParameterPanel2(poseParams);
    // The run ends unless the dialog is confirmed. The date range is then read from the panel.
    if(JOptionPane.showConfirmDialog(null, paramPanel, LABundle.getLAString(394), 0, -1) != JOptionPane.OK_OPTION)
        return;
    paramPanel.commitValues();
    // The single parameter's first value is the DateRange that every date-range export in onStop
    // receives.
    dateRange = (DateRange)((Parameter)poseParams.elementAt(0)).getValue(0);
    frame = new latteJFrame(LABundle.getLAString(178));
    // Closing the window does not stop work at once. It only sets cancelled, which onStop checks
    // between document types, so the export in progress always completes.
    frame.addWindowListener(new WindowAdapter() {

        @Override
        public void windowClosing(WindowEvent e)
        {
            reportAndPause(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
            cancelled = true;
        }

    }
);
    // The button behaves the same as closing the window: report, then set the cancelled flag.
    JButton closeButton = new JButton(LABundle.getLAString(172));
    closeButton.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e)
        {
            reportAndPause(LABundle.getLAString(4), LABundle.getLAString(170), LABundle.getLAString(171));
            cancelled = true;
        }

    }
);
    // The Japanese default locale gets a font with wider glyph coverage; both branches use style
    // 1, which is Font.BOLD, at size 14.
    if(Locale.getDefault().toString().equals("ja_JP"))
        statusLabel.setFont(new Font("Arial Unicode MS", 1, 14));
    else
        statusLabel.setFont(new Font("Dialog", 1, 14));
    // Cursor type 3 is the wait cursor, shown while the pointer is over the status text.
    statusLabel.setCursor(Cursor.getPredefinedCursor(3));
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(statusLabel, "Center");
    frame.getContentPane().add(closeButton, "South");
    frame.setSize(600, 100);
    frame.setLocation(new Point(110, 230));
    frame.setVisible(true);
    // A failed startSync marks the run cancelled, so onStop is skipped while finishSync and the
    // commit still run.
    if(!startSync())
        cancelled = true;
    if(!cancelled)
        onStop();
    finishSync();
    try
    {
        // A failed commit is only logged; the finally block still releases the window and the
        // connection.
        dbConn.commit();
    }
    catch(Exception ex)
    {
        LatteOut.println("ex = " + ex);
    }
    }
    finally
    {
    if(frame != null)
        frame.dispose();
    if(dbConn != null)
        dbConn.freeConnection2();
    dbConn = null;
    LatteOut.println(logPrefix + ": " + "<<***>> End synchronization process");
    // Clearing the flag last lets a run waiting in its retry loop start only after cleanup has
    // finished.
    running = false;
    }
    System.gc();
}

/**
 * Exports receipts, adjustments, slips, invoices, purchase orders, proposed slips, lost sales and
 * time-clock records, in that order, each over dateRange. Every step builds a read-only form on
 * this run's connection, exports it to the store folder, reports the result and then releases the
 * form. A form that fails to construct ends the method, which skips all later types.
 */
@Override
protected void onStop()
{
    try
    {
        exportForm = new ReceiptDoc(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
    }
    catch(Exception x)
    {
        LatteOut.println("ex = " + x);
        return;
    }
    // Editing is turned off and the root refreshed before exporting, so the form is in a
    // read-only, current state.
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(381));
    // Writes the form's records inside the chosen date range to the shared folder, tagged with
    // this store's id.
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(382));
    exportForm.reloadAll();
    // Dropping the reference and asking for collection frees each form before the next, larger
    // form is built.
    exportForm = null;
    System.gc();
    // Cancellation is seen only here, between document types.
    if(cancelled)
        return;
    try
    {
        exportForm = new AdjustDocument(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
    }
    catch(Exception x) { LatteOut.println("ex = " + x); return; }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(383));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(384));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    try
    {
        // SlipForm and ProposedSlipEditor take two extra constructor arguments that the other
        // forms do not.
        exportForm = new SlipForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, "", 1, permissions);
    }
    catch(Exception x) { LatteOut.println("ex = " + x); return; }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(385));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(386));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    try
    {
        exportForm = new InvoiceForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
    }
    catch(Exception x) { LatteOut.println("ex = " + x); return; }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(387));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(388));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    try
    {
        exportForm = new PurchaseOrderDoc(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
    }
    catch(Exception x) { LatteOut.println("ex = " + x); return; }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(330));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(331));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    try
    {
        exportForm = new ProposedSlipEditor(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, "", 1, permissions);
    }
    catch(Exception x) { LatteOut.println("ex = " + x); return; }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(627));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(628));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    try
    {
        exportForm = new LostSalesDoc(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow, permissions);
    }
    catch(Exception ex)
    {
        LatteOut.println("ex = " + ex);
        ex.printStackTrace();
        return;
    }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(389));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(390));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    try
    {
        // TimeClockForm, like ClientsCatalog below, is built without the permissions argument.
        exportForm = new TimeClockForm(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
    }
    catch(Exception x) { LatteOut.println("ex = " + x); return; }
    exportForm.setEditingState(false);
    exportForm.refreshRoot();
    statusLabel.setText("   " + LABundle.getLAString(391));
    exportForm.exportDateRange(folder, storeId, dateRange);
    reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(392));
    exportForm.reloadAll();
    exportForm = null;
    System.gc();
    if(cancelled)
        return;
    // Only when quiet is set, the client catalog is exported as well, through exportStore, which
    // exports the whole store without a date range.
    if(quiet)
    {
        try
        {
            exportForm = new ClientsCatalog(dbConn, syncMode, helpBroker, config, sessionId, Color.yellow);
        }
        catch(Exception ex)
        {
            LatteOut.println("Exception = " + ex);
            return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(11));
        exportForm.exportStore(folder, storeId);
        reportAndPause(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(12));
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        if(cancelled)
            return;
    }
}

/**
 * The range chosen in run's dialog; it is null from construction until that dialog is confirmed.
 */
DateRange dateRange;
}
