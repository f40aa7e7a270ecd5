package com.qualavan.report.crosstab;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Splitting the column header of a cross tab into page regions ends when one column is
 * wider than a region; that column gets a region of its own.
 */
public class CrossTabHeaderTest {

  @Test(timeout = 10000)
  public void columnWiderThanRegionGetsOwnRegion() {
    CrossTabHeader root = new CrossTabHeader(null, CrossTabHeader.COLUMN);
    root.children = new Vector();
    int[] widths = {50, 100, 50};
    for (int w : widths) {
      CrossTabHeader column = new CrossTabHeader(null, root, null, "c" + w);
      column.bounds = new Rectangle(0, 0, w, 12);
      root.children.add(column);
    }
    assertEquals(Arrays.asList(1, 2, 3), root.splitByExtent(70, 70));
  }
}
