package com.teldelix.tools;

/**
 * One price level read from a price list: the level number, the cost, the tax rate and the
 * selling price. It is a PriceRecord for the level number, so it can be saved like any other price
 * record; the tax rate is only kept, not added to the price.
 */
public class PriceLevel extends PriceRecord {
  private double taxRate = 0d;

  public PriceLevel(int level, double cost, double taxRate, double price) {
    super(level, price, cost);
    this.taxRate = taxRate;
  }

  public double getTaxRate() {
    return taxRate;
  }
}
