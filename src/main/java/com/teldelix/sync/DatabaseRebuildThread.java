/*
 * Runs a destructive rebuild on its own thread. After two OK/Cancel confirmations and a typed code
 * phrase, it opens a small status window. rebuildDatabase then walks a fixed sequence of groups;
 * each group deletes rows through autoDatabase with executeSql, builds that group's ExportForm on
 * the database connection, exports it under rootPath and reloads it. Each document group from
 * invoices on first copies the previous group's id into org_id, and the sequence ends by starting
 * PurgeTables. statusLabel is the shared UI state that every step writes its progress to. When two
 * separate connections were opened, run then commits database; in every case it frees both
 * connections and closes the window.
 */
package com.teldelix.sync;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.forms.ExportForm;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Audit.m.AuditForm;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.PrePackAudit.m.PrePackAuditForm;
import com.teldelix.cats.PrePackStock.m.PrePackStockForm;
import com.teldelix.cats.Stock.m.StockItemForm;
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
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * DatabaseRebuildThread asks for two confirmations and a code phrase, then clears the audit, client,
 * stock and document tables group by group, exports each group through its form and finally starts
 * PurgeTables. A status window shows the progress; its cancel button or closing it interrupts the thread.
 */
public class DatabaseRebuildThread extends Thread {

    // instance variables
    int userId = 0;
    HelpBroker helpBroker = null;
    LicensedAction configSet = null;
    /**
     * Passed unchanged to every form constructor and to PurgeTables.
     */
    int mode = 0;
    protected Permissions securityContext = null;
    
    /**
     * Status text shown in the centre of the window; setStatus, showMessage and the direct setText
     * calls in rebuildDatabase all overwrite it with the current step.
     */
    JLabel statusLabel = new JLabel();
    /**
     * database carries the forms and the final commit, while autoDatabase runs the raw deletes and
     * updates in executeSql; run releases and nulls both at the end.
     */
    private DatabaseConnection database, autoDatabase;
    /**
     * Reset by clearFlag before the rebuild starts and set by showProgress.
     */
    private boolean executed = false;
    private int count = 0;
    /**
     * Directory handed to every exportXmi call; the constructor casts its Object argument to
     * String, so any other type throws ClassCastException there.
     */
    private String rootPath;
    /**
     * Third argument of every exportXmi call.
     */
    int option = 0;
    boolean enabled = false;
    /**
     * Ends up true only when both separate connections opened; run then commits database before
     * freeing it.
     */
    boolean autoRebuild = false;
    /**
     * Scratch fields reused by each step of rebuildDatabase; they hold only the latest message and
     * statement.
     */
    String statusMessage = null;
    String sql = null;
    /**
     * Null until run loads a RemoteSyncConfig, so updateSyncDates depends on run having reached
     * that point.
     */
    Configuration syncConfig = null;

    /**
     * Tries to work on two private connections; if opening either one throws, it falls back to the
     * caller's connection for the forms and autoRebuild ends false.
     */
    public DatabaseRebuildThread(DatabaseConnection database, Object rootPath, int option,
                                 int userId, HelpBroker helpBroker, LicensedAction configSet, int mode) {
        
        try {
           
            
            this.database = database.openSeparateConnection("Rebuild db");
            // Anything written through this connection is kept only by the explicit commit in run.
            this.database.setAutoCommit(false);
            // Set before the second open, so a failure there lands in the catch, which clears it
            // again.
            autoRebuild = true; 
            this.autoDatabase = database.openSeparateConnection("Rebuild dbAuto");
        } catch (Exception e) {
            this.database = database;
            this.autoRebuild = false;
        }
        this.rootPath = (String) rootPath;
        this.option = option;
        this.userId = userId;
        this.helpBroker = helpBroker;
        this.mode = mode;
        this.enabled = enabled;
        
    }

    /**
     * Resets executed and always returns true.
     */
    private boolean clearFlag() {
        executed = false;
        return true;
    }

    /**
     * Same display as showMessage, but it also records that a step ran by setting executed.
     */
    private void showProgress(String table, String path, String status) {
        showMessage(table, path, status);
        executed = true;
    }

    /**
     * Only status reaches the label, padded with three spaces; table and path are accepted but not
     * displayed.
     */
    private void showMessage(String table, String path, String status) {
        statusLabel.setText("   " + status);
    }

