package com.teldelix.tools;

/*
 * TransferBase holds the quantity and the destination and source stores
 * shared by transfer lines.
 */

public class TransferBase {
  protected int quantity = 0;
  protected int toStoreId = 0;
  protected int fromStoreId = 0;

  public TransferBase() {

  }

  public int getToStoreId() {
    return toStoreId;
  }

  public int getFromStoreId() {
    return fromStoreId;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int value) {
    quantity = value;
  }

  /**
   * There is no lower bound. Decreasing 3 from 2 leaves -1, and a negative argument raises the
   * quantity.
   */
  public void decreaseQuantity(int inc) {
    quantity -= inc;
  }

  public void increaseQuantity(int inc) {
    quantity += inc;
  }

}
