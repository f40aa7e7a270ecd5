package com.teldelix.cats;

import static org.junit.Assert.*;

import com.qualavan.component.CatalogAssignFrame;
import com.qualavan.forms.LABundle;
import com.qualavan.forms.RecordForm;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.table.SpanTable;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.Styles.a.StylesCatalogLoader;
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
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Catalogs > Styles (StylesCatalogLoader as MainWindow builds it, owner mode 1, since
 * simple mode 8 adds no item once ITEMS_ID passes 1000), its toolbar's price and bar-code grids
 * and "Add items from matrix", on a style of one colour in two sizes. Needs a display (xvfb-run)
 * and the database of db/create-database.sh.
 */
public class StyleMatrixTest extends DatabaseFixture {

  int style, matrix;
  int[] sizes = new int[2], colors = new int[3];
  Window window;
  Robot robot;

  @Before
  public void open() throws Exception {
    openDatabase();
    matrix = number("SELECT GEN_ID(SIZESMATRIX_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO SIZESMATRIX (SIZESMATRIX_ID, CODE, SIZEMATRIX) VALUES (?, ?, ?)", matrix, "m" + tag, "m" + tag);
    for (int i = 0; i < 3; i++) {
      colors[i] = number("SELECT GEN_ID(COLORS_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO COLORS (COLORS_ID, CODE, COLOR) VALUES (?, ?, ?)", colors[i], "c" + i, "c" + i + tag);
    }
    style = number("SELECT GEN_ID(STYLES_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO STYLES (STYLES_ID, STYLE, DESCRIP, STYLPRICE, PRICETOITM, SIZESMATRIX_ID, SECSIZESMATRIX_ID) VALUES (?, ?, ?, 20, 0, ?, 0)", style, "st" + tag, "d" + tag, matrix);
    for (int i = 0; i < 2; i++) {
      sizes[i] = number("SELECT GEN_ID(SIZES_GEN, 1) FROM RDB$DATABASE");
      exec("INSERT INTO SIZES (SIZES_ID, CODE, SSIZE) VALUES (?, ?, ?)", sizes[i], "s" + i, "s" + i + tag);
      exec("INSERT INTO SIZESTOMATRIX (SIZESTOMATRIX_ID, SIZES_ID, SIZESMATRIX_ID) VALUES (GEN_ID(SIZESTOMATRIX_GEN, 1), ?, ?)", sizes[i], matrix);
      exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID, ITEMPRICE, ITEMWVAT) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, ?, ?, ?, 0, 20, 20)",
          "i" + i + tag, "e" + i + tag, style, colors[0], sizes[i]);
    }
    new StylesCatalogLoader(db, 1, null, new LicensedAction(db, -1, null, null, 0), 0).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Styles"));
    window = SwingUtilities.getWindowAncestor(awaitIn(RecordForm.class));
    Thread.sleep(1000);
    JTextField name = CatalogOpenTest.find(window, JTextField.class, "STYLE");
    SwingUtilities.invokeAndWait(() -> {
      button(window, LABundle.getLAString(15)).doClick();
      name.setText("st" + tag);
      name.postActionEvent();
    });
    press(button(window, LABundle.getLAString(16)));
    Thread.sleep(2000);
    assertEquals("the style found", "d" + tag, CatalogOpenTest.find(window, JTextComponent.class, "DESCRIP").getText());
    robot = new Robot();
    robot.setAutoDelay(20);
  }

  @After
  public void close() throws Exception {
    for (Window w : Window.getWindows()) if (!before.contains(w)) w.dispose();
    if (db == null) return;
    for (String table : new String[] { "STOCK", "PRICES" }) exec("DELETE FROM " + table + " WHERE ITEMS_ID IN (SELECT ITEMS_ID FROM ITEMS WHERE STYLES_ID = ?)", style);
    exec("DELETE FROM ITEMS WHERE STYLES_ID = ?", style);
    exec("DELETE FROM STYLES WHERE STYLES_ID = ?", style);
    exec("DELETE FROM SIZESTOMATRIX WHERE SIZESMATRIX_ID = ?", matrix);
    exec("DELETE FROM SIZESMATRIX WHERE SIZESMATRIX_ID = ?", matrix);
    for (int color : colors) exec("DELETE FROM COLORS WHERE COLORS_ID = ?", color);
    for (int size : sizes) exec("DELETE FROM SIZES WHERE SIZES_ID = ?", size);
    db.freeConnection2();
  }

  static void press(AbstractButton b) {
    SwingUtilities.invokeLater(() -> b.doClick());
  }

  void click(SpanTable table, int row, int column) {
    Rectangle cell = table.getCellRect(row, column, true);
    Point at = table.getLocationOnScreen();
    robot.mouseMove(at.x + cell.x + cell.width / 2, at.y + cell.y + cell.height / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    robot.waitForIdle();
  }

  /** Presses the toolbar's grid button (tip), answers its question (option), types digits into the first cell's editor, Enter, and closes the grid. */
  void typeInGrid(int tip, int option, String digits) throws Exception {
    press(button(window, com.teldelix.cats.Styles.m.LABundle.getLAString(tip)));
    String answer = com.teldelix.cats.Styles.m.LABundle.getLAString(option);
    AbstractButton b = null;
    for (long end = System.currentTimeMillis() + 20000; b == null && System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) if (b == null && w.isShowing()) b = TransactionScreens.find(w, answer);
    }
    press(b);
    GridFrame grid = awaitIn(GridFrame.class);
    before.add(grid);
    Thread.sleep(1000);
    SpanTable table = grid.getGridPanel().getTable();
    click(table, 0, 0);
    SwingUtilities.invokeAndWait(() -> {
      table.editCellAt(0, 0);
      ((JTextField) table.getEditorComponent()).setText(digits);
      ((JTextField) table.getEditorComponent()).postActionEvent();
    });
    Thread.sleep(500);
    press(TransactionScreens.find(grid, UIManager.getString("InternalFrameTitlePane.closeButtonText")));
  }

  @Test
  public void priceAndCodeTypedInTheGridsAreSaved() throws Exception {
    typeInGrid(100, 121, "25");
    typeInGrid(120, 127, "5812345");
    assertTrue("price saved", answerUntil("SELECT COUNT(*) FROM ITEMS WHERE STYLES_ID = ? AND ITEMPRICE = 25", style));
    assertTrue("code saved", answerUntil("SELECT COUNT(*) FROM ITEMS WHERE STYLES_ID = ? AND EANUPC = '5812345'", style));
  }

  @Test
  public void addItemsFromMatrixMakesTheTickedItems() throws Exception {
    press(button(window, com.teldelix.cats.Styles.m.LABundle.getLAString(75)));
    CatalogAssignFrame frame = awaitIn(CatalogAssignFrame.class);
    JList left = find(frame, JList.class);
    for (int i = 1; i < 3; i++) {
      String color = "c" + i + tag;
      SwingUtilities.invokeAndWait(() -> left.setSelectedValue(color, true));
      AbstractButton assign = TransactionScreens.find(frame, com.qualavan.component.LABundle.getLAString(26));
      SwingUtilities.invokeAndWait(() -> assign.doClick());
      robot.waitForIdle();
    }
    SpanTable table = find(frame, SpanTable.class);
    for (int cell = 0; cell < 4; cell++) click(table, 1 + cell / 2, cell % 2);
    press(button(frame));
    assertTrue("items made", answerUntil("SELECT COUNT(*) / 6 FROM ITEMS WHERE STYLES_ID = ?", style));
    assertEquals("items of the ticked colours and sizes", 4, number("SELECT COUNT(*) FROM ITEMS WHERE STYLES_ID = ? AND COLORS_ID IN (?, ?) AND SIZES_ID IN (?, ?) AND SECSIZES_ID = 0",
        style, colors[1], colors[2], sizes[0], sizes[1]));
  }

  /** The stock grid ("Show matrix view") made smaller than its rows scrolls to its last row, its TOTAL level with it. */
  @Test
  public void aGridTallerThanItsWindowScrollsToItsLastRow() throws Exception {
    for (int i = 1; i < 3; i++) exec("INSERT INTO ITEMS (ITEMS_ID, ITEMCODE, EANUPC, STYLES_ID, COLORS_ID, SIZES_ID, SECSIZES_ID, ITEMPRICE, ITEMWVAT) VALUES (GEN_ID(ITEMS_GEN, 1), ?, ?, ?, ?, ?, 0, 20, 20)",
        "i" + i + "c" + tag, "e" + i + "c" + tag, style, colors[i], sizes[0]);
    exec("INSERT INTO STOCK (ITEMS_ID, STORES_ID, QTY) SELECT ITEMS_ID, 0, 1 FROM ITEMS WHERE STYLES_ID = ?", style);
    press(button(window, com.teldelix.cats.Styles.m.LABundle.getLAString(74)));
    GridFrame grid = awaitIn(GridFrame.class);
    Thread.sleep(1000);
    SpanTable table = grid.getGridPanel().getTable();
    JScrollPane pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
    JTable totals = (JTable) ((JScrollPane) ((BorderLayout) grid.getGridPanel().getLayout()).getLayoutComponent(BorderLayout.EAST)).getViewport().getView();
    // Narrower and shorter than the values: both bars show.
    SwingUtilities.invokeAndWait(() -> grid.setSize(grid.getWidth() - pane.getViewport().getWidth() + table.getWidth() / 2, grid.getHeight() - pane.getViewport().getHeight() + table.getHeight() / 2));
    robot.waitForIdle();
    SwingUtilities.invokeAndWait(() -> pane.getVerticalScrollBar().setValue(pane.getVerticalScrollBar().getMaximum()));
    robot.waitForIdle();
    int last = table.getRowCount() - 1;
    Rectangle cell = table.getCellRect(last, 0, true), seen = pane.getViewport().getViewRect();
    assertEquals("the last row's bottom in view", seen.y + seen.height, cell.y + cell.height);
    assertEquals("its TOTAL level with it", table.getLocationOnScreen().y + cell.y, totals.getLocationOnScreen().y + totals.getCellRect(last, 0, true).y);
  }
}
