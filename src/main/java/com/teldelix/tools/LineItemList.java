package com.teldelix.tools;

import java.util.Vector;

/**
 * List of LineItem entries. Every element is cast to LineItem.
 */
public class LineItemList extends Vector {

  /**
   * Multiplies the quantity of every line, e.g. by -1 to turn the lines into their reversal.
   */
  public void multiplyQuantities(int factor) {
    for (int i = 0; i < size(); i++) {
      LineItem line = (LineItem) elementAt(i);
      line.setQuantity(line.getQuantity() * factor);
    }
  }
}
