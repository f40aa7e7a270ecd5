package com.qualavan.util.chooser;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * More Colors opens the shared colour chooser on the field's own colour, so OK without
 * a change keeps it, even after another field picked a different colour there.
 */
public class PaintSwatchMenuTest {

  /** Chooses More Colors, sets the chooser to pick (if not null) and presses OK. */
  static void moreColorsOk(final PaintSwatchMenu menu, final Color pick) throws Exception {
    SwingUtilities.invokeLater(() -> menu.moreColorsItem.doClick());
    JDialog dialog = null;
    for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(250);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
    }
    assertNotNull("no More Colors dialog", dialog);
    final JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
    SwingUtilities.invokeAndWait(() -> {
      if (pick != null) PaintSwatchMenu.sharedChooser.setColor(pick);
      pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
    });
    for (long end = System.currentTimeMillis() + 10000; dialog.isShowing() && System.currentTimeMillis() < end; ) Thread.sleep(100);
    SwingUtilities.invokeAndWait(() -> {});
  }

  @Test
  public void okWithoutChangeKeepsTheFieldsColour() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    PaintSwatchMenu first = new PaintSwatchMenu();
    first.setPaint(Color.blue);
    moreColorsOk(first, Color.green);
    assertEquals(Color.green, first.getPaint());

    PaintSwatchMenu second = new PaintSwatchMenu();
    second.setPaint(Color.red);
    moreColorsOk(second, null);
    assertEquals(Color.red, second.getPaint());
  }
}
