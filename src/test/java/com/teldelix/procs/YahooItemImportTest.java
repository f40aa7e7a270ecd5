package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.tools.OrderItem;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

/**
 * The Yahoo items file step (YahooItemImport, as ImportYahooInventoryAction's importer
 * runs it) hands out one item per product, or one per colour of a product with colours. The step
 * needs no database when its settings are left at their defaults.
 */
public class YahooItemImportTest {

  File xml;

  @After
  public void close() {
    if (xml != null) xml.delete();
  }

  YahooItemImport open(String products) throws Exception {
    xml = File.createTempFile("items", ".xml");
    FileWriter w = new FileWriter(xml);
    w.write("<Catalog>\n" + products + "</Catalog>\n");
    w.close();
    YahooItemImport step = new YahooItemImport(null);
    step.setMessage(xml.getPath());
    return step;
  }

  /** A product that is not orderable is skipped; its colours must not reach the next product. */
  @Test
  public void skippedProductLeavesNoColourBehind() throws Exception {
    YahooItemImport step = open(
        "<Product Id=\"P1\">\n<Orderable>NO</Orderable>\n<OptionList name=\"Color\">\n"
      + "<OptionValue>Red</OptionValue>\n<OptionValue>Blue</OptionValue>\n</OptionList>\n</Product>\n"
      + "<Product Id=\"P2\">\n<Orderable>YES</Orderable>\n<BasePrice>10</BasePrice>\n</Product>\n");
    OrderItem item = step.getOutput();
    assertNotNull(item);
    assertEquals("", item.getDescription());
    assertNull("one item for the plain product", step.getOutput());
  }

  /** An escaped HTML caption is decoded once, to the same text for every colour of the product. */
  @Test
  public void captionIsDecodedOnceForEveryColour() throws Exception {
    YahooItemImport step = open(
        "<Product Id=\"P3\">\n<Orderable>YES</Orderable>\n"
      + "<Caption>&lt;b&gt;Soft&lt;/b&gt; cotton &amp;amp; silk</Caption>\n"
      + "<OptionList name=\"Color\">\n<OptionValue>Red</OptionValue>\n<OptionValue>Blue</OptionValue>\n"
      + "</OptionList>\n</Product>\n");
    OrderItem red = step.getOutput();
    OrderItem blue = step.getOutput();
    assertEquals("Red", red.getDescription());
    assertEquals("Blue", blue.getDescription());
    assertEquals("<b>Soft</b> cotton &amp; silk", red.getDepartment());
    assertEquals("<b>Soft</b> cotton &amp; silk", blue.getDepartment());
  }
}
