/*
 * Base for background database jobs that show a small status window while they work. The
 * constructor opens a separate connection. run() builds the window with a cancel button, calls the
 * subclass's execute(), then frees the connection and disposes the window. Subclasses report
 * progress through showMessage, runUpdate and runStatement, which all write to the one status
 * label, and call commit() and rollback() when built in transaction mode. Cancelling by button or
 * by closing the window sets cancelled, interrupts this thread and frees the connection, unless
 * setFinished(true) was called first.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;
import com.teldelix.config.LicensedAction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

public class SqlThread extends Thread {
    protected int retryCount = 0;
    protected HelpBroker helpBroker = null;
    protected LicensedAction config = null;
    protected int stationNumber = 0;
    int sessionId = 0;
    String sessionIdText = null;
    /**
     * Set by either cancel path on the Swing event thread; execute() can read it to stop its work
     * early.
     */
    protected boolean cancelled = false;
    JLabel statusLabel = new JLabel();
    protected DatabaseConnection connection;
    /**
     * When true, the separate connection has auto-commit turned off, and only then do commit() and
     * rollback() do anything.
     */
    protected boolean autoCommit = false;
    String title = null;
    latteJFrame frame = null;
    /**
     * Once setFinished(true) has been called, closing or cancelling the window no longer
     * interrupts the thread or frees the connection.
     */
    boolean finished = false;

    public SqlThread(DatabaseConnection conn, int ssId, int rtCount, HelpBroker hb,
            LicensedAction con, int sNum, String t)
    {
        this(conn, ssId, rtCount, hb, con, sNum, t, false);
    }

    public SqlThread(DatabaseConnection conn, int ssId, int rtCount, HelpBroker hb,
            LicensedAction con, int sNum, String t, boolean autoComm)
    {
        autoCommit = autoComm;

	    // If opening fails, the exception is only logged and connection stays null: run() skips
	    // freeing a null connection, while runUpdate and runStatement catch the resulting
	    // exception and return false.
	    if (!autoCommit) {
            try { connection = conn.openSeparateConnection("SQL"); }
            catch (Exception e) { LatteOut.println("SQLThread - Exception e = " + e); }
        } else {
            try {
                connection = conn.openSeparateConnection("SQL");
                // Auto-commit is turned off only in this branch, and commit() and rollback() below
                // are the matching calls.
                connection.setAutoCommit(false);
            }
            catch (Exception e) { LatteOut.println("SQLThread - Exception e = " + e); }
        }

        sessionId = ssId;
        sessionIdText = new Integer(sessionId).toString();
        retryCount = rtCount;
        stationNumber = sNum;
        helpBroker = hb;
        config = con;
        title = t;
    }

    // Subclasses do their work here; run() calls it while the status frame is shown.
    void execute() {
        
    }

    /**
     * frame is created in run(), so call this only from execute() or later; otherwise frame is
     * still null.
     */
    public void showMessage(String m) {
        statusLabel.setText("   " + m);
        frame.setVisible(true);
    }

    public void hideFrame() {
        frame.setVisible(false);
    }

    /**
     * Runs one SQL update and returns true on success. On any exception it closes the statement,
     * shows ERROR with the step text t, logs t, the SQL and the exception, and returns false
     * instead of throwing, so the caller decides whether to go on.
     */
    public boolean runUpdate(String q, String t) {
        boolean r = true;
        PreparedStatement p = null;
        statusLabel.setText("   " + t);
        try {
            p = connection.prepareStatement(q);
            p.executeUpdate();
            p.close();
            p=null;
        } catch (Exception ex) {
            r = false;
            DatabaseConnection.closeStatement(p);
            statusLabel.setText("      ERROR: " + t);
            LatteOut.println("ERROR: " + t);
            LatteOut.println("sql = " + q);
            LatteOut.println("ex = " + ex);
        }
        return r;
    }

    /**
     * Reports like runUpdate, but hands the SQL to executeDdl instead of preparing a statement.
     */
    public boolean runStatement(String q, String t) {
        boolean r = true;
        statusLabel.setText("   " + t);
        try {
            connection.executeDdl(q);
        } catch (Exception ex) {
            r = false;
            statusLabel.setText("      ERROR: " + t);
            LatteOut.println("ERROR: " + t);
            LatteOut.println("sql = " + q);
            LatteOut.println("ex = " + ex);
        }
        return r;
    }

    protected void setFinished(boolean f) {
        finished = f;
    }

    /**
     * Runs on this thread, not the Swing event thread, and does not return until execute() does.
     */
    public void run() {
        frame = new latteJFrame(title);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (!finished) {
                    cancelled = true;
                    // The connection is freed at once, whether or not the interrupt stops the work
                    // in execute().
                    interrupt();
                    connection.freeConnection2();
                    connection = null;
                }
            }
        });

        JButton cancelButton = new JButton(LABundle.getLAString(6));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                if (!finished) {
                    cancelled = true;
                    interrupt();
                    // Unlike the window-close path, the button also disposes the frame itself.
                    frame.dispose();
                    connection.freeConnection2();
                    connection = null;
                }
            }
        });

        // Only the exact default locale ja_JP gets the named Unicode font; plain ja and every
        // other locale get the logical Dialog font.
        if(Locale.getDefault().toString().equals("ja_JP")){
            statusLabel.setFont(new Font("Arial Unicode MS", Font.BOLD, 14));
        } else {
            statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        }

        statusLabel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
        frame.getContentPane().add(cancelButton, BorderLayout.SOUTH);
        frame.setSize(600, 100);
        frame.setLocation(new Point(110,230));
        frame.setVisible(true);
        execute();
        // A cancel has already freed the connection and set it to null, so this check keeps it
        // from being freed a second time.
        if (connection != null) {
            connection.freeConnection2();
            connection = null;
        }
        // Exceptions from dispose are swallowed, so run() always ends here.
        try { frame.dispose(); } catch (Exception e) {}
    }

    /**
     * Hyphens are not merged: " Joe's Shop, Inc. " trims and lowercases to "joe's shop, inc.",
     * which becomes "joe-s-shop--inc-". A null argument throws.
     */
    protected String toSlug(String oldUrl) {
        return oldUrl.trim().toLowerCase().replace(' ', '-').replace('\'', '-').replace('.', '-')
            .replace(',', '-').replace('/', '-').replace('"', '-').replace('?', '-');
    }

    /**
     * Trim runs first, so only inner line breaks turn into spaces: 'Red, "Large"' plus a trailing
     * newline becomes "Red- 'Large'".
     */
    protected String sanitizeField(String text) {
        return text.trim().replace('"', '\'').replace(',', '-').replace('\n', ' ').replace('\r', ' ');
    }

    /**
     * Keeps today's year, month and day in the default time zone and zeroes the hour, minute,
     * second and millisecond, giving today's midnight.
     */
    protected java.sql.Date todaySqlDate() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new java.sql.Date(System.currentTimeMillis()));
        gc.set(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DATE), 0, 0, 0);
        gc.clear(GregorianCalendar.MILLISECOND);
        return new java.sql.Date(gc.getTime().getTime());
    }

    /**
     * Same midnight value as todaySqlDate, returned as a java.util.Date.
     */
    protected java.util.Date todayUtilDate() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new java.util.Date(System.currentTimeMillis()));
        gc.set(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DATE), 0, 0, 0);
        gc.clear(GregorianCalendar.MILLISECOND);
        return new java.util.Date(gc.getTime().getTime());
    }

    /**
     * Does nothing unless the thread was built with autoComm true. A failed commit is printed, not
     * thrown, so the method returns normally either way.
     */
    protected void commit() {
        if (autoCommit) {
            try {
                connection.commit();
            } catch (Exception x) {
                System.out.println("SQLThread autocommit Exception x = " + x);
            }
        }
    }

    /**
     * Acts only in the same mode as commit(), and prints a failed rollback the same way instead of
     * throwing it.
     */
    protected void rollback() {
        if (autoCommit) {
            try {
                connection.rollback();
            } catch (Exception x) {
                System.out.println("SQLThread rollback Exception x = " + x);
            }
        }
    }
}
