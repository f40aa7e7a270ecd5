package com.teldelix.cats;

import static org.junit.Assert.*;

import com.qualavan.forms.LABundle;
import com.qualavan.forms.RecordForm;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.table.SpanTable;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.SizeRun.catalog.SizeRunCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.trans.TransactionScreens;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Pre Packs > Size Runs (SizeRunCatalog as MainWindow builds it) opens a
 * run's quantity grid from its toolbar button "Show or edit quantities per size"; the quantities
 * typed there and closed with the grid's Close button are saved in SIZESTOSIZERUN. Needs a display
 * (xvfb-run) and the database of db/create-database.sh.
 */
public class SizeRunQuantitiesTest extends DatabaseFixture {

  int matrix;
  int run;
  int[] sizes = new int[3];

  @Before
  public void open() throws Exception {
    openDatabase();
    matrix = number("SELECT GEN_ID(SIZESMATRIX_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO SIZESMATRIX (SIZESMATRIX_ID, CODE, SIZEMATRIX) VALUES (?, ?, ?)", matrix, "m" + tag, "m" + tag);
    for (int i = 0; i < sizes.length; i++) {
      sizes[i] = number("SELECT GEN_ID(SIZES_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO SIZES (SIZES_ID, CODE, SSIZE) VALUES (?, ?, ?)", sizes[i], "s" + i, (char) ('a' + i) + tag);
      exec("INSERT INTO SIZESTOMATRIX (SIZESTOMATRIX_ID, SIZES_ID, SIZESMATRIX_ID) VALUES (GEN_ID(SIZESTOMATRIX_GEN, 1), ?, ?)", sizes[i], matrix);
    }
    run = number("SELECT GEN_ID(SIZERUN_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO SIZERUN (SIZERUN_ID, SIZERUN, CODE, SIZESMATRIX_ID) VALUES (?, ?, ?, ?)", run, "r" + tag, "r" + tag, matrix);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db == null) return;
    exec("DELETE FROM SIZESTOSIZERUN WHERE SIZERUN_ID = ?", run);
    exec("DELETE FROM SIZERUN WHERE SIZERUN_ID = ?", run);
    exec("DELETE FROM SIZESTOMATRIX WHERE SIZESMATRIX_ID = ?", matrix);
    exec("DELETE FROM SIZESMATRIX WHERE SIZESMATRIX_ID = ?", matrix);
    for (int size : sizes) exec("DELETE FROM SIZES WHERE SIZES_ID = ?", size);
    db.freeConnection2();
  }

  /** Opens the run's quantity grid: Size Runs, the last run, "Show or edit quantities per size". */
  GridFrame openGrid() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new SizeRunCatalog(db, 8, null, licenseAction, 0).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SizeRun"));
    RecordForm form = awaitIn(RecordForm.class);
    assertNotNull("no Size Runs window", form);
    Window window = SwingUtilities.getWindowAncestor(form);
    Thread.sleep(1000);
    AbstractButton last = button(window, LABundle.getLAString(14));
    SwingUtilities.invokeLater(() -> last.doClick());
    Thread.sleep(1000);
    assertEquals("the run shown", "r" + tag, CatalogOpenTest.find(window, JTextComponent.class, "SIZERUN").getText());

    AbstractButton quantities = button(window, com.teldelix.cats.SizeRun.m.LABundle.getLAString(20));
    SwingUtilities.invokeLater(() -> quantities.doClick());
    GridFrame grid = awaitIn(GridFrame.class);
    assertNotNull("no quantity grid shown", grid);
    Thread.sleep(1000);
    return grid;
  }

  /** Clicks the column's cell of the first row and types the digit into its editor (no key is lost to focus). */
  public static void type(Robot robot, JTable table, int column, int digit) throws Exception {
    Rectangle cell = table.getCellRect(0, column, true);
    Point at = table.getLocationOnScreen();
    robot.mouseMove(at.x + cell.x + cell.width / 2, at.y + cell.y + cell.height / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.waitForIdle();
    SwingUtilities.invokeAndWait(() -> {
      table.editCellAt(0, column);
      ((JTextComponent) table.getEditorComponent()).setText("" + digit);
    });
  }

  void close(GridFrame grid) {
    AbstractButton close = TransactionScreens.find(grid, UIManager.getString("InternalFrameTitlePane.closeButtonText"));
    SwingUtilities.invokeLater(() -> close.doClick());
  }

  @Test
  public void quantitiesTypedInTheGridAreSaved() throws Exception {
    GridFrame grid = openGrid();
    Robot robot = new Robot();
    robot.setAutoDelay(20);
    SpanTable table = grid.getGridPanel().getTable();
    int[] typed = { 2, 3, 1 };
    for (int column = 0; column < typed.length; column++) {
      type(robot, table, column, typed[column]);
      SwingUtilities.invokeAndWait(((javax.swing.JTextField) table.getEditorComponent())::postActionEvent);
    }
    close(grid);

    assertTrue("quantities saved", answerUntil("SELECT COUNT(*) / 3 FROM SIZESTOSIZERUN WHERE SIZERUN_ID = ? AND QTY > 0", run));
    for (int i = 0; i < sizes.length; i++) {
      assertEquals("quantity of size " + i, typed[i],
          number("SELECT QTY FROM SIZESTOSIZERUN WHERE SIZERUN_ID = ? AND SIZES_ID = ?", run, sizes[i]));
    }
  }

  /** The grid's column headings are the sizes (they read A, B, C). */
  @Test
  public void columnHeadingsAreTheSizes() throws Exception {
    JScrollPane pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, openGrid().getGridPanel().getTable());
    JTable headings = ((JTableHeader) pane.getColumnHeader().getView()).getTable();
    for (int i = 0; i < sizes.length; i++) assertEquals((char) ('a' + i) + tag, headings.getValueAt(0, i).toString());
  }

  /** A quantity typed and closed at once with Close is saved. */
  @Test
  public void aQuantityTypedThenClosedIsSaved() throws Exception {
    GridFrame grid = openGrid();
    type(new Robot(), grid.getGridPanel().getTable(), 1, 4);
    close(grid);
    assertTrue("quantity saved", answerUntil("SELECT QTY FROM SIZESTOSIZERUN WHERE SIZERUN_ID = ? AND SIZES_ID = ?", run, sizes[1]));
    assertEquals(4, number("SELECT QTY FROM SIZESTOSIZERUN WHERE SIZERUN_ID = ? AND SIZES_ID = ?", run, sizes[1]));
  }

  /** A click on a value cell throws nothing (a ClassCastException was logged). */
  @Test
  public void aClickOnACellThrowsNothing() throws Exception {
    GridFrame grid = openGrid();
    java.util.List<Throwable> thrown = new java.util.ArrayList<Throwable>();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
    type(new Robot(), grid.getGridPanel().getTable(), 0, 1);
    Thread.setDefaultUncaughtExceptionHandler(null);
    assertEquals("[]", thrown.toString());
  }

  /** The total row stands under the value columns, with no heading ("TOTAL") over it. */
  @Test
  public void totalsStandUnderTheirColumns() throws Exception {
    GridPanel panel = openGrid().getGridPanel();
    JScrollPane totals = (JScrollPane) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
    assertEquals(panel.getTable().getLocationOnScreen().x, totals.getViewport().getView().getLocationOnScreen().x);
    assertEquals("a heading over the totals", totals.getInsets().top, totals.getViewport().getY());
  }

  /** A column heading dragged onto another moves with its values (mouse events on the heading row). */
  @Test
  public void aDraggedHeadingMovesWithItsValues() throws Exception {
    SpanTable table = openGrid().getGridPanel().getTable();
    type(new Robot(), table, 1, 4);
    SwingUtilities.invokeAndWait(((javax.swing.JTextField) table.getEditorComponent())::postActionEvent);
    JTableHeader header = (JTableHeader) ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table)).getColumnHeader().getView();
    int y = header.getTable().getRowHeight() / 2, from = table.getCellRect(0, 1, true).x + 30, to = table.getCellRect(0, 0, true).x + 30;
    SwingUtilities.invokeAndWait(() -> {
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, from, y, 1, false, 1));
      for (int x = from - 5; x >= to; x -= 5)
        header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false, 1));
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, to, y, 1, false, 1));
    });
    assertEquals("b" + tag, header.getTable().getValueAt(0, 0).toString());
    assertEquals("4", table.getValueAt(0, 0).toString());
  }

  /** A heading widened by its edge (mouse events on the heading row) widens its value column and its total. */
  @Test
  public void aHeadingResizedByItsEdgeResizesItsValuesAndTotal() throws Exception {
    GridPanel panel = openGrid().getGridPanel();
    SpanTable table = panel.getTable();
    JTableHeader header = (JTableHeader) ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table)).getColumnHeader().getView();
    JTable totals = (JTable) ((JScrollPane) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getViewport().getView();
    int y = header.getTable().getRowHeight() / 2, edge = header.getHeaderRect(0).width - 1;
    SwingUtilities.invokeAndWait(() -> {
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, edge, y, 0, false, 0));
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, edge, y, 1, false, 1));
      for (int x = edge + 10; x <= edge + 30; x += 10)
        header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false, 1));
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, edge + 30, y, 1, false, 1));
    });
    new Robot().waitForIdle();
    assertEquals("the heading", edge + 31, header.getHeaderRect(0).width);
    assertEquals("the values", edge + 31, table.getCellRect(0, 0, true).width);
    assertEquals("the total", edge + 31, totals.getCellRect(0, 0, true).width);
  }

  /** A grid widened past its window by a heading's edge scrolls to its last column, its total under it and none under TOTAL. */
  @Test
  public void aGridWiderThanItsWindowScrollsToItsLastColumn() throws Exception {
    GridPanel panel = openGrid().getGridPanel();
    SpanTable table = panel.getTable();
    JScrollPane pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
    JTableHeader header = (JTableHeader) pane.getColumnHeader().getView();
    javax.swing.JViewport totals = ((JScrollPane) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.SOUTH)).getViewport();
    int y = header.getTable().getRowHeight() / 2, edge = header.getHeaderRect(0).width - 1, last = table.getColumnCount() - 1;
    SwingUtilities.invokeAndWait(() -> {
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, edge, y, 0, false, 0));
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, edge, y, 1, false, 1));
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, edge + 600, y, 0, false, 1));
      header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, edge + 600, y, 1, false, 1));
    });
    new Robot().waitForIdle();
    SwingUtilities.invokeAndWait(() -> pane.getHorizontalScrollBar().setValue(pane.getHorizontalScrollBar().getMaximum()));
    new Robot().waitForIdle();
    Rectangle cell = table.getCellRect(0, last, true), seen = pane.getViewport().getViewRect();
    assertEquals("the last column's right edge in view", seen.x + seen.width, cell.x + cell.width);
    assertEquals("its total under it", table.getLocationOnScreen().x + cell.x,
        totals.getView().getLocationOnScreen().x + ((JTable) totals.getView()).getCellRect(0, last, true).x);
    assertEquals("the total row ends where the values end", pane.getViewport().getLocationOnScreen().x + seen.width,
        totals.getLocationOnScreen().x + totals.getWidth());
  }
}
