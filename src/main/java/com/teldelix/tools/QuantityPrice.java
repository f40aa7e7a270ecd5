/*
 * Carries a quantity with its extended net price, both without and with tax; all three are plain
 * mutable values.
 */
package com.teldelix.tools;

public class QuantityPrice {
    private int quantity = 0;
    private double extNetPrice = 0D;
    private double extNetPriceWithTax = 0D;
    
    /**
     * Leaves quantity and both prices at zero.
     */
    public QuantityPrice() {
    }
    
    public QuantityPrice(int quantity,double extNetPrice,double extNetPriceWithTax) {
        
        this.quantity = quantity;
        this.extNetPrice = extNetPrice;
        this.extNetPriceWithTax = extNetPriceWithTax;
    }
    
    public String toString() {
        String thisDump =  " \n[ quantity = " + quantity +
        " extNetPrice = " + extNetPrice + " extNetPriceWithTax = " + extNetPriceWithTax + " ] ";
        return new String (thisDump);
    }
    
    public int getQuantity(){
      return quantity;
    }

    public double getExtNetPrice()  {
        return extNetPrice ;
        
    }

    public double  getExtNetPriceWithTax(){
        return extNetPriceWithTax;
    }
    
    public void setQuantity(int quantity){
        this.quantity = quantity;
        
    }

    public void  setExtNetPrice(double extNetPrice){
        this.extNetPrice = extNetPrice;
    }
    
    /**
     * Setting either price never recalculates the other. After changing quantity or one price, the
     * caller must update the rest to keep them consistent.
     */
    public void setExtNetPriceWithTax(double extNetPriceWithTax){
        this.extNetPriceWithTax = extNetPriceWithTax;
    }
        
}
