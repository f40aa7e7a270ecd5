package com.qualavan.util.chooser;

import static org.junit.Assert.*;

import org.junit.Test;

public class FormatChooserTest {

  @Test
  public void fractionLengthCountsFractionDigits() {
    assertEquals(2, new InfoPanel().fractionLength("#,##0.00"));
  }
}
