package com.teldelix.cats;

import static org.junit.Assert.*;

import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.DbFormComponent;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.Colors.catalog.ColorCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Colors (ColorCatalogFactory as MainWindow builds it) numbers
 * Code and Color for Tab and leaves its Notes box out. With the toolbar's New, the Notes box is
 * clicked and typed as a user does (mouse and keys, through TaxZoneTypingTest's steps), Tab still
 * goes round Code and Color only, and notes typed last are saved by the toolbar's Save. Needs a
 * display (xvfb-run) and the database of db/create-database.sh.
 */
public class NotesTypingTest extends DatabaseFixture {

  TaxZoneTypingTest keys = new TaxZoneTypingTest();

  @Before
  public void open() throws Exception {
    openDatabase();
    keys.robot = new Robot();
    keys.robot.setAutoDelay(20);
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new ColorCatalogFactory(db, 8, null, licenseAction, 0).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Colors"));
    RecordForm form = awaitIn(RecordForm.class);
    assertNotNull("no Colors window", form);
    keys.window = SwingUtilities.getWindowAncestor(form);
    Thread.sleep(1000); // the window is packed around the form
    keys.press(78); // Prepare New Record
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db == null) return;
    exec("DELETE FROM COLORS WHERE COLOR = ?", "c" + tag);
    db.freeConnection2();
  }

  /** The column of the field that has the focus after a Tab. */
  String tab() throws Exception {
    keys.robot.keyPress(KeyEvent.VK_TAB);
    keys.robot.keyRelease(KeyEvent.VK_TAB);
    keys.robot.waitForIdle();
    Thread.sleep(300);
    return ((DbFormComponent) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()).getColumn().getName();
  }

  @Test
  public void clickedNotesTakeTheTypingAndTabKeepsItsOrder() throws Exception {
    keys.type("NOTES", "n" + tag);
    JTextComponent notes = CatalogOpenTest.find(keys.window, JTextComponent.class, "NOTES");
    assertEquals("typed into the clicked notes", "n" + tag, notes.getText());
    keys.type("CODE", "");
    assertEquals("Tab from Code", "COLOR", tab());
    assertEquals("Tab from Color", "CODE", tab());
  }

  @Test
  public void notesTypedLastAreSavedByTheToolbar() throws Exception {
    keys.type("CODE", "k" + tag);
    keys.type("COLOR", "c" + tag);
    keys.type("NOTES", "n" + tag);
    keys.press(77); // Save Changes, with the focus still in the notes
    assertTrue("notes saved", answerUntil("SELECT COUNT(*) FROM COLORS WHERE COLOR = ? AND NOTES = ?", "c" + tag, "n" + tag));
  }
}