    /**
     * Works through the groups in a fixed order: audit, prepack audit, clients, stock, prepack
     * stock, adjusts, invoices, receipts, slips, lost sales, purchase orders, proposed slips and
     * time clock. Each group deletes its rows with executeSql, builds its form on database,
     * exports with exportXmi(rootPath, false, option) and reloads. A failing statement does not
     * stop the sequence, because executeSql is always called here with showMessage false.
     */
    private void rebuildDatabase() {
        // A permissions object with everything granted. It is passed to the document forms from
        // adjusts through proposed slips; the audit, clients, stock and time clock forms are built
        // without it.
        securityContext = new Permissions();
        securityContext.grantAll();
        
        ExportForm form = null;
        latteJFrame frame = new latteJFrame();
        
        /* * * * * * * * * * * * * * * * */
        /*   A U D I T                   */
        /* * * * * * * * * * * * * * * * */
        statusMessage = LABundle.getLAString(413) ;
        // The serial number and audit tables are emptied outright, with no row kept back.
        sql = "delete from serialnumbers";
        executeSql(sql, statusMessage, false);
        
        statusMessage = LABundle.getLAString(414) ;
        sql = "delete from aaudit";
        executeSql(sql, statusMessage, false);
        
        try {
            LatteOut.println("database = " + database);
            // Exceptions from a form constructor are only printed to LatteOut, and the sequence
            // carries on.
            form = new AuditForm(database, userId, helpBroker, configSet, mode, Color.yellow);
        } catch (Exception e) {LatteOut.println("Exception = " + e); }
        // Each form is taken out of editing state and refreshed before its export, and reloaded
        // after it.
        form.setEditingState(false);
        form.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(415));
        // The label shows the export message just before this call, and showMessage replaces it
        // with the done message once exportXmi returns.
        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(416));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   PREPACK  A U D I T          */
        /* * * * * * * * * * * * * * * * */
        form = null;
        // Drops the previous form and requests a collection before the next one is built; the same
        // pair opens every later group.
        System.gc();
        statusMessage = LABundle.getLAString(676) ;
        sql = "delete from ppaudit" ;
        executeSql(sql, statusMessage, false);
        try {
            form = new PrePackAuditForm(database, userId, helpBroker, configSet, mode, Color.yellow);
        } catch (Exception e) {LatteOut.println("Exception = " + e); }
        form.setEditingState(false);
        form.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(665));
        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(666));
        form.reloadAll();


        /* * * * * * * * * * * * * * * * */
        /*   C L I E N T S               */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(417) ;
        // Rows with id 0 survive: each delete with a != 0 condition leaves that row, and a table
        // holding only id 0 is unchanged.
        sql = "delete from clients where clients_id != 0";
        executeSql(sql, statusMessage, false);
        try {
            form = new ClientsCatalog(database, userId, helpBroker, configSet, mode, Color.yellow);
        } catch (Exception e) {LatteOut.println("Exception = " + e); }
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(418));
        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(318));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   S T O C K  ( I T E M S )    */
        /* * * * * * * * * * * * * * * * */

        form = null;
        System.gc();

        statusMessage = LABundle.getLAString(419) ;
        sql = "delete from stock where items_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new StockItemForm(database, userId, helpBroker, configSet, mode, Color.yellow, false);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };

        form.setEditingState(false);
        form.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(319));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(320));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   PREPACK   S T O C K         */
        /* * * * * * * * * * * * * * * * */

        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(677) ;
        sql = "delete from PREPACKSTOCK where PREPACKS_ID != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new PrePackStockForm(database, userId, helpBroker, configSet, mode, Color.yellow, false);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };

        form.setEditingState(false);
        form.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(678));
        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(679));
        form.reloadAll();


        /* * * * * * * * * * * * * * * * */
        /*   A D J U S T S               */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(420) ;
        sql = "delete from adjust where adjust_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(421) ;
        // Detail rows are removed by their parent adjust_id, with the same id 0 exception as the
        // header.
        sql = "delete from adjdet where adjust_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new AdjustDocument(database, userId, helpBroker, configSet, mode, Color.yellow, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };

        form.setEditingState(false);
        form.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(422));
        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(423));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   I N V O I C E S             */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(424) ;
        // From here on, each group begins by setting org_id equal to its own id on the header
        // table of the group just exported; this adjust update runs only after adjusts were
        // exported and reloaded. For a row with adjust_id 57, org_id becomes 57.
        sql = "update adjust set org_id = adjust_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(425) ;
        sql = "delete from invoices where invoices_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(426) ;
        sql = "delete from invdet where invoices_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(427) ;
        sql = "delete from invpay where invoices_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new InvoiceForm(database, userId, helpBroker, configSet, mode, Color.yellow, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };

        form.setEditingState(false);
        form.refreshRoot();

        statusLabel.setText("   " + LABundle.getLAString(428));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(429));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   R E C E I P T S             */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(430) ;
        sql = "update invoices set org_id = invoices_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(431) ;
        sql = "delete from receipts where receipts_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(432) ;
        sql = "delete from recdet where receipts_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new ReceiptDoc(database, userId, helpBroker, configSet, mode, Color.yellow, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(433));
        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(434));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   S L I P S                   */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(435) ;
        sql = "update receipts set org_id = receipts_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(436) ;
        sql = "delete from slips where slips_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(437) ;
        sql = "delete from slipdet where slips_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(667) ;
        sql = "delete from slipppdet where slips_id != 0";
        executeSql(sql, statusMessage, false);
        
        try {
            form = new SlipForm(database, userId, helpBroker, configSet, mode, Color.yellow, "", 1, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(438));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(439));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   L O S T   S A L E S         */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(440) ;
        sql = "update slips set org_id = slips_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(441) ;
        sql = "delete from lostsales where lostsales_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(442) ;
        sql = "delete from lostsdet where lostsales_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new LostSalesDoc(database, userId, helpBroker, configSet, mode, Color.yellow, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(443));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(444));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   P U R C H A S E   O R D E R S */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(445) ;
        sql = "update lostsales set org_id = lostsales_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(446) ;
        sql = "delete from porders where porders_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(447) ;
        sql = "delete from porddet where porders_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new PurchaseOrderDoc(database, userId, helpBroker, configSet, mode, Color.yellow, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(448));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(449));
        form.reloadAll();

         /* * * * * * * * * * * * * * * * */
        /*   P R O P O S E D  S L I P S  */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(450) ;
        sql = "update porders set org_id = porders_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(680) ;
        sql = "delete from propslips where propslips_id != 0";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(681) ;
        sql = "delete from propslipdet where propslips_id != 0";
        executeSql(sql, statusMessage, false);
        
        statusMessage = LABundle.getLAString(682) ;
        sql = "delete from propslipppdet where propslips_id != 0";
        executeSql(sql, statusMessage, false);
        
        try {
            form = new ProposedSlipEditor(database, userId, helpBroker, configSet, mode, Color.yellow, "", 1, securityContext);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(629));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(630));
        form.reloadAll();

        /* * * * * * * * * * * * * * * * */
        /*   T I M E C L O C K           */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(683) ;
        sql = "update propslips set org_id = propslips_id";
        executeSql(sql, statusMessage, false);

        statusMessage = LABundle.getLAString(451) ;
        sql = "delete from timeclock where timeclock_id != 0";
        executeSql(sql, statusMessage, false);

        try {
            form = new TimeClockForm(database, userId, helpBroker, configSet, mode, Color.yellow);
        } catch (Exception e) {LatteOut.println("Exception = " + e); };
        
        form.setEditingState(false);
        form.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString(452));

        form.exportXmi(rootPath, false, this.option);
        showMessage(LABundle.getLAString(1), LABundle.getLAString(2), LABundle.getLAString(453));
        form.reloadAll();


        /* * * * * * * * * * * * * * * * */
        /*    empty tables               */
        /* * * * * * * * * * * * * * * * */
        form = null;
        System.gc();
        statusMessage = LABundle.getLAString(454) ;
        // Last org_id copy, for timeclock, which has no later group to do it.
        sql = "update timeclock set org_id = timeclock_id";
        executeSql(sql, statusMessage, false);

        // * * * * * * * * * * * * * * * *//
        
        PurgeTables purge = new PurgeTables(database, userId, helpBroker, configSet, mode);

        // start returns at once and PurgeTables receives the database connection; rebuildDatabase
        // returns without waiting for it.
        purge.start();
    }

    /**
     * Three gates guard the rebuild: two OK/Cancel confirmations, then a Yes/No dialog holding the
     * code phrase field. Only after all three pass does it open the status window, load the sync
     * configuration, run rebuildDatabase and release the connections.
     */
    public void run() {
        // Anything but OK stops here, closing the dialog included.
        if (JOptionPane.showConfirmDialog(null,
                                          LABundle.getLAString(455),
                                          LABundle.getLAString(456),
                                          JOptionPane.OK_CANCEL_OPTION,
                                          JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {

            return;
        }

        if (JOptionPane.showConfirmDialog(null,
                                          LABundle.getLAString(457),
                                          LABundle.getLAString(458),
                                          JOptionPane.OK_CANCEL_OPTION,
                                          JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {

            return;
        }
        
        // A one-parameter panel whose single entry, named CodePhrase, collects the phrase.
        Vector v1 = new Vector();

        v1.addElement(new Parameter("CodePhrase", LABundle.getLAString(459), 0, null));

        ParameterPanel2 pp = new ParameterPanel2(v1);

        // Unless Yes is pressed the run ends here; otherwise the typed phrase decides.
        if (JOptionPane.showConfirmDialog(null,
                                      pp,
                                      LABundle.getLAString(460),
                                      JOptionPane.YES_NO_OPTION,
                                      JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) {

            return;
        }

        // Called before the value is read, so the typed text is taken from the Parameter in v1.
        pp.commitValues();
        String codePhrase = ((Parameter) v1.elementAt(0)).getValue(0).toString();

        // The match is exact and case-sensitive, as with String.equals; any other text, an empty
        // entry included, ends the run with no message.
        if (!codePhrase.equals(LABundle.getLAString(461))) {

            // user did not enter the correct phrase
            return;
        }

        // Status window with statusLabel in the centre and a cancel button below it.
        final latteJFrame frame = new latteJFrame(LABundle.getLAString(178));
        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                // Closing the window interrupts this thread, as the cancel button does.
                DatabaseRebuildThread.this.interrupt();
            }
        });

        JButton cancel = new JButton(LABundle.getLAString(172));

        cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Interrupts the worker and disposes the window at once.
                DatabaseRebuildThread.this.interrupt();
                frame.dispose();
            }
        });

        // The Japanese locale gets Arial Unicode MS, which covers Japanese characters; every other
        // locale uses the logical Dialog font.
        if ((Locale.getDefault().toString()).equals("ja_JP")) {

            statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
        } else {

            statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        }

        statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
        frame.getContentPane().add(cancel, BorderLayout.SOUTH);
        frame.setSize(600, 100);
        frame.setLocation(new Point(110, 230));
        frame.setVisible(true);

        // Loaded before the rebuild, so updateSyncDates has a configuration to write into.
        syncConfig = new RemoteSyncConfig();
        syncConfig.load();

        if (!clearFlag()) {

            frame.dispose();
        }
        
        rebuildDatabase();
        
        // With private connections, pending work on database is committed before both are freed; a
        // commit failure is printed and freeing still goes ahead. In the other branch nothing is
        // committed here, and any exception while freeing is ignored.
        if(this.autoRebuild) {
            try {
                try {
                    this.database.commit();
                } catch(Exception ex) {
                LatteOut.println("ex = " + ex);
                }

                this.database.freeConnection2();
                this.autoDatabase.freeConnection2();
                this.database = null;
                this.autoDatabase = null;

            } catch(Exception ex) {}
        } else {
            try {
                this.database.freeConnection2();
                this.autoDatabase.freeConnection2();
                this.database = null;
                this.autoDatabase = null;
            } catch(Exception exx) {}
        }
        
        // Reached whether or not the cancel button already disposed the window.
        frame.dispose();
    }
    
    /**
     * Moves the table's ftpd and sync entries to midnight of the day before lastModDate and saves
     * the configuration; a null date changes nothing.
     */
    void updateSyncDates(String tableName, java.util.Date lastModDate) {
        GregorianCalendar gc = null;

        // set the FTPD and the Sync Dates to one day before the given date
        
        if (lastModDate != null) {
            gc = new GregorianCalendar();

            gc.setTime(lastModDate);

            // Clearing every time-of-day field makes getTime compute midnight of the same day.
            gc.clear(Calendar.HOUR_OF_DAY);
            gc.clear(Calendar.HOUR);
            gc.clear(Calendar.AM_PM);
            gc.clear(Calendar.MINUTE);
            gc.clear(Calendar.SECOND);
            gc.clear(Calendar.MILLISECOND);
            // A time during day D becomes midnight of day D-1, with the month and year rolled back
            // when D is the first of the month.
            gc.add(Calendar.DAY_OF_MONTH, -1);

            // Stored as a java.sql.Date under tableName plus .ftpd and .sync; for tableName ITEMS,
            // the keys are ITEMS.ftpd and ITEMS.sync.
            java.sql.Date sqlDate = new java.sql.Date(gc.getTime().getTime());
            syncConfig.setEntry(tableName + ".ftpd", sqlDate);
            syncConfig.setEntry(tableName + ".sync", sqlDate);
            // Each call saves, so updating several tables saves once per table.
            syncConfig.save();
        }
    }

     /**
      * Adds three leading spaces, matching the other status writes.
      */
     void setStatus(String message) {

        statusLabel.setText("   " + message);
    }
    
    /**
     * Shows message, then runs one update or delete. Failures are caught; only with showMessage
     * true is the label switched to an ERROR text and the message, SQL and exception printed.
     * Otherwise the failure leaves no trace and the caller continues.
     */
    void executeSql(String sql, String message, boolean showMessage) {
        PreparedStatement upd = null;

        setStatus(message);
          
        try {            
            // Runs on autoDatabase, not database, so these statements are not part of the explicit
            // commit made in run.
            upd = this.autoDatabase.prepareStatement(sql);
            upd.executeUpdate();
        } catch(Exception e){
           if(showMessage) {
                setStatus("ERROR: " + message);

                LatteOut.println("ERROR: " + message);
                LatteOut.println("SQL = " + sql);
                LatteOut.println("EX = " + e);
            }
        }
    }
}  // end of DatabaseRebuildThread
