package com.teldelix.trans.Adjusts;

import static org.junit.Assert.*;

import com.qualavan.forms.ReportForm;
import com.qualavan.forms.gui.TextAreaField;
import com.teldelix.config.DocsConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.BaseTransactionForm;
import com.teldelix.trans.ScannedStockFixture;
import com.teldelix.trans.TransactionDocument;
import com.teldelix.trans.TransactionScreenFixture;
import com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Transactions > Adjustments. The menu's launcher opens the adjustment form;
 * two scans of an item and Print (F12) save the adjustment as far as the demo allows (up to 200
 * adjustments), adding 2 to the item's stock of store 1.
 * The slip that each adjust driver prints (to LPT1: in the working directory)
 * shows each line with its own quantity and amount.
 * Two adjustments printed one after the other with the Print button, each with
 * its Notes typed last, save their own ADJNOTES.
 * A prepack adjustment (the Prepack Adjustment launcher) of 2 prepacks shows and
 * saves its money totals.
 * A note over 510 characters is saved with its first 510.
 * Needs a display (xvfb-run) and the database of db/create-database.sh.
 */
public class AdjustmentSaveTest extends ScannedStockFixture {

  @Override
  protected BaseTransactionForm launcher(LicensedAction licenseAction, final ReportForm[] opened) {
    return new com.teldelix.trans.Adjusts.vc.MakeAdjustTransaction(db, 8, null, licenseAction, employee) {
      @Override
      protected ReportForm isAttached() {
        return opened[0] = super.isAttached();
      }
    };
  }

  @Test
  public void scannedItemsAreAdjustedAndStockMoves() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    scanTwiceAndPrint("Adjusts", "SELECT COUNT(*) FROM ADJUST WHERE NUMBARTS > 0 AND ADJUST_ID IN (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)");

