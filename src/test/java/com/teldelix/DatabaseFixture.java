package com.teldelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;

/**
 * Shared steps of the tests that work on the database: a unique tag for their rows, the windows
 * open before the test, the database of db/create-database.sh opened as the program opens it
 * (skipped without a display), SQL with parameters (a query's first value fails the test without
 * a row), and the dialogs of a job answered with OK, Yes or Accept.
 */
public class DatabaseFixture {

  public DatabaseConnection db;
  public String tag = Long.toString(System.nanoTime() % 100000000L);
  public Set<Window> before = new HashSet<Window>(Arrays.asList(Window.getWindows()));

  public void openDatabase() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
  }

  public void exec(String sql, Object... values) throws Exception {
    PreparedStatement st = prepare(sql, values);
    st.executeUpdate();
    st.close();
  }

  /** The first column of the first row; fails without a row. */
  public int number(String sql, Object... values) throws Exception {
    return first(sql, values, rs -> rs.getInt(1));
  }

  /** The first column of the first row as a decimal; fails without a row. */
  public double amount(String sql, Object... values) throws Exception {
    return first(sql, values, rs -> rs.getDouble(1));
  }

  /** The first column of the first row as text; fails without a row. */
  public String text(String sql, Object... values) throws Exception {
    return first(sql, values, rs -> rs.getString(1));
  }

  PreparedStatement prepare(String sql, Object... values) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
    return st;
  }

  interface Column<T> {
    T read(ResultSet rs) throws Exception;
  }

  <T> T first(String sql, Object[] values, Column<T> column) throws Exception {
    PreparedStatement st = prepare(sql, values);
    ResultSet rs = st.executeQuery();
    assertTrue("no row for " + sql, rs.next());
    T value = column.read(rs);
    st.close();
    return value;
  }

  /** Answers the job's dialogs (typing the phrase where one is asked) while its thread runs. */
  public void answerWhile(Class<? extends Thread> job, String phrase) throws Exception {
    long end = System.currentTimeMillis() + 180000;
    for (boolean running = true; running && System.currentTimeMillis() < end; Thread.sleep(300)) {
      running = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) running |= job.isInstance(t);
      for (Window w : Window.getWindows()) {
        JTextField field = phrase != null && w.isShowing() ? find(w, JTextField.class) : null;
        if (field != null) SwingUtilities.invokeAndWait(() -> field.setText(phrase));
        pressOk(w);
      }
    }
  }

  /** Presses OK, Yes or Accept in every dialog the job opens, until the count is there. */
  public boolean answerUntil(String sql, Object... values) throws Exception {
    Set<Window> answered = new HashSet<Window>();
    long end = System.currentTimeMillis() + 90000;
    while (System.currentTimeMillis() < end) {
      if (number(sql, values) > 0) return true;
      for (Window w : Window.getWindows()) {
        if (!answered.contains(w) && pressOk(w)) answered.add(w);
      }
      Thread.sleep(500);
    }
    return false;
  }

  /** Waits up to two minutes for the running job threads of the type (a menu job) to end. */
  public static void join(Class<? extends Thread> job) throws Exception {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (job.isInstance(t)) {
        t.join(120000);
        assertFalse(job.getSimpleName() + " still running", t.isAlive());
      }
    }
  }

  /**
   * The component of the type in a window the job opened, waited for up to a minute while the
   * job's other dialogs are answered with OK, Yes or Accept; null when none showed.
   */
  public <T> T awaitIn(Class<T> type) throws Exception {
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(500)) {
      for (Window w : Window.getWindows()) {
        T found = w.isShowing() && !before.contains(w) ? find(w, type) : null;
        if (found != null) return found;
        pressOk(w);
      }
    }
    return null;
  }

  /** Clicks OK, Yes or Accept in w when it is a dialog the job opened; true when it did. */
  public boolean pressOk(Window w) {
    final AbstractButton b = w instanceof JDialog && w.isShowing() && !before.contains(w) ? button(w) : null;
    if (b != null) {
      // Clicked a moment later, once the dialog waits for its answer.
      javax.swing.Timer click = new javax.swing.Timer(300, e -> b.doClick());
      click.setRepeats(false);
      click.start();
    }
    return b != null;
  }

  /** The OK, Yes or Accept button in c. */
  public static AbstractButton button(Component c) {
    if (c instanceof AbstractButton && Arrays.asList("OK", "Yes", "Accept").contains(((AbstractButton) c).getText())) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton b = button(k);
        if (b != null) return b;
      }
    }
    return null;
  }

  /** The button with this tool tip in c (a toolbar's), c included; with no tip, the first button. */
  public static AbstractButton button(Component c, String tip) {
    if (c instanceof AbstractButton && (tip == null || tip.equals(((AbstractButton) c).getToolTipText()))) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton found = button(k, tip);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The first component of the type in c, c included. */
  public static <T> T find(Component c, Class<T> type) {
    if (type.isInstance(c)) return type.cast(c);
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        T found = find(k, type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
