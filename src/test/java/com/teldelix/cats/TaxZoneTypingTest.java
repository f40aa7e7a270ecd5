package com.teldelix.cats;

import static org.junit.Assert.*;

import com.qualavan.forms.LABundle;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FileChooserField;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.GLCompanies.catalog.GLCompaniesCatalog;
import com.teldelix.cats.TaxZones.catalog.TaxZoneCatalogFactory;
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
 * Catalogs > Taxes > Tax Zones (TaxZoneCatalogFactory as MainWindow builds it) takes
 * typing. With the toolbar's New, a zone's name and notes are clicked and typed as a user does
 * (mouse and keys), saved with Save Changes, and the name typed over and saved again. Needs a
 * display (xvfb-run) and the database of db/create-database.sh. GL Companies saves an
 * Export Directory typed into its field, as one picked with "..." is.
 */
public class TaxZoneTypingTest extends DatabaseFixture {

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
    exec("DELETE FROM TAXZONES WHERE TAXZONE IN (?, ?, ?, ?)", "z" + tag, "e" + tag, "h81a" + tag, "h81b" + tag);
    exec("DELETE FROM GLCOMPANIES WHERE ABREV = ?", "g" + tag);
    db.freeConnection2();
  }

  /** Clicks into the field of the column and types the text (letters and digits). */
  void type(String column, String text) throws Exception {
    FileChooserField chooser = CatalogOpenTest.find(window, FileChooserField.class, column);
    Component field = chooser != null ? chooser.getEditComponent() : CatalogOpenTest.find(window, JTextComponent.class, column);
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

  /** Presses the toolbar button with this tool tip (RecordForm's labels). */
  void press(int tip) throws Exception {
    final AbstractButton b = button(window, LABundle.getLAString(tip));
    SwingUtilities.invokeLater(() -> b.doClick());
    Thread.sleep(1000);
  }

  /** Opens Tax Zones from its factory as the menu does and presses Prepare New Record. */
  void openZones() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    open(new TaxZoneCatalogFactory(db, 8, null, licenseAction, 0));
  }

  /** Opens a catalog from its menu action and presses Prepare New Record. */
  void open(ConfigurableForm catalog) throws Exception {
    catalog.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Catalog"));
    RecordForm form = awaitIn(RecordForm.class);
    assertNotNull("no catalog window", form);
    window = SwingUtilities.getWindowAncestor(form);
    Thread.sleep(1000); // the window is packed around the form
    press(78); // Prepare New Record
  }

  @Test
  public void zoneIsTypedSavedAndEdited() throws Exception {
    openZones();
    type("TAXZONE", "z" + tag);
    type("NOTES", "n" + tag);
    press(77); // Save Changes
    assertTrue("typed zone saved", answerUntil("SELECT COUNT(*) FROM TAXZONES WHERE TAXZONE = ? AND NOTES = ?", "z" + tag, "n" + tag));
    type("NOTES", "");
    type("TAXZONE", "e" + tag); // entering the name selects it: typed over
    type("NOTES", "");
    press(77);
    assertTrue("zone edited", answerUntil("SELECT COUNT(*) FROM TAXZONES WHERE TAXZONE = ? AND NOTES = ?", "e" + tag, "n" + tag));
  }

  /** A second zone typed in the same window, the focus kept in its name, is saved too. */
  @Test
  public void twoZonesTypedInOneWindowAreSaved() throws Exception {
    openZones();
    type("TAXZONE", "h81a" + tag);
    press(77); // Save Changes
    assertTrue("first zone saved", answerUntil("SELECT COUNT(*) FROM TAXZONES WHERE TAXZONE = ?", "h81a" + tag));
    press(78); // Prepare New Record, the focus stays in Tax Zone
    type("TAXZONE", "h81b" + tag);
    press(77);
    assertTrue("second zone saved", answerUntil("SELECT COUNT(*) FROM TAXZONES WHERE TAXZONE = ?", "h81b" + tag));
  }

  @Test
  public void typedExportDirectoryIsSaved() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    open(new GLCompaniesCatalog(db, 8, null, licenseAction, 0));
    type("ABREV", "g" + tag);
    type("GLCOMPANY", "c" + tag);
    type("EXPORTDIR", "/tmp/d" + tag);
    press(77); // Save Changes
    assertTrue("typed folder saved", answerUntil("SELECT COUNT(*) FROM GLCOMPANIES WHERE ABREV = ? AND EXPORTDIR = ?", "g" + tag, "/tmp/d" + tag));
  }
}
