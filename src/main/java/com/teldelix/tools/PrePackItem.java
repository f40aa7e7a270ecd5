/*
 * Holds a prepack's quantities, unit count and four price and cost figures. Most constructors
 * chain to the eight-argument one with zeros for missing values, while the one- and two-argument
 * forms set only the id and quantity.
 */
package com.teldelix.tools;

public class PrePackItem  {
    private int prePackID = 0;
    private int quantity = 0;
    private int infoQty = 0;
    private int unitsPerPack = 0;
    private double price = 0d;
    private double netPrice = 0d;
    private double cost = 0d;
    private double netCost = 0d;
    
    /**
     * Delegates to the two-argument form with quantity 0, so every other field keeps its zero
     * default.
     */
    public PrePackItem(int prePackID) {
        this(prePackID, 0);
        
    }
    
    /**
     * Prices and costs become 0 here; only the unit count is carried through.
     */
    public PrePackItem(int prePackID, int quantity, int infoQty, int unitsPerPack){
        this(prePackID, quantity, infoQty, 0d, 0d, 0d, 0d, unitsPerPack);
    }

    public PrePackItem(int prePackID, int quantity) {
        this.prePackID = prePackID;
        this.quantity = quantity;
    }

    /**
     * unitsPerPack becomes 0, and no setter can change it afterwards.
     */
    public PrePackItem(int prePackID, int quantity, int infoQty, double price, double netPrice, double cost, double netCost) {
        this(prePackID, quantity, infoQty, price, netPrice, cost, netCost, 0);
    }

    public PrePackItem(int prePackID, int quantity, int infoQty, double price, double netPrice, double cost, double netCost, int unitsPerPack) {
        this.prePackID = prePackID;
        this.quantity = quantity;
        this.infoQty = infoQty;
        this.price = price;
        this.netPrice = netPrice;
        this.cost = cost;
        this.netCost = netCost;
        
        this.unitsPerPack = unitsPerPack;
    }
    
    public int getPrePackID() {
        return prePackID;
    }

    public int getUnitsPerPack(){
        return unitsPerPack;
    }

    public int getQuantity() {
        return quantity;
    }
    public void setQuantity(int quantity){
          this.quantity = quantity;
    }
    /**
     * Subtracts without any floor, so the quantity can go negative: 5 decreased by 7 leaves -2.
     */
    public void decreaseQuantity(int quantity){
          this.quantity -= quantity;
    }
    public int getInfoQty() {
        return infoQty;
    }
    public void setInfoQty(int infoQty) {
        this.infoQty = infoQty;
    }
    public double getPrice() {
        return price;
    }
    public void setPrice(double price){
        this.price = price;
    }
    /**
     * netPrice is stored independently of price; nothing derives one from the other.
     */
    public double getNetPrice() {
        return netPrice;
    }
    public void setNetPrice(double netPrice) {
        this.netPrice = netPrice;
    }
    public double getCost() {
        return cost;
    }
    public void setCost(double cost){
        this.cost = cost;
    }
    public double getNetCost() {
        return netCost;
    }
    public void setNetCost(double netCost) {
        this.netCost = netCost;
    }

    /**
     * unitsPerPack is not included in the dump.
     */
    public String toString() {
        String thisDump =  "\n[prePackID = " + prePackID + " quantity = " + quantity + " InfoQty = "+ infoQty +
        " Price = "+ price + " NetPrice = "+ netPrice + " Cost = "+ cost +
        " NetCost = "+ netCost +" ]";
        return thisDump;
    }
}
