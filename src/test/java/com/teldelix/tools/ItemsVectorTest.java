package com.teldelix.tools;

import static org.junit.Assert.*;

import org.junit.Test;

/** ItemsVector, the item line list that slip matching builds and compares. */
public class ItemsVectorTest {

  /** unionWith gives the difference of the two lists and leaves this list's quantities as they were. */
  @Test
  public void unionWithLeavesThisListAlone() {
    ItemsVector out = new ItemsVector();
    out.addItem(7, 1, 5, false);
    ItemsVector in = new ItemsVector();
    in.addItem(7, 1, 3, false);
    ItemsVector union = out.unionWith(in);
    assertEquals("5 out - 3 in", 2, union.quantityOf(7, 1));
    assertEquals("out list keeps its 5", 5, out.quantityOf(7, 1));
  }
}