    assertEquals("adjusted units", 2, number("SELECT SUM(QUANTITY) FROM ADJDET WHERE ITEMS_ID = ?", item));
    assertEquals("header total", 2, number("SELECT NUMBARTS FROM ADJUST WHERE ADJUST_ID = (SELECT MAX(ADJUST_ID) FROM ADJDET WHERE ITEMS_ID = ?)", item));
    assertEquals("stock 5 + 2", 7, number("SELECT QTY FROM STOCK WHERE ITEMS_ID = ? AND STORES_ID = 1", item));
  }

  @Test
  public void slipPrintsEachLine() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 190);
    File lpt = new File(System.getProperty("user.dir"), "LPT1:");
    DocsConfig old = new DocsConfig();
    old.load();
    try {
      for (String name : new String[] {"StandardAdjust", "EstandarUPCAdjust", "EstandarUPCAdjustDelay"}) {
        DocsConfig docs = new DocsConfig();
        docs.load();
        docs.setEntry("adjust.useDriver", true);
        docs.setEntry("adjust.driver", "com.teldelix.drivers." + name);
        saveDocs(docs);
        lpt.delete();
        final TransactionDocument form = openScreen("Adjusts");
        SwingUtilities.invokeAndWait(() -> form.addItemByCode("66" + tag, 3));
        SwingUtilities.invokeAndWait(() -> form.addItemByCode("66" + tag, 2));
        SwingUtilities.invokeLater(() -> form.onAction12(null));
        String printed = "";
        for (long end = System.currentTimeMillis() + 30000; !printed.contains("100.00") && System.currentTimeMillis() < end; Thread.sleep(500))
          printed = lpt.exists() ? new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1") : "";
        printed = name + "\n" + printed;
        assertTrue(printed, Pattern.compile("(" + item + "|66" + tag + ") *3 .*20\\.00 +\\S*60\\.00").matcher(printed).find());
        assertTrue(printed, Pattern.compile("(" + item + "|66" + tag + ") *2 .*20\\.00 +\\S*40\\.00").matcher(printed).find());
        closeScreen();
      }
    } finally {
      saveDocs(old);
      lpt.delete();
    }
  }

  /** Saves one adjustment of the item with the Print button for each note, typed last. */
  void saveWithNotes(String... typedNotes) throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    final TransactionDocument form = openScreen("Adjusts");
    final TextAreaField notes = awaitIn(TextAreaField.class);
    final AbstractButton print = TransactionScreenFixture.find(SwingUtilities.getWindowAncestor(notes), AbstractButton.class, "Print");
    String saved = "SELECT COUNT(*) FROM ADJUST WHERE ADJUST_ID IN (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)";
    for (final String typed : typedNotes) {
      int count = number(saved, item);
      SwingUtilities.invokeAndWait(() -> {
        form.addItemByCode("66" + tag, 1);
        notes.requestFocusInWindow();
        notes.setText(typed);
      });
      SwingUtilities.invokeLater(() -> print.doClick());
      for (long end = System.currentTimeMillis() + 30000; number(saved, item) == count && System.currentTimeMillis() < end; ) Thread.sleep(500);
    }
  }

  static final String WITH_NOTES = "SELECT COUNT(*) FROM ADJUST WHERE ADJNOTES = ? AND ADJUST_ID IN (SELECT ADJUST_ID FROM ADJDET WHERE ITEMS_ID = ?)";

  @Test
  public void notesTypedLastAreSavedWithTheirAdjustment() throws Exception {
    saveWithNotes("one" + tag, "two" + tag);
    assertEquals("first adjustment's notes", 1, number(WITH_NOTES, "one" + tag, item));
    assertEquals("second adjustment's notes", 1, number(WITH_NOTES, "two" + tag, item));
  }

  /** A note longer than the 510 characters the screen keeps (trimNote) is saved with its first 510. */
  @Test
  public void aLongNoteIsSavedWithItsStart() throws Exception {
    String typed = "start" + tag + new String(new char[600]).replace('\0', 'x');
    saveWithNotes(typed);
    assertEquals("notes cut to their first 510 characters", 1, number(WITH_NOTES, typed.substring(0, 510), item));
  }

  @Test
  public void prepackAdjustmentShowsAndSavesItsTotals() throws Exception {
    Assume.assumeTrue("the demo saves adjustments up to ADJUST_ID 200", number("SELECT GEN_ID(ADJUST_GEN, 0) FROM RDB$DATABASE") < 195);
    TransactionScreenFixture app = new TransactionScreenFixture();
    try {
      app.prepack();
      screen = (TransactionDocument) app.open(new MakeAdjustTransaction(app.db, 8, null, app.licenseAction, app.employee, true));
      assertTrue("scan and Qty take typing", app.typeInCell(0, "SCAN", "PP" + app.tag) && app.typeInCell(0, "QUANTITY", "2"));
      assertEquals("shown cost, 2 x 24.00", 48.0, screen.getField("PPADJTOTCOST").getDouble(), 0.001);
      assertEquals("shown price, 2 x 60.00", 120.0, screen.getField("PPADJTOT").getDouble(), 0.001);
      app.press("Print");
      assertEquals("saved; messages " + app.messages, 1, app.awaitCount(1, "SELECT COUNT(*) FROM ADJPPDET WHERE PREPACKS_ID = ?", app.prepack));
      String saved = "SELECT %s FROM ADJUST WHERE ADJUST_ID = (SELECT ADJUST_ID FROM ADJPPDET WHERE PREPACKS_ID = ?)";
      assertEquals(48.0, app.amount(String.format(saved, "PPADJTOTCOST"), app.prepack), 0.001);
      assertEquals(120.0, app.amount(String.format(saved, "PPADJTOT"), app.prepack), 0.001);
    } finally {
      closeScreen();
      app.exec("DELETE FROM ADJUST WHERE ADJUST_ID IN (SELECT ADJUST_ID FROM ADJPPDET WHERE PREPACKS_ID = ?)", app.prepack);
      app.exec("DELETE FROM ADJPPDET WHERE PREPACKS_ID = ?", app.prepack);
      app.close();
    }
  }
}
