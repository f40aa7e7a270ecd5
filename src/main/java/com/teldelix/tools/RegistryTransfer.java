package com.teldelix.tools;

/**
 * A quantity of one item moved onto a gift registry.
 */
public class RegistryTransfer {
  private int itemId = 0;
  private int quantity = 0;

  public RegistryTransfer(int itemId, int quantity) {
    this.itemId = itemId;
    this.quantity = quantity;
  }

  public int getItemId() {
    return itemId;
  }

  public int getQuantity() {
    return quantity;
  }
}
