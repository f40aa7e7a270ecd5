package com.qualavan.gridPlus;

import static org.junit.Assert.*;

import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;

import org.junit.Test;

/**
 * Totals are refreshed after a subtotal row on a grid of four row levels.
 */
public class GridModelTotalsTest {

  @Test(timeout = 20000)
  public void totalsAfterSubtotalOnFourLevels() {
    GridResultSet rs = new GridResultSet();
    rs.setSourceArray(new Object[][] {
        {"A", "B", "C", "D", "M", new Double(1)},
        {"A", "B", "C", "E", "M", new Double(2)}});
    rs.addRowHeader(0, "L0");
    rs.addRowHeader(1, "L1");
    rs.addRowHeader(2, "L2");
    rs.addRowHeader(3, "L3");
    rs.addColumnHeader(4, "MONTH");
    rs.setValuesIndex(5);
    rs.build();
    GridModel model = new GridModel(rs);
    // Group A gets a subtotal row; its levels 2 and 3 are fillers.
    model.selectCell(0, 0);
    model.fireEvent(4);
    assertEquals(3, model.getData().getRowCount());
  }
}
