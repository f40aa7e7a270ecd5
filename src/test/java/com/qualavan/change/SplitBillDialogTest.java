package com.qualavan.change;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The credit portion that an invoice saves is the green first-column amount less the
 * green second-column amount, each at its own rate.
 */
public class SplitBillDialogTest {

  @Test
  public void greenDifferenceUsesEachColumnsRate() {
    SplitBillDialog dialog = new SplitBillDialog("A", "B", 2.0, 4.0);
    dialog.units1 = 8.0 / 2.0;   // 8.00 entered in the first green column
    dialog.units2 = 4.0 / 4.0;   // 4.00 entered in the second green column
    assertEquals(4.0, dialog.getUnitsDifferenceValue(), 0.0001);
  }
}
