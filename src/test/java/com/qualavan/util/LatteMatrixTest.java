package com.qualavan.util;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

/**
 * Sorting a LatteMatrix by a column.
 */
public class LatteMatrixTest {

  @Test
  public void sortByDateColumnIsAscending() {
    Date earlier = new Date(1000000000000L);
    Date later = new Date(1100000000000L);
    LatteMatrix m = new LatteMatrix(new Object[][] { { "B", later }, { "A", earlier } });
    m.sortByColumn(1);
    assertEquals(earlier, m.getElement(0, 1));
    assertEquals(later, m.getElement(1, 1));
  }
}
