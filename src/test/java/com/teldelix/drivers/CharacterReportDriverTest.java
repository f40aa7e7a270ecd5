package com.teldelix.drivers;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A character report prints each section row as tab-separated cells (PSection); a row whose
 * cells are all left out comes as an empty line or tabs only, and prints as a blank line.
 */
public class CharacterReportDriverTest {

  @Test
  public void rowWithoutPrintedCellsPrints() {
    ScreenCharacterReportDriver driver = new ScreenCharacterReportDriver();
    assertTrue(driver.printLine("<Name\t>12.50"));
    assertTrue(driver.printLine("\t"));
    assertTrue(driver.printLine(""));
  }

  @Test
  public void fieldWithoutMarkerKeepsItsText() {
    final String[] line = new String[1];
    new ScreenCharacterReportDriver() {{ line[0] = formatLine("<Name\t12.50"); }};
    assertEquals(String.format("%-20s%-20s", "Name", "12.50"), line[0]);
  }
}
