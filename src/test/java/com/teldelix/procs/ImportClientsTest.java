package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.component.ValueTextField;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > Import Clients (ImportClientsAction, as MainWindow builds it) asks for a
 * client file and adds each client through a clients catalog that it readies itself, without a
 * catalog factory. The file's two clients must be written. The second client's row
 * carries a ship-to half at another address, which is written as a third, ship-to client billed
 * to the second one's number (BILLCLIENTSNUM = its CLTNUM); no other row. Needs a display.
 */
public class ImportClientsTest extends DatabaseFixture {

  String account = "IMP" + System.nanoTime() % 1000000000L;
  File csv;

  @Before
  public void open() throws Exception {
    openDatabase();
    csv = File.createTempFile("clients", ".csv");
    FileWriter w = new FileWriter(csv);
    w.write(row(account + "A", "1 Main St") + "\r\n" + row(account + "B", "2 Oak Ave") + "," + row(account + "C", "3 Elm Rd") + "\r\n");
    w.close();
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    csv.delete();
    exec("DELETE FROM CLIENTS WHERE ACCOUNT STARTING WITH ?", account);
    db.freeConnection2();
  }

  /** Account in column 0, last and first name in 2 and 3, address in 4; 36 columns (a ship-to half follows). */
  static String row(String account, String address) {
    StringBuilder s = new StringBuilder(account + ",,Tester,Imp," + address + ",Springfield,CA,90001");
    for (int col = 8; col < 36; col++) s.append(',');
    return s.toString();
  }

  int clients() throws Exception {
    return number("SELECT COUNT(*) FROM CLIENTS");
  }

  @Test
  public void theFilesClientsAreWritten() throws Exception {
    int before = clients();
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new ImportClientsAction(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ImportClients"));

    assertTrue("no file prompt", answerFilePrompt(csv.getPath()));
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t instanceof ClientImportAction) t.join(60000);
    }

    assertEquals("clients written", before + 3, clients());
    assertEquals("2 Oak Ave", text("SELECT CLTADDRESS1 FROM CLIENTS WHERE ACCOUNT = ?", account + "B").trim());
    assertEquals("ship-to client billed to the second client", 1, number("SELECT COUNT(*) FROM CLIENTS S JOIN CLIENTS B"
        + " ON S.BILLCLIENTSNUM = B.CLTNUM WHERE S.ACCOUNT = ? AND S.ISSHIP = 1 AND B.ACCOUNT = ?", account + "C", account + "B"));
  }

  /** The file prompt: its name typed in, then Yes; false when none showed within 30 seconds. */
  static boolean answerFilePrompt(final String path) throws Exception {
    final String yes = UIManager.getString("OptionPane.yesButtonText");
    boolean answered = false;
    for (long end = System.currentTimeMillis() + 30000; !answered && System.currentTimeMillis() < end; ) {
      Thread.sleep(300);
      for (Window w : Window.getWindows()) {
        final ValueTextField file = w instanceof Dialog && w.isShowing() ? find(w, ValueTextField.class) : null;
        if (file == null) continue;
        Thread.sleep(300); // until the dialog waits for its answer
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            file.setText(path);
            file.pushToValue();
          }
        });
        clickYes(w, yes);
        answered = true;
      }
    }
    return answered;
  }

  static void clickYes(Component c, String yes) throws Exception {
    if (c instanceof JButton && yes.equals(((JButton) c).getText())) {
      final JButton b = (JButton) c;
      SwingUtilities.invokeAndWait(new Runnable() { public void run() { b.doClick(); } });
    }
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) clickYes(k, yes);
  }
}
