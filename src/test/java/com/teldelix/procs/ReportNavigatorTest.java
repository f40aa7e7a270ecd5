package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.report.model.Report;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Reports > Report Navigator (ReportExportAction as MainWindow builds it)
 * shows the Navigate button, which lists the reports of a subfolder, and the list's Export to
 * HTML writes the chosen report as HTML. The reports folder setting is put back at the end.
 * Needs a display (xvfb-run) and the database.
 */
public class ReportNavigatorTest {

  static <T> List<T> all(Component c, Class<T> type, List<T> out) {
    if (type.isInstance(c)) out.add(type.cast(c));
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) all(k, type, out);
    return out;
  }

  /** The showing component of the type that passes the test, waited for up to 30 seconds. */
  static <T> T await(Class<T> type, String tip) throws Exception {
    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        if (!w.isShowing()) continue;
        for (T c : all(w, type, new ArrayList<T>())) {
          if (tip == null || tip.equals(((AbstractButton) c).getToolTipText())) return c;
        }
      }
    }
    fail("not shown: " + type.getSimpleName() + " " + tip);
    return null;
  }

  static void approve(final File f) throws Exception {
    final JFileChooser chooser = await(JFileChooser.class, null);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        chooser.setSelectedFile(f);
        chooser.approveSelection();
      }
    });
  }

  static void click(String tip) throws Exception {
    final AbstractButton b = await(AbstractButton.class, tip);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        b.doClick();
      }
    });
  }

  @Test
  public void navigatesToASubfolderAndExportsHtml() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    ConnectionData data = new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false);
    DatabaseConnection db = new DatabaseConnection(data);
    db.openConnection2("test");
    File root = Files.createTempDirectory("reports").toFile();
    File sub = new File(root, "sub");
    sub.mkdir();
    Report report = new Report();
    report.setDescription("Stores");
    report.getQuery().setDatabase(db);
    report.getQuery().addTable(db.findTable("STORES"));
    report.getQuery().ensure(report.getQuery().getTable("STORES").getColumn("STORECODE"));
    Report.save(report, new File(sub, "stores.rpt").getPath());
    java.util.Set<Window> before = new java.util.HashSet<Window>(java.util.Arrays.asList(Window.getWindows()));
    System.setProperty("configClass", GeneralConfig.class.getName());
    GeneralConfig config = new GeneralConfig();
    config.load();
    Object old = config.getEntry("folders.reports");
    config.setEntry("folders.reports", root.getPath());
    config.save();
    try {
      final ReportExportAction action = new ReportExportAction(data, null, "", 8, null,
          new LicensedAction(db, -1, null, null, 0), 0, "NavigateReports");
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Navigator"));
        }
      });
      click(com.qualavan.report.LABundle.getLAString(182));
      approve(sub);
      final JList list = await(JList.class, null);
      for (long end = System.currentTimeMillis() + 10000; list.getModel().getSize() == 0 && System.currentTimeMillis() < end; ) Thread.sleep(100);
      assertEquals("the subfolder's report", 1, list.getModel().getSize());
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          list.setSelectedIndex(0);
        }
      });
      click(com.qualavan.report.LABundle.getLAString(157));
      File html = new File(root, "stores.html");
      approve(html);
      for (long end = System.currentTimeMillis() + 30000; html.length() == 0 && System.currentTimeMillis() < end; ) Thread.sleep(250);
      assertTrue("HTML written", new String(Files.readAllBytes(html.toPath()), "ISO-8859-1").contains("<HTML>"));
    } finally {
      for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
      config.setEntry("folders.reports", old);
      config.save();
      db.freeConnection2();
    }
  }
}
