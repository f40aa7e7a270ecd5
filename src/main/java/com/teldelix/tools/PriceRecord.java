/*
 * Record of an id, price, cost and discount where discount stays 0 unless the four-argument
 * constructor supplies it, and setPrice is the only setter.
 */
package com.teldelix.tools;

public class PriceRecord {
  private int recordId = 0;
  private double price = 0d;
  private double discount = 0d;
  private double cost = 0d;
  
  public PriceRecord(int recordId, double price, double cost) {
    this.recordId = recordId;
    this.price = price;
    this.cost = cost;  
  }

  /**
   * Cost comes before discount in the argument order, unlike the field order.
   */
  public PriceRecord(int recordId, double price, double cost, double discount) {
    this.recordId = recordId;
    this.price = price;
    this.cost = cost;
  	this.discount = discount;
  }
  
  public int getRecordId() {
    return recordId;
  }
  
  public double getPrice() {
    return price;
  }

	public double getDiscount() {
		return discount;
	}
  
  public double getCost() {
    return cost;
  }
  
  public void setPrice(double newPrice) {
    price = newPrice;
  }
  
}
