package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.db.ConnectionData;
import com.qualavan.report.ReportPreviewToolBar;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.GeneralConfig;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Reports > Document Reports > Lost Sales, Receipts and Counts Reports
 * (ReportViewAction as MainWindow builds it, on the folders docs/lostsales, docs/receipts and
 * docs/Counts) list the shipped reports of Reports/docs/LostSales, Receipts and counts, and a
 * double-click previews the first. The reports folder is made by the install step's own lines of
 * install-drivers.sh, run on a temporary folder in place of /Main/Reports; the reports folder
 * setting is put back at the end. Needs a display (xvfb-run) and the database.
 */
public class DocumentReportFoldersTest extends DatabaseFixture {

  @Test
  public void foldersListAndPreviewTheShippedReports() throws Exception {
    openDatabase();
    File root = Files.createTempDirectory("Reports").toFile();
    StringBuilder install = new StringBuilder();
    for (String line : Files.readAllLines(Paths.get("install-drivers.sh")))
      if (line.contains("/Main/Reports")) install.append(line.replace("/Main/Reports", root.getPath())).append('\n');
    assertEquals(0, new ProcessBuilder("bash", "-c", install.toString()).inheritIO().start().waitFor());
    System.setProperty("configClass", GeneralConfig.class.getName());
    GeneralConfig config = new GeneralConfig();
    config.load();
    Object old = config.getEntry("folders.reports");
    config.setEntry("folders.reports", root.getPath() + "/");
    config.save();
    ConnectionData data = db.getConnectionData();
    String[][] menus = { { "docs/lostsales", "LostSaleDoc", "LostSales" }, { "docs/receipts", "ReceiptReports", "Receipts" },
        { "docs/Counts", "CountsReports", "counts" } };
    try {
      for (String[] menu : menus) {
        final ReportViewAction action = new ReportViewAction(data, null, menu[0], 8, null, StylesWithSalesTest.licensed(db), 0, menu[1]);
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, menu[1])));
        final JList list = awaitIn(JList.class);
        List<String> listed = new ArrayList<String>();
        for (int i = 0; i < list.getModel().getSize(); i++) listed.add(list.getModel().getElementAt(i).toString());
        assertEquals(menu[0] + " " + listed, new File("Reports/docs/" + menu[2]).list().length, listed.size());
        before.addAll(java.util.Arrays.asList(Window.getWindows()));
        SwingUtilities.invokeAndWait(() -> {
          list.setSelectedIndex(0);
          list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
        ReportPreviewToolBar preview = awaitIn(ReportPreviewToolBar.class);
        assertNotNull(menu[0] + " preview of " + listed.get(0), preview);
        assertTrue(preview.getPageCount() > 0);
        for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
      }
    } finally {
      for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
      config.setEntry("folders.reports", old);
      config.save();
      db.freeConnection2();
    }
  }
}
