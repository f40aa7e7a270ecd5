package com.qualavan.charts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The minimum and maximum of a chart's data are its smallest and largest values.
 */
public class DefaultDataModelTest {

  @Test
  public void minimumIsSmallestAndMaximumLargest() {
    DefaultDataModel model = new DefaultDataModel(new Number[][] {
        {new Integer(5), new Integer(2)}, {new Integer(9), new Integer(4)}});
    assertEquals(2, model.getMinimum().intValue());
    assertEquals(9, model.getMaximum().intValue());
  }
}
