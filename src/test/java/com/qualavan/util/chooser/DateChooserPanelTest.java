package com.qualavan.util.chooser;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A date listener of the chooser panel sees the pick that fired it.
 */
public class DateChooserPanelTest {

  @Test
  public void listenerSeesDynamicPick() throws Exception {
    final int[] seen = { -2 };
    SwingUtilities.invokeAndWait(() -> {
      DateChooserPanel panel = new DateChooserPanel(true);
      panel.addDateListener(e -> seen[0] = panel.getDynamicDate().getType());
      panel.dynamicBox.setSelectedIndex(1);
    });
    assertEquals(1, seen[0]);
  }
}
