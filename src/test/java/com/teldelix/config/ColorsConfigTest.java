package com.teldelix.config;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Configure > Colors shows the receivables and the payables transaction groups each
 * under its own title.
 */
public class ColorsConfigTest {

  @Test
  public void transactionGroupsKeepTheirTitles() {
    ColorsConfig colors = new ColorsConfig();
    assertEquals(LABundle.getLAString(209), colors.getText("artrans"));
    assertEquals(LABundle.getLAString(214), colors.getText("aptrans"));
  }
}
