package com.teldelix.cats;

import static org.junit.Assert.*;

import com.qualavan.forms.LABundle;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FileChooserField;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.GLCompanies.catalog.GLCompaniesCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Issue 84: Catalogs > General Ledger > GL Companies (GLCompaniesCatalog as MainWindow builds it)
 * saves an Export Directory typed into its field, as one picked with "..." is. Needs a display
 * (xvfb-run) and the database of db/create-database.sh.
 */
public class GLCompaniesExportDirTest extends DatabaseFixture {

  Robot robot;
  Window window;

  @Before
  public void open() throws Exception {
    openDatabase();
    robot = new Robot();
    robot.setAutoDelay(20);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db == null) return;
    exec("DELETE FROM GLCOMPANIES WHERE ABREV = ?", "g" + tag);
    db.freeConnection2();
  }

  /** Clicks into the field and types the text. */
  void type(Component field, String text) throws Exception {
    Point at = field.getLocationOnScreen();
    robot.mouseMove(at.x + 10, at.y + field.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    for (char c : text.toCharArray()) {
      robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
      robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
    }
    robot.waitForIdle();
  }

  @Test
  public void typedExportDirectoryIsSaved() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new GLCompaniesCatalog(db, 8, null, licenseAction, 0).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "GLCompanies"));
    RecordForm form = awaitIn(RecordForm.class);
    assertNotNull("no GL Companies window", form);
    window = SwingUtilities.getWindowAncestor(form);
    Thread.sleep(1000); // the window is packed around the form
    final AbstractButton add = button(window, LABundle.getLAString(78)), save = button(window, LABundle.getLAString(77));
    SwingUtilities.invokeLater(() -> add.doClick());
    Thread.sleep(1000);
    type(CatalogOpenTest.find(window, JTextComponent.class, "ABREV"), "g" + tag);
    type(CatalogOpenTest.find(window, JTextComponent.class, "GLCOMPANY"), "c" + tag);
    type(CatalogOpenTest.find(window, FileChooserField.class, "EXPORTDIR").getEditComponent(), "/tmp/d" + tag);
    SwingUtilities.invokeLater(() -> save.doClick());
    assertTrue("typed folder saved", answerUntil("SELECT COUNT(*) FROM GLCOMPANIES WHERE ABREV = ? AND EXPORTDIR = ?", "g" + tag, "/tmp/d" + tag));
  }
}
