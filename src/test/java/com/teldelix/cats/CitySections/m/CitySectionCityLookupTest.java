package com.teldelix.cats.CitySections.m;

import static org.junit.Assert.*;

import com.qualavan.forms.FormPanel;
import com.qualavan.forms.gui.DbFormComponent;
import com.teldelix.DatabaseFixture;
import com.teldelix.cats.CitySections.catalog.CitySectionsCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The City Sections catalog opens from its menu action; the zoom button of its City block must
 * open the cities catalog (the CITY field), not the zip codes catalog. Needs a display.
 */
public class CitySectionCityLookupTest extends DatabaseFixture {

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    for (Window w : Window.getWindows()) {
      if (!before.contains(w)) w.dispose();
    }
    db.freeConnection2();
  }

  /** The form field of this column in c, c included. */
  static boolean hasField(Component c, String column) {
    if (c instanceof DbFormComponent && ((DbFormComponent) c).getColumn() != null
        && column.equals(((DbFormComponent) c).getColumn().getName())) return true;
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) if (hasField(k, column)) return true;
    }
    return false;
  }

  /** The block panel titled with the label, c included. */
  static FormPanel block(Component c, String label) {
    if (c instanceof FormPanel && ((JComponent) c).getBorder() instanceof TitledBorder
        && label.equals(((TitledBorder) ((JComponent) c).getBorder()).getTitle())) return (FormPanel) c;
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        FormPanel found = block(k, label);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void cityBlockOpensTheCitiesCatalog() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new CitySectionsCatalog(db, 8, null, licenseAction, 0)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "CitySections"));

    String label = LABundle.getLAString(12);
    FormPanel city = null;
    for (long end = System.currentTimeMillis() + 60000; city == null && System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        if (!before.contains(w) && w.isVisible() && block(w, label) != null) city = block(w, label);
      }
    }
    assertNotNull("no City block", city);
    AbstractButton zoom = null;
    for (Component k : city.getComponents()) if (k instanceof JButton) zoom = (JButton) k;
    assertNotNull("no zoom button", zoom);
    SwingUtilities.invokeLater(zoom::doClick);

    JDialog lookup = null;
    for (long end = System.currentTimeMillis() + 60000; lookup == null && System.currentTimeMillis() < end; Thread.sleep(250)) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().endsWith(label)) lookup = (JDialog) w;
      }
    }
    assertNotNull("no lookup dialog", lookup);
    assertTrue("cities catalog", hasField(lookup, "CITY"));
    assertFalse("zip codes catalog", hasField(lookup, "ZIPCODE"));
  }
}
