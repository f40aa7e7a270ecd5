package com.teldelix.tools;

/**
 * One line of a gift registry (sale order) handed between forms: the item, the quantity on the
 * line, how many of it were already bought, and the quantity a transfer moves against the line.
 */
public class LineItem {
  private int itemId = 0;
  private int quantity = 0;
  private int bought = 0;
  private int transferQuantity = 0;

  public LineItem(int itemId, int quantity, int bought) {
    this.itemId = itemId;
    this.quantity = quantity;
    this.bought = bought;
  }

  public int getItemId() {
    return itemId;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public int getBought() {
    return bought;
  }

  public int getTransferQuantity() {
    return transferQuantity;
  }

  public void setTransferQuantity(int transferQuantity) {
    this.transferQuantity = transferQuantity;
  }
}
