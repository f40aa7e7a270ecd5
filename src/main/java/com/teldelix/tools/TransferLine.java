/*
 * Records one item's transfer between two stores on TransferBase's quantity and store fields; the
 * three-argument constructor sets the quantity to 1.
 */
package com.teldelix.tools;

public class TransferLine extends TransferBase{
  //where from and to stores will be passed as the constructor
  private int itemId = 0;
  
  public TransferLine(int itemId, int toStoreId, int fromStoreId) {
    this(itemId, toStoreId, fromStoreId, 1);
  }
  
  /**
   * The destination store comes before the source in the parameter list.
   */
  public TransferLine(int itemId, int toStoreId, int fromStoreId, int quantity) {
    this.itemId = itemId;
    this.toStoreId = toStoreId;
    this.fromStoreId = fromStoreId;
    this.quantity = quantity;
  }
  
  public int getItemId() {
    return itemId;
  }
  
  
  /**
   * Returns the same inherited field as TransferBase.getQuantity.
   */
  @Override
  public int getQuantity() {
    return quantity;
  }
  
  @Override
  public String toString() {    
    return new String (
      "\n[itemID = "+ itemId +
      " quantity = " + quantity +
      " fromStoreId = " + fromStoreId + 
      " toStoreId = " + toStoreId + 
      " ]");
  }
}
